/*
 * Collects card details for paying an order by Visa or MasterCard and passes the payment to a
 * runnable built with this activity. onCreate reads the order and pay type from the launching
 * Intent and then binds every view. Binding attaches the text and focus listeners and loads a
 * hidden device-fingerprint page whose session id contains the order id, so the extras must be
 * read before the views are bound. Focus loss runs per-field format checks that report problems as
 * toasts. The billing country, province and city are picked in that order through child
 * activities, and their results fill shared state fields. Tapping pay filters repeat taps, checks
 * the network and hands off to the request runnable.
 */
package com.lanberio.home.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.me.SelectCity_;
import com.lanberio.home.activity.me.SelectCountry_;
import com.lanberio.home.activity.me.SelectProvince_;
import com.lanberio.home.activity.order.popup.CardHintPopup;
import com.lanberio.home.activity.order.popup.NumberPickerPopup;
import com.lanberio.home.activity.share.ActivityShareSelectCountry_;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.bean.BeanOrder;
import com.lanberio.home.bean.BeanState;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.EditTextUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.TextUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

/**
 * visa支付
 */
public class ActivityVisaPay extends BaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener, BaseLayout.BaseLayoutCallback {

	private String orderNo;				// 订单号
	/**
	 * Stays 0 when the Intent carries no order; it appears in the fingerprint session id and in
	 * the tracking string.
	 */
	int orderId;
	/**
	 * 6 gives the Visa title and the Visa number check, and 7 the MasterCard check; any other
	 * value gets the MasterCard title and no card-number check. It defaults to 6 when the "type"
	 * extra is absent.
	 */
	private int payType;                // 支付方式
	/**
	 * Copied from the billing country picked in the 600 result.
	 */
	String countryCode;
	/**
	 * Chained picks: the province picker needs the country state and the city picker needs the
	 * province state, and each opens only when addressLevel allows that deeper level.
	 */
	private BeanState billCountryState;
	private BeanState billProvinceState;
	private BeanState billCityState;

	private final String orgId = "YOUR_ORG_ID";					// 设备指纹服务的组织ID

	private NumberPickerPopup yearPopup;
	private CardHintPopup cardHintPopup;
	/**
	 * Fields without an access modifier are package-private, so the helper classes constructed
	 * with this activity in this package can reach them.
	 */
	EditText billLastName;
	EditText billFirstName;
	EditText billAddress;
	EditText billPostalCode;

	EditText cardNumber;					// 卡号
	EditText firstName;						// 名（first name）
	EditText lastName;						// 姓（last name）
	EditText safetyCode;					// 安全码
	EditText bindPhone;						// 绑定手机号
	EditText email;							// 常用邮箱

	private ImageView expiryHelpIcon;
	private ImageView safetyCodeHelpIcon;
	private ImageView billInfoArrow;

	private TextView countryCodeView;
	TextView expirationMonthView;
	TextView expirationYearView;
	private TextView billInfoText;
	private TextView billCountryView;
	TextView billProvinceView;
	TextView billCityView;

	EditText billPhone;
	EditText billEmail;
	private Button payButton;
	private LinearLayout billInfoLayout;
	private LinearLayout moreBillInfoLayout;
	private LinearLayout rootLayout;
	private WebView fingerprintWebView;

	private NumberPickerPopup monthPopup;

	/**
	 * Kept with its leading zeros; the bind-phone mobile check only runs while this still equals
	 * "0086".
	 */
	private String phoneCountryCode = "0086";	// 国家代码
	int fragmentType;
	int userRole;
	boolean isFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLayout(R.layout.activity_visa_pay, 3);

		// Must run before findViews, because the fingerprint HTML built there reads orderId.
		readIntentExtras();
		if(payType == 6){
			setTitleText(getString(R.string.visa_pay));
		}else{
			setTitleText(getString(R.string.master_pay));
		}

		findViews();
	}

	/**
	 * 读取Intent中的Extra元素
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		// When the extra is missing this is null, and orderNo and orderId keep their defaults.
		BeanOrder order = (BeanOrder) intent.getSerializableExtra("order");
		fragmentType = intent.getIntExtra("FragmentType", 0);
		userRole = intent.getIntExtra("userRole", 0);
		isFinish = intent.getBooleanExtra("isFinish", false);
		if (order != null) {
			orderNo = order.orderNo;
			orderId = order._id;
		}
		payType = intent.getIntExtra("type", 6);
		attachActivity(this);
	}

	/**
	 * 找到控件
	 */
	private void findViews() {
		cardNumber = (EditText) findViewById(R.id.et_visa_card_num);
		// The card number gets its own per-field watcher instead of the shared fieldWatcher that
		// the next five card-holder fields use.
		addFormatWatcher(cardNumber);
		cardNumber.setOnFocusChangeListener(this);


		firstName = (EditText) findViewById(R.id.et_visa_first_name);
		firstName.addTextChangedListener(fieldWatcher);
		firstName.setOnFocusChangeListener(this);


		lastName = (EditText) findViewById(R.id.et_visa_last_name);
		lastName.addTextChangedListener(fieldWatcher);
		lastName.setOnFocusChangeListener(this);


		safetyCode = (EditText) findViewById(R.id.et_visa_safety_code);
		safetyCode.addTextChangedListener(fieldWatcher);
		safetyCode.setOnFocusChangeListener(this);


		bindPhone = (EditText) findViewById(R.id.et_visa_bind_phone);
		bindPhone.addTextChangedListener(fieldWatcher);
		bindPhone.setOnFocusChangeListener(this);

		email = (EditText) findViewById(R.id.et_visa_email);
		email.addTextChangedListener(fieldWatcher);
		email.setOnFocusChangeListener(this);

		// Billing fields get focus checks only, and updatePayButton does not look at them, so they
		// never affect whether pay is enabled.
		billFirstName = (EditText) findViewById(R.id.et_bill_first_name);
		billFirstName.setOnFocusChangeListener(this);

		billLastName = (EditText) findViewById(R.id.et_bill_last_name);
		billLastName.setOnFocusChangeListener(this);

		billAddress = (EditText) findViewById(R.id.et_bill_address);
		billAddress.setOnFocusChangeListener(this);

		billPostalCode = (EditText) findViewById(R.id.et_bill_postalCode);
		billPostalCode.setOnFocusChangeListener(this);

		billPhone = (EditText) findViewById(R.id.et_bill_phone);
		billPhone.setOnFocusChangeListener(this);

		billEmail = (EditText) findViewById(R.id.et_bill_email);
		billEmail.setOnFocusChangeListener(this);

		payButton = (Button) findViewById(R.id.bt_visa_pay);
		payButton.setOnClickListener(this);

		countryCodeView = (TextView) findViewById(R.id.tv_visa_select_country_num);
		countryCodeView.setOnClickListener(this);

		billCountryView = (TextView) findViewById(R.id.tv_bill_country);
		billCountryView.setOnClickListener(this);

		billProvinceView = (TextView) findViewById(R.id.tv_bill_province);
		billProvinceView.setOnClickListener(this);

		billCityView = (TextView) findViewById(R.id.tv_bill_city);
		billCityView.setOnClickListener(this);

		expirationMonthView = (TextView) findViewById(R.id.et_visa_expiration_month);
		expirationMonthView.setOnClickListener(this);

		expirationYearView = (TextView) findViewById(R.id.et_visa_expiration_year);
		expirationYearView.setOnClickListener(this);

		billInfoText = (TextView) findViewById(R.id.tv_bill_info);

		expiryHelpIcon = (ImageView) findViewById(R.id.iv_visa_question_yxq);
		expiryHelpIcon.setOnClickListener(this);

		billInfoArrow = (ImageView) findViewById(R.id.iv_visa_billInfo);

		safetyCodeHelpIcon = (ImageView) findViewById(R.id.iv_visa_question_safety_code);
		safetyCodeHelpIcon.setOnClickListener(this);

		billInfoLayout = (LinearLayout) findViewById(R.id.ll_visa_bill_info);
		billInfoLayout.setOnClickListener(this);

		moreBillInfoLayout = (LinearLayout) findViewById(R.id.ll_visa_more_billInfo);

		rootLayout = (LinearLayout) findViewById(R.id.visa_root);

		// 加载设备指纹页面
		fingerprintWebView = (WebView) findViewById(R.id.wv_visa);
		// JavaScript has to be on for the fingerprint script tag to run.
		WebSettings webSettings = this.fingerprintWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// Builds a background pixel, an image pixel, a 1x1 Flash object and a script tag, each
		// carrying orgId and the session id "ipaylinks" followed by orderId; for example, order 42
		// gives ipaylinks42.
		String s2 = "<p style=\"background:url(https://h.online-metrix.net/fp/clear.png?org_id="
				+ orgId + "&session_id=ipaylinks"+ orderId + "&m=1)\"></p>\n<img src=\"https://h.online-metrix.net/fp/clear.png?org_id="
				+ orgId + "&session_id=ipaylinks"+ orderId+ "&m=2\" alt=\"\">\n<object type=\"application/x-shockwave-flash\" data=\"https://h.online-metrix.net/fp/fp.swf?org_id="
				+ orgId+ "&session_id=ipaylinks"+ orderId+ "\" width=\"1\" height=\"1\" id=\"thm_fp\">\n   <param name=\"movie\" value=\"https://h.online-metrix.net/fp/fp.swf?org_id="
				+ orgId+ "&session_id=ipaylinks"+ orderId+ "\" />\n<div></div>\n</object>\n<script src=\"https://h.online-metrix.net/fp/check.js?org_id="
				+ orgId+ "&session_id=ipaylinks"+ orderId+ "\" type=\"text/javascript\"></script>";

		// With a null base URL the page is rendered straight from the string and has no origin of
		// its own.
		this.fingerprintWebView.loadDataWithBaseURL(null, s2, "text/html", "UTF-8", null);

	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.et_visa_expiration_month:                // 点击选择月
				// Closes the soft keyboard before the bottom picker is shown.
				NetworkUtil.hideSoftInput(getCurrentFocus());
				String month = TextUtil.getTrimmedText(expirationYearView);
				// Mode 0 here and 1 in the year case; the last argument is the other expiry view's
				// trimmed text parsed as an int, or 0 when it is empty.
				monthPopup = new NumberPickerPopup(this, expirationMonthView, 0,
						TextUtils.isEmpty(month) ? 0 : Integer.valueOf(month));
				monthPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.et_visa_expiration_year:                // 点击选择年
				NetworkUtil.hideSoftInput(getCurrentFocus());
				String year = TextUtil.getTrimmedText(expirationMonthView);
				yearPopup = new NumberPickerPopup(this, expirationYearView, 1,
						TextUtils.isEmpty(year) ? 0
								: Integer.valueOf(year));
				yearPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;

			case R.id.iv_visa_question_yxq:                // 点击信用卡问号图标
				// Both help icons reuse one popup field and show either the card-front or the
				// card-back image.
				cardHintPopup = new CardHintPopup(this, R.mipmap.visa_front);
				cardHintPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;

			case R.id.iv_visa_question_safety_code:        // 点击安全码问号图标
				cardHintPopup = new CardHintPopup(this, R.mipmap.visa_behind);
				cardHintPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;

			case R.id.tv_visa_select_country_num:        // 点击选择国家
				// Request 100 is answered in onActivityResult, which writes the dial code into
				// countryCodeView.
				startActivityForResult(new Intent(this,
								ActivityShareSelectCountry_.class),
						100);
				break;

			case R.id.ll_visa_bill_info:                // 点击账单信息收缩或展开
				// Toggles the extra billing section and swaps the arrow between the down and up
				// images to match.
				if (moreBillInfoLayout.getVisibility() == View.VISIBLE) {
					moreBillInfoLayout.setVisibility(View.GONE);
					billInfoArrow.setImageBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.down_gray));
				} else {
					moreBillInfoLayout.setVisibility(View.VISIBLE);
					billInfoArrow.setImageBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.up_gray));
				}
				break;

			case R.id.tv_bill_country:                    // 点击选择国家
				Intent countryIntent = new Intent(this, SelectCountry_.class);
				// Request 600 pairs with the billing-country branch in onActivityResult.
				countryIntent.putExtra("action", "getContryCode");
				startActivityForResult(countryIntent,
						600);
				break;

			case R.id.tv_bill_province:                    // 点击选择省
				if (billCountryState != null) {
					// A country with addressLevel 1 or lower makes the tap do nothing. With no
					// country yet, a toast asks the user to pick one first. The city case below
					// works the same way, with level 2 and the province.
					if (billCountryState.addressLevel > 1) {
						Intent provinceIntent = new Intent(this.getApplicationContext(), SelectProvince_.class);
						provinceIntent.putExtra("bean", billCountryState);
						provinceIntent.putExtra("action", "getProvince");
						startActivityForResult(provinceIntent,
								601);
					}
				} else {
					ToastUtil.showMessage(this, getString(R.string.please_select_country_first));
				}
				break;

			case R.id.tv_bill_city:                        // 点击选择市
				if (billProvinceState != null) {
					if (billProvinceState.addressLevel > 2) {
						Intent cityIntent = new Intent(this.getApplicationContext(), SelectCity_.class);
						cityIntent.putExtra("bean", billProvinceState);
						cityIntent.putExtra("action", "getCity");
						startActivityForResult(cityIntent,
								602);
					}
				} else {
					ToastUtil.showMessage(this, getString(R.string.please_select_province_first));
				}
				break;

			case R.id.bt_visa_pay:						// 信用卡支付
				// isFastClick drops rapid repeat taps, and the progress indicator is shown before
				// the request is started.
				if(!TimeUtil.isFastClick(v)){
					if(NetworkUtil.isNetworkAvailable()){
						showProgress();
						submitPayment();
					}else {
						ToastUtil.showMessage(this, getString(R.string.no_network));
					}
				}
				break;

		}
	}


	/**
	 * 信用卡支付
	 */
	private void submitPayment() {
		// The runnable receives this activity, and CurrencyUtil.execute runs it.
		Runnable payRun = new VisaPayRequestRunnable(this);
		CurrencyUtil.execute(payRun);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 100 needs RESULT_OK, while the billing pickers (600, 601, 602) must reply with a
		// result code equal to their request code; any other pairing is ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == 100) {

			// 国家代码
			phoneCountryCode = data.getStringExtra("country_number");
			if (!TextUtils.isEmpty(phoneCountryCode)) {
				// Strips only the leading zeros for display: "0086" shows as "+86". The stored
				// phoneCountryCode keeps its zeros.
				String realCountryId = phoneCountryCode.replaceFirst("^0*", "");

				countryCodeView.setText("+" + realCountryId);
			}
		} else if (requestCode == 600
				&& resultCode == 600) {        // 账单地址国家
			billCountryState = (BeanState) data.getSerializableExtra("BeanState");
			if (billCountryState != null) {
				countryCode = billCountryState.countryCode;
				billCountryView.setText(billCountryState.countryName);
			}
		} else if (requestCode == 601 && resultCode == 601) {
			billProvinceState = (BeanState) data
					.getSerializableExtra("BeanState");
			if (billProvinceState != null) {
				billProvinceView.setText(billProvinceState.provinceName);
			}
		} else if (requestCode == 602 && resultCode == 602) {

			billCityState = (BeanState) data.getSerializableExtra("BeanState");
			if (billCityState != null) {
				billCityView.setText(billCityState.cityName);
			}
		}

	}

	/**
	 * Instance field initializers run when the activity is constructed, before onCreate, so these
	 * watchers already exist when findViews attaches them.
	 */
	TextWatcher fieldWatcher = new PayButtonWatcher(this);

	TextWatcher formatWatcher = new CardFormatWatcher(this);

	/**
	 * 刷新确定按钮是否可用
	 *
	 * @return 始终为false
	 */
	final boolean updatePayButton() {
		// All eight required fields must be non-empty. For example, if everything but the safety
		// code is filled, the button stays disabled.
		if (EditTextUtil.isEmpty(expirationMonthView)
				|| EditTextUtil.isEmpty(expirationYearView)
				|| EditTextUtil.isEmpty(email)
				|| EditTextUtil.isEmpty(firstName)
				|| EditTextUtil.isEmpty(lastName)
				|| EditTextUtil.isEmpty(cardNumber)
				|| EditTextUtil.isEmpty(bindPhone)
				|| EditTextUtil.isEmpty(safetyCode)
		) {

			payButton.setEnabled(false);

		} else {

			payButton.setEnabled(true);
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// While the month picker is open, Back closes it instead of leaving the screen.
		if (monthPopup != null && monthPopup.isShowing()) {
			monthPopup.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onReTry(View v) {
	}

	@Override
	public boolean onBackClick(View v) {
		// Shows a confirmation dialog rather than leaving directly; VisaPayExitClickListener
		// receives the confirm click, and the method returns true.
		CustomDialog
				.createDialog(this,
						null,
						getString(R.string.visa_back_msg),
						getString(R.string.visa_back_no),
						null,
						getString(R.string.visa_back_yes),
						new VisaPayExitClickListener(this),
						false).show();
		return true;
	}

	@Override
	public void onClickRightImageButton(View v) {
	}

	@Override
	public void onClickRightTextButton(View v) {
	}

	/**
	 * Created with this activity when the activity is constructed, like the watchers.
	 */
	Handler handler = new VisaPayResultHandler(this);

	/**
	 * 跟踪参数
	 *
	 * @return 组合后的参数字符串
	 */
	final String buildTrackingParams() {
		// Produces pipe-separated key=value pairs, e.g. userId=7|orderId=42|yyoh=abc|payType=6;
		// AppConfig.currentUser must be non-null here.
		StringBuffer traking = new StringBuffer();
		traking.append("userId=" + AppConfig.currentUser._id).append("|");
		traking.append("orderId=" + orderId).append("|");
		traking.append("yyoh=" + AppConfig.sessionYyoh).append("|");
		traking.append("payType=" + payType);
		return traking.toString();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed after super and the field is cleared.
		fingerprintWebView.destroy();
		fingerprintWebView = null;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			// These checks run only when focus leaves a field. The card rule follows payType and
			// is applied to the number with its spaces removed.
			case R.id.et_visa_card_num:
				if(payType == 6){
					if (!hasFocus
							&& !CurrencyUtil.isVisaCard(TextUtil
							.getTextNoSpaces(cardNumber))) {
						ToastUtil.showToast(this, getString(R.string.visa_card_error));
					}
				}else if(payType == 7){
					if (!hasFocus&& !CurrencyUtil.isMasterCard(TextUtil.getTextNoSpaces(cardNumber))) {
						ToastUtil.showToast(this, getString(R.string.master_card_error));
					}
				}

				break;
			case R.id.et_visa_safety_code:
				// Exactly three characters after trimming, so a four-digit code also shows the
				// error.
				if (!hasFocus && (TextUtil.getTrimmedText(safetyCode).length() != 3)) {
					ToastUtil.showToast(this, getString(R.string.visa_securityCode_error));
				}
				break;

			case R.id.et_visa_bind_phone:
				// With any dial code other than "0086", the bind phone gets no format check.
				if (!hasFocus && phoneCountryCode.equals("0086")) {
					if (!CurrencyUtil.isMobileNumber(TextUtil.getTrimmedText(bindPhone))) {
						ToastUtil.showToast(this, getString(R.string.visa_phone_error));
					}
				}
				break;
			case R.id.et_visa_email:
				if (!hasFocus
						&& !CurrencyUtil.isEmail(TextUtil
						.getTrimmedText(email))) {
					ToastUtil.showToast(this, getString(R.string.visa_email_error));
				}
				break;
			case R.id.et_bill_phone:
				if (!hasFocus && phoneCountryCode.equals("0086")) {
					if (!CurrencyUtil.isMobileNumber(TextUtil.getTrimmedText(billPhone))) {
						ToastUtil.showToast(this, getString(R.string.visa_phone_error));
					}
				}
				break;

			case R.id.et_bill_email:
				if (!hasFocus && phoneCountryCode.equals("0086")) {
					if (!CurrencyUtil.isEmail(TextUtil.getTrimmedText(billEmail))) {
						ToastUtil.showToast(this, getString(R.string.visa_email_error));
					}
				}
				break;

		}
	}

	public void addFormatWatcher(EditText text) {
		// Each call adds a new CardNumberTextWatcher bound to the field it is given.
		text.addTextChangedListener(new CardNumberTextWatcher(this, text));
	}
}
