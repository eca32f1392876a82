/*
 * Keeps a photo fragment's loading bar in step with an image load. The bar is shown on start and
 * hidden on failure, cancellation or completion; on completion the bitmap is also put on the photo
 * view.
 */
package com.lanberio.home.activity.share;

import android.graphics.Bitmap;
import android.view.View;

class PhotoLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final ActivitySharePhoto.PhotoFragment fragment;
	
	PhotoLoadingListener(ActivitySharePhoto.PhotoFragment fragment) {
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
        // Cancels the display task still tied to photoView so it cannot overwrite the bitmap set
        // on the next line.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(fragment.photoView);     
        fragment.photoView.setImageBitmap(bitmap);
        fragment.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
        fragment.loadingBar.setVisibility(View.GONE);
	}

}
