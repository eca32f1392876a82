/*
 * Maps the checked radio id to a pager page (total to 0, pass to 1, refer to 2), the reverse of
 * MainPageChangeListener.onPageSelected.
 */
package com.lanberio.home.activity.house;

import android.widget.RadioGroup;

import com.lanberio.home.R;

class MainTabCheckedListener
        implements android.widget.RadioGroup.OnCheckedChangeListener {
    final ActivityHmMain main;

    MainTabCheckedListener(ActivityHmMain activity) {
        super();
        main = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        // Any other id leaves the pager unchanged.
        switch(i){
            case R.id.total: main.viewPager.setCurrentItem(0); break;
            case R.id.pass: main.viewPager.setCurrentItem(1); break;
            case R.id.refer: main.viewPager.setCurrentItem(2); break;
        }
    }
}
