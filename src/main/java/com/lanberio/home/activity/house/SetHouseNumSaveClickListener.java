/*
 * Click listener that forwards every click to onSaveClick() on the house-number activity passed to
 * its constructor.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class SetHouseNumSaveClickListener implements
        android.view.View.OnClickListener {
    final ActivityHmSetHouseNum_ num;

    SetHouseNumSaveClickListener(ActivityHmSetHouseNum_ activity) {
        super();
        num = activity;
    }

    @Override
    public void onClick(View view) {
        num.onSaveClick();
    }
}
