/*
 * Shows the list of third-party platforms supplied by PlatformAdapter, together with an agreement
 * checkbox and its text. Taps on a row go to OneKeyPlatformItemClickListener, and taps on the
 * agreement text go to OneKeyPlatformClickListener; both listeners are built with this activity.
 * openPlatformLogin sends a row's platform name, icon id and position to Activity3rdPlatformLogin.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.hm.adpter.PlatformAdapter;

public class ActivityOneKeySelectPlateforms extends BaseActivity {
	TextView aggreementText;
	ListView platformList;
	PlatformAdapter platformAdapter;
	CheckBox aggreementCheck;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_one_key_select_plateforms, 1);
		initViews();
	}

	private void initViews() {
		aggreementCheck = (CheckBox) findViewById(R.id.onkey_cp_aggreements);
		platformList = (ListView) findViewById(R.id.plateform_list);
		aggreementText = (TextView) findViewById(R.id.onkey_cp_aggreements_tv);
		platformAdapter = new PlatformAdapter(this);
		platformList.setAdapter(platformAdapter);
		platformList.setOnItemClickListener(itemClick);
		setTitleText(getString(R.string.cp_title));
		// The listener fields are initialised when the object is constructed, before onCreate, so
		// they already exist when they are attached here.
		aggreementText.setOnClickListener(aggreementClick);
	}

	void openPlatformLogin(int position) {
		// Name and icon are read from the adapter for the same position, so the position must lie
		// within the adapter's list.
		String platformName = platformAdapter.getPlatformName(position);
		int iconId = platformAdapter.getPlatformIcon(position);
		Intent intent = new Intent(this, Activity3rdPlatformLogin.class);
		intent.putExtra("platformName", platformName);
		intent.putExtra("icon_id", iconId);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	private View.OnClickListener aggreementClick = new OneKeyPlatformClickListener(this);
	private AdapterView.OnItemClickListener itemClick = new OneKeyPlatformItemClickListener(this);
}
