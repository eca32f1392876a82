/*
 * Adds to ActivityOrderCalendarSetNoSelected the intent-extra reading, view binding and thread
 * switching its annotated methods rely on. The houseId extra is copied before the parent's
 * onCreate runs. Setting the content view then triggers onViewChanged, which binds every view
 * field, attaches three click listeners and finally runs initCalendar. The parent's three
 * background methods are overridden to submit tasks to BackgroundExecutor. Its two result methods
 * are overridden to post runnables on a main-looper handler, and those tasks and runnables reach
 * the parent's code through the bridges at the end.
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
import android.widget.LinearLayout;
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

public final class ActivityOrderCalendarSetNoSelected_
    extends ActivityOrderCalendarSetNoSelected
    implements HasViews, OnViewChangedListener
{

    /**
     * Only houseId is read from the intent. The other fields get their values from the load.
     */
    public final static String HOUSE_ID_EXTRA = "houseId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * A main-looper handler, so results from background tasks are applied on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is global only while init_ and the parent's onCreate run. The
        // old notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes to this class's setContentView(int), which runs the parent's showLayout path and
        // then notifies listeners, leading to onViewChanged.
        setContentView(R.layout.activity_order_calendar_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent call ensures the views exist when onViewChanged looks them
        // up.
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
        // Below ECLAIR, a first back press becomes onBackPressed. The key still reaches the parent
        // either way.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null. Only the setup view, the cancel
        // view and tenantableText are checked before listeners are attached.
        selectDateLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_select_date));
        houseCompactLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_item_house_compact));
        setupLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_setup));
        lockIcon = ((ImageView) hasViews.findViewById(R.id.iv_lock));
        dayPrice = ((TextView) hasViews.findViewById(R.id.tv_house_day_price));
        tenantableText = ((TextView) hasViews.findViewById(R.id.tv_tenantable));
        houseImage = ((ImageView) hasViews.findViewById(R.id.iv_house_image));
        dayPicker = ((DayPickerView) hasViews.findViewById(R.id.dayPickerView));
        houseName = ((TextView) hasViews.findViewById(R.id.tv_house_name));
        divider = ((ImageView) hasViews.findViewById(R.id.iv_divider));
        houseDesc = ((TextView) hasViews.findViewById(R.id.tv_house_desc));
        View tv_calendar_setup = hasViews.findViewById(R.id.tv_calendar_setup);
        if (tv_calendar_setup!= null) {
            tv_calendar_setup.setOnClickListener(new SetConfirmClickListener(this));
        }
        View tv_calendar_cancel = hasViews.findViewById(R.id.tv_calendar_cancel);
        if (tv_calendar_cancel!= null) {
            tv_calendar_cancel.setOnClickListener(new SetResetClickListener(this));
        }
        if (tenantableText!= null) {
            // tenantableText also serves as a click target, with SetClearClickListener.
            tenantableText.setOnClickListener(new SetClearClickListener(this));
        }
        // Runs last because initCalendar uses dayPicker, houseCompactLayout, divider and
        // selectDateLayout, all bound above.
        initCalendar();
    }
    private void initExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras, houseId keeps its field default of 0.
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey(HOUSE_ID_EXTRA)) {
            houseId = extras_.getInt(HOUSE_ID_EXTRA);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent updates houseId only when it carries the key. Nothing is reloaded
        // here.
        initExtras();
    }

    @Override
    public void onSetResult(boolean invalidRes, boolean priceRes) {
        // Called from background tasks. The runnable carries both result flags to the UI thread.
        handler_.post(new SetRefreshRunnable(this, invalidRes, priceRes));
    }

    @Override
    public void onDataLoaded(boolean invalidRes, boolean priceRes, HouseApi invalidDays, HouseApi priceDays) {
        // The two HouseApi results travel with the runnable, and the parent's handler reads them
        // on the UI thread.
        handler_.post(new SetUpdateRunnable(this, invalidRes, priceRes, invalidDays, priceDays));
    }

    @Override
    public void savePriceInBackground(int price, List<CalendarData.CalendarDay> days) {
        // Returns immediately. The price and the day list are handed to the task for the save.
        BackgroundExecutor.execute(new SetLoadTask(this, "", 0, "", price, days));
    }

    @Override
    public void loadInBackground() {
        // Called from onResume and onReTry, so each of those submits a new task.
        BackgroundExecutor.execute(new SetInitTask(this, "", 0, ""));
    }

    @Override
    public void saveInvalidDaysInBackground() {
        // Takes no arguments because the parent's save reads the invalidDays field when the task
        // runs.
        BackgroundExecutor.execute(new SetSyncTask(this, "", 0, ""));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityOrderCalendarSetNoSelected_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityOrderCalendarSetNoSelected_.class);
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
    static void superLoadInBackground(ActivityOrderCalendarSetNoSelected_ activity) {
        activity.superLoadInBackground();
    }

    private void superLoadInBackground() {
        super.loadInBackground();
    }

    static void superOnDataLoaded(ActivityOrderCalendarSetNoSelected_ activity, boolean invalidRes, boolean priceRes, HouseApi invalidDays, HouseApi priceDays) {
        activity.superOnDataLoaded(invalidRes, priceRes, invalidDays, priceDays);
    }

    private void superOnDataLoaded(boolean invalidRes, boolean priceRes, HouseApi invalidDays, HouseApi priceDays) {
        super.onDataLoaded(invalidRes, priceRes, invalidDays, priceDays);
    }

    static void superOnSetResult(ActivityOrderCalendarSetNoSelected_ activity, boolean invalidRes, boolean priceRes) {
        activity.superOnSetResult(invalidRes, priceRes);
    }

    private void superOnSetResult(boolean invalidRes, boolean priceRes) {
        super.onSetResult(invalidRes, priceRes);
    }

    static void superSaveInvalidDaysInBackground(ActivityOrderCalendarSetNoSelected_ activity) {
        activity.superSaveInvalidDaysInBackground();
    }

    private void superSaveInvalidDaysInBackground() {
        super.saveInvalidDaysInBackground();
    }

    static void superSavePriceInBackground(ActivityOrderCalendarSetNoSelected_ activity, int price, List<CalendarData.CalendarDay> days) {
        activity.superSavePriceInBackground(price, days);
    }

    private void superSavePriceInBackground(int price, List<CalendarData.CalendarDay> days) {
        super.savePriceInBackground(price, days);
    }

}
