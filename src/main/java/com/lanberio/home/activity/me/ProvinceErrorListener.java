/*
 * Provides the error-layout callbacks for SelectProvince. Back returns false, both right-hand
 * buttons do nothing, and retry is passed on to SelectProvince.access$6500.
 */
package com.lanberio.home.activity.me;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class ProvinceErrorListener implements BaseLayout.BaseLayoutCallback {
    final SelectProvince activity;

    ProvinceErrorListener(SelectProvince activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onBackClick(View view) {
        return false;
    }

    @Override
    public void onClickRightImageButton(View view) {
    }

    @Override
    public void onClickRightTextButton(View view) {
    }

    @Override
    public void onReTry(View view) {
        // No progress view is shown here before the retry call.
        SelectProvince.access$6500(this.activity);
    }
}
