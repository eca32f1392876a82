/*
 * Reacts only to a filter tab being unchecked; opening is handled by FilterButtonClickListener.
 * siftCheckBox is cleared only if it still points to that tab, and the tab's panel is hidden if it
 * was ever created. After that, the parent's search area visibility is updated.
 */
package com.lanberio.home.activity.browse.fragment;

import android.widget.CompoundButton;

import com.lanberio.home.R;

class FilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SearchResultFragment host;

    FilterCheckedChangeListener(SearchResultFragment fragment) {
        host = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(!isChecked){
            switch (buttonView.getId()){
                case R.id.areaCb :
                    // The identity check keeps a newer tab's record intact when an older box is
                    // unchecked after another tab has opened.
                    if(host.siftCheckBox == host.areaCheckBox)
                        host.siftCheckBox = null;
                    if(host.siteFilterFragment != null){
                        host.hideFragment(host.siteFilterFragment);
                    }
                    break;
                case R.id.dateCb:
                    if(host.siftCheckBox == host.dateCheckBox)
                        host.siftCheckBox = null;
                    if(host.dateFilterFragment != null){
                        host.hideFragment(host.dateFilterFragment);
                    }
                    break;
                case R.id.filterCb:
                    if(host.siftCheckBox == host.filterCheckBox)
                        host.siftCheckBox = null;
                    if(host.screenFilterFragment != null){
                        host.hideFragment(host.screenFilterFragment);
                    }
                    break;
                case R.id.sortCb:
                    if(host.siftCheckBox == host.sortCheckBox)
                        host.siftCheckBox = null;
                    if(host.restFilterFragment != null){
                        host.hideFragment(host.restFilterFragment);
                    }
                    break;
            }

            // This runs for every unchecked box, including ids outside the four cases.
            host.host.setSearchAreaVisibility(0);
        }
    }
}
