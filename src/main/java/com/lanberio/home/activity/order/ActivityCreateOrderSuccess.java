/*
 * Confirmation screen shown after a booking is submitted; it displays the message from the
 * successinfo extra and offers close or view. The view action opens the owner order detail with
 * the same extras plus startList. It then finishes every activity class listed in
 * wantFinishActivityClassList, and finally itself. Back presses are swallowed, so the user must
 * leave through one of the two buttons.
 */
package com.lanberio.home.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.util.ActivityManager;

import java.util.ArrayList;

// 预定提交成功界面
public class ActivityCreateOrderSuccess extends Activity {

	private ArrayList<Class> finishClasses;
	private String successInfo;
	private TextView infoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_create_order_success);
		finishClasses = (ArrayList<Class>) getIntent().getSerializableExtra("wantFinishActivityClassList");
		successInfo = getIntent().getStringExtra("successinfo");
		infoView = (TextView) findViewById(R.id.info);
		infoView.setText(successInfo);
	}

	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.close:
			finish();
			break;
		case R.id.ok:
			Intent intent = new Intent(this, ActivityOrderOwnerDetail_.class);
			// Copies every incoming extra, so the detail screen receives the same extras this
			// screen was started with.
			if (getIntent() != null && getIntent().getExtras() != null)
				intent.putExtras(getIntent().getExtras());
			intent.putExtra("startList", true);
			startActivity(intent);

			if (finishClasses != null)
				for (Class cls : finishClasses) {
					ActivityManager.getInstance().finishActivity(cls);
				}
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
