/*
 * Lets the user pick a check-in and a check-out date on a DayPickerView that spans from today to
 * six months ahead, and reports the choice to a SearchResultListener. The picker has two modes,
 * held in rangeType. In mode 0 a tap sets the start, fills in the next day as the end, and
 * switches to mode 1. In mode 1 a tap replaces the end, or swaps the two dates if it falls before
 * the start. The dates are kept both as Date fields and as yyyy-MM-dd strings; restoreDates fills
 * the strings, refreshSelectedDays turns them back into a selection, and onConfirmClick sends them
 * on.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanberio.home.R;
import com.lanberio.home.AppConfig;
import com.lanberio.home.activity.browse.ActivityBrowseSearch;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.common.calendar.CalendarData;
import com.lanberio.home.common.calendar.DayPickerController;
import com.lanberio.home.common.calendar.DayPickerView;
import com.lanberio.home.util.CommonUtils;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A simple {@link Fragment} subclass.
 */
@EFragment(R.layout.fragment_house_filter_date)
public class HouseFilterDateFragment extends Fragment {

    /**
     * Number of months past the current one that the picker shows. Calendar's lenient MONTH
     * handling rolls the year: November (10) plus 6 gives 16, which becomes May of the next year.
     */
    public static final int ValidMonthNum = 6;
    @ViewById
    LinearLayout llSelectDate, llSelectDateStart, llOther,llSelectDateEnd;
    @ViewById
    TextView tvDateBegin,tvDateEnd;

    @ViewById
    ImageView imageLine, imageLine1;

    @ViewById
    DayPickerView dayPickerView;

    @ViewById
    TextView confirmTv;

    /**
     * The yyyy-MM-dd strings drive refreshSelectedDays and the confirm bundle. Each tag holds a
     * day of month as text and is set when a start is picked in mode 0.
     */
    String startDateStr, startTag, endDateStr, endTag;
    Date endDate = null, startDate = null;

    private SearchResultFragment.SearchResultListener callback;
    /**
     * -1 means no house is given, so setupCalendar attaches the controller without loading any
     * calendar data.
     */
    private int selectedIndex = -1;
    /**
     * 0 while the check-in date is being picked, 1 for check-out; it is passed to the picker on
     * every mode change.
     */
    private int rangeType = 0;
    /**
     * Holds the task started by onConfirmClick so that onDestroyView can stop it.
     */
    private ExecutorService executor;

    /**
     * Replaced by the loaded house calendar on success. They start empty so that a failed load
     * still hands the picker valid lists.
     */
    private List<CalendarData.CalendarDay> orderedDays = new ArrayList<>();
    private List<CalendarData.CalendarDay> invalidDays = new ArrayList<>();
    @ViewById
    TextView dateClose;

    @AfterViews
    void setupCalendar() {
        Calendar calendar1 = Calendar.getInstance();

        Calendar calendar2 = Calendar.getInstance();


        calendar2.set(Calendar.MONTH, calendar1.get(Calendar.MONTH) + ValidMonthNum);

        dayPickerView.setDateRange(calendar1, calendar2);
        dayPickerView.setSelectableRange(2, 365);
        dayPickerView.setSelectType(1);
        dayPickerView.setRangeFromType(rangeType);
        // Both labels share watcher y, which re-checks the confirm button whenever either label's
        // text changes.
        tvDateBegin.addTextChangedListener(y);
        tvDateEnd.addTextChangedListener(y);

        // Applies any strings set by restoreDates before a controller is attached.
        refreshSelectedDays();
        // When a house is given, applyCalendarResult attaches the controller later, once data
        // arrives. Without one, the picker is told no data is loaded and gets the controller now.
        if (selectedIndex != -1)
            loadCalendarData();
        else {
            dayPickerView.setDataLoaded(false);
            dayPickerView.setController(x);
        }

        // Scrolls the month list to the start month, using the month difference as the position: a
        // start in August (7) seen in June (5) scrolls to position 2.
        if (endDate != null) {

            int startMonth = startDate.getMonth();
            Log.d("77777", "setSelectedDays: " + startMonth);
            long millis = System.currentTimeMillis();
            Date c = new Date(millis);
            int currentMonth = c.getMonth();
            Log.d("77777", "setSelectedDays: " + currentMonth);
            dayPickerView.getLayoutManager().scrollToPosition(startMonth - currentMonth);
        }

    }

    public void setCallback(SearchResultFragment.SearchResultListener callback) {
        this.callback = callback;
    }

    /**
     * Switches back to check-in picking, and refresh redraws the picker in the new mode. The
     * check-out label gets its prompt back if no end has been chosen.
     */
    @Click
    void onStartTabClick() {
        if (CommonUtils.StringUtil.isEmpty(endDateStr))
            tvDateEnd.setText(R.string.select_check_out_date);
        showTabIndicator(0);
        rangeType = 0;
        dayPickerView.setRangeFromType(rangeType);
        dayPickerView.refresh();
    }

    void showTabIndicator(int selectTab) {
        if (selectTab == 0) {
            imageLine.setVisibility(View.VISIBLE);
            imageLine1.setVisibility(View.INVISIBLE);
        } else {
            imageLine.setVisibility(View.INVISIBLE);
            imageLine1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the watcher off both labels so it no longer runs for this fragment after detach.
     */
    @Override
    public void onDetach() {
        tvDateEnd.removeTextChangedListener(y);
        tvDateBegin.removeTextChangedListener(y);
        super.onDetach();
    }

    /**
     * Empty on purpose: it is bound to a view so that taps there are consumed and do nothing.
     */
    @Click
    void onNoopClick(View vw) {

    }

    @Click
    void onEndTabClick() {
        // Check-out picking needs a start first. Without one, only a toast is shown and the mode
        // stays as it was.
        if (CommonUtils.StringUtil.isEmpty(startDateStr)) {
            Toast.makeText(getActivity(), R.string.please_select_start_date, Toast.LENGTH_LONG).show();
            return;
        }
        if (CommonUtils.StringUtil.isEmpty(endDateStr))
            tvDateEnd.setText(R.string.select_check_out_date);
        showTabIndicator(1);
        rangeType = 1;
        dayPickerView.setRangeFromType(rangeType);
        dayPickerView.refresh();

    }

    /**
     * Casts the host to ActivityBrowseSearch, so this fragment must live inside that activity.
     */
    @Click
    void onCloseClick(View vw) {
        ((ActivityBrowseSearch) getActivity()).closeFilter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops a confirm task that is still running when the view goes away. The field is null if
        // confirm never started a task.
        if (executor != null)
            executor.shutdownNow();
    }

    /**
     * Clears both date strings and the picker selection and returns to check-in mode. It then
     * gives the Date tab back its plain label through the callback.
     */
    @Click
    void onClearAllClick() {
        showTabIndicator(0);

        startDateStr = "";
        tvDateBegin.setText(R.string.select_check_in_date);

        endDateStr = "";
        tvDateEnd.setText(R.string.select_check_out_date);

        rangeType = 0;
        dayPickerView.setRangeFromType(rangeType);

        CalendarData.CalendarDayList<CalendarData.CalendarDay> selectedDays = new CalendarData.CalendarDayList<>();
        dayPickerView.setSelectedDays(selectedDays);
        dayPickerView.refresh();



        if (callback != null)
            callback.showFilterTab(SearchFilterConstants.FilterTab.Date, getString(R.string.date));
    }

    /**
     * If either date string is still set, the picker is rebuilt from those strings. Labels and
     * selection are cleared only when both are empty. In both cases the mode returns to check-in
     * and the tab label is reset.
     */
    public void resetDates() {

        rangeType = 0;
        dayPickerView.setRangeFromType(rangeType);

        if (!TextUtils.isEmpty(startDateStr) || !TextUtils.isEmpty(endDateStr)) {
            refreshSelectedDays();
        } else {
            showTabIndicator(0);

            startDateStr = "";
            tvDateBegin.setText(R.string.select_check_in_date);

            endDateStr = "";
            tvDateEnd.setText(R.string.select_check_out_date);

            CalendarData.CalendarDayList<CalendarData.CalendarDay> selectedDays = new CalendarData.CalendarDayList<>();
            dayPickerView.setSelectedDays(selectedDays);
            dayPickerView.refresh();
        }
        showTabIndicator(0);
        if (callback != null)
            callback.showFilterTab(SearchFilterConstants.FilterTab.Date, getString(R.string.date));
    }

    @Click
    void onConfirmClick() {
        // Does nothing unless the fragment is attached and both date strings are set.
        if (!isAdded() || CommonUtils.StringUtil.isEmpty(startDateStr) || CommonUtils.StringUtil.isEmpty(endDateStr))
            return;

        Bundle extras = new Bundle();
        // These keys match the ones restoreDates reads, so this bundle can be fed back in later to
        // restore the choice.
        extras.putString("startDateStr", startDateStr);
        extras.putString("endDateStr", endDateStr);
        if (callback != null)
            callback.openFilterPage(this, SearchFilterConstants.FilterTab.Date, extras, formatDateRange(startDateStr, endDateStr));

        // The task runs only for a signed-in user. Its executor is kept so onDestroyView can shut
        // it down.
        DateFilterLoadTask task = new DateFilterLoadTask(this);
        if (AppConfig.currentUser != null)
            executor = CurrencyUtil.runTask(task);
    }

    /**
     * Turns two yyyy-MM-dd strings into a short month.day range. Integer.valueOf drops leading
     * zeros, so month 03 and day 05 become 3.5, giving for example 3.5-3.7. Each string needs at
     * least three dash-separated parts, or the array index fails.
     */
    private String formatDateRange(String from, String to) {
        String[] fromDate = from.split("-");
        String fromDateStr = Integer.valueOf(fromDate[1]) + "." + Integer.valueOf(fromDate[2]);
        String[] toDate = to.split("-");
        String toDateStr = Integer.valueOf(toDate[1]) + "." + Integer.valueOf(toDate[2]);
        return fromDateStr + "-" + toDateStr;
    }

    /**
     * Runs off the UI thread because the subclass hands it to a background executor. loadHouseInfo
     * reports success as a boolean, and the same HouseApi carries the calendar lists on.
     */
    @Background
    void loadCalendarData() {
        HouseApi houseApi = new HouseApi(1);
        applyCalendarResult(houseApi.loadHouseInfo(selectedIndex), houseApi);
    }

    /**
     * Reaches the UI thread through the subclass. A failed load keeps the previous lists, so the
     * picker is still marked loaded and still receives its controller.
     */
    @UiThread
    protected void applyCalendarResult(boolean success, HouseApi houseApi) {
        if (success) {
            orderedDays = houseApi.calendar.calendarOrder;
            invalidDays = houseApi.calendar.calendarInvalid;
        }

        dayPickerView.setNoSelectedDay(invalidDays);
        dayPickerView.setInvalidDays(orderedDays);
        dayPickerView.setDataLoaded(true);
        dayPickerView.setController(x);
    }

    /**
     * Rebuilds the picker selection from the date strings. Each non-empty string is parsed into
     * startDate or endDate, becomes the first or last selected day (with its tag, if any), and
     * fills its label. A null or empty string leaves that end of the range unset.
     */
    private void refreshSelectedDays() {
        CalendarData.CalendarDayList<CalendarData.CalendarDay> selectedDays = new CalendarData.CalendarDayList<>();

        if(startDateStr!=null && !startDateStr.equals("")){
            startDate = DateUtils.parseDate(startDateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            CalendarData.CalendarDay startDay = new CalendarData.CalendarDay(calendar);
            if (startTag != null)
                startDay.setTag(startTag);
            selectedDays.setFirst(startDay);
            tvDateBegin.setText(getResources().getString(R.string.date_check_in,startDateStr));
        }

        if(endDateStr!=null && !endDateStr.equals("")){
            endDate = DateUtils.parseDate(endDateStr);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDate);
            CalendarData.CalendarDay endDay = new CalendarData.CalendarDay(endCal);
            if (endTag != null)
                endDay.setTag(endTag);
            selectedDays.setLast(endDay);
            tvDateEnd.setText(getResources().getString( R.string.date_check_out,endDateStr));
        }

        dayPickerView.setSelectedDays(selectedDays);
    }

    /**
     * Only stores the strings; they take effect when refreshSelectedDays next runs from
     * setupCalendar or resetDates. The bundle must not be null.
     */
    public void restoreDates(Bundle bundle) {
        startDateStr = bundle.getString("startDateStr");
        endDateStr = bundle.getString("endDateStr");
    }

    /**
     * Enables confirm only when both Date fields are set and both labels have text; otherwise it
     * disables it.
     */
    private TextWatcher y =new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (endDate != null && startDate != null) {
                if (CommonUtils.StringUtil.isEmpty(tvDateEnd.getText().toString()) || CommonUtils.StringUtil.isEmpty(tvDateBegin.getText().toString())) {
                    confirmTv.setEnabled(false);
                } else {
                    confirmTv.setEnabled(true);
                }
            } else {
                confirmTv.setEnabled(false);
            }
        }
    };

    /**
     * Receives taps from the picker. requireNewData is left empty, so the picker gets no extra
     * data on request.
     */
    private DayPickerController x = new DayPickerController(){

        @Override
        public void requireNewData(int year, int month, int count, boolean indicatingloading) {

        }

        @Override
        public void onDateOfMonthSelected(Calendar selectedDay, Calendar cc) {
            // selectedDay is changed in place by the add below. Picking a start sets the end to
            // the next day, so one tap gives a one-night range. On a month's last day the add
            // rolls into the next month, so the end tag becomes 1.
            if (rangeType == 0) {

                // reset right date
                endDate = null;
                endTag = null;
                endDateStr = "";

                startDate = selectedDay.getTime();
                startTag = selectedDay.get(Calendar.DAY_OF_MONTH) + "";

                selectedDay.add(Calendar.DAY_OF_MONTH, 1);
                endDate = selectedDay.getTime();
                endTag = selectedDay.get(Calendar.DAY_OF_MONTH) + "";

                // Uses the same yyyy-MM-dd format that formatDateRange splits on dashes.
                SimpleDateFormat ff = new SimpleDateFormat("yyyy-MM-dd");
                startDateStr = ff.format(startDate);
                endDateStr = ff.format(endDate);

                tvDateBegin.setText(getResources().getString(R.string.date_check_in,startDateStr));
                tvDateEnd.setText(getResources().getString(R.string.date_check_out,endDateStr));

                // After a start is picked, the picker moves to check-out mode so the next tap sets
                // the end.
                showTabIndicator(1);
                rangeType = 1;
                dayPickerView.setRangeFromType(rangeType);
                dayPickerView.refresh();

            } else {
                // A check-out tap before the start swaps the two, so the earlier date always ends
                // up in startDate.
                if (startDate != null && selectedDay.getTime().before(startDate)) {
                    Date temp = startDate;
                    startDate = selectedDay.getTime();
                    endDate = temp;
                } else {
                    endDate = selectedDay.getTime();
                }


                SimpleDateFormat ff2 = new SimpleDateFormat("yyyy-MM-dd");

                if (startDate != null)
                    startDateStr = ff2.format(startDate);

                if (endDate != null) {
                    endDateStr = ff2.format(endDate);
                }

                tvDateBegin.setText(getResources().getString( R.string.date_check_in,startDateStr));
                tvDateEnd.setText(getResources().getString( R.string.date_check_out,endDateStr));
            }
        }

    };
}
