/*
 * Lets the user choose a picture for each side of an ID card, or the single passport page, uploads
 * each one and returns their picture numbers to the caller. Clicking an image records the side and
 * shows a shared picture-source dialog. The picture comes back through onActivityResult, is
 * decoded near the front image view's size and is uploaded in the background. The result returns
 * on the UI thread, which shows the bitmap, stores it in static CertificateImageCache fields for
 * later visits and keeps its picture number. finish() attaches the numbers only when every side
 * the type needs was uploaded during this visit.
 */
package com.lanberio.home.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.order.popup.CardHintPopup;
import com.lanberio.home.api.UploadApi;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.util.DialogListenerFactory;
import com.lanberio.home.util.TextUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_me_certification_v2)
public class ActivityMeCertificationV2 extends BaseActivity {
	public static final String TAG = ActivityMeCertificationV2.class.getSimpleName();
	@ViewById
	ScrollView rootScrollView;
	@ViewById
	ImageView frontIdImage;
	@ViewById
	ImageView rearIdImage;
    /**
     * 1 shows front and rear, 2 shows a single image with the rear hidden; any other value,
     * including 0 when the extra is missing, leaves initView doing nothing beyond the title.
     */
    @Extra
    int type;  //1 身份证2护照
	/**
	 * Made on the first image click and reused for both sides; currentPictureSide tells them
	 * apart.
	 */
	private Dialog pictureSelectDialog;

	private String frontPicturePn;
	private String rearPicturePn;

	/**
	 * Carries the bitmap from the background upload to the UI-thread result, which shows and
	 * caches it and then clears this field.
	 */
	private Bitmap pendingBitmap;

	/**
	 * 0：无 1：正面 2：反面
	 */
	private int currentPictureSide = 0;

	@Override
	public void setContentView(int layoutResID) {
		super.showLayout(layoutResID, 3);
	}

	@AfterViews
	void initView() {
	    setTitleText(getString(R.string.upload_id_card));
	    // Only previews are cached, not picture numbers, so a cached preview alone gives no result
	    // on finish.
	    if (type == 1) {
	    	// 上传身份证
	        if (CertificateImageCache.idCardFrontImage != null) {
	            frontIdImage.setImageBitmap(CertificateImageCache.idCardFrontImage);
            }
            if (CertificateImageCache.idCardBackImage != null) {
                rearIdImage.setImageBitmap(CertificateImageCache.idCardBackImage);
            }

	    } else if (type == 2) {
	    	// 上传护照
	        if(CertificateImageCache.passportImage!=null) {
				frontIdImage.setImageBitmap(CertificateImageCache.passportImage);
			}  else {
				frontIdImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.protection));
			}
			rearIdImage.setVisibility(View.GONE);
	    }
	}

	@Click
	void onFrontIdClick(View v) {
		if(TimeUtil.isFastClick(v)) {
			return;
		}
		// Set before the dialog opens, because onUploadResult uses it to pick the view and cache
		// for the picture.
		currentPictureSide = 1;
        if(pictureSelectDialog==null) {
            pictureSelectDialog = DialogUtil.createListDialog(this, R.array.select_pic, DialogListenerFactory.createPhotoDialogListener(this, 0,0, false,false));
            pictureSelectDialog.setTitle(R.string.please_select_photo);
            pictureSelectDialog.show();
        } else {
            pictureSelectDialog.show();
        }
	}

	@Click
	void onRearIdClick(View v) {
		if(TimeUtil.isFastClick(v)) {
			return;
		}
		currentPictureSide = 2;
        if(pictureSelectDialog==null) {
            pictureSelectDialog = DialogUtil.createListDialog(this, R.array.select_pic, DialogListenerFactory.createPhotoDialogListener(this, 0,0, false,false));
            pictureSelectDialog.setTitle(R.string.please_select_photo);
            pictureSelectDialog.show();
        } else {
            pictureSelectDialog.show();
        }
	}

	@Click
	void onExampleClick() {
		CardHintPopup popupWindow;
		switch (type) {
			case 1:
				popupWindow = new CardHintPopup(this, R.mipmap.id_example);
				popupWindow.showAtLocation(rootScrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case 2:
				popupWindow = new CardHintPopup(this, R.mipmap.protection_example);
				popupWindow.showAtLocation(rootScrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// One request code reads a content Uri from data, the other a file named photo at the root
		// of external storage; both decode to the front image view's size, which is also used for
		// the rear side.
		if (9162 == requestCode && resultCode == RESULT_OK) {
			final Uri uri = data.getData();
			try {
				final Bitmap bitmap = decodeSampledBitmap(uri, frontIdImage.getWidth(), frontIdImage.getHeight());
				showLoading();
				uploadPicture(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				// A picture too large to decode only shows a message; nothing is uploaded.
				ToastUtil.showToast(this, "图片过大，请重新选择");
			}
		} else if(8908 == requestCode && resultCode == RESULT_OK) {
			try {
				final Bitmap bitmap = decodeSampledBitmap(Environment.getExternalStorageDirectory() + "/photo", frontIdImage.getWidth(), frontIdImage.getHeight());
				showLoading();
				uploadPicture(bitmap);
			} catch (OutOfMemoryError e) {
				ToastUtil.showToast(this, "图片过大，请重新选择");
			}
		}
	}

	public Bitmap decodeSampledBitmap(Uri uri, float dstW, float dstH) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// A second stream is opened because the bounds pass consumed the first.
		BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, options);
		int sampleSize = 1;
		int imageWidth = options.outWidth;
		int imageHeight = options.outHeight;

		// Only the longer side is compared: a 4000x3000 picture with an 800 target width gives
		// 4000/800 = 5, while a square picture matches neither branch and keeps 1.
		if (imageWidth > imageHeight && imageWidth > dstW) {
			sampleSize = (int) (options.outWidth / dstW);
		} else if (imageWidth < imageHeight && imageHeight > dstH) {
			sampleSize = (int) (options.outHeight / dstH);
		}
		options.inSampleSize = sampleSize > 0 ? sampleSize : 1;

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, options);
	}

	/**
	 * Same two-pass sampling for a file path; an unreadable file leaves the bounds at -1 and the
	 * final decode returns null, which uploadPicture reports as failure.
	 */
	public Bitmap decodeSampledBitmap(String imagePath, float dstW, float dstH) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		BitmapFactory.decodeFile(imagePath, options);
		int sampleSize = 1;
		int imageWidth = options.outWidth;
		int imageHeight = options.outHeight;
		if (imageWidth > imageHeight && imageWidth > dstW) {
			sampleSize = (int) (options.outWidth / dstW);
		} else if (imageWidth < imageHeight && imageHeight > dstH) {
			sampleSize = (int) (options.outHeight / dstH);
		}
		options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imagePath, options);
	}

	@Background
	void uploadPicture(Bitmap bitmap) {
		// Fixed name, so each upload overwrites the previous compressed copy.
		final File compressedFile = new File(Environment.getExternalStorageDirectory(), "compressedImg.jpg");
		boolean success = false;
		UploadApi api = new UploadApi();
		pendingBitmap = bitmap;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(compressedFile);
			// Short-circuits: a null bitmap or failed compression at quality 75 skips the upload
			// and yields false.
			success = pendingBitmap!=null
					&& pendingBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos)
					&& api.uploadImage(compressedFile, AppConfig.tabMine);
			// Not reached when the file cannot be opened; the catch below then reports failure.
			onUploadResult(success, api);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			onUploadResult(false, api);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@UiThread
	void onUploadResult(boolean success, UploadApi api) {
		hideLoading();
		if (success) {
			// Of "url" and "pn", only "pn" is kept, as the number returned to the caller.
			Map<String, String> imageInfo = (Map<String, String>) api.getImageInfo();
			switch (currentPictureSide) {
				case 1:
					String url = imageInfo.get("url");
					String pn = imageInfo.get("pn");
					Log.d(TAG, "uploadPictureUiThread: url " + url + "  pn:" + pn);
					frontIdImage.setImageBitmap(pendingBitmap);
					// A passport's one picture is cached as passportImage; otherwise it is the
					// ID-card front.
					if (this.type == 2) {
						CertificateImageCache.passportImage = pendingBitmap;
					} else {
						CertificateImageCache.idCardFrontImage = pendingBitmap;
					}
					frontPicturePn = pn;
					pendingBitmap = null;
					break;
				case 2:
					String url1 = imageInfo.get("url");
					String pn1 = imageInfo.get("pn");
					Log.d(TAG, "uploadPictureUiThread: url " + url1 + "  pn:" + pn1);
					rearIdImage.setImageBitmap(pendingBitmap);
					CertificateImageCache.idCardBackImage = pendingBitmap;
					rearPicturePn= pn1;
					pendingBitmap = null;
					break;
			}
			ToastUtil.showToast(this, getString(R.string.upload_img_success));
		} else {
			// After a failure no side is selected until the user clicks an image again.
			currentPictureSide = 0;
			if (TextUtil.isEmpty(api.getErrorMessage())) {
				ToastUtil.showToast(this,  R.string.upload_img_failure);
			} else {
				ToastUtil.showToast(this, api.getErrorMessage());
			}
		}
	}

	@Override
	public void finish() {
		if(type == 1) {
			// 上传身份证
			if(frontPicturePn!=null && rearPicturePn!=null) {
				Intent data = new Intent();
				data.putExtra("picturePn", frontPicturePn);
				data.putExtra("picturePn1", rearPicturePn);
				setResult(RESULT_OK, data);
			}
		} else if(type == 2) {
			// 上传护照
			if(frontPicturePn!=null) {
				Intent data = new Intent();
				data.putExtra("picturePn", frontPicturePn);
				setResult(RESULT_OK, data);
			}
		}

		super.finish();
	}
}
