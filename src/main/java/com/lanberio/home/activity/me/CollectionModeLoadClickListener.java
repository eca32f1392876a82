/*
 * Forwards a view click to onLoadClick on ActivityCollectionMode_, ignoring which view was
 * clicked.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class CollectionModeLoadClickListener implements View.OnClickListener {
    final ActivityCollectionMode_ activity;

    CollectionModeLoadClickListener(ActivityCollectionMode_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onLoadClick();
    }
}
