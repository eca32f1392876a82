/*
 * Shows a list of house photos in a full-screen ViewPager that wraps around. The photo list and
 * start position arrive as extras. populatePager runs after the views bind and sets the total
 * count, attaches SharePhotoPagerAdapter and shows a 1-based index. The adapter reports
 * Integer.MAX_VALUE pages and maps each page to a photo by modulo, building one PhotoFragment per
 * page. Each PhotoFragment shows a small image at once and requests a larger one, sized by whether
 * Wi‑Fi is connected.
 */
package com.lanberio.home.activity.share;

import android.content.Context;
import android.content.Intent;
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
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.util.NetworkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.photoview.PhotoView;

@EActivity(R.layout.activity_share_photo)
public class ActivitySharePhoto extends BaseActivity {
    public static final String TAG = ActivitySharePhoto.class.getSimpleName();

    @Extra
    List<BeanHouseV2.BeanHousePhoto> photos;
    @Extra
    int position;

    @ViewById
    ViewPager photoPager;

    @ViewById
    TextView indexText;

    @ViewById
    TextView countText;

    /**
     * Launches ActivitySharePhoto_ with the list under "housePhotoList" and the index under
     * "curPosition". The list is cast to Serializable, so it must be a serializable List
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static void start(Context context, List<BeanHouseV2.BeanHousePhoto> photos, int position) {
        Intent intent = new Intent(context, ActivitySharePhoto_.class);
        intent.putExtra("housePhotoList", (Serializable) photos);
        intent.putExtra("curPosition", position);
        context.startActivity(intent);
    }

    @AfterViews
    void populatePager() {
        // A null or empty list leaves the pager without an adapter and the count and index texts
        // untouched.
        if (photos != null && photos.size() > 0) {
            countText.setText("" + photos.size());
            photoPager.setAdapter(new SharePhotoPagerAdapter(getSupportFragmentManager(), photos));
            // The index is 1-based and wrapped: with 5 photos and position 7, the text reads 3 (7
            // % 5 + 1).
            indexText.setText((position % photos.size() + 1) + "");
            // The pager page is the raw position, not wrapped; the adapter's modulo maps it to a
            // photo.
            photoPager.setCurrentItem(position, true);
            photoPager.addOnPageChangeListener(new PhotoPageListener(this));
        }
    }

    @Click
    void onCloseClicked() {
        finish();
    }

    class SharePhotoPagerAdapter extends FragmentStatePagerAdapter {

        public List<BeanHouseV2.BeanHousePhoto> photos = new ArrayList<>();

        public SharePhotoPagerAdapter(FragmentManager fm, List<BeanHouseV2.BeanHousePhoto> photos) {
            super(fm);
            this.photos = photos;
        }

        @Override
        public Fragment getItem(int position) {
            // Maps any page number to a photo: page 12 with 5 photos gives index 2. photos is
            // non-empty here, because getCount returns 0 pages otherwise.
            int realIndex = position % photos.size();
            return PhotoFragment.newInstance(photos.get(realIndex));
        }

        // 返回极大值以实现循环翻页
        @Override
        public int getCount() {
            return (photos == null || photos.size() == 0) ? 0 : Integer.MAX_VALUE;
        }


    }

    public static class PhotoFragment extends Fragment {
        public static final String CSTRHOUSEPHOTO = "housePhoto";
        private BeanHouseV2.BeanHousePhoto photo;

        PhotoView photoView;
        TextView descText;
        ProgressBar loadingBar;

        // onCreateView() 可能执行多次，复用已创建的视图
        FrameLayout rootView = null;

        /**
         * Created once per fragment and set on photoView in every onCreateView call.
         */
        uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener touchListener = new PhotoTapFinishListener(this);

        Context context;

        public static PhotoFragment newInstance(BeanHouseV2.BeanHousePhoto photo) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putSerializable(CSTRHOUSEPHOTO, photo);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            this.context = context;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                photo = (BeanHouseV2.BeanHousePhoto) getArguments().getSerializable(CSTRHOUSEPHOTO);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            if (rootView == null) {
                // Inflated with no parent so the cached view can be returned again. The cast
                // assumes the layout root is a FrameLayout.
                rootView = (FrameLayout) inflater.inflate(R.layout.fragment_browse_photo, null);
                photoView = (PhotoView) rootView.findViewById(R.id.pv_house_photo);
                descText = (TextView) rootView.findViewById(R.id.tv_photo_desc);
                loadingBar = (ProgressBar) rootView.findViewById(R.id.loadingPb);
            }

            photoView.setOnViewTapListener(touchListener);
            // The small version appears immediately while the larger one is fetched.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(photo.getUrl("small"), photoView);

            String biggerUrl;
            // Wi‑Fi picks the "xxlarge" URL; any other connection picks "xlarge".
            if (NetworkUtil.isWifiConnected(context)) {
                biggerUrl = photo.getUrl("xxlarge");
            } else {
                biggerUrl = photo.getUrl("xlarge");
            }
            // The larger image is fetched with loadImage rather than bound to photoView, so the
            // result goes to PhotoLoadingListener, which is given this fragment.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(biggerUrl, new PhotoLoadingListener(this));

            // A null or empty description clears the text explicitly.
            if (photo.description != null && !photo.description.equals("")) {
                descText.setText(photo.description);
            } else {
                descText.setText("");
            }

            return rootView;
        }


    }


}
