/*
 * Routes action bar events for an ActivityBrowEvent to its web view: back walks web history before
 * closing the activity, close finishes at once, and retry reloads.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseLayout;

class BrowEventActionBarListener implements BaseLayout.BaseLayoutCallback {
    final ActivityBrowEvent event;

    BrowEventActionBarListener(ActivityBrowEvent event) {
        this.event = event;
    }

	@Override
	public boolean onBackClick(View view) {
		if(view.getId() == R.id.action_bar_back) {
			if(event.webView.canGoBack()) {
				event.webView.goBack();
			} else
				event.finish();
		} else if(view.getId() == R.id.action_bar_close) {
			event.finish();
		}
		// Reports every click as handled, even for ids other than back and close.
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
		event.webView.reload();
	}

}
