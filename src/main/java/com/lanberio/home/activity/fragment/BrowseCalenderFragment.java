/*
 * Shows a house's bookable dates and nightly prices in a DayPickerView inside a dialog. onAttach
 * reads the house id, single price, currency and owner flag. onViewCreated shows a loading overlay
 * and sends two requests: houseInfo for booked and unselectable days, and houseCalendar for
 * per-day prices, both answered through priceCallback. Parsed results are kept in fields, and
 * refreshDayPicker pushes them into the picker. Errors show a retry prompt whose listener resends
 * both requests; onDetach dismisses the loading and error overlays, which are child fragments.
 */
package com.lanberio.home.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.api.ApiParams;
import com.lanberio.home.api.ApiResult;
import com.lanberio.home.bean.BeanCalendar;
import com.lanberio.home.common.calendar.CalendarData;
import com.lanberio.home.common.calendar.DayPickerView;
import com.lanberio.home.fragment.LoadDialogFragment;
import com.lanberio.home.fragment.LoadErrorFragment;
import com.lanberio.home.network.ApiPaths;
import com.lanberio.home.network.NetworkTask;
import com.lanberio.home.network.ResponseHandler;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DialogManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowseCalenderFragment extends BaseDialogFragment {
	private DayPickerView dayPicker;
	private boolean ownerBrowse;
	int houseId;

	/**
	 * Formatted with the currency symbol and passed to setPriceDays as the default price string.
	 */
	private int singlePrice;

	boolean isSpecial;
	int currencyType;
	int totalPrice;
	int calendarMode;

	boolean dataLoaded = false;
	boolean hasOrders = false;
	boolean houseInfoLoaded = false;
	int hasWeekendPrice;
	int weekendPrice;
	int requestId;

	LoadErrorFragment errorDialog;
	LoadDialogFragment loadingDialog;

	BeanCalendar calendar;

	List<CalendarData.CalendarDay> priceDays;
	boolean userMissing = false;

	private DecimalFormat priceFormat = new DecimalFormat("#.##");

	/**
	 * Handles both replies by path. A houseInfo reply fills calendar and hasOrders; a
	 * houseCalendar reply fills the price fields and sets dataLoaded.
	 */
	private ResponseHandler callback = new ResponseHandler() {
		@Override
		public void onResponse(NetworkTask task) {
			if (task.hasError()) {
				BrowseCalenderFragment.this.showError();
			} else {
				if (ApiPaths.houseInfo.equals(task.getPath())) {
					ApiResult apiResult = ApiResult.parse(task.getResultString());
					if (apiResult == null) {
						BrowseCalenderFragment.this.showError();
						return;
					}
					int errno = apiResult.getInt("errno");
					// errno 2 is accepted the same as 0. hasOrders becomes true when either day
					// list is non-empty, which later makes refreshDayPicker use calendar's lists.
					if (errno == 0 || errno == 2) {
						JSONObject result = apiResult.getJSONObject("result");
						calendar = new BeanCalendar();
						calendar.calendarOrder = CalendarData.parseDays(result.optJSONArray("invalidDate"));
						calendar.calendarInvalid = CalendarData.parseDays(result.optJSONArray("invalidChooseDate"));
						hasOrders = (result.optJSONArray("invalidChooseDate") != null && result.optJSONArray("invalidChooseDate").length() > 0)
								|| (result.optJSONArray("invalidDate") != null && result.optJSONArray("invalidDate").length() > 0);
					} else if (errno == 600) {
						// errno 600 switches the picker to single-day selection (type 1, range 1
						// to 50) without drawing prices. isSpecial becomes false because
						// calendarMode is -1.
						calendarMode = -1;
						isSpecial = calendarMode == 1;

						dayPicker.setSelectRange(1, 50);
						dayPicker.setSelectType(1);
						dayPicker.refresh();
						return;
					}

					// Drawing waits for the price reply. If that reply came first, dataLoaded is
					// already true and the picker is redrawn here; otherwise the houseCalendar
					// branch draws it. Either arrival order ends in a full draw.
					if (dataLoaded) {
						refreshDayPicker();
					}
				} else if (ApiPaths.houseCalendar.equals(task.getPath())) {
					// The overlay is hidden before parsing, so a failed reply replaces it with the
					// error prompt.
					hideDialog(loadingDialog);
					ApiResult apiResult = ApiResult.parse(task.getResultString());
					if (apiResult == null) {
						BrowseCalenderFragment.this.showError();
						return;
					}
					int paramResult = apiResult.getInt("errno");
					if (paramResult != 0) {
						BrowseCalenderFragment.this.showError();
						return;
					}
					dataLoaded = true;
					JSONObject result = apiResult.getJSONObject("result");
					priceDays = CalendarData.parseDays(result.optJSONArray("calendarInfo"));
					// calendarMode and total_price are read only for special pricing; for other
					// pricing refreshDayPicker resets totalPrice anyway.
					isSpecial = result.optInt("isSpecialPrice", 0) == 1;
					if (isSpecial) {
						calendarMode = result.optInt("calendarMode");
						totalPrice = result.optInt("total_price");
					}

					refreshDayPicker();
				}
			}
		}

	};

	/** Reads the two replies in the server's shape (houseInfo, HouseCalendar); both requests use it. */
	private ResponseHandler priceCallback = new BrowseCalenderPriceCallback(this);

	private LoadErrorFragment.ErrorRetryListener retryListener = new LoadErrorFragment.ErrorRetryListener() {
		@Override
		public void onRetry() {
			// Shows the overlay again and resends both requests. Fields from the earlier round
			// stay until new replies overwrite them.
			BrowseCalenderFragment.this.showLoading();
			BrowseCalenderFragment.this.loadCalendarStatus();
			BrowseCalenderFragment.this.loadPriceInfo();
		}
	};

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		houseId = getArguments().getInt("houseId");
		singlePrice = getArguments().getInt("single_price");
		currencyType = getArguments().getInt("currencyType");
		ownerBrowse = getArguments().getBoolean("isOwnerBrowse");

	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_dialog_browse_calender, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		dayPicker = (DayPickerView) view.findViewById(R.id.dayPickerView);

		showLoading();

		loadCalendarStatus();
		loadPriceInfo();

		view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				BrowseCalenderFragment.this.dismissAllowingStateLoss();
			}
		});
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// dismissAllowingStateLoss avoids a state-loss exception if this runs after the host's
		// state is saved.
		if (loadingDialog != null) {
			loadingDialog.dismissAllowingStateLoss();
		}
		if (errorDialog != null) {
			errorDialog.dismissAllowingStateLoss();
		}
	}

	final void loadCalendarStatus() {
		ApiParams jo = new ApiParams();
		JSONArray array = new JSONArray();
		array.put("invalidChooseDate");
		array.put("invalidDate");
		try {
			// Without a signed-in user no request is sent. hasOrders stays false, so no booked
			// days are shown; the house info counts as in, so the prices still render.
			if (AppConfig.currentUser == null) {
				userMissing = true;
				hasOrders = false;
				houseInfoLoaded = true;
				return;
			} else {
				jo.put("yyoh", AppConfig.sessionYyoh);
				jo.put("userId", AppConfig.currentUser._id);
				jo.put("realUserId", AppConfig.currentUser._id);
				jo.put("houseId", houseId);
				jo.put("attrList", array);
			}

		} catch (JSONException exception) {

		}
		new NetworkTask(ApiPaths.houseInfo, jo, null, priceCallback, null);
	}

	final void loadPriceInfo() {
		ApiParams params = new ApiParams();
		try {
			params.put("houseId", houseId);
			// The owner view sends the current user's id, so a signed-in user is required in that
			// case. Guests send isCurrency 1 with typeNum set to the currency type instead.
			if (ownerBrowse) {
				params.put("userId", AppConfig.currentUser._id);
			} else {
				params.put("isCurrency", 1);
				params.put("typeNum", currencyType);
			}

		} catch (JSONException exception) {

		}

		new NetworkTask(ApiPaths.houseCalendar, params, null, priceCallback, null);
	}

	final void refreshDayPicker() {
		List<CalendarData.CalendarDay> invalidDays = new ArrayList<CalendarData.CalendarDay>();
		List<CalendarData.CalendarDay> orderDays = new ArrayList<CalendarData.CalendarDay>();
		// Booked and unselectable days come from calendar only when hasOrders is set. Otherwise
		// both lists stay empty, which also covers a null calendar.
		if (hasOrders) {
			orderDays = calendar.calendarOrder;
			invalidDays = calendar.calendarInvalid;
		}

		boolean noChange = false;
		// Non-special pricing clears the per-day prices and the total, so only the single price is
		// shown. noChange is true only for special pricing with calendarMode 1.
		if (isSpecial) {
			if (calendarMode == 1) {
				noChange = true;
			}

		} else {
			priceDays = new ArrayList<CalendarData.CalendarDay>();
			totalPrice = 0;
		}

		Calendar firstMonth = Calendar.getInstance();
		Calendar endMonth = Calendar.getInstance();
		// Calendar is lenient, so a month past December rolls into the next year: from September
		// (month 8), 8 + 6 = 14 becomes March of the next year.
		endMonth.set(Calendar.MONTH, firstMonth.get(Calendar.MONTH) + 6);
		dayPicker.setDateRange(firstMonth, endMonth);
		dayPicker.setSelectRange(2, 50);

		dayPicker.setSelectType(2);
		// Unselectable days (invalidChooseDate) go to setNoSelectedDay, and booked days
		// (invalidDate) go to setInvalidDays.
		dayPicker.setNoSelectedDay(invalidDays);
		dayPicker.setInvalidDays(orderDays);

		// With symbol "$" and singlePrice 300, "#.##" gives "$300"; an int never shows decimals.
		String sgPrice = CurrencyUtil.getExchangeRate(currencyType).symbol + priceFormat.format(singlePrice);
		dayPicker.setPriceDays(priceDays, sgPrice);
		// The total is concatenated unformatted, for example "$0" when pricing is not special.
		dayPicker.setTotalPrice(CurrencyUtil.getExchangeRate(currencyType).symbol + totalPrice, noChange);
		dayPicker.refresh();
	}

	/** Starts over for the given house: the loading dialog shows until the replies are in. */
	void reloadHouse(int id) {
		// The new id takes effect on the next loadCalendarStatus and loadPriceInfo, which both
		// read houseId.
		houseId = id;
		showLoading();
	}

	/** A reply was lost: what was loaded is dropped and the retry prompt shows. */
	void clearData() {
		calendar = null;
		hasOrders = false;
		priceDays = new ArrayList<CalendarData.CalendarDay>();
		totalPrice = 0;
		showError();
	}

	/** After each reply of round requestId: the loading dialog goes once both replies are in. */
	static void notifyRequestDone(BrowseCalenderFragment fragment, int requestId) {
		if (requestId == fragment.requestId && fragment.houseInfoLoaded && fragment.dataLoaded) {
			fragment.hideDialog(fragment.loadingDialog);
		}
	}

	final void showLoading() {
		loadingDialog = DialogManager.showDialogFragment(loadingDialog, getChildFragmentManager(), R.id.frameLayout);
	}

	final void showError() {
		errorDialog = DialogManager.showErrorFragment(errorDialog, getChildFragmentManager(), R.id.frameLayout, getString(R.string.load_failed),
				retryListener);
	}

	private void hideDialog(DialogFragment fragment) {
		DialogManager.hideFragment(fragment, getChildFragmentManager());
	}
}
