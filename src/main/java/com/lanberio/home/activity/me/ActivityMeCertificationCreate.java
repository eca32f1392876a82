/*
 * Collects a name, certificate type, certificate number and uploaded picture numbers and submits
 * them for certification. Text watchers and the upload screen's result fill the fields, and each
 * change re-runs isInputValid to enable or disable submit. Pictures are chosen on a separate
 * screen opened for a result, which returns numbers under "picturePn" and "picturePn1". Submission
 * runs off the UI thread and its result comes back on the UI thread, where success sets the user's
 * certStatus to 1, sends a local broadcast and finishes.
 */
package com.lanberio.home.activity.me;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.StringUtil;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_me_certification_create)
public class ActivityMeCertificationCreate extends BaseActivity {
	public static final String TAG = ActivityMeCertificationCreate.class.getSimpleName();
	public static final int UPLOAD_CERTIFICATE_IMAGE_REQ_CODE = 1003;

	@Extra
	boolean isForResult;
	
	@ViewById
	EditText userNameEt;
	@ViewById
	EditText certificateNumberEt;
	@ViewById
	TextView certificateTypeTv;
	@ViewById
	TextView uploadPictureTv;
	@ViewById
	Button submitBtn;
	
	
	/**
	 * 1：身份证 2：护照
	 */
	String certificateType = "1";
	/** 证件号码 */
	String certificateNumber;
	/** 证件图片PN */
	String frontPicturePn;
	/** 证件反面图片PN */
	String backPicturePn;

	String userName;

	
	/**
	 * Built once by ensureTypeListener and reused for every type dialog.
	 */
	DialogInterface.OnClickListener certificateTypeListener;
	
	@Override
	public void setContentView(int layoutResID) {
		super.showLayout(layoutResID, 3);
	}

	@AfterViews
	void initView() {
		setTitleText(getString(R.string.idcard_passport));
	}
	
	@AfterTextChange(R.id.tv_user_name)
	void onUserNameChanged(Editable editable) {
		// Trimmed, so a name of only spaces counts as empty and keeps submit disabled.
		userName = editable.toString().trim();
		updateSubmitButton();
	}
	
	@AfterTextChange(R.id.certificateNumberTv)
	void onCertificateNumberChanged(Editable editable) {
		certificateNumber = editable.toString().trim();
		updateSubmitButton();
	}

	public void ensureTypeListener() {
		if(certificateTypeListener==null) {
			certificateTypeListener = createTypeListener();
		}
	}

	public DialogInterface.OnClickListener createTypeListener() {
		return new CertificationTypeDialogListener(this);
	}

	@Click
	void showCertificateTypeDialog() {
		ensureTypeListener();
		// If no dialog is returned, nothing is shown and the type stays as it was.
		Dialog listDialog = DialogUtil.createListDialog(this, R.array.certificate_type, certificateTypeListener);
		if(listDialog!=null) {
			listDialog.show();
		}
	}

	@Click
	void openUploadPage() {
		Intent intent = new Intent(this, ActivityMeCertificationV2_.class);
		// certificateType is a numeric string, "1" by default, boxed to an Integer that the upload
		// screen reads as its int "type" extra; a non-numeric value would throw here.
		intent.putExtra("type", Integer.valueOf(certificateType));
		startActivityForResult(intent, UPLOAD_CERTIFICATE_IMAGE_REQ_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the upload screen's RESULT_OK, which it always sends with a data intent, replaces
		// the picture numbers; any other result keeps the earlier ones.
		if(UPLOAD_CERTIFICATE_IMAGE_REQ_CODE == requestCode && resultCode == RESULT_OK) {
			String pictureFront = data.getStringExtra("picturePn");
			String pictureBack= data.getStringExtra("picturePn1");
			frontPicturePn = pictureFront;
			backPicturePn = pictureBack;
			uploadPictureTv.setText(R.string.has_upload);
			uploadPictureTv.setTextColor(getResources().getColor(R.color.text_grey_333));
			updateSubmitButton();
		}
	}

	/**
	 * 更新提交按钮状态
	 */
	private void updateSubmitButton() {
		if(isInputValid()) {
			submitBtn.setEnabled(true);
		} else {
			submitBtn.setEnabled(false);
		}
	}

	/**
	 * 判断数据是否有效
	 * @return 有效的话返回true，否则false
	 */
	private boolean isInputValid() {
		// The back picture is not required, so a passport passes with its one picture; the ID-card
		// screen returns a result only once both sides are uploaded.
		return !(StringUtil.isEmpty(userName)
				|| StringUtil.isEmpty(certificateNumber)
				|| StringUtil.isEmpty(frontPicturePn)
		);
	}
	
	@Click
	void onSubmitClick(View v) {
		if(TimeUtil.isFastClick(v)) {
			return;
		}
		showLoading();
		// Returns at once: the subclass queues this on a background executor, and hideLoading runs
		// later in onSubmitResult.
		submitCertification();
	}

	@Background
	void submitCertification() {
		UserApi api = new UserApi();
		boolean success = api.uploadCertPhoto(frontPicturePn, backPicturePn ,userName, certificateType, certificateNumber);
		onSubmitResult(success, api.getErrorMessage());
	}

	@UiThread
	void onSubmitResult(boolean success, String errorMessage) {
		hideLoading();
		if(success) {
			AppConfig.currentUser.certStatus = 1;
			startActivity(new Intent(this, ActivityMeUploadCertificateSuccess_.class));
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.lanberio.home.MySelfBroadcastReceiver"));
			setResult(RESULT_OK);
			finish();
		} else {
			ToastUtil.showToast(this, errorMessage );
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the preview bitmaps the upload screen keeps in static fields, so a later
		// certification starts without the earlier pictures.
		CertificateImageCache.passportImage = null;
		CertificateImageCache.idCardBackImage = null;
		CertificateImageCache.idCardFrontImage = null;
	}
}
