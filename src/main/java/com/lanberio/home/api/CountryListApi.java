/*
 * Provides one shared instance that fetches the country list from the server and keeps the parsed
 * entries in countryList. getCountryList reuses that list only while cacheFlags holds entries.
 * clear empties cacheFlags and resets requestName, so the next call asks the server again.
 */
package com.lanberio.home.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryListApi extends ApiBase {
	private CountryListApi() {
	}

	private static CountryListApi instance = null;

	/**
	 * The second null test inside the lock stops two threads that both saw null from each creating
	 * an instance.
	 */
	public static CountryListApi getInstance() {
		if (instance == null) {
			synchronized (CountryListApi.class) {
				if (instance == null) {
					instance = new CountryListApi();
				}
			}
		}
		return instance;
	}

	List<com.lanberio.home.common.select_country.widget.CountryEntry> countryList;
	ArrayList<Object> cacheFlags;

	public void clear() {
		if (cacheFlags != null && cacheFlags.size() > 0) cacheFlags.clear();
		requestName = null;
	}

	/**
	 * 获取国家请求的结果
	 *
	 * @return List 之前已抓取查询了。
	 */
	public List<com.lanberio.home.common.select_country.widget.CountryEntry> getCountryList() {
		if (cacheFlags != null && cacheFlags.size() > 0) {
			return countryList;
		} else {
			// The list is replaced before the request, so a failed request or a missing result
			// returns an empty list.
			countryList = new ArrayList<>();
			try {
				if (request("location/getCountryList", null, false, HttpMethod.POST)) {
					JSONObject result = getResult();
					if (result == null) return countryList;
					String countryOfJsonArry = "CountryList";
					JSONArray jsonArray = result.getJSONArray(countryOfJsonArry);
					if (jsonArray == null) return countryList;
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.optJSONObject(i);
						// Missing fields fall back to id -1 and an empty name and prefix; the
						// entry is still added.
						int id = object.optInt("id", -1);
						String name = object.optString("name", "");
						String phonePrefixNum = object.optString("phonePrefixNum", "");
						com.lanberio.home.common.select_country.CountryInfo country = new com.lanberio.home.common.select_country.CountryInfo(id, name, phonePrefixNum);
						countryList.add(country);
					}
				}
			} catch (Exception e) {
				// Any exception ends parsing, and the entries added before it stay in the returned
				// list.
				e.printStackTrace();
			}

			return countryList;
		}
	}
}
