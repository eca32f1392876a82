/*
 * Shows one house listing and lets its owner edit, publish, unpublish or delete it, keeping a
 * single shared house model in step with the server. With no edit mode it loads the house by id;
 * with an edit mode it creates a new server house and writes the passed-in house into it. Each
 * section click opens an editor for a numbered result, and the returned data replaces part or all
 * of the house before a background save and a UI refresh. Background methods run the server calls
 * and post their results to UI-thread methods, and the refresh methods skip all work while the
 * house is null.
 */
package com.lanberio.home.activity.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.share.ActivityShareEditText;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.api.HouseApi2;
import com.lanberio.home.bean.BeanHouseAmenities;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.util.CommonUtils;
import com.lanberio.home.util.ConfigPrefs;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.UserInfoUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The AndroidAnnotations processor generates a subclass of this activity that inflates
 * activity_hm_detail and binds the fields and click handlers below by their names.
 */
@EActivity(R.layout.activity_hm_detail)
public class ActivityHmCopyDetail extends BaseActivity {
	/**
	 * Used only as the log tag in onHousePhotoResult2.
	 */
	public static final String TAG = "ActivityHmDetail";

	/**
	 * Resized in initViews so the picture takes the full screen width at a 3:2 ratio.
	 */
	@ViewById
	FrameLayout pictureFrame;

	@ViewById
	LinearLayout contentLayout;

	@ViewById
	Button publishButton;
	@ViewById
	Button editButton;
	@ViewById
	Button cancelPublishButton;
	@ViewById
	ImageView coverImage;
	@ViewById
	ImageView mainPictureIcon;

	@ViewById
	ImageView titleIcon;

	@ViewById
	ImageView summaryIcon;

	@ViewById
	ImageView priceIcon;

	@ViewById
	ImageView locationIcon;

	@ViewById
	TextView titleText;

	@ViewById
	TextView priceText;

	@ViewById
	TextView addressText;

	@ViewById
	TextView statusText;

	@ViewById
	TextView summaryText;
	@ViewById
	TextView roomTypeText;

	@ViewById
	TextView houseTypeText;

	/**
	 * Selects the house that loadHouse fetches; saveHouse overwrites it with the id the server
	 * returns for a newly created house.
	 */
	@Extra
	int houseId;
	/**
	 * Passed to the title editor and compared in publishHouse, where a displayed title equal to it
	 * blocks publishing.
	 */
	@Extra
	String originalTitle;
	/**
	 * Shared model read by every refresh and editor; stays null until it is passed in or loaded,
	 * and editor results replace it or set its fields.
	 */
	@Extra
	BeanHouseV2 house;

	/**
	 * Only whether this is null matters: null loads an existing house, any other value creates a
	 * copy through saveHouse.
	 */
	@Extra
	String editMode;

	/**
	 * Holds the delete confirmation, rebuilt on each click of the delete control.
	 */
	Dialog deleteDialog = null;
	private Dialog loadingDialog = null;
	/**
	 * Shared instance used for loading and for the edit inside saveHouse; the other server calls
	 * create their own API objects.
	 */
	private HouseApi2 houseApi = new HouseApi2();
	/**
	 * Built with this activity and registered with the base layout at the end of initViews.
	 */
	BaseLayout.BaseLayoutCallback listener = new CopyDetailBackListener(this);

	@AfterViews
	void initViews() {
		setTryButtonVisible(false);
		// Integer division runs before the multiply, so a 1080-pixel-wide screen gives 1080 / 3 *
		// 2 = 720, and a 1081-pixel screen also gives 720.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		ViewGroup.LayoutParams layoutParams = pictureFrame.getLayoutParams();
		layoutParams.height = screenWidth / 3 * 2;
		layoutParams.width = screenWidth;
		pictureFrame.setLayoutParams(layoutParams);
		// loadHouse and saveHouse both run on a background thread, so setCallback below runs
		// before either one has finished.
		if (editMode == null) {
			loadHouse();
		} else {
			saveHouse();
		}
		setCallback(listener);
	}

	@Override
	public void onBackPressed() {
		backToMain();
	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing main screen instead of
	 * stacking a new one, and finish closes this screen.
	 */
	private void backToMain(){
		Intent i = new Intent(this, ActivityHmMain.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	/**
	 * Same navigation as backToMain, but it also sets RESULT_CANCELED, which reaches the caller
	 * only if this screen was started for a result.
	 */
	public void backToMainWithResult() {
		Intent i = new Intent(this, ActivityHmMain.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		setResult(RESULT_CANCELED);
		finish();
	}

	// Leaving with the back key discards the copied house on the server.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (house == null) {
				return super.onKeyDown(keyCode, event);
			}
			deleteHouseOnServer();
			return true;
		}
		// The back key is consumed while the background delete runs. Other keys are left
		// unconsumed.
		return false;
	}

	@Override
	public void setContentView(int layoutResID) {
		// Routes the generated layout inflation through the base class's showLayout.
		super.showLayout(layoutResID, 4);
	}

	@org.androidannotations.annotations.Background
	public void saveHouse() {
		showProgress();
		showLoadingUi();

		if (house != null) {
			int resultHouseId = new HouseApi2().createHouse();
			if (resultHouseId != 0) {
				house.id = resultHouseId;
				houseId = resultHouseId;
				house.userId = AppConfig.currentUser._id;
				house.userInfo = UserInfoUtil.toUserInfo(AppConfig.currentUser);
				houseApi.editHouse(house);
			}

			// Both refresh methods are UI-thread methods, so these calls post work to the main
			// thread and return at once.
			refreshHouseView();
			refreshStatusIcons();
			hideProgress();
		}

	}

	@org.androidannotations.annotations.Background
	public void loadHouse() {
		showProgress();
		showLoadingUi();
		// The result may be null. refreshHouseView and refreshStatusIcons then skip all updates.
		this.house = houseApi.getHouseInfo(houseId, false, 0);
		refreshHouseView();
		refreshStatusIcons();
		hideProgress();
	}

	@org.androidannotations.annotations.Background
	public void updateHouse() {
		showProgress();
		showLoadingUi();
		HouseApi2 api = new HouseApi2();
		if (!api.editHouse(house)) onSaveFailed(api.getErrorMessage());
		refreshHouseView();
		hideProgress();
	}

	/** The server kept none of the edit: its message is shown. */
	@UiThread
	void onSaveFailed(String errorMsg) {
		ToastUtil.showTextToast(this, errorMsg);
	}

	@UiThread
	void showLoadingUi() {
		showProgress();
	}

	@UiThread
	void refreshHouseView() {
		if (house != null) {
			StringBuilder sb;
			boolean hasVal = false;

			setTitleText(house.getStatusDesc());
			// An empty picture URL shows the default add-photo drawable. Otherwise Wi-Fi loads the
			// xxlarge picture and other networks load xlarge.
			if (!TextUtils.isEmpty(house.composeHousePictureUrl("xxlarge"))) {
				if (NetworkUtil.isWifiConnected(this)) {
					ImageLoaderUtil.displayImage(house.composeHousePictureUrl("xxlarge"), coverImage);
				} else {
					ImageLoaderUtil.displayImage(house.composeHousePictureUrl("xlarge"), coverImage);
				}
			} else {
				coverImage.setImageResource(R.drawable.defult_add_photo);
			}
			titleText.setText(house.title);
			if (!CommonUtils.StringUtil.isEmpty(house.summary)) {
				summaryText.setText(house.summary);
			}

			if (house.pricePerNight > 0) {
				// The currency symbol is joined to the price before formatting, so symbol "$" and
				// a price of 80 pass "$80" into the price_per_night string.
				priceText.setText(getString(R.string.price_per_night, house.beanExchangeRate.symbol + house.pricePerNight));
			} else {
				priceText.setText(R.string.mark_price_of_house);
			}

			// Joins each place level whose id is non-zero, in order from country to district and
			// then street, with single spaces. For example, a country and a city with province id
			// 0 give "countryName cityName". If no level is set, the no_set text remains.
			String address = getString(R.string.no_set);
			if (house.countryId != 0) {
				address = house.countryName;
				hasVal = true;
			}
			if (house.provinceId != 0) {
				if (hasVal) {
					sb = new StringBuilder();
					sb.append(address)
							.append(" ")
							.append(house.provinceName);
					address = sb.toString();
				} else {
					address = house.provinceName;
					hasVal = true;
				}
			}

			if (house.cityId != 0) {
				if (hasVal) {
					sb = new StringBuilder();
					sb.append(address)
							.append(" ")
							.append(house.cityName);
					address = sb.toString();
				} else {
					address = house.cityName;
					hasVal = true;
				}
			}
			if (house.districtId != 0) {
				if (hasVal) {
					sb = new StringBuilder();
					sb.append(address)
							.append(" ")
							.append(house.districtName);
					address = sb.toString();
				} else {
					address = house.districtName;
					hasVal = true;
				}
			}
			// The street must be non-null here, because equals is called on it directly.
			if (!house.street.equals("")) {
				if (hasVal) {
					sb = new StringBuilder();
					sb.append(address)
							.append(" ")
							.append(house.street);
					address = sb.toString();
				} else {
					address = house.street;
				}
			}
			addressText.setText(address);

			// houseType and roomType are used as list indices, so values outside the lists throw
			// IndexOutOfBoundsException.
			houseTypeText.setText(BeanHouseV2.HouseTypeStrList.get(house.houseType));
			roomTypeText.setText(BeanHouseV2.RoomTypeStrList.get(house.roomType));

			// Runs on every refresh, including after each save, so the status toast for 2, 3 or 4
			// appears again each time.
			refreshPublishButtons(house.status);
			if (house.status == 2) {
				ToastUtil.showToast(this, R.string.edit_house_tip_when_being_reviewed);
			} else if(house.status == 4){
				ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_failed);
			} else if (house.status== 3){
				ToastUtil.showToast(this, R.string.house_review_pass);
			}
			hideProgress();
		}
	}

	@Click
	void editTitle(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (house == null) {
			return;
		}
		if (house.status == 2) {
			ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
			return;
		} else {
			// Stores the current title under the houseeExTitle preference key before the editor
			// opens with request 101.
			ConfigPrefs.saveString(this, "houseeExTitle", house.title);
			ActivityShareEditText.startEditTextWithReminder(this, 101, house.title, getString(R.string.title), getString(R.string.dialog_pos), 10, 20, 20, originalTitle);
		}
	}

	@OnActivityResult(101)
	protected void onTitleResult(int resultCode, @OnActivityResult.Extra
	String title) {
		if (resultCode == Activity.RESULT_OK) {
			house.title = title;
			updateHouse();
			refreshStatusIcons();
			refreshPublishButtons(house.status);
		}
	}

	@Click
	void editSummary(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (house == null) {
			return;
		}
		if (house.status == 2) {
			ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
			return;
		} else {
			// Opens the summary editor with request code 102; its result is handled the same way
			// as the title result.
			ActivityShareEditText.startEditText(this, 102, house.summary, getString(R.string.house_desc), getString(R.string.dialog_pos), 8, 20, 3000);
		}
	}

	@OnActivityResult(102)
	protected void onSummaryResult(int resultCode, @OnActivityResult.Extra
	String summary) {
		if (resultCode == Activity.RESULT_OK) {
			house.summary = summary;
			updateHouse();
			refreshStatusIcons();
			refreshPublishButtons(house.status);
		}
	}

	@Click
	void editPrice(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (house == null) {
			return;
		}
		if (house.status == 2) {
			ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
			return;
		} else {
			Intent intent = new Intent(this, ActivityHmDetailPrice_.class);
			intent.putExtra("houseExtra", house);
			intent.putExtra("editable", true);
			startActivityForResult(intent, 103);
		}
	}

	@OnActivityResult(103)
	protected void onPriceResult(int resultCode, @OnActivityResult.Extra("houseExtra")
	BeanHouseV2 house) {
		if (resultCode == Activity.RESULT_OK) {
			this.house = house;
			updateHouse();
			refreshStatusIcons();
			refreshPublishButtons(house.status);
		}
	}

	@Click
	void editLocation(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (house == null) {
			return;
		}
		if (house.status == 2) {
			ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
			return;
		} else {
			Intent intent = new Intent(this, ActivityHmDetailLocation_.class);
			intent.putExtra("houseExtra", house);
			startActivityForResult(intent, 104);
		}
	}

	@OnActivityResult(104)
	protected void onLocationResult(int resultCode, @OnActivityResult.Extra("houseExtra")
	BeanHouseV2 house) {
		if (resultCode == Activity.RESULT_OK) {
			this.house = house;
			updateHouse();
			refreshStatusIcons();
			refreshPublishButtons(house.status);
		}
	}

	@Click
	void editUnsubscribe(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (house == null) {
			return;
		}
		if (house.status == 2) {
			ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
			return;
		} else {
			Intent i = new Intent(this, ActivityHmSelectUnsubscribe_.class);
			i.putExtra("houseExtra", house);
			startActivityForResult(i, 105);
		}
	}

	@OnActivityResult(105)
	protected void onUnsubscribeResult(int resultCode) {
		if (resultCode == Activity.RESULT_OK) {
			loadHouse();
		}
	}

	@Click
	void editAbout(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (house == null) {
			return;
		}
		if (house.status == 2) {
			ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
			return;
		} else {
			Intent intent = new Intent(this, ActivityHmDetailAbout_.class);
			intent.putExtra("houseExtra", house);
			intent.putExtra("editable", true);
			startActivityForResult(intent, 106);
		}
	}

	@OnActivityResult(106)
	protected void onAboutResult(int resultCode, @OnActivityResult.Extra("houseExtra")
	BeanHouseV2 house) {
		if (resultCode == Activity.RESULT_OK) {
			this.house = house;
			updateHouse();
		}
	}

	@Click
	void editAmenities(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (house == null) {
			return;
		}
		if (house.status == 2) {
			ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
			return;
		} else {
			Intent intent = new Intent(this, ActivityHmDetailAmenities_.class);
			// Only the amenities go to the editor, and the result is set on the existing house
			// rather than replacing it.
			intent.putExtra("amenities", house.amenities);
			intent.putExtra("editable", true);
			startActivityForResult(intent, 107);
		}
	}

	@OnActivityResult(107)
	protected void onAmenitiesResult(int resultCode, @OnActivityResult.Extra("amenities")
	BeanHouseAmenities amenities) {
		if (resultCode == Activity.RESULT_OK) {
			house.amenities = amenities;
			updateHouse();
		}
	}

	@Click
	void editRoomAndBed(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (house == null) {
			return;
		}
		if (house.status == 2) {
			ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
			return;
		} else {
			Intent intent = new Intent(this, ActivityHmDetailRoomAndBed_.class);
			intent.putExtra("houseExtra", house);
			intent.putExtra("editable", true);
			startActivityForResult(intent, 108);
		}
	}

	@OnActivityResult(108)
	protected void onRoomAndBedResult(int resultCode, @OnActivityResult.Extra("houseExtra")
	BeanHouseV2 house) {
		if (resultCode == Activity.RESULT_OK) {
			this.house = house;
			updateHouse();
		}
	}

	@Click
	void editRoomType(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (house == null)
			return;
		if (house.status == 2) {
			ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
			return;
		}else {
			Intent intent = new Intent(this, ActivityHmDetailRoomType_.class);
			intent.putExtra("houseExtra", house);
			startActivityForResult(intent, 109);
		}
	}

	@OnActivityResult(109)
	protected void onRoomTypeResult(int resultCode, @OnActivityResult.Extra("houseExtra")
	BeanHouseV2 house) {
		if (resultCode == Activity.RESULT_OK) {
			this.house = house;
			updateHouse();
		}
	}

	@Click
	void editHouseType(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (house == null)
			return;
		if (house.status == 2) {
			ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
			return;
		} else {
			Intent intent = new Intent(this, ActivityHmDetailHouseType_.class);
			intent.putExtra("houseExtra", house);
			startActivityForResult(intent, 110);
		}
	}

	@OnActivityResult(110)
	protected void onHouseTypeResult(int resultCode, @OnActivityResult.Extra("houseExtra")
	BeanHouseV2 house) {
		if (resultCode == Activity.RESULT_OK) {
			this.house = house;
			updateHouse();
		}
	}

	@Click
	void editPhotos(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (house == null) {
			return;
		}
		// Unlike the other editors there is no early return here, but the else branch gives the
		// same result.
		if (house.status == 2) {
			ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
		} else {
			Intent intent = new Intent(this, ActivityHmHousePhoto_.class);
			intent.putExtra("houseExtra", house);
			startActivityForResult(intent, 111);
		}
	}

	@OnActivityResult(111)
	void onHousePhotoResult2(int resultCode) {
		LogHelper.debug(TAG, "onHousePhotoResult()");
		if (resultCode == RESULT_OK) {
			LogHelper.debug(TAG, "onHousePhotoResult()" + " resultCode == RESULT_OK ");
			loadHouse();
		}
	}

	@UiThread
	public void refreshStatusIcons() {
		if (house == null) {
			return;
		}
		if (house.getHasMainPicture()) {
			mainPictureIcon.setImageResource(R.drawable.ic_at_hm_filled_on);
		} else {
			mainPictureIcon.setImageResource(R.drawable.ic_at_hm_filled_off);
		}
		if (TextUtils.isEmpty(house.title)) {
			titleIcon.setImageResource(R.drawable.ic_at_hm_filled_off);
		} else {
			titleIcon.setImageResource(R.drawable.ic_at_hm_filled_on);
		}
		if (CommonUtils.StringUtil.isEmpty(house.summary)) {
			house.summary = "";
			summaryIcon.setImageResource(R.drawable.ic_at_hm_filled_off);
		} else {
			summaryIcon.setImageResource(R.drawable.ic_at_hm_filled_on);
		}
		if (house.pricePerNight > 0) {
			priceIcon.setImageResource(R.drawable.ic_at_hm_filled_on);
		} else {
			priceIcon.setImageResource(R.drawable.ic_at_hm_filled_off);
		}

		// Only an id of -1 turns the location icon off; an id of 0 still counts as filled here.
		if (house.countryId == -1 || house.provinceId == -1 || house.cityId == -1 || house.districtId == -1) {
			locationIcon.setImageResource(R.drawable.ic_at_hm_filled_off);
		} else {
			locationIcon.setImageResource(R.drawable.ic_at_hm_filled_on);
		}

	}

	@Click
	void deleteHouse(View view) {
		if (TimeUtil.isFastClick(view)) {
			return;
		}
		deleteDialog = DialogUtil.createConfirmDialog(this, getString(R.string.dialog_title), getString(R.string.sure_delete_this_hourse), new CopyDetailDialogListener(this));
		deleteDialog.show();
	}

	@org.androidannotations.annotations.Background
	public void deleteHouseOnServer() {
		showProgress();
		boolean result =  new HouseApi2().deleteHouse(house._id);
		onDeleteResult(result);
		hideProgress();
	}

	@UiThread
	void onDeleteResult(boolean result) {
		if (result == true) {
			backToMain();
		} else {
			ToastUtil.showToast(this, R.string.delete_house_failed_for_order);
		}
	}

	@Click
	void publishHouse(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		// The title is read from the screen, not from the model. If it still equals originalTitle,
		// a dialog asks for a title and nothing is sent; for example, an unchanged copied title is
		// refused.
		final String getTitleByInput = titleText.getText().toString();
		ConfigPrefs.getString2(this, "houseeExTitle", "NULL");
		if (getTitleByInput.equals(originalTitle)) {
			showTitleRequiredDialog();
			return;
		}
		// getWetherPublish decides whether the house can be sent; otherwise a toast asks for more
		// information first.
		if (house.getWetherPublish()) {
			publishHouseOnServer();
		} else {
			ToastUtil.showToast(this, R.string.relase_after_input_info);
		}
	}

	void showTitleRequiredDialog() {
		// A one-button dialog with only a message and the positive label.
		CustomDialog.createDialog(this, null, getString(R.string.house_title_must_set), getString(R.string.dialog_pos), null, null, null, true).show();
	}

	@Background
	void publishHouseOnServer() {
		hideProgress();
		boolean result = new HouseApi2().releaseOldHouse(house);
		onPublishResult(result);
		hideProgress();
	}

	@UiThread
	void onPublishResult(boolean result) {
		// On success the buttons are set as for status 2 before the screen returns to the main
		// list.
		if (result == true) {
			refreshPublishButtons(2);
			ToastUtil.showToast(this, R.string.publish_succ);
			backToMain();
		} else {
			ToastUtil.showToast(this, R.string.publish_failed);

		}
	}

	@UiThread
	protected void refreshPublishButtons(int houseStatus) {
		if (houseStatus == 1) {
			editButton.setVisibility(View.VISIBLE);
			if (!house.getWetherPublish()) {
				editButton.setBackgroundResource(R.color.grey_hint);
			} else {
				editButton.setBackgroundResource(R.color.red_background);
			}
			cancelPublishButton.setVisibility(View.GONE);
			editButton.setText(R.string.publish_house);
		} else if (houseStatus == 2) {
			editButton.setVisibility(View.GONE);
			cancelPublishButton.setVisibility(View.VISIBLE);
		} else if (houseStatus == 4) {
			editButton.setVisibility(View.VISIBLE);
			if (!house.getWetherPublish()) {
				editButton.setBackgroundResource(R.color.grey_hint);
			} else {
				editButton.setBackgroundResource(R.color.red_background);
			}
			cancelPublishButton.setVisibility(View.GONE);
		} else if (houseStatus == 3) {
			editButton.setVisibility(View.GONE);
			cancelPublishButton.setVisibility(View.VISIBLE);
		}
	}

	@Click
	void openOtherService(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (house != null) {
			Intent i = new Intent(this, ActivityOtherService.class);
			i.putExtra("house", house);
			startActivity(i);
		}
	}

	@Click
	void cancelPublish(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		cancelPublishOnServer();
	}

	@org.androidannotations.annotations.Background
	void cancelPublishOnServer() {
		showProgress();
		final HouseApi api = new HouseApi(0);
		final boolean result = api.cancelPublishHouse(house._id);
		if (result) {
			onCancelPublishResult(true);
		} else {
			onCancelPublishResult(false);
		}
		hideProgress();
	}

	@UiThread
	void onCancelPublishResult(boolean result) {
		if (result) {
			house.status = 1;
			statusText.setText(house.getStatusDesc());
			refreshPublishButtons(house.status);
			ToastUtil.showToast(this, R.string.cancel_publish_succ);
		} else {
			ToastUtil.showToast(this, R.string.cancel_publish_failed);
		}
	}

}
