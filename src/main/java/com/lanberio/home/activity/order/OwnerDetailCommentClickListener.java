/*
 * Click listener that ignores the clicked view and calls openComment on the owner detail activity,
 * holding only that reference.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OwnerDetailCommentClickListener implements View.OnClickListener {
    private final ActivityOrderOwnerDetail_ owner;

    OwnerDetailCommentClickListener(ActivityOrderOwnerDetail_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openComment();
    }
}
