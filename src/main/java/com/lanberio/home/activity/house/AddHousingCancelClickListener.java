/*
 * Click listener that forwards any click on its view to cancel() on the add-housing activity it
 * was built with.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class AddHousingCancelClickListener implements android.view.View.OnClickListener {
    final ActivityAddHousing_ housing;

    AddHousingCancelClickListener(ActivityAddHousing_ activity) {
        super();
        housing = activity;
    }

    @Override
    public void onClick(View view) {
        housing.cancel();
    }
}
