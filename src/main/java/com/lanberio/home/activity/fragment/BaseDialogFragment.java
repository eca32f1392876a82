/*
 * Base for the dialogs in this package. onCreateView wraps the subclass's createContentView result
 * in a shared frame layout. Any touch that reaches the root dismisses the dialog, and the Back key
 * dismisses it too once onResume gives the root focus.
 */
package com.lanberio.home.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanberio.home.R;

public abstract class BaseDialogFragment extends DialogFragment {

	/**
	 * Called on each onCreateView; the returned view is added to the frame with the FrameLayout's
	 * default layout params.
	 */
	public abstract View createContentView(LayoutInflater paramLayoutInflater);

	private OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// Touches that no child view handles reach the root and close the dialog; returning
			// true consumes them.
			BaseDialogFragment.this.dismissAllowingStateLoss();
			return true;
		}
	};

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		View view = layoutInflater.inflate(R.layout.fragment_dialog_base, viewGroup, false);
		FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.linear);
		frameLayout.addView(createContentView(layoutInflater));
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Subclasses that override onViewCreated must call super, or they lose this
		// dismiss-on-touch.
		view.setOnTouchListener(touchListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isAdded()) {
			// The root must be focusable and focused for its key listener to receive Back.
			getView().setFocusable(true);
			getView().setFocusableInTouchMode(true);
			getView().requestFocus();
			getView().setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(View paramView, int keyCode, KeyEvent event) {
					// Reacting only to the down event
					// avoids a second dismiss on key up. Returning true consumes Back.
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
						dismissAllowingStateLoss();

						return true;
					}
					return false;
				}
			});
		}
	}
}
