/*
 * ScrollView that reports reaching its top or bottom edge to a ScrollListener, using the
 * platform's over-scroll callback to learn when a scroll was clamped at a limit.
 */
package com.lanberio.home.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 监听是否滑到底部
 */
public class ObservalScrollView extends ScrollView {

    private ScrollListener scanListener;
    private boolean atTop = true;
    private boolean atBottom = false;

    public ObservalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ScrollListener listener) {
        this.scanListener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // At scrollY 0 only the top can be clamped; anywhere else a clamp means the bottom, so
        // flinging past the end sets atBottom and clears atTop.
        if (scrollY == 0) {
            this.atTop = clampedY;
            this.atBottom = false;
        } else {
            this.atTop = false;
            this.atBottom = clampedY;
        }
        dispatchScrollState();
    }

    /**
     * Runs on every over-scroll callback, so the listener can fire repeatedly while the view stays
     * pinned at an edge.
     */
    private void dispatchScrollState() {
        if (this.atTop) {
            if (this.scanListener != null) {
                this.scanListener.onScrollTop();
            }
        } else if (this.atBottom && this.scanListener != null) {
            this.scanListener.onScrollBottom();
        }
    }

    public interface ScrollListener {
        void onScrollBottom();

        void onScrollTop();
    }
}
