package com.lanberio.home.activity.me;

import android.content.Intent;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.bean.BeanUser;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Lists the two ways to get verified, the identity document and the credit score, each with its
 * current state; a row opens the matching screen while there is still something to do.
 */
@EActivity(R.layout.activity_me_certification)
public class ActivityMeCertification extends BaseActivity {
    static final int REQ_CODE_ID_CARD = 0x201;
    static final int REQ_CODE_ZMXY = 0x202;

    @ViewById
    TextView idCardCertificateText, zhimaCreditText;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentLayout(layoutResID, 1);
    }

    @AfterViews
    void setupViews() {
        setTitleText(getString(R.string.idcard_passport));
        BeanUser user = AppConfig.currentUser;
        if (user == null) {
            return;
        }
        switch (user.certStatus) {
            case BeanUser.CERTIFICATE_STATUS_WAITING_VERY:
                idCardCertificateText.setText(R.string.being_reviewed);
                break;
            case BeanUser.CERTIFICATE_STATUS_VERY_THROUGH:
                idCardCertificateText.setText(R.string.verified);
                break;
            case BeanUser.CERTIFICATE_STATUS_VERY_UN_THROUGH:
                idCardCertificateText.setText(R.string.review_failed);
                break;
            default:
                idCardCertificateText.setText(R.string.no_verified);
                break;
        }
        // A score above zero means the credit authorisation went through.
        zhimaCreditText.setText(user.zmxy_score > 0 ? String.valueOf(user.zmxy_score) : getString(R.string.has_not_auth));
    }

    /** The credit score row. */
    void onFirstClick() {
        if (AppConfig.currentUser != null && AppConfig.currentUser.zmxy_score > 0) {
            ToastUtil.showToast(this, R.string.has_auth);
            return;
        }
        startActivityForResult(new Intent(this, ActivityZmxyCertification_.class), REQ_CODE_ZMXY);
    }

    /** The identity document row: only a missing or refused document can be sent (again). */
    void onSecondClick() {
        int status = AppConfig.currentUser == null ? BeanUser.CERTIFICATE_STATUS_UN_UPLOAD : AppConfig.currentUser.certStatus;
        if (status == BeanUser.CERTIFICATE_STATUS_WAITING_VERY) {
            ToastUtil.showToast(this, R.string.being_reviewed);
        } else if (status == BeanUser.CERTIFICATE_STATUS_VERY_THROUGH) {
            ToastUtil.showToast(this, R.string.reviewed_pass);
        } else {
            Intent intent = new Intent(this, ActivityMeCertificationCreate_.class);
            intent.putExtra("isForResult", true);
            startActivityForResult(intent, REQ_CODE_ID_CARD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == REQ_CODE_ID_CARD || requestCode == REQ_CODE_ZMXY)) {
            setResult(RESULT_OK);
            setupViews();
        }
    }
}
