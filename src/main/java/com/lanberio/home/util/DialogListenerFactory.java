/*
 * Builds the click listener for the photo-choice dialog and hands back a PhotoPickListener tied to
 * the calling activity.
 */
package com.lanberio.home.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * DialogListener工厂类，用于创建通用的DialogListener
 * 
 * 
 */
public class DialogListenerFactory {

    /**
     * The returned listener starts photo taking for item 0 and photo picking for item 1 in the
     * given activity.
     */
    public static DialogInterface.OnClickListener createPhotoDialogListener(Activity activity, int requestCodeTakePhoto, int requestCodeSelectPhoto,
                                                                            boolean needVideo, boolean needSticker) {
        return new PhotoPickListener(activity);
    }

}
