/*
 * Drives a RecyclerView of house search results, with one extra footer row at the end that shows
 * either a progress bar or a no-more hint. setHouses replaces the list and appendHouses adds a
 * page; both set hasMore by comparing the page's size with pageSize. Each house row binds its
 * text, rating, distance and a photo pager whose pages come from createImageViews, plus a favorite
 * check box whose tag is the item. A tap on that box goes through CollectClickListener to
 * requestCollect, which sends the box with the request so CollectCallback can confirm the change
 * or revert it.
 */
package com.lanberio.home.activity.browse.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.browse.fragment.SearchResultFragment;
import com.lanberio.home.api.ApiParams;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.common.ViewCircularImage;
import com.lanberio.home.network.ApiPaths;
import com.lanberio.home.network.NetworkTask;
import com.lanberio.home.network.ResponseHandler;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.PreferenceUtil;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HouseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SearchResultFragment.SearchResultListener listener;
    /**
     * These two distinct constants tell a footer row from a house row in getItemViewType and
     * onCreateViewHolder.
     */
    private int footerViewType = 10086;
    private int itemViewType = 10010;
    private LayoutInflater inflater;
    /**
     * Chooses which of two favorite check boxes each row uses; it is set in the constructor,
     * before any holder is built.
     */
    private int theme;
    /**
     * The constructor resets this to false, so the footer shows the no-more hint until setHouses
     * or appendHouses receives a full page.
     */
    private boolean hasMore = true;
    private int pageSize;
    Activity activity;
    public List<BeanHouseItem> houses = new ArrayList<>();

    public class HouseViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView priceText;
        private TextView distanceText;
        private TextView ticketText;
        private TextView evaluateText;
        private ViewPager picPager;
        private ViewCircularImage userHeadImage;
        private LinearLayout airportTransferLayout;

        private RatingBar ratingBar;
        private TextView markText;
        private CheckBox collectBox;

        public HouseViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.title);
            priceText = (TextView) itemView.findViewById(R.id.price);
            distanceText = (TextView) itemView.findViewById(R.id.distance);
            ticketText = (TextView) itemView.findViewById(R.id.ticket);
            evaluateText = (TextView) itemView.findViewById(R.id.evaluate);
            picPager = (ViewPager) itemView.findViewById(R.id.viewPager);
            userHeadImage = (ViewCircularImage) itemView.findViewById(R.id.userhead);
            airportTransferLayout = (LinearLayout) itemView.findViewById(R.id.hasAirportTransfer);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            markText = (TextView) itemView.findViewById(R.id.mark);
            // Theme 0 uses the normal favorite box and any other value uses the festival box; the
            // chosen id must exist in the layout, because setVisibility is called on it right
            // away.
            if(theme == 0){
                collectBox = (CheckBox) itemView.findViewById(R.id.favorite_normal);
            }else{
                collectBox = (CheckBox) itemView.findViewById(R.id.favorite_festival);
            }
            collectBox.setVisibility(View.VISIBLE);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView hintText;
        private ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            hintText = (TextView) itemView.findViewById(R.id.xlistview_footer_hint_textview);
            progressBar = (ProgressBar) itemView.findViewById(R.id.xlistview_footer_progressbar);
        }
    }

    @Override
    public int getItemCount() {
        // The count is one more than the number of houses, to make room for the footer; 20 houses
        // give 21 rows, the last of them the footer. A null list gives 0 rows and no footer.
        return houses == null ? 0 : houses.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with 21 rows, position 20 is the footer and
        // positions 0 to 19 are houses.
        return position + 1 == getItemCount() ? footerViewType : itemViewType;
    }

    /**
     * Ends paging: hasMore goes false, so the footer is bound again with the no-more hint, and a
     * toast says loading is complete.
     */
    public void onLoadComplete() {
        hasMore = false;
        notifyDataSetChanged();
        //显示加载完毕
        Toast.makeText(activity,R.string.load_houses_complete,Toast.LENGTH_SHORT).show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than itemViewType gets the footer layout.
        if (viewType == itemViewType) {
            View itemView = inflater.inflate(R.layout.search_result_item, parent, false);
            holder = new HouseViewHolder(itemView);
            holder.setIsRecyclable(true);
        } else {
            View itemView = inflater.inflate(R.layout.view_footer, parent, false);
            holder = new FooterViewHolder(itemView);
            holder.setIsRecyclable(true);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HouseViewHolder) {
            HouseViewHolder houseHolder = (HouseViewHolder) holder;
            // The position can index houses directly because the footer is always last and is
            // handled by the other branch.
            BeanHouseItem item = houses.get(position);
            houseHolder.titleText.setText(item.title);

            // Houses with comments show a rating and a comment count; houses with none hide the
            // rating bar and show a new-house label instead.
            if (item.commentCount > 0) {
                houseHolder.ratingBar.setVisibility(View.VISIBLE);
                houseHolder.markText.setText(activity.getString(R.string.x_comments, item.commentCount));
                houseHolder.ratingBar.setRating(item.comprehensiveScore);
            } else {
                houseHolder.ratingBar.setVisibility(View.GONE);
                houseHolder.markText.setText(activity.getString(R.string.new_house));
            }

            houseHolder.evaluateText.setText(item.evaluate);
            houseHolder.priceText.setText(item.singlePrice);
            houseHolder.ticketText.setText(item.beanExchangeRate.symbol);
            if (item.distance != null) {
                houseHolder.distanceText.setVisibility(View.VISIBLE);
                // The label is keyword followed by the item's distance, put into the distance
                // string; keyword is the value last passed to setHouses.
                houseHolder.distanceText.setText(activity.getResources().getString(R.string.distance, keyword+item.distance));
            } else {
                houseHolder.distanceText.setVisibility(View.GONE);
            }
            // Either airport-transfer flag shows the transfer badge and caps the evaluate text at
            // maxTitleWidth, which the constructor reads from preferences.
            if(item.hasAirportTransfer != 0 || item.hasTmallAirportTransfer != 0){
                houseHolder.evaluateText.setMaxWidth(maxTitleWidth);
                houseHolder.airportTransferLayout.setVisibility(View.VISIBLE);
            }else{
                houseHolder.airportTransferLayout.setVisibility(View.GONE);
            }
            // A new HousePhotosAdapter and new image views are built on every bind. The page
            // listener added here is cleared in onViewRecycled, so a reused pager does not keep
            // listeners from earlier rows.
            HousePhotosAdapter adapter = new HousePhotosAdapter(item, houseHolder.collectBox, createImageViews(item.picList));
            houseHolder.picPager.setAdapter(adapter);
            houseHolder.picPager.addOnPageChangeListener(adapter);
            if (TextUtils.isEmpty(item.userFaceUrl)) {
                houseHolder.userHeadImage.setImageResource(R.drawable.pic_default_header);
            } else{
                String url = UrlBuilder.buildGetUrl("http://images.example/", item.userFaceUrl,
                        AppConfig.tabHome, "small");
                ImageLoaderUtil.displayImage(url, houseHolder.userHeadImage);
            }
            // CollectClickListener, toggleCollect and CollectCallback all read this item tag back
            // to find the house.
            houseHolder.collectBox.setTag(item);
            houseHolder.collectBox.setOnClickListener(collectClickListener);
            // Only the string "1" counts as collected; any other value, including null, leaves the
            // box unchecked, which also clears a state left over from a recycled row.
            if ("1".equals(item.isCollect)) {
                houseHolder.collectBox.setChecked(true);
            } else {
                houseHolder.collectBox.setChecked(false);
            }
            houseHolder.userHeadImage.setOnClickListener(new UserFaceClickListener(this, item));
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            //判断状态是刷新、加载更多还是无更多状态
            if (!hasMore) {
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.hintText.setText(R.string.noMore);
            } else {
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.hintText.setText("");
            }
        }
    }

    public HouseListAdapter(Activity activity, List<BeanHouseItem> houses, int pageSize, SearchResultFragment.SearchResultListener listener) {
        // A null list keeps the empty list created with the field, so houses starts out non-null.
        if (houses != null)
            this.houses = houses;
        this.activity = activity;
        this.pageSize = pageSize;
        this.listener = listener;
        hasMore = false;
        inflater = LayoutInflater.from(activity);
        theme = CurrencyUtil.getIntValue("apiTheme");
        maxTitleWidth = PreferenceUtil.getInt("currentWidth");
        // One shared layout params object, filling the parent in both directions, is set on every
        // photo image view.
        imageLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**最后收藏状态被修改的选中框*/
    CheckBox lastCheckedBox;
    /**
     * Sends an add-favorite for the last box the user touched. If the login check passes and the
     * house is not the user's own, it checks the box, marks the item collected and sends the
     * request; if the user owns the house, it unchecks the box and shows a toast. With no recorded
     * box, or a failed login check, nothing happens.
     */
    public void toggleCollect() {
        if(lastCheckedBox!=null){
            CheckBox checkBox=lastCheckedBox;
            BeanHouseItem houseItem=(BeanHouseItem) checkBox.getTag();
            if(AppConfig.checkLogin(activity, 102) && houseItem!=null){
                if(houseItem.userId != AppConfig.currentUser._id){
                    houseItem.isCollect="1";
                    checkBox.setChecked(true);
                    requestCollect(lastCheckedBox,true, houseItem._id);
                }else {
                    houseItem.isCollect="0";
                    checkBox.setChecked(false);
                    //不能收藏自己发布的房子
                    ToastUtil.showToast(activity, R.string.no_collect_your_own_house);
                }
            }
        }
    }

    /**
     * hasMore is true only when a full page arrived: with pageSize 20, a page of 20 keeps the
     * spinner and a page of 7 switches to the no-more hint. houseItems must be non-null.
     */
    public void appendHouses(List<BeanHouseItem> houseItems) {
        if(houseItems.size() == pageSize){
            hasMore = true;
        }else{
            hasMore = false;
        }

        int oldCount = houses.size();
        // Signals the new rows at the old footer slot, then refreshes from there to the end so the
        // new rows and the moved footer rebind.
        houses.addAll(oldCount, houseItems);
        notifyItemRangeInserted(oldCount, houseItems.size());
        // With 20 houses and 10 appended, getItemCount becomes 31, so rows 20 to 30 are refreshed:
        // the ten new houses and the footer, now at 30.
        notifyItemRangeChanged(oldCount, getItemCount() -oldCount);
    }

    private String keyword;
    /**
     * Replaces the whole list and stores keyword for the distance label; hasMore follows the same
     * full-page rule as appendHouses. The entries are copied into houses rather than the given
     * list being kept.
     */
    public void setHouses(List<BeanHouseItem> houseItems, String keyword) {
        this.keyword = keyword;
        if(houseItems.size() == pageSize){
            hasMore = true;
        }else{
            hasMore = false;
        }

        houses.clear();
        houses.addAll(houseItems);
        notifyDataSetChanged();
    }

    private int maxTitleWidth;
    private ViewGroup.LayoutParams imageLayoutParams;

    /**
     * Builds one ImageView per picture URL, with the URL as its tag and a default drawable, and
     * leaves the real load to HousePhotosAdapter. An empty list still yields one view, tagged with
     * a marker string that instantiateItem checks for so it skips loading.
     */
    private ArrayList<ImageView> createImageViews(ArrayList<String> picList) {
        ArrayList<ImageView> views = new ArrayList<ImageView>();
        int size = picList.size();
        if(size == 0){
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(R.drawable.pic_default_image);
            image.setLayoutParams(imageLayoutParams);
            image.setTag("OneHome.Normal.Url");
            views.add(image);
            return views;
        }

        for (int i = 0; i < size; i++) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(R.drawable.pic_default_image);
            image.setLayoutParams(imageLayoutParams);
            image.setTag(picList.get(i));
            views.add(image);
        }
        return views;
    }

    /**
     * Pager adapter for one house row's photos, which also serves as its own page listener. Page 0
     * loads when it is created and the other pages load only when selected, so pages that have not
     * been viewed keep the default drawable. Tapping any photo passes the row's box and item to
     * the search result listener.
     */
    public class HousePhotosAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        //图片列表
        private List<ImageView> images;
        CheckBox collectBox;
        BeanHouseItem item;
        public HousePhotosAdapter(BeanHouseItem item, CheckBox collectBox, List<ImageView> images) {

            this.images = images;
            this.item = item;
            this.collectBox = collectBox;
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = images.get(position);
            // Only the first page loads eagerly, and not when it carries the marker tag of an
            // empty photo list.
            if (position == 0) {
                String tag = (String) image.getTag();
                if (!"OneHome.Normal.Url".equals(tag))
                    ImageLoaderUtil.displayImage(tag, image);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.collectHouse(activity, collectBox, item);
                }
            });
            // The same ImageView objects from images are reused each time a page is created, so
            // destroyItem must remove them from the container before they can be added again.
            container.addView(image);
            return image;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 is skipped because instantiateItem already loaded it; any other page is
            // loaded each time it is selected.
            if (position != 0) {
                ImageView image = images.get(position);
                String tag = (String) image.getTag();
                ImageLoaderUtil.displayImage(tag, image);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private View.OnClickListener collectClickListener = new CollectClickListener(this);

    /**
     * Builds the parameters from the house id, the session value and the current user id, then
     * creates a NetworkTask on the add or cancel path. The check box goes along as the extra so
     * CollectCallback can read it back.
     */
    final void requestCollect(CheckBox checkBox, boolean addCollect, int houseId) {
        ApiParams params = new ApiParams();
        try {
            params.put("houseId", houseId);
            params.put("yyoh", AppConfig.sessionYyoh);
            params.put("userId", AppConfig.currentUser._id);
        } catch (JSONException e) {
        }

        if (addCollect) {
            new NetworkTask(ApiPaths.addCollect, params, null, collectCallback, checkBox);
        } else {
            new NetworkTask(ApiPaths.cancelCollect, params, null, collectCallback, checkBox);
        }
    }

    /**
     * One callback instance serves every row, since each request carries its own box to identify
     * the row.
     */
    private ResponseHandler collectCallback = new CollectCallback(this);

    /**
     * Ignores a null observer and any exception the base class throws while unregistering.
     */
    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if (observer != null) {
            try {
                super.unregisterAdapterDataObserver(observer);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Clears the page listeners on a recycled row's pager, because onBindViewHolder adds one on
     * each bind and they would otherwise pile up.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof HouseViewHolder) {
            HouseViewHolder houseHolder = (HouseViewHolder) holder;
            houseHolder.picPager.clearOnPageChangeListeners();
        }
    }
}
