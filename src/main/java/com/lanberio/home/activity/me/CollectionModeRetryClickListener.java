/*
 * Forwards a view click to onRetryClick on ActivityCollectionMode_; the clicked view is not passed
 * along.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class CollectionModeRetryClickListener implements View.OnClickListener {
    final ActivityCollectionMode_ activity;

    CollectionModeRetryClickListener(ActivityCollectionMode_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onRetryClick();
    }
}
