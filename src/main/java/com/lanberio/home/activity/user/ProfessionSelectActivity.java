/*
 * Builds a screen with a profession list and a bind link, then starts a background load through
 * CurrencyUtil.execute, keeping the returned executor. The loader and the handler both receive
 * this activity. onDestroy shuts that executor down and clears the handler's queue. A RESULT_OK
 * coming back from either request code is passed on to the caller and this screen finishes.
 */
package com.lanberio.home.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.bean.Profession;
import com.lanberio.home.util.CurrencyUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class ProfessionSelectActivity extends BaseActivity implements BaseLayout.BaseLayoutCallback {

	/**
	 * Request codes matched in onActivityResult; only these two, paired with RESULT_OK, close this
	 * screen.
	 */
	public static final int REQ_CODE_MORE = 0x110;
	public static final int REQ_CODE_GRANT_MAIMAI = 0x111;

	ListView professionListView;
	List<Profession> professions;
	TextView bindMaimaiView;

	ExecutorService executor;
	/**
	 * Built with this activity when the field is initialized; its pending work is dropped in
	 * onDestroy.
	 */
	Handler handler = new ProfessionSelectHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutSize(R.layout.profession_select_layout, 4);
		initViews();
		initUserInfo();
	}

	private void initViews() {
		professionListView = (ListView) findViewById(R.id.profession_lv);
		bindMaimaiView = (TextView) findViewById(R.id.bind_maimai);

		setHeaderTitle(getString(R.string.choose_instury));
		setCallback(this);

		bindMaimaiView.setOnClickListener(new ProfessionGrantClickListener(this));
	}

	public void initUserInfo() {
		// Each call, retries included, creates a new loader and overwrites executor, so onDestroy
		// acts on the most recent one.
		ProfessionLoadRunnable loader = new ProfessionLoadRunnable(this);
		hideLoadingInternal();
		// Loads the profession list in the background
		executor = CurrencyUtil.execute(loader);
	}

	@Override
	protected void onDestroy() {
		// The null check covers destruction before any load started; shutdownNow also interrupts a
		// load still running.
		if (executor != null && !executor.isShutdown()) {
			executor.shutdownNow();
		}
		// A null token removes every queued callback and message, so none is delivered after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onBackClick(View v) {
		return false;
	}

	@Override
	public void onClickRightImageButton(View v) {

	}

	@Override
	public void onClickRightTextButton(View v) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, or a cancelled result, are ignored and the screen stays open.
		if (resultCode == RESULT_OK && (requestCode == REQ_CODE_MORE || requestCode == REQ_CODE_GRANT_MAIMAI)) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onReTry(View v) {
		// Retry reruns the same load path as onCreate.
		initUserInfo();
	}
}
