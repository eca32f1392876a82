/*
 * Starts dragging the pressed photo in the activity's grid on a long press.
 */
package com.lanberio.home.activity.house;

import android.view.View;
import android.widget.AdapterView;

class PhotoLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final ActivityHmHousePhoto activity;
  
  PhotoLongClickListener(ActivityHmHousePhoto activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    activity.gridView.startDrag(position);
    // Returning true consumes the long press, so it is not treated as unhandled.
    return true;
  }
}
