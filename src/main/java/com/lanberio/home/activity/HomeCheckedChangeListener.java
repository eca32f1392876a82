/*
 * Maps each radio id to a page of home.pager, indices 0 to 3, and shows topView only for tv_guid1,
 * which selects page 0.
 */
package com.lanberio.home.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.lanberio.home.R;

class HomeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id falls to default and changes nothing.
		switch (checkedId) {
		case  R.id.tv_guid1:
			home.topView.setVisibility(View.VISIBLE);
			home.pager.setCurrentItem(0);
            break;
		
		case R.id.collectRb:
            home.topView.setVisibility(View.GONE);
			home.pager.setCurrentItem(1);
			break;
			
		case R.id.tv_guid2:
			home.topView.setVisibility(View.GONE);
			home.pager.setCurrentItem(2);
			break;
			
		case R.id.tv_guid3:
			home.topView.setVisibility(View.GONE);
			home.pager.setCurrentItem(3);
			break;
			

		default:
			break;
		}

	}

	HomeCheckedChangeListener(ActivityHome home) {
		this.home = home;
	}

	final ActivityHome home;
}
