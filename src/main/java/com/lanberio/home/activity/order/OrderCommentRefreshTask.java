/*
 * Runs submitCommentWithPictures on the comment screen as a BackgroundExecutor task; id, delay and
 * serial go to the Task base, and any throwable goes to the default uncaught-exception handler.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class OrderCommentRefreshTask extends BackgroundExecutor.Task {

  private final ActivityOrderComment_ comment;

  OrderCommentRefreshTask(ActivityOrderComment_ comment, String id, int i, String tag) {
    super(id, i, tag);
    this.comment = comment;
  }

  @Override
  public void execute() {
    try {
      comment.submitCommentWithPictures();
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

}
