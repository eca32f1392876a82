/*
 * Infinite-scroll trigger for the order calendar list. When scrolling stops with the last item
 * visible, it asks for the next page, unless the end was reached or a load is already running.
 */
package com.lanberio.home.activity.order;

import android.view.View;
import android.widget.AbsListView;

class CalendarScrollListener
    implements AbsListView.OnScrollListener
{

    CalendarScrollListener(ActivityOrderCalendar activityordercalendar){
      super();
      calendar = activityordercalendar;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // State 0 is AbsListView.SCROLL_STATE_IDLE, so the next page is requested only after a
        // fling has settled and never during touch scrolling.
        switch(i)
        {
        default:
            break;

        case 0:
            // Load the next page once the list is scrolled to its last item
            if(abslistview.getLastVisiblePosition() == abslistview.getCount() - 1 && !calendar.reachedEnd && !calendar.loading)
            {
                // Setting loading before the request blocks further page requests for as long as
                // the flag stays true.
                calendar.loading = true;
                calendar.footerView.setVisibility(View.VISIBLE);
                calendar.pageIndex = 1 + calendar.pageIndex;
                calendar.reloadData();
            }
            break;
        }
    }

    final ActivityOrderCalendar calendar;
}
