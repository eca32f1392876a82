/*
 * ViewPager whose paging by touch depends on isCanScroll: while it is false, both touch handlers
 * return false, so swipes never turn pages.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomerViewPager extends ViewPager{

	/**
	 * 是否可以左右滑动， 当设置为true时，可以进行左右滑动。 当设置为false时，不能进行左右滑动。
	 */
	private boolean isCanScroll = false;

	public CustomerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.isCanScroll ? super.onTouchEvent(event) : false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Not intercepting leaves touches to the child pages.
		return this.isCanScroll ? super.onInterceptTouchEvent(event) : false;
	}

}
