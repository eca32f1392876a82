/*
 * Forwards every click on its view to activity.editSchool() on the ActivityMeUserInfoEdit_ it
 * holds.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class UserInfoEditDoneClick implements View.OnClickListener {
    final ActivityMeUserInfoEdit_ activity;

    UserInfoEditDoneClick(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editSchool();
    }
}
