/*
 * Holds at most one SingleListener and calls it on notifyListener. Setting a listener replaces the
 * old one, and with none set a notification does nothing.
 */
package com.lanberio.home.state;

public class SingleNotifier {

    private static SingleNotifier instance;
    private SingleListener listener;

    public interface SingleListener {
        void onNotify();
    }

    public static SingleNotifier getInstance() {
        if (instance == null)
            instance = new SingleNotifier();
        return instance;
    }

    public void setListener(SingleListener listener) {
        this.listener = listener;
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onNotify();
        }
    }

}
