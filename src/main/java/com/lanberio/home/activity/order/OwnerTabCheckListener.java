/*
 * Maps the checked owner order tab to its page: each tab passes its red dot, its page index and
 * that same index as a string to showTabPage.
 */
package com.lanberio.home.activity.order;

import android.widget.RadioGroup;

import com.lanberio.home.R;

class OwnerTabCheckListener implements RadioGroup.OnCheckedChangeListener {
  final ActivityOrderOwner owner;

  OwnerTabCheckListener(ActivityOrderOwner activityOrderOwner) {
    this.owner = activityOrderOwner;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkId) {
    // Ids other than these five are ignored; the indexes follow the same order
    // OwnerPageChangeListener uses to check tabs for pages 0 to 4.
    switch (checkId) {
      case R.id.all:
        this.owner.showTabPage(this.owner.redPoint1, 0, "0");
        return;
      case R.id.confirm:
        this.owner.showTabPage(this.owner.redPoint2, 1, "1");
        return;
      case R.id.payment:
        this.owner.showTabPage(this.owner.redPoint3, 2, "2");
        return;
      case R.id.entrance:
        this.owner.showTabPage(this.owner.redPoint4, 3, "3");
        return;
      case R.id.comment:
        this.owner.showTabPage(this.owner.redPoint5, 4, "4");
        return;
      default:
        return;
    }
  }
}
