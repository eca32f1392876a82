/*
 * Hosts a user detail fragment that receives this activity's intent extras, and forwards clicks
 * and re-adds dismissed dialogs into the same container.
 */
package com.lanberio.home.activity.user;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;

public class UserDetailActivity extends BaseActivity {

	UserDetailFragment detailFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getIntExtra yields -1 when userid is absent, so a missing id or an explicit -1 ends the
		// screen before any layout is set.
		if (getIntent() == null || getIntent().getIntExtra("userid", -1) == -1) {
			finish();
			return;
		} else {
			setContentView(R.layout.user_detail_layout);
			detailFragment = new UserDetailFragment();
			detailFragment.setArguments(getIntent().getExtras());
			// commitAllowingStateLoss lets the transaction run even when the activity state has
			// already been saved.
			getSupportFragmentManager().beginTransaction().replace(R.id.userinfo_content, detailFragment).commitAllowingStateLoss();
		}
	}

	public void onClick(View view) {
		detailFragment.onClick(view);
	}

	@Override
	public void onDialogDismiss(DialogFragment dialogFragment) {
		// The dismissed dialog fragment is added back into the detail container with an enter
		// animation and no exit animation.
		getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.browse_house_dialog_enter, 0).add(R.id.userinfo_content, dialogFragment).commitAllowingStateLoss();
	}
}
