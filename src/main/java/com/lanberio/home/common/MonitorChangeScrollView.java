package com.lanberio.home.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to one listener.
 */
public class MonitorChangeScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public MonitorChangeScrollView(Context context) {
        super(context);
    }

    public MonitorChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorChangeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface ScrollListener {
        void onScrollChanged(MonitorChangeScrollView scrollView, int left, int top, int oldLeft, int oldTop);
    }
}
