/*
 * Lets a host set, for one house, which days can be rented and what each day costs, on a calendar
 * spanning six months. onResume starts loadInBackground, which fetches the house's invalid days,
 * ordered days and calendar prices. onDataLoaded then refills the local day lists, configures
 * dayPicker with this activity as its controller and draws the house header. The picker reports
 * each selection through onSelectedDaysChanged, which toggles the setup bar and stores the list
 * that updateInvalidDays, applyPrice and the two check methods use. The two save methods run in
 * the background, and onSetResult then clears the selection and reports any failure.
 */
package com.lanberio.home.activity.order;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.fragment.CalenderDialogFragment;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.bean.DictRoomType;
import com.lanberio.home.common.calendar.CalendarData;
import com.lanberio.home.common.calendar.CalendarSelection;
import com.lanberio.home.common.calendar.DayPickerController;
import com.lanberio.home.common.calendar.DayPickerView;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DateUtils;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.TextUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity( R.layout.activity_order_calendar_detail)
public class ActivityOrderCalendarSetNoSelected extends BaseActivity implements BaseLayout.BaseLayoutCallback,DayPickerController{

    @ViewById
    DayPickerView dayPicker;
    @ViewById
    LinearLayout selectDateLayout;
    @ViewById
    ImageView houseImage;
    @ViewById
    ImageView divider;

    @ViewById
    LinearLayout houseCompactLayout;
    @ViewById
    LinearLayout setupLayout;

    @ViewById
    TextView houseName,houseDesc;
    @ViewById
    TextView dayPrice;

    @Extra
    int houseId;
    int currency;
    /**
     * weekPriceHas is 1 when the house has a weekend price. isWeekend is computed once, in
     * initCalendar.
     */
    private int price,weekPriceHas,weekPrice;
    private boolean weekPriceEnabled,isWeekend = false;
    private BeanHouseV2 house;
    private DecimalFormat priceFormat = new DecimalFormat("#.##");
    /**
     * Local copies of the server's day lists. onDataLoaded clears and refills them on every load,
     * and the update methods below edit invalidDays and priceDays in place.
     */
    private List<CalendarData.CalendarDay> invalidDays = new ArrayList<>();
    private List<CalendarData.CalendarDay> orderedDays = new ArrayList<>();
    List<CalendarData.CalendarDay> selectedDays = new ArrayList<>();
    private List<CalendarData.CalendarDay> priceDays = new ArrayList<>();
    /**
     * Year and month of the last month in the calendar range, recorded in initCalendar for use by
     * scrollToCurrentMonth.
     */
    private int endYear,endMonth;
    @ViewById
    TextView tenantableText;
    private boolean tenantable;
    @ViewById
    ImageView lockIcon;

    @Override
    public void setContentView(int resId) {
        // Sends the layout to BaseActivity.showLayout with the argument 4 instead of the
        // framework's setContentView.
        super.showLayout(resId,4);
    }

    public interface CalendarSetListener{
              void onSetPrice(int price,int rate);
              void onSetTenantable(boolean enable);
    }

    /**
     * Receives the price or rentability chosen for the current selection. onConfirmClick calls it
     * directly.
     */
    public CalendarSetListener callback = new CalendarSetCallback(this);


    @AfterViews
    void initCalendar(){

        setTitleText(getString(R.string.calander));
        showError(getString(R.string.more), -1, Color.parseColor("#333333"));
        attachActivity(this);

        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the values 6 and 7 make Friday and
        // Saturday count as weekend.
        int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        isWeekend = week == 6 || week == 7;
        houseCompactLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        selectDateLayout.setVisibility(View.GONE);
        Calendar calendarMin = Calendar.getInstance();
        Calendar calendarMax = Calendar.getInstance();
        // Calendar is lenient by default, so a month past December rolls into the next year. For
        // example, August (7) + 6 = 13 becomes February of the following year.
        calendarMax.set(Calendar.MONTH, calendarMin.get(Calendar.MONTH) + 6);
        dayPicker.setDateRange(calendarMin, calendarMax);
        endYear = calendarMax.get(Calendar.YEAR);
        endMonth = calendarMax.get(Calendar.MONTH);
        // The loading view stays until onDataLoaded shows either the content or an error.
        showLoading();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the activity comes back to the foreground, so the calendar is
        // refreshed on each return.
        loadInBackground();
    }

    @Click
    void showCalendarDialog(){
        CalenderDialogFragment calenderDialogFragment = new CalenderDialogFragment();
        // The selection's shared price is used only when no selected day is in invalidDays and all
        // selected prices match. substring(1) drops the leading symbol that applyPrice adds, so
        // "$120" gives 120. In any other case the house's nightly price is used.
        int setValue = !overlapsInvalidDays() && !hasConflictingPrices() ?
                Integer.valueOf(selectedDays.get(0).priceText.substring(1)) : house.pricePerNight;
        Bundle args = new Bundle();
        args.putInt("setValue", setValue);
        args.putInt("currency", currency);
        args.putDouble("techFeeRate", house.techFeeRate);
        calenderDialogFragment.setArguments(args);
        calenderDialogFragment.setCancelable(false);
        FragmentManager fm = getSupportFragmentManager();
        calenderDialogFragment.show(fm, "CalenderDialogFragment");
        calenderDialogFragment.scheduleKeyboard();
    }

    void updateHeader(String simbol,String pricePerNight){
        ImageLoaderUtil.displayImage(house.composeHousePictureUrl("large"), houseImage);
        // A null or empty title shows a hint instead.
        if(house.title != null && !house.title.equals("")){
            houseName.setText(house.title);
        }else{
            houseName.setHint(R.string.set_house_title_hint);
        }

        String areaCode = getLocationText();
        // The comment count is appended only when it is non-zero. The line reads room type, then
        // location, then the count if there is one, joined by dashes.
        String reviewInfo = house.commentCount == 0 ? "" : "-" + getString(R.string.x_comments, house.commentCount);
        houseDesc.setText(DictRoomType.getNameByType(house.roomType)+"-"+areaCode+reviewInfo);
        dayPrice.setText(simbol+pricePerNight);
    }
    @NonNull
    private String getLocationText() {
        String areaCode = house.cityName;
        if(TextUtil.isEmptyOrUnset(areaCode)){
            areaCode = house.provinceName;
            if(TextUtil.isEmptyOrUnset(areaCode)){
                areaCode = house.countryName;
                if(TextUtil.isEmpty(areaCode)){
                    areaCode = getString(R.string.no_set);
                }
            }
        }
        return areaCode;
    }

    @UiThread
    void onDataLoaded(boolean invalidRes,boolean priceRes,HouseApi invalidDays,HouseApi priceDays) {
        // The invalid-days result is checked first and returns early. When both requests fail,
        // only its error is shown and no field is changed.
        if (! invalidRes) {
            setErrorInfo(invalidDays.getErrorMessage());
            return;
        }

        if(!priceRes){
            setErrorInfo(priceDays.getErrorMessage());
            return;
        }
        showContent();
        weekPriceHas = priceDays.hasWeekendPrice;
        weekPrice = priceDays.weekendPrice;
        price = priceDays.pricePerNight;
        currency = priceDays.currency;
        String simbol = CurrencyUtil.getCurrency(currency).symbol;

        weekPriceEnabled = weekPriceHas == 1 ? true : false;

        this.invalidDays.clear();
        this.orderedDays.clear();
        this.invalidDays.addAll(invalidDays.calendar.calendarInvalid);
        this.orderedDays.addAll(invalidDays.calendar.calendarOrder);

        this.priceDays.clear();
        this.priceDays.addAll(priceDays.calendar.calendarPrice);
        dayPicker.setNoSelectedDay(orderedDays);
        dayPicker.setInvalidDays(this.invalidDays);
        // Header price: on a weekend with a weekend price set, the weekend price; otherwise the
        // calendar price if it is above 0, else the base nightly price. For example, on a Friday
        // with weekendPrice 500 the header shows 500. On a Tuesday with houseCalendarPrice 0 and
        // pricePerNight 300 it shows 300.
        int pricePerNight = isWeekend&&weekPriceHas==1?weekPrice:priceDays.houseCalendarPrice>0?priceDays.houseCalendarPrice:priceDays.pricePerNight;


        // house must be set before updateHeader, which reads its fields. It stays null until the
        // first successful load.
        house = invalidDays.calendar.houseInfo;
        // Passes the base and weekend price labels. priceFormat "#.##" drops trailing zeros, so
        // 300 prints as "300" and 12.50 as "12.5".
        dayPicker.setPriceDays(this.priceDays, simbol+priceDays.pricePerNight,
                simbol+priceFormat.format(weekPrice), weekPriceEnabled);
        dayPicker.setDayCountLimits(2, 50);
        dayPicker.setSelectType(0);
        // Makes the picker call the DayPickerController methods of this class.
        dayPicker.setController(this);
        updateHeader(simbol, priceFormat.format(pricePerNight));

    }


    @UiThread
    void onSetResult(boolean invalidRes,boolean priceRes) {
        ((CalendarData)dayPicker.getAdapter()).clearSelection();
        // The selection is cleared and the grid redrawn whether or not the save succeeded. Each
        // failed part then shows its own toast, so both toasts can appear.
        dayPicker.getAdapter().notifyDataSetChanged();

        if (!invalidRes){
            ToastUtil.showToast(this,R.string.set_failed);
        }


        if(!priceRes){
            ToastUtil.showToast(this,R.string.set_price_detail);
        }
    }
    @Override
    public void scrollToCurrentMonth(int year, int month, int day) {
        // Months other than the last month of the range are ignored.
        if (year == endYear && month == endMonth) {
            // Reaching the last month scrolls the list to its end
            dayPicker.smoothScrollToPosition(dayPicker.getBottom());
        }
    }
    @Override
    public void onInvalidDaysChanged(List<CalendarData.CalendarDay> invalidDays) {

    }

    @Override
    public void onSelectionChanged(CalendarData.CalendarDayList<CalendarData.CalendarDay> selectedDaysNow,
                                   List<CalendarData.CalendarDay> invalidDays, CalendarSelection selection) {

    }

    @Override
    public void onSelectError(CalendarError error) {
        // Error values not listed here are ignored and show no message.
        switch (error) {
            case CONTAIN_NO_SELECTED:
                Toast.makeText(this, R.string.contain_invalid_date,
                        Toast.LENGTH_SHORT).show();
                break;
            case NO_REACH_LEAST_DAYS:
                Toast.makeText(this, R.string.less_then,
                        Toast.LENGTH_SHORT).show();
                break;
            case NO_REACH_MOST_DAYS:
                Toast.makeText(this, R.string.large_then,
                        Toast.LENGTH_SHORT).show();
                break;
            case END_MT_START:
                Toast.makeText(this, R.string.leave_date_must_late_then_in,
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Background
    void loadInBackground() {
        beforeLoad();
        // The two requests run one after the other on the same background thread. Both results go
        // to onDataLoaded even when the first request fails.
        HouseApi houseApiInvalid = new HouseApi(1);
        boolean invalidRes = houseApiInvalid.loadHouseInfo(houseId);
        HouseApi houseApiPrice = new HouseApi(1);
        boolean priceRes = houseApiPrice.loadHouseCalendar(houseId, true);
        onDataLoaded(invalidRes,priceRes,houseApiInvalid,houseApiPrice);
    }
    @Background
    void savePriceInBackground(int price, List<CalendarData.CalendarDay> days) {
        HouseApi houseApi = new HouseApi(0);
        // Sends the given days as a comma-separated list of dates. onSetResult gets true for the
        // invalid part, so only a price failure can be reported.
        boolean priceRes = houseApi.setHouseCalendarPrice(house.id,price, joinDayIds(days));
        onSetResult(true, priceRes);
    }
    @Background
    void saveInvalidDaysInBackground() {
        HouseApi houseApiData = new HouseApi(0);
        // Sends the whole local invalidDays list, as edited by updateInvalidDays, rather than only
        // the current selection.
        boolean invalidRes = houseApiData.setInvalidTotalDate(house.id, joinDayIds(invalidDays));
        onSetResult(invalidRes, true);
    }
    @Override
    public void onSelectedDaysChanged(List<CalendarData.CalendarDay> selectedDays,boolean enable) {
        // tenantable follows the picker's flag even when the selection is empty.
        tenantable = enable;
        if(selectedDays!=null&&selectedDays.size()>0){
            if(enable){
                tenantableText.setText(getString(R.string.setting_tenantable));
                lockIcon.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.lock));
            }else{
                tenantableText.setText(getString(R.string.setting_Notenantable));
                lockIcon.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.unlock));
            }
            setupLayout.setVisibility(View.VISIBLE);
        }else{
            setupLayout.setVisibility(View.GONE);
        }
        // Stores the picker's list reference rather than a copy.
        this.selectedDays = selectedDays;
    }
    public String joinDayIds(List<CalendarData.CalendarDay> days) {
        // Two days give "A,B" with no trailing comma, each formatted by DateUtils.formatDate. An
        // empty list returns the empty string.
        String ids = "";
        for (int i = 0; i < days.size(); i++) {
            if (i == days.size() - 1) {
                ids += DateUtils.formatDate(days.get(i).getDate());
            } else {
                ids += DateUtils.formatDate(days.get(i).getDate()) + ",";
            }
        }
        return ids;
    }

    @Click
    void onClearClick(){
        ((CalendarData)dayPicker.getAdapter()).clearSelection();
        dayPicker.getAdapter().notifyDataSetChanged();
        setupLayout.setVisibility(View.GONE);
    }
    @Click
    void onConfirmClick(){
        // When the selection is marked as not rentable, -1 is passed in place of the price. The
        // second argument is always 1.
        if(tenantable)
            callback.onSetPrice(price,1);
        else
            callback.onSetPrice(-1,1);
    }

    protected void updateInvalidDays(int invalid) {
        // Removes every invalid day that matches a selected day, then re-adds the whole selection
        // when invalid is -1. For example, with invalid {3, 5} and selected {5, 6}, removal leaves
        // {3}, and -1 turns that into {3, 5, 6}. Matches are collected first because removing
        // during iteration would throw ConcurrentModificationException.
        List<CalendarData.CalendarDay> delete = new ArrayList<>();
        for (CalendarData.CalendarDay day1 : selectedDays) {
            for (CalendarData.CalendarDay day2 : invalidDays) {
                if (day1.compareDay(day2) == 0) {
                    delete.add(day2);
                }
            }
        }
        invalidDays.removeAll(delete);
        if (invalid == -1) {
            invalidDays.addAll(selectedDays);
        }
    }

    protected void applyPrice(int price) {
        List<CalendarData.CalendarDay> delete = new ArrayList<>();
        for (CalendarData.CalendarDay day1 : selectedDays) {
            // Sets priceText on the selected day objects themselves. It then swaps matching
            // priceDays entries for those objects and adds days that were not priced yet. For
            // example, priceDays {1, 2} with selected {2, 3} at price 200 ends as {1, 2, 3}, with
            // 2 and 3 carrying the new label.
            day1.priceText = CurrencyUtil.getCurrency(currency).symbol
                    + String.valueOf(price);
            for (CalendarData.CalendarDay day2 : priceDays) {
                if (day1.compareDay(day2) == 0) {
                    delete.add(day2);
                }
            }
        }
        priceDays.removeAll(delete);
        priceDays.addAll(selectedDays);
    }

    protected boolean hasConflictingPrices() {
        //判断日历上是否有价格冲突
        for (CalendarData.CalendarDay day1 : selectedDays) {
            // Compares every pair of selected days, skipping pairs that fall on the same date. A
            // single day or an empty selection returns false, and the cost grows quadratically
            // with the selection size.
            for (CalendarData.CalendarDay day2 : selectedDays) {
                if (day1.compareDay(day2) == 0) {
                    continue;
                }
                if (!day1.priceText.equals(day2.priceText)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean overlapsInvalidDays() {
        //判断选中的日期是否包含不可租日期
        boolean conflict = false;
        // Scans the whole selection even after a match. The result is true if any selected date is
        // in invalidDays.
        for (CalendarData.CalendarDay day1 : selectedDays) {
            for (CalendarData.CalendarDay day2 : invalidDays) {
                if (day1.compareDay(day2) == 0) {
                    conflict = true;
                }
            }
        }
        return conflict;
    }



    @Override
    public boolean onBackClick(View view) {
        return false;
    }

    @Override
    public void onReTry(View view) {
        // Retrying brings the loading view back before reloading.
        showLoading();
        loadInBackground();
    }

    @Override
    public void onClickRightImageButton(View view) {

    }

    @Override
    public void onClickRightTextButton(View view) {
        // Ignores rapid repeated taps, and does nothing until a load has set house.
        if (TimeUtil.isFastClick(view)) return;
        if(house==null)return;
        Intent intent =new Intent(this, ActivityOrderSettings_.class);
        intent.putExtra("hourseId",house.id);
        intent.putExtra("currency",currency);
        intent.putExtra("techFeeRate",house.techFeeRate);
        intent.putExtra("intweekpricehas",weekPriceHas);
        intent.putExtra("intweekprice",weekPrice);
        startActivity(intent);
    }
}
