package com.lanberio.home.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lanberio.home.AppConfig;
import com.lanberio.home.ServerTestBase;

import org.junit.Test;

public class UserApiTest extends ServerTestBase {

    @Test
    public void registersWithTheServersCodeThenLogsIn() {
        signUp("13800000001", "abc12345");
        assertNotNull(AppConfig.currentUser);
        assertEquals("13800000001", AppConfig.currentUser.phone);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersReason() {
        signUp("13800000002", "abc12345");
        AppConfig.currentUser = null;
        UserApi api = new UserApi();
        assertFalse(api.loginWithPassword("13800000002", "wrong999", "0086", 0));
        assertEquals(10002, api.getErrorCode());
        assertNull(AppConfig.currentUser);
    }
}
