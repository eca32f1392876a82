/*
 * Shows a list of image URLs in a full-screen pager that wraps around. urls and position come in
 * as extras. populatePager fills the count text, attaches SharePhoto2PagerAdapter, shows a 1-based
 * index and starts at position. The adapter reports Integer.MAX_VALUE pages and maps each page to
 * a URL by modulo. Each page is a PhotoFragment that loads its URL through ImageLoader with a
 * Photo2LoadingListener.
 */
package com.lanberio.home.activity.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.photoview.PhotoView;

@EActivity(R.layout.activity_share_photo)
public class ActivitySharePhoto2 extends BaseActivity {
    public static final String TAG = ActivitySharePhoto2.class.getSimpleName();

    @Extra
    List<String> urls;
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
        // Nothing is set up when urls is null or empty.
        if (urls != null && urls.size() > 0) {
            countText.setText("" + urls.size());
            photoPager.setAdapter(new SharePhoto2PagerAdapter(getSupportFragmentManager(), urls));
            // With 3 urls and position 4, the index text shows 2 (4 % 3 + 1).
            indexText.setText((position % urls.size() + 1) + "");
            photoPager.setCurrentItem(position, true);
            // setOnPageChangeListener replaces any earlier listener instead of adding one.
            photoPager.setOnPageChangeListener(new Photo2PageListener(this));
        }
    }

    @Click
    void onCloseClicked() {
        finish();
    }

    class SharePhoto2PagerAdapter extends FragmentStatePagerAdapter {

        public List<String> urls = new ArrayList<>();

        public SharePhoto2PagerAdapter(FragmentManager fm, List<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public Fragment getItem(int position) {
            // Page 10 over 3 urls gives index 1. This runs only when getCount returned a nonzero
            // count, so urls is non-empty.
            int realIndex = position % urls.size();
            return PhotoFragment.newInstance(urls.get(realIndex));
        }

        // 返回极大值以实现循环翻页
        @Override
        public int getCount() {
            return (urls == null || urls.size() == 0) ? 0 : Integer.MAX_VALUE;
        }

    }

    public static class PhotoFragment extends Fragment {
        /**
         * Argument key for the URL. The URL is stored with putSerializable and read back with
         * getSerializable and a String cast.
         */
        public static final String CSTRHOUSEPHOTO = "photoUrl";
        private String url;

        PhotoView photoView;
        TextView descText;
        ProgressBar loadingBar;

        // onCreateView() 可能执行多次，复用已创建的视图
        FrameLayout rootView = null;

        uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener touchListener = new Photo2TapFinishListener(this);

        Context context;

        public static PhotoFragment newInstance(String url) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putSerializable(CSTRHOUSEPHOTO, url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            this.context = activity;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                // Without arguments, url stays null.
                url = (String) getArguments().getSerializable(CSTRHOUSEPHOTO);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            if (rootView == null) {
                // Inflation and view lookups happen only on the first call; later calls reuse the
                // cached views.
                rootView = (FrameLayout) inflater.inflate(R.layout.fragment_browse_photo, null);
                photoView = (PhotoView) rootView.findViewById(R.id.pv_house_photo);
                descText = (TextView) rootView.findViewById(R.id.tv_photo_desc);
                loadingBar = (ProgressBar) rootView.findViewById(R.id.loadingPb);
            }

            // The tap listener is set again on each call, including when the view is reused.
            photoView.setOnViewTapListener(touchListener);
            // The URL is loaded, not displayed directly; the result goes to Photo2LoadingListener,
            // which is given this fragment.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, new Photo2LoadingListener(this));

            return rootView;
        }


    }


}
