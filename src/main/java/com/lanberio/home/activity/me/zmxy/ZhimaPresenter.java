/*
 * Implements ZhimaCallback on top of ZhimaCreditHelper. A result calls startAuth with the stored
 * activity and i callback, an empty appId, authInfo as echo, bizNo as authUrl and no extra params.
 * Any exception is logged and swallowed. A cancel releases the helper's shared state.
 */
package com.lanberio.home.activity.me.zmxy;

import android.app.Activity;
import android.util.Log;

import com.android.moblie.zmxy.antgroup.creditsdk.app.i;

public class ZhimaPresenter implements ZhimaCallback {

    private Activity activity;
    private i callback;

    public ZhimaPresenter(Activity activity, i callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAuthResult(String bizNo, String authInfo) {
        try {
            ZhimaCreditHelper.startAuth(activity, "", authInfo, bizNo, null, callback);
        } catch (Exception e) {
            Log.e("ZHIMA_DemoPresenterImpl", "PresenterImpl.doCreditAuthRequest.exception=" + e.toString());
        }
    }

    @Override
    public void onAuthCancel() {
        ZhimaCreditHelper.release();
    }


}
