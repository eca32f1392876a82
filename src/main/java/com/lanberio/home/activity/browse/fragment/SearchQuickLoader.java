/*
 * Background job that loads hot places and cities and builds the list shown by the quick search
 * page. It hands the list to the handler as message 10086, or sends 10010 on failure.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Message;

import com.lanberio.home.R;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.CtiyBean;

import java.util.ArrayList;

class SearchQuickLoader implements Runnable {
    final SearchQuickFragment quickFragment;

    SearchQuickLoader(SearchQuickFragment quickFragment) {
        this.quickFragment = quickFragment;
    }

    @Override
    public void run() {
        HouseApi api = new HouseApi(10);
        boolean result = api.loadHotCityList();
        if (result) {
            // Display order is a search history header (type 0), then one bean built from the hot
            // places, then every city in api.cityList.
            ArrayList<CtiyBean> datas = new ArrayList<>();
            CtiyBean searchHistory = new CtiyBean();
            searchHistory.type = 0;
            searchHistory.inital = quickFragment.getResources().getString(R.string.search_history);
            datas.add(searchHistory);
            datas.add(quickFragment.buildHotCityBean(api.hotPlaceList));
            datas.addAll(api.cityList);
            api.cityList.add(quickFragment.buildHotCityBean(api.hotPlaceList));
            api.cityList.add(searchHistory);

            // letterIndex is set before the message is sent, so it is already in place when the
            // handler installs the list.
            quickFragment.letterIndex = api.cityIdMap;
            Message message = quickFragment.handler.obtainMessage(10086, datas);
            quickFragment.handler.sendMessage(message);

        } else {
            quickFragment.handler.sendEmptyMessage(10010);
        }
    }
}
