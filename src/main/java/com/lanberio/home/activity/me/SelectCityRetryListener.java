/*
 * Title-bar callback for SelectCity in which only retry acts, reloading through
 * activity.loadCities() after the network-error screen that SelectCityCallback shows; back returns
 * false and both right buttons do nothing.
 */
package com.lanberio.home.activity.me;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class SelectCityRetryListener implements BaseLayout.BaseLayoutCallback {
    final SelectCity activity;

    SelectCityRetryListener(SelectCity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBackClick(View v) {
        return false;
    }

    @Override
    public void onClickRightImageButton(View v) {

    }

    @Override
    public void onClickRightTextButton(View v) {

    }

    @Override
    public void onReTry(View v) {
        activity.loadCities();
    }
}
