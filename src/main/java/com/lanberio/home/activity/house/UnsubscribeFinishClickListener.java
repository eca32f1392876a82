/*
 * Click listener that forwards every click to finishWithResult() on the unsubscribe-selection
 * activity given to its constructor.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class UnsubscribeFinishClickListener implements android.view.View.OnClickListener{
    final ActivityHmSelectUnsubscribe_ unsubscribe;

    UnsubscribeFinishClickListener(ActivityHmSelectUnsubscribe_ activity) {
        super();
        unsubscribe = activity;
    }

    @Override
    public void onClick(View view) {
        unsubscribe.finishWithResult();
    }
}
