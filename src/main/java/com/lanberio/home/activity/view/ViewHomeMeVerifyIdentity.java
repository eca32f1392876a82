/*
 * Fills itself from the verify-identity layout and accepts swipe-to-refresh callbacks. Both
 * initViews and onRefresh are empty, so it only shows the layout.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;

import com.lanberio.home.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_home_me_verify_identity)
public class ViewHomeMeVerifyIdentity extends LinearLayout implements
		SwipeRefreshLayout.OnRefreshListener {
	Context context;

	public ViewHomeMeVerifyIdentity(Context context) {
		super(context);
		this.context = context;
	}

	@AfterViews
	void initViews() {

	}

	@Override
	public void onRefresh() {

	}

}
