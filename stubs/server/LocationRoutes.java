/* Stand-in server: location/* paths (SelectCountry/Province/City/District, CountryListApi, UserApi.getPhonePrefix) over a small seed of places. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LocationRoutes {

    /** One place; ids are unique over all levels (countries 1.., provinces 100.., cities 1000.., districts 10000..). */
    public record Place(long id, long parent, int level, String name, String pinYin, double lat, double lng, String code) {
    }

    public static final List<Place> PLACES = List.of(
            new Place(1, 0, 1, "中国", "Z", 35.86, 104.19, "0086"),
            new Place(2, 0, 1, "日本", "R", 36.20, 138.25, "0081"),
            new Place(3, 0, 1, "美国", "M", 37.09, -95.71, "001"),
            new Place(101, 1, 2, "北京", "B", 39.90, 116.40, ""),
            new Place(102, 1, 2, "广东", "G", 23.13, 113.26, ""),
            new Place(103, 1, 2, "云南", "Y", 25.04, 102.71, ""),
            new Place(201, 2, 2, "东京都", "D", 35.68, 139.69, ""),
            new Place(301, 3, 2, "加利福尼亚", "J", 36.78, -119.42, ""),
            new Place(1001, 101, 3, "北京市", "B", 39.90, 116.40, ""),
            new Place(1002, 102, 3, "广州", "G", 23.13, 113.26, ""),
            new Place(1003, 102, 3, "深圳", "S", 22.54, 114.06, ""),
            new Place(1004, 103, 3, "大理", "D", 25.61, 100.27, ""),
            new Place(1005, 103, 3, "昆明", "K", 25.04, 102.71, ""),
            new Place(2001, 201, 3, "东京", "D", 35.68, 139.69, ""),
            new Place(3001, 301, 3, "洛杉矶", "L", 34.05, -118.24, ""),
            new Place(3002, 301, 3, "旧金山", "J", 37.77, -122.42, ""),
            new Place(10001, 1001, 4, "朝阳区", "C", 39.92, 116.44, ""),
            new Place(10002, 1001, 4, "东城区", "D", 39.93, 116.42, ""),
            new Place(10003, 1003, 4, "南山区", "N", 22.53, 113.93, ""),
            new Place(10004, 1003, 4, "福田区", "F", 22.52, 114.05, ""),
            new Place(10005, 1004, 4, "大理古城", "D", 25.69, 100.16, ""));

    public static void register(StubServer server) {
        server.route("location/getCountryList", call -> list("CountryList", "name", 0, 1));
        server.route("location/getProvinceByCountry", call -> list("ProvinceList", "provinceName", parent(call, "countryId", 1), 2));
        server.route("location/getCityByProvince", call -> list("CityList", "cityName", parent(call, "provinceId", 2), 3));
        server.route("location/getDistrictByCity", call -> list("DistrictList", "districtName", parent(call, "cityId", 3), 4));
        server.route("location/getCountryByName", LocationRoutes::countryByName);
    }

    public static Place place(long id) {
        for (Place p : PLACES) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** The name of a place id of any level, "" when unknown. */
    public static String name(long id) {
        Place p = place(id);
        return p == null ? "" : p.name;
    }

    /** The deepest level among the place and the places under it. */
    static int depth(Place place) {
        int depth = place.level;
        for (Place p : PLACES) {
            if (p.parent == place.id) {
                depth = Math.max(depth, depth(p));
            }
        }
        return depth;
    }

    private static long parent(Call call, String key, int level) throws ApiError {
        long id = call.number(key);
        Place p = place(id);
        if (p == null || p.level != level) {
            throw new ApiError(1, "unknown " + key + ": " + call.str(key));
        }
        return id;
    }

    /** The children of parent (countries when parent is 0), grouped by first letter as BeanState.ParseJson wants. */
    private static JsonObject list(String key, String nameKey, long parent, int level) {
        List<Place> found = new ArrayList<>();
        for (Place p : PLACES) {
            if (p.level == level && p.parent == parent) {
                found.add(p);
            }
        }
        JsonObject result = new JsonObject();
        if (found.isEmpty()) {
            return result; // the app takes a missing list as "no deeper level"
        }
        found.sort(Comparator.comparing(Place::pinYin).thenComparing(Place::id));
        JsonArray array = new JsonArray();
        for (Place p : found) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty(nameKey, p.name);
            o.addProperty("firstPinYin", p.pinYin);
            o.addProperty("latitude", p.lat);
            o.addProperty("longitude", p.lng);
            o.addProperty("addressLevel", depth(p)); // how deep addresses go under the place: the pickers read it from the country
            if (level == 1) {
                o.addProperty("phonePrefixNum", p.code);
                o.addProperty("countryCode", p.code);
            }
            array.add(o);
        }
        result.add(key, array);
        return result;
    }

    private static JsonObject countryByName(Call call) throws ApiError {
        String name = call.required("name");
        for (Place p : PLACES) {
            if (p.level == 1 && p.name.equals(name.trim())) {
                JsonObject o = new JsonObject();
                o.addProperty("id", p.id);
                o.addProperty("name", p.name);
                o.addProperty("phonePrefixNum", p.code);
                return o;
            }
        }
        throw new ApiError(1, "unknown country: " + name);
    }
}
