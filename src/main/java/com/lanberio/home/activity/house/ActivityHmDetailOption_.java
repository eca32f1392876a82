/*
 * Wraps ActivityHmDetailOption with the AndroidAnnotations runtime. onCreate reads the house and
 * editable extras before the superclass runs, then sets the layout, which fires onViewChanged to
 * attach the back listener and call initViews. refreshOption and showOptions are redirected onto a
 * main-looper Handler, and the private helpers at the end run the superclass versions. The intent
 * builder starts the activity from a fragment when one is set.
 */
package com.lanberio.home.activity.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmDetailOption_
    extends ActivityHmDetailOption
    implements HasViews, OnViewChangedListener
{

    public final static String HOUSE_EXTRA = "houseExtra";
    public final static String EDITABLE_EXTRA = "editable";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
     * refreshOption or showOptions.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to reach the superclass implementations.
    static void accessRefreshOption(ActivityHmDetailOption_ activity) {
        activity.superRefreshOption();
    }

    static void accessShowOptions(ActivityHmDetailOption_ activity) {
        activity.superShowOptions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ and the superclass onCreate run, then the
        // previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after onCreate fires onViewChanged, so initViews runs with the
        // superclass fully created.
        setContentView(R.layout.activity_hm_detail_option);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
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
        // Below API level 5 the back key is not turned into onBackPressed by the platform, so a
        // first, non-repeated press is forwarded here.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the back control is bound; a layout without that id still reaches initViews.
        View view_backtrack = hasViews.findViewById(R.id.backtrack);
        if (view_backtrack!= null) {
            view_backtrack.setOnClickListener(new OptionBackClick(this));
        }
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(HOUSE_EXTRA)) {
                house = ((BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA));
            }
            if (extras_.containsKey(EDITABLE_EXTRA)) {
                // A missing editable key leaves the field unchanged, which is false unless set by
                // an earlier intent.
                editable = extras_.getBoolean(EDITABLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading after setIntent keeps house and editable matched to the newest intent.
        readExtras();
    }

    @Override
    public void refreshOption() {
        // Both overrides post their work instead of running it, so the call returns at once and
        // the superclass version runs later on the UI thread.
        handler_.post(new OptionRefreshTask(this));
    }

    @Override
    public void showOptions() {
        handler_.post(new OptionDelayedTask(this));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHmDetailOption_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A set support fragment takes precedence, then a framework fragment, so the result
            // returns to that fragment; otherwise the builder starts it itself.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

    /**
     * Direct superclass calls that bypass the posting overrides above.
     */
    private void superRefreshOption() {
        super.refreshOption();
    }

    private void superShowOptions() {
        super.showOptions();
    }

}
