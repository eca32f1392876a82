package com.lanberio.home.activity.house;

/**
 * Posted task that refreshes the add-housing data.
 */
class AddHousingSecondRunnable implements Runnable {
    final ActivityAddHousing_ housing;

    AddHousingSecondRunnable(ActivityAddHousing_ activity) {
        super();
        housing = activity;
    }

    @Override
    public void run() {
        ActivityAddHousing_.accessRefreshData(housing);
    }
}
