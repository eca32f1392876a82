/*
 * Shows a photo fragment's loading bar while an image loads and hides it on failure, cancellation
 * or completion. On completion the loaded bitmap is set on the photo view, with no display task
 * cancelled first.
 */
package com.lanberio.home.activity.share;

import android.graphics.Bitmap;
import android.view.View;

class Photo3LoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final ActivitySharePhoto3.PhotoFragment fragment;
	
	Photo3LoadingListener(ActivitySharePhoto3.PhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        fragment.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        fragment.photoView.setImageBitmap(bitmap);
        fragment.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		fragment.loadingBar.setVisibility(View.GONE);
	}

}
