/*
 * Shows a house's photos in a pager and lets the user set the main photo, delete one, add new ones
 * and edit a description. It keeps house.photoList, the PhotoAdapter and the page indicator in
 * step. Click handlers start @Background methods that call the house APIs off the UI thread and
 * bracket each call with showOptions and refreshOption. They then pass the outcome to @UiThread
 * methods that change house.photoList and notify the adapter. Picked images come back through
 * onActivityResult, are compressed, rotated and uploaded one by one in buildPhotoMap, then
 * registered with the house in one addHousePicture call.
 */
package com.lanberio.home.activity.house;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.activity.hm.adpter.PhotoAdapter;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.api.HouseApi2;
import com.lanberio.home.api.UploadApi;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.common.crop.ImageCropper;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.NetworkUtil;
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

@EActivity(R.layout.activity_hm_detail_photo)
public class ActivityHmDetailPhoto extends ActivityBase{
    private int currentPage;
    private HouseApi2 apiClient;
    int pickRequestCode = 0x1D2C;
    Activity activity;
    @Extra
    BeanHouseV2 house;
    @ViewById
    ViewPager photoPager;
    @ViewById
    FrameLayout photoContainer;
    @ViewById
    TextView pageIndicator;
    private PhotoAdapter adapter;
    /**
     * Records whether the house had photos when the add dialog opened; onUploadResult uses false
     * to make the first photo main after an upload.
     */
    private boolean hasPhotos = false;
    private boolean isDeleting = false;

    @Click
     void onCloseClick() {
        // Every close, including the back key, reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Click
    void onSetMainClick() {
        if (house.photoList.size() > 0) {
            // The page on screen is the photo to promote; its index is kept in currentPage and
            // passed on.
            this.currentPage = photoPager.getCurrentItem();
            setMainPhoto(currentPage);

        } else {
            ToastUtil.showToast(this, R.string.no_pic);
        }
    }

    @Background
    void setMainPhoto(int cur) {
        showOptions();
        boolean success = false;
        // With no photos the API is not called and success stays false, which ends in the failure
        // toast.
        if (house.photoList.size() != 0){
            HouseApi api_client = new HouseApi(0);
            success = api_client.setMainPicture(house.id, house.photoList.get(cur).url);
        }
        onSetMainResult(success, cur);
        refreshOption();
    }

    @UiThread
    void onSetMainResult (boolean succ, int cur) {
        if (succ) {
            // selectedPosition of -1 means no current main photo, so there is no previous flag to clear.
            if(adapter.selectedPosition != -1)
                house.photoList.get(adapter.selectedPosition).isMain = 0;
            // Example: with the main photo at index 0 and index 2 chosen, index 0 gets isMain 0
            // and index 2 gets 1, then the adapter redraws.
            house.photoList.get(cur).isMain = 1;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(this, R.string.set_house_main_main_pic_failed);
        }
    }

    @Click
    void onDeleteClick() {
        // isDeleting is set when a delete starts and cleared in onDeleteResult, so repeat taps
        // are ignored meanwhile.
        if (house.photoList.size() == 0)
            ToastUtil.showToast(this, R.string.no_pic);
        else if (!isDeleting) {
            isDeleting = true;
            final int position = photoPager.getCurrentItem();
            // Deleting the main photo asks for the first remaining photo to become main once the
            // delete succeeds.
            if (house.photoList.get(position).isMain ==  1) {
                deletePhoto(position, true);
            } else {
                deletePhoto(position, false);
            }
        }
    }
    private void setFirstPhotoMain() {
        // Promotes index 0 through the same background call used by the set-main button.
        setMainPhoto(0);
    }

    @Click
    void onAddPhotoClick() {
        if(house.photoList != null && house.photoList.size() >  0) {
            LogHelper.Logger2.d("HmDetailPhoto", "I am in bt_photo_add");
            hasPhotos = true;
        } else {
            hasPhotos = false;
        }
        // The list dialog's choice is handled by pickerListener; hasPhotos is already set when it
        // fires.
        DialogUtil.createListDialog(this, R.array.select_pic, pickerListener).show();
    }
    private DialogInterface.OnClickListener pickerListener = new PhotoDialogListener(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results are handled; request code 8908 takes the image URI from
            // ImageCropper and uploads it.
            if (requestCode == 8908){
                Uri cropImageUri = ImageCropper.getCroppedUri();
                uploadUri(cropImageUri);
            } else if (requestCode == pickRequestCode){
                // The picker returns file paths under select_result, and all of them go to one
                // batch upload.
                List<String> paths = data.getStringArrayListExtra("select_result");
                uploadFiles(paths);
            } else if(requestCode == 100) {
                String strOutput = data.getStringExtra("strOutput");
                // A null or empty description is ignored; otherwise it applies to the page shown
                // now.
                if (strOutput != null && !strOutput.equals("")) {
                    int page = photoPager.getCurrentItem();
                    BeanHouseV2.BeanHousePhoto ph = house.photoList.get(page);
                    editDescription(page, house._id, ph.url, strOutput);
                }
            }
        }
    }
    @Background
    void editDescription(int position, int house_id,String url,String strOutput) {
        showOptions();
        HouseApi api = new HouseApi(0);
        boolean result = api.setPictureDesc(house_id, url, strOutput);
        onEditDescriptionResult(result, position, strOutput);
        refreshOption();
    }
    @UiThread
    void onEditDescriptionResult(boolean result, int position, String strOutput) {
        if (result) {
            // The local description changes only after the server accepts it.
            house.photoList.get(position).description = strOutput;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(this,R.string.edit_pic_desc_failed);
        }
    }
    @Background
    protected void uploadFiles(List<String> paths) {
        showOptions();
        List<HashMap> photoList = new ArrayList<HashMap>();
        // Each path is compressed and uploaded on its own; a path whose upload fails or lacks pn
        // or url is skipped, and the rest still go in one batch.
        for (String path : paths) {
            File f = new File(path);
            Uri uri = Uri.fromFile(f);
            HashMap photo =  buildPhotoMap(uri);
            if (photo == null) {
                continue;
            }
            String pn = (String) photo.get("pn");
            String url = (String) photo.get("url");
            if (TextUtils.isEmpty(pn) || TextUtils.isEmpty(url)) {
                continue;
            }
            photoList.add(photo);
        }
        // Called even if every path was skipped, so addHousePicture may get an empty list.
        uploadPhotos(photoList);
        refreshOption();

    }
    @Background
    protected void uploadUri(Uri uri) {
        showOptions();
        HashMap photo =  buildPhotoMap(uri);
        List<HashMap> photoList = new ArrayList<HashMap>();
        if (photo != null) {
            String pn = (String) photo.get("pn");
            String url = (String) photo.get("url");
            // A single image is registered only if it uploaded with both pn and url; refreshOption
            // runs in either case.
            if (!TextUtils.isEmpty(pn) && !TextUtils.isEmpty(url)) {
                photoList.add(photo);
                uploadPhotos(photoList);
            }
        }
        refreshOption();
    }

    protected HashMap buildPhotoMap(Uri uri) {
        ImageLoaderUtil.CompressOptions copts = new ImageLoaderUtil.CompressOptions();
        copts.sourceUri = uri;
        // Compresses the image, rotates it by its EXIF data and writes it to copts.outputFile, the
        // file that is then uploaded.
        Bitmap resizedBitmap = ImageLoaderUtil.compressImage(this, copts);
        String path = ImageLoaderUtil.getFilePath(this, uri);
        ImageLoaderUtil.saveBitmap(copts, ImageLoaderUtil.rotateBitmapByExif(path, resizedBitmap));

        UploadApi uapi = new UploadApi();
        HashMap photo = null;
        // After a successful upload, a returned info map also adds an entry with its url and an
        // empty description to house.photoList, before addHousePicture runs. The map is returned,
        // or null when the upload fails.
        if (uapi.uploadImage(copts.outputFile, AppConfig.tabHouse)) {
            photo = (HashMap) uapi.getImageInfo();
            if (photo != null){
                BeanHouseV2.BeanHousePhoto ph = new BeanHouseV2.BeanHousePhoto();
                ph.url = (String) photo.get("url");
                ph.description="";
                house.photoList.add(ph);
            }
        }
        return photo;
    }

    protected void uploadPhotos(List<HashMap> photoList) {
        // Runs on the calling background thread; the result goes to onUploadResult on the UI
        // thread.
        boolean result = apiClient.addHousePicture(house.id,photoList);
        onUploadResult(result);
    };
    @UiThread
    void onUploadResult(boolean succ) {
        if (succ) {
            // If the house had no photos when adding began, the first one is made main.
            if (!hasPhotos){
                setFirstPhotoMain();
            }
            // With exactly one page the pager already shows it, and setCurrentItem below selects
            // no new page, so the indicator is set to 1/1 here.
            if(adapter.getCount() == 1){
                pageIndicator.setText("1" + "/" + adapter.getCount());
            }
            adapter.notifyDataSetChanged();
            // Jumping to the last page shows the newest upload; with five photos it moves to index
            // 4 and onPageSelected writes 5/5.
            photoPager.setCurrentItem(adapter.getCount()-1,true);
            Toast.makeText(this, R.string.upload_img_success,Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.upload_img_failure, Toast.LENGTH_SHORT).show();
        }
    }
    @AfterViews
    void initViews() {
        activity = this;
        apiClient = new HouseApi2();
        int windowSize = NetworkUtil.getScreenWidth(this);
        ViewGroup.LayoutParams containerParams = photoContainer.getLayoutParams();
        // Height is two thirds of the screen width, divided first: a width of 1080 gives 360 * 2 =
        // 720, and 1000 gives 333 * 2 = 666.
        containerParams.height = windowSize / 3 * 2;
        containerParams.width = windowSize;
        photoContainer.setLayoutParams(containerParams);
        // The adapter is built on house.photoList, so edits to that list appear after
        // notifyDataSetChanged.
        adapter = new PhotoAdapter(getSupportFragmentManager(), house.photoList);
        photoPager.setAdapter(adapter);
        photoPager.addOnPageChangeListener(new PageChangeListener());
        // An empty pager shows no indicator; otherwise it starts on the first page, for example
        // 1/3.
        if (adapter.getCount() <= 0) {
            pageIndicator.setText("");
        } else {
            pageIndicator.setText("1" + "/" + adapter.getCount());
        }
    }

    @Background
    void deletePhoto(final int position, final boolean setFirst) {
        showOptions();
        boolean success = false;
        HouseApi api_client = new HouseApi(0);
        success = api_client.deleteHousePicture(house._id ,house.photoList.get(position).url);
        if (success) {
            onDeleteResult(true, position, setFirst);
        } else {
            // On failure -1 is passed as the position, which onDeleteResult does not read when
            // success is false.
            onDeleteResult(false, -1, false);
        }
        refreshOption();
    }

    @UiThread
    void onDeleteResult(boolean success, int position, boolean needToSetFirst) {
        if (success) {
            // The list entry is removed only after the server delete succeeds.
            house.photoList.remove(position);
            adapter.notifyDataSetChanged();
            if (needToSetFirst) {
                setFirstPhotoMain();
            }
            if (adapter.getCount() <= 0) {
                pageIndicator.setText("");
            } else {
                // Positions are zero-based: with the pager on index 1 of 3 remaining items this
                // shows 2/3.
                pageIndicator.setText("" + (photoPager.getCurrentItem() + 1) + "/" + adapter.getCount());
            }
            Toast.makeText(this, R.string.delete_succ, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.delete_failed, Toast.LENGTH_SHORT).show();
        }
        // Cleared in both branches, so a failed delete does not block later taps.
        isDeleting = false;
    }

    @Override
    public void onBackPressed() {
        // The back key closes the same way as the close button.
        onCloseClick();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 of 4 pages shows 1/4.
            pageIndicator.setText("" + (position + 1) + "/" + adapter.getCount());
        }

    }
}
