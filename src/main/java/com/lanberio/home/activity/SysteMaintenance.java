/*
 * Shows the system-maintenance layout; every onStart closes the shared database helper and
 * registers this activity with ActivityManager.
 */
package com.lanberio.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lanberio.home.R;
import com.lanberio.home.util.ActivityManager;
import com.lanberio.home.util.a.DatabaseHelper;

/**
 * 系统维护页面
 */
public class SysteMaintenance extends  FragmentActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_mainten);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		DatabaseHelper.getInstance(this).close();
		// Runs on each start, not once, so an activity started again calls addActivity again.
		ActivityManager.getInstance().addActivity((Context) this);
	}
	
}
