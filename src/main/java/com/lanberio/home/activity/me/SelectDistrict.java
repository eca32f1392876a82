/*
 * Lists the districts of one city and reports the chosen one. init sets up the title, the letter
 * index bar and the list listeners, then builds a request from the passed-in bean's cityId and
 * calls loadDistricts, whose response goes to the DistrictLoadCallback held in requestListener.
 * showCurrentWord pops up the touched index letter, and sendResult broadcasts the bean under the
 * caller's action and then calls finishAllActivities.
 */
package com.lanberio.home.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.api.ApiParams;
import com.lanberio.home.bean.BeanState;
import com.lanberio.home.network.ApiPaths;
import com.lanberio.home.network.NetworkTask;
import com.lanberio.home.network.ResponseHandler;
import com.lanberio.home.util.pinyin_tzy.QuickIndexBar;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_me_user_info_edit_country)
public class SelectDistrict extends BaseActivity {

	@ViewById
	ListView listView;
	@ViewById
	TextView currentWordView;
	@ViewById
	QuickIndexBar quickIndexBar;

	@Extra
	String action;

	@Extra
	BeanState bean;

	HashMap<String, Integer> districtIdMap;

	private ApiParams cityRequest;

	/**
	 * Set on the first showCurrentWord call, so the grow animation plays only once per screen.
	 */
	boolean initialized = false;

	private AdapterView.OnItemClickListener onItemClickListener = new DistrictItemClickListener(this);

	private QuickIndexBar.IndexBarListener touchLetterListener = new DistrictLetterListener(this);

	private BaseLayout.BaseLayoutCallback titleBarListener = new DistrictErrorListener(this);

	private ResponseHandler requestListener = new DistrictLoadCallback(this);

	// Lets the listener classes reach the private sendResult().
	static void sendResultFor(SelectDistrict district) {
		district.sendResult();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.showLayout(layoutResID, 1);
	}

	@AfterViews
	void init() {
		setActionBarTitle(getString(R.string.select_district));
		setAfterProgressBarVisible(true);
		// The letter view starts at scale zero and stays invisible until the first index touch
		// enlarges it.
		com.nineoldandroids.view.ViewHelper.setScaleX(currentWordView, 0f);
		com.nineoldandroids.view.ViewHelper.setScaleY(currentWordView, 0f);
		setCallback(titleBarListener);
		OneHomeApplication.pushActivity(this);
		listView.setOnItemClickListener(onItemClickListener);
		quickIndexBar.setOnTouchLetterListener(touchLetterListener);
		cityRequest = new ApiParams();

		try {
			// A JSONException here is ignored, leaving the request without cityId.
			cityRequest.put("cityId", bean.cityId);
		} catch (JSONException e) {
			// ignore
		}

		loadDistricts();

	}

	protected void showCurrentWord(final String text) {
		currentWordView.setText(text);

		if (!initialized) {
			initialized = true;

			com.nineoldandroids.view.ViewPropertyAnimator.animate(currentWordView).scaleX(1f)
					.setInterpolator(new OvershootInterpolator()).setDuration(450).start();
			com.nineoldandroids.view.ViewPropertyAnimator.animate(currentWordView).scaleY(1f)
					.setInterpolator(new OvershootInterpolator()).setDuration(450).start();

		}

		// Posted on every call, so each letter shown is followed 500 ms later by the hide
		// runnable; new Handler() binds to the calling thread's looper.
		new Handler().postDelayed(new DistrictHideRunnable(this), 500);
	}

	private void sendResult() {
		Intent data = new Intent();
		data.putExtra("bean", bean);
		data.setAction(action);
		// The result goes out as a local broadcast rather than an activity result, so receivers
		// must register for the same action with LocalBroadcastManager.
		LocalBroadcastManager.getInstance(this).sendBroadcast(data);
		OneHomeApplication.finishAllActivities();
	}

	final void loadDistricts() {
			showLoading();

			// Each call, retries included, starts a fresh request with the same cityId parameters.
			new NetworkTask(ApiPaths.districtByCity, cityRequest, null, requestListener, null);
	}

}
