package com.lanberio.home.activity.house;

import static com.lanberio.home.activity.house.PublishHouseTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.share.ActivityShareNoNetwork_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Houses;

public class OneKeyShareTest extends ServerTestBase {


    /** A copyable house of the signed-in host. */
    Houses.House house() {
        Houses.House h = server.state.houses.create(server.state, AppConfig.currentUser._id);
        h.attrs.addProperty("title", "Hutong courtyard");
        return h;
    }

    @Test
    public void platformLoginOpensOnlyAfterTheAgreement() {
        signUp("13800000051", "abc12345");
        PublishHouseTest.bindableMessageService();
        ActivityHmMain main = Robolectric.buildActivity(ActivityHmMain.class).setup().get();
        click(main, R.id.action_bar_right_bt_tv);
        ActivityAddHousing_ add = follow(main, ActivityAddHousing_.class);
        click(add, R.id.ll_onekey_copy_house);
        ActivityOneKeySelectPlateforms select = follow(add, ActivityOneKeySelectPlateforms.class);
        ListView platforms = (ListView) select.findViewById(R.id.plateform_list);
        platforms.performItemClick(null, 1, 1);
        assertNull(shadowOf(select).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertTrue(select.aggreementCheck.isChecked());
        Activity3rdPlatformLogin login = follow(select, Activity3rdPlatformLogin.class);
        assertEquals(select.platformAdapter.getPlatformName(1), login.getIntent().getStringExtra("platformName"));
        // the login button shows its word, with no spinner nor code error before anything failed
        step();
        View button = login.findViewById(R.id.plateform_login_bt);
        assertTrue(seen(button));
        assertFalse(login.findViewById(R.id.plateform_login_bt_loading).isShown());
        assertFalse(login.findViewById(R.id.plateform_login_veryCode_err).isShown());
    }

    @Test
    public void platformImportRefusesAWrongCodeAndReportsNoHouses() {
        signUp("13800000053", "abc12345");
        Activity3rdPlatformLogin login = Robolectric.buildActivity(Activity3rdPlatformLogin.class, new Intent()
                .putExtra("platformName", "P").putExtra("icon_id", R.drawable.defult_add_photo).putExtra("position", 1))
                .setup().get();
        String key = AppConfig.currentUser._id + ":" + login.loginType;
        until(() -> server.state.accounts.captchas.containsKey(key));
        ((EditText) login.findViewById(R.id.plateform_login_username)).setText("host@example.com");
        ((EditText) login.findViewById(R.id.plateform_login_pwd)).setText("secret");
        ((EditText) login.findViewById(R.id.plateform_login_veryCode)).setText("wrong");
        ShadowToast.reset();
        click(login, R.id.plateform_login_bt);
        until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());

        until(() -> server.state.accounts.captchas.containsKey(key));
        ((EditText) login.findViewById(R.id.plateform_login_veryCode)).setText(server.state.accounts.captchas.get(key));
        ShadowToast.reset();
        click(login, R.id.plateform_login_bt);
        until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("no houses found on that platform", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyingWhileOfflineShowsTheNoNetworkScreen() {
        signUp("13800000052", "abc12345");
        PublishHouseTest.bindableMessageService();
        house();
        ActivityCopyHouse_ copies = Robolectric.buildActivity(ActivityCopyHouse_.class).setup().get();
        until(() -> copies.houseItems.size() == 1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        View row = copies.listView.getAdapter().getView(0, null, copies.listView);
        row.findViewById(R.id.ll_item_house_compact).performClick();
        ActivityShareNoNetwork_ screen = follow(copies, ActivityShareNoNetwork_.class);
        assertEquals(1, server.state.houses.houses.size());
        assertEquals(copies.getString(R.string.order_detail), ((TextView) screen.findViewById(R.id.action_bar_title)).getText().toString());
    }
}
