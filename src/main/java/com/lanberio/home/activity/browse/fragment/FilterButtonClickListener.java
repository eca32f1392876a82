/*
 * Opens the panel that belongs to the tapped filter tab on the search results. For the area, date
 * and screen tabs, the panel fragment is created and added through ActivityBrowseSearch on the
 * first tap and only shown afterwards, so its state lasts between taps. The sort tab instead uses
 * a child fragment placed in R.id.layout. Each opened tab is recorded in siftCheckBox, which
 * FilterCheckedChangeListener clears when that box is unchecked.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowseSearch;

import java.util.ArrayList;

class FilterButtonClickListener implements View.OnClickListener {
    final SearchResultFragment host;

    FilterButtonClickListener(SearchResultFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity to cast, so clicks are ignored then.
        if(!host.isAdded())
            return;
        switch (v.getId()) {
            case R.id.areaCb:
                host.uncheckOthers(v);
                if (host.siteFilterFragment == null) {
                    host.siteFilterFragment = new HouseFilterSiteFragment();
                    // The site panel receives keyword and sites as one list under "information",
                    // in that order.
                    ArrayList list = new ArrayList();
                    list.add(host.keyword);
                    list.add(host.sites);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("information", list);
                    host.siteFilterFragment.setArguments(bundle);
                    ((ActivityBrowseSearch) host.getActivity()).addFragment(host.siteFilterFragment, true);
                }else{
                    ((ActivityBrowseSearch) host.getActivity()).showFragment(host.siteFilterFragment, true);
                }
                host.siftCheckBox = host.areaCheckBox;
                break;

            case R.id.dateCb:
                host.uncheckOthers(v);
                if(host.dateFilterFragment == null){
                    host.dateFilterFragment = new HouseFilterDateFragment_();
                    // This tag holds the preset dates that PresetFilterLoader stores; it is read
                    // only when the panel is first built, so later presets never reach an existing
                    // panel.
                    if(v.getTag(R.id.bundle) != null){
                        host.dateFilterFragment.restoreDates((Bundle)v.getTag(R.id.bundle));
                    }
                    host.dateFilterFragment.setCallback(host.resultListener);
                    ((ActivityBrowseSearch) host.getActivity()).addFragment(host.dateFilterFragment, true);
                }else{
                    ((ActivityBrowseSearch) host.getActivity()).showFragment(host.dateFilterFragment, true);
                }
                host.siftCheckBox = host.dateCheckBox;
                break;

            case R.id.filterCb:
                host.uncheckOthers(v);
                if(host.screenFilterFragment == null){
                    host.screenFilterFragment = new HouseFilterScreenFragment();
                    // The same tag pattern applies here: the preset Bundle holding guestNum
                    // becomes the panel's arguments.
                    if(v.getTag(R.id.bundle) != null){
                        host.screenFilterFragment.setArguments((Bundle)v.getTag(R.id.bundle));
                    }
                    ((ActivityBrowseSearch) host.getActivity()).addFragment(host.screenFilterFragment, true);
                }else {
                    ((ActivityBrowseSearch) host.getActivity()).showFragment(host.screenFilterFragment, true);
                }
                host.siftCheckBox = host.filterCheckBox;
                break;

            case R.id.sortCb:
                // The state is read before uncheckOthers, and the panel opens only when this tap
                // left the box checked; a tap that unchecks the box opens nothing and leaves
                // siftCheckBox as it was.
                boolean checked = ((CheckBox) v).isChecked();
                host.uncheckOthers(v);
                if (checked) {
                    if (host.restFilterFragment == null) {
                        host.restFilterFragment = new HouseFilterRestFragment();
                        // commitAllowingStateLoss lets the change go through even after state has
                        // been saved, at the cost of losing it if that state is restored.
                        host.getChildFragmentManager().beginTransaction().add(R.id.layout, host.restFilterFragment).commitAllowingStateLoss();
                    } else {
                        host.getChildFragmentManager().beginTransaction().show(host.restFilterFragment).commitAllowingStateLoss();
                    }
                    host.siftCheckBox = host.sortCheckBox;
                }
                break;
        }
    }
}
