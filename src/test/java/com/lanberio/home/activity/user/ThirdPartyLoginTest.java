package com.lanberio.home.activity.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;

import org.junit.Test;

public class ThirdPartyLoginTest extends AccountTestBase {

    @Test
    public void weChatSignInIsNotAvailableAndTheLoginScreenStays() {
        ActivityUserLogin_ login = loginFromMe();
        click(login, R.id.wechat_login);
        until(() -> toast() != null);

        assertTrue(toast(), toast().startsWith(login.getString(R.string.auth_login_err)));
        assertNull(AppConfig.currentUser);
        assertFalse(login.isFinishing());
    }
}
