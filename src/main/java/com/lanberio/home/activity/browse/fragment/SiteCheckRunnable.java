/*
 * Loads landmark data for a city, classification and subway number through the site fragment's
 * houseApi, then reports the outcome to the fragment's handler as a message code. A failed load
 * sends 10000 and a district-level request sends 10001. Other levels send 10010 when the subway
 * station list has entries and 10086 when it is null or empty.
 */
package com.lanberio.home.activity.browse.fragment;

class SiteCheckRunnable
    implements Runnable
{
    final HouseFilterSiteFragment siteFragment;
    final String cityName;
    final String landMarkClassify;
    final HouseFilterSiteFragment.SiteFilterKey siteLevel;
    final String subwayNumber;

    SiteCheckRunnable(HouseFilterSiteFragment housefiltersitefragment, String s, String s1, String s2, HouseFilterSiteFragment.SiteFilterKey sitefilterkey)
    {
        siteFragment = housefiltersitefragment;
        cityName = s;
        landMarkClassify = s1;
        subwayNumber = s2;
        siteLevel = sitefilterkey;
    }

    public void run()
    {
        if (siteFragment.houseApi.loadLandMarks(cityName, landMarkClassify, subwayNumber))
        {
            if (siteLevel == HouseFilterSiteFragment.SiteFilterKey.district)
                siteFragment.handler.sendEmptyMessage(10001);
            else
            if (siteFragment.houseApi.subwaySiteList == null || siteFragment.houseApi.subwaySiteList.size() <= 0)
                siteFragment.handler.sendEmptyMessage(10086);
            else
                siteFragment.handler.sendEmptyMessage(10010);
        } else
        {
            siteFragment.handler.sendEmptyMessage(10000);
        }
    }
}
