/*
 * Drives the house detail screen on top of ActivityHmCopyDetail. It reads house extras from the
 * launching intent, binds layout views and click listeners once the content view is set, and
 * routes activity results by request code to typed handlers. Methods that touch the UI are
 * overridden to post their superclass bodies onto the main thread through mainHandler. Server and
 * storage methods are overridden to hand a task to BackgroundExecutor. The super* and bg* methods
 * let those runnables and tasks reach the superclass bodies without passing back through the
 * overrides.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseAmenities;
import com.lanberio.home.bean.BeanHouseV2;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so views can be looked up through it, and OnViewChangedListener so
 * onViewChanged runs each time the content view is set.
 */
public final class ActivityHmCopyDetail_
    extends ActivityHmCopyDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the launch intent and by results from editor screens. HOUSE_EXTRA
     * carries a serialized BeanHouseV2 in both directions, AMENITIES_EXTRA carries a
     * BeanHouseAmenities for request 107, and STR_OUTPUT_EXTRA carries the edited text for
     * requests 101 and 102.
     */
    public final static String AMENITIES_EXTRA = "amenities";
    public final static String STR_OUTPUT_EXTRA = "strOutput";
    public final static String HOUSE_TITLE_EXTRA = "houseTitle";
    public final static String CREATION_TAG_EXTRA = "creationTag";
    public final static String HOUSE_ID_EXTRA = "houseId";
    public final static String HOUSE_EXTRA = "houseExtra";
    /**
     * Per-instance notifier. onCreate installs it while the superclass initializes, so this
     * activity registers on it, and every setContentView override fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every post runs on the UI thread whichever thread calls the
     * override. The runnable runs after the current message, even when the caller is already on
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables to reach the superclass implementations.
    static void access$4800(ActivityHmCopyDetail_ activity, int state) {
        activity.superRefreshPublishButtons(state);
    }

    static void access$5600(ActivityHmCopyDetail_ activity, boolean result) {
        activity.superOnPublishResult(result);
    }

    static void access$4300(ActivityHmCopyDetail_ activity) {
        activity.superRefreshStatusIcons();
    }

    static void access$6400(ActivityHmCopyDetail_ activity) {
        activity.superShowLoadingUi();
    }

    static void access$6500(ActivityHmCopyDetail_ activity, boolean result) {
        activity.superOnDeleteResult(result);
    }

    static void access$6600(ActivityHmCopyDetail_ activity) {
        activity.superRefreshHouseView();
    }

    static void access$6700(ActivityHmCopyDetail_ activity, boolean result) {
        activity.superOnCancelPublishResult(result);
    }

    /**
     * Calls the superclass body directly. Calling refreshPublishButtons on this would reach the
     * override below and post again instead of doing the work; the other super* helpers avoid the
     * same loop.
     */
    private void superRefreshPublishButtons(int state) {
        super.refreshPublishButtons(state);
    }

    private void superOnPublishResult(boolean result) {
        super.onPublishResult(result);
    }

    private void superRefreshStatusIcons() {
        super.refreshStatusIcons();
    }

    private void superShowLoadingUi() {
        super.showLoadingUi();
    }

    private void superOnDeleteResult(boolean result) {
        super.onDeleteResult(result);
    }

    private void superRefreshHouseView() {
        super.refreshHouseView();
    }

    private void superOnCancelPublishResult(boolean result) {
        super.onCancelPublishResult(result);
    }

    // Entry points for the background tasks to run the superclass implementations.
    void bgDeleteHouseOnServer() {
        // Runs the superclass body on the calling thread. Calling deleteHouseOnServer on this
        // would only queue another background task.
        super.deleteHouseOnServer();
    }

    /**
     * Runs the superclass updateHouse body, bypassing the override that queues
     * CopyDetailUpdateHouseTask.
     */
    void bgfinish_() {
        super.updateHouse();
    }

    /**
     * Runs the superclass loadHouse body rather than the queuing override.
     */
    void bgLoadHouseRemote_() {
        super.loadHouse();
    }

    /**
     * Runs the superclass publishHouseOnServer body rather than the queuing override.
     */
    void bgPublishHouseOnServer_() {
        super.publishHouseOnServer();
    }

    /**
     * Runs the superclass saveHouse body rather than the queuing override.
     */
    void bgSyncHouse() {
        super.saveHouse();
    }

    /**
     * Runs the superclass cancelPublishOnServer body rather than the queuing override.
     */
    void bgUnpublishHouseOnServer_() {
        super.cancelPublishOnServer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier, so the registration made in init_ lands on it and not
        // on whichever notifier was current. The previous notifier is restored after
        // super.onCreate so an outer one is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate, so the intent fields are already filled when the superclass
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore goes through the override below, which fires
        // viewChangedNotifier and so calls onViewChanged to bind the views.
        setContentView(R.layout.activity_hm_detail);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier installed by onCreate, which at this point is
        // viewChangedNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        backToMain();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the view tree exists, so onViewChanged can find views. All three
        // overloads do this, so any way of setting content rebinds the fields.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform does not dispatch onBackPressed, so a first back press is
        // mapped to it here and repeats are ignored. The event still reaches super.onKeyDown
        // afterward.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids missing from the layout. Each listener below is
        // therefore attached only when its view exists, while the fields themselves may be null.
        summaryText = ((TextView) hasViews.findViewById(R.id.tv_house_summary));
        locationIcon = ((ImageView) hasViews.findViewById(R.id.iv_ready_location));
        statusText = ((TextView) hasViews.findViewById(R.id.tv_title));
        addressText = ((TextView) hasViews.findViewById(R.id.tv_house_address));
        // The bt_house_delete view is stored in publishButton and gets the delete click handler
        // below. The bt_house_publish view goes to editButton with the publish handler.
        publishButton = ((Button) hasViews.findViewById(R.id.bt_house_delete));
        roomTypeText = ((TextView) hasViews.findViewById(R.id.tv_room_type));
        priceText = ((TextView) hasViews.findViewById(R.id.tv_house_price_per_night));
        editButton = ((Button) hasViews.findViewById(R.id.bt_house_publish));
        mainPictureIcon = ((ImageView) hasViews.findViewById(R.id.iv_ready_photo));
        summaryIcon = ((ImageView) hasViews.findViewById(R.id.iv_ready_summary));
        titleIcon = ((ImageView) hasViews.findViewById(R.id.iv_ready_title));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_house_detail));
        priceIcon = ((ImageView) hasViews.findViewById(R.id.iv_ready_price));
        cancelPublishButton = ((Button) hasViews.findViewById(R.id.bt_house_unPublish));
        coverImage = ((ImageView) hasViews.findViewById(R.id.iv_main_photo));
        titleText = ((TextView) hasViews.findViewById(R.id.tv_house_title));
        pictureFrame = ((FrameLayout) hasViews.findViewById(R.id.fl_view_pager));
        houseTypeText = ((TextView) hasViews.findViewById(R.id.tv_house_type));
        if (publishButton!= null) {
            publishButton.setOnClickListener(new CopyDetailDeleteHouseClick(this));
        }
        View view_detail_about = hasViews.findViewById(R.id.tv_detail_about);
        if (view_detail_about!= null) {
            view_detail_about.setOnClickListener(new CopyDetailAboutClick(this));
        }
        View view_detail_price = hasViews.findViewById(R.id.ll_detail_price);
        if (view_detail_price!= null) {
            view_detail_price.setOnClickListener(new CopyDetailPriceClick(this));
        }
        View view_detail_intro = hasViews.findViewById(R.id.ll_detail_intro);
        if (view_detail_intro!= null) {
            view_detail_intro.setOnClickListener(new CopyDetailSummaryClick(this));
        }
        View view_detail_title = hasViews.findViewById(R.id.ll_detail_title);
        if (view_detail_title!= null) {
            view_detail_title.setOnClickListener(new CopyDetailTitleClick(this));
        }
        if (editButton!= null) {
            editButton.setOnClickListener(new CopyDetailPublishHouseClick(this));
        }
        View view_detail_house_type = hasViews.findViewById(R.id.ll_detail_house_type);
        if (view_detail_house_type!= null) {
            view_detail_house_type.setOnClickListener(new CopyDetailHouseTypeClick(this));
        }
        View view_detail_accessory = hasViews.findViewById(R.id.tv_detail_accessory);
        if (view_detail_accessory!= null) {
            view_detail_accessory.setOnClickListener(new CopyDetailAmenitiesClick(this));
        }
        View view_detail_rombed = hasViews.findViewById(R.id.tv_detail_roombed);
        if (view_detail_rombed!= null) {
            view_detail_rombed.setOnClickListener(new CopyDetailRoomAndBedClick(this));
        }
        View view_other_service = hasViews.findViewById(R.id.ll_other_service);
        if (view_other_service!= null) {
            view_other_service.setOnClickListener(new CopyDetailOtherServiceClick(this));
        }
        View view_detail_unsubscribe = hasViews.findViewById(R.id.tv_detail_unsubscribe);
        if (view_detail_unsubscribe!= null) {
            view_detail_unsubscribe.setOnClickListener(new CopyDetailUnsubscribeClick(this));
        }
        if (pictureFrame!= null) {
            pictureFrame.setOnClickListener(new CopyDetailPhotosClick(this));
        }
        if (cancelPublishButton!= null) {
            cancelPublishButton.setOnClickListener(new CopyDetailCancelPublishClick(this));
        }
        View view_detail_room_type = hasViews.findViewById(R.id.ll_detail_room_type);
        if (view_detail_room_type!= null) {
            view_detail_room_type.setOnClickListener(new CopyDetailRoomTypeClick(this));
        }
        View view_detail_location = hasViews.findViewById(R.id.ll_detail_location);
        if (view_detail_location!= null) {
            view_detail_location.setOnClickListener(new CopyDetailLocationClick(this));
        }
        // Called last, once every field and listener below has been bound.
        initViews();
    }

    // Reads the house extras passed with the launching intent.
    private void backToMain() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        // Only keys present in the extras overwrite a field, so a missing key keeps the field's
        // previous value. With no extras at all, nothing changes.
        if (extras_!= null) {
            if (extras_.containsKey(HOUSE_ID_EXTRA)) {
                houseId = extras_.getInt(HOUSE_ID_EXTRA);
            }
            if (extras_.containsKey(HOUSE_TITLE_EXTRA)) {
                originalTitle = extras_.getString(HOUSE_TITLE_EXTRA);
            }
            if (extras_.containsKey(CREATION_TAG_EXTRA)) {
                editMode = extras_.getString(CREATION_TAG_EXTRA);
            }
            if (extras_.containsKey(HOUSE_EXTRA)) {
                house = ((BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the new intent. As in backToMain, keys absent
        // from that intent leave the old values.
        backToMain();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes go to the matching superclass handlers; any other code gets only the super
        // call above. For example, requestCode 101 with strOutput set passes that string, together
        // with resultCode, to onTitleResult.
        switch (requestCode) {
            case  103:
                Intent _price_data = data;
                Bundle _price_extras_;
                // A finished editor may return null data, or data without extras. An empty Bundle
                // is used instead, so getSerializable yields null and the handler receives null
                // rather than the code throwing a NullPointerException. Every payload case below
                // repeats this pattern.
                if ((_price_data == null)||(_price_data.getExtras() == null)) {
                    _price_extras_ = new Bundle();
                } else {
                    _price_extras_ = _price_data.getExtras();
                }
                onPriceResult(resultCode, ((BeanHouseV2) _price_extras_.getSerializable(HOUSE_EXTRA)));
                break;
            case  101:
                Intent _title_data = data;
                Bundle _title_extras_;
                if ((_title_data == null)||(_title_data.getExtras() == null)) {
                    _title_extras_ = new Bundle();
                } else {
                    _title_extras_ = _title_data.getExtras();
                }
                onTitleResult(resultCode, _title_extras_.getString(STR_OUTPUT_EXTRA));
                break;
            case  102:
                Intent _summary_data = data;
                Bundle _summary_extras_;
                if ((_summary_data == null)||(_summary_data.getExtras() == null)) {
                    _summary_extras_ = new Bundle();
                } else {
                    _summary_extras_ = _summary_data.getExtras();
                }
                onSummaryResult(resultCode, _summary_extras_.getString(STR_OUTPUT_EXTRA));
                break;
            case  104:
                Intent _location_data = data;
                Bundle _location_extras_;
                if ((_location_data == null)||(_location_data.getExtras() == null)) {
                    _location_extras_ = new Bundle();
                } else {
                    _location_extras_ = _location_data.getExtras();
                }
                onLocationResult(resultCode, ((BeanHouseV2) _location_extras_.getSerializable(HOUSE_EXTRA)));
                break;
            case  105:
                // Photo results, like unsubscribe results for 111, carry no payload here; only
                // resultCode is passed.
                onHousePhotoResult2(resultCode);
                break;
            case  111:
                onUnsubscribeResult(resultCode);
                break;
            case  106:
                Intent _house_type_data = data;
                Bundle _house_type_extras_;
                if ((_house_type_data == null)||(_house_type_data.getExtras() == null)) {
                    _house_type_extras_ = new Bundle();
                } else {
                    _house_type_extras_ = _house_type_data.getExtras();
                }
                onHouseTypeResult(resultCode, ((BeanHouseV2) _house_type_extras_.getSerializable(HOUSE_EXTRA)));
                break;
            case  108:
                Intent _room_type_data = data;
                Bundle _room_type_extras_;
                if ((_room_type_data == null)||(_room_type_data.getExtras() == null)) {
                    _room_type_extras_ = new Bundle();
                } else {
                    _room_type_extras_ = _room_type_data.getExtras();
                }
                onRoomTypeResult(resultCode, ((BeanHouseV2) _room_type_extras_.getSerializable(HOUSE_EXTRA)));
                break;
            case  109:
                Intent _room_and_bed_data = data;
                Bundle _room_and_bed_extras_;
                if ((_room_and_bed_data == null)||(_room_and_bed_data.getExtras() == null)) {
                    _room_and_bed_extras_ = new Bundle();
                } else {
                    _room_and_bed_extras_ = _room_and_bed_data.getExtras();
                }
                onRoomAndBedResult(resultCode, ((BeanHouseV2) _room_and_bed_extras_.getSerializable(HOUSE_EXTRA)));
                break;
            case  110:
                Intent _about_data = data;
                Bundle _about_extras_;
                if ((_about_data == null)||(_about_data.getExtras() == null)) {
                    _about_extras_ = new Bundle();
                } else {
                    _about_extras_ = _about_data.getExtras();
                }
                onAboutResult(resultCode, ((BeanHouseV2) _about_extras_.getSerializable(HOUSE_EXTRA)));
                break;
            case  107:
                Intent _amenities_data = data;
                Bundle _amenities_extras_;
                if ((_amenities_data == null)||(_amenities_data.getExtras() == null)) {
                    _amenities_extras_ = new Bundle();
                } else {
                    _amenities_extras_ = _amenities_data.getExtras();
                }
                // Amenities come back under the amenities key as a BeanHouseAmenities rather than
                // as a whole house.
                onAmenitiesResult(resultCode, ((BeanHouseAmenities) _amenities_extras_.getSerializable(AMENITIES_EXTRA)));
                break;
        }
    }

    @Override
    public void refreshPublishButtons(final int state) {
        // Posts instead of running inline so the view update happens on the main thread; state is
        // captured by the runnable.
        mainHandler.post(new CopyDetailRefreshPublishButtonsRunnable(this, state));
    }

    @Override
    public void onPublishResult(final boolean result) {
        // The publish result is delivered to the superclass on the main thread through the posted
        // runnable.
        mainHandler .post(new CopyDetailPublishResultRunnable(this, result));
    }

    @Override
    public void refreshStatusIcons() {
        mainHandler.post(new CopyDetailRefreshStatusIconsRunnable(this));
    }

    @Override
    public void showLoadingUi() {
        mainHandler.post(new CopyDetailShowLoadingUiRunnable(this));
    }

    @Override
    public void onSaveFailed(final String errorMsg) {
        // Unlike the other UI overrides, this one posts an anonymous runnable that calls the
        // superclass body through the qualified super call, capturing errorMsg.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ActivityHmCopyDetail_.super.onSaveFailed(errorMsg);
            }
        });
    }

    @Override
    public void onDeleteResult(final boolean result) {
        // The delete and cancel-publish results below are likewise posted, carrying the boolean
        // into their runnables.
        mainHandler .post(new CopyDetailDeleteResultRunnable(this, result));
    }

    @Override
    public void refreshHouseView() {
        mainHandler.post(new CopyDetailRefreshHouseViewRunnable(this));
    }

    @Override
    public void onCancelPublishResult(final boolean result) {
        mainHandler .post(new CopyDetailCancelPublishResultRunnable(this, result));
    }

    @Override
    public void publishHouseOnServer() {
        // Queues the task on BackgroundExecutor and returns at once, before the work has run. The
        // task receives this activity along with the arguments "", 0 and "", as do the other five
        // queuing overrides.
        BackgroundExecutor .execute(new CopyDetailPublishHouseTask(this, "", 0, ""));
    }

    @Override
    public void deleteHouseOnServer() {
        BackgroundExecutor .execute(new CopyDetailDeleteHouseTask(this, "", 0, ""));
    }

    @Override
    public void cancelPublishOnServer() {
        BackgroundExecutor .execute(new CopyDetailCancelPublishTask(this, "", 0, ""));
    }

    @Override
    public void loadHouse() {
        // Loading the house is also moved off the calling thread; the method returns before any
        // data is loaded.
        BackgroundExecutor .execute(new CopyDetailLoadHouseTask(this, "", 0, ""));
    }

    @Override
    public void saveHouse() {
        BackgroundExecutor .execute(new CopyDetailSaveHouseTask(this, "", 0, ""));
    }

    @Override
    public void updateHouse() {
        BackgroundExecutor .execute(new CopyDetailUpdateHouseTask(this, "", 0, ""));
    }

    /**
     * Builds intents that target ActivityHmCopyDetail_, using the context supplied to the
     * constructor.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityHmCopyDetail_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHmCopyDetail_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, so the result arrives
            // in that fragment's onActivityResult. With neither fragment set, the launch falls
            // back to the builder's own handling through its context.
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
