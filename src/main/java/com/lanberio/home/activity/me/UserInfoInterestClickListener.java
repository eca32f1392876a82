/*
 * Forwards each click on the attached view to selectInterest of the given ActivityMeUserInfoEdit_
 * and ignores the clicked view.
 */
package com.lanberio.home.activity.me;

class UserInfoInterestClickListener implements android.view.View.OnClickListener {
    private final ActivityMeUserInfoEdit_ activity;

    UserInfoInterestClickListener(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.selectInterest();
    }
}
