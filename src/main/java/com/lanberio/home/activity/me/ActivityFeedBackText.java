package com.lanberio.home.activity.me;

import android.text.TextUtils;
import android.widget.EditText;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Feedback form: a message and an optional way to reach the user, sent with the title bar's
 * right button.
 */
@EActivity(R.layout.activity_feedback_text)
public class ActivityFeedBackText extends BaseActivity {

    @ViewById
    EditText feedbackContentEdit, feedbackContactEdit;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentLayout(layoutResID, 1);
    }

    @AfterViews
    void initViews() {
        setTitleText(getString(R.string.feedback));
        setRightButton(getString(R.string.submit), -1, -1);
        setCallback(new FeedBackErrorListener(this));
    }

    void submitFeedback() {
        String content = feedbackContentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, R.string.please_input_msg);
        } else if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.no_network);
        } else {
            showProgressDialog();
            sendFeedback(feedbackContactEdit.getText().toString().trim(), content);
        }
    }

    @Background
    void sendFeedback(String contact, String content) {
        UserApi api = new UserApi();
        boolean ok = api.addFeedback(contact, content);
        onFeedbackResult(ok, api.getErrorMessage());
    }

    @UiThread
    void onFeedbackResult(boolean ok, String message) {
        dismissProgressDialog();
        if (ok) {
            ToastUtil.showToast(this, R.string.feedback_sent);
            finish();
        } else {
            ToastUtil.showToast(this, message);
        }
    }
}
