/*
 * Moves the isMain flag between photos when a drag swap involves grid slot 0; picks and any other
 * swaps leave every flag as it was.
 */
package com.lanberio.home.activity.house;

import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.dynamicGrid.DynamicGridView;

class PhotoOrderListener
  implements DynamicGridView.OrderChangeListener
{
  final ActivityHmHousePhoto activity;
  
  PhotoOrderListener(ActivityHmHousePhoto activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemPicked(int position) {}
  
  /**
   * The item at the non-zero position when this runs gets isMain 1, and the item at slot 0 gets 0;
   * for example, from 0 to 3 sets item 0 to 0 and item 3 to 1.
   */
  @Override
  public void onItemSwapped(int from, int to)
  {
    // position 0 holds the main photo
    if (from == 0)
    {
      ((BeanHouseV2.BeanHousePhoto)activity.photoAdapter.getItem(from)).isMain = 0;
      ((BeanHouseV2.BeanHousePhoto)activity.photoAdapter.getItem(to)).isMain = 1;
    }
    // If from and to are both 0, this runs after the first branch and leaves that item with isMain
    // 0.
    if (to == 0)
    {
      ((BeanHouseV2.BeanHousePhoto)activity.photoAdapter.getItem(from)).isMain = 1;
      ((BeanHouseV2.BeanHousePhoto)activity.photoAdapter.getItem(to)).isMain = 0;
    }
  }
}
