package com.lanberio.home.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.me.ActivityMeSetting_;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.PreferenceUtil;

import org.junit.Test;

public class LoginTest extends AccountTestBase {

    @Test
    public void logsInWithPasswordFromTheMeTab() {
        registered("13800000011", "abc12345");
        ActivityUserLogin_ login = loginFromMe();
        // a clear button shows only once its field holds something (the number is remembered, the rest empty)
        assertFalse(login.findViewById(R.id.ll_clear_password).isShown());
        assertFalse(login.findViewById(R.id.iv_sms_clear_phone).isShown());
        type(login, R.id.et_login_number, "13800000011");
        type(login, R.id.et_login_password, "abc12345");
        step();
        for (int id : new int[]{R.id.ll_clear_phone, R.id.ll_clear_password}) {
            assertTrue(seen(login.findViewById(id)));
        }
        click(login, R.id.bt_fulfill);
        untilToast(login.getString(R.string.login_success));

        assertEquals("13800000011", AppConfig.currentUser.phone);
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityHome_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() {
        registered("13800000012", "abc12345");
        ActivityUserLogin_ login = loginFromMe();
        type(login, R.id.et_login_number, "13800000012");
        type(login, R.id.et_login_password, "wrong999");
        click(login, R.id.bt_fulfill);
        untilToast(login.getString(R.string.wrong_pwd));

        assertNull(AppConfig.currentUser);
        assertTrue(!login.isFinishing());
    }

    @Test
    public void logsInWithAnSmsCodeOnTheOtherTab() {
        registered("13800000013", "abc12345");
        ActivityUserLogin_ login = loginFromMe();
        // the password tab starts; each tab shows only its own fields
        assertTrue(seen(login.findViewById(R.id.et_login_password)) && !seen(login.findViewById(R.id.et_sms_login_number)));
        click(login, R.id.rb_sms_login);
        assertTrue(seen(login.findViewById(R.id.et_sms_login_number)) && !seen(login.findViewById(R.id.et_login_password)));
        type(login, R.id.et_sms_login_number, "13800000013");
        click(login, R.id.bt_retrieve_verify_code);
        untilToast(login.getString(R.string.register_verify_code_alert));
        type(login, R.id.et_verify_password, server.state.smsCodes.get("13800000013"));
        click(login, R.id.bt_sms_login);
        until(() -> AppConfig.currentUser != null && shadowOf(login).peekNextStartedActivity() != null);

        assertEquals("13800000013", AppConfig.currentUser.phone);
        // a new account has no avatar yet, so the profile is asked for
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityPerfectInformation.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void smsLoginRefusesAnEmptyPhoneAndAWrongCode() {
        registered("13800000014", "abc12345");
        ActivityUserLogin_ login = loginFromMe();
        click(login, R.id.rb_sms_login);
        click(login, R.id.bt_retrieve_verify_code);
        assertEquals(login.getString(R.string.register_phone_num_not_null), toast());

        type(login, R.id.et_sms_login_number, "13800000014");
        click(login, R.id.bt_retrieve_verify_code);
        untilToast(login.getString(R.string.register_verify_code_alert));
        type(login, R.id.et_verify_password, wrongCode("13800000014"));
        click(login, R.id.bt_sms_login);
        untilToast("wrong verification code");
        assertNull(AppConfig.currentUser);
        assertNotNull(server.state.smsCodes.get("13800000014"));
    }

    @Test
    public void logsOutFromTheSettingsOfTheMeTab() {
        signUp("13800000015", "abc12345");
        ActivityMeSetting_ setting = settingsFromMe();
        click(setting, R.id.tv_out_login);
        dialogButton(R.id.negativeButton);
        until(() -> AppConfig.currentUser == null);

        assertNull(CurrencyUtil.loadUser(setting));
        assertEquals("", PreferenceUtil.getString("sid"));
        assertNull(server.state.userByPhone("13800000015").session);
        assertEquals(ActivityUserLogin_.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCharacterTypedInsideThePasswordIsFilteredToo() {
        ActivityUserLogin_ login = loginFromMe();
        type(login, R.id.et_login_password, "abc123");
        android.widget.EditText password = (android.widget.EditText) login.findViewById(R.id.et_login_password);
        password.getText().insert(3, "#");
        assertEquals("abc123", password.getText().toString());
    }
}
