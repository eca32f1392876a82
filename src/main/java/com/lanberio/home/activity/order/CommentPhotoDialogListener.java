/*
 * Handles the photo-source dialog by item index. 0 takes a photo through ImageCropper, 1 opens the
 * image selector with the activity's remainPicCount, and 2 or any other index only dismisses the
 * dialog.
 */
package com.lanberio.home.activity.order;

import android.content.DialogInterface;

import com.lanberio.home.common.crop.ImageCropper;
import com.lanberio.home.chat.WebPageLauncher;

class CommentPhotoDialogListener implements DialogInterface.OnClickListener {
	final ActivityOrderComment comment;

	CommentPhotoDialogListener(ActivityOrderComment comment) {
		this.comment = comment;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			ImageCropper.takePhoto(this.comment);
			break;
		case 1:
			WebPageLauncher.startImageSelector(this.comment, false, this.comment.remainPicCount, 1, 7468);
			break;
		case 2:
			dialog.dismiss();
			break;
		default:
			dialog.dismiss();
		}
	}
}
