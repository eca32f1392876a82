/* Stand-in server: house/*, housePicture/*, houseCalendar/*, collect/* and comment/* paths (HouseApi, HouseApi2, CommentApi). */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Houses.Comment;
import server.Houses.House;
import server.Houses.Photo;
import server.Houses.Transfer;

public class HouseRoutes {

    static final Gson GSON = new Gson();
    static final String[] MONEY = {"pricePerNight", "weekendPrice", "cleanFee", "extraPerGuest", "priceDeposit"};

    public static void register(StubServer server) {
        server.route("house/createHouse", HouseRoutes::createHouse);
        server.route("house/editHouse", HouseRoutes::editHouse);
        server.route("house/releaseOldHouse", HouseRoutes::releaseHouse);
        server.route("house/cancelPublishHouse", HouseRoutes::cancelPublish);
        server.route("house/deleHouse", HouseRoutes::deleteHouse);
        server.route("house/ownerCopyHouse", HouseRoutes::copyHouse);
        server.route("house/getCopyHouseListByUserId", HouseRoutes::copyList);
        server.route("house/getHouseList", HouseRoutes::ownHouses);
        server.route("house/getHouseListByUserId", HouseRoutes::housesOfUser);
        server.route("house/compoundSearchHouse", HouseRoutes::search);
        server.route("house/getHouseInfo", HouseRoutes::houseInfo);
        server.route("house/getMoreLikeHouseList", HouseRoutes::moreLike);
        server.route("house/getOwnerLastHouseAddrInfo", HouseRoutes::lastAddress);
        server.route("house/setWeekendPrice", HouseRoutes::setWeekendPrice);
        server.route("house/setHouseCurrency", HouseRoutes::setCurrency);
        server.route("house/addHousePicture", HouseRoutes::addPictures);
        server.route("house/deleHousePicture", HouseRoutes::deletePicture);
        server.route("housePicture/setMainPicture", HouseRoutes::setMainPicture);
        server.route("housePicture/setPictureDesc", HouseRoutes::setPictureDesc);
        server.route("housePicture/setRankForPicture", HouseRoutes::setPictureRanks);
        server.route("houseCalendar/getHouseCalendar", HouseRoutes::calendar);
        server.route("houseCalendar/setHouseCalendar", HouseRoutes::setCalendarPrice);
        server.route("order/setInvalidTotalDate", HouseRoutes::setClosedDays);
        server.route("house/addAirportTransferInfo", HouseRoutes::addTransfer);
        server.route("house/setAirportTransferInfo", HouseRoutes::setTransfer);
        server.route("collect/addCollect", HouseRoutes::addCollect);
        server.route("collect/cancelCollect", HouseRoutes::cancelCollect);
        server.route("collect/isCollectByHouseId", HouseRoutes::isCollected);
        server.route("collect/getCollectListByUserId", HouseRoutes::collectList);
        server.route("comment/addComment", HouseRoutes::addComment);
        server.route("comment/addOwnerComment", HouseRoutes::addOwnerComment);
        server.route("comment/getCommentListByHouseId", HouseRoutes::commentsOfHouse);
        server.route("comment/getCommentListByOwnerId", HouseRoutes::commentsOfOwner);
        server.route("comment/checkHasComment", HouseRoutes::checkHasComment);
    }

    // ---- request helpers

    static double num(Call call, String key) {
        return Houses.num(call.param, key, 0);
    }

    static long houseId(Call call) throws ApiError {
        long id = (long) num(call, "houseId");
        if (id <= 0) {
            throw new ApiError(1, "houseId is required");
        }
        return id;
    }

    static JsonObject object(Call call, String key) {
        JsonElement e = call.param.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray array(Call call, String key) {
        JsonElement e = call.param.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /** Who is looking: realUserId when sent, else the userId of the request. */
    static long viewer(Call call) {
        long id = (long) num(call, "realUserId");
        if (id <= 0) {
            State.User user = call.userOrNull();
            id = user == null ? 0 : user.id;
        }
        return id;
    }

    /** The currency prices are shown in: isCurrency with typeNum a currency (without one, the signed-in caller's), isOriginalPrice the house's own (the owner's screens, which save prices back with the currency), isRMB yuan. */
    static int target(Call call, int houseCurrency) {
        int typeNum = (int) num(call, "typeNum");
        boolean known = Catalog.currency(typeNum) != null;
        if (num(call, "isCurrency") == 1 && known) {
            return typeNum;
        }
        int chosen = call.userOrNull() == null ? 0 : (int) AccountRoutes.num(call.userOrNull(), "currency");
        if (num(call, "isCurrency") == 1 && Catalog.currency(chosen) != null) {
            return chosen;
        }
        if (num(call, "isOriginalPrice") == 1) {
            return houseCurrency;
        }
        if (num(call, "isRMB") == 1) {
            return 1;
        }
        if (!known) {
            return houseCurrency;
        }
        return typeNum;
    }

    /** The caller by the session ApiBase sends under "", for requests whose userId names someone else. */
    static State.User bySession(Call call) throws ApiError {
        String session = call.str("");
        for (State.User u : call.state.users.values()) {
            if (session != null && !session.isEmpty() && session.equals(u.session)) {
                return u;
            }
        }
        return call.user();
    }

    // ---- JSON the app's beans read

    /** The name of a location id, from the location data the app picks its places from. */
    static String placeName(Call call, long id) {
        return id <= 0 ? "" : LocationRoutes.name(id);
    }

    static void addPlaces(Call call, JsonObject o, House h) {
        for (int i = 1; i <= 4; i++) {
            long id = (long) h.num("levelId" + i);
            o.addProperty("levelId" + i, id);
            o.addProperty("levelName" + i, placeName(call, id));
        }
    }

    /** A user as BeanUser.apiFromJSON reads it; nothing secret. */
    static JsonObject userJson(State.User user) {
        JsonObject o = new JsonObject();
        if (user == null) {
            return o;
        }
        for (Map.Entry<String, Object> e : user.profile.entrySet()) {
            if (e.getValue() != null && !e.getKey().toLowerCase().contains("password")) {
                o.add(e.getKey(), e.getValue() instanceof JsonElement ? (JsonElement) e.getValue() : GSON.toJsonTree(e.getValue()));
            }
        }
        o.remove("sid");
        o.remove("yyoh");
        o.addProperty("id", user.id);
        o.addProperty("phone", user.phone == null ? "" : user.phone);
        if (user.nickname != null || !o.has("nickName")) {
            o.addProperty("nickName", user.nickname == null ? "" : user.nickname);
        }
        if (!o.has("faceUrl")) {
            o.addProperty("faceUrl", "");
        }
        return o;
    }

    static String nick(State.User user) {
        return Houses.str(userJson(user), "nickName");
    }

    static String face(State.User user) {
        return Houses.str(userJson(user), "faceUrl");
    }

    static JsonArray pictures(House h) {
        JsonArray list = new JsonArray();
        h.photos.stream().sorted(Comparator.comparingInt(p -> p.rank)).forEach(p -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("url", p.url);
            o.addProperty("description", p.description);
            o.addProperty("isMain", p.isMain);
            o.addProperty("rank", p.rank);
            list.add(o);
        });
        return list;
    }

    static JsonArray transfers(House h) {
        JsonArray list = new JsonArray();
        for (Transfer t : h.transfers) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(t.id));
            o.addProperty("houseId", String.valueOf(t.houseId));
            o.addProperty("airportId", t.airportId);
            o.addProperty("airportName", t.airportName);
            o.addProperty("modelType", t.modelType);
            o.addProperty("peopleNum", t.peopleNum);
            o.add("singleWayPrice", Houses.number(t.singleWayPrice));
            o.add("roundTripPrice", Houses.number(t.roundTripPrice));
            o.addProperty("isOpen", String.valueOf(t.isOpen));
            o.addProperty("hasDeleted", "0");
            o.addProperty("createdAt", t.createdAt);
            o.addProperty("updatedAt", t.updatedAt);
            o.addProperty("displayContent", t.airportName + " " + t.modelType + " " + t.peopleNum);
            list.add(o);
        }
        return list;
    }

    static boolean hasTransfer(House h) {
        return h.transfers.stream().anyMatch(t -> t.isOpen == 1);
    }

    /** A list row (BeanHouseItem.fromJSONObject); prices in the currency `to` (0 keeps the house's). */
    static JsonObject item(Call call, House h, int to) {
        int cur = to <= 0 ? h.currency() : to;
        State.User owner = call.state.users.get(h.userId);
        Houses houses = call.state.houses;
        JsonObject o = new JsonObject();
        o.addProperty("id", h.id);
        o.addProperty("userId", h.userId);
        o.addProperty("status", h.status);
        o.addProperty("title", h.text("title"));
        o.addProperty("summary", h.text("summary"));
        o.add("roomType", Houses.number(h.num("roomType")));
        o.add("houseType", Houses.number(h.num("houseType")));
        addPlaces(call, o, h);
        int comments = houses.commentsOfHouse(h.id).size();
        o.addProperty("commentNum", comments);
        o.addProperty("commentCount", comments);
        o.addProperty("comprehensiveScore", houses.score(h.id));
        o.addProperty("mainPictureUrl", h.mainPicture());
        o.add("pricePerNight", Houses.number(Catalog.convert(h.num("pricePerNight"), h.currency(), cur)));
        o.addProperty("currency", cur);
        o.add("latitude", Houses.number(h.num("latitude")));
        o.add("longitude", Houses.number(h.num("longitude")));
        o.addProperty("faceUrl", face(owner));
        o.addProperty("nickName", nick(owner));
        long viewer = viewer(call);
        o.addProperty("isCollect", viewer > 0 && houses.collected(viewer, h.id) ? "1" : "0");
        o.add("accommodateNum", Houses.number(h.num("accommodateNum")));
        o.add("bedNum", Houses.number(h.num("bedNum")));
        o.add("bedroomNum", Houses.number(h.num("bedroomNum")));
        o.addProperty("houseCalendarPrice", "");
        o.add("pictureList", pictures(h));
        o.addProperty("hasAirportTransfer", hasTransfer(h) ? 1 : 0);
        o.addProperty("hasTmallAirportTransfer", 0);
        return o;
    }

    /** The detail object (BeanHouseV2.apiFromJSON, BeanCalendar.fromJSONObject); prices in the currency `to`. */
    static JsonObject info(Call call, House h, int to) {
        int cur = to <= 0 ? h.currency() : to;
        Houses houses = call.state.houses;
        State.User owner = call.state.users.get(h.userId);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> e : Houses.DEFAULTS.entrySet()) {
            o.add(e.getKey(), GSON.toJsonTree(e.getValue()));
        }
        for (Map.Entry<String, JsonElement> e : h.attrs.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        for (String key : MONEY) {
            o.add(key, Houses.number(Catalog.convert(h.num(key), h.currency(), cur)));
        }
        o.addProperty("currency", cur);
        o.addProperty("id", h.id);
        o.addProperty("userId", h.userId);
        o.addProperty("status", h.status);
        addPlaces(call, o, h);
        o.addProperty("timeZone", 8);
        o.addProperty("standardTime", LocalDateTime.now().format(Houses.TIME));
        o.addProperty("faceUrl", face(owner));
        o.addProperty("nickName", nick(owner));
        o.addProperty("invalidDate", String.join(",", call.state.orders.bookedNights(h.id)));
        o.addProperty("invalidChooseDate", String.join(",", h.closedDays));
        o.addProperty("commentCount", houses.commentsOfHouse(h.id).size());
        o.addProperty("comprehensiveScore", houses.score(h.id));
        o.addProperty("veriCertStatus", (int) Houses.num(userJson(owner), "certStatus", 0));
        o.addProperty("techFeeRate", OrderRoutes.TECH_FEE_RATE);
        String summary = h.text("summary");
        o.addProperty("shareSummary", summary.length() > 60 ? summary.substring(0, 60) : summary);
        o.addProperty("mainPictureUrl", h.mainPicture());
        o.add("airportTransferList", transfers(h));
        o.addProperty("hasAirportTransfer", hasTransfer(h) ? 1 : 0);
        o.addProperty("createdAt", h.createdAt);
        o.addProperty("updatedAt", h.updatedAt);
        return o;
    }

    static JsonObject detail(Call call, House h, int to) {
        JsonObject result = new JsonObject();
        result.add("houseInfo", info(call, h, to));
        result.add("pictureList", pictures(h));
        result.add("userInfo", userJson(call.state.users.get(h.userId)));
        result.add("likeHouseList", likeList(call, h, to));
        return result;
    }

    static JsonArray items(Call call, List<House> list, int to) {
        JsonArray array = new JsonArray();
        for (House h : list) {
            array.add(item(call, h, to));
        }
        return array;
    }

    static List<House> newestFirst(Iterable<House> houses) {
        List<House> list = new ArrayList<>();
        houses.forEach(list::add);
        list.sort(Comparator.comparing((House h) -> h.createdAt).thenComparingLong(h -> h.id).reversed());
        return list;
    }

    static List<House> published(Call call) {
        List<House> list = new ArrayList<>();
        for (House h : call.state.houses.houses.values()) {
            if (h.published()) {
                list.add(h);
            }
        }
        return newestFirst(list);
    }

    /** Other published houses of the same city, else of the same country. */
    static JsonArray likeList(Call call, House h, int to) {
        List<House> same = new ArrayList<>();
        for (String level : new String[]{"levelId3", "levelId1"}) {
            for (House other : published(call)) {
                if (other.id != h.id && h.num(level) > 0 && other.num(level) == h.num(level) && !same.contains(other)) {
                    same.add(other);
                }
            }
        }
        return items(call, same.subList(0, Math.min(10, same.size())), to);
    }

    // ---- creating and editing

    static Object createHouse(Call call) throws ApiError {
        State.User user = call.user();
        Houses houses = call.state.houses;
        Houses.check(object(call, "attrValueList"));
        House h = houses.create(call.state, user.id);
        houses.edit(h, object(call, "attrValueList"));
        houses.addPhotos(call.state, h, array(call, "pictureList"));
        JsonObject result = new JsonObject();
        result.addProperty("House", h.id);
        return result;
    }

    static Object editHouse(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        JsonObject before = h.attrs.deepCopy();
        call.state.houses.edit(h, object(call, "attrValueList"));
        String missing = h.published() ? Houses.unpublishable(h) : null;
        if (missing != null) {
            h.attrs.entrySet().clear();
            before.entrySet().forEach(e -> h.attrs.add(e.getKey(), e.getValue()));
            throw new ApiError(2004, "a published house needs this: " + missing);
        }
        return new JsonObject();
    }

    static Object releaseHouse(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        call.state.houses.edit(h, object(call, "attrValueList"));
        call.state.houses.addPhotos(call.state, h, array(call, "pictureList"));
        String missing = Houses.unpublishable(h);
        if (missing != null) {
            throw new ApiError(2004, missing);
        }
        if (!h.published()) {
            h.status = Houses.RELEASED;
        }
        return new JsonObject();
    }

    static Object cancelPublish(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        h.status = Houses.UNRELEASED;
        h.updatedAt = Houses.now();
        return new JsonObject();
    }

    static Object deleteHouse(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        for (Orders.Order o : call.state.orders.all()) {
            if (o.houseId == h.id && (o.status == Orders.PLACED || o.status == Orders.ACCEPTED || o.status == Orders.PAID
                    || o.status == Orders.CHECKED_IN)) {
                throw new ApiError(2005, "the house has open orders");
            }
        }
        call.state.houses.delete(h.id);
        return new JsonObject();
    }

    static Object copyHouse(Call call) throws ApiError {
        House source = call.state.houses.own(houseId(call), call.user());
        House copy = call.state.houses.copy(call.state, source);
        JsonObject result = new JsonObject();
        result.addProperty("houseId", copy.id);
        return result;
    }

    /** The owner's houses that can be copied (those with a title). */
    static Object copyList(Call call) throws ApiError {
        State.User user = call.user();
        List<House> list = new ArrayList<>();
        for (House h : newestFirst(call.state.houses.houses.values())) {
            if (h.userId == user.id && !h.text("title").trim().isEmpty()) {
                list.add(h);
            }
        }
        JsonObject result = new JsonObject();
        result.add("houseList", items(call, Houses.page(list, object(call, "range")), 0));
        result.addProperty("houseCount", list.size());
        return result;
    }

    /** The logged-in owner's houses, all or of one status ("0" or none for all); the result is the array itself. */
    static Object ownHouses(Call call) throws ApiError {
        State.User user = call.user();
        int status = (int) num(call, "houseStatus");
        List<House> list = new ArrayList<>();
        for (House h : newestFirst(call.state.houses.houses.values())) {
            if (h.userId == user.id && (status == 0 || h.status == status)) {
                list.add(h);
            }
        }
        return items(call, Houses.page(list, object(call, "range")), target(call, 0));
    }

    /** The published houses of one owner, as others see them. */
    static Object housesOfUser(Call call) throws ApiError {
        long owner = (long) num(call, "userId");
        List<House> list = new ArrayList<>();
        for (House h : published(call)) {
            if (h.userId == owner) {
                list.add(h);
            }
        }
        JsonObject result = new JsonObject();
        result.add("houseList", items(call, Houses.page(list, object(call, "range")), target(call, 0)));
        result.addProperty("houseCount", list.size());
        return result;
    }

    static Object lastAddress(Call call) throws ApiError {
        State.User user = call.user();
        JsonObject result = new JsonObject();
        result.addProperty("levelId1", "0");
        for (House h : newestFirst(call.state.houses.houses.values())) {
            if (h.userId == user.id && h.num("levelId1") > 0) {
                for (int i = 1; i <= 4; i++) {
                    long id = (long) h.num("levelId" + i);
                    result.addProperty("levelId" + i, String.valueOf(id));
                    result.addProperty("levelName" + i, placeName(call, id));
                }
                result.addProperty("longitude", String.valueOf(h.num("longitude")));
                result.addProperty("latitude", String.valueOf(h.num("latitude")));
                break;
            }
        }
        return result;
    }

    static Object setWeekendPrice(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        int on = (int) num(call, "hasWeekendPrice") == 1 ? 1 : 0;
        if (call.has("weekendPrice") && !call.str("weekendPrice").isEmpty()) {
            double price = num(call, "weekendPrice");
            if (on == 1 && price <= 0) {
                throw new ApiError(1, "weekendPrice must be above 0");
            }
            h.attrs.add("weekendPrice", Houses.number(price));
        } else if (on == 1 && h.num("weekendPrice") <= 0) {
            throw new ApiError(1, "set a weekend price first");
        }
        h.attrs.addProperty("hasWeekendPrice", on);
        h.updatedAt = Houses.now();
        return new JsonObject();
    }

    static Object setCurrency(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        int currency = (int) num(call, "currency");
        if (Catalog.currency(currency) == null) {
            throw new ApiError(1, "unknown currency: " + currency);
        }
        h.attrs.addProperty("currency", currency);
        h.updatedAt = Houses.now();
        return new JsonObject();
    }

    // ---- photos

    static Photo photoOf(House h, Call call) throws ApiError {
        Photo p = Houses.photo(h, call.required("url"));
        if (p == null) {
            throw new ApiError(2006, "no such photo");
        }
        return p;
    }

    static Object addPictures(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        call.state.houses.addPhotos(call.state, h, array(call, "pictureList"));
        return new JsonObject();
    }

    static Object deletePicture(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        Photo p = photoOf(h, call);
        if (h.published() && h.photos.size() == 1) {
            throw new ApiError(2007, "a published house keeps at least one photo");
        }
        h.photos.remove(p);
        for (int i = 0; i < h.photos.size(); i++) {
            h.photos.get(i).rank = i;
        }
        if (p.isMain == 1 && !h.photos.isEmpty()) {
            h.photos.get(0).isMain = 1;
        }
        return new JsonObject();
    }

    static Object setMainPicture(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        Photo p = photoOf(h, call);
        h.photos.forEach(q -> q.isMain = 0);
        p.isMain = 1;
        return new JsonObject();
    }

    static Object setPictureDesc(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        photoOf(h, call).description = call.str("description") == null ? "" : call.str("description");
        return new JsonObject();
    }

    static Object setPictureRanks(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        JsonArray list = array(call, "pictureList");
        if (list == null) {
            throw new ApiError(1, "pictureList is required");
        }
        boolean main = false;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Photo p = Houses.photo(h, Houses.str(o, "url"));
            if (p != null) {
                p.rank = (int) Houses.num(o, "rank", p.rank);
                if (Houses.num(o, "isMain", 0) == 1 && !main) {
                    h.photos.forEach(q -> q.isMain = 0);
                    p.isMain = 1;
                    main = true;
                }
            }
        }
        h.photos.sort(Comparator.comparingInt(p -> p.rank));
        return new JsonObject();
    }

    // ---- calendar and days not available

    static Object calendar(Call call) throws ApiError {
        House h = call.state.houses.get(houseId(call));
        int cur = target(call, h.currency());
        JsonObject weekend = new JsonObject();
        weekend.addProperty("hasWeekendPrice", (int) h.num("hasWeekendPrice"));
        weekend.add("weekendPrice", Houses.number(Math.round(Catalog.convert(h.num("weekendPrice"), h.currency(), cur))));
        // one entry per price, its dates joined with commas (BeanCalendar.fromJSONObjectForPrice)
        Map<Long, List<String>> byPrice = new java.util.TreeMap<>();
        for (Map.Entry<String, Double> e : h.calendar.entrySet()) {
            long price = Math.round(Catalog.convert(e.getValue(), h.currency(), cur));
            byPrice.computeIfAbsent(price, k -> new ArrayList<>()).add(e.getKey());
        }
        JsonArray days = new JsonArray();
        int n = 0;
        for (Map.Entry<Long, List<String>> e : byPrice.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", ++n);
            o.addProperty("houseId", h.id);
            o.addProperty("price", e.getKey());
            o.addProperty("chooseDate", String.join(",", e.getValue()));
            days.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("WeekendPrice", weekend);
        result.add("HouseCalendar", days);
        result.addProperty("PricePerNight", Math.round(Catalog.convert(h.num("pricePerNight"), h.currency(), cur)));
        // today's price as the calendar sets it, else the base price (the owner's calendar heads with it)
        double today = h.calendar.getOrDefault(java.time.LocalDate.now().toString(), h.num("pricePerNight"));
        result.addProperty("houseCalendarPrice", Math.round(Catalog.convert(today, h.currency(), cur)));
        result.addProperty("currency", cur);
        return result;
    }

    static List<String> dates(String text) throws ApiError {
        List<String> list = new ArrayList<>();
        for (String part : (text == null ? "" : text).split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(Houses.date(part).toString());
            }
        }
        return list;
    }

    static Object setCalendarPrice(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        double price = num(call, "price");
        List<String> days = dates(call.str("chooseDate"));
        if (days.isEmpty()) {
            throw new ApiError(1, "chooseDate is required");
        }
        for (String day : days) {
            if (price > 0) {
                h.calendar.put(day, price);
            } else {
                h.calendar.remove(day);
            }
        }
        return new JsonObject();
    }

    /** The full set of days the owner closed (an empty dateStr opens every day again). */
    static Object setClosedDays(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        List<String> days = dates(call.str("dateStr"));
        h.closedDays.clear();
        h.closedDays.addAll(days);
        return new JsonObject();
    }

    // ---- airport pick-up services

    static Object addTransfer(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        Transfer t = new Transfer();
        t.id = call.state.nextId();
        t.houseId = h.id;
        fillTransfer(call, t);
        t.createdAt = t.updatedAt;
        h.transfers.add(t);
        JsonObject result = new JsonObject();
        result.addProperty("airportTransferId", t.id);
        return result;
    }

    static void fillTransfer(Call call, Transfer t) throws ApiError {
        String airport = call.required("airportId");
        if (Catalog.airportName(airport) == null) {
            throw new ApiError(1, "unknown airport: " + airport);
        }
        if (num(call, "singleWayPrice") <= 0 || num(call, "roundTripPrice") <= 0) {
            throw new ApiError(1, "prices must be above 0");
        }
        t.airportId = airport;
        t.airportName = Catalog.airportName(airport);
        t.modelType = call.required("modelType");
        t.peopleNum = call.required("peopleNum");
        t.singleWayPrice = num(call, "singleWayPrice");
        t.roundTripPrice = num(call, "roundTripPrice");
        t.updatedAt = Houses.now();
    }

    static Object setTransfer(Call call) throws ApiError {
        House h = call.state.houses.own(houseId(call), call.user());
        long id = (long) num(call, "airportTransferId");
        Transfer t = h.transfers.stream().filter(x -> x.id == id).findFirst()
                .orElseThrow(() -> new ApiError(2008, "no such airport service"));
        if (num(call, "hasDeleted") == 1) {
            h.transfers.remove(t);
            return new JsonObject();
        }
        if (call.has("airportId")) {
            fillTransfer(call, t);
        }
        if (call.has("isOpen")) {
            t.isOpen = num(call, "isOpen") == 1 ? 1 : 0;
        }
        t.updatedAt = Houses.now();
        return new JsonObject();
    }

    // ---- details, lists and search

    static Object houseInfo(Call call) throws ApiError {
        House h = call.state.houses.get(houseId(call));
        long viewer = viewer(call);
        if (!h.published() && viewer != h.userId) {
            throw new ApiError(2003, "the house is not published");
        }
        if (viewer > 0 && viewer != h.userId) {
            call.state.houses.viewed(viewer, h.id);
        }
        return detail(call, h, target(call, h.currency()));
    }

    static Object moreLike(Call call) throws ApiError {
        House h = call.state.houses.get(houseId(call));
        JsonObject result = new JsonObject();
        result.add("likeHouseList", likeList(call, h, target(call, 0)));
        return result;
    }

    /** compoundSearchHouse: published houses matching the constrain list, keyword and landmark, sorted by rankType. */
    static Object search(Call call) throws ApiError {
        String keyword = call.str("keyword") == null ? "" : call.str("keyword").trim().toLowerCase();
        int to = target(call, 0);
        JsonArray constrain = array(call, "constrain");
        long cityId = 0;
        if (constrain != null) {
            for (JsonElement e : constrain) {
                JsonObject c = e.getAsJsonObject();
                if (Houses.str(c, "key").equals("levelId3")) {
                    cityId = (long) Houses.num(c, "val", 0);
                }
            }
        }
        LocalDate from = date(constrain, "startDate"), until = date(constrain, "endDate");
        if (from != null && until != null && !from.isBefore(until)) {
            throw new ApiError(1, "endDate must be after startDate");
        }
        Object[] landmark = Catalog.landmark(call.str("areaId") == null ? "" : call.str("areaId"));

        List<House> found = new ArrayList<>();
        for (House h : published(call)) {
            if (matches(call, h, constrain, to) && matchesKeyword(call, h, keyword) && free(call.state, h, from, until)
                    && (landmark == null || distance(h, landmark) <= 5)) {
                found.add(h);
            }
        }
        String rank = call.str("rankType") == null ? "0" : call.str("rankType");
        Comparator<House> byPrice = Comparator.comparingDouble(h -> Catalog.convert(h.num("pricePerNight"), h.currency(), 1));
        if (rank.equals("1")) {
            found.sort(byPrice);
        } else if (rank.equals("2")) {
            found.sort(byPrice.reversed());
        } else if (rank.equals("3")) {
            Houses houses = call.state.houses;
            found.sort(Comparator.comparingDouble((House h) -> houses.score(h.id))
                    .thenComparingInt(h -> houses.commentsOfHouse(h.id).size()).reversed());
        }
        JsonArray list = new JsonArray();
        for (House h : Houses.page(found, object(call, "range"))) {
            JsonObject o = item(call, h, to);
            if (from != null && until != null) {
                double sum = 0;
                int nights = 0;
                for (LocalDate d = from; d.isBefore(until); d = d.plusDays(1), nights++) {
                    sum += h.nightPrice(d);
                }
                o.addProperty("houseCalendarPrice", String.valueOf(Math.round(Catalog.convert(sum / nights, h.currency(), o.get("currency").getAsInt()))));
            }
            if (landmark != null) {
                o.addProperty("distance", distance(h, landmark));
            }
            list.add(o);
        }
        String cityName = cityId > 0 ? placeName(call, cityId) : found.isEmpty() ? "" : placeName(call, (long) found.get(0).num("levelId3"));
        Set<String> classes = new LinkedHashSet<>();
        for (Object[] l : Catalog.landmarksOf(cityName)) {
            classes.add((String) l[3]);
        }
        JsonObject area = new JsonObject();
        area.addProperty("cityName", cityName);
        area.add("list", GSON.toJsonTree(classes));
        JsonObject result = new JsonObject();
        result.add("houseList", list);
        result.addProperty("houseCount", found.size());
        result.add("area", area);
        return result;
    }

    static boolean matches(Call call, House h, JsonArray constrain, int to) {
        if (constrain == null) {
            return true;
        }
        for (JsonElement e : constrain) {
            JsonObject c = e.getAsJsonObject();
            String key = Houses.str(c, "key"), op = Houses.str(c, "op"), val = Houses.str(c, "val");
            if (key.equals("startDate") || key.equals("endDate") || key.equals("themeId") || val.isEmpty()) {
                continue;
            }
            if (key.equals("amenities")) {
                Set<String> has = Set.of(h.text("amenities").split(","));
                for (String a : val.split(",")) {
                    if (!a.trim().isEmpty() && !has.contains(a.trim())) {
                        return false;
                    }
                }
                continue;
            }
            double actual = key.equals("hasAirportTransfer") ? (hasTransfer(h) ? 1 : 0)
                    : key.equals("pricePerNight") ? Catalog.convert(h.num(key), h.currency(), to <= 0 ? h.currency() : to) : h.num(key);
            if (op.equals("in")) {
                boolean any = false;
                for (String v : val.split(",")) {
                    any |= v.trim().matches("-?[0-9.]+") && Double.parseDouble(v.trim()) == actual;
                }
                if (!any) {
                    return false;
                }
                continue;
            }
            double want;
            try {
                want = Double.parseDouble(val);
            } catch (NumberFormatException ex) {
                continue;
            }
            boolean ok = switch (op) {
                case ">=" -> actual >= want;
                case "<=" -> actual <= want;
                case ">" -> actual > want;
                case "<" -> actual < want;
                case "!=" -> actual != want;
                default -> actual == want;
            };
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    static boolean matchesKeyword(Call call, House h, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        StringBuilder text = new StringBuilder(h.text("title") + " " + h.text("summary") + " " + h.text("street"));
        for (int i = 1; i <= 4; i++) {
            text.append(' ').append(placeName(call, (long) h.num("levelId" + i)));
        }
        return text.toString().toLowerCase().contains(keyword);
    }

    /** Whether every night [from, until) is open and free, and the stay is long enough. */
    static boolean free(State state, House h, LocalDate from, LocalDate until) {
        if (from == null || until == null) {
            return true;
        }
        if (java.time.temporal.ChronoUnit.DAYS.between(from, until) < Math.max(1, h.num("minNights"))) {
            return false;
        }
        for (LocalDate d = from; d.isBefore(until); d = d.plusDays(1)) {
            if (h.closedDays.contains(d.toString())) {
                return false;
            }
        }
        return !state.orders.booked(h.id, from, until, 0);
    }

    /** The constrain's date under key (startDate, endDate), or null. */
    static LocalDate date(JsonArray constrain, String key) throws ApiError {
        for (JsonElement e : constrain == null ? new JsonArray() : constrain) {
            String val = Houses.str(e.getAsJsonObject(), "val");
            if (Houses.str(e.getAsJsonObject(), "key").equals(key) && !val.isEmpty()) {
                return Houses.date(val);
            }
        }
        return null;
    }

    /** Kilometres between the house and a landmark. */
    static double distance(House h, Object[] landmark) {
        double lat1 = Math.toRadians(h.num("latitude")), lat2 = Math.toRadians((Double) landmark[6]);
        double dLat = lat2 - lat1, dLng = Math.toRadians((Double) landmark[7] - h.num("longitude"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    // ---- favourites

    static List<Long> ids(Call call) throws ApiError {
        List<Long> list = new ArrayList<>();
        for (String part : (call.str("houseId") == null ? "" : call.str("houseId")).split(",")) {
            try {
                list.add((long) Double.parseDouble(part.trim()));
            } catch (NumberFormatException e) {
                // blank or not a number: skipped
            }
        }
        if (list.isEmpty()) {
            throw new ApiError(1, "houseId is required");
        }
        return list;
    }

    static Object addCollect(Call call) throws ApiError {
        State.User user = call.user();
        House h = call.state.houses.get(houseId(call));
        if (!h.published() && h.userId != user.id) {
            throw new ApiError(2003, "the house is not published");
        }
        LinkedHashSet<Long> set = call.state.houses.favourites.computeIfAbsent(user.id, k -> new LinkedHashSet<>());
        set.remove(h.id);
        set.add(h.id);
        return new JsonObject();
    }

    static Object cancelCollect(Call call) throws ApiError {
        State.User user = call.user();
        Set<Long> set = call.state.houses.favourites.get(user.id);
        if (set != null) {
            set.removeAll(ids(call));
        }
        return new JsonObject();
    }

    static Object isCollected(Call call) throws ApiError {
        State.User user = call.user();
        JsonObject result = new JsonObject();
        result.addProperty("isCollect", call.state.houses.collected(user.id, houseId(call)) ? 1 : 0);
        return result;
    }

    static Object collectList(Call call) throws ApiError {
        State.User user = call.user();
        List<House> list = new ArrayList<>();
        for (long id : call.state.houses.favourites.getOrDefault(user.id, new LinkedHashSet<>())) {
            House h = call.state.houses.houses.get(id);
            if (h != null) {
                list.add(0, h);
            }
        }
        JsonObject result = new JsonObject();
        result.add("houseList", items(call, Houses.page(list, object(call, "range")), target(call, 0)));
        result.addProperty("houseCount", list.size());
        return result;
    }

    // ---- comments

    static JsonObject commentJson(Call call, Comment c) {
        State.User guest = call.state.users.get(c.userId), owner = call.state.users.get(c.ownerId);
        Orders.Order order = call.state.orders.orders.get(c.orderId);
        House h = call.state.houses.houses.get(c.houseId);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("userId", c.userId);
        o.addProperty("ownerId", c.ownerId);
        o.addProperty("houseId", c.houseId);
        o.addProperty("orderId", c.orderId);
        o.addProperty("healthDegree", c.healthDegree);
        o.addProperty("safetyDegree", c.safetyDegree);
        o.addProperty("descMeetDegree", c.descMeetDegree);
        o.addProperty("trafConvDegree", c.trafConvDegree);
        o.addProperty("costPerfDegree", c.costPerfDegree);
        o.addProperty("content", c.content);
        o.addProperty("createdAt", c.createdAt);
        o.addProperty("updatedAt", c.updatedAt);
        o.addProperty("faceUrl", face(guest));
        o.addProperty("nickName", nick(guest));
        o.addProperty("cleanDegree", c.cleanDegree);
        o.addProperty("communicateDegree", c.communicateDegree);
        o.addProperty("ruleDegree", c.ruleDegree);
        o.addProperty("ownerNickName", nick(owner));
        o.addProperty("ownerCreatedAt", c.ownerCreatedAt);
        o.addProperty("ownerComment", c.ownerComment);
        o.addProperty("hasOwnerComment", c.hasOwnerComment ? 1 : 0);
        o.addProperty("hasUserComment", c.hasUserComment ? 1 : 0);
        o.addProperty("startDate", order == null ? "" : order.startDate);
        o.addProperty("houseTitle", h == null ? "" : h.text("title"));
        o.add("pictureList", c.pictureList);
        return o;
    }

    /** The order a comment is about, which must have been paid and lived in (or be under way) and not cancelled. */
    static Orders.Order commentable(Call call) throws ApiError {
        Orders.Order o = call.state.orders.get((long) num(call, "orderId"));
        if (o.status != Orders.PAID && o.status != Orders.CHECKED_IN && o.status != Orders.COMPLETED) {
            throw new ApiError(4001, "the order cannot be commented on");
        }
        return o;
    }

    static Comment commentFor(Call call, Orders.Order o) {
        Comment c = call.state.houses.commentOfOrder(o.id);
        if (c == null) {
            c = new Comment();
            c.id = call.state.nextId();
            c.orderId = o.id;
            c.houseId = o.houseId;
            c.userId = o.userId;
            c.ownerId = o.ownerId;
            c.createdAt = c.updatedAt = Houses.now();
            call.state.houses.comments.put(c.id, c);
        }
        return c;
    }

    static int degree(Call call, String key) throws ApiError {
        int value = (int) num(call, key);
        if (value < 1 || value > 5) {
            throw new ApiError(1, key + " must be 1 to 5");
        }
        return value;
    }

    static Object addComment(Call call) throws ApiError {
        State.User user = call.user();
        Orders.Order o = commentable(call);
        if (o.userId != user.id) {
            throw new ApiError(4002, "not your order");
        }
        Comment c = commentFor(call, o);
        if (c.hasUserComment) {
            throw new ApiError(4003, "already commented");
        }
        c.healthDegree = degree(call, "healthDegree");
        c.safetyDegree = degree(call, "safetyDegree");
        c.descMeetDegree = degree(call, "descMeetDegree");
        c.trafConvDegree = degree(call, "trafConvDegree");
        c.costPerfDegree = degree(call, "costPerfDegree");
        c.content = call.required("content");
        JsonArray pictures = array(call, "pictureList");
        if (pictures != null) {
            for (JsonElement e : pictures) {
                JsonObject p = e.getAsJsonObject();
                JsonObject q = new JsonObject();
                q.addProperty("url", Houses.str(p, "url").isEmpty() ? Houses.str(p, "pn") : Houses.str(p, "url"));
                q.addProperty("rank", (int) Houses.num(p, "rank", 0));
                c.pictureList.add(q);
            }
        }
        c.hasUserComment = true;
        c.createdAt = c.updatedAt = Houses.now();
        if (o.status == Orders.COMPLETED) {
            o.payStatus = Orders.COMMENTED;
        }
        o.ownerRead = false;
        return new JsonObject();
    }

    static Object addOwnerComment(Call call) throws ApiError {
        State.User user = bySession(call); // userId here names the guest being rated, not the caller
        Orders.Order o = commentable(call);
        if (o.ownerId != user.id) {
            throw new ApiError(4002, "not your house's order");
        }
        Comment c = commentFor(call, o);
        if (c.hasOwnerComment) {
            throw new ApiError(4003, "already commented");
        }
        c.cleanDegree = degree(call, "cleanDegree");
        c.communicateDegree = degree(call, "communicateDegree");
        c.ruleDegree = degree(call, "ruleDegree");
        c.ownerComment = call.required("content");
        c.ownerCreatedAt = Houses.now();
        c.hasOwnerComment = true;
        o.userRead = false;
        return new JsonObject();
    }

    static Object commentsOfHouse(Call call) throws ApiError {
        JsonArray list = new JsonArray();
        for (Comment c : call.state.houses.commentsOfHouse(houseId(call))) {
            list.add(commentJson(call, c));
        }
        JsonObject result = new JsonObject();
        result.add("commentList", list);
        return result;
    }

    static Object commentsOfOwner(Call call) throws ApiError {
        long owner = (long) num(call, "ownerId");
        JsonArray list = new JsonArray();
        for (Comment c : call.state.houses.comments.values()) {
            if (c.ownerId == owner && c.hasUserComment) {
                list.add(commentJson(call, c));
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newest.add(list.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("Comment", newest);
        return result;
    }

    static Object checkHasComment(Call call) throws ApiError {
        State.User user = call.user();
        Orders.Order o = call.state.orders.get((long) num(call, "orderId"));
        if (o.userId != user.id && o.ownerId != user.id) {
            throw new ApiError(4002, "not your order");
        }
        Comment c = call.state.houses.commentOfOrder(o.id);
        JsonObject flags = new JsonObject();
        flags.addProperty("hasUserComment", c != null && c.hasUserComment ? 1 : 0);
        flags.addProperty("hasOwnerComment", c != null && c.hasOwnerComment ? 1 : 0);
        JsonObject result = new JsonObject();
        result.add("Comment", flags);
        return result;
    }
}
