/*
 * Lets a host turn a house's weekend price on or off and shows the price that is currently set.
 * The initial switch state and price come from extras. Turning the switch on opens
 * ActivityWeekendPrice_ with request 200; a successful result shows the row with the price read
 * back from shared preferences. Turning it off hides the row and asks the server to clear the
 * status in the background. The enabled flag lets code change the switch without the listener
 * reacting.
 */
package com.lanberio.home.activity.order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.common.switchbutton.SwitchButton;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_settings)
public class ActivityOrderSettings extends BaseActivity {
    @ViewById(R.id.ln_ordersetting_week)
    LinearLayout weekendPriceLayout;
    @ViewById(R.id.tv_last_pric_view)
    TextView lastPriceView;
    @ViewById(R.id.tv_order_settings_set)
    TextView weekendPriceLabel;

    /**
     * Zero, the default when the extra is absent, starts the switch off; any other value starts it
     * on.
     */
    @Extra("intweekpricehas")
    int weekendPriceFlag = 0;
    @Extra("techFeeRate")
    double techFeeRate;
    @Extra("hourseId")
    int houseId;
    @Extra("currency")
    int currency;
    @Extra("intweekprice")
    int weekendPrice;

    String lastPrice;
    /**
     * Set to "1" only when the screen opens with the weekend price on; otherwise it stays null,
     * and the row click passes that value as the hasWeekendPrice extra.
     */
    String hasWeekendPrice;
    /**
     * While false the switch listener ignores changes, so a setChecked call from code does not
     * reopen the editor.
     */
    boolean enabled = true;

    /**
     * Hands the layout to BaseActivity.setContentLayout with a second argument of 3 instead of
     * installing it directly.
     */
    @Override
    public void setContentView(int resID) {
        super.setContentLayout(resID, 3);
    }

    @AfterViews
    void setupViews() {
        setTitleText(getString(R.string.calander_setting));
        weekendPriceLabel.setText(R.string.weekendprice);
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.mSlideSwitch);
        // For a nonzero flag the row shows the currency symbol followed by weekendPrice; with a
        // symbol of "$" and a price of 120 the text reads "$120".
        if (weekendPriceFlag == 0) {
            switchButton.setChecked(false);
        } else {
            switchButton.setChecked(true);
            hasWeekendPrice = "1";
            CurrencyUtil util = CurrencyUtil.fromCode(currency);
            lastPriceView.setText(util.symbol + weekendPrice);
            weekendPriceLayout.setVisibility(View.VISIBLE);
        }

        // Attached after the initial setChecked, so restoring the start state neither opens the
        // editor nor clears the price on the server.
        switchButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!enabled) return;
                if (isChecked) {
                    Intent intent = new Intent(ActivityOrderSettings.this, ActivityWeekendPrice_.class);
                    intent.putExtra("currency", currency);
                    intent.putExtra("hourseId", houseId);
                    intent.putExtra("hasWeekendPrice", "1");
                    intent.putExtra("techFeeRate", techFeeRate);
                    startActivityForResult(intent, 200);
                } else {
                    disableWeekendPrice();
                    weekendPriceLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Uses the same request code 200 as the switch, so onActivityResult treats both paths alike.
     */
    @Click(R.id.ln_ordersetting_week)
    void openWeekendPriceSettings() {
        Intent intent = new Intent(this, ActivityWeekendPrice_.class);
        intent.putExtra("currency", currency);
        intent.putExtra("hourseId", houseId);
        intent.putExtra("hasWeekendPrice", hasWeekendPrice);
        intent.putExtra("techFeeRate", techFeeRate);
        startActivityForResult(intent, 200);
    }

    /**
     * Runs off the main thread. If the update fails, the switch and row show the weekend price
     * again.
     */
    @Background
    void disableWeekendPrice() {
        showLoading();
        HouseApi houseApi = new HouseApi(0);
        // Sends status "0" for the current user's house; the boolean result chooses between the
        // success log and the failure path.
        if (houseApi.setWeekendPriceStatus(AppConfig.sessionYyoh, AppConfig.currentUser._id, houseId, "0")) {
            LogHelper.log("tagg", "请求关闭周末价格成功");
        }else{
            LogHelper.log("tagg", "请求关闭周末价格失败");
            onDisableFailed(houseApi.getErrorMessage());
        }
        // Runs on both paths, after any failure has already been queued to the UI thread.
        hideLoading();
    }

    /** The server still holds the weekend price; the switch turns back on without opening the editor. */
    @UiThread
    void onDisableFailed(String errorMessage) {
        ToastUtil.showMessage(this, errorMessage);
        // Cleared around setChecked so the listener's checked branch does not open the editor
        // again.
        enabled = false;
        ((SwitchButton) findViewById(R.id.mSlideSwitch)).setChecked(true);
        enabled = true;
        weekendPriceLayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 200 updates the row; cancelled or other results leave it
        // as it was.
        if (resultCode == RESULT_OK && requestCode == 200) {
            SharedPreferences preferences = getSharedPreferences("Unsub", MODE_PRIVATE);
            // The price shown comes from the "lastprc" entry of the "Unsub" preferences, not from
            // the returned Intent; if that key is missing, only the symbol appears.
            lastPrice = preferences.getString("lastprc", "");

            weekendPriceLayout.setVisibility(View.VISIBLE);
            CurrencyUtil util = CurrencyUtil.fromCode(currency);
            lastPriceView.setText(util.symbol + lastPrice);
        }
    }
}
