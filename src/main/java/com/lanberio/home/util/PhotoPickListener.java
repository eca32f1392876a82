/*
 * Handles taps in the photo-source dialog: item 0 starts taking a photo and item 1 starts picking
 * one, both through ImageCropper with the stored activity.
 */
package com.lanberio.home.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanberio.home.common.crop.ImageCropper;

/**
 * 照片获取的对话框监听器
 */
final class PhotoPickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    PhotoPickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Asks for a garbage collection before either image flow starts.
        System.gc();
        // which is the tapped item's index. Any index other than 0 or 1 does nothing.
        switch (which) {
            case 0:
                ImageCropper.takePhoto(activity);
                break;
            case 1:
                ImageCropper.pickPhoto(activity);
                break;
        }
    }
}
