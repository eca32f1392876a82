package com.lanberio.home.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.user.UserDetailActivity;
import com.lanberio.home.activity.user.UserInfoEditInputActivity;
import com.lanberio.home.common.limitededittext.LimitedEditText;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

public class ProfileTest extends ServerTestBase {

    static UserDetailActivity userPage(int userId, int role) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("userid", userId);
        return Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
    }

    /** Taps the list row whose text holds name, as the row view the adapter makes. */
    public static void tapRow(Activity a, String name) {
        until(() -> ((ListView) a.findViewById(R.id.listView)).getAdapter() != null);
        ListView list = a.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (containsText(row, name)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static boolean containsText(View v, String text) {
        if (v instanceof TextView) {
            return text.equals(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (containsText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Saves text through the one-field editor the edit screen opened, and hands its result back. */
    static void editField(ActivityMeUserInfoEdit_ edit, int row, String value) {
        edit.findViewById(row).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        UserInfoEditInputActivity input = Robolectric.buildActivity(UserInfoEditInputActivity.class, next).setup().get();
        ((LimitedEditText) input.findViewById(R.id.content_edt)).setText(value);
        input.findViewById(R.id.action_bar_right_bt_tv).performClick();
        until(input::isFinishing);
        shadowOf(edit).receiveResult(next, shadowOf(input).getResultCode(), null);
    }

    @Test
    public void ownPageOpensTheEditorWhichSavesEachFieldAndOthersSeeThem() {
        signUp("13800000031", "abc12345");
        int me = AppConfig.currentUser._id;
        State.User user = server.state.users.get((long) me);
        UserDetailActivity own = userPage(me, 0);
        until(() -> ((TextView) own.findViewById(R.id.progress_percent)).getText().toString().endsWith("%"));
        assertFalse(own.findViewById(R.id.tv_house_count).isShown()); // the house count is for others
        own.findViewById(R.id.tv_user_info_edit).performClick();
        ActivityMeUserInfoEdit_ edit = follow(own, ActivityMeUserInfoEdit_.class);

        editField(edit, R.id.ll_edit_name, "Xiaoming");
        until(() -> "Xiaoming".equals(edit.nameText.getText().toString()));
        editField(edit, R.id.edit_user_introduce_ll, "I like quiet houses");
        until(() -> "I like quiet houses".equals(edit.introText.getText().toString()));
        editField(edit, R.id.ll_user_weChat_number, "xm_wechat");
        until(() -> "xm_wechat".equals(user.profile.get("wechatId")));

        edit.findViewById(R.id.selected_sex_ll).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        until(() -> Integer.valueOf(2).equals(user.profile.get("sex")));

        edit.findViewById(R.id.rl_personage_birthday).performClick();
        until(() -> edit.findViewById(R.id.tv_date_pick_ok) != null);
        edit.findViewById(R.id.tv_date_pick_ok).performClick();
        until(() -> LocalDate.now().toString().equals(user.profile.get("birthday")));

        edit.findViewById(R.id.ll_user_address).performClick();
        SelectCountry_ country = follow(edit, SelectCountry_.class);
        tapRow(country, "中国");
        SelectProvince_ province = follow(country, SelectProvince_.class);
        tapRow(province, "广东");
        SelectCity_ city = follow(province, SelectCity_.class);
        tapRow(city, "深圳");
        until(() -> Long.valueOf(1003).equals(user.profile.get("levelId3")));
        assertEquals("中国 广东 深圳 ", edit.addressText.getText().toString());

        signUp("13800000032", "abc12345");
        UserDetailActivity other = userPage(me, 1);
        until(() -> "Xiaoming".equals(((TextView) other.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(View.GONE, other.findViewById(R.id.tv_user_info_edit).getVisibility());
        // nor the owner's profile progress, nor rows the owner has nothing for
        for (int id : new int[] {R.id.progress_percent, R.id.set_user_info_help, R.id.tv_rate_receive,
                R.id.graduate_school_name, R.id.tv_zhimaxinyong}) {
            assertFalse(other.getResources().getResourceEntryName(id), other.findViewById(id).isShown());
        }
    }
}
