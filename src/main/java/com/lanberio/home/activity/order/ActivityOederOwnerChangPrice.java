/*
 * Lets an order owner change the order's price within a range supplied by the server. setupViews
 * shows the current price breakdown from the order extra and starts fetchPriceRange on a
 * background thread. Its result returns through onPriceRangeLoaded, which stores minPrice,
 * maxPrice and incomeFlag and reveals the content. While the owner types, onPriceTextChanged
 * rescales the fees to the new price. validateInput checks the text against the range, and
 * submitNewPrice then sends it and reports the outcome to handler as message 20 or 10086.
 */
package com.lanberio.home.activity.order;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.api.OrderApi;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.bean.BeanOrder;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;

import java.util.concurrent.ExecutorService;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_owner_chang_price)
public class ActivityOederOwnerChangPrice extends BaseActivity {

    @ViewById
    EditText priceInput;
    @ViewById
    TextView originalPriceView, messageView;
    @ViewById
    RelativeLayout predictIncomeLayout;
    @ViewById
    TextView serviceChargeView, currencyView, serviceCommissionView, incomeAmountView, orderTotalView;
    @Extra
    int orderId, currency, totalPrice;
    @Extra
    BeanOrder order;
    ExecutorService executor;
    /**
     * minPrice, maxPrice and incomeFlag stay 0 until the range request succeeds; basePrice is the
     * rounded modified price and is the reference for rescaling fees.
     */
    int minPrice, maxPrice, basePrice, incomeFlag, newPrice;
    private String currencySymbol, inputText;
    Handler handler = new ChangePriceHandler(this);
    /**
     * When true, fees are recomputed on every keystroke; when false, the recalculation is deferred
     * through handler message 19.
     */
    private boolean instantCalc = true;

    @Override
    public void setContentView(int layoutResID) {
        super.showLayout(layoutResID, 4);
    }

    @AfterViews
    void setupViews() {
        setTitleText(getString(R.string.alert_price));
        showError(getString(R.string.dialog_pos),-1,-1);
        setCallback(dialogCallback);
        currencySymbol = CurrencyUtil.getCurrency(currency).symbol;
        currencyView.setText(currencySymbol);
        originalPriceView.setText(getString(R.string.orgin_price,currencySymbol+ totalPrice));
        try {
            // A modified price of 299.6 becomes basePrice 300; a value that rounds to 0 or less
            // makes the breakdown and fee scaling fall back to totalPrice.
            basePrice = (int) Math.round(order.modifiedPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            basePrice = 0;
        }

        showPrices(basePrice > 0 ? basePrice : totalPrice,
                order.allIncome,
                order.commissionFee,
                order.allTechFee);
        priceInput.setOnFocusChangeListener(focusListener);
        // The loading view stays up until onPriceRangeLoaded shows either the content or an error.
        showLoadingView();
        fetchPriceRange();
    }

    private View.OnFocusChangeListener focusListener = new HintFocusListener(this);

    final void showPrices(int originPrice, int income, int commission, int techFee) {
        incomeAmountView.setText(currencySymbol + income);
        orderTotalView.setText(currencySymbol + originPrice);
        serviceCommissionView.setText("-" + currencySymbol + commission);
        serviceChargeView.setText("-" + currencySymbol + techFee);

    }

    @Background
    void fetchPriceRange() {
        OrderApi api = new OrderApi(0);
        int[] result = api.getPriceRange(AppConfig.sessionYyoh, AppConfig.currentUser._id,
                orderId, currency);
        onPriceRangeLoaded(result, api);
    }

    @UiThread
    void onPriceRangeLoaded(int[] range, OrderApi api) {
        // A null range means the request failed; the API's error message is shown and all range
        // fields remain 0.
        if (range != null) {
            minPrice = range[0];
            maxPrice = range[1];
            incomeFlag = range[2];
            // Only 0 hides the predicted-income block; any other flag shows it, though
            // onPriceTextChanged recomputes fees only for 1.
            if (incomeFlag == 0) {
                predictIncomeLayout.setVisibility(View.GONE);
            } else {
                predictIncomeLayout.setVisibility(View.VISIBLE);
            }
            showContentView();
        } else {
            setErrorInfo(api.getErrorMessage());
        }
    }

    private BaseLayout.BaseLayoutCallback dialogCallback = new ChangePriceCallback(this);


    @AfterTextChange(R.id.et_price_chang)
    void onPriceTextChanged(Editable text) {
        // Until the range arrives incomeFlag is 0, so typing before then leaves the breakdown
        // untouched.
        if (incomeFlag == 1) {
            try {
                // Clearing the field restores the breakdown as it came with the order.
                if (text.length() == 0) {
                    showPrices(basePrice > 0 ? basePrice : totalPrice,
                            order.allIncome,
                            order.commissionFee,
                            order.allTechFee);
                } else {
                    // Text that is not a plain int, such as "12.5" or a value past
                    // Integer.MAX_VALUE, throws here and the display stays as it was.
                    int price = Integer.parseInt(text.toString());
                    if (instantCalc) {
                        // Fees scale with the price ratio: reference 200, commission 20, tech 10
                        // and input 300 give rate 1.5, commission 30, tech 15 and income 300 - 30
                        // - 15 = 255.
                        double rate = 1.0 * price / (basePrice > 0 ? basePrice : totalPrice);
                        int commission = (int) Math.round(order.commissionFee * rate);
                        int tech = (int) Math.round(order.allTechFee * rate);

                        showPrices(price, price - commission - tech, commission, tech);
                    } else {
                        // Removing any queued message 19 first means that, of keystrokes less than
                        // 150 ms apart, only the last one reaches the handler.
                        handler.removeMessages(19);
                        Message msg = new Message();
                        msg.what = 19;
                        msg.arg1 = price;
                        handler.sendMessageDelayed(msg, 150);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    void validateInput() {
        inputText = priceInput.getText().toString();
        // Empty input gets a prompt, and a decimal point is refused because the price must be a
        // whole number.
        if (!TextUtils.isEmpty(inputText)) {

            if (inputText.contains(".")) {
                ToastUtil.showToast(this, R.string.char_only);
            } else {
                // If either bound is still 0, for instance because the range request failed,
                // nothing happens and no message is shown.
                if (maxPrice != 0 && minPrice != 0) {
                    double rate = CurrencyUtil.getRate(currency);
                    BeanExchangeRate rateObj = new BeanExchangeRate();
                    rateObj.rate = rate;
                    // With min 100 and max 500, input 50 shows the lower-bound toast, 600 the
                    // upper-bound one, and 300 is submitted.
                    if(Double.valueOf(inputText)<minPrice){
                        ToastUtil.showToast(this, getString(R.string.no_less_then_x, minPrice));

                    }
                    else if(Double.valueOf(inputText)>maxPrice){
                        ToastUtil.showToast(this, getString(R.string.no_greate_then_x, maxPrice));

                    }else{
                        // Without a network nothing is submitted and no message is shown.
                        if (NetworkUtil.isNetworkAvailable()) {
                            newPrice = Integer.valueOf(inputText);
                            submitNewPrice(newPrice);
                        }
                    }

                }
            }
        } else {
            ToastUtil.showToast(this, R.string.please_input_price);
        }
    }



    @Override
    protected void onDestroy() {
        handler.removeMessages(10010);
        // hide soft-input if any is displayed
        View focusView = priceInput;
        // The keyboard is hidden through priceInput's window token.
        InputMethodManager inputManager
                = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        // Passing null removes every queued message and callback, so none is handled after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Background
    void submitNewPrice(int newPrice) {
        // The progress dialog is dismissed after either outcome; failure posts 10086 with the
        // API's error text in obj.
        showProgressDialog();
        OrderApi api = new OrderApi(0);
        boolean ret = api.setOrderPrice(AppConfig.sessionYyoh, AppConfig.currentUser._id, orderId,
                newPrice, currency);
        if (ret) {
            handler.sendEmptyMessage(20);
        } else {
            Message msg = new Message();
            msg.obj = api.getErrorMessage();
            msg.what = 10086;
            handler.sendMessage(msg);
        }
        dismissProgressDialog();

    }


    /**
     * Reuses the executor while it accepts work; once it is missing, shut down or terminated,
     * CurrencyUtil.startExecutor creates a new one with the task.
     */
    private void runPriceTask(int msg) {
        PriceRequestTask task = new PriceRequestTask(this, msg);
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = CurrencyUtil.startExecutor(task);
        } else {
            executor.execute(task);
        }
    }
}
