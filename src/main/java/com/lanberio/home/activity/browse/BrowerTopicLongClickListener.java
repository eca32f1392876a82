/*
 * Consumes every long click on the view it is attached to by returning true, and does nothing
 * else.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class BrowerTopicLongClickListener implements View.OnLongClickListener {
    final ActivityBrowerTopic topic;

    BrowerTopicLongClickListener(ActivityBrowerTopic topic) {
        this.topic = topic;
    }

	@Override
	public boolean onLongClick(View arg0) {
		return true;
	}
}
