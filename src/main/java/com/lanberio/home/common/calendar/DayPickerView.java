package com.lanberio.home.common.calendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Vertical list of months for picking days. The state lives in its CalendarData adapter; the
 * setters here fill it and take effect on the next refresh.
 */
public class DayPickerView extends RecyclerView {

    /**
     * CalendarSelection reads its look by index 0..22 of a styled-attribute array. No attributes
     * are declared for it, so every read falls back to the resource default it names.
     */
    private static final int[] MONTH_ATTRS = new int[23];

    private final CalendarData data;
    private boolean dataLoaded = true;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        data = new CalendarData(context, context.obtainStyledAttributes(attrs, MONTH_ATTRS));
        setAdapter(data);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int position = layoutManager.findLastVisibleItemPosition();
                if (newState == SCROLL_STATE_IDLE && data.controller != null && position != NO_POSITION) {
                    Calendar month = data.monthAt(position);
                    data.controller.scrollToCurrentMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
                }
            }
        });
    }

    public void setController(DayPickerController controller) {
        data.controller = controller;
        if (!dataLoaded && controller != null) {
            Calendar first = data.monthAt(0);
            controller.requireNewData(first.get(Calendar.YEAR), first.get(Calendar.MONTH), data.getItemCount(), true);
        }
        refresh();
    }

    public void setDataLoaded(boolean loaded) {
        dataLoaded = loaded;
    }

    public void refresh() {
        data.notifyDataSetChanged();
    }

    /** Months from the first date's month to the last date's month, both included. */
    public void setDateRange(Calendar first, Calendar last) {
        data.setMonthRange(first, last);
        refresh();
    }

    public void setMonthRange(Calendar first, Calendar last) {
        setDateRange(first, last);
    }

    /** Fewest and most days a selection may span, check-in and check-out days both counted. */
    public void setDayCountLimits(int least, int most) {
        data.minDayCount = least;
        data.maxDayCount = most;
    }

    public void setSelectRange(int least, int most) {
        setDayCountLimits(least, most);
    }

    public void setSelectableRange(int least, int most) {
        setDayCountLimits(least, most);
    }

    public void setSelectableDayRange(int least, int most) {
        setDayCountLimits(least, most);
    }

    /** 0 picks single days, 1 a check-in/check-out range, 2 only shows the days. */
    public void setSelectType(int type) {
        data.selectType = type;
        data.viewsChanged();
    }

    /** 0: the next tap picks the check-in, 1: it picks the check-out. */
    public void setRangeFromType(int type) {
        data.rangeFromType = type;
    }

    public void setSelectedDays(CalendarData.CalendarDayList<CalendarData.CalendarDay> days) {
        data.setSelection(days);
    }

    /** Days that can not be booked (drawn as rented). */
    public void setNoSelectedDay(List<CalendarData.CalendarDay> days) {
        data.noSelectedDays = days != null ? days : new ArrayList<CalendarData.CalendarDay>();
        data.viewsChanged();
    }

    /** Days marked not rentable. */
    public void setInvalidDays(List<CalendarData.CalendarDay> days) {
        data.invalidDays = days != null ? days : new ArrayList<CalendarData.CalendarDay>();
        data.viewsChanged();
        if (data.controller != null) {
            data.controller.onInvalidDaysChanged(data.invalidDays);
        }
    }

    public void setShowPrice(boolean show) {
        data.showPrice = show;
        data.viewsChanged();
    }

    /** Days with their own price, and the price shown on every other day. */
    public void setPriceDays(List<CalendarData.CalendarDay> days, String defaultPrice) {
        data.priceDays = days != null ? days : new ArrayList<CalendarData.CalendarDay>();
        data.defaultPrice = defaultPrice;
        data.viewsChanged();
    }

    public void setPriceDays(List<CalendarData.CalendarDay> days, String defaultPrice, String weekendPrice, boolean weekendEnabled) {
        setPriceDays(days, defaultPrice);
        setWeekendPrice(weekendPrice, weekendEnabled);
    }

    /** Price shown on Friday and Saturday nights when enabled. */
    public void setWeekendPrice(String price, boolean enabled) {
        data.weekendPrice = price;
        data.weekendPriceEnabled = enabled;
        data.viewsChanged();
    }

    /** With a fixed price, every day shows the total instead of its own price. */
    public void setTotalPrice(String total, boolean fixed) {
        if (fixed) {
            data.priceDays = new ArrayList<>();
            data.defaultPrice = total;
            data.viewsChanged();
        }
    }
}
