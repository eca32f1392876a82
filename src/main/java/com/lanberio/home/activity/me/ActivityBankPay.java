package com.lanberio.home.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.bean.BeanAccount;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Sets the bank card withdrawals go to (bank, its address and SWIFT code, card number and holder);
 * the title bar's right button saves it. The current payout account, when it is a bank card,
 * fills the form first.
 */
@EActivity(R.layout.activity_bank_pay)
public class ActivityBankPay extends BaseActivity implements BaseLayout.BaseLayoutCallback {

    @Extra
    BeanAccount beanBankCardInfo;

    @ViewById
    EditText bankNameEdit, bankAddressEdit, swiftCodeEdit, cardNumEdit, cardNameEdit;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentLayout(layoutResID, 1);
    }

    @AfterViews
    void initViews() {
        setTitleText(getString(R.string.bank_card_account));
        setRightButton(getString(R.string.save), -1, -1);
        setCallback(this);
        if (beanBankCardInfo != null && beanBankCardInfo.bankType == 1) {
            bankNameEdit.setText(beanBankCardInfo.bankName);
            bankAddressEdit.setText(beanBankCardInfo.bankAddress);
            swiftCodeEdit.setText(beanBankCardInfo.switfCode);
            cardNumEdit.setText(beanBankCardInfo.cardNum);
            cardNameEdit.setText(beanBankCardInfo.userName);
        }
    }

    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    @Background
    void saveBankCardInfo() {
        UserApi api = new UserApi();
        boolean ok = api.editBankCardInfo(text(bankNameEdit), text(bankAddressEdit), text(swiftCodeEdit),
                text(cardNumEdit), text(cardNameEdit));
        // The user's payout flags come with the user info, so it is read again after a change.
        if (ok) {
            api.refreshUserInfo();
        }
        onSaveResult(ok, api.getErrorMessage());
    }

    @UiThread
    void onSaveResult(boolean ok, String message) {
        dismissProgressDialog();
        if (ok) {
            ToastUtil.showToast(this, R.string.save_succ);
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showToast(this, message);
        }
    }

    @Override
    public void onClickRightTextButton(View v) {
        // The bank address is the only field that may stay empty.
        if (TextUtils.isEmpty(text(bankNameEdit)) || TextUtils.isEmpty(text(swiftCodeEdit))
                || TextUtils.isEmpty(text(cardNumEdit)) || TextUtils.isEmpty(text(cardNameEdit))) {
            ToastUtil.showToast(this, R.string.no_empty);
            return;
        }
        showProgressDialog();
        saveBankCardInfo();
    }

    @Override
    public boolean onBackClick(View v) {
        return false;
    }

    @Override
    public void onReTry(View v) {
    }

    @Override
    public void onClickRightImageButton(View v) {
    }
}
