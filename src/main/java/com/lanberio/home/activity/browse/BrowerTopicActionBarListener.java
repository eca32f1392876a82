/*
 * Action bar handling bound to an ActivityBrowerTopic: back pops web history if any, otherwise
 * finishes; close finishes; retry reloads the web view.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseLayout;

class BrowerTopicActionBarListener implements BaseLayout.BaseLayoutCallback {
    final ActivityBrowerTopic topic;

    BrowerTopicActionBarListener(ActivityBrowerTopic topic) {
        this.topic = topic;
    }

	@Override
	public boolean onBackClick(View view) {
		if(view.getId() == R.id.action_bar_back) {
			if(topic.webView.canGoBack()) {
				topic.webView.goBack();
			} else
				topic.finish();
		} else if(view.getId() == R.id.action_bar_close) {
			topic.finish();
		}
		// Returns true for any view id, so the click counts as handled even if neither button
		// matched.
		return true;
	}

	@Override
	public void onClickRightImageButton(View view) {
	}

	@Override
	public void onClickRightTextButton(View view) {
	}

	@Override
	public void onReTry(View view) {
		topic.webView.reload();
	}

}
