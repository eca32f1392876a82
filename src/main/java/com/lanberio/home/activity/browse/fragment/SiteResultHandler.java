/*
 * Applies the message codes posted after a landmark load to the site fragment's views on the
 * handler's thread. Each case reads the lists left in the fragment's houseApi, so the load must
 * finish before its code is sent.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.util.ToastUtil;

class SiteResultHandler extends Handler
{
    final HouseFilterSiteFragment siteFragment;

    SiteResultHandler(HouseFilterSiteFragment housefiltersitefragment)
    {
        siteFragment = housefiltersitefragment;
    }

    public void dispatchMessage(Message message)
    {
        super.dispatchMessage(message);
        // Messages that arrive after the fragment is detached are dropped, because getActivity()
        // returns null once the fragment is no longer added.
        if (siteFragment.isAdded())
        {
            switch (message.what)
            {
            // loading failed
            case 10000:
                ToastUtil.showToast(siteFragment.getActivity(), R.string.network_err);
                break;
            // district level: only the site list changes
            case 10001:
                siteFragment.siteAdapter.setSites(siteFragment.houseApi.landMarkSiteList);
                break;
            // sites with stations: show the station list too
            case 10010:
                siteFragment.districtList.setVisibility(View.VISIBLE);
                siteFragment.lineView.setVisibility(View.VISIBLE);
                siteFragment.siteList.setVisibility(View.VISIBLE);
                siteFragment.siteAdapter.setSites(siteFragment.houseApi.landMarkSiteList);
                // Marks the first station as selected before it goes to districtAdapter; 10010 is
                // sent only when that list has entries, so get(0) always has an element.
                siteFragment.houseApi.subwaySiteList.get(0).isCheck = true;
                siteFragment.districtAdapter.setDistricts(siteFragment.houseApi.subwaySiteList);
                break;
            // sites without stations
            case 10086:
                siteFragment.districtList.setVisibility(View.GONE);
                siteFragment.lineView.setVisibility(View.GONE);
                siteFragment.siteList.setVisibility(View.VISIBLE);
                siteFragment.siteAdapter.setSites(siteFragment.houseApi.landMarkSiteList);
                break;
            default:
                break;
            }
        }
    }
}
