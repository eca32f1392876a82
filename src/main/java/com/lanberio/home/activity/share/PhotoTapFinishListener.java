/*
 * Finishes the host activity when the photo view is tapped.
 */
package com.lanberio.home.activity.share;

import android.view.View;

class PhotoTapFinishListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
	final ActivitySharePhoto.PhotoFragment fragment;
	
	PhotoTapFinishListener(ActivitySharePhoto.PhotoFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onViewTap(View view, float x, float y) {
        fragment.getActivity().finish();
    }
}
