/*
 * Uploads a list of pictures for the comment screen from a BackgroundExecutor task, passing the
 * list given at construction to uploadPictures.
 */
package com.lanberio.home.activity.order;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

class OrderCommentUploadTask extends BackgroundExecutor.Task {

  private final ActivityOrderComment_ comment;
  private final List comments;

  OrderCommentUploadTask(ActivityOrderComment_ comment, String id, int i, String tag, List comments) {
    super(id, i, tag);
    this.comment = comment;
    this.comments = comments;
  }

  @Override
  public void execute() {
    try {
      // A throwable is not rethrown but handed to the default uncaught-exception handler.
      comment.uploadPictures(comments);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

}
