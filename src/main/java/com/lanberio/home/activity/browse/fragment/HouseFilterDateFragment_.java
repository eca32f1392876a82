/*
 * Subclass of HouseFilterDateFragment that does the wiring its base class's annotations ask for.
 * It inflates the layout, binds each view field by id, hooks clicks up to the base handlers, and
 * then calls setupCalendar. It also overrides loadCalendarData to run on a BackgroundExecutor
 * thread and applyCalendarResult to post to the main looper, each ending in a private super$
 * helper that calls the base body. The base loadCalendarData calls applyCalendarResult virtually,
 * so a background load's result always returns through the posting override onto the UI thread.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.common.calendar.DayPickerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseFilterDateFragment_ extends HouseFilterDateFragment implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate. onViewCreated notifies them so the views
     * get bound.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Tied to the main looper so that posted results run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in only around onCreate, so that registerNotifier
        // registers this fragment with it. The previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups at those times return null
        // instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the layout itself when the superclass returns no view. Passing
        // false keeps the container for layout params only, without attaching to it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_house_filter_date, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base shuts its executor down, so findViewById returns null from then
        // on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds views and then runs setupCalendar, so the calendar
        // is set up each time a view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id. A view missing from the layout leaves its field null.
        llSelectDateEnd = ((LinearLayout) hasViews.findViewById(R.id.ll_select_date_end));
        tvDateEnd = ((TextView) hasViews.findViewById(R.id.tv_date_end));
        llSelectDateStart = ((LinearLayout) hasViews.findViewById(R.id.ll_select_date_start));
        dayPickerView = ((DayPickerView) hasViews.findViewById(R.id.dayPickerView));
        imageLine1 = ((ImageView) hasViews.findViewById(R.id.image_line1));
        tvDateBegin = ((TextView) hasViews.findViewById(R.id.tv_date_begin));
        confirmTv = ((TextView) hasViews.findViewById(R.id.confirmTv));
        dateClose = ((TextView) hasViews.findViewById(R.id.date_close));
        llOther = ((LinearLayout) hasViews.findViewById(R.id.ll_other));
        llSelectDate = ((LinearLayout) hasViews.findViewById(R.id.ll_select_date));
        imageLine = ((ImageView) hasViews.findViewById(R.id.image_line));
        
        // Click wiring: start row to onStartTabClick, end row to onEndTabClick, cancelTv to
        // onClearAllClick, ll_other to onNoopClick, date_close to onCloseClick, confirmTv to
        // onConfirmClick. Any view missing from the layout is skipped.
        if (llSelectDateStart!= null) {
            llSelectDateStart.setOnClickListener(new HouseFilterDateFragment_.DateFilterResetClickListener(this));
        }
        if (llSelectDateEnd != null) {
            llSelectDateEnd.setOnClickListener(new HouseFilterDateFragment_.DateFilterSubmitClickListener(this));
        }
        View view_cancel = hasViews.findViewById(R.id.cancelTv);
        if (view_cancel != null){
            view_cancel.setOnClickListener(new HouseFilterDateFragment_.DateFilterCancelClickListener(this));
        }
        if (llOther != null) {
            llOther.setOnClickListener(new HouseFilterDateFragment_.DateFilterCheckInClickListener(this));
        }
        if (dateClose != null){
            dateClose.setOnClickListener(new HouseFilterDateFragment_.DateFilterCheckOutClickListener(this));
        }
        if (confirmTv != null){
            confirmTv.setOnClickListener(new HouseFilterDateFragment_.DateFilterConfirmClickListener(this));
        }
        // Runs last so that setupCalendar sees every bound field and listener.
        setupCalendar();
    }

    @Override
    public void applyCalendarResult(boolean success, HouseApi houseApi) {
        // Posts rather than calling directly, because the base loadCalendarData calls this from a
        // background thread and the method touches views.
        Runnable r = new DateFilterResultRunnable(this, success, houseApi);
        handler_.post(r);
    }

    @Override
    public void loadCalendarData() {
        // Queues the base loadCalendarData body on BackgroundExecutor with no delay.
        BackgroundExecutor.Task r = new DateFilterExecutorTask(this, "", 0, "");
        BackgroundExecutor.execute(r);
    }

    /**
     * Private helpers let the nested static classes reach the base bodies. Calling the public
     * methods instead would hit these overrides again and keep re-dispatching.
     */
    private void super$loadCalendarData() {
        super.loadCalendarData();
    }

    private void super$applyCalendarResult(boolean success, HouseApi houseApi) {
        super.applyCalendarResult(success, houseApi);
    }

    /**
     * Holds the fragment and forwards each click to onConfirmClick.
     */
    public static class DateFilterConfirmClickListener
            implements View.OnClickListener
    {

        private HouseFilterDateFragment_ targetFragment_;

        public DateFilterConfirmClickListener(HouseFilterDateFragment_ targetFragment) {
            targetFragment_ = targetFragment;
        }

        public void onClick(View view) {
            targetFragment_.onConfirmClick();
        }

    }

    /**
     * Forwards each click to onClearAllClick; it is attached to cancelTv.
     */
    public static class DateFilterCancelClickListener
            implements View.OnClickListener
    {

        private HouseFilterDateFragment_ targetFragment_;

        public DateFilterCancelClickListener(HouseFilterDateFragment_ targetFragment) {
            targetFragment_ = targetFragment;
        }

        public void onClick(View view) {
            targetFragment_.onClearAllClick();
        }

    }

    /**
     * Forwards each click to onEndTabClick; it is attached to the end-date row.
     */
    public static class DateFilterSubmitClickListener
            implements View.OnClickListener
    {

        private HouseFilterDateFragment_ targetFragment_;

        public DateFilterSubmitClickListener(HouseFilterDateFragment_ targetFragment) {
            targetFragment_ = targetFragment;
        }

        public void onClick(View view) {
            targetFragment_.onEndTabClick();
        }

    }

    /**
     * Forwards each click to onStartTabClick; it is attached to the start-date row.
     */
    public static class DateFilterResetClickListener
            implements View.OnClickListener
    {

        private HouseFilterDateFragment_ targetFragment_;

        public DateFilterResetClickListener(HouseFilterDateFragment_ targetFragment) {
            targetFragment_ = targetFragment;
        }

        public void onClick(View view) {
            targetFragment_.onStartTabClick();
        }

    }

    /**
     * Forwards each click, with its view, to onCloseClick; it is attached to date_close.
     */
    public static class DateFilterCheckOutClickListener
            implements View.OnClickListener
    {

        private HouseFilterDateFragment_ targetFragment_;

        public DateFilterCheckOutClickListener(HouseFilterDateFragment_ targetFragment) {
            targetFragment_ = targetFragment;
        }

        public void onClick(View view) {
            targetFragment_.onCloseClick(view);
        }

    }

    /**
     * Forwards each click to onNoopClick, so taps on ll_other are absorbed.
     */
    public static class DateFilterCheckInClickListener
            implements View.OnClickListener
    {

        private HouseFilterDateFragment_ targetFragment_;

        public DateFilterCheckInClickListener(HouseFilterDateFragment_ targetFragment) {
            targetFragment_ = targetFragment;
        }

        public void onClick(View view) {
            targetFragment_.onNoopClick(view);
        }

    }

    /**
     * Carries the load result to the main thread. run calls the base body directly, so the result
     * is not posted a second time.
     */
    public static class DateFilterResultRunnable
            implements Runnable
    {

        private HouseFilterDateFragment_ targetFragment_;
        private boolean success;
        private HouseApi houseApi;

        public DateFilterResultRunnable(HouseFilterDateFragment_ targetFragment, boolean success, HouseApi houseApi) {
            targetFragment_ = targetFragment;
            this.success = success;
            this.houseApi = houseApi;
        }

        @Override
        public void run() {
            targetFragment_.super$applyCalendarResult(success, houseApi);
        }

    }

    /**
     * Runs the base loadCalendarData body on a background thread. Its call to applyCalendarResult
     * then lands in the posting override.
     */
    public static class DateFilterExecutorTask
            extends BackgroundExecutor.Task
    {

        private HouseFilterDateFragment_ targetFragment_;

        public DateFilterExecutorTask(HouseFilterDateFragment_ targetFragment, String id, int delay, String serial) {
            super(id, delay, serial);
            targetFragment_ = targetFragment;
        }

        @Override
        public void execute() {
            targetFragment_.super$loadCalendarData();
        }

    }

}
