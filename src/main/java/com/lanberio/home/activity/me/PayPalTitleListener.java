/*
 * Title-bar callback in which only the right text button acts, calling
 * activity.onRightButtonClick(); back returns false, and retry and the right image button do
 * nothing.
 */
package com.lanberio.home.activity.me;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class PayPalTitleListener implements BaseLayout.BaseLayoutCallback {
    final ActivityPayPal activity;

    PayPalTitleListener(ActivityPayPal activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBackClick(View v) {
        return false;
    }

    @Override
    public void onReTry(View v) {

    }

    @Override
    public void onClickRightImageButton(View v) {

    }

    @Override
    public void onClickRightTextButton(View v) {
        activity.onRightButtonClick();
    }
}
