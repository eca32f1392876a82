package com.lanberio.home.activity.me;

/**
 * Click opens email editing.
 */
class UserInfoFirstClickListener implements android.view.View.OnClickListener {
    private final ActivityMeUserInfoEdit_ activity;

    UserInfoFirstClickListener(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.editEmail();
    }
}
