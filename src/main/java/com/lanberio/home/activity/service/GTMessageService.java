/*
 * Receives callbacks from the Getui push SDK's intent service, and most of them only log. For a
 * transmitted message it sends a feedback report for the task, decodes the payload into a
 * BeanChatMsg and shows a chat notification while the app is in the background, filtered by the
 * logged-in user. Command results for the set-tag and feedback actions are unpacked and logged.
 */
package com.lanberio.home.activity.service;

import android.content.Context;
import android.text.TextUtils;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.util.AppState;
import com.lanberio.home.util.LogHelper;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

public class GTMessageService extends GTIntentService {
  public void onReceiveServicePid(Context context, int pid) {
    LogHelper.info("GTService55555555", "onReceiveServicePid -> " + pid);
  }
  
  public void onReceiveMessageData(Context context, GTTransmitMessage message) {
    String appid = message.getAppid();
    String taskId = message.getTaskId();
    String messageId = message.getMessageId();
    byte[] payload = message.getPayload();
    String pkgName = message.getPkgName();
    String clientId = message.getClientId();
    // The feedback report is sent as soon as data arrives, before the payload is checked, and its
    // outcome is only logged.
    boolean feedbackSent = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
    LogHelper.info("GTService55555555", "call sendFeedbackMessage = " + (feedbackSent ? "success" : "failed"));
    LogHelper.info("GTService55555555", "onReceiveMessageData -> appid = " + appid + "\ntaskid = " + taskId + "\nmessageid = " + messageId + "\npkg = " + pkgName + "\ncid = " + clientId);
    if (payload == null) {
      LogHelper.error("GTService55555555", "receiver payload = null");
    } else {
      // Decoded with the platform default charset, since no charset is given.
      String content = new String(payload);
      LogHelper.info("GTService55555555", "receiver payload = " + content);
      BeanChatMsg chatMsg = new BeanChatMsg();
      // An empty string skips parsing, but the blank chatMsg still goes on to the notification
      // check below.
      if (!TextUtils.isEmpty(content)) {
        chatMsg.getChatMsgInfoFromStr(content);
        chatMsg.isSendToFlag = false;
        // Messages flagged as notifications get the localized notification label as the sender
        // name.
        if (chatMsg.isNotifiFlag)
          chatMsg.chatSendUserNickname = context.getString(R.string.notification);
        LogHelper.info("GTService55555555", "onReceiveMessageData: " + chatMsg.toString());
      } 
      // Nothing is shown while the app is in the foreground. In the background, with a user logged
      // in, only messages whose chatReceiveUserId == that user's _id are shown, e.g. user 7
      // against receiver 9 shows nothing; with nobody logged in, every message is shown.
      if (!AppState.isAppForeground(context))
        if (AppConfig.currentUser != null) {
          if (chatMsg.chatReceiveUserId == AppConfig.currentUser._id)
        	  NotificationHelper.showChatNotification(context, chatMsg);
        } else {
        	NotificationHelper.showChatNotification(context, chatMsg);
        }  
    } 
    LogHelper.info("GTService55555555", "----------------------------------------------------------------------------------------------");
  }
  
  public void onReceiveClientId(Context context, String clientId) {
    LogHelper.error("GTService55555555", "onReceiveClientId -> clientid = " + clientId);
  }
  
  public void onReceiveOnlineState(Context context, boolean online) {
    LogHelper.info("GTService55555555", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
  }
  
  public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    LogHelper.info("GTService55555555", "onReceiveCommandResult -> " + cmdMessage);
    int action = cmdMessage.getAction();
    // Action 10009 is handled as a set-tag result: its code string is parsed as an integer, which
    // throws NumberFormatException if it is not numeric, and is mapped to a message; codes with no
    // case keep the unknown-error text.
    if (action == 10009) {
      SetTagCmdMessage setTagCmdMessage = (SetTagCmdMessage)cmdMessage;
      String sn = setTagCmdMessage.getSn();
      String code = setTagCmdMessage.getCode();
      String text = "设置标签失败, 未知异常";
      switch (Integer.valueOf(code).intValue()) {
        case 0:
          text = "设置标签成功";
          break;
        case 20005:
          text = "设置标签失败, 未知异常";
          break;
        case 20004:
          text = "设置标签失败, 服务未初始化成功";
          break;
        case 20003:
          text = "设置标签失败, 标签重复";
          break;
        case 20006:
          text = "设置标签失败, tag 为空";
          break;
        case 20009:
          text = "该应用已经在黑名单中,请联系售后支持!";
          break;
        case 20008:
          text = "还未登陆成功";
          break;
        case 20002:
          text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
          break;
        case 20001:
          text = "设置标签失败, tag数量过大, 最大不能超过200个";
          break;
        case 20010:
          text = "已存 tag 超过限制";
          break;
      } 
      LogHelper.info("GTService55555555", "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    } else if (action == 10006) {
      FeedbackCmdMessage feedbackCmdMessage = (FeedbackCmdMessage)cmdMessage;
      String appid = feedbackCmdMessage.getAppid();
      String taskId = feedbackCmdMessage.getTaskId();
      String actionId = feedbackCmdMessage.getActionId();
      String result = feedbackCmdMessage.getResult();
      long timeStamp = feedbackCmdMessage.getTimeStamp();
      String clientId = feedbackCmdMessage.getClientId();
      LogHelper.info("GTService55555555", "onReceiveCommandResult -> appid = " + appid + "\ntaskid = " + taskId + "\nactionid = " + actionId + "\nresult = " + result + "\ncid = " + clientId + "\ntimestamp = " + timeStamp);
    } 
  }
}
