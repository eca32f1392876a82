/*
 * Runs the launch screen. On view binding it starts the forbidden-word and currency sync in the
 * background, stores the display width and a precision flag, starts the location service, and
 * shows the festival view for a non-zero theme. Each onResume posts SplashDelayRunnable 100 ms
 * later. fetchUpdate checks for a forced update on a background thread; onDataReady then shows the
 * update dialog or calls navigateNext, which opens the guide for a newer version and the home
 * screen otherwise. Both exits call waitMinSplash before leaving.
 */
package com.lanberio.home.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.service.GTMessageService;
import com.lanberio.home.activity.service.GTPushService;
import com.lanberio.home.activity.service.LocationService;
import com.lanberio.home.activity.service.PushHelper;
import com.lanberio.home.api.ForbidWordApi;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.api.UpdateApi;
import com.lanberio.home.provider.MessageDatabase;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.PreferenceUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * App启动后欢迎界面
 */

@EActivity(R.layout.activity_splash)
public class ActivitySplash extends SwipeBackActivity {

    @ViewById
    View festivalView;

    /**
     * Passed on to ActivityHome_ as the "fromWhere" extra.
     */
    @Extra
    int fromWhere;
    /**
     * Set in initViews; waitMinSplash measures from it.
     */
    public long startTime;

    @AfterViews
    void initViews() {
        setSwipeBackEnable(false);
        startTime = System.currentTimeMillis();
        syncAreaData();
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        PreferenceUtil.putBoolean2(this,"isPrecision", NetworkUtil.checkPrecision(this));
        startService(new Intent(this, LocationService.class));
        // Example: if dpToPx(75) returns 225 on a 1080-pixel-wide screen, 855 is stored as
        // "currentWidth".
        int widthPixels = getResources().getDisplayMetrics().widthPixels - NetworkUtil.dpToPx(75.0F);
        if (CurrencyUtil.getIntValue("apiTheme") != 0) {
            festivalView.setVisibility(View.VISIBLE);
        }
        PreferenceUtil.putInt2("currentWidth", widthPixels);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted again on every resume, 100 ms after it.
        getWindow().getDecorView().postDelayed(new SplashDelayRunnable(this),100);
    }


    @Background
    void fetchUpdate() {
        UpdateApi api = new UpdateApi();
        // The update check runs on the background thread, and the result is handed to the UI
        // thread through onDataReady.
        onDataReady(api.checkNeedUpdate(), api);
    }

    @Background
    public void syncAreaData() {
        int versionCode = MessageDatabase.queryVersion(this.getContentResolver());
        String[] sForbidWord = new ForbidWordApi().getForbidWords(versionCode);
        if (sForbidWord != null) {
            // Passes elements 0, 2 and 1 in that order. Element 2 must parse as an int, or
            // parseInt throws NumberFormatException.
            MessageDatabase.saveVersion(this.getContentResolver(), sForbidWord[0], Integer.parseInt(sForbidWord[2]), sForbidWord[1]);
        }
        cacheConfig();
    }


    @UiThread
    void onDataReady(boolean result, UpdateApi api) {
        if (result) {
            // The dialog is skipped if the activity is already finishing.
            if (!isFinishing())
                api.showForceUpdateDialog(this, new SplashCallback(this));
        } else {
            navigateNext();
        }
    }

    protected void navigateNext() {
        // Example: current version 12 against a recorded 11 goes to the guide; 12 against 12 goes
        // home.
        if (NetworkUtil.getCurrentVersion() > NetworkUtil.getLastVersion()) {
            enterGuide();
        } else {
            enterHome();
        }
    }

    public void enterHome() {
        if (AppConfig.currentUser != null) {
            PushManager.getInstance().initialize(OneHomeApplication.getAppContext(), GTPushService.class);
            sendClientId(PushManager.getInstance().getClientid(getApplicationContext()));
            PushManager.getInstance().registerPushIntentService(OneHomeApplication.getAppContext(), GTMessageService.class);
        }
        // When reached from onDataReady this runs on the UI thread, so the sleep in waitMinSplash
        // holds that thread.
        waitMinSplash();
        Intent intent = new Intent(ActivitySplash.this, ActivityHome_.class);
        intent.putExtra("fromWhere", fromWhere);
        startActivity(intent);
        finish();
    }

    @Background
    void sendClientId(String clientId) {
        PushHelper.initPush(clientId);
    }


    @Background
    void cacheConfig() {
        HouseApi houseAPI = new HouseApi(0);
        String text = houseAPI.loadCurrencyList();
        if (!TextUtils.isEmpty(text)) {
            CurrencyUtil.saveLocalText(text);
        }
    }


    @Background
    void enterGuide() {
        // Records the current version before leaving, so the next launch goes through enterHome.
        NetworkUtil.setVersion(NetworkUtil.getCurrentVersion());
        waitMinSplash();
        Intent intent = new Intent(ActivitySplash.this, ActivityGuide.class);
        startActivity(intent);
        finish();
    }

    // keeps the splash screen visible for at least two seconds
    protected void waitMinSplash() {
        // Example: 700 ms since startTime sleeps 1,300 ms; 2,000 ms or more skips the sleep.
        long seconds = System.currentTimeMillis() - startTime;
        if (seconds < 2000L)
            SystemClock.sleep(2000L - seconds);
    }

}
