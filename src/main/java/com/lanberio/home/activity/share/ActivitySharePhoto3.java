/*
 * Shows chat images (BeanChatImage) in a full-screen pager that wraps around. images and position
 * arrive as extras. populatePager sets the count, attaches SharePhoto3PagerAdapter, shows a
 * 1-based index and jumps to position. Each page is a PhotoFragment that shows a cached larger
 * image from local storage if one exists, and otherwise starts a background ImageDownloadRunnable.
 * updateImage2 shows the local file on code 0 or falls back to the network URL.
 */
package com.lanberio.home.activity.share;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.bean.BeanChatImage;
import com.lanberio.home.util.FileHelper;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.photoview.PhotoView;

@EActivity(R.layout.activity_share_photo)
public class ActivitySharePhoto3 extends BaseActivity {
    public static final String TAG = ActivitySharePhoto3.class.getSimpleName();

    @Extra
    List<BeanChatImage> images;
    @Extra
    int position;

    @ViewById
    ViewPager photoPager;

    @ViewById
    TextView indexText;

    @ViewById
    TextView countText;



    @AfterViews
    void populatePager() {
        // Null or empty images leaves the screen without an adapter.
        if (images != null && images.size() > 0) {
            countText.setText("" + images.size());
            photoPager.setAdapter(new SharePhoto3PagerAdapter(getSupportFragmentManager(), images));
            // With 4 images and position 9, the index shows 2 (9 % 4 + 1).
            indexText.setText((position % images.size() + 1) + "");
            photoPager.setCurrentItem(position, true);
            photoPager.setOnPageChangeListener(new Photo3PageListener(this));
        }
    }

    @Click
    void onCloseClicked() {
        finish();
    }

    class SharePhoto3PagerAdapter extends FragmentStatePagerAdapter {

        public List<BeanChatImage> images = new ArrayList<>();

        public SharePhoto3PagerAdapter(FragmentManager fm, List<BeanChatImage> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public Fragment getItem(int position) {
            // Page numbers wrap: page 9 over 4 images uses index 1. images is non-empty whenever
            // getCount reports any pages.
            int realIndex = position % images.size();
            return PhotoFragment.newInstance(images.get(realIndex));
        }

        // 返回极大值以实现循环翻页
        @Override
        public int getCount() {
            return (images == null || images.size() == 0) ? 0 : Integer.MAX_VALUE;
        }

    }

    public static class PhotoFragment extends Fragment {
        /**
         * Argument key holding the serialized BeanChatImage.
         */
        public static final String CSTRHOUSEPHOTO = "photoUrl";
        private BeanChatImage image;

        PhotoView photoView;
        TextView descText;
        ProgressBar loadingBar;

        // onCreateView() 可能执行多次，复用已创建的视图
        FrameLayout rootView = null;

        uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener touchListener = new Photo3TapFinishListener(this);

        Activity activity;

        public static PhotoFragment newInstance(BeanChatImage image) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putSerializable(CSTRHOUSEPHOTO, image);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            this.activity = activity;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                // With no arguments, image stays null.
                image = (BeanChatImage) getArguments().getSerializable(CSTRHOUSEPHOTO);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (rootView == null) {
                // The views are inflated once, with no parent, and reused on later onCreateView
                // calls.
                rootView = (FrameLayout) inflater.inflate(R.layout.fragment_browse_photo, null);
                photoView = (PhotoView) rootView.findViewById(R.id.pv_house_photo);
                descText = (TextView) rootView.findViewById(R.id.tv_photo_desc);
                loadingBar = (ProgressBar) rootView.findViewById(R.id.loadingPb);
            }

            photoView.setOnViewTapListener(touchListener);

            // 本地已有大图则直接显示，否则先下载
            String localImagePath = image.localImagePath + "_larger.jpg";
            // The larger copy is the local path with the suffix appended: a localImagePath of a/b
            // gives a/b_larger.jpg.
            if (FileHelper.fileExists(localImagePath)) {
                ImageLoaderUtil.displayLocalImage(localImagePath, photoView);
            } else {
                // Reached only when no larger file exists yet.
                downloadLargerImage(image, localImagePath);
            }

            return rootView;
        }

        /**
         * Starts one new plain Thread per call, running ImageDownloadRunnable with this fragment,
         * the image and the target path. Nothing here waits for the thread to finish.
         */
        void downloadLargerImage(final BeanChatImage image, final String path) {
            new Thread(new ImageDownloadRunnable(this, image, path)).start();
        }

        /**
         * Result code 0 displays the file at localImagePath. Any other code falls back to loading
         * image.netImageUrl through ImageLoader with Photo3LoadingListener. Both paths log the
         * path and the code.
         */
        void updateImage2(int downLargerCode, String localImagePath) {
            if (downLargerCode == 0) {
                ImageLoaderUtil.displayLocalImage(localImagePath, photoView);
            } else {
                // The fallback reads the fragment's own image field, not a parameter.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(image.netImageUrl, new Photo3LoadingListener(this));
            }
            LogHelper.Logger2.debug(TAG, "updateImage() localImagePath = " + localImagePath + " downLargerCode = " + downLargerCode);
        }

    }


}
