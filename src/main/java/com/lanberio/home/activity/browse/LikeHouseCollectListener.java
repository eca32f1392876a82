package com.lanberio.home.activity.browse;

import com.lanberio.home.state.AccountManager;

/**
 * Applies a collect or uncollect result to the selected house and its check box.
 */
class LikeHouseCollectListener implements AccountManager.CollectListener {
    final ActivityBrowseLikeHouse house;

    LikeHouseCollectListener(ActivityBrowseLikeHouse house) {
        this.house = house;
    }

	@Override
	public void onCollectChanged(int type, boolean isCollect,
			int id) {
        // Only TYPE_COMPOUND is applied, and only while both check box and selected house are set;
        // otherwise it is ignored.
        if (AccountManager.TYPE_COMPOUND == type && house.checkBox != null && house.selectedHouse != null) {
            if (isCollect) {
                // The collect flag is kept as the string "1" or "0".
                house.selectedHouse.isCollect = "1";
            } else {
                house.selectedHouse.isCollect = "0";
            }
            house.checkBox.setChecked(isCollect);
        }
	}

}
