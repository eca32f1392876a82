package com.lanberio.home.activity.house;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.activity.view.PickerView;
import com.lanberio.home.api.HouseApi2;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 
 * 退租条款--标准：全额退款的天数和之后的罚款比例
 * 
 */
@EActivity(R.layout.activity_hm_detail_unsubscribe)
public class ActivityHmDetailUnsubscribe extends ActivityBase {
	@Extra
	BeanHouseV2 house;
	@ViewById
	TextView unsubscribeDayView, unsubscribeLatterView, okSaveView;
	@ViewById
	LinearLayout saveView, secondSaveView;
	@ViewById
	PickerView secondPicker, secondTextPicker;

	@AfterViews
	void initView() {
		// Days run from 1 to 30 and the fine from 0% to 100% in steps of 5.
		List<String> days = new ArrayList<String>();
		for (int i = 1; i <= 30; i++) {
			days.add(String.valueOf(i));
		}
		List<String> percents = new ArrayList<String>();
		for (int i = 0; i <= 100; i += 5) {
			percents.add(i + "%");
		}
		String day = String.valueOf(house.dayFullDrawback);
		String percent = Math.round(house.dayFinePercent * 100) + "%";
		unsubscribeDayView.setText(day);
		unsubscribeLatterView.setText(percent);
		secondPicker.setData(days);
		secondPicker.setSelected(day);
		secondPicker.setOnSelectListener(new UnsubscribeDatePickerListener(this));
		secondTextPicker.setData(percents);
		secondTextPicker.setSelected(percent);
		secondTextPicker.setOnSelectListener(new UnsubscribeReasonPickerListener(this));
		saveView.setVisibility(View.GONE);
		secondSaveView.setVisibility(View.GONE);
	}

	@Click
	void showDayPicker() {
		secondSaveView.setVisibility(View.GONE);
		saveView.setVisibility(View.VISIBLE);
	}

	@Click
	void showLatterPicker() {
		saveView.setVisibility(View.GONE);
		secondSaveView.setVisibility(View.VISIBLE);
	}

	/**
	 * Confirms the day picked in the first panel; the picker has already written it to the text.
	 */
	@Click
	void submit() {
		saveView.setVisibility(View.GONE);
	}

	@Click
	void confirmLatterPick() {
		secondSaveView.setVisibility(View.GONE);
	}

	@Click
	void onBackClick() {
		finish();
	}

	@Click
	void save() {
		showLoading();
		submitUnsubscribe(unsubscribeDayView.getText().toString(), unsubscribeLatterView.getText().toString());
	}

	/**
	 * Stores the standard terms on the house and sends them to the server.
	 */
	@Background
	void submitUnsubscribe(String dayText, String percentText) {
		boolean success = false;
		try {
			house.dayFullDrawback = Integer.parseInt(dayText.trim());
			house.dayFinePercent = Integer.parseInt(percentText.replace("%", "").trim()) / 100.0D;
			house.isCustomedPolicy = 0;
			for (String attr : new String[] {"dayFullDrawback", "dayFinePercent", "isCustomedPolicy"}) {
				if (!house.attrList.contains(attr)) {
					house.attrList.add(attr);
				}
			}
			success = new HouseApi2().editHouse(house);
		} catch (NumberFormatException e) {
			success = false;
		}
		updateUnsubscribeState(success);
	}

	@UiThread
	void updateUnsubscribeState(boolean success) {
		hideLoading();
		if (success) {
			showSuccess();
		} else {
			showFailure();
		}
	}

	@UiThread
	void showSuccess() {
		ToastUtil.showToast(this, R.string.save_succ);
		Intent intent = new Intent();
		intent.putExtra("houseExtra", house);
		setResult(RESULT_OK, intent);
		finish();
	}

	@UiThread
	void showFailure() {
		ToastUtil.showToast(this, R.string.save_failed);
	}
}
