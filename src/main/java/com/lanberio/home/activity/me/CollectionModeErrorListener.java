/*
 * Provides the error-layout callbacks for ActivityCollectionMode. Back returns false, the two
 * right-hand buttons do nothing, and retry restarts loading.
 */
package com.lanberio.home.activity.me;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class CollectionModeErrorListener implements BaseLayout.BaseLayoutCallback {
    final ActivityCollectionMode activity;

    CollectionModeErrorListener(ActivityCollectionMode activity) {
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
    }

    @Override
    public void onReTry(View view) {
        // The progress view is shown before loadData is called again, so the retry starts with
        // visible feedback.
        this.activity.showProgress();
        this.activity.loadData();
    }
}
