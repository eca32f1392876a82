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
     * realCount, which must not be 0.
     */
    public void handleMessage(Message message) {
        if (message.what == 17) {
            bannerLayout.indicatorIndex = ++bannerLayout.currentPosition % bannerLayout.realCount;
            bannerLayout.viewPager.setCurrentItem(bannerLayout.currentPosition);
        }
    }
}
