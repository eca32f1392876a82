/*
 * Subclass of ActivityHmDetailRoomType that reads the houseExtra and creationTag extras and wires
 * four click listeners once its layout is set. onCreate registers this object on its own notifier
 * while that notifier is current, reads the extras before the base onCreate, restores the previous
 * notifier and then sets the layout, which fires onViewChanged. There are no view fields to bind
 * here, so onViewChanged only attaches listeners, one per choice row plus the back view.
 * beginLoading and dismissProgressDialog are posted to a main-looper Handler, and the static
 * access methods keep the base bodies callable.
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

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmDetailRoomType_
    extends ActivityHmDetailRoomType
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys; the base class uses the same literals when it returns or forwards the house.
     */
    public final static String HOUSE_EXTRA = "houseExtra";
    public final static String CREATION_TAG_EXTRA = "creationTag";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted runnables run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to reach the superclass implementations.
    static void accessBeginLoading(ActivityHmDetailRoomType_ activity) {
        activity.superBeginLoading();
    }

    static void accessDismissProgressDialog(ActivityHmDetailRoomType_ activity) {
        activity.superDismissProgressDialog();
    }

    private void superBeginLoading() {
        super.beginLoading();
    }

    private void superDismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ lands on this instance's notifier only because that notifier is
        // swapped in first; the old one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after registration, so the change notification reaches onViewChanged.
        setContentView(R.layout.activity_hm_detail_home_type);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every variant notifies, so replacing the content re-attaches the click listeners.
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
        // Below API level 5 the back key is not delivered to onBackPressed, so the first press
        // calls it here; the event still reaches the base class.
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
        {
            // Each row gets a listener only if its id is in the layout; a missing row is skipped
            // and stays unclickable.
            View view = hasViews.findViewById(R.id.ll_leasetype_shareroom);
            if (view!= null) {
                view.setOnClickListener(new TypeCheckClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_leasetype_full);
            if (view!= null) {
                view.setOnClickListener(new TypeAddClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.backtrack);
            if (view!= null) {
                view.setOnClickListener(new TypeFinishClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_leasetype_oneroom);
            if (view!= null) {
                view.setOnClickListener(new TypeEditClickListener(this));
            }
        }
    }

    private void initExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // Absent keys leave the fields as they were; a missing creationTag stays null, which makes
        // goNext return a result.
        if (extras_!= null) {
            if (extras_.containsKey(HOUSE_EXTRA)) {
                houseInfo = (BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA);
            }
            if (extras_.containsKey(CREATION_TAG_EXTRA)) {
                creationTag = extras_.getString(CREATION_TAG_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps houseInfo and creationTag in step with the new Intent.
        super.setIntent(newIntent);
        initExtras_();
    }

    @Override
    public void dismissProgressDialog() {
        // Posting lets background code call this; the base body remains reachable through
        // accessDismissProgressDialog.
        handler_ .post(new TypeRefreshRunnable(this));
    }

    @Override
    public void beginLoading() {
        handler_ .post(new TypeUpdateRunnable(this));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityHmDetailRoomType_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHmDetailRoomType_ .class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support Fragment comes first, then a framework Fragment, then the builder's
            // context; the result goes back to whichever one starts the activity.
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
