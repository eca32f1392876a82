package com.lanberio.home.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.bean.BeanAccount;
import com.lanberio.home.common.DialogUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The payout account withdrawals go to: shows the current one (bank card, mobile wallet or online
 * payment account) and opens the matching form to change it or to set another kind.
 */
@EActivity(R.layout.activity_collection_mode)
public class ActivityCollectionMode extends BaseActivity {
    /** Request code of the three account forms. */
    static final int REQ_CODE_EDIT_ACCOUNT = 18;

    @ViewById
    TextView collectionModeText, collectionAccountText;

    /** The current account as the server reported it; bankType 0 when none is set. */
    BeanAccount bean;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentLayout(layoutResID, 4);
    }

    @AfterViews
    void initViews() {
        setTitleText(getString(R.string.collection_mode));
        setCallback(new CollectionModeErrorListener(this));
        showProgress();
        loadData();
    }

    @Background
    void loadData() {
        UserApi api = new UserApi();
        onDataLoaded(api.getBankAccount(0), api);
    }

    @UiThread
    void onDataLoaded(BeanAccount account, UserApi api) {
        if (account == null) {
            setErrorInfo(api.getErrorMessage());
            return;
        }
        bean = account;
        showContent();
        switch (account.bankType) {
            case 1:
                collectionModeText.setText(account.bankName);
                collectionAccountText.setText(account.cardNum);
                break;
            case 2:
                collectionModeText.setText(R.string.alipay_account);
                collectionAccountText.setText(account.cardNum);
                break;
            case 3:
                collectionModeText.setText(R.string.palpay_account);
                collectionAccountText.setText(account.cardNum);
                break;
            default:
                collectionModeText.setText(R.string.no_set);
                collectionAccountText.setText(R.string.no_set);
                break;
        }
    }

    /** The current account row: edits that account, or asks for a kind when none is set. */
    void onLoadClick() {
        if (bean == null || bean.bankType < 1 || bean.bankType > 3) {
            onNextClick();
        } else {
            // The same forms and extras as the kind picker (CollectionModeDialogListener).
            Class<?>[] forms = {ActivityBankPay_.class, ActivityAliPay_.class, ActivityPayPal_.class};
            String[] keys = {"beanBankCardInfo", "beanAliPay", "beanPayPal"};
            Intent intent = new Intent(this, forms[bean.bankType - 1]);
            intent.putExtra(keys[bean.bankType - 1], bean);
            startActivityForResult(intent, REQ_CODE_EDIT_ACCOUNT);
        }
    }

    /** Lets the user pick the kind of account to set: bank card, mobile wallet or online payment. */
    void onNextClick() {
        String[] kinds = {getString(R.string.bank_card_account), getString(R.string.alipay_account),
                getString(R.string.palpay_account)};
        Dialog dialog = DialogUtil.createListDialog(this, kinds, new CollectionModeDialogListener(this));
        if (dialog != null) {
            dialog.show();
        }
    }

    void onConfirmClick() {
        setResult(RESULT_OK);
        finish();
    }

    void onBackClick() {
        finish();
    }

    void onRetryClick() {
        showProgress();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved account replaces the current one, so it is read again.
        if (requestCode == REQ_CODE_EDIT_ACCOUNT && resultCode == RESULT_OK) {
            onRetryClick();
        }
    }
}
