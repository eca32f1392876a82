/*
 * Full-width popup, built from login_help_view_layout, showing a hint whose text is set by
 * resource id and dismissed by tapping its close button.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanberio.home.R;

public class LoginHelpView extends PopupWindow implements View.OnClickListener {

	TextView hintText;
	ImageView closeButton;

	public LoginHelpView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.login_help_view_layout, null);
        hintText = (TextView)view.findViewById(R.id.hint_info);
		closeButton = (ImageView) view.findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		setAnimationStyle(R.style.AnimationFade);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A null background drawable leaves only the layout's own background visible.
		setBackgroundDrawable(null);
		// INPUT_METHOD_NEEDED makes the popup interact with the input method while shown.
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
	}

	public void setHintText(int resourceId) {
		hintText.setText(resourceId);
	}

	@Override
	public void onClick(View v) {
		// Only the close button is registered, so any click here closes the popup.
		dismiss();
	}

}
