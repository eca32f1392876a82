/*
 * Applies a picked check-out time: the selected item text goes through the activity's parseTime,
 * is stored in house.timeCheckout, then shown in checkoutTimeView through timeFormat.
 */
package com.lanberio.home.activity.house;

import com.lanberio.home.common.DialogUtil;

class AboutCheckoutListener implements DialogUtil.SelectListener {
    final ActivityHmDetailAbout activity;

    AboutCheckoutListener(ActivityHmDetailAbout activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSelect(String itemName) {
        activity.house.timeCheckout = activity.parseTime(itemName);
        activity.checkoutTimeView.setText(activity.timeFormat.format(activity.house.timeCheckout));
    }
}
