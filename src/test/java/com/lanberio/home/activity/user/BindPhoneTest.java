package com.lanberio.home.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;

import org.junit.Test;

import server.State;

public class BindPhoneTest extends AccountTestBase {

    /**
     * The bind screen as the login screen opens it when WeChat's account is bound to no user.
     * The WeChat stand-in never signs in, so the test hands the login screen that answer itself.
     */
    private ActivityBindPhone bindFromLogin() {
        ActivityUserLogin_ login = loginFromMe();
        login.onThirdPartyLoginResult(0, null, "wx-open-1", "Lan", 1, null, "wx-union-1");
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, ActivityBindPhone.class);
    }

    @Test
    public void bindsANewPhoneToTheWeChatAccountAndLogsIn() {
        ActivityBindPhone bind = bindFromLogin();
        assertEquals("Lan", ((android.widget.TextView) bind.findViewById(R.id.tv_nickname)).getText().toString());
        type(bind, R.id.et_sms_login_number, "13800000061");
        click(bind, R.id.bt_retrieve_verify_code);
        untilToast(bind.getString(R.string.register_verify_code_alert));
        type(bind, R.id.et_verify_password, server.state.smsCodes.get("13800000061"));
        click(bind, R.id.bt_sms_login);
        untilToast(bind.getString(R.string.login_success));

        State.User u = server.state.userByPhone("13800000061");
        assertEquals("wx-open-1", server.state.accounts.openIds.get(u.id));
        assertEquals("Lan", u.nickname);
        assertEquals("13800000061", AppConfig.currentUser.phone);
        assertTrue(bind.isFinishing());
        assertEquals(ActivityHome_.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindingRefusesAWrongCode() {
        ActivityBindPhone bind = bindFromLogin();
        type(bind, R.id.et_sms_login_number, "13800000062");
        click(bind, R.id.bt_retrieve_verify_code);
        untilToast(bind.getString(R.string.register_verify_code_alert));
        type(bind, R.id.et_verify_password, wrongCode("13800000062"));
        click(bind, R.id.bt_sms_login);
        untilToast("wrong verification code");

        assertNull(server.state.userByPhone("13800000062"));
        assertTrue(server.state.accounts.openIds.isEmpty());
        assertTrue(!bind.isFinishing());
    }
}
