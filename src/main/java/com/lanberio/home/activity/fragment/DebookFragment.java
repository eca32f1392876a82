/*
 * Shows the text of the policy argument in a dialog with a close button.
 */
package com.lanberio.home.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanberio.home.R;

public class DebookFragment extends BaseDialogFragment {
	private String policy;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Requires arguments, since getArguments() is read without a null check.
		policy = getArguments().getString("policy");
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_chat_indent_debook, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((TextView) view.findViewById(R.id.policy)).setText(policy);
		view.findViewById(R.id.close).setOnClickListener(closeListener);
	}
	
	/**
	 * Built with the instance, so it already exists when onViewCreated attaches it.
	 */
	private View.OnClickListener closeListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			DebookFragment.this.dismissAllowingStateLoss();
		}
	};
}
