/*
 * Runnable that calls the static accessRefreshData on ActivityAddHousing_ with the activity it
 * holds whenever it runs.
 */
package com.lanberio.home.activity.house;

class AddHousingRefreshDataRunnable implements Runnable {
    final ActivityAddHousing_ housing;

    AddHousingRefreshDataRunnable(ActivityAddHousing_ activity) {
        super();
        housing = activity;
    }

    @Override
    public void run() {
        ActivityAddHousing_.accessRefreshData(housing);
    }
}
