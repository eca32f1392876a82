/*
 * Shows the current user's wallet balance and frozen amount, and allows withdrawal based on them.
 * initView disables the withdraw button and loads the wallet through WalletApi on a worker thread.
 * onWalletLoaded then fills in the text and enables the button only when the balance is larger
 * than the frozen amount. The withdraw click opens ActivityWalletWithdraw_ for a result, passing
 * the spendable amount, and coming back from it reloads the wallet. Other clicks open the
 * collection-mode, bill list and bill detail screens, each skipped when TimeUtil.isFastClick
 * returns true.
 */
package com.lanberio.home.activity.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.me.ActivityCollectionMode_;
import com.lanberio.home.api.WalletApi;
import com.lanberio.home.bean.BeanWallet;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_wallet_main)
public class ActivityWalletMain extends BaseActivity implements BaseLayout.BaseLayoutCallback{

    @ViewById
    TextView sumText,frozenText;
    @ViewById
    TextView withdrawButton;

    /**
     * Written by the background load and read by onWithdrawClick to compute the limit; it holds
     * the latest load's result, which is null when that load failed.
     */
    BeanWallet wallet;

    @Override
    public void setContentView(int layoutResId) {
        super.showLayout(layoutResId,4);
    }

    @AfterViews
    public void initView(){
        setTitleText(getString(R.string.wallet));
        showError(getString(R.string.detail),-1,-1);
        attachActivity(this);
        // Starts in the disabled gray style, so withdrawal cannot be opened before the amounts are
        // known.
        withdrawButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_round_stroke_black_solid_gray));
        withdrawButton.setTextColor(getResources().getColor(R.color.hui_text));
        withdrawButton.setEnabled(false);
        showLoading();
        requestWallet();
    }

    @Background
    void requestWallet(){
        WalletApi api = new WalletApi();
        // Stored in the field as well as passed on, so later clicks work from the same wallet.
        wallet = api.getWallet(AppConfig.currentUser._id, CurrencyUtil.getCurrentCurrency());
        onWalletLoaded(wallet,api.getErrorMessage());
    }

    @UiThread
    void onWalletLoaded(BeanWallet wallet,String errorMessage){
        if(wallet != null){
            showContent();
            // Amounts are shown as the current currency's symbol followed by the formatted value.
            sumText.setText(CurrencyUtil.getCurrency(CurrencyUtil.getCurrentCurrency()).symbol + CurrencyUtil.formatAmount(wallet.sumAsset));
            frozenText.setText(getString(R.string.on_hold) + CurrencyUtil.getCurrency(CurrencyUtil.getCurrentCurrency()).symbol + CurrencyUtil.formatAmount(wallet.frozenAsset));
            // Example: a sum of 100 with 100 frozen leaves nothing to withdraw, so the button
            // stays disabled; a sum of 150 with 100 frozen enables it.
            if(wallet.sumAsset <= wallet.frozenAsset){
                withdrawButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_round_stroke_black_solid_gray));
                withdrawButton.setTextColor(getResources().getColor(R.color.hui_text));
                withdrawButton.setEnabled(false);
            }else {
                withdrawButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_round_solid_green));
                withdrawButton.setTextColor(getResources().getColor(R.color.white));
                withdrawButton.setEnabled(true);
            }
        }else {
            setErrorInfo(errorMessage);
        }

    }

    @Click
    void onCollectionAccountClick(View v){
        if(!TimeUtil.isFastClick(v)){
            Intent intent = new Intent(this,ActivityCollectionMode_.class);
            startActivity(intent);
        }
    }

    @Click
    void onWithdrawClick(View v){
        if(!TimeUtil.isFastClick(v)){
            // With collection mode 0, the please_set_revance_account toast is shown and withdrawal
            // is not opened.
            if(AppConfig.currentUser.getCollectionMode() == 0){
                ToastUtil.showToast(this,R.string.please_set_revance_account);
            }else {
                Intent intent = new Intent(this,ActivityWalletWithdraw_.class);
                // The limit passed on is the balance minus the frozen amount, for example 150 -
                // 100 = 50.
                intent.putExtra("max_withdraw",wallet.sumAsset-wallet.frozenAsset);
                // Request code 1 links this launch to the reload in onActivityResult.
                startActivityForResult(intent,1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code for request 1, a cancel included, reloads the wallet behind a loading
        // dialog so the amounts and the button state are refreshed.
        if(requestCode==1){
            showLoadingDialog();
            requestWallet();
        }
    }

    @Click
    void onBillClick(View v){
        if(!TimeUtil.isFastClick(v)){
            Intent intent = new Intent(this,ActivityWalletBill_.class);
            startActivity(intent);
        }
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
        if(!TimeUtil.isFastClick(view)){
            // The title bar's right text button opens the monthly detail screen.
            Intent intent = new Intent(this,ActivityWalletBillDetail_.class);
            startActivity(intent);
        }
    }

    @Override
    public void onReTry(View view) {
        // Shows the full-page loading state and repeats the wallet request.
        showLoading();
        requestWallet();
    }
}
