package com.lanberio.home.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;

import org.junit.Test;

/** The login screen's register button: sign up with an SMS code only, then the profile is asked for. */
public class SmsRegisterTest extends AccountTestBase {

    @Test
    public void registersWithACodeFromTheLoginScreenAndIsAskedForAProfile() {
        ActivityUserLogin_ login = loginFromMe();
        click(login, R.id.tv_immediately_register);
        ActivityRegister register = follow(login, ActivityRegister.class);
        type(register, R.id.et_sms_login_number, "13800000071");
        click(register, R.id.bt_retrieve_verify_code);
        untilToast(register.getString(R.string.register_verify_code_alert));
        type(register, R.id.et_verify_password, server.state.smsCodes.get("13800000071"));
        click(register, R.id.bt_sms_login);
        until(() -> shadowOf(register).peekNextStartedActivity() != null);

        assertEquals("0086", server.state.userByPhone("13800000071").profile.get("prefixPhoneNum"));
        assertNull(server.state.userByPhone("13800000071").password);
        assertEquals("13800000071", AppConfig.currentUser.phone);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ActivityPerfectInformation.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000071", next.getStringExtra("phoneNum"));
    }

    @Test
    public void refusesAnEmptyPhoneAndShowsTheServersErrorForARegisteredOne() {
        registered("13800000072", "abc12345");
        ActivityUserLogin_ login = loginFromMe();
        click(login, R.id.tv_immediately_register);
        ActivityRegister register = follow(login, ActivityRegister.class);
        click(register, R.id.bt_retrieve_verify_code);
        assertEquals(register.getString(R.string.register_phone_num_not_null), toast());

        type(register, R.id.et_sms_login_number, "13800000072");
        click(register, R.id.bt_retrieve_verify_code);
        untilToast(register.getString(R.string.register_verify_code_alert));
        type(register, R.id.et_verify_password, server.state.smsCodes.get("13800000072"));
        click(register, R.id.bt_sms_login);
        untilToast("this phone number is already registered");

        assertNull(AppConfig.currentUser);
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
