/*
 * Static wrappers around the Getui PushManager that register the intent service, stop the push
 * service, and bind or unbind a client id with the server through UserApi. Bind and unbind each
 * make up to three attempts and sleep between failures, so they block the calling thread.
 */
package com.lanberio.home.activity.service;

import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.util.LogHelper;
import com.igexin.sdk.PushManager;

/**
 * 推送模块个推操作
 * 1、重启
 * 2、停止
 * 3、解绑服务器
 */

public class PushHelper {

    /**
     * 重启个推push service,注册个推push service
     */
    public static void registerPushService() {
        //先用注册的方式重启一次
        PushManager.getInstance().registerPushIntentService(
                OneHomeApplication.getAppContext(), GTMessageService.class);
    }

    public static void stopPushService() {
        PushManager.getInstance().stopService(
                OneHomeApplication.getAppContext());
    }

    /**
     * Unbinding stops the push service only once the server reports success; after three failures
     * it returns without stopping it.
     */
    public static void unbindPush(String clientId) {
        UserApi userApi = new UserApi();
        //try 3次 确保解绑成功
        for (int i = 0; i < 3; i++) {
            // With a null clientId each of the three passes only logs, and the server is never
            // called.
            if (clientId != null) {
                boolean result = userApi.unbindGetuiClient(clientId);
                if (result) {
                    LogHelper.Logger.info("GTService55555555",
                            "unbind2Service: 解绑服务器成功");
                    PushManager.getInstance().stopService(
                            OneHomeApplication.getAppContext());
                    break;

                } else {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                LogHelper.Logger.info("GTService55555555",
                        "clientId is null");
            }

        }

    }

    /**
     * On each failed bind it re-initializes the SDK with GTPushService and waits 100 ms; after the
     * third failure it returns with nothing reported. Unlike unbindPush, clientId is not checked
     * for null.
     */
    public static void initPush(String clientId) {

        //try 3次 确保绑定成功
        UserApi userApi = new UserApi();
        for (int i = 0; i < 3; i++) {
            boolean result = userApi.bindGetuiClient(clientId);
            if (result) {
                break;
            }
            try {
                PushManager.getInstance().initialize(
                        OneHomeApplication.getAppContext(), GTPushService.class);
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

    }


}
