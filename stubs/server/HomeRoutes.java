/* Stand-in server: home page, hot cities, place and keyword search, landmarks, airports and currency paths (HomeApi, HouseApi). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Houses.House;

public class HomeRoutes {

    public static void register(StubServer server) {
        server.route("house/getAppHomePageList", HomeRoutes::homePage);
        server.route("house/getHotCityList", HomeRoutes::hotCities);
        server.route("house/getLevelByKeywords", HomeRoutes::levelsByKeyword);
        server.route("house/getLandMarkName", HomeRoutes::landmarks);
        server.route("house/getAirportAndModelTypeList", HomeRoutes::airportsAndModels);
        server.route("exchangeRate/getAllCurrencyList", call -> currencies(false));
        server.route("exchangeRate/getWithdrawCurrencyList", call -> currencies(true));
    }

    /** A place (location level 1 to 4) that published houses are in, with how many. */
    record Place(long id, int level, String name, String fullname, int houses) {
    }

    /** Places of one level with published houses, the most houses first. */
    static List<Place> places(Call call, int level) {
        Map<Long, Place> found = new LinkedHashMap<>();
        for (House h : HouseRoutes.published(call)) {
            long id = (long) h.num("levelId" + level);
            if (id <= 0 || HouseRoutes.placeName(call, id).isEmpty()) {
                continue;
            }
            Place p = found.get(id);
            if (p == null) {
                StringBuilder full = new StringBuilder();
                for (int i = level; i >= 1; i--) {
                    String name = HouseRoutes.placeName(call, (long) h.num("levelId" + i));
                    if (!name.isEmpty()) {
                        full.append(full.length() == 0 ? "" : ", ").append(name);
                    }
                }
                p = new Place(id, level, HouseRoutes.placeName(call, id), full.toString(), 0);
            }
            found.put(id, new Place(p.id, p.level, p.name, p.fullname, p.houses + 1));
        }
        List<Place> list = new ArrayList<>(found.values());
        list.sort((a, b) -> b.houses - a.houses);
        return list;
    }

    /** A place as the city pickers read it (CtiyBean: region 1 is a place, searched by levelId{level} = id). */
    static JsonObject placeJson(Place p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(p.id));
        o.addProperty("name", p.name);
        o.addProperty("fullname", p.fullname);
        o.addProperty("level", p.level);
        o.addProperty("region", 1);
        o.addProperty("regionId", p.id);
        o.addProperty("houseCount", p.houses);
        return o;
    }

    /** A city as the home page reads it (BeanCity through EntityMapper: every value a string). */
    static JsonObject cityJson(Place p, int rank) {
        JsonObject o = new JsonObject();
        o.addProperty("regionId", String.valueOf(p.id));
        o.addProperty("region", p.fullname);
        o.addProperty("name", p.name);
        o.addProperty("appRank", String.valueOf(rank));
        o.addProperty("themeId", "");
        o.addProperty("appThemeType", "");
        o.addProperty("appUrl", "");
        o.addProperty("viewPointList", "");
        return o;
    }

    /** A block the app caches by lastUpdateTime: the time changes whenever the content does. */
    static JsonObject block(String key, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("lastUpdateTime", "v" + Integer.toHexString(list.toString().hashCode()));
        o.add(key, list);
        return o;
    }

    static Object homePage(Call call) {
        int to = HouseRoutes.target(call, 0);
        JsonObject banner = new JsonObject();
        banner.addProperty("lastUpdateTime", Catalog.BANNERS_UPDATED);
        banner.add("bannerList", Catalog.banners(call.server.webBaseUrl()));

        JsonArray browsed = new JsonArray();
        State.User user = call.userOrNull();
        if (user != null) {
            List<Long> seen = new ArrayList<>(call.state.houses.views.getOrDefault(user.id, new java.util.LinkedHashSet<>()));
            for (int i = seen.size() - 1; i >= 0 && browsed.size() < 10; i--) {
                House h = call.state.houses.houses.get(seen.get(i));
                if (h != null && h.published()) {
                    browsed.add(HouseRoutes.item(call, h, to));
                }
            }
        }

        JsonArray hot = new JsonArray(), china = new JsonArray();
        int rank = 0;
        for (Place p : places(call, 3)) {
            hot.add(cityJson(p, ++rank));
            if (p.fullname.contains("中国") || p.fullname.toLowerCase().contains("china")) {
                china.add(cityJson(p, china.size() + 1));
            }
        }
        JsonArray hotTop = new JsonArray();
        for (int i = 0; i < Math.min(10, hot.size()); i++) {
            hotTop.add(hot.get(i));
        }

        // recommended: published houses, those in the user's city first
        String city = call.str("city") == null ? "" : call.str("city").trim();
        List<House> near = new ArrayList<>(), rest = new ArrayList<>();
        for (House h : HouseRoutes.published(call)) {
            String name = HouseRoutes.placeName(call, (long) h.num("levelId3"));
            boolean here = !city.isEmpty() && !name.isEmpty() && (city.contains(name) || name.contains(city));
            (here ? near : rest).add(h);
        }
        near.addAll(rest);
        JsonArray recommend = HouseRoutes.items(call, near.subList(0, Math.min(10, near.size())), to);

        JsonObject result = new JsonObject();
        result.add("banner", banner);
        result.add("browseRecord", browsed);
        result.add("hotCityList", block("hotCityList", hotTop));
        result.add("recommendList", recommend);
        result.add("chinaCityList", block("chinaCityList", china));
        result.add("storyList", block("storyList", new JsonArray()));
        return result;
    }

    static Object hotCities(Call call) {
        JsonArray cities = new JsonArray(), hotPlaces = new JsonArray();
        for (Place p : places(call, 3)) {
            cities.add(placeJson(p));
        }
        for (Place p : places(call, 4)) {
            if (hotPlaces.size() < 8) {
                hotPlaces.add(placeJson(p));
            }
        }
        JsonObject result = new JsonObject();
        result.add("HotCityList", cities);
        result.add("levelList", hotPlaces);
        return result;
    }

    /** Places with published houses whose name holds the keyword, and the keyword itself as a text search. */
    static Object levelsByKeyword(Call call) throws ApiError {
        String keyword = call.required("keyword").trim().toLowerCase();
        JsonArray list = new JsonArray();
        for (int level = 1; level <= 4; level++) {
            for (Place p : places(call, level)) {
                if (!p.name.isEmpty() && p.name.toLowerCase().contains(keyword)) {
                    list.add(placeJson(p));
                }
            }
        }
        JsonObject keywordInfo = new JsonObject();
        keywordInfo.addProperty("id", "");
        keywordInfo.addProperty("level", 0);
        keywordInfo.addProperty("regionId", 0);
        JsonObject result = new JsonObject();
        result.add("levelList", list);
        result.add("keywordInfo", keywordInfo);
        return result;
    }

    static Object landmarks(Call call) {
        String classify = call.str("landMarkClassify") == null ? "" : call.str("landMarkClassify");
        String line = call.str("subwayNumber") == null ? "" : call.str("subwayNumber");
        JsonArray list = new JsonArray(), lines = new JsonArray();
        for (Object[] l : Catalog.landmarksOf(call.str("cityName"))) {
            if ((classify.isEmpty() || classify.equals(l[3])) && (line.isEmpty() || line.equals(l[4]))) {
                list.add(Catalog.landmarkJson(l));
            }
            if ((classify.isEmpty() || classify.equals(l[3])) && !((String) l[4]).isEmpty() && !lines.contains(new com.google.gson.JsonPrimitive((String) l[4]))) {
                lines.add((String) l[4]);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.add("subwayNumber", lines);
        return result;
    }

    /** The airports near the house's city (all of them when none matches), the car models and seat counts. */
    static Object airportsAndModels(Call call) {
        String city = HouseRoutes.placeName(call, (long) HouseRoutes.num(call, "levelId3")).replace("市", "");
        JsonArray airports = new JsonArray(), all = new JsonArray();
        for (String[] a : Catalog.AIRPORTS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", a[0]);
            o.addProperty("airportName", a[1]);
            all.add(o);
            if (!city.isEmpty() && a[1].contains(city)) {
                airports.add(o);
            }
        }
        JsonArray models = new JsonArray(), seats = new JsonArray();
        for (String m : Catalog.CAR_MODELS) {
            JsonObject o = new JsonObject();
            o.addProperty("modelType", m);
            models.add(o);
        }
        for (String s : Catalog.SEATS) {
            seats.add(s);
        }
        JsonObject result = new JsonObject();
        result.add("airportList", airports.isEmpty() ? all : airports);
        result.add("modelTypeList", models);
        result.add("peopleNumList", seats);
        return result;
    }

    static Object currencies(boolean withdraw) {
        JsonArray list = new JsonArray();
        for (Catalog.Currency c : Catalog.CURRENCIES) {
            if (!withdraw || c.withdraw()) {
                list.add(Catalog.currencyJson(c));
            }
        }
        JsonObject result = new JsonObject();
        result.add("CurrencyList", list);
        return result;
    }
}
