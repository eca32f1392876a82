package com.lanberio.home.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void passwordIsResetWithTheServersCodeAndAWrongCodeChangesNothing() {
        signUp("13800000003", "abc12345");
        UserApi api = new UserApi();
        assertTrue(api.getErrorMessage(), api.requestVeriCode("13800000003", 0, "0086"));
        assertFalse(api.resetPassword("13800000003", "new12345", "9" + server.state.smsCodes.get("13800000003"), "0086"));
        assertEquals(103, api.getErrorCode());
        assertTrue(api.loginWithPassword("13800000003", "abc12345", "0086", 0));

        assertTrue(api.getErrorMessage(), api.resetPassword("13800000003", "new12345", server.state.smsCodes.get("13800000003"), "0086"));
        assertFalse(api.loginWithPassword("13800000003", "abc12345", "0086", 0));
        assertTrue(api.getErrorMessage(), api.loginWithPassword("13800000003", "new12345", "0086", 0));
    }

    @Test
    public void resetCodeIsNotSentToAnUnregisteredPhone() {
        UserApi api = new UserApi();
        assertFalse(api.requestVeriCode("13800000004", 0, "0086"));
        assertEquals(10001, api.getErrorCode());
        assertNull(server.state.smsCodes.get("13800000004"));
    }
}
