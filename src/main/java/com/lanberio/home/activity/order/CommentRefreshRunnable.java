/*
 * Runnable that holds a result flag and picture list from construction and passes them to
 * ActivityOrderComment_.superOnCommentResult when run.
 */
package com.lanberio.home.activity.order;

import java.util.ArrayList;

class CommentRefreshRunnable implements Runnable {
	final ActivityOrderComment_ comment;
	final boolean flag;
	final ArrayList pictures;

	CommentRefreshRunnable(ActivityOrderComment_ comment, boolean flag, ArrayList pictures) {
		this.comment = comment;
		this.flag = flag;
		this.pictures = pictures;
	}

	public void run() {
		ActivityOrderComment_.superOnCommentResult(this.comment, this.flag, this.pictures);
	}
}
