/*
 * Draws one month of a booking calendar as a custom Android view and turns taps into day clicks. A
 * caller builds it with style attributes and lists of booked, unavailable, selected and labelled
 * days. It must then call setMonthParams with at least a month and year, which sets the grid
 * offset, row count, today marker and selection state. onDraw draws the title, optionally the
 * weekday names, and then drawDays, which walks every day cell and picks shapes and texts by mode:
 * 1 for a check-in and check-out range, 0 for separately chosen days, 2 for display only.
 * onTouchEvent maps a finger-up point to a day through getDayAt, filters booked, unavailable and
 * past days, and passes the rest to the OnDayClickListener.
 */
package com.lanberio.home.common.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;

import java.security.InvalidParameterException;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CalendarSelection extends View
{
    /**
     * Scratch list reused by drawDays in modes 1 and 2. On every draw it is cleared, filled with
     * booked then unavailable days, and sorted, so that list neighbours by index are calendar
     * neighbours when shading runs of taken days.
     */
    private List<CalendarData.CalendarDay> mergedDays = new ArrayList<>();
    protected static int DEFAULT_HEIGHT = 31;
    protected static int MIN_HEIGHT = 10;
    /**
     * These size values are static, so all instances share them and each constructor call
     * overwrites them with the sizes from its own attribute array; drawing and hit testing in
     * views built earlier then use the newest values.
     */
    protected static int DAY_SELECTED_CIRCLE_SIZE;
    protected static int DEFAULT_SELECTED_DAY;
    protected static int DEFAULT_DAY_NUMBER;
    private int cellWidth;
    protected static int DEFAULT_MONTH_DAY_GAP = 1;
    public static final String VIEW_PARAMS_HEIGHT = "height";
    public static final String VIEW_PARAMS_MONTH = "month";
    public static final String VIEW_PARAMS_YEAR = "year";
    public static final String VIEW_PARAMS_WEEK_START = "week_start";
    public static final String VIEW_PARAMS_SELECTED_BEGIN_DAY = "selected_begin_day";
    public static final String VIEW_PARAMS_SELECTED_LAST_DAY = "selected_last_day";

    public static final String VIEW_PARAMS_SELECTED_BEGIN_MONTH = "selected_begin_month";
    public static final String VIEW_PARAMS_SELECTED_LAST_MONTH = "selected_last_month";
    public static final String VIEW_PARAMS_SELECTED_BEGIN_YEAR = "selected_begin_year";
    public static final String VIEW_PARAMS_SELECTED_LAST_YEAR = "selected_last_year";
    /**
     * The key text differs from the constant's name: setMonthParams stores the list found under
     * this key in unavailableDays, not in the selected days.
     */
    public static final String VIEW_PARAMS_INVALID_DAYS = "selected_days";
    public static final String VIEW_PARAMS_NEW_SELECTED_DAYS = "new_selected_days";
    public static final String VIEW_PARAMS_MINIDAYS = "minidays";
    protected static int TAG_TEXT_NUMBER;
    public static final String TAG = "SimpleMonthView";
    private static int MINI_DAY_NUMBER_TEXT_SIZE;
    /**
     * Set only through the "mNearestDay" parameter. In mode 1 it changes how taken cells are
     * shaded, greys out later cells once a begin day is chosen, and lets a tap on that very day
     * skip the booked and unavailable check.
     */
    private CalendarData.CalendarDay nearestDay;
    private CalendarSelection.OnDayClickListener dayClickListener;
    /**
     * Chooses the drawing branch and click rules: 1 draws a check-in and check-out range, 0 draws
     * separately chosen days, 2 only displays and ignores taps. Any other value draws no day
     * cells, only the title, weekday names and bottom line.
     */
    private final int mode;
    private List<CalendarData.CalendarDay> bookedDays;
    private List<CalendarData.CalendarDay> unavailableDays;
    private List<CalendarData.CalendarDay> labelDays;
    private final Boolean allowPastSelection;
    /**
     * Stays -1 until setMonthParams receives "rangeFromType"; the value 0 makes mode 1 refuse taps
     * on booked or unavailable days even when nearestDay is null.
     */
    private int rangeFromType = -1;
    /**
     * Scratch calendar used only by drawWeekNames to turn a column's weekday index into a
     * DAY_OF_WEEK value.
     */
    private final Calendar weekCalendar;
    /**
     * Set by setMonthParams to the first day of the shown month; it supplies the weekday of the
     * 1st, the default week start and the millis formatted as the title.
     */
    private final Calendar monthCalendar;
    private DateFormatSymbols dateSymbols;
    private String rentedText;
    private String cannotRentText;
    private String todayText;
    private String checkInText;
    private String checkOutText;
    protected int viewWidth;
    protected Boolean useRoundSelection;
    protected int normalDayColor;
    protected int selectedTextColor;
    protected int selectedBgColor;
    protected int noSelectBgColor;
    protected Paint selectedBgPaint;
    protected Paint noSelectBgPaint;
    protected int grayTextColor;
    protected int darkGreenColor;
    protected Paint darkGreenPaint;
    protected Paint grayTagPaint;
    protected Paint grayPaint;
    protected int titleColor;
    protected Paint titlePaint;
    protected int weekNameColor;
    protected Paint dayWeekNamePaint;
    protected int dayNumberColor;
    protected Paint dayPaint;
    protected Paint altDayPaint;
    protected Paint unavailablePaint;
    protected Paint selectedTextPaint;
    protected Paint disabledDayPaint;
    protected Paint labelPaint;
    private String fontName;
    private String fontNameNum;
    protected int otherMonthColor;
    protected int month;
    protected int year;
    protected int horizontalPadding;
    /**
     * Captured once at construction with setToNow; every past and today check compares against
     * this value and nothing here refreshes it.
     */
    final Time today;
    /**
     * hasToday and todayDate are cleared and recomputed by every setMonthParams call; todayDate
     * holds today's day number when today falls in the shown month, else -1.
     */
    protected boolean hasToday;
    protected boolean lastDayPassed;
    /**
     * The selected begin and last day, month and year start at -1 for nothing chosen and are
     * changed only by setMonthParams. Months follow the 0-based numbering that Calendar and Time
     * use, the same range getDayAt accepts.
     */
    protected int selectedBeginDay;
    protected int selectedLastDay;
    protected int selectedBeginMonth;
    protected int selectedLastMonth;
    protected int selectedBeginYear;
    protected int selectedLastYear;
    protected int todayDate;
    /**
     * A Calendar DAY_OF_WEEK value, 1 for Sunday through 7 for Saturday, naming the weekday shown
     * in the first column.
     */
    protected int weekStart;
    protected int daysInWeek;
    protected int daysInMonth;
    /**
     * DAY_OF_WEEK of the month's first day, set in setMonthParams; getStartOffset turns it into
     * the count of blank cells before day 1.
     */
    private int firstDayOffset;
    /**
     * Only shifts the first row's centre line in drawDays; later rows use a fixed step, and the
     * constructor value is replaced by a "height" parameter when one is given.
     */
    protected int rowHeight;
    private final StringBuilder titleBuilder;
    private boolean showDateTag;
    private boolean showHeaderDateName;
    private String newLabel;
    /**
     * Row count onMeasure uses for the height: 6 by default and after resetRows, replaced by
     * countWeekRows in setMonthParams.
     */
    private int numRows;
    protected static int DEFAULT_SELECTED_DAY_TEXT_SIZE;
    protected static int TITLE_HEIGHT;
    protected Paint altPaint;
    /**
     * Days chosen in mode 0. They are kept sorted so each entry's list neighbours are its calendar
     * neighbours, which the begin, end and middle shapes depend on.
     */
    private List<CalendarData.CalendarDay> newSelectedDays;
    /**
     * Days drawn greyed in mode 1 once a begin day is chosen, except the begin and last cells
     * themselves.
     */
    private List<CalendarData.CalendarDay> minDays;
    private boolean showLabel;
    private String weekend;
    protected Paint linePaint;
    // Gap in dp between the day number and the tag text below it
    private int tagMarginDp;

    /**
     * Reads colours and sizes from the styled attribute array by index, each with a resource
     * fallback, captures the current time, keeps the day lists and builds every Paint. The row
     * height is the calendar height attribute minus the title height, split over six rows: a 930
     * px height with a 60 px title gives (930 - 60) / 6 = 145. Month, year and grid values stay at
     * defaults until setMonthParams runs.
     */
    public CalendarSelection(Context context, TypedArray array, List<CalendarData.CalendarDay> bookedDays, List<CalendarData.CalendarDay> unavailableDays, List<CalendarData.CalendarDay> selectedDays, List<CalendarData.CalendarDay> labelDays, String newLabel, boolean showLabel, int mode, String weekend, boolean showDateTag) {
        super(context);
        this.horizontalPadding = 0;
        this.hasToday = false;
        this.lastDayPassed = false;
        this.selectedBeginDay = -1;
        this.selectedLastDay = -1;
        this.selectedBeginMonth = -1;
        this.selectedLastMonth = -1;
        this.selectedBeginYear = -1;
        this.selectedLastYear = -1;
        this.todayDate = -1;
        this.weekStart = 1;
        this.daysInWeek = 7;
        this.daysInMonth = this.daysInWeek;
        this.firstDayOffset = 0;
        this.rowHeight = DEFAULT_HEIGHT;
        this.showDateTag = false;
        this.numRows = 6;
        // The label default is replaced at the end of the constructor by the newLabel argument,
        // and the empty texts below by resource strings.
        this.newLabel = "标签";
        this.dateSymbols = new DateFormatSymbols();
        this.rentedText = "";
        this.cannotRentText = "";
        this.todayText = "";
        this.checkInText = "";
        this.checkOutText = "";
        this.minDays = null;
        this.tagMarginDp = 10;
        Resources res = context.getResources();
        this.rentedText = res.getString(R.string.rented);
        this.cannotRentText = res.getString(R.string.can_not_rented);
        this.todayText = res.getString(R.string.today);
        this.checkInText = res.getString(R.string.check_in);
        this.checkOutText = res.getString(R.string.check_out);
        // Locale.CHINA only sets this calendar's week rules, such as the first day of week that
        // setMonthParams falls back to when no week_start is given.
        this.weekCalendar = Calendar.getInstance(Locale.CHINA);
        this.monthCalendar = Calendar.getInstance(Locale.CHINA);
        this.today = new Time(Time.getCurrentTimezone());
        this.today.setToNow();
        this.fontName = res.getString(R.string.sans_serif);
        this.fontNameNum = res.getString(R.string.sans_serif);
        this.normalDayColor = array.getColor(0, res.getColor(R.color.normal_day));
        this.titleColor = array.getColor(5, res.getColor(R.color.text_grey_333));
        this.weekNameColor = array.getColor(6, res.getColor(R.color.normal_day));
        this.dayNumberColor = array.getColor(4, res.getColor(R.color.normal_day));
        this.otherMonthColor = array.getColor(3, res.getColor(R.color.normal_day));
        this.selectedBgColor = array.getColor(1, res.getColor(R.color.red_background));
        this.selectedTextColor = array.getColor(2, res.getColor(R.color.selected_day_text));
        this.noSelectBgColor = array.getColor(18, res.getColor(R.color.noSelect_day_bg));
        // The grey text colour comes only from resources, with no attribute override, unlike the
        // colours above it.
        this.grayTextColor = this.getResources().getColor(R.color.text_999999);
        this.darkGreenColor = res.getColor(R.color.dark_green);
        this.useRoundSelection = array.getBoolean(17, false);
        this.showHeaderDateName = array.getBoolean(22, true);
        this.mode = mode;
        this.titleBuilder = new StringBuilder(50);
        // These writes go to static fields and so change sizes for every instance already on
        // screen as well.
        DEFAULT_SELECTED_DAY_TEXT_SIZE = array.getDimensionPixelSize(7, res.getDimensionPixelSize(R.dimen.text_size_day));
        MINI_DAY_NUMBER_TEXT_SIZE = array.getDimensionPixelSize(9, res.getDimensionPixelSize(R.dimen.text_size_tag));
        TAG_TEXT_NUMBER = array.getDimensionPixelSize(10, res.getDimensionPixelSize(R.dimen.text_size_month));
        DEFAULT_DAY_NUMBER = array.getDimensionPixelSize(11, res.getDimensionPixelSize(R.dimen.text_size_day_name));
        TITLE_HEIGHT = array.getDimensionPixelOffset(12, res.getDimensionPixelOffset(R.dimen.header_month_height));
        DAY_SELECTED_CIRCLE_SIZE = array.getDimensionPixelSize(13, res.getDimensionPixelOffset(R.dimen.selected_day_radius));
        DEFAULT_SELECTED_DAY = array.getDimensionPixelSize(8, res.getDimensionPixelSize(R.dimen.text_size_day));
        this.rowHeight = (array.getDimensionPixelSize(14, res.getDimensionPixelOffset(R.dimen.calendar_height)) - TITLE_HEIGHT) / 6;
        this.allowPastSelection = array.getBoolean(15, false);
        // The lists are stored as given, not copied. getDayAt iterates labelDays on every tap, and
        // the drawing branches iterate the booked, unavailable and label lists, so those must be
        // non-null wherever the active mode reads them.
        this.bookedDays = bookedDays;
        this.unavailableDays = unavailableDays;
        this.newSelectedDays = selectedDays;
        this.labelDays = labelDays;
        this.showLabel = showLabel;
        this.newLabel = newLabel;
        this.weekend = weekend;
        this.showDateTag = showDateTag;
        // The paints take the colours and static sizes read above, so this call has to stay after
        // all of them.
        this.initPaints();
    }

    /**
     * The new value shows on the next draw; this method does not request one.
     */
    public void setCalendarWeekTag(boolean showDateTag) {
        this.showDateTag = showDateTag;
    }

    /**
     * Clears the previously held list before dropping it, which also empties the caller's list
     * since it was kept by reference. The new list is kept without copying; setMonthParams
     * replaces minDays without this clearing.
     */
    public void setMinDays(List<CalendarData.CalendarDay> minDays) {
        if (this.minDays != null) {
            this.minDays.clear();
            this.minDays = null;
        }

        this.minDays = minDays;
    }

    /**
     * Rows needed for the blank lead cells plus the month's days, rounding a partial last week up.
     * With 3 lead cells and 31 days: 34 / 7 = 4 full rows, remainder 6, so 5 rows; with no lead
     * cells and 28 days, exactly 4.
     */
    private int countWeekRows() {
        int offset = this.getStartOffset();
        int remainingBoxes = (offset + this.daysInMonth) % this.daysInWeek;
        int rows = (offset + this.daysInMonth) / this.daysInWeek + (remainingBoxes > 0 ? 1 : 0);
        return rows;
    }

    /**
     * Centres each weekday name in its column: w is half a column, so column i sits at (2i + 1) *
     * w. With a 700 px width and no padding, w = 50 and the centres are 50, 150 and so on up to
     * 650. The baseline sits half a text size above the bottom of the title band.
     */
    private void drawWeekNames(Canvas canvas) {
        int y = TITLE_HEIGHT - DEFAULT_DAY_NUMBER / 2;
        int w = (this.viewWidth - this.horizontalPadding * 2) / (this.daysInWeek * 2);

        for(int i = 0; i < this.daysInWeek; ++i) {
            // When weekStart + i reaches 7 this gives 0; the lenient calendar resolves weekday 0
            // as the day before Sunday, so get returns 7 and the lookup below stays in the 1 to 7
            // range used for DAY_OF_WEEK.
            int c = (this.weekStart + i) % this.daysInWeek;
            int x = (2 * i + 1) * w + this.horizontalPadding;
            this.weekCalendar.set(7, c);
            canvas.drawText(this.dateSymbols.getShortWeekdays()[this.weekCalendar.get(7)].toUpperCase(Locale.getDefault()), (float)x, (float)y, this.dayWeekNamePaint);
        }

    }

    /**
     * Centres the month-and-year text across the view and places its baseline from the title
     * height, the title text size and a fixed 30 px offset.
     */
    private void drawTitle(Canvas canvas) {
        int x = (this.viewWidth + this.horizontalPadding * 2) / 2;
        int y = (TITLE_HEIGHT - DEFAULT_DAY_NUMBER) / 2 + TAG_TEXT_NUMBER / 3 + 30;
        StringBuilder stringBuilder = new StringBuilder(this.getMonthAndYearString().toLowerCase());
        // Only the first character is upper-cased after lowering the whole text, so the formatted
        // text must not be empty or setCharAt throws.
        stringBuilder.setCharAt(0, Character.toUpperCase(stringBuilder.charAt(0)));
        canvas.drawText(stringBuilder.toString(), (float)x, (float)y, this.titlePaint);
    }

    /**
     * Counts blank cells before day 1 as the weekday of the 1st measured from weekStart, adding 7
     * first when it would go negative. The 1st on a Sunday (1) with weekStart Monday (2): 1 < 2,
     * so 1 + 7 - 2 = 6 blank cells; the 1st on a Friday (6) with weekStart Sunday (1): 6 - 1 = 5.
     */
    private int getStartOffset() {
        int offset = this.firstDayOffset < this.weekStart ? this.firstDayOffset + this.daysInWeek : this.firstDayOffset;
        offset -= this.weekStart;
        return offset;
    }

    /**
     * Formats the first day of the shown month as a one-day range with the fixed flag value, so
     * DateUtils produces the localized text; titleBuilder is cleared but the result does not come
     * from it.
     */
    private String getMonthAndYearString() {
        this.titleBuilder.setLength(0);
        long millis = this.monthCalendar.getTimeInMillis();
        int flags = 52;
        return DateUtils.formatDateRange(this.getContext(), millis, millis, flags);
    }

    /**
     * Forwards a tap only when a listener is set and the day is not past, unless past selection is
     * allowed. isPastDay compares just the day number within this view's month and year, which
     * matches because getDayAt builds days from them.
     */
    private void dispatchDayClick(CalendarData.CalendarDay day) {
        if (this.dayClickListener != null && (this.allowPastSelection || !this.isPastDay(day.day, this.today))) {
            this.dayClickListener.onDayClick(this, day);
        }

    }

    /**
     * Compares this view's year and month with the given day number against the captured time, so
     * the result depends on setMonthParams having set month and year.
     */
    private boolean isToday(int currentDay, Time today) {
        return this.year == today.year && this.month == today.month && currentDay == today.monthDay;
    }

    /**
     * Orders by year, then month, then day number. With the view on the current month and today
     * the 5th, day 4 is past and day 5 is not; any earlier month or year makes every day past.
     */
    private boolean isPastDay(int currentDay, Time today) {
        return this.year < today.year || this.year == today.year && this.month < today.month || this.year == today.year && this.month == today.month && currentDay < today.monthDay;
    }

    /**
     * Lays out the month as a grid: each day's column is cellOffset, advanced per day and wrapped
     * at 7 with a step down of one row. x is the column centre and y the row's centre line;
     * numbers have their baseline a third of the text size below y, and tags sit lower by half the
     * highlight height plus tagMarginDp. Shapes are drawn before their text, so the order of calls
     * in each branch decides what stays visible.
     */
    protected void drawDays(Canvas canvas) {
        // First row centre: half of rowHeight plus the text size, less the gap, below the title;
        // later rows move down by the highlight size plus dpToPx(36), not by rowHeight.
        int y = (this.rowHeight + DEFAULT_SELECTED_DAY_TEXT_SIZE) / 2 - DEFAULT_MONTH_DAY_GAP + TITLE_HEIGHT;
        int w = (this.viewWidth - this.horizontalPadding * 2) / (this.daysInWeek * 2);
        int i = 1;
        int cellOffset = this.getStartOffset();
        int yRel;
        int x;
        // Range mode: booked and unavailable days are merged and sorted so consecutive taken days
        // can be shaded as one band.
        if (this.mode == 1) {
            mergedDays.clear();
            mergedDays.addAll(this.bookedDays);
            mergedDays.addAll(this.unavailableDays);
            Collections.sort(mergedDays);
            // Text sizes are set again on each draw because the mode 0 and mode 2 branches change
            // dayPaint's text size.
            this.grayTagPaint.setTextSize((float)this.getResources().getDimensionPixelSize(R.dimen.text_size_tag));
            this.dayPaint.setTextSize((float)this.getResources().getDimensionPixelSize(R.dimen.text_size_day));
            // Used as a flag, not a coordinate: it turns 1 once a taken cell is drawn in the plain
            // booked style, and from then on every later taken cell in this draw uses that style
            // instead of the nearest-day style.
            int lastX = 0;

            while(i <= this.daysInMonth) {
                yRel = (2 * cellOffset + 1) * w;
                x = this.horizontalPadding + yRel;
                // Colours and typeface are reset for every cell because the blocks below change
                // them for the current cell only.
                this.grayTagPaint.setColor(Color.GRAY);
                this.dayPaint.setColor(this.dayNumberColor);
                this.dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                boolean isPast = false;
                int i1;
                // Past days, unless allowed, get their number in the other-month colour and are
                // skipped by every later block that checks isPast; range shapes and texts may
                // still be drawn over them.
                if (!this.allowPastSelection && this.isPastDay(i, this.today)) {
                    isPast = true;
                    this.dayPaint.setColor(this.otherMonthColor);
                    canvas.drawText(String.format("%d", new Object[]{i}), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
                }

                boolean isBegin = false;
                // The begin cell gets the check-in text only when begin and last are not the same
                // single day. With no last day yet (-1) it gets a shape rounded at both ends,
                // otherwise the shape open to the right.
                if (this.month == this.selectedBeginMonth && this.selectedBeginDay == i && this.selectedBeginYear == this.year && (this.selectedBeginYear != this.selectedLastYear || this.selectedBeginMonth != this.selectedLastMonth || this.selectedBeginDay != this.selectedLastDay)) {
                    isBegin = true;
                    if (this.selectedLastDay != -1) {
                        this.drawBeginHalf(canvas, x, y, this.selectedBgColor);
                    } else {
                        this.drawInRangeBand(canvas, x, y, this.selectedBgColor);
                    }

                    this.dayPaint.setColor(this.selectedTextColor);
                    canvas.drawText(this.getContext().getString(R.string.check_in), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
                }

                boolean isLastDay = false;
                // The last cell gets the shape open to the left and the check-out text, under the
                // same rule that begin and last must differ.
                if (this.month == this.selectedLastMonth && this.selectedLastDay == i && this.selectedLastYear == this.year && (this.selectedBeginYear != this.selectedLastYear || this.selectedBeginMonth != this.selectedLastMonth || this.selectedBeginDay != this.selectedLastDay)) {
                    isLastDay = true;
                    this.drawEndHalf(canvas, x, y, this.selectedBgColor);
                    this.dayPaint.setColor(this.selectedTextColor);
                    canvas.drawText(this.getContext().getString(R.string.check_out), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
                }

                // Interior fill, same-month case: every day strictly between begin and last when
                // both lie in this month and year.
                if (this.selectedLastDay != -1 && this.month == this.selectedBeginMonth && i > this.selectedBeginDay && i < this.selectedLastDay && this.selectedBeginMonth == this.selectedLastMonth && this.year == this.selectedBeginYear) {
                    this.dayPaint.setColor(this.selectedTextColor);
                    this.drawSelectedDay(canvas, x, y);
                    this.grayTagPaint.setColor(Color.WHITE);
                }

                // The next five cases fill ranges that cross months. With begin on the 30th of
                // month 0 and last on the 3rd of month 1 in one year, the month 0 view fills the
                // 31st here and the month 1 view fills the 1st and 2nd in the next case.
                if (this.selectedLastDay != -1 && this.selectedBeginMonth != this.selectedLastMonth && this.month == this.selectedBeginMonth && i > this.selectedBeginDay && this.year == this.selectedBeginYear) {
                    this.dayPaint.setColor(this.selectedTextColor);
                    this.grayTagPaint.setColor(Color.WHITE);
                    this.drawSelectedDay(canvas, x, y);
                }

                // Last month of a cross-month range: every day before the last day.
                if (this.selectedLastDay != -1 && this.selectedBeginMonth != this.selectedLastMonth && this.month == this.selectedLastMonth && i < this.selectedLastDay) {
                    this.dayPaint.setColor(this.selectedTextColor);
                    this.grayTagPaint.setColor(Color.WHITE);
                    this.drawSelectedDay(canvas, x, y);
                }

                // Whole months strictly between the begin and last month when both are in the same
                // year.
                if (this.selectedLastDay != -1 && this.selectedBeginMonth != this.selectedLastMonth && this.month > this.selectedBeginMonth && this.month < this.selectedLastMonth && this.selectedBeginYear == this.selectedLastYear) {
                    this.dayPaint.setColor(this.selectedTextColor);
                    this.grayTagPaint.setColor(Color.WHITE);
                    this.drawSelectedDay(canvas, x, y);
                }

                // Range crossing a year: every month after the begin month in the begin year is
                // filled whole.
                if (this.selectedLastDay != -1 && this.selectedBeginMonth != this.selectedLastMonth && this.month > this.selectedBeginMonth && this.selectedBeginYear != this.selectedLastYear && this.year == this.selectedBeginYear) {
                    this.dayPaint.setColor(this.selectedTextColor);
                    this.grayTagPaint.setColor(Color.WHITE);
                    this.drawSelectedDay(canvas, x, y);
                }

                // Range crossing a year: every month before the last month in the last year is
                // filled whole.
                if (this.selectedLastDay != -1 && this.selectedBeginMonth != this.selectedLastMonth && this.month < this.selectedLastMonth && this.selectedBeginYear != this.selectedLastYear && this.year == this.selectedLastYear) {
                    this.dayPaint.setColor(this.selectedTextColor);
                    this.grayTagPaint.setColor(Color.WHITE);
                    this.drawSelectedDay(canvas, x, y);
                }

                boolean isToday = false;
                // Today shows the today text in place of its number, except on the begin cell
                // where the check-in text is already drawn; the later free-cell block skips the
                // number for today too.
                if (this.hasToday && this.todayDate == i) {
                    isToday = true;
                    if (!isBegin) {
                        canvas.drawText(this.todayText, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
                    }
                }

                boolean isMinDay = false;
                // Only once a begin day exists. Begin and last cells are excluded so their texts
                // keep normal styling; a match makes the free-cell block below draw the number
                // greyed.
                if (this.minDays != null && this.selectedBeginDay != -1) {
                    Iterator minDayIterator = this.minDays.iterator();

                    while(minDayIterator.hasNext()) {
                        CalendarData.CalendarDay minDay = (CalendarData.CalendarDay)minDayIterator.next();
                        Log.d("7777777", "drawMonthNums: " + minDay.toString() + "  isBeginDay:" + isBegin + "  isLastDay:" + isLastDay);
                        if (minDay.year == this.year && minDay.month == this.month && minDay.day == i && !isBegin && !isLastDay) {
                            isMinDay = true;
                            Log.d("77777888", "isInMinDay: " + minDay.toString());
                        }
                    }
                }

                boolean isHaveBooked = false;

                // Checks each merged taken day against this cell; past cells are never shaded as
                // taken.
                for(i1 = 0; i1 < this.mergedDays.size(); ++i1) {
                    CalendarData.CalendarDay value = (CalendarData.CalendarDay)this.mergedDays.get(i1);
                    if (this.year == value.year && this.month == value.month && i == value.day && !isPast) {
                        isHaveBooked = true;
                        // The nearest-day styles apply when nearestDay is set and either no last
                        // day is chosen, the last day number equals the nearest day's, or the last
                        // month equals the nearest day's month; otherwise the plain booked style
                        // is used.
                        if (this.nearestDay != null && (this.selectedLastDay == -1 || this.selectedLastDay == this.nearestDay.day || this.selectedLastMonth == this.nearestDay.month)) {
                            // The plain style is used once lastX is set, or when this cell is the
                            // nearest day and also a minDays entry; every other taken cell before
                            // that gets the nearest-day style.
                            if (lastX != 0 || this.nearestDay.year == this.year && this.nearestDay.month == this.month && i == this.nearestDay.day && isMinDay) {
                                this.drawBookedDay(canvas, y, i, x, isToday, this.mergedDays, i1);
                                lastX = 1;
                            } else {
                                this.drawNearestBookedDay(canvas, y, i, x, isToday, this.mergedDays, i1);
                                // The nearest day's own cell is covered by a rectangle in altPaint
                                // the full cell wide, and its number is drawn again in dark grey
                                // so it reads as selectable.
                                if (this.nearestDay.year == this.year && this.nearestDay.month == this.month && i == this.nearestDay.day) {
                                    RectF rectF = new RectF((float)(x - this.cellWidth / 2), (float)(y - DAY_SELECTED_CIRCLE_SIZE / 2), (float)(this.cellWidth / 2 + x), (float)(DAY_SELECTED_CIRCLE_SIZE / 2 + y));
                                    canvas.drawRect(rectF, this.altPaint);
                                    this.dayPaint.setColor(this.getResources().getColor(R.color.text_grey_333));
                                    canvas.drawText(String.format("%d", new Object[]{i}), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
                                }

                                // When the nearest day is also the chosen last day and this is its
                                // cell, the end shape and check-out text go on top, and the scan
                                // of the merged list stops for this cell.
                                if (this.nearestDay.year == this.selectedLastYear && this.nearestDay.month == this.selectedLastMonth && this.selectedLastDay == this.nearestDay.day && this.nearestDay.year == this.year && this.nearestDay.month == this.month && i == this.nearestDay.day) {
                                    RectF rectF = new RectF((float)(x - this.cellWidth / 2), (float)(y - DAY_SELECTED_CIRCLE_SIZE / 2), (float)(this.cellWidth / 2 + x), (float)(DAY_SELECTED_CIRCLE_SIZE / 2 + y));
                                    canvas.drawRect(rectF, this.altPaint);
                                    this.drawEndHalf(canvas, x, y, this.selectedBgColor);
                                    canvas.drawText(this.getContext().getString(R.string.check_out), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.altPaint);
                                    break;
                                }

                                isHaveBooked = true;
                            }
                        } else {
                            // Without a nearest day in play every taken cell gets the plain booked
                            // style.
                            this.drawBookedDay(canvas, y, i, x, isToday, this.mergedDays, i1);
                        }
                    }
                }

                boolean isNearyLastDayEnable = false;
                // While a begin day is chosen but no last month yet, every cell after nearestDay
                // is marked: later in its month, in a later month of its year, or in a later year.
                // These cells are drawn greyed with their tags in labelPaint.
                if (this.selectedBeginDay != -1 && this.nearestDay != null && this.selectedLastMonth == -1 && (this.nearestDay.year == this.year && this.nearestDay.month == this.month && this.nearestDay.day < i || this.nearestDay.year == this.year && this.nearestDay.month < this.month || this.nearestDay.year < this.year)) {
                    isNearyLastDayEnable = true;
                }

                // Free cells: not taken and not past. Today, begin and last already have texts, so
                // only other cells get their number here.
                if (!isHaveBooked && !isPast) {
                    if (!isToday && !isBegin && !isLastDay) {
                        if (isMinDay || isNearyLastDayEnable) {
                            canvas.drawText(String.format("%d", new Object[]{i}), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.disabledDayPaint);
                        } else {
                            canvas.drawText(String.format("%d", new Object[]{i}), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
                        }
                    }

                    // Labels and tags are drawn only when showLabel is on; the tag colour is set
                    // to dark grey for this cell.
                    if (this.showLabel) {
                        this.grayTagPaint.setColor(this.getResources().getColor(R.color.text_grey_333));
                        boolean hasLabel = false;
                        Iterator labelIterator = this.labelDays.iterator();

                        while(labelIterator.hasNext()) {
                            CalendarData.CalendarDay labelDay = (CalendarData.CalendarDay)labelIterator.next();
                            if (this.year == labelDay.year && this.month == labelDay.month && i == labelDay.day) {
                                hasLabel = true;
                                if (!isHaveBooked && !isMinDay && !isNearyLastDayEnable) {
                                    // A matching label entry's own text replaces the generic tag;
                                    // greyed cells draw it in labelPaint.
                                    canvas.drawText(labelDay.label, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.grayTagPaint);
                                } else {
                                    canvas.drawText(labelDay.label, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.labelPaint);
                                    hasLabel = true;
                                }
                            }
                        }

                        // Without a label entry the generic tag is used. Columns 5 and 6, the last
                        // two of the row counted from weekStart, get the weekend text, or no tag
                        // when weekend is null, while the other columns get newLabel.
                        if (!hasLabel) {
                            if (this.showDateTag) {
                                if (cellOffset != 5 && cellOffset != 6) {
                                    if (!isHaveBooked && !isMinDay && !isNearyLastDayEnable) {
                                        canvas.drawText(this.newLabel, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.grayTagPaint);
                                    } else {
                                        canvas.drawText(this.newLabel, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.labelPaint);
                                    }
                                } else if (this.weekend != null) {
                                    if (!isHaveBooked && !isMinDay && !isNearyLastDayEnable) {
                                        canvas.drawText(this.weekend, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.grayTagPaint);
                                    } else {
                                        canvas.drawText(this.weekend, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.labelPaint);
                                    }
                                }
                            } else if (!isHaveBooked && !isMinDay && !isNearyLastDayEnable) {
                                canvas.drawText(this.newLabel, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.grayTagPaint);
                            } else {
                                canvas.drawText(this.newLabel, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.labelPaint);
                            }
                        }
                    }
                }

                // After the seventh column the next day starts a new row one step lower.
                ++cellOffset;
                if (cellOffset == this.daysInWeek) {
                    cellOffset = 0;
                    y += DAY_SELECTED_CIRCLE_SIZE + NetworkUtil.dpToPx(36.0F);
                }

                ++i;
            }
        } else if (this.mode == 0) {
            // Sorted in place here as well as in setMonthParams, because the list passed to the
            // constructor is kept as given.
            if (this.newSelectedDays != null && this.newSelectedDays.size() > 0) {
                Collections.sort(this.newSelectedDays);
            }

            while(i <= this.daysInMonth) {
                yRel = (2 * cellOffset + 1) * w;
                x = yRel + this.horizontalPadding;
                this.grayTagPaint.setColor(Color.GRAY);
                this.dayPaint.setColor(this.dayNumberColor);
                this.dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                boolean isPast = false;
                boolean drawCheckOut;
                int i1;
                if (!this.allowPastSelection && this.isPastDay(i, this.today)) {
                    isPast = true;
                    this.dayPaint.setColor(this.otherMonthColor);
                    canvas.drawText(String.format("%d", new Object[]{i}), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
                }

                boolean isToday = false;
                // Today's number is drawn in dark grey at the standard size; the free-cell block
                // below skips today so it is not drawn twice.
                if (this.hasToday && this.todayDate == i) {
                    isToday = true;
                    this.dayPaint.setTextSize((float)DEFAULT_SELECTED_DAY_TEXT_SIZE);
                    this.dayPaint.setColor(this.getResources().getColor(R.color.text_grey_333));
                    canvas.drawText(String.format("%d", new Object[]{i}), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
                }

                boolean isHaveSelected = false;
                // Picks the shape by neighbours in the sorted list: chosen days on both sides give
                // a full fill, before only gives the end shape, after only gives the begin shape,
                // neither gives a shape rounded at both ends. For chosen days 3, 4, 5 and 8: 3
                // begins, 4 is filled, 5 ends and 8 stands alone.
                if (this.newSelectedDays != null && !isPast) {
                    i1 = 0;

                    while(true) {
                        if (i1 >= this.newSelectedDays.size()) {
                            break;
                        }

                        CalendarData.CalendarDay value = (CalendarData.CalendarDay)this.newSelectedDays.get(i1);
                        if (this.year == value.year && this.month == value.month && i == value.day) {
                            if (i1 > 0) {
                                CalendarData.CalendarDay preValue = (CalendarData.CalendarDay)this.newSelectedDays.get(i1 - 1);
                                if (this.year == preValue.year && this.month == preValue.month && i - 1 == preValue.day) {
                                    if (i1 + 1 < this.newSelectedDays.size()) {
                                        CalendarData.CalendarDay nextValue = (CalendarData.CalendarDay)this.newSelectedDays.get(i1 + 1);
                                        if (this.year == nextValue.year && this.month == nextValue.month && i + 1 == nextValue.day) {
                                            this.drawSelectedDay(canvas, x, y);
                                        } else {
                                            this.drawEndHalf(canvas, x, y, this.selectedBgColor);
                                        }
                                    } else {
                                        this.drawEndHalf(canvas, x, y, this.selectedBgColor);
                                    }
                                } else if (i1 + 1 < this.newSelectedDays.size()) {
                                    CalendarData.CalendarDay nextValue = (CalendarData.CalendarDay)this.newSelectedDays.get(i1 + 1);
                                    if (this.year == nextValue.year && this.month == nextValue.month && i + 1 == nextValue.day) {
                                        this.drawBeginHalf(canvas, x, y, this.selectedBgColor);
                                    } else {
                                        this.drawInRangeBand(canvas, x, y, this.selectedBgColor);
                                    }
                                } else {
                                    this.drawInRangeBand(canvas, x, y, this.selectedBgColor);
                                }
                            } else if (i1 + 1 < this.newSelectedDays.size()) {
                                CalendarData.CalendarDay nextValue = (CalendarData.CalendarDay)this.newSelectedDays.get(i1 + 1);
                                if (this.year == nextValue.year && this.month == nextValue.month && i + 1 == nextValue.day) {
                                    this.drawBeginHalf(canvas, x, y, this.selectedBgColor);
                                } else {
                                    this.drawInRangeBand(canvas, x, y, this.selectedBgColor);
                                }
                            } else {
                                this.drawInRangeBand(canvas, x, y, this.selectedBgColor);
                            }

                            // The number is drawn in white bold over the shape, and the scan stops
                            // at the first entry for this day.
                            canvas.drawText(String.format("%d", new Object[]{i}), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.altPaint);
                            isHaveSelected = true;
                            break;
                        }

                        ++i1;
                    }
                }

                drawCheckOut = false;

                // Booked days are shaded in the booked style with bookedDays alone as the
                // neighbour list; drawCheckOut only records that the cell is booked, which the
                // later blocks use to skip it.
                for(i1 = 0; i1 < this.bookedDays.size(); ++i1) {
                    CalendarData.CalendarDay value = (CalendarData.CalendarDay)this.bookedDays.get(i1);
                    if (this.year == value.year && this.month == value.month && i == value.day && !isPast) {
                        this.drawBookedDay(canvas, y, i, x, isToday, this.bookedDays, i1);
                        drawCheckOut = true;
                    }
                }

                boolean drawCheckOut1 = false;
                Iterator dayIterator = this.unavailableDays.iterator();

                CalendarData.CalendarDay value;
                // Unavailable days that are not booked get the invalid icon and their number,
                // unless the day is also chosen, in which case the selection drawing stays as it
                // is; drawCheckOut1 records that the cell is unavailable.
                while(dayIterator.hasNext()) {
                    value = (CalendarData.CalendarDay)dayIterator.next();
                    if (this.year == value.year && this.month == value.month && i == value.day && !isPast && !drawCheckOut) {
                        drawCheckOut1 = true;
                        if (!isHaveSelected) {
                            this.drawInvalidIcon(canvas, x, y);
                        }

                        if (!isHaveSelected) {
                            this.dayPaint.setTextSize((float)DEFAULT_SELECTED_DAY_TEXT_SIZE);
                            canvas.drawText(String.format("%d", new Object[]{i}), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
                        }
                    }
                }

                // Cells that are neither booked nor past get their number, except today and chosen
                // days that already have one.
                if (!drawCheckOut && !isPast) {
                    if (!isToday && !isHaveSelected) {
                        this.dayPaint.setTextSize((float)DEFAULT_SELECTED_DAY_TEXT_SIZE);
                        canvas.drawText(String.format("%d", new Object[]{i}), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
                    }

                    boolean isContentLabel = false;
                    dayIterator = this.labelDays.iterator();

                    // Unavailable cells never show label text: isContentLabel stays false for
                    // them, so the fallback below gives them the cannot-rent tag instead.
                    while(dayIterator.hasNext()) {
                        value = (CalendarData.CalendarDay)dayIterator.next();
                        if (this.year == value.year && this.month == value.month && i == value.day) {
                            this.grayTagPaint.setColor(this.getResources().getColor(R.color.text_grey_333));
                            if (!drawCheckOut1) {
                                isContentLabel = true;
                                canvas.drawText(value.label, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.grayTagPaint);
                            }
                        }
                    }

                    if (!isContentLabel) {
                        this.grayTagPaint.setColor(this.getResources().getColor(R.color.text_grey_333));
                        // Unavailable cells always get the cannot-rent tag in unavailablePaint.
                        // Other cells get the weekend text in columns 5 and 6 when weekDateTag is
                        // on and weekend is set, and newLabel elsewhere.
                        if (this.showDateTag) {
                            if (cellOffset != 5 && cellOffset != 6) {
                                if (drawCheckOut1) {
                                    canvas.drawText(this.cannotRentText, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.unavailablePaint);
                                } else {
                                    canvas.drawText(this.newLabel, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.grayTagPaint);
                                }
                            } else if (this.weekend != null) {
                                if (drawCheckOut1) {
                                    canvas.drawText(this.cannotRentText, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.unavailablePaint);
                                } else {
                                    canvas.drawText(this.weekend, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.grayTagPaint);
                                }
                            } else {
                                canvas.drawText(this.newLabel, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.grayTagPaint);
                            }
                        } else if (drawCheckOut1) {
                            canvas.drawText(this.cannotRentText, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.unavailablePaint);
                        } else {
                            canvas.drawText(this.newLabel, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.grayTagPaint);
                        }
                    }
                }

                ++cellOffset;
                if (cellOffset == this.daysInWeek) {
                    cellOffset = 0;
                    y += DAY_SELECTED_CIRCLE_SIZE + NetworkUtil.dpToPx(36.0F);
                }

                ++i;
            }
        } else if (this.mode == 2) {
            mergedDays.clear();
            mergedDays.addAll(this.bookedDays);
            mergedDays.addAll(this.unavailableDays);
            Collections.sort(mergedDays);

            while(i <= this.daysInMonth) {
                yRel = (2 * cellOffset + 1) * w;
                x = yRel + this.horizontalPadding;
                this.grayTagPaint.setColor(Color.GRAY);
                this.dayPaint.setColor(this.dayNumberColor);
                this.dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                boolean isToday = false;
                // Today's text is drawn before the past check; since today is never past, no
                // number is drawn over it, and resetting the text size only affects later cells.
                if (this.hasToday && this.todayDate == i) {
                    isToday = true;
                    canvas.drawText(this.todayText, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
                    this.dayPaint.setTextSize((float)DEFAULT_SELECTED_DAY_TEXT_SIZE);
                }

                boolean isPast = false;
                if (!this.allowPastSelection && this.isPastDay(i, this.today)) {
                    isPast = true;
                    this.dayPaint.setColor(this.otherMonthColor);
                    canvas.drawText(String.format("%d", new Object[]{i}), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
                }

                boolean isHaveBooked = false;

                // Every taken, non-past cell is shaded in the plain booked style, with no
                // nearest-day handling.
                for(int i1 = 0; i1 < mergedDays.size(); ++i1) {
                    CalendarData.CalendarDay value = (CalendarData.CalendarDay)mergedDays.get(i1);
                    if (this.year == value.year && this.month == value.month && i == value.day && !isPast) {
                        this.drawBookedDay(canvas, y, i, x, isToday, mergedDays, i1);
                        isHaveBooked = true;
                    }
                }

                if (!isHaveBooked && !isPast) {
                    if (!isToday) {
                        canvas.drawText(String.format("%d", new Object[]{i}), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
                    }

                    // Label entries win over generic tags; in this mode only free cells get
                    // labels, all drawn in grey.
                    boolean isContentLabel = false;
                    Iterator labelIterator = this.labelDays.iterator();

                    while(labelIterator.hasNext()) {
                        CalendarData.CalendarDay value1 = (CalendarData.CalendarDay)labelIterator.next();
                        if (this.year == value1.year && this.month == value1.month && i == value1.day) {
                            isContentLabel = true;
                            canvas.drawText(value1.label, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.grayTagPaint);
                        }
                    }

                    if (!isContentLabel) {
                        if (this.showDateTag) {
                            if (cellOffset != 5 && cellOffset != 6) {
                                canvas.drawText(this.newLabel, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.grayTagPaint);
                            } else if (this.weekend != null) {
                                canvas.drawText(this.weekend, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.grayTagPaint);
                            }
                        } else {
                            canvas.drawText(this.newLabel, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.grayTagPaint);
                        }
                    }
                }

                ++cellOffset;
                if (cellOffset == this.daysInWeek) {
                    cellOffset = 0;
                    y += DAY_SELECTED_CIRCLE_SIZE + NetworkUtil.dpToPx(36.0F);
                }

                ++i;
            }
        }

        // A separator line across the full width 20 px above the bottom of the measured height,
        // drawn in every mode.
        canvas.drawLine(0.0F, (float)(this.getMeasuredHeight() - 20), (float)this.viewWidth, (float)(this.getMeasuredHeight() - 20), this.linePaint);
    }

    /**
     * Shades one taken cell by its neighbours in the sorted list: taken days on both sides give a
     * full cell, before only gives the end shape, after only gives the begin shape, neither gives
     * a shape rounded at both ends. drawDays does not shade past days, so when past days are not
     * allowed a cell whose previous day is past is treated as starting a run. Then it draws the
     * rented tag and either the today text or the number in grey.
     */
    private void drawBookedDay(Canvas canvas, int y, int day, int x, boolean isToday, List<CalendarData.CalendarDay> bookDays, int index) {
        if (index > 0) {
            CalendarData.CalendarDay valuePre = bookDays.get(index - 1);
            if (this.year == valuePre.year && this.month == valuePre.month && day - 1 == valuePre.day) {
                if (index + 1 < bookDays.size()) {
                    CalendarData.CalendarDay valueNext = bookDays.get(index + 1);
                    if (this.year == valueNext.year && this.month == valueNext.month && day + 1 == valueNext.day) {
                        // Middle of a run whose previous day is past: drawn with the begin shape,
                        // as the run visually starts here.
                        if (!this.allowPastSelection && this.isPastDay(day - 1, this.today)) {
                            this.drawBeginHalf(canvas, x, y, this.noSelectBgColor);
                        } else {
                            this.drawDisabledDay(canvas, x, y);
                        }
                    } else if (!this.allowPastSelection && this.isPastDay(day - 1, this.today)) {
                        this.drawInRangeBand(canvas, x, y, this.noSelectBgColor);
                    } else {
                        this.drawEndHalf(canvas, x, y, this.noSelectBgColor);
                    }
                } else if (!this.allowPastSelection && this.isPastDay(day - 1, this.today)) {
                    this.drawDisabledDay(canvas, x, y);
                } else {
                    this.drawEndHalf(canvas, x, y, this.noSelectBgColor);
                }
            } else if (index + 1 < bookDays.size()) {
                CalendarData.CalendarDay valueNext = bookDays.get(index + 1);
                if (this.year == valueNext.year && this.month == valueNext.month && day + 1 == valueNext.day) {
                    this.drawBeginHalf(canvas, x, y, this.noSelectBgColor);
                } else {
                    this.drawInRangeBand(canvas, x, y, this.noSelectBgColor);
                }
            } else {
                this.drawInRangeBand(canvas, x, y, this.noSelectBgColor);
            }
        } else if (index + 1 < bookDays.size()) {
            CalendarData.CalendarDay valueNext = bookDays.get(index + 1);
            if (this.year == valueNext.year && this.month == valueNext.month && day + 1 == valueNext.day) {
                this.drawBeginHalf(canvas, x, y, this.noSelectBgColor);
            }
        } else {
            // A list with a single entry gets a shape rounded at both ends.
            this.drawInRangeBand(canvas, x, y, this.noSelectBgColor);
        }

        // dayPaint keeps this grey until drawDays resets it at the next cell, so any later text
        // drawn with it for this cell is grey as well.
        this.dayPaint.setColor(this.grayTextColor);
        canvas.drawText(this.rentedText, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.labelPaint);
        if (isToday) {
            canvas.drawText(this.todayText, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
        } else {
            canvas.drawText(String.format("%d", new Object[]{day}), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
        }

    }

    /**
     * Shades a taken cell like drawBookedDay, with one more case: when the previous entry equals
     * nearestDay, this cell starts a new run, since drawDays covers the nearest day's cell with a
     * plain rectangle. nearestDay must be non-null whenever the previous entry is the day before,
     * because equals is called on it.
     */
    private void drawNearestBookedDay(Canvas canvas, int y, int day, int x, boolean isToday, List<CalendarData.CalendarDay> bookDays, int index) {
        if (index > 0) {
            CalendarData.CalendarDay valuePre = bookDays.get(index - 1);
            if (this.year == valuePre.year && this.month == valuePre.month && day - 1 == valuePre.day) {
                if (index + 1 < bookDays.size()) {
                    CalendarData.CalendarDay valueNext = bookDays.get(index + 1);
                    if (this.year == valueNext.year && this.month == valueNext.month && day + 1 == valueNext.day) {
                        if (!this.allowPastSelection && this.isPastDay(day - 1, this.today)) {
                            this.drawBeginHalf(canvas, x, y, this.noSelectBgColor);
                        } else if (this.nearestDay.equals(valuePre)) {
                            this.drawBeginHalf(canvas, x, y, this.noSelectBgColor);
                        } else {
                            this.drawDisabledDay(canvas, x, y);
                        }
                    } else if (!this.allowPastSelection && this.isPastDay(day - 1, this.today)) {
                        this.drawInRangeBand(canvas, x, y, this.noSelectBgColor);
                    } else if (this.nearestDay.equals(valuePre)) {
                        this.drawInRangeBand(canvas, x, y, this.noSelectBgColor);
                    } else {
                        this.drawEndHalf(canvas, x, y, this.noSelectBgColor);
                    }
                } else if (!this.allowPastSelection && this.isPastDay(day - 1, this.today)) {
                    this.drawDisabledDay(canvas, x, y);
                } else if (this.nearestDay.equals(valuePre)) {
                    this.drawInRangeBand(canvas, x, y, this.noSelectBgColor);
                } else {
                    this.drawEndHalf(canvas, x, y, this.noSelectBgColor);
                }
            } else if (index + 1 < bookDays.size()) {
                CalendarData.CalendarDay valueNext = bookDays.get(index + 1);
                if (this.year == valueNext.year && this.month == valueNext.month && day + 1 == valueNext.day) {
                    this.drawBeginHalf(canvas, x, y, this.noSelectBgColor);
                } else {
                    this.drawInRangeBand(canvas, x, y, this.noSelectBgColor);
                }
            } else {
                this.drawInRangeBand(canvas, x, y, this.noSelectBgColor);
            }
        } else if (index + 1 < bookDays.size()) {
            CalendarData.CalendarDay valueNext = bookDays.get(index + 1);
            if (this.year == valueNext.year && this.month == valueNext.month && day + 1 == valueNext.day) {
                this.drawBeginHalf(canvas, x, y, this.noSelectBgColor);
            }
        } else {
            this.drawInRangeBand(canvas, x, y, this.noSelectBgColor);
        }

        // Same tag and number drawing as drawBookedDay; dayPaint stays grey for the rest of the
        // cell.
        this.dayPaint.setColor(this.grayTextColor);
        canvas.drawText(this.rentedText, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.labelPaint);
        if (isToday) {
            canvas.drawText(this.todayText, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
        } else {
            canvas.drawText(String.format("%d", new Object[]{day}), (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3), this.dayPaint);
        }

    }

    /**
     * Maps a touch point to a day: columns split the padded width into seven, and rows are steps
     * of dpToPx(40) plus the highlight size below the title. Day = column - lead cells + 1 + row *
     * 7; with width 700, no padding, x = 250 (column 2), 3 lead cells and row 1 this is 2 - 3 + 1
     * + 7 = 7. Points outside the horizontal padding give null.
     */
    public CalendarData.CalendarDay getDayAt(float x, float y) {
        if (x >= (float)this.horizontalPadding && x <= (float)(this.viewWidth - this.horizontalPadding)) {
            int row = (int)(y - (float)TITLE_HEIGHT) / (NetworkUtil.dpToPx(40.0F) + DAY_SELECTED_CIRCLE_SIZE);
            int day = (int)((x - (float)this.horizontalPadding) * (float)this.daysInWeek / (float)(this.viewWidth - this.horizontalPadding - this.horizontalPadding)) - this.getStartOffset() + 1 + row * this.daysInWeek;
            CalendarData.CalendarDay result = null;
            // Blank lead and trailing cells produce days below 1 or above the month's day count
            // from MessageContract.daysInMonth and give null, as does a month outside 0 to 11.
            if (this.month <= 11 && this.month >= 0 && MessageContract.daysInMonth(this.month, this.year) >= day && day >= 1) {
                result = new CalendarData.CalendarDay(this.year, this.month, day);
                Iterator labelIterator = this.labelDays.iterator();

                // Replace the result with its labelled entry if one exists
                boolean markBeMade;
                CalendarData.CalendarDay value1;
                // When several entries share the date the last one wins. The returned object is
                // then that labelDays entry itself, not a copy, so a listener that changes it
                // changes the shared list.
                for(markBeMade = false; labelIterator.hasNext(); result = value1) {
                    value1 = (CalendarData.CalendarDay)labelIterator.next();
                    if (value1.compareDate(result) == 0) {
                        markBeMade = true;
                    } else {
                        value1 = result;
                    }
                }

                // A day with no label entry carries newLabel to the listener.
                if (!markBeMade) {
                    result.label = this.newLabel;
                }
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * Builds every Paint once from the colours and static sizes. Drawing code later changes colour
     * or size of dayPaint, grayTagPaint and selectedBgPaint per cell, while the others keep these
     * settings.
     */
    protected void initPaints() {
        this.titlePaint = new Paint();
        this.titlePaint.setFakeBoldText(true);
        this.titlePaint.setAntiAlias(true);
        this.titlePaint.setTextSize((float)TAG_TEXT_NUMBER);
        this.titlePaint.setColor(this.titleColor);
        this.titlePaint.setTextAlign(Align.CENTER);
        this.selectedTextPaint = new Paint();
        this.selectedTextPaint.setFakeBoldText(true);
        this.selectedTextPaint.setAntiAlias(true);
        this.selectedTextPaint.setColor(this.selectedTextColor);
        this.selectedTextPaint.setTextAlign(Align.CENTER);
        this.selectedTextPaint.setStyle(Style.FILL);
        this.selectedBgPaint = new Paint();
        this.selectedBgPaint.setFakeBoldText(true);
        this.selectedBgPaint.setAntiAlias(true);
        this.selectedBgPaint.setColor(this.selectedBgColor);
        this.selectedBgPaint.setTextAlign(Align.CENTER);
        this.selectedBgPaint.setStyle(Style.FILL);
        this.noSelectBgPaint = new Paint();
        this.noSelectBgPaint.setFakeBoldText(true);
        this.noSelectBgPaint.setAntiAlias(true);
        this.noSelectBgPaint.setColor(this.noSelectBgColor);
        this.noSelectBgPaint.setTextAlign(Align.CENTER);
        this.noSelectBgPaint.setStyle(Style.FILL);
        // Alpha 128 of 255 makes this fill about half transparent, as with darkGreenPaint below.
        this.noSelectBgPaint.setAlpha(128);
        this.darkGreenPaint = new Paint();
        this.darkGreenPaint.setFakeBoldText(true);
        this.darkGreenPaint.setAntiAlias(true);
        this.darkGreenPaint.setColor(this.darkGreenColor);
        this.darkGreenPaint.setTextAlign(Align.CENTER);
        this.darkGreenPaint.setStyle(Style.FILL);
        this.darkGreenPaint.setAlpha(128);
        // Draws white bold numbers and texts over selection shapes, and fills the plain rectangle
        // over the nearest day's cell.
        this.altPaint = new Paint();
        this.altPaint.setAntiAlias(true);
        this.altPaint.setTextSize((float)DEFAULT_SELECTED_DAY_TEXT_SIZE);
        this.altPaint.setColor(Color.WHITE);
        this.altPaint.setTypeface(Typeface.create(this.fontName, Typeface.NORMAL));
        this.altPaint.setStyle(Style.FILL);
        this.altPaint.setTextAlign(Align.CENTER);
        this.altPaint.setFakeBoldText(true);
        this.linePaint = new Paint(1);
        this.linePaint.setColor(this.getResources().getColor(R.color.line));
        this.disabledDayPaint = new Paint(1);
        this.disabledDayPaint.setColor(this.grayTextColor);
        this.disabledDayPaint.setAntiAlias(true);
        this.disabledDayPaint.setTextSize((float)DEFAULT_SELECTED_DAY);
        this.disabledDayPaint.setStyle(Style.FILL);
        this.disabledDayPaint.setTextAlign(Align.CENTER);
        this.disabledDayPaint.setFakeBoldText(false);
        this.labelPaint = new Paint(1);
        this.labelPaint.setColor(this.grayTextColor);
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setTextSize((float)this.getResources().getDimensionPixelSize(R.dimen.text_size_tag));
        this.labelPaint.setStyle(Style.FILL);
        this.labelPaint.setTextAlign(Align.CENTER);
        this.labelPaint.setFakeBoldText(false);
        this.dayWeekNamePaint = new Paint();
        this.dayWeekNamePaint.setAntiAlias(true);
        this.dayWeekNamePaint.setTextSize((float)DEFAULT_DAY_NUMBER);
        this.dayWeekNamePaint.setColor(this.weekNameColor);
        this.dayWeekNamePaint.setTypeface(Typeface.create(this.fontName, Typeface.NORMAL));
        this.dayWeekNamePaint.setStyle(Style.FILL);
        this.dayWeekNamePaint.setTextAlign(Align.CENTER);
        this.dayWeekNamePaint.setFakeBoldText(true);
        this.dayPaint = new Paint();
        this.dayPaint.setAntiAlias(true);
        this.dayPaint.setTextSize((float)DEFAULT_SELECTED_DAY_TEXT_SIZE);
        this.dayPaint.setStyle(Style.FILL);
        this.dayPaint.setTextAlign(Align.CENTER);
        this.dayPaint.setFakeBoldText(false);
        this.altDayPaint = new Paint();
        this.altDayPaint.setAntiAlias(true);
        this.altDayPaint.setTextSize((float)DEFAULT_SELECTED_DAY_TEXT_SIZE);
        this.altDayPaint.setStyle(Style.FILL);
        this.altDayPaint.setTextAlign(Align.CENTER);
        this.altDayPaint.setFakeBoldText(false);
        this.unavailablePaint = new Paint();
        this.unavailablePaint.setAntiAlias(true);
        this.unavailablePaint.setTextSize((float)this.getResources().getDimensionPixelSize(R.dimen.text_size_tag));
        this.unavailablePaint.setColor(this.getResources().getColor(R.color.text_828488));
        this.unavailablePaint.setStyle(Style.FILL);
        this.unavailablePaint.setTextAlign(Align.CENTER);
        this.unavailablePaint.setFakeBoldText(false);
        this.grayTagPaint = new Paint();
        this.grayTagPaint.setAntiAlias(true);
        this.grayTagPaint.setColor(-7829368);
        this.grayTagPaint.setTextSize((float)MINI_DAY_NUMBER_TEXT_SIZE);
        this.grayTagPaint.setStyle(Style.FILL);
        this.grayTagPaint.setTextAlign(Align.CENTER);
        this.grayTagPaint.setFakeBoldText(false);
        this.grayPaint = new Paint();
        this.grayPaint.setAntiAlias(true);
        this.grayPaint.setColor(-7829368);
        this.grayPaint.setTextSize((float)this.getResources().getDimensionPixelSize(R.dimen.text_size_tag));
        this.grayPaint.setStyle(Style.FILL);
        this.grayPaint.setTextAlign(Align.CENTER);
        this.grayPaint.setFakeBoldText(false);
    }

    /**
     * Draws title, then weekday names only when showHeaderDateName is false (the attribute
     * defaults to true), then the grid, which uses default values until setMonthParams has run.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        this.drawTitle(canvas);
        if (!this.showHeaderDateName) {
            this.drawWeekNames(canvas);
        }

        this.drawDays(canvas);
    }

    /**
     * Takes the width from the spec as given and computes the height from the row count: title
     * plus numRows times (dpToPx(40) + highlight size), the same row step getDayAt uses. With a
     * 100 px title, 6 rows and a 150 px step, the height is 1000 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int calendarHeight = NetworkUtil.dpToPx(40.0F) + DAY_SELECTED_CIRCLE_SIZE;
        int calendarLayoutHeight = TITLE_HEIGHT + this.numRows * calendarHeight;
        this.setMeasuredDimension(width, calendarLayoutHeight);
    }

    /**
     * cellWidth is the width divided by 7 with integer division, 154 for a 1080 px width; every
     * shape uses halves or quarters of it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = w;
        this.cellWidth = this.viewWidth / 7;
    }

    /**
     * Only a finger-up event (ACTION_UP) resolves a day. The method returns true for
     * every event, including the down event. The framework only delivers the later up event to a
     * view that consumed the down, so returning false here would stop clicks from arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CalendarData.CalendarDay clickedDay = this.getDayAt(event.getX(), event.getY());
            // Taps outside the grid give null, and mode 2 ignores taps entirely.
            if (clickedDay != null && this.mode != 2) {
                if (this.mode == 1) {
                    // In mode 1 the booked and unavailable check applies when rangeFromType is 0,
                    // or when a nearest day is set and the tap is on another day; a tap on the
                    // nearest day itself passes even if it is taken.
                    if (this.rangeFromType == 0 || this.nearestDay != null && clickedDay.compareDate(this.nearestDay) != 0) {
                        for (CalendarData.CalendarDay value : this.bookedDays) {
                            if (clickedDay.year == value.year && clickedDay.month == value.month && clickedDay.day == value.day) {
                                ToastUtil.showToast(this.getContext(), R.string.date_already_make);
                                return true;
                            }
                        }

                        for (CalendarData.CalendarDay value : this.unavailableDays) {
                            if (clickedDay.year == value.year && clickedDay.month == value.month && clickedDay.day == value.day) {
                                ToastUtil.showToast(this.getContext(), R.string.date_already_make);
                                return true;
                            }
                        }
                    }
                } else if (this.mode == 0) {
                    // Mode 0 silently ignores booked days but still passes unavailable days on to
                    // the listener.
                    for (CalendarData.CalendarDay value : this.bookedDays) {
                        if (clickedDay.year == value.year && clickedDay.month == value.month && clickedDay.day == value.day) {
                            return true;
                        }
                    }
                }

                LogHelper.NoOpLogger.info("calender555555", "点击了：" + clickedDay.toString());
                // Past days are filtered inside dispatchDayClick, after the mode checks above.
                this.dispatchDayClick(clickedDay);
            }
        }

        return true;
    }

    /**
     * Back to six rows; requestLayout makes onMeasure run again with the new count.
     */
    public void resetRows() {
        this.numRows = 6;
        this.requestLayout();
    }

    /**
     * Applies a month and its selection state. Only month and year are required; every other key
     * is optional and leaves the current value when missing. Values are cast directly, so a value
     * of another type throws ClassCastException and a null Integer throws on unboxing. The map is
     * also stored as the view's tag. The call neither redraws nor relayouts the view.
     */
    public void setMonthParams(HashMap<String, Object> params) {
        if (!params.containsKey("month") || !params.containsKey("year")) {
            throw new InvalidParameterException("You must specify month and year for this view");
        } else {
            this.setTag(params);
            if (params.containsKey("height")) {
                // Values below MIN_HEIGHT (10) are raised to it; this value only shifts the first
                // row's centre line in drawDays.
                this.rowHeight = (Integer)params.get("height");
                if (this.rowHeight < MIN_HEIGHT) {
                    this.rowHeight = MIN_HEIGHT;
                }
            }

            if (params.containsKey("selected_begin_day")) {
                this.selectedBeginDay = (Integer)params.get("selected_begin_day");
            }

            if (params.containsKey("selected_last_day")) {
                this.selectedLastDay = (Integer)params.get("selected_last_day");
            }

            if (params.containsKey("selected_begin_month")) {
                this.selectedBeginMonth = (Integer)params.get("selected_begin_month");
            }

            if (params.containsKey("selected_last_month")) {
                this.selectedLastMonth = (Integer)params.get("selected_last_month");
            }

            if (params.containsKey("selected_begin_year")) {
                this.selectedBeginYear = (Integer)params.get("selected_begin_year");
            }

            if (params.containsKey("selected_last_year")) {
                this.selectedLastYear = (Integer)params.get("selected_last_year");
            }

            if (params.containsKey("selected_days")) {
                // This key fills unavailableDays, not the selection.
                this.unavailableDays = (List)params.get("selected_days");
            }

            if (params.containsKey("new_selected_days")) {
                // The caller's list is sorted in place, not copied.
                this.newSelectedDays = (List)params.get("new_selected_days");
                if (this.newSelectedDays != null && this.newSelectedDays.size() > 0) {
                    Collections.sort(this.newSelectedDays);
                }
            }

            if (params.containsKey("minidays")) {
                // Replaces minDays directly, without the clearing that setMinDays does.
                this.minDays = (List)params.get("minidays");
            }

            // These two keys have no constants, so callers must use the literal strings.
            if (params.containsKey("mNearestDay")) {
                this.nearestDay = (CalendarData.CalendarDay)params.get("mNearestDay");
            }

            if (params.containsKey("rangeFromType")) {
                this.rangeFromType = (Integer)params.get("rangeFromType");
            }

            // month and year are stored before the loop below because isToday and isPastDay read
            // them.
            this.month = (Integer)params.get("month");
            this.year = (Integer)params.get("year");
            // Cleared first so a view reused for another month does not keep the earlier month's
            // today marker.
            this.hasToday = false;
            this.todayDate = -1;
            // All three fields are set before get(7), so the calendar recomputes once with day 1
            // of the target month and DAY_OF_WEEK gives that day's weekday, 1 for Sunday to 7 for
            // Saturday.
            this.monthCalendar.set(2, this.month);
            this.monthCalendar.set(1, this.year);
            this.monthCalendar.set(5, 1);
            this.firstDayOffset = this.monthCalendar.get(7);
            if (params.containsKey("week_start")) {
                this.weekStart = (Integer)params.get("week_start");
            } else {
                // Without a week_start value, the first column is the calendar's first day of week
                // for its locale.
                this.weekStart = this.monthCalendar.getFirstDayOfWeek();
            }

            // Sets the loop bound here and the number of cells drawDays walks.
            this.daysInMonth = MessageContract.daysInMonth(this.month, this.year);

            for(int i = 0; i < this.daysInMonth; ++i) {
                int day = i + 1;
                if (this.isToday(day, this.today)) {
                    this.hasToday = true;
                    this.todayDate = day;
                }

                // Overwritten for every day, so after the loop it holds only the past check for
                // the month's last day.
                this.lastDayPassed = this.isPastDay(day, this.today);
            }

            // Recomputed from the new offset and day count; onMeasure uses it at the next layout
            // pass.
            this.numRows = this.countWeekRows();
        }
    }

    public void setOnDayClickListener(CalendarSelection.OnDayClickListener listener) {
        this.dayClickListener = listener;
    }

    /**
     * Full highlight for a cell inside a run: with useRoundSelection true it is a square-cornered
     * rectangle the full cell wide and highlight size tall, otherwise a circle whose radius is
     * half the cell width. When labels are on, newLabel is also drawn below in the
     * half-transparent noSelectBgPaint.
     */
    private void drawSelectedDay(Canvas canvas, int x, int y) {
        this.selectedBgPaint.setColor(this.selectedBgColor);
        if (this.useRoundSelection) {
            RectF rectF = new RectF((float)(x - this.cellWidth / 2), (float)(y - DAY_SELECTED_CIRCLE_SIZE / 2), (float)(this.cellWidth / 2 + x), (float)(DAY_SELECTED_CIRCLE_SIZE / 2 + y));
            canvas.drawRoundRect(rectF, 0.0F, 0.0F, this.selectedBgPaint);
        } else {
            canvas.drawCircle((float)x, (float)y, (float)(this.cellWidth / 2), this.selectedBgPaint);
        }

        this.grayTagPaint.setColor(this.getResources().getColor(R.color.text_grey_333));
        if (this.showLabel) {
            canvas.drawText(this.newLabel, (float)x, (float)(y + DEFAULT_SELECTED_DAY_TEXT_SIZE / 3 + DAY_SELECTED_CIRCLE_SIZE / 2 + NetworkUtil.dpToPx((float)this.tagMarginDp)), this.noSelectBgPaint);
        }

    }

    // Left half-circle joined to a bar reaching the right edge of the cell: start of a run
    private void drawBeginHalf(Canvas canvas, int x, int y, int color) {
        // The arc box is the left half of the cell; with Android's clockwise angles, starting at
        // 90° and sweeping 180° covers its left side. The bar starts a quarter cell plus 1 px left
        // of centre, overlapping the arc so no gap shows between them.
        this.selectedBgPaint.setColor(color);
        RectF rectF1 = new RectF((float)(x - this.cellWidth / 2), (float)(y - DAY_SELECTED_CIRCLE_SIZE / 2), (float)x, (float)(DAY_SELECTED_CIRCLE_SIZE / 2 + y));
        canvas.drawArc(rectF1, 90.0F, 180.0F, true, this.selectedBgPaint);
        RectF rectF2 = new RectF((float)(x - this.cellWidth / 4 - 1), (float)(y - DAY_SELECTED_CIRCLE_SIZE / 2), (float)(this.cellWidth / 2 + x), (float)(DAY_SELECTED_CIRCLE_SIZE / 2 + y));
        canvas.drawRoundRect(rectF2, 0.0F, 0.0F, this.selectedBgPaint);
    }

    // Bar from the left edge of the cell ending in a right half-circle: end of a run
    private void drawEndHalf(Canvas canvas, int x, int y, int color) {
        // Sweeping -184° from 92° draws slightly more than half an ellipse in the right half of
        // the cell, so its edges overlap the bar that reaches a quarter cell right of centre.
        this.selectedBgPaint.setColor(color);
        RectF rectF2 = new RectF((float)(x - this.cellWidth / 2), (float)(y - DAY_SELECTED_CIRCLE_SIZE / 2), (float)(this.cellWidth / 4 + x), (float)(DAY_SELECTED_CIRCLE_SIZE / 2 + y));
        canvas.drawRoundRect(rectF2, 0.0F, 0.0F, this.selectedBgPaint);
        RectF rectF1 = new RectF((float)x, (float)(y - DAY_SELECTED_CIRCLE_SIZE / 2), (float)(this.cellWidth / 2 + x), (float)(DAY_SELECTED_CIRCLE_SIZE / 2 + y));
        canvas.drawArc(rectF1, 92.0F, -184.0F, true, this.selectedBgPaint);
    }

    // Rounded pill on both sides: a single, isolated day
    private void drawInRangeBand(Canvas canvas, int x, int y, int color) {
        // Two half arcs in the left and right halves of the cell plus a bar a quarter cell on each
        // side of centre, each 1 px wider, give a shape rounded at both ends. Mode 1 also uses it
        // for a begin day while no last day is chosen.
        this.selectedBgPaint.setColor(color);
        RectF rectF1 = new RectF((float)(x - this.cellWidth / 2), (float)(y - DAY_SELECTED_CIRCLE_SIZE / 2), (float)x, (float)(DAY_SELECTED_CIRCLE_SIZE / 2 + y));
        canvas.drawArc(rectF1, 90.0F, 180.0F, true, this.selectedBgPaint);
        RectF rectF2 = new RectF((float)(x - this.cellWidth / 4 - 1), (float)(y - DAY_SELECTED_CIRCLE_SIZE / 2), (float)(this.cellWidth / 4 + x + 1), (float)(DAY_SELECTED_CIRCLE_SIZE / 2 + y));
        canvas.drawRoundRect(rectF2, 0.0F, 0.0F, this.selectedBgPaint);
        RectF rectF11 = new RectF((float)x, (float)(y - DAY_SELECTED_CIRCLE_SIZE / 2), (float)(this.cellWidth / 2 + x), (float)(DAY_SELECTED_CIRCLE_SIZE / 2 + y));
        canvas.drawArc(rectF11, 90.0F, -180.0F, true, this.selectedBgPaint);
    }

    /**
     * Same shape rules as drawSelectedDay, but the colour always comes from the noSelect_day_bg
     * resource rather than the styled attribute kept in noSelectBgColor; selectedBgPaint keeps
     * this colour until the next shape call sets its own.
     */
    private void drawDisabledDay(Canvas canvas, int x, int y) {
        this.selectedBgPaint.setColor(this.getResources().getColor(R.color.noSelect_day_bg));
        if (this.useRoundSelection) {
            RectF rectF = new RectF((float)(x - this.cellWidth / 2), (float)(y - DAY_SELECTED_CIRCLE_SIZE / 2), (float)(this.cellWidth / 2 + x), (float)(DAY_SELECTED_CIRCLE_SIZE / 2 + y));
            canvas.drawRoundRect(rectF, 0.0F, 0.0F, this.selectedBgPaint);
        } else {
            canvas.drawCircle((float)x, (float)y, (float)(this.cellWidth / 2), this.selectedBgPaint);
        }
    }

    /**
     * Decodes the invalid bitmap from resources on each call and scales it into a square reaching
     * dpToPx(15) from the cell centre in each direction.
     */
    private void drawInvalidIcon(Canvas canvas, int x, int y) {
        RectF rectF = new RectF((float)(x - NetworkUtil.dpToPx(15.0F)), (float)(y - NetworkUtil.dpToPx(15.0F)), (float)(NetworkUtil.dpToPx(15.0F) + x), (float)(NetworkUtil.dpToPx(15.0F) + y));
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.invalid);
        canvas.drawBitmap(bitmap, (Rect)null, rectF, this.disabledDayPaint);
    }

    /**
     * Receives only taps that passed the mode, booked and past-day checks; day is a new object, or
     * the matching labelDays entry when its date has a label.
     */
    public interface OnDayClickListener {
        void onDayClick(CalendarSelection view, CalendarData.CalendarDay day);
    }
}
