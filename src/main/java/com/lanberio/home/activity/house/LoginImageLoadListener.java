package com.lanberio.home.activity.house;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Manages the verification-code image: exactly one of the loading, error and image views is left
 * visible.
 */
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
  
  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason)
  {
    // Clearing the url marks that no verification image is available after a failed load.
    activity.imageUrl = null;
    // 8 is GONE and 0 is VISIBLE. Only the error view stays shown.
    activity.veryCodeLoading.setVisibility(8);
    activity.veryCodeError.setVisibility(0);
    activity.veryCodeImage.setVisibility(8);
  }
  
  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
  {
    activity.veryCodeLoading.setVisibility(8);
    activity.veryCodeImage.setVisibility(0);
    activity.veryCodeError.setVisibility(8);
  }
  
  @Override
  public void onLoadingCancelled(String imageUri, View view) {}
}
