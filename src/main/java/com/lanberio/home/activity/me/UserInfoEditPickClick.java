/*
 * Forwards every click on its view to activity.editWechat() on the ActivityMeUserInfoEdit_ it
 * holds.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class UserInfoEditPickClick implements View.OnClickListener {
    final ActivityMeUserInfoEdit_ activity;

    UserInfoEditPickClick(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editWechat();
    }
}
