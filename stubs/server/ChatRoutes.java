/* Stand-in server: pushMessage/* (chat, sessions, notifications, forbidden words) and pushMap/* (push client binding) for MessageApi, ForbidWordApi and UserApi. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Chat.Message;
import server.Chat.Notice;

public class ChatRoutes {

    public static void register(StubServer server) {
        server.route("pushMessage/pushOneMessage", call -> send(call, false));
        server.route("pushMessage/addFirstConsultMessage", call -> send(call, true));
        server.route("pushMessage/getHistoryMessageList", ChatRoutes::history);
        server.route("pushMessage/downloadSessionMessageList", ChatRoutes::download);
        server.route("pushMessage/getSessionList", ChatRoutes::sessions);
        server.route("pushMessage/iosFetchUnReadMessage", ChatRoutes::unread);
        server.route("pushMessage/notifyReadToServer", ChatRoutes::markRead);
        server.route("pushMessage/notifyOneSessionHasReadToServer", ChatRoutes::sessionRead);
        server.route("pushMessage/topAndDeletedSession", ChatRoutes::topOrDelete);
        server.route("pushMessage/getForbidWords", call -> forbidWords());
        server.route("pushMap/bindUserWithBaidu", ChatRoutes::bindBaidu);
        server.route("pushMap/bindUserWithGetui", ChatRoutes::bindGetui);
        server.route("pushMap/cancelGetuiOnline", ChatRoutes::cancelGetui);
    }

    // ---- who is who

    static String nick(State state, long id) {
        State.User u = state.users.get(id);
        return id == 0 ? "客服" : u == null || u.nickname == null ? "" : u.nickname;
    }

    static String face(State state, long id) {
        State.User u = state.users.get(id);
        Object face = u == null ? null : u.profile.get("faceUrl");
        return face == null ? "" : face.toString();
    }

    static JsonObject userInfo(State state, long other) {
        JsonObject o = new JsonObject();
        o.addProperty("chatReceiveUserNickname", nick(state, other));
        o.addProperty("chatReceiveUserFaceUrl", face(state, other));
        return o;
    }

    /** A message as ChatMsgBean.parseJson, Session.CreateFromJson_ and BeanChatMsg read it, for the viewer me. */
    static JsonObject messageJson(State state, Message m, long me) {
        long other = m.from == me ? m.to : m.from;
        JsonObject inner = new JsonObject();
        inner.addProperty("chatContent", m.content);
        inner.addProperty("houseId", m.houseId);
        inner.addProperty("ownerId", m.ownerId);
        inner.addProperty("chatSendUserId", m.from);
        inner.addProperty("chatSendUserNickname", nick(state, m.from));
        inner.addProperty("chatSendUserFaceUrl", face(state, m.from));
        inner.addProperty("chatSendTime", m.time);
        inner.addProperty("message_key", m.key);
        inner.addProperty("messageType", m.messageType);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("msgKey", m.key);
        o.addProperty("userId_from", m.from);
        o.addProperty("userId_to", m.to);
        o.addProperty("messageType", m.messageType);
        o.addProperty("subjectType", m.subjectType);
        o.addProperty("houseId", m.houseId);
        o.addProperty("ownerId", m.ownerId);
        o.addProperty("publish_time", m.time);
        o.addProperty("chatSendTime", m.time);
        o.addProperty("chatReceiveUserNickname", nick(state, other));
        o.addProperty("chatReceiveUserFaceUrl", face(state, other));
        o.addProperty("message", inner.toString());
        return o;
    }

    /** A notification as BeanChatMsg.getNotifyFromStr reads it. */
    static JsonObject noticeJson(State state, Notice n) {
        JsonObject inner = new JsonObject();
        inner.addProperty("chatContent", n.content);
        inner.addProperty("h5Message", n.title);
        inner.addProperty("chatSendUserId", 0);
        inner.addProperty("chatSendUserNickname", "系统通知");
        inner.addProperty("chatSendUserFaceUrl", "");
        inner.addProperty("houseId", n.houseId);
        inner.addProperty("chatSendTime", n.time);
        inner.addProperty("message_key", n.key);
        inner.addProperty("messageType", 0);
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("msgKey", n.key);
        o.addProperty("userId_to", n.userId);
        o.addProperty("subjectType", 0);
        o.addProperty("chatReceiveUserNickname", nick(state, n.userId));
        o.addProperty("chatReceiveUserFaceUrl", face(state, n.userId));
        o.addProperty("message", inner.toString());
        return o;
    }

    static JsonArray messages(State state, List<Message> list, long me) {
        JsonArray array = new JsonArray();
        list.forEach(m -> array.add(messageJson(state, m, me)));
        return array;
    }

    // ---- sending

    private static JsonObject send(Call call, boolean firstConsult) throws ApiError {
        State.User me = call.user();
        long from = call.has("userId_from") ? call.number("userId_from") : me.id;
        if (from != me.id) {
            throw new ApiError(1, "userId_from is not the logged-in user");
        }
        long houseId = call.number("houseId");
        Houses.House house = houseId > 0 ? call.state.houses.houses.get(houseId) : null;
        if (firstConsult && house == null) {
            throw new ApiError(1, "no such house: " + houseId);
        }
        long to = call.number("userId_to");
        if (to == 0 && firstConsult) {
            to = house.userId;
        }
        int subjectType = (int) call.number("subjectType");
        if (to == me.id || (to == 0 && subjectType != 1) || (to != 0 && !call.state.users.containsKey(to))) {
            throw new ApiError(1, "no such receiver: " + to);
        }
        String text = call.required("message");
        for (String word : Accounts.FORBIDDEN_WORDS.split(",")) {
            if (text.contains(word)) {
                throw new ApiError(10010, Accounts.FORBIDDEN_NOTICE);
            }
        }
        Message m = call.state.chat.send(call.state, me.id, to, houseId, house == null ? 0 : house.userId,
                (int) call.number("messageType"), subjectType, text);
        JsonObject ret = new JsonObject();
        ret.addProperty("date", m.time);
        ret.addProperty("msgKey", m.key);
        ret.addProperty("ownerId", m.ownerId);
        ret.addProperty("id", m.id);
        ret.addProperty("messageId", m.id); // ChatFragmentNative reads messageId and messageType
        ret.addProperty("messageType", m.messageType);
        JsonObject result = new JsonObject();
        result.add("ReturnTimeAndMsgKey", ret);
        return result;
    }

    // ---- reading

    private static JsonObject history(Call call) throws ApiError {
        State.User me = call.user();
        long other = call.number("userId_to_id");
        String before = call.str("msgId");
        long beforeId = before == null || before.isEmpty() ? 0 : (long) Double.parseDouble(before);
        int size = (int) call.number("pageSize");
        List<Message> list = new ArrayList<>();
        for (Message m : call.state.chat.between(me.id, other)) {
            if (beforeId == 0 || m.id < beforeId) {
                list.add(0, m); // newest first
            }
        }
        if (size > 0 && list.size() > size) {
            list = list.subList(0, size);
        }
        JsonObject result = new JsonObject();
        result.add("MessageList", messages(call.state, list, me.id));
        result.add("userInfo", userInfo(call.state, other));
        return result;
    }

    private static JsonObject download(Call call) throws ApiError {
        State.User me = call.user();
        long other = call.number("userId_to_id");
        long after = call.number("msgId");
        List<Message> list = new ArrayList<>();
        for (Message m : call.state.chat.between(me.id, other)) {
            if (m.id > after) {
                list.add(0, m);
            }
        }
        JsonObject range = call.param.has("range") && call.param.get("range").isJsonObject() ? call.param.getAsJsonObject("range") : null;
        JsonObject result = new JsonObject();
        result.add("MessageList", messages(call.state, Houses.page(list, range), me.id));
        result.add("userInfo", userInfo(call.state, other));
        return result;
    }

    /** The other users me talks with, each with its messages (not deleted), pinned ones first, then the newest. */
    static Map<Long, List<Message>> conversations(State state, long me) {
        Map<Long, List<Message>> byOther = new LinkedHashMap<>();
        for (Message m : state.chat.messages) {
            if (m.from == me || m.to == me) {
                byOther.computeIfAbsent(m.from == me ? m.to : m.from, k -> new ArrayList<>());
            }
        }
        Map<Long, List<Message>> result = new LinkedHashMap<>();
        byOther.keySet().stream()
                .map(other -> Map.entry(other, state.chat.between(me, other)))
                .filter(e -> !e.getValue().isEmpty())
                .sorted(Comparator.<Map.Entry<Long, List<Message>>>comparingInt(e -> -state.chat.topped.getOrDefault(me + ":" + e.getKey(), 0))
                        .thenComparingLong(e -> -e.getValue().get(e.getValue().size() - 1).id))
                .forEach(e -> result.put(e.getKey(), e.getValue()));
        return result;
    }

    static int unreadFrom(List<Message> list, long me) {
        int n = 0;
        for (Message m : list) {
            if (m.to == me && !m.read) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject sessions(Call call) throws ApiError {
        State.User me = call.user();
        State state = call.state;
        JsonArray sessions = new JsonArray();
        int unread = 0;
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<Long, List<Message>> e : conversations(state, me.id).entrySet()) {
            long other = e.getKey();
            Message last = e.getValue().get(e.getValue().size() - 1);
            int count = unreadFrom(e.getValue(), me.id);
            unread += count;
            JsonObject s = new JsonObject();
            s.addProperty("userId_to_id", other);
            s.addProperty("userId_to_nickName", nick(state, other));
            s.addProperty("userId_to_url", face(state, other));
            s.addProperty("chatContent", last.content);
            s.addProperty("chatSendTime", last.time);
            s.addProperty("houseId", last.houseId);
            s.addProperty("ownerId", last.ownerId);
            s.addProperty("unreadMsgCount", count);
            s.addProperty("isTop", state.chat.topped.getOrDefault(me.id + ":" + other, 0));
            s.addProperty("subjectType", last.subjectType);
            s.addProperty("msgId", last.id);
            all.add(s);
        }
        JsonObject range = call.param.has("range") && call.param.get("range").isJsonObject() ? call.param.getAsJsonObject("range") : null;
        Houses.page(all, range).forEach(sessions::add);
        // the open conversation: its messages newer than msgId, newest first
        long other = call.number("userId_to_id");
        long after = call.number("msgId");
        List<Message> one = new ArrayList<>();
        if (call.has("userId_to_id")) {
            for (Message m : state.chat.between(me.id, other)) {
                if (m.id > after) {
                    one.add(0, m);
                }
            }
        }
        JsonArray notices = new JsonArray();
        long noticeMax = call.number("notificationMaxId");
        for (Notice n : state.chat.noticesOf(me.id)) {
            if (n.id > noticeMax) {
                notices.add(noticeJson(state, n));
                noticeMax = n.id;
            }
            if (!n.read) {
                unread++;
            }
        }
        JsonObject result = new JsonObject();
        result.add("SessionList", sessions);
        result.add(call.number("subjectType") == 0 ? "OneSession" : "OneConsult", messages(state, one, me.id));
        result.add("userInfo", userInfo(state, other));
        result.add("NotifyMessageList", notices);
        result.add("ArticleList", new JsonArray()); // articles are editorial content this stand-in has none of
        result.addProperty("notificationMaxId", noticeMax);
        result.addProperty("articleNotificationMaxId", call.number("articleNotificationMaxId"));
        result.addProperty("unreadCount", unread);
        return result;
    }

    private static JsonObject unread(Call call) throws ApiError {
        State.User me = call.user();
        State state = call.state;
        JsonArray received = new JsonArray(), sent = new JsonArray(), consult = new JsonArray(), consultSent = new JsonArray();
        for (Message m : state.chat.messages) {
            if (m.to == me.id && !m.read && state.chat.between(me.id, m.from).contains(m)) {
                (m.subjectType == 1 ? consult : received).add(messageJson(state, m, me.id));
            } else if (m.from == me.id && !m.senderSynced) {
                (m.subjectType == 1 ? consultSent : sent).add(messageJson(state, m, me.id));
            }
        }
        JsonArray notices = new JsonArray();
        for (Notice n : state.chat.noticesOf(me.id)) {
            if (!n.read) {
                notices.add(noticeJson(state, n));
            }
        }
        JsonObject result = new JsonObject();
        result.add("SendMessageList", sent);
        result.add("MessageList", received);
        result.add("NotifyMessageList", notices);
        result.add("ArticleList", new JsonArray());
        result.add("consultList", consult);
        result.add("consultSendList", consultSent);
        return result;
    }

    /** Read receipts by key: msgKey/consultMsgKey (received), SendMsgKey/consultSendMsgKey (sent), notifyMsgKey (notifications). */
    private static Object markRead(Call call) throws ApiError {
        State.User me = call.user();
        for (String param : new String[]{"msgKey", "consultMsgKey", "SendMsgKey", "consultSendMsgKey", "notifyMsgKey"}) {
            String keys = call.str(param);
            if (keys == null) {
                continue;
            }
            for (String key : keys.split(",")) {
                key = key.trim();
                for (Message m : call.state.chat.messages) {
                    if (m.key.equals(key) && m.to == me.id && !param.contains("Send")) {
                        m.read = true;
                    } else if (m.key.equals(key) && m.from == me.id && param.contains("Send")) {
                        m.senderSynced = true;
                    }
                }
                for (Notice n : call.state.chat.notices) {
                    if (n.key.equals(key) && n.userId == me.id) {
                        n.read = true;
                    }
                }
            }
        }
        return null;
    }

    private static Object sessionRead(Call call) throws ApiError {
        State.User me = call.user();
        long other = call.number("userId_to_id");
        for (Message m : call.state.chat.between(me.id, other)) {
            if (m.to == me.id) {
                m.read = true;
            }
        }
        return null;
    }

    /** type 1 pins the session, 2 unpins it, 3 deletes it (its messages so far disappear for this user). */
    private static Object topOrDelete(Call call) throws ApiError {
        State.User me = call.user();
        long other = call.number("userId_to_id");
        List<Message> list = call.state.chat.between(me.id, other);
        if (list.isEmpty()) {
            throw new ApiError(1, "no session with user " + other);
        }
        String key = me.id + ":" + other;
        switch ((int) call.number("type")) {
            case 1 -> call.state.chat.topped.put(key, 1);
            case 2 -> call.state.chat.topped.remove(key);
            case 3 -> {
                list.forEach(m -> m.read = m.read || m.to == me.id);
                call.state.chat.deletedUpTo.put(key, list.get(list.size() - 1).id);
                call.state.chat.topped.remove(key);
            }
            default -> throw new ApiError(1, "type must be 1 (top), 2 (untop) or 3 (delete)");
        }
        return null;
    }

    private static JsonObject forbidWords() {
        JsonObject result = new JsonObject();
        result.addProperty("version", Accounts.FORBIDDEN_WORDS_VERSION);
        result.addProperty("Words", Accounts.FORBIDDEN_WORDS);
        result.addProperty("notice", Accounts.FORBIDDEN_NOTICE);
        return result;
    }

    // ---- push clients

    private static Object bindBaidu(Call call) throws ApiError {
        State.User me = call.user();
        call.state.accounts.baiduClients.put(me.id, new String[]{call.required("baiduId"), call.str("channelId")});
        return null;
    }

    private static Object bindGetui(Call call) throws ApiError {
        State.User me = call.user();
        call.state.accounts.getuiClients.put(call.required("clientId"), me.id);
        return null;
    }

    private static Object cancelGetui(Call call) throws ApiError {
        State.User me = call.user();
        String client = call.required("clientId");
        Long owner = call.state.accounts.getuiClients.get(client);
        if (owner == null || owner != me.id) {
            throw new ApiError(1, "client " + client + " is not bound to this user");
        }
        call.state.accounts.getuiClients.remove(client);
        return null;
    }
}
