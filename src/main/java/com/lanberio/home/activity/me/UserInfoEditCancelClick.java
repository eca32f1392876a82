/*
 * Forwards every click on its view to activity.selectIndustry() on the ActivityMeUserInfoEdit_ it
 * was built with.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class UserInfoEditCancelClick implements View.OnClickListener {
    final ActivityMeUserInfoEdit_ activity;

    UserInfoEditCancelClick(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectIndustry();
    }
}
