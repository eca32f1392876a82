/*
 * Wraps the comment endpoints of the server. Each method builds an ApiParams body, posts it
 * through the inherited request call, and on success reads the parsed reply from getResult(). The
 * query methods leave their output in public fields of this instance (commentList, hasUserComment,
 * hasOwnerComment) instead of returning it, so callers read those fields after a true return. The
 * share-coupon call returns its data as a map. The constructor's data type only decides which of
 * these holders are created up front.
 */
package com.lanberio.home.api;

import com.lanberio.home.bean.BeanComment;
import com.lanberio.home.bean.BeanHtmlInfo;
import com.lanberio.home.bean.CommentPicture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点评 相关接口类
 *
 */
public class CommentApi extends ApiBase {

	public static final int DataTypeUnknow = 0; // 数据类型未知
	public static final int DataTypeCommentList = 1; // 获得点评列表
	public static final int DataTypeCommentInfo = 2; // 获取点评详细信息

	/**
	 * Created only when the instance is built with DataTypeCommentInfo; with any other type it
	 * stays null.
	 */
	public BeanComment commentInfo;
	/**
	 * Shared by both list queries and only appended to, so a second query on the same instance
	 * adds its rows after the first one's.
	 */
	public List<BeanComment> commentList;
	public BeanHtmlInfo htmlInfo;
	public List<BeanHtmlInfo> htmlInfoList;
	/**
	 * Filled by checkHasComment from the reply. Both stay 0 until that call succeeds, and a
	 * missing key also reads as 0.
	 */
	public int hasUserComment;
	public int hasOwnerComment;

	public CommentApi(int dataType) {
		super();
		commentList = new ArrayList<BeanComment>();
		htmlInfoList = new ArrayList<BeanHtmlInfo>();
		switch (dataType) {
		case DataTypeUnknow:
			break;
		case DataTypeCommentList:
			commentList = new ArrayList<BeanComment>();
			break;
		case DataTypeCommentInfo:
			commentInfo = new BeanComment();
			break;
		default:
			break;
		}
		htmlInfo = new BeanHtmlInfo();
	}

	/**
	 * 添加评论
	 * 
	 * @param healthDegree
	 * @param safetyDegree
	 * @param descMeetDegree
	 * @param trafConvDegree
	 * @param costPerfDegree
	 * @param content
	 * @param picAryList
	 * @return
	 */

	public boolean addComment(int houseId, int userId, int ownerId, int orderId,
			int healthDegree, int safetyDegree, int descMeetDegree,
			int trafConvDegree, int costPerfDegree, String content,
			ArrayList<CommentPicture> picAryList) {
		boolean b = false;
		ApiParams params = new ApiParams();
		// A JSONException from any put is swallowed, so the post still goes out with whatever keys
		// were added before it.
		try {
			params.put("ownerId", ownerId);
			params.put("houseId", houseId);
			params.put("orderId", orderId);
			params.put("userId", userId);
			params.put("healthDegree", healthDegree);
			params.put("safetyDegree", safetyDegree);
			params.put("descMeetDegree", descMeetDegree);
			params.put("trafConvDegree", trafConvDegree);
			params.put("costPerfDegree", costPerfDegree);
			params.put("content", content);
			JSONArray jsonAryList = new JSONArray();
			// picAryList must not be null. Each picture becomes an object with url, pn and rank,
			// and an empty list still sends an empty pictureList array.
			for (int i = 0; i < picAryList.size(); i++) {
				JSONObject jsonPic = new JSONObject();
				CommentPicture onePic = picAryList.get(i);
				jsonPic.put("url", onePic.url);
				jsonPic.put("pn", onePic.pn);
				jsonPic.put("rank", onePic.rank);
				jsonAryList.put(jsonPic);
			}
			params.put("pictureList", jsonAryList);
		} catch (JSONException e) {

		}
		// Returns the request outcome as is; nothing from the reply is read.
		b = request("comment/addComment", params, true, HttpMethod.POST);
		return b;
	}

	/**
	 * 添加房东对客人的评论
	 * 
	 * @param houseId
	 * @param userId
	 * @param ownerId
	 * @param orderId
	 * @param cleanDegree
	 * @param communicateDegree
	 * @param ruleDegree
	 * @param content
	 * @return
	 */
	public boolean addOwnerComment(int houseId, int userId, int ownerId,
			int orderId, int cleanDegree, int communicateDegree,
			int ruleDegree, String content) {
		boolean b = false;
		ApiParams params = new ApiParams();
		try {
			params.put("ownerId", ownerId);
			params.put("houseId", houseId);
			params.put("orderId", orderId);
			params.put("userId", userId);
			params.put("cleanDegree", cleanDegree);
			params.put("communicateDegree", communicateDegree);
			params.put("ruleDegree", ruleDegree);
			params.put("content", content);
		} catch (JSONException e) {

		}
		// Same flow as addComment, but for the owner rating the guest, with three scores and no
		// pictures.
		b = request("comment/addOwnerComment", params, true, HttpMethod.POST);
		return b;
	}

	public boolean getCommentListByHouseId(int houseId) {
		boolean b = false;
		ApiParams params = new ApiParams();
		try {
			params.put("houseId", houseId);
		} catch (JSONException e) {

		}
		b = request("comment/getCommentListByHouseId", params, false,
				HttpMethod.POST);
		if (b) {
			// 解析响应结果
			JSONArray jsonArray = getResult().optJSONArray("commentList");
			// The house query reads its rows from "commentList", while the owner query below reads
			// them from "Comment". A missing array leaves the list unchanged, and the method still
			// returns true.
			if (jsonArray != null) {
				for (int i = 0, len = jsonArray.length(); i < len; i++) {
					BeanComment bComment = new BeanComment();
					bComment.getInfoFromJSONObject(jsonArray.optJSONObject(i));
					commentList.add(bComment);
				}
			}
		}
		return b;
	}

	/**
	 * 获取房东的评价列表
	 * 
	 * @param ownerId
	 * @return
	 */
	public boolean getCommentListByOwnerId(int ownerId) {
		boolean b = false;
		ApiParams params = new ApiParams();
		try {
			params.put("ownerId", ownerId);
		} catch (JSONException e) {

		}
		b = request("comment/getCommentListByOwnerId", params, false,
				HttpMethod.POST);
		if (b) {
			// 解析响应结果
			JSONArray jsonArray = getResult().optJSONArray("Comment");

			if (jsonArray != null) {
				for (int i = 0, len = jsonArray.length(); i < len; i++) {
					BeanComment bComment = new BeanComment();
					bComment.getInfoFromJSONObject(jsonArray.optJSONObject(i));
					commentList.add(bComment);
				}
			}
		}
		return b;
	}

	public boolean checkHasComment(String orderId) {
		// b starts true and is cleared only when the request fails, so the return value is the
		// request outcome.
		boolean b = true;
		ApiParams params = new ApiParams();
		try {
			params.put("orderId", orderId);
		} catch (JSONException e) {

		}
		if (request("comment/checkHasComment", params, true, HttpMethod.POST)) {
			JSONObject jo = getResult().optJSONObject("Comment");
			hasUserComment = jo.optInt("hasUserComment", 0);
			hasOwnerComment = jo.optInt("hasOwnerComment", 0);
		} else
			b = false;
		return b;
	}

	public Map<String, String> getOrderShareCoupon(int orderId) {
		Map<String, String> infoMap = null;
		ApiParams apiParams = new ApiParams();
		try {
			apiParams.put("orderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (request("order/getOrderShareCoupon", apiParams, true,
				HttpMethod.POST)) {
			// The map exists only after a successful request; on failure null is returned, so
			// callers must check for it.
			infoMap = new HashMap<String, String>();
			// Reply keys are renamed for callers: title becomes shareTitle, degree becomes
			// houseScore and newUrl becomes houseMainPicture. optString yields a default instead
			// of null for an absent key, so all seven entries are present.
			String shareUrl = getResult().optString("shareUrl");
			String shareTitle = getResult().optString("title");
			String sharePic = getResult().optString("sharePictureUrl");
			String shareContent = getResult().optString("content");
			String houseTitle = getResult().optString("houseTitle");
			String houseScore = getResult().optString("degree");
			String houseMainPicture = getResult().optString("newUrl");
			infoMap.put("shareUrl", shareUrl);
			infoMap.put("shareTitle", shareTitle);
			infoMap.put("sharePic", sharePic);
			infoMap.put("shareContent", shareContent);
			infoMap.put("houseTitle", houseTitle);
			infoMap.put("houseScore", houseScore);
			infoMap.put("houseMainPicture", houseMainPicture);
		}
		return infoMap;
	}

}
