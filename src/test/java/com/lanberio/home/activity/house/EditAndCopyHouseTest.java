package com.lanberio.home.activity.house;

import static com.lanberio.home.activity.house.PublishHouseTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.share.ActivityShareEditText_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Houses;

public class EditAndCopyHouseTest extends ServerTestBase {


    /** A published house of the signed-in host, priced at 300 a night, in a city with no district (as the region picker allows). */
    static Houses.House publishedHouse(server.StubServer server) {
        Houses.House h = server.state.houses.create(server.state, AppConfig.currentUser._id);
        JsonParser.parseString("{\"title\":\"Hutong courtyard\",\"summary\":\"Two quiet rooms\",\"pricePerNight\":300,"
                + "\"levelId1\":1,\"levelId2\":101,\"levelId3\":1001}").getAsJsonObject().entrySet()
                .forEach(e -> h.attrs.add(e.getKey(), e.getValue()));
        server.state.houses.addPhotos(server.state, h,
                JsonParser.parseString("[{\"url\":\"" + server.webBaseUrl() + "file/1.jpg\"}]").getAsJsonArray());
        h.status = Houses.VERIFIED;
        return h;
    }

    static void type(Activity editor, String text) {
        ((EditText) editor.findViewById(R.id.content_edt)).setText(text);
        click(editor, R.id.action_bar_right_bt_tv);
    }

    @Test
    public void hostRetitlesAPublishedHouse() {
        signUp("13800000041", "abc12345");
        PublishHouseTest.bindableMessageService();
        Houses.House h = publishedHouse(server);
        ActivityHmDetail_ detail = Robolectric.buildActivity(ActivityHmDetail_.class,
                new Intent().putExtra("houseId", (int) h.id)).setup().get();
        until(() -> detail.house != null);
        click(detail, R.id.ll_detail_title);
        PublishHouseTest.edit(detail, ActivityShareEditText_.class, R.id.content_edt, "Lakeside courtyard");
        until(() -> h.text("title").equals("Lakeside courtyard"));
        assertEquals(Houses.VERIFIED, h.status);
        assertEquals("Lakeside courtyard", detail.titleView.getText().toString());
    }

    @Test
    public void anEditThatDoesNotReachTheServerIsReportedOnTheDetailsAndTheCopy() {
        signUp("13800000044", "abc12345");
        PublishHouseTest.bindableMessageService();
        Houses.House h = publishedHouse(server);
        ActivityHmDetail_ detail = Robolectric.buildActivity(ActivityHmDetail_.class,
                new Intent().putExtra("houseId", (int) h.id)).setup().get();
        ActivityHmCopyDetail_ copy = copyFromTheHouseList();
        until(() -> detail.house != null);
        server.stop();
        click(detail, R.id.ll_detail_title);
        PublishHouseTest.edit(detail, ActivityShareEditText_.class, R.id.content_edt, "Lakeside courtyard");
        until(() -> ShadowToast.showedToast(detail.getString(R.string.network_err)));
        ShadowToast.reset();
        click(copy, R.id.ll_detail_title);
        PublishHouseTest.edit(copy, ActivityShareEditText_.class, R.id.content_edt, "Hutong east wing");
        until(() -> ShadowToast.showedToast(copy.getString(R.string.network_err)));
    }

    @Test
    public void aHostWithNoReviewedHouseIsNotOfferedACopy() {
        signUp("13800000043", "abc12345");
        PublishHouseTest.bindableMessageService();
        ActivityHmMain main = Robolectric.buildActivity(ActivityHmMain.class).setup().get();
        click(main, R.id.action_bar_right_bt_tv);
        ActivityAddHousing_ add = follow(main, ActivityAddHousing_.class);
        assertFalse(seen(add.findViewById(R.id.ll_copy_house)));
    }

    /** From the host's house list: add, copy, and tap the one reviewed house; returns the copy's screen once loaded. */
    ActivityHmCopyDetail_ copyFromTheHouseList() {
        ActivityHmMain main = Robolectric.buildActivity(ActivityHmMain.class).setup().get();
        until(() -> main.isPass);
        click(main, R.id.action_bar_right_bt_tv);
        ActivityAddHousing_ add = follow(main, ActivityAddHousing_.class);
        View copyEntry = add.findViewById(R.id.ll_copy_house);
        assertTrue(seen(copyEntry));
        click(add, R.id.ll_copy_house);
        ActivityCopyHouse_ copies = follow(add, ActivityCopyHouse_.class);
        ListView list = copies.listView;
        until(() -> copies.houseItems.size() == 1);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ll_item_house_compact).performClick();
        until(() -> shadowOf(copies).peekNextStartedActivity() != null);
        ActivityHmCopyDetail_ copy = follow(copies, ActivityHmCopyDetail_.class);
        until(() -> copy.house != null);
        return copy;
    }

    @Test
    public void hostCopiesAHouseAndPublishesItUnderANewTitle() {
        signUp("13800000042", "abc12345");
        PublishHouseTest.bindableMessageService();
        Houses.House source = publishedHouse(server);
        ActivityHmCopyDetail_ copy = copyFromTheHouseList();
        Houses.House copied = server.state.houses.houses.get((long) copy.house._id);
        assertTrue(copied.id != source.id);
        assertEquals("Hutong courtyard", copied.text("title"));

        click(copy, R.id.bt_house_publish);
        assertEquals(Houses.UNRELEASED, copied.status);
        click(copy, R.id.ll_detail_title);
        ActivityShareEditText_ editor = follow(copy, ActivityShareEditText_.class);
        type(editor, "Hutong courtyard");
        assertEquals(editor.getString(R.string.not_old_house_title), ShadowToast.getTextOfLatestToast());
        type(editor, "Hutong east wing");
        PublishHouseTest.giveBack(copy, editor);
        until(() -> copied.text("title").equals("Hutong east wing"));

        ShadowToast.reset();
        click(copy, R.id.bt_house_publish);
        until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(copy.getString(R.string.publish_succ), ShadowToast.getTextOfLatestToast());
        assertEquals(Houses.RELEASED, copied.status);
        assertEquals("Hutong courtyard", source.text("title"));
    }
}
