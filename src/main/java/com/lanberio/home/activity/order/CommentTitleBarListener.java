/*
 * Title-bar callback for the comment screen. Only the right text button acts: it calls submit
 * unless TimeUtil.isFastClick reports a rapid repeat on that view. Back returns false, and the
 * other callbacks are empty.
 */
package com.lanberio.home.activity.order;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.util.TimeUtil;

class CommentTitleBarListener implements BaseLayout.BaseLayoutCallback {
	final ActivityOrderComment comment;

	CommentTitleBarListener(ActivityOrderComment comment) {
		this.comment = comment;
	}

	public boolean onBackClick(View view) {
		return false;
	}

	public void onClickRightImageButton(View view) {
	}

	public void onClickRightTextButton(View view) {
		if (!TimeUtil.isFastClick(view)) {
			this.comment.submit();
		}
	}

	public void onReTry(View view) {
	}
}
