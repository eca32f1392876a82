/*
 * Forwards every click on its view to activity.editNickname() on the ActivityMeUserInfoEdit_ it
 * was built with.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class UserInfoEditGenderClick implements View.OnClickListener {
    final ActivityMeUserInfoEdit_ activity;

    UserInfoEditGenderClick(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editNickname();
    }
}
