/*
 * Shows one house in a list row and opens that house's detail screen on click. bind copies a house
 * bean's title, location, room type, comment count and price into the row's text and image views,
 * and keeps the bean for the click handler. The click handler first defers to an item click
 * listener if one is set. Otherwise it checks the clickable flag and network state before starting
 * a screen.
 */
package com.lanberio.home.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.activity.share.ActivityShareNoNetwork;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.bean.DictRoomType;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.TextUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 房产列表的item
 *
 */
@EViewGroup(R.layout.lv_item_house_compact)
public class HouseItemView extends ActionItemView {
    @ViewById
    LinearLayout container;
    @ViewById
    ImageView image;
    @ViewById
    TextView nameText, descText, priceText;
    Activity activity;
    /**
     * Only gates the built-in navigation; a set itemClickListener still runs when this is false.
     */
    private boolean clickable = true;
    private BeanHouseItem houseItem = null;

    public HouseItemView(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(Color.WHITE);
    }

    @Click
    void onHouseClick() {
        // A set itemClickListener takes precedence and receives the activity, skipping both the
        // house and the clickable checks.
        if (itemClickListener != null) {
            itemClickListener.onClick(activity);
        } else if (houseItem != null && clickable) {
            if (NetworkUtil.isNetworkAvailable()) {
                Intent i = new Intent(activity, ActivityHouseDetails_.class);
                // The detail screen gets the house's _id under the extra key "id".
                i.putExtra("id", houseItem._id);
                activity.startActivity(i);
            } else {
                ActivityShareNoNetwork.startNoNetwork(activity, activity.getString(R.string.house_details));
            }
        }
    }

    /**
     * <p>描述:绑定房产数据 </p>
     */
    public void bind(BeanHouseItem bean, boolean keepCurrency) {
        // Unless keepCurrency is true, bind writes currency 1 into the caller's bean itself, not
        // into a copy.
        if (!keepCurrency) {
            bean.currency = 1;
        }
        this.houseItem = bean;
        ImageLoaderUtil.displayImage(bean.composeHousePictureUrl("large"), image);
        if (null != bean.title && !bean.title.equals("")) {
            nameText.setText(bean.title);
        } else {
            nameText.setText("");
            nameText.setHint(R.string.set_house_title_hint);
        }
        String city;
        // Picks the city name if cityId is non-zero and the name is set. Otherwise it takes the
        // province under the same rule, then the country name, then the "not set" string when that
        // is empty. The empty check applies only on the fallback path.
        if (0 != bean.cityId && hasValidText(bean.cityName)) {
            city = bean.cityName;
        } else {
            if (0 != bean.provinceId && hasValidText(bean.provinceName)) {
                city = bean.provinceName;
            } else {
                city = bean.countryName;
            }
            if (TextUtils.isEmpty(city)) {
                city = getStringSafe(R.string.no_set);
            }
        }
        // No suffix when there are zero comments; otherwise "-" plus the formatted count string,
        // giving "type-city-N comments".
        String comments = (bean.commentCount == 0 ? "" :
                ("-" + getStringSafe(R.string.x_comments, bean.commentCount)));
        descText.setText(DictRoomType.getNameByType(bean.roomType) + "-" + city + comments);
        // The price is the exchange-rate symbol followed by houseCalendarPrice when it is
        // non-empty, else pricePerNight.
        priceText.setText(bean.beanExchangeRate.symbol +
                (TextUtils.isEmpty(bean.houseCalendarPrice) ? bean.pricePerNight + "" : bean.houseCalendarPrice));
    }

    private boolean hasValidText(String value) {
        return !TextUtil.isEmptyOrUnset(value);
    }

    public void setCanClick(boolean canClick) {
        clickable = canClick;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips the normal drawing while shown in a layout editor.
        if (!isInEditMode()) {
            super.onDraw(canvas);
        }
    }

    // 资源id无效或没有activity时返回null
    String getStringSafe(int resId, Object... formatArgs) {
        // Returns null when the id is not positive or no activity is held; formatArgs go to
        // Activity.getString.
        return resId > 0 && activity != null ? activity.getString(resId, formatArgs) : null;
    }
}
