/*
 * Click listener whose only action is openHouseDetails on the owner detail activity; it does not
 * use the clicked view.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OwnerDetailCallClickListener implements View.OnClickListener {
    private final ActivityOrderOwnerDetail_ owner;

    OwnerDetailCallClickListener(ActivityOrderOwnerDetail_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openHouseDetails();
    }
}
