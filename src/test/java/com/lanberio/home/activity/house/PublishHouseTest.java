package com.lanberio.home.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.service.SmsReceiverService;
import com.lanberio.home.bean.BeanState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PublishHouseTest extends ServerTestBase {

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(a.getResources().getResourceEntryName(id), v);
        v.setTag(null);
        assertTrue(v.performClick());
        step();
    }

    /** Lets the app bind its message service as the system would, once signed in. */
    static void bindableMessageService() {
        SmsReceiverService service = Robolectric.buildService(SmsReceiverService.class).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SmsReceiverService.class), service.new LocalBinder());
    }

    /** The country, province and city the region picker hands back. */
    static BeanState region() {
        BeanState s = new BeanState();
        s.countryId = 1; s.countryName = "China";
        s.provinceId = 2; s.provinceName = "Zhejiang";
        s.cityId = 3; s.cityName = "Hangzhou";
        s.addressLevel = 3; s.realLevel = 3;
        return s;
    }

    @Test
    public void hostPublishesAHouseStepByStep() {
        signUp("13800000011", "abc12345");
        bindableMessageService();
        ActivityHmMain main = Robolectric.buildActivity(ActivityHmMain.class).setup().get();
        click(main, R.id.action_bar_right_bt_tv);
        ActivityAddHousing_ add = follow(main, ActivityAddHousing_.class);
        click(add, R.id.ll_new_house);
        ActivityHmDetailRoomType_ roomType = follow(add, ActivityHmDetailRoomType_.class);
        click(roomType, R.id.ll_leasetype_full);
        ActivityHmDetailHouseType_ houseType = follow(roomType, ActivityHmDetailHouseType_.class);
        click(houseType, R.id.ll_house_type_villa);
        ActivityHmDetailLocation_ location = follow(houseType, ActivityHmDetailLocation_.class);
        Intent picked = new Intent(ActivityHmDetailLocation.ACTION_SELECT_ADD_RESULT).putExtra("bean", region());
        LocalBroadcastManager.getInstance(location).sendBroadcast(picked);
        step();
        ((EditText) location.findViewById(R.id.location_detail_tv)).setText("West Lake Road 1");
        click(location, R.id.action_bar_right_bt_tv);
        shadowOf(location.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"120.15,30.28\"");
        step();
        ActivityHmDetailRoomAndBed_ rooms = follow(location, ActivityHmDetailRoomAndBed_.class);
        click(rooms, R.id.tv_next);
        until(() -> shadowOf(rooms).peekNextStartedActivity() != null);
        ActivityHmDetail_ detail = follow(rooms, ActivityHmDetail_.class);
        until(() -> detail.house != null);
        assertEquals("West Lake Road 1", detail.house.street);
    }
}
