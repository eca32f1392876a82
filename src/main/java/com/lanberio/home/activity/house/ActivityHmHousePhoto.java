/*
 * Lets the user manage one house's photo grid: delete photos, add new ones from a cropper or a
 * multi-image picker, take back edited descriptions from a separate screen, and drag to reorder.
 * Server calls run on worker threads and report back through UI-thread methods that update the
 * shared PhotoGridAdapter, which wraps the house's own photoList. Deletions pass from the worker
 * to the UI thread through the synchronized deletedPhotos queue. Pressing back outside edit mode
 * saves the current order to the server and then finishes with RESULT_OK.
 */
package com.lanberio.home.activity.house;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.activity.hm.adpter.PhotoGridAdapter;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.api.HouseApi2;
import com.lanberio.home.api.UploadApi;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.bean.BeanHouseV2.BeanHousePhoto;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.common.crop.ImageCropper;
import com.lanberio.home.common.dynamicGrid.DynamicGridView;
import com.lanberio.home.common.multi_image_selector.MultiImageSelectorActivity;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hm_house_photo)
public class ActivityHmHousePhoto extends ActivityBase implements
		DialogInterface.OnClickListener, PhotoGridAdapter.PhotoGridListener {

	/**
	 * Request code for the multi-image selector opened from the picker dialog; its result carries
	 * the chosen file paths under select_result.
	 */
	public static final int REQUEST_IMAGE = 7468;

	/**
	 * Request code matched for a description edit result, which carries the new text under
	 * photoDesc and the grid index under position.
	 */
	public static final int REQUEST_DESC = 800;

	/**
	 * Must be supplied by the caller: initViews reads its photoList at once, and the server calls
	 * key on its _id or id.
	 */
	@Extra BeanHouseV2 house;
	
	@ViewById DynamicGridView gridView;

	@ViewById TextView titleView;
	
	@ViewById TextView okButton;
	
	PhotoGridAdapter photoAdapter;

	/**
	 * FIFO of photos the server has confirmed deleted that the UI thread has not yet taken out of
	 * the adapter; the worker and the UI thread both touch it, so every access locks on the list.
	 */
	private final List<BeanHousePhoto> deletedPhotos = new ArrayList<>();
	
	/**
	 * Runs after the generated subclass binds the views; the adapter is built over
	 * house.photoList, so grid edits also change the house bean.
	 */
	@AfterViews
	void initViews() {
		initBase(false);

		titleView.setText(getString(R.string.x_pic, house.photoList.size()));
		
		photoAdapter = new PhotoGridAdapter(this, house.photoList, 3);
		gridView.setAdapter(photoAdapter);
		gridView.setOnEditModeChangeListener(new PhotoEditModeListener(this));
		gridView.setOnDragListener(new PhotoOrderListener(this));
		gridView.setOnItemLongClickListener(new PhotoLongClickListener(this));
		gridView.setOnItemClickListener(new PhotoItemClickListener(this));
	}
	
	/**
	 * Bound to the ok button by the generated subclass; each press flips the grid between normal
	 * and edit mode.
	 */
	@Click
	void toggleEditMode() {
		if (gridView.isEditMode()) {
			gridView.exitEditMode();
		}
		else {
			gridView.enterEditMode();
		}
	}
	
	@Click
	void showSelectDialog() {
		DialogUtil.createListDialog(this, R.array.select_pic, this).show();
	}

	@Click
	void onBackClick() {
		onBackPressed();
	}
	
	/**
	 * Back works in two steps while editing: the first press only leaves edit mode, and the next
	 * one saves the order on a worker and closes the screen.
	 */
	@Override
	public void onBackPressed() {

        if (gridView.isEditMode()) {

            gridView.exitEditMode();

        } else {

            saveOrder();

        }

    }

    @Override
    public void onPhotoClick(int position) {

        // removing the first photo hands the main flag to the next one
        deleteRemotePhoto(position, position == 0);

    }

	/**
	 * Runs on a worker thread; the adapter item is read before the server call, so the queued
	 * photo is the one the user tapped.
	 */
	@Background
    void deleteRemotePhoto(int position, boolean makeMain) {

        showLoading();

        HouseApi api = new HouseApi(0);
		BeanHousePhoto photo = (BeanHousePhoto) photoAdapter.getItem(position);
		boolean result = api.deleteHousePicture(house._id, photo.url);
		// The photo is queued before the UI callback is posted, so each successful result finds
		// its photo at the head of deletedPhotos.
		if (result) {
			synchronized (deletedPhotos) {
				deletedPhotos.add(photo);
			}
			onDeleteResult(true, position, makeMain);
		} else {
			onDeleteResult(false, position, false);
		}

		hideLoading();
	}

	/**
	 * When the first photo was deleted and photos remain, the new first item is marked main
	 * locally. For example, deleting index 0 of three leaves two, and the old index 1 gets isMain
	 * = 1; deleting the only photo leaves a count of 0, so nothing is promoted.
	 */
	@UiThread
    void onDeleteResult(boolean result, int position, boolean makeMain) {

        if (result) {

            // The photo deleted on the server is taken from the worker's queue; removal goes
            // through the item rather than the index.
            BeanHousePhoto deleted;
            synchronized (deletedPhotos) {
                deleted = deletedPhotos.remove(0);
            }
            photoAdapter.removeItem(deleted);
			photoAdapter.notifyDataSetChanged();

			if (makeMain && photoAdapter.getCount() > 0) {

				BeanHousePhoto newMain = (BeanHousePhoto) photoAdapter.getItem(0);
				newMain.isMain = 1;

			}

			titleView.setText(getString(R.string.x_pic, photoAdapter.getCount()));
			Toast.makeText(this, R.string.delete_succ, Toast.LENGTH_SHORT).show();

		} else {

			Toast.makeText(this, R.string.delete_failed, Toast.LENGTH_SHORT).show();

		}

	}
	
	/**
	 * which indexes the entries of R.array.select_pic: 0 opens the cropper, 1 opens the
	 * multi-image selector, and any other index just closes the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		switch (which) {
		case 0:
			ImageCropper.startCrop(this);
			break;
			
		case 1:
			Intent intent = new Intent(ActivityHmHousePhoto.this, MultiImageSelectorActivity.class);
			intent.putExtra("show_camera", false);
			intent.putExtra("max_select_count", 50);
			intent.putExtra("select_count_mode", 1);
			startActivityForResult(intent, REQUEST_IMAGE);
			break;
			
		case 2:
			dialog.dismiss();
			break;
			
		default:
			dialog.dismiss();
			break;
		}
		
	}
	
	/**
	 * Only RESULT_OK results are acted on. For a description result the local bean is changed in
	 * place, so the grid and the later order save both see the new text.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 8908 is the request code of the crop screen
		if (resultCode == Activity.RESULT_OK && requestCode == 8908) {
            addPhotoFromUri(ImageCropper.getCropResult());
		} else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE) {
			addPhotosFromPaths(data.getStringArrayListExtra("select_result"));
		} else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_DESC) {

			int position = data.getIntExtra("position", -1);
			if (photoAdapter != null) {
				BeanHousePhoto photo = (BeanHousePhoto) photoAdapter.getItem(position);
				photo.description = data.getStringExtra("photoDesc");
			}

		}
	}

	/**
	 * Single-image path: the cropped image is compressed and uploaded, and the house is updated
	 * only when the upload returned both pn and url.
	 */
	@Background
	protected void addPhotoFromUri(Uri uri) {
		showLoading();
		HashMap maps = buildPhotoMap(uri);
		List<HashMap> list = new ArrayList<>();
		String pn = (String) maps.get("pn");
		String url = (String) maps.get("url");
		if (!TextUtils.isEmpty(pn) && !TextUtils.isEmpty(url)) {
			list.add(maps);
			uploadPhotos(list);
		}
		hideLoading();
	}

	/**
	 * Each path is compressed and uploaded on its own; failed uploads are dropped, and the rest go
	 * to the server in one addHousePicture call. For example, three paths with one failed upload
	 * send a list of two maps.
	 */
	@Background
	protected void addPhotosFromPaths(List<String> paths) {
		showLoading();
		List<HashMap> photoMaps = new ArrayList<>();
		for (String path : paths) {
			HashMap maps = buildPhotoMap(Uri.fromFile(new File(path)));
			if (maps != null) {
				String pn = (String) maps.get("pn");
				String url = (String) maps.get("url");
				if (!TextUtils.isEmpty(pn) && !TextUtils.isEmpty(url)) {
					photoMaps.add(maps);
				}
			}
		}
		if (photoMaps != null && photoMaps.size() > 0) {
			uploadPhotos(photoMaps);
		}
		hideLoading();
	}

	/**
	 * Compresses the image, rotates it by its EXIF data, saves it to options.outputFile and
	 * uploads that file. If the upload fails it returns an empty map, so callers find no pn or url
	 * and skip it.
	 */
	protected HashMap buildPhotoMap(Uri uri) {
		HashMap maps = new HashMap();
		ImageLoaderUtil.CompressOptions options = new ImageLoaderUtil.CompressOptions();
		options.sourceUri = uri;
		Bitmap bitmap = ImageLoaderUtil.compressImage(this, options);
		bitmap = ImageLoaderUtil
				.rotateBitmapByExif(
						ImageLoaderUtil.getFilePath(this,uri)
						, bitmap);
		ImageLoaderUtil.saveBitmap(options, bitmap);
		UploadApi uploadApi = new UploadApi();
		boolean result = uploadApi.uploadImage(options.outputFile,
				AppConfig.tabHouse);
		if(result){
			maps = (HashMap) uploadApi.getImageInfo();
		}
		return maps;
	}
	/**
	 * The generated subclass does not dispatch this method, so it runs on the worker thread of
	 * whichever add method called it; it registers the uploaded images with the house and posts
	 * the outcome.
	 */
	protected void uploadPhotos(List<HashMap> photoMaps) {

		HouseApi2 api = new HouseApi2();
		boolean result = api.addHousePicture(house.id, photoMaps);

		onUploadResult(result,photoMaps);

	}

	/**
	 * Appends one photo per non-null map, in list order. Only the first item of a batch can become
	 * main, and only when the grid was empty before the call: uploading two photos into an empty
	 * grid marks the first isMain = 1 and the second 0.
	 */
	@UiThread
	void onUploadResult(boolean result, List<HashMap> photoMaps) {
		if (result) {
            for (int i = 0; i < photoMaps.size(); i++) {
				if(photoMaps.get(i) != null) {
					BeanHousePhoto photo = new BeanHousePhoto();
					HashMap maps = photoMaps.get(i);
					String pn = (String) maps.get("pn");
					String url = (String) maps.get("url");
					photo.url = url;
					photo.pn = pn;
					LogHelper.Logger2.e("test", "pn + url" + pn + url);
					photo.description = "";
					if (photoAdapter.getCount() == 0) {
						if (i == 0){
							photo.isMain = 1;
						} else {
							photo.isMain = 0;
						}
					} else {
						photo.isMain = 0;
					}
					photoAdapter.addItem(photo);
				}
			}
            titleView.setText(getString(R.string.x_pic, photoAdapter.getCount()));
			photoAdapter.notifyDataSetChanged();

			ToastUtil.showToast(this,R.string.upload_img_success);
		} else {
			ToastUtil.showToast(this,R.string.upload_img_failure);
		}
	}
	
	/**
	 * Sends the adapter's current order, which reflects any drags, and then finishes on the UI
	 * thread.
	 */
	@Background
	void saveOrder() {

		showLoading();
		
		HouseApi2 api2 = new HouseApi2();
		boolean result = api2.setRankForPicture(house._id, photoAdapter.getPhotoList());

		finishWithResult(result);

		hideLoading();
	}

	@UiThread
	void finishWithResult(boolean result) {
		setResult(Activity.RESULT_OK);
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	

}
