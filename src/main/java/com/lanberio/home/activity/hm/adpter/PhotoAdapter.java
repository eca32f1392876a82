/*
 * Pages through a house's photos, building a FragmentPhoto for a page only when the pager asks for
 * it. While building, it marks the main photo's fragment and remembers its index in
 * selectedPosition.
 */
package com.lanberio.home.activity.hm.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanberio.home.activity.hm.fragment.FragmentPhoto;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源照片的翻页适配器，每页一个FragmentPhoto。
 */
public class PhotoAdapter extends FragmentStatePagerAdapter {
	
	public static final String TAG = PhotoAdapter.class.getSimpleName();

	public int selectedPosition = -1;//默认时未选择。

	public List<BeanHouseV2.BeanHousePhoto> photos = new ArrayList<BeanHouseV2.BeanHousePhoto>();

	public PhotoAdapter(FragmentManager fragmentManager,
			List<BeanHouseV2.BeanHousePhoto> photos) {
		super(fragmentManager);
		// Replaces the default empty list, so a null argument makes getCount fail.
		this.photos = photos;
	}



	@Override
	public Fragment getItem(int pageIndex) {
		return createPhotoFragment(pageIndex);
	}

	public FragmentPhoto createPhotoFragment(int index){
		FragmentPhoto fragment = FragmentPhoto.newInstance(index, photos.get(index));
		LogHelper.Logger.d(TAG, "当前加载第"+index+"个图片");
		LogHelper.Logger.d("PhotoAdapter", "I am in PhotoAdater::getItem()!");
		// selectedPosition is set only when the main photo's page is built, so it stays -1 until
		// then; with the main photo at index 2 it becomes 2 once page 2 is created.
		if(photos.get(index).isMain==1){
			selectedPosition = index;
			fragment.setMain(true);
		}
		return fragment;
	}
	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// A not-found index of -1 maps to POSITION_NONE, which tells the pager to drop that page
		// and build it again.
		int index = photos.indexOf(object);
		if(index <0){
			return POSITION_NONE;
		}else{
			return index;
		}
	}
}
