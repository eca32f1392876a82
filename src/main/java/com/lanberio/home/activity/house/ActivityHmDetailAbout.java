/*
 * Shows the check-in time, check-out time and minimum nights of a passed house. When `editable` is
 * false, it hides the edit hint and arrows. Save returns the house under "houseExtra" with
 * RESULT_OK, while back closes the screen with no result. Times are shown as "HH:mm" text through
 * `timeFormat`. Changes come back through dialog listener objects, which can use `parseTime` to
 * turn the text into a `Date`.
 */
package com.lanberio.home.activity.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.DialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 编辑其他条款的界面
 *
 */
@EActivity(R.layout.activity_hm_detail_about)
public class ActivityHmDetailAbout extends ActivityBase {

	@Extra BeanHouseV2 house;
	@Extra boolean editable;
	@ViewById TextView editHint;
	@ViewById TextView checkinTimeView;
	@ViewById TextView checkoutTimeView;
	@ViewById TextView minNightsView;
	
	@ViewById ImageView checkinArrow;
	@ViewById ImageView checkoutArrow;
	@ViewById ImageView minNightsArrow;
	
	/**
	 * Created in `initViews`, so `refreshOnUiThread`, `parseTime` and the time clicks need
	 * `initViews` to have run first.
	 */
	SimpleDateFormat timeFormat;
	
	@AfterViews void initViews() {
		if(!editable) {
			editHint.setVisibility(View.GONE);
			checkinArrow.setVisibility(View.GONE);
			checkoutArrow.setVisibility(View.GONE);
			minNightsArrow.setVisibility(View.GONE);
		}
		
		timeFormat = new SimpleDateFormat("HH:mm");
		// Uses the default locale and time zone, so a time stored as 14:30 local shows "14:30".
		checkinTimeView.setText(timeFormat.format(house.timeCheckin));
		checkoutTimeView.setText(timeFormat.format(house.timeCheckout));
		
		// 设置最小入住晚数
		minNightsView.setText(house.minNights + "");
        
	}
	
	/**
	 * Shows the house's current check-in, check-out and minimum-nights values.
	 */
	@UiThread void refreshOnUiThread() {
		checkinTimeView.setText(timeFormat.format(house.timeCheckin));
		checkoutTimeView.setText(timeFormat.format(house.timeCheckout));
		minNightsView.setText(house.minNights + "");
	}

	/**
	 * Shows the edit hint and arrows only while the screen is editable.
	 */
	@UiThread void updateOnUiThread() {
		int visibility = editable ? View.VISIBLE : View.GONE;
		editHint.setVisibility(visibility);
		checkinArrow.setVisibility(visibility);
		checkoutArrow.setVisibility(visibility);
		minNightsArrow.setVisibility(visibility);
	}

	@Click void onBackClick() {
		finish();
	}
	
	@Click void onSaveClick() {
		Intent intent = new Intent();
		// Sends back the same `house` object the screen received, with whatever the listeners
		// changed in it.
		intent.putExtra("houseExtra", house);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Click void onCheckinClick() {
		// The current time text is given to the dialog as its starting value, and a null dialog is
		// ignored.
		Dialog timeDialog = DialogUtil.createTimeDialog(this, new AboutCheckinListener(this), timeFormat.format(house.timeCheckin));
		if(timeDialog != null) {
			timeDialog.show();
		}
	}
	
	@Click void onCheckoutClick() {
		Dialog timeDialog = DialogUtil.createTimeDialog(this, new AboutCheckoutListener(this), timeFormat.format(house.timeCheckout));
		if(timeDialog != null) {
			timeDialog.show();
		}
	}
	
	@Click void onMinNightsClick() {
		// The dialog lists every entry of the `house_day_cancel` array except the first, so five
		// entries give four choices.
		String[] minNightsItem = new String[getResources().getStringArray(R.array.house_day_cancel).length - 1];
		for (int i = 0; i < minNightsItem.length; i++) {
			minNightsItem[i] = getResources().getStringArray(R.array.house_day_cancel)[i + 1];
		}
		DialogUtil.createListDialog(this, minNightsItem,
				new AboutMinNightsDialogListener(this ,minNightsItem)).show();	
	}
	
	/**
	 * 转换时间
	 * @param timeString
	 * @return 解析失败时为 null
	 */
	protected Date parseTime(String timeString) {
		Date date = null;
		try {
			// With this pattern, "14:30" parses to 14:30 on 1 January 1970 in the default time
			// zone. Text that does not match returns null after the stack trace is printed.
			date = timeFormat.parse(timeString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;		
	}	
}
