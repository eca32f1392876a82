package com.lanberio.home.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AccountTestBase {

    /** Opened as ActivityWelcome's register button does (no screen of the app opens ActivityWelcome itself). */
    private ActivityUserRegister1_ registerFromWelcome() {
        ActivityUserRegister1_ register = Robolectric.buildActivity(ActivityUserRegister1_.class).setup().get();
        until(() -> ((android.widget.TextView) register.findViewById(R.id.tv_select_country)).getText().toString().equals("+86"));
        return register;
    }

    @Test
    public void registersWithTheSmsCodeAndGoesOnToTheProfile() {
        ActivityUserRegister1_ register = registerFromWelcome();
        int[] clears = {R.id.ll_clear_phone, R.id.ll_clear_verify, R.id.ll_clear_password};
        for (int id : clears) {
            assertFalse(register.findViewById(id).isShown());
        }
        type(register, R.id.et_phone_number, "13800000031");
        click(register, R.id.bt_retrieve_verify_code);
        untilToast(register.getString(R.string.register_verify_code_alert));
        type(register, R.id.et_verify_password, server.state.smsCodes.get("13800000031"));
        type(register, R.id.et_password, "abc12345");
        step();
        for (int id : clears) {
            assertTrue(seen(register.findViewById(id)));
        }
        click(register, R.id.bt_register);
        untilToast(register.getString(R.string.register_success));

        assertEquals("abc12345", server.state.userByPhone("13800000031").password);
        assertEquals("13800000031", AppConfig.currentUser.phone);
        ActivityUserRegister2 profile = follow(register, ActivityUserRegister2.class);
        type(profile, R.id.et_nickname, "Lan");
        click(profile, R.id.gender_female);
        assertFalse("no avatar yet", profile.findViewById(R.id.bt_finish).isEnabled());
    }

    @Test
    public void registrationRefusesAnEmptyPhoneAShortPasswordAndAWrongCode() {
        ActivityUserRegister1_ register = registerFromWelcome();
        click(register, R.id.bt_retrieve_verify_code);
        assertEquals(register.getString(R.string.register_phone_num_not_null), toast());

        type(register, R.id.et_phone_number, "13800000032");
        click(register, R.id.bt_retrieve_verify_code);
        untilToast(register.getString(R.string.register_verify_code_alert));
        type(register, R.id.et_verify_password, wrongCode("13800000032"));
        type(register, R.id.et_password, "ab1");
        click(register, R.id.bt_register);
        assertEquals(register.getString(R.string.pwd_format_error), toast());
        type(register, R.id.et_password, "abc12345");
        click(register, R.id.bt_register);
        untilToast("wrong verification code");
        assertNull(server.state.userByPhone("13800000032"));
        assertNull(AppConfig.currentUser);
    }
}
