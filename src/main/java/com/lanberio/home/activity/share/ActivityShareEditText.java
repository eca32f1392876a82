/*
 * Text entry screen whose launch extras set the title, title-bar action text, line counts,
 * character cap, prefilled text and reminder. On save the trimmed text is returned under
 * "strOutput", except that credentialType "1" first sends it to an ID number check that runs in
 * the background. Empty input and text equal to originalText are refused with a toast.
 */
package com.lanberio.home.activity.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.common.limitededittext.LimitedEditText;
import com.lanberio.home.util.CommonUtils;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 编辑框
 */
@EActivity(R.layout.activity_share_edit_text)
public class ActivityShareEditText extends BaseActivity implements BaseLayout.BaseLayoutCallback {
    /**
     * Result key from which callers read the entered text.
     */
    public final static String EDIT_TEXT_INPUT_STR = "strOutput";

    /**
     * 网络请求参数需使用
     */
    @Extra
    String credentialType = "-1";
    Intent intent;

    @ViewById
    LimitedEditText contentEdit;

    @ViewById
    TextView wordCountView;

    @ViewById
    TextView reminderView;

    /**
     * Title from the "textTitle" extra; it also names the field in the empty-input toast.
     */
    String textTitle;

    /**
     * Filled by the subclass from the "reminder" extra; when that extra is absent this stays null,
     * and the unchanged-text check at save never matches.
     */
    @Extra
    String originalText;

    /**
     * Every value goes in as a plain extra; a charMax of 0 later turns off the character cap and
     * hides the word counter.
     */
    public static void startEditText(Activity activity, int requestCode, String preValue, String textTitle, String textOp, int lineDefault,
                                     int lineMax, int charMax) {
        Intent intent = new Intent(activity, ActivityShareEditText_.class);
        intent.putExtra("textTitle", textTitle);
        intent.putExtra("textOp", textOp);
        intent.putExtra("lineDefault", lineDefault);
        intent.putExtra("lineMax", lineMax);
        intent.putExtra("charMax", charMax);
        intent.putExtra("preValue", preValue);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startEditText plus a "reminder" extra, which fills reminderView and also
     * originalText.
     */
    public static void startEditTextWithReminder(Activity activity, int requestCode, String preValue, String textTitle, String textOp, int
            lineDefault,
                                                 int lineMax, int charMax, String reminder) {
        Intent intent = new Intent(activity, ActivityShareEditText_.class);
        intent.putExtra("textTitle", textTitle);
        intent.putExtra("textOp", textOp);
        intent.putExtra("lineDefault", lineDefault);
        intent.putExtra("lineMax", lineMax);
        intent.putExtra("charMax", charMax);
        intent.putExtra("preValue", preValue);
        intent.putExtra("reminder", reminder);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.showLayout(layoutResId, 1);
    }

    @AfterViews
    void setupViews() {
        this.intent = getIntent();
        this.textTitle = intent.getStringExtra("textTitle");
        this.setTitleText(this.textTitle);
        this.showError(intent.getStringExtra("textOp"), -1, -1);
        attachActivity(this);
        this.contentEdit.setMinLines(intent.getIntExtra("lineDefault", 5));
        this.contentEdit.setMaxLines(intent.getIntExtra("lineMax", 20));
        // setMaxEms caps the field's width in ems; the character cap itself is setLimitCount
        // below.
        if (intent.getIntExtra("charMax", 150) != 0) {
            this.contentEdit.setMaxEms(intent.getIntExtra("charMax", 150));
        }
        this.contentEdit.setText(intent.getStringExtra("preValue"));
        this.contentEdit.setLimitEnabled(true);
        this.reminderView.setText(intent.getStringExtra("reminder"));

        int charMax = intent.getIntExtra("charMax", 150);
        if (charMax == 0) {
            this.wordCountView.setVisibility(View.GONE);
        } else {
            this.contentEdit.setLimitCount(charMax);
        }
        this.contentEdit.requestFocus();
    }

    /**
     * 调用身份证接口验证
     */
    @Background
    public void verifyCredential(String idNumber) {
        if (credentialType.equals("1")) {
            UserApi api = new UserApi();
            if (api.checkIdNumber(credentialType, idNumber)) {
                onVerifyResult(true, api.idCheckCode, api.idCheckReason);
            }
        }

    }

    @UiThread
    public void onVerifyResult(boolean result, int resultCode, String verfyReason) {
        // Reads the field when the result arrives, so any edits made during the check are what get
        // returned.
        String strOutput = ActivityShareEditText.this.contentEdit.getEditableText().toString().trim();
        if (result) {
            //这几个错误码只提示原因，不返回结果
            if (resultCode == 10008 || resultCode == 10006 || resultCode == 10007) {
                Toast.makeText(this, verfyReason, Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent();
                intent.putExtra(EDIT_TEXT_INPUT_STR, strOutput);
                this.setResult(Activity.RESULT_OK, intent);
                this.finish();
            }
        }
    }

    @Override
    public boolean onBackClick(View targetView) {
        return false;
    }

    @Override
    public void onReTry(View targetView) {

    }

    @Override
    public void onClickRightImageButton(View targetView) {

    }

    /**
     * With originalText "Home", entering " Home " is trimmed to "Home" and refused as unchanged.
     * Whitespace-only input trims to empty and gets the empty-field toast, which includes the
     * title when textTitle is set.
     */
    @Override
    public void onClickRightTextButton(View targetView) {
        String strOutput = this.contentEdit.getEditableText().toString().trim();
        if (strOutput.equals(this.originalText)) {
            ToastUtil.showToast(this, getString(R.string.not_old_house_title));
        } else if (!CommonUtils.StringUtil.isEmpty(strOutput)) {
            //证件类型为1时，保存前调用身份证接口验证
            if (!this.credentialType.equals("1")) {
                Intent intent = new Intent();
                intent.putExtra(EDIT_TEXT_INPUT_STR, strOutput);
                this.setResult(Activity.RESULT_OK, intent);
                this.finish();
            } else {
                verifyCredential(strOutput);
            }
        } else if (!CommonUtils.StringUtil.isEmpty(this.textTitle)) {
            ToastUtil.showToast(this, this.getString(R.string.x_no_empty, this.textTitle));
        } else {
            ToastUtil.showToast(this, R.string.no_empty);
        }
    }

}
