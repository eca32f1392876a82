/*
 * Polls the server for unread chat traffic over and over, for as long as the owning ChatService's
 * running flag stays true, and sleeps a fixed interval between rounds. Each round fetches one map
 * of message lists keyed by category. Every non-empty list goes to the service's dispatchMessages
 * with a category code and is stored through MessageDatabase in either the sent or the inbox
 * table. A round fetches only when a current user, a network connection, a non-null token and a
 * non-zero user id are all present. The sleep happens either way, so the loop keeps re-checking.
 */
package com.lanberio.home.activity.service;

import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.AppConfig;
import com.lanberio.home.api.MessageApi;
import com.lanberio.home.provider.MessageDatabase;
import com.lanberio.home.provider.DataContract;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.NetworkUtil;

import java.util.List;
import java.util.Map;

class ChatSyncTask implements Runnable {
    final ChatService service;
    /**
     * Milliseconds that Thread.sleep waits between rounds, taken from the constructor's delay
     * argument.
     */
    final long interval;
    ChatSyncTask(ChatService service,long delay){
        this.service = service;
        this.interval = delay;
    }
    @Override
    public void run() {
        // The flag is read once per round, so clearing it ends the loop only after the current
        // fetch and sleep have finished.
        while (service.running){
            service.pollingStarted = true;
            int ret = CurrencyUtil.getUserId();
                String value = CurrencyUtil.getToken();
                if (AppConfig.currentUser != null && NetworkUtil.isNetworkAvailable() && value != null && ret != 0){
                    // The map is used without a null check, so fetchUnreadMessages must return
                    // one; a missing key gives a null list, which the checks below skip.
                    Map<String, List<BeanChatMsg>> result = new MessageApi(0).fetchUnreadMessages();
                    List<BeanChatMsg> sending = result.get("SendMessageList");
                    List<BeanChatMsg> unreading = result.get("MessageList");
                    List<BeanChatMsg> notifications = result.get("NotifyMessageList");
                    List<BeanChatMsg> articles = result.get("ArticleList");
                    List<BeanChatMsg> consultList = result.get("consultList");
                    List<BeanChatMsg> consultSendList = result.get("consultSendList");
                    // Category codes for dispatchMessages are 1 sent, 0 unread, 2 notifications, 3
                    // articles, 4 consult and 5 consult sent. Sent-side lists go to URI_SENT with
                    // the last flag true, and the others go to URI_INBOX with false. The unread
                    // and consult lists are inserted before dispatch, and the rest are dispatched
                    // first.
                    if (sending != null && sending.size() > 0) {
                        service.dispatchMessages(sending, 1);
                        MessageDatabase.insertAll(sending, DataContract.SmsTable.URI_SENT, service.getContentResolver(), true);
                    }
                    if (unreading != null && unreading.size() > 0) {
                        MessageDatabase.insertAll(unreading, DataContract.SmsTable.URI_INBOX, service.getContentResolver(), false);
                        service.dispatchMessages(unreading, 0);
                    }

                    if (notifications != null && notifications.size() > 0) {
                        service.dispatchMessages(notifications, 2);
                        MessageDatabase.insertAll(notifications, DataContract.SmsTable.URI_INBOX, service.getContentResolver(), false);
                    }
                    if (articles != null && articles.size() > 0) {
                        service.dispatchMessages(articles, 3);
                        MessageDatabase.insertAll(articles, DataContract.SmsTable.URI_INBOX, service.getContentResolver(), false);
                    }

                    if (consultList != null && consultList.size() > 0) {
                        MessageDatabase.insertAll(consultList, DataContract.SmsTable.URI_INBOX, service.getContentResolver(), false);
                        service.dispatchMessages(consultList, 4);
                    }
                    if (consultSendList != null && consultSendList.size() > 0) {
                        service.dispatchMessages(consultSendList, 5);
                        MessageDatabase.insertAll(consultSendList, DataContract.SmsTable.URI_SENT, service.getContentResolver(), true);

                    }
                }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
