/*
 * Upload result screen that sets its title and closes itself when the close control is tapped; the
 * layout goes through setContentLayout with mode value 1.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_me_upload_certificate_success)
public class ActivityMeUploadCertificateSuccess extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentLayout(layoutResID, 1);
    }

    @Click
    void close() {
        this.finish();
    }

    @AfterViews
    void setupViews() {
        setTitleText(getString(R.string.upload_result));
    }
}
