/*
 * Search result callback for ActivityBrowseLikeHouse where only collectHouse acts; the filter and
 * search hooks do nothing. collectHouse stores the tapped check box and house, asks
 * ActivityManager to finish each class in targetClasses, then opens ActivityHouseDetails_ for that
 * house and finishes itself.
 */
package com.lanberio.home.activity.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;

import com.lanberio.home.activity.browse.fragment.SearchFilterConstants;
import com.lanberio.home.activity.browse.fragment.SearchResultFragment;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.util.ActivityManager;

class LikeHouseResultListener implements SearchResultFragment.SearchResultListener {
    final ActivityBrowseLikeHouse house;

    LikeHouseResultListener(ActivityBrowseLikeHouse house) {
        this.house = house;
    }

	@Override
	public void openFilterPage(Fragment sourceFragment,
			SearchFilterConstants.FilterTab targetTab, Bundle data, String filterName) {
	}

	@Override
	public void showFilterTab(SearchFilterConstants.FilterTab targetTab, String filterName) {
	}

	@Override
	public void openSearch(String keyword) {
	}

	@Override
	public void collectHouse(Context context, CheckBox checkBox,
			BeanHouseItem selectedItem) {
        // Kept on the activity so a later collect change can update this house's isCollect and
        // check box.
        house.checkBox = checkBox;
        house.selectedHouse = selectedItem;
        if(house.targetClasses != null) {
            for(int i=0; i < house.targetClasses.size(); i++)
                ActivityManager.getInstance().finishActivity(house.targetClasses.get(i));
        }
        Intent intent = new Intent(context, ActivityHouseDetails_.class);
        // Passes the house _id plus flags isForResult true, isOwnerBrowse false and
        // isFinishActivityClassList true; their effect is decided by the details page.
        intent.putExtra("id", selectedItem._id);
        intent.putExtra("isForResult", true);
        intent.putExtra("isOwnerBrowse", false);
        intent.putExtra("isFinishActivityClassList", true);
        house.startActivity(intent);
        house.finish();
	}

}
