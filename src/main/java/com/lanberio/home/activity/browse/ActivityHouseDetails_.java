/*
 * Extends ActivityHouseDetails to wire up the house details screen. onCreate reads the intent
 * extras into superclass fields, then its setContentView call fires onViewChanged, which binds
 * every view field by id, attaches click listeners and finally calls initViews. Seven superclass
 * operations are rerouted: five are posted to a main-looper Handler so they run on the UI thread,
 * and two are handed to BackgroundExecutor so they run off it. Each rerouted operation has a
 * private super-forwarding method and a static access helper, so code outside the class can still
 * reach the superclass body. Activity results are dispatched by request code, and IntentBuilder_
 * starts the screen from a context or a fragment.
 */
package com.lanberio.home.activity.browse;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.api.HomeApi;
import com.lanberio.home.common.HorizontalListView;
import com.lanberio.home.common.MonitorChangeScrollView;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHouseDetails_
    extends ActivityHouseDetails
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys read by readIntentExtras. A launcher must use these exact strings, spelled as
     * here (for example "mCollectHoustList"), or the value never reaches the superclass field.
     */
    public final static String VFROM_EXTRA = "vfrom";
    public final static String TITLE_EXTRA = "title";
    public final static String SHOWTAB_EXTRA = "showtab";
    public final static String ID_EXTRA = "id";
    public final static String M_COLLECT_HOUST_LIST_EXTRA = "mCollectHoustList";
    public final static String CURRENCY_EXTRA = "currency";
    public final static String IS_FOR_RESULT_EXTRA = "isForResult";
    public final static String START_HOME_EXTRA = "startHome";
    public final static String IS_OWNER_BROWSE_EXTRA = "isOwnerBrowse";
    public final static String IS_FINISH_ACTIVITY_CLASS_LIST_EXTRA = "isFinishActivityClassList";
    /**
     * Owned by this instance. onCreate makes it the current notifier while registering, and each
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whichever thread
     * calls the overrides below.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Give the posted runnables and background tasks access to the superclass implementations.
    static void accessHandlePendingActions(ActivityHouseDetails_ activity) {
        activity.superHandlePendingActions();
    }

    /**
     * The flag is passed through unchanged to the private forwarder, which calls the superclass
     * version and bypasses the posting override.
     */
    static void accessUpdateFavoriteState(ActivityHouseDetails_ activity, boolean beenCollected) {
        activity.superUpdateFavoriteState(beenCollected);
    }

    static void accessRenderHouse(ActivityHouseDetails_ activity, boolean titleLayoutFlag, HomeApi details) {
        activity.superRenderHouse(titleLayoutFlag, details);
    }

    static void accessShowLikeHouses(ActivityHouseDetails_ activity) {
        activity.superShowLikeHouses();
    }

    static void accessShowCollectResult(ActivityHouseDetails_ activity, boolean titleLayoutFlag) {
        activity.superShowCollectResult(titleLayoutFlag);
    }

    static void accessRequestCollect(ActivityHouseDetails_ activity) {
        activity.superRequestCollect();
    }

    static void accessLoadHouseData(ActivityHouseDetails_ activity) {
        activity.superLoadHouseData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so registerListener attaches this activity to it.
        // The previous notifier is restored right after super.onCreate, so the swap does not
        // outlast this activity's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so the superclass onCreate already sees houseId,
        // houseFlag and the other fields filled in.
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored. It still reaches onViewChanged because the
        // override below fires the instance field onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_house_details);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView means the views exist when onViewChanged calls
        // findViewById. Each call rebinds all fields and runs initViews again.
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
        // onBackPressed exists only from API 5. On older platforms the first back press, where
        // repeat count is 0, is routed to it by hand, so a held key calls it only once. The event
        // is still passed to super afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each findViewById returns null when the id is not in the current layout, and that null
        // is stored in the field as is.
        ownerStoryLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_owner_store));
        roomTypeText = ((TextView) hasViews.findViewById(R.id.tv_lease_type));
        commentNickText = ((TextView) hasViews.findViewById(R.id.tv_comment_user_name));
        japanTag = ((TextView) hasViews.findViewById(R.id.tv_how_collect_rubbish));
        checkoutText = ((TextView) hasViews.findViewById(R.id.tv_time_check_out));
        houseRoomTypeText = ((TextView) hasViews.findViewById(R.id.tv_house_house_room_type));
        zmxyScoreText = ((TextView) hasViews.findViewById(R.id.tv_zhimaxinyong));
        titleText = ((TextView) hasViews.findViewById(R.id.tv_title_name));
        minNightsText = ((TextView) hasViews.findViewById(R.id.tv_min_nights));
        priceLayout = ((LinearLayout) hasViews.findViewById(R.id.house_detail_price_bg));
        ownerStoryText = ((TextView) hasViews.findViewById(R.id.tv_ownerStory));
        bedText = ((TextView) hasViews.findViewById(R.id.tv_bed_number));
        guestText = ((TextView) hasViews.findViewById(R.id.tv_guest_max));
        commentContentText = ((TextView) hasViews.findViewById(R.id.tv_comment_description));
        photoCountText = ((TextView) hasViews.findViewById(R.id.tv_total_image));
        scoreText = ((TextView) hasViews.findViewById(R.id.tv_comment_score));
        policyText = ((TextView) hasViews.findViewById(R.id.tv_detail_unsubscribe));
        bathroomText = ((TextView) hasViews.findViewById(R.id.tv_house_bathrooms));
        banner = ((RelativeLayout) hasViews.findViewById(R.id.fl_images));
        favoriteCheck = ((CheckBox) hasViews.findViewById(R.id.ab_ib_heart));
        likeViewStub = ((ViewStub) hasViews.findViewById(R.id.viewStub));
        ownerStoryIcon = ((ImageView) hasViews.findViewById(R.id.iv_vip_icon));
        currencySymbolText = ((TextView) hasViews.findViewById(R.id.tv_currency_type));
        backButton = ((ImageView) hasViews.findViewById(R.id.backtrack));
        summaryText = ((TextView) hasViews.findViewById(R.id.tv_house_intro));
        likeHeaderView = hasViews.findViewById(R.id.like_house);
        moreAmenitiesText = ((TextView) hasViews.findViewById(R.id.more_amenities));
        amenitiesLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_amenities));
        bedroomCountText = ((TextView) hasViews.findViewById(R.id.tv_house_bedrooms));
        bottomLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_bottom_buttons));
        ownerNickText = ((TextView) hasViews.findViewById(R.id.tv_host_name));
        shareButton = ((ImageView) hasViews.findViewById(R.id.ab_ib_share));
        likeHouseList = ((HorizontalListView) hasViews.findViewById(R.id.lv_like_houses));
        photoPager = ((ViewPager) hasViews.findViewById(R.id.vp_images));
        locationText = ((TextView) hasViews.findViewById(R.id.tv_address_compose));
        commentDateText = ((TextView) hasViews.findViewById(R.id.tv_comment_date));
        zmxyLayout = ((RelativeLayout) hasViews.findViewById(R.id.fl_zhimaxinyong));
        priceText = ((TextView) hasViews.findViewById(R.id.tv_day_rent_price));
        blackBackIcon = ((ImageView) hasViews.findViewById(R.id.action_bar_shadow));
        amenitiesContainer = ((LinearLayout) hasViews.findViewById(R.id.amenities_layout));
        recommendLabel = ((TextView) hasViews.findViewById(R.id.bt_all_comments));
        scrollView = ((MonitorChangeScrollView) hasViews.findViewById(R.id.rootSv));
        blackBg = ((ImageView) hasViews.findViewById(R.id.iv_black_bg));
        commentDivider = hasViews.findViewById(R.id.comment_layout_divider);
        topBarLayout = ((RelativeLayout) hasViews.findViewById(R.id.titlebar));
        amenitiesDivider = hasViews.findViewById(R.id.amenities_divider);
        professionText = ((TextView) hasViews.findViewById(R.id.tv_profession));
        titleBar = ((TextView) hasViews.findViewById(R.id.ab_text));
        airportLayout = ((LinearLayout) hasViews.findViewById(R.id.other_service_layout));
        mapWebView = ((WebView) hasViews.findViewById(R.id.wv_map));
        noAmenitiesText = ((TextView) hasViews.findViewById(R.id.tv_no_set));
        checkinText = ((TextView) hasViews.findViewById(R.id.tv_time_check_in));
        summaryMoreText = ((TextView) hasViews.findViewById(R.id.bt_house_intro));
        bedroomText = ((TextView) hasViews.findViewById(R.id.tv_house_number));
        airportButton = hasViews.findViewById(R.id.airport_pick_up_details);
        commentCountText = ((TextView) hasViews.findViewById(R.id.tv_comments_count));
        commentLayout = ((ViewGroup) hasViews.findViewById(R.id.comment_layout));
        guestCountText = ((TextView) hasViews.findViewById(R.id.tv_house_accommodates));
        ratingBar = ((RatingBar) hasViews.findViewById(R.id.rb_owner_evaluate));
        photoIndexText = ((TextView) hasViews.findViewById(R.id.tv_current_image));
        commentAvatar = ((ImageView) hasViews.findViewById(R.id.iv_comment_user_head));
        ownerAvatar = ((ImageView) hasViews.findViewById(R.id.iv_user_head));
        {
            // Every listener block is null-guarded, so a view missing from the layout simply gets
            // no listener instead of throwing.
            View view = hasViews.findViewById(R.id.chat_owner);
            if (view!= null) {
                view.setOnClickListener(new HouseViewClickListener(this));
            }
        }
        {
            // Field-backed views reuse the references bound above; the others are looked up again
            // only to attach a listener and are not kept.
            View view = shareButton;
            if (view!= null) {
                view.setOnClickListener(new HouseEditClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_detail_calendar);
            if (view!= null) {
                view.setOnClickListener(new HouseShareButtonListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_discount);
            if (view!= null) {
                view.setOnClickListener(new HouseBookClickListener(this));
            }
        }
        {
            View view = ownerAvatar;
            if (view!= null) {
                view.setOnClickListener(new HouseDetailsClickListener(this));
            }
        }
        {
            View view = zmxyLayout;
            if (view!= null) {
                view.setOnClickListener(new HouseCalendarClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_apply_reserve);
            if (view!= null) {
                view.setOnClickListener(new HouseContactClickListener(this));
            }
        }
        {
            View view = japanTag;
            if (view!= null) {
                view.setOnClickListener(new HouseDetailsEditClickListener(this));
            }
        }
        {
            View view = moreAmenitiesText;
            if (view!= null) {
                view.setOnClickListener(new HouseDetailsWriteClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_detail_extra);
            if (view!= null) {
                view.setOnClickListener(new HouseReloadClickListener(this));
            }
        }
        {
            View view = ownerStoryLayout;
            if (view!= null) {
                view.setOnClickListener(new HouseFavoriteClickListener(this));
            }
        }
        {
            View view = favoriteCheck;
            if (view!= null) {
                view.setOnClickListener(new HouseMapClickListener(this));
            }
        }
        {
            View view = airportButton;
            if (view!= null) {
                view.setOnClickListener(new HouseCallClickListener(this));
            }
        }
        {
            View view = recommendLabel;
            if (view!= null) {
                view.setOnClickListener(new HouseChatClickListener(this));
            }
        }
        {
            View view = backButton;
            if (view!= null) {
                view.setOnClickListener(new HouseBackClickListener(this));
            }
        }
        {
            View view = summaryMoreText;
            if (view!= null) {
                view.setOnClickListener(new HouseReportClickListener(this));
            }
        }
        // Called last so initViews sees every bound field and every attached listener.
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Only keys that are present overwrite a field; absent keys leave the superclass
            // defaults. For example, an intent carrying only "id" = 42 sets houseId to 42 and
            // leaves the other nine fields untouched.
            if (extras_.containsKey(IS_FOR_RESULT_EXTRA)) {
                fromResult = ((boolean) extras_.getBoolean(IS_FOR_RESULT_EXTRA));
            }
            if (extras_.containsKey(VFROM_EXTRA)) {
                houseFlag = ((int) extras_.getInt(VFROM_EXTRA));
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                houseTitle = ((String) extras_.getString(TITLE_EXTRA));
            }
            if (extras_.containsKey(SHOWTAB_EXTRA)) {
                homeTab = ((int) extras_.getInt(SHOWTAB_EXTRA));
            }
            if (extras_.containsKey(ID_EXTRA)) {
                houseId = ((int) extras_.getInt(ID_EXTRA));
            }
            if (extras_.containsKey(M_COLLECT_HOUST_LIST_EXTRA)) {
                // The list object returned by the bundle is stored as the field.
                extraIds = ((ArrayList<Integer> ) extras_.getIntegerArrayList(M_COLLECT_HOUST_LIST_EXTRA));
            }
            if (extras_.containsKey(CURRENCY_EXTRA)) {
                currencyType = ((int) extras_.getInt(CURRENCY_EXTRA));
            }
            if (extras_.containsKey(START_HOME_EXTRA)) {
                returnToHome = ((boolean) extras_.getBoolean(START_HOME_EXTRA));
            }
            if (extras_.containsKey(IS_OWNER_BROWSE_EXTRA)) {
                ownerBrowse = ((boolean) extras_.getBoolean(IS_OWNER_BROWSE_EXTRA));
            }
            if (extras_.containsKey(IS_FINISH_ACTIVITY_CLASS_LIST_EXTRA)) {
                finishOnClose = ((boolean) extras_.getBoolean(IS_FINISH_ACTIVITY_CLASS_LIST_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads the extras. Any key missing from the new intent keeps the value
        // read from the previous one.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. Then request codes 100, 101 and 102 go to their handlers with only the
        // resultCode; the data intent is not passed on, and any other code reaches super alone.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  100 :
                onChatResult(resultCode);
                break;
            case  101 :
                onReserveResult(resultCode);
                break;
            case  102 :
                onCollectResult(resultCode);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityHouseDetails_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHouseDetails_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then the builder's context.
            // The result is delivered to the onActivityResult of whichever of these started the
            // activity.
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

    @Override
    public void handlePendingActions() {
        // The call is posted rather than run directly, so even on the UI thread the superclass
        // body runs on a later looper pass, not before this method returns.
        handler_.post(new HouseInitRunnable(this));
    }

    @Override
    public void updateFavoriteState(final boolean beenCollected) {
        // beenCollected is handed to the runnable when it is posted, so later calls cannot change
        // the value this post will use.
        handler_.post(new HouseVisibilityRunnable(this, beenCollected));
    }

    @Override
    public void renderHouse(final boolean titleLayoutFlag, final HomeApi details) {
        // Both arguments are handed to the runnable at post time. The details object is passed by
        // reference, so changes made to it before the post runs are seen by the render.
        handler_.post(new HouseDataRunnable(this, titleLayoutFlag, details));
    }

    @Override
    public void showCollectResult(final boolean titleLayoutFlag) {
        handler_.post(new HouseProgressRunnable(this, titleLayoutFlag));
    }

    @Override
    public void showLikeHouses() {
        handler_.post(new HouseLoadRunnable(this));
    }

    @Override
    public void requestCollect() {
        // Runs on a BackgroundExecutor thread, so the superclass body must not touch views
        // directly. UI updates go through the posted overrides above.
        BackgroundExecutor.execute(new HouseRefreshTask(this, "", 0, ""));
    }

    @Override
    public void loadHouseData() {
        // Loading runs on a BackgroundExecutor thread and returns at once, so callers cannot
        // assume the data is present when this method returns.
        BackgroundExecutor.execute(new HouseSyncTask(this, "", 0, ""));
    }

    private void superHandlePendingActions() {
        // The public method is overridden to post or execute, so these private forwarders are the
        // only path in this class to the superclass bodies.
        super.handlePendingActions();
    }

    private void superUpdateFavoriteState(boolean beenCollected) {
        super.updateFavoriteState(beenCollected);
    }

    private void superRenderHouse(boolean titleLayoutFlag, HomeApi details) {
        super.renderHouse(titleLayoutFlag, details);
    }

    private void superShowLikeHouses() {
        super.showLikeHouses();
    }

    private void superShowCollectResult(boolean titleLayoutFlag) {
        super.showCollectResult(titleLayoutFlag);
    }

    private void superRequestCollect() {
        super.requestCollect();
    }

    private void superLoadHouseData() {
        super.loadHouseData();
    }

}
