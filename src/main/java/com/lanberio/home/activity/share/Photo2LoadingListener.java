/*
 * Keeps a photo fragment's loading bar in step with an image load. The bar is shown when loading
 * starts and hidden on failure, cancellation or completion; on completion the bitmap is also set
 * on the photo view.
 */
package com.lanberio.home.activity.share;

import android.graphics.Bitmap;
import android.view.View;

class Photo2LoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final ActivitySharePhoto2.PhotoFragment fragment;
	
	Photo2LoadingListener(ActivitySharePhoto2.PhotoFragment fragment) {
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
        // Cancels any display task still tied to photoView before the bitmap is set by hand, so a
        // pending task does not replace it.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(fragment.photoView);
        fragment.photoView.setImageBitmap(bitmap);
        fragment.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		fragment.loadingBar.setVisibility(View.GONE);
	}

}
