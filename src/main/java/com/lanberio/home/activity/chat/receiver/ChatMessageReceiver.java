/*
 * Handles push service callbacks. A bind result with errorCode 0 and all four ids set starts a
 * background save through BindInfoSaver. Any other result restarts the service via retryBind,
 * which shares one static counter across receiver instances. A message string is parsed into a
 * BeanChatMsg addressed to the current user and posted as a chat notification only while the app
 * is not in the foreground. Unbind, tag and notification callbacks only log, and onSetTags does
 * nothing.
 */
package com.lanberio.home.activity.chat.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.baidu.android.pushservice.PushSettings;
import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.service.NotificationHelper;
import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.util.AppState;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.LogHelper;

import java.util.List;

public class ChatMessageReceiver extends PushMessageReceiver {
    public static final String TAG = ChatMessageReceiver.class
            .getSimpleName();
    /**
     * Retries allowed per round before retryBind gives up and resets the count.
     */
    public static final int MAX_BIND_PUSH_SERVICE_TIMES = 3;
    /**
     * Static so the count spans callbacks; it is reset on a successful bind and when a round is
     * used up.
     */
    private static int bindRetryCount = 0;

    /**
     * Codes a bind can report; the shown code only checks errorCode against 0.
     */
    public static final int BAIDUPUSHERRCODESUCCESS = 0;
    public static final int BAIDUPUSHERRCODENETPROBLEM = 10001;
    public static final int BAIDUPUSHERRCODEINTERSERVERERR = 30600;
    public static final int BAIDUPUSHERRCODEMETHODNOTALLOW = 30601;
    public static final int BAIDUPUSHERRCODEUNVAILDPARAM = 30602;
    public static final int BAIDUPUSHERRCODEAUTHFAILE = 30603;
    public static final int BAIDUPUSHERRCODENOQUOTA = 30604;
    public static final int BAIDUPUSHERRCODEDATANOTFOUND = 30605;
    public static final int BAIDUPUSHERRCODEREQTIMEOUT = 30606;
    public static final int BAIDUPUSHERRCODECHANTOKENTIMEOUT = 30607;
    public static final int BAIDUPUSHERRCODEBINDRELENOTFOUND = 30608;
    public static final int BAIDUPUSHERRCODEBINDTOOMANY = 30609;
    public static final int BAIDUPUSHERRCODEDUPOP = 30610;

    /*
     * 绑定结果回调
     * @see
     * com.baidu.android.pushservice.PushMessageReceiver#onBind(android.content
     * .Context, int, java.lang.String, java.lang.String, java.lang.String,
     * java.lang.String)
     */
    @Override
    public void onBind(Context ctx, int errorCode, String appid, String userid,
                       String channelid, String requestId) {
        LogHelper.NoOpLogger.debug(TAG, "bind baidu push service status: errorCode = " + errorCode + " appId = " + appid + " userId = " + userid
                + " channelId = " + channelid + " requestId = " + requestId);
        if (errorCode == 0) {
            if (null == appid || null == userid || null == channelid || null == requestId) {
                retryBind(ctx);
            } else {
                // Resetting here gives a later failure a fresh round of retries.
                bindRetryCount = 0;
                saveBindInfo(ctx, appid, userid, channelid);
            }
        } else {
            // A non-zero errorCode retries whatever the ids are.
            retryBind(ctx);
        }
    }

    @Override
    public void onUnbind(Context context, int i, String s) {
        LogHelper.NoOpLogger.debug(TAG, "onUnbind baidu services errorCode=" + i + ", requestid=" + s);
    }

    @Override
    public void onSetTags(Context arg0, int arg1, List<String> arg2,
                          List<String> arg3, String arg4) {
    }

    @Override
    public void onDelTags(Context arg0, int arg1, List<String> arg2,
                          List<String> arg3, String arg4) {
        Log.i(TAG, "onDelTags() errorCode = " + arg1 + " successTags = " + arg2 + " failTags = " + arg3 + " requestId = " + arg4);
    }

    @Override
    public void onListTags(Context context, int i, List<String> tags, String s) {
        LogHelper.NoOpLogger.debug(TAG, "onListTags errorCode = " + i + " tags = " + tags + " requestId = " + s);
    }

    @Override
    public void onMessage(Context context, String message, String customContent) {
        LogHelper.NoOpLogger.debug(TAG, "onMessage messageStr = " + message + " customContentStr = " + customContent);
        // Nothing is parsed or notified without a signed-in user, because the receiver fields come
        // from it.
        if (AppConfig.currentUser == null) {
            return;
        }
        BeanChatMsg chatMsgInfo = new BeanChatMsg();
        // An empty message skips parsing and the receiver fields, yet the blank BeanChatMsg still
        // reaches the notification step.
        if (!TextUtils.isEmpty(message)) {
            chatMsgInfo.getChatMsgInfoFromStr(message);
            chatMsgInfo.chatReceiveUserId = AppConfig.currentUser._id;
            chatMsgInfo.chatReceiveUserNickname = AppConfig.currentUser.nickName;
            chatMsgInfo.chatReceiveUserFaceUrl = AppConfig.currentUser.faceUrl;
            chatMsgInfo.isSendToFlag = false;
            // Notification-type messages show the notification string as the sender nickname.
            if (chatMsgInfo.isNotifiFlag) {
                chatMsgInfo.chatSendUserNickname = context.getString(R.string.notification);
            }
        }
        // In the foreground this receiver posts nothing and does not pass the message on.
        if (!AppState.isForeground(context)) {
            NotificationHelper.showChatNotification(context, chatMsgInfo);
        }
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        LogHelper.NoOpLogger.warning(TAG, "onNotificationArrived title=" + title
                + ",description=" + description + ",customContentString=" + customContentString);
    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        LogHelper.NoOpLogger.info(TAG, "onNotificationClicked title = " + title + " description = " + description + " customContentString = " + customContentString);
    }

    private void saveBindInfo(Context ctx, String appid, String userid, String channelid) {
        // The server call and saving run off this callback through CurrencyUtil.execute;
        // BindInfoSaver takes user, channel, app in that order.
        CurrencyUtil.execute(new BindInfoSaver(this, userid, channelid, appid, ctx));
    }

    public static void startPushService(Context context) {
        // Debug mode is enabled on every start, retries included.
        PushSettings.enableDebugMode(context, true);
        PushManager.startWork(context.getApplicationContext(),
                0, "YOUR_BAIDU_PUSH_API_KEY");
    }

    private void retryBind(Context context) {
        // With the limit 3, failures one to three raise the count to 1, 2 and 3 and restart the
        // service each time; the fourth logs the failure and resets to 0, so a fifth begins a new
        // round.
        if (bindRetryCount < MAX_BIND_PUSH_SERVICE_TIMES) {
            bindRetryCount++;
            LogHelper.NoOpLogger.warning(TAG, "tryBindService times=" + bindRetryCount);
            ChatMessageReceiver.startPushService(context);
        } else {
            bindRetryCount = 0;
            LogHelper.NoOpLogger.error(TAG, "bind baidu push service failed");
        }
    }
}
