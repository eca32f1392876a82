/*
 * Generated-style subclass that wires up the description screen. It reads the intent extras into
 * the superclass fields, binds the views and click listeners once the layout is set, and then
 * calls initViews. updateDescription is handed to BackgroundExecutor, while onUpdateResult and the
 * loading indicator calls are posted to a main-looper Handler. IntentBuilder_ builds the launch
 * intent and chooses who starts it for a result.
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
import android.widget.EditText;
import android.widget.ImageView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmHousePhotoDesc_
    extends ActivityHmHousePhotoDesc
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys read by injectExtras_; a caller launching this screen must use these names.
     */
    public final static String BEAN_HOUSE_PHOTO_EXTRA = "beanHousePhoto";
    public final static String POSITION_EXTRA = "position";
    public final static String HOUSE_ID_EXTRA = "houseId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted from a worker thread runs on the UI thread.
     */
    private final Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to reach the superclass implementations.
    static void accessShowLoading(ActivityHmHousePhotoDesc_ activity) {
        activity.superShowLoading();
    }

    static void accessHideLoading(ActivityHmHousePhotoDesc_ activity) {
        activity.superHideLoading();
    }

    static void accessOnUpdateResult(ActivityHmHousePhotoDesc_ activity, boolean result, String desc) {
        activity.superOnUpdateResult(result, desc);
    }

    static void accessUpdateDescription(ActivityHmHousePhotoDesc_ activity, int houseId, String photoUrl, String desc) {
        activity.superUpdateDescription(houseId, photoUrl, desc);
    }

    /**
     * Calls super directly; going through the overridden method would only post another task
     * instead of doing the work.
     */
    private void superShowLoading() {
        super.showLoading();
    }

    private void superHideLoading() {
        super.hideLoading();
    }

    private void superOnUpdateResult(boolean result, String desc) {
        super.onUpdateResult(result, desc);
    }

    private void superUpdateDescription(int houseId, String photoUrl, String desc) {
        super.updateDescription(houseId, photoUrl, desc);
    }

    /**
     * Order matters here. Extras are injected before super.onCreate, and this instance registers
     * as the listener of its own notifier while that notifier is current. setContentView then
     * fires onViewChanged, which binds the views and runs initViews, so initViews sees both the
     * bound views and the injected extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_hm_house_photo_desc);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    /**
     * Below SDK level 5 the platform does not route the back key to onBackPressed, so it is called
     * here by hand; repeats from a held key are ignored.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clicks on the layout root go to the keyboard-hide handler and clicks on backtrack go to the
     * save handler; each listener is attached only if its view exists.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        photoImage = ((ImageView) hasViews.findViewById(R.id.iv_house_image));
        descEdit = ((EditText) hasViews.findViewById(R.id.et_photo_desc));
        View view = hasViews.findViewById(R.id.ll_house_photo_desc);
        if (view!= null) {
            view.setOnClickListener(new PhotoDescHideKeyboardClick(this));
        }
        View viewById = hasViews.findViewById(R.id.backtrack);
        if (viewById!= null) {
            viewById.setOnClickListener(new PhotoDescSaveClick(this));
        }
    initViews();
    }

    /**
     * A missing key leaves its field unchanged: position and houseId stay 0 and photo stays null.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(POSITION_EXTRA)) {
                position = extras_.getInt(POSITION_EXTRA);
            }
            if (extras_.containsKey(HOUSE_ID_EXTRA)) {
                houseId = extras_.getInt(HOUSE_ID_EXTRA);
            }
            if (extras_.containsKey(BEAN_HOUSE_PHOTO_EXTRA)) {
                photo = ((BeanHouseV2.BeanHousePhoto) extras_.getSerializable(BEAN_HOUSE_PHOTO_EXTRA));
            }
        }
    }

    /**
     * Reads the extras again so the fields follow the new intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Loading calls can come from the worker in updateDescription, so they are posted to the UI
     * thread instead of running in place.
     */
    @Override
    public void hideLoading() {
        handler_.post(new PhotoDescHideLoadingRunnable(this));
    }

    @Override
    public void showLoading() {
        handler_.post(new PhotoDescShowLoadingRunnable(this));
    }

    @Override
    public void onUpdateResult(boolean result, String desc) {
        handler_.post(new PhotoDescFlagRunnable(this, result, desc));
    }

    /**
     * Returns at once; the superclass method runs later on a BackgroundExecutor thread.
     */
    @Override
    public void updateDescription(int houseId, String photoUrl, String desc) {
        BackgroundExecutor.execute(new PhotoDescUpdateTask(this, "", 0, "", houseId, photoUrl, desc));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityHmHousePhotoDesc_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHmHousePhotoDesc_.class);
        }

        /**
         * A support fragment comes first, then a platform fragment, so the result is delivered to
         * that fragment; with neither set, the base builder starts the screen from its context.
         */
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

}
