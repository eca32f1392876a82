package com.lanberio.home.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Files;
import server.State;

/** The avatar picked while completing a new account's profile is uploaded and becomes the user's face. */
public class AvatarTest extends AccountTestBase {

    private void assertFaceIsTheUpload(State.User u) {
        Files.Stored face = server.state.files.byId.get(u.profile.get("faceUrl").toString());
        assertEquals("image/jpeg", face.type);
        assertEquals(u.id, face.owner);
    }

    @Test
    public void aNewUserLoggedInBySmsUploadsAnAvatarAndNickname() throws Exception {
        registered("13800000081", "abc12345");
        ActivityUserLogin_ login = loginFromMe();
        click(login, R.id.rb_sms_login);
        type(login, R.id.et_sms_login_number, "13800000081");
        click(login, R.id.bt_retrieve_verify_code);
        untilToast(login.getString(R.string.register_verify_code_alert));
        type(login, R.id.et_verify_password, server.state.smsCodes.get("13800000081"));
        click(login, R.id.bt_sms_login);
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityPerfectInformation profile = follow(login, ActivityPerfectInformation.class);

        type(profile, R.id.et_nickname, "Lan");
        assertFalse(profile.findViewById(R.id.bt_confirm).isEnabled());
        profile.findViewById(R.id.iv_head_icon).performClick();
        pickAvatar(profile);
        untilToast(profile.getString(R.string.upload_img_success));
        assertTrue(profile.findViewById(R.id.bt_confirm).isEnabled());
        profile.findViewById(R.id.bt_confirm).performClick();
        until(profile::isFinishing);

        State.User u = server.state.userByPhone("13800000081");
        assertEquals("Lan", u.nickname);
        assertFaceIsTheUpload(u);
        assertEquals(u.profile.get("faceUrl"), AppConfig.currentUser.faceUrl);
        assertTrue(profile.isFinishing());
        assertEquals(ActivityHome_.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationsProfileUploadsTheAvatarWithNameGenderAndInterest() throws Exception {
        ActivityUserRegister1_ register = Robolectric.buildActivity(ActivityUserRegister1_.class).setup().get();
        until(() -> ((TextView) register.findViewById(R.id.tv_select_country)).getText().toString().equals("+86"));
        type(register, R.id.et_phone_number, "13800000082");
        click(register, R.id.bt_retrieve_verify_code);
        untilToast(register.getString(R.string.register_verify_code_alert));
        type(register, R.id.et_verify_password, server.state.smsCodes.get("13800000082"));
        type(register, R.id.et_password, "abc12345");
        click(register, R.id.bt_register);
        until(() -> shadowOf(register).peekNextStartedActivity() != null);
        ActivityUserRegister2 profile = follow(register, ActivityUserRegister2.class);

        type(profile, R.id.et_nickname, "Lan");
        click(profile, R.id.gender_female);
        android.view.View interests = profile.findViewById(R.id.interest_gv);
        until(() -> interests.findViewById(R.id.interest_title) != null);
        interests.findViewById(R.id.interest_title).performClick();
        click(profile, R.id.head_photo);
        pickAvatar(profile);
        untilToast(profile.getString(R.string.upload_img_success));
        assertTrue(profile.findViewById(R.id.bt_finish).isEnabled());
        click(profile, R.id.bt_finish);
        until(profile::isFinishing);

        State.User u = server.state.userByPhone("13800000082");
        assertEquals("Lan", u.nickname);
        assertEquals("2", u.profile.get("sex").toString());
        assertFaceIsTheUpload(u);
        assertEquals("[1]", server.state.accounts.interestsOf(u.id).toString());
        Intent home = shadowOf(profile).getNextStartedActivity();
        assertEquals(ActivityHome_.class.getName(), home.getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }
}
