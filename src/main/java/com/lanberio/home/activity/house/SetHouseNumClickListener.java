/*
 * Click listener that forwards every click to onBackClick() on the house-number activity given to
 * its constructor.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class SetHouseNumClickListener implements android.view.View.OnClickListener {
    final ActivityHmSetHouseNum_ num;

    SetHouseNumClickListener(ActivityHmSetHouseNum_ activity) {
        super();
        num = activity;
    }

    @Override
    public void onClick(View view) {
        num.onBackClick();
    }
}
