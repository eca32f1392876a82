/*
 * Applies the weekend-price switch to the settings activity. It records the checked state and the
 * hasWeekendPrice flag, and shows or hides the weekend price section.
 */
package com.lanberio.home.activity.order;

import android.view.View;
import android.widget.CompoundButton;

import com.lanberio.home.util.NetworkUtil;

class OrderSettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final ActivityOrderSettings settings;

    OrderSettingsCheckedListener(ActivityOrderSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        settings.enabled = b;
        if (b) {
            settings.weekendPriceLayout.setVisibility(View.VISIBLE);
            // Switching on clears the last price text, so a new price has to be entered.
            settings.lastPriceView.setText("");
            settings.hasWeekendPrice = "1";
        } else {
            settings.hasWeekendPrice = "0";
            settings.weekendPriceLayout.setVisibility(View.GONE);
            // disableWeekendPrice runs only when NetworkUtil reports a network. Offline, switching
            // off only hides the section and sets the flag to "0".
            if (NetworkUtil.isNetworkAvailable())
                settings.disableWeekendPrice();
        }
    }
}
