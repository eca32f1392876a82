package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards a click on the bound view to openCustomUnsubscribe.
 */
class UnsubscribeClickListener2 implements android.view.View.OnClickListener{
    final ActivityHmSelectUnsubscribe_ unsubscribe;

    UnsubscribeClickListener2(ActivityHmSelectUnsubscribe_ activity) {
        super();
        unsubscribe = activity;
    }

    @Override
    public void onClick(View view) {
        unsubscribe.openCustomUnsubscribe();
    }
}
