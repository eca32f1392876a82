/*
 * Click listener that passes the clicked view on to contactOwner of the owner detail activity,
 * holding only that activity reference.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OwnerDetailContactClickListener implements View.OnClickListener {
    private final ActivityOrderOwnerDetail_ owner;

    OwnerDetailContactClickListener(ActivityOrderOwnerDetail_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.contactOwner(view);
    }
}
