/*
 * Moves the single check in SiteAdapter2 to the tapped row, found through its position tag. It
 * unchecks the item at selectedPosition, refreshes both rows and reports the item to the filter
 * callback under the area key; tapping the row that is already checked does nothing.
 */
package com.lanberio.home.activity.browse.adapter;

import android.view.View;

import com.lanberio.home.activity.browse.fragment.HouseFilterSiteFragment;
import com.lanberio.home.bean.BeanSite;

class SiteClickListener2 implements View.OnClickListener {
    final SiteAdapter2 adapter;

    SiteClickListener2(SiteAdapter2 adapter1) {
        this.adapter = adapter1;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        BeanSite tag = adapter.sites.get(position);
        if (!tag.isCheck) {
            tag.isCheck = true;
            adapter.sites.get(adapter.selectedPosition).isCheck = false;
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = position;
            adapter.listener.onSiteSelected(HouseFilterSiteFragment.SiteFilterKey.area, tag);
        }
    }
}
