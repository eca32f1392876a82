/*
 * Title-bar callback for ActivityHouseDetails. Only retry does work; back returns false and both
 * right-button callbacks are empty.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.util.TimeUtil;

class HouseTitleBarListener implements BaseLayout.BaseLayoutCallback {

    final ActivityHouseDetails details;

    HouseTitleBarListener(ActivityHouseDetails details) {
        this.details = details;
    }

    @Override
    public boolean onBackClick(View v) {
        return false;
    }

    @Override
    public void onReTry(View v) {
        // A retry proceeds only when TimeUtil.isFastClick returns false for the tapped view.
        if (!TimeUtil.isFastClick(v)) {
            // The loading state is shown before loadHouseData starts, so the screen reflects the
            // reload at once.
            details.setLoadingVisible(true);
            details.loadHouseData();
        }
    }

    @Override
    public void onClickRightImageButton(View v) {

    }

    @Override
    public void onClickRightTextButton(View v) {

    }
}
