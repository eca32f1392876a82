/*
 * Scales the two guide pages on either side of a scroll and records the selected page in
 * guide.currentPage, which GuideTouchListener reads.
 */
package com.lanberio.home.activity;

import android.support.v4.view.ViewPager;

import com.lanberio.home.activity.fragment.GuideFragment;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// An offset of exactly 0 is skipped; offsets within 0.01 of either end snap, e.g. 0.995
		// becomes 1, giving page position scale 0 and page position + 1 scale 1.
		if (positionOffset != 0.0F) {
			if (positionOffset >= 0.99D)
				positionOffset = 1.0F;
			if (positionOffset <= 0.01D)
				positionOffset = 0.0F;
			((GuideFragment) guide.guideFragments.get(position))
					.scaleImage(1.0F - positionOffset);
			((GuideFragment) guide.guideFragments.get(position + 1))
					.scaleImage(positionOffset);
		}
	}

	@Override
	public void onPageSelected(int position) {
		guide.currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	GuidePageChangeListener(ActivityGuide guide) {
		this.guide = guide;
	}

	final ActivityGuide guide;
}
