/*
 * Generated-style subclass that wires up the photo grid screen. It reads the house extra, binds
 * the grid, the title and the ok button, attaches the click listeners, and then calls initViews
 * once the layout is set. saveOrder, deleteRemotePhoto and both add methods are handed to
 * BackgroundExecutor. Their result methods and the loading indicator calls are posted to a
 * main-looper Handler. uploadPhotos is not overridden, so it stays on the worker thread that calls
 * it. IntentBuilder_ builds the launch intent and picks who starts it for a result.
 */
package com.lanberio.home.activity.house;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.dynamicGrid.DynamicGridView;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmHousePhoto_
    extends ActivityHmHousePhoto
    implements HasViews, OnViewChangedListener
{

    /**
     * Key under which the caller must pass the house bean.
     */
    public final static String HOUSE_EXTRA = "houseExtra";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so UI callbacks posted from worker threads run on the UI thread.
     */
    private final Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to reach the superclass implementations.
    static void accessShowLoading(ActivityHmHousePhoto_ activity) {
        activity.superShowLoading();
    }

    static void accessHideLoading(ActivityHmHousePhoto_ activity) {
        activity.superHideLoading();
    }

    static void accessFinishWithResult(ActivityHmHousePhoto_ activity, boolean result) {
        activity.superFinishWithResult(result);
    }

    static void accessOnUploadResult(ActivityHmHousePhoto_ activity, boolean result, List<HashMap> photoMaps) {
        activity.superOnUploadResult(result, photoMaps);
    }

    static void accessOnDeleteResult(ActivityHmHousePhoto_ activity, boolean result, int position, boolean makeMain) {
        activity.superOnDeleteResult(result, position, makeMain);
    }

    static void accessAddPhotoFromUri(ActivityHmHousePhoto_ activity, Uri uri) {
        activity.superAddPhotoFromUri(uri);
    }

    static void accessSaveOrder(ActivityHmHousePhoto_ activity) {
        activity.superSaveOrder();
    }

    static void accessDeleteRemotePhoto(ActivityHmHousePhoto_ activity, int position, boolean makeMain) {
        activity.superDeleteRemotePhoto(position, makeMain);
    }

    static void accessAddPhotosFromPaths(ActivityHmHousePhoto_ activity, List<String> paths) {
        activity.superAddPhotosFromPaths(paths);
    }

    /**
     * Calls super directly; going through the overridden method would only post or queue another
     * task instead of doing the work.
     */
    private void superShowLoading() {
        super.showLoading();
    }

    private void superHideLoading() {
        super.hideLoading();
    }

    private void superFinishWithResult(boolean result) {
        super.finishWithResult(result);
    }

    private void superOnUploadResult(boolean result, List<HashMap> photoMaps) {
        super.onUploadResult(result, photoMaps);
    }

    private void superOnDeleteResult(boolean result, int position, boolean makeMain) {
        super.onDeleteResult(result, position, makeMain);
    }

    private void superAddPhotoFromUri(Uri uri) {
        super.addPhotoFromUri(uri);
    }

    private void superSaveOrder() {
        super.saveOrder();
    }

    private void superDeleteRemotePhoto(int position, boolean makeMain) {
        super.deleteRemotePhoto(position, makeMain);
    }

    private void superAddPhotosFromPaths(List<String> paths) {
        super.addPhotosFromPaths(paths);
    }

    /**
     * The house extra is injected before super.onCreate, so it is set before anything reads it.
     * setContentView then fires onViewChanged, which binds the views and runs initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_hm_house_photo);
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
     * Fields are bound first so that initViews, which runs last, can use gridView and titleView.
     * The backtrack, bt_add_photo and ok button listeners are attached only when their view is
     * found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        gridView = ((DynamicGridView) hasViews.findViewById(R.id.gv_house_photo));
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        okButton = ((TextView) hasViews.findViewById(R.id.tv_ok));
        View view = hasViews.findViewById(R.id.backtrack);
        if (view!= null) {
            view.setOnClickListener(new HousePhotoBackClick(this));
        }
        View viewById = hasViews.findViewById(R.id.bt_add_photo);
        if (viewById!= null) {
            viewById.setOnClickListener(new HousePhotoClickListener(this));
        }
        if (okButton!= null) {
            okButton.setOnClickListener(new HousePhotoToggleEditClickListener(this));
        }
    initViews();
    }

    /**
     * If the key is absent, house stays null, and initViews then reads house.photoList.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(HOUSE_EXTRA)) {
                house = ((BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA));
            }
        }
    }

    /**
     * Reads the extras again so house follows the new intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void showLoading() {
        handler_.post(new HousePhotoRunnable(this));
    }

    @Override
    public void hideLoading() {
        handler_.post(new HousePhotoHideLoadingRunnable(this));
    }

    /**
     * saveOrder calls this from a worker thread, so setResult and finish are posted to the UI
     * thread.
     */
    @Override
    public void finishWithResult(boolean result) {
        handler_.post(new HousePhotoFlagRunnable(this, result));
    }

    /**
     * uploadPhotos calls this from a worker thread; the same photoMaps list is handed to the
     * UI-thread task.
     */
    @Override
    public void onUploadResult(boolean result, List<HashMap> photoMaps) {
        handler_.post(new HousePhotoListRunnable(this, result, photoMaps));
    }

    /**
     * Each posted delete result later takes one entry from the head of deletedPhotos.
     */
    @Override
    public void onDeleteResult(boolean result, int position, boolean makeMain) {
        handler_.post(new HousePhotoUploadRunnable(this, result, position, makeMain));
    }

    /**
     * Called from onActivityResult on the UI thread; it returns at once, and the compress and
     * upload work runs on an executor thread.
     */
    @Override
    public void addPhotoFromUri(Uri uri) {
        BackgroundExecutor.execute(new HousePhotoUploadTask(this, "", 0, "", uri));
    }

    /**
     * Reached from onBackPressed; the screen finishes only after the background call has posted
     * finishWithResult.
     */
    @Override
    public void saveOrder() {
        BackgroundExecutor.execute(new HousePhotoSaveOrderTask(this, "", 0, ""));
    }

    @Override
    public void deleteRemotePhoto(int position, boolean makeMain) {
        BackgroundExecutor.execute(new HousePhotoDeleteRemoteTask(this, "", 0, "", position, makeMain));
    }

    @Override
    public void addPhotosFromPaths(List<String> paths) {
        BackgroundExecutor.execute(new HousePhotoAddFromPathsTask(this, "", 0, "", paths));
    }

    /**
     * Builds the launch intent for the photo grid screen.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityHmHousePhoto_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHmHousePhoto_.class);
        }

        /**
         * A support fragment comes first, then a platform fragment, so the result goes to that
         * fragment; with neither set, the base builder starts the screen from its context.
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
