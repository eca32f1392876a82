package com.lanberio.home.activity.view;

import android.os.Handler;
import android.os.Message;

class BannerAutoScrollHandler extends Handler {
    final BannerLayout bannerLayout;

    BannerAutoScrollHandler( BannerLayout bannerlayout) {
        super();
        this.bannerLayout = bannerlayout;
    }

    /**
     * Advances one page per tick. The position keeps increasing and the indicator is wrapped with
     * totalPages, which must not be 0.
     */
    public void handleMessage(Message message) {
        if (message.what == 17) {
            bannerLayout.selectedPage = ++bannerLayout.currentPage % bannerLayout.totalPages;
            bannerLayout.viewPager.setCurrentItem(bannerLayout.currentPage);
        }
    }
}
