/*
 * Renders one house listing row: host avatar, title, description, a rating or new-house label,
 * price with currency symbol, a photo pager and a favorite box. The subclass inflates the layout
 * and fills the view fields, and then afterViews styles the box. bind must run before any click,
 * since the shared listener reads the bound house. Favorite toggles run collectInBackground on a
 * worker, and its result methods update the shared AccountManager cache and the box, but only
 * while this row still shows the same house.
 */
package com.lanberio.home.activity.view;

import android.app.Activity;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.browse.adapter.HousePhotoPagerAdapter;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.common.ViewCircularImage;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.UrlBuilder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.index_lv_item_layout)
public class HouseItemView2 extends LinearLayout implements View.OnTouchListener {

	@ViewById
	ViewCircularImage userHeadImage;

	@ViewById
	TextView titleText;

	@ViewById
	TextView evaluateText;

	@ViewById
	TextView markText;

	@ViewById
	TextView ticketText;

	@ViewById
	TextView priceText;

	@ViewById
	LinearLayout airportTransferLayout;

	@ViewById
	CheckBox favoriteCheckBox;

	@ViewById
	RatingBar ratingBar;
	
	@ViewById
	ViewPager pager;

	BeanHouseItem house;
	private HouseApi houseApi;

	/**
	 * One instance is shared by the avatar and the favorite box, and it dispatches on view id.
	 */
	private OnClickListener clickListener = new HouseItemClickListener(this);

	Activity activity;
	FragmentSwitcher callback;
	private int apiTheme;

	public HouseItemView2(Activity context) {
		super(context);
		activity = context;
		if (activity instanceof FragmentSwitcher) {
			callback = (FragmentSwitcher) activity;
		}
		apiTheme = CurrencyUtil.getInt("apiTheme");
	}

	@AfterViews
	void afterViews() {
		pager.setVisibility(VISIBLE);
		// Theme 0 gets the normal selector with a large top padding; any other value gets the
		// festival selector.
		if (apiTheme==0) {
			favoriteCheckBox.setButtonDrawable(CurrencyUtil.getDrawable(R.drawable.selector_collect_normal));
			favoriteCheckBox.setPadding(0, 100, 30, 0);
		}else{
			favoriteCheckBox.setButtonDrawable(CurrencyUtil.getDrawable(R.drawable.selector_collect_festival));
			favoriteCheckBox.setPadding(0, 0, 10, 0);
		}
	}

	public void bind(BeanHouseItem h, int maxWidth) {
		this.house = h;

		// houseApi is made once, on the first bind with a signed-in user, and collectInBackground
		// needs it. The unchecked state set when there is no user is overwritten below by the
		// isCollect check.
		if (AppConfig.currentUser != null) {
			if (houseApi == null) {// 收藏接口---houseApi
				houseApi = new HouseApi(6);
			}
		} else {
			favoriteCheckBox.setChecked(false);
		}

		// 设置头像---ViewCircularImage
		if (TextUtils.isEmpty(h.userFaceUrl)) {
			userHeadImage.setImageResource(R.drawable.pic_default_header);
		} else {
			String imgPath = UrlBuilder.buildGetUrl("http://images.example/",
					h.userFaceUrl, AppConfig.tabHome, "small");
			ImageLoaderUtil.displayImage(imgPath, userHeadImage,
					R.drawable.pic_default_header);
		}

		// 房客评论数以及星级
		if (h.commentCount > 0) {
			// Only a positive count shows the stars and the count; otherwise the stars are hidden
			// and the house is labeled new.
			ratingBar.setVisibility(View.VISIBLE);
			markText.setText(AppConfig.applicationContext.getString(
					R.string.x_comments, h.commentCount));
			ratingBar.setRating(h.comprehensiveScore);
		} else {
			ratingBar.setVisibility(View.GONE);
			markText.setText(getResources().getString(R.string.new_house));
		}


        // A new adapter is made on each bind. Clearing listeners first stops a recycled row from
        // reporting page changes to an earlier house's adapter.
        HousePhotoPagerAdapter pagerAdapter = new HousePhotoPagerAdapter(activity,h.picList,h._id);
        pager.setAdapter(pagerAdapter);
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(pagerAdapter);
		pager.setOnTouchListener(this);
		
		titleText.setText(h.title);
		evaluateText.setText(h.evaluate);

		// A non-empty calendar price wins; for example, an empty calendar price and 300 per night
		// shows 300.
		priceText.setText(TextUtils.isEmpty(h.houseCalendarPrice) ? h.pricePerNight
				+ "" : h.houseCalendarPrice);
		ticketText.setText(h.beanExchangeRate.symbol);

		// A state toggled in this session overrides the server flag once and is then dropped from
		// the cache, since h.isCollect now holds it.
		if (AccountManager.getInstance().containsCollect(h._id)) {
			h.isCollect = String.valueOf(AccountManager.getInstance()
					.getCollectState(h._id));
			AccountManager.getInstance().removeCollectState(h._id);
		}
		if ("1".equals(h.isCollect)) {
			favoriteCheckBox.setChecked(true);
		}else{
			favoriteCheckBox.setChecked(false);
		}

		userHeadImage.setTag(h.userId);
		favoriteCheckBox.setOnClickListener(clickListener);
		userHeadImage.setOnClickListener(clickListener);

		if (h.hasAirportTransfer == 0 && h.hasTmallAirportTransfer == 0) {
			airportTransferLayout.setVisibility(View.GONE);
		} else {
			evaluateText.setMaxWidth(maxWidth);
			airportTransferLayout.setVisibility(View.VISIBLE);
		}
	}

	@Background
	void collectInBackground(boolean rb_collect, BeanHouseItem h) {
		// Both calls block, and currentUser and houseApi must be non-null here. The cancel call
		// sends a one-element id array.
		if (rb_collect) {
			onCollectResult(houseApi.addCollect(AppConfig.currentUser._id,
					h._id), h);
		} else {
			onCollectResultUi(houseApi.cancelCollect(AppConfig.currentUser._id,
					new int[] { h._id }), h);
		}
	}

	@UiThread
	void onCollectResultUi(boolean result, BeanHouseItem h) {
		// The box changes only if this row still shows h, because a recycled row may have been
		// rebound while the request ran. On failure the box goes back to checked.
		if (result) {
			// 取消喜欢成功
			ToastUtil.showToast(activity, R.string.cancel_collect_succ);
			h.isCollect = "0";
			AccountManager.getInstance().deleteCollect(h._id);// 保存点击数据

			if (house == h) favoriteCheckBox.setChecked(false);
		} else {
			ToastUtil.showToast(activity, R.string.cancel_collect_failed);
			if (house == h) favoriteCheckBox.setChecked(true);
		}
	}

	@UiThread
	void onCollectResult(boolean result, BeanHouseItem h) {
		// Follows the same pattern as onCollectResultUi, but for adding: success marks h as
		// collected and caches it, and failure unchecks the box.
		if (result) {
			// 添加喜欢成功
			h.isCollect = "1";
			ToastUtil.showToast(activity, R.string.collect_succ);
			AccountManager.getInstance().saveCollect(h._id);

			if (house == h) favoriteCheckBox.setChecked(true);
		} else {
			// 添加喜欢失败
			ToastUtil.showToast(activity, R.string.collect_failed);
			if (house == h) favoriteCheckBox.setChecked(false);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Release or cancel sends message 5, and move sends 6, both with code 3. Returning false
		// leaves the touch to the pager so it can still scroll.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (callback != null) {
				callback.onResult(FragmentSwitcher.IP, 3,
						Message.obtain(null, 5));
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (callback != null) {
				callback.onResult(FragmentSwitcher.IP, 3,
						Message.obtain(null, 6));
			}
			break;

		default:
			break;
		}
		return false;
	}

}
