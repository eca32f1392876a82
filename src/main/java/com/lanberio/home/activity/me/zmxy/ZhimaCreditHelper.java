/*
 * Static helper that keeps one a_2 object in a shared field. startAuth first replaces it with
 * a_2.a(applicationContext), then calls its a method with the activity, appId, null, echo,
 * authUrl, extParams and the i callback. release calls a_2.a() and clears the field, and a later
 * startAuth fills it again.
 */
package com.lanberio.home.activity.me.zmxy;

import android.app.Activity;

import com.android.moblie.zmxy.antgroup.creditsdk.app.a_2;
import com.android.moblie.zmxy.antgroup.creditsdk.app.i;

import java.util.Map;

public class ZhimaCreditHelper {

    private static a_2 creditService;

    private static void initService(Activity activity) {
        creditService = a_2.a(activity.getApplicationContext());
    }

    public static void startAuth(Activity activity,
                                 String appId,
                                 String echo,
                                 String authUrl,
                                 Map<String, String> extParams,
                                 i cb) {
        ZhimaCreditHelper.initService(activity);
        creditService.a(activity, appId, null, echo, authUrl, extParams, cb);
    }

    public static void release() {
        a_2.a();
        creditService = null;
    }
}
