/*
 * Runnable that holds an upload flag and list from construction and passes them to
 * ActivityOrderComment_.superOnUploadResult when run.
 */
package com.lanberio.home.activity.order;

import java.util.List;

class CommentImagesRunnable implements Runnable {
	final ActivityOrderComment_ comment;
	final boolean flag;
	final List list;

	CommentImagesRunnable(ActivityOrderComment_ comment, boolean flag, List list) {
		this.comment = comment;
		this.flag = flag;
		this.list = list;
	}

	public void run() {
		ActivityOrderComment_.superOnUploadResult(this.comment, this.flag, this.list);
	}
}
