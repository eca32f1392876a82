/*
 * Switches the login screen's code-image area between its loading, error and image views as the
 * image loader reports progress; only failure and completion change anything.
 */
package com.lanberio.home.activity.house;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class LoginImageLoadListener
  implements ImageLoadingListener
{
  final Activity3rdPlatformLogin activity;
  
  LoginImageLoadListener(Activity3rdPlatformLogin activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onLoadingStarted(String imageUri, View view) {}
  
  /**
   * On failure the activity's imageUrl is cleared, and only the error view is left visible.
   */
  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason)
  {
    activity.imageUrl = null;
    activity.veryCodeLoading.setVisibility(View.GONE);
    activity.veryCodeError.setVisibility(View.VISIBLE);
    activity.veryCodeImage.setVisibility(View.GONE);
  }
  
  /**
   * On success the loading and error views are hidden, and only the image view is shown.
   */
  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
  {
    activity.veryCodeLoading.setVisibility(View.GONE);
    activity.veryCodeImage.setVisibility(View.VISIBLE);
    activity.veryCodeError.setVisibility(View.GONE);
  }
  
  /**
   * Cancellation changes nothing, so the loading view keeps whatever visibility it had.
   */
  @Override
  public void onLoadingCancelled(String imageUri, View view) {}
}
