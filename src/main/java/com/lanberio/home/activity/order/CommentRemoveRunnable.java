/*
 * Runnable that calls ActivityOrderComment_.superOnDeleteClick for the held activity with the
 * position fixed at construction.
 */
package com.lanberio.home.activity.order;

class CommentRemoveRunnable implements Runnable {
  final ActivityOrderComment_ comment;
  final int position;

  CommentRemoveRunnable(ActivityOrderComment_ comment, int position) {
    this.comment = comment;
    this.position = position;
  }

  public void run()
  {
    ActivityOrderComment_.superOnDeleteClick(this.comment, this.position);
  }
}
