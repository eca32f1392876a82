/*
 * Hosts a three-tab list of the user's houses: a ViewPager whose pages are FragmentHmMain
 * instances, each given a house type string ("0", "3" or "4") in its arguments. The pager is kept
 * in step with a three-button RadioGroup and a sliding indicator one third of the screen wide.
 * Swiping checks the matching button, and checking a button moves the pager. The title bar's right
 * button and an IP_SERVER message with what WHAT_GOTO_PUBLISH_PAGE both open the add-house screen,
 * while back, by key or title bar, sends a local broadcast and returns to the home activity. The
 * executor created in onCreate is shut down in onDestroy.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout.BaseLayoutCallback;
import com.lanberio.home.activity.hm.fragment.FragmentHmMain;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.util.CurrencyUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * 
 * 
 * 我的房源
 * 
 */
public class ActivityHmMain extends BaseActivity {
	ViewPager viewPager;
	private RadioGroup radioGroup;
	RadioButton totalRadio;
	RadioButton passRadio;
	RadioButton referRadio;
	/**
	 * The values 0, 3 and 4 of these constants match the type strings that getHouseTypes hands to
	 * the pages.
	 */
	public static final int IP_ALL_FRAGMENT = 0;
	public static final int IP_FAIL_FRAGMENT = 4;
	public static final int IP_PASS_FRAGMENT = 3;
	/**
	 * Passed to setContentView in onCreate, and the only message type that dispatchMessage acts
	 * on.
	 */
	public static final int IP_SERVER = 1;
	/**
	 * One third of the screen width in pixels, set in initViews; it is both the slider's width and
	 * the step between the slider's positions.
	 */
	int sliderWidth;
	View sliderView;
	RelativeLayout.LayoutParams sliderParams;
	private ExecutorService executor;
	/**
	 * The fragment for page 0, recorded by the adapter when it builds that page; it stays null
	 * until then, which is why onNewIntent checks it.
	 */
	private FragmentHmMain homeFragment;
	public final static int WHAT_GOTO_PUBLISH_PAGE = 1;
	/**
	 * Sent as the "isPass" extra to the add-house screen.
	 */
	boolean isPass = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hm_main, IP_SERVER);
		sliderView = findViewById(R.id.slider);
		passRadio = (RadioButton) findViewById(R.id.pass);
		totalRadio = (RadioButton) findViewById(R.id.total);
		referRadio = (RadioButton) findViewById(R.id.refer);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// initViews uses every view found above, so it must run after these lookups.
		initViews();
		initExecutor();
		setBaseLayoutCallback(baseListener);
	}

	private void initExecutor() {
		// Kept in a field so that onDestroy can call shutdownNow on it; the runnable is given this
		// activity.
		executor = CurrencyUtil.a(new MainLoadHasDataRunnable(this));
	}

	private void initViews() {
		setTitleText(getString(R.string.my_house));
		setRightButton(getString(R.string.add), -1, -1);
		setLeftButtonVisible(false);
		DisplayMetrics defaultDisplay = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(defaultDisplay);
		// The three tabs share the width evenly: on a 1080-pixel-wide screen the slider is 360
		// pixels wide.
		sliderWidth = defaultDisplay.widthPixels / 3;
		sliderParams = (RelativeLayout.LayoutParams) sliderView.getLayoutParams();
		sliderParams.width = sliderWidth;
		sliderView.setLayoutParams(sliderParams);
		// With three pages, a limit of 3 keeps all pages attached, so their views are not torn
		// down while the user switches tabs.
		viewPager.setOffscreenPageLimit(3);
		viewPager.addOnPageChangeListener(pageListener);
		radioGroup.setOnCheckedChangeListener(checkedListener);
		// getHouseTypes fixes the page count at three; page i gets the i-th type string.
		viewPager.setAdapter(new HmPagerAdapter(getSupportFragmentManager(), getHouseTypes()));
	}

	/**
	 * Builds one FragmentHmMain per house type and passes the type under the "type" argument key;
	 * the fragment for position 0 is also stored as homeFragment.
	 */
	private class HmPagerAdapter extends FragmentPagerAdapter {
		private ArrayList<String> houseTypes;

		public HmPagerAdapter(FragmentManager fm, ArrayList<String> houseTypes) {
			super(fm);
			this.houseTypes = houseTypes;
		}

		@Override
		public int getCount() {
			// A null list gives an empty pager instead of an exception.
			return houseTypes == null ? 0 : houseTypes.size();
		}

		@Override
		public Fragment getItem(int position) {
			FragmentHmMain fragment = new FragmentHmMain();
			Bundle bundle = new Bundle();
			bundle.putString("type", houseTypes.get(position));
			fragment.setArguments(bundle);
			// FragmentPagerAdapter calls getItem only when it holds no fragment for that position,
			// so this assignment happens when page 0 is first built.
			if (position == 0) {
				homeFragment = fragment;
			}
			return fragment;
		}
	}

	/**
	 * Maps pages 0, 1 and 2 to the total, pass and refer buttons. Checking a button fires
	 * checkedListener, which calls setCurrentItem for the page already shown, so the round trip
	 * stops there.
	 */
	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			switch (position) {
				case 0:
					radioGroup.check(R.id.total);
					break;
				case 1:
					radioGroup.check(R.id.pass);
					break;
				case 2:
					radioGroup.check(R.id.refer);
					break;
				default:
					break;
			}
		}

		// translatePosition is percentOffset plus sliderWidth for page 1, and plus sliderWidth
		// again for page 2 (2 * sliderWidth + percentOffset). percentOffset is a fraction from 0
		// to 1, not pixels, so during a swipe the slider moves by less than one pixel.
		public void onPageScrolled(int arg0, float percentOffset, int arg2) {
			float translatePosition = percentOffset;
			if (arg0 == 1) {
				translatePosition = sliderWidth + percentOffset;
			} else if (arg0 == 2) {
				translatePosition = 2 * sliderWidth + percentOffset;
			}
			sliderView.setTranslationX(translatePosition);
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	};
	/**
	 * This is the inverse of onPageSelected: each button id selects its page, and any other id
	 * leaves the pager as it is.
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup arg0, int id) {
			switch (id) {
				case R.id.total:
					viewPager.setCurrentItem(0);
					break;
				case R.id.pass:
					viewPager.setCurrentItem(1);
					break;
				case R.id.refer:
					viewPager.setCurrentItem(2);
					break;

				default:
					break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press goes home; held-key repeats are ignored here, and the event is
		// still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goToHome();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A newly delivered intent reloads only the first tab's list.
		if (homeFragment != null) {
			homeFragment.refreshData();
		}
	}

	/**
	 * Sends a local broadcast with the action string shown, then starts the home activity with
	 * FLAG_ACTIVITY_CLEAR_TOP, which removes any activities above an existing home instance. The
	 * intent's action is set to this class's name, and this screen then finishes.
	 */
	final void goToHome() {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.lanberio.home.MySelfBroadcastReceiver"));
		Intent intent = new Intent(this, ActivityHome_.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction("ActivityHmMain");
		this.startActivity(intent);
		finish();
	}

	/**
	 * Type strings for the tabs, in page order: pages 0, 1 and 2 get "0", "3" and "4".
	 */
	private ArrayList<String> getHouseTypes() {
		ArrayList<String> houseTypes = new ArrayList<String>();
		houseTypes.add("0");
		houseTypes.add("3");
		houseTypes.add("4");
		return houseTypes;
	}

	@Override
	public void dispatchMessage(int action, int type, Message msg) {
		switch (type) {
			case IP_SERVER:
				handleMessage(msg);
				break;
			default:
				break;
		}
	}

	private void handleMessage(Message msg) {
		switch (msg.what) {
			case WHAT_GOTO_PUBLISH_PAGE:
				openAddHousing();
				break;

			default:
				break;
		}

	}

	/**
	 * Opens the add-house screen with a fresh, empty BeanHouseV2, creationTag "on" and the current
	 * isPass value.
	 */
	final void openAddHousing() {
		Intent intent = new Intent(this, ActivityAddHousing_.class);
		BeanHouseV2 bean = new BeanHouseV2();
		intent.putExtra("houseExtra", bean);
		intent.putExtra("creationTag", "on");
		intent.putExtra("isPass",isPass);		
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		if (executor != null) {
			// shutdownNow interrupts running tasks and drops queued ones before the activity is
			// torn down.
			executor.shutdownNow();
		}
		super.onDestroy();
	}

	/**
	 * Title-bar callbacks: back goes home and returns true; the right text button, labelled "add"
	 * in initViews, opens the add-house screen; the other two callbacks do nothing.
	 */
	private BaseLayoutCallback baseListener = new BaseLayoutCallback() {
		@Override
		public boolean onBackClick(View v) {
			goToHome();
			return true;
		}

		@Override
		public void onClickRightTextButton(View v) {
			openAddHousing();
		}

		@Override
		public void onClickRightImageButton(View v) {
		}

		@Override
		public void onReTry(View v) {
		}
	};
}
