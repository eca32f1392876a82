/*
 * Sets the user's sex from the picked dialog item. Index 0 shows the male label and stores 1, and
 * index 1 shows the female label and stores 2. Either choice then dismisses the dialog and calls
 * saveField(300).
 */
package com.lanberio.home.activity.me;

import android.content.DialogInterface;

import com.lanberio.home.R;

class UserInfoGenderDialogListener implements DialogInterface.OnClickListener {
    private final ActivityMeUserInfoEdit activity;

    UserInfoGenderDialogListener(ActivityMeUserInfoEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        System.gc();
        // Any other index changes nothing and leaves the dialog open.
        switch (which) {
            // 男
            case 0:
                activity.sexText.setText(R.string.male);
                activity.user.sex = 1;
                dialogInterface.dismiss();
                activity.saveField(300);
                break;
            // 女
            case 1:
                activity.sexText.setText(R.string.female);
                activity.user.sex = 2;
                dialogInterface.dismiss();
                activity.saveField(300);
                break;
        }
    }
}
