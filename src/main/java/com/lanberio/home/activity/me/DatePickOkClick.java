/*
 * Reports the chosen date on confirm, passing the month minus one, so picker month 3 arrives as 2;
 * nothing happens when no listener is set.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class DatePickOkClick implements View.OnClickListener{
    final DatePickFragment fragment;

    DatePickOkClick(DatePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onDateSet(fragment.year, fragment.month -1,  fragment.day);
        }
    }
}
