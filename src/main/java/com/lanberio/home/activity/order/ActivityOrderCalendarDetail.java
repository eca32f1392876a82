/*
 * Lets the user pick check-in and check-out dates on a DayPickerView covering six months.
 * setupViews configures the picker and restores dates passed as extras through initDates. When
 * houseId is not -1, it loads booked, unavailable and priced days in the background before
 * attaching the selection controller; with -1 the controller is attached at once and prices are
 * hidden. finish always calls saveResult, so leaving the screen returns both dates, their tags and
 * selectedDays when both are set.
 */
package com.lanberio.home.activity.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.common.calendar.CalendarData;
import com.lanberio.home.common.calendar.DayPickerController;
import com.lanberio.home.common.calendar.DayPickerView;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DateUtils;
import com.lanberio.home.util.ToastUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_calendar_detail)
public class ActivityOrderCalendarDetail extends BaseActivity {
	Date checkIn, checkOut;
	public static final int ValidMonthNum = 6;

	@Extra
	int houseId, price;

	@Extra
	int maxDays, selectType;


	@Extra
	String checkInDate, checkOutDate,
	       checkInTag, checkOutTag;

	@Extra
    List<CalendarData.CalendarDay> selectedDays;

	@ViewById
	DayPickerView dayPicker;

	@ViewById
	TextView checkInDateView, checkOutDateView;

	@ViewById
	ImageView defaultModeIcon, rangeModeIcon;


	private int specialPrice;//节假日价格的字段
	private boolean priceFlag;

	private DecimalFormat priceFormat = new DecimalFormat("#.##");

	private List<CalendarData.CalendarDay> orderDays = new ArrayList<CalendarData.CalendarDay>();
	private List<CalendarData.CalendarDay> invalidDays = new ArrayList<CalendarData.CalendarDay>();
	private List<CalendarData.CalendarDay> priceDays = new ArrayList<CalendarData.CalendarDay>();

	@Override
	public void setContentView(int layoutResID) {
		super.showLayout(layoutResID, 3);
	}

	@AfterViews
	void setupViews() {
		setTitleText(getResources()
				.getString(R.string.select_date));
		setAfterProgressBarVisible(false);
		Calendar currentCalendar = Calendar.getInstance();
		Calendar currentMonth = Calendar.getInstance();
		// Calendar is lenient, so adding 6 months past the year end rolls over: November (month
		// 10) becomes 16, which is April of the next year.
		currentMonth.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH) + ValidMonthNum);//可选6个月

		dayPicker.setMonthRange(currentCalendar, currentMonth);
		// The lower bound passed is maxDays + 1, e.g. 4 for maxDays 3; without a positive maxDays
		// it is 2.
		if (maxDays <= 0) {
			dayPicker.setSelectableDayRange(2, 365);
		} else {
			dayPicker.setSelectableDayRange(maxDays + 1, 365);
		}
		dayPicker.setSelectType(1);
		dayPicker.setRangeFromType(selectType);

		initDates();

		if (houseId != -1) {
			showProgressDialog();
			fetchDayInfo();
		} else {
			dayPicker.setShowPrice(false);
			dayPicker.setController(dayPickerController);
		}

		// selectType 0 maps to icon mode 3 and any other value to mode 5.
		if (selectType == 0) {
			updateSelectType(3);
		} else {
			updateSelectType(5);
		}


		// Scrolls to the check-in month by the month difference, years included. This assumes
		// checkIn was parsed whenever checkOut was.
		if (checkOut != null) {
			int month = checkIn.getMonth();
			Log.d("77777", "setSelectedDays: " + month);

			Date date = new Date(System.currentTimeMillis());
			int month1 = date.getMonth();
			Log.d("77777", "setSelectedDays: " + month1);
			// A check-in in March of next year, seen in November, gives 1 * 12 + 2 - 10 = 4
			// positions.
			dayPicker.getLayoutManager().scrollToPosition((checkIn.getYear() - date.getYear()) * 12 + month - month1);
		}
	}

	void updateSelectType(int type) {
		// Only 3 and 5 change the icons; other values leave them as they are.
		if (type == 5) {
			defaultModeIcon.setVisibility(View.INVISIBLE);
			rangeModeIcon.setVisibility(View.VISIBLE);
		} else if (type == 3) {
			defaultModeIcon.setVisibility(View.VISIBLE);
			rangeModeIcon.setVisibility(View.INVISIBLE);
		}
	}

	@Click
	void onSingleClick() {
		updateSelectType(3);
		selectType = 0;
		dayPicker.setRangeFromType(selectType);
	}

	@Click
	void onRangeClick() {
		// Range mode needs a check-in date first, so the mode stays unchanged until one exists.
		if (checkIn == null) {
			ToastUtil.showToast(this, "请先选择入住日期");
		} else {
			updateSelectType(5);
			selectType = 1;
			dayPicker.setRangeFromType(selectType);
		}
	}

	@Background
	void fetchDayInfo() {
		// Two separate HouseApi instances are used: the house info call supplies booked and
		// unavailable days, and the calendar call supplies priced days and the weekend price.
		HouseApi api1 = new HouseApi(1);
		boolean success1 = api1.loadHouseInfo(houseId);

		HouseApi api2 = new HouseApi(1);
		boolean success2 = api2.loadHouseCalendar(houseId, false);
		onDayInfoLoaded(success1, success2, api1, api2);
		dismissProgressDialog();
	}

	@UiThread
	protected void onDayInfoLoaded(boolean success1, boolean success2, HouseApi api1, HouseApi api2) {
		// A failed call leaves the matching lists as they were, and specialPrice stays 0 if the
		// calendar call never succeeded; a hasWeekendPrice other than 0 or 1 leaves priceFlag
		// unchanged.
		if (success1) {
			orderDays = api1.calendar.calendarOrder;
			invalidDays = api1.calendar.calendarInvalid;
		}
		if (success2) {
			priceDays = api2.calendar.calendarPrice;
			//周末
			int s = api2.hasWeekendPrice;
			if (s == 0) {
				priceFlag = false;
			} else if (s == 1) {
				priceFlag = true;
			}
			//周末或假日的价格
			specialPrice = api2.weekendPrice;
		}
		dayPicker.setNoSelectedDay(invalidDays);//不可选择的日期
		dayPicker.setInvalidDays(orderDays);//无效的日期
		dayPicker.setShowPrice(true);
		// price is an int, so "#.##" prints it without decimals, e.g. 199.
		dayPicker.setPriceDays(priceDays, CurrencyUtil.getCurrency(CurrencyUtil.getCurrentCurrency()).symbol + priceFormat.format(price));
		dayPicker.setWeekendPrice(CurrencyUtil.getCurrency(CurrencyUtil.getCurrentCurrency()).symbol + specialPrice, priceFlag);
		dayPicker.setController(dayPickerController);
	}

	private DayPickerController dayPickerController = new CalendarSelectionListener(this);

	protected void saveResult() {
		// Without both dates no result is set, so the caller gets the default RESULT_CANCELED
		// unless something else set a result.
		if (checkOut != null && checkIn != null) {
			Intent it = new Intent();
			it.putExtra("startDate", DateUtils.formatDate(checkIn));
			it.putExtra("startDateTag", checkInTag);
			it.putExtra("endDate", DateUtils.formatDate(checkOut));
			it.putExtra("endDateTag", checkOutTag);
			it.putExtra("selectedDays", (Serializable)selectedDays);
			setResult(RESULT_OK, it);
		}
	}

	@Override
	public void finish() {
		saveResult();
		super.finish();
	}

	List<CalendarData.CalendarDay> buildDayList(CalendarData.CalendarDay startDay) {
		List<CalendarData.CalendarDay> dayList = new ArrayList<CalendarData.CalendarDay>();

		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTime(startDay.getDate());
		// Produces entries for maxDays consecutive days; a maxDays of 0 or less returns an empty
		// list.
		for (int i = 0; i < maxDays; i++) {
			//生成对应的calendarDay，用于比较是否在价格区间
			CalendarData.CalendarDay tempDay = new CalendarData.CalendarDay(calendar);

			boolean isInPriceArea = false;
			// A day found in priceDays contributes the priceDays entry itself, once for each
			// matching entry, so its own price text is kept.
			for (CalendarData.CalendarDay day : priceDays) {
				if (tempDay.compareDay(day) == 0) {
					isInPriceArea = true;//在价格区间
					dayList.add(day);
				}
			}

			if (!isInPriceArea) {
				//双休设为节假日/双休日价格
				int dayOfWeek = tempDay.getCalendar().get(Calendar.DAY_OF_WEEK);
				// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so the first test matches Friday
				// (6) and the decremented second test matches Saturday (7); those days get
				// specialPrice, and all others get the base price.
				if (dayOfWeek - 1 == 5
						|| --dayOfWeek == 6
						) {
					tempDay.priceText = CurrencyUtil.getCurrency(CurrencyUtil.getCurrentCurrency()).symbol + specialPrice;
				} else {
					tempDay.priceText = CurrencyUtil.getCurrency(CurrencyUtil.getCurrentCurrency()).symbol + priceFormat.format(price);
				}
				dayList.add(tempDay);
			}

			// Setting DATE past the month end rolls into the next month, e.g. January 31 + 1 gives
			// February 1.
			calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
		}
		return dayList;
	}

	private void initDates() {
        CalendarData.CalendarDayList<CalendarData.CalendarDay> selectedDates = new CalendarData.CalendarDayList<>();
		// A null or empty date string leaves checkIn or checkOut null and its label untouched.
		if (checkInDate != null && !checkInDate.equals("")) {
			checkIn = DateUtils.parseDate(checkInDate);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(checkIn);
			CalendarData.CalendarDay inDay = new CalendarData.CalendarDay(calendar2);
			if (checkInTag != null) {
				inDay.setTag(checkInTag);
			}
			selectedDates.setStartDay(inDay);
			checkInDateView.setTextColor(getResources().getColor(R.color.text_grey_333));
			checkInDateView.setText(getString(R.string.date_check_in, checkInDate));
		}
		if (checkOutDate != null && !checkOutDate.equals("")) {
			checkOut = DateUtils.parseDate(checkOutDate);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(checkOut);
			CalendarData.CalendarDay outDay = new CalendarData.CalendarDay(calendar2);
			if (checkOutTag != null) {
				outDay.setTag(checkOutTag);
			}
			selectedDates.setEndDay(outDay);
			checkOutDateView.setTextColor(getResources().getColor(R.color.text_grey_333));
			checkOutDateView.setText(getString(R.string.date_check_out, checkOutDate));
		}
		// Called even when neither date is given, in which case the picker receives a selection
		// with no start or end day.
		dayPicker.setSelectedDays(selectedDates);
	}

}
