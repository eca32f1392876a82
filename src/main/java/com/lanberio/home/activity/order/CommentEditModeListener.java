package com.lanberio.home.activity.order;

import com.lanberio.home.R;
import com.lanberio.home.activity.order.adapter.CommentPhotoAdapter;
import com.lanberio.home.common.dynamicGrid.DynamicGridView;

/**
 * Keeps the comment photo grid's surroundings in step with its edit mode: the add-picture tile,
 * the adapter mode, scroll-view interception and the rankText label all switch together.
 */
class CommentEditModeListener implements DynamicGridView.EditModeListener {
	final ActivityOrderComment comment;

	CommentEditModeListener(ActivityOrderComment comment) {
		this.comment = comment;
	}

	public void onEditModeChanged(boolean editing) {
		// Leaving edit mode restores the add tile and lets the scroll view intercept touches again.
		if (!editing) {
			this.comment.pictureAdapter.addItem(this.comment.addPicture);
			this.comment.pictureAdapter.setMode(CommentPhotoAdapter.EditMode.normal);
			this.comment.scrollView.setIntercept(true);
			this.comment.rankText.setText(R.string.edit);
		} else {
			// Entering edit mode mirrors the branch above: the add tile leaves the adapter, the
			// adapter switches to edit, interception is turned off, and the label shows the done
			// string.
			this.comment.pictureAdapter.removeItem(this.comment.addPicture);
			this.comment.pictureAdapter.setMode(CommentPhotoAdapter.EditMode.edit);
			this.comment.scrollView.setIntercept(false);
			this.comment.rankText.setText(R.string.crop__done);
		}
	}
}
