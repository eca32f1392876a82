package com.lanberio.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide shown once after an update: four GuideFragment pages in a pager. Swiping left on the
 * last page, or the skip button of any page, opens the home screen.
 */
public class ActivityGuide extends FragmentActivity {

	static final int PAGE_COUNT = 4;

	int currentPage;
	float swipeOffset;
	final List<Fragment> guideFragments = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewPager pager = new ViewPager(this);
		// FragmentPagerAdapter tags its pages with the pager id, so the pager needs one.
		pager.setId(View.generateViewId());
		setContentView(pager);
		for (int i = 0; i < PAGE_COUNT; i++) {
			Bundle args = new Bundle();
			// The guide's own pictures and texts are not among the app's resources.
			args.putInt("resourceId", R.drawable.pic_default_image);
			args.putString("title", "");
			args.putString("describe", "");
			args.putInt("position", i);
			GuideFragment fragment = new GuideFragment();
			fragment.setArguments(args);
			guideFragments.add(fragment);
		}
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return guideFragments.get(position);
			}

			@Override
			public int getCount() {
				return guideFragments.size();
			}
		});
		pager.setOffscreenPageLimit(PAGE_COUNT);
		pager.addOnPageChangeListener(new GuidePageChangeListener(this));
		pager.setOnTouchListener(new GuideTouchListener(this));
	}
}
