/*
 * Wraps the messaging and session endpoints. Each method posts an ApiParams body through the
 * inherited request call and, when it succeeds, turns getResult() into beans, maps or strings for
 * the caller. Several calls also read local state, such as the push ids stored in ConfigPrefs, the
 * current user in AppConfig, the local message cache and RecordCache, and combine it with what the
 * server sent. Results are returned rather than kept in fields. On failure the list and map
 * methods return empty containers, while the others return null, false or the server's error
 * message.
 */
package com.lanberio.home.api;

import android.content.Context;
import android.text.TextUtils;

import com.lanberio.home.AppConfig;
import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.bean.ChatMsgBean;
import com.lanberio.home.bean.Session;
import com.lanberio.home.provider.RecordCache;
import com.lanberio.home.util.ConfigPrefs;
import com.lanberio.home.util.a.MessageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageApi extends ApiBase {

	public static final int DATATYPEUNKNOW = 0;

	/**
	 * The data type has no effect: every value, known or not, falls through to an empty branch.
	 */
	public MessageApi(int dataType) {
		super();
		switch (dataType) {
		case DATATYPEUNKNOW:

			break;

		default:
			break;
		}

	}

	/**
	 * 把帐号绑到百度云中
	 */
	public boolean bindUserWithBaidu(String userId, String baiduId,
			String channelId) {
		boolean b = false;
		ApiParams params = new ApiParams();
		try {
			params.put("userId", userId);
			params.put("baiduId", baiduId);
			params.put("channelId", channelId);
		} catch (JSONException e) {

		}
		b = request("pushMap/bindUserWithBaidu", params, true, HttpMethod.POST);
		return b;
	}

	/**
	 * 获取历史聊天记录
	 *
	 * @param context
	 * @param userId_to_id
	 * @param subjectType
	 * @param msgId
	 * @param pageSize
	 * @return
	 */
	public ArrayList<ChatMsgBean> getHistoryMessageList(Context context,
			int userId_to_id, int subjectType, String msgId, int pageSize) {

		ApiParams params = new ApiParams();
		try {
			params.put("userId_to_id", userId_to_id);
			params.put("subjectType", subjectType);
			params.put("msgId", msgId);
			params.put("pageSize", pageSize);
		} catch (JSONException e) {

		}
		// Returned as is when the request fails, so callers get an empty list rather than null.
		ArrayList<ChatMsgBean> list = new ArrayList<ChatMsgBean>();
		boolean b = request("pushMessage/getHistoryMessageList", params, true,
				HttpMethod.POST);

		if (b) {
			String MessageListStr;
			try {
				MessageListStr = getResult().optString("MessageList");

				// MessageList is read as a string and parsed here. If it doesn't parse as an
				// array, the JSONException skips the merge and sort, and the list comes back
				// empty.
				JSONArray jsonMsgAry = new JSONArray(MessageListStr);

				if (jsonMsgAry != null && jsonMsgAry.length() > 0) {
					JSONObject jsonUnit = getResult()
							.optJSONObject("userInfo");
					// Walks the server array from its last entry to its first, so the list holds
					// the reply in reverse order.
					for (int i = jsonMsgAry.length() - 1; i >= 0; i--) {
						list.add(ChatMsgBean.parseJson(
								jsonMsgAry.optJSONObject(i), jsonUnit));
					}
					// These are the bounds for the local-cache lookup. tearTime is the compareTime
					// of the server array's last entry, and minTime is that of its first, or -1
					// when msgId is "0". For example, a reply [X at 300, Y at 200] becomes list
					// [Y, X], giving tearTime 200 and, for a non-zero msgId, minTime 300.
					long tearTime = list.get(0).compareTime;
					long minTime = -1;
					if (!"0".equals(msgId))
						minTime = list.get(list.size() - 1).compareTime;
					// Cached local messages for the current user and this peer are appended after
					// the server ones, which needs AppConfig.currentUser to be set.
					list.addAll(MessageCache.Instance
							.getLocalMessages(context, AppConfig.currentUser._id, userId_to_id, tearTime,
									minTime));
				}

				// The merged list is sorted by MessageTimeComparator so server and cached messages
				// interleave by time.
				Collections.sort(list, new MessageTimeComparator(this));
			} catch (JSONException e) {

			}
		}

		return list;
	}

	/**
	 * 推送消息到服务器
	 *
	 * @param chatmsg
	 * @param context
	 * @return
	 */
	public boolean pushMessageToServer(BeanChatMsg chatmsg, Context context) {
		boolean b = true;
		ApiParams params = new ApiParams();
		try {
			params.put("houseId", chatmsg.chatRelHouseId);
			params.put("message", chatmsg.chatContent);
			// The stored "userId" preference is sent as baiduId. A missing preference is sent as
			// the literal text NULL, and so is a missing channelId.
			params.put("baiduId",
					ConfigPrefs.getString2(context, "userId", "NULL"));
			params.put("channelId",
					ConfigPrefs.getString2(context, "channelId", "NULL"));
			params.put("userId_from", chatmsg.chatSendUserId);
			params.put("userId_to", chatmsg.chatReceiveUserId);
			params.put("messageType", chatmsg.TmessageType);
			params.put("subjectType", chatmsg.subjectType);

		} catch (JSONException e) {

		}

		b = request("pushMessage/pushOneMessage", params, true, HttpMethod.POST);
		if (b) {
			// On success, the server's return data from getReturnTimeAndMsg is handed to the bean.
			chatmsg.getPushMsgSuccessRet(getReturnTimeAndMsg());
		}
		return b;
	}
	/**
	 * Posts to the same endpoint as pushMessageToServer, but from a ChatMsgBean with the subject
	 * type passed separately. Instead of updating the bean, it returns the server's
	 * time-and-message object on success, or null on failure.
	 */
	public JSONObject pushOneMessage(ChatMsgBean chatmsg, int subjectType, Context context) {
		boolean b = true;
		ApiParams params = new ApiParams();
		try {
			params.put("houseId", chatmsg.houseId);
			params.put("message", chatmsg.chatContent);
			params.put("baiduId",
					ConfigPrefs.getString2(context, "userId", "NULL"));
			params.put("channelId",
					ConfigPrefs.getString2(context, "channelId", "NULL"));
			params.put("userId_from", chatmsg.chatMeId);
			params.put("userId_to", chatmsg.chatUserId);
			params.put("messageType", chatmsg.contentType);
			params.put("subjectType", subjectType);

		} catch (JSONException e) {

		}

		b = request("pushMessage/pushOneMessage", params, true, HttpMethod.POST);
		if (b) {
			return getReturnTimeAndMsg();
		}
		return null;
	}

	/**
	 * 首次咨询，主动发消息联系房东
	 *
	 * @param beanChatMsg
	 * @param context
	 * @return
	 */
	public boolean addFirstConsultMessage(BeanChatMsg beanChatMsg,
			Context context) {
		boolean b = true;
		ApiParams params = new ApiParams();
		try {
			params.put("message", beanChatMsg.chatContent);
			params.put("houseId", beanChatMsg.chatRelHouseId);
			params.put("subjectType", beanChatMsg.subjectType);
			params.put("messageType", beanChatMsg.TmessageType);
			params.put("userId_from", beanChatMsg.chatSendUserId);
			params.put("userId_to", beanChatMsg.chatReceiveUserId);
			params.put("baiduId",
					ConfigPrefs.getString2(context, "userId", "NULL"));
			params.put("channelId",
					ConfigPrefs.getString2(context, "channelId", "NULL"));
		} catch (JSONException e) {

		}
		// Sends the same fields as a pushed message, but to the first-consult endpoint. On success
		// the bean is updated from the reply the same way.
		b = request("pushMessage/addFirstConsultMessage", params, true,
				HttpMethod.POST);
		if (b) {
			beanChatMsg.getPushMsgSuccessRet(getReturnTimeAndMsg());
		}
		return b;
	}

	/**
	 * @param startDate
	 * @param endDate
	 * @param peopleNum
	 * @param type
	 * @param houseId
	 */
	public String setOrderConsultInfo(String startDate, String endDate,
			String peopleNum, String type, int houseId) {
		boolean b = false;
		ApiParams params = new ApiParams();
		try {
			params.put("type", type);
			params.put("houseId", houseId);
			params.put("endDate", endDate);
			params.put("startDate", startDate);
			params.put("peopleNum", peopleNum);

		} catch (JSONException e) {

		}
		// Returns the literal "Successful" on success and otherwise the server's error message, so
		// callers tell the cases apart by comparing with that text.
		b = request("order/setOrderConsultInfo", params, true, HttpMethod.POST);
		if (!b)
			return getErrorMessage();
		return "Successful";
	}

	/**
	 * 设置房间人数
	 *
	 * @param peopleNum
	 * @return
	 */
	public boolean setOrderConsultPeopleNum(String peopleNum) {
		boolean b = false;
		ApiParams params = new ApiParams();
		try {
			// Both setters below reuse setOrderConsultInfo's endpoint with type "0" and send only
			// their own fields, leaving out houseId and the other pair.
			params.put("type", "0");
			params.put("peopleNum", peopleNum);

		} catch (JSONException e) {

		}
		b = request("order/setOrderConsultInfo", params, true, HttpMethod.POST);
		return b;
	}

	/**
	 * 设置入住时间
	 *
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public boolean setOrderConsultDate(String startDate, String endDate) {
		boolean b = false;
		ApiParams params = new ApiParams();
		try {
			params.put("type", "0");
			params.put("endDate", endDate);
			params.put("startDate", startDate);

		} catch (JSONException e) {

		}
		b = request("order/setOrderConsultInfo", params, true, HttpMethod.POST);
		return b;
	}

	/**
	 * 通知服务器消息已读，空的key不上传
	 */
	public boolean notifyReadToServer(String notifMsgKey, String pushMsgKey,
			String articleMsgKey, String concultNotifMsg,
			String consultPushMsgKey, String bfpushMsgKey) {
		boolean b = false;

		ApiParams params = new ApiParams();

		try {

			// Each key goes out only when its argument is non-empty, so all-empty arguments post
			// an empty body. The wire names don't follow the argument names: articleMsgKey is sent
			// as notifyMsgKey, and concultNotifMsg as articleMsgKeys.
			if (!TextUtils.isEmpty(notifMsgKey))
				params.put("msgKey", notifMsgKey);

			if (!TextUtils.isEmpty(pushMsgKey))
				params.put("SendMsgKey", pushMsgKey);

			if (!TextUtils.isEmpty(articleMsgKey))
				params.put("notifyMsgKey", articleMsgKey);

			if (!TextUtils.isEmpty(concultNotifMsg))
				params.put("articleMsgKeys", concultNotifMsg);

			if (!TextUtils.isEmpty(consultPushMsgKey))
				params.put("consultMsgKey", consultPushMsgKey);

			if (!TextUtils.isEmpty(bfpushMsgKey))
				params.put("consultSendMsgKey", bfpushMsgKey);

		} catch (JSONException e) {

		}
		b = request("pushMessage/notifyReadToServer", params, true,
				HttpMethod.POST);
		return b;
	}

	/**
	 * 从服务器获取未读消息
	 *
	 * @return 未读消息列表
	 */
	public Map<String, List<BeanChatMsg>> fetchUnreadMessages() {
		Map<String, List<BeanChatMsg>> map;

		ApiParams params = new ApiParams();

		// The map is never null; when the request fails it comes back empty.
		map = new HashMap<String, List<BeanChatMsg>>();

		// Success always yields the four keys SendMessageList, MessageList, NotifyMessageList and
		// ArticleList, each possibly an empty list. consultList and consultSendList are present
		// only when the reply holds those arrays.
		if (request("pushMessage/iosFetchUnReadMessage", params, true,
				HttpMethod.POST)) {

			// 解析 SendMessageList
			JSONArray sendMsgList = getResult().optJSONArray("SendMessageList");
			List<BeanChatMsg> sendBeanChatMsgList = new ArrayList<BeanChatMsg>();
			// The null check in the loop condition turns a missing array into an empty list
			// instead of skipping the key.
			for (int i = 0; sendMsgList != null && i < sendMsgList.length(); i++) {
				JSONObject sendOneObj = sendMsgList.optJSONObject(i);
				BeanChatMsg sendBeanChatMsg = new BeanChatMsg();
				sendBeanChatMsg.getMyChatMsgInfoFromStr(sendOneObj);
				sendBeanChatMsgList.add(sendBeanChatMsg);
			}
			map.put("SendMessageList", sendBeanChatMsgList);

			// 解析 MessageList
			JSONArray chatMsgList = getResult().optJSONArray("MessageList");
			List<BeanChatMsg> chatBeanChatMsgList = new ArrayList<BeanChatMsg>();
			for (int i = 0; chatMsgList != null && i < chatMsgList.length(); i++) {
				JSONObject chatOneObj = chatMsgList.optJSONObject(i);
				BeanChatMsg chatBeanChatMsg = new BeanChatMsg();
				// Unlike the SendMessageList entries, these are parsed with the two-argument form,
				// passing false.
				chatBeanChatMsg.getMyChatMsgInfoFromStr(chatOneObj, false);
				chatBeanChatMsgList.add(chatBeanChatMsg);
			}
			map.put("MessageList", chatBeanChatMsgList);

			// 解析通知消息
			JSONArray notifyMsgList = getResult().optJSONArray(
					"NotifyMessageList");
			List<BeanChatMsg> notifyBeanChatMsgList = new ArrayList<BeanChatMsg>(); // 通知消息列表
			for (int i = 0; notifyMsgList != null && i < notifyMsgList.length(); i++) {
				JSONObject notifyOneObj = notifyMsgList.optJSONObject(i);
				BeanChatMsg notifyBeanChatMsg = new BeanChatMsg();
				notifyBeanChatMsg.getNotifyFromStr(notifyOneObj);
				notifyBeanChatMsg.isNotifiFlag = true;// 标记这是通知消息
				notifyBeanChatMsgList.add(notifyBeanChatMsg);
			}
			map.put("NotifyMessageList", notifyBeanChatMsgList);

			// 解析文章通知消息
			JSONArray articleMsgList = getResult().optJSONArray("ArticleList");
			List<BeanChatMsg> articleBeanChatMsgList = new ArrayList<BeanChatMsg>(); // 文章通知消息列表
			for (int i = 0; articleMsgList != null
					&& i < articleMsgList.length(); i++) {
				JSONObject articleOneObj = articleMsgList.optJSONObject(i);
				BeanChatMsg articleBeanChatMsg = new BeanChatMsg();
				articleBeanChatMsg.getArticle(articleOneObj);
				// The flags tell the kinds apart for callers: notifications get isNotifiFlag,
				// articles get isArticle, and both consult lists get isCustService.
				articleBeanChatMsg.isNotifiFlag = false;
				articleBeanChatMsg.isArticle = true; // 标记这是文章通知消息
				articleBeanChatMsgList.add(articleBeanChatMsg);
			}
			map.put("ArticleList", articleBeanChatMsgList);

			JSONArray jsonArraynotifyMsgList = getResult().optJSONArray(
					"consultList");
			if (jsonArraynotifyMsgList != null) {

				List<BeanChatMsg> notifyMsgBeanChatMsgList = new ArrayList<BeanChatMsg>(
						jsonArraynotifyMsgList.length());
				for (int i = 0; i < jsonArraynotifyMsgList.length(); i++) {
					JSONObject notifyMsgOneObj = jsonArraynotifyMsgList
							.optJSONObject(i);
					BeanChatMsg notifyMsgBeanChatMsg = new BeanChatMsg();
					notifyMsgBeanChatMsg.getMyChatMsgInfoFromStr(
							notifyMsgOneObj, false);
					notifyMsgBeanChatMsg.isNotifiFlag = false;
					notifyMsgBeanChatMsg.isArticle = false;
					notifyMsgBeanChatMsg.isCustService = true;
					notifyMsgBeanChatMsgList.add(notifyMsgBeanChatMsg);
				}
				map.put("consultList", notifyMsgBeanChatMsgList);
			}

			JSONArray jsonArraypushMsgList = getResult().optJSONArray(
					"consultSendList");
			if (jsonArraypushMsgList != null) {
				List<BeanChatMsg> pushMsgBeanChatMsgList = new ArrayList<BeanChatMsg>();
				for (int i = 0; i < jsonArraypushMsgList.length(); i++) {
					JSONObject pushMsgOneObj = jsonArraypushMsgList
							.optJSONObject(i);
					BeanChatMsg pushMsgBeanChatMsg = new BeanChatMsg();
					pushMsgBeanChatMsg.getMyChatMsgInfoFromStr(pushMsgOneObj);
					pushMsgBeanChatMsg.isCustService = true;
					pushMsgBeanChatMsgList.add(pushMsgBeanChatMsg);
				}
				map.put("consultSendList", pushMsgBeanChatMsgList);
			}
		}

		return map;

	}

	/**
	 * 获取会话列表
	 *
	 * @return
	 */
	public Map<String, Object> getSessionList(int msgId, int subjectType,
			int userId_to_id, int page, int pageSize,
			int notificationMaxId, int articleMaxId) {
		ApiParams params = new ApiParams();
		try {
			params.put("msgId", msgId);
			params.put("subjectType", subjectType);
			params.put("userId_to_id", userId_to_id);
			// 为0时不传
			if (notificationMaxId != 0) {
				params.put("notificationMaxId", notificationMaxId);
			}
			if (articleMaxId != 0) {
				params.put("articleNotificationMaxId", articleMaxId);
			}

			// Paging goes in a nested range object holding page and pageSize.
			ApiParams rangeParams = new ApiParams();
			rangeParams.put("page", page);
			rangeParams.put("pageSize", pageSize);
			params.put("range", rangeParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Stays empty when the request fails.
		Map<String, Object> map = new HashMap<String, Object>();
		if (request("pushMessage/getSessionList", params, true, HttpMethod.POST)) {

			// 解析会话列表
			JSONArray jsonArray = getResult().optJSONArray("SessionList");
			List<Session> sessionList = new ArrayList<Session>();
			long sessionVersion = 0;
			if (jsonArray != null) {
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					if (jsonObject != null) {
						try {
							Session session = Session
									.CreateFromJson(jsonObject);
							// sessionVersion sums lastMsgId, user-info version, unread count and
							// topLevel over every parsed session. For sessions (10, 2, 1, 0) and
							// (5, 1, 0, 1) it is 13 + 7 = 20. An entry that throws while parsing
							// is skipped and adds nothing.
							sessionVersion += session.lastMsgId
									+ session.getUserInfoVersion() + session.unReadCount
									+ session.topLevel;
							sessionList.add(session);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			map.put("SessionList", sessionList);
			// Stored as a boxed Long, while the max ids and unreadCount below are stored as
			// Integer, so callers must cast accordingly.
			map.put("sessionVersion", sessionVersion);
			// subjectType 0 reads the OneSession array, and any other value reads OneConsult.
			// Either way the parsed messages are stored under OneSession, and an entry that throws
			// is dropped.
			JSONArray consultOrOneSessionArray = getResult().optJSONArray(
					subjectType == 0 ? "OneSession" : "OneConsult");
			List<ChatMsgBean> oneSessionList = new ArrayList<ChatMsgBean>();
			if (consultOrOneSessionArray != null && consultOrOneSessionArray.length() > 0) {
				JSONObject jsonArrayUserInfo = getResult().optJSONObject(
						"userInfo");
				int length = consultOrOneSessionArray.length();
				ChatMsgBean session;
				for (int i = 0; i < length; i++) {
					try {
						JSONObject jsonObject = consultOrOneSessionArray
								.optJSONObject(i);
						session = ChatMsgBean.parseJson(jsonObject,
								jsonArrayUserInfo);
						oneSessionList.add(session);
					} catch (Exception e) {
					}
				}
			}
			map.put("OneSession", oneSessionList);

			// 解析通知消息
			JSONArray jsonArrayNotify = getResult().optJSONArray(
					"NotifyMessageList");
			List<BeanChatMsg> notify = new ArrayList<BeanChatMsg>();
			if (jsonArrayNotify != null) {
				int length = jsonArrayNotify.length();
				JSONObject object;
				for (int i = 0; i < length; i++) {
					object = jsonArrayNotify.optJSONObject(i);
					BeanChatMsg chat = new BeanChatMsg();
					chat.getNotifyFromStr(object);
					chat.isNotifiFlag = true;
					notify.add(chat);
				}
			}
			map.put("NotifyMessageList", notify);

			// 解析文章通知消息
			JSONArray jsonArrayArticle = getResult().optJSONArray("ArticleList");
			List<BeanChatMsg> articleList = new ArrayList<BeanChatMsg>();
			if (jsonArrayArticle != null) {
				int length = jsonArrayArticle.length();
				JSONObject object;
				for (int i = 0; i < length; i++) {
					object = jsonArrayArticle.optJSONObject(i);
					BeanChatMsg chat = new BeanChatMsg();
					chat.getArticle(object);
					chat.isNotifiFlag = false;
					chat.isArticle = true;
					articleList.add(chat);
				}
			}

			// optInt yields 0 when a key is absent. Passed back into this method, 0 leaves that id
			// out of the request.
			map.put("notificationMaxId",
					getResult().optInt("notificationMaxId"));
			map.put("articleNotificationMaxId",
					getResult().optInt("articleNotificationMaxId"));
			map.put("ArticleList", articleList);
			map.put("unreadCount", getResult().optInt("unreadCount"));
		}
		return map;
	}

	/**
	 * 获取一条会话列表
	 *
	 * @param userId_to_id
	 * @param msgId
	 * @return
	 */
	public List<ChatMsgBean> downloadSessionMessageList(int userId_to_id, int msgId) {
		ApiParams params = new ApiParams();
		try {
			params.put("userId_to_id", userId_to_id);
			params.put("msgId", msgId);
			// The subject type is derived from the peer id: 1 when userId_to_id is 0, otherwise 0.
			params.put("subjectType", userId_to_id == 0 ? 1 : 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		List<ChatMsgBean> result = new ArrayList<ChatMsgBean>();
		if (request("pushMessage/downloadSessionMessageList", params, true, HttpMethod.POST)) {
			try {
				JSONArray jsonArray = getResult().optJSONArray("MessageList");
				if (jsonArray != null) {
					ChatMsgBean msg;
					// Looked up once before the loop. Its third value is stamped on every message
					// as tid, or -1 when RecordCache has no record for this peer.
					final RecordCache.Record record = RecordCache.getInstance()
							.containsRecord(userId_to_id) ? RecordCache
							.getInstance().getRecord(userId_to_id) : null;
					JSONObject jsonArrayUserInfo = getResult().optJSONObject(
							"userInfo");
					for (int i = 0; i < jsonArray.length(); i++) {
						// getJSONObject throws on a non-object entry, which ends the loop, but
						// messages parsed before that stay in the result. Entries parsed to null
						// are skipped.
						msg = ChatMsgBean.parseJson(jsonArray.getJSONObject(i),
								jsonArrayUserInfo);
						if (null != msg) {
							msg.tid = (null == record) ? -1 : record.third;
							result.add(msg);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public Session getLatestSession(int userIdTo) {
		ApiParams params = new ApiParams();
		try {
			params.put("userId_to_id", userIdTo);
			// Requests a single row: msgId 0 with page 0 and pageSize 1, and the subject type
			// derived from the peer id as in downloadSessionMessageList.
			params.put("msgId", 0);
			params.put("subjectType", userIdTo == 0 ? 1 : 0);
			ApiParams range = new ApiParams();
			range.put("page", 0);
			range.put("pageSize", 1);
			params.put("range", range);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (request("pushMessage/downloadSessionMessageList",
				params, true, HttpMethod.POST)) {
			try {
				JSONArray jsonArray = getResult().optJSONArray("MessageList");
				if (jsonArray != null) {
					// An empty MessageList makes getJSONObject(0) throw. That is caught, so the
					// method returns null, as it does on a failed request or a missing array.
					return Session.CreateFromJson_(jsonArray
							.getJSONObject(0));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return null;
	}

	/**
	 * 删除，置顶会话
	 *
	 * @param userId_to_id
	 * @param type
	 * @return
	 */
	public boolean topAndDeleteSession(int userId_to_id, int type) {
		boolean b = false;
		ApiParams params = new ApiParams();
		try {
			params.put("type", type);
			params.put("userId_to_id", userId_to_id);
		} catch (JSONException e) {

		}
		b = request("pushMessage/topAndDeletedSession", params, true,
				HttpMethod.POST);
		return b;
	}

	/**
	 * 通知服务器某个会话已读
	 *
	 * @param userId_to_id
	 * @param subjectType
	 */
	public void notifyOneSessionHasRead(int userId_to_id, int subjectType) {
		ApiParams params = new ApiParams();
		try {
			params.put("subjectType", subjectType);
			params.put("userId_to_id", userId_to_id);
		} catch (JSONException e) {

		}
		// The request outcome is discarded, so a failure here is not reported to the caller.
		request("pushMessage/notifyOneSessionHasReadToServer", params, true,
				HttpMethod.POST);
	}

}
