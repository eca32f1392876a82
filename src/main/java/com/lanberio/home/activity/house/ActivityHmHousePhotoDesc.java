/*
 * Shows one house photo at full screen width and lets the user edit its description. Changed text
 * is sent to the server on a worker thread. On success the new text and the photo's grid position
 * go back to the caller; on failure the result is cancelled.
 */
package com.lanberio.home.activity.house;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.NetworkUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hm_house_photo_desc)
public class ActivityHmHousePhotoDesc extends ActivityBase {

	@ViewById ImageView photoImage;
	
	@ViewById EditText descEdit;
	
	@Extra BeanHouseV2.BeanHousePhoto photo;
	
	@Extra int position;
	
	@Extra int houseId;
	
	/**
	 * The image is sized to a 3:2 box using integer math, so a 1080 px width gives 1080/3*2 = 720
	 * px of height. On Wi-Fi the xxlarge variant is loaded, and on other networks xlarge.
	 */
	@AfterViews
	void initViews() {
		
		initBase(false);
		
		DisplayMetrics metrics = new DisplayMetrics();
	    this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = (int) metrics.widthPixels;
        ViewGroup.LayoutParams params = photoImage.getLayoutParams();
        params.height = (int) ((width)/3*2);
        params.width = width;
        photoImage.setLayoutParams(params);
		
        if (NetworkUtil.isWifi(this)) {
        	ImageLoaderUtil.displayImage(photo.getUrl("xxlarge"), photoImage);
        }
        else {
        	ImageLoaderUtil.displayImage(photo.getUrl("xlarge"), photoImage);
        }

		descEdit.setText(photo.description);
		descEdit.requestFocus();
	}
	
	@Click
	void hideKeyboard() {
		NetworkUtil.hideKeyboard(descEdit);
	}
	
	/**
	 * If the text is unchanged, the screen closes without setting a result. Otherwise the bean is
	 * updated before the call, so onUpdateResult returns the new text.
	 */
	@Click
	void saveDescription() {
		
		if (TextUtils.equals(descEdit.getText().toString(), photo.description)) {
			finish();
			return;
		}
		
		photo.description = descEdit.getText().toString();
		
		updateDescription(houseId, photo.url, photo.description);
		
	}
	
	/**
	 * Back goes through the save path, so leaving the screen never drops an edited description.
	 */
	@Override
	public void onBackPressed() {
		saveDescription();
	}
	
	@Background
	void updateDescription(int houseId, String photoUrl, String desc) {
		
		showLoading();
		
		HouseApi api = new HouseApi(0);
		boolean result = api.setPictureDesc(houseId, photoUrl, desc);
		
		onUpdateResult(result, desc);
		
		hideLoading();
	}
	
	/**
	 * The position extra lets the caller find the grid item this description belongs to.
	 */
	@UiThread
	void onUpdateResult(boolean result, String desc) {
		
		if (result) {
			
			Intent data = new Intent();
			data.putExtra("photoDesc", photo.description);
			data.putExtra("position", position);
			
			setResult(Activity.RESULT_OK, data);
		}
		else {
			setResult(Activity.RESULT_CANCELED);
		}
		
		finish();
		
	}
}
