package com.lanberio.home.activity.house;

import static com.lanberio.home.activity.house.PublishHouseTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.share.ActivityShareEditPrice_;
import com.lanberio.home.api.HouseApi2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Houses;

public class PickupServiceTest extends ServerTestBase {


    /** A house of the signed-in host, placed in a city with the given region levels. */
    Houses.House house(int... levels) {
        int id = new HouseApi2().createHouse();
        Houses.House h = server.state.houses.houses.get((long) id);
        for (int i = 0; i < levels.length; i++) {
            h.attrs.addProperty("levelId" + (i + 1), levels[i]);
        }
        return h;
    }

    /** Opens the pickup list the way the host reaches it: house detail, other services, airport pickup. */
    ActivityAirPortPickUpService openList(Houses.House h) {
        ActivityHmDetail_ detail = Robolectric.buildActivity(ActivityHmDetail_.class,
                new Intent().putExtra("houseId", (int) h.id)).setup().get();
        until(() -> detail.house != null);
        click(detail, R.id.ll_other_service);
        ActivityOtherService other = follow(detail, ActivityOtherService.class);
        assertTrue("airport pickup not seen", seen(other.findViewById(R.id.ll_airport_pickup)));
        click(other, R.id.ll_airport_pickup);
        return follow(other, ActivityAirPortPickUpService.class);
    }

    static void choose(Activity a, int row, int index, String item) {
        click(a, row);
        Intent wheel = shadowOf(a).getNextStartedActivity();
        assertEquals(WheelDialog.class.getName(), wheel.getComponent().getClassName());
        shadowOf(a).receiveResult(wheel, Activity.RESULT_OK, new Intent().putExtra("item", item).putExtra("index", index));
        step();
    }

    @Test
    public void hostAddsListsAndDeletesAPickupService() {
        signUp("13800000031", "abc12345");
        PublishHouseTest.bindableMessageService();
        Houses.House h = house(1, 2, 3);
        ActivityAirPortPickUpService list = openList(h);
        ListView rows = (ListView) list.findViewById(R.id.pickup_service_list);
        until(() -> list.pickServices != null);
        assertEquals(0, rows.getCount());

        click(list, R.id.add_pickup_service);
        ActivityCompsePickupService compose = follow(list, ActivityCompsePickupService.class);
        until(() -> !compose.airports.isEmpty());
        choose(compose, R.id.ll_airport_name, 0, compose.airportNames.get(0));
        choose(compose, R.id.ll_car_type, 1, compose.carTypes.get(1));
        choose(compose, R.id.ll_max_pickup, 0, compose.guysNums.get(0));
        assertTrue(!compose.findViewById(R.id.save).isEnabled());
        click(compose, R.id.ll_one_trip_price);
        PublishHouseTest.edit(compose, ActivityShareEditPrice_.class, R.id.et_price, "120");
        click(compose, R.id.ll_round_trip_price);
        PublishHouseTest.edit(compose, ActivityShareEditPrice_.class, R.id.et_price, "200");
        click(compose, R.id.save);
        until(() -> compose.isFinishing());
        assertEquals(compose.getString(R.string.save_succ), ShadowToast.getTextOfLatestToast());
        Houses.Transfer t = h.transfers.get(0);
        assertEquals(compose.carTypes.get(1), t.modelType);
        assertEquals(120, t.singleWayPrice, 0.001);
        assertEquals(200, t.roundTripPrice, 0.001);

        PublishHouseTest.giveBack(list, compose);
        until(() -> rows.getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(compose.getString(R.string.x_pick_2_house, t.airportName),
                ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        until(() -> h.transfers.isEmpty() && rows.getCount() == 0);
        assertEquals(list.getString(R.string.delete_succ), ShadowToast.getTextOfLatestToast());
    }
}
