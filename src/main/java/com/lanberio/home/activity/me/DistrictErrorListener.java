/*
 * Provides the error-layout callbacks for SelectDistrict. Back returns false, both right-hand
 * buttons do nothing, and retry reloads the district list.
 */
package com.lanberio.home.activity.me;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class DistrictErrorListener implements BaseLayout.BaseLayoutCallback {
    final SelectDistrict activity;

    DistrictErrorListener(SelectDistrict activity) {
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
        // Unlike the collection-mode retry, this one does not show a progress view before
        // reloading.
        this.activity.loadDistricts();
    }
}
