/*
 * Subclass that connects ActivityBrowseTouch to its layout and its launch data. During onCreate it
 * registers with its own view-change notifier and copies intent extras into the inherited fields.
 * setContentView then fires that notifier, so onViewChanged looks up the views, attaches click
 * listeners and calls refreshViews. Results are posted back through a main-thread Handler, while
 * chat sending and the generic action run on BackgroundExecutor.
 */
package com.lanberio.home.activity.browse;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.AddAndSubView;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityBrowseTouch_ extends ActivityBrowseTouch
    implements HasViews, OnViewChangedListener
{

    /**
     * Every setContentView overload fires this notifier, so view binding reruns on each content
     * change, not only the first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper in the constructor, so posted runnables run on the UI thread
     * whichever thread calls notifyResult.
     */
    private Handler handler_;
    public final static String HOUSE_EXTRA = "houseExtra";
    public final static String WANT_FINISH_ACTIVITY_CLASS_LIST_EXTRA = "wantFinishActivityClassList";
    public final static String IS_FINISH_ACTIVITY_CLASS_LIST_EXTRA = "isFinishActivityClassList";

    public ActivityBrowseTouch_() {
        handler_ = new Handler(Looper.getMainLooper());
    }

    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current before registering, so the listener added in
        // setupListenerAndExtras goes into this activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        setupListenerAndExtras(savedInstanceState);
        // Extras are read before this call, so the superclass onCreate already sees house,
        // finishActivityList and isFinishActivity.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere out of this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires onViewChanged; the view fields stay null until this point.
        setContentView(R.layout.activity_browse_touch_in);
    }

    private void setupListenerAndExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not dispatch back presses to onBackPressed, so a
        // first, non-repeated back press is routed there by hand; the event still reaches
        // super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewChanged(HasViews hasViews) {
        // A view id absent from the current layout leaves its field null, which the checks below
        // tolerate.
        houseTouchLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_house_touch_compact));
        dateBeginView = ((TextView) hasViews.findViewById(R.id.tv_date_touch_begin));
        submitButton = ((Button) hasViews.findViewById(R.id.btn_submit_up_touch));
        dateEndView = ((TextView) hasViews.findViewById(R.id.tv_date_touch_end));
        guestNumView = ((AddAndSubView) hasViews.findViewById(R.id.ll_num_touch_guest));
        {
            View view = hasViews.findViewById(R.id.ll_select_date_touch_end);
            if (view != null) {
                view.setOnClickListener(new TouchSubmitClickListener(this));
            }
        }
        {
            if (submitButton != null) {
                submitButton.setOnClickListener(new TouchBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_select_date_touch_start);
            if (view != null) {
                view.setOnClickListener(new TouchNextClickListener(this));
            }
        }
        // Runs last, so refreshViews sees the bound fields.
        refreshViews();
    }

    @Override
    public void notifyResult(final boolean isSuccess, final String resultMsg) {
        // Callers may be on a background thread; posting hands the flag and message to
        // TouchUpdateRunnable on the UI thread.
        handler_.post(new TouchUpdateRunnable(this, isSuccess, resultMsg));
    }

    @Override
    public void sendChatMsgAsync(final BeanChatMsg beanChatMsg, final long mRandowID) {
        // task id "", no delay, no serial queue
        BackgroundExecutor.execute(new TouchSaveMessageTask(this, "", 0, "", beanChatMsg, mRandowID));
    }

    @Override
    public void runInBackground(final String action, final String roomCode, final String chatMsg) {
        // Same call shape as sendChatMsgAsync: empty id and serial, zero delay.
        BackgroundExecutor.execute(new TouchSubmitTask(this, "", 0, "", action, roomCode, chatMsg));
    }

    /**
     * Only keys that are present overwrite fields, so a missing extra keeps the field's current
     * value; the literal keys equal the *_EXTRA constants above.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("houseExtra")) {
                house = ((BeanHouseV2) extras_.getSerializable("houseExtra"));
            }
            if (extras_.containsKey("wantFinishActivityClassList")) {
                finishActivityList = ((ArrayList) extras_.getSerializable("wantFinishActivityClassList"));
            }
            if (extras_.containsKey("isFinishActivityClassList")) {
                isFinishActivity = extras_.getBoolean("isFinishActivityClassList");
            }
        }
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading keeps the fields in step with an intent set after creation.
        readIntentExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityBrowseTouch_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityBrowseTouch_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, so the result returns
            // to whichever started it; with neither, the base builder starts the activity from its
            // context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
