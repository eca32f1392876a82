/* Stand-in server: the houses, their photos, calendars, airport services, favourites, views and comments. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class Houses {

    public static final int UNRELEASED = 1, RELEASED = 2, VERIFIED = 3, REFUSED = 4;

    public static class Photo {
        public long id;
        public String url;
        public String description = "";
        public int isMain;
        public int rank;
    }

    public static class Transfer {
        public long id;
        public long houseId;
        public String airportId = "", airportName = "", modelType = "", peopleNum = "";
        public double singleWayPrice, roundTripPrice;
        public int isOpen = 1;
        public String createdAt, updatedAt;
    }

    public static class House {
        public long id;
        public long userId;
        public int status = UNRELEASED;
        public String createdAt, updatedAt;
        /** The editable fields under the app's names (title, levelId3, pricePerNight, amenities...). */
        public final JsonObject attrs = new JsonObject();
        public final List<Photo> photos = new ArrayList<>();
        /** Per-date prices, yyyy-MM-dd to price in the house currency. */
        public final Map<String, Double> calendar = new TreeMap<>();
        /** Days the owner closed, yyyy-MM-dd. */
        public final Set<String> closedDays = new TreeSet<>();
        public final List<Transfer> transfers = new ArrayList<>();

        public double num(String key) {
            return Houses.num(attrs, key, DEFAULTS.containsKey(key) ? ((Number) DEFAULTS.get(key)).doubleValue() : 0);
        }

        public String text(String key) {
            JsonElement e = attrs.get(key);
            return e == null || e.isJsonNull() ? String.valueOf(DEFAULTS.getOrDefault(key, "")) : e.getAsString();
        }

        public int currency() {
            int c = (int) num("currency");
            return c <= 0 ? 1 : c;
        }

        public boolean published() {
            return status == RELEASED || status == VERIFIED;
        }

        public String mainPicture() {
            for (Photo p : photos) {
                if (p.isMain == 1 && p.url != null && !p.url.isEmpty()) {
                    return p.url;
                }
            }
            return photos.isEmpty() ? "" : photos.get(0).url;
        }

        /** The night price of one date in the house currency: calendar, then weekend (Friday and Saturday nights), then the base price. */
        public double nightPrice(LocalDate day) {
            Double set = calendar.get(day.toString());
            if (set != null) {
                return set;
            }
            int dow = day.getDayOfWeek().getValue();
            if (num("hasWeekendPrice") == 1 && num("weekendPrice") > 0 && (dow == 5 || dow == 6)) {
                return num("weekendPrice");
            }
            return num("pricePerNight");
        }
    }

    public static class Comment {
        public long id;
        public long orderId, houseId, userId, ownerId;
        public int healthDegree, safetyDegree, descMeetDegree, trafConvDegree, costPerfDegree;
        public String content = "";
        public final JsonArray pictureList = new JsonArray();
        public String createdAt, updatedAt;
        public boolean hasUserComment, hasOwnerComment;
        public int cleanDegree, communicateDegree, ruleDegree;
        public String ownerComment = "", ownerCreatedAt = "";

        public double score() {
            return (healthDegree + safetyDegree + descMeetDegree + trafConvDegree + costPerfDegree) / 5.0;
        }
    }

    /** Field defaults as a new house shows them (BeanHouseV2's constructor). */
    static final Map<String, Object> DEFAULTS = new LinkedHashMap<>();

    static {
        Object[] pairs = {"title", "", "summary", "", "roomType", 0, "houseType", 0, "amenities", "",
                "levelId1", 0, "levelId2", 0, "levelId3", 0, "levelId4", 0, "street", "", "suite", "",
                "latitude", 0, "longitude", 0, "bedroomNum", 1, "bedNum", 1, "bathroomNum", 1, "publicToiletNum", 0,
                "accommodateNum", 1, "currency", 1, "pricePerNight", 0, "discount7day", 0, "discount30day", 0,
                "extraAfter", 1, "extraPerGuest", 0, "cleanFee", 0, "priceDeposit", 0, "minNights", 1,
                "dayFullDrawback", 1, "dayFinePercent", 0.05, "hasWeekendPrice", 0, "weekendPrice", 0, "dayFined", 1,
                "isCustomedPolicy", 0, "customedPolicy", "", "timeCheckin", "14:00", "timeCheckout", "12:00",
                "timeReceptionBegin", "08:00", "timeReceptionEnd", "22:00"};
        for (int i = 0; i < pairs.length; i += 2) {
            DEFAULTS.put((String) pairs[i], pairs[i + 1]);
        }
    }

    /** Fields the app may not set through attrValueList. */
    static final Set<String> FIXED = Set.of("id", "userId", "status", "invalidDate", "invalidChooseDate", "commentCount",
            "userFaceUrl", "userNickName", "userPhone");

    public final Map<Long, House> houses = new LinkedHashMap<>();
    /** User id to the ids of the houses they collected, newest last. */
    public final Map<Long, LinkedHashSet<Long>> favourites = new HashMap<>();
    /** User id to the houses they opened, newest last. */
    public final Map<Long, LinkedHashSet<Long>> views = new HashMap<>();
    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    /** House id to the house it was copied from. */
    public final Map<Long, Long> copies = new LinkedHashMap<>();

    public House get(long id) throws ApiError {
        House house = houses.get(id);
        if (house == null) {
            throw new ApiError(2001, "no such house: " + id);
        }
        return house;
    }

    public House own(long id, State.User user) throws ApiError {
        House house = get(id);
        if (house.userId != user.id) {
            throw new ApiError(2002, "not your house");
        }
        return house;
    }

    public House create(State state, long userId) {
        House house = new House();
        house.id = state.nextId();
        house.userId = userId;
        house.createdAt = house.updatedAt = now();
        houses.put(house.id, house);
        return house;
    }

    /** Refuses values a listing cannot have: non-numbers in number fields, negative counts or prices, rates above 1, unknown currencies. */
    public static void check(JsonObject values) throws ApiError {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            String key = e.getKey();
            if (!(DEFAULTS.get(key) instanceof Number) || e.getValue().isJsonNull()) {
                continue;
            }
            double v = num(values, key, Double.NaN);
            if (Double.isNaN(v)) {
                throw new ApiError(1, key + " must be a number");
            }
            boolean ok = switch (key) {
                case "latitude" -> v >= -90 && v <= 90;
                case "longitude" -> v >= -180 && v <= 180;
                case "levelId1", "levelId2", "levelId3", "levelId4" -> true;
                case "discount7day", "discount30day", "dayFinePercent" -> v >= 0 && v <= 1;
                case "currency" -> Catalog.currency((int) v) != null;
                case "accommodateNum", "minNights" -> v >= 1;
                default -> v >= 0;
            };
            if (!ok) {
                throw new ApiError(1, "bad value for " + key + ": " + e.getValue());
            }
        }
    }

    /** Takes the fields of an attrValueList object. */
    public void edit(House house, JsonObject values) throws ApiError {
        check(values);
        if (values == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            if (!FIXED.contains(e.getKey()) && !e.getValue().isJsonNull()) {
                house.attrs.add(e.getKey(), e.getValue());
            }
        }
        house.updatedAt = now();
    }

    /** Adds photos as createHouse and addHousePicture send them: url (or the upload's pn), description, isMain. */
    public void addPhotos(State state, House house, JsonArray list) {
        if (list == null) {
            return;
        }
        for (JsonElement e : list) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject o = e.getAsJsonObject();
            String url = str(o, "url");
            if (url.isEmpty()) {
                url = str(o, "pn");
            }
            if (url.isEmpty() || photo(house, url) != null) {
                continue;
            }
            Photo p = new Photo();
            p.id = state.nextId();
            p.url = url;
            p.description = str(o, "description");
            p.rank = house.photos.size();
            p.isMain = (int) num(o, "isMain", 0) == 1 ? 1 : 0;
            if (p.isMain == 1) {
                house.photos.forEach(q -> q.isMain = 0);
            }
            house.photos.add(p);
        }
        if (!house.photos.isEmpty() && house.photos.stream().noneMatch(p -> p.isMain == 1)) {
            house.photos.get(0).isMain = 1;
        }
        house.updatedAt = now();
    }

    public static Photo photo(House house, String url) {
        for (Photo p : house.photos) {
            if (p.url.equals(url)) {
                return p;
            }
        }
        return null;
    }

    /** Why the house cannot be published yet, or null (BeanHouseV2.getWetherPublish). */
    public static String unpublishable(House h) {
        if (h.text("title").trim().isEmpty()) {
            return "title is required";
        }
        if (h.text("summary").trim().isEmpty()) {
            return "description is required";
        }
        if (h.num("pricePerNight") <= 0) {
            return "price is required";
        }
        for (int i = 1; i <= 3; i++) {
            if (h.num("levelId" + i) <= 0) {
                return "location is required";
            }
        }
        if (h.photos.stream().noneMatch(p -> p.isMain == 1)) {
            return "a main photo is required";
        }
        return null;
    }

    public House copy(State state, House source) {
        House copy = create(state, source.userId);
        copy.attrs.entrySet().clear();
        for (Map.Entry<String, JsonElement> e : source.attrs.entrySet()) {
            copy.attrs.add(e.getKey(), e.getValue().deepCopy());
        }
        for (Photo p : source.photos) {
            Photo q = new Photo();
            q.id = state.nextId();
            q.url = p.url;
            q.description = p.description;
            q.isMain = p.isMain;
            q.rank = p.rank;
            copy.photos.add(q);
        }
        copy.calendar.putAll(source.calendar);
        copy.closedDays.addAll(source.closedDays);
        copies.put(copy.id, source.id);
        return copy;
    }

    public void delete(long houseId) {
        houses.remove(houseId);
        copies.remove(houseId);
        favourites.values().forEach(s -> s.remove(houseId));
        views.values().forEach(s -> s.remove(houseId));
    }

    public boolean collected(long userId, long houseId) {
        Set<Long> set = favourites.get(userId);
        return set != null && set.contains(houseId);
    }

    public void viewed(long userId, long houseId) {
        LinkedHashSet<Long> set = views.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        set.remove(houseId);
        set.add(houseId);
    }

    public List<Comment> commentsOfHouse(long houseId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.houseId == houseId && c.hasUserComment) {
                list.add(0, c);
            }
        }
        return list;
    }

    public Comment commentOfOrder(long orderId) {
        for (Comment c : comments.values()) {
            if (c.orderId == orderId) {
                return c;
            }
        }
        return null;
    }

    public double score(long houseId) {
        List<Comment> list = commentsOfHouse(houseId);
        if (list.isEmpty()) {
            return 5;
        }
        return Math.round(list.stream().mapToDouble(Comment::score).average().orElse(5) * 10) / 10.0;
    }

    // ---- small JSON and time helpers shared by the house, order and home routes

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public static double num(JsonObject o, String key, double def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A whole number stays whole in the JSON (300 rather than 300.0). */
    public static JsonPrimitive number(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return new JsonPrimitive((long) value);
        }
        return new JsonPrimitive(Math.round(value * 100) / 100.0);
    }

    /** One page of a list, as range {page (from 0), pageSize} asks. */
    public static <T> List<T> page(List<T> list, JsonObject range) {
        int size = (int) num(range, "pageSize", 0);
        if (range == null || size <= 0) {
            return list;
        }
        int from = (int) Math.max(0, num(range, "page", 0)) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    public static LocalDate date(String text) throws ApiError {
        try {
            return LocalDate.parse(text.trim().length() > 10 ? text.trim().substring(0, 10) : text.trim());
        } catch (RuntimeException e) {
            throw new ApiError(1, "bad date: " + text);
        }
    }
}
