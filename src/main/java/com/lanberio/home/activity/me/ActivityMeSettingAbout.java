/*
 * About screen. It shows the app name joined to the version name and passes the two listed phone
 * numbers, dashes removed, to NetworkUtil.handlePhoneNumber. It checks for updates off the UI
 * thread, then shows either an update dialog or a latest-version toast.
 */
package com.lanberio.home.activity.me;

import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.api.UpdateApi;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_me_setting_about)
public class ActivityMeSettingAbout extends BaseActivity {

    @ViewById
    TextView hotLineText, versionText, overseasTelText;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentLayout(layoutResID, 1);
    }

    @AfterViews
    void setupViews() {
        setTitleText(getString(R.string.about));
        // No separator is added: an app name of App and a version of 2.1 show as App2.1.
        String version = getString(R.string.app_name) + NetworkUtil.getVersionName();
        versionText.setText(version);
    }

    @Click
    void copyHotLine() {
        // Example: 400-123-4567 becomes 4001234567 before being passed on.
        NetworkUtil.handlePhoneNumber(ActivityMeSettingAbout.this, hotLineText.getText().toString().replace("-", ""), false);
    }

    @Click
    void copyOverseasTel() {
        NetworkUtil.handlePhoneNumber(ActivityMeSettingAbout.this, overseasTelText.getText().toString().replace("-", ""), false);
    }

    @Click
    void checkUpdate() {
        checkVersion();
    }

    @Background
    void checkVersion() {
        showLoading();
        UpdateApi updateApi = new UpdateApi();
        // The same UpdateApi goes to onVersionChecked, so the update dialog comes from the
        // instance that did the check.
        onVersionChecked(updateApi.checkNeedUpdate(), updateApi);
        hideLoading();
    }

    @UiThread
    void onVersionChecked(boolean needUpdate, UpdateApi updateApi) {
        if (needUpdate) {
            updateApi.showUpdateDialog(this, null);
        } else {
            ToastUtil.showToast(this, R.string.latest_version);
        }
    }

}
