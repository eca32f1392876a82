/*
 * Turns a house calendar response into three lists of CalendarDay values: dates from
 * invalidChooseDate, dates from invalidDate, and per-day price labels. fromJSONObject also builds
 * the house through BeanHouseV2 and fills the first two lists, while fromJSONObjectForPrice fills
 * the third. The lists are created once and never cleared, so repeated calls append to them.
 */
package com.lanberio.home.bean;

import android.text.TextUtils;

import com.lanberio.home.common.calendar.CalendarData.CalendarDay;
import com.lanberio.home.util.CommonUtils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeanCalendar extends BeanBase {
    public BeanHouseV2 houseInfo;
    public List<CalendarDay> calendarOrder = new ArrayList<>();
    public List<CalendarDay> calendarInvalid = new ArrayList<>();
    public List<CalendarDay> calendarPrice = new ArrayList<>();

    /**
     * Throws JSONException before anything is built if invalidChooseDate or invalidDate is
     * missing, because getString is used for both. Dates are comma-separated strings, each
     * converted with strToDate5.
     */
    public void fromJSONObject(JSONObject result, JSONArray labelsArray) throws JSONException {
        String invalidChooseDate = result.getString("invalidChooseDate");
        String invalidDate = result.getString("invalidDate");

        houseInfo = new BeanHouseV2();
        houseInfo.apiFromJSON(result, labelsArray, null);

        if (!TextUtils.isEmpty(invalidChooseDate)) {
            String[] invalidDates = invalidChooseDate.split(",");
            for (String selectedDay : invalidDates) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(strToDate5(selectedDay));
                CalendarDay calendarDay = new CalendarDay(calendar);
                // A date already in the list, by CalendarDay equality, is not added again; the
                // invalidDate loop below does no such check.
                if (!calendarInvalid.contains(calendarDay)) {
                    calendarInvalid.add(calendarDay);
                }
            }
        }

        if (!TextUtils.isEmpty(invalidDate)) {
            String[] invalidDates = invalidDate.split(",");
            for (String selectedDay : invalidDates) {
                // Skips blank pieces, such as the empty middle entry of "a,,b".
                if (StringUtil.isBlank(selectedDay)) {
                    continue;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(strToDate5(selectedDay));
                calendarOrder.add(new CalendarDay(calendar));
            }
        }
    }

    /**
     * Each price object gives one price to every date in its chooseDate list, labelled as the
     * currency followed by the price, so "USD" with 300 gives "USD300". A null array or null entry
     * is skipped, and dates that strToDate5 cannot parse are dropped.
     */
    public void fromJSONObjectForPrice(JSONArray priceArray, String currency) {
        if (priceArray != null) {
            for (int i = 0; i < priceArray.length(); i++) {
                JSONObject priceObject = priceArray.optJSONObject(i);
                if (priceObject != null) {
                    int price = priceObject.optInt("price");
                    String cancelDates = priceObject.optString("chooseDate");
                    if (!TextUtils.isEmpty(cancelDates)) {
                        String[] cancelDatesArray = cancelDates.split(",");

                        for (String period : cancelDatesArray) {
                            if (!TextUtils.isEmpty(period)) {
                                Calendar calendar = Calendar.getInstance();
                                if (strToDate5(period) == null) {
                                    continue;
                                }
                                calendar.setTime(strToDate5(period));
                                calendarPrice.add(new CalendarDay(calendar, currency + String.valueOf(price)));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a new list that keeps the first of each equal CalendarDay in original order and
     * leaves the argument untouched; each contains check scans the growing result.
     */
    List<CalendarDay> getDeduplicationCalendarPrice(List<CalendarDay> calendarPrice) {
        List<CalendarDay> calendarDays = new ArrayList<>();
        for (CalendarDay calendarDay : calendarPrice) {
            if (!calendarDays.contains(calendarDay)) {
                calendarDays.add(calendarDay);
            }
        }
        return calendarDays;
    }
}
