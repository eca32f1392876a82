/*
 * Pull-to-refresh handler for the order calendar: it goes back to the first page, clears the
 * end-of-list flag, reloads the data and then stops the refresh spinner.
 */
package com.lanberio.home.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;

class CalendarRefreshListener implements
    SwipeRefreshLayout.OnRefreshListener
{

    CalendarRefreshListener(ActivityOrderCalendar activityordercalendar){
      super();
      calendar = activityordercalendar;
    }

    public void onRefresh()
    {
        calendar.pageIndex = 0;
        calendar.reachedEnd = false;
        calendar.reloadData();
        calendar.refreshLayout.setRefreshing(false);
    }

    final ActivityOrderCalendar calendar;
}
