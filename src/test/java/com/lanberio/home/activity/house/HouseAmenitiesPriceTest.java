package com.lanberio.home.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.share.ActivityShareEditPrice_;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.BeanHouseAmenities;
import com.lanberio.home.util.CurrencyUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Houses;

public class HouseAmenitiesPriceTest extends ServerTestBase {

    /** Opens the host's house from the house list, as the host taps it. */
    static ActivityHmDetail_ openFromList() {
        ActivityHmMain main = Robolectric.buildActivity(ActivityHmMain.class).setup().get();
        ViewGroup page = (ViewGroup) main.getSupportFragmentManager().getFragments().get(0).getView();
        ListView listed = (ListView) page.getChildAt(page.getChildCount() - 1);
        until(() -> listed.getCount() - listed.getFooterViewsCount() == 1);
        onScreen(listed, 0, R.id.ll_item_house_compact).performClick();
        ActivityHmDetail_ detail = follow(main, ActivityHmDetail_.class);
        until(() -> detail.house != null);
        return detail;
    }

    /** The entry in the list's row at position as drawn on screen, which a user can see and tap. */
    public static View onScreen(ListView list, int position, int id) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View entry = list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
        assertTrue(seen(entry));
        return entry;
    }

    static boolean ticked(ActivityHmDetailAmenities_ screen, int position) {
        return ((BeanHouseAmenities.AmenityItem) screen.amenitiesList.getAdapter().getItem(position)).isEnable;
    }

    @Test
    public void hostPicksAmenitiesAndSeesThemWhenReopened() {
        signUp("13800000051", "abc12345");
        PublishHouseTest.bindableMessageService();
        Houses.House h = EditAndCopyHouseTest.publishedHouse(server);
        ActivityHmDetail_ detail = openFromList();
        PublishHouseTest.click(detail, R.id.tv_detail_accessory);
        ActivityHmDetailAmenities_ amenities = follow(detail, ActivityHmDetailAmenities_.class);
        ListView list = amenities.amenitiesList;
        onScreen(list, 2, R.id.ll_item_amenity).performClick();
        onScreen(list, 11, R.id.ll_item_amenity).performClick();
        PublishHouseTest.click(amenities, R.id.tv_ok);
        PublishHouseTest.giveBack(detail, amenities);
        until(() -> "2,11".equals(h.text("amenities")));

        ActivityHmDetail_ again = openFromList();
        PublishHouseTest.click(again, R.id.tv_detail_accessory);
        ActivityHmDetailAmenities_ shown = follow(again, ActivityHmDetailAmenities_.class);
        assertTrue(ticked(shown, 2));
        assertTrue(ticked(shown, 11));
        assertFalse(ticked(shown, 0));
    }

    @Test
    public void hostSwitchesTheHouseToDollarsAndSetsItsPrice() {
        signUp("13800000052", "abc12345");
        PublishHouseTest.bindableMessageService();
        Houses.House h = EditAndCopyHouseTest.publishedHouse(server);
        ActivityHmDetail_ detail = openFromList();
        PublishHouseTest.click(detail, R.id.ll_detail_price);
        ActivityHmDetailPrice_ price = follow(detail, ActivityHmDetailPrice_.class);
        PublishHouseTest.click(price, R.id.ll_currency_unit);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView rates = ShadowDialog.getLatestDialog().findViewById(R.id.lv_remain_item);
        assertEquals("USD", ((TextView) rates.getAdapter().getView(2, null, rates).findViewById(R.id.tv_shortcut_text)).getText().toString());
        shadowOf(rates).performItemClick(2);
        until(() -> h.currency() == 3);
        assertEquals("$42", price.pricePerNightText.getText().toString());

        PublishHouseTest.click(price, R.id.ll_price_day_rent);
        PublishHouseTest.edit(price, ActivityShareEditPrice_.class, R.id.et_price, "120");
        assertEquals("$120", price.pricePerNightText.getText().toString());
        PublishHouseTest.click(price, R.id.backtrack);
        PublishHouseTest.giveBack(detail, price);
        until(() -> h.num("pricePerNight") == 120);
        assertEquals(3, h.currency());
        assertEquals(detail.getString(R.string.price_per_night, "$120"), openFromList().priceView.getText().toString());
    }

    @Test
    public void aHouseAwaitingReviewOpensNeitherAmenitiesNorPrice() {
        signUp("13800000053", "abc12345");
        PublishHouseTest.bindableMessageService();
        EditAndCopyHouseTest.publishedHouse(server).status = Houses.RELEASED;
        ActivityHmDetail_ detail = openFromList();
        for (int row : new int[] {R.id.tv_detail_accessory, R.id.ll_detail_price}) {
            PublishHouseTest.click(detail, row);
            assertEquals(detail.getString(R.string.edit_house_tip_when_reviewed_pass), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }

    @Test
    public void theNightlyPriceLimitsFollowTheHouseCurrency() {
        signUp("13800000054", "abc12345");
        PublishHouseTest.bindableMessageService();
        CurrencyUtil.saveRates(new HouseApi(11).loadCurrencyList()); // as the splash screen does
        Houses.House h = EditAndCopyHouseTest.publishedHouse(server);
        h.attrs.addProperty("currency", 3);
        h.attrs.addProperty("pricePerNight", 100);
        ActivityHmDetail_ detail = openFromList();
        PublishHouseTest.click(detail, R.id.ll_detail_price);
        ActivityHmDetailPrice_ price = follow(detail, ActivityHmDetailPrice_.class);
        assertEquals("$100", price.pricePerNightText.getText().toString());
        PublishHouseTest.click(price, R.id.ll_price_day_rent);
        Activity editor = follow(price, ActivityShareEditPrice_.class);
        EditText field = (EditText) editor.findViewById(R.id.et_price);
        String[][] refused = {{"", price.getString(R.string.no_empty)},
                {"7", price.getString(R.string.price_no_less_then, "$8")},
                {"1409", price.getString(R.string.price_no_greate_then, "$1408")}};
        for (String[] r : refused) {
            field.setText(r[0]);
            PublishHouseTest.click(editor, R.id.action_bar_right_bt_tv);
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aCurrencyTheServerRefusesIsShownAndNotTaken() {
        signUp("13800000055", "abc12345");
        PublishHouseTest.bindableMessageService();
        Houses.House h = EditAndCopyHouseTest.publishedHouse(server);
        ActivityHmDetail_ detail = openFromList();
        PublishHouseTest.click(detail, R.id.ll_detail_price);
        ActivityHmDetailPrice_ price = follow(detail, ActivityHmDetailPrice_.class);
        String before = price.currencyText.getText().toString();
        PublishHouseTest.click(price, R.id.ll_currency_unit);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        server.state.houses.delete(h.id); // removed from another device meanwhile
        ListView rates = ShadowDialog.getLatestDialog().findViewById(R.id.lv_remain_item);
        shadowOf(rates).performItemClick(2);
        until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("no such house: " + h.id, ShadowToast.getTextOfLatestToast());
        assertEquals(before, price.currencyText.getText().toString());
        assertEquals("¥300", price.pricePerNightText.getText().toString());
    }
}
