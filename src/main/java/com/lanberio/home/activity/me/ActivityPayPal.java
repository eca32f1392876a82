package com.lanberio.home.activity.me;

import android.text.TextUtils;
import android.widget.EditText;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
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
 * Sets the online payment account (payout kind 3) withdrawals go to; the title bar's right button
 * saves it. The current payout account, when it is of that kind, fills the form first.
 */
@EActivity(R.layout.activity_pay_account)
public class ActivityPayPal extends BaseActivity {

    @Extra
    BeanAccount beanPayPal;

    @ViewById
    EditText accountNumEdit, accountNameEdit;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentLayout(layoutResID, 1);
    }

    @AfterViews
    void initViews() {
        setTitleText(getString(R.string.palpay_account));
        setRightButton(getString(R.string.save), -1, -1);
        setCallback(new PayPalTitleListener(this));
        if (beanPayPal != null && beanPayPal.bankType == 3) {
            accountNumEdit.setText(beanPayPal.cardNum);
            accountNameEdit.setText(beanPayPal.userName);
        }
    }

    void onRightButtonClick() {
        if (TextUtils.isEmpty(accountNumEdit.getText().toString().trim())
                || TextUtils.isEmpty(accountNameEdit.getText().toString().trim())) {
            ToastUtil.showToast(this, R.string.no_empty);
            return;
        }
        showProgressDialog();
        savePayPalInfo();
    }

    @Background
    void savePayPalInfo() {
        UserApi api = new UserApi();
        boolean ok = api.editPayPalInfo(accountNumEdit.getText().toString().trim(),
                accountNameEdit.getText().toString().trim());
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
}
