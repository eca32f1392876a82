/*
 * Delete-icon click handler for one grid position. It forwards the position to the adapter's
 * listener when one is set and otherwise does nothing.
 */
package com.lanberio.home.activity.order.adapter;

import android.view.View;

class PhotoClickListener
    implements View.OnClickListener
{

    PhotoClickListener(CommentPhotoAdapter commentphotoadapter, int i){
      super();
      owner = commentphotoadapter;
      position = i;
    }

    public void onClick(View view)
    {
        if(owner.clickListener != null)
            owner.clickListener.onDeleteClick(position);
    }

    final CommentPhotoAdapter owner;
    final int position;
}
