/*
 * Applies a picked check-in time: the selected item text goes through the activity's parseTime, is
 * stored in house.timeCheckin, then shown in checkinTimeView through timeFormat.
 */
package com.lanberio.home.activity.house;

import com.lanberio.home.common.DialogUtil;

class AboutCheckinListener implements DialogUtil.SelectListener {
    final ActivityHmDetailAbout activity;

    AboutCheckinListener(ActivityHmDetailAbout activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSelect(String itemName) {
        activity.house.timeCheckin = activity.parseTime(itemName);
        activity.checkinTimeView.setText(activity.timeFormat.format(activity.house.timeCheckin));
    }
}
