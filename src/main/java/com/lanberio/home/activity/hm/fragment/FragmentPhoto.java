package com.lanberio.home.activity.hm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.util.ImageLoaderUtil;

/**
 * One page of the house photo pager: the photo itself, marked as selected when it is the house's
 * main photo.
 */
public class FragmentPhoto extends Fragment {

	private static final String ARG_INDEX = "index";
	private static final String ARG_PHOTO = "photo";
	private static final String ARG_MAIN = "main";

	public static FragmentPhoto newInstance(int index, BeanHouseV2.BeanHousePhoto photo) {
		FragmentPhoto fragment = new FragmentPhoto();
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_INDEX, index);
		bundle.putSerializable(ARG_PHOTO, photo);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Called right after newInstance, before the fragment is added, so it goes into the arguments.
	 */
	public void setMain(boolean main) {
		getArguments().putBoolean(ARG_MAIN, main);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		BeanHouseV2.BeanHousePhoto photo = (BeanHouseV2.BeanHousePhoto) getArguments().getSerializable(ARG_PHOTO);
		if (photo != null) {
			ImageLoaderUtil.displayImage(photo.getUrl("large"), imageView, R.drawable.pic_default_image);
		}
		imageView.setSelected(getArguments().getBoolean(ARG_MAIN));
		return imageView;
	}
}
