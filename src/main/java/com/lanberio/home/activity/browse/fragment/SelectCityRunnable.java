/*
 * Runnable that stores one selected city in the search history by passing the fragment's activity,
 * the display name and the CtiyBean to SearchHistoryManager.Instance.save.
 */
package com.lanberio.home.activity.browse.fragment;

import com.lanberio.home.bean.CtiyBean;
import com.lanberio.home.util.a.SearchHistoryManager;

class SelectCityRunnable implements Runnable {
    final String cityName;
    final SearchFragment searchFragment;
    final CtiyBean city;

    SelectCityRunnable(SearchFragment searchFragment, String cityName, CtiyBean ctiyBean) {
        this.cityName = cityName;
        this.city = ctiyBean;
        this.searchFragment = searchFragment;

    }

    @Override
    public void run() {
        SearchHistoryManager.Instance.save(searchFragment.getActivity(), cityName, city);
    }
}
