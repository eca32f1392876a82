/*
 * A bound Android service that polls the server for the session list through a Handler loop.
 * Binding while stopped starts polling, and setQueryParams and setFilterType change the query and
 * restart it. Each restart increments token, and a PollTask carrying an older token does nothing.
 * A round saves changed sessions through MessageStore and RecordCache, starts SmsService to
 * download their messages, upserts address rows and advances the request cursors. It then
 * schedules the next WAHT_START five seconds later. Notification and article lists are
 * acknowledged through sendReadReceipt.
 */
package com.lanberio.home.activity.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.SparseIntArray;

import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.bean.ChatMsgBean;
import com.lanberio.home.bean.Session;
import com.lanberio.home.state.ConfigManager;
import com.lanberio.home.state.NotifyStore;
import com.lanberio.home.api.MessageApi;
import com.lanberio.home.provider.Contract;
import com.lanberio.home.provider.MessageStore;
import com.lanberio.home.provider.RecordCache;
import com.lanberio.home.provider.SmsService;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.NetworkUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Service to handle Sms @ Receive.
 */
public class SmsReceiverService extends Service {
    public static final String TAG = "SmsReceiverService";
    private Handler handler;
    private boolean running;
    private int pageSize;
    /**
     * This cursor is sent to getSessionList. setQueryParams sets it, resetQueryParams zeroes it,
     * and a current poll round moves it to the first returned message id.
     */
    private int lastMsgId;
    private int ownerId;
    private int houseId;
    /**
     * These maxima (notificationMaxId and articleMaxId) are sent back with the next request and
     * overwritten by each round that gets a non-empty result.
     */
    private int notificationMaxId;
    private int articleMaxId;
    private ConfigManager sessionStore;
    public static final int WAHT_START = 0x11;
    private int filterType = 0;

    ExecutorService executor;
    /**
     * Generation counter bumped by every startPolling. For example, a round holding token 3 is
     * pending, then setFilterType bumps the counter to 4; the round with 3 only logs and neither
     * fetches nor reschedules.
     */
    long token = 0L;
    public SmsReceiverService() {
        running = false;
        pageSize = 10;
        notificationMaxId = 0;
        articleMaxId = 0;
        handler = new SmsHandler(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only a bind while polling is stopped starts it; later binds just return a new binder.
        if (!running){
            if (executor == null)
                executor = Executors.newCachedThreadPool();
            startPolling();
        }
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.sessionStore = ConfigManager.getInstance();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // After this no pending start message remains, though a round already running still
        // finishes its fetch.
        stopPolling();
        handler.removeCallbacksAndMessages(null);
    }

    public void sendReadReceipts(List<BeanChatMsg> messages, int msgtype){
        for (BeanChatMsg message : messages) {
            sendReadReceipt(message.msgKey, msgtype);
        }
    }

    /**
     * The method is synchronized together with the lastMsgId write in PollTask. startPolling bumps
     * token inside this lock, so a stale round cannot overwrite the cursor set here.
     */
    public synchronized void setQueryParams(int msgId, int converId, int houseId) {
        lastMsgId = msgId;
        ownerId = converId;
        this.houseId = houseId;
        startPolling();
    }

    /**
     * This does not restart polling or bump token, so the zeroed values are used by whichever
     * round runs next.
     */
    public void resetQueryParams() {
        lastMsgId = 0;
        ownerId = 0;
        houseId = 0;
    }

    public void setFilterType(int filterType){
        this.filterType = filterType;
        startPolling();
    }

    private void startPolling(){
        running = true;
        token ++;
        // Removing before sending leaves at most one pending start message, so repeated calls do
        // not stack rounds.
        handler.removeMessages(WAHT_START);
        handler.sendEmptyMessage(WAHT_START);
    }
    public void sendReadReceipt(String msgKey, final int msgtype) {
        // The receipt is handed to CurrencyUtil's executor, so the network call stays off the
        // caller's thread.
        CurrencyUtil.execute(new SmsNotifyTask(this,msgtype,msgKey));
    }


    public void stopPolling(){
        // Only future rounds are stopped; a round in progress sees running as false at its end and
        // clears any pending start.
        running = false;
        handler.removeMessages(WAHT_START);
    }

    class PollTask implements Runnable {

        PollTask(long token){
            this.token = token;
        }
        long token;
        @Override
        public void run() {
            // a newer polling round has been started, this one is stale
            if (token != SmsReceiverService.this.token){
                LogHelper.Logger2.debug(TAG,"token has changed old token="+token+",new token ="+SmsReceiverService.this.token);
            }else
            if (NetworkUtil.isNetworkAvailable()) {
                MessageApi messageApi = new MessageApi(0);
                Map<String, Object> result = messageApi.getSessionList(lastMsgId, houseId, ownerId, filterType, pageSize, notificationMaxId, articleMaxId);
                if (result != null && result.size() > 0) {
                    int unreadCount = 0;
                    List<Session> sessions = (List<Session>) result.get("SessionList");
                    List<ChatMsgBean> msgs = (List<ChatMsgBean>) result.get("OneSession");
                    Long sessionVersion = (Long) result.get("sessionVersion");
                    // A missing sessionVersion counts as 0. The full list reaches ConfigManager
                    // before the per-session checks below run.
                    sessionStore.updateSessions(sessions, sessionVersion == null ? 0 : sessionVersion);
                    if (sessions != null) {
                        boolean retry = false;
                        int loop = 0;
                        SparseIntArray userIds = new SparseIntArray();
                        for (Session ss : sessions) {
                            // Records are keyed by chat user id, except sessions with subjectType
                            // 1, which all share key 0.
                            RecordCache.Record record = RecordCache.getInstance().getRecord(ss.subjectType == 1 ? 0 : ss.chatUserId);
                            userIds.put(ss.subjectType == 1 ? 0 : ss.chatUserId, ss.subjectType == 1 ? 0 : ss.chatUserId);
                            // A session is saved again when it is not cached or when its last
                            // message, house or, for subjectType 0, topLevel differs from the
                            // cached record.
                            if (record == null ||
                                    ss.lastMsgId != record.second || record.fourth != ss.houseId
                                    || (ss.subjectType == 0 && record.fifth != ss.topLevel)
                                    ) {
                                ss._id = record == null ? 0 : record.third;
                                // retry records that some session had no local row id; after the
                                // loop it triggers removal of cache keys not seen in this round.
                                if (!retry && ss._id <= 0)
                                    retry = true;
                                ss._id = MessageStore.saveSession(ss, getContentResolver());
                                // Only a saved row whose last message id changed updates the cache
                                // and starts the SmsService download, with msgId set to the
                                // previously cached last id, or 0 when uncached.
                                if (ss._id > 0 && (record == null || ss.lastMsgId != record.second)) {
                                    RecordCache.getInstance().putRecord(ss.subjectType == 1 ? 0 : ss.chatUserId,
                                            new RecordCache.Record(ss._id, ss.lastMsgId, ss.getUserInfoVersion(), ss.houseId, ss.topLevel));
                                    Intent intent = new Intent(SmsReceiverService.this, SmsService.class);
                                    intent.setAction("SmsService.downloadmsg");
                                    intent.putExtra("userId", ss.subjectType == 1 ? 0 : ss.chatUserId);
                                    intent.putExtra("msgId", record == null ? 0 : record.second);
                                    startService(intent);
                                } else {
                                    LogHelper.Logger2.error(TAG, "skip download sms:ss.tid=" + ss._id);
                                }
                            } else {
                                ss._id = record.third;
                            }
                            // The address row is upserted when the session is uncached or its user
                            // info version changed: it is updated by _id if a row with that userId
                            // exists, and inserted otherwise.
                            if (record == null || record.first != ss.getUserInfoVersion()) {
                                ContentValues values = new ContentValues();
                                values.put("nickName", ss.nickName);
                                values.put("faceUrl", ss.faceUrl);
                                values.put("userId", ss.chatUserId);
                                Cursor cursor = getContentResolver().query(Contract.AddressContract.URI,
                                        new String[]{"_id"},
                                        "userId=?",
                                        new String[]{String.valueOf(ss.chatUserId)}, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    getContentResolver().update(Uri.withAppendedPath(Contract.AddressContract.URI, String.valueOf(cursor.getInt(0))), values, null, null);
                                } else MessageStore.insertAddress(values, getContentResolver());
                                if (cursor != null) cursor.close();
                            }
                            // The loop stops after the tenth session, so userIds, and with it
                            // removeMissingKeys, covers only the sessions processed.
                            if (++loop >= 10) break;
                        }
                        if (retry)
                            RecordCache.getInstance().removeMissingKeys(userIds);
                    }
                    if (msgs != null && msgs.size() > 0) {
                        try {
                            // The first message's id becomes the next cursor only if no restart
                            // happened since this task was created, which is checked under the
                            // same lock as setQueryParams.
                            int newMsgId = Integer.parseInt(msgs.get(0).msgId);
                            synchronized (SmsReceiverService.this) {
                                if (token == SmsReceiverService.this.token)
                                    lastMsgId = newMsgId;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (Exception e){}
                    }
                    sessionStore.updateMessages(msgs);
                    List<BeanChatMsg> messages = (List<BeanChatMsg>) result.get("NotifyMessageList");
                    List<BeanChatMsg> articles = (List<BeanChatMsg>) result.get("ArticleList");
                    // Both lists and the three numeric entries are read without null checks, so a
                    // non-empty result must contain all of them.
                    int nSize = messages.size();
                    int aSize = articles.size();
                    unreadCount = (Integer) result.get("unreadCount");
                    sessionStore.setUnreadCount(unreadCount);
                    notificationMaxId = (int) result.get("notificationMaxId");
                    articleMaxId = (int) result.get("articleNotificationMaxId");
                    if (nSize > 0) {
                        // Notification and article lists are acknowledged as read with codes 2 and
                        // 3 and then stored in NotifyStore.
                        sendReadReceipts(messages, NOTIFICATION);
                        NotifyStore.getInstance().addNotifications(messages);
                    }

                    if (aSize > 0) {
                        sendReadReceipts(articles, NOTIFICATION_ARTICLE);
                        NotifyStore.getInstance().addArticles(articles);
                    }
                } else
                    sessionStore.updateSessions(null,-1);

                // The next round is scheduled only while running is set and this round is still
                // current; a stopped service clears pending starts instead.
                if (running) {
                    if (token== SmsReceiverService.this.token)
                        handler.sendEmptyMessageDelayed(WAHT_START, 5000L);
                } else {
                    handler.removeMessages(WAHT_START);
                }
            }else {
                // Offline rounds reschedule only while ConfigManager reports active, and they skip
                // the running and token checks.
                if (sessionStore.isActive()){
                    sessionStore.updateSessions(null,-2);
                    handler.sendEmptyMessageDelayed(WAHT_START,5000L);
                }
            }
        }
    }
    /**
     * Type codes that sendReadReceipts passes for notification and article lists.
     */
    public static final int NOTIFICATION = 2;
    public static final int NOTIFICATION_ARTICLE = 3;

    public class LocalBinder extends Binder {
        /**
         * Bound clients use this to get the service instance and call setQueryParams,
         * setFilterType and the other public methods directly.
         */
        public SmsReceiverService getService(){
            return SmsReceiverService.this;
        }
    }
}
