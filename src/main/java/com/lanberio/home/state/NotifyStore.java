/*
 * Fans out lists of chat messages to two separate groups: observers receive them through
 * onMessages, and listeners through onChatMessages. addNotifications goes to observers and
 * addArticles goes to listeners. The store keeps no messages itself; it only passes each list
 * through.
 */
package com.lanberio.home.state;

import com.lanberio.home.bean.BeanChatMsg;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * <p>消息仓库</p>
 * 用于向观察者和监听者分发聊天消息
 */
public class NotifyStore {

    public static NotifyStore getInstance() {
        if (instance == null) {
            synchronized (NotifyStore.class) {
                if (instance == null)
                    instance = new NotifyStore();
            }
        }
        return instance;
    }

    public void addObserver(ChatMsgObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(ChatMsgObserver observer) {
        observers.remove(observer);
    }

    public void addListener(ChatMsgListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChatMsgListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(List<BeanChatMsg> messages) {
        for (ChatMsgListener listener : listeners)
            listener.onChatMessages(messages);
    }

    public void notifyObservers(List<BeanChatMsg> messages) {
        for (ChatMsgObserver observer : observers) {
            observer.onMessages(messages);
        }
    }

    public interface ChatMsgObserver {
        void onMessages(List<BeanChatMsg> messages);
    }

    public interface ChatMsgListener {
        void onChatMessages(List<BeanChatMsg> messages);
    }

    /** A ChatMsgListener under the name some callers use. */
    public interface Listener extends ChatMsgListener {
    }

    private static NotifyStore instance;
    /**
     * Adding the same subscriber twice has no effect. A notification walks a snapshot of the set,
     * so subscribers may add or remove others during delivery without disturbing the loop in
     * progress.
     */
    private Set<ChatMsgObserver> observers = new CopyOnWriteArraySet<>();
    private Set<ChatMsgListener> listeners = new CopyOnWriteArraySet<>();


    /** New notifications go to the observers. */
    public void addNotifications(List<BeanChatMsg> messages) {
        notifyObservers(messages);
    }

    /** New articles go to the listeners. */
    public void addArticles(List<BeanChatMsg> messages) {
        notifyListeners(messages);
    }
}
