/*
 * Receives selections from the site filter. Keyword changes open the search, and a pick at the
 * site level opens the Area filter page with its id and coordinates. A pick at any other level
 * loads the next list of sites.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Bundle;

import com.lanberio.home.bean.BeanSite;

class SiteSelectListener
    implements HouseFilterSiteFragment.SiteSelectCallback
{
    final HouseFilterSiteFragment siteFragment;

    SiteSelectListener(HouseFilterSiteFragment housefiltersitefragment)
    {
        siteFragment = housefiltersitefragment;
    }

    public void onKeywordChanged(String s)
    {
        siteFragment.searchResultListener.openSearch(s);
    }

    public void onSiteSelected(HouseFilterSiteFragment.SiteFilterKey sitefilterkey, BeanSite beansite)
    {
        if (sitefilterkey == HouseFilterSiteFragment.SiteFilterKey.site)
        {
            Bundle bundle = new Bundle();
            bundle.putString("areaId", beansite.id);
            // Coordinates travel as String.valueOf text, so a latitude of 31.2 arrives as "31.2".
            bundle.putString("latitude", String.valueOf(beansite.latitude));
            bundle.putString("longitude", String.valueOf(beansite.longitude));
            siteFragment.openFilterPage(SearchFilterConstants.FilterTab.Area, bundle, beansite.landMarkName);
        } else
        {
            siteFragment.loadSites(beansite.cityName, beansite.landMarkClassify, beansite.subwayNumber, sitefilterkey);
        }
    }
}
