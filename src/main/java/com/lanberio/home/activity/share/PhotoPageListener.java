/*
 * Shows the 1-based index of the selected page; scroll callbacks are ignored.
 */
package com.lanberio.home.activity.share;

import android.support.v4.view.ViewPager;

class PhotoPageListener implements ViewPager.OnPageChangeListener {
	final ActivitySharePhoto photo;
	
	PhotoPageListener(ActivitySharePhoto photo) {
		this.photo = photo;
	}


	@Override
	public void onPageSelected(int position) {
	    // Position is wrapped by the photo count: with 3 photos, position 4 shows 4 % 3 + 1 = 2.
	    photo.indexText.setText((position % photo.photos.size()  + 1) + "");
	}
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {}
	@Override
	public void onPageScrollStateChanged(int state) {}

}
