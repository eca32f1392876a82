/* Stand-in server: everything the server keeps, in memory. */
package server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class State {

    public static class User {
        public long id;
        public String phone;
        public String password;
        public String session;
        public String nickname;
        public final Map<String, Object> profile = new LinkedHashMap<>();
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Houses, photos, calendars, favourites, comments (HouseRoutes). */
    public final Houses houses = new Houses();
    /** Orders, consult info and coupons (OrderRoutes); orders.markPaid(id) is the test hook for payment. */
    public final Orders orders = new Orders(this);
    /** Interests, professions, WeChat ids, push clients, feedback (AccountRoutes). */
    public final Accounts accounts = new Accounts();
    /** Chat messages, sessions, notifications (ChatRoutes); chat.notify(...) adds a notification. */
    public final Chat chat = new Chat();
    /** Collection accounts and withdrawals (WalletRoutes). */
    public final Wallets wallets = new Wallets();
    /** Uploaded files, served as web/file/<id>. */
    public final Files files = new Files();
    private long nextId = 1000;

    public long nextId() {
        return ++nextId;
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public User newUser(String phone, String password) {
        User user = new User();
        user.id = nextId();
        user.phone = phone;
        user.password = password;
        users.put(user.id, user);
        return user;
    }

    public String newSession(User user) {
        user.session = UUID.randomUUID().toString();
        return user.session;
    }
}
