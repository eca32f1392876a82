/*
 * Compresses the picked image, rotates it by its EXIF orientation, saves it to the options' output
 * file, and uploads that file through UploadApi. Each outcome is posted to the activity's handler
 * as what 17: arg1 is 0 only after a successful upload, otherwise -1, and obj carries the text to
 * show.
 */
package com.lanberio.home.activity.user;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.api.UploadApi;
import com.lanberio.home.util.ImageLoaderUtil;

class Register2AvatarUploadTask implements Runnable {
	final ActivityUserRegister2 activity;
	final Uri imageUri;

	Register2AvatarUploadTask(ActivityUserRegister2 activity, Uri imageUri) {
		this.activity = activity;
		this.imageUri = imageUri;
	}

	public void run() {
		UploadApi api = new UploadApi();
		int code = -1;
		ImageLoaderUtil.CompressOptions com = new ImageLoaderUtil.CompressOptions();
		com.sourceUri = imageUri;
		try {
			Bitmap bmp = ImageLoaderUtil.compressImage(activity, com);
			ImageLoaderUtil.saveBitmap(com, ImageLoaderUtil.rotateBitmapByExif(ImageLoaderUtil.getFilePath(activity, imageUri), bmp));

			// Success stores the uploaded image id in headUrl. Failure resets it to null, so
			// Register2SubmitTask never submits an earlier upload's id.
			if (api.uploadImage(com.outputFile, AppConfig.tabHome)) {
				activity.headUrl = api.getImageId();
				code = 0;
			} else {
				activity.headUrl = null;
			}
			Message.obtain(activity.handler, 17, code, 0, api.getErrorMessage()).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			Message.obtain(activity.handler, 17, -1, 0, activity.getString(R.string.press_pic_err))
			.sendToTarget();
		} catch (Error e) {
			e.printStackTrace();
			Message.obtain(activity.handler, 17, -1, 0, activity.getString(R.string.oom))
					.sendToTarget();
		}
	}
}
