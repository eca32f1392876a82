/* Stand-in server: chat messages, sessions and notifications kept in memory. */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Chat {

    public static class Message {
        public long id;
        public String key;
        public long from, to, houseId, ownerId;
        public int messageType, subjectType;
        public String content, time;
        /** Read by the receiver; synced to the sender's devices (the sending device has it already). */
        public boolean read, senderSynced = true;
    }

    public static class Notice {
        public long id;
        public String key;
        public long userId, houseId;
        public String title, content, time;
        public boolean read;
    }

    public final List<Message> messages = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    /** "me:other" → 1 when the session is pinned on top. */
    public final Map<String, Integer> topped = new HashMap<>();
    /** "me:other" → the last message id the user deleted the session at; older messages stay hidden. */
    public final Map<String, Long> deletedUpTo = new HashMap<>();

    public Message send(State state, long from, long to, long houseId, long ownerId, int messageType, int subjectType, String content) {
        Message m = new Message();
        m.id = state.nextId();
        m.key = UUID.randomUUID().toString().replace("-", "");
        m.from = from;
        m.to = to;
        m.houseId = houseId;
        m.ownerId = ownerId;
        m.messageType = messageType;
        m.subjectType = subjectType;
        m.content = content;
        m.time = Accounts.now();
        messages.add(m);
        return m;
    }

    /** Adds a notification for a user (other areas may call this, e.g. on order events). */
    public Notice notify(State state, long userId, String title, String content, long houseId) {
        Notice n = new Notice();
        n.id = state.nextId();
        n.key = "n" + UUID.randomUUID().toString().replace("-", "");
        n.userId = userId;
        n.title = title;
        n.content = content;
        n.houseId = houseId;
        n.time = Accounts.now();
        notices.add(n);
        return n;
    }

    /** The messages between me and other that me has not deleted, oldest first. */
    public List<Message> between(long me, long other) {
        long hiddenUpTo = deletedUpTo.getOrDefault(me + ":" + other, 0L);
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.id > hiddenUpTo && ((m.from == me && m.to == other) || (m.from == other && m.to == me))) {
                list.add(m);
            }
        }
        return list;
    }

    public List<Notice> noticesOf(long userId) {
        List<Notice> list = new ArrayList<>();
        for (Notice n : notices) {
            if (n.userId == userId) {
                list.add(n);
            }
        }
        return list;
    }
}
