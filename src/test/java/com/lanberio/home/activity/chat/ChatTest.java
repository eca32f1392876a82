package com.lanberio.home.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.MessageTestBase;
import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.bean.ChatMsgBean;
import com.lanberio.home.provider.Contract;

import com.lanberio.home.common.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;

import server.Chat;
import server.Houses;

public class ChatTest extends MessageTestBase {

    long owner, guest;
    Houses.House house;
    ActivityController<ActivityChatSingle4H5> chatController;

    void twoUsersAndAHouse() {
        signUp("13800000021", "abc12345");
        owner = AppConfig.currentUser._id;
        server.state.users.get(owner).nickname = "Host";
        signUp("13800000022", "abc12345");
        guest = AppConfig.currentUser._id;
        house = server.state.houses.create(server.state, owner);
        house.status = Houses.RELEASED;
        providePollingService();
        Robolectric.buildActivity(ActivityHome_.class).setup();
        sync(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    ActivityChatSingle4H5 openChatFromHouse() {
        Intent intent = new Intent().putExtra(ActivityHouseDetails_.ID_EXTRA, (int) house.id);
        ActivityHouseDetails_ details = Robolectric.buildActivity(ActivityHouseDetails_.class, intent).setup().get();
        sync(() -> details.findViewById(R.id.chat_owner).isShown());
        details.findViewById(R.id.chat_owner).performClick();
        sync(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent next = shadowOf(details).getNextStartedActivity();
        chatController = Robolectric.buildActivity(ActivityChatSingle4H5.class, next).setup();
        return chatController.get();
    }

    @Test
    public void textSentFromHouseChatReachesServerAndReplyArrivesBySync() throws Exception {
        twoUsersAndAHouse();
        ActivityChatSingle4H5 chat = openChatFromHouse();
        assertEquals("Host", chat.nameText.getText().toString());

        ((EditText) chat.findViewById(R.id.editText)).setText("  is it free in May?  ");
        chat.findViewById(R.id.send).performClick();
        sync(() -> !server.state.chat.messages.isEmpty());
        Chat.Message sent = server.state.chat.messages.get(0);
        assertEquals("is it free in May?", sent.content);
        assertEquals(guest, sent.from);
        assertEquals(owner, sent.to);
        assertEquals(house.id, sent.houseId);

        Thread.sleep(1100); // the reply comes a second later
        server.state.chat.send(server.state, owner, guest, house.id, owner, 0, 0, "yes, welcome");
        ListView list = (ListView) chat.findViewById(R.id.pullToRefreshListView);
        sync(() -> "yes, welcome".equals(last(list).chatContent));
        sync(() -> stored("yes, welcome") && stored("is it free in May?"));

        Chat.Message reply = server.state.chat.messages.get(1);
        sync(() -> reply.read); // the open chat tells the server it has read the session
    }

    @Test
    public void twoPickedImagesInARowAreUploadedAndSentAndEachRowShowsItsImage() throws Exception {
        twoUsersAndAHouse();
        ActivityChatSingle4H5 chat = openChatFromHouse();
        assertFalse(chat.findViewById(R.id.choiceLayout).isShown());
        ListView list = (ListView) chat.findViewById(R.id.pullToRefreshListView);
        for (int n = 1; n <= 2; n++) {
            assertTrue(chat.findViewById(R.id.photo).isShown());
            chat.findViewById(R.id.photo).performClick();
            assertTrue(chat.findViewById(R.id.gallary).isShown());
            chat.findViewById(R.id.gallary).performClick();
            Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
            assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
            ArrayList<String> picked = new ArrayList<>();
            picked.add(writePhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "room" + n + ".jpg")).getPath());
            shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

            int count = n;
            sync(() -> server.state.chat.messages.size() == count && last(list).status == 0);
            Chat.Message sent = server.state.chat.messages.get(n - 1);
            assertEquals(2, sent.messageType);
            assertEquals(owner, sent.to);
            assertEquals(sent.content, last(list).chatContent);
            assertFalse(chat.findViewById(R.id.choiceLayout).isShown());
        }
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.imageView) != null && row.findViewById(R.id.imageView).isShown()) {
                shown++;
                assertFalse(row.findViewById(R.id.textView).isShown());
                assertFalse(row.findViewById(R.id.resend).isShown());
            }
        }
        assertEquals(2, shown);
    }

    @Test
    public void blankTextIsRefusedAndAForbiddenOneIsMarkedFailed() {
        twoUsersAndAHouse();
        ActivityChatSingle4H5 chat = openChatFromHouse();
        EditText input = (EditText) chat.findViewById(R.id.editText);
        input.setText("   ");
        chat.findViewById(R.id.send).performClick();
        assertEquals(chat.getString(R.string.please_input_msg), ShadowToast.getTextOfLatestToast());

        input.setText("代开发票");
        chat.findViewById(R.id.send).performClick();
        ListView list = (ListView) chat.findViewById(R.id.pullToRefreshListView);
        sync(() -> last(list).status == 2);
        assertEquals("代开发票", last(list).chatContent);
        assertTrue(server.state.chat.messages.isEmpty());
    }

    @Test
    public void theHostsPageInTheChatHasNoBackArrowThatWouldCloseTheChat() {
        twoUsersAndAHouse();
        ActivityChatSingle4H5 chat = openChatFromHouse();
        chat.viewPager.setCurrentItem(1);
        sync(() -> "Host".equals(((android.widget.TextView) chat.viewPager.findViewById(R.id.tv_name)).getText().toString()));
        assertFalse(chat.viewPager.findViewById(R.id.action_bar_back).isShown());
    }

    static ChatMsgBean last(ListView list) {
        return (ChatMsgBean) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    static boolean stored(String content) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Contract.SmsContract.Uri_without_userinfo,
                null, "chatContent=?", new String[]{content}, null)) {
            return c != null && c.getCount() == 1;
        }
    }
}
