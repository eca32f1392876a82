/*
 * Runnable that calls the static accessLoadData on ActivityAddHousing_ with the stored activity
 * each time it runs.
 */
package com.lanberio.home.activity.house;

class AddHousingRunnable implements Runnable {
    final ActivityAddHousing_ housing;

    AddHousingRunnable(ActivityAddHousing_ activity) {
        super();
        housing = activity;
    }

    @Override
    public void run() {
        ActivityAddHousing_.accessLoadData(housing);
    }
}
