package com.lanberio.home.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose interception of child touches can be switched off, so a child (such as a grid
 * being dragged) keeps vertical moves.
 */
public class MultiScroll2 extends ScrollView {

    private boolean intercept = true;

    public MultiScroll2(Context context) {
        super(context);
    }

    public MultiScroll2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiScroll2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept && super.onInterceptTouchEvent(ev);
    }
}
