/*
 * Settings screen for the signed-in user. It shows the current currency and cache size, clears the
 * image disk cache, opens the about, feedback, market and password-reset screens, and handles
 * logout and currency changes. Logout and currency changes are each split into a background method
 * that calls the server and a UI-thread method that applies the result. Currency selection shares
 * the exchangeRates field: onCurrencyClick fills it and builds the dialog rows in list order, and
 * setCurrency later reads the tapped position from that same list.
 */
package com.lanberio.home.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.service.PushHelper;
import com.lanberio.home.activity.user.ActivityUserLogin_;
import com.lanberio.home.activity.user.ActivityUserResetPassword1_;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.bean.BeanUser;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.FileUtil;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.log.Logger;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_me_setting)
public class ActivityMeSetting extends BaseActivity {

    public static final String TAG = ActivityMeSetting.class.getSimpleName();

    /**
     * The subclass binds these to tv_clean_text and tv_currency_type before setupViews runs.
     */
    @ViewById
    TextView cacheSizeText, currencyTypeText;

    @Override
    public void setContentView(int layoutResID) {
        // Places the layout through the base class's setContentLayout with mode value 3 instead of
        // setting it directly.
        super.setContentLayout(layoutResID, 3);
    }

    @AfterViews
    void setupViews() {
        setTitleText(getString(R.string.setting));

        // Assumes a signed-in user with an exchange rate; a null currentUser or beanExchangeRate
        // throws here.
        currencyTypeText.setText(AppConfig.currentUser.beanExchangeRate.type);

        loadCacheSize();
    }

    @Click
    void openAbout() {
        startActivity(new Intent(ActivityMeSetting.this, ActivityMeSettingAbout_.class));
    }

    @Click
    void clearCache() {
        ImageLoader.getInstance().clearDiskCache();
        ToastUtil.showToast(ActivityMeSetting.this, R.string.clean_complete);

        // After clearing, the label is emptied rather than measured again.
        cacheSizeText.setText("");
    }

    @Click
    void openFeedback() {
        startActivity(new Intent(ActivityMeSetting.this, ActivityFeedBackText_.class));
    }

    @Click
    void rateApp() {
        try {
            // The market: scheme opens the store page for this package; when no app handles it,
            // startActivity throws and the toast is shown instead.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.has_no_market, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 重置密码
     */
    @Click
    void resetPassword() {
        Intent reset = new Intent(ActivityMeSetting.this, ActivityUserResetPassword1_.class);
        // The extra keys "mobiles" and "countryCode" must match what the reset screen reads.
        reset.putExtra("mobiles", AppConfig.currentUser.phone);
        reset.putExtra("countryCode", AppConfig.currentUser.prefixPhoneNum);
        startActivity(reset);
    }

    @Click
    void confirmLogout() {
        // Only the positive button gets a listener, built with this activity; the negative button
        // has none.
        CustomDialog confirmLogout = CustomDialog.createSimpleDialog(ActivityMeSetting.this, null, getString(R.string.logout_message), getString(R.string.dialog_neg), null, getString(R.string.dialog_pos), new SettingDialogConfirmListener(this));
        confirmLogout.setMessageGravityAndColor(Gravity.CENTER, -1);
        confirmLogout.show();
    }

    @Background
    void logout() {
        showLoadingDialog();
        UserApi logoutApi = new UserApi();
        // Runs off the UI thread by way of the subclass. The push client id is unbound only after
        // the server confirms the logout, and the result goes to onLogoutResult either way.
        boolean result = logoutApi.logout();
        if (result) {
            final String cid = PushManager.getInstance().getClientid(getApplicationContext());
            PushHelper.unbindPush(cid);
        }
        onLogoutResult(result, logoutApi);
        hideLoading();
    }

    @UiThread
    void onLogoutResult(boolean result, UserApi logoutApi) {
        if (result) {
            performLogout();
        } else {
            // On failure the server's error message is shown and all local session state is kept.
            ToastUtil.showMessage(ActivityMeSetting.this, logoutApi.getErrorMessage());
        }
    }

    private void performLogout() {
        // Local state is cleared before the broadcast, so logout receivers already see a null
        // currentUser; the screen then opens login and finishes itself so Back cannot return here.
        CurrencyUtil.clear(ActivityMeSetting.this);

        AppConfig.currentUser = null;
        AppConfig.showGuide = false;

        LocalBroadcastManager.getInstance(ActivityMeSetting.this).sendBroadcast(new Intent("com.lanberio.home.LoginBroadcastReceiver.logout"));

        AccountManager.getInstance().clearStates();

        // 跳转登录页
        Intent intent = new Intent(ActivityMeSetting.this, ActivityUserLogin_.class);
        startActivity(intent);
        finish();
    }

    /**
     * Filled by onCurrencyClick and read by setCurrency. A dialog row's position indexes this
     * list, so the list must not change between showing the dialog and handling the tap.
     */
    private List<BeanExchangeRate> exchangeRates;

    /**
     * 显示货币选择的dialog
     */
    @Click
    void onCurrencyClick() {
        exchangeRates = CurrencyUtil.getExchangeRates();
        showCurrencyDialog(exchangeRates);
    }

    public void showCurrencyDialog(List<BeanExchangeRate> exchangeRates) {

        int i;

        Dialog builder = new Dialog(ActivityMeSetting.this);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.show();

        LayoutInflater inflater = LayoutInflater.from(ActivityMeSetting.this);
        View layout = inflater.inflate(R.layout.currency_dialog, null);

        builder.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView lv = (ListView) layout.findViewById(R.id.lv_remain_item);
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        String[] name = new String[exchangeRates.size()];
        String[] checked = new String[exchangeRates.size()];
        String[] symbol = new String[exchangeRates.size()];

        // Each rate becomes one row in list order: type goes under "name", name under "checked"
        // and symbol under "symbol". For example, the rate at index 2 becomes row 2, so tapping
        // that row gives position 2.
        for (i = 0; exchangeRates != null && i < exchangeRates.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            name[i] = exchangeRates.get(i).type;
            checked[i] = exchangeRates.get(i).name;
            symbol[i] = exchangeRates.get(i).symbol;
            map.put("name", name[i]);
            map.put("checked", checked[i]);
            map.put("symbol", symbol[i]);
            items.add(map);
        }

        // The key and id arrays pair by index: name to tv_shortcut_text, checked to
        // tv_shortcut_right, symbol to tv_shortcut_content.
        SimpleAdapter adapter = new SimpleAdapter(
                this,
                items,
                R.layout.currency_dialog_item,
                new String[]{"name", "checked", "symbol"},
                new int[]{R.id.tv_shortcut_text, R.id.tv_shortcut_right, R.id.tv_shortcut_content});
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new SettingItemClickListener(ActivityMeSetting.this,builder));

    }

    @Background
    void setCurrency(int position) {
        // Example: tapping row 2 reads exchangeRates.get(2) and sends its typeNum to the server.
        // On success the user's currency becomes that number, and its rate object is looked up
        // from it.
        BeanExchangeRate exchangeRate = exchangeRates.get(position);
        //货币类型
        int currency = exchangeRate.typeNum;

        // admin is the same object as AppConfig.currentUser, so the writes below change the shared
        // user directly.
        BeanUser admin = AppConfig.currentUser;
        // The shared user object is changed only after the server accepts the update.
        UserApi userApi = new UserApi();
        boolean result = userApi.setCurrency(currency);
        if (result) {
            admin.currency = currency;

            //设置用户货币
            admin.beanExchangeRate = CurrencyUtil.getExchangeRate(admin.currency);
        }
        onCurrencyResult(result, admin, exchangeRate);
    }

    @UiThread
    void onCurrencyResult(boolean result, BeanUser admin, BeanExchangeRate exchangeRate) {
        if (result) {
            // Assigns back the object that setCurrency read and updated.
            AppConfig.currentUser = admin;

            currencyTypeText.setText(exchangeRate.type);
            //发送广播通知更换货币
            Intent intent = new Intent("com.lanberio.home.CurrencyBroadcastReceiver");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            // On failure the user object was never changed, so only the toast is needed.
            ToastUtil.showToast(this, R.string.set_failed);
        }
        hideLoading();
    }

    /**
     * 加載緩存大小
     */
    public void loadCacheSize() {
        // Measures a fixed external-storage path; any failure is logged and the label keeps its
        // previous text.
        File file = new File("/mnt/sdcard/android/data/com.lanberio.home/cache");
        try {
            String context = FileUtil.getCacheSize(file);
            cacheSizeText.setText(context);
        } catch (Exception e) {
            Logger.d(TAG, "获取清除缓存路径失败===>" + file.toString() + "错误" + e.toString());
        }
    }
}
