package com.lanberio.home.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.me.ProfileTest;
import com.lanberio.home.activity.me.SelectCity_;
import com.lanberio.home.activity.me.SelectCountry_;
import com.lanberio.home.activity.me.SelectDistrict_;
import com.lanberio.home.activity.me.SelectProvince_;
import com.lanberio.home.activity.share.ActivityShareEditPrice_;
import com.lanberio.home.activity.share.ActivityShareEditText_;
import com.lanberio.home.activity.service.SmsReceiverService;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.api.HouseApi2;
import com.lanberio.home.api.httputils.WebUrls;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.bean.BeanState;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Houses;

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
        s.districtId = 4; s.districtName = "Xihu";
        s.addressLevel = 4; s.realLevel = 4;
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
        click(location, R.id.ll_country_province);
        SelectCountry_ country = follow(location, SelectCountry_.class);
        ProfileTest.tapRow(country, "中国");
        SelectProvince_ province = follow(country, SelectProvince_.class);
        ProfileTest.tapRow(province, "广东");
        SelectCity_ city = follow(province, SelectCity_.class);
        ProfileTest.tapRow(city, "深圳");
        SelectDistrict_ district = follow(city, SelectDistrict_.class);
        ProfileTest.tapRow(district, "南山区");
        until(() -> WebUrls.buildSetMapsScript(22.53, 113.93).equals(shadowOf(location.webView).getLastLoadedUrl()));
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

        click(detail, R.id.ll_detail_title);
        edit(detail, ActivityShareEditText_.class, R.id.content_edt, "Villa by the lake");
        click(detail, R.id.ll_detail_intro);
        edit(detail, ActivityShareEditText_.class, R.id.content_edt, "Quiet rooms with a garden");
        click(detail, R.id.ll_detail_price);
        ActivityHmDetailPrice_ price = follow(detail, ActivityHmDetailPrice_.class);
        click(price, R.id.ll_price_day_rent);
        edit(price, ActivityShareEditPrice_.class, R.id.et_price, "300");
        click(price, R.id.backtrack);
        giveBack(detail, price);
        until(() -> detail.titleView.getText().toString().equals("Villa by the lake"));

        click(detail, R.id.fl_view_pager);
        ActivityHmHousePhoto_ photos = follow(detail, ActivityHmHousePhoto_.class);
        ShadowToast.reset();
        click(photos, R.id.bt_add_photo);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(photos).getNextStartedActivity();
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(image(photos, "a.jpg"), image(photos, "b.jpg")))));
        until(() -> photos.photoAdapter.getCount() == 2 || ShadowToast.shownToastCount() > 0);
        assertEquals(ShadowToast.getTextOfLatestToast(), 2, photos.photoAdapter.getCount());
        photos.onBackPressed();
        until(() -> photos.isFinishing());
        giveBack(detail, photos);
        until(() -> detail.house.getWetherPublish());

        ShadowToast.reset();
        click(detail, R.id.bt_house_publish);
        until(() -> detail.isFinishing() || ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(detail.getString(R.string.publish_succ)));
        Houses.House published = server.state.houses.houses.get((long) detail.house._id);
        assertEquals(Houses.RELEASED, published.status);

        ActivityHmMain list = follow(detail, ActivityHmMain.class);
        ViewGroup page = (ViewGroup) list.getSupportFragmentManager().getFragments().get(0).getView();
        ListView listed = (ListView) page.getChildAt(page.getChildCount() - 1);
        until(() -> listed.getCount() - listed.getFooterViewsCount() == 1);
        assertEquals("Villa by the lake", ((BeanHouseItem) listed.getItemAtPosition(0)).title);

        published.status = Houses.VERIFIED; // the reviewer's pass
        HouseApi search = new HouseApi(HouseApi.DataTypeBeanHouseList);
        assertTrue(search.searchHouses(new JSONArray(), new JSONObject(), new JSONArray(), "", "", "Villa", 0, "1", "", true));
        assertEquals(1, search.houseList.size());
        assertEquals(published.id, search.houseList.get(0)._id);
    }

    @Test
    public void stepsWithARequiredFieldLeftEmptyAreRefused() {
        signUp("13800000012", "abc12345");
        bindableMessageService();
        Intent start = new Intent().putExtra("houseExtra", new BeanHouseV2()).putExtra("creationTag", "on");
        ActivityHmDetailLocation_ location = Robolectric.buildActivity(ActivityHmDetailLocation_.class, start).setup().get();
        assertNotNull(shadowOf(location).getNextStartedActivity()); // a first visit asks for the location permission
        LocalBroadcastManager.getInstance(location).sendBroadcast(
                new Intent(ActivityHmDetailLocation.ACTION_SELECT_ADD_RESULT).putExtra("bean", region()));
        step();
        click(location, R.id.action_bar_right_bt_tv);
        shadowOf(location.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"120.15,30.28\"");
        step();
        assertNull(shadowOf(location).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        int id = new HouseApi2().createHouse();
        ActivityHmDetail_ detail = Robolectric.buildActivity(ActivityHmDetail_.class,
                new Intent().putExtra("houseId", id)).setup().get();
        until(() -> detail.house != null);
        click(detail, R.id.bt_house_publish);
        assertEquals(detail.getString(R.string.relase_after_input_info), ShadowToast.getTextOfLatestToast());
        assertEquals(Houses.UNRELEASED, server.state.houses.houses.get((long) id).status);
    }

    /** Types into the text screen the given one opened, confirms, and hands the result back. */
    static void edit(Activity from, Class<? extends Activity> screen, int field, String text) {
        Activity editor = follow(from, screen);
        ((EditText) editor.findViewById(field)).setText(text);
        click(editor, R.id.action_bar_right_bt_tv);
        giveBack(from, editor);
    }

    /** Hands a finished screen's result to the screen that started it, as the system would. */
    static void giveBack(Activity to, Activity finished) {
        assertTrue(finished.isFinishing());
        Intent started = finished.getIntent();
        shadowOf(to).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        step();
    }

    static String image(Activity a, String name) {
        return writePhoto(new File(a.getCacheDir(), name)).getPath();
    }
}
