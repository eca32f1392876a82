/*
 * Posts chat notifications and turns a message's JumpParam into the Intent that opens the matching
 * screen. showChatNotification builds the notification from the sender nickname and content, with
 * the default notification sound and a vibration pattern. Its tap action comes from
 * buildContentIntent, which wraps the result of makeIntent in a PendingIntent and falls back to
 * the home activity when that result is null. makeIntent parses a numeric jump type and switches
 * on it to choose the target activity and fill its extras. It reads ids and tab values from the
 * JumpParam strings, and a failed parse either drops a single extra or nulls the whole result,
 * depending on the field.
 */
package com.lanberio.home.activity.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.browse.ActivityBrowEvent_;
import com.lanberio.home.activity.browse.ActivityBrowseSearch;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.activity.chat.ActivityChatSingle4H5;
import com.lanberio.home.activity.order.ActivityOrderComment_;
import com.lanberio.home.activity.order.ActivityOrderOwner;
import com.lanberio.home.activity.order.ActivityOrderOwnerDetail_;
import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.bean.JumpParam;
import com.lanberio.home.bean.Session;
import com.lanberio.home.AppConfig;
import com.lanberio.home.util.DateUtils;
import com.lanberio.home.util.LogHelper;

public class NotificationHelper {
	public static void showChatNotification(Context ctx, BeanChatMsg chatMsg) {
		NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent intent = buildContentIntent(ctx, chatMsg);

		Notification.Builder builder = new Notification.Builder(ctx)
				.setSmallIcon(R.mipmap.normal_icon)
				.setAutoCancel(true)
				.setContentTitle(chatMsg.chatSendUserNickname)
				.setContentText(chatMsg.chatContent)
				.setContentIntent(intent)
				.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setVibrate(new long[]{0, 200, 100, 200});
		Notification notification = builder.getNotification();
		// The sender id is the notification id, so a later message from the same sender replaces
		// the earlier notification instead of adding another one.
		mNotificationManager.notify(chatMsg.chatSendUserId, notification);
	}

	private static PendingIntent buildContentIntent(Context context, BeanChatMsg chatMsg) {
		Intent i = makeIntent(context, chatMsg, chatMsg.jumpParam);
		// makeIntent returns null when case 1 lacks a message or a logged-in user, or when a
		// required id fails to parse in cases 3, 4, 12, 20 or 14.
		if (i == null) {
			i = new Intent(context, ActivityHome_.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// The sender id as request code gives each sender its own PendingIntent slot, so
		// FLAG_UPDATE_CURRENT only replaces the extras of that sender's notification.
		return PendingIntent.getActivity(context, chatMsg.chatSendUserId, i, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * The chatMsg argument is read only by case 1; the other cases use jumpParam alone, plus the
	 * logged-in user in cases 12 and 20.
	 */
	public static Intent makeIntent(Context context, BeanChatMsg chatMsg, JumpParam jumpParam) {

		Intent intent = null;
		if (jumpParam != null) {
			int jumpType = 0;
			try {
				// A non-numeric jump type leaves jumpType at 0, which matches no case and ends in
				// default.
				jumpType = Integer.parseInt(jumpParam.getJumpType());
				LogHelper.Logger2.info("GTService55555555", "makeIntent: " + jumpType);
			} catch (NumberFormatException ignored) {
			}
			// These are declared without values, and each case assigns the ones it uses before
			// reading them.
			int userId;
			int orderId;
			int ownerId;
			int houseId;
			intent = new Intent();
			// NEW_TASK lets the intent start an activity from a context that is not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			switch (jumpType) {
				// Opens a one-to-one chat whose Session is built from the message and the
				// logged-in user, with chatUserId taken from userId_from. This parseInt is not
				// caught, so a non-numeric userId_from throws out of makeIntent.
				case 1:
					if (chatMsg != null && AppConfig.currentUser != null) {
						userId = Integer.parseInt(jumpParam.getUserId_from());
						Session session = new Session();
						session.subjectType = chatMsg.subjectType;
						session.chatMeId = AppConfig.currentUser._id;
						session.chatUserId = userId;
						session.houseId = chatMsg.chatRelHouseId;
						session.faceUrl = chatMsg.chatSendUserFaceUrl;
						session.nickName = chatMsg.chatSendUserNickname;
						session.lastMsgId = chatMsg.id;
						session.ownerId = chatMsg.ownerId;
						session.snippet = chatMsg.chatContent;
						session.date = DateUtils.parseTime(chatMsg.chatMsgSendTime);
						intent.setClass(context, ActivityChatSingle4H5.class);
						intent.putExtra("session", session);
						intent.putExtra("startHome", true);

					} else {
						// Null here makes buildContentIntent fall back to the home screen.
						intent = null;
					}
					break;
				case 2:
					// Opens the home screen on tab 2 with the notification tab flagged.
					intent.setClass(context, ActivityHome_.class);
					intent.putExtra("showtab", 2);
					intent.putExtra("showNotifyTab", true);
					break;
				case 3:

					// A bad order id yields null. A bad back type only drops tab, and a bad
					// tab type only drops showtab.
					try {
						orderId = Integer.parseInt(jumpParam.getOrderId());
					} catch (NumberFormatException e) {
						e.printStackTrace();
						intent = null;
						break;
					}
					// Cases 3 and 4 open the same order detail screen and differ only in userRole,
					// which is 1 here and 2 in case 4.
					intent.setClass(context, ActivityOrderOwnerDetail_.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("userRole", 1);
					intent.putExtra("startList", true);
					try {
						intent.putExtra("tab", Integer.parseInt(jumpParam.getBackType()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {
						intent.putExtra("showtab", Integer.parseInt(jumpParam.getTabType()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case 4:

					try {
						orderId = Integer.parseInt(jumpParam.getOrderId());

					} catch (NumberFormatException e) {
						e.printStackTrace();
						intent = null;
						break;
					}
					intent.setClass(context, ActivityOrderOwnerDetail_.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("userRole", 2);
					intent.putExtra("startList", true);
					try {
						intent.putExtra("tab", Integer.parseInt(jumpParam.getBackType()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					try {
						intent.putExtra("showtab", Integer.parseInt(jumpParam.getTabType()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case 5:
					// Cases 5 and 7 both open the order list with userRole 1 and differ only in
					// tab, 0 versus 7.
					intent.setClass(context, ActivityOrderOwner.class);
					intent.putExtra("userRole", 1);
					intent.putExtra("tab", 0);
					intent.putExtra("startHome", true);
					try {
						intent.putExtra("showtab", Integer.parseInt(jumpParam.getTabType()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case 7:
					intent.setClass(context, ActivityOrderOwner.class);
					intent.putExtra("userRole", 1);
					intent.putExtra("tab", 7);
					intent.putExtra("startHome", true);
					try {
						intent.putExtra("showtab", Integer.parseInt(jumpParam.getTabType()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				// Cases 10 and 11 use userRole 2; case 10 puts no tab extra, while case 11 puts
				// tab 11.
				case 10:
					intent.setClass(context, ActivityOrderOwner.class);
					intent.putExtra("userRole", 2);
					intent.putExtra("startHome", true);
					break;

				case 11:
					intent.setClass(context, ActivityOrderOwner.class);
					intent.putExtra("userRole", 2);
					intent.putExtra("tab", 11);
					intent.putExtra("startHome", true);
					break;
				// Cases 12 and 20 share this branch. All four ids must parse, or the whole result
				// is null.
				case 12:
				case 20:
					try {
						userId = Integer.parseInt(jumpParam.getUserId());
						ownerId = Integer.parseInt(jumpParam.getOwnerId());
						houseId = Integer.parseInt(jumpParam.getHouseId());
						orderId = Integer.parseInt(jumpParam.getOrderId());
					} catch (NumberFormatException e) {
						e.printStackTrace();
						intent = null;
						break;
					}
					intent.setClass(context, ActivityOrderComment_.class);
					intent.putExtra("userId", userId);
					intent.putExtra("ownerId", ownerId);
					intent.putExtra("houseId", houseId);
					intent.putExtra("orderId", orderId);
					// RoleOwner is 1 when the logged-in user's id equals ownerId, and 2 otherwise,
					// which includes when no user is logged in. For example, a currentUser._id of
					// 57 and an ownerId of 57 give 1.
					intent.putExtra("RoleOwner", AppConfig.currentUser != null && AppConfig.currentUser._id == ownerId ? 1 : 2);
					intent.putExtra("houseTitle", jumpParam.getHouseTitle());
					intent.putExtra("nickName", jumpParam.getOwnerNickName());
					intent.putExtra("houseImangeUrl", jumpParam.getHouseMainPictureUrl());
					intent.putExtra("startList", true);
					try {
						intent.putExtra("tab", Integer.parseInt(jumpParam.getBackType()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case 13:

					// Opens the event page at the jump URL with an empty title and useWebTitle
					// set.
					intent.setClass(context, ActivityBrowEvent_.class);
					intent.putExtra("eventUrl", jumpParam.getJumpUrl());
					intent.putExtra("title", "");
					intent.putExtra("useWebTitle", true);
					intent.putExtra("startHome", true);
					try {
						intent.putExtra("showtab", Integer.parseInt(jumpParam.getTabType()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case 14:

					try {
						houseId = Integer.parseInt(jumpParam.getHouseId());
					} catch (NumberFormatException e) {
						e.printStackTrace();
						intent = null;
						break;
					}
					intent.setClass(context, ActivityHouseDetails_.class);
					intent.putExtra("id", houseId);
					intent.putExtra("isOwnerBrowse", false);
					intent.putExtra("isForResult", false);
					intent.putExtra("startHome", true);

					try {
						intent.putExtra("showtab", Integer.parseInt(jumpParam.getTabType()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					break;
				case 15:
					// Keyword search: the search id, level and type all come from the jump data.
					intent.setClass(context, ActivityBrowseSearch.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchTitle", jumpParam.getKeyword());
					bundle.putString("searchId", jumpParam.getId());
					bundle.putInt("region", 1);
					// An unparsable level falls back to 0.
					int level = 0;
					try {
						level = Integer.parseInt(jumpParam.getLevel());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					bundle.putInt("searchLevel", level);
					int searchType = 0;
					// A jump value of "0" gives searchType 1, "1" and "2" both give 3, and
					// anything else, null included, stays 0. Calling equals on the literal keeps a
					// null getSearchType from throwing.
					if ("0".equals(jumpParam.getSearchType())) {
						searchType = 1;
					} else if ("1".equals(jumpParam.getSearchType())) {
						searchType = 3;
					} else if ("2".equals(jumpParam.getSearchType())) {
						searchType = 3;
					}
					bundle.putInt("searchType", searchType);
					// putExtras merges the bundle's keys into the intent's own extras, next to the
					// extras put after it.
					intent.putExtras(bundle);
					intent.putExtra("isSearchResult", true);
					intent.putExtra("searchTitle", jumpParam.getKeyword());
					intent.putExtra("startHome", true);
					try {
						intent.putExtra("showtab", Integer.parseInt(jumpParam.getTabType()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case 16:

					intent.setClass(context, ActivityBrowseSearch.class);

					Bundle bundle2 = new Bundle();
					bundle2.putInt("region", 1);
					bundle2.putString("searchTitle",
							jumpParam.getKeyword());
					// Theme search: the search id comes from themeId, and the level is fixed at 0
					// and the type at 2, whereas case 15 reads them from the jump data.
					bundle2.putString("searchId", jumpParam.getThemeId());
					bundle2.putInt("searchLevel", 0);

					bundle2.putInt("searchType", 2);
					intent.putExtras(bundle2);
					intent.putExtra("isSearchResult", true);
					intent.putExtra("searchTitle", jumpParam.getKeyword());
					intent.putExtra("startHome", true);
					try {
						intent.putExtra("showtab", Integer.parseInt(jumpParam.getTabType()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		} else {
			LogHelper.Logger2.warn("chatNotificationManager", "jumpParam==null");
			// With no jump data the result is always the home screen with CLEAR_TOP and fromWhere
			// 1, never null.
			intent = new Intent(context, ActivityHome_.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("fromWhere", 1);
		}

		return intent;
	}

}
