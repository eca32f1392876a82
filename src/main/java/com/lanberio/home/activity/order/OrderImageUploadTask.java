/*
 * Uploads one picture, given by its Uri, from a BackgroundExecutor task by calling uploadPicture
 * on the comment screen; any throwable is passed to the default uncaught-exception handler.
 */
package com.lanberio.home.activity.order;

import android.net.Uri;

import org.androidannotations.api.BackgroundExecutor;

class OrderImageUploadTask extends BackgroundExecutor.Task {

  private final ActivityOrderComment_ comment;
  private final Uri uri;

  OrderImageUploadTask(ActivityOrderComment_ comment, String id, int i, String tag, Uri uri) {
    super(id, i, tag);
    this.comment = comment;
    this.uri = uri;
  }

  @Override
  public void execute() {
    try {
      comment.uploadPicture(uri);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

}
