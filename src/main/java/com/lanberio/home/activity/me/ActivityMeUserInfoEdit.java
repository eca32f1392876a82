/*
 * Shows the signed-in user's profile and lets each field be changed, either sent from here by
 * saveField (face, sex, birthday, address) or edited in a launched screen whose return with
 * RESULT_OK reloads the user. What is displayed comes from AppConfig.currentUser: refreshViews
 * copies it into the user field and renders it, and reloadUser refreshes it from the server on a
 * background thread before rendering again. Local edits change user first; saveField then sends
 * the matching field off the main thread, and showSaveResult writes the user to local storage on
 * success. A new avatar goes through cropping, compression, EXIF rotation and upload before
 * faceUrl is saved. The changed flag collects every success and decides the result finish hands
 * back to the caller.
 */
package com.lanberio.home.activity.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.user.EmailInputActivity;
import com.lanberio.home.activity.user.IntrestSelectActivity;
import com.lanberio.home.activity.user.ProfessionSelectActivity;
import com.lanberio.home.api.UploadApi;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.bean.BeanState;
import com.lanberio.home.bean.BeanUser;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.common.crop.ImageCropper;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DateUtils;
import com.lanberio.home.util.DialogListenerFactory;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.TextUtil;
import com.lanberio.home.util.ToastUtil;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_me_user_info_edit)
public class ActivityMeUserInfoEdit extends BaseActivity {
    public static final String TAG="ActivityMeUserInfoEdit";

    @ViewById
    ImageView headImage;
    @ViewById
    TextView nameText;
    @ViewById
    TextView sexText;
    @ViewById
    TextView birthdayText;
    @ViewById
    TextView addressText;
    @ViewById
    TextView introText;
    @ViewById
    TextView emailText;
    @ViewById
    TextView industryText;
    @ViewById
    TextView schoolText;
    @ViewById
    TextView interestText;
    @ViewById
    TextView wechatText;
    @ViewById
    FrameLayout datePickContainer;
    /**
     * Taken from AppConfig.currentUser by refreshViews, so it is the same object and edits here
     * also change AppConfig.currentUser. Click handlers other than showSexDialog read it directly
     * and expect it to be set.
     */
    BeanUser user;
    /**
     * Set by any successful save, upload or edit-screen return and never reset, so one success
     * anywhere makes finish report RESULT_OK.
     */
    boolean changed = false;
    /**
     * Local-broadcast action registered in setupViews; the country picker is also given it as its
     * "action" extra.
     */
    public static final String ACTION_SELECT_ADD_RESULT = "com.lanberio.home.activity.me.UserInfo_Select_State";
    /**
     * Non-null exactly while the birthday picker is shown; onKeyDown checks it to decide whether a
     * key closes the picker.
     */
    private DatePickFragment datePickFragment = null;
    private DatePickFragment.DatePickListener datePickListener = new UserInfoDatePickListener(this);
    private BroadcastReceiver stateReceiver = new UserInfoSelectStateReceiver(this);
    /**
     * Built on first use and then reused for later dialogs.
     */
    DialogInterface.OnClickListener picSelectListener;
    DialogInterface.OnClickListener sexSelectListener;
    /**
     * Request codes are matched only in onActivityResult and the FLAG_EDIT_* values only in
     * saveField and the edit launches, so equal numbers such as 100 and 400 don't clash.
     */
    public static final int EDIT_USER_INFO_REQ_CODE = 100;
    public static final int EDIT_USER_NAME_REQ_CODE = 300;
    public static final int EDIT_USER_SCHOOL_REQ_CODE = 301;
    public static final int EDIT_USER_INTEREST_REQ_CODE = 302;
    public static final int EDIT_USER_EMAIL_REQ_CODE = 303;
    public static final int EDIT_USER_PROFESSION_REQ_CODE = 304;
    public static final int EDIT_USER_WECHAT_NUMBER_REQ_CODE = 400;
    /**
     * saveField acts on FACE, SEX, BIRTHDAY and ADDRESS; the other flags are only passed to
     * screens launched through WebPageLauncher.
     */
    public static final int FLAG_EDIT_FACE = 100;
    public static final int FLAG_EDIT_NIKENAME = 200;
    public static final int FLAG_EDIT_SEX = 300;
    public static final int FLAG_EDIT_BIRTHDAY = 400;
    public static final int FLAG_EDIT_ADDRESS = 500;
    public static final int FLAG_EDIT_RESUME = 600;
    public static final int FLAG_EDIT_WECHAT_NUMBER = 700;
    public static final int FLAG_EDIT_SCHOOL = 702;


    @Override
    public void setContentView(int layoutResID) {
        // Passes the layout to BaseActivity.showLayout with a second argument of 3 instead of
        // inflating it through the platform method.
        super.showLayout(layoutResID, 3);
    }

    /**
     * Runs off the main thread: sends one field of user chosen by flag and hands the boolean
     * outcome to showSaveResult. A flag without a case here leaves ok false, so it is reported as
     * a failed save.
     */
    @Background
    public void saveField(int flag) {
        boolean ok = false;
        showLoading();
        UserApi api = new UserApi();
        switch (flag) {
            case FLAG_EDIT_FACE:
                ok = api.setFaceUrl(user.faceUrl);
                break;

            case FLAG_EDIT_SEX:
                ok = api.setSex(user.sex);
                break;

            case FLAG_EDIT_BIRTHDAY:
                ok = api.setBirthday(DateUtils.formatDate(user.birthday));
                break;

            case FLAG_EDIT_ADDRESS:
                int countryId = user.countryId;
                int provinceId = user.provinceId;
                // A cityId of 0 or below, such as the -1 applyAddress stores when no city was
                // chosen, goes out as 0; country and province ids are sent unchanged.
                int cityId = 0;
                if (user.cityId > 0) {
                    cityId = user.cityId;
                }
                ok = api.setAddress(countryId, provinceId, cityId);
                break;
        }
        showSaveResult(ok);
    }

    /**
     * Runs on the UI thread. On success it marks the screen changed and writes the whole user to
     * local storage through CurrencyUtil; on failure it only shows a toast and leaves the local
     * edit in user as it is.
     */
    @UiThread
    void showSaveResult(boolean ok) {
        hideLoading();
        if (ok) {
            changed = true;
            CurrencyUtil.saveUser(user.toJSONObject());
        } else {
            ToastUtil.showToast(this, R.string.save_failed);
        }
    }

    //初始化界面
    @AfterViews
    public void setupViews() {
        // refreshViews shows the cached user first; reloadUser then fetches fresh data and renders
        // again once it arrives.
        refreshViews();
        reloadUser();
        setTitleText(getString(R.string.edit_user_info));
        //注册一个接收器，接收住处地址等选择结果
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SELECT_ADD_RESULT);
        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, filter);
    }

    @Override
    public void showDialogFragment(DialogFragment dialog) {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws once the
        // activity state is saved; the dialog is placed into R.id.root as a fragment, not shown as
        // a window.
        ft.add(R.id.root, dialog).commitAllowingStateLoss();
    }

    //关闭日期选择布局
    final void dismissDatePicker() {
        getSupportFragmentManager().beginTransaction().remove(datePickFragment);
        datePickContainer.setVisibility(View.GONE);
        // With the field cleared, onKeyDown goes back to normal key handling.
        datePickFragment = null;
    }

    //初始化选择生日的fragment
    @Click
    void pickBirthday() {
        datePickContainer.setVisibility(View.VISIBLE);
        datePickFragment = new DatePickFragment();
        Bundle args = new Bundle();
        // The picker is pre-filled only for a set birthday; otherwise the fragment gets an empty
        // Bundle.
        if (user.birthday != null && !"0000-00-00".equals(user.birthday)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(user.birthday);
            args.putInt("year", cal.get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, so March is read as 2 and passed as 3; the fragment
            // receives a 1-based month.
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("day", cal.get(Calendar.DAY_OF_MONTH));
        }
        datePickFragment.setArguments(args);
        datePickFragment.setDatePickListener(datePickListener);
        // R.id.bottomlayout is the container made visible above; replace keeps a single picker in
        // it however often this is tapped.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bottomlayout, datePickFragment).commitAllowingStateLoss();
    }

    //选择住址
    @Click
    void selectAddress() {
        // Without network only a toast is shown. The picker starts with no request code, so its
        // choice does not come through onActivityResult; it gets ACTION_SELECT_ADD_RESULT, the
        // action the receiver registered in setupViews listens for.
        if (NetworkUtil.isNetworkAvailable()) {
            //启动选择国家的activity
            Intent intent = new Intent(this, SelectCountry_.class);
            intent.putExtra("action", ACTION_SELECT_ADD_RESULT);
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, R.string.no_network);
        }
    }

    @Click
    void editWechat() {
        // The value is edited in another screen; the request code makes its return go to the
        // reload branch of onActivityResult.
        WebPageLauncher.startInfoEdit(this,
                EDIT_USER_WECHAT_NUMBER_REQ_CODE,
                FLAG_EDIT_WECHAT_NUMBER,
                user.wechatId,
                getString(R.string.weichat_num),
                "",
                1,
                10,
                30,
                getString(R.string.security_tips));
    }

    public void ensureSexListener() {
        // Built once per activity instance.
        if (sexSelectListener == null) {
            sexSelectListener = createSexListener(this);
        }
    }

    public DialogInterface.OnClickListener createSexListener(Activity context) {
        return new UserInfoGenderDialogListener(this);
    }

    @Click
    void showSexDialog() {
        // A tap before refreshViews has first run does nothing.
        if (user == null) {
            return;
        }
        ensureSexListener();
        Dialog dialog = DialogUtil.createListDialog(this,
                R.array.personage_sex, sexSelectListener);
        if (dialog != null) {
            dialog.show();
        }
    }

    @Click
    void editIntro() {
        WebPageLauncher.startInfoEdit(this,
                EDIT_USER_INFO_REQ_CODE,
                FLAG_EDIT_RESUME,
                TextUtil.isEmpty(
                        user.resume) ? "" : user.resume,
                getString(R.string.preson_introduce),
                getString(R.string.crop__done),
                5,
                10,
                100,
                "");
    }

    /**
     * 初始化选择照片方式的对话框
     */

    @Click
    public void showPicDialog() {
        if (picSelectListener == null) {
            picSelectListener = DialogListenerFactory.createPhotoDialogListener(
                    this, 0, 2, false, false);
        }
        Dialog dialog = DialogUtil.createListDialog(
                this, R.array.select_pic, picSelectListener);
        dialog.setTitle(R.string.select_portait);
        if (dialog != null) {
            dialog.show();
        }
    }

    //调用选择行业的接口
    @Click
    void selectIndustry() {
        Intent intent = new Intent();
        // cancelLink decides the target: 0 opens a different activity than
        // ProfessionSelectActivity. Both return under EDIT_USER_PROFESSION_REQ_CODE, which marks a
        // change and reloads.
        if (user.cancelLink == 0) {
            intent.setClass(this, MaimaiBindSuccessActivity.class);
        } else {
            intent.setClass(this, ProfessionSelectActivity.class);
        }
        startActivityForResult(intent, EDIT_USER_PROFESSION_REQ_CODE);
    }

    @Click
    void editSchool() {
        WebPageLauncher.startInfoEdit(this,
                EDIT_USER_SCHOOL_REQ_CODE,
                FLAG_EDIT_SCHOOL,
                user.school,
                getString(R.string.school),
                getString(R.string.finish),
                2,
                25,
                50,
                "");
    }

    //调用兴趣选择的接口
    @Click
    void selectInterest() {
        Intent intent = new Intent(this, IntrestSelectActivity.class);
        startActivityForResult(intent, EDIT_USER_INTEREST_REQ_CODE);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result leaves user and changed untouched.
        if (resultCode == RESULT_OK) {
            switch (reqCode) {
                // This result carries the image Uri in data, which goes to cropping.
                case 9162: {
                    Uri imageUri = data.getData();
                    cropImage(imageUri);
                    break;
                }
                case 8908: {
                    // Here the image is read from the temporary Uri ImageCropper provides, not
                    // from data.
                    Uri imageUri = ImageCropper.getTempUri();
                    cropImage(imageUri);
                    break;
                }
                case 6709: {
                    // The crop finished; handleCropResult starts the upload when it succeeded.
                    handleCropResult(resultCode, data);
                    break;
                }
                case EDIT_USER_INFO_REQ_CODE:
                case EDIT_USER_EMAIL_REQ_CODE:
                case EDIT_USER_INTEREST_REQ_CODE:
                case EDIT_USER_NAME_REQ_CODE:
                case EDIT_USER_SCHOOL_REQ_CODE:
                case EDIT_USER_WECHAT_NUMBER_REQ_CODE:
                case EDIT_USER_PROFESSION_REQ_CODE:
                    // Nothing is saved here: the returned data is ignored and the user is reloaded
                    // from the server instead.
                    changed = true;
                    reloadUser();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void finish() {
        if (changed) {
            // Without a change the caller gets the platform default, RESULT_CANCELED.
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(stateReceiver);
    }

    private void cropImage(Uri imageUri) {
        // The cropped image is written to a new output Uri, which uploadHead later reads back
        // through ImageCropper.getResultUri.
        Uri outputUri = ImageCropper.createOutputUri();
        new ImageCropper(imageUri)
                .setOutputUri(outputUri)
                .setOptions()
                .start(this);
    }

    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // For result code 404 the crop error message is shown as a toast instead.
            uploadHead(result);
        } else if (resultCode == 404) {
            Toast.makeText(this,
                    ImageCropper.getCropError(result).getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Background pipeline: compress the cropped image, rotate it by its EXIF orientation, save it
     * to compress.outputFile, upload that file, store the returned image id in user.faceUrl and
     * send the user with editUserInfo. Only when both server calls succeed is showUploadResult
     * called; every other path ends in showUploadFailure. hideLoading runs on both paths.
     */
    @Background
    void uploadHead(Intent result) {
        showLoading();
        UploadApi api = new UploadApi();
        //压缩图片
        ImageLoaderUtil.CompressOptions compress =
                new ImageLoaderUtil.CompressOptions();
        compress.sourceUri = ImageCropper.getResultUri(result);
        Bitmap bitmap = ImageLoaderUtil.compressImage(this,
                compress);
        String filepath = ImageLoaderUtil.getFilePath(this,
                ImageCropper.getResultUri(result));
        // The orientation is read from the file of the cropped result, because a decoded Bitmap
        // carries no EXIF data.
        Bitmap rotated = ImageLoaderUtil.rotateBitmapByExif(filepath, bitmap);
        ImageLoaderUtil.saveBitmap(compress, rotated);
        boolean ok = api.uploadImage(compress.outputFile, AppConfig.tabHome);
        if (ok) {
            UserApi userApi = new UserApi();
            user.faceUrl = api.getImageId();
            //再调用上传图片成功之后的接口
            boolean setFaceOk =
                    userApi.editUserInfo(user);
            // Returning here keeps the failure toast below from also firing.
            if (setFaceOk) {
                showUploadResult(setFaceOk, userApi);
                hideLoading();
                return;
            }
        }
        showUploadFailure();
        hideLoading();
    }

    @UiThread
    void showUploadFailure() {
        ToastUtil.showToast(this, R.string.upload_img_failure);
    }

    //是否显示设置头像是否成功
    @UiThread
    void showUploadResult(boolean ok, UserApi userApi) {
        if (ok) {
            changed = true;
            ToastUtil.showToast(ActivityMeUserInfoEdit.this, R.string.upload_img_success);
            //重新加载头像
            ImageLoaderUtil.displayImage(user.composeUserHeadUrl("small"),
                    headImage);
        } else {
            //显示没有设置成功
            ToastUtil.showToastText(ActivityMeUserInfoEdit.this, userApi.getErrorMessage());
        }
    }

    @Click
    void editNickname() {
        WebPageLauncher.startInfoEdit(this,
                EDIT_USER_NAME_REQ_CODE,
                FLAG_EDIT_NIKENAME,
                user.nickName,
                getString(R.string.nickname),
                getString(R.string.crop__done),
                1,
                15,
                15,
                "");
    }

    @Click
    void editEmail() {
        // The current address and its verification status go to the input screen; its return
        // reloads the user.
        Intent intent = new Intent(this, EmailInputActivity.class);
        intent.putExtra("email", user.email);
        intent.putExtra("emailStatus", user.emailStatus);
        startActivityForResult(intent, EDIT_USER_EMAIL_REQ_CODE);
    }

    @UiThread
    protected void applyAddress(BeanState state) {
        // A null state is ignored. Ids of 0 or below become -1 with an empty name, so a
        // country-only choice gives provinceId -1 and cityId -1, which saveField sends as province
        // -1 and city 0.
        if (state != null) {
            user.countryId = state.countryId;
            user.countryName = state.countryName;
            //省份
            if (state.provinceId > 0) {
                user.provinceId = state.provinceId;
                user.provinceName = state.provinceName;
            } else {
                user.provinceId = -1;
                user.provinceName = "";
            }
            //市
            if (state.cityId > 0) {
                user.cityId = state.cityId;
                user.cityName = state.cityName;
            } else {
                user.cityId = -1;
                user.cityName = "";
            }
            // The label shows the new address before saveField reports back.
            addressText.setText(user.countryName +
                    " " + user.provinceName + " " + user.cityName + " ");
            saveField(FLAG_EDIT_ADDRESS);
        }
    }

    @Background
    void reloadUser() {
        // refreshViews runs only after refreshUserInfo returns and reads AppConfig.currentUser
        // again, so whatever the refresh stored there is shown; the refresh result itself is not
        // checked.
        showLoading();
        UserApi api = new UserApi();
        api.refreshUserInfo();
        refreshViews();
        hideLoading();
    }

    @UiThread
    void refreshViews() {
        user = AppConfig.currentUser;
        if (user == null) {
            return;
        }
        nameText.setText(user.nickName);//设置名字
        // sex 1 shows male, 2 shows female, and any other value shows nothing.
        if (user.sex == 1) {//设置性别
            sexText.setText(R.string.male);
        } else if (user.sex == 2) {
            sexText.setText(R.string.female);
        } else sexText.setText("");
        //设置出生年月日
        if (user.birthday != null && !"0000-00-00".equals(user.birthday)) {
            birthdayText.setText(DateUtils.formatDate(user.birthday));
        } else birthdayText.setText("");
        //设置国家等
        if (user.countryId == 0) {
            addressText.setText("");
        } else {
            //如果城市名字为空
            if (TextUtil.isEmptyOrUnset(user.cityName)) {
                user.cityName = "";
            }
            if (TextUtil.isEmptyOrUnset(user.provinceName)) {
                user.provinceName = "";
            }
            addressText.setText(user.countryName + " " + user.provinceName + " " + user.cityName);
        }
        //设置介绍
        if (TextUtil.isEmpty(user.resume)) {
            introText.setText("");
        } else introText.setText(user.resume);
        //微信号设置
        if (TextUtil.isEmpty(user.wechatId)) {
            wechatText.setText("");
        } else wechatText.setText(user.wechatId);
        //邮箱地址
        if (user.emailStatus == 2) {
            emailText.setText(R.string.verified);
            emailText.setTextColor(getResources().getColor(R.color.blue_40B4C1));
        } else if (!TextUtil.isEmpty(user.email)) {
            emailText.setText(R.string.no_verified);
            emailText.setTextColor(getResources().getColor(R.color.text_828488));
        }
        //头像
        if (TextUtil.isEmpty(user.faceUrl)) {
            //没有就显示一个默认头像
            headImage.setImageResource(R.drawable.pic_default_header);
        } else {
            ImageLoaderUtil.displayImage(user.composeUserHeadUrl("small"),
                    headImage);
        }
        //学校
        if (TextUtil.isEmpty(user.school)) {
            schoolText.setText("");
        } else schoolText.setText(user.school);

        // With a profession set, cancelLink 0 shows the icon and any other value clears all
        // compound drawables. With none set, only cancelLink 1 clears them, and other values leave
        // the current drawables.
        if (TextUtil.isEmptyOrUnset(user.profession)) {
            industryText.setText("");
            if (user.cancelLink==1) {
                industryText.setCompoundDrawablesWithIntrinsicBounds(0, 0,0,0);
            }
        } else {
            industryText.setText(user.profession);
            if (user.cancelLink==0) {
                Drawable arrwoDrawable=loadArrowDrawable();
                industryText.setCompoundDrawables(null,null,arrwoDrawable,null);
            }
            else
                industryText.setCompoundDrawablesWithIntrinsicBounds(0, 0,0,0);
        }
        //兴趣爱好
        if (TextUtil.isEmptyOrUnset(user.interest)) {
            interestText.setText("");
        } else interestText.setText(user.interest);
    }
    private Drawable loadArrowDrawable() {
        Drawable drawable =  getResources().getDrawable(R.drawable.maimai_icon);
        // 23dp converted to pixels for this screen, e.g. 46 px at density 2.0. setBounds is needed
        // because setCompoundDrawables uses the drawable's bounds as given.
        int pixelSize= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,23, getResources().getDisplayMetrics());
        drawable.setBounds(0,0,pixelSize,pixelSize);
        return drawable;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rv = false;
        // While the birthday picker is open, any key closes it and the event is consumed.
        if (datePickFragment != null) {
            dismissDatePicker();
            rv = true;
        } else {
            rv = super.onKeyDown(keyCode, event);
        }
        return rv;
    }
}
