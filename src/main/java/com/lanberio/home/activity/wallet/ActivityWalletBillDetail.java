/*
 * Shows the current user's income details for one month: a list built from the "incomeDetail"
 * array, and income and withdrawal totals read from the "sum" object. initView starts at the
 * current month. loadDetail fetches the data through WalletApi on a worker thread, and
 * onDetailLoaded then fills the adapter and totals on the UI thread or shows the error page. The
 * date picker dialog is built once and reused, and a retry reloads selectedDate.
 */
package com.lanberio.home.activity.wallet;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.wallet.adapter.WalletBillDetailAdapter;
import com.lanberio.home.api.WalletApi;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.util.CurrencyUtil;

import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_wallet_bill_detail)
public class ActivityWalletBillDetail extends BaseActivity implements BaseLayout.BaseLayoutCallback{

    @ViewById
    TextView yearText,monthText;
    @ViewById
    TextView incomeText,withdrawText;
    @ViewById
    TextView currencyText;
    @ViewById
    TextView currencyText2;
    @ViewById
    ListView detailList;

    /**
     * Created on the first date-picker click and kept for every later one.
     */
    Dialog dateDialog;
    WalletBillDetailAdapter adapter;
    /**
     * Set in initView to the 1st of the current month; its time then becomes the picker's starting
     * date.
     */
    Calendar calendar;
    Date selectedDate;

    @Override
    public void setContentView(int layoutResId) {
        super.showLayout(layoutResId,4);
    }

    @AfterViews
    void initView(){
        setTitleText(getString(R.string.detail));
        attachActivity(this);
        calendar = Calendar.getInstance();
        yearText.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        // Calendar.MONTH counts from zero, so March, stored as 2, is shown as 3.
        monthText.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
        adapter = new WalletBillDetailAdapter(this);
        detailList.setAdapter(adapter);
        // Moving to day 1 makes selectedDate the 1st of the current month, with the current time
        // of day kept.
        calendar.set(Calendar.DAY_OF_MONTH,1);
        selectedDate = calendar.getTime();
        // Both currency labels show the symbol of the currency the amounts are requested in.
        currencyText.setText(CurrencyUtil.getCurrency(CurrencyUtil.getCurrentCurrency()).symbol);
        currencyText2.setText(CurrencyUtil.getCurrency(CurrencyUtil.getCurrentCurrency()).symbol);
        showLoading();
        loadDetail(selectedDate);
    }

    @Background
    void loadDetail(Date date){
        WalletApi api = new WalletApi();
        JSONObject jsonObject =  api.getIncomeDetail(AppConfig.currentUser._id,date,CurrencyUtil.getCurrentCurrency());
        onDetailLoaded(jsonObject,api.getErrorMessage());
    }

    @UiThread
    void onDetailLoaded(JSONObject jsonObject,String errorMessage){
        if(jsonObject != null){
            showContent();
            adapter.setBills(jsonObject.optJSONArray("incomeDetail"));
            JSONObject sum = jsonObject.optJSONObject("sum");
            // optDouble returns NaN for a missing key, and the int cast turns NaN into 0.
            // Otherwise the cast drops the fraction, so 12.9 becomes 12 before formatting.
            incomeText.setText(CurrencyUtil.formatAmount((int)sum.optDouble("incomeSum")));
            withdrawText.setText(CurrencyUtil.formatAmount((int)sum.optDouble("withdrawSum")));
        }else {
            // A null result counts as failure, and its message replaces the page content.
            setErrorInfo(errorMessage);
        }
    }

    // Empties the list and reloads as a page, so the previous month's rows are not shown meanwhile.
    void clearDetail(){
        adapter.setBills(null);
        showLoading();
    }

    @Click
    void showDatePicker(){
        if(dateDialog == null){
            // The dialog's starting date is calendar's time at the first click; later clicks
            // reopen the same dialog unchanged.
            dateDialog = DialogUtil.createDatePickerDialog(this,calendar.getTime(),new DatePickListener(this));
        }
        dateDialog.show();
    }

    @Override
    public boolean onBackClick(View view) {
        return false;
    }

    @Override
    public void onClickRightImageButton(View view) {

    }

    @Override
    public void onClickRightTextButton(View view) {

    }

    @Override
    public void onReTry(View view) {
        // Shows the full-page loading state again and repeats the request for selectedDate.
        showLoading();
        loadDetail(selectedDate);
    }


}
