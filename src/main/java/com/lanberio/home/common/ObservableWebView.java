package com.lanberio.home.common;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

    /**
     * There is a single observer slot. When it is null, scroll changes are not passed on.
     */
    private ObservableWebObserver callback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // WebView handles the scroll first, and then the same four values are forwarded unchanged.
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null)
            callback.onScrollChanged2(l, t, oldl, oldt);
    }

    /**
     * Set the observable web view scroll observer to return scroll callbacks to
     *
     * @param callback reference to the observer object
     */
    public void setOnScrollChangedCallback(ObservableWebObserver callback) {
        // Replaces any earlier observer; passing null stops the callbacks.
        this.callback = callback;
    }


    /**
     * Interface definition for a callback to observable web view scroll events
     */
    public interface ObservableWebObserver {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        /**
         * Called when the web view's scroll has changed.
         *
         * @param l left
         * @param t top value
         * @param oldl old left
         * @param oldt old top value
         */
        default void onScrollChanged2(int l, int t, int oldl, int oldt) {
            onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ObservableWebViewScrollListener extends ObservableWebObserver {
    }

}
