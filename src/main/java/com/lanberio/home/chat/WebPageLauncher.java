/*
 * Starts the app's screens by packing extras under fixed string keys into Intents, and each key
 * has to match what the target screen reads. Most methods start the screen at once. The chat entry
 * points instead hand the work to SessionLoader or MessageSender through
 * CurrencyUtil.runInBackground, and those reach the screen later through uiHandler or
 * runOnUiThread. The Fragment variants start the screen through the fragment so that a result
 * comes back to it.
 */
package com.lanberio.home.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.lanberio.home.AppConfig;
import com.lanberio.home.activity.browse.ActivityBrowEvent_;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.activity.chat.ActivityChatSingle4H5;
import com.lanberio.home.activity.order.ActivityCommentShare_;
import com.lanberio.home.activity.share.ActivityShareEditPrice_;
import com.lanberio.home.activity.share.ActivitySharePhoto2_;
import com.lanberio.home.activity.share.ActivitySharePhoto3_;
import com.lanberio.home.activity.user.ActivityUserLogin_;
import com.lanberio.home.activity.user.UserDetailActivity;
import com.lanberio.home.activity.user.UserInfoEditInputActivity;
import com.lanberio.home.bean.BeanChatImage;
import com.lanberio.home.bean.Session;
import com.lanberio.home.common.multi_image_selector.MultiImageSelectorActivity;
import com.lanberio.home.state.ConfigManager;
import com.lanberio.home.util.CurrencyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 各业务界面的跳转方法
 * 
 */
public class WebPageLauncher{	
	/**
	 * Created when the class is loaded, so it posts to the looper of the thread that first touches
	 * this class; ChatOpener runs on whichever thread that is.
	 */
	static Handler uiHandler = new Handler();

	/** 跳转到登陆页面 **/
	public static void startLogin(Activity act, Class<?> cls) {
		// A plain start with no result; requestCode 0 is ignored because isForResult is false.
		startLoginForResult(act, cls, false, 0);
	}

	public static void startLoginForResult(Activity act, Class<?> cls, boolean isForResult, int requestCode){
		Intent intent = new Intent(act, ActivityUserLogin_.class); // 跳转到登录页面

		// The class to continue to after login is only sent when one is given; with null the login
		// screen gets no jumpClass extra.
		if (cls != null) {
			intent.putExtra("jumpClass", cls);
		}

		if(isForResult){
			act.startActivityForResult(intent, requestCode);
		}
		else{
			act.startActivity(intent);
		}
	}
	
	public static void startLoginFromFragment(Fragment frgment, Class<?> cls, boolean isForResult, int requestCode){
		Intent intent = new Intent(frgment.getActivity(), ActivityUserLogin_.class); // 跳转到登录页面

		if (cls != null) {
			intent.putExtra("jumpClass", cls);
		}

		if(isForResult){
			// Starting through the fragment routes the result to the fragment's onActivityResult
			// rather than to its activity's.
			frgment.startActivityForResult(intent, requestCode);
		}
		else{
			frgment.startActivity(intent);
		}
	}
	/** 启动改价Activity **/
	public static void startEditPrice(Activity act, int requestCode, String titlebarTitle,String textTitle, String currency,
			double prePrice, String rightUnit, Integer lowLimit,
			Integer upperLimit, String emptyHintMessage, String lowLimitHintMessage,
			String upperLimitHintMessage, double techFeeRate, boolean isEdit,String currencyName){
		Intent intent = new Intent(act, ActivityShareEditPrice_.class);
		intent.putExtra("titlebarTitle", titlebarTitle);
		intent.putExtra("textTitle", textTitle);
		intent.putExtra("currency", currency);
		intent.putExtra("currencyName", currencyName);
		intent.putExtra("prePrice", prePrice);
		intent.putExtra("rightUnit", rightUnit);
		// The Integer bounds go through the Serializable overload of putExtra, so a null bound is
		// stored as null rather than as a number.
		intent.putExtra("lowLimit", lowLimit);
		intent.putExtra("upperLimit", upperLimit);
		intent.putExtra("emptyHintMessage", emptyHintMessage);
		intent.putExtra("lowLimitHintMessage", lowLimitHintMessage);
		intent.putExtra("upperLimitHintMessage", upperLimitHintMessage);
		intent.putExtra("techFeeRate", techFeeRate);
		intent.putExtra("isEdit", isEdit);
		// This screen is always started for a result under requestCode.
		act.startActivityForResult(intent, requestCode);
	}
	
	/** 启动房源详情界面 **/
	public static void startHouseDetails(Activity act, int id, boolean isOwnerBrowse, boolean isForResult){
		Intent intent = new Intent(act, ActivityHouseDetails_.class);
		intent.putExtra("id", id);
		intent.putExtra("isOwnerBrowse", isOwnerBrowse);
		// isForResult only travels as an extra; the screen is still started with startActivity, so
		// no result comes back here.
		intent.putExtra("isForResult", isForResult);
		
		act.startActivity(intent);
	}

	/** 打开评论界面 **/
	public static void startCommentShare(Activity act, int orderId,int from,Class<?> finishClass) {
		Intent intent = new Intent(act, ActivityCommentShare_.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("from", from);
		// The finishclass extra is only added when a class is given.
		if(finishClass!=null){
			intent.putExtra("finishclass", finishClass);
		}
		act.startActivity(intent);
	}
	
	/** 启动图片选择界面 **/
	public static void startImageSelector(Activity act, boolean showCamera,int maxImgs, int selectMode, int requestCode){
		Intent intent = new Intent(act, MultiImageSelectorActivity.class);
		intent.putExtra("show_camera", showCamera);

		// max select image amount
		intent.putExtra("max_select_count", maxImgs);
		
		// select mode
		intent.putExtra("select_count_mode", selectMode);

		act.startActivityForResult(intent, requestCode);
	}
	
	/** 启动图片预览界面（入口为非Activity）**/
	public static void startPhotoPreview(Context act, List<String> urlList, int curPage){
		Intent intent = new Intent(act, ActivitySharePhoto2_.class);
		// The list must really be Serializable, such as an ArrayList, or this cast throws
		// ClassCastException; the same holds in startPhotoPreviewFromActivity.
		intent.putExtra("photoList", (Serializable)urlList);
		intent.putExtra("curPosition", curPage);

		act.startActivity(intent);
	}
	
	/** 启动图片预览界面（入口为Activity）**/
	public static void startPhotoPreviewFromActivity(Activity act, List<BeanChatImage> urlList, int curPage){
		Intent intent = new Intent(act, ActivitySharePhoto3_.class);
		intent.putExtra("photoList", (Serializable)urlList);
		intent.putExtra("curPosition", curPage);

		act.startActivity(intent);
	}
	
	/** 打开个人信息编辑界面 **/
	public static void startInfoEdit(Object ctx, int requestCode, int actionFlag, 
			String preValue, String textTitle, String textOp, int lineDefault, int lineMax, int charMax, String reminder) {
		Activity act = null;
		Fragment frgment = null;

		// Accepts an Activity or a support Fragment; any other object, null included, returns
		// without starting anything.
		if(ctx instanceof Activity){
			act = (Activity)ctx;
		}
		else if(ctx instanceof Fragment){
			frgment = (Fragment)ctx;
			act = frgment.getActivity();
		}
		else{
			return;
		}

		Intent intent = new Intent(act, UserInfoEditInputActivity.class);
		intent.putExtra("actionFlag", actionFlag);
		intent.putExtra("textTitle", textTitle);
		intent.putExtra("textOp", textOp);
		intent.putExtra("lineDefault", lineDefault);
		intent.putExtra("lineMax", lineMax);
		intent.putExtra("charMax", charMax);
		intent.putExtra("preValue", preValue);
		intent.putExtra("reminder", reminder);// 默认提示语
		
		// A fragment caller starts the screen itself so the result reaches the fragment; an
		// Activity caller receives it directly.
		if(frgment != null){
			frgment.startActivityForResult(intent, requestCode);
		}
		else{
			act.startActivityForResult(intent, requestCode);
		}
	}
	
	/** 在业务页面启动聊天界面。入口参数为当前的OrderId **/
	public static void openChat(Context ctx, int chatUserId, int houseId, int ownerId, String orderId, String nickName, String faceUrl, ArrayList<Class> finishClassList){
		// Same as openChatWithFinish with finishAfterOpen false, so the calling screen stays open.
		openChatWithFinish(ctx, chatUserId, houseId, ownerId, orderId, nickName, faceUrl, finishClassList, false);
	}

	public static void openChatWithFinish(Context ctx, int chatUserId, int houseId, int ownerId, String orderId, String nickName, String faceUrl, ArrayList<Class> finishClassList, boolean finishAfterOpen){
		// Returns at once. The session lookup happens in SessionLoader and the chat screen opens
		// later from ChatOpener. With finishAfterOpen true, ctx must be an Activity, because
		// ChatOpener casts it.
		SessionLoader loader = new SessionLoader(chatUserId, houseId, nickName, faceUrl, ownerId, ctx, orderId, finishClassList, finishAfterOpen);
		CurrencyUtil.runInBackground(loader);
	}
	
	/** 打开聊天界面 **/
	static void openChatRoom(Context ctx, int houseId){
		Intent intent = new Intent(ctx, ActivityChatSingle4H5.class);
		// Uses the session held by ConfigManager when there is one; otherwise a blank session is
		// built.
		Session  session = ConfigManager.getInstance().getCurrentSession();
		
		if(session==null){
			session = new Session();

			session.houseId = 0;
			session.ownerId = 0;
			session._id = -1;
			session.chatMeId = AppConfig.currentUser._id;
			session.nickName ="";
			session.faceUrl ="";
			// The fallback chatUserId is the current time in milliseconds cut to its low 32 bits,
			// so it can be negative.
			session.chatUserId = (int)System.currentTimeMillis();
		}
		
		intent.putExtra("session", session);
		intent.putExtra("cust_houseid", houseId);
		// In the shown flow this is reached from SendCallback only after addFirstConsultMessage
		// has succeeded.
		intent.putExtra("sendfirstCustMsg", false);
		
		ctx.startActivity(intent);
	}
	
	/** 发送客服消息 **/
	public static void sendCustomerServiceMessage(final Activity ctx, final Handler.Callback callback, final int houseId, final boolean openChat){
		final MessageSender sender = new MessageSender(houseId, ctx, openChat, callback);

		// 通知回调：开始发送（what=1）
		if(callback != null && callback.handleMessage(Message.obtain(null, 1))){
		}

		// The callback hears what=0 from SendCallback on the UI thread once the send ends,
		// whatever the outcome; the results of its handleMessage calls are ignored.
		CurrencyUtil.runInBackground(sender);
	}
	
	/** 打开用户个人资料界面 **/
	public static void startUserDetailWithFinish(Context act, int userid, int role, ArrayList<Class> finishClassList) {
		Intent intent = new Intent(act, UserDetailActivity.class);
		intent.putExtra("role", role);
		intent.putExtra("userid", userid);
		// The finish list is only attached when it is non-null.
		if(finishClassList!=null){
			intent.putExtra("wantFinishActivityClassList", finishClassList);
		}
		act.startActivity(intent);
	}
	
	public static void startUserDetail(Context act, int userid, int role) {
		Intent intent = new Intent(act, UserDetailActivity.class);
		intent.putExtra("role", role);
		intent.putExtra("userid", userid);
		act.startActivity(intent);
	}
	
	public static void startUserDetailForResult(Fragment fragment, int userid, int role, int requestCode) {
		// Started through the fragment so that the result returns to it.
		Intent intent = new Intent(fragment.getActivity(), UserDetailActivity.class);
		intent.putExtra("role", role);
		intent.putExtra("userid", userid);
		fragment.startActivityForResult(intent, requestCode);
	}
	
	/** 打开Webveiw页面显示活动内容 **/
	public static void startBrowseEvent(Context act, String eventUrl, String title, boolean needGesture) {
		Intent intent = new Intent(act, ActivityBrowEvent_.class);

		intent.putExtra("eventUrl", eventUrl);
		intent.putExtra("title", title);
		// The needGesture flag is stored under the useWebTitle key.
		intent.putExtra("useWebTitle", needGesture);

		act.startActivity(intent);
	}
}
