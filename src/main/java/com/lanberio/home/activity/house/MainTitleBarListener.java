/*
 * Title bar callbacks for the main screen. Back goes home, the right text button opens
 * add-housing, and the other callbacks do nothing.
 */
package com.lanberio.home.activity.house;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class MainTitleBarListener implements BaseLayout.BaseLayoutCallback{

    final ActivityHmMain main;

    MainTitleBarListener(ActivityHmMain activity) {
        super();
        main = activity;
    }

    @Override
    public boolean onBackClick(View view) {
        main.goToHome();
        // This returns true, where the other title listeners in this package return false.
        return true;
    }

    @Override
    public void onClickRightImageButton(View view) {
    }

    @Override
    public void onClickRightTextButton(View view) {
        main.openAddHousing();
    }

    @Override
    public void onReTry(View view) {
    }
}
