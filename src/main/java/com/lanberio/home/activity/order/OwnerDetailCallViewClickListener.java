/*
 * Click listener that passes the clicked view on to onCallClick of the owner detail activity,
 * holding only that activity reference.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OwnerDetailCallViewClickListener implements View.OnClickListener {
    private final ActivityOrderOwnerDetail_ owner;

    OwnerDetailCallViewClickListener(ActivityOrderOwnerDetail_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onCallClick(view);
    }
}
