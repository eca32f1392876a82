/*
 * Form for creating or editing one airport pickup service of a house, covering the airport, car
 * type, maximum guests, one-way price and round-trip price. onCreate reads the house and the edit
 * flag, and when a "service" extra exists it pre-fills the selections from that service.
 * loadAirports then runs CompsePickupAirportRunnable on an executor. Choices come back in
 * onActivityResult from WheelDialog or the price editor. Each choice updates the local fields and,
 * when present, pickupService, then checks again whether saving is allowed. Saving runs
 * CompsePickupSubmitRunnable, and the runnables, handler and listeners are each built with this
 * activity.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.bean.BeanAirPortPickService;
import com.lanberio.home.bean.BeanAirport;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.TextUtil;
import com.lanberio.home.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ActivityCompsePickupService extends BaseActivity {
	private TextView roundTripPriceView;
	private TextView oneWayPriceView;
	private TextView maxGuysView;
	private TextView carTypeView;
	private TextView airportNameView;
	private TextView saveView;

	boolean changed = false;

	BeanHouseV2 house;
	BeanAirport airport;
	BeanAirPortPickService pickupService;

	/**
	 * onActivityResult looks up airports by the index chosen from airportNames, so both lists must
	 * hold their entries in the same order.
	 */
	List<BeanAirport> airports = new ArrayList<>();
	List<String> carTypes = new ArrayList<>();
	List<String> airportNames = new ArrayList<>();
	List<String> guysNums = new ArrayList<>();

	String peopleNum;
	String modelType;
	/**
	 * -1 marks a price that is not yet set; updateSaveState keeps saving disabled while either
	 * price is negative.
	 */
	double singleWayPrice = -1;
	double roundTripPrice = -1;
	private String currencySymbol;
	/**
	 * Looked up from house.currency; its symbol prefixes the prices and its name goes to the price
	 * editor.
	 */
	private BeanExchangeRate exchangeRate;
	
	private boolean edit;

	private CustomDialog dialog;
	private CustomDialog.DialogButtonListener dialogListener = 
			new CompsePickupDialogListener(this);

	private BaseLayout.BaseLayoutCallback baseCallback = new CompsePickupTitleListener(this);

	Handler handler = new CompsePickupHandler(this);
	private ExecutorService executor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.compose_pickup_service, 4);
		house = (BeanHouseV2) getIntent().getSerializableExtra("house");
		edit = getIntent().getBooleanExtra("edit", false);
		// A service to edit arrives with this extra. Its airport is rebuilt from the stored id and
		// name so that the save check sees one.
		if (getIntent().hasExtra("service")) {
			pickupService = (BeanAirPortPickService) getIntent().getSerializableExtra("service");
			airport = new BeanAirport();
			airport.setId(pickupService.getAirportId());
			airport.setAirportName(pickupService.getAirportName());
			modelType = pickupService.getModelType();
			peopleNum = pickupService.getPeopleNum();
			// If a price string does not parse, that price stays -1 and saving stays disabled. For
			// example, "120" gives 120.0, but "" throws, and when the one-way price fails the
			// round-trip price is not parsed at all.
			try {
				singleWayPrice = Double.parseDouble(pickupService.getSingleWayPrice());
				roundTripPrice = Double.parseDouble(pickupService.getRoundTripPrice());
			} catch (NumberFormatException nfe) {
			}
		}
		exchangeRate = CurrencyUtil.getExchangeRate(house.currency);
		currencySymbol = exchangeRate.symbol;
		// Title-bar events go to CompsePickupTitleListener.
		setLayoutCallback(baseCallback);
		initViews();
		loadAirports();
	}

	private void initViews() {
		setTitleText(getString(R.string.airport_pick_up));
		roundTripPriceView = (TextView) findViewById(R.id.tv_round_trip_price);
		oneWayPriceView = (TextView) findViewById(R.id.tv_one_trip_price);
		maxGuysView = (TextView) findViewById(R.id.tv_max_guys);
		carTypeView = (TextView) findViewById(R.id.tv_car_type);
		airportNameView = (TextView) findViewById(R.id.tv_airport_name);
		saveView = (TextView) findViewById(R.id.save);
		// Runs before the lists load; for a new service airport is still null, so the save button
		// starts disabled.
		updateSaveState();
		if (pickupService != null) {
			// These views show the service's raw strings; prices are formatted only after the
			// price editor returns.
			maxGuysView.setText(pickupService.getPeopleNum() + "人");
			oneWayPriceView.setText(currencySymbol + pickupService.getSingleWayPrice());
			roundTripPriceView.setText(currencySymbol + pickupService.getRoundTripPrice());
			carTypeView.setText(pickupService.getModelType());
			airportNameView.setText(pickupService.getAirportName());
		}
	}

	/**
	 * Request codes for the pickers; onActivityResult uses them to tell which field a result
	 * belongs to.
	 */
	private static final int REQ_CODE_AIRPORT_NAME = 16;
	private static final int REQ_CODE_CAR_TYPE = 17;
	private static final int REQ_CODE_MAX_GUYS = 18;
	private static final int REQ_CODE_ONE_WAY = 19;
	private static final int REQ_CODE_ROUND_TRIP = 20;

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_airport_name:
			// With no airports loaded the picker is not opened, and a toast explains why.
			if (airports.size() == 0) {
				ToastUtil.showToastRes(this, R.string.no_airport_around_the_house);
				break;
			}
			openWheelDialog(REQ_CODE_AIRPORT_NAME, airportNames, getString(R.string.selected_airport));
			break;
		case R.id.ll_car_type:
			openWheelDialog(REQ_CODE_CAR_TYPE, carTypes, getString(R.string.selected_cart_type));
			break;
		case R.id.ll_max_pickup:
			openWheelDialog(REQ_CODE_MAX_GUYS, guysNums, getString(R.string.selected_guys_num));
			break;
		case R.id.ll_one_trip_price:
			// The current price is passed to the editor as count. It is parsed as an int, so "80"
			// gives 80, but "80.5" throws and count stays 0.
			int count = 0;
			try {
				if (pickupService != null) {
					count = Integer.parseInt(pickupService.getSingleWayPrice());
				}
			} catch (NumberFormatException nfe) {
			}
			WebPageLauncher.startEditPrice(this, REQ_CODE_ONE_WAY, getString(R.string.one_trip_price),
					getString(R.string.one_trip_price), currencySymbol, count, null, null,
					null, getString(R.string.no_empty), null, null, 0.0, false, exchangeRate.name);
			break;
		case R.id.ll_round_trip_price:
			count = 0;
			try {
				if (pickupService != null) {
					count = Integer.parseInt(pickupService.getRoundTripPrice());
				}
			} catch (NumberFormatException nfe) {
			}
			WebPageLauncher.startEditPrice(this, REQ_CODE_ROUND_TRIP, getString(R.string.round_trip_price),
					getString(R.string.round_trip_price), currencySymbol, count, null,
					null, null, getString(R.string.no_empty), null, null, 0, false,
					exchangeRate.name);
			break;
		case R.id.save:
			// Saves with the edit flag from the intent and with imTheirSync set to false.
			submit(edit, false);
			break;
		default:
			break;
		}
	}

	private boolean updateSaveState() {
		// The checks run in order and the first missing value disables save; only when all five
		// values are set is save enabled.
		boolean saveEnable = true;
		if (airport == null) {
			saveEnable = false;
		} else if (TextUtil.isEmpty(modelType)) {
			saveEnable = false;
		} else if (TextUtil.isEmpty(peopleNum)) {
			saveEnable = false;
		} else if (singleWayPrice < 0) {
			saveEnable = false;
		} else if (roundTripPrice < 0) {
			saveEnable = false;
		}
		saveView.setEnabled(saveEnable);
		return saveEnable;
	}

	public void openWheelDialog(int requestCode, List<String> datas, String title) {
		Intent intent = new Intent(this, WheelDialog.class);
		// The cast holds because every list passed here is created as an ArrayList.
		intent.putStringArrayListExtra("data", (ArrayList) datas);
		intent.putExtra("title", title);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker changes nothing and skips the save check.
		if (resultCode != RESULT_OK) {
			return;
		}
		String text;
		switch (requestCode) {
		case REQ_CODE_AIRPORT_NAME:
			text = data.getStringExtra("item");
			int index = data.getIntExtra("index", -1);
			// The index selects the airport entry, while the displayed text comes from "item".
			airport = airports.get(index);
			// When no service is being edited, only the local fields change; otherwise the service
			// is updated as well.
			if (pickupService != null) {
				pickupService.setAirportName(text);
				pickupService.setAirportId(airport.getId());
			}
			airportNameView.setText(text);
			break;
		case REQ_CODE_CAR_TYPE:
			modelType = data.getStringExtra("item");
			carTypeView.setText(modelType);
			if(pickupService != null) {
				pickupService.setModelType(modelType);
			}
			break;
		case REQ_CODE_MAX_GUYS:
			peopleNum = data.getStringExtra("item");
			maxGuysView.setText(peopleNum + "人");
			if(pickupService != null) {
				pickupService.setPeopleNum(peopleNum);
			}
			break;
		case REQ_CODE_ONE_WAY:
			// A missing price extra reads as 0, which still counts as set for the save check. The
			// value is shown through CurrencyUtil.formatPrice and stored in the service as that
			// formatted string.
			singleWayPrice = data.getDoubleExtra("price", 0);
			text = CurrencyUtil.formatPrice(singleWayPrice);
			oneWayPriceView.setText(currencySymbol + text);
			if(pickupService != null) {
				pickupService.setSingleWayPrice(CurrencyUtil.formatPrice(singleWayPrice) + "");
			}
			break;
		case REQ_CODE_ROUND_TRIP:
			roundTripPrice = data.getDoubleExtra("price", 0);
			text = CurrencyUtil.formatPrice(roundTripPrice);
			roundTripPriceView.setText(currencySymbol + text);
			if(pickupService != null) {
				pickupService.setRoundTripPrice(CurrencyUtil.formatPrice(roundTripPrice) + "");
			}
			break;
		}
		// Checks again after every accepted result so the save button follows the form.
		updateSaveState();
	}

	void showConfirmDialog(String pos) {
		// The dialog is built once and reused, so later calls show the pos text from the first
		// call.
		if (dialog == null) {
			dialog = CustomDialog.createSimpleDialog(this, null, pos, getString(R.string.dialog_neg), null,
					getString(R.string.dialog_pos), dialogListener);
			dialog.setMessageGravityAndColor(Gravity.CENTER, -1);
		}
		dialog.show();
	}

	/**
	 * Shows the form once the airport, car type and guest lists are in; an existing service can
	 * also be closed from the title bar.
	 */
	void onAirportsLoaded() {
		showContent();
		// The close action is offered only when editing.
		if (edit) {
			setRightText(getString(R.string.service_close), -1, -1);
		}
		updateSaveState();
	}

	/**
	 * The house already has a pickup service for this place; the server's message says so.
	 */
	void showDuplicateError(String message) {
		ToastUtil.showToast(this, message);
	}

	/**
	 * Empties the loaded lists so a reload does not append to them.
	 */
	void resetState() {
		airports.clear();
		airportNames.clear();
		carTypes.clear();
		guysNums.clear();
	}

	public void loadAirports() {
		CompsePickupAirportRunnable airportRunnable = new CompsePickupAirportRunnable(this);
		// loadAirports uses the page loading state, while submit uses showLoading.
		showPageLoading();
		executor = CurrencyUtil.execute(airportRunnable);
	}

	public void submit(boolean isEdit, boolean imTheirSync) {
		// Each call replaces executor, so onDestroy stops only the latest task.
		CompsePickupSubmitRunnable submitRunnable = new CompsePickupSubmitRunnable(this, isEdit, imTheirSync);
		showLoading();
		executor = CurrencyUtil.execute(submitRunnable);
	}

	@Override
	protected void onDestroy() {
		// Stops the running task and drops pending handler messages before the base teardown runs.
		if (executor != null && !executor.isShutdown()) {
			executor.shutdownNow();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
