/*
 * A row view holding content (child 0) and a menu (child 1) side by side, which slides left to
 * reveal the menu. Touches feed a ViewDragHelper whose SwipeDragCallback moves both children. open
 * and close start a settle animation that computeScroll advances each frame. Through
 * SwipeLayoutManager one open row at a time is kept: touching another row first closes the open
 * one. Mostly horizontal moves stop the parent and an optional SwipeRefreshLayout from taking the
 * gesture.
 */
package com.lanberio.home.common.swipedelete;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

	/**
	 * May stay null; it is disabled during a horizontal move and enabled again on ACTION_UP.
	 */
	SwipeRefreshLayout swipeRefreshLayout;
	View contentView,menuView;
	private ViewDragHelper dragHelper;
	private int height;
	int menuWidth,contentWidth;

	boolean swipeEnabled = true;

	enum SwipeState {
		//开启
		Open,
		//关闭
		Close
	};

	OnSwipeStateChangeListener listener;

	SwipeState state = SwipeState.Close;

	/**
	 * Field initializers run before the constructor bodies, so initDragHelper already sees this
	 * callback.
	 */
	private ViewDragHelper.Callback dragCallback = new SwipeDragCallback(this);

	public SwipeLayout(Context context) {
		super(context);
		initDragHelper();
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDragHelper();
	}

	public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initDragHelper();
	}

	public void setSwipe_refresh_layout(SwipeRefreshLayout swipe_refresh_layout) {
		swipeRefreshLayout = swipe_refresh_layout;
	}

	/**
	 * 初始化dragHelper
	 */
	private void initDragHelper(){
		dragHelper = ViewDragHelper.create(this,dragCallback);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Both children must exist, since sizing, layout and dragging use them without null
		// checks.
		contentView = getChildAt(0);
		menuView = getChildAt(1);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// These cached sizes feed layout, clamping in the callback and the open target.
		height = menuView.getMeasuredHeight();
		menuWidth = menuView.getMeasuredWidth();
		contentWidth = contentView.getMeasuredWidth();
	}

	private float lastTouchX,lastTouchY;

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The content keeps its current left offset (0 when closed), and the menu sits just past
		// its right edge, outside the visible area until a drag.
		int contentLeft = contentView.getLeft();
		contentView.layout(contentLeft,0, contentLeft+contentWidth,height);
		menuView.layout(contentView.getRight(), 0, contentView.getRight()+menuWidth,height);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = dragHelper.shouldInterceptTouchEvent(ev);
		//若当前有打开着的view并且已经不是自己了,则关闭它并拦截touch
		if(!SwipeLayoutManager.getInstance().isAvailableFor(this)){
			SwipeLayoutManager.getInstance().closeOpenLayout();
			// Returning true sends the rest of this gesture to onTouchEvent here instead of to the
			// children.
			result = true;
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//若当前有打开着的view并且已经不是自己了,请求父view不拦截事件
		if(!SwipeLayoutManager.getInstance().isAvailableFor(this)){
			requestDisallowInterceptTouchEvent(true);
		} else {
			switch (event.getAction()){
				case MotionEvent.ACTION_DOWN:
					lastTouchX = event.getX();
					lastTouchY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					float currentTouchX = event.getX();
					float currentTouchY = event.getY();
					float deltaX = currentTouchX - lastTouchX;
					float deltaY = currentTouchY - lastTouchY;
					// Only a mostly horizontal step claims the gesture, for example a dx of 8
					// against a dy of 3.
					if(Math.abs(deltaX) > Math.abs(deltaY)){
						//解决与竖直滑动的冲突
						requestDisallowInterceptTouchEvent(true);
						//解决与下拉刷新框架的冲突
						if(swipeRefreshLayout != null){
							swipeRefreshLayout.setEnabled(false);
						}
					}
					lastTouchX = currentTouchX;
					lastTouchY = currentTouchY;
					break;
				case MotionEvent.ACTION_UP:
					if(swipeRefreshLayout != null){
						swipeRefreshLayout.setEnabled(true);
					}
					break;

			}

			dragHelper.processTouchEvent(event);
		}
		// Returning true keeps the later events of the gesture coming to this view.
		return true;
	}

	public void open(){
		// A left of -menuWidth is the Open position that the callback detects when the settle
		// reaches it.
		dragHelper.smoothSlideViewTo(contentView,-menuWidth,contentView.getTop());
		ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
	}

	public void close(){
		// The manager is cleared at once, so other rows accept touches while this close animates.
		SwipeLayoutManager.getInstance().clearOpenLayout();
		dragHelper.smoothSlideViewTo(contentView,0,contentView.getTop());
		ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
	}

	@Override
	public void computeScroll() {
		// continueSettling moves the slide one step; true means more remains, so another frame is
		// requested.
		if(dragHelper.continueSettling(true)){
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public void setOnSwipeStateChangeListener(OnSwipeStateChangeListener onSwipeStateChangeListener) {
		this.listener = onSwipeStateChangeListener;
	}

	public interface OnSwipeStateChangeListener{
		void onOpen(Object param);

		void onClose(Object param);
	}

	public interface SwipeListener extends OnSwipeStateChangeListener {
	}

	public void setSwipeEnable(boolean enable) {
		swipeEnabled = enable;
	}
}
