/*
 * Two outcomes of an authorization step: a result carrying bizNo and authInfo, or a cancellation.
 */
package com.lanberio.home.activity.me.zmxy;

public interface ZhimaCallback {

    void onAuthResult(String bizNo, String authInfo);

    void onAuthCancel();


}
