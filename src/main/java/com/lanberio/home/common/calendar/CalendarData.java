package com.lanberio.home.common.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter of the day picker: one CalendarSelection per month between the first and last month of
 * the range. It holds the picker state (booked, unavailable and priced days, the selection) and
 * turns day taps into selections reported to the DayPickerController.
 * Select type 0 toggles single days, 1 picks a check-in/check-out range, 2 only shows the days.
 */
public class CalendarData extends RecyclerView.Adapter<CalendarData.MonthHolder>
        implements CalendarSelection.OnDayClickListener {

    private final Context context;
    private final TypedArray monthAttrs;
    private final Calendar firstMonth = Calendar.getInstance();
    private int monthCount = 7;

    int selectType = 1;
    int rangeFromType = 0;
    int minDayCount = 2;
    int maxDayCount = 365;
    boolean showPrice = false;
    String defaultPrice = "";
    String weekendPrice;
    boolean weekendPriceEnabled;
    /** Days that can not be picked at all (booked); drawn as rented. */
    List<CalendarDay> noSelectedDays = new ArrayList<>();
    /** Days marked not rentable; in select type 0 they can be picked to make them rentable again. */
    List<CalendarDay> invalidDays = new ArrayList<>();
    List<CalendarDay> priceDays = new ArrayList<>();
    /** Days after check-in that are too close to be a check-out (set by the screen through setDays). */
    List<CalendarDay> minDays = new ArrayList<>();
    List<CalendarDay> selectedDays = new ArrayList<>();
    CalendarDayList<CalendarDay> range = new CalendarDayList<>();
    private CalendarDay nearestDay;
    DayPickerController controller;
    /** Raised whenever a setting the month views take at construction changes. */
    private int viewVersion;

    public CalendarData(Context context, TypedArray monthAttrs) {
        this.context = context;
        this.monthAttrs = monthAttrs;
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * Parses server day lists: entries are "yyyy-MM-dd" strings (several may be joined by commas)
     * or objects with "chooseDate" (or "date") and "price".
     */
    public static List<CalendarDay> parseDays(JSONArray array) {
        List<CalendarDay> days = new ArrayList<>();
        if (array == null) {
            return days;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            String dates = object != null ? object.optString("chooseDate", object.optString("date")) : array.optString(i);
            String price = object != null && object.has("price") ? object.optString("price") : null;
            for (String date : dates.split(",")) {
                CalendarDay day = parseDay(date.trim());
                if (day != null) {
                    if (price != null) {
                        day.setPriceTag(price);
                    }
                    days.add(day);
                }
            }
        }
        return days;
    }

    private static CalendarDay parseDay(String date) {
        String[] parts = date.split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new CalendarDay(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Sets the days that may not be taken as check-out yet; drawn greyed after a check-in. */
    public void setDays(List<CalendarDay> days) {
        minDays = days != null ? days : new ArrayList<CalendarDay>();
    }

    /** Drops the marked days and the selection. */
    public void clearDays() {
        minDays = new ArrayList<>();
        clearSelection();
    }

    /**
     * Drops the selection. New lists are made rather than emptying the old ones, since a screen
     * may still be reading the days it was given.
     */
    public void clearSelection() {
        selectedDays = new ArrayList<>();
        range = new CalendarDayList<>();
        nearestDay = null;
    }

    void setMonthRange(Calendar first, Calendar last) {
        firstMonth.clear();
        firstMonth.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1);
        monthCount = Math.max(1, (last.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12
                + last.get(Calendar.MONTH) - first.get(Calendar.MONTH) + 1);
    }

    Calendar monthAt(int position) {
        Calendar month = (Calendar) firstMonth.clone();
        month.add(Calendar.MONTH, position);
        return month;
    }

    void viewsChanged() {
        viewVersion++;
    }

    void setSelection(CalendarDayList<CalendarDay> days) {
        range = days != null ? days : new CalendarDayList<CalendarDay>();
        nearestDay = range.getFirst() != null && range.getLast() == null ? findNearestDay(range.getFirst()) : null;
    }

    @Override
    public int getItemCount() {
        return monthCount;
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(frame);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        if (holder.monthView == null || holder.version != viewVersion) {
            holder.monthView = new CalendarSelection(context, monthAttrs, noSelectedDays, invalidDays, selectedDays, priceDays,
                    defaultPrice != null ? defaultPrice : "", showPrice, selectType, weekendPrice, weekendPriceEnabled);
            holder.monthView.setOnDayClickListener(this);
            holder.frame.removeAllViews();
            holder.frame.addView(holder.monthView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.version = viewVersion;
        }
        // A price set on a day through priceText is what its label shows.
        for (CalendarDay day : priceDays) {
            String price = day.getPrice();
            day.label = price != null ? price : "";
        }
        Calendar month = monthAt(position);
        CalendarDay first = range.getFirst();
        CalendarDay last = range.getLast();
        HashMap<String, Object> params = new HashMap<>();
        params.put(CalendarSelection.VIEW_PARAMS_YEAR, month.get(Calendar.YEAR));
        params.put(CalendarSelection.VIEW_PARAMS_MONTH, month.get(Calendar.MONTH));
        params.put(CalendarSelection.VIEW_PARAMS_SELECTED_BEGIN_YEAR, first != null ? first.year : -1);
        params.put(CalendarSelection.VIEW_PARAMS_SELECTED_BEGIN_MONTH, first != null ? first.month : -1);
        params.put(CalendarSelection.VIEW_PARAMS_SELECTED_BEGIN_DAY, first != null ? first.day : -1);
        params.put(CalendarSelection.VIEW_PARAMS_SELECTED_LAST_YEAR, last != null ? last.year : -1);
        params.put(CalendarSelection.VIEW_PARAMS_SELECTED_LAST_MONTH, last != null ? last.month : -1);
        params.put(CalendarSelection.VIEW_PARAMS_SELECTED_LAST_DAY, last != null ? last.day : -1);
        params.put(CalendarSelection.VIEW_PARAMS_INVALID_DAYS, invalidDays);
        params.put(CalendarSelection.VIEW_PARAMS_NEW_SELECTED_DAYS, selectedDays);
        params.put(CalendarSelection.VIEW_PARAMS_MINIDAYS, minDays);
        params.put("mNearestDay", nearestDay);
        params.put("rangeFromType", rangeFromType);
        holder.monthView.setMonthParams(params);
        holder.monthView.requestLayout();
        holder.monthView.invalidate();
    }

    @Override
    public void onDayClick(CalendarSelection view, CalendarDay day) {
        if (day.priceText == null) {
            day.setPriceTag(priceOf(day));
        }
        if (selectType == 0) {
            toggleDay(day);
        } else if (selectType == 1) {
            if (rangeFromType == 0 || range.getFirst() == null) {
                startRange(day, view);
            } else {
                endRange(day);
            }
        }
        notifyDataSetChanged();
    }

    private void toggleDay(CalendarDay day) {
        int index = selectedDays.indexOf(day);
        if (index >= 0) {
            selectedDays.remove(index);
        } else if (selectedDays.size() >= maxDayCount) {
            reportError(DayPickerController.CalendarError.NO_REACH_MOST_DAYS);
            return;
        } else {
            selectedDays.add(day);
            Collections.sort(selectedDays);
        }
        boolean hasInvalid = false;
        boolean continuous = true;
        for (int i = 0; i < selectedDays.size(); i++) {
            hasInvalid |= invalidDays.contains(selectedDays.get(i));
            continuous &= i == 0 || dayIndex(selectedDays.get(i)) - dayIndex(selectedDays.get(i - 1)) == 1;
        }
        if (controller != null) {
            controller.onSelectedDaysChanged(selectedDays, hasInvalid);
            controller.onDaysSelected(selectedDays, continuous);
        }
    }

    private void startRange(CalendarDay day, CalendarSelection view) {
        if (noSelectedDays.contains(day)) {
            reportError(DayPickerController.CalendarError.CONTAIN_NO_SELECTED);
            return;
        }
        if (invalidDays.contains(day)) {
            reportError(DayPickerController.CalendarError.CONTAIN_INVALID);
            return;
        }
        range.setFirst(day);
        range.setLast(null);
        nearestDay = findNearestDay(day);
        if (controller != null) {
            controller.onDayOfMonthSelected(day.year, day.month, day.day);
            controller.onDateOfMonthSelected(day.getCalendar(), null);
            controller.onSelectionChanged(range, invalidDays, view);
        }
    }

    private void endRange(CalendarDay day) {
        CalendarDay start = range.getFirst();
        int compare = day.compareDate(start);
        if (compare == 0) {
            // Picking the check-in again starts over from choosing a check-in.
            clearSelection();
            rangeFromType = 0;
            reportError(DayPickerController.CalendarError.END_SAME_START);
            return;
        }
        if (compare < 0) {
            reportError(DayPickerController.CalendarError.END_MT_START);
            return;
        }
        long first = dayIndex(start);
        long end = dayIndex(day);
        int count = (int) (end - first) + 1;
        if (count < minDayCount) {
            reportError(DayPickerController.CalendarError.NO_REACH_LEAST_DAYS);
            return;
        }
        if (count > maxDayCount) {
            reportError(DayPickerController.CalendarError.NO_REACH_MOST_DAYS);
            return;
        }
        List<CalendarDay> days = new ArrayList<>();
        for (long index = first; index <= end; index++) {
            CalendarDay stayDay = dayOf(index);
            // The check-out day itself may be taken by the next guest; only the nights count.
            if (index < end && noSelectedDays.contains(stayDay)) {
                reportError(DayPickerController.CalendarError.CONTAIN_NO_SELECTED);
                return;
            }
            if (index < end && invalidDays.contains(stayDay)) {
                reportError(DayPickerController.CalendarError.CONTAIN_INVALID);
                return;
            }
            stayDay.setPriceTag(priceOf(stayDay));
            days.add(stayDay);
        }
        range.setLast(day);
        nearestDay = null;
        if (controller != null) {
            controller.onDayOfMonthSelected(day.year, day.month, day.day);
            controller.onDateOfMonthSelected(day.getCalendar(), start.getCalendar());
            controller.onDateRangeSelected(days);
        }
    }

    private void reportError(DayPickerController.CalendarError error) {
        if (controller != null) {
            controller.onSelectionError(error);
        }
    }

    /** The first booked or not rentable day after the given day: the latest possible check-out. */
    private CalendarDay findNearestDay(CalendarDay from) {
        CalendarDay nearest = null;
        List<CalendarDay> taken = new ArrayList<>(noSelectedDays);
        taken.addAll(invalidDays);
        for (CalendarDay day : taken) {
            if (day.compareDate(from) > 0 && (nearest == null || day.compareDate(nearest) < 0)) {
                nearest = day;
            }
        }
        return nearest;
    }

    /** The price a day shows: its own price entry, else the weekend price, else the default. */
    String priceOf(CalendarDay day) {
        for (CalendarDay priced : priceDays) {
            if (priced.compareDay(day) == 0 && priced.getPrice() != null) {
                return priced.getPrice();
            }
        }
        int dayOfWeek = day.getCalendar().get(Calendar.DAY_OF_WEEK);
        if (weekendPriceEnabled && weekendPrice != null && (dayOfWeek == Calendar.FRIDAY || dayOfWeek == Calendar.SATURDAY)) {
            return weekendPrice;
        }
        return defaultPrice != null ? defaultPrice : "";
    }

    private static long dayIndex(CalendarDay day) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(day.year, day.month, day.day);
        return utc.getTimeInMillis() / (24L * 60 * 60 * 1000);
    }

    private static CalendarDay dayOf(long index) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(index * 24L * 60 * 60 * 1000);
        return new CalendarDay(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final FrameLayout frame;
        CalendarSelection monthView;
        int version;

        MonthHolder(FrameLayout frame) {
            super(frame);
            this.frame = frame;
        }
    }

    /**
     * One calendar date; month is 0-based like Calendar.MONTH. The day's price is kept under each
     * name the screens read it by (label, priceText, priceTag, tag).
     */
    public static class CalendarDay implements Serializable, Comparable<CalendarDay> {
        private static final long serialVersionUID = 1L;

        public int year;
        public int month;
        public int day;
        /** Text drawn under the day number. */
        public String label;
        public String tag;
        public String priceTag;
        public String priceText;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public CalendarDay(Calendar calendar) {
            this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        public CalendarDay(Calendar calendar, String price) {
            this(calendar);
            setPriceTag(price);
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setPriceTag(String price) {
            this.priceTag = price;
            this.priceText = price;
            this.label = price;
            this.tag = price;
        }

        String getPrice() {
            return priceText != null ? priceText : priceTag != null ? priceTag : label;
        }

        /** A new calendar at midnight of this date. */
        public Calendar getCalendar() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar;
        }

        public Date getDate() {
            return getCalendar().getTime();
        }

        /** Negative, zero or positive as this date is before, on or after the other. */
        public int compareDate(CalendarDay other) {
            if (year != other.year) {
                return year < other.year ? -1 : 1;
            }
            if (month != other.month) {
                return month < other.month ? -1 : 1;
            }
            return day == other.day ? 0 : day < other.day ? -1 : 1;
        }

        public int compareDay(CalendarDay other) {
            return compareDate(other);
        }

        @Override
        public int compareTo(CalendarDay other) {
            return compareDate(other);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof CalendarDay && compareDate((CalendarDay) other) == 0;
        }

        @Override
        public int hashCode() {
            return (year * 12 + month) * 31 + day;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        }
    }

    /**
     * The two ends of a range selection: the first (check-in) and the last (check-out) day.
     */
    public static class CalendarDayList<T extends CalendarDay> implements Serializable {
        private static final long serialVersionUID = 1L;

        private T first;
        private T last;

        public T getFirst() {
            return first;
        }

        /** The day picked first, the check-in. */
        public T getSelected() {
            return first;
        }

        public T getLast() {
            return last;
        }

        public void setFirst(T day) {
            first = day;
        }

        public void setStartDay(T day) {
            first = day;
        }

        public void setLast(T day) {
            last = day;
        }

        public void setEndDay(T day) {
            last = day;
        }
    }
}
