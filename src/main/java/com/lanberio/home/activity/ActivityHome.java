/*
 * Runs the main screen: four fragments sit in a pager that can't be swiped and are switched
 * through a radio-button tab bar. One receiver takes login, logout, refresh, currency, maintenance
 * and locale events and passes them to the fragments as receiveMessage codes. The fragments array
 * is filled in initViews; the adapter, receiver, dispatchMessage and onActivityResult all index
 * into it, so they depend on initViews having run. The showTab and showNotifyTab extras pick the
 * visible tab at start and again on each new intent, both through checkTab. The background loader
 * and push registration start only when AppConfig.currentUser is set.
 */
package com.lanberio.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lanberio.home.AppConfig;
import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseFragment1;
import com.lanberio.home.activity.fragment.FragmentFavoriteList_;
import com.lanberio.home.activity.fragment.HomeFragment;
import com.lanberio.home.activity.fragment.HomeMeFragment_;
import com.lanberio.home.activity.fragment.MessageCenterFragment;
import com.lanberio.home.activity.house.ActivityHmMain;
import com.lanberio.home.activity.service.ChangeIconService;
import com.lanberio.home.activity.service.GTMessageService;
import com.lanberio.home.activity.service.GTPushService;
import com.lanberio.home.activity.service.PushHelper;
import com.lanberio.home.activity.user.ToBeHouseOwnerActivity;
import com.lanberio.home.api.CountryListApi;
import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.common.NoScrollViewPager;
import com.lanberio.home.state.ConfigManager;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.provider.BackgroundLoader;
import com.lanberio.home.provider.MessageDatabase;
import com.lanberio.home.provider.RecordCache;
import com.lanberio.home.util.ActivityManager;
import com.lanberio.home.util.ConfigPrefs;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.CacheUtil;
import com.lanberio.home.util.a.DatabaseHelper;
import com.lanberio.home.util.LogHelper;
import com.igexin.sdk.PushManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * App启动后首页
 *
 */

@EActivity(R.layout.activity_home)
public class ActivityHome extends BaseActivity {

    public static final String TAG = ActivityHome.class.getSimpleName();
    /**
     * Request code that onActivityResult checks; on RESULT_OK it opens ActivityHmMain for a
     * landlord (isLandlord == 1) and ToBeHouseOwnerActivity for anyone else.
     */
    public static final int REQ_TO_BE_HOUSE_OWNER = 1010;

    public static final int IP_SERVER = 0X01;
    public static final int IP_INDEX_PAGE = 0X02;
    public static final int IP_FAVORITE_PAGE = 0X03;
    public static final int IP_MESSAGE_PAGE = 0X04;
    public static final int IP_HOMEME_PAGE = 0X05;
    /**
     * These action strings are registered with LocalBroadcastManager in registerReceivers, so a
     * sender must broadcast them locally for ActionReceiver to see them.
     */
    public static final String LOGIN_BROADCAST_ACTION = "com.lanberio.home.LoginBroadcastReceiver.login";
    public static final String ACTION_LOGOUT = "com.lanberio.home.LoginBroadcastReceiver.logout";
    public static final String FAVORITE_BROADCAST_ACTION = "com.lanberio.home.FavoriteBroadcastReceiver";
    public static final String SETTING_CURRENCY_BROADCAST_ACTION = "com.lanberio.home.CurrencyBroadcastReceiver";
    public static final String HOME_MYSELF_REFRESH = "com.lanberio.home.MySelfBroadcastReceiver";
    public static final String HOME_INDEX_REFRESH = "com.lanberio.home.IndexBroadcastReceiver";
    public static final String START_CHAT_SERVICE = "com.lanberio.home.start.chatService";
    public static final String SYSTEM_MAINTENANCE_ERROR = "com.lanberio.home.system.error";
    /**
     * Value of msg.what that handleGotoIndex acts on to check the home tab.
     */
    public static final int ACTION_GOTO_INDEX_PAGE = 0X100;
    public static final int ACTION_MARK_UNREAD_TAG = 0X101;
    public static final int ACTION_MARK_CLEAR_UNREAD_TAG = 0X102;

    /**
     * Filled from the "showtab" extra. In checkTab, 0–3 select a tab and any other value, such as
     * the -1 default in onNewIntent, leaves the current selection.
     */
    @Extra
    int showTab;
    /**
     * Read only when showTab is 2; it makes checkTab send code 3 to the message-center fragment.
     */
    @Extra
    boolean showNotifyTab;

    @ViewById
    View topView;
    @ViewById
    RadioGroup tabGroup;
    @ViewById
    NoScrollViewPager pager;
    @ViewById
    RadioButton homeRadio;
    @ViewById
    RadioButton messageRadio;
    @ViewById
    RadioButton favoriteRadio;
    @ViewById
    RadioButton meRadio;
    /**
     * Starts at 0, so the first back press always differs from it by far more than 2000 ms and
     * only shows the toast.
     */
    private long lastBackPressTime = 0;
    Handler handler = new Handler();
    private ActionReceiver actionReceiver;

    /**
     * Fixed order: 0 home, 1 favorites, 2 message center, 3 me. The pager positions and every
     * receiveMessage target use these indices.
     */
    public final BaseFragment1[] fragments = new BaseFragment1[4];

    /**
     * Added to ConfigManager in setContentView; onDestroy releases ConfigManager.
     */
    private ConfigManager.ConfigListener configListener = new HomeStateListener(this);

    /**
     * The normal and unread chat icons are both chosen in applyTheme. Logout puts the normal one
     * back on the message tab.
     */
    Drawable chatIcon;
    Drawable chatUnreadIcon;
    /**
     * Read from "apiTheme" in setContentView. 0 selects the standard drawables and any other value
     * selects the festival set.
     */
    private int theme;

    /**
     * The subclass calls this before it binds views and runs initViews, so theme is already read
     * when applyTheme needs it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentLayout(layoutResID, 0);
        ConfigManager.getInstance().addListener(configListener);
        theme = CurrencyUtil.getIntValue("apiTheme");
    }

    /**
     * checkTab runs before setIntent re-reads the extras, so showNotifyTab still holds the
     * previous intent's value when checkTab reads it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The "ActivityHmMain" action only sends code 1 to the me fragment and leaves the
            // selected tab alone.
            if (intent.getAction() != null && intent.getAction().equals("ActivityHmMain")) {
                fragments[3].receiveMessage(1, Message.obtain(null, 1));
            } else {
                showTab = intent.getIntExtra("showtab", -1);
                checkTab();
            }
            setIntent(intent);
        }
    }

    @AfterViews
    void initViews() {
        // With four pages, a limit of 3 keeps every page's fragment created together instead of
        // only its neighbours.
        pager.setOffscreenPageLimit(3);
        pager.setNoScroll(true);
        setSwipeBackEnable(false);
        applyTheme();

        // The array must be filled before setAdapter, because getItem returns entries from it
        // directly.
        fragments[0] = new HomeFragment();
        fragments[1] = new FragmentFavoriteList_();
        fragments[2] = new MessageCenterFragment();
        fragments[3] = new HomeMeFragment_();
        // Home is checked before the change listener is attached, so this first selection doesn't
        // go through HomeCheckedChangeListener. The checkTab call after it does.
        tabGroup.check(R.id.tv_guid1);

        pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        tabGroup.setOnCheckedChangeListener(new HomeCheckedChangeListener(this));
        checkTab();

        if (AppConfig.currentUser != null) {
            insertWelcomeMessages();
            startBackgroundLoader();
        }
        // Registered last, because the receiver indexes fragments that must already exist.
        registerReceivers();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Picks one drawable set by theme, gives the message tab the normal chat icon, and keeps the
     * unread variant for later use.
     */
    private void applyTheme() {
        if (theme == 0) {
            chatIcon = CurrencyUtil.getDrawable(R.drawable.selector_home_chat);
            chatUnreadIcon = CurrencyUtil.getDrawable(R.drawable.selector_home_chat_unread);
            homeRadio.setCompoundDrawables(null, CurrencyUtil.getDrawable(R.drawable.selector_home_browse), null, null);
            favoriteRadio.setCompoundDrawables(null, CurrencyUtil.getDrawable(R.drawable.selector_home_collect), null, null);
            meRadio.setCompoundDrawables(null, CurrencyUtil.getDrawable(R.drawable.selector_home_me), null, null);
        } else {
            chatIcon = CurrencyUtil.getDrawable(R.drawable.selector_home_chat_festival);
            chatUnreadIcon = CurrencyUtil.getDrawable(R.drawable.selector_home_chat_unread_festival);
            homeRadio.setCompoundDrawables(null, CurrencyUtil.getDrawable(R.drawable.selector_home_browse_festival), null, null);
            favoriteRadio.setCompoundDrawables(null, CurrencyUtil.getDrawable(R.drawable.selector_home_collect_festival), null, null);
            meRadio.setCompoundDrawables(null, CurrencyUtil.getDrawable(R.drawable.selector_home_me_festival), null, null);
        }
        messageRadio.setCompoundDrawables(null, chatIcon, null, null);
    }

    /**
     * Position n maps straight to fragments[n], so the count is always 4.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments[arg0];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    /**
     * A single instance is registered both with LocalBroadcastManager and through the context, for
     * system broadcasts. CONNECTIVITY_ACTION is registered but has no case here, so it falls
     * through unhandled.
     */
    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action != null) {
                LogHelper.info(TAG, "LoginBroadcastReceiver/" + action);
                switch (action) {
                    case SETTING_CURRENCY_BROADCAST_ACTION:
                        fragments[0].receiveMessage(1, Message.obtain(null, 3));
                        fragments[1].receiveMessage(1, Message.obtain(null, 1));
                        break;
                    case HOME_INDEX_REFRESH:
                        fragments[0].receiveMessage(1, Message.obtain(null, 3));
                        break;
                    case HOME_MYSELF_REFRESH:
                        fragments[3].receiveMessage(1, Message.obtain(null, 3));
                        break;
                    case FAVORITE_BROADCAST_ACTION:
                        fragments[1].receiveMessage(1, Message.obtain(null, 3));
                        break;
                    // Login sends code 1 to fragments 3, 1 and 2 and code 3 to fragment 0. Logout
                    // below sends code 2 to the same three and code 3 to fragment 0.
                    // insertWelcomeMessages runs without the currentUser check that guards the
                    // push setup.
                    case LOGIN_BROADCAST_ACTION:
                        insertWelcomeMessages();
                        AppConfig.showGuide = true;
                        fragments[3].receiveMessage(1, Message.obtain(null, 1));
                        fragments[0].receiveMessage(1, Message.obtain(null, 3));
                        fragments[1].receiveMessage(1, Message.obtain(null, 1));
                        fragments[2].receiveMessage(1, Message.obtain(null, 1));
                        LogHelper.info("GTIntentService", "onReceive: 注册个推推送");
                        if (AppConfig.currentUser != null) {
                            Log.d("GTIntentService", "onResume: 初始化");
                            startBackgroundLoader();
                            PushManager.getInstance().initialize(OneHomeApplication.getAppContext(), GTPushService.class);
                            // getClientid runs here; sendClientId then does its work on a
                            // background thread.
                            sendClientId(PushManager.getInstance().getClientid(getApplicationContext()));
                            PushManager.getInstance().registerPushIntentService(OneHomeApplication.getAppContext(), GTMessageService.class);
                        }
                        break;
                    // Unbinds the SMS service, resets RecordCache and restores the normal chat
                    // icon, so no unread marker remains after logout.
                    case ACTION_LOGOUT:
                        LogHelper.info("GTIntentService", "onReceive: 停止个推推送");
                        AppConfig.showGuide = false;
                        fragments[3].receiveMessage(1, Message.obtain(null, 2));
                        fragments[0].receiveMessage(1, Message.obtain(null, 3));
                        fragments[1].receiveMessage(1, Message.obtain(null, 2));
                        fragments[2].receiveMessage(1, Message.obtain(null, 2));
                        OneHomeApplication.getInstance().unbindSmsService();
                        RecordCache.reset();
                        messageRadio.setCompoundDrawables(null, chatIcon, null, null);
                        break;
                    case START_CHAT_SERVICE:
                        OneHomeApplication.getInstance().bindSmsService();
                        break;
                    case SYSTEM_MAINTENANCE_ERROR:
                        // CLEAR_TOP is added before SysteMaintenance starts, and this activity
                        // then finishes.
                        Intent intent1 = new Intent(context, SysteMaintenance.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent1);
                        finish();
                        break;
                    case Intent.ACTION_LOCALE_CHANGED:
                        // Clears the cache and the country list, then closes every activity and
                        // exits the app.
                        CacheUtil.clearCache(ActivityHome.this);
                        CountryListApi.getInstance().clear();
                        OneHomeApplication.finishAllActivities();
                        ActivityManager.exitApp();
                        break;
                }
            }
        }
    }

    /**
     * requestId 1 goes to handleGotoIndex and 3 goes to the favorites fragment with parentId
     * unchanged. Any other requestId is ignored.
     */
    @Override
    public void dispatchMessage(int parentId, int requestId, Message msg) {
        switch (requestId) {
            case 1:
                handleGotoIndex(parentId, requestId, msg);
                break;
            case 3:
                fragments[1].receiveMessage(parentId, msg);
                break;
        }
    }

    private void handleGotoIndex(int parentId, int requestId, Message msg) {
        // Only ACTION_GOTO_INDEX_PAGE is handled; any other what value does nothing.
        switch (msg.what) {
            case ACTION_GOTO_INDEX_PAGE:
                tabGroup.check(R.id.tv_guid1);
                break;
        }
    }

    private void checkTab() {
        // Button ids map as bound in ActivityHome_: tv_guid1 is home, collectRb favorites,
        // tv_guid2 message, tv_guid3 me.
        switch (showTab) {
            case 0:
                tabGroup.check(R.id.tv_guid1);
                break;
            case 1:
                tabGroup.check(R.id.collectRb);
                break;
            case 2:
                tabGroup.check(R.id.tv_guid2);
                if (showNotifyTab)
                    fragments[2].receiveMessage(1, Message.obtain(null, 3));
                break;
            case 3:
                tabGroup.check(R.id.tv_guid3);
                break;
            default:
                break;
        }
    }

    /**
     * The app's own actions go through LocalBroadcastManager. Connectivity and locale changes are
     * system broadcasts, so they need the context registration. onDestroy undoes both.
     */
    public void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOGIN_BROADCAST_ACTION);
        filter.addAction(ACTION_LOGOUT);
        filter.addAction(SETTING_CURRENCY_BROADCAST_ACTION);
        filter.addAction(FAVORITE_BROADCAST_ACTION);
        filter.addAction(HOME_MYSELF_REFRESH);
        filter.addAction(HOME_INDEX_REFRESH);
        filter.addAction(START_CHAT_SERVICE);
        filter.addAction(SYSTEM_MAINTENANCE_ERROR);
        actionReceiver = new ActionReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter1.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(actionReceiver, filter1);
    }

    @Click
    void scrollToTop() {
        // Only when isFastClick reports true for topView does the home fragment get code 1 with
        // parentId 0, followed by a toast.
        if (TimeUtil.isFastClick(topView)) {
            fragments[0].receiveMessage(0, Message.obtain(null, 1));
            ToastUtil.showToast(this, R.string.double_click_to_top);
        }
    }

    @Override
    protected void onDestroy() {
        // The icon service starts before cleanup, so a failure in the try block can't skip it.
        startService(new Intent(this, ChangeIconService.class));
        // Exceptions are swallowed so that super.onDestroy always runs.
        try {
            OneHomeApplication.getInstance().unbindSmsService();
            ConfigManager.getInstance().release();
            RecordCache.reset();
            if (actionReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
                unregisterReceiver(actionReceiver);
            }
        } catch (Exception e) {

        }
        super.onDestroy();
        // Removes everything queued on handler, with the null token matching all callbacks and
        // messages.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with lastBackPressTime 0, a press at 10,000 ms gives a gap ≥2000, so it stores
        // 10,000 and shows the toast. A press at 11,500 gives 1,500 < 2000, so it closes
        // DatabaseHelper and exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // a second back press within two seconds exits the app
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) < 2000) {
                DatabaseHelper.getInstance(this).close();
                ActivityManager.getInstance().exit(this);
            } else {
                lastBackPressTime = currentTime;
                Toast.makeText(getBaseContext(), R.string.press_agagin_exit,
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Returns false for every key without calling the superclass.
        return false;
    }


    @Background
    void sendClientId(String clientId) {
        PushHelper.initPush(clientId);
    }

    public void login(View view) {
        WebPageLauncher.startLogin(this, null);
    }

    /**
     * Inserts three threads with one reused BeanChatMsg: first a notification thread, then an
     * article thread, then a customer-service thread. Before each later insert the flags are reset
     * so only one of them is true. It reads currentUser._id, so the user must be set.
     */
    @Background
    void insertWelcomeMessages() {
        BeanChatMsg chatMsg = new BeanChatMsg();
        // The cast keeps only the low 32 bits of the millisecond clock, so the value can be
        // negative.
        chatMsg.chatSendUserId = (int) System.currentTimeMillis();
        chatMsg.chatRelHouseId = 0;
        chatMsg.chatReceiveUserId = AppConfig.currentUser._id;
        chatMsg.isNotifiFlag = true;
        chatMsg.ownerId = 0;//咨询对方id
        MessageDatabase.insertThread(chatMsg, getContentResolver());

        chatMsg.isArticle = true;
        chatMsg.isNotifiFlag = false;
        MessageDatabase.insertThread(chatMsg, getContentResolver());

        chatMsg.isCustService = true;
        chatMsg.isArticle = false;
        chatMsg.isNotifiFlag = false;
        MessageDatabase.insertThread(chatMsg, getContentResolver());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityHome.REQ_TO_BE_HOUSE_OWNER) {
            if (resultCode == RESULT_OK) {
                // Reads currentUser, so this branch assumes a user is set when the result arrives.
                if (AppConfig.currentUser.isLandlord == 1) {
                    startActivity(new Intent(this, ActivityHmMain.class));
                } else {
                    startActivity(new Intent(this, ToBeHouseOwnerActivity.class));
                }
            }
        }
        // Request 102 finishes a favorite that was put off for login. For the user's own house it
        // shows a toast and keeps the saved id. Otherwise it collects the house through the home
        // fragment and removes only "collect_false_for_login".
        if (requestCode == 102 && resultCode == RESULT_OK) {
            String houseId = ConfigPrefs.getString2(this, "collect_false_for_login", "");
            String houseUserId = ConfigPrefs.getString2(this, "collect_house_usr_id", "");
            if (!TextUtils.isEmpty(houseId)) {
                if (houseUserId.equals(AppConfig.currentUser._id + "")) {
                    ToastUtil.showToast(this, R.string.no_collect_your_own_house);
                } else {
                    fragments[0].collectHouse(houseId);
                    ConfigPrefs.removeString(this, "collect_false_for_login");
                }
            }
        }
    }

    /**
     * Starts BackgroundLoader with the action string that tells it what to load.
     */
    private void startBackgroundLoader() {
        Intent backgroundLoader = new Intent(this, BackgroundLoader.class);
        backgroundLoader.setAction("BackgroundLoader.load.threadid.cache");
        startService(backgroundLoader);
    }


}
