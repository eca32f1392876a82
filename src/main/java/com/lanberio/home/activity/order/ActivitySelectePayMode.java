package com.lanberio.home.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.api.OrderApi;
import com.lanberio.home.bean.BeanOrder;
import com.lanberio.home.util.NumberRounding;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets the guest pick how to pay an accepted order: two wallets, PayPal, bank card or a credit
 * card. Cards go on to ActivityVisaPay; every other mode asks the server for the order's pay
 * ticket and hands it to the wallet. No wallet SDK is present here, so a wallet answers that
 * nothing was paid and the result screen reads the (still unpaid) order from the server.
 */
@EActivity
public class ActivitySelectePayMode extends BaseActivity {

    static final int MODE_ALIPAY = 1, MODE_WECHAT = 2, MODE_PAYPAL = 3, MODE_BANK = 4, MODE_VISA = 6, MODE_MASTER = 7;
    /** The wallet status for "payment failed", the answer every wallet gives here. */
    static final String NOT_PAID = "resultStatus={4000};memo={};result={}";

    @Extra("mOrder")
    BeanOrder order;
    @Extra
    boolean isFinish;
    @Extra
    int userRole;
    @Extra("FragmentType")
    int fragmentType;

    boolean paying;
    Map<String, String> prepayResult;
    private String walletAnswer;
    private int payMode;
    private double payPrice = -1;
    private boolean showUnionPay;

    Handler resultHandler = new PayModeResultHandler(this);
    Handler prepayHandler = new PayModePrepayHandler(this);

    ProgressBar progress;
    TextView priceText;
    CheckedTextView firstOption, secondOption;
    CheckedTextView[] otherOptions;
    Button confirmButton, cancelButton;

    /**
     * There is no layout resource for this screen, so the rows are built here (with their own
     * progress bar, as the base layout is not used); the generated subclass binds their clicks
     * once the view is set.
     */
    View buildViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        progress = new ProgressBar(this);
        root.addView(progress);
        priceText = new TextView(this);
        root.addView(priceText);
        firstOption = addOption(root, getString(R.string.alipay_account), MODE_ALIPAY);
        secondOption = addOption(root, "WeChat", MODE_WECHAT);
        otherOptions = new CheckedTextView[] {
                addOption(root, getString(R.string.palpay_account), MODE_PAYPAL),
                addOption(root, "UnionPay", MODE_BANK),
                addOption(root, getString(R.string.visa_pay), MODE_VISA),
                addOption(root, getString(R.string.master_pay), MODE_MASTER)};
        confirmButton = new Button(this);
        confirmButton.setText(R.string.pay);
        root.addView(confirmButton);
        cancelButton = new Button(this);
        cancelButton.setText(R.string.dialog_neg);
        root.addView(cancelButton);
        return root;
    }

    private CheckedTextView addOption(LinearLayout root, String label, int mode) {
        CheckedTextView option = (CheckedTextView) LayoutInflater.from(this)
                .inflate(android.R.layout.simple_list_item_single_choice, root, false);
        option.setText(label);
        option.setTag(mode);
        root.addView(option);
        return option;
    }

    void setupViews() {
        setTitle(R.string.pay);
        confirmButton.setEnabled(false);
        // The bank row shows only once the server says the order can be paid that way.
        otherOptions[1].setVisibility(View.GONE);
        if (order == null) {
            finish();
            return;
        }
        progress.setVisibility(View.VISIBLE);
        loadPayInfo();
    }

    @Background
    void loadPayInfo() {
        OrderApi api = new OrderApi(1);
        double price = api.calculatePayPrice(order._id);
        // -1 means the request failed, for example because the order no longer waits for payment.
        if (price < 0) {
            onPayInfoFailed(api.getErrorMessage());
        } else {
            payPrice = price;
            showUnionPay = api.showUnionPay;
            onPayInfoLoaded();
        }
    }

    @UiThread
    void onPayInfoLoaded() {
        progress.setVisibility(View.GONE);
        String symbol = order.beanExchangeRate == null ? "" : order.beanExchangeRate.symbol;
        priceText.setText(getString(R.string.total_price) + symbol + NumberRounding.round(payPrice));
        otherOptions[1].setVisibility(showUnionPay ? View.VISIBLE : View.GONE);
        confirmButton.setEnabled(payMode != 0);
    }

    @UiThread
    void onPayInfoFailed(String message) {
        progress.setVisibility(View.GONE);
        ToastUtil.showMessage(this, message == null ? getString(R.string.load_failed) : message);
    }

    void onFirstPayOptionClick(View view) {
        selectMode(MODE_ALIPAY);
    }

    void onSecondPayOptionClick(View view) {
        selectMode(MODE_WECHAT);
    }

    void onPayViewClick(View view) {
        selectMode((Integer) view.getTag());
    }

    private void selectMode(int mode) {
        payMode = mode;
        firstOption.setChecked(mode == MODE_ALIPAY);
        secondOption.setChecked(mode == MODE_WECHAT);
        for (CheckedTextView option : otherOptions) {
            option.setChecked(option.getTag().equals(mode));
        }
        confirmButton.setEnabled(payPrice >= 0);
    }

    void onPayConfirmClick(View view) {
        if (TimeUtil.isFastClick(view) || paying || payMode == 0 || payPrice < 0) {
            return;
        }
        if (payMode == MODE_VISA || payMode == MODE_MASTER) {
            Intent intent = new Intent(this, ActivityVisaPay.class);
            intent.putExtra("order", order);
            intent.putExtra("type", payMode);
            intent.putExtra("userRole", userRole);
            intent.putExtra("isFinish", isFinish);
            intent.putExtra("FragmentType", fragmentType);
            startActivity(intent);
            finish();
            return;
        }
        paying = true;
        progress.setVisibility(View.VISIBLE);
        requestPayment();
    }

    void onPayCancelClick(View view) {
        finish();
    }

    /**
     * The server hands out a pay ticket only while the order waits for payment; the ticket goes to
     * the prepay handler, which starts the wallet.
     */
    @Background
    void requestPayment() {
        OrderApi api = new OrderApi(1);
        String ticket = api.fetchRealTn(order._id);
        if (ticket != null && ticket.length() > 0) {
            Map<String, String> prepay = new HashMap<String, String>();
            prepay.put("prepay_id", ticket);
            prepayHandler.obtainMessage(1, prepay).sendToTarget();
            onPaymentRequested(true, null);
        } else {
            onPaymentRequested(false, api.getErrorMessage());
        }
    }

    @UiThread
    void onPaymentRequested(boolean hasTicket, String message) {
        progress.setVisibility(View.GONE);
        if (!hasTicket) {
            paying = false;
            ToastUtil.showMessage(this, message == null ? getString(R.string.pay_error) : message);
        }
    }

    /**
     * Hands the ticket to the chosen wallet. No wallet SDK is present here, so the wallet answers
     * at once that nothing was paid.
     */
    void startPay() {
        walletAnswer = NOT_PAID;
    }

    /**
     * Passes the wallet's answer to the result handler, which opens the result screen; that screen
     * reads the order state from the server.
     */
    void startPolling() {
        resultHandler.obtainMessage(walletAnswer == null ? 0 : 1, walletAnswer).sendToTarget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resultHandler.removeCallbacksAndMessages(null);
        prepayHandler.removeCallbacksAndMessages(null);
    }
}
