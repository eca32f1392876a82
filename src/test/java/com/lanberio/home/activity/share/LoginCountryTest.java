package com.lanberio.home.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.R;
import com.lanberio.home.activity.user.AccountTestBase;
import com.lanberio.home.activity.user.ActivityUserLogin_;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.common.select_country.widget.CountryEntry;
import com.lanberio.home.util.CurrencyUtil;

import org.junit.Test;

public class LoginCountryTest extends AccountTestBase {

    @Test
    public void aPhoneOfThePickedCountryLogsIn() {
        UserApi api = new UserApi();
        assertTrue(api.getErrorMessage(), api.requestVeriCode("9012345678", 1, "0081"));
        assertTrue(api.getErrorMessage(), api.registerWithPassword("9012345678", "abc12345",
                server.state.smsCodes.get("9012345678"), "0081", null, null, null, null));
        AppConfig.currentUser = null;
        CurrencyUtil.clearUserData(OneHomeApplication.getAppContext());

        ActivityUserLogin_ login = loginFromMe();
        type(login, R.id.et_login_number, "9012345678");
        type(login, R.id.et_login_password, "abc12345");
        click(login, R.id.bt_fulfill);
        assertEquals(login.getString(R.string.phone_num_is_wrong_type), toast());

        click(login, R.id.tv_select_country);
        Intent asked = shadowOf(login).peekNextStartedActivityForResult().intent;
        ActivityShareSelectCountry_ picker = follow(login, ActivityShareSelectCountry_.class);
        ListView list = (ListView) picker.findViewById(R.id.lv_country);
        until(() -> list.getAdapter() != null && row(list, "美国") >= 0);
        int japan = row(list, "日本");
        list.performItemClick(list.getAdapter().getView(japan, null, list), japan, japan);
        assertTrue(picker.isFinishing());
        shadowOf(login).receiveResult(asked,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+81", ((TextView) login.findViewById(R.id.tv_select_country)).getText().toString());

        click(login, R.id.bt_fulfill);
        untilToast(login.getString(R.string.login_success));
        assertEquals("9012345678", AppConfig.currentUser.phone);
    }

    static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((CountryEntry) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }
}
