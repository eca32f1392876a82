/*
 * Forwards every click on its view to activity.pickBirthday() on the ActivityMeUserInfoEdit_ it
 * was built with.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class UserInfoEditAvatarClick implements View.OnClickListener {
    final ActivityMeUserInfoEdit_ activity;

    UserInfoEditAvatarClick(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickBirthday();
    }
}
