/*
 * Pager adapter for a banner carousel that appears to scroll without end. It reports
 * Integer.MAX_VALUE pages whenever banners exist, maps each page to a banner by position modulo
 * the size taken at construction, and builds a new ImageView per page. Tapping an image records an
 * analytics event, then routes by the banner's numeric jump type: a web page, the landlord
 * screens, the red-packet screen, or a topic page.
 */
package com.lanberio.home.activity.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowerTopic_;
import com.lanberio.home.activity.house.ActivityHmMain;
import com.lanberio.home.activity.redpacket.ActivityRedPacketShareH5_;
import com.lanberio.home.activity.user.ToBeHouseOwnerActivity;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.bean.BeanBanner;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.AnalyticsUtil;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.TimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerPagerAdapter extends PagerAdapter {

    private List<BeanBanner> banners;

    /**
     * Fixed when the adapter is built. instantiateItem takes the modulo by this value, so later
     * changes to the list's size are not reflected.
     */
    private int count = 0;

    private Context context;

    private String lastUpdateTime;

    public BannerPagerAdapter(Context context, List<BeanBanner> list) {
        this.context = context;
        this.banners = list;
        this.count = list == null ? 0 : list.size();
        // Taken from the first banner only. It is null when the list is null or empty.
        this.lastUpdateTime = list != null && list.size() > 0 ? list.get(0).getLastUpdateTime() : null;
    }

    public String getLastUpdateTime2() {
        return lastUpdateTime;
    }

    @Override
    public int getCount() {
        // MAX_VALUE lets the pager move through a practically unlimited number of pages, each
        // mapped back to a real banner. With no banners the count is zero, so no page is ever
        // built and the modulo by a zero count never runs.
        return banners != null && banners.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 banners, page 7 shows banner 7 % 3 = 1, and page 9 shows banner 0.
        BeanBanner banner = banners.get(position % count);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderUtil.displayImage(banner.getPictureUrl(), imageView, R.drawable.pic_default_image);
        // The view is added and returned as the page key. isViewFromObject matches it by identity,
        // and destroyItem removes it.
        container.addView(imageView);
        imageView.setOnClickListener(new BannerClickListener(banner));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * One listener per page, bound to the banner shown on that page.
     */
    class BannerClickListener implements View.OnClickListener {
        BeanBanner banner;

        BannerClickListener(BeanBanner banner) {
            this.banner = banner;
        }

        @Override
        public void onClick(View v) {
            // Ignores fast repeat taps, as judged by TimeUtil for this view.
            if (TimeUtil.isFastClick(v)) {
                return;
            }

            AnalyticsUtil.trackEvent(banner.getId(), "kUmengAnalyticBannerAttributes");

            // Starts at -1, so a jump type that is missing or not a number falls to the default
            // case, and the tap only records analytics.
            int type = -1;
            try {
                type = Integer.parseInt(banner.getJumpType());
            } catch (Exception e) {
            }

            switch (type) {
                case 0://内置浏览器
                    // An empty banner title tells the browser to use the web page's own title
                    // instead.
                    boolean useWebTitle = TextUtils.isEmpty(banner.getTitle());
                    WebPageLauncher.startBrowseEvent(context, banner.getJumpUrl(), banner.getTitle(), useWebTitle);
                    break;
                case 1://房东详情界面
                    // When checkLogin returns false, nothing more happens here. Logged-in users
                    // with isLandlord equal to 1 go to the landlord main screen; all others go to
                    // the become-an-owner screen.
                    if (AppConfig.checkLogin((Activity) context, 1010)) {
                        if (AppConfig.currentUser.isLandlord == 1) {
                            Intent ineetm = new Intent(context, ActivityHmMain.class);
                            context.startActivity(ineetm);
                        } else {
                            Intent intent = new Intent(context, ToBeHouseOwnerActivity.class);
                            context.startActivity(intent);
                        }
                    }
                    break;
                case 2:// 马上拆红包
                    try {
                        Intent intent = new Intent(context, ActivityRedPacketShareH5_.class);
                        // optInt gives 0 when couponType is absent. If the description is not
                        // valid JSON, the exception is caught and the screen does not open.
                        JSONObject jsonObject = new JSONObject(banner.getDescription());
                        intent.putExtra("mCouponType", jsonObject.optInt("couponType"));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                    }
                    break;
                case 3:
                    Intent intent3 = new Intent(context, ActivityBrowerTopic_.class);
                    String root = AppConfig.WEB_BASE_URL + "special/p_specialDetail";
                    JSONObject jsonObj;
                    // A missing or invalid description falls back to an empty object, so the topic
                    // page still opens with only the currency parameter.
                    try {
                        jsonObj = new JSONObject(banner.getDescription());
                    } catch (JSONException e1) {
                        jsonObj = new JSONObject();
                    }
                    try {
                        jsonObj.put("currency", CurrencyUtil.getCurrency());
                    } catch (JSONException e) {

                    }
                    // Example: a description holding id 5 with currency index 2 gives the base URL
                    // plus ?param= and a JSON object holding both id and currency, followed by
                    // &systemParam= and the built system parameters.
                    root += "?param=" + jsonObj + "&systemParam=" + ApiBase.buildSystemParams();
                    intent3.putExtra("eventUrl", root);

                    intent3.putExtra("title", banner.getTitle());
                    intent3.putExtra("shareInfo", banner.getShareInfo());
                    useWebTitle = TextUtils.isEmpty(banner.getTitle());
                    intent3.putExtra("useWebTitle", useWebTitle);
                    context.startActivity(intent3);

                    break;
                case 4:
                    Intent intent4 = new Intent(context, ActivityBrowerTopic_.class);
                    // Uses the same topic screen as type 3, but passes the banner's jump URL as-is
                    // instead of building a URL.
                    intent4.putExtra("eventUrl", banner.getJumpUrl());

                    intent4.putExtra("title", banner.getTitle());
                    intent4.putExtra("shareInfo", banner.getShareInfo());
                    useWebTitle = TextUtils.isEmpty(banner.getTitle());
                    intent4.putExtra("useWebTitle", useWebTitle);

                    context.startActivity(intent4);
                    break;
                default:
                    break;
            }
        }
    }
}
