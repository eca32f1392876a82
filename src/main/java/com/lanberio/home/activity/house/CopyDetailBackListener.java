/*
 * BaseLayout callback for the copy-detail screen. Only a back click whose view id is
 * action_bar_back calls backToMainWithResult. The retry callback and both right-button callbacks
 * do nothing.
 */
package com.lanberio.home.activity.house;

import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseLayout;

class CopyDetailBackListener implements BaseLayout.BaseLayoutCallback {
	final ActivityHmCopyDetail activity;

	CopyDetailBackListener(ActivityHmCopyDetail activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onBackClick(View v) {
	    int id = v.getId();
		if (id == R.id.action_bar_back) {
			activity.backToMainWithResult();
		}
		// This returns false for every view, whether or not the back id matched.
		return false;
	}

	@Override
	public void onReTry(View v) {
	}

    @Override
    public void onClickRightImageButton(View v) {
    }

    @Override
    public void onClickRightTextButton(View v) {
    }
}
