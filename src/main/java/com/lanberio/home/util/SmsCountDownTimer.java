/*
 * Drives a countdown on a button: on each tick it makes the button unclickable and shows the
 * seconds left in grey, and when time runs out it makes the button clickable again with the
 * refetch text in red.
 */
package com.lanberio.home.util;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.lanberio.home.R;

public class SmsCountDownTimer extends CountDownTimer {
    private Button button;
    private Context context;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, Button button, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Color.alpha(0) returns 0, so the background becomes fully transparent.
        button.setBackgroundColor(Color.alpha(0));
        button.setTextColor(context.getResources().getColor(R.color.text_grey_color));
        // Integer division drops the fraction, so 59999 ms left shows as "59 S".
        button.setText(millisUntilFinished / 1000 + " S");
    }

    @Override
    public void onFinish() {
        button.setClickable(true);
        button.setText(R.string.refetch);
        button.setBackgroundColor(Color.alpha(0));
        button.setTextColor(context.getResources().getColor(R.color.red));
    }
}
