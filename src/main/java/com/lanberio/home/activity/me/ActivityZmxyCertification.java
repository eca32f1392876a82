package com.lanberio.home.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.moblie.zmxy.antgroup.creditsdk.app.i;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.me.zmxy.ZhimaPresenter;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Credit score authorisation: the server signs the name and identity number, the credit SDK asks
 * the user to authorise, and its answer goes back to the server, which returns the score and
 * updates the user.
 */
@EActivity(R.layout.activity_zmxy_certification)
public class ActivityZmxyCertification extends BaseActivity implements i {

    @ViewById
    EditText zmxyNameEdit, zmxyCardNumEdit;

    private ZhimaPresenter presenter;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentLayout(layoutResID, 1);
    }

    @AfterViews
    void initViews() {
        setTitleText(getString(R.string.zmxy));
        presenter = new ZhimaPresenter(this, this);
    }

    void onCertificationClick() {
        if (TextUtils.isEmpty(zmxyNameEdit.getText().toString().trim())) {
            ToastUtil.showToast(this, R.string.please_type_in_name);
        } else if (TextUtils.isEmpty(zmxyCardNumEdit.getText().toString().trim())) {
            ToastUtil.showToast(this, R.string.please_type_in_num);
        } else {
            showProgressDialog();
            requestAuthParams();
        }
    }

    /** Asks the server to sign the authorisation request for the typed name and number. */
    @Background
    void requestAuthParams() {
        UserApi api = new UserApi();
        String[] signAndParams = new String[2];
        boolean ok = api.getZmxyAuthParams(zmxyNameEdit.getText().toString().trim(),
                zmxyCardNumEdit.getText().toString().trim(), signAndParams);
        onAuthParams(ok, signAndParams, api.getErrorMessage());
    }

    @UiThread
    void onAuthParams(boolean ok, String[] signAndParams, String message) {
        dismissProgressDialog();
        if (ok) {
            presenter.onAuthResult(signAndParams[0], signAndParams[1]);
        } else {
            ToastUtil.showToast(this, message);
        }
    }

    /** Sends the SDK's signed answer to the server, which reads the score from it. */
    @Background
    void submitCreditResult(String params, String sign) {
        UserApi api = new UserApi();
        String[] score = new String[1];
        boolean ok = api.getZmScore(params, sign, score);
        if (ok) {
            api.refreshUserInfo();
        }
        onCreditScore(ok, api.getErrorMessage(), score);
    }

    @UiThread
    void onCreditScore(boolean ok, String message, String[] score) {
        dismissProgressDialog();
        if (ok) {
            ToastUtil.showToast(this, getString(R.string.zmxy) + " " + score[0]);
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showToast(this, message);
        }
    }

    @Override
    public void onComplete(Bundle result) {
        presenter.onAuthCancel();
        showProgressDialog();
        submitCreditResult(result.getString("params"), result.getString("sign"));
    }

    @Override
    public void onError(Bundle result) {
        presenter.onAuthCancel();
        ToastUtil.showToast(this, R.string.auth_login_err);
    }

    @Override
    public void onCancel() {
        presenter.onAuthCancel();
        ToastUtil.showToast(this, R.string.auth_login_cancel);
    }
}
