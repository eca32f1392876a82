/*
 * Click listener that forwards every click to openCopyHouse() on the add-housing activity given to
 * its constructor, ignoring which view was clicked.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class AddHousingCopyHouseClickListener implements android.view.View.OnClickListener {
    final ActivityAddHousing_ housing;

    AddHousingCopyHouseClickListener(ActivityAddHousing_ activity) {
        super();
        housing = activity;
    }

    @Override
    public void onClick(View view) {
        housing.openCopyHouse();
    }
}
