/*
 * Starts a background polling loop when first bound and hands received messages off one at a time.
 * startPolling sets running and launches a ChatSyncTask thread with the given interval;
 * stopPolling, called from onDestroy, clears running and debugMode. dispatchMessages gives each
 * message, with its type code, to a ReadReceiptTask submitted through CurrencyUtil.execute.
 */
package com.lanberio.home.activity.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lanberio.home.AppConfig;
import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.util.CurrencyUtil;

import java.util.Iterator;
import java.util.List;

public class ChatService extends Service {
	
  /**
   * Type codes passed along with messages to ReadReceiptTask; CONSULTMSG and CONSULT_SEND_MSG
   * below continue the sequence.
   */
  public static final int NEWMSG = 0;
  
  public static final int SENDMSG = 1;
  
  public static final int NOTIFICATION = 2;
  
  public static final int NOTIFICATION_ARTICLE = 3;
  
  public static final String TAG = "ChatService";
  
  public class ChatBinder extends Binder {
	}
  
  boolean debugMode = AppConfig.enableAutoLogin;
  
  public static final int CONSULTMSG = 4;
  public static final int CONSULT_SEND_MSG = 5;
  
  boolean running = false;
  
  /** Set by the polling thread at the start of each pass. */
  boolean pollingStarted = false;
  
  /**
   * Polling starts only if not already running, with a fixed 5000 ms interval; each bind returns a
   * new, empty ChatBinder.
   */
  public IBinder onBind(Intent intent) {
    if (!this.running)
      startPolling(5000L);
    return new ChatBinder();
  }
  
  public void onDestroy() {
    super.onDestroy();
    stopPolling();
  }
  
  public void startPolling(long interval) {
    this.debugMode = AppConfig.enableAutoLogin;
    // The polling loop runs while this stays true; stopPolling clears it.
    this.running = true;
    (new Thread(new ChatSyncTask(this, interval))).start();
  }
  
  public void dispatchMessages(List<BeanChatMsg> messages, int type) {
    for (Iterator<BeanChatMsg> iterator = messages.iterator(); iterator.hasNext(); ) {
      dispatchMessage((BeanChatMsg)iterator.next(), type);
    }
  }
  
  public void dispatchMessage(BeanChatMsg message, int type) {
    CurrencyUtil.execute(new ReadReceiptTask(this, type, message));
  }
  
  public void stopPolling() {
    this.debugMode = false;
    this.running = false;
  }
}
