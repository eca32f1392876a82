/*
 * Moves the single check in DistrictAdapter to the tapped row, found through its position tag. It
 * unchecks the item at selectedPosition, refreshes both rows and reports the district to the
 * filter callback under the district key; tapping the row that is already checked does nothing.
 */
package com.lanberio.home.activity.browse.adapter;

import android.view.View;

import com.lanberio.home.activity.browse.fragment.HouseFilterSiteFragment;
import com.lanberio.home.bean.BeanSite;

class DistrictClickListener implements View.OnClickListener {
    final DistrictAdapter adapter;

    DistrictClickListener(DistrictAdapter adapter1) {
        this.adapter = adapter1;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        BeanSite tag = adapter.districts.get(position);
        if (!tag.isCheck) {
            tag.isCheck = true;
            adapter.districts.get(adapter.selectedPosition).isCheck = false;
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = position;
            adapter.listener.onSiteSelected(HouseFilterSiteFragment.SiteFilterKey.district, tag);
        }
    }
}
