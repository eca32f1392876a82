/*
 * Fetches the home page through HomeApi using the HomeFragment's banner, hot-city and China-city
 * tags, and copies the results into the fragment. It then reports to the fragment's handler:
 * message 0 on success, -1 with the error text on a non-silent failure, or -2 on a silent one.
 */
package com.lanberio.home.activity.fragment;

import android.os.Message;

import com.lanberio.home.api.HomeApi;

class HomeDataLoadRunnable implements Runnable {
    final HomeFragment fragment;
    final boolean silent;

    HomeDataLoadRunnable(HomeFragment fragment, boolean silent) {
        this.fragment = fragment;
        this.silent = silent;
    }

    @Override
    public void run() {
        HomeApi localRequest = new HomeApi();

        if (localRequest.fetchHomePage(fragment.bannerTag, fragment.hotCityTag, fragment.chinaCityTag)) {
            // A list the response leaves null keeps the fragment's previous data, but history and
            // recommended houses are replaced even when null.
            if (localRequest.banners != null)
                fragment.banners = localRequest.banners;
            if (localRequest.hotCities != null)
                fragment.hotCities = localRequest.hotCities;
            if (localRequest.chinaCities != null)
                fragment.chinaCities = localRequest.chinaCities;
            if (localRequest.stories != null)
                fragment.ownerStories = localRequest.stories;
            fragment.historyHouses = localRequest.browseHouses;
            fragment.recommendHouses = localRequest.recommendHouses;
            // sendToTarget only queues the message, so the handler's view update does not wait for
            // saveHouseInfo to finish.
            Message.obtain(fragment.handler, 0).sendToTarget();
            fragment.saveHouseInfo(localRequest);
        } else if (!this.silent) {
            // Stored data is loaded first, and message -1 then triggers the handler's view update.
            fragment.loadLocalData();
            Message.obtain(fragment.handler, -1, localRequest.getErrorMessage()).sendToTarget();
        } else {
            // A silent refresh that fails keeps the current data and only ends the loading state,
            // as HomeMessageHandler case -2 shows.
            fragment.handler.sendEmptyMessage(-2);
        }
    }
}
