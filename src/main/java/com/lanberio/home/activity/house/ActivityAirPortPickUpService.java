/*
 * Lists a house's airport pickup services and opens ActivityCompsePickupService to add or edit
 * one. The house comes from the "house" intent extra; it supplies the adapter's currency symbol
 * and the address that is checked before adding. Loading shows the loading view and then runs
 * AirPortLoadRunnable on an executor. handleMessage turns messages into reloads, loading-view
 * changes or an edit request, and a successful result from the compose screen also reloads.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.hm.adpter.PickUpServiceAdapter;
import com.lanberio.home.bean.BeanAirPortPickService;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ActivityAirPortPickUpService extends BaseActivity {
	public static final int WHAT_GETLIST = 256;

	PickUpServiceAdapter adapter;
	private ListView pickupList;

	Handler handler = new AirPortHandler(this);
	private ExecutorService executor;

	BeanHouseV2 house;
	List<BeanAirPortPickService> pickServices;
	/**
	 * Serves both as the request code for the compose screen and as a message what in
	 * handleMessage, and both lead to loadServices.
	 */
	public static final int REQ_CODE_ADD_PICK_SERVICE = 17;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.airport_pick_up_service_layout, 4);
		setTitleText(getString(R.string.airport_pick_up));

		pickupList = (ListView) findViewById(R.id.pickup_service_list);
		// house must be present, because its currency is read just below and its address ids are
		// read in onClick.
		house = (BeanHouseV2) getIntent().getSerializableExtra("house");
		adapter = new PickUpServiceAdapter(this, null);
		adapter.setCurrency(CurrencyUtil.getExchangeRate(house.currency).symbol);
		pickupList.setAdapter(adapter);
		loadServices();
	}

	private void loadServices() {
		AirPortLoadRunnable loadRunnable = new AirPortLoadRunnable(this);
		showLoading();
		executor = CurrencyUtil.execute(loadRunnable);
	}

	public void onClick(View view) {
		// Repeated quick taps are ignored.
		if (TimeUtil.isFastClick(view)) {
			return;
		}
		// At least one of the country, province or city ids must be positive. For example, ids 0,
		// 0, 0 show the no-address toast, while a cityId of 5 with the others at 0 proceeds.
		if (house.countryId <= 0 && house.provinceId <= 0 && house.cityId <= 0) {
			ToastUtil.showToastRes(this, R.string.no_setting_address);
			return;
		}
		Intent dptService = new Intent(this, ActivityCompsePickupService.class);
		dptService.putExtra("house", house);
		// edit false opens the compose screen for a new service.
		dptService.putExtra("edit", false);
		startActivityForResult(dptService, REQ_CODE_ADD_PICK_SERVICE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only when the compose screen returns RESULT_OK for this request; a cancel leaves
		// the list as it is.
		if (resultCode == RESULT_OK && requestCode == REQ_CODE_ADD_PICK_SERVICE) {
			loadServices();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the load task and drops pending handler messages before the base teardown runs.
		if (executor != null && !executor.isShutdown()) {
			executor.shutdownNow();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public static final int ACTION_SHOW_DIALOG = 1;
	public static final int ACTION_DISMISS_DIALOG = 2;
	public static final int ACTION_GOTOCOMPOSE = 3;

	@Override
	public void handleMessage(int groupType, int type, Message msg) {
		// Only messages of type IP are handled; all others are ignored.
		if (type != IP) {
			return;
		}
		switch (msg.what) {
		case REQ_CODE_ADD_PICK_SERVICE: {
			loadServices();
			break;
		}
		case ACTION_SHOW_DIALOG:
			showLoading();
			break;
		case ACTION_DISMISS_DIALOG:
			hideLoading();
			break;
		// msg.obj must be a Serializable service; it is passed with edit set to true, so the
		// compose screen opens it for editing.
		case ACTION_GOTOCOMPOSE:
			Intent intent = new Intent(ActivityAirPortPickUpService.this, ActivityCompsePickupService.class);
			intent.putExtra("service", (Serializable) msg.obj);
			intent.putExtra("house", house);
			intent.putExtra("edit", true);
			startActivityForResult(intent, REQ_CODE_ADD_PICK_SERVICE);
			break;
		default:
			break;
		}
	}
}
