package com.lanberio.home.activity.view;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerLayout banner;

    BannerPageChangeListener( BannerLayout banner) {
        this.banner = banner;
    }

    /**
     * Keeps the indicator within the real page count while the pager position keeps growing. For
     * example, index 7 with totalPages 3 gives dot 1.
     */
    public void onPageSelected(int index) {
        banner.selectedPage = index % banner.totalPages;
        banner.currentPage = index;
        // Restarts the timer on every page change, so a manual swipe resets the auto-scroll delay.
        // Message 17 is the auto-scroll tick.
        if (banner.interval > 0) {
            banner.handler.removeMessages(17);
            banner.handler.sendEmptyMessageDelayed(17, banner.interval);
        }

        if (banner.indicate != null) {
            banner.indicate.setIndex(banner.selectedPage);
        }

    }

    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
