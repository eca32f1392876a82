package com.lanberio.home.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.MessageTestBase;
import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.chat.fragment.NotificationFragmentH5;
import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.provider.Contract;
import com.lanberio.home.provider.DBOpenHelper;
import com.lanberio.home.state.NotifyStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;

import server.Chat;

public class MessageCenterTest extends MessageTestBase {

    @Test
    public void sessionListShowsTheOtherUserAndUnreadCount() {
        signUp("13800000011", "abc12345");
        long owner = AppConfig.currentUser._id;
        server.state.users.get(owner).nickname = "Host";
        signUp("13800000012", "abc12345");
        long guest = AppConfig.currentUser._id;
        server.state.chat.send(server.state, owner, guest, 0, owner, 0, 0, "hello guest");
        server.state.chat.send(server.state, owner, guest, 0, owner, 0, 0, "are you there");
        providePollingService();

        ActivityHome_ home = Robolectric.buildActivity(ActivityHome_.class).setup().get();
        home.findViewById(R.id.tv_guid2).performClick();
        ListView list = (ListView) home.findViewById(R.id.lv_chat_msg_list_view);
        sync(() -> list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Host", ((TextView) row.findViewById(R.id.tv_chat_user_nick_name)).getText().toString());
        assertEquals("are you there", ((TextView) row.findViewById(R.id.tv_chat_content)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_unread_msg_num)).getText().toString());
        // the session is kept in the local store too
        sync(() -> storedUnread(owner) == 2);
    }

    @Test
    public void pinningTheOnlyChatKeepsItListedAsPinned() {
        signUp("13800000014", "abc12345");
        long owner = AppConfig.currentUser._id;
        signUp("13800000015", "abc12345");
        long guest = AppConfig.currentUser._id;
        server.state.chat.send(server.state, owner, guest, 0, owner, 0, 0, "hello guest");
        providePollingService();

        ActivityHome_ home = Robolectric.buildActivity(ActivityHome_.class).setup().get();
        home.findViewById(R.id.tv_guid2).performClick();
        ListView list = (ListView) home.findViewById(R.id.lv_chat_msg_list_view);
        sync(() -> list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.putTopTv).performClick();
        until(() -> server.state.chat.topped.containsKey(guest + ":" + owner));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(home.getString(R.string.cancel_set_first), ((TextView) row.findViewById(R.id.putTopTv)).getText().toString());
    }

    @Test
    public void notificationsTabShowsTheUsersNoticesAndMarksThemRead() throws Exception {
        signUp("13800000013", "abc12345");
        long me = AppConfig.currentUser._id;
        Chat.Notice notice = server.state.chat.notify(server.state, me, "Order confirmed", "Your stay is booked", 0);
        providePollingService();

        ActivityHome_ home = Robolectric.buildActivity(ActivityHome_.class).setup().get();
        home.findViewById(R.id.tv_guid2).performClick();
        home.findViewById(R.id.notification_list).performClick();
        WebView web = (WebView) home.findViewById(R.id.notification_webView);
        sync(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppConfig.WEB_BASE_URL + "notify/p_notifyInfo"));
        try (InputStream in = new URL(url.replace("{", "%7B").replace("}", "%7D").replace("\"", "%22")).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("Order confirmed"));
        }
        sync(() -> notice.read); // the sync hands the notice on and tells the server it was read
    }

    @Test
    public void noticeReachesTheNotificationsPageAfterItsViewIsRebuilt() {
        signUp("13800000016", "abc12345");
        ActivityHome_ home = Robolectric.buildActivity(ActivityHome_.class).setup().get();
        home.findViewById(R.id.tv_guid2).performClick();
        home.findViewById(R.id.notification_list).performClick();
        Fragment page = NotificationFragmentH5.currentFragment;
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        BeanChatMsg notice = new BeanChatMsg();
        notice.chatMsgSendTime = new Date();
        NotifyStore.getInstance().addNotifications(Collections.singletonList(notice));
        WebView web = (WebView) home.findViewById(R.id.notification_webView);
        until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:receiveMessageInfoForList"));
    }

    @Test
    public void markingOneStoredMessageReadLeavesTheOthersUnread() {
        SQLiteDatabase db = DBOpenHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int id = 901; id <= 902; id++) {
            db.execSQL("insert into Sms (_id, threadid, msgKey, chatUserId, chatMeId, type, read) values (?, 1, ?, 2, 1, 1, 0)",
                    new Object[]{id, "read-one-" + id});
        }
        ContentValues read = new ContentValues();
        read.put("read", 1);
        RuntimeEnvironment.getApplication().getContentResolver().update(Uri.parse("content://com.lanberio.home/sms/901"), read, null, null);
        assertEquals(1, DatabaseUtils.longForQuery(db, "select read from Sms where _id=901", null));
        assertEquals(0, DatabaseUtils.longForQuery(db, "select read from Sms where _id=902", null));
    }

    static int storedUnread(long other) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Contract.ThreadContract.Uri, null,
                "chatUserId=?", new String[]{String.valueOf(other)}, null)) {
            return c != null && c.moveToFirst() ? c.getInt(c.getColumnIndex("unReadCount")) : -1;
        }
    }
}
