/*
 * Lists the airport pick-up services passed in the intent and asks the user to confirm one. The
 * service list and a data string come from the intent extras and go into an AirportPickAdapter.
 * When the adapter reports a selected service as JSON, a dialog shows that service's dialogContent
 * text and, on confirm, hands the service to AirportServiceConfirmDialogListener. Title-bar
 * callbacks go to AirportServiceChooseListener.
 */
package com.lanberio.home.activity.order;

import android.os.Bundle;
import android.widget.ListView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.order.adapter.AirportPickAdapter;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.bean.BeanAirPortPickService;

import java.util.List;

import org.json.JSONObject;

public class ActitvityAirportPickServiceChoose extends BaseActivity {

	public static final String KEY_SERVICELIST = "serviceList";
	public static final String KEY_DATA = "data";

	boolean selected = false;
	private List<BeanAirPortPickService> serviceList;
	private ListView serviceListView;
	AirportPickAdapter serviceAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLayout(R.layout.activity_actitvity_airport_pick_service_choose, 1);
		serviceListView = (ListView) findViewById(R.id.listView);
		serviceList = getIntent().getParcelableArrayListExtra(KEY_SERVICELIST);
		String data = getIntent().getStringExtra(KEY_DATA);

		serviceAdapter = new AirportPickAdapter(this, serviceList, data);
		serviceAdapter.setSelectionListener(adapterListener);
		serviceListView.setAdapter(serviceAdapter);

		setTitle(getString(R.string.airport_pick_up));
		setRightButtonText(getString(R.string.dialog_pos), -1, 0xFF999999);
		setCallback(shareListener);
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate. So this listener
	 * and shareListener are already non-null when onCreate passes them to the adapter and to
	 * setCallback.
	 */
	private AirportPickAdapter.SelectionListener adapterListener = new PickServiceListener(this) {

		public void onSelected(JSONObject service) {
			showChoiceDialog(service);
		}
	};

	/**
	 * 显示提示用户选择的对话框
	 */
	void showChoiceDialog(final JSONObject selectedService) {
		// The reselect button gets a null listener, and only the confirm button carries the
		// selected service onward.
		CustomDialog dialog = CustomDialog.createSimpleDialog(this, getString(R.string.select_below),
				selectedService.optString("dialogContent"), getString(R.string.reselect), null,
				getString(R.string.dialog_pos), new AirportServiceConfirmDialogListener(this, selectedService));
		// Arguments go straight to CustomDialog.setMessageStyleAndSize; their meaning is defined there.
		dialog.setMessageStyleAndSize(0, -1, 12);
		dialog.show();
	}

	private BaseLayout.BaseLayoutCallback shareListener = new AirportServiceChooseListener(this);

}
