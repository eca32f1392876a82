/*
 * Title-bar callback for SelectCountry in which only retry acts, calling the static
 * SelectCountry.loadCountriesFor(activity) after a network error; back returns false and both
 * right buttons do nothing.
 */
package com.lanberio.home.activity.me;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class SelectCountryRetryListener implements BaseLayout.BaseLayoutCallback {
    final SelectCountry activity;

    SelectCountryRetryListener(SelectCountry activity) {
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
        SelectCountry.loadCountriesFor(activity);
    }
}
