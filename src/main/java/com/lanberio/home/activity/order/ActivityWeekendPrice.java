/*
 * Lets the user set a weekend price for a house, checks it against currency-based limits and saves
 * it through HouseApi. The AndroidAnnotations subclass ActivityWeekendPrice_ injects the views and
 * extras and calls setupViews once the views are bound. setupViews attaches a price watcher only
 * when techFeeRate is nonzero. The right text button runs checkAndSubmit, which filters the input
 * before savePrice runs in the background. On success the price is cached in preferences and the
 * screen finishes with RESULT_OK.
 */
package com.lanberio.home.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_week_price)
public class ActivityWeekendPrice extends BaseActivity implements BaseLayout.BaseLayoutCallback {

    @ViewById(R.id.et_price_week)
    EditText priceEdit;

    @ViewById(R.id.tv_currency_week)
    TextView currencyView;

    @ViewById(R.id.notice)
    TextView noticeView;

    @Extra
    int houseId, currency;
    @Extra
    double techFeeRate;

    private int price;
    String currencySymbol;
    @Extra
    String hasWeekendPrice;
    private String priceHint;

    /**
     * Every layout set on this activity goes through the base showLayout, including the one the
     * subclass sets in onCreate.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.showLayout(layoutResID, 3);
    }

    @AfterViews
    void setupViews() {
        // showPriceText puts priceHint in front of the price, so it is assigned before the watcher
        // can be attached below.
        priceHint = getString(R.string.use_order_price);
        attachActivity(this);
        setTitleText(getString(R.string.weekendprice1));
        showError(getString(R.string.save), -1, -1);
        // With a zero rate no watcher is added and the notice stays hidden.
        if (techFeeRate != 0) {
            priceEdit.addTextChangedListener(priceWatcher);
        } else {
            noticeView.setVisibility(View.GONE);
        }

        currencySymbol = CurrencyUtil.getCurrency(currency).symbol;
        currencyView.setText(currencySymbol);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher; removing one that was never added has no effect.
        priceEdit.removeTextChangedListener(priceWatcher);
    }

    @Override
    public boolean onBackClick(View view) {
        // Returning false leaves the back click unconsumed.
        return false;
    }

    @Override
    public void onReTry(View view) {

    }

    @Override
    public void onClickRightImageButton(View view) {
    }

    @Override
    public void onClickRightTextButton(View view) {
        checkAndSubmit();
    }

    void checkAndSubmit() {
        String priceStr = priceEdit.getText().toString();
        // Any '.' is rejected before the range checks, so Integer.valueOf below never sees a
        // decimal.
        if (priceStr.contains(".")) {
            ToastUtil.showToastRes(ActivityWeekendPrice.this, R.string.char_only);
            return;
        }
        if (!TextUtils.isEmpty(priceStr)) {
            BeanExchangeRate beanExchangeRate = new BeanExchangeRate();
            // The limits come from the currency's exchange rate and are cast to int. For example,
            // with min 50 and max 10000, "30" shows the minimum toast, "20000" the maximum toast,
            // and "200" is saved.
            beanExchangeRate.rate = CurrencyUtil.getRate(currency);
            int max = (int) CurrencyUtil.getMaxPrice(beanExchangeRate);
            int min = (int) CurrencyUtil.getMinPrice(beanExchangeRate);
            if (Double.valueOf(priceStr) < min) {
                ToastUtil.showMessage(ActivityWeekendPrice.this, getString(R.string.no_less_then_x, min));
            } else if (Double.valueOf(priceStr) > max) {
                ToastUtil.showMessage(ActivityWeekendPrice.this, getString(R.string.no_greate_then_x, max));
            } else {
                if (NetworkUtil.isNetworkAvailable() && !TextUtils.isEmpty(priceStr)) {
                    price = Integer.valueOf(priceStr);
                    savePrice(price);
                }
            }
        } else {
            ToastUtil.showToastRes(ActivityWeekendPrice.this, R.string.please_set_weekend_price);
        }
    }

    @Background
    void savePrice(int price) {
        // The subclass runs this on a background thread. hideLoading runs whether the save
        // succeeds or not, but only on success is the price stored as "lastprc" in the "Unsub"
        // preferences, RESULT_OK set and the screen finished.
        showLoading();
        boolean result = new HouseApi(0).setWeekendPriceWithNote(AppConfig.sessionYyoh, AppConfig.currentUser._id,
                houseId, hasWeekendPrice, price + "");
        if (result) {
            SharedPreferences sharedPreferences = getSharedPreferences("Unsub", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("lastprc", price + "");
            editor.commit();

            setResult(Activity.RESULT_OK);
            finish();
        }
        hideLoading();
    }

    void showPriceText(String priceStr) {
        // The hint uses the editPrice color and the price uses red_text. For example, a
        // 5-character hint followed by "120" gives spans 0-5 and 5-8.
        SpannableStringBuilder ssb = new SpannableStringBuilder(priceHint + priceStr);
        int x = priceHint.length();
        int y = priceStr.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.editPrice));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.red_text));
        ssb.setSpan(foregroundColorSpan, 0, x, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(foregroundColorSpan2, x, (x + y), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeView.setText(ssb);
        noticeView.setVisibility(View.VISIBLE);

    }

    /**
     * Attached only in setupViews, and only when techFeeRate is nonzero.
     */
    private TextWatcher priceWatcher = new PriceTextWatcher(this);

}
