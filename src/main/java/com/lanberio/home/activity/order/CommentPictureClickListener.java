package com.lanberio.home.activity.order;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lanberio.home.bean.CommentPicture;
import com.lanberio.home.activity.order.adapter.CommentPhotoAdapter;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.UrlBuilder;
import com.lanberio.home.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles taps in the comment photo grid. Tapping the add tile shows the picture-source dialog,
 * and tapping a photo opens a preview of all photos starting at the tapped one.
 */
class CommentPictureClickListener implements AdapterView.OnItemClickListener {
	final ActivityOrderComment comment;

	CommentPictureClickListener(ActivityOrderComment comment) {
		this.comment = comment;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (!((CommentPicture) ((CommentPhotoAdapter) adapterView.getAdapter()).getItem(position)).isAdd) {
			ArrayList imageUrls = new ArrayList();
			// the last grid item is the "add picture" tile
			for (int i = 0; i < -1 + this.comment.pictureAdapter.getCount(); i++) {
				imageUrls.add(UrlBuilder.buildUrl(((CommentPicture) ((CommentPhotoAdapter) this.comment.pictureAdapter).getItem(i)).url,
						AppConfig.tabHouse, "xxlarge"));
			}
			WebPageLauncher.startPhotoPreview((Context) this.comment, (List) imageUrls, position);
		} else {
			this.comment.showPicDialog();
		}
	}
}
