package com.lanberio.home.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.me.ActivityMeUserInfoEdit_;
import com.lanberio.home.activity.view.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.State;

/** The editors the profile screen (ActivityMeUserInfoEdit, opened from the user's own page) starts. */
public class ProfileEditTest extends AccountTestBase {

    State.User me;

    @Before
    public void loggedIn() {
        signUp("13800000051", "abc12345");
        me = server.state.userByPhone("13800000051");
    }

    private static ActivityMeUserInfoEdit_ profileEditor() {
        ActivityMeUserInfoEdit_ edit = Robolectric.buildActivity(ActivityMeUserInfoEdit_.class).setup().get();
        until(() -> true);
        return edit;
    }

    private static String dialogMessage() {
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void entersAnEmailWhichTheServerKeeps() {
        ActivityMeUserInfoEdit_ edit = profileEditor();
        click(edit, R.id.ll_user_email);
        EmailInputActivity email = follow(edit, EmailInputActivity.class);
        ((EditText) email.findViewById(R.id.editText)).setText(" lan@example.org ");
        email.findViewById(R.id.sendVerify).performClick();
        until(() -> email.dialog != null && email.dialog.isShowing());

        assertEquals("lan@example.org", me.profile.get("email"));
        assertEquals(email.getString(R.string.email_has_send_2_x, "lan@example.org"), dialogMessage());
        assertTrue(!email.findViewById(R.id.sendVerify).isEnabled());
    }

    @Test
    public void aBadEmailShowsTheServersErrorAndCanBeRetyped() {
        ActivityMeUserInfoEdit_ edit = profileEditor();
        click(edit, R.id.ll_user_email);
        EmailInputActivity email = follow(edit, EmailInputActivity.class);
        ((EditText) email.findViewById(R.id.editText)).setText("lan.example.org");
        email.findViewById(R.id.sendVerify).performClick();
        until(() -> email.findViewById(R.id.editText).isEnabled());

        assertEquals("bad e-mail address", dialogMessage());
        assertTrue(email.findViewById(R.id.sendVerify).isEnabled());
        assertEquals(null, me.profile.get("email"));
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void backTo(Activity caller, Activity done) {
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** The n-th cell the grid or list shows, once it shows any. */
    private static View cell(android.widget.AbsListView list, int n) {
        until(() -> list.getChildCount() > n);
        return list.getChildAt(n);
    }

    /** The interest labels a flow grid shows, row by row. */
    private static java.util.List<TextView> labels(View v) {
        java.util.List<TextView> found = new java.util.ArrayList<>();
        if (v.getId() == R.id.interest_title) {
            found.add((TextView) v);
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                found.addAll(labels(g.getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void choosesInterestsAndAddsOneOfItsOwnThenSavesOnBack() {
        ActivityMeUserInfoEdit_ edit = profileEditor();
        click(edit, R.id.edit_user_interest_ll);
        IntrestSelectActivity interests = follow(edit, IntrestSelectActivity.class);
        android.view.ViewGroup grid = (android.view.ViewGroup) interests.findViewById(R.id.intrest_gv);
        until(() -> labels(grid).size() == 6);
        assertEquals("摄影", labels(grid).get(1).getText().toString());
        labels(grid).get(1).performClick();

        interests.findViewById(R.id.action_bar_right_bt_iv).performClick();
        CustomDialog add = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.input)).setText("潜水");
        TextView ok = (TextView) add.findViewById(R.id.negativeButton);
        assertEquals(interests.getString(R.string.dialog_pos), ok.getText().toString());
        ok.performClick();
        untilToast(interests.getString(R.string.add_succ));

        interests.findViewById(R.id.action_bar_back).performClick();
        untilToast(interests.getString(R.string.save_succ));
        assertTrue(interests.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(interests).getResultCode());
        StringBuilder titles = new StringBuilder();
        for (long id : server.state.accounts.interestsOf(me.id)) {
            titles.append(server.state.accounts.interest(id).title()).append(' ');
        }
        assertEquals("摄影 潜水 ", titles.toString());
        backTo(edit, interests);
        TextView shown = (TextView) edit.findViewById(R.id.tv_user_interest);
        until(() -> shown.getText().length() > 0);
        assertEquals("摄影,潜水", shown.getText().toString());
    }

    @Test
    public void leavingTheLabelsAfterTheyFailedToLoadClosesTheScreen() {
        ActivityMeUserInfoEdit_ edit = profileEditor();
        click(edit, R.id.edit_user_interest_ll);
        server.stop();
        IntrestSelectActivity interests = follow(edit, IntrestSelectActivity.class);
        TextView error = (TextView) interests.findViewById(R.id.err_info);
        until(() -> interests.getString(R.string.network_err).equals(error.getText().toString()));
        interests.findViewById(R.id.action_bar_back).performClick();
        assertTrue(interests.isFinishing());
    }

    @Test
    public void addingALabelThatExistsSelectsItInsteadOfAddingItTwice() {
        ActivityMeUserInfoEdit_ edit = profileEditor();
        click(edit, R.id.edit_user_interest_ll);
        IntrestSelectActivity interests = follow(edit, IntrestSelectActivity.class);
        android.view.ViewGroup grid = (android.view.ViewGroup) interests.findViewById(R.id.intrest_gv);
        until(() -> labels(grid).size() == 6);
        interests.findViewById(R.id.action_bar_right_bt_iv).performClick();
        CustomDialog add = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.input)).setText("旅行");
        add.findViewById(R.id.negativeButton).performClick();
        untilToast(interests.getString(R.string.already_has_lable));

        assertEquals(6, labels(grid).size());
        interests.findViewById(R.id.action_bar_back).performClick();
        untilToast(interests.getString(R.string.save_succ));
        assertEquals("[1]", server.state.accounts.interestsOf(me.id).toString());
        assertEquals(6, server.state.accounts.interests.size());
    }

    @Test
    public void choosesAProfessionFromTheList() {
        ActivityMeUserInfoEdit_ edit = profileEditor();
        click(edit, R.id.edit_user_industry_ll);
        ProfessionSelectActivity professions = follow(edit, ProfessionSelectActivity.class);
        View education = cell((ListView) professions.findViewById(R.id.profession_lv), 1);
        View teacher = cell((GridView) education.findViewById(R.id.profession_gv), 0);
        assertEquals("教师", ((TextView) teacher.findViewById(R.id.gv_hot_ciyt_btn)).getText().toString());
        teacher.performClick();
        untilToast(professions.getString(R.string.save_succ));

        assertEquals("201", me.profile.get("professionId"));
        assertTrue(professions.isFinishing());
        backTo(edit, professions);
        TextView shown = (TextView) edit.findViewById(R.id.tv_user_industry);
        until(() -> shown.getText().length() > 0);
        assertEquals("教师", shown.getText().toString());
    }

    @Test
    public void choosesAProfessionFromTheMoreListOfALongGroup() {
        ActivityMeUserInfoEdit_ edit = profileEditor();
        click(edit, R.id.edit_user_industry_ll);
        ProfessionSelectActivity professions = follow(edit, ProfessionSelectActivity.class);
        View internet = cell((ListView) professions.findViewById(R.id.profession_lv), 0);
        View more = cell((GridView) internet.findViewById(R.id.profession_gv), 5);
        assertEquals("更多", ((TextView) more.findViewById(R.id.gv_hot_ciyt_btn)).getText().toString());
        more.performClick();
        MoreProfessionListActivity all = follow(professions, MoreProfessionListActivity.class);
        View last = cell((GridView) all.findViewById(R.id.profession_gv), 7);
        assertEquals("网络安全", ((TextView) last.findViewById(R.id.gv_hot_ciyt_btn)).getText().toString());
        last.performClick();
        untilToast(all.getString(R.string.save_succ));

        assertEquals("108", me.profile.get("professionId"));
        assertTrue(all.isFinishing());
        backTo(professions, all);
        assertTrue(professions.isFinishing());
    }

    @Test
    public void theSkillScreenListsTheProfessionsItems() {
        com.lanberio.home.bean.Profession profession = new com.lanberio.home.bean.Profession();
        profession.setName("教育");
        profession.setItem("[{\"id\":\"201\",\"direcName\":\"教师\"}]");
        ProfessionLableActivity skills = Robolectric.buildActivity(ProfessionLableActivity.class,
                new android.content.Intent().putExtra("profession", profession)).setup().get();
        View teacher = cell((GridView) skills.findViewById(R.id.profession_gv), 0);
        assertEquals("教师", ((TextView) teacher.findViewById(R.id.gv_hot_ciyt_btn)).getText().toString());
    }
}
