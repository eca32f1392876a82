/*
 * Extends ActivityHmDetailPhoto with AndroidAnnotations wiring. It reads the house extra from the
 * intent, binds the superclass's view fields and click listeners once content is set, and reroutes
 * work to the right thread: loading and result callbacks are posted to the main thread, and photo
 * operations are queued on BackgroundExecutor. onCreate registers this activity with a notifier
 * before the superclass runs. After that, setContentView fires onViewChanged, which fills the view
 * fields and finally calls initViews. Each overridden callback hides its superclass body, which
 * stays reachable only through the private super helpers and their static access wrappers.
 */
package com.lanberio.home.activity.house;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmDetailPhoto_ extends ActivityHmDetailPhoto
        implements HasViews, OnViewChangedListener {

    /**
     * Intent extra key for the serialized BeanHouseV2; ActivityHmDetailPrice.finish returns its
     * edited house under the same string.
     */
    public static final String HOUSE_EXTRA = "houseExtra";
    /**
     * Per-activity notifier. onCreate makes it the current one so that listeners registered while
     * super.onCreate runs attach here, and every setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every runnable posted through it runs on the UI thread,
     * whichever thread called the posting method.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to reach the superclass implementations.
    static void accessHideLoading(ActivityHmDetailPhoto_ activity) {
        activity.superHideLoading();
    }

    static void accessShowLoading(ActivityHmDetailPhoto_ activity) {
        activity.superShowLoading();
    }

    static void accessOnDeleteResult(ActivityHmDetailPhoto_ activity, boolean state, int photoPosition, boolean forceRefresh) {
        activity.superOnDeleteResult(state, photoPosition, forceRefresh);
    }

    static void accessOnUploadResult(ActivityHmDetailPhoto_ activity, boolean state) {
        activity.superOnUploadResult(state);
    }

    static void accessOnEditDescriptionResult(ActivityHmDetailPhoto_ activity, boolean state, int page, String newDesc) {
        activity.superOnEditDescriptionResult(state, page, newDesc);
    }

    static void accessOnSetMainResult(ActivityHmDetailPhoto_ activity, boolean state, int indexN) {
        activity.superOnSetMainResult(state, indexN);
    }

    static void accessUploadUri(ActivityHmDetailPhoto_ activity, Uri uri) {
        activity.superUploadUri(uri);
    }

    static void accessEditDescription(ActivityHmDetailPhoto_ activity, int position, int houseId, String url, String strOutput) {
        activity.superEditDescription(position, houseId, url, strOutput);
    }

    static void accessDeletePhoto(ActivityHmDetailPhoto_ activity, int position, boolean setFirst) {
        activity.superDeletePhoto(position, setFirst);
    }

    static void accessUploadFiles(ActivityHmDetailPhoto_ activity, List<String> paths) {
        activity.superUploadFiles(paths);
    }

    static void accessSetMainPhoto(ActivityHmDetailPhoto_ activity, int page) {
        activity.superSetMainPhoto(page);
    }

    /**
     * Each private super helper calls the superclass body directly, bypassing the override below
     * that would otherwise post or queue the same work again.
     */
    private void superHideLoading() {
        super.hideLoading();
    }

    private void superShowLoading() {
        super.showLoading();
    }

    private void superOnDeleteResult(boolean state, int photoPosition, boolean forceRefresh) {
        super.onDeleteResult(state, photoPosition, forceRefresh);
    }

    private void superOnUploadResult(boolean state) {
        super.onUploadResult(state);
    }

    private void superOnEditDescriptionResult(boolean state, int page, String newDesc) {
        super.onEditDescriptionResult(state, page, newDesc);
    }

    private void superOnSetMainResult(boolean state, int indexN) {
        super.onSetMainResult(state, indexN);
    }

    private void superUploadUri(Uri uri) {
        super.uploadUri(uri);
    }

    private void superEditDescription(int position, int houseId, String url, String strOutput) {
        super.editDescription(position, houseId, url, strOutput);
    }

    private void superDeletePhoto(int position, boolean setFirst) {
        super.deletePhoto(position, setFirst);
    }

    private void superUploadFiles(List<String> paths) {
        super.uploadFiles(paths);
    }

    private void superSetMainPhoto(int page) {
        super.setMainPhoto(page);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current only for the duration of super.onCreate; the
        // matching call below restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the house field is already read from the intent when the
        // superclass's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored, but the override below notifies
        // onViewChangedNotifier_ directly, so onViewChanged still binds the fields here.
        setContentView(R.layout.activity_hm_detail_photo);
    }

    /**
     * Registers this activity as the listener that notifyViewChanged calls, then loads the house
     * extra.
     */
    private void init_(Bundle savedInstanceState) {
        onViewChangedNotifier_.registerOnViewChangedListener(this);
        setFirstPhotoMain();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the superclass has installed the views, so findViewById in
        // onViewChanged can see them; every overload does this, so replacing the content rebinds
        // all fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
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
        // Platforms below API 5 do not call onBackPressed on their own, so the first back press
        // (repeat count 0) is routed there by hand; the event is still passed to super.onKeyDown
        // afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These three fields take whatever findViewById returns, null included, while each click
        // target below is null-checked before a listener is attached.
        pageIndicator = ((TextView) hasViews.findViewById(R.id.tv_photo_index));
        photoPager = ((ViewPager) hasViews.findViewById(R.id.view_pager));
        photoContainer = ((FrameLayout) hasViews.findViewById(R.id.fl_view_pager));
        View view = hasViews.findViewById(R.id.backtrack);
        if (view != null) {
            view.setOnClickListener(new PhotoClickListener(
                    this));
        }
        view = hasViews.findViewById(R.id.bt_photo_add);
        if (view != null) {
            view.setOnClickListener(new PhotoNextClickListener(this));
        }
        view = hasViews.findViewById(R.id.bt_get_verify);
        if (view != null) {
            view.setOnClickListener(new PhotoBackClickListener(this));
        }
        view = hasViews.findViewById(R.id.tv_delete_photo);
        if (view != null) {
            view.setOnClickListener(new PhotoRetryClickListener(this));
        }
        // Runs last, after every view field and click listener is bound, so initViews can rely on
        // them.
        initViews();
    }

    /**
     * Leaves house unchanged when there are no extras or the key is absent; otherwise overwrites
     * it with the deserialized bean.
     */
    private void setFirstPhotoMain() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey(HOUSE_EXTRA)) {
            this.house = ((BeanHouseV2) bundle.getSerializable(HOUSE_EXTRA));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the house extra so house follows the replacement intent.
        setFirstPhotoMain();
    }

    @Override
    public void hideLoading() {
        // Posts rather than runs, so the effect is deferred even when already on the UI thread;
        // every callback override below behaves the same way.
        handler_.post(new PhotoRefreshRunnable(
                this));
    }

    @Override
    public void showLoading() {
        handler_.post(new PhotoReloadRunnable(
                this));
    }

    @Override
    public void onDeleteResult(boolean state, int photoPosition, boolean forceRefresh) {
        this.handler_.post(new PhotoStateRunnable(this, state, photoPosition, forceRefresh));
    }

    @Override
    public void onUploadResult(boolean state) {
        handler_.post(new PhotoVisibilityRunnable(
                this, state));
    }

    @Override
    public void onEditDescriptionResult(boolean state, int page, String newDesc) {
        this.handler_.post(new PhotoMessageRunnable(this, state, page, newDesc));
    }

    @Override
    public void onSetMainResult(boolean state, int indexN) {
        this.handler_.post(new PhotoRefreshTask(this, state, indexN));
    }

    @Override
    public void uploadUri(Uri uri) {
        // Queues a PhotoUploadTask holding this activity and the uri on BackgroundExecutor with
        // zero delay and returns at once; the other photo operations below queue their own tasks
        // the same way.
        BackgroundExecutor.execute(new PhotoUploadTask(this, "", 0, "", uri));
    }

    @Override
    public void editDescription(int houseID, int page, String newDesc, String imgUrl) {
        BackgroundExecutor.execute(new PhotoSaveTask(this, "", 0, "", houseID, page, newDesc, imgUrl));
    }

    @Override
    public void deletePhoto(int houseID, boolean indexN) {
        BackgroundExecutor.execute(new PhotoUpdateTask(this, "", 0, "", houseID, indexN));
    }

    @Override
    public void uploadFiles(List<String> uri) {
        BackgroundExecutor.execute(new PhotoListTask(this, "", 0, "", uri));
    }

    @Override
    public void setMainPhoto(int page) {
        BackgroundExecutor.execute(new PhotoPositionTask(this, "", 0, "", page));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of these fragments is consulted when starting for a result; see
         * startForResult.
         */
        private android.support.v4.app.Fragment supportFragment_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHmDetailPhoto_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, so the result reaches that
            // fragment's onActivityResult; with neither set, the builder's context starts the
            // activity.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }
    }
}
