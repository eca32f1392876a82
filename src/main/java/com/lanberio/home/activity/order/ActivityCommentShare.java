/*
 * Screen shown after a comment is submitted; it shows the house that was reviewed and offers
 * WeChat sharing. After the views are bound, initViews sets the texts according to the from extra,
 * shows loading and calls loadShareData. That call fetches share data for orderId off the UI
 * thread and passes it, with the API error message, to showShareData on the UI thread. A non-null
 * map fills the house image, name and score and then configures the share content; a null map
 * shows the error, and retry repeats the load. The two share buttons post to WeChat friends or to
 * the timeline through the shared socialService.
 */
package com.lanberio.home.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.api.CommentApi;
import com.lanberio.home.util.ActivityManager;
import com.lanberio.home.util.AnalyticsUtil;
import com.lanberio.home.util.TextUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.UrlBuilder;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.text.DecimalFormat;
import java.util.Map;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 评论完成
 */
@EActivity(R.layout.activity_comment_success)
public class ActivityCommentShare extends BaseActivity implements BaseLayout.BaseLayoutCallback {

    @ViewById
    ImageView houseImage;
    @ViewById
    TextView houseName;
    @ViewById
    TextView houseScore;
    @ViewById
    TextView commentResult;
    @ViewById
    RatingBar ratingBar;
    @Extra
    Class<?> finishclass;
    @Extra
    int orderId;
    @Extra
    int from = 0;
    String sharePic;
    String shareTitle;
    String shareUrl;
    String shareContent;
    String houseTitle;
    String houseScoreText;
    String housePicture;
    private UMSocialService socialService;

    @Override
    public void setContentView(int layoutResID) {
        // Replaces normal content setup with the base layout in mode 4, and records an analytics
        // event each time a layout is set.
        super.showLayout(layoutResID, 4);
        AnalyticsUtil.trackEvent("kUmengAnalyticCouponOrderList");
    }

    @AfterViews
    void initViews() {
        // postShare and onActivityResult both dereference socialService, so they rely on this line
        // having run first.
        socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
        // A from value of 1 switches the result text, icon and title to the stay-sharing wording.
        // Any other value, including the default 0, keeps the comment-success title.
        if (from == 1) {
            commentResult.setText(R.string.share_your_stay_fill);
            commentResult.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_smile, 0, 0, 0);
            setTitle(getString(R.string.share_stay_fill));
        } else {
            setTitle(getString(R.string.comment_succ1));
        }
        // Loading stays visible until showShareData gets a non-null map. On null, the error view
        // replaces it, and onReTry restarts this same pair of calls.
        showLoading();
        loadShareData();
    }

    @Background
    void loadShareData() {
        CommentApi api = new CommentApi(0);
        // This runs off the UI thread. A null map counts as failure, and the API's error message
        // is passed along for display.
        Map<String, String> data = api.getOrderShareCoupon(orderId);

        showShareData(data, api.getErrorMessage());
    }

    @UiThread
    void showShareData(Map<String, String> data, String message) {
        if (data != null) {
            hideLoading();
            shareUrl = data.get("shareUrl");
            shareTitle = data.get("shareTitle");
            sharePic = data.get("sharePic");
            shareContent = data.get("shareContent");

            houseTitle = data.get("houseTitle");
            houseScoreText = data.get("houseScore");
            housePicture = data.get("houseMainPicture");

            // When no picture is given, a bundled default image is shown. Otherwise the picture
            // value is built into a URL with the house tab and the xlarge size, and ImageLoader
            // loads it.
            if (TextUtils.isEmpty(housePicture)) {
                houseImage.setImageResource(R.drawable.pic_default_image);
            } else {
                String url = UrlBuilder.buildUrl(housePicture, AppConfig.tabHouse, "xlarge");
                ImageLoader.getInstance().displayImage(url, houseImage);
            }
            houseName.setText(houseTitle);
            float fscore;
            try {
                // A score that is not a number falls back to 5.0. The text shows one decimal, so
                // "4.66" displays as "4.7", while the rating bar receives the unrounded 4.66.
                fscore = Float.parseFloat(houseScoreText);
            } catch (NumberFormatException e) {
                fscore = 5.0f;
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            houseScore.setText(decimalFormat.format(fscore));
            ratingBar.setRating(fscore);
            // Share content is configured only here, after the data arrives, so the share buttons
            // use the fetched title, text, picture and URL.
            setupShareContent();
        } else {
            setErrorInfo(message);
        }
    }

    @Override
    public void finish() {
        // When a finishclass extra was passed, the activity of that class is closed too, before
        // this one finishes.
        if (finishclass != null) {
            ActivityManager.getInstance().finishActivity(finishclass);
        }
        super.finish();
    }

    @Override
    public boolean onBackClick(View v) {
        return false;
    }

    @Override
    public void onReTry(View view) {
        showLoading();
        loadShareData();
    }

    @Override
    public void onClickRightImageButton(View view) {

    }

    @Override
    public void onClickRightTextButton(View view) {

    }

    @Click
    void onShareWeChatClick(View view) {
        // Taps that isFastClick flags are ignored, so neither the analytics event nor the share
        // fires for them.
        if (!TimeUtil.isFastClick(view)) {
            AnalyticsUtil.trackEvent("kUmengAnalyticCouponShareWeChat");
            postShare(SHARE_MEDIA.WEIXIN);
        }
    }

    @Click
    void onShareTimelineClick(View view) {
        if (!TimeUtil.isFastClick(view)) {
            AnalyticsUtil.trackEvent("kUmengAnalyticCouponShareTimeline");
            postShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the social SDK's single sign-on handler registered for this request
        // code, if there is one, so that an authorization started during sharing can complete.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Registers two WeChat handlers with the SDK: one with setToCircle(true) for the timeline and
     * one with false for friends. It gives socialService matching content for each. Both contents
     * use the fetched title, text and link, plus the fetched picture, or a bundled red-packet
     * image when sharePic is empty.
     */
    private void setupShareContent() {
        String appId = "YOUR_WECHAT_APP_ID";
        String appSecret = "YOUR_WECHAT_APP_SECRET";

        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
        wxHandler.setToCircle(true);

        // 设置微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(shareTitle);
        circleMedia.setShareContent(shareContent);
        if (!TextUtil.isEmpty(sharePic)) {
            circleMedia.setShareImage(new UMImage(this, sharePic));
        } else {
            circleMedia.setShareImage(new UMImage(this, R.drawable.ic_share_red_packet));
        }
        circleMedia.setTargetUrl(shareUrl);
        // setShareMedia is called once per content type, with the timeline content set first and
        // the friend content second.
        socialService.setShareMedia(circleMedia);
        wxHandler.addToSocialSDK();

        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(shareTitle);
        weixinContent.setShareContent(shareContent);
        if (!TextUtil.isEmpty(sharePic)) {
            weixinContent.setShareImage(new UMImage(this, sharePic));
        } else {
            weixinContent.setShareImage(new UMImage(this, R.drawable.ic_share_red_packet));
        }
        weixinContent.setTargetUrl(shareUrl);
        //设置分享内容
        socialService.setShareMedia(weixinContent);
        // 添加微信平台
        wxHandler = new UMWXHandler(this, appId, appSecret);
        wxHandler.setToCircle(false);
        wxHandler.addToSocialSDK();
    }

    private void postShare(SHARE_MEDIA platform) {
        // The share result comes back to a ShareResultListener that holds this activity.
        socialService.postShare(this, platform, new ShareResultListener(this));
    }

}
