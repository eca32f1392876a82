/*
 * Handles taps on site rows, using each row's position tag to pick the site. Tapping the checked
 * site reports its name as a keyword change; tapping another site moves the check to it, redraws
 * both rows and reports it as the selected site.
 */
package com.lanberio.home.activity.browse.adapter;

import android.view.View;

import com.lanberio.home.activity.browse.fragment.HouseFilterSiteFragment;
import com.lanberio.home.bean.BeanSite;

class SiteClickListener implements View.OnClickListener {

    final SiteAdapter adapter;

    SiteClickListener(SiteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Tags outside the current list are ignored.
        if (position >= 0 && position < adapter.sites.size()) {
            BeanSite site = adapter.sites.get(position);
            if (site.isCheck) { // 点击同一个需要关闭
                adapter.listener.onKeywordChanged(site.landMarkName);
            } else {
                site.isCheck = true;
                // The old check is cleared through checkedPosition, so that index must still hold
                // the old site. Both rows are then redrawn, and binding the new row sets
                // checkedPosition to it.
                adapter.sites.get(adapter.checkedPosition).isCheck = false;
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(adapter.checkedPosition);
                adapter.listener.onSiteSelected(HouseFilterSiteFragment.SiteFilterKey.site, site);
            }
        }
    }
}
