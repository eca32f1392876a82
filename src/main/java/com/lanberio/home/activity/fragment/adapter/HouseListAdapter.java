/*
 * Binds house rows and opens the house detail screen when a row is tapped. Each row shows a photo,
 * owner avatar, title, rating or new-house text, airport tag, price and a favourite checkbox. A
 * checkbox click goes to CollectClickListener, which checks login and ownership and hands a
 * CollectRequestTask to CurrencyUtil.execute. When the result comes back, the listener updates
 * house.isCollect and posts one of four result tasks through runOnUiThread. Those tasks reach back
 * through the listener's adapter field to context, host and collectListener, and they update
 * AccountManager, whose per-house state getView uses to override isCollect. The context must be an
 * Activity, since the click path casts it.
 */
package com.lanberio.home.activity.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.activity.view.FragmentSwitcher;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.AnalyticsUtil;
import com.lanberio.home.util.ConfigPrefs;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.UrlBuilder;

import java.util.Iterator;
import java.util.List;

/**
 * 房源列表adapter
 */
public class HouseListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private LayoutInflater inflater;
    private List<BeanHouseItem> houses;
    /**
     * This field is package-private so the result tasks can read it through
     * CollectClickListener.adapter. It is also the launch context for every Intent and toast.
     */
    Context context;
    /**
     * 跳转到房源详情
     */
    private int fromType;
    /**
     * 这里的analytics主要处理那里来的操作
     */
    private String analyticsPage;
    /**
     * Read once in the constructor from the apiTheme config. A value of 0 selects the
     * favourite_normal checkbox and any other value selects favourite_festival.
     */
    private int theme;
    /**
     * 最后一条
     */
    private int lastItemPadding;
    /**
     * Non-null only when the Activity implements FragmentSwitcher, so both success tasks check it
     * before calling onResult.
     */
    FragmentSwitcher host;

    /**
     * These keys are written when a logged-out user taps favourite; they store the house id and
     * owner id as strings.
     */
    public static final String COLLECT_FALSE_FOR_WITHOUT_LOGIN = "collect_false_for_login";
    public static final String COLLECT_USR_ID = "collect_house_usr_id";
    /**
     * Optional. The success tasks check it for null before reporting the new state and the house
     * id.
     */
    CollectListener collectListener;

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setHouses(List<BeanHouseItem> houses) {
        this.houses = houses;
        // The whole list is replaced and redrawn; the old list object is no longer referenced
        // here.
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getHouse(position);
    }

    /**
     * The constructor needs an Activity. lastItemPadding is 15 dp converted to pixels, for example
     * 45 px at a density of 3.0.
     */
    public HouseListAdapter(Activity context, List<BeanHouseItem> houses, int fromType, String analyticsPage) {
        this.analyticsPage = analyticsPage;
        this.fromType = fromType;
        this.context = context;
        this.houses = houses;
        inflater = LayoutInflater.from(context);
        theme = CurrencyUtil.getConfigInt("apiTheme");
        if (context instanceof FragmentSwitcher) {
            host = (FragmentSwitcher) context;
        }
        lastItemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        return houses != null ? houses.size() : 0;
    }

    public BeanHouseItem getHouse(int position) {
        // There is no null or range check, so callers must pass a position below getCount.
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        HouseViewHolder holder;
        BeanHouseItem house = getHouse(position);

        if (convertView == null) {
            holder = new HouseViewHolder();
            convertView = inflater.inflate(R.layout.house_home_house_lv_item, null);
            holder.houseImage = (ImageView) convertView.findViewById(R.id.iv_house_image);
            holder.commentText = (TextView) convertView.findViewById(R.id.mark);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_house_name);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_house_desc);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            holder.ownerHead = (ImageView) convertView.findViewById(R.id.iv_owner_head);
            holder.airportTag = convertView.findViewById(R.id.hasAirportTransfer);
            holder.currencyText = (TextView) convertView.findViewById(R.id.tv_currency_type);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_day_rent_price);
            if (theme == 0) {
                holder.collectBox = (CheckBox) convertView.findViewById(R.id.favorite_normal);
            } else {
                holder.collectBox = (CheckBox) convertView.findViewById(R.id.favorite_festival);
            }
            convertView.setTag(holder);

        } else {
            // This is a recycled row, so every view below is rebound, because the row may last
            // have shown another house.
            holder = (HouseViewHolder) convertView.getTag();
        }

        holder.collectBox.setVisibility(View.VISIBLE);
        // The tag records which position this box now shows. refreshChecked compares it with the
        // clicked position so that a late result does not tick a box that has moved to another
        // row.
        holder.collectBox.setTag(position);
        ImageLoaderUtil.displayImage(house.composeHousePictureUrl("large"), holder.houseImage);
        ImageLoaderUtil.displayImageWithPlaceholder(UrlBuilder.buildGetUrl("http://image.rental.example/", house.userFaceUrl, AppConfig.tabHome, "small"), holder.ownerHead, R.drawable.pic_default_header);
        holder.nameText.setText(house.title);
        holder.descText.setText(house.evaluate);

        // Locally tracked state overrides the flag from the server. The int from getCollectState
        // is stored as its string form, and only "1" counts as collected below.
        if (AccountManager.getInstance().isCollected(house._id)) {
            house.isCollect = String.valueOf(AccountManager.getInstance().getCollectState(house._id));
        }
        if ("1".equals(house.isCollect)) {
            holder.collectBox.setChecked(true);
        } else {
            holder.collectBox.setChecked(false);
        }
        // The airport tag is hidden only when both transfer flags are 0; either flag alone shows
        // it.
        if (house.hasAirportTransfer == 0 && house.hasTmallAirportTransfer == 0) {
            holder.airportTag.setVisibility(View.GONE);
        } else {
            holder.airportTag.setVisibility(View.VISIBLE);
        }
        // With comments, the row shows the score and the x_comments count. Without comments, it
        // hides the bar and shows the new_house text.
        if (house.commentCount > 0) {// 有評論.
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(house.comprehensiveScore);
            holder.commentText.setText(context.getString(R.string.x_comments, house.commentCount));
        } else {
            holder.ratingBar.setVisibility(View.GONE);
            holder.commentText.setText(context.getString(R.string.new_house));
        }

        // Only the last row gets lastItemPadding on its right edge. Every other row is reset to 0
        // because recycled views keep the padding of the position they held before.
        if (position != getCount() - 1) {
            convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), 0,
                    convertView.getPaddingBottom());
        } else {
            convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), lastItemPadding,
                    convertView.getPaddingBottom());
        }
        // Fresh listeners are attached on each bind so that they capture this position and house.
        // Action type 2 opens the owner's page.
        holder.ownerHead.setOnClickListener(new HouseActionListener(position, 2));
        holder.collectBox.setOnClickListener(new CollectClickListener(holder.collectBox, house, position));


        holder.currencyText.setText(house.beanExchangeRate.symbol);
        // The calendar price string is used when present; otherwise pricePerNight is shown as
        // text, so 320 becomes "320".
        holder.priceText.setText(TextUtils.isEmpty(house.houseCalendarPrice) ? ("" + house.pricePerNight) : house.houseCalendarPrice);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click is logged under analyticsPage, then the detail screen opens with the same
        // extras that HouseActionListener sends for type 1.
        BeanHouseItem item = getHouse(position);
        AnalyticsUtil.trackEvent(String.valueOf(item._id), analyticsPage);

        Intent intent = new Intent(context, ActivityHouseDetails_.class);
        intent.putExtra("id", item._id);
        intent.putExtra("isOwnerBrowse", false);
        intent.putExtra("isForResult", true);
        intent.putExtra("isFinishActivityClassList", true);
        intent.putExtra("vfrom", fromType);
        context.startActivity(intent);
    }

    public class HouseViewHolder {
        private ImageView houseImage;
        private TextView commentText;
        private TextView nameText;
        private TextView descText;
        private ImageView ownerHead;
        private CheckBox collectBox;
        private RatingBar ratingBar;
        private View airportTag;
        private TextView currencyText;
        private TextView priceText;
    }

    /**
     * 跳转房源详情或者房东页面
     */
    private class HouseActionListener implements View.OnClickListener {

        /**
         * A value of 1 opens house details and 2 opens the owner's user page; any other value
         * makes onClick do nothing.
         */
        private int actionType;
        private int position;

        /**
         * @param actionType {1去房源详情|2去房东页面}
         * @param position   在itemList中的位置
         */
        public HouseActionListener(int position, int actionType) {
            this.actionType = actionType;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            BeanHouseItem house = getHouse(position);
            if (actionType == 1) {

                Intent intent = new Intent(context, ActivityHouseDetails_.class);
                intent.putExtra("id", house._id);
                intent.putExtra("isOwnerBrowse", false);
                intent.putExtra("isForResult", true);
                intent.putExtra("isFinishActivityClassList", true);
                intent.putExtra("vfrom", fromType);
                context.startActivity(intent);
            } else if (actionType == 2) {
                WebPageLauncher.startUserDetail(context, house.userId, 1);
            }
        }
    }

    /**
     * Implemented by screens that mirror favourite changes. It is called only after a successful
     * request, with the new state and the house id.
     */
    public interface CollectListener {
        void onCollectChanged(boolean isCollect, int id);
    }

    class CollectClickListener implements View.OnClickListener {

        // 供回调任务访问外部adapter
        final HouseListAdapter adapter = HouseListAdapter.this;
        private CheckBox checkBox;
        private int position;
        /**
         * Package-private so the result tasks can read house._id. This is also the object whose
         * isCollect is set when a request succeeds.
         */
        BeanHouseItem house;

        public CollectClickListener(CheckBox checkBox, BeanHouseItem house, int position) {
            this.checkBox = checkBox;
            this.position = position;
            this.house = house;
        }

        @Override
        public void onClick(View v) {
            // The click has already toggled the box, so its state here is the one the user is
            // asking for: true means collect, false means cancel.
            boolean isChecked = checkBox.isChecked();
            // If checkLogin fails, the else branch stores the house and owner ids in preferences,
            // clears the local state and unticks the box.
            if (AppConfig.checkLogin((Activity) context, 102)) {
                // Users cannot collect their own house. In that case the box is reset and a toast
                // is shown, and no request is sent.
                if (house.userId != AppConfig.currentUser._id) {
                    // collect this house
                    postCollect(isChecked, house._id);
                } else {
                    checkBox.setChecked(false);
                    ToastUtil.showToast(context, R.string.no_collect_your_own_house);
                }
            } else {
                ConfigPrefs.saveString(context, COLLECT_FALSE_FOR_WITHOUT_LOGIN, "" + house._id);
                ConfigPrefs.saveString(context, COLLECT_USR_ID, "" + house.userId);
                // Clearing the local state stops getView's override from showing this house as
                // collected.
                AccountManager.getInstance().clearCollect(house._id);
                checkBox.setChecked(false);
            }
        }

        private void postCollect(boolean isCollect, int houseId) {
            // houseId is passed into CollectRequestTask's position parameter.
            CurrencyUtil.execute(new CollectRequestTask(this, isCollect, houseId));
        }

        /**
         * Called from CollectRequestTask.run. The model flag is set at once, and the toast and
         * checkbox work is posted to the UI thread.
         */
        final void onCollectResult(boolean res) {
            if (res) {
                house.isCollect = "1";
                ((Activity) context).runOnUiThread(new CollectSuccessTask(this));
            } else {
                ((Activity) context).runOnUiThread(new CollectFailureTask(this));
            }
        }

        /**
         * Mirrors onCollectResult for removal. On failure, isCollect keeps its old value.
         */
        final void onCancelResult(boolean res) {
            if (res) {
                house.isCollect = "0";
                ((Activity) context).runOnUiThread(new CancelCollectSuccessTask(this));
            } else {
                ((Activity) context).runOnUiThread(new CancelCollectFailureTask(this));
            }
        }

        /**
         * The tasks pass the state to show: success keeps the requested state and failure reverts
         * it. The box changes only if its tag still equals the position captured at click time;
         * otherwise getView owns it.
         */
        final void refreshChecked(boolean checked) {
            // 列表滚动
            if (position == (Integer) checkBox.getTag()) {
                checkBox.setChecked(checked);
            }
        }
    }

    /**
     * 更新房源收藏状态
     *
     * @param isCollect 是否收藏
     * @param houseId   房源id
     */
    public void updateCollectState(boolean isCollect, int houseId) {
        // Stops at the first house with a matching id and redraws only when a match is found. A
        // null list or an unknown id changes nothing.
        if (houses != null) {
            for (BeanHouseItem house : houses) {
                if (house._id == houseId) {
                    house.isCollect = isCollect ? "1" : "0";
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }


}
