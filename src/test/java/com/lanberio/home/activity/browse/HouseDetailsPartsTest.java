package com.lanberio.home.activity.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.fragment.AirportPickUpFragment;
import com.lanberio.home.activity.fragment.BrowseCalenderFragment;
import com.lanberio.home.activity.fragment.BrowseDetailAmenitiesFragment;
import com.lanberio.home.activity.fragment.CommentNativeFragment;
import com.lanberio.home.activity.user.UserDetailActivity;
import com.lanberio.home.common.calendar.CalendarData;
import com.lanberio.home.common.calendar.DayPickerView;

import java.time.LocalDate;

import org.junit.Test;

import server.Houses;

public class HouseDetailsPartsTest extends ServerTestBase {

    long ownerId, guestId;

    /** An owner publishes a house with amenities, two day prices and two guests' comments (server state); a guest signs up. */
    Houses.House publishedHouse() {
        signUp("13900000041", "abc12345");
        ownerId = AppConfig.currentUser._id;
        server.state.users.get(ownerId).nickname = "Old Wang";
        Houses.House h = server.state.houses.create(server.state, ownerId);
        JsonParser.parseString("{\"title\":\"Hutong courtyard\",\"summary\":\"Two quiet rooms\",\"pricePerNight\":300,"
                + "\"levelId1\":1,\"levelId2\":101,\"levelId3\":1001,\"levelId4\":10001,\"accommodateNum\":4,"
                + "\"latitude\":39.93,\"longitude\":116.42,\"amenities\":\"0,11\"}").getAsJsonObject().entrySet()
                .forEach(e -> h.attrs.add(e.getKey(), e.getValue()));
        h.calendar.put(LocalDate.now().plusDays(5).toString(), 450.0);
        h.calendar.put(LocalDate.now().plusDays(6).toString(), 450.0);
        h.closedDays.add(LocalDate.now().plusDays(8).toString());
        h.status = Houses.RELEASED;
        signUp("13900000042", "abc12345");
        guestId = AppConfig.currentUser._id;
        comment(h, "Lovely stay");
        comment(h, "Quiet at night");
        return h;
    }

    void comment(Houses.House h, String text) {
        Houses.Comment c = new Houses.Comment();
        c.id = server.state.nextId();
        c.houseId = h.id;
        c.ownerId = ownerId;
        c.userId = guestId;
        c.content = text;
        c.hasUserComment = true;
        c.healthDegree = c.safetyDegree = c.descMeetDegree = c.trafConvDegree = c.costPerfDegree = 5;
        c.createdAt = c.updatedAt = Houses.now();
        server.state.houses.comments.put(c.id, c);
    }

    static <T extends Fragment> T dialog(ActivityHouseDetails_ details, Class<T> type) {
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The price the calendar shows on the day fromToday (the label its month view draws). */
    static String price(DayPickerView picker, int fromToday) {
        LocalDate d = LocalDate.now().plusDays(fromToday);
        try {
            java.lang.reflect.Method priceOf = CalendarData.class.getDeclaredMethod("priceOf", CalendarData.CalendarDay.class);
            priceOf.setAccessible(true);
            return (String) priceOf.invoke(picker.getAdapter(), new CalendarData.CalendarDay(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static CalendarData.CalendarDay day(int fromToday) {
        LocalDate d = LocalDate.now().plusDays(fromToday);
        return new CalendarData.CalendarDay(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
    }

    /** A list the calendar draws its days from (noSelectedDays: days that can not be booked). */
    static Object field(DayPickerView picker, String name) {
        try {
            java.lang.reflect.Field f = CalendarData.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(picker.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean loadingGone(Fragment dialog) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof com.lanberio.home.fragment.LoadDialogFragment && f.isVisible()) {
                return false;
            }
        }
        return true;
    }

    /** The price calendar, opened from the details. */
    static DayPickerView calendar(ActivityHouseDetails_ details) {
        details.findViewById(R.id.ll_detail_calendar).performClick();
        until(() -> dialog(details, BrowseCalenderFragment.class) != null);
        return (DayPickerView) dialog(details, BrowseCalenderFragment.class).getView().findViewById(R.id.dayPickerView);
    }

    @Test
    public void priceCalendarShowsTheServersDayPrices() {
        publishedHouse();
        ActivityHouseDetails_ details = HouseDetailsTest.openFromHome();

        DayPickerView picker = calendar(details);
        until(() -> price(picker, 5).equals("¥450"));
        assertEquals("¥450", price(picker, 6));
        assertEquals("¥300", price(picker, 7));
        assertEquals("[" + day(8) + "]", String.valueOf(field(picker, "noSelectedDays")));
        assertTrue(loadingGone(dialog(details, BrowseCalenderFragment.class)));
    }

    @Test
    public void signedOutTheCalendarStillShowsThePrices() {
        publishedHouse();
        AppConfig.currentUser = null;
        ActivityHouseDetails_ details = HouseDetailsTest.openFromHome();

        DayPickerView picker = calendar(details);
        until(() -> price(picker, 5).equals("¥450"));
        assertTrue(loadingGone(dialog(details, BrowseCalenderFragment.class)));
    }

    @Test
    public void amenitiesDialogListsTheHousesAmenities() {
        publishedHouse();
        ActivityHouseDetails_ details = HouseDetailsTest.openFromHome();

        details.findViewById(R.id.more_amenities).performClick();
        until(() -> dialog(details, BrowseDetailAmenitiesFragment.class) != null);
        GridView grid = (GridView) dialog(details, BrowseDetailAmenitiesFragment.class).getView().findViewById(R.id.gridView);
        String[] names = details.getResources().getStringArray(R.array.fitment);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(names[0], ((TextView) ((android.view.ViewGroup) grid.getAdapter().getView(0, null, grid)).getChildAt(1)).getText().toString());
        assertEquals(names[11], ((TextView) ((android.view.ViewGroup) grid.getAdapter().getView(1, null, grid)).getChildAt(1)).getText().toString());
    }

    @Test
    public void allCommentsListsEveryComment() {
        publishedHouse();
        ActivityHouseDetails_ details = HouseDetailsTest.openFromHome();

        details.findViewById(R.id.bt_all_comments).performClick();
        until(() -> dialog(details, CommentNativeFragment.class) != null);
        View list = dialog(details, CommentNativeFragment.class).getView();
        assertEquals(details.getString(R.string.x_comments, 2), ((TextView) list.findViewById(R.id.title)).getText().toString());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // lays the list out as the screen would
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        java.util.Set<String> texts = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.comment)).getText().toString());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Lovely stay", "Quiet at night")), texts);
    }

    @Test
    public void ownersPageOpensFromTheDetails() {
        publishedHouse();
        ActivityHouseDetails_ details = HouseDetailsTest.openFromHome();

        details.findViewById(R.id.iv_user_head).performClick();
        UserDetailActivity owner = follow(details, UserDetailActivity.class);
        until(() -> ((TextView) owner.findViewById(R.id.tv_name)).getText().toString().equals("Old Wang"));
        android.widget.ListView houses = (android.widget.ListView) owner.findViewById(R.id.lv_user_house);
        until(() -> houses.getAdapter().getCount() > houses.getFooterViewsCount());
        com.lanberio.home.activity.house.HouseAmenitiesPriceTest.onScreen(houses, 0, R.id.ll_item_house_compact);
    }

    @Test
    public void thePlatformsPickUpEntryOpensItsPage() {
        Houses.House h = publishedHouse();
        String url = server.webBaseUrl() + "pickup/1";
        h.attrs.add("tmallTransferList", JsonParser.parseString("[{\"title\":\"Airport run\",\"url\":\"" + url
                + "\",\"skuList\":[{\"packageName\":\"Sedan\",\"priceList\":[{\"carType\":\"Sedan\",\"price\":200}]}]}]"));
        ActivityHouseDetails_ details = HouseDetailsTest.openFromHome();

        details.findViewById(R.id.airport_pick_up_details).performClick();
        until(() -> dialog(details, AirportPickUpFragment.class) != null);
        dialog(details, AirportPickUpFragment.class).getView().findViewById(R.id.tmall).performClick();
        ActivityBrowerTopic_ page = follow(details, ActivityBrowerTopic_.class);
        assertEquals(url, page.getIntent().getStringExtra("eventUrl"));
    }

    @Test
    public void theOwnersCreditScreenDrawsItsScorePanel() {
        android.content.Intent fromDetails = new android.content.Intent().putExtra("nickname", "Old Wang")
                .putExtra("score_hint", "Good").putExtra("level", "Good").putExtra("score", 680);
        ActivityHouseOwnerZmxy credit = org.robolectric.Robolectric.buildActivity(ActivityHouseOwnerZmxy.class, fromDetails).setup().get();
        View panel = credit.findViewById(R.id.pannel);
        panel.layout(0, 0, 480, 300);
        panel.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 300, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals("Old Wang", ((TextView) credit.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void tappingAPhotoOpensTheViewerOnItWithItsDescription() {
        Houses.House h = publishedHouse();
        server.state.houses.addPhotos(server.state, h, JsonParser.parseString(
                "[{\"url\":\"p1\",\"description\":\"Courtyard\"},{\"url\":\"p2\",\"description\":\"Bedroom\"}]").getAsJsonArray());
        ActivityHouseDetails_ details = HouseDetailsTest.openFromHome();

        until(() -> dialog(details, com.lanberio.home.activity.browse.fragment.HousePictureFragment.class) != null);
        dialog(details, com.lanberio.home.activity.browse.fragment.HousePictureFragment.class).getView().findViewById(R.id.iv_house_picture).performClick();
        com.lanberio.home.activity.share.ActivitySharePhoto_ viewer = follow(details, com.lanberio.home.activity.share.ActivitySharePhoto_.class);
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tv_photo_count)).getText().toString());
        assertEquals("1", ((TextView) viewer.findViewById(R.id.tv_photo_index)).getText().toString());
        until(() -> viewer.findViewById(R.id.tv_photo_desc) != null);
        assertEquals("Courtyard", ((TextView) viewer.findViewById(R.id.tv_photo_desc)).getText().toString());
    }

    @Test
    public void aPhotoTappedAfterAnotherHousesGalleryOpenedSharesItsOwnPhotos() {
        Houses.House h = publishedHouse();
        server.state.houses.addPhotos(server.state, h, JsonParser.parseString(
                "[{\"url\":\"p1\",\"description\":\"Courtyard\"},{\"url\":\"p2\",\"description\":\"Bedroom\"}]").getAsJsonArray());
        Houses.House other = server.state.houses.create(server.state, ownerId);
        other.attrs.addProperty("title", "Seaside flat");
        other.status = Houses.RELEASED;
        server.state.houses.addPhotos(server.state, other, JsonParser.parseString("[{\"url\":\"p3\"}]").getAsJsonArray());
        ActivityHouseDetails_ details = org.robolectric.Robolectric.buildActivity(ActivityHouseDetails_.class,
                new android.content.Intent().putExtra("id", (int) h.id)).setup().get();
        until(() -> dialog(details, com.lanberio.home.activity.browse.fragment.HousePictureFragment.class) != null);

        ActivityHouseDetails_ second = org.robolectric.Robolectric.buildActivity(ActivityHouseDetails_.class,
                new android.content.Intent().putExtra("id", (int) other.id)).setup().get();
        until(() -> dialog(second, com.lanberio.home.activity.browse.fragment.HousePictureFragment.class) != null);
        dialog(details, com.lanberio.home.activity.browse.fragment.HousePictureFragment.class).getView().findViewById(R.id.iv_house_picture).performClick();
        com.lanberio.home.activity.share.ActivitySharePhoto_ viewer = follow(details, com.lanberio.home.activity.share.ActivitySharePhoto_.class);
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tv_photo_count)).getText().toString());
    }
}
