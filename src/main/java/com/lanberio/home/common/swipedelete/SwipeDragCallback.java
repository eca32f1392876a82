/*
 * Drives the dragging of a SwipeLayout's two children through ViewDragHelper. It captures either
 * child while swiping is enabled and clamps its horizontal position, so the content stays between
 * 0 and -menuWidth and the menu between contentWidth-menuWidth and contentWidth. It moves the
 * other child by the same delta so the two stay joined. When the content reaches either end, it
 * records Open or Close, notifies the listener and updates the shared SwipeLayoutManager. On
 * release it snaps to whichever end is nearer.
 */
package com.lanberio.home.common.swipedelete;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class SwipeDragCallback extends ViewDragHelper.Callback{

	final SwipeLayout swipeLayout;

	SwipeDragCallback(SwipeLayout swipeLayout) {
		this.swipeLayout = swipeLayout;
	}

	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		return swipeLayout.swipeEnabled && (child == swipeLayout.contentView || child == swipeLayout.menuView);
	}

	@Override
	public int getViewHorizontalDragRange(View child) {
		return swipeLayout.menuWidth;
	}

	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		// Example: with menuWidth 120, a drag to left -150 is clamped to -120, and a drag to 30 is
		// clamped to 0.
		if(child == swipeLayout.contentView){
			if(left > 0){
				left = 0;
			}
			if(left < -swipeLayout.menuWidth){
				left = -swipeLayout.menuWidth;
			}
		} else if(child == swipeLayout.menuView){
			if(left > swipeLayout.contentWidth){
				left = swipeLayout.contentWidth;
			}
			if(left < swipeLayout.contentWidth-swipeLayout.menuWidth){
				left = swipeLayout.contentWidth-swipeLayout.menuWidth;
			}
		}
		return left;
	}

	@Override
	public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
		super.onViewPositionChanged(changedView, left, top, dx, dy);
		if(changedView == swipeLayout.contentView){
			//让菜单跟随内容一起移动
			swipeLayout.menuView.layout(swipeLayout.menuView.getLeft()+dx, swipeLayout.menuView.getTop()+dy,
					swipeLayout.menuView.getRight()+dx, swipeLayout.menuView.getBottom()+dy);
		} else if(swipeLayout.menuView == changedView){
			swipeLayout.contentView.layout(swipeLayout.contentView.getLeft()+dx, swipeLayout.contentView.getTop()+dy
					, swipeLayout.contentView.getRight()+dx, swipeLayout.contentView.getBottom()+dy);
		}

		// The state check fires the listener and the manager once per arrival at an end, not on
		// every frame spent there.
		if(swipeLayout.contentView.getLeft()==0 && swipeLayout.state != SwipeLayout.SwipeState.Close){
			swipeLayout.state = SwipeLayout.SwipeState.Close;
			if(swipeLayout.listener != null){
				swipeLayout.listener.onClose(swipeLayout.getTag());
			}
			SwipeLayoutManager.getInstance().clearOpenLayout();
		} else if(swipeLayout.contentView.getLeft() ==-swipeLayout.menuWidth && swipeLayout.state != SwipeLayout.SwipeState.Open){
			swipeLayout.state = SwipeLayout.SwipeState.Open;
			if(swipeLayout.listener != null){
				swipeLayout.listener.onOpen(swipeLayout.getTag());
			}
			SwipeLayoutManager.getInstance().setOpenLayout(swipeLayout);
		}
	}

	@Override
	public void onViewReleased(View releasedChild, float xvel, float yvel) {
		super.onViewReleased(releasedChild, xvel, yvel);
		// Past half the menu width the row opens, otherwise it closes; with menuWidth 120, left
		// -70 opens and left -50 closes.
		if(swipeLayout.contentView.getLeft() < -swipeLayout.menuWidth/2){
			swipeLayout.open();
		} else {
			swipeLayout.close();
		}
	}


}
