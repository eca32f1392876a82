/*
 * Applies a picked date to the bill detail screen: it shows the year and month, saves the date,
 * clears the old detail, and then loads detail for the new date.
 */
package com.lanberio.home.activity.wallet;

import java.util.Calendar;

import com.lanberio.home.common.DialogUtil;

class DatePickListener
    implements DialogUtil.OnDateSelectedListener
{

    final ActivityWalletBillDetail detailActivity;

    DatePickListener(ActivityWalletBillDetail detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        detailActivity.yearText.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        // Calendar months are zero-based, so January (0) is shown as "1".
        detailActivity.monthText.setText(String.valueOf((calendar.get(Calendar.MONTH) + 1)));
        detailActivity.selectedDate = calendar.getTime();
        // Old detail is cleared before the new load starts, so rows from the previous month do not
        // stay on screen.
        detailActivity.clearDetail();
        detailActivity.loadDetail(detailActivity.selectedDate);
    }

}
