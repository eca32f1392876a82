package com.lanberio.home.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanberio.home.AppConfig;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.bean.Session;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MessageApiTest extends ServerTestBase {

    static BeanChatMsg message(int houseId, int to, String text) {
        BeanChatMsg msg = new BeanChatMsg();
        msg.chatRelHouseId = houseId;
        msg.chatSendUserId = AppConfig.currentUser._id;
        msg.chatReceiveUserId = to;
        msg.chatContent = text;
        return msg;
    }

    @Test
    public void guestsMessageReachesTheOwnersSessionsUnreadUntilMarkedRead() {
        Context context = RuntimeEnvironment.getApplication();
        ApiFlows.signUp(server, "13800000051");
        int owner = AppConfig.currentUser._id;
        int houseId = ApiFlows.publish("Hill cabin");
        ApiFlows.signUp(server, "13800000052");
        int guest = AppConfig.currentUser._id;
        MessageApi api = new MessageApi(MessageApi.DATATYPEUNKNOW);
        BeanChatMsg sent = message(houseId, owner, "is the cabin free in May?");
        assertTrue(api.getErrorMessage(), api.pushMessageToServer(sent, context));

        ApiFlows.logIn("13800000051");
        Map<String, Object> sessions = api.getSessionList(0, 0, 0, 0, 20, 0, 0);
        List<Session> list = (List<Session>) sessions.get("SessionList");
        assertEquals(1, list.size());
        assertEquals(guest, list.get(0).chatUserId);
        assertEquals(1, list.get(0).unReadCount);
        assertEquals("the welcome notice and the message", 2, sessions.get("unreadCount"));

        List<BeanChatMsg> unread = api.fetchUnreadMessages().get("MessageList");
        assertEquals(1, unread.size());
        assertEquals("is the cabin free in May?", unread.get(0).chatContent);
        assertTrue(api.notifyReadToServer(unread.get(0).msgKey, null, null, null, null, null));
        assertTrue(api.fetchUnreadMessages().get("MessageList").isEmpty());
        assertEquals(1, api.getSessionList(0, 0, 0, 0, 20, 0, 0).get("unreadCount"));
    }

    @Test
    public void messageWithAForbiddenWordIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        ApiFlows.signUp(server, "13800000053");
        int owner = AppConfig.currentUser._id;
        int houseId = ApiFlows.publish("River flat");
        ApiFlows.signUp(server, "13800000054");

        String[] words = new ForbidWordApi().getForbidWords(0);
        String forbidden = words[0].split(",")[0];
        MessageApi api = new MessageApi(MessageApi.DATATYPEUNKNOW);
        assertFalse(api.pushMessageToServer(message(houseId, owner, "about " + forbidden), context));
        assertEquals(words[1], api.getErrorMessage());
        assertTrue(((List<?>) api.getSessionList(0, 0, 0, 0, 20, 0, 0).get("SessionList")).isEmpty());
    }
}
