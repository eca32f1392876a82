/*
 * Compresses the image behind the given Uri, rotates it by its EXIF orientation, saves it and
 * uploads it, then posts the outcome to the activity's handler as a what-110 message. On success
 * the uploaded image id goes into the activity's userId; on failure userId is cleared.
 */
package com.lanberio.home.activity.user;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.api.UploadApi;
import com.lanberio.home.util.ImageLoaderUtil;

class AvatarUploadTask implements Runnable {
    final ActivityPerfectInformation activity;
    final Uri uri;

    AvatarUploadTask(ActivityPerfectInformation activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        UploadApi api = new UploadApi();
        ImageLoaderUtil.CompressOptions options = new ImageLoaderUtil.CompressOptions();
        options.sourceUri = this.uri;
        try {
            Bitmap bitmap = ImageLoaderUtil.compressImage(this.activity, options);
            // Rotation needs the file path resolved from the Uri; the upload then sends
            // options.outputFile, so compress, save and upload must share this one options object.
            ImageLoaderUtil.saveBitmap(options, ImageLoaderUtil.rotateBitmapByExif(ImageLoaderUtil.getFilePath(this.activity, this.uri), bitmap));
            boolean result = api.uploadImage(options.outputFile, AppConfig.tabHome);
            // arg1 of the message: 0 for success, -1 for failure; the api's error message travels
            // as obj in both cases.
            int resultCode = 0;
            if (result) {
                this.activity.userId = api.getImageId();
            } else {
                this.activity.userId = null;
                resultCode = -1;
            }
            Message.obtain(this.activity.handler, 110, resultCode, 0, api.getErrorMessage()).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            Message.obtain(this.activity.handler, 110, -1, 0, this.activity.getString(R.string.press_pic_err)).sendToTarget();
        } catch (Error e2) {
            e2.printStackTrace();
            Message.obtain(this.activity.handler, 110, -1, 0, this.activity.getString(R.string.oom)).sendToTarget();
        }
    }
}
