/*
 * Connects the calendar picker to the date filter fragment. A range pick or a start-day pick is
 * copied into the fragment's start and end dates, tags and formatted strings, shown in the
 * check-in and check-out labels, and then followed by onEndTabClick. Selection errors become
 * toasts, except END_SAME_START, which resets both labels to their placeholders. The single-day
 * and multi-day callbacks do nothing.
 */
package com.lanberio.home.activity.browse.fragment;

import android.widget.Toast;

import com.lanberio.home.R;
import com.lanberio.home.common.calendar.CalendarData;
import com.lanberio.home.common.calendar.CalendarSelection;
import com.lanberio.home.common.calendar.DayPickerController;
import com.lanberio.home.util.DateUtils;
import com.lanberio.home.util.ToastUtil;

import java.util.List;

class DateSelectionListener implements DayPickerController {
    final HouseFilterDateFragment host;

    DateSelectionListener(HouseFilterDateFragment fragment) {
        host = fragment;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
    }

    @Override
    public void onDateRangeSelected(List<CalendarData.CalendarDay> selectedDays) {
        // The first list element becomes check-in and the last becomes check-out; for a pick from
        // the 3rd to the 5th, start is the 3rd and end is the 5th, whatever lies between.
        if (selectedDays != null) {
            host.startDate = selectedDays.get(0).getDate();
            host.startTag = selectedDays.get(0).tag;
            host.endDate = selectedDays.get(selectedDays.size() - 1).getDate();
            host.endTag = selectedDays.get(selectedDays.size() - 1).tag;
            // startDateStr and endDateStr are the values DateFilterLoadTask later sends, so they
            // must be refreshed together with the Date fields.
            host.startDateStr = DateUtils.format(host.startDate);
            host.tvDateBegin.setText(host.getResources().getString(R.string.date_check_in, host.startDateStr));
            host.endDateStr = DateUtils.format(host.endDate);
            host.tvDateEnd.setText(host.getResources().getString(R.string.date_check_out, host.endDateStr));
            host.onEndTabClick();
        }
    }

    @Override
    public void onStartDaySelected(CalendarData.CalendarDayList<CalendarData.CalendarDay> selectedDays, List<CalendarData.CalendarDay> calendarDays, CalendarSelection selection) {
        CalendarData.CalendarDay firstDay = selectedDays.getFirst();
        host.startDate = firstDay.getDate();
        host.startTag = firstDay.tag;
        // Only a check-in is known at this point, so endDate is cleared and the check-out label
        // goes back to its placeholder prompt.
        host.endDate = null;
        host.startDateStr = DateUtils.format(host.startDate);
        host.tvDateBegin.setText(host.getResources().getString(R.string.date_check_in, host.startDateStr));
        host.tvDateEnd.setText(host.getString(R.string.select_check_out_date));
        host.onEndTabClick();
    }

    @Override
    public void onDaysSelected(List<CalendarData.CalendarDay> selectedDayLists, boolean isContinuous) {
    }

    @Override
    public void onSelectionError(CalendarError error) {
        // Toasts and string lookups need an attached fragment, so errors that arrive after detach
        // are dropped.
        if (host.isAdded()) {
            switch (error) {
                case CONTAIN_INVALID:
                    ToastUtil.showToast(host.getActivity(), R.string.contain_invalid_date);
                    break;

                case CONTAIN_NO_SELECTED:
                    Toast.makeText(host.getActivity(), R.string.contain_invalid_date, Toast.LENGTH_SHORT).show();
                    break;

                case NO_REACH_MOST_DAYS:
                    Toast.makeText(host.getActivity(), R.string.large_then, Toast.LENGTH_SHORT).show();
                    break;

                case NO_REACH_LEAST_DAYS:
                    Toast.makeText(host.getActivity(), R.string.less_then, Toast.LENGTH_SHORT).show();
                    break;

                case END_MT_START:
                    Toast.makeText(host.getActivity(), R.string.leave_date_must_late_then_in, Toast.LENGTH_SHORT).show();
                    break;

                // When the same day is picked as start and end, the picker returns to the check-in
                // tab and both labels return to the placeholder texts that DateTextWatcher
                // compares against.
                case END_SAME_START:
                    host.showTabIndicator(0);
                    host.tvDateBegin.setText(host.getString(R.string.select_check_in_date));
                    host.tvDateEnd.setText(host.getString(R.string.select_check_out_date));
                    break;

                default:
                    break;
            }
        }
    }
}
