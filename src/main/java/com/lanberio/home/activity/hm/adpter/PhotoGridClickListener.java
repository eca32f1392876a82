/*
 * Passes a tap on a photo cell's button to the grid's listener with the position captured at bind
 * time, doing nothing when no listener is set.
 */
package com.lanberio.home.activity.hm.adpter;

import android.view.View;

class PhotoGridClickListener implements View.OnClickListener {
  final PhotoGridAdapter grid;
  final int position;

  PhotoGridClickListener(PhotoGridAdapter grid, int position) {
    this.grid = grid;
    this.position = position;
  }


  
  @Override
  public void onClick(View v) {
    if ( grid.listener != null){
      grid.listener.onPhotoClick(position);
    }
  }
}
