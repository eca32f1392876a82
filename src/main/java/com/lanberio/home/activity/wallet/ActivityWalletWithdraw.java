/*
 * Runs the withdrawal screen: it shows the user's payout account, the chosen currency and the
 * largest amount that can be withdrawn, and it sends a withdrawal request. Each network step is a
 * @Background method that passes its result to a @UiThread method. The ActivityWalletWithdraw_
 * subclass does the actual thread switching. The fields bankCardInfo, aliPayInfo, payPalInfo,
 * currencyRates, selectedRate and maxWithdraw are written by those loads or by the currency
 * listener, and are read later on the UI thread. A successful withdrawal opens the detail screen
 * and closes this one.
 */
package com.lanberio.home.activity.wallet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.api.WalletApi;
import com.lanberio.home.bean.BeanAliPay;
import com.lanberio.home.bean.BeanBankCardInfo;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.bean.BeanPayPal;
import com.lanberio.home.bean.BeanWallet;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 提现界面
 */
@EActivity(R.layout.activity_wallet_withdraw)
public class ActivityWalletWithdraw extends BaseActivity {

	@ViewById(R.id.et_withdraw_amount)
	EditText amountEdit;
	@ViewById(R.id.tv_collection_mode)
	TextView collectionModeText;
	@ViewById(R.id.tv_collection_mode_account)
	TextView collectionAccountText;
	@ViewById(R.id.tv_to_account_days)
	TextView accountDaysText;

	@ViewById(R.id.ll_currency_type)
	LinearLayout currencyLayout;
	@ViewById(R.id.tv_currency_type)
	TextView currencyTypeText;

	/**
	 * Upper bound checked by submit. It is seeded from the max_withdraw extra and replaced by
	 * showWalletInfo once the wallet for the selected currency loads.
	 */
	@Extra("max_withdraw")
	int maxWithdraw;

	Dialog currencyDialog;
	/**
	 * Rates from the last currency list load. The choice listener indexes into this list by dialog
	 * position, so it must match the list the dialog was built from.
	 */
	List<BeanExchangeRate> currencyRates;
	
	@Override
	public void setContentView(int layoutResId) {
		// Routes the layout through the base class's showLayout instead of the platform content
		// view.
		super.showLayout(layoutResId, 3);
	}

	@AfterViews
	void setupViews() {
		setTitleText(getString(R.string.withdraw));
		refreshCollectionMode();

		// Loads the wallet for selectedRate as first constructed, before any currency is picked,
		// so the first hint and label come from that object's typeNum, type and symbol.
		loadExchangeRate(selectedRate);
		// 收款方式：0 未设置，1 银行卡，2 支付宝，3 PayPal
		if (AppConfig.currentUser.getCollectionMode() == 2) {
			// Mode 2 greys out and disables the currency row, which blocks the currency picker for
			// that mode; every other mode re-enables the row.
			currencyLayout.setBackgroundColor(getResources().getColor(R.color.hui_text));
			currencyLayout.setEnabled(false);
		} else {
			currencyLayout.setBackgroundColor(getResources().getColor(R.color.white));
			currencyLayout.setEnabled(true);
		}
	}

	@Click(R.id.tv_submit)
	void submit() {
		// Empty input is rejected first, so Double.valueOf is not given an empty string.
		String amount = amountEdit.getText().toString();
		if (TextUtils.isEmpty(amount)) {
			ToastUtil.showToast(this, R.string.money_no_empty);
		} else if (Double.valueOf(amount) > maxWithdraw) {
			ToastUtil.showToast(this, R.string.money_no_enough);
		} else {
			withdraw();
		}
	}

	@Background
	void withdraw() {
		showLoading();

		WalletApi walletApi = new WalletApi();
		int amount;
		try {
			// The text is read again on the worker thread and must be a whole number. Anything
			// else, such as 12.5, is reported as a failed withdrawal and the server is not
			// contacted.
			amount = Integer.valueOf(amountEdit.getText().toString());
		} catch (NumberFormatException e) {
			onWithdrawResult(false);
			hideLoading();
			return;
		}
		// The amount is sent in the currency of selectedRate, which is either the one last chosen
		// in the dialog or the initial default.
		boolean result = walletApi.withdraw(AppConfig.currentUser._id, amount, selectedRate.typeNum);
		onWithdrawResult(result);

		hideLoading();
	}

	@UiThread
	void onWithdrawResult(boolean withdraw) {
		if (withdraw) {
			// On success the detail screen is opened through its ActivityWalletWithdrawDetail_
			// subclass. The form is then finished, so pressing back does not return to it.
			Intent intent = new Intent(this, ActivityWalletWithdrawDetail_.class);
			startActivity(intent);

			finish();
		} else {
			ToastUtil.showToast(this, R.string.withdraw_faild);
		}
	}

	protected void refreshCollectionMode() {
		// Mode 0 means no payout account, so both labels show the not-set text and no request is
		// made.
		if (AppConfig.currentUser.getCollectionMode() != 0) {
			loadCollectionInfo();
		} else {
			collectionModeText.setText(R.string.no_set);
			collectionAccountText.setText(R.string.no_set);
		}
	}

	private BeanBankCardInfo bankCardInfo;
	private BeanAliPay aliPayInfo;
	private BeanPayPal payPalInfo;

	@Background
	void loadCollectionInfo() {
		showLoading();

		UserApi userApi = new UserApi();
		// Only modes 1 to 3 fetch anything; any other value goes straight to hideLoading with
		// nothing shown. A null response counts as failure and leads to the failure toast.
		switch (AppConfig.currentUser.getCollectionMode()) {
			case 1:
				// The response is kept in a field because showCollectionInfo reads it later on the
				// UI thread instead of receiving it as a parameter.
				bankCardInfo = userApi.getBankCardInfo();
				if (bankCardInfo != null) {
					showCollectionInfo(true);
					break;
				}
				showCollectionInfo(false);
				break;
			case 2:
				aliPayInfo = userApi.getAliPayInfo();
				if (aliPayInfo != null) {
					showCollectionInfo(true);
					break;
				}
				showCollectionInfo(false);
				break;
			case 3:
				payPalInfo = userApi.getPayPalInfo();
				if (payPalInfo != null) {
					showCollectionInfo(true);
					break;
				}
				showCollectionInfo(false);
				break;
		}

		hideLoading();
	}

	@UiThread
	void showCollectionInfo(boolean result) {
		if (result) {
			// This switches on the mode again, so the mode must be the same as it was in
			// loadCollectionInfo, since only that mode's info field was filled.
			switch (AppConfig.currentUser.getCollectionMode()) {
				case 1:
					// Null name or number fields are shown as empty text.
					collectionModeText.setText(bankCardInfo.bankName == null ? "" : bankCardInfo.bankName);
					collectionAccountText.setText(bankCardInfo.cardNum == null ? "" : bankCardInfo.cardNum);
					// Bank cards and PayPal show 5-7 days to arrival, while Alipay shows 1.
					accountDaysText.setText(getString(R.string.x_day_fund_2_account, "5-7"));
					break;
				case 2:
					collectionModeText.setText(R.string.alipay_account);
					collectionAccountText.setText(aliPayInfo.cardNum == null ? "" : aliPayInfo.cardNum);
					accountDaysText.setText(getString(R.string.x_day_fund_2_account, "1"));
					break;
				case 3:
					collectionModeText.setText(R.string.palpay_account);
					collectionAccountText.setText(payPalInfo.cardNum == null ? "" : payPalInfo.cardNum);
					accountDaysText.setText(getString(R.string.x_day_fund_2_account, "5-7"));
					break;
			}
		} else {
			ToastUtil.showToast(this, R.string.get_pay_type_failed);
		}
	}

	@Click(R.id.ll_currency_type)
	void onCurrencyClick() {
		// Connectivity is checked before the background load starts, so an offline tap only shows
		// a toast.
		if (NetworkUtil.isNetworkAvailable()) {
			loadCurrencyList();
		} else {
			ToastUtil.showToast(this, R.string.no_network);
		}
	}

	@Background
	void loadCurrencyList() {
		showLoading();

		HouseApi houseApi = new HouseApi(11);
		boolean result = houseApi.loadWithdrawCurrencyList();
		// currencyRates is replaced even when the load reports failure, so it then holds whatever
		// the API object left in exchangeRateList.
		currencyRates = houseApi.exchangeRateList;
		showCurrencyDialog(result);

		hideLoading();
	}

	@UiThread
	void showCurrencyDialog(boolean showListDialog) {
		if (showListDialog) {
			// A new dialog is built from currencyRates on each successful load. Its listener reads
			// currencyRates at click time.
			currencyDialog = DialogUtil.createListDialog(this, currencyRates, createCurrencyListener());
			currencyDialog.show();
		} else {
			ToastUtil.showToast(this, R.string.get_currency_list_failed);
		}
	}

	protected DialogInterface.OnClickListener createCurrencyListener() {
		// Overridable factory for the dialog's item listener. The default CurrencyChoiceListener
		// sets selectedRate and reloads the wallet.
		return new CurrencyChoiceListener(this);
	}

	/**
	 * Currency used by both the wallet load and the withdrawal request. It starts as a freshly
	 * constructed rate and is replaced when a dialog item is chosen.
	 */
	BeanExchangeRate selectedRate = new BeanExchangeRate();

	@Background
	void loadExchangeRate(BeanExchangeRate rate) {
		showLoading();

		WalletApi walletApi = new WalletApi();
		// Fetches the wallet for the rate's typeNum. A null result leaves the hint and maxWithdraw
		// unchanged.
		BeanWallet beanWallet = walletApi.getWallet(AppConfig.currentUser._id, rate.typeNum);
		showWalletInfo(beanWallet, rate);

		hideLoading();
	}

	@UiThread
	void showWalletInfo(BeanWallet wallet, BeanExchangeRate rate) {
		// The currency label updates even when the wallet load failed, so the label can show the
		// new currency while the hint and maxWithdraw still hold the old limit.
		currencyTypeText.setText(rate.type);
		if (wallet != null) {
			// Withdrawable amount is total minus frozen, e.g. sumAsset 500 and frozenAsset 120
			// give a hint of symbol plus 380; maxWithdraw is updated to match.
			int maxAmount = wallet.sumAsset - wallet.frozenAsset;
			maxWithdraw = maxAmount;
			amountEdit.setHint(getString(R.string.most_withdraw_x, rate.symbol + maxAmount));
		}
	}
}
