/*
 * Forwards a view click to onConfirmClick on ActivityCollectionMode_; the clicked view is not
 * used.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class CollectionModeConfirmClickListener implements View.OnClickListener {
    final ActivityCollectionMode_ activity;

    CollectionModeConfirmClickListener(ActivityCollectionMode_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onConfirmClick();
    }
}
