/*
 * Forwards a view click to onNextClick on ActivityCollectionMode_, ignoring which view was
 * clicked.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class CollectionModeNextClickListener implements View.OnClickListener {
    final ActivityCollectionMode_ activity;

    CollectionModeNextClickListener(ActivityCollectionMode_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onNextClick();
    }
}
