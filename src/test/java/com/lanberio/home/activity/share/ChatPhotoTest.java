package com.lanberio.home.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.MessageTestBase;
import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.activity.chat.ActivityChatSingle4H5;
import com.lanberio.home.bean.ChatMsgBean;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Houses;

public class ChatPhotoTest extends MessageTestBase {

    @Test
    public void aPhotoTheHostSentOpensLargeInTheViewer() {
        signUp("13800000081", "abc12345");
        long owner = AppConfig.currentUser._id;
        signUp("13800000082", "abc12345");
        long guest = AppConfig.currentUser._id;
        Houses.House house = server.state.houses.create(server.state, owner);
        house.status = Houses.RELEASED;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String url = server.webBaseUrl() + "file/" + server.state.files.add(server.state, owner, jpeg.toByteArray()).id;
        server.state.chat.send(server.state, owner, guest, house.id, owner, 2, 0, url);
        providePollingService();
        Robolectric.buildActivity(ActivityHome_.class).setup();
        sync(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        ActivityHouseDetails_ details = Robolectric.buildActivity(ActivityHouseDetails_.class,
                new Intent().putExtra(ActivityHouseDetails_.ID_EXTRA, (int) house.id)).setup().get();
        sync(() -> details.findViewById(R.id.chat_owner).isShown());
        details.findViewById(R.id.chat_owner).performClick();
        sync(() -> shadowOf(details).peekNextStartedActivity() != null);
        ActivityChatSingle4H5 chat = Robolectric.buildActivity(ActivityChatSingle4H5.class,
                shadowOf(details).getNextStartedActivity()).setup().get();

        ListView list = (ListView) chat.findViewById(R.id.pullToRefreshListView);
        sync(() -> row(list, url) >= 0);
        list.getAdapter().getView(row(list, url), null, list).findViewById(R.id.imageView).performClick();

        ActivitySharePhoto3_ viewer = follow(chat, ActivitySharePhoto3_.class);
        assertEquals("1", ((TextView) viewer.findViewById(R.id.tv_photo_count)).getText().toString());
        assertEquals(url + "?pt=1&st=xlarge", viewer.images.get(0).netImageUrl);
        until(() -> viewer.getSupportFragmentManager().getFragments().size() > 0
                && ((ActivitySharePhoto3.PhotoFragment) viewer.getSupportFragmentManager().getFragments().get(0)).photoView.getDrawable() != null);
        viewer.findViewById(R.id.iv_photo_close).performClick();
        assertTrue(viewer.isFinishing());
        // A received image has no local path, so the viewer caches the large copy as "_larger.jpg" in the working directory.
        new File("_larger.jpg").delete();
    }

    /** The position of the message whose content is text, or -1. */
    static int row(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (text.equals(((ChatMsgBean) list.getAdapter().getItem(i)).chatContent)) {
                return i;
            }
        }
        return -1;
    }
}
