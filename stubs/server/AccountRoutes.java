/* Stand-in server: users and sessions (veriCode/*, register/*, login/*, userInfo/*, feedback/*, maimai/*) for UserApi and HomeApi.fetchUser. */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AccountRoutes {

    static final SecureRandom RANDOM = new SecureRandom();
    static final Gson GSON = new Gson();
    /** Profile keys editUserInfo may change (BeanUser.apiToJSONAttrValue). */
    static final String[] EDITABLE = {"nickName", "faceUrl", "sex", "birthday", "resume", "levelId1", "levelId2", "levelId3", "levelId4",
            "idenCardId", "passportId", "setLanguage", "currency", "zipcode", "facebookId", "wechatId"};
    /** Profile keys only the user may see. */
    static final Set<String> PRIVATE = Set.of("phone", "prefixPhoneNum", "email", "trueName", "idenCardId", "passportId",
            "certPhotoPn", "certPhotoSecondSide", "sid", "yyoh");

    public static void register(StubServer server) {
        server.route("veriCode/sendVeriCode", AccountRoutes::sendCode);
        server.route("register/register", AccountRoutes::register);
        server.route("login/login", AccountRoutes::login);
        server.route("login/logout", AccountRoutes::logout);
        server.route("userInfo/bindUserWithOpenId", AccountRoutes::bindOpenId);
        server.route("userInfo/getOpendIdBindStatus", AccountRoutes::openIdStatus);
        server.route("userInfo/resetPwd", AccountRoutes::resetPassword);
        server.route("userInfo/getSelfUserBasicInfo", AccountRoutes::self);
        server.route("userInfo/getUserBasicInfo", AccountRoutes::other);
        server.route("userInfo/editUserInfo", AccountRoutes::editUserInfo);
        server.route("userInfo/setUserFaceUrl", call -> set(call, "faceUrl", "faceUrl"));
        server.route("userInfo/setUserNickName", call -> set(call, "nickName", "nickName"));
        server.route("userInfo/setUserSex", call -> set(call, "sex", "sex"));
        server.route("userInfo/setUserBirthday", call -> set(call, "birthday", "birthday"));
        server.route("userInfo/setUserResume", call -> set(call, "resume", "resume"));
        server.route("userInfo/setUserWeChat", call -> set(call, "wechat", "wechatId"));
        server.route("userInfo/editUserSchool", call -> set(call, "school", "school"));
        server.route("userInfo/setUserCurrency", call -> set(call, "currency", "currency"));
        server.route("userInfo/setUserAddress", AccountRoutes::setAddress);
        server.route("userInfo/setUserEmail", AccountRoutes::setEmail);
        server.route("userInfo/perfectInformation", AccountRoutes::perfectInformation);
        server.route("userInfo/getUserProfession", AccountRoutes::professions);
        server.route("userInfo/editUserProfession", AccountRoutes::setProfession);
        server.route("userInfo/getUserInterest", AccountRoutes::interests);
        server.route("userInfo/addUserInterest", AccountRoutes::addInterest);
        server.route("userInfo/addUserInterestByUserId", AccountRoutes::setInterests);
        server.route("userInfo/uploadCertPhoto", AccountRoutes::uploadCert);
        server.route("userInfo/checkIdNumber", AccountRoutes::checkIdNumber);
        server.route("feedback/addFeedback", AccountRoutes::feedback);
        server.route("maimai/cancelLinkMaiMai", AccountRoutes::cancelMaimai);
        server.route("zmxy/appZmop", AccountRoutes::zmxyRequest);
        server.route("zmxy/callback", AccountRoutes::zmxyCallback);
    }

    // ---- the user as BeanUser.apiFromJSON reads it

    /** The user JSON; self adds the session (sid, yyoh) and the private fields. */
    public static JsonObject userJson(State state, State.User u, boolean self) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> e : u.profile.entrySet()) {
            if (e.getValue() != null && (self || !PRIVATE.contains(e.getKey()))) {
                o.add(e.getKey(), e.getValue() instanceof JsonElement ? (JsonElement) e.getValue() : GSON.toJsonTree(e.getValue()));
            }
        }
        o.addProperty("id", u.id);
        o.addProperty("nickName", u.nickname == null ? "" : u.nickname);
        if (self) {
            o.addProperty("phone", u.phone);
            o.addProperty("sid", u.session == null ? "" : u.session);
            o.addProperty("yyoh", u.session == null ? "" : u.session);
        }
        for (int i = 1; i <= 4; i++) {
            o.addProperty("levelName" + i, LocationRoutes.name((long) num(u, "levelId" + i)));
        }
        String[] profession = Accounts.profession(text(u, "professionId"));
        o.addProperty("profession", profession == null ? "" : profession[1]);
        StringBuilder interests = new StringBuilder();
        for (long id : state.accounts.interestsOf(u.id)) {
            Accounts.Interest i = state.accounts.interest(id);
            if (i != null) {
                interests.append(interests.length() == 0 ? "" : ",").append(i.title());
            }
        }
        o.addProperty("interest", interests.toString());
        o.remove("professionId");
        String[] filled = {"faceUrl", "birthday", "resume", "levelId1", "school", "profession", "interest", "email", "wechatId"};
        int percent = u.nickname == null || u.nickname.isEmpty() ? 0 : 10;
        percent += num(u, "sex") > 0 ? 9 : 0;
        for (String key : filled) {
            JsonElement v = o.get(key);
            percent += v != null && !v.isJsonNull() && !v.getAsString().isEmpty() && !v.getAsString().equals("0") ? 9 : 0;
        }
        o.addProperty("percent", percent);
        o.addProperty("headNicknameInfo", !text(u, "faceUrl").isEmpty() && u.nickname != null && !u.nickname.isEmpty());
        WalletRoutes.addFlags(state, o, u.id);
        int houses = 0, ownerOrders = 0, decided = 0, accepted = 0;
        for (Houses.House h : state.houses.houses.values()) {
            houses += h.userId == u.id ? 1 : 0;
        }
        for (Orders.Order order : state.orders.orders.values()) {
            if (order.ownerId == u.id) {
                ownerOrders++;
                if (order.status != Orders.PLACED && order.status != Orders.CANCELED_BEFORE_ACCEPT) {
                    decided++;
                    accepted += order.status == Orders.REFUSED ? 0 : 1;
                }
            }
        }
        o.addProperty("isLandlord", houses > 0 ? 1 : 0);
        o.addProperty("totalOrder", ownerOrders);
        o.addProperty("acceptRate", decided == 0 ? 0 : (double) accepted / decided);
        o.addProperty("replyRateForFront", replyRate(state, u.id));
        o.addProperty("CouponCount", state.orders.couponsOf(u.id).stream().filter(Orders.Coupon::valid).count());
        return o;
    }

    /** Of the conversations others opened with the user, the share the user answered. */
    static double replyRate(State state, long userId) {
        Map<Long, Boolean> answered = new LinkedHashMap<>();
        for (Chat.Message m : state.chat.messages) {
            if (m.to == userId && !answered.containsKey(m.from)) {
                answered.put(m.from, false);
            } else if (m.from == userId && answered.containsKey(m.to)) {
                answered.put(m.to, true);
            }
        }
        long yes = answered.values().stream().filter(b -> b).count();
        return answered.isEmpty() ? 0 : (double) yes / answered.size();
    }

    static double num(State.User u, String key) {
        Object v = u.profile.get(key);
        try {
            return v == null ? 0 : Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String text(State.User u, String key) {
        Object v = u.profile.get(key);
        return v == null ? "" : v.toString();
    }

    static JsonObject userResult(State state, State.User u) {
        JsonObject result = new JsonObject();
        result.add("User", userJson(state, u, true));
        return result;
    }

    // ---- codes, registration, login

    static String phone(Call call) throws ApiError {
        String phone = call.required("phone").trim();
        if (!phone.matches("\\d{5,15}")) {
            throw new ApiError(10004, "bad phone number: " + phone);
        }
        return phone;
    }

    /** The SMS code sent to phone must match; a matching code is used up. */
    static void checkCode(Call call, String phone) throws ApiError {
        String code = call.str("veriCode");
        String sent = call.state.smsCodes.get(phone);
        if (sent == null || code == null || !sent.equals(code.trim())) {
            throw new ApiError(103, "wrong verification code");
        }
        call.state.smsCodes.remove(phone);
    }

    static String password(Call call, String key) throws ApiError {
        String password = call.str(key);
        if (password != null && password.length() < 6) {
            throw new ApiError(10006, "the password needs at least 6 characters");
        }
        return password;
    }

    /** isNewUser: 1 sign up (3 the WeChat sign-up), 0 password reset, 2 log in by code; 0 and 2 need a registered phone. */
    private static JsonObject sendCode(Call call) throws ApiError {
        String phone = phone(call);
        int mode = (int) call.number("isNewUser");
        State.User u = call.state.userByPhone(phone);
        if ((mode == 0 || mode == 2) && u == null) {
            throw new ApiError(10001, "this phone number is not registered");
        }
        call.state.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
        JsonObject result = new JsonObject();
        result.addProperty("vsid", UUID.randomUUID().toString());
        result.addProperty("regStatus", u == null ? 0 : 1);
        result.addProperty("bindStatus", u != null && call.state.accounts.openIds.containsKey(u.id) ? 1 : 0);
        return result;
    }

    private static JsonObject register(Call call) throws ApiError {
        State state = call.state;
        String phone = phone(call);
        String password = password(call, "password");
        String openId = call.str("openid");
        State.User u = state.userByPhone(phone);
        if (u != null && openId == null) {
            throw new ApiError(10003, "this phone number is already registered");
        }
        if (openId != null && state.accounts.byOpenId(state, openId) != null) {
            throw new ApiError(10005, "this WeChat account is already bound");
        }
        checkCode(call, phone);
        if (u == null) {
            u = state.newUser(phone, password);
            u.profile.put("prefixPhoneNum", call.str("prefixPhoneNum") == null ? "0086" : call.str("prefixPhoneNum"));
            u.profile.put("createdAt", Accounts.now());
            u.profile.put("sex", 0);
            u.profile.put("faceUrl", "");
            u.profile.put("currency", 1);
            u.profile.put("cancelLink", 1);
            u.profile.put("emailStatus", 0);
            u.profile.put("certStatus", 0);
            u.profile.put("version", 1);
            String nick = call.str("nickName");
            u.nickname = nick == null || nick.trim().isEmpty() ? null : nick.trim();
            if (call.str("url") != null) {
                u.profile.put("faceUrl", call.str("url"));
            }
            if (call.str("sex") != null) {
                u.profile.put("sex", sex(call.str("sex")));
            }
            state.chat.notify(state, u.id, "欢迎", "欢迎加入！完善资料后即可预订或发布房源。", 0);
        }
        if (openId != null) {
            state.accounts.openIds.put(u.id, openId);
            if (call.str("unionid") != null) {
                state.accounts.unionIds.put(u.id, call.str("unionid"));
            }
        }
        state.newSession(u);
        return userResult(state, u);
    }

    private static JsonObject login(Call call) throws ApiError {
        State state = call.state;
        State.User u;
        if (call.str("openid") != null) {
            u = state.accounts.byOpenId(state, call.str("openid"));
            if (u == null) {
                throw new ApiError(10001, "this WeChat account is not bound to a user");
            }
        } else {
            String phone = phone(call);
            u = state.userByPhone(phone);
            if (u == null) {
                throw new ApiError(10001, "this phone number is not registered");
            }
            if (call.str("password") != null) {
                if (u.password == null || !u.password.equals(call.str("password"))) {
                    throw new ApiError(10002, "wrong password");
                }
            } else if (call.str("veriCode") != null) {
                checkCode(call, phone);
            } else {
                throw new ApiError(1, "password or veriCode is required");
            }
        }
        state.newSession(u);
        return userResult(state, u);
    }

    private static Object logout(Call call) throws ApiError {
        call.user().session = null;
        return null;
    }

    private static JsonObject bindOpenId(Call call) throws ApiError {
        String openId = call.required("openid");
        String phone = phone(call);
        State.User u = call.state.userByPhone(phone);
        if (u == null) {
            throw new ApiError(10001, "this phone number is not registered");
        }
        State.User bound = call.state.accounts.byOpenId(call.state, openId);
        if (bound != null && bound != u) {
            throw new ApiError(10005, "this WeChat account is already bound");
        }
        checkCode(call, phone);
        call.state.accounts.openIds.put(u.id, openId);
        call.state.newSession(u);
        return userResult(call.state, u);
    }

    private static JsonObject openIdStatus(Call call) throws ApiError {
        JsonObject result = new JsonObject();
        result.addProperty("bindStatus", call.state.accounts.byOpenId(call.state, call.required("openid")) == null ? 0 : 1);
        return result;
    }

    private static Object resetPassword(Call call) throws ApiError {
        String phone = phone(call);
        State.User u = call.state.userByPhone(phone);
        if (u == null) {
            throw new ApiError(10001, "this phone number is not registered");
        }
        String password = password(call, "newpwd");
        if (password == null) {
            throw new ApiError(1, "newpwd is required");
        }
        checkCode(call, phone);
        u.password = password;
        return null;
    }

    // ---- profile

    private static JsonObject self(Call call) throws ApiError {
        State.User me = call.user();
        State state = call.state;
        int typeNum = call.number("typeNum") > 0 && Catalog.currency((int) call.number("typeNum")) != null ? (int) call.number("typeNum") : 1;
        JsonObject count = new JsonObject();
        long booked = state.orders.orders.values().stream().filter(o -> o.userId == me.id).count();
        long audit = state.orders.orders.values().stream().filter(o -> o.ownerId == me.id && o.status == Orders.PLACED).count();
        long houses = state.houses.houses.values().stream().filter(h -> h.userId == me.id).count();
        count.addProperty("bookCount", booked);
        count.addProperty("collectCount", state.houses.favourites.getOrDefault(me.id, new java.util.LinkedHashSet<>()).size());
        count.addProperty("couponCount", String.valueOf(state.orders.couponsOf(me.id).stream().filter(Orders.Coupon::valid).count()));
        count.addProperty("auditCount", audit);
        count.addProperty("houseCount", houses);
        count.add("withdrawAmount", Houses.number(Catalog.convert(
                WalletRoutes.balance(state, me.id) - WalletRoutes.frozenAmount(state, me.id), 1, typeNum)));
        JsonObject outer = new JsonObject();
        outer.add("Count", count); // UserApi hands result.Count to BeanUser.parseCount, which reads its "Count"
        JsonObject result = new JsonObject();
        result.add("user", userJson(state, me, true));
        result.add("Count", outer);
        return result;
    }

    private static JsonObject other(Call call) throws ApiError {
        State.User u = call.state.users.get(call.number("userId"));
        if (u == null) {
            throw new ApiError(10001, "no such user: " + call.str("userId"));
        }
        JsonObject result = new JsonObject();
        result.add("user", userJson(call.state, u, false));
        return result;
    }

    static int sex(String value) throws ApiError {
        if (!value.trim().matches("[012]")) {
            throw new ApiError(1, "sex must be 0, 1 or 2");
        }
        return Integer.parseInt(value.trim());
    }

    /** Checks one profile value and stores it under the app's key. */
    static void put(State state, State.User u, String key, String value) throws ApiError {
        value = value == null ? "" : value.trim();
        switch (key) {
            case "nickName" -> {
                if (value.isEmpty() || value.length() > 30) {
                    throw new ApiError(1, "the nickname must have 1 to 30 characters");
                }
                for (String word : Accounts.FORBIDDEN_WORDS.split(",")) {
                    if (value.contains(word)) {
                        throw new ApiError(10010, Accounts.FORBIDDEN_NOTICE);
                    }
                }
                u.nickname = value;
                return;
            }
            case "sex" -> u.profile.put(key, sex(value));
            case "birthday" -> {
                LocalDate day = Houses.date(value);
                if (day.isAfter(LocalDate.now())) {
                    throw new ApiError(1, "the birthday is in the future");
                }
                u.profile.put(key, day.toString());
            }
            case "currency" -> {
                int typeNum = value.isEmpty() ? 0 : (int) Double.parseDouble(value);
                if (Catalog.currency(typeNum) == null) {
                    throw new ApiError(1, "unknown currency: " + value);
                }
                u.profile.put(key, typeNum);
            }
            case "levelId1", "levelId2", "levelId3", "levelId4", "setLanguage" ->
                    u.profile.put(key, value.isEmpty() ? 0 : (long) Double.parseDouble(value));
            default -> u.profile.put(key, value);
        }
        u.profile.put("version", (int) num(u, "version") + 1);
    }

    /** A chain of place ids (country, province, city, district); each must lie in the one before. */
    static void checkPlaces(long... ids) throws ApiError {
        long parent = 0;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] <= 0) {
                for (int j = i + 1; j < ids.length; j++) {
                    if (ids[j] > 0) {
                        throw new ApiError(1, "levelId" + (j + 1) + " without levelId" + (i + 1));
                    }
                }
                return;
            }
            LocationRoutes.Place p = LocationRoutes.place(ids[i]);
            if (p == null || p.level() != i + 1 || p.parent() != parent) {
                throw new ApiError(1, "unknown place levelId" + (i + 1) + ": " + ids[i]);
            }
            parent = ids[i];
        }
    }

    private static Object editUserInfo(Call call) throws ApiError {
        State.User me = call.user();
        JsonElement list = call.param.get("attrValueList");
        if (list == null || !list.isJsonObject()) {
            throw new ApiError(1, "attrValueList is required");
        }
        JsonObject values = list.getAsJsonObject();
        long[] places = new long[4];
        for (int i = 0; i < 4; i++) {
            places[i] = values.has("levelId" + (i + 1)) ? values.get("levelId" + (i + 1)).getAsLong() : (long) num(me, "levelId" + (i + 1));
        }
        checkPlaces(places);
        for (String key : EDITABLE) {
            JsonElement v = values.get(key);
            // The app sends the whole profile: a nickname it leaves as it is (even none yet) is not checked again.
            boolean sameName = key.equals("nickName") && v != null && !v.isJsonNull()
                    && v.getAsString().trim().equals(me.nickname == null ? "" : me.nickname);
            if (v != null && !v.isJsonNull() && !sameName && !(key.equals("birthday") && v.getAsString().isEmpty())) {
                put(call.state, me, key, v.getAsString());
            }
        }
        return null;
    }

    private static Object set(Call call, String param, String key) throws ApiError {
        State.User me = call.user();
        String value = call.str(param);
        if (value == null) {
            throw new ApiError(1, param + " is required");
        }
        put(call.state, me, key, value);
        return null;
    }

    private static Object setAddress(Call call) throws ApiError {
        State.User me = call.user();
        long[] ids = {call.number("levelId1"), call.number("levelId2"), call.number("levelId3")};
        if (ids[0] <= 0) {
            throw new ApiError(1, "levelId1 is required");
        }
        checkPlaces(ids);
        for (int i = 0; i < 3; i++) {
            me.profile.put("levelId" + (i + 1), ids[i]);
        }
        me.profile.put("levelId4", 0L);
        me.profile.put("version", (int) num(me, "version") + 1);
        return null;
    }

    private static Object setEmail(Call call) throws ApiError {
        State.User me = call.user();
        String email = call.required("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(1, "bad e-mail address");
        }
        if (!email.equals(text(me, "email"))) {
            me.profile.put("email", email);
            me.profile.put("emailStatus", 1); // set, not verified yet
        }
        return null;
    }

    private static Object perfectInformation(Call call) throws ApiError {
        State.User me = call.user();
        put(call.state, me, "nickName", call.required("nickName"));
        if (call.str("faceUrl") != null) {
            put(call.state, me, "faceUrl", call.str("faceUrl"));
        }
        if (call.str("sex") != null) {
            put(call.state, me, "sex", call.str("sex"));
        }
        if (call.str("interestId") != null) {
            me.profile.put("version", (int) num(me, "version") + 1);
            call.state.accounts.userInterests.put(me.id, interestIds(call, me, call.str("interestId")));
        }
        return null;
    }

    // ---- professions and interests

    private static JsonObject professions(Call call) throws ApiError {
        State.User me = call.user();
        JsonArray list = new JsonArray();
        for (String[] group : Accounts.PROFESSIONS) {
            JsonArray items = new JsonArray();
            for (int i = 1; i + 1 < group.length; i += 2) {
                JsonObject item = new JsonObject();
                item.addProperty("id", group[i]);
                item.addProperty("direcName", group[i + 1]);
                items.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", group[0]);
            o.add("item", items);
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("ProfessionList", list);
        String id = text(me, "professionId");
        String[] mine = Accounts.profession(id);
        if (mine != null) {
            JsonObject value = new JsonObject();
            value.addProperty("id", id);
            value.addProperty("direcName", mine[1]);
            JsonObject own = new JsonObject();
            own.addProperty("name", mine[0]);
            own.add("value", value);
            result.add("UserProfession", own);
        }
        return result;
    }

    private static Object setProfession(Call call) throws ApiError {
        State.User me = call.user();
        String id = call.required("id").trim();
        if (Accounts.profession(id) == null) {
            throw new ApiError(1, "unknown profession: " + id);
        }
        me.profile.put("professionId", id);
        me.profile.put("version", (int) num(me, "version") + 1);
        return null;
    }

    /** The result is an array (UserApi.getInterests reads getResultArray). */
    private static JsonArray interests(Call call) throws ApiError {
        State.User me = call.user();
        Set<Long> mine = call.state.accounts.interestsOf(me.id);
        JsonArray list = new JsonArray();
        for (Accounts.Interest i : call.state.accounts.interests) {
            if (i.creator() == 0 || i.creator() == me.id) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(i.id()));
                o.addProperty("title", i.title());
                o.addProperty("display", mine.contains(i.id()) ? "1" : "0");
                o.addProperty("create", i.creator() == 0 ? "0" : "1");
                list.add(o);
            }
        }
        return list;
    }

    private static JsonObject addInterest(Call call) throws ApiError {
        State.User me = call.user();
        String title = call.required("title").trim();
        if (title.length() > 20) {
            throw new ApiError(1, "the interest needs at most 20 characters");
        }
        Accounts.Interest found = null;
        for (Accounts.Interest i : call.state.accounts.interests) {
            if (i.title().equals(title) && (i.creator() == 0 || i.creator() == me.id)) {
                found = i;
            }
        }
        if (found == null) {
            found = new Accounts.Interest(call.state.nextId(), title, me.id);
            call.state.accounts.interests.add(found);
        }
        JsonObject result = new JsonObject();
        result.addProperty("InterestId", found.id());
        return result;
    }

    static Set<Long> interestIds(Call call, State.User me, String ids) throws ApiError {
        Set<Long> set = new java.util.LinkedHashSet<>();
        for (String part : ids.split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            long id;
            try {
                id = (long) Double.parseDouble(part.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(1, "bad interest id: " + part);
            }
            Accounts.Interest i = call.state.accounts.interest(id);
            if (i == null || (i.creator() != 0 && i.creator() != me.id)) {
                throw new ApiError(1, "unknown interest: " + part);
            }
            set.add(id);
        }
        return set;
    }

    private static Object setInterests(Call call) throws ApiError {
        State.User me = call.user();
        String ids = call.str("ids");
        call.state.accounts.userInterests.put(me.id, interestIds(call, me, ids == null ? "" : ids));
        me.profile.put("version", (int) num(me, "version") + 1);
        return null;
    }

    // ---- certification

    /** credentialType 1 is the Chinese ID card (18 characters with its check digit), 2 a passport. */
    static String idProblem(String type, String number) {
        number = number == null ? "" : number.trim().toUpperCase();
        if ("1".equals(type)) {
            if (!number.matches("\\d{17}[\\dX]")) {
                return "an ID card number has 18 characters";
            }
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (number.charAt(i) - '0') * weights[i];
            }
            return "10X98765432".charAt(sum % 11) == number.charAt(17) ? null : "the ID card number does not check out";
        }
        if ("2".equals(type)) {
            return number.matches("[A-Z0-9]{5,20}") ? null : "bad passport number";
        }
        return "credentialType must be 1 (ID card) or 2 (passport)";
    }

    static State.User holderOf(State state, String key, String number, long except) {
        for (State.User u : state.users.values()) {
            if (u.id != except && number.equalsIgnoreCase(text(u, key))) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject checkIdNumber(Call call) throws ApiError {
        State.User me = call.user();
        String type = call.required("credentialType");
        String number = call.required("credentialNumber").trim();
        String problem = idProblem(type, number);
        JsonObject result = new JsonObject();
        if (problem != null) {
            result.addProperty("code", 10006);
            result.addProperty("reason", problem);
        } else if (holderOf(call.state, "1".equals(type) ? "idenCardId" : "passportId", number, me.id) != null) {
            result.addProperty("code", 10007);
            result.addProperty("reason", "this number is already used by another account");
        } else {
            result.addProperty("code", 0);
            result.addProperty("reason", "");
        }
        return result;
    }

    private static Object uploadCert(Call call) throws ApiError {
        State.User me = call.user();
        String type = call.required("credentialType");
        String number = call.required("credentialNumber").trim().toUpperCase();
        String name = call.required("trueName").trim();
        String front = call.required("certPhotoPn");
        String back = call.str("certPhotoSecondSide");
        String problem = idProblem(type, number);
        if (problem != null) {
            throw new ApiError(10006, problem);
        }
        String key = "1".equals(type) ? "idenCardId" : "passportId";
        if (holderOf(call.state, key, number, me.id) != null) {
            throw new ApiError(10007, "this number is already used by another account");
        }
        if (!call.state.files.byId.containsKey(front) || ("1".equals(type) && (back == null || !call.state.files.byId.containsKey(back)))) {
            throw new ApiError(1, "upload the certificate photos first");
        }
        me.profile.put("trueName", name);
        me.profile.put(key, number);
        me.profile.put("certPhotoPn", front);
        me.profile.put("certPhotoSecondSide", back == null ? "" : back);
        me.profile.put("certStatus", 1); // uploaded, waiting for review
        me.profile.put("version", (int) num(me, "version") + 1);
        return null;
    }

    // ---- feedback, maimai

    private static Object feedback(Call call) throws ApiError {
        State.User me = call.user();
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", me.id);
        f.put("userFeedback", call.required("userFeedback").trim());
        f.put("contactInfo", call.str("contactInfo") == null ? "" : call.str("contactInfo").trim());
        f.put("createdAt", Accounts.now());
        call.state.accounts.feedback.add(f);
        return null;
    }

    // ---- credit score (the credit provider's stand-in never authorises, so no score is ever given)

    /** Signs an authorisation request for the name and identity number (ActivityZmxyCertification). */
    private static JsonObject zmxyRequest(Call call) throws ApiError {
        State.User me = call.user();
        String name = call.required("name").trim(), certNum = call.required("certNum").trim();
        if (name.isEmpty() || !certNum.matches("\\d{17}[\\dXx]|[A-Za-z0-9]{6,20}")) {
            throw new ApiError(1, "a name and an identity number are required");
        }
        String params = UUID.randomUUID().toString();
        call.state.accounts.zmxyRequests.put(params, me.id);
        JsonObject result = new JsonObject();
        result.addProperty("params", params);
        result.addProperty("sign", Integer.toHexString((params + me.id).hashCode()));
        return result;
    }

    /** The provider's answer to a request; it has authorised none, so there is no score to give. */
    private static JsonObject zmxyCallback(Call call) throws ApiError {
        Long userId = call.state.accounts.zmxyRequests.get(call.required("params"));
        if (userId == null || !Integer.toHexString((call.required("params") + userId).hashCode()).equals(call.str("sign"))) {
            throw new ApiError(1, "unknown authorisation request");
        }
        throw new ApiError(1, "the credit score was not authorised");
    }

    /** Sent without the session key: the session comes as "yyoh" next to "userId". */
    private static Object cancelMaimai(Call call) throws ApiError {
        State.User u = call.state.users.get(call.number("userId"));
        if (u == null || u.session == null || !u.session.equals(call.str("yyoh"))) {
            throw new ApiError(101, "login required");
        }
        u.profile.put("cancelLink", 1);
        return null;
    }
}
