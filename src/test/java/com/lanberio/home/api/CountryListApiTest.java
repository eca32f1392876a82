package com.lanberio.home.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanberio.home.ServerTestBase;
import com.lanberio.home.common.select_country.widget.CountryEntry;
import com.lanberio.home.network.ApiPaths;
import com.lanberio.home.network.NetworkTask;
import com.lanberio.home.network.ResponseHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class CountryListApiTest extends ServerTestBase {

    /** What the Select* screens' NetworkTask hands their handler: the result object, or the refusal. */
    static Object[] load(String path, String key, int id) throws Exception {
        Object[] answer = new Object[1];
        ApiParams params = new ApiParams();
        params.put(key, id);
        new NetworkTask(path, params, null, new ResponseHandler() {
            @Override
            public void onSuccess(String api, Object... results) {
                answer[0] = results[0];
            }

            @Override
            public void onApiError(String api, int code, String message, Object extra) {
                answer[0] = code;
            }

            @Override
            public void onErrorCode(String api, int code, Object extra) {
                answer[0] = "failed " + code;
            }

            @Override
            public void onNetworkError(String api, Object extra) {
                answer[0] = "no network";
            }
        }, null);
        until(() -> answer[0] != null);
        return answer;
    }

    static int idOf(JSONArray list, String nameKey, String name) {
        for (int i = 0; i < list.length(); i++) {
            if (name.equals(list.optJSONObject(i).optString(nameKey))) {
                return list.optJSONObject(i).optInt("id");
            }
        }
        throw new AssertionError(name + " not in " + list);
    }

    @Test
    public void countryThenProvinceThenCityThenDistrict() throws Exception {
        List<CountryEntry> countries = CountryListApi.getInstance().getCountryList();
        int china = -1;
        for (CountryEntry c : countries) {
            if ("中国".equals(((com.lanberio.home.common.select_country.CountryInfo) c).name)) {
                china = ((com.lanberio.home.common.select_country.CountryInfo) c).id;
            }
        }
        JSONArray provinces = ((JSONObject) load(ApiPaths.provinceByCountry, "countryId", china)[0]).getJSONArray("ProvinceList");
        int guangdong = idOf(provinces, "provinceName", "广东");
        JSONArray cities = ((JSONObject) load(ApiPaths.cityByProvince, "provinceId", guangdong)[0]).getJSONArray("CityList");
        int shenzhen = idOf(cities, "cityName", "深圳");
        JSONArray districts = ((JSONObject) load(ApiPaths.districtByCity, "cityId", shenzhen)[0]).getJSONArray("DistrictList");
        idOf(districts, "districtName", "南山区");

        int guangzhou = idOf(cities, "cityName", "广州");
        assertNull("a city without districts has no list", ((JSONObject) load(ApiPaths.districtByCity, "cityId", guangzhou)[0]).optJSONArray("DistrictList"));
        assertEquals("a province id is no city", 1, load(ApiPaths.districtByCity, "cityId", guangdong)[0]);
        assertTrue(countries.size() >= 3);
    }
}
