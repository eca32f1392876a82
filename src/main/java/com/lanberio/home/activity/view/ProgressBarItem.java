/*
 * LinearLayout that adds the progressbar_item layout as its child and, from each constructor,
 * starts the frame animation of its loading image.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanberio.home.R;

public class ProgressBarItem extends LinearLayout {

	public ProgressBarItem(Context context) {
		super(context);
		initView(context);
	}

	public ProgressBarItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ProgressBarItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout root's layout_ attributes are not applied, and
		// addView gives it default params.
		View contentView = inflater.inflate(R.layout.progressbar_item, null);
		addView(contentView);
		ImageView loadingImage = (ImageView) findViewById(R.id.myloading_image_id);
		// The image's drawable must be an AnimationDrawable, or this cast throws.
		AnimationDrawable d = (AnimationDrawable) loadingImage.getDrawable();
		d.start();
	}

}
