/*
 * Forwards each click on the attached view to editIntro of the given ActivityMeUserInfoEdit_ and
 * ignores the view.
 */
package com.lanberio.home.activity.me;

class UserInfoIntroClickListener implements android.view.View.OnClickListener {
    private final ActivityMeUserInfoEdit_ activity;

    UserInfoIntroClickListener(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.editIntro();
    }
}
