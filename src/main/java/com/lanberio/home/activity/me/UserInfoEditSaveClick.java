/*
 * Forwards every click on its view to activity.showPicDialog() on the ActivityMeUserInfoEdit_ it
 * was built with.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class UserInfoEditSaveClick implements View.OnClickListener {
    final ActivityMeUserInfoEdit_ activity;

    UserInfoEditSaveClick(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPicDialog();
    }
}
