/*
 * Background job that looks up places for one keyword and reports to the fragment's handler. On
 * success it sends message code 10086 carrying the HouseApi, whose searchedPlaceList
 * SearchFragmentHandler reads. Otherwise it sends an empty 10010.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Message;

import com.lanberio.home.api.HouseApi;

class SearchCityRunnable implements Runnable {
    final SearchFragment searchFragment;
    final String keyword;

    SearchCityRunnable(SearchFragment searchFragment, String keyword) {

        this.searchFragment = searchFragment;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        HouseApi api = new HouseApi(9);
        boolean result = api.loadLevelByKeyword(keyword);
        if (result) {
            Message message = new Message();
            message.obj = api;
            message.what = 10086;
            searchFragment.handler.sendMessage(message);

        } else {
            searchFragment.handler.sendEmptyMessage(10010);

        }
    }
}
