/*
 * Shows a title and a block of text, taken from the title and summary arguments, in a dialog with
 * a close button.
 */
package com.lanberio.home.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanberio.home.R;

public class CommonTextFragment extends BaseDialogFragment {
	private String summary;
	private String title;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Without arguments both strings stay null, and TextView shows null text as empty.
		if (getArguments() != null) {
			summary = getArguments().getString("summary");
			title = getArguments().getString("title");
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_dialog_house_describe, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView describe = (TextView) view.findViewById(R.id.describe);
		TextView titleView = (TextView) view.findViewById(R.id.title);
		describe.setText(summary);
		titleView.setText(title);
		// Closing allows state loss, so it works even after the host has saved its state.
		view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				CommonTextFragment.this.dismissAllowingStateLoss();
			}
		});
	}

}
