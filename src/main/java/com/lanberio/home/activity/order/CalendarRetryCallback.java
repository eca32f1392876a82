/*
 * Page-level callback for the order calendar. Retry reuses the calendar's refresh listener, so a
 * retry starts again from page zero. The back and right-button events do nothing.
 */
package com.lanberio.home.activity.order;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class CalendarRetryCallback implements BaseLayout.BaseLayoutCallback
{

    CalendarRetryCallback(ActivityOrderCalendar activityordercalendar){
      super();
      calendar = activityordercalendar;
    }

    public boolean onBackClick(View view)
    {
        return false;
    }

    public void onClickRightImageButton(View view)
    {
    }

    public void onClickRightTextButton(View view)
    {
    }

    public void onReTry(View view)
    {
        calendar.refreshListener.onRefresh();
    }
    
    final ActivityOrderCalendar calendar;
}
