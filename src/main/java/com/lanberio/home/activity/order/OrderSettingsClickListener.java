/*
 * Click listener that ignores the clicked view and opens the weekend price settings on the
 * settings activity.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OrderSettingsClickListener implements View.OnClickListener {
    private final ActivityOrderSettings_ settings;

    OrderSettingsClickListener(ActivityOrderSettings_ settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        settings.openWeekendPriceSettings();
    }
}
