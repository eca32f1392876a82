/*
 * Pages through house photos with a FragmentStatePagerAdapter that reports a near-endless page
 * count and maps each page back onto the photo list, so swiping wraps around.
 */
package com.lanberio.home.activity.browse.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanberio.home.activity.browse.fragment.HousePictureFragment;
import com.lanberio.home.bean.BeanHouseV2;

import java.util.ArrayList;
import java.util.List;

public class HousePictureListAdapter extends FragmentStatePagerAdapter {
    public List<BeanHouseV2.BeanHousePhoto> pictures = new ArrayList<BeanHouseV2.BeanHousePhoto>();

    public HousePictureListAdapter(FragmentManager fragmentManager, List<BeanHouseV2.BeanHousePhoto> pictures1) {
        super(fragmentManager);
        this.pictures = pictures1;
    }

    @Override
    public Fragment getItem(int i) {
        // With 3 photos, page 7 shows photo 7 % 3 = 1; the fragment also gets the raw page index
        // and the whole list.
        int realPosition = i % pictures.size();
        return HousePictureFragment.newInstance(i, pictures.get(realPosition), pictures);
    }

    @Override
    public int getCount() {
        return pictures == null || pictures.size() == 0 ? 0 : Integer.MAX_VALUE;
    }
}
