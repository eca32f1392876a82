/*
 * Wraps the home-screen, user and house endpoints on top of ApiBase: each method fills ApiParams,
 * calls request on this same instance and turns getResult into beans. fetchUser and fetchHouse
 * return the bean or null. fetchHomePage returns a flag and leaves its data in the public fields,
 * which callers read after a true result. Every call overwrites ApiBase's response and error
 * state, so fetchHouse's optional second request replaces the status left by the first.
 */
package com.lanberio.home.api;

import com.lanberio.home.AppConfig;
import com.lanberio.home.bean.BeanBanner;
import com.lanberio.home.bean.BeanCity;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.bean.BeanOwnerStory;
import com.lanberio.home.bean.BeanPairValues;
import com.lanberio.home.bean.BeanUser;
import com.lanberio.home.util.EntityMapper;
import com.lanberio.home.util.PreferenceUtil;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeApi extends ApiBase {

	
	
	/**
	 * Filled by fetchHomePage. A section whose lastUpdateTime equals the value passed in is
	 * skipped, so its field keeps the previous call's list, or null before any call.
	 */
	public List<BeanBanner> banners;
	public List<BeanCity> hotCities;			// 热门城市
	public List<BeanCity> chinaCities;       	// 全国城市
	public List<BeanOwnerStory> stories;			// 房东故事
	/**
	 * Pairs a per-user key with the raw JSON text of the array: for user 42 the key is
	 * browseRecord42, and it is just browseRecord when nobody is logged in.
	 */
	public BeanPairValues browseRecordValues;
	public List<BeanHouseItem> browseHouses;
	public BeanPairValues recommendValues;
	public List<BeanHouseItem> recommendHouses;
	
	//	取用户信息，通过userId
	public BeanUser fetchUser(int userId) {

		ApiParams params = new ApiParams();
		try {
			params.put("userId", userId);
		} catch (JSONException e) {
		}
 
		// Sent without session handling. If result has no user object the exception is swallowed
		// and an unfilled BeanUser is returned rather than null.
		if (request("userInfo/getUserBasicInfo", params, false, HttpMethod.POST)) {
			BeanUser userResult = new BeanUser();
			try {
				userResult.apiFromJSON(getResult().getJSONObject("user"));
			} catch (JSONException e) {
			}
			return userResult;
		}
		return null;
	}

	public BeanHouseV2 fetchHouse(long houseId, boolean tzyCookie, boolean parseReview, int alikeCount, boolean allInfo, int userId) {
		
		ApiParams params = new ApiParams();
		// The isPrecision preference is read once and passed to the bean parser along with the
		// parts of the response.
		boolean b = PreferenceUtil.getBoolean("isPrecision", false);
		
		try {
			
			params.put("houseId", houseId);
			params.put("attrList", BeanHouseV2.apiToJSONAttr());
			if (!parseReview) {
				params.put("", 1);
			}
			params.put("isCurrency", 1);
			params.put("typeNum", alikeCount);
			params.put("", userId);
			// realUserId is 0 when nobody is logged in.
			params.put("realUserId", AppConfig.currentUser != null ? AppConfig.currentUser._id : 0);

		} catch (JSONException e) {
		}
		
		if (request("house/getHouseInfo", params, tzyCookie, HttpMethod.POST)) {
			BeanHouseV2 result = new BeanHouseV2();
			JSONObject result1 = getResult();
			result.apiFromJSON(result1.optJSONObject("houseInfo"), result1.optJSONArray("pictureList"), result1.optJSONObject("userInfo"), result1.optJSONArray("likeHouseList"), b);
			
			// allInfo adds a second call for the like-house list. If that call fails, the house
			// from the first call is still returned.
			if (allInfo) {
				ApiParams addParams = new ApiParams();
				try {
					addParams.put("houseId", houseId);
					addParams.put("typeNum", alikeCount);
				} catch(JSONException e) { }
				if (request("house/getMoreLikeHouseList", addParams, tzyCookie, HttpMethod.POST)) {
					result1 = getResult();
					result.apiFromJSON(result1.optJSONArray("likeHouseList"));
				}
			}
			return result;
		}
		return null;
	}

	public boolean fetchHomePage(String lastUpdate_banner, String lastUpdate_hotCity, String lastUpdate_chinaCity) {
		ApiParams params = new ApiParams();

		try {
			params.put("typeNum", CurrencyUtil.getCurrencyType());
			params.put("longitude", PreferenceUtil.getString("tzy_Longitude"));
			params.put("latitude", PreferenceUtil.getString("tzy_Latitude"));
			params.put("city", PreferenceUtil.getString("locationCity"));
			params.put("province", PreferenceUtil.getString("locationProvince"));
			params.put("country", PreferenceUtil.getString("locationCountry"));

		} catch (JSONException e) {
		}

		// The session flag follows login state: a logged-in user's id is added to the params, and
		// a logged-out request is still sent.
		if (request("house/getAppHomePageList", params, AppConfig.currentUser != null, HttpMethod.POST)) {
			JSONObject result = getResult();
			try {
				JSONObject banner = result.getJSONObject("banner");
				String lastUpdateTime = banner.getString("lastUpdateTime");
				
				// 更新banner数据
				if (lastUpdateTime != null && lastUpdateTime.equals(lastUpdate_banner)) {
					Logger2.warn(TAG, "no update baner to view");
				} else {
					// Only a changed timestamp rebuilds the banners, and each banner is tagged
					// with the new timestamp.
					JSONArray bannerList = banner.getJSONArray("bannerList");
					this.banners = new ArrayList<BeanBanner>(bannerList.length());
					
					for(int i = 0; i < bannerList.length(); ++i) {
						BeanBanner bb = BeanBanner.parseJson(bannerList.getJSONObject(i));
						bb.setLastUpdateTime(lastUpdateTime);
						this.banners.add(bb);
					}
				}
				
				// browseRecord may be something other than an array; in that case
				// browseRecordValues and browseHouses are left as they were.
				Object browseRecord = result.get("browseRecord");
				boolean b = PreferenceUtil.getBoolean("isPrecision", false);
				
				// 更新微名片浏览记录数据
				if (browseRecord instanceof JSONArray) {
					
					JSONArray browseRecordsArray = (JSONArray) browseRecord;
					this.browseRecordValues = new BeanPairValues(
							"browseRecord" + (AppConfig.currentUser!= null? AppConfig.currentUser._id: ""),
							browseRecordsArray.toString());
					this.browseHouses = new ArrayList<BeanHouseItem>(browseRecordsArray.length());
					for(int i = 0; i < browseRecordsArray.length(); ++i) {
						BeanHouseItem bhi = new BeanHouseItem();
						
						bhi.fromJSONObject(browseRecordsArray.getJSONObject(i), b);
						this.browseHouses.add(bhi);
					}
				}
				
				// 更新热门城市数据
				JSONObject hotCityListObject = result.getJSONObject("hotCityList");
				lastUpdateTime = hotCityListObject.getString("lastUpdateTime");
				
				if (lastUpdateTime != null && lastUpdateTime.equals(lastUpdate_hotCity)) {
					Logger2.warn(TAG, "no update HotCityList to view");
				} else {
					JSONArray hotCityList = hotCityListObject.getJSONArray("hotCityList");
					this.hotCities = new ArrayList<BeanCity>(hotCityList.length());
					
					for(int i = 0; i < hotCityList.length(); ++i) {
						BeanCity bb = EntityMapper.fromJson(BeanCity.class,  hotCityList.getJSONObject(i));
						bb.setLastUpdateTime(lastUpdateTime);
						// Hot cities get type 1 and the national list gets type 2, so both kinds
						// can share BeanCity.
						bb.setType("1");
						this.hotCities.add(bb);
					}
				}
				
				
				// Recommendations and stories have no timestamp check and are rebuilt on every
				// successful call.
				JSONArray recommendList = result.getJSONArray("recommendList");
				this.recommendValues = new BeanPairValues(
						"recommendList" + (AppConfig.currentUser!= null? AppConfig.currentUser._id: ""),
						recommendList.toString());
				this.recommendHouses = new ArrayList<BeanHouseItem>(recommendList.length());
				for(int i = 0; i < recommendList.length(); ++i) {
					BeanHouseItem bhi = new BeanHouseItem();
					
					bhi.fromJSONObject(recommendList.getJSONObject(i), b);
					this.recommendHouses.add(bhi);
				}
				
				//得到中国城市
				JSONObject chinacityListObject = result.getJSONObject("chinaCityList");
				lastUpdateTime = chinacityListObject.getString("lastUpdateTime");
				
				if (lastUpdateTime != null && lastUpdateTime.equals(lastUpdate_chinaCity)) {
					Logger2.warn(TAG, "no update ChinaCityList to view");
				} else {
					JSONArray chinaCityList = chinacityListObject.getJSONArray("chinaCityList");
					this.chinaCities = new ArrayList<BeanCity>(chinaCityList.length());
					
					for(int i = 0; i < chinaCityList.length(); ++i) {
						BeanCity bb = EntityMapper.fromJson(BeanCity.class,  chinaCityList.getJSONObject(i));
						bb.setLastUpdateTime(lastUpdateTime);
						bb.setType("2");
						this.chinaCities.add(bb);
					}
				}
				
				JSONObject stroyListObject = result.getJSONObject("storyList");
				JSONArray storyList = stroyListObject.getJSONArray("storyList");
				lastUpdateTime = stroyListObject.getString("lastUpdateTime");
				this.stories = new ArrayList<BeanOwnerStory>(storyList.length());
				for(int i = 0; i < storyList.length(); ++i) {
					BeanOwnerStory bb = BeanOwnerStory.parseJson(storyList.getJSONObject(i));
					bb.setLastUpdateTime(lastUpdateTime);
					this.stories.add(bb);
				}
				
				
				// A missing key or a wrong type anywhere above throws and returns false, while the
				// fields assigned before that point keep their new values.
				return true;
			} catch (JSONException e) {
			}
		}
		
		return false;
	}
	
	
}
