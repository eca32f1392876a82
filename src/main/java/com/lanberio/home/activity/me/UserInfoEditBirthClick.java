/*
 * Forwards every click on its view to activity.showSexDialog() on the ActivityMeUserInfoEdit_ it
 * was built with.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class UserInfoEditBirthClick implements View.OnClickListener {
    final ActivityMeUserInfoEdit_ activity;

    UserInfoEditBirthClick(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSexDialog();
    }
}
