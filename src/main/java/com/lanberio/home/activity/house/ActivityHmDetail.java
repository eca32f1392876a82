/*
 * Shows one listing as an editable summary, creates or loads it, sends each edit to the server,
 * and handles publishing, cancelling a publish and deleting. The `house` field is the single local
 * copy that every screen part reads. Editor screens are started with request codes 101 to 111, and
 * their results replace or patch `house`. Each server call runs in a `@Background` method that
 * wraps the call in `showLoading()` and `hideLoading()`. It then hands its result to a `@UiThread`
 * method, so view updates always happen on the main thread.
 */
package com.lanberio.home.activity.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.api.HouseApi2;
import com.lanberio.home.bean.BeanHouseAmenities;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.util.CommonUtils;
import com.lanberio.home.util.ImageLoaderUtil;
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
 * 发布房间的主界面
 */
@EActivity(R.layout.activity_hm_detail)
public class ActivityHmDetail extends BaseActivity {

    @ViewById FrameLayout photoFrame;
    @ViewById LinearLayout detailContainer;
    @ViewById Button editButton;
    @ViewById Button publishButton;
    @ViewById Button cancelPublishButton;

    @ViewById ImageView housePhoto;
    @ViewById ImageView mainPictureIcon;
    @ViewById ImageView titleIcon;
    @ViewById ImageView summaryIcon;
    @ViewById ImageView priceIcon;
    @ViewById ImageView locationIcon;
    @ViewById TextView roomTypeView;
    @ViewById TextView houseTypeView;
    @ViewById TextView titleView;
    @ViewById TextView priceView;
    @ViewById TextView addressView;
    @ViewById TextView summaryView;
    
    /**
     * Choice of path in `initView`: if `houseIdString` is null, the house is fetched by `houseId`;
     * if it is set, the passed `house` is treated as new and uploaded under a fresh id.
     */
    @Extra int houseId;
    @Extra String houseIdString;
    @Extra BeanHouseV2 house; // 记录了房屋当前信息
    
    /**
     * Kept in a field so the confirm dialog built in `onDeleteClick` stays reachable after it is
     * shown.
     */
    Dialog deleteDialog = null;
    
    /**
     * Shared by `loadHouse` and `saveHouse`; the other server calls each build their own
     * `HouseApi2`, so their error messages stay separate from this one.
     */
    private HouseApi2 houseApi = new HouseApi2();
    /**
     * Built during field initialisation with this activity, and attached to the base layout in
     * `initView`.
     */
    private BaseLayout.BaseLayoutCallback previewListener = new HmDetailPreviewListener(this);

    @Override
    public void setContentView(int layoutResId) {
        // Routes every layout request through the base class's `showLayout` instead of the
        // platform's `setContentView`.
        super.showLayout(layoutResId, 4);
    }
    
    // 界面初始化 要计算大图的显示
    @AfterViews void initView() {
    	setTitle(getString(R.string.house_details));
        // Puts the base layout into its message state with the preview text, hides its retry
        // button below, and routes its callbacks to `previewListener`.
        showError(getString(R.string.preview), -1, -1);
        setCallback(previewListener);
        setTryButtonVisible(false);
        // 获取屏幕的宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);    
        int screenWidth = dm.widthPixels;
        // 改变房子大图的比例
        ViewGroup.LayoutParams layoutParams = photoFrame.getLayoutParams();
        // The frame is full width with a 3:2 ratio. Division happens first, so a 1000-pixel screen
        // gives 333 * 2 = 666, not 667.
        layoutParams.height = screenWidth / 3 * 2;
        layoutParams.width = screenWidth;
        photoFrame.setLayoutParams(layoutParams);
        // 判断是已有房源编辑还是新建房源编辑
        if(houseIdString == null) {
        	// `houseIdString` is only tested for null here; its text is never read by this class.
        	loadHouse();
        } else {
        	saveHouse();
        }
    }
    
    @Override
    public void onBackPressed() {
        // Back never just pops this screen; it always goes through the list screen, the same way
        // as after publish and delete.
        backToMainWithResult();
    }

    /**
     * 返回到房源列表界面
     */
    void backToMainWithResult() {
    	Intent intent = new Intent(ActivityHmDetail.this, ActivityHmMain.class);
        // With CLEAR_TOP, an existing list activity in the task is brought forward and the
        // activities above it are closed, instead of a second list being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    	finish();
    }
    
    /**
     * 保存房屋，先向服务器申请新的房源id
     */
    @Background
    public void saveHouse() {
    	showLoading();
    	if(house != null) {
    		// A returned id of 0 is taken as failure; the house then keeps its old id, is not
    		// uploaded, and is still shown, with a toast that it was not created.
    		int newHouseId = new HouseApi2().createHouse();
    		if(newHouseId != 0) {
    			houseId = newHouseId;
    			house.id = newHouseId;
    			// The new id is set before `editHouse` so the upload goes to the just-created
    			// record; owner id and user info come from the signed-in user.
    			house.userId = AppConfig.currentUser._id;
    			house.userInfo = UserInfoUtil.buildUserInfo(AppConfig.currentUser);
    			if (!houseApi.editHouse(house)) onSaveFailed(houseApi.getErrorMessage());
    		} else {
    			onSaveFailed(getString(R.string.create_house_failed));
    		}
    		refreshHouseInfo();
    		refreshCompletionIcons();
    		hideLoading();
    	}
    }
    
    /**
     * 请求房源详情
     */
    @Background
    public void loadHouse() {
    	showLoading();
    	// This replaces the whole local copy, so any unsent edits are lost; a failed load gives an
    	// empty house, never null, which is then shown as it is.
    	house = houseApi.getHouseInfo(houseId, false, 1);
        // Runs after `house` has been replaced, so text, icons and buttons show the fetched copy
        // rather than what the screen held before.
        refreshHouseInfo();
        refreshCompletionIcons();
        hideLoading();
    }
    
    /** 
     * 将修改后的房源提交到服务器
     */
    @Background
    public void updateHouse() {
    	showLoading();
    	// Sends the whole local `house`, not just the changed field. Callers change `house` first
    	// and then refresh icons and buttons right away from local values, without waiting for
    	// this upload.
    	HouseApi2 api = new HouseApi2();
    	if (!api.editHouse(house)) onSaveFailed(api.getErrorMessage());
    	refreshHouseInfo();
        hideLoading();
    }
    
    /** The server kept none of the edit: its message is shown. */
    @UiThread
    void onSaveFailed(String errorMsg) {
    	ToastUtil.showTextToast(this, errorMsg);
    }

    /**
     * 显示房间信息
     */
    @UiThread
    void refreshHouseInfo() {
    	if(house != null) {
            setTitle(house.getStatusDesc());
            // Over Wi-Fi the "xxlarge" image is loaded, otherwise "xlarge". An empty URL shows the
            // add-photo placeholder, centred inside the view rather than cropped.
            if (!TextUtils.isEmpty(house.composeHousePictureUrl("xxlarge"))) {
            	if(NetworkUtil.isWifiConnected(this)) {
            		housePhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                	ImageLoaderUtil.displayImage(house.composeHousePictureUrl("xxlarge"),
        				housePhoto);
            	} else {
            		housePhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                	ImageLoaderUtil.displayImage(house.composeHousePictureUrl("xlarge"),
        				housePhoto);
            	}            	
            } else {
            	housePhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            	housePhoto.setImageResource(R.drawable.defult_add_photo);
            }
            
            titleView.setText(house.title);
            
            // An empty summary leaves whatever text the view already holds.
            if(!CommonUtils.StringUtil.isEmpty(house.summary)) {
            	summaryView.setText(house.summary);
            }
            
            // Symbol and amount are joined before formatting, so a symbol "$" with 120 fills the
            // price string with "$120". A price of 0 or less shows the prompt to set a price.
            if(house.pricePerNight > 0) {
                priceView.setText(getString(R.string.price_per_night, 
                	house.beanExchangeRate.symbol + house.pricePerNight));
            } else {
            	priceView.setText(R.string.mark_price_of_house);
            }
            
            // Builds the address from each level whose id is non-zero, then adds a non-empty
            // street. The parts are joined with single spaces, and the first present part starts
            // the text. Example: country and city set, province and district 0, street "Main St"
            // gives "CountryName CityName Main St". With no part present it stays the "not set"
            // text.
            String addressText = getString(R.string.no_set);
            boolean isFirst = false;
            
            if(house.countryId != 0) {
            	addressText = house.countryName;
            	isFirst = true;
            }
            if(house.provinceId != 0) {
            	if(isFirst) {
            		addressText = addressText + " ";
            		addressText = addressText + house.provinceName;
            	} else {
            		addressText = house.provinceName;
            		isFirst = true;
            	}
            }
            
            if(house.cityId != 0) {
            	if(isFirst) {
            		addressText = addressText + " ";
            		addressText = addressText + house.cityName;
            	} else {
            		addressText = house.cityName;
            		isFirst = true;
            	}
            } 
            if(house.districtId != 0) {
            	if(isFirst) {
            		addressText = addressText + " ";
            		addressText = addressText + house.districtName;
            	} else {
            		addressText = house.districtName;
            		isFirst = true;
            	}
            } 
            if(!house.street.equals("")) {
            	if(isFirst) {
            		addressText = addressText + " ";
            		addressText = addressText + house.street;
            	} else {
            		addressText = house.street;
            	}
            }
            addressView.setText(addressText);
            
            // `houseType` and `roomType` are used as list indexes, so they must lie within the
            // sizes of these static lists or `get` throws.
            houseTypeView.setText(BeanHouseV2.HouseTypeStrList.get(house.houseType));
            roomTypeView.setText(BeanHouseV2.RoomTypeStrList.get(house.roomType));
            
            // Runs on every refresh, including after each upload, so the review tips appear again
            // after every successful edit of a house in status 2 or 4.
            updatePublishButton(house.status);
            // 显示提示信息，可编辑的提示，不可编辑的提示
            if(house.status == 2) {// 待审核
            	ToastUtil.showToast(this, R.string.edit_house_tip_when_being_reviewed);
            } else if(house.status == 4) {// 审核未通过
            	ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_failed);
            }
    	}
    }
    
    /**
     * 标题编辑
     * @param button
     */
    @Click void onEditTitleClick(View button) {
    	// Same guard order in every editor handler: drop rapid repeat taps, ignore taps before
    	// `house` exists, then block editing while status is 2.
    	if(TimeUtil.isFastClick(button)) {
    		return;
    	}
    	if(house == null) {
    		return;
    	}
    	if(house.status == 2) {// 待审核
    		ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
    	} else {
    		// Request code 101 links this editor to `onTitleResult`; each editor below uses its
    		// own code from 102 to 111.
    		ActivityShareEditText.startEditText(ActivityHmDetail.this, 101, house.title, getString(R.string.title), 
                    getString(R.string.dialog_pos), 10, 20, 20);
    	}
    }    
    
    @OnActivityResult(101)
    protected void onTitleResult(int result, @OnActivityResult.Extra String title) {
        if(result == Activity.RESULT_OK){ 
        	// Only the title is patched into the local copy before the whole house is uploaded.
        	house.title = title;
        	updateHouse();
        	refreshCompletionIcons();
        	updatePublishButton(house.status);
        }
    }    
    
    /**
     * 描述编辑
     * @param button
     */
    @Click void onEditSummaryClick(View button) {
    	if(TimeUtil.isFastClick(button)) {
    		return;
    	}
    	if(house == null) {
    		return;
    	}
    	if(house.status == 2) {// 待审核
    		ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
    	} else {
    		ActivityShareEditText.startEditText(ActivityHmDetail.this, 102, house.summary, getString(R.string.house_desc), 
                    getString(R.string.dialog_pos), 8, 20, 3000);
    	}
    }
    
    @OnActivityResult(102)
    protected void onSummaryResult(int result, @OnActivityResult.Extra String summary) {
        if(result == Activity.RESULT_OK){ 
        	house.summary = summary;
        	updateHouse();
        	refreshCompletionIcons();
        	updatePublishButton(house.status);
        }
    }    
    
    /**
     * 价格编辑
     * @param button
     */
    @Click void onEditPriceClick(View button) {
    	if(TimeUtil.isFastClick(button)) {
    		return;
    	}
    	if(house == null) {
    		return;
    	}
    	if(house.status == 2) {// 待审核
    		ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
    	} else {
    		Intent intent = new Intent(ActivityHmDetail.this, ActivityHmDetailPrice_.class);
    		// The editor gets the whole house and sends back a full copy, which then replaces
    		// `house` in `onPriceResult`.
    		intent.putExtra("houseExtra", house);
    		intent.putExtra("editable", true);
    		startActivityForResult(intent, 103);
    	}
    }
    
    @OnActivityResult(103)
    protected void onPriceResult(int result, @OnActivityResult.Extra BeanHouseV2 returnHouse) {
        if(result == Activity.RESULT_OK){ 
        	// The returned object becomes the local house, so any field the editor changed or
        	// dropped is what gets uploaded.
        	house = returnHouse;
        	updateHouse();
        	refreshCompletionIcons();
        	updatePublishButton(house.status);
        }
    }
    
    /**
     * 修改地址信息
     * @param v
     */
    @Click void onEditLocationClick(View v) {
    	if(TimeUtil.isFastClick(v)) {
    		return;
    	}
    	if(house == null) {
    		return;
    	}
    	if(house.status == 2) {// 待审核
    		ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
    	} else {
    		Intent intent = new Intent(ActivityHmDetail.this, ActivityHmDetailLocation_.class);
    		intent.putExtra("houseExtra", house);
    		startActivityForResult(intent, 104);
    	}
    }
    
    @OnActivityResult(104)
    protected void onLocationResult(int result, @OnActivityResult.Extra BeanHouseV2 returnHouse) {
        if(result == Activity.RESULT_OK){ 
        	house = returnHouse;
        	updateHouse();
        	refreshCompletionIcons();
        	updatePublishButton(house.status);
        }
    }
    
    /**
     * 取消订阅
     * @param v
     */
    @Click void onEditUnsubscribeClick(View v) {
    	if(TimeUtil.isFastClick(v)) {
    		return;
    	}
    	if(house == null) {
    		return;
    	}
    	if(house.status == 2) {// 待审核
    		ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
    	} else {
    		Intent intent = new Intent(ActivityHmDetail.this, ActivityHmSelectUnsubscribe_.class);
    		intent.putExtra("houseExtra", house);
        	startActivityForResult(intent, 105);
    	}    	
    }  
    
    @OnActivityResult(105)
    protected void onUnsubscribeResult(int result) {
        if(result == Activity.RESULT_OK){
        	// This editor returns no house, so the house is fetched again from the server to pick
        	// up its changes.
        	loadHouse();
        }
    }
    
    /**
     * 其他条款
     * @param v
     */
    @Click void onEditAboutClick(View v) {
    	if(TimeUtil.isFastClick(v)) {
    		return;
    	}
    	if(house == null) {
    		return;
    	}
    	if(house.status == 2) {// 待审核
    		ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
    	} else {
    		Intent intent = new Intent(ActivityHmDetail.this, ActivityHmDetailAbout_.class);
    		intent.putExtra("houseExtra", house);
    		intent.putExtra("editable", true);
    		startActivityForResult(intent, 106);
    	}
    } 
    
    @OnActivityResult(106)
    protected void onAboutResult(int result, @OnActivityResult.Extra BeanHouseV2 returnHouse) {
        if(result == Activity.RESULT_OK){
        	house = returnHouse;
        	updateHouse();
        }
    }
    
    /**
     * 编辑便利设施
     * @param v
     */
    @Click void onEditAmenitiesClick(View v) {
    	if(TimeUtil.isFastClick(v)) {
    		return;
    	}
    	if(house == null) {
    		return;
    	}
    	if(house.status == 2) {// 待审核
    		ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
    	} else {
    		Intent intent = new Intent(ActivityHmDetail.this, ActivityHmDetailAmenities_.class);
    		// Only the amenities are passed, and on return only `house.amenities` is replaced.
    		intent.putExtra("amenities", house.amenities);
    		intent.putExtra("editable", true);
    		startActivityForResult(intent, 107);
    	}
    }
    
    @OnActivityResult(107)
    protected void onAmenitiesResult(int result, @OnActivityResult.Extra BeanHouseAmenities amenities) {
        if(result == Activity.RESULT_OK){
        	house.amenities = amenities;
        	updateHouse();
        }
    }
    
    /**
     * 编辑住宿介绍
     * @param v
     */
    @Click void onEditRoomClick(View v) {
    	if(TimeUtil.isFastClick(v)) {
    		return;
    	}
    	if(house == null) {
    		return;
    	}
    	if(house.status == 2) {// 待审核
    		ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
    	} else {
    		Intent intent = new Intent(ActivityHmDetail.this, ActivityHmDetailRoomAndBed_.class);
    		intent.putExtra("houseExtra", house);
    		intent.putExtra("editable", true);
    		startActivityForResult(intent, 108);
    	}
    }

    @OnActivityResult(108)
    protected void onRoomResult(int result, @OnActivityResult.Extra BeanHouseV2 returnHouse) {
        if(result == Activity.RESULT_OK){
        	house = returnHouse;
        	updateHouse();
        }
    }
    
    /**
     * 编辑房间类型
     * @param v
     */
    @Click void onEditRoomTypeClick(View v) {
    	if(TimeUtil.isFastClick(v)) {
    		return;
    	}
    	if(house == null) {
    		return;
    	}
		if(house.status == 2) {// 待审核
			ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
    	} else {
    		Intent intent = new Intent(ActivityHmDetail.this, ActivityHmDetailRoomType_.class);
	    	intent.putExtra("houseExtra", house);
	    	startActivityForResult(intent, 109);
    	}
    }
    
    @OnActivityResult(109)
    protected void onRoomTypeResult(int result, @OnActivityResult.Extra BeanHouseV2 returnHouse) {
        if(result == Activity.RESULT_OK){
        	house = returnHouse;
        	updateHouse();
        }
    }
    
    /**
     * 编辑房屋类型
     * @param v
     */
    @Click void onEditHouseTypeClick(View v) {
    	if(TimeUtil.isFastClick(v)) {
    		return;
    	}
    	if(house == null) {
    		return;
    	}
    	if(house.status == 2) {// 待审核
			ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
    	} else {
	        Intent intent = new Intent(ActivityHmDetail.this, ActivityHmDetailHouseType_.class);
	        intent.putExtra("houseExtra", house);
	        startActivityForResult(intent, 110);
    	}
    }
    
    @OnActivityResult(110)
    protected void onHouseTypeResult(int result, @OnActivityResult.Extra BeanHouseV2 returnHouse) {
        if(result == Activity.RESULT_OK){
        	house = returnHouse;
        	updateHouse();
        }
    }
    
    /**
     * 编辑照片集
     * @param v
     */
    @Click void onEditPhotoClick(View v) {
    	if(TimeUtil.isFastClick(v)) {
    		return;
    	}
    	if(house == null) {
    		return;
    	}
    	if(house.status == 2) {// 待审核
    		ToastUtil.showToast(this, R.string.edit_house_tip_when_reviewed_pass);
    	} else {
    		Intent intent = new Intent(ActivityHmDetail.this, ActivityHmHousePhoto_.class);
    		intent.putExtra("houseExtra", house);
    		startActivityForResult(intent, 111);
    	}
    }
    
    @OnActivityResult(111)
    void onPhotoResult(int result) {
        if(result == Activity.RESULT_OK){
        	// The photo editor also returns no house; reloading brings the new main picture into
        	// the view.
        	loadHouse();
        }
    }
    
    /**
     * 根据已填写的信息切换各项的完成图标
     */
    @UiThread
    public void refreshCompletionIcons() {
        // Reads `house` without a null check, so callers must run it only after `house` is set.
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
        	// An empty summary is stored as "" in the local house, so later uploads send an empty
        	// string for it.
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
        // Location counts as unfilled only when any of the four ids is -1. An id of 0, which the
        // address text skips, still lights this icon.
        if (house.countryId == -1 || house.provinceId == -1 ||
        		house.cityId == -1 || house.districtId == -1) {
        	locationIcon.setImageResource(R.drawable.ic_at_hm_filled_off);
        } else {
            locationIcon.setImageResource(R.drawable.ic_at_hm_filled_on);
        }
    }
    
    /**
     * 删除当前房源
     * @param v
     */
    @Click void onDeleteClick(View v) {
    	// Here the null check comes before the fast-click check, unlike the other handlers.
    	if(house == null)
    		return;
    	if(TimeUtil.isFastClick(v)) {
    		return;
    	}
        deleteDialog = DialogUtil.createConfirmDialog(this, getString(R.string.dialog_title), 
        		getString(R.string.sure_delete_this_hourse), new HmDetailDialogListener(this));
        deleteDialog.show();
    }
    
    @Background
    public void deleteHouse() {
    	showLoading();
    	// Deletion is keyed by `_id`, while creation and loading use `id`/`houseId`.
    	onDeleteResult(new HouseApi2().deleteHouse(house._id));
    	hideLoading();
    }
    
    @UiThread
    void onDeleteResult(boolean isSucc) {
    	if(isSucc) {
    		backToMainWithResult();
    	} else {
    		// One fixed failure message is shown for every failed delete; no server message is
    		// read.
    		ToastUtil.showToast(this, R.string.delete_house_failed_for_order);
    	}
    }
    
    /**
     * 发布房源<br> 
     * 判断信息是否填写完整<br>
     * 完整就可以发布<br>
     * @param v
     */
    @Click void onPublishClick(View v) {
    	if(TimeUtil.isFastClick(v)) {
    		return;
    	}
    	
    	if(house == null) {
    		return;
    	}
    	// `getWetherPublish` is the completeness check that also decides the publish button colour
    	// in `updatePublishButton`.
    	if(house.getWetherPublish()) {
    		publishHouse();
    	} else {
    		ToastUtil.showToast(this, R.string.relase_after_input_info);
    	}
    }
    
    @Background
    void publishHouse() {
    	showLoading();
    	// A local instance shadows the `houseApi` field; its error message is read after the call
    	// so it belongs to this publish attempt.
    	HouseApi2 houseApi = new HouseApi2();
    	onPublishResult(houseApi.releaseOldHouse(house), houseApi.getErrorMessage());
    	hideLoading();
    }
    
    /**
     * 更新发布按钮显示
     * @param isSucc
     */
    @UiThread
    void onPublishResult(boolean isSucc, String errorMsg) {
    	if(isSucc) {
    		// Status 2 hides the publish button before the screen is closed; finish also runs
    		// inside backToMainWithResult.
    		updatePublishButton(2);
    		ToastUtil.showToast(this, R.string.publish_succ);
    		backToMainWithResult();
    		finish();
    	} else { // 发布失败后弹出提示
    		ToastUtil.showTextToast(this, errorMsg);
    	}
    }
    
    @UiThread
    protected void updatePublishButton(int status) {
    	// Statuses 1 and 4 show the publish button, grey while the house is incomplete and red
    	// when it can be published; only status 1 also resets its text. Statuses 2 and 3 hide it
    	// and show the cancel button instead. Any other status leaves both buttons as they were.
    	// Statuses 1 and 4 read `house`, so it must be set.
    	if(status == 1) {
    		publishButton.setVisibility(View.VISIBLE);
    		if(!house.getWetherPublish()) {
    			publishButton.setBackgroundResource(R.color.grey_hint);
    		} else {
    			publishButton.setBackgroundResource(R.color.red_background);
    		}
    		cancelPublishButton.setVisibility(View.GONE);
    		publishButton.setText(R.string.publish_house);
		} else if(status == 2) { // 审核中隐藏发布按钮
	    	publishButton.setVisibility(View.GONE);
	    	cancelPublishButton.setVisibility(View.VISIBLE);
	    } else if(status == 4) {
	    	publishButton.setVisibility(View.VISIBLE);
    		if(!house.getWetherPublish()) {
    			publishButton.setBackgroundResource(R.color.grey_hint);
    		} else {
    			publishButton.setBackgroundResource(R.color.red_background);
    		}
    		cancelPublishButton.setVisibility(View.GONE);
	    } else if(status == 3) {
	    	publishButton.setVisibility(View.GONE);
	    	cancelPublishButton.setVisibility(View.VISIBLE);
	    }
    }
    
    /**
     * 取消发布房源
     * @param v
     */
    @Click void onCancelPublishClick(View v){
    	if(TimeUtil.isFastClick(v)) {
    		return;
    	}
    	if(house == null) {
    		return;
    	}
    	cancelPublish();
    }
    
    @Background
    void cancelPublish() {
    	showLoading();
    	// Cancelling uses `HouseApi` with `_id`, not `HouseApi2`.
    	HouseApi houseApi = new HouseApi(0);
    	onCancelPublishResult(houseApi.cancelPublishHouse(house._id), houseApi.getErrorMessage());
    	hideLoading();
    }
    
    @UiThread
    void onCancelPublishResult(boolean isSucc, String errorMsg) {
    	if(isSucc) {
    		// On success the status is set to 1 locally, with no reload, so the title and buttons
    		// switch to the unpublished state at once.
    		house.status = 1;
    		setTitle(house.getStatusDesc());
    		updatePublishButton(house.status);
    		ToastUtil.showToast(this, R.string.cancel_publish_succ);
    	} else {
    		// Falls back to the generic cancel-failed text when the server gave an empty message.
    		ToastUtil.showTextToast(this, CommonUtils.StringUtil.isEmpty(errorMsg) ? getString(R.string.cancel_publish_failed) : errorMsg);
    	}
    }
    
    /**
     * 打开增值界面
     * @param v
     */
    @Click void onServiceClick(View v) {
    	if(TimeUtil.isFastClick(v)) {
		    return;
		}
		if(house == null) {
		    return;
		}
    	Intent intent = new Intent(ActivityHmDetail.this, ActivityOtherService.class);
    	// Passed under the key "house" with no result expected, so nothing here refreshes after
    	// that screen closes.
    	intent.putExtra("house", house);
		startActivity(intent);
    }
}
