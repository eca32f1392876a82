/*
 * Click listener that forwards every click to the comment activity's onPhotoClick, whichever view
 * was clicked.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class CommentSubmitClickListener implements android.view.View.OnClickListener {
  final ActivityOrderComment_ comment;

  CommentSubmitClickListener(ActivityOrderComment_ comment) {
    this.comment = comment;
  }

  public void onClick(View view)
  {
    this.comment.onPhotoClick();
  }
}
