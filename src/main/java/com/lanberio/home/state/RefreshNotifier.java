package com.lanberio.home.state;

/**
 * Holds at most one listener. Setting a new one replaces the old one, and passing null detaches
 * it.
 */
public class RefreshNotifier {

    private static RefreshNotifier instance;
    private RefreshListener listener;

    public interface RefreshListener {
        void onRefresh();
    }

    public static RefreshNotifier getInstance() {
        if (instance == null)
            instance = new RefreshNotifier();
        return instance;
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onRefresh();
        }
    }


    /** Same as setListener: replaces the one listener. */
    public void addListener(RefreshListener listener) {
        setListener(listener);
    }

    /** Detaches the given listener if it is still the one held. */
    public void removeListener(RefreshListener listener) {
        if (this.listener == listener)
            this.listener = null;
    }
}
