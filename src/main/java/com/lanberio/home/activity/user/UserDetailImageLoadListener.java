/*
 * Listens to the portrait image load and paints a blurred copy as the fragment's portraitBg
 * background; when loading fails, the default header drawable is blurred instead. Start and cancel
 * events are ignored.
 */
package com.lanberio.home.activity.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.util.BlurUtil;

class UserDetailImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final UserDetailFragment fragment;

    UserDetailImageLoadListener(UserDetailFragment userdetailfragment) {
        fragment = userdetailfragment;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    // loading failed: blur the default header instead
    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason kb) {
        Bitmap bitmap;
        Bitmap bitmap1;
        try {
            bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.pic_default_header);
            bitmap1 = BlurUtil.stackBlur(bitmap, 80);
            // Only bitmap1 is drawn, so the decoded source is recycled right after blurring.
            bitmap.recycle();
            fragment.portraitBg.setBackgroundDrawable(new BitmapDrawable(bitmap1));
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        try {
            Bitmap bitmap1 = BlurUtil.stackBlur(bitmap, 80);
            // A null blur result leaves the current background in place.
            if (bitmap1 != null) {
                fragment.portraitBg.setBackgroundDrawable(new BitmapDrawable(bitmap1));
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
