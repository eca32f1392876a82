/*
 * Keeps the owner order tabs in step with the pager: the red underline follows the scroll, and the
 * matching tab is checked when a page is selected.
 */
package com.lanberio.home.activity.order;

import android.support.v4.view.ViewPager;

class OwnerPageChangeListener implements ViewPager.OnPageChangeListener {
  final ActivityOrderOwner owner;

  OwnerPageChangeListener(ActivityOrderOwner activityOrderOwner) {
    this.owner = activityOrderOwner;
  }

  @Override
  public void onPageScrolled(int i, float currentScroll, int scrollPosition) {
    // The margin is (page + offset) × tabWidth, truncated to int; page 1 at offset 0.5 with
    // tabWidth 200 gives 300.
    this.owner.redLineParams.leftMargin = (int) ((i + currentScroll) * this.owner.tabWidth);
    this.owner.redLine.setLayoutParams(this.owner.redLineParams);
  }

  @Override
  public void onPageSelected(int i) {
    // Pages 0 to 4 map to the five tabs in order; any other index checks nothing.
    if (i == 0) {
      this.owner.allTab.setChecked(true);
    } else if (i == 1) {
      this.owner.confirmTab.setChecked(true);
    } else if (i == 2) {
      this.owner.paymentTab.setChecked(true);
    } else if (i == 3) {
      this.owner.entranceTab.setChecked(true);
    } else if (i == 4) {
      this.owner.commentTab.setChecked(true);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
