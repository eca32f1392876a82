/*
 * Click listener that forwards every click to openOneKeySelect() on the add-housing activity
 * passed at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class AddHousingClickListener implements View.OnClickListener {
    final ActivityAddHousing_ housing;

    AddHousingClickListener(ActivityAddHousing_ activity) {
        super();
        housing = activity;
    }

    @Override
    public void onClick(View view) {
        housing.openOneKeySelect();
    }
}
