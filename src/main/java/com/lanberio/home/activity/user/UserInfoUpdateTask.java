/*
 * Runnable that, when run, submits the captured text to the edit screen through submitInput.
 */
package com.lanberio.home.activity.user;

class UserInfoUpdateTask implements Runnable {
    final UserInfoEditInputActivity activity;
    final String text;

    UserInfoUpdateTask(UserInfoEditInputActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.submitInput(text);
    }
}
