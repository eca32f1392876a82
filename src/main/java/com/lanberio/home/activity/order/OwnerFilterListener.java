/*
 * Keeps the owner order tabs' red dots in step with tab data: one callback sets each dot's
 * visibility from a per-tab value, and the other stores a tab's read flag as its dot's tag.
 */
package com.lanberio.home.activity.order;

import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

class OwnerFilterListener implements ActivityOrderOwner.OrderTabListener {
  final ActivityOrderOwner owner;

  OwnerFilterListener(ActivityOrderOwner activityOrderOwner) {
    this.owner = activityOrderOwner;
  }

  @Override
  public void onRedPointsChanged(HashMap<Integer, Integer> tabMap) {
    for (Map.Entry<Integer, Integer> entry : tabMap.entrySet()) {
      ImageView redPoint = (ImageView) this.owner.redPoints.get(entry.getKey());
      // A value of 0 shows the dot and any other value hides it with INVISIBLE, which keeps its
      // space; for {2=0, 3=5}, dot 2 shows and dot 3 hides.
      if (entry.getValue().intValue() == 0) {
        redPoint.setVisibility(View.VISIBLE);
      } else {
        redPoint.setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override
  public void onTabChanged(String strTabName, boolean bIsRead) {
    // Only these five list names are matched, and the flag is stored only as a tag, so the dot's
    // visibility stays as it is.
    switch (strTabName) {
      case "getOrderList":
        this.owner.redPoint1.setTag(Boolean.valueOf(bIsRead));
        return;
      case "getOwnerWaitingAuditOrderList":
        this.owner.redPoint2.setTag(Boolean.valueOf(bIsRead));
        return;
      case "getOwnerWaitingPayOrderList":
        this.owner.redPoint3.setTag(Boolean.valueOf(bIsRead));
        return;
      case "getOwnerWaitingCheckInOrderList":
        this.owner.redPoint4.setTag(Boolean.valueOf(bIsRead));
        return;
      case "getOwnerWaitingCommentOrderList":
        this.owner.redPoint5.setTag(Boolean.valueOf(bIsRead));
        return;
      default:
        return;
    }
  }
}
