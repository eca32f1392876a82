package com.lanberio.home.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.me.ActivityMeSetting_;
import com.lanberio.home.api.UserApi;

import org.junit.Test;

public class PasswordTest extends AccountTestBase {

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreenThenLogsIn() {
        registered("13800000021", "abc12345");
        ActivityUserLogin_ login = loginFromMe();
        type(login, R.id.et_login_number, "13800000021");
        click(login, R.id.bt_no_password);
        ActivityUserChangePassword_ reset = follow(login, ActivityUserChangePassword_.class);
        assertEquals("13800000021", ((android.widget.TextView) reset.findViewById(R.id.et_phone_number)).getText().toString());

        click(reset, R.id.bt_retrieve_verify_code);
        untilToast(reset.getString(R.string.register_verify_code_alert));
        type(reset, R.id.et_verify_password, server.state.smsCodes.get("13800000021"));
        type(reset, R.id.et_new_pwd, "new12345");
        type(reset, R.id.et_confirm_pwd, "new12345");
        click(reset, R.id.bt_confirm);
        untilToast(reset.getString(R.string.reset_password_success));
        assertTrue(reset.isFinishing());

        type(login, R.id.et_login_password, "new12345");
        click(login, R.id.bt_fulfill);
        untilToast(login.getString(R.string.login_success));
        assertEquals("13800000021", AppConfig.currentUser.phone);
    }

    @Test
    public void resetRefusesAMismatchAndAWrongCode() {
        registered("13800000022", "abc12345");
        ActivityUserLogin_ login = loginFromMe();
        type(login, R.id.et_login_number, "13800000022");
        click(login, R.id.bt_no_password);
        ActivityUserChangePassword_ reset = follow(login, ActivityUserChangePassword_.class);
        click(reset, R.id.bt_retrieve_verify_code);
        untilToast(reset.getString(R.string.register_verify_code_alert));
        type(reset, R.id.et_verify_password, wrongCode("13800000022"));
        type(reset, R.id.et_new_pwd, "new12345");
        type(reset, R.id.et_confirm_pwd, "new12346");
        click(reset, R.id.bt_confirm);
        assertEquals(reset.getString(R.string.register_password_not_the_same), toast());

        type(reset, R.id.et_confirm_pwd, "new12345");
        click(reset, R.id.bt_confirm);
        untilToast("wrong verification code");
        assertFalse(reset.isFinishing());
        assertFalse(new UserApi().loginWithPassword("13800000022", "new12345", "0086", 0));
    }

    @Test
    public void changesThePasswordWhileLoggedInFromTheSettings() {
        signUp("13800000023", "abc12345");
        ActivityMeSetting_ setting = settingsFromMe();
        click(setting, R.id.ll_account);
        ActivityUserResetPassword1_ change = follow(setting, ActivityUserResetPassword1_.class);
        click(change, R.id.bt_retrieve_verify_code);
        untilToast(change.getString(R.string.register_verify_code_alert));
        type(change, R.id.et_verify_password, server.state.smsCodes.get("13800000023"));
        type(change, R.id.et_new_pwd, "new12345");
        type(change, R.id.et_confirm_pwd, "new12345");
        click(change, R.id.bt_confirm);
        untilToast(change.getString(R.string.reset_password_success));

        // the dialog's button logs out and opens the login screen
        dialogButton(R.id.positiveButton);
        until(() -> AppConfig.currentUser == null);
        ActivityUserLogin_ login = follow(change, ActivityUserLogin_.class);
        type(login, R.id.et_login_number, "13800000023");
        type(login, R.id.et_login_password, "new12345");
        click(login, R.id.bt_fulfill);
        untilToast(login.getString(R.string.login_success));
        assertEquals("13800000023", AppConfig.currentUser.phone);
    }
}
