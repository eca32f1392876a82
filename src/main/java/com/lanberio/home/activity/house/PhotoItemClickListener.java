/*
 * Opens the photo description screen for a tapped grid photo, sending the photo, its grid position
 * and the house id.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PhotoItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ActivityHmHousePhoto activity;
  
  PhotoItemClickListener(ActivityHmHousePhoto activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(activity, ActivityHmHousePhotoDesc_.class);
    // The adapter item must be Serializable, or this cast throws ClassCastException.
    intent.putExtra("beanHousePhoto", (Serializable)activity.photoAdapter.getItem(position));
    intent.putExtra("position", position);
    intent.putExtra("houseId", activity.house._id);
    // Request code 800 marks this launch, so its result can be recognized when it returns to the
    // photo activity.
    activity.startActivityForResult(intent, 800);
  }
}
