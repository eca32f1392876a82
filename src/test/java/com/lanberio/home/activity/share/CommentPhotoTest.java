package com.lanberio.home.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Houses;

public class CommentPhotoTest extends ServerTestBase {

    @Test
    public void aCommentsPhotosOpenInTheViewerWhichPagesRoundAndCloses() {
        signUp("13900000061", "abc12345");
        Houses.House h = server.state.houses.create(server.state, AppConfig.currentUser._id);
        JsonParser.parseString("{\"title\":\"Hutong courtyard\",\"pricePerNight\":300,\"levelId1\":1,\"levelId2\":101,\"levelId3\":1001}")
                .getAsJsonObject().entrySet().forEach(e -> h.attrs.add(e.getKey(), e.getValue()));
        h.status = Houses.RELEASED;
        for (String content : new String[] {"Quiet nights", "Lovely stay"}) {
            Houses.Comment c = new Houses.Comment();
            c.id = server.state.nextId();
            c.houseId = h.id;
            c.ownerId = AppConfig.currentUser._id;
            c.content = content;
            c.hasUserComment = true;
            c.healthDegree = c.safetyDegree = c.descMeetDegree = c.trafConvDegree = c.costPerfDegree = 5;
            c.createdAt = c.updatedAt = Houses.now();
            c.pictureList.addAll(JsonParser.parseString("[{\"url\":\"" + server.webBaseUrl() + "file/a.jpg\"},{\"url\":\""
                    + server.webBaseUrl() + "file/b.jpg\"}]").getAsJsonArray());
            server.state.houses.comments.put(c.id, c);
        }
        signUp("13900000062", "abc12345");

        ActivityHouseDetails_ details = Robolectric.buildActivity(ActivityHouseDetails_.class,
                new Intent().putExtra("id", (int) h.id)).setup().get();
        until(() -> ((TextView) details.findViewById(R.id.tv_title_name)).length() > 0 && details.findViewById(R.id.bt_all_comments).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.bt_all_comments).performClick();
        step();
        DialogFragment comments = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("comments");
        RecyclerView list = (RecyclerView) comments.getView().findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() > 0);
        GridView pictures = (GridView) list.getChildAt(0).findViewById(R.id.pictures);
        assertEquals(2, pictures.getAdapter().getCount());
        pictures.getAdapter().getView(1, null, pictures).performClick();

        ActivitySharePhoto2_ viewer = follow(details, ActivitySharePhoto2_.class);
        assertEquals(server.webBaseUrl() + "file/b.jpg?pt=1&st=large", viewer.urls.get(1));
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tv_photo_count)).getText().toString());
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tv_photo_index)).getText().toString());
        viewer.photoPager.setCurrentItem(2);
        assertEquals("1", ((TextView) viewer.findViewById(R.id.tv_photo_index)).getText().toString());
        viewer.findViewById(R.id.iv_photo_close).performClick();
        assertTrue(viewer.isFinishing());
    }
}
