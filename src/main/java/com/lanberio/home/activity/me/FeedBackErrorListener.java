/*
 * Wires the error-layout callbacks of ActivityFeedBackText so that the right text button submits
 * feedback. Back returns false, and the image button and retry do nothing.
 */
package com.lanberio.home.activity.me;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.util.TimeUtil;

class FeedBackErrorListener implements BaseLayout.BaseLayoutCallback {
    final ActivityFeedBackText activity;

    FeedBackErrorListener(ActivityFeedBackText activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onBackClick(View view) {
        return false;
    }

    @Override
    public void onClickRightImageButton(View view) {
    }

    @Override
    public void onClickRightTextButton(View view) {
        // submitFeedback is skipped whenever TimeUtil.isFastClick returns true for this view.
        if(!TimeUtil.isFastClick(view)) {
            this.activity.submitFeedback();
        }

    }

    @Override
    public void onReTry(View view) {
    }
}
