/*
 * Counts down the wait before a verification code can be requested again on the second
 * reset-password screen. The button stays unclickable on every tick and becomes clickable again,
 * with a refetch label, at the end.
 */
package com.lanberio.home.activity.user;

import android.os.CountDownTimer;

import com.lanberio.home.R;

class ResendCodeCountDownTimer extends CountDownTimer {
    final ActivityUserResetPassword2 activity;

    ResendCodeCountDownTimer(ActivityUserResetPassword2 password2, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = password2;
    }

    @Override
    public void onFinish() {
        activity.tvGetVerify.setClickable(true);
        activity.tvGetVerify.setText(activity.getString(R.string.refetch));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.tvGetVerify.setClickable(false);
        // Seconds come from whole division; for example, 59800 ms left shows 59.
        activity.tvGetVerify.setText(activity.getString(R.string.refetch_x, (millisUntilFinished / 1000)));
    }
}
