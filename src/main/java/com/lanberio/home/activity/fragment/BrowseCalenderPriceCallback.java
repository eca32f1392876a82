/*
 * Handles the two responses that feed the browse calendar. House info sets hasOrders and fills a
 * BeanCalendar, and the house calendar sets weekend price fields and the per-day price list. Each
 * outcome marks its own request as loaded and sets only the fields that request owns. The day
 * picker is redrawn only once both flags are true, so the two requests may finish in either order.
 * API errors and error codes count as finished with empty data. Every path ends with
 * notifyRequestDone for the fragment's current requestId.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.bean.BeanCalendar;
import com.lanberio.home.network.ApiPaths;
import com.lanberio.home.network.ResponseHandler;
import com.lanberio.home.util.CurrencyUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class BrowseCalenderPriceCallback extends ResponseHandler {

    final BrowseCalenderFragment calenderFragment;

    BrowseCalenderPriceCallback(BrowseCalenderFragment fragment) {
        calenderFragment = fragment;
    }

    @Override
    public void onSuccess(String url, Object... response) {
        JSONObject object = (JSONObject) response[0];

        if (ApiPaths.houseInfo.equals(url)) {
            calenderFragment.houseInfoLoaded = true;

            try {
                // org.json's getJSONObject throws when houseInfo is missing or not an object, so
                // that case lands in the catch below.
                JSONObject houseInfoObject = object.getJSONObject("houseInfo");
                if (houseInfoObject != null) {
                    calenderFragment.hasOrders = true;
                    calenderFragment.calendar = new BeanCalendar();
                    calenderFragment.calendar.fromJSONObject(houseInfoObject, null);
                } else {
                    calenderFragment.hasOrders = false;
                }
            } catch (Exception e) {
                // A parse failure is routed to onErrorCode as code -1, which sets hasOrders to
                // false and may redraw the picker before the steps below run.
                onErrorCode(ApiPaths.houseInfo, -1, null);
            }
        } else if (ApiPaths.houseCalendar.equals(url)) {
            calenderFragment.dataLoaded = true;
			// A missing weekendPriceObject reads as zero, like a missing key.
			JSONObject weekendPriceObject = object.optJSONObject("WeekendPrice");
			JSONArray array = object.optJSONArray("HouseCalendar");
            // For example, a WeekendPrice of {"hasWeekendPrice":1,"weekendPrice":300} gives the
            // fragment 1 and 300; a missing inner key reads as 0 through optInt.
            calenderFragment.hasWeekendPrice = weekendPriceObject != null ? weekendPriceObject.optInt("hasWeekendPrice") : 0;
            calenderFragment.weekendPrice = weekendPriceObject != null ? weekendPriceObject.optInt("weekendPrice") : 0;
            // A present HouseCalendar array marks special day prices, formatted with the symbol of
            // the fragment's currencyType. Without the array, isSpecial is false and priceDays
            // keeps its earlier value.
            if (array != null) {
                calenderFragment.isSpecial = true;
                BeanCalendar bean = new BeanCalendar();
				bean.fromJSONObjectForPrice(array, CurrencyUtil.getCurrency(calenderFragment.currencyType).symbol);
                calenderFragment.priceDays = bean.calendarPrice;
            } else {
                calenderFragment.isSpecial = false;
            }
        }

        // Render only once both requests have finished
        if (calenderFragment.houseInfoLoaded && calenderFragment.dataLoaded) {
            calenderFragment.refreshDayPicker();
        }
        BrowseCalenderFragment.notifyRequestDone(calenderFragment, calenderFragment.requestId);
    }

    @Override
    public void onApiError(String url, int errorCode, String errorMsg, Object obj) {
        if (ApiPaths.houseInfo.equals(url)) {
            calenderFragment.houseInfoLoaded = true;
            calenderFragment.hasOrders = false;
        } else if (ApiPaths.houseCalendar.equals(url)) {
            calenderFragment.dataLoaded = true;
            calenderFragment.isSpecial = false;
        }

        if (calenderFragment.houseInfoLoaded && calenderFragment.dataLoaded) {
            calenderFragment.refreshDayPicker();
        }
        BrowseCalenderFragment.notifyRequestDone(calenderFragment, calenderFragment.requestId);
    }

    /**
     * Unlike the other failures, a network error leaves the request marked as not loaded, so the
     * picker is not redrawn here. The fragment's data is cleared instead.
     */
    @Override
    public void onNetworkError(String url, Object obj) {
        if (ApiPaths.houseInfo.equals(url)) {
            calenderFragment.houseInfoLoaded = false;
            calenderFragment.hasOrders = false;
        } else if (ApiPaths.houseCalendar.equals(url)) {
            calenderFragment.dataLoaded = false;
            calenderFragment.isSpecial = false;
        }
        calenderFragment.clearData();
        BrowseCalenderFragment.notifyRequestDone(calenderFragment, calenderFragment.requestId);
    }

    @Override
    public void onErrorCode(String url, int errorCode, Object obj) {
        if (ApiPaths.houseInfo.equals(url)) {
            calenderFragment.houseInfoLoaded = true;
            calenderFragment.hasOrders = false;
        } else if (ApiPaths.houseCalendar.equals(url)) {
            calenderFragment.dataLoaded = true;
            calenderFragment.isSpecial = false;
        }

        if (calenderFragment.houseInfoLoaded && calenderFragment.dataLoaded) {
            calenderFragment.refreshDayPicker();
        }
        BrowseCalenderFragment.notifyRequestDone(calenderFragment, calenderFragment.requestId);
    }
}
