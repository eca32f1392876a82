/*
 * Profile completion screen where the user sets a nickname, gender, avatar and interests before
 * finishing. initViews fills in the nickname, gender and avatar URL from AppConfig.currentUser.
 * Each later change updates nickname, gender or headUrl, and updateButtonState enables Finish only
 * when all three are non-empty. Loading the profile, uploading a cropped avatar and submitting run
 * as tasks through CurrencyUtil.executeTask, and the returned executor is kept so onDestroy can
 * shut it down. lockInput disables the nickname field and shows a mask over it; gender changes,
 * the photo button, the back key and touches on the scroll view or interest layout all call it.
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.user.select.InterestAdapter;
import com.lanberio.home.activity.view.FlowGridView;
import com.lanberio.home.bean.BeanUser;
import com.lanberio.home.bean.Interest;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.common.crop.ImageCropper;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DialogListenerFactory;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 完善个人信息页面
 */
public class ActivityUserRegister2 extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnFocusChangeListener, View.OnTouchListener, TextWatcher {
    EditText nicknameEdit;
    Button finishButton;
    FlowGridView interestGrid;
    RadioGroup genderGroup;
    LinearLayout interestLayout;
    ScrollView contentScroll;
    View nameMask;
    DialogInterface.OnClickListener photoDialogListener;
    List<Interest> interestList;
    InterestAdapter interestAdapter;
    private ImageView headPhoto;
    private ExecutorService executor;
    /**
     * "1" for male and "2" for female; null until a gender is known.
     */
    String gender = null;
    /**
     * Holds the nickname text, or null while the field is empty.
     */
    String nickname = null;
    String headUrl = null;
    private int status = 0;
    /**
     * Read from the forResult Intent extra; false when the extra is absent.
     */
    boolean forResult = false;
    Handler handler = new Register2MessageHandler(this);
    private TextWatcher nicknameWatcher = new Register2NicknameWatcher(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_user_register2, 3);
        initViews();
        // Runs after initViews, so the views and the filled-in fields exist before the profile
        // task starts.
        loadUserInfo();
    }

    /**
     * 加载个人信息
     */
    private void loadUserInfo() {
        Register2ProfileTask profileTask = new Register2ProfileTask(this);
        // The loading indicator is shown before the task is submitted.
        showLoading();
        executor = CurrencyUtil.executeTask(profileTask);
    }


    private void initViews() {
        forResult = getIntent().getBooleanExtra("forResult", false);
        showBackButton(false);
        showRightButton(false);
        setTitleText(getString(R.string.complete_info));
        headPhoto = (ImageView) findViewById(R.id.head_photo);
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        nicknameEdit.addTextChangedListener(this);
        nicknameEdit.setOnFocusChangeListener(this);
        finishButton = (Button) findViewById(R.id.bt_finish);
        interestGrid = (FlowGridView) findViewById(R.id.interest_gv);
        genderGroup = (RadioGroup) findViewById(R.id.gender_rg);
        interestLayout = (LinearLayout) findViewById(R.id.interest_layout);
        interestLayout.setOnTouchListener(this);
        contentScroll = (ScrollView) findViewById(R.id.content_root);
        contentScroll.setOnTouchListener(this);
        nameMask = findViewById(R.id.et_name_mask);
        nameMask.setOnClickListener(new Register2FocusClickListener(this));
        // Values come from the cached user; an empty nickname or face URL leaves its field null
        // and Finish disabled.
        if (!TextUtils.isEmpty(AppConfig.currentUser.nickName)) {
            nickname = AppConfig.currentUser.nickName;
            nicknameEdit.setText(AppConfig.currentUser.nickName);
        }
        // Sex 1 maps to male and 2 to female; any other value checks neither button and leaves
        // gender null.
        if (AppConfig.currentUser.sex == 1) {
            gender = "1";
            genderGroup.check(R.id.gender_male);
        } else if (AppConfig.currentUser.sex == 2) {
            gender = "2";
            genderGroup.check(R.id.gender_female);
        }
        if (!TextUtils.isEmpty(AppConfig.currentUser.faceUrl)) {
            headUrl = AppConfig.currentUser.faceUrl;
            ImageLoaderUtil.displayImage(BeanUser.composeUserHeadUrl_v2(headUrl, AppConfig.tabHome, "small"), headPhoto, R.drawable.pic_default_header);
        }
        updateButtonState();
        // The listener is attached after the initial check, so setting the starting gender neither
        // fires onCheckedChanged nor locks the nickname field.
        genderGroup.setOnCheckedChangeListener(this);

    }

    /**
     * Example: with headUrl and nickname set but gender null, Finish stays disabled until a gender
     * is picked.
     */
    private void updateButtonState() {
        if (TextUtils.isEmpty(headUrl) || TextUtils.isEmpty(nickname) || TextUtils.isEmpty(gender)) {
            finishButton.setEnabled(false);
        } else {
            finishButton.setEnabled(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        lockInput();
        // Any checked id other than female, including male, yields "1".
        if (checkedId == R.id.gender_female) {
            gender = "2";
        } else {
            gender = "1";
        }
        updateButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the text sets nickname to null so Finish disables; whitespace-only text still
        // counts until the field loses focus.
        if (s.toString().length() > 0) {
            nickname = s.toString();
        } else {
            nickname = null;
        }
        updateButtonState();
    }


    public void onClick(View view) {
        // Rapid repeated taps are ignored before any branch runs.
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.head_photo:
                lockInput();
                // The photo dialog listener is created on the first tap and reused on later taps.
                if (photoDialogListener == null) {
                    photoDialogListener = DialogListenerFactory.createPhotoDialogListener(this, 0, 2, false, false);
                }
                Dialog dialog = DialogUtil.createListDialog(this, R.array.select_pic, photoDialogListener);
                dialog.setTitle(getString(R.string.select_portait));
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.bt_finish:
                submitInfo();
                break;

        }
    }

    private void submitInfo() {
        StringBuilder builder = new StringBuilder();
        // Collects the ids of interests whose display flag is "1"; selected ids 3 and 7 build
        // "3,7," and become "3,7" once the trailing comma is dropped. interestList must be
        // non-null here.
        for (Interest interest : interestList
                ) {
            if ("1".equals(interest.getDisplay())) {
                builder.append(interest.getId());
                builder.append(",");
            }
        }
        // Guarded so an empty selection leaves an empty builder instead of deleting from nothing.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        Register2SubmitTask submitTask = new Register2SubmitTask(this, builder);
        showLoading();
        executor = CurrencyUtil.executeTask(submitTask);
    }
    private void startCrop(Uri source) {
        Uri dest = ImageCropper.createOutputUri();
        // Crops to a square and writes the result to the new output Uri.
        new ImageCropper(source).output(dest).asSquare().start(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 9162 crops the Uri carried in the returned Intent, 8908 crops the Uri from
            // ImageCropper.getCameraUri, and 6709 handles the crop's output.
            case 9162:
                startCrop(data.getData());
                break;
            case 8908:
                startCrop(ImageCropper.getCameraUri());
                break;
            case 6709:
                handleCropResult(resultCode, data);
                break;
        }
    }
    private void handleCropResult(int resultCode, Intent data) {
        // RESULT_OK uploads the cropped image; code 404 shows the message of the error
        // ImageCropper reads from the Intent.
        if (resultCode == RESULT_OK) {
            uploadImage(data);
        } else if (resultCode == 404) {
            Throwable exception = ImageCropper.getError(data);
            Toast.makeText(this, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    void uploadImage(Intent data) {
        // The cropped image's Uri is read from the crop result and handed to the upload task.
        Uri uri = ImageCropper.getOutput(data);
        Register2AvatarUploadTask uploadTask = new Register2AvatarUploadTask(this, uri);
        showLoading();
        executor = CurrencyUtil.executeTask(uploadTask);
    }


    void onUploadResult(boolean result, String msg) {
        // On success the avatar is redrawn from the current headUrl; on failure msg is shown. The
        // Finish state is recomputed in both cases.
        if (result) {
            ToastUtil.showToast(this, R.string.upload_img_success);
            ImageLoaderUtil.displayImage(BeanUser.composeUserHeadUrl_v2(headUrl, AppConfig.tabHome, "small"), headPhoto, R.drawable.pic_default_header);
        } else {
            ToastUtil.showMessage(this, msg);
        }
        updateButtonState();
    }


    @Override
    protected void onDestroy() {
        // Stops the executor if it is still running and drops pending handler messages, so no
        // queued message reaches this activity after destruction.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        nicknameEdit.removeTextChangedListener(nicknameWatcher);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: it only locks the nickname field and never reaches the parent's
        // handling.
        if (keyCode== KeyEvent.KEYCODE_BACK) {
            lockInput();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void lockInput() {
        // Disabling the field and clearing its focus ends editing; the mask shown over it has its
        // own click listener, set in initViews.
        nicknameEdit.setEnabled(false);
        nicknameEdit.clearFocus();
        nameMask.setVisibility(View.VISIBLE);
    }
    /*
     * EditText 失去焦点时，若内容全为空格则清空
     * */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {
            String nickName = nicknameEdit.getText().toString();
            // Example: "   " trims to empty and is cleared, which also resets nickname to null
            // through afterTextChanged.
            if (nickName.length() > 0 && TextUtils.isEmpty(nickName.trim())) {
                nicknameEdit.setText("");
            }
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean focusChange = false;
        // The scroll view locks input only when the finger lifts; the interest layout locks as
        // soon as it is pressed.
        if (contentScroll == v) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                focusChange = true;
            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                focusChange = true;
            }
        }
        if (focusChange) {
            lockInput();
        }
        // Returning false leaves the event to normal handling, so scrolling and child clicks still
        // work.
        return false;
    }
}
