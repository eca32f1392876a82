/*
 * Feeds the web view's new vertical scroll offset into the topic's title bar update on each scroll
 * change; horizontal and old offsets are ignored.
 */
package com.lanberio.home.activity.browse;

import com.lanberio.home.common.ObservableWebView;

class BrowerTopicScrollListener implements ObservableWebView.ObservableWebViewScrollListener {
    final ActivityBrowerTopic topic;

    BrowerTopicScrollListener(ActivityBrowerTopic topic) {
        this.topic = topic;
    }

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		topic.updateTitleBar(t);			
	}
}
