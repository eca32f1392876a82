package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards a click on the bound view to the add-housing cancel.
 */
class AddHousingSecondClickListener implements android.view.View.OnClickListener {
    final ActivityAddHousing_ housing;

    AddHousingSecondClickListener(ActivityAddHousing_ activity) {
        super();
        housing = activity;
    }

    @Override
    public void onClick(View view) {
        housing.cancel();
    }
}
