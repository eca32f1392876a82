/*
 * Keeps in one shared instance the row currently open; rows set and clear it, and check
 * isAvailableFor before handling touches.
 */
package com.lanberio.home.common.swipedelete;

/**
 * 记录当前打开着的cell,同一时间只有一个
 */
public class SwipeLayoutManager {

	private static SwipeLayoutManager instance = new SwipeLayoutManager();

	private SwipeLayout openLayout;

	public static SwipeLayoutManager getInstance(){
		return instance;
	}

	private SwipeLayoutManager(){}


	public void setOpenLayout(SwipeLayout layout){
		openLayout = layout;
	}

	public void clearOpenLayout(){
		this.openLayout = null;
	}

	public void closeOpenLayout(){
		if(openLayout != null){
			openLayout.close();
		}
	}

	public boolean isAvailableFor(SwipeLayout layout){
		// True when no row is open or the open row is the caller itself.
		return openLayout == null || openLayout == layout;
	}
}
