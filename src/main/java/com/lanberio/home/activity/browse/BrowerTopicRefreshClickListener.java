/*
 * Forwards a click on its view to onBackClick of the ActivityBrowerTopic_ it holds; the clicked
 * view is ignored.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class BrowerTopicRefreshClickListener implements View.OnClickListener {
    final ActivityBrowerTopic_ topic;

    BrowerTopicRefreshClickListener(ActivityBrowerTopic_ topic) {
        this.topic = topic;
    }

	@Override
	public void onClick(View view) {
		topic.onBackClick();	
	}
}
