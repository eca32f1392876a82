package com.lanberio.home.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.me.ActivityMeSetting_;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.PreferenceUtil;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Screens of the account jobs, started the way the app reaches them. */
public abstract class AccountTestBase extends ServerTestBase {

    /** PreferenceUtil keeps the preferences of the first test's application in a static field. */
    @Before
    public void forgetCachedPreferences() throws Exception {
        Field prefs = PreferenceUtil.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    /** An account on the server, with no one logged in on the device. */
    protected void registered(String phone, String password) {
        signUp(phone, password);
        AppConfig.currentUser = null;
        CurrencyUtil.clearUserData(OneHomeApplication.getAppContext());
    }

    /** A code other than the one the server sent to phone. */
    protected String wrongCode(String phone) {
        return "000000".equals(server.state.smsCodes.get(phone)) ? "111111" : "000000";
    }

    /** The home screen on its Me tab. */
    protected static ActivityHome_ meTab() {
        ActivityHome_ home = Robolectric.buildActivity(ActivityHome_.class).setup().get();
        home.findViewById(R.id.tv_guid3).performClick();
        until(() -> true);
        return home;
    }

    /** The login screen, opened by the Me tab's login button. */
    protected static ActivityUserLogin_ loginFromMe() {
        ActivityHome_ home = meTab();
        TextView login = (TextView) home.findViewById(R.id.tv_user_name);
        until(() -> login.getText().length() > 0);
        assertEquals(home.getString(R.string.login_reg), login.getText().toString());
        login.performClick();
        return follow(home, ActivityUserLogin_.class);
    }

    /** The settings screen, opened from the Me tab of a logged-in user. */
    protected static ActivityMeSetting_ settingsFromMe() {
        ActivityHome_ home = meTab();
        click(home, R.id.ll_me_setting);
        return follow(home, ActivityMeSetting_.class);
    }

    /** Taps a button of the dialog shown last. */
    protected static void dialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(id).performClick();
        until(() -> true);
    }

    /** Types text key by key (the password fields refuse pasted text). */
    protected static void type(Activity a, int id, String text) {
        EditText field = (EditText) a.findViewById(id);
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** Taps a view, a second after any earlier tap on it (TimeUtil.isFastClick drops quicker ones). */
    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v.getTag() instanceof Long) {
            v.setTag((Long) v.getTag() - 1000);
        }
        v.performClick();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void untilToast(String text) {
        try {
            until(() -> text.equals(toast()));
        } catch (AssertionError e) {
            assertEquals(text, toast());
        }
    }

    /**
     * Picks a photo through the avatar dialog: the gallery is answered with a small image the test
     * writes, and the crop screen with that image written where it was asked to put its output.
     */
    protected static void pickAvatar(Activity a) throws Exception {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        org.robolectric.Shadows.shadowOf(dialog).clickOnItem(1);
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());
        java.io.File photo = new java.io.File(a.getCacheDir(), "gallery.jpg");
        writePhoto(photo);
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        android.content.Intent crop = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        android.net.Uri out = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        writePhoto(new java.io.File(out.getPath()));
        org.robolectric.Shadows.shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new android.content.Intent());
    }

}
