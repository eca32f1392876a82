/*
 * Forwards a view click to onBackClick on ActivityCollectionMode_, ignoring which view was
 * clicked.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class CollectionModeBackClickListener implements View.OnClickListener {
    final ActivityCollectionMode_ activity;

    CollectionModeBackClickListener(ActivityCollectionMode_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick();
    }
}
