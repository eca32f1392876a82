/*
 * Collects the details of a stay booking for the house held in HouseHolder.currentHouse and
 * submits it as an order. Once the views are bound, loadHouseDetail fetches consult info in the
 * background and restores earlier dates, guest count and insurance fields. When a stay length is
 * known, onDetailLoaded prices it and starts fetchCouponList. The calendar, coupon, airport
 * service and country screens report back through activity results that update shared fields such
 * as startDate, selectedDays, roomTotal, extraFee, airportFee and selectedRedPacket, and
 * refreshPriceDisplay combines these into totalPrice. onSubmitClick validates the booking and
 * insurance inputs before createOrder posts everything built from those fields, including the
 * priceDetail text.
 */
package com.lanberio.home.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.HouseHolder;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout.BaseLayoutCallback;
import com.lanberio.home.activity.fragment.BrowserFragment;
import com.lanberio.home.activity.me.DatePickFragment;
import com.lanberio.home.activity.me.DatePickFragment.DatePickListener;
import com.lanberio.home.activity.redpacket.ActivityAvailableRedPacket_;
import com.lanberio.home.activity.share.ActivityShareSelectCountry_;
import com.lanberio.home.activity.view.CertificationView;
import com.lanberio.home.activity.view.HouseItemView;
import com.lanberio.home.activity.view.HouseItemViewFactory;
import com.lanberio.home.activity.view.MyAlertDialog;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.api.CouponApi;
import com.lanberio.home.api.OrderApi;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.bean.BeanRedPacket;
import com.lanberio.home.bean.BeanWeekendPrice;
import com.lanberio.home.bean.HouseCalendar;
import com.lanberio.home.bean.OrderConsultInfo;
import com.lanberio.home.common.AddAndSubView;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.common.calendar.CalendarData;
import com.lanberio.home.common.switchbutton.SwitchButton;
import com.lanberio.home.util.CommonUtils;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DateUtils;
import com.lanberio.home.util.NumberRounding;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_order_op_subscribe)
public class ActivityOrderOpSubscribe extends BaseActivity implements BaseLayoutCallback, DatePickListener {

    public static final String TAG = ActivityOrderOpSubscribe.class.getSimpleName();
    public static final int ReqCodeUnknow = 0x0;
    public static final int ReqCodeCalendarSelect = 0x3E8;
    public static final int ReqCodeRedPacket = 0x3E9;
    /**
     * Lower bound for the guest counter and for a restored guestCount.
     */
    public static final int MinPeopleNum = 0x1;
    /**
     * Intent extra key read in setContentView; when it is true, onSubmitClick refuses to book.
     */
    public static final String OWNERBROWSE = "ownerbrowse";
    public static final int ReqCodePickUpChoose = 0x3EA;
    /**
     * House being booked, taken from HouseHolder.currentHouse in initViews; its fees, guest
     * limits, minimum nights and discount rates drive every price calculation.
     */
    private BeanHouseV2 house;
    @Extra
    boolean skipSuccessPage;
    private boolean ownerBrowse = false;
    /**
     * Dialing prefix sent with the insurance data. It is displayed with leading zeros stripped, so
     * the default 0086 shows as +86.
     */
    private String phonePrefix = "0086";
    private String insuranceName;
    private String insuranceCertNum;
    private String insurancePhone;
    /**
     * Insurance certificate type as a string. onDetailLoaded keeps 2 as the passport type and
     * forces any other value to 1.
     */
    String certType = "1";
    private String birthday;
    private int sex;
    /**
     * Insurance price sent in createOrder; no method in this class assigns it again.
     */
    private String price = "0";
    /**
     * Final amount set by refreshPriceDisplay and floored at 1. onSubmitClick checks it together
     * with singlePrice to decide whether to go on.
     */
    private int totalPrice;
    private int singlePrice;
    /**
     * Sum of the nightly prices over selectedDays, excluding the end date, as set by
     * calcRoomTotal.
     */
    private int roomTotal;
    /**
     * Guests above house.extraAfter, the fee they cost, and the airport service total. extraFee
     * and roomTotal are the base for calcDiscount.
     */
    private int extraGuests, extraFee, airportFee;
    private int discount;
    /**
     * Activity classes handed to the success screen under wantFinishActivityClassList; this class
     * is appended before they are passed on.
     */
    ArrayList<Class> finishClasses;
    /**
     * Airport service selection returned by the pick-up screen, or null when nothing is selected.
     * Its selected array goes with both coupon queries and the order.
     */
    private JSONObject serviceChoice;
    @ViewById
    TextView certTypeText;
    @ViewById
    TextView sexText;
    @ViewById
    TextView birthdayText;
    @ViewById
    FrameLayout datePickContainer;
    @ViewById
    LinearLayout bottomContainer;
    @ViewById
    Button submitButton;
    @ViewById
    ScrollView scrollView;
    private int nights;
    /**
     * Whether the insurance section is collapsed; onInsuranceToggleClick flips it together with
     * the arrow drawable.
     */
    private boolean insuranceCollapsed = true;
    /**
     * Id of the created order, -1 until onOrderCreated succeeds.
     */
    private int orderId = -1;
    /**
     * Id of the chosen coupon, or -1 when none is chosen; it is sent to createOrder along with
     * hasCoupon.
     */
    private int couponId = -1;
    /**
     * Chosen dates as formatted strings, null until they are restored or picked. While either is
     * null, insurance expansion and the airport service are blocked, and submission only shows a
     * prompt.
     */
    String startDate = null;
    String endDate = null;
    int guestCount;
    private String currencySymbol;
    @ViewById
    LinearLayout priceContainer;
    /**
     * Text summary of the price rows, rebuilt by updatePriceRows and sent as the order's price
     * detail.
     */
    private StringBuilder priceDetail = new StringBuilder();
    private BeanHouseItem houseItem = null;
    @ViewById
    AddAndSubView guestCounter;
    @ViewById
    TextView startDateText;
    @ViewById
    TextView endDateText;
    /**
     * Maps a nightly price to the number of nights at that price. Insertion order keeps the price
     * rows in first-seen order.
     */
    private Map<Integer, Integer> priceCountMap = new LinkedHashMap<Integer, Integer>();
    @ViewById
    TextView airportFeeText;
    @ViewById
    TextView couponText;
    @ViewById
    TextView couponAmountText;
    List<BeanRedPacket> redPackets;
    @ViewById
    LinearLayout houseContainer;
    @ViewById
    LinearLayout airportRow;
    @ViewById
    LinearLayout insuranceContent;
    @ViewById
    LinearLayout airportServiceRow;

    @ViewById
    RelativeLayout couponRow;
    @ViewById
    RelativeLayout relativeLayout;
    @ViewById
    LinearLayout insuranceLayout;
    @ViewById
    TextView insuranceExpandText;
    /**
     * Coupon whose amount refreshPriceDisplay subtracts; null means no deduction.
     */
    private BeanRedPacket selectedRedPacket;
    @ViewById
    TextView totalText;
    @ViewById
    TextView discountText;
    @ViewById
    TextView originalPriceText;
    @ViewById
    TextView cleanFeeText;
    @ViewById
    TextView extraGuestsText;
    @ViewById
    TextView extraFeeText;
    @ViewById
    TextView couponDeductText;
    /**
     * One CalendarDay for each date from start through end inclusive. Each priceTag is the
     * currency symbol followed by an integer price, which calcRoomTotal and countPriceRows parse
     * by dropping the first character.
     */
    private List<CalendarData.CalendarDay> selectedDays = new ArrayList<>();
    @ViewById
    SwitchButton insuranceSwitch;
    @ViewById
    EditText nameEdit;
    @ViewById
    EditText phoneEdit;
    @ViewById
    EditText certNumEdit;
    @ViewById
    TextView prefixText;
    BrowserFragment browserFragment;
    /**
     * Set when the user explicitly chooses no coupon, so a later coupon fetch does not reselect
     * the first one.
     */
    private boolean couponCleared = false;
    /**
     * Sent to createOrder to say whether couponId applies.
     */
    private boolean hasCoupon;
    private DatePickFragment datePickFragment;
    /**
     * Main-thread handler used for scroll posts; onDestroy removes anything still pending.
     */
    Handler handler = new Handler();
    /**
     * Price tags of the first and last selected days, passed back to the calendar screen together
     * with the dates.
     */
    private String startDateTag = null;
    private String endDateTag = null;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentLayout(layoutResID, 4);
        ownerBrowse = getIntent().getBooleanExtra(OWNERBROWSE, false);
    }

    @AfterViews
    void initViews() {
        setTitleText(getString(R.string.create_order));
        setLayoutCallback(this);
        if (HouseHolder.currentHouse != null) {
            house = HouseHolder.currentHouse;
        }
        // A missing finishclass extra becomes an empty list, so onOrderCreated can append to it.
        finishClasses = (ArrayList<Class>) getIntent().getSerializableExtra("finishclass");
        if (finishClasses == null) {
            finishClasses = new ArrayList<>();
        }
        houseItem = house.getHouseItem();
        singlePrice = houseItem.pricePerNight;
        guestCount = MinPeopleNum;
        HouseItemView houseItemView = HouseItemViewFactory.create(this);
        houseItemView.bind(houseItem, false);
        houseContainer.addView(houseItemView, 0);
        guestCounter.setMinValue(MinPeopleNum);
        guestCounter.setMaxValue(house.accommodateNum);
        guestCounter.setInitValue(guestCount);
        guestCounter.setListener(new SubscribeCountListener(this));
        // The airport rows appear only when hasAirportTransfer equals 1.
        if (house.hasAirportTransfer == 1) {
            airportRow.setVisibility(View.VISIBLE);
            airportServiceRow.setVisibility(View.VISIBLE);
        } else {
            airportRow.setVisibility(View.GONE);
            airportServiceRow.setVisibility(View.GONE);
        }
        currencySymbol = CurrencyUtil.getCurrency(CurrencyUtil.getCurrentCurrency()).symbol;
        totalText.setText("");
        cleanFeeText.setText("");
        extraGuestsText.setText(getString(R.string.more_x_guys, house.extraAfter));
        extraFeeText.setText("");
        showProgressDialog();
        loadHouseDetail();
        insuranceSwitch.setOnCheckedChangeListener(new InsuranceCheckChangeListener(this));
        // Caps the insurance name, phone and certificate number at 20, 20 and 50 characters.
        nameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        phoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        certNumEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
    }

    @Click
    void onCertTypeClick() {
        hideKeyboard();
        // The dialog's callback sets the certificate type; the null check skips showing it when
        // none is created.
        Dialog dialog = DialogUtil.createListDialog(this, R.array.certificate_type,
                new IdCardTypeDialogListener(this));
        if (dialog != null)
            dialog.show();
    }

    /**
     * Hides the soft keyboard of whichever view has focus; it does nothing when no view is
     * focused.
     */
    private void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    focus.getWindowToken(),
                    0);
        }
    }

    @Click
    void onDateClick() {
        hideKeyboard();
        datePickContainer.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
        datePickFragment = new DatePickFragment();
        Bundle bundle = new Bundle();
        if (birthday != null && !"0000-00-00".equals(birthday)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(DateUtils.parseDate(birthday));
            bundle.putInt("year", cal.get(Calendar.YEAR));
            bundle.putInt("month", cal.get(Calendar.MONTH) + 1);
            bundle.putInt("day", cal.get(Calendar.DAY_OF_MONTH));
        }
        datePickFragment.setArguments(bundle);
        datePickFragment.setDatePickListener(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.bottomlayout, datePickFragment).commitAllowingStateLoss();
    }

    private void hideDatePicker() {
        // Shows the submit button again, hides the picker container and clears the fragment
        // reference.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(datePickFragment);
        submitButton.setVisibility(View.VISIBLE);
        datePickContainer.setVisibility(View.GONE);
        datePickFragment = null;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        birthday = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-"
                + day;
        birthdayText.setText(birthday);
        hideDatePicker();
    }

    @Override
    public void onDateCancelled() {
        hideDatePicker();
    }

    @Click
    void onSexClick() {
        hideKeyboard();
        DialogUtil.createListDialog(this, R.array.personage_sex,
                new SelectDialogClickListener(this)).show();
    }

    /**
     * Maps list index 1 to male and 2 to female. Any other index, including 0, leaves both sex and
     * its label unchanged.
     */
    void setSex(int checkedItem) {
        switch (checkedItem) {
        case 1:
            sexText.setText(R.string.male);
            sex = 1;
            break;
        case 2:
            sexText.setText(R.string.female);
            sex = 2;
            break;
        default:
            break;
        }
    }

    @Click
    void onInsuranceClauseClick() {
        if (browserFragment == null) {
            browserFragment = new BrowserFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", AppConfig.WEB_BASE_URL
                + "insurance/p_insuranceClause?param={}&systemParam="
                + ApiBase.buildSystemParams(new String[0]));
        browserFragment.setArguments(bundle);
        showDialogFragment(browserFragment);
    }

    @Override
    public void showDialogFragment(DialogFragment dialogFragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.browse_house_dialog_enter, 0)
                .add(R.id.relativeLayout, dialogFragment)
                .commitAllowingStateLoss();
    }

    @Click
    void onSelectCountryClick(View v) {
        if (!TimeUtil.isFastClick(v)) {
            Intent intent = new Intent(this, ActivityShareSelectCountry_.class);
            startActivityForResult(intent, 100);
        }
    }

    @OnActivityResult(100)
    void onCountryResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            phonePrefix = data.getStringExtra("country_number");
            if (!TextUtils.isEmpty(phonePrefix)) {
                String phoneNum = phonePrefix.replaceFirst("^0*", "");
                prefixText.setText("+" + phoneNum);
            }
        }
    }

    @Click
    void onInsuranceToggleClick(View view) {
        if (startDate == null || endDate == null) {
            return;
        }
        if (insuranceCollapsed) {
            insuranceContent.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.up_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            insuranceExpandText.setCompoundDrawables(null, null, drawable, null);
            insuranceCollapsed = false;
        } else {
            insuranceContent.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.down_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            insuranceExpandText.setCompoundDrawables(null, null, drawable, null);
            insuranceCollapsed = true;
        }
        postScrollToBottom();
    }

    @Override
    protected void onResume() {
        submitButton.setClickable(true);
        super.onResume();
    }

    private void postScrollToBottom() {
        // Posts a ScrollToBottomRunnable to run later on the main thread, after this click has
        // been handled.
        handler.post(new ScrollToBottomRunnable(this));
    }

    @Background
    void fetchCouponList() {
        CouponApi couponApi = new CouponApi();
        List<BeanRedPacket> coupons = couponApi.getUsableCoupons(houseItem._id,
                CurrencyUtil.getCurrentCurrency(), startDate, endDate, guestCount, (serviceChoice == null) ? null
                        : serviceChoice.optJSONArray("selected"));
        onCouponListLoaded(coupons, couponApi.getErrorMessage());
    }

    @Background
    void loadHouseDetail() {
        OrderApi orderApi = new OrderApi(0);
        boolean b = orderApi.loadConsultInfo(AppConfig.currentUser._id + "",
                house.id, 0x1, CurrencyUtil.getCurrentCurrency() + "");
        if (b) {
            BeanWeekendPrice beanWeekendPrice = orderApi.weekendPrice;
            ArrayList<HouseCalendar> houseCalendar = orderApi.calendars;
            OrderConsultInfo orderConsultInfo = orderApi.consultInfo;
            if (orderConsultInfo != null) {
                if (!CommonUtils.StringUtil.isEmpty(orderConsultInfo.startDate)
                        && !CommonUtils.StringUtil.isEmpty(orderConsultInfo.endDate)) {
                    Date beginDate = DateUtils.parseDate(orderConsultInfo.startDate);
                    Date leaveDate = DateUtils.parseDate(orderConsultInfo.endDate);
                    CalendarData.CalendarDay startDay = new CalendarData.CalendarDay(
                             toCalendar(beginDate));
                    CalendarData.CalendarDay endDay = new CalendarData.CalendarDay(
                            toCalendar(leaveDate));
                    List<CalendarData.CalendarDay> daysList = buildDayList(startDay, endDay,
                            CurrencyUtil.getCurrency(house.currency).symbol, house.pricePerNight,
                            beanWeekendPrice.hasWeekendPrice, beanWeekendPrice.weekendPrice,
                            houseCalendar);
                    startDate = DateUtils.formatDate(startDay.getDate());
                    startDateTag = daysList.get(0).priceTag;
                    endDate = DateUtils.formatDate(endDay.getDate());
                    endDateTag = daysList.get(daysList.size() - 1).priceTag;
                    selectedDays = daysList;
                    // nights is set only when both date strings are non-empty; otherwise it stays
                    // at its previous value.
                    if (!TextUtils.isEmpty(startDate) & !TextUtils.isEmpty(endDate)) {
                        nights = DateUtils.daysBetween(startDate, endDate);
                    }
                    guestCount = orderConsultInfo.peopleNum;
                }
                if (!TextUtils.isEmpty(orderConsultInfo.insurance_phoneprefix)) {
                    // Converts the prefix to 00 form, so +86 becomes 0086.
                    phonePrefix = orderConsultInfo.insurance_phoneprefix.replace("+", "00");
                }
                insuranceName = orderConsultInfo.insurance_name;
                insuranceCertNum = orderConsultInfo.insurance_certNum;
                insurancePhone = orderConsultInfo.insurance_phone;
                certType = orderConsultInfo.insurance_certType + "";
                sex = orderConsultInfo.insurance_sex;
                birthday = orderConsultInfo.insurance_birthday;
            }
        }
        onDetailLoaded(b, orderApi.getErrorMessage());
    }

    @UiThread
    public void onDetailLoaded(boolean isSeccess, String errorMessage) {
        if (isSeccess) {
            showContentLayout();
            if (nights > 0) {
                // calcRoomTotal runs before calcExtraFee, so the final calcDiscount call inside
                // calcExtraFee sees both fresh totals.
                calcRoomTotal(selectedDays);
                updatePriceRows(selectedDays);
                startDateText.setText(startDate);
                startDateText.setTextColor(getResources().getColor(
                        R.color.text_grey_333));
                endDateText.setText(endDate);
                endDateText.setTextColor(getResources().getColor(
                        R.color.text_grey_333));
                if (guestCount > house.accommodateNum) {
                    guestCount = house.accommodateNum;
                }
                if (guestCount < 0x1) {
                    guestCount = 0x1;
                }
                guestCounter.setInitValue(guestCount);
                // Runs after the clamp, so the fee uses the final guest count.
                calcExtraFee();
                Drawable drawable = getResources().getDrawable(R.drawable.selector_use_red_packet_switch);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                insuranceExpandText.setCompoundDrawables(null, null, drawable, null);
                fetchCouponList();
            } else {
                startDateText.setTextColor(getResources().getColor(
                        R.color.red_background));
                endDateText.setTextColor(getResources().getColor(
                        R.color.red_background));
                couponText.setText(R.string.discount_card);
            }
            if (!TextUtils.isEmpty(insuranceName)) {
                nameEdit.setText(insuranceName);
            }
            if (!TextUtils.isEmpty(insuranceCertNum)) {
                certNumEdit.setText(insuranceCertNum);
            }
            if (!TextUtils.isEmpty(insurancePhone)) {
                phoneEdit.setText(insurancePhone);
            }
            String prefix = phonePrefix.replaceFirst("^0*", "");
            prefixText.setText("+" + prefix);
            if ("2".equals(certType)) {
                certTypeText.setText(R.string.passport);
            } else {
                certTypeText.setText(R.string.idcard_china);
                certType = "1";
            }
            setSex(sex);
            if (birthday != null && !"0000-00-00".equals(birthday)) {
                birthdayText.setText(birthday);
            }
        } else {
            showErrorLayout(errorMessage);
        }
    }

    /**
     * Wraps a Date in a Calendar set to the default time zone.
     */
    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    private List<CalendarData.CalendarDay> buildDayList(CalendarData.CalendarDay startDay,
            CalendarData.CalendarDay endDay, String currencySymbol, int price,
            Boolean hasWeekendPrice, int weekendPrice, ArrayList<HouseCalendar> houseCalendar) {
        List<CalendarData.CalendarDay> calendarDays = new ArrayList<>();
        int dayCount = dayCount(startDay, endDay);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDay.getDate());
        for (int i = 0; i < dayCount; i++) {
            CalendarData.CalendarDay calendarDay = new CalendarData.CalendarDay(calendar);
            Calendar calendarItem = calendarDay.getCalendar();
            calendarDay.setPriceTag(currencySymbol + price);
            if (hasWeekendPrice != null && hasWeekendPrice) {
                // Friday and Saturday nights use the weekend price
                int day = calendarItem.get(Calendar.DAY_OF_WEEK) - 1;
                if (day == 5 || day == 6) {
                    calendarDay.setPriceTag(currencySymbol + weekendPrice);
                }
            }
            if (houseCalendar != null && houseCalendar.size() > 0) {
                for (int j = 0; j < houseCalendar.size(); j++) {
                    HouseCalendar hc = houseCalendar.get(j);
                    Date date = DateUtils.parseCalendarDate(hc.chooseDate);
                    // A match needs both Date values to be the same instant. Each matching entry
                    // overwrites the tag, so the last match in the list wins.
                    if (calendarDay.getDate().compareTo(date) == 0) {
                        calendarDay.setPriceTag(currencySymbol + hc.price);
                    }
                }
            }
            calendarDays.add(calendarDay);
            // Setting DATE to the day plus one relies on lenient Calendar rollover, so January 31
            // moves on to February 1.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        }
        return calendarDays;
    }

    protected int dayCount(CalendarData.CalendarDay from, CalendarData.CalendarDay to) {
        // Counts whole days between the two dates and adds one to include both ends. A stay from
        // the 1st to the 4th gives 3 + 1 = 4 days: three nights plus the end date.
        return Integer.valueOf(String.valueOf((to.getDate().getTime() - from
                .getDate().getTime()) / (1000 * 60 * 60 * 24))) + 1;
    }

    @UiThread
    void onCouponListLoaded(List<BeanRedPacket> ls, String errorMessage) {
        dismissProgressDialog();
        guestCounter.refresh();
        if (ls == null || ls.size() == 0) {
            if (ls == null) {
                ToastUtil.showMessage(this, errorMessage);
            }
            couponId = -1;
            selectedRedPacket = null;
            hasCoupon = false;
            couponAmountText.setVisibility(View.GONE);
            couponText.setTextColor(getResources().getColor(
                    R.color.text_828488));
            couponText.setText(R.string.no_discount_card);
        } else {
            if (!couponCleared) {
                couponAmountText.setVisibility(View.VISIBLE);
                couponText.setTextColor(getResources().getColor(
                        R.color.text_grey_333));
                couponText.setText(getString(R.string.x_valid_discount_card, ls.size()));
                selectedRedPacket = ls.get(0);
                couponId = selectedRedPacket.id;
                couponAmountText.setText(currencySymbol + selectedRedPacket.amount);
                hasCoupon = true;
            }
        }
        redPackets = ls;
        refreshPriceDisplay();
    }

    @Click
    void onCalendarClick() {
        openCalendarDetail(0);
    }

    @Click
    void onCouponClick(View view) {
        if (!TimeUtil.isFastClick(view) && redPackets != null && redPackets.size() > 0) {
            Intent intent = new Intent(this, ActivityAvailableRedPacket_.class);
            intent.putExtra("redPacketList", (ArrayList<BeanRedPacket>) redPackets);
            intent.putExtra("selectedCouponId", couponId);
            startActivityForResult(intent, ReqCodeRedPacket);
        }
    }

    @OnActivityResult(ReqCodeRedPacket)
    void onCouponResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                couponId = -1;
                if (selectedRedPacket != null) {
                    selectedRedPacket = null;
                }
                couponCleared = true;
                couponText.setText(R.string.no_use_discount_card);
                couponAmountText.setVisibility(View.GONE);
                hasCoupon = false;
            } else {
                selectedRedPacket = (BeanRedPacket) data.getSerializableExtra("redpacket");
                couponId = selectedRedPacket.id;
                couponAmountText.setVisibility(View.VISIBLE);
                couponAmountText.setText(currencySymbol + selectedRedPacket.amount);
                couponText.setText("(" + getString(R.string.x_valid_discount_card, redPackets.size()) + ")");
                hasCoupon = true;
                couponCleared = false;
            }
            refreshPriceDisplay();
        }
    }

    @Click
    void onCalendarDetailClick() {
        openCalendarDetail(0);
    }

    @OnActivityResult(ReqCodePickUpChoose)
    void onServiceResult(int resultCode, Intent data) {
        try {
            if (resultCode == Activity.RESULT_OK) {
                serviceChoice = new JSONObject(data.getStringExtra("data"));
                int selectcount = serviceChoice.optInt("selectcount");
                int airportFeeOld = airportFee;
                airportFee = serviceChoice.optInt("totalprice");
                if (selectcount == 0) {
                    serviceChoice = null;
                }
                airportFeeText.setText(currencySymbol + airportFee);
                if (roomTotal != airportFeeOld) {
                    showProgressDialog();
                    fetchCouponList();
                } else {
                    refreshPriceDisplay();
                }
            }
        } catch (JSONException e) {
        }
    }

    @Click
    void onAirportServiceClick(View view) {
        if (!TimeUtil.isFastClick(view)) {
            if(startDate == null || endDate == null){
                ToastUtil.showMessage(this, getString(R.string.please_select_living_date));
                return;
            }
            Intent intent = new Intent(this, ActitvityAirportPickServiceChoose.class);
            intent.putParcelableArrayListExtra("serviceList",
                    (ArrayList) house.airportTransferList);
            if (serviceChoice != null) {
                intent.putExtra("data", serviceChoice.toString());
            }
            startActivityForResult(intent, ReqCodePickUpChoose);
        }
    }

    void openCalendarDetail(int rangeFromType) {
        // Starts the date picker with the current range, sending null dates and tags as empty
        // strings. Submit stays unclickable until the calendar result, onResume or updatePriceRows
        // re-enables it. rangeFromType is forwarded unchanged.
        submitButton.setClickable(false);
        Intent intent = new Intent(this, ActivityOrderCalendarDetail_.class);
        intent.putExtra("houseId", house.id);
        if (startDate == null) {
            intent.putExtra("startDateStr", "");
        } else {
            intent.putExtra("startDateStr", startDate);
        }
        if (startDateTag == null) {
            intent.putExtra("startDateTag", "");
        } else {
            intent.putExtra("startDateTag", startDateTag);
        }
        if (endDate == null) {
            intent.putExtra("endDateStr", "");
        } else {
            intent.putExtra("endDateStr", endDate);
        }
        if (endDateTag == null) {
            intent.putExtra("endDateTag", "");
        } else {
            intent.putExtra("endDateTag", endDateTag);
        }
        intent.putExtra("selectedDays", (Serializable) selectedDays);
        intent.putExtra("singlePrice", singlePrice);
        intent.putExtra("minNights", house.minNights);
        intent.putExtra("rangeFromType", rangeFromType);
        startActivityForResult(intent, ReqCodeCalendarSelect);
    }

    @Click
    void onSubmitClick() {
        if (ownerBrowse || house.userId == AppConfig.currentUser._id) {
            ToastUtil.showToast(this, getString(R.string.not_sbscribe_self_room));
            return;
        }
        // Guards against double taps before any validation runs.
        TimeUtil.disableClickTemporarily(submitButton);
        if (totalPrice != 0 || singlePrice != 0) {
            if (startDate != null && endDate != null) {
                if (nights < house.minNights) {
                    ToastUtil.showToast(this, R.string.live_min_tip);
                    return;
                }
                if (house.veriCertStatus == 1
                        && (AppConfig.currentUser.certStatus == 0 || AppConfig.currentUser.certStatus == 3)) {
                    MyAlertDialog alertDialog = new MyAlertDialog(this);
                    alertDialog.setTitle(null);
                    CertificationView view = new CertificationView(getApplicationContext());
                    view.setClick(new CertificationPromptListener(this, alertDialog));
                    alertDialog.setView(view);
                    alertDialog.show();
                } else {
                    // With insurance on, the certificate number, name, sex, birthday and phone are
                    // checked in that order and copied into fields, because createOrder reads the
                    // fields rather than the views.
                    if (insuranceSwitch.isChecked()) {
                        insuranceCertNum = certNumEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(insuranceCertNum)) {
                            ToastUtil.showToast(this, R.string.please_type_in_num);
                            return;
                        }
                        insuranceName = nameEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(insuranceName)) {
                            ToastUtil.showToast(this, R.string.please_type_in_name);
                            return;
                        }
                        // Only 1 and 2 count as chosen, matching setSex.
                        if (sex != 1 && sex != 2) {
                            ToastUtil.showToast(this, R.string.please_type_in_sex);
                            return;
                        }
                        if (birthday == null || "0000-00-00".equals(birthday)) {
                            ToastUtil.showToast(this, R.string.please_type_in_birth);
                            return;
                        }
                        insurancePhone = phoneEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(insurancePhone)) {
                            ToastUtil.showToast(this, R.string.please_type_in_phone_num);
                            return;
                        }
                    }
                    showProgressDialog();
                    createOrder(insuranceSwitch.isChecked());
                }
            } else {
                ToastUtil.showToast(this, R.string.please_select_living_date);
            }
        }
    }

    @Background
    void createOrder(boolean insurance) {
        showProgressDialog();
        OrderApi orderApi = new OrderApi(1);
        JSONArray insuranceArray = new JSONArray();
        if (insurance) {
            JSONObject item = new JSONObject();
            try {
                item.put("name", insuranceName);
                item.put("phone", insurancePhone);
                item.put("phoneprefix", phonePrefix);
                item.put("certType", certType);
                item.put("certNum", insuranceCertNum);
                item.put("price", price);
                item.put("sex", sex);
                item.put("birthday", birthday);
            } catch (JSONException e) {
            }
            insuranceArray.put(item);
        }
        boolean success = orderApi.createOrder(houseItem._id,
                houseItem.mainPictureUrl, totalPrice, discount,
                singlePrice, nights, guestCount, startDate, endDate,
                priceDetail.toString(), CurrencyUtil.getCurrentCurrency(),
                hasCoupon, couponId, (int) house.cleanFee, extraFee,
                (serviceChoice == null) ? null : serviceChoice.optJSONArray("selected"), insuranceArray);
        if (success)
            onOrderCreated(true, orderApi);
        else
            onOrderCreated(false, orderApi);
    }

    @UiThread
    void onOrderCreated(boolean success, OrderApi orderApi) {
        if (success) {
            orderId = orderApi.order._id;
            ToastUtil.showToast(this, R.string.create_order_succ);
            if (!skipSuccessPage) {
                Intent intent = new Intent(this, ActivityCreateOrderSuccess.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("userRole", 2);
                if (finishClasses != null) {
                    if (finishClasses.indexOf(getClass()) < 0) {
                        finishClasses.add(getClass());
                    }
                    intent.putExtra("wantFinishActivityClassList", finishClasses);
                }
                intent.putExtra("isForResult", false);
                intent.putExtra("successinfo", orderApi.successMessage);
                startActivity(intent);
            }
            finish();
            dismissProgressDialog();
        } else {
            ToastUtil.showMessage(this, orderApi.getErrorMessage());
            dismissProgressDialog();
        }
    }

    private void refreshPriceDisplay() {
        // Total is rooms plus airport plus extra guests plus the rounded cleaning fee, minus the
        // long-stay discount and the coupon. For example, 900 + 0 + 150 + 50 - 105 - 20 = 975. A
        // deduction that reaches or exceeds the rest gives 1 rather than zero or a negative total.
        totalPrice = roomTotal + airportFee + extraFee
                + NumberRounding.round(house.cleanFee) - discount
                - (selectedRedPacket != null ? selectedRedPacket.amount : 0);
        if (totalPrice <= 0)
            totalPrice = 1;
        totalText.setText(currencySymbol + totalPrice);
        originalPriceText.setText(currencySymbol + airportFee);
        discountText.setText("-" + currencySymbol + discount);
        extraFeeText.setText(currencySymbol + extraFee);
        cleanFeeText.setText(currencySymbol + NumberRounding.round(house.cleanFee));
        couponDeductText.setText("-" + currencySymbol + ((selectedRedPacket != null) ? String.valueOf(selectedRedPacket.amount) : "0"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case ReqCodeCalendarSelect:
            if (resultCode == Activity.RESULT_OK) {
                showProgressDialog();
                submitButton.setClickable(true);
                startDate = data.getStringExtra("startDate");
                startDateTag = data.getStringExtra("startDateTag");
                endDate = data.getStringExtra("endDate");
                endDateTag = data.getStringExtra("endDateTag");
                selectedDays = (List<CalendarData.CalendarDay>) data.getSerializableExtra("selectedDays");
                if (TextUtils.isEmpty(startDate) & TextUtils.isEmpty(endDate)) {
                    dismissProgressDialog();
                    startDateText.setText(R.string.select_date);
                    endDateText.setText(R.string.select_date);
                    startDateText.setTextColor(getResources().getColor(
                            R.color.red_background));
                    endDateText.setTextColor(getResources().getColor(
                            R.color.red_background));
                    nights = 0;
                } else if (!TextUtils.isEmpty(startDate) & TextUtils.isEmpty(endDate)) {
                    dismissProgressDialog();
                    startDateText.setText(startDate);
                    startDateText.setTextColor(getResources().getColor(R.color.text_grey_333));
                    endDateText.setTextColor(getResources().getColor(R.color.red_background));
                    nights = 0;
                } else if (TextUtils.isEmpty(startDate) & !TextUtils.isEmpty(endDate)) {
                    dismissProgressDialog();
                    endDateText.setText(endDate);
                    endDateText.setTextColor(getResources().getColor(R.color.text_grey_333));
                    startDateText.setTextColor(getResources().getColor(R.color.red_background));
                    nights = 0;
                } else if (!TextUtils.isEmpty(startDate) & !TextUtils.isEmpty(endDate)) {
                    startDateText.setText(startDate);
                    endDateText.setText(endDate);
                    startDateText.setTextColor(getResources().getColor(
                            R.color.text_grey_333));
                    endDateText.setTextColor(getResources().getColor(
                            R.color.text_grey_333));
                    nights = DateUtils.daysBetween(startDate, endDate);
                    updatePriceRows(selectedDays);
                    // calcExtraFee runs first here, so the calcDiscount inside calcRoomTotal sees
                    // both the fresh extraFee and the fresh roomTotal.
                    calcExtraFee();
                    calcRoomTotal(selectedDays);
                    Drawable drawable = getResources().getDrawable(R.drawable.selector_use_red_packet_switch);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    insuranceExpandText.setCompoundDrawables(null, null,
                            drawable, null);
                    showProgressDialog();
                    fetchCouponList();
                } else if (TextUtils.isEmpty(startDate)) {
                    nights = 0;
                    startDateText.setText(startDate);
                    startDateText.setTextColor(getResources().getColor(
                            R.color.text_grey_333));
                    endDateText.setTextColor(getResources().getColor(
                            R.color.red_background));
                } else if (TextUtils.isEmpty(endDate)) {
                    nights = 0;
                    endDateText.setText(endDate);
                    startDateText.setTextColor(getResources().getColor(
                            R.color.red_background));
                    endDateText.setTextColor(getResources().getColor(
                            R.color.text_grey_333));
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onBackClick(View v) {
        return false;
    }

    @Override
    public void onReTry(View v) {
        showLoadingLayout();
        loadHouseDetail();
    }

    @Override
    public void onClickRightImageButton(View v) {
    }

    @Override
    public void onClickRightTextButton(View v) {
    }

    protected void updatePriceRows(List<CalendarData.CalendarDay> calendarRange) {
        // Groups nights by price, then rebuilds one row per price and the matching priceDetail
        // text. For nights at 300, 300 and 400 with the symbol ¥, the left sides read ¥300*2 and
        // ¥400*1 followed by the night label, and the right sides read ¥600 and ¥400. Each row
        // appends left,right; to priceDetail. It also dismisses progress and re-enables submit.
        countPriceRows(calendarRange);
        priceContainer.removeAllViews();
        Iterator<Map.Entry<Integer, Integer>> iterator = priceCountMap.entrySet().iterator();
        SinglePriceRow row;
        priceDetail.delete(0, priceDetail.length());
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();
            String leftText = currencySymbol + entry.getKey() + "*" + entry.getValue()
                    + getString(R.string.night);
            String rightText = currencySymbol + entry.getValue() * entry.getKey();
            row = SinglePriceItemView.build(this, leftText, rightText);
            priceContainer.addView(row);
            priceDetail.append(leftText + "," + rightText + ";");
        }
        dismissProgressDialog();
        submitButton.setClickable(true);
    }

    final int calcExtraFee() {
        // Charges guests beyond house.extraAfter for every night; an extraAfter of 0 means no
        // extra charge. With extraAfter 2, four guests, extraPerGuest 50 and 3 nights, the fee is
        // 2 * 50 * 3 = 300. The discount is then recomputed from the new fee.
        if (house.extraAfter == 0 || guestCount <= house.extraAfter)
            extraGuests = 0;
        else {
            extraGuests = guestCount - house.extraAfter;
        }
        extraFee = NumberRounding.round(house.extraPerGuest) * extraGuests * nights;
        calcDiscount();
        return extraFee;
    }

    protected int calcRoomTotal(List<CalendarData.CalendarDay> calendarRange) {
        // Sums the price of every selected day except the last one, which is the end date and not
        // a night. Tags are parsed by dropping their first character, so ¥300 gives 300, which
        // requires a one-character symbol. An empty list gives 0.
        roomTotal = 0;
        for (int i = 0; i < calendarRange.size() - 1; i++) {
            CalendarData.CalendarDay calendarDay = calendarRange.get(i);
            roomTotal += Integer.valueOf(calendarDay.priceTag.substring(1, calendarDay.priceTag
                    .length()));
        }
        calcDiscount();
        return roomTotal;
    }

    private void calcDiscount() {
        // Applies house.discount7day to stays of 7 to 29 nights and discount30day from 30 nights
        // on, rounding (roomTotal + extraFee) times the rate. For example, 10 nights with 1000 +
        // 50 and a rate of 0.1 gives 105. Shorter stays get 0. calcRoomTotal and calcExtraFee both
        // call this, so whichever runs last sets the final value.
        if (nights >= 7 && nights < 30) {
            discount = (int) Math.round((roomTotal + extraFee) * house.discount7day);
        } else if (nights >= 30) {
            discount = (int) Math.round((roomTotal + extraFee) * house.discount30day);
        } else {
            discount = 0;
        }
    }

    protected void countPriceRows(List<CalendarData.CalendarDay> calendarRange) {
        // Counts the nights at each price over all days except the last, using the same parse as
        // calcRoomTotal. Equal prices share a single entry.
        priceCountMap.clear();
        for (int i = 0; i < calendarRange.size() - 1; i++) {
            CalendarData.CalendarDay itemCalendar = calendarRange.get(i);
            int singleItemPrice = Integer.valueOf(itemCalendar.priceTag.substring(1,
                    itemCalendar.priceTag.length()));
            if (priceCountMap.containsKey(singleItemPrice)) {
                int count = priceCountMap.get(singleItemPrice);
                priceCountMap.put(singleItemPrice, count + 1);
            } else {
                priceCountMap.put(singleItemPrice, 1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The shared current house is cleared when the screen finishes, so it does not outlive
        // it while a recreated screen still finds it, and pending scroll posts are dropped.
        if (isFinishing()) HouseHolder.currentHouse = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
