/*
 * Long-pressing a photo in the comment grid starts dragging it, while the add tile is never
 * dragged. The method returns true in every case, which marks the long press as consumed, so no
 * ordinary click follows it.
 */
package com.lanberio.home.activity.order;

import android.view.View;
import android.widget.AdapterView;

import com.lanberio.home.activity.order.adapter.CommentPhotoAdapter;
import com.lanberio.home.bean.CommentPicture;

class CommentPictureLongClickListener implements AdapterView.OnItemLongClickListener {
	final ActivityOrderComment comment;

	CommentPictureLongClickListener(ActivityOrderComment comment) {
		this.comment = comment;
	}

	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (!((CommentPicture) ((CommentPhotoAdapter) adapterView.getAdapter()).getItem(position)).isAdd) {
			this.comment.photoGrid.startDrag(position);
		}
		return true;
	}
}
