/*
 * Hosts the house detail screen over the base activity ActivityHmDetail, using the
 * AndroidAnnotations runtime. In onCreate, returnToHouseList reads the house, creation tag and id
 * from the intent, and then the layout is set. Setting the layout makes the notifier call
 * onViewChanged, which binds many fields and click targets and ends with initView. Results from
 * the editing screens come back through onActivityResult and are routed by request code to a typed
 * handler. Result and refresh callbacks are posted to the main thread. Load, save, update, delete,
 * publish and cancel-publish run their base implementations on BackgroundExecutor.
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

public final class ActivityHmDetail_
    extends ActivityHmDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared with the screens this activity talks to. HOUSE_EXTRA, CREATION_TAG_EXTRA
     * and HOUSE_ID_EXTRA are read from the launching intent. STR_OUTPUT_EXTRA, AMENITIES_EXTRA and
     * HOUSE_EXTRA are read from returned result data.
     */
    public final static String AMENITIES_EXTRA = "amenities";
    public final static String STR_OUTPUT_EXTRA = "strOutput";
    public final static String CREATION_TAG_EXTRA = "creationTag";
    public final static String HOUSE_EXTRA = "houseExtra";
    public final static String HOUSE_ID_EXTRA = "houseId";
    /**
     * Notifier owned by this activity. The setContentView overloads fire it, which leads to
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler used by every posting override below, so those base methods run on the
     * UI thread even when called from a background task.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the separate runnable and task classes run the base implementations.
    static void accessRefreshCompletionIcons(ActivityHmDetail_ activity) {
        activity.superRefreshCompletionIcons();
    }

    static void accessUpdatePublishButton(ActivityHmDetail_ activity, int index) {
        activity.superUpdatePublishButton(index);
    }

    static void accessOnDeleteResult(ActivityHmDetail_ activity, boolean flag) {
        activity.superOnDeleteResult(flag);
    }

    static void accessOnPublishResult(ActivityHmDetail_ activity, boolean status, String errorMessage) {
        activity.superOnPublishResult(status, errorMessage);
    }

    static void accessRefreshHouseInfo(ActivityHmDetail_ activity) {
        activity.superRefreshHouseInfo();
    }

    static void accessOnCancelPublishResult(ActivityHmDetail_ activity, boolean state, String msg) {
        activity.superOnCancelPublishResult(state, msg);
    }

    static void accessDeleteHouse(ActivityHmDetail_ activity) {
        activity.superDeleteHouse();
    }

    static void accessSaveHouse(ActivityHmDetail_ activity) {
        activity.superSaveHouse();
    }

    static void accessLoadHouse(ActivityHmDetail_ activity) {
        activity.superLoadHouse();
    }

    static void accessUpdateHouse(ActivityHmDetail_ activity) {
        activity.superUpdateHouse();
    }

    static void accessPublishHouse(ActivityHmDetail_ activity) {
        activity.superPublishHouse();
    }

    static void accessCancelPublish(ActivityHmDetail_ activity) {
        activity.superCancelPublish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped to this activity's own while init_ and the base onCreate
        // run, then restored, so only registrations made during creation attach here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged through the overrides below, so views are
        // bound after the base onCreate.
        setContentView(R.layout.activity_hm_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Despite its name, returnToHouseList only copies intent extras into fields. It runs
        // before super.onCreate, so the base onCreate sees house, houseIdString and houseId.
        returnToHouseList();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after super.setContentView lets onViewChanged find views in the new hierarchy.
        // All three overloads rebind on any content change.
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
        // Only below SDK level 5, a first, non-repeated back press calls onBackPressed. The key
        // event still goes to super on every level.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are filled straight from findViewById, so an id missing from the layout leaves
        // its field null. Field listeners are attached only when the field is non-null.
        housePhoto = ((ImageView) hasViews.findViewById(R.id.iv_main_photo));
        editButton = ((Button) hasViews.findViewById(R.id.bt_house_delete));
        detailContainer = ((LinearLayout) hasViews.findViewById(R.id.ll_house_detail));
        priceIcon = ((ImageView) hasViews.findViewById(R.id.iv_ready_price));
        titleView = ((TextView) hasViews.findViewById(R.id.tv_house_title));
        priceView = ((TextView) hasViews.findViewById(R.id.tv_house_price_per_night));
        addressView = ((TextView) hasViews.findViewById(R.id.tv_house_address));
        summaryIcon = ((ImageView) hasViews.findViewById(R.id.iv_ready_summary));
        publishButton = ((Button) hasViews.findViewById(R.id.bt_house_publish));
        mainPictureIcon = ((ImageView) hasViews.findViewById(R.id.iv_ready_photo));
        houseTypeView = ((TextView) hasViews.findViewById(R.id.tv_house_type));
        locationIcon = ((ImageView) hasViews.findViewById(R.id.iv_ready_location));
        summaryView = ((TextView) hasViews.findViewById(R.id.tv_house_summary));
        roomTypeView = ((TextView) hasViews.findViewById(R.id.tv_room_type));
        photoFrame = ((FrameLayout) hasViews.findViewById(R.id.fl_view_pager));
        titleIcon = ((ImageView) hasViews.findViewById(R.id.iv_ready_title));
        cancelPublishButton = ((Button) hasViews.findViewById(R.id.bt_house_unPublish));
        {
            // Each click target that is looked up by id and not kept as a field is scoped in its
            // own block. A target absent from the layout is skipped, not dereferenced.
            View view = hasViews.findViewById(R.id.ll_detail_title);
            if (view!= null) {
                view.setOnClickListener(new DetailEditTitleClick(this));
            }
        }
        if (publishButton!= null) {
            publishButton.setOnClickListener(new DetailPublishClick(this));
        }
        {
            View view = hasViews.findViewById(R.id.ll_detail_room_type);
            if (view!= null) {
                view.setOnClickListener(new DetailEditRoomTypeClick(this));
            }
        }
        if (editButton!= null) {
            editButton.setOnClickListener(new DetailDeleteClick(this));
        }
        {
            View view = hasViews.findViewById(R.id.ll_other_service);
            if (view!= null) {
                view.setOnClickListener(new DetailClickEleventh(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_detail_price);
            if (view!= null) {
                view.setOnClickListener(new DetailClickTwelfth(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_detail_intro);
            if (view!= null) {
                view.setOnClickListener(new DetailClickThirteenth(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_detail_roombed);
            if (view!= null) {
                view.setOnClickListener(new DetailClickFourteenth(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_detail_location);
            if (view!= null) {
                view.setOnClickListener(new DetailClickFifteenth(this));
            }
        }
        if (photoFrame!= null) {
            photoFrame.setOnClickListener(new DetailEditPhotoClick(this));
        }
        {
            View view = hasViews.findViewById(R.id.tv_detail_about);
            if (view!= null) {
                view.setOnClickListener(new DetailEditAboutClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_detail_unsubscribe);
            if (view!= null) {
                view.setOnClickListener(new DetailEditUnsubscribeClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_detail_accessory);
            if (view!= null) {
                view.setOnClickListener(new DetailEditAmenitiesClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_detail_house_type);
            if (view!= null) {
                view.setOnClickListener(new DetailEditHouseTypeClick(this));
            }
        }
        if (cancelPublishButton!= null) {
            cancelPublishButton.setOnClickListener(new DetailCancelPublishClick(this));
        }
        // initView runs only after all fields and listeners above are in place.
        initView();
    }

    private void returnToHouseList() {
        // Each field changes only when its key is present. houseIdString comes from
        // CREATION_TAG_EXTRA, and houseId is read with getInt. A missing key leaves the previous
        // value, which on first creation is null for house and houseIdString and 0 for houseId.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(HOUSE_EXTRA)) {
                house = ((BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA));
            }
            if (extras_.containsKey(CREATION_TAG_EXTRA)) {
                houseIdString = extras_.getString(CREATION_TAG_EXTRA);
            }
            if (extras_.containsKey(HOUSE_ID_EXTRA)) {
                houseId = extras_.getInt(HOUSE_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps the fields in step with the replacement intent. Keys the new
        // intent lacks keep their old values.
        returnToHouseList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first. The switch then routes only request codes 101 to
        // 111, and any other code gets no further handling here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                Bundle titleExtras;
                // With no data or no extras, an empty Bundle is used instead, so getString returns
                // null rather than throwing. A cancelled title edit with no data therefore reaches
                // onTitleResult(resultCode, null).
                if ((data!= null)&&(data.getExtras()!= null)) {
                    titleExtras = data.getExtras();
                } else {
                    titleExtras = new Bundle();
                }
                onTitleResult(resultCode, titleExtras.getString(STR_OUTPUT_EXTRA));
                break;
            case 102:
                Bundle summaryExtras;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    summaryExtras = data.getExtras();
                } else {
                    summaryExtras = new Bundle();
                }
                onSummaryResult(resultCode, summaryExtras.getString(STR_OUTPUT_EXTRA));
                break;
            case 103:
                Bundle priceExtras;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    priceExtras = data.getExtras();
                } else {
                    priceExtras = new Bundle();
                }
                // The value stored under HOUSE_EXTRA is cast to BeanHouseV2. Absent data gives
                // onPriceResult(resultCode, null), and a different Serializable under that key
                // would throw ClassCastException here.
                onPriceResult(resultCode, ((BeanHouseV2) priceExtras.getSerializable(HOUSE_EXTRA)));
                break;
            case 104:
                Bundle locationExtras;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    locationExtras = data.getExtras();
                } else {
                    locationExtras = new Bundle();
                }
                onLocationResult(resultCode, ((BeanHouseV2) locationExtras.getSerializable(HOUSE_EXTRA)));
                break;
            case 105:
                // Code 105 hands on only the result code. Any data returned is ignored.
                onUnsubscribeResult(resultCode);
                break;
            case 106:
                Bundle aboutExtras;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    aboutExtras = data.getExtras();
                } else {
                    aboutExtras = new Bundle();
                }
                onAboutResult(resultCode, ((BeanHouseV2) aboutExtras.getSerializable(HOUSE_EXTRA)));
                break;
            case 107:
                Bundle amenitiesExtras;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    amenitiesExtras = data.getExtras();
                } else {
                    amenitiesExtras = new Bundle();
                }
                // Amenities arrive under AMENITIES_EXTRA as BeanHouseAmenities, unlike the other
                // result branches, which read a BeanHouseV2 under HOUSE_EXTRA.
                onAmenitiesResult(resultCode, ((BeanHouseAmenities) amenitiesExtras.getSerializable(AMENITIES_EXTRA)));
                break;
            case 108:
                Bundle roomExtras;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    roomExtras = data.getExtras();
                } else {
                    roomExtras = new Bundle();
                }
                onRoomResult(resultCode, ((BeanHouseV2) roomExtras.getSerializable(HOUSE_EXTRA)));
                break;
            case 109:
                Bundle roomTypeExtras;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    roomTypeExtras = data.getExtras();
                } else {
                    roomTypeExtras = new Bundle();
                }
                onRoomTypeResult(resultCode, ((BeanHouseV2) roomTypeExtras.getSerializable(HOUSE_EXTRA)));
                break;
            case 110:
                Bundle houseTypeExtras;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    houseTypeExtras = data.getExtras();
                } else {
                    houseTypeExtras = new Bundle();
                }
                onHouseTypeResult(resultCode, ((BeanHouseV2) houseTypeExtras.getSerializable(HOUSE_EXTRA)));
                break;
            case 111:
                // Code 111, like 105, passes only the result code.
                onPhotoResult(resultCode);
                break;
        }
    }

    @Override
    public void onDeleteResult(boolean flag) {
        // The override posts instead of calling super, so the base onDeleteResult runs on the main
        // thread with the flag captured at call time.
        handler_.post(new DetailFlagRunnable(this, flag));
    }

    @Override
    public void updatePublishButton(int index) {
        // The index is captured now and applied by the base updatePublishButton when the runnable
        // runs on the main thread.
        handler_.post(new DetailIndexRunnable(this, index));
    }

    @Override
    public void refreshCompletionIcons() {
        handler_.post(new DetailRefreshCompletionIconsRunnable(this));
    }

    @Override
    public void refreshHouseInfo() {
        handler_.post(new DetailRefreshHouseInfoRunnable(this));
    }

    @Override
    public void onPublishResult(boolean status, String errorMessage) {
        // Both status and errorMessage are captured for the posted runnable. The base
        // onPublishResult receives them later on the main thread.
        handler_.post(new DetailFlagTextRunnable(this, status, errorMessage));
    }

    @Override
    public void onSaveFailed(final String errorMsg) {
        // An anonymous runnable is used here instead of a separate class and access method.
        // Because it is an inner class, it can call the superclass method through the qualified
        // super form.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                // The qualified super reaches ActivityHmDetail's onSaveFailed directly, so this
                // does not post again through the override.
                ActivityHmDetail_.super.onSaveFailed(errorMsg);
            }
        });
    }

    @Override
    public void onCancelPublishResult(boolean state, String msg) {
        handler_.post(new DetailCancelPublishResultRunnable(this, state, msg));
    }

    @Override
    public void deleteHouse() {
        // Each of these six operations returns at once and runs its base implementation on a
        // BackgroundExecutor task that is handed this activity. Outcomes must come back through
        // the posting overrides above.
        BackgroundExecutor.execute(new DetailDeleteHouseTask(this, "", 0, ""));
    }

    @Override
    public void saveHouse() {
        BackgroundExecutor.execute(new DetailSaveHouseTask(this, "", 0, ""));
    }

    @Override
    public void loadHouse() {
        BackgroundExecutor.execute(new DetailLoadHouseTask(this, "", 0, ""));
    }

    @Override
    public void updateHouse() {
        BackgroundExecutor.execute(new DetailUpdateHouseTask(this, "", 0, ""));
    }

    @Override
    public void publishHouse() {
        BackgroundExecutor.execute(new DetailPublishHouseTask(this, "", 0, ""));
    }

    @Override
    public void cancelPublish() {
        BackgroundExecutor.execute(new DetailCancelPublishTask(this, "", 0, ""));
    }

    /**
     * Builds an intent aimed at this subclass. startForResult launches from the support fragment
     * if set, else the platform fragment, else the context, so the result returns to that
     * launcher's onActivityResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityHmDetail_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHmDetail_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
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

    /**
     * The private bridges call the base implementations. The static access methods expose them to
     * the separate runnable and task classes, which cannot use super on this activity.
     */
    private void superRefreshCompletionIcons() {
        super.refreshCompletionIcons();
    }

    private void superUpdatePublishButton(int index) {
        super.updatePublishButton(index);
    }

    private void superOnDeleteResult(boolean flag) {
        super.onDeleteResult(flag);
    }

    private void superOnPublishResult(boolean status, String errorMessage) {
        super.onPublishResult(status, errorMessage);
    }

    private void superRefreshHouseInfo() {
        super.refreshHouseInfo();
    }

    private void superOnCancelPublishResult(boolean state, String msg) {
        super.onCancelPublishResult(state, msg);
    }

    private void superDeleteHouse() {
        super.deleteHouse();
    }

    private void superSaveHouse() {
        super.saveHouse();
    }

    private void superLoadHouse() {
        super.loadHouse();
    }

    private void superUpdateHouse() {
        super.updateHouse();
    }

    private void superPublishHouse() {
        super.publishHouse();
    }

    private void superCancelPublish() {
        super.cancelPublish();
    }

}
