/*
 * ViewPager that catches IllegalArgumentException thrown by the platform's touch handling, prints
 * it and treats the event as unhandled rather than letting it propagate.
 */
package com.lanberio.home.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {


    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ViewPagerFixed(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // Returning false means the pager neither consumes nor intercepts the failed event, so the
        // gesture carries on to other views.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
