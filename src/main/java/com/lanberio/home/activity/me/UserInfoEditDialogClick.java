/*
 * Forwards every click on its view to activity.selectAddress() on the ActivityMeUserInfoEdit_ it
 * was built with.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class UserInfoEditDialogClick implements View.OnClickListener {
    final ActivityMeUserInfoEdit_ activity;

    UserInfoEditDialogClick(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectAddress();
    }
}
