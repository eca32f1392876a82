/*
 * Passes any click to onShareClick of the ActivityBrowerTopic_ it holds, handing over the clicked
 * view unchanged.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class BrowerTopicViewClickListener implements View.OnClickListener {
    final ActivityBrowerTopic_ topic;

    BrowerTopicViewClickListener(ActivityBrowerTopic_ topic) {
        this.topic = topic;
    }

	@Override
	public void onClick(View view) {
		topic.onShareClick(view);
	}
}
