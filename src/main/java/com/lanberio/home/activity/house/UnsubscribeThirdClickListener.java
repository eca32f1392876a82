package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards a click on the bound view to finishWithResult.
 */
class UnsubscribeThirdClickListener implements android.view.View.OnClickListener{
    final ActivityHmSelectUnsubscribe_ unsubscribe;

    UnsubscribeThirdClickListener(ActivityHmSelectUnsubscribe_ activity) {
        super();
        unsubscribe = activity;
    }

    @Override
    public void onClick(View view) {
        unsubscribe.finishWithResult();
    }
}
