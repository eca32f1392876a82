package com.lanberio.home.activity.view;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar with the theme's dark primary colour.
 */
public class SystemBarHelper {

	private final Activity activity;
	private View tintView;

	public SystemBarHelper(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarTint(boolean enabled) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		if (tintView == null) {
			tintView = new View(activity);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight());
			params.gravity = Gravity.TOP;
			tintView.setLayoutParams(params);
			tintView.setBackgroundColor(tintColor());
			decor.addView(tintView);
		}
		tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	private int statusBarHeight() {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	private int tintColor() {
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
		try {
			return a.getColor(0, Color.BLACK);
		} finally {
			a.recycle();
		}
	}
}
