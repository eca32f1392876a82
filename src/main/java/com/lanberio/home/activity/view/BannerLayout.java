/*
 * Hosts a ViewPager with an optional BannerIndicate and schedules timed page turns. The pager must
 * be the first child and the indicator, if present, the second; onFinishInflate picks them up and
 * attaches the page-change listener. setAdapter installs the adapter, sizes the indicator to the
 * given total and queues message 17 on the auto-scroll handler after interval milliseconds. The
 * pending message is removed when the view leaves the window. The listener and the handler are
 * both constructed around this layout.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanberio.home.R;

/**
 * FileName: com.lanberio.home.activity.view.
 * Desc:  图片轮播展示控件
 */

public class BannerLayout extends FrameLayout {


    ViewPager viewPager;
    BannerIndicate indicate;
    /**
     * Used as the delay in milliseconds; 0 leaves auto-scroll off.
     */
    int interval;   //时间间隔
    int currentPage = 0;
    int totalPages = 0;
    int selectedPage = 0;
    private ViewPager.OnPageChangeListener listener = new BannerPageChangeListener(this);
    Handler handler = new BannerAutoScrollHandler(this);

    public BannerLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout);
            if (a != null) {
                // A missing attribute gives 0. A value such as 300 is raised to 1000 below, while
                // 0 stays 0.
                interval = a.getInt(R.styleable.BannerLayout_interval, 0);
                //如果轮播时间间隔不为0并且时间间隔太短则设置为1秒
                if (interval > 0 && interval < 1000) {
                    interval = 1000;
                }
                a.recycle();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cast requires the first child to be a ViewPager; a second child, if any, must be a
        // BannerIndicate.
        viewPager = (ViewPager) getChildAt(0);
        viewPager.addOnPageChangeListener(listener);
        if (getChildCount() > 1) {
            indicate = (BannerIndicate) getChildAt(1);
        }
    }

    public void setAdapter(PagerAdapter adapter, int total) {
        if (viewPager != null) {
            if (adapter != null) {
                viewPager.setAdapter(adapter);
                // The total comes from the caller, not from the adapter, so it sets how many dots
                // appear.
                totalPages = total;
                if (indicate != null) {
                    indicate.setNum(totalPages);
                }
                if (interval > 0 && totalPages > 0) {
                    // Clearing first ensures repeated calls leave one pending message 17 instead
                    // of stacking several.
                    handler.removeMessages(17);
                    handler.sendEmptyMessageDelayed(17, interval);
                }
            }
        }
    }

    public PagerAdapter getAdapter() {
        return viewPager != null ? viewPager.getAdapter() : null;
    }

    public int getTotalPages() {
        return totalPages;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending scroll messages are dropped before detaching so they do not fire for a view that
        // is off screen.
        handler.removeMessages(17);
        super.onDetachedFromWindow();
    }

}
