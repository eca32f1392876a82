/*
 * Click listener that forwards every click to openCustomUnsubscribe() on the unsubscribe-selection
 * activity passed to its constructor.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class UnsubscribeOpenCustomClickListener implements android.view.View.OnClickListener{
    final ActivityHmSelectUnsubscribe_ unsubscribe;

    UnsubscribeOpenCustomClickListener(ActivityHmSelectUnsubscribe_ activity) {
        super();
        unsubscribe = activity;
    }

    @Override
    public void onClick(View view) {
        unsubscribe.openCustomUnsubscribe();
    }
}
