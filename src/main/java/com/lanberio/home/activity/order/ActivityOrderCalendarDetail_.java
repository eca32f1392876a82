/*
 * Adds to ActivityOrderCalendarDetail the intent-extra reading, view binding and thread switching
 * that the parent's members rely on. In init_, before the parent's onCreate runs, the extras are
 * copied into the parent's fields. Setting the content view then fires onViewChanged, which looks
 * up the views, attaches the two click listeners and calls setupViews. fetchDayInfo hands a task
 * to BackgroundExecutor. onDayInfoLoaded posts a runnable to a main-looper handler, so the
 * parent's versions run off the UI thread and on it, respectively.
 */
package com.lanberio.home.activity.order;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.common.calendar.CalendarData;
import com.lanberio.home.common.calendar.DayPickerView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityOrderCalendarDetail_
    extends ActivityOrderCalendarDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys for the extras that initDates reads. Each one is optional, and a missing key leaves the
     * matching parent field at whatever value it already had.
     */
    public final static String START_DATE_TAG_EXTRA = "startDateTag";
    public final static String END_DATE_TAG_EXTRA = "endDateTag";
    public final static String START_DATE_STR_EXTRA = "startDateStr";
    public final static String END_DATE_STR_EXTRA = "endDateStr";
    public final static String RANGE_FROM_TYPE_EXTRA = "rangeFromType";
    public final static String SELECTED_DAYS_EXTRA = "selectedDays";
    public final static String HOUSE_ID_EXTRA = "houseId";
    public final static String SINGLE_PRICE_EXTRA = "singlePrice";
    public final static String MIN_NIGHTS_EXTRA = "minNights";
    /**
     * Collects this activity's view-changed listeners. It serves as the global notifier only while
     * onCreate runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread no matter which
     * thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that init_ registers its listener there. The
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which notifies listeners, so onViewChanged runs as soon
        // as the layout is in place.
        setContentView(R.layout.activity_order_calendar_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initDates();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant fires the notifier only after the parent call, because
        // onViewChanged needs the views to exist for findViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below ECLAIR is a first, non-repeated back press turned into
        // onBackPressed. In every case the key is still passed on to the parent.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks that id. Only the two click targets are
        // checked before use.
        rangeModeIcon = ((ImageView) hasViews.findViewById(R.id.image_line1));
        defaultModeIcon = ((ImageView) hasViews.findViewById(R.id.image_line));
        checkOutDateView = ((TextView) hasViews.findViewById(R.id.tv_date_end));
        dayPicker = ((DayPickerView) hasViews.findViewById(R.id.dayPickerView));
        checkInDateView = ((TextView) hasViews.findViewById(R.id.tv_date_begin));
        View view_end = hasViews.findViewById(R.id.end);
        if (view_end!= null) {
            view_end.setOnClickListener(new CalendarDetailRangeClickListener(this));
        }
        View view_start = hasViews.findViewById(R.id.start);
        if (view_start!= null) {
            view_start.setOnClickListener(new CalendarDetailSingleClickListener(this));
        }
        // Called last so that setupViews sees every field assigned above.
        setupViews();
    }

    private void initDates() {
        // With no extras at all, every field keeps its default value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey(RANGE_FROM_TYPE_EXTRA)) {
            selectType = extras_.getInt(RANGE_FROM_TYPE_EXTRA);
        }
        if (extras_.containsKey(END_DATE_STR_EXTRA)) {
            checkOutDate = extras_.getString(END_DATE_STR_EXTRA);
        }
        if (extras_.containsKey(START_DATE_STR_EXTRA)) {
            checkInDate = extras_.getString(START_DATE_STR_EXTRA);
        }
        if (extras_.containsKey(END_DATE_TAG_EXTRA)) {
            checkOutTag = extras_.getString(END_DATE_TAG_EXTRA);
        }
        if (extras_.containsKey(START_DATE_TAG_EXTRA)) {
            checkInTag = extras_.getString(START_DATE_TAG_EXTRA);
        }
        if (extras_.containsKey(SELECTED_DAYS_EXTRA)) {
            // The list arrives as a Serializable and is cast back without a check, so a stored
            // value of another type fails here with a ClassCastException.
            selectedDays = ((List<CalendarData.CalendarDay> ) extras_.getSerializable(SELECTED_DAYS_EXTRA));
        }
        if (extras_.containsKey(HOUSE_ID_EXTRA)) {
            houseId = extras_.getInt(HOUSE_ID_EXTRA);
        }
        if (extras_.containsKey(MIN_NIGHTS_EXTRA)) {
            // The min-nights extra is stored in maxDays.
            maxDays = extras_.getInt(MIN_NIGHTS_EXTRA);
        }
        if (extras_.containsKey(SINGLE_PRICE_EXTRA)) {
            price = extras_.getInt(SINGLE_PRICE_EXTRA);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent re-reads the extras and overwrites only the fields whose keys it
        // carries.
        initDates();
    }

    @Override
    public void onDayInfoLoaded(boolean invalidOk, boolean priceOk, HouseApi invalidDays, HouseApi priceDays) {
        // May be called from a background thread. The runnable carries all four results to the UI
        // thread through handler_.
        handler_.post(new DetailRefreshRunnable(this, invalidOk, priceOk, invalidDays, priceDays));
    }

    @Override
    public void fetchDayInfo() {
        // Returns at once, because the load runs on BackgroundExecutor's threads.
        BackgroundExecutor.execute(new DetailLoadTask(this, "", 0, ""));
    }

    /**
     * startForResult starts from a support fragment if one is set, else from a framework fragment,
     * else from the context given to the constructor. Whichever one starts the activity receives
     * its result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityOrderCalendarDetail_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityOrderCalendarDetail_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

    // Bridges the posted task classes call: each runs the parent method, so a task never
    // re-enters the override that posted it.
    static void superFetchDayInfo(ActivityOrderCalendarDetail_ activity) {
        activity.superFetchDayInfo();
    }

    private void superFetchDayInfo() {
        super.fetchDayInfo();
    }

    static void superOnDayInfoLoaded(ActivityOrderCalendarDetail_ activity, boolean invalidOk, boolean priceOk, HouseApi invalidDays, HouseApi priceDays) {
        activity.superOnDayInfoLoaded(invalidOk, priceOk, invalidDays, priceDays);
    }

    private void superOnDayInfoLoaded(boolean invalidOk, boolean priceOk, HouseApi invalidDays, HouseApi priceDays) {
        super.onDayInfoLoaded(invalidOk, priceOk, invalidDays, priceDays);
    }

}
