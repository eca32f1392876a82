package com.lanberio.home.state;

import com.lanberio.home.bean.ChatMsgBean;
import com.lanberio.home.bean.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>配置管理（单例）</p>
 * 用于管理会话状态、未读消息数
 */
public class ConfigManager {

    public final static String
            ChatBean = "chatBean",
            Status = "status";

    /**
     * Created lazily on the first call and kept for the life of the process.
     */
    public static ConfigManager getInstance() {
        if (instance == null)
            instance = new ConfigManager();

        return instance;
    }

    public boolean hasUnread() {
        return unreadCount > 0;
    }

    public void setSessionProvider(SessionProvider provider) {
        sessionProvider = provider;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setChatListener(ChatMessageListener listener) {
        chatListener = listener;
    }

    public void addUnreadListener(UnreadCountListener listener) {
        unreadListeners.add(listener);
    }

    public void setStatusListener(ConfigListener listener) {
        statusListener = listener;
    }

    public Session getCurrentSession() {
        // Returns null while no provider is registered.
        return sessionProvider == null ? null : sessionProvider.getCurrentSession();
    }

    /**
     * 通知session消息
     *
     * @param sessions 通知的session列表
     * @param total    总的session条数
     */
    public void notifySessions(List<Session> sessions, long total) {
        if (sessionListener != null) {
            sessionListener.onSessionsLoaded(sessions, total);
        }
    }

    /**
     * 通知聊天消息
     *
     * @param messages 消息列表
     */
    public void notifyChatMessages(List<ChatMsgBean> messages) {
        if (chatListener != null)
            chatListener.onChatMessages(messages);
    }

    /**
     * 设置未读消息数
     *
     * @param count 未读消息数
     */
    public void setUnreadCount(int count) {

        // The count is stored before listeners run, so hasUnread() called from inside a callback
        // sees the new value. Listeners are called even when the count did not change.
        unreadCount = count;
        if (unreadListeners.size() > 0) {
            // The size is read once, so a listener added from inside a callback is not called in
            // this pass.
            int size = unreadListeners.size();
            for (int i = 0; i < size; i++) {
                unreadListeners.get(i).onUnreadCountChanged(count);
            }
        }
        updateStatus();
    }


    public void setSessionActive(boolean active) {
        sessionActive = active;
        updateStatus();
    }

    public void setPageVisible(boolean visible) {
        pageVisible = visible;
        updateStatus();
    }

    /**
     * Status is true while the session is active, the page is visible or any unread message
     * remains. It is false only when all three are off.
     */
    private void updateStatus() {
        if (sessionActive || pageVisible || unreadCount > 0)
            setStatus(true);
        else
            setStatus(false);
    }

    /**
     * The listener hears only transitions. lastStatus starts false, so the first true is reported,
     * and a first false is not.
     */
    private void setStatus(boolean status) {
        if (status != lastStatus) {
            lastStatus = status;
            if (statusListener != null) {
                statusListener.onChanged(status);
            }
        }
    }

    public interface SessionProvider {
        Session getCurrentSession();
    }

    public interface SessionListener {
        void onSessionsLoaded(List<Session> sessions, long total);
    }

    public interface ChatMessageListener {
        void onChatMessages(List<ChatMsgBean> messages);
    }

    public interface ConfigListener {
        void onChanged(boolean status);
    }

    public interface UnreadCountListener {
        void onUnreadCountChanged(int count);
    }

    /** Hears the unread message count, as UnreadCountListener. */
    public interface DataListener extends UnreadCountListener {
    }

    /** Hears the messages of the open conversation, as ChatMessageListener. */
    public interface MessageListener extends ChatMessageListener {
    }

    private static ConfigManager instance;
    private SessionProvider sessionProvider;
    private SessionListener sessionListener;
    private ChatMessageListener chatListener;
    private int unreadCount;
    private ArrayList<UnreadCountListener> unreadListeners = new ArrayList<>();
    private ConfigListener statusListener;
    /**
     * lastStatus starts false, so no status change has been reported yet.
     */
    private boolean lastStatus, sessionActive = false, pageVisible = false;

    public boolean hasSessionListener() {
        return sessionListener != null;
    }

    public void clearSessionProvider() {

        sessionProvider = null;
    }

    public void clearSessionListener() {

        sessionListener = null;
    }

    public void clearChatListener() {

        chatListener = null;
    }

    public void removeUnreadListener(UnreadCountListener listener) {

        unreadListeners.remove(listener);
    }

    public void clearStatusListener() {
        statusListener = null;
    }
    // Names the callers use for the calls above. The round and notification unread flags are
    // the two flags that, with the unread count, make up the status.

    public void addListener(ConfigListener listener) {
        setStatusListener(listener);
    }

    public void addSessionListener(SessionListener listener) {
        setSessionListener(listener);
    }

    public void addMessageListener(MessageListener listener) {
        setChatListener(listener);
    }

    public void addDataListener(UnreadCountListener listener) {
        addUnreadListener(listener);
    }

    public void removeDataListener(UnreadCountListener listener) {
        removeUnreadListener(listener);
    }

    public void resetChatState() {
        clearChatListener();
    }

    public void resetSessionState() {
        clearSessionListener();
    }

    /** True while a session list is shown. */
    public boolean isActive() {
        return hasSessionListener();
    }

    public void updateSessions(List<Session> sessions, long total) {
        notifySessions(sessions, total);
    }

    public void updateMessages(List<ChatMsgBean> messages) {
        notifyChatMessages(messages);
    }

    public void setRoundUnread(boolean unread) {
        setSessionActive(unread);
    }

    public void setRoundRead(boolean unread) {
        setSessionActive(unread);
    }

    public void setNotificationUnread(boolean unread) {
        setPageVisible(unread);
    }

    public void setNotificationRead(boolean unread) {
        setPageVisible(unread);
    }

    /** Drops every listener and the session provider. */
    public void release() {
        clearSessionProvider();
        clearSessionListener();
        clearChatListener();
        clearStatusListener();
        unreadListeners.clear();
    }
}
