/*
 * Click listener that passes the clicked view on to onDebookClick of the owner detail activity,
 * holding only that activity reference.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OwnerDetailViewClickListener implements View.OnClickListener {
    private final ActivityOrderOwnerDetail_ owner;

    OwnerDetailViewClickListener(ActivityOrderOwnerDetail_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onDebookClick(view);
    }
}
