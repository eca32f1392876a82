/*
 * Forwards each click on the attached view to editEmail of the given ActivityMeUserInfoEdit_ and
 * ignores the view.
 */
package com.lanberio.home.activity.me;

class UserInfoEmailClickListener implements android.view.View.OnClickListener {
    private final ActivityMeUserInfoEdit_ activity;

    UserInfoEmailClickListener(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.editEmail();
    }
}
