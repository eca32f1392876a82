/*
 * Sends a refresh signal with no arguments to every registered EventListener. notifyDataChanged,
 * clearCache and clear only call notifyListeners; none of them holds or drops any data. The
 * instance is created on first use, without locking.
 */
package com.lanberio.home.state;

import java.util.ArrayList;

/**
 * <p>缓存管理器</p>
 * 管理监听者并告知更新
 */
public class CacheManager {

    private static CacheManager instance;
    private ArrayList<EventListener> listeners = new ArrayList<>();

    public interface EventListener {
        void onNotify();
    }

    public static CacheManager getInstance() {
        if (instance == null)
            instance = new CacheManager();
        return instance;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }


    /**
     * 通知所有监听者更新
     */
    public void notifyListeners() {
        // Listeners must not register or unregister from inside onNotify, because this loop
        // iterates the live list.
        if (listeners.size() > 0) {
            for (EventListener l : listeners)
                l.onNotify();
        }
    }


    // Names the callers use: the cached data is out of date, so listeners reload.

    public void notifyDataChanged() {
        notifyListeners();
    }

    public void clearCache() {
        notifyListeners();
    }

    public void clear() {
        notifyListeners();
    }
}
