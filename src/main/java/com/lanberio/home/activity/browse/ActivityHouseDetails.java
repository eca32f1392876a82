package com.lanberio.home.activity.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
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

import com.lanberio.home.AppConfig;
import com.lanberio.home.HouseHolder;
import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.browse.adapter.HouseItemAdapter;
import com.lanberio.home.activity.browse.adapter.HousePictureListAdapter;
import com.lanberio.home.activity.fragment.AirportPickUpFragment;
import com.lanberio.home.activity.fragment.BrowseCalenderFragment;
import com.lanberio.home.activity.fragment.BrowseDetailAmenitiesFragment;
import com.lanberio.home.activity.fragment.CommentNativeFragment;
import com.lanberio.home.activity.fragment.CommonTextFragment;
import com.lanberio.home.activity.fragment.DetailPriceFragment;
import com.lanberio.home.activity.order.ActivityOrderOpSubscribe_;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.api.CommentApi;
import com.lanberio.home.api.HomeApi;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.BeanComment;
import com.lanberio.home.bean.BeanHouseAmenities;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.common.HorizontalListView;
import com.lanberio.home.common.MonitorChangeScrollView;
import com.lanberio.home.common.SharePopupWindow;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房源详情: loads the house, its reviews and the favourite state in the background and renders
 * them; the views are bound and the clicks wired by ActivityHouseDetails_, whose pairing of views
 * and methods is noted on each click method.
 */
@EActivity(R.layout.activity_house_details)
public class ActivityHouseDetails extends BaseActivity {

    /** Request codes of the login screen opened before chatting, reserving or collecting. */
    static final int REQUEST_CHAT = 100, REQUEST_RESERVE = 101, REQUEST_COLLECT = 102;

    @Extra("isForResult")
    boolean fromResult;
    @Extra("vfrom")
    int houseFlag;
    @Extra("title")
    String houseTitle;
    @Extra("showtab")
    int homeTab;
    @Extra("id")
    int houseId;
    @Extra("mCollectHoustList")
    ArrayList<Integer> extraIds;
    @Extra("currency")
    int currencyType;
    @Extra("startHome")
    boolean returnToHome;
    @Extra("isOwnerBrowse")
    boolean ownerBrowse;
    @Extra("isFinishActivityClassList")
    boolean finishOnClose;

    LinearLayout ownerStoryLayout, priceLayout, amenitiesLayout, bottomLayout, amenitiesContainer, airportLayout;
    TextView roomTypeText, commentNickText, japanTag, checkoutText, houseRoomTypeText, zmxyScoreText, titleText,
            minNightsText, ownerStoryText, bedText, guestText, commentContentText, photoCountText, scoreText,
            policyText, bathroomText, currencySymbolText, summaryText, moreAmenitiesText, bedroomCountText,
            ownerNickText, locationText, commentDateText, priceText, recommendLabel, professionText, titleBar,
            noAmenitiesText, checkinText, summaryMoreText, bedroomText, commentCountText, guestCountText,
            photoIndexText;
    RelativeLayout banner, zmxyLayout, topBarLayout;
    CheckBox favoriteCheck;
    ViewStub likeViewStub;
    ImageView ownerStoryIcon, backButton, shareButton, blackBackIcon, blackBg, commentAvatar, ownerAvatar;
    View likeHeaderView, commentDivider, amenitiesDivider, airportButton;
    ViewGroup commentLayout;
    HorizontalListView likeHouseList;
    ViewPager photoPager;
    MonitorChangeScrollView scrollView;
    WebView mapWebView;
    RatingBar ratingBar;

    BeanHouseV2 house;
    List<BeanHouseV2.BeanHousePhoto> pictures = new ArrayList<>();
    List<BeanComment> comments = new ArrayList<>();
    boolean collected;
    /** The request code whose action waits for the house to be reloaded after a login; 0 for none. */
    int pendingAction;

    UMSocialService socialService;
    SharePopupWindow sharePopup;
    SHARE_MEDIA shareMedia;

    @Override
    public void setContentView(int layoutResID) {
        super.showLayout(layoutResID, 5);
    }

    @AfterViews
    void initViews() {
        setCallback(new HouseTitleBarListener(this));
        if (titleBar != null && houseTitle != null) {
            titleBar.setText(houseTitle);
        }
        photoPager.setOnPageChangeListener(new HouseImagePageListener(this));
        collected = AccountManager.getInstance().isCollected(houseId)
                || (extraIds != null && extraIds.contains(houseId));
        favoriteCheck.setChecked(collected);
        // The owner previewing the listing sees it without the booking buttons.
        bottomLayout.setVisibility(ownerBrowse ? View.GONE : View.VISIBLE);
        setLoadingVisible(true);
        loadHouseData();
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            showLoadingView();
        } else {
            showContent();
        }
    }

    // LOADING ===========================================================================================================

    @Background
    void loadHouseData() {
        see_loadMessage();
    }

    /** Fetches the house, its reviews and, when signed in, whether it is a favourite. */
    public void see_loadMessage() {
        HomeApi api = new HomeApi();
        int userId = AppConfig.currentUser != null ? AppConfig.currentUser._id : 0;
        BeanHouseV2 result = api.fetchHouse(houseId, AppConfig.currentUser != null, true, currencyType, false, userId);
        if (result != null) {
            CommentApi commentApi = new CommentApi(CommentApi.DataTypeCommentList);
            if (commentApi.getCommentListByHouseId(houseId)) {
                comments = commentApi.commentList;
            }
            if (AppConfig.currentUser != null) {
                collected = new HouseApi(HouseApi.DataTypeIsCollect).loadIsCollected(userId, houseId);
            }
            house = result;
        }
        renderHouse(result != null, api);
    }

    @UiThread
    void renderHouse(boolean success, HomeApi api) {
        see_updateButtonVisible(success, api);
    }

    /** Fills the page from house, or shows the error with the retry button when loading failed. */
    public void see_updateButtonVisible(boolean success, HomeApi api) {
        if (!success || house == null) {
            String error = api != null ? api.getErrorMessage() : null;
            setErrorInfo(TextUtils.isEmpty(error) ? getString(R.string.load_failed) : error);
            return;
        }
        String symbol = house.beanExchangeRate != null ? house.beanExchangeRate.symbol : "";
        titleBar.setText(house.title);
        titleText.setText(house.title);
        currencySymbolText.setText(symbol);
        priceText.setText(String.valueOf(house.pricePerNight));
        locationText.setText(composeAddress());
        if (house.roomType >= 0 && house.roomType < BeanHouseV2.RoomTypeStrList.size()) {
            roomTypeText.setText(BeanHouseV2.RoomTypeStrList.get(house.roomType));
        }
        if (house.houseType >= 0 && house.houseType < BeanHouseV2.HouseTypeStrList.size()) {
            houseRoomTypeText.setText(BeanHouseV2.HouseTypeStrList.get(house.houseType));
        }
        bedroomCountText.setText(String.valueOf(house.bedroomNum));
        bedroomText.setText(String.valueOf(house.bedroomNum));
        bedText.setText(String.valueOf(house.bedNum));
        bathroomText.setText(String.valueOf(house.bathroomNum));
        guestCountText.setText(String.valueOf(house.accommodateNum));
        guestText.setText(getString(R.string.accommodate_person, house.accommodateNum));
        minNightsText.setText(getString(R.string.stay_night, house.minNights));
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        if (house.timeCheckin != null) {
            checkinText.setText(timeFormat.format(house.timeCheckin));
        }
        if (house.timeCheckout != null) {
            checkoutText.setText(timeFormat.format(house.timeCheckout));
        }
        summaryText.setText(house.summary);
        policyText.setText(house.isCustomedPolicy == 1 ? house.customedPolicy : "");
        japanTag.setVisibility(house.isJapanHouse == 1 ? View.VISIBLE : View.GONE);
        ratingBar.setRating(house.comprehensiveScore);

        // photos
        pictures = house.photoList != null ? house.photoList : new ArrayList<BeanHouseV2.BeanHousePhoto>();
        photoPager.setAdapter(new HousePictureListAdapter(getSupportFragmentManager(), pictures));
        photoCountText.setText(String.valueOf(pictures.size()));
        photoIndexText.setText(pictures.isEmpty() ? "0" : "1");

        // owner
        if (house.userInfo != null) {
            ownerNickText.setText(house.userInfo.nickName);
            professionText.setText(house.userInfo.profession);
            ImageLoaderUtil.displayImage(house.userInfo.composeUserHeadUrl("small"), ownerAvatar, R.drawable.pic_default_header);
            if (house.userInfo.zmxy_status == 1) {
                zmxyLayout.setVisibility(View.VISIBLE);
                zmxyScoreText.setText(String.valueOf(house.userInfo.zmxy_score));
            } else {
                zmxyLayout.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(house.ownerStory)) {
            ownerStoryLayout.setVisibility(View.VISIBLE);
            ownerStoryText.setText(house.ownerStory);
        } else {
            ownerStoryLayout.setVisibility(View.GONE);
        }

        // amenities: up to five enabled icons here, all of them in the amenities dialog
        amenitiesLayout.removeAllViews();
        int shown = 0;
        if (house.amenities != null) {
            for (BeanHouseAmenities.AmenityItem item : house.amenities.items) {
                if (item.isEnable && shown < 5) {
                    ImageView icon = new ImageView(this);
                    icon.setImageResource(item.iconEnable);
                    amenitiesLayout.addView(icon);
                    shown++;
                }
            }
        }
        noAmenitiesText.setVisibility(shown == 0 ? View.VISIBLE : View.GONE);
        moreAmenitiesText.setVisibility(shown == 0 ? View.GONE : View.VISIBLE);

        // airport pick-up, by the host and/or by the platform
        boolean hostPickUp = house.hasAirportTransfer == 1 && house.airportTransferList != null && !house.airportTransferList.isEmpty();
        airportLayout.setVisibility(hostPickUp || house.beanAirPortOneHome != null ? View.VISIBLE : View.GONE);

        // reviews: the newest one is shown, the rest behind "all reviews"
        commentCountText.setText(getString(R.string.x_comments, house.commentCount));
        scoreText.setText(String.valueOf(house.comprehensiveScore));
        if (comments != null && !comments.isEmpty()) {
            BeanComment comment = comments.get(0);
            commentLayout.setVisibility(View.VISIBLE);
            commentDivider.setVisibility(View.VISIBLE);
            commentNickText.setText(comment.userNickName);
            commentContentText.setText(comment.content);
            commentDateText.setText(comment.createdAtTime);
            ImageLoaderUtil.displayImage(comment.headUrl, commentAvatar, R.drawable.pic_default_header);
            recommendLabel.setVisibility(comments.size() > 1 ? View.VISIBLE : View.GONE);
        } else {
            commentLayout.setVisibility(View.GONE);
            commentDivider.setVisibility(View.GONE);
            recommendLabel.setVisibility(View.GONE);
        }

        mapWebView.getSettings().setJavaScriptEnabled(true);
        mapWebView.loadUrl(AppConfig.WEB_BASE_URL + "room/p_roomMapDetailExpert?param=" + buildMapParams()
                + "&systemParam=" + ApiBase.buildSystemParams());

        updateFavoriteState(collected);
        showLikeHouses();
        setupShare();
        setLoadingVisible(false);
        handlePendingActions();
    }

    private String composeAddress() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{house.countryName, house.provinceName, house.cityName, house.districtName, house.street}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private String buildMapParams() {
        JSONObject jso = new JSONObject();
        try {
            jso.put("roll", 0);
            jso.put("latitude", house.latitude);
            jso.put("longitude", house.longitude);
            jso.put("houseId", house.id);
        } catch (JSONException e) {
        }
        return jso.toString();
    }

    @UiThread
    void showLikeHouses() {
        loadNetData();
    }

    /** Shows the similar houses the detail call returned; the row is inflated on first use. */
    public void loadNetData() {
        if (house == null || house.beanHouseList == null || house.beanHouseList.isEmpty()) {
            if (likeHeaderView != null) {
                likeHeaderView.setVisibility(View.GONE);
            }
            return;
        }
        if (likeHouseList == null && likeViewStub != null) {
            View stubView = likeViewStub.inflate();
            likeHouseList = (HorizontalListView) stubView.findViewById(R.id.lv_like_houses);
        }
        if (likeHouseList == null) {
            return;
        }
        if (likeHeaderView != null) {
            likeHeaderView.setVisibility(View.VISIBLE);
        }
        HouseItemAdapter adapter = new HouseItemAdapter(this);
        adapter.setItems(house.beanHouseList);
        likeHouseList.setAdapter(adapter);
        likeHouseList.setParent(scrollView);
        likeHouseList.setOnItemClickListener(new HouseItemClickListener(this));
    }

    @UiThread
    void handlePendingActions() {
        see_loadHouseData();
    }

    /** Runs the action a login interrupted, now that the house is loaded for the signed-in user. */
    public void see_loadHouseData() {
        int action = pendingAction;
        pendingAction = 0;
        if (AppConfig.currentUser == null || house == null) {
            return;
        }
        switch (action) {
            case REQUEST_CHAT:
                onChatClick(null);
                break;
            case REQUEST_RESERVE:
                onReserveClick(null);
                break;
            case REQUEST_COLLECT:
                if (!collected && house.userId != AppConfig.currentUser._id) {
                    requestCollect();
                }
                break;
        }
    }

    // FAVOURITE =========================================================================================================

    @UiThread
    void updateFavoriteState(boolean beenCollected) {
        see_setChatButtonVisible(beenCollected);
    }

    /** Shows the favourite state; chatting and booking are hidden on the owner's own house. */
    public void see_setChatButtonVisible(boolean beenCollected) {
        favoriteCheck.setChecked(beenCollected);
        boolean ownHouse = house != null && AppConfig.currentUser != null && house.userId == AppConfig.currentUser._id;
        bottomLayout.setVisibility(ownerBrowse || ownHouse ? View.GONE : View.VISIBLE);
    }

    @Background
    void requestCollect() {
        see_refreshData();
    }

    /** Adds or removes the favourite on the server, the opposite of the current state. */
    public void see_refreshData() {
        HouseApi api = new HouseApi(HouseApi.DataTypeIsCollect);
        boolean success;
        if (collected) {
            success = api.cancelCollect(AppConfig.currentUser._id, houseId);
        } else {
            success = api.addCollect(AppConfig.currentUser._id, houseId);
        }
        showCollectResult(success);
    }

    @UiThread
    void showCollectResult(boolean success) {
        loadingNetData(success);
    }

    public void loadingNetData(boolean success) {
        if (success) {
            collected = !collected;
            if (collected) {
                AccountManager.getInstance().addCollect(houseId);
                ToastUtil.showToast(this, R.string.collect_succ);
            } else {
                AccountManager.getInstance().removeCollect(houseId);
                ToastUtil.showToast(this, R.string.cancel_collect_succ);
            }
            // Lists that opened this page for a result refresh their hearts; the favourites tab
            // reloads when it is next shown.
            setResult(Activity.RESULT_OK);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ActivityHome.FAVORITE_BROADCAST_ACTION));
        } else {
            ToastUtil.showToast(this, collected ? R.string.cancel_collect_failed : R.string.collect_failed);
        }
        updateFavoriteState(collected);
    }

    // CLICKS ============================================================================================================

    /** backtrack */
    void onBackClick() {
        finish();
    }

    /** ab_ib_heart */
    void onCollectClick() {
        if (house == null || TimeUtil.isFastClick(favoriteCheck)) {
            favoriteCheck.setChecked(collected);
            return;
        }
        // The check box toggles itself on tap; it follows the server result instead.
        favoriteCheck.setChecked(collected);
        if (AppConfig.currentUser == null) {
            WebPageLauncher.startLoginForResult(this, null, true, REQUEST_COLLECT);
        } else if (house.userId == AppConfig.currentUser._id) {
            ToastUtil.showToast(this, R.string.no_collect_your_own_house);
        } else {
            requestCollect();
        }
    }

    /** ab_ib_share */
    void onShareClick() {
        if (house == null || socialService == null || TimeUtil.isFastClick(shareButton)) {
            return;
        }
        if (sharePopup == null) {
            sharePopup = new SharePopupWindow(this, new HouseShareClickListener(this));
        }
        sharePopup.showAtLocation(shareButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void setupShare() {
        String shareUrl = "http://www.share-site.example/h/" + house._id;
        String picture = house.composeHousePictureUrl("large");
        String description = TextUtils.isEmpty(house.shareSummary) ? house.summary : house.shareSummary;
        socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
        socialService.getConfig().closeToast();
        SinaSsoHandler sinaSsoHandler = new SinaSsoHandler(this);
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareContent(house.title + shareUrl);
        sinaContent.setTitle(house.title);
        sinaContent.setShareImage(new UMImage(this, picture));
        sinaContent.setTargetUrl(shareUrl);
        socialService.setShareMedia(sinaContent);
        socialService.getConfig().setSsoHandler(sinaSsoHandler);
        sinaSsoHandler.addToSocialSDK();
        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        WeiXinShareContent weiXinContent = new WeiXinShareContent();
        weiXinContent.setTitle(house.title);
        weiXinContent.setShareContent(description);
        weiXinContent.setShareImage(new UMImage(this, picture));
        weiXinContent.setTargetUrl(shareUrl);
        socialService.setShareMedia(weiXinContent);
        wxHandler.addToSocialSDK();
        UMWXHandler wxCircleHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxCircleHandler.setToCircle(true);
        CircleShareContent circleContent = new CircleShareContent();
        circleContent.setTitle(house.title);
        circleContent.setShareContent(description);
        circleContent.setShareImage(new UMImage(this, picture));
        circleContent.setTargetUrl(shareUrl);
        socialService.setShareMedia(circleContent);
        wxCircleHandler.addToSocialSDK();
    }

    /** ll_detail_calendar: the read-only price calendar. */
    void onCalendarClick() {
        if (house == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("houseId", houseId);
        args.putInt("single_price", house.pricePerNight);
        args.putInt("currencyType", currencyType);
        args.putBoolean("isOwnerBrowse", ownerBrowse);
        showDialogFragment(new BrowseCalenderFragment(), args, "calendar");
    }

    /** ll_discount: the discounts of the house. */
    void onEditPriceClick() {
        showPriceDetail(1, getString(R.string.discount));
    }

    /** ll_detail_extra: the extra fees of the house. */
    void onPriceDetailClick() {
        showPriceDetail(0, getString(R.string.extra_fee));
    }

    /** tv_how_collect_rubbish: the rubbish collection note of houses in Japan. */
    void onPriceClick() {
        showPriceDetail(2, japanTag.getText().toString());
    }

    private void showPriceDetail(int type, String title) {
        if (house == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("title", title);
        args.putSerializable("houseExtra", house);
        showDialogFragment(new DetailPriceFragment(), args, "price");
    }

    /** more_amenities */
    void onAmenitiesClick() {
        if (house == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("amenities", house.amenities);
        showDialogFragment(new BrowseDetailAmenitiesFragment(), args, "amenities");
    }

    /** bt_house_intro: the whole description. */
    void onDescClick() {
        if (house == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("summary", house.summary);
        args.putString("title", getString(R.string.house_desc));
        showDialogFragment(new CommonTextFragment(), args, "summary");
    }

    /** bt_all_comments */
    void onCommentClick(View v) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("beanCommentList", new ArrayList<>(comments));
        args.putSerializable("wantFinishActivityClassList", finishClasses());
        args.putFloat("score", house != null ? house.comprehensiveScore : 5);
        showDialogFragment(new CommentNativeFragment(), args, "comments");
    }

    /** airport_pick_up_details: the host's and the platform's pick-up services. */
    void onAirportClick(View v) {
        if (house == null) {
            return;
        }
        boolean hostPickUp = house.hasAirportTransfer == 1 && house.airportTransferList != null && !house.airportTransferList.isEmpty();
        boolean platformPickUp = house.beanAirPortOneHome != null;
        if (!hostPickUp && !platformPickUp) {
            return;
        }
        // Positional list read by AirportPickUpFragment: type, platform service, currency, host services.
        ArrayList<Object> information = new ArrayList<>();
        information.add(hostPickUp && platformPickUp ? 3 : (hostPickUp ? 1 : 2));
        information.add(house.beanAirPortOneHome);
        information.add(house.beanExchangeRate != null ? house.beanExchangeRate.symbol : "");
        information.add(house.airportTransferList);
        Bundle args = new Bundle();
        args.putSerializable("information", information);
        showDialogFragment(new AirportPickUpFragment(), args, "airport");
    }

    /** ll_owner_store: the host's story page. */
    void onOwnerStoryClick(View v) {
        if (house == null || TextUtils.isEmpty(house.ownerStoryUrl)) {
            return;
        }
        Intent intent = new Intent(this, ActivityBrowerTopic_.class);
        intent.putExtra("url", house.ownerStoryUrl);
        intent.putExtra("title", getString(R.string.house_owner_story));
        startActivity(intent);
    }

    /** fl_zhimaxinyong: the host's credit score. */
    void onOwnerClick(View v) {
        if (house == null || house.userInfo == null) {
            return;
        }
        Intent intent = new Intent(this, ActivityHouseOwnerZmxy.class);
        intent.putExtra("nickname", house.userInfo.nickName);
        intent.putExtra("portrait", house.userInfo.faceUrl);
        intent.putExtra("score_hint", house.userInfo.zmxy_level_description);
        intent.putExtra("level", house.userInfo.zmxy_level);
        intent.putExtra("score", house.userInfo.zmxy_score);
        startActivity(intent);
    }

    /** iv_user_head: the host's profile. */
    void onMapClick() {
        if (house != null) {
            WebPageLauncher.startUserDetail(this, house.userId, 1);
        }
    }

    /** chat_owner */
    void onChatClick(View v) {
        if (house == null || (v != null && TimeUtil.isFastClick(v))) {
            return;
        }
        if (AppConfig.currentUser == null) {
            WebPageLauncher.startLoginForResult(this, null, true, REQUEST_CHAT);
            return;
        }
        String nickName = house.userInfo != null ? house.userInfo.nickName : house.userNickName;
        String faceUrl = house.userInfo != null ? house.userInfo.faceUrl : house.userFaceUrl;
        WebPageLauncher.openChat(this, house.userId, house.id, house.userId, "", nickName, faceUrl, finishClasses());
    }

    /** bt_apply_reserve */
    void onReserveClick(View v) {
        if (house == null || (v != null && TimeUtil.isFastClick(v))) {
            return;
        }
        if (AppConfig.currentUser == null) {
            WebPageLauncher.startLoginForResult(this, null, true, REQUEST_RESERVE);
            return;
        }
        HouseHolder.currentHouse = house;
        Intent intent = new Intent(this, ActivityOrderOpSubscribe_.class);
        intent.putExtra(ActivityOrderOpSubscribe_.OWNERBROWSE, ownerBrowse);
        intent.putExtra("finishclass", finishClasses());
        startActivity(intent);
    }

    /** The screens that close together with the chat or order opened from here. */
    private ArrayList<Class> finishClasses() {
        ArrayList<Class> classes = new ArrayList<>();
        if (finishOnClose) {
            classes.add(ActivityHouseDetails_.class);
        }
        return classes;
    }

    private void showDialogFragment(DialogFragment fragment, Bundle args, String tag) {
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), tag);
    }

    // RESULTS ===========================================================================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (socialService != null) {
            UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    void onChatResult(int resultCode) {
        resumeAfterLogin(resultCode, REQUEST_CHAT);
    }

    void onReserveResult(int resultCode) {
        resumeAfterLogin(resultCode, REQUEST_RESERVE);
    }

    void onCollectResult(int resultCode) {
        resumeAfterLogin(resultCode, REQUEST_COLLECT);
    }

    /** After a login the house is reloaded for the new user, then the interrupted action runs. */
    private void resumeAfterLogin(int resultCode, int action) {
        if (resultCode == Activity.RESULT_OK && AppConfig.currentUser != null) {
            pendingAction = action;
            setLoadingVisible(true);
            loadHouseData();
        }
    }

    @Override
    public void finish() {
        if (returnToHome) {
            returnToHome = false;
            Intent intent = new Intent(this, ActivityHome_.class);
            intent.putExtra("showtab", homeTab);
            startActivity(intent);
        }
        super.finish();
    }
}
