/*
 * Shows one page of the zoomed-out house photo gallery. newInstance packs the page position, this
 * page's photo and the whole photo list into the arguments, and onAttach reads them back and
 * records an analytics event. The page at position 0 loads its image as soon as its views are
 * bound. Every other page waits until it becomes visible to the user and then loads once, guarded
 * by the loaded flag. A fixed placeholder url string shows the default drawable instead of a
 * network image.
 */
package com.lanberio.home.activity.browse.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.util.AnalyticsUtil;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.UrlBuilder;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Zoomed-out house picture page
 */
@EFragment(R.layout.fragment_house_picture)
public class HousePictureFragment extends Fragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onAttach, which reads them.
     */
    public static final String CSTRPOSITION = "position";
    public static final String CSTRHOUSEPHOTO = "housePhoto";
    public static final String CSTRHOUSEPHOTOS = "housePhotos";
    /**
     * Read from the arguments, so each page keeps the list of its own gallery.
     */
    List<BeanHouseV2.BeanHousePhoto> photoList;//所有照片信息

    private BeanHouseV2.BeanHousePhoto photo;
    @ViewById
    ImageView pictureView;

    int position;

    //创建一个图片页，并保存所有照片信息
    public static HousePictureFragment newInstance(int position, BeanHouseV2.BeanHousePhoto beanHousePhoto, List<BeanHouseV2.BeanHousePhoto> photos) {
        // Instantiates the underscore subclass, because that subclass binds pictureView and calls
        // loadPicture.
        HousePictureFragment fragment = new HousePictureFragment_();
        Bundle bundle = new Bundle();
        bundle.putInt(CSTRPOSITION, position);
        bundle.putSerializable(CSTRHOUSEPHOTO, beanHousePhoto);
        // The cast means the list must itself be Serializable, such as an ArrayList; any other
        // List implementation fails here at runtime.
        bundle.putSerializable(CSTRHOUSEPHOTOS, (Serializable) photos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reset on every attach, so a page that is re-attached loads its image again the next time
        // it becomes visible.
        loaded = false;
        AnalyticsUtil.trackEvent("kUmengAnalyticHouseZoomOut");
        if (getArguments() != null) {
            position = getArguments().getInt(CSTRPOSITION);
            photo = (BeanHouseV2.BeanHousePhoto) getArguments().getSerializable(CSTRHOUSEPHOTO);
            photoList = (List<BeanHouseV2.BeanHousePhoto>) getArguments().getSerializable(CSTRHOUSEPHOTOS);
        }
    }

    /**
     * Set only in setUserVisibleHint and reset in onAttach.
     */
    private boolean loaded;

    @AfterViews
    void loadPicture() {
        pictureView.setOnClickListener(new HousePictureShareClickListener(this));
        // Only position 0 loads at view binding; pages at every other position load in
        // setUserVisibleHint instead.
        if (position == 0) {
            if ("OneHome.Normal.Url".equals(photo.url)) {
                pictureView.setImageResource(R.drawable.pic_default_image);
            } else {
                // Requests the "xlarge" size of the photo under the house tab.
                ImageLoaderUtil.displayImage(UrlBuilder.buildUrl(photo.url, AppConfig.tabHouse, "xlarge"), pictureView);
            }
        }
    }

    //第一页以外的图片在页面可见时才加载，且只加载一次
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: for position 2 with loaded false, the first visible hint sets loaded to true
        // and shows the image; later visible hints skip the load.
        if (isVisibleToUser && position != 0 && !loaded) {
            loaded = true;
            if ("OneHome.Normal.Url".equals(photo.url)) {
                pictureView.setImageResource(R.drawable.pic_default_image);
            } else {
                ImageLoaderUtil.displayImage(UrlBuilder.buildUrl(photo.url, AppConfig.tabHouse, "xlarge"), pictureView);
            }
        }
    }
}
