/*
 * Background task that calls MessageApi.bindUserWithBaidu with the current user's id, the push
 * user id and the channel id. Only when that call returns true does it copy the three ids into
 * AppConfig and save the non-empty ones through ConfigPrefs.
 */
package com.lanberio.home.activity.chat.receiver;

import android.content.Context;

import com.lanberio.home.AppConfig;
import com.lanberio.home.api.MessageApi;
import com.lanberio.home.util.ConfigPrefs;
import com.lanberio.home.util.TextUtil;

class BindInfoSaver implements Runnable {

    final ChatMessageReceiver receiver;
    final String userId;
    final String channelId;
    final String appId;
    final Context context;

    /**
     * Arguments come as user id, channel id, app id, not in onBind's app, user, channel order.
     */
    BindInfoSaver(ChatMessageReceiver param, String str1, String str2, String str3, Context param6)
    {
        super();
        this.receiver = param;
        this.userId = str1;
        this.channelId = str2;
        this.appId = str3;
        this.context = param6;
    }

    @Override
    public void run() {
        MessageApi api = new MessageApi(0);
        boolean succ = false;
        if (AppConfig.currentUser != null) {
            succ = api.bindUserWithBaidu(String.valueOf(AppConfig.currentUser._id), userId, channelId);
        }
        if (succ) {
            // App, user and channel ids go into shareTitle, shareContent and shareImage
            // respectively.
            AppConfig.shareTitle = appId;
            AppConfig.shareContent = userId;
            AppConfig.shareImage = channelId;
            if (!TextUtil.isEmpty(appId)) {
                ConfigPrefs.saveString(context, "appId", appId);
            }
            if (!TextUtil.isEmpty(userId)) {
                ConfigPrefs.saveString(context, "userId", userId);
            }
            if (!TextUtil.isEmpty(channelId)) {
                ConfigPrefs.saveString(context,
                        "channelId", channelId);
            }
        }
    }
}
