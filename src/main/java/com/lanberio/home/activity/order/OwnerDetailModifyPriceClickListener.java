/*
 * Click listener that ignores the clicked view and calls openModifyPrice on the owner detail
 * activity, holding only that reference.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OwnerDetailModifyPriceClickListener implements View.OnClickListener {
    private final ActivityOrderOwnerDetail_ owner;

    OwnerDetailModifyPriceClickListener(ActivityOrderOwnerDetail_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openModifyPrice();
    }
}
