/*
 * Profile callback that, when every needed field is present, passes openid, nickname, sex, head
 * image url and unionid to the login screen's performThirdPartyLogin.
 */
package com.lanberio.home.activity.user;

import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.LogHelper;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class ThirdPartyUserInfoListener implements SocializeListeners.UMDataListener {
    final ActivityUserLogin login;

    ThirdPartyUserInfoListener(ActivityUserLogin login) {
        this.login = login;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> map) {
        // Every key must be present and sex must be an Integer; otherwise the toast below
        // is shown and the loading that auth started is dismissed.
        if (map != null && map.get("nickname") != null && map.get("sex") instanceof Integer
                && map.get("headimgurl") != null && map.get("openid") != null
                && map.get("unionid") != null) {
            String nickname = map.get("nickname").toString();
            // The Integer is unboxed directly; any other number type would already have failed the
            // check above.
            int sex = ((Integer) map.get("sex")).intValue();
            String headimg = map.get("headimgurl").toString();
            String openid = map.get("openid").toString();
            String unionid = map.get("unionid").toString();
            // The whole map is logged before the login call.
            LogHelper.log("555555", map.toString());
            this.login.performThirdPartyLogin(openid, nickname, sex, headimg, unionid);
            return;
        }
        // status is never read; this same toast appears whether map was null or a field was
        // missing or mistyped.
        ToastUtil.showTextToast(this.login, "map is null");
        this.login.dismissProgress();
    }
}
