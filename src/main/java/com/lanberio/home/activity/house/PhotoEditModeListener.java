/*
 * Keeps the photo grid adapter's mode and the OK button's label in step with the grid's edit mode
 * each time that mode changes.
 */
package com.lanberio.home.activity.house;

import com.lanberio.home.R;
import com.lanberio.home.activity.hm.adpter.PhotoGridAdapter;
import com.lanberio.home.common.dynamicGrid.DynamicGridView;

class PhotoEditModeListener
  implements DynamicGridView.EditModeListener
{
  final ActivityHmHousePhoto activity;
  
  PhotoEditModeListener(ActivityHmHousePhoto activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onEditModeChanged(boolean editing)
  {
    // Leaving edit mode restores normal mode and the edit label, while entering it sets edit mode
    // and the done label.
    if (!editing)
    {
      activity.photoAdapter.setMode(PhotoGridAdapter.PhotoGridMode.normal);
      activity.okButton.setText(R.string.edit);
    }
    else
    {
      activity.photoAdapter.setMode(PhotoGridAdapter.PhotoGridMode.edit);
      activity.okButton.setText(R.string.crop__done);
    }
  }
}
