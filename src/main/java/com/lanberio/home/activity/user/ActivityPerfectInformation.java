/*
 * Lets a newly logged-in user finish a profile by choosing a head image and a nickname. Tapping
 * the avatar opens a list dialog backed by a photo listener from DialogListenerFactory. Returned
 * images go through ImageCropper, and the cropped result is uploaded by AvatarUploadTask, whose
 * outcome onHeadUploaded records. Confirm checks both inputs and queues PerfectInfoSaveRunnable
 * with the nickname. Leaving the screen with skipCleanup still false clears AppConfig.currentUser
 * and cancels this activity's CurrencyUtil work.
 */
package com.lanberio.home.activity.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.bean.BeanUser;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.common.ViewCircularImage;
import com.lanberio.home.common.crop.ImageCropper;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DialogListenerFactory;
import com.lanberio.home.util.EditTextUtil;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;

/**
 * Description:新用户登陆时，完善用户信息界面
 */

public class ActivityPerfectInformation extends BaseActivity implements TextWatcher, View.OnClickListener {
    private EditText nicknameEdit;
    private ViewCircularImage headImage;
    private Button confirmButton;
    /**
     * Set only by a successful upload in onHeadUploaded. Confirm refuses to go on while it is
     * false.
     */
    private boolean headSelected = false;
    private DialogInterface.OnClickListener photoDialogListener;
    /**
     * While this stays false, onDestroy sets AppConfig.currentUser to null and cancels
     * CurrencyUtil work for this activity.
     */
    boolean skipCleanup = false;
    private boolean headUploaded = false;
    Handler handler = new LoginResultHandler(this);
    String userId;
    boolean toHome;
    Class<?> jumpClass;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflateLayout(R.layout.activity_perfect_information, 2);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        toHome = intent.getBooleanExtra("tohome", true);
        jumpClass = (Class<?>) intent.getSerializableExtra("jumpClass");

        headImage = (ViewCircularImage) findViewById(R.id.iv_head_icon);
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        nicknameEdit.addTextChangedListener(this);
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        confirmButton.setOnClickListener(this);

        headImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_icon:
                // The listener is built once and reused for later taps.
                if (photoDialogListener == null) {
                    photoDialogListener = DialogListenerFactory.createPhotoDialogListener(this, 0, 0, false, false);
                }
                Dialog dialog = DialogUtil.createListDialog(this, R.array.select_pic, photoDialogListener);
                dialog.setTitle(getString(R.string.select_portait));
                dialog.show();
                break;
            case R.id.bt_confirm:
                // The nickname is taken as typed, without trimming.
                String nickname = nicknameEdit.getText().toString().toString();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showToast(this, getString(R.string.register_nickname_not_null));
                } else if (!headSelected) {
                    ToastUtil.showToast(this, getString(R.string.plase_select_head));
                } else {
                    if (NetworkUtil.isNetworkAvailable()) {
                        showLoading();
                        updateNickname(nickname);
                    } else {
                        ToastUtil.showToast(this, getString(R.string.no_network));
                    }
                }
                break;
        }
    }

    private void updateNickname(String nickName) {
        CurrencyUtil.execute(new PerfectInfoSaveRunnable(this, nickName));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!skipCleanup) {
            AppConfig.currentUser = null;
            CurrencyUtil.cancelAll(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch needs RESULT_OK, so a cancelled result does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 9162 supplies the image Uri in data, 8908 crops the Uri returned by
                // ImageCropper.getCaptureUri(), and 6709 carries the crop result.
                case 9162:
                    startCrop(data.getData());
                    break;
                case 8908:
                    startCrop(ImageCropper.getCaptureUri());
                    break;
                case 6709:
                    handleCropResult(resultCode, data);
                    break;
            }
        }

    }

    private void startCrop(Uri data) {
        Uri uri = ImageCropper.getOutputUri();
        ImageCropper imageCropper = new ImageCropper(data);
        // The cropped image is written to the Uri from ImageCropper.getOutputUri(), and
        // start(this) launches the crop from this activity.
        imageCropper.setOutput(uri).configure().start(this);
    }

    private void handleCropResult(int resultCode, Intent res) {
        if (resultCode == RESULT_OK) {
            uploadHead(res);
        } else if (resultCode == 404) {
            Throwable crop = ImageCropper.getCropError(res);
            Toast.makeText(this, crop.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    void uploadHead(Intent res) {
        Uri uri = ImageCropper.getResultUri(res);
        AvatarUploadTask task = new AvatarUploadTask(this, uri);
        // The loading dialog is shown before the upload task is queued.
        showLoadingDialog();
        CurrencyUtil.execute(task);
    }

    void onHeadUploaded(boolean success, String message) {
        if (success) {
            headUploaded = true;
            ToastUtil.showToast(this, R.string.upload_img_success);
            // headUploaded is set first so that updateConfirmButton can enable the button.
            updateConfirmButton();
            // Shows the small head image from the URL composed for userId and AppConfig.tabHome,
            // falling back to pic_default_header.
            ImageLoaderUtil.displayImage(BeanUser.composeUserHeadUrl_v2(userId, AppConfig.tabHome, "small"), headImage, R.drawable.pic_default_header);
            headSelected = true;
        } else {
            ToastUtil.showToast(this, message);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Both hooks re-check the button. beforeTextChanged sees the old text and onTextChanged
        // the new text, so the state follows each edit.
        updateConfirmButton();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        updateConfirmButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    private void updateConfirmButton() {
        // Enabled only after an upload has succeeded and while the nickname field is non-empty.
        if (headUploaded && !EditTextUtil.isEmpty(nicknameEdit)) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

}
