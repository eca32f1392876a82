/*
 * Wraps the server's house endpoints: create, edit, release, list, detail, picture upload and
 * ordering, delete and copy. Each method builds ApiParams, calls the inherited request with POST
 * and the flag true, and then reads the parsed reply through getResult or getResultArray. A
 * JSONException while building parameters is printed, and the request is still sent with whatever
 * was added before it. ownerCopyHouse leaves its outcome in copiedHouseId, and getHouseInfo sets
 * the inherited requestName.
 */
package com.lanberio.home.api;

import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.bean.BeanHouseV2.BeanHousePhoto;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseApi2 extends ApiBase {
	/**
	 * Set only when ownerCopyHouse succeeds and the reply carries houseId; otherwise it keeps its
	 * previous value.
	 */
	public int copiedHouseId;

	public int createHouse() {
		ApiParams reqParams = new ApiParams();
		int houseId = 0;
		try {
			// A new house is created with an empty picture list.
			JSONArray pictureList = new JSONArray();
			reqParams.put("pictureList", pictureList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (request("house/createHouse", reqParams, true, HttpMethod.POST)) {
			try {
				houseId = getResult().getInt("House");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 0 means the request failed or the reply had no House field.
		return houseId;
	}

	public boolean editHouse(BeanHouseV2 house) {
		ApiParams reqParams = new ApiParams();
		try {
			reqParams.put("houseId", house.id);
			JSONObject attrArray;
			// The house's attributes go as one JSON object under attrValueList, next to its id.
			attrArray = house.apiToJSONAttrValue();
			reqParams.put("attrValueList", attrArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("house/editHouse", reqParams, true, HttpMethod.POST);
	}

	/**
	 * 发布旧房源
	 */
	public boolean releaseOldHouse(BeanHouseV2 house) {
		ApiParams reqParam = new ApiParams();

		try {
			// Same payload as editHouse plus an empty pictureList; a JSONException here is
			// swallowed without printing.
			JSONArray pictureList = new JSONArray();
			reqParam.put("houseId", house.id);
			JSONObject attrArray = house.apiToJSONAttrValue();
			reqParam.put("attrValueList", attrArray);
			reqParam.put("pictureList", pictureList);
		} catch (JSONException e) {
		}
		return request("house/releaseOldHouse", reqParam, true,
				HttpMethod.POST);
	}
	/** 根据状态返回列表
	 */
	public ArrayList<BeanHouseItem> getHouseListByStatus(int page, int pageLen,
			boolean isOriginalPrice, String houseStatus) {
		// Stays null when the request fails, so callers can tell a failure from an empty page.
		ArrayList<BeanHouseItem> houseList = null;
		ApiParams reqParams = new ApiParams();
		// This preference is passed to each item's parsing.
		boolean isPrecision = PreferenceUtil.getBoolean(
				"isPrecision", false);
		try {
			JSONArray attrArray = BeanHouseItem.apiToJSONAttr();
			reqParams.put("attrList", attrArray);
			reqParams.put("range", buildPageParams(page, pageLen));
			reqParams.put("houseStatus", houseStatus);
			reqParams.put("typeNum", CurrencyUtil.getTypeNum());
			// isOriginalPrice is sent as 1 in every case; the boolean argument only decides
			// whether isRMB is added.
			reqParams.put("isOriginalPrice", 1);
			// 不是原价时，isRMB为1表示用人民币
			if (!isOriginalPrice) {
				reqParams.put("isRMB", 1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (request("house/getHouseList", reqParams, true,
				HttpMethod.POST)) {
			JSONArray houseListArray = getResultArray();
			houseList = new ArrayList<BeanHouseItem>();
			if (houseListArray != null && houseListArray.length() > 0) {
				for (int i = 0; i < houseListArray.length(); i++) {
					BeanHouseItem house = new BeanHouseItem();
					house.fromJSONObject(houseListArray.optJSONObject(i),
							isPrecision);
					houseList.add(house);
				}
			}
		}
		return houseList;
	}


	/**
	 * Same request and parsing as getHouseListByStatus, but without the houseStatus filter.
	 */
	public List<BeanHouseItem> getHouseList(int page, int pageLen,
			boolean isOriginalPrice) {
		List<BeanHouseItem> houseList = null;
		ApiParams reqParams = new ApiParams();
		boolean isPrecision = PreferenceUtil.getBoolean(
				"isPrecision", false);
		try {
			JSONArray attrArray = BeanHouseItem.apiToJSONAttr();
			reqParams.put("attrList", attrArray);
			reqParams.put("range", buildPageParams(page, pageLen));
			reqParams.put("typeNum", CurrencyUtil.getTypeNum());
			reqParams.put("isOriginalPrice", 1);
			// 不是原价时，isRMB为1表示用人民币
			if (!isOriginalPrice) {
				reqParams.put("isRMB", 1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (request("house/getHouseList", reqParams, true,
				HttpMethod.POST)) {
			JSONArray houseListArray = getResultArray();
			houseList = new ArrayList<BeanHouseItem>();
			if (houseListArray != null && houseListArray.length() > 0) {
				for (int i = 0; i < houseListArray.length(); i++) {
					BeanHouseItem house = new BeanHouseItem();
					house.fromJSONObject(houseListArray.optJSONObject(i),
							isPrecision);
					houseList.add(house);
				}
			}
		}
		return houseList;
	}

	public BeanHouseV2 getHouseInfo(long houseId, boolean isOriginalPrice, int translate) {
		// Sets the inherited requestName before this request; the value stays on this instance for
		// later calls unless changed.
		requestName = "cn";
		ApiParams reqParams = new ApiParams();
		try {
			reqParams.put("houseId", houseId);
			JSONArray attrArray = BeanHouseV2.apiToJSONAttr();
			reqParams.put("attrList", attrArray);
			reqParams.put("typeNum", CurrencyUtil.getTypeNum());
			reqParams.put("isOriginalPrice", 1);
			// 不是原价时，isRMB为1表示用人民币
			if (!isOriginalPrice) {
				reqParams.put("isRMB", 1);
			}
			// 0 is sent when no user is logged in.
			reqParams.put("realUserId",
					com.lanberio.home.AppConfig.currentUser != null ? com.lanberio.home.AppConfig.currentUser._id : 0);
			// translate is sent only when it equals 1; any other value leaves it out.
			if(translate == 1){
				reqParams.put("translate", translate);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		BeanHouseV2 house = null;
		if (request("house/getHouseInfo", reqParams, true,
				HttpMethod.POST)) {
			house = new BeanHouseV2();
			JSONObject houseInfo = getResult();
			JSONArray pictureList = houseInfo.optJSONArray("pictureList");
			// An absent pictureList becomes an empty array, so apiFromJSON always receives an
			// array.
			if (pictureList == null) {
				pictureList = new JSONArray();
			}
			house.apiFromJSON(houseInfo.optJSONObject("houseInfo"),
					pictureList, houseInfo.optJSONObject("userInfo"));
		} else {
			// On failure an empty BeanHouseV2 is returned rather than null.
			house = new BeanHouseV2();
		}
		return house;
	}

	public boolean addHousePicture(int houseId, List<HashMap> pictureList) {
		ApiParams reqParam = new ApiParams();
		JSONArray piclist = new JSONArray();
		try {
			// Entries whose url or pn is null or empty are skipped. A non-String value throws
			// ClassCastException, which the JSONException handler does not catch.
			for (HashMap map : pictureList) {
				JSONObject picItem = new JSONObject();
				String url = (String) map.get("url");
				String pn = (String) map.get("pn");
				if (android.text.TextUtils.isEmpty(url) || android.text.TextUtils.isEmpty(pn)) {
					continue;
				}
				picItem.put("url", url);
				picItem.put("pn", pn);
				// Every uploaded picture gets an empty description and isMain "0".
				picItem.put("description", "");
				picItem.put("isMain", "0");
				piclist.put(picItem);
			}
			reqParam.put("houseId", houseId);
			reqParam.put("pictureList", piclist);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("house/addHousePicture", reqParam, true,
				HttpMethod.POST);
	}

	public boolean deleteHouse(int houseId) {
		ApiParams reqParam = new ApiParams();
		try {
			reqParam.put("houseId", houseId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns only whether the request succeeded.
		return request("house/deleHouse", reqParam, true,
				HttpMethod.POST);
	}

	public boolean setRankForPicture(int houseId, List<Object> pictureList) {
		// url
		// rank
		// isMain
		ApiParams reqParam = new ApiParams();
		try {
			JSONArray array = new JSONArray();
			if (pictureList != null && pictureList.size() > 0) {
				for (int i = 0; i < pictureList.size(); i++) {
					JSONObject picUrl = new JSONObject();
					picUrl.put("url",
							((BeanHousePhoto) pictureList.get(i)).url);
					// Rank is the list index, so a list [a, b] sends a with rank 0 and b with rank
					// 1; every element must be a BeanHousePhoto.
					picUrl.put("rank", i);
					picUrl.put("isMain",
							((BeanHousePhoto) pictureList.get(i)).isMain);
					array.put(picUrl);
				}
			}
			// A null or empty list sends an empty pictureList.
			reqParam.put("pictureList", array);
			reqParam.put("houseId", houseId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("housePicture/setRankForPicture", reqParam, true,
				HttpMethod.POST);
	}

	/**
	 * 复制房源
	 */
	public boolean ownerCopyHouse(int houseId) {
		ApiParams reqParam = new ApiParams();
		try {
			reqParam.put("houseId", houseId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (request("house/ownerCopyHouse", reqParam, true, HttpMethod.POST)) {
			try {
				copiedHouseId = getResult().getInt("houseId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// true is returned whenever the request succeeds, even if houseId could not be read
			// and copiedHouseId kept its old value.
			return true;
		}

		return false;
	}

	/**
	 * 获得复制的房源列表
	 */
	public List<BeanHouseItem> getCopyHouseList(int start, int offset) {
		// Null when the request fails; an empty list when it succeeds with no houses.
		List<BeanHouseItem> copyHouseList = null;
		ApiParams reqParam = new ApiParams();
		boolean isPrecision = PreferenceUtil.getBoolean(
				"isPrecision", false);
		try {
			reqParam.put("range", buildPageParams(start, offset));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (request("house/getCopyHouseListByUserId", reqParam, true,
				HttpMethod.POST)) {
			JSONObject result = getResult();
			JSONArray houseList = null;
			try {
				// Unlike the other list calls, the rows sit under houseList inside the result
				// object; a missing field is printed and yields an empty list.
				houseList = result.getJSONArray("houseList");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			copyHouseList = new ArrayList<BeanHouseItem>();
			if (houseList != null && houseList.length() > 0) {
				for (int i = 0; i < houseList.length(); i++) {
					BeanHouseItem house = new BeanHouseItem();
					house.fromJSONObject(houseList.optJSONObject(i),
							isPrecision);
					copyHouseList.add(house);
				}
			}
		}
		return copyHouseList;
	}
}
