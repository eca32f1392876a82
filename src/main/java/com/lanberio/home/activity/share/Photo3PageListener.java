/*
 * Updates the 1-based page index text from the selected page; scroll callbacks are ignored.
 */
package com.lanberio.home.activity.share;

import android.support.v4.view.ViewPager;

class Photo3PageListener implements ViewPager.OnPageChangeListener {
	final ActivitySharePhoto3 photo;
	
	Photo3PageListener(ActivitySharePhoto3 photo) {
		this.photo = photo;
	}


	@Override
	public void onPageSelected(int position) {
	    // The index wraps by the image count: with 4 images, position 9 shows 9 % 4 + 1 = 2.
	    photo.indexText.setText((position % photo.images.size()  + 1) + "");
	}
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {}
	@Override
	public void onPageScrollStateChanged(int state) {}

}
