/*
 * Order-change listener for the comment photo grid whose two callbacks are empty, so drag starts
 * and reorders cause nothing here.
 */
package com.lanberio.home.activity.order;

import com.lanberio.home.common.dynamicGrid.DynamicGridView;

class CommentGridListener implements DynamicGridView.OrderChangeListener {
	final ActivityOrderComment comment;

	CommentGridListener(ActivityOrderComment comment) {
		this.comment = comment;
	}

	public void onDragStarted(int position) {
	}

	public void onOrderChanged(int fromPosition, int toPosition) {
	}
}
