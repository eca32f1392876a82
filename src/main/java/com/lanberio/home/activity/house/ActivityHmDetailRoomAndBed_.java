/*
 * Subclass of ActivityHmDetailRoomAndBed that reads its extras, binds six views and two click
 * listeners, and routes four of the base methods to other threads. onCreate registers this object
 * on its own notifier, reads creationTag, editable and houseInfo, then sets the layout. Setting
 * the layout fires onViewChanged, which ends by calling the base initViews. beginLoading,
 * dismissProgressDialog and showCreateResult are posted to a main-looper Handler, and saveHouse is
 * queued on BackgroundExecutor. The static access methods and private wrappers keep each base body
 * callable.
 */
package com.lanberio.home.activity.house;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.AddAndSubView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmDetailRoomAndBed_
    extends ActivityHmDetailRoomAndBed
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys read by initExtras_; houseExtra is also the literal the base class uses for the
     * house it returns as a result.
     */
    public final static String HOUSE_EXTRA = "houseExtra";
    public final static String CREATION_TAG_EXTRA = "creationTag";
    public final static String EDITABLE_EXTRA = "editable";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper Handler, so posted runnables run on the UI thread even when the posting call
     * comes from the background.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to reach the superclass implementations.
    static void accessBeginLoading(ActivityHmDetailRoomAndBed_ activity) {
        activity.superBeginLoading();
    }

    static void accessDismissProgressDialog(ActivityHmDetailRoomAndBed_ activity) {
        activity.superDismissProgressDialog();
    }

    /**
     * Passes state and houseId unchanged to the base showCreateResult.
     */
    static void accessShowCreateResult(ActivityHmDetailRoomAndBed_ activity, boolean state, int houseId) {
        activity.superShowCreateResult(state, houseId);
    }

    /**
     * Reaches the base saveHouse, whose body the override below replaces with a BackgroundExecutor
     * task.
     */
    static void accessSaveHouse(ActivityHmDetailRoomAndBed_ activity) {
        activity.superSaveHouse();
    }

    private void superBeginLoading() {
        super.beginLoading();
    }

    private void superDismissProgressDialog() {
        super.dismissProgressDialog();
    }

    private void superShowCreateResult(boolean state, int houseId) {
        super.showCreateResult(state, houseId);
    }

    private void superSaveHouse() {
        super.saveHouse();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes init_ register this activity on onViewChangedNotifier_;
        // restoring the previous notifier afterwards confines the swap to this setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after registration, so the notification it triggers reaches onViewChanged and the
        // fields get bound.
        setContentView(R.layout.activity_hm_detail_room_and_bed);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies, so any new content rebinds the views and reruns
        // initViews.
        super.setContentView(layoutResID);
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
        // Below API level 5 the back key is not routed to onBackPressed, so the first press
        // (repeat count 0) calls it here before the event goes to the base class.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup by id gives null when the layout lacks that id. The five counter fields are
        // dereferenced in initViews, so each of their ids must exist.
        saveButton = ((TextView) hasViews.findViewById(R.id.tv_next));
        bedroomNumView = ((AddAndSubView) hasViews.findViewById(R.id.ll_num_bed_room));
        bedNumView = ((AddAndSubView) hasViews.findViewById(R.id.ll_num_bed));
        publicToiletNumView = ((AddAndSubView) hasViews.findViewById(R.id.ll_num_toilet_public));
        maxGuestView = ((AddAndSubView) hasViews.findViewById(R.id.ll_num_max_guest));
        bathroomNumView = ((AddAndSubView) hasViews.findViewById(R.id.ll_num_toilet));
        {
            View view = hasViews.findViewById(R.id.backtrack);
            if (view!= null) {
                view.setOnClickListener(new BedClickListener(this));
            }
        }
        // Unlike the back view, which is looked up inline, the save listener uses the field just
        // bound.
        if (saveButton!= null) {
            saveButton.setOnClickListener(new BedViewClickListener(this));
        }
        // Runs last, so every field is set before the base class reads houseInfo into the
        // counters.
        initViews();
    }

    private void initExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // Only keys that are present are copied, so an Intent without creationTag leaves it null,
        // which the base class treats as return-a-result mode.
        if (extras_!= null) {
            if (extras_.containsKey(CREATION_TAG_EXTRA)) {
                creationTag = extras_.getString(CREATION_TAG_EXTRA);
            }
            if (extras_.containsKey(EDITABLE_EXTRA)) {
                editable = extras_.getBoolean(EDITABLE_EXTRA);
            }
            if (extras_.containsKey(HOUSE_EXTRA)) {
                houseInfo = (BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so the three fields follow the new Intent.
        super.setIntent(newIntent);
        initExtras_();
    }

    @Override
    public void beginLoading() {
        handler_ .post(new BedLoadRunnable(this));
    }

    @Override
    public void dismissProgressDialog() {
        handler_ .post(new BedRefreshRunnable(this));
    }

    @Override
    public void showCreateResult(boolean state, int houseId) {
        // Both values are captured in the runnable and applied later on the UI thread.
        handler_ .post(new BedUpdateRunnable(this, state, houseId));
    }

    @Override
    public void saveHouse() {
        // Queues the save on BackgroundExecutor, so onSaveClicked returns at once after showing
        // the progress dialog.
        BackgroundExecutor.execute(new BedLoadTask(this, "", 0, ""));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityHmDetailRoomAndBed_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHmDetailRoomAndBed_ .class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support Fragment takes precedence, then a framework Fragment, then the builder's
            // context; the result returns to whichever one started the activity.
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

}
