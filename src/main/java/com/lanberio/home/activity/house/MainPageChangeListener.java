/*
 * Keeps the slider and the radio tabs in step with the pager. Scrolling moves the slider, and
 * selecting a page checks its tab.
 */
package com.lanberio.home.activity.house;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final ActivityHmMain main;

    MainPageChangeListener(ActivityHmMain activity) {
        super();
        main = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
        // The margin is position plus offset, times the slider width: page 1 half-scrolled with a
        // width of 120 gives 180.
        int margin = (int) ((i + f) * main.sliderWidth);
        main.sliderParams.leftMargin = margin;
        main.sliderView.setLayoutParams(main.sliderParams);
    }

    @Override
    public void onPageSelected(int i) {
        if(i==0) main.totalRadio.setChecked(true);else if(i==1)main.passRadio.setChecked(true);else if(i==2)main.referRadio.setChecked(true);
    }
}
