/*
 * Vertical LinearLayout that flows item views into horizontal rows, opening a new centred row when
 * a view would make the last row wider than this view's measured width. Rows are kept in order in
 * rows; addItemView asks findRowFor for a row, adds the view and re-measures that row so the next
 * width test counts it. setAdapter registers an observer on the adapter and notifies it once
 * straight away.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class FlowGridView extends LinearLayout {
	BaseAdapter adapter;
	private DataSetObserver observer;

	private ArrayList<LinearLayout> rows = new ArrayList<LinearLayout>();
	LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	public FlowGridView(Context context) {
		super(context);
		this.setOrientation(VERTICAL);
	}

	public FlowGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(VERTICAL);
	}

	public void removeAllRows() {
		for (int i = 0, count = rows.size(); i < count; i++) {
			this.removeView(rows.get(i));
		}
		rows.clear();
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		observer = new FlowGridDataObserver(this);
		this.adapter.registerDataSetObserver(observer);
		this.adapter.notifyDataSetChanged();
	}

	public void addItemView(View view) {
		LinearLayout row = findRowFor(view);
		row.addView(view);
		// Without this the row's measured width would not include the new view.
		row.measure(0, 0);
	}

	public LinearLayout addRow() {
		LinearLayout flowRow = new LinearLayout(this.getContext());
		flowRow.setOrientation(LinearLayout.HORIZONTAL);
		rows.add(flowRow);
		// All rows share this one params object; its gravity centres each row horizontally.
		rowParams.gravity = Gravity.CENTER_HORIZONTAL;
		addView(flowRow, rowParams);
		return flowRow;
	}

	/**
	 * Returns the last row, or a new row if the view does not fit into it.
	 */
	public LinearLayout findRowFor(View view) {
		// measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural size.
		view.measure(0, 0);
		int currentViewWidth = view.getMeasuredWidth();

		// The view's layout params must be LinearLayout.LayoutParams, or the cast fails.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		currentViewWidth += lp.leftMargin;
		if (rows.isEmpty()) {
			addRow();
		}
		LinearLayout lastRow = rows.get(rows.size() - 1);
		int lastRowWidth = currentViewWidth + lastRow.getMeasuredWidth();
		// Example: a view 100 wide with left margin 10, on a row 250 wide, gives 360; adding a
		// right margin of 10 makes 370, so a grid 360 wide starts a new row.
		if (lastRowWidth + lp.rightMargin > this.getMeasuredWidth()) {
			lastRow = addRow();
		}
		return lastRow;
	}

	public LinearLayout getLastLineHolder() {
		if (rows.isEmpty()) {
			addRow();
		}
		return rows.get(rows.size() - 1);
	}

	private AdapterView.OnItemClickListener itemClickListener;

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public AdapterView.OnItemClickListener getItemClickListener() {
		return this.itemClickListener;
	}

	class PositionClickListener implements View.OnClickListener {
		int position;

		PositionClickListener(int pos) {
			this.position = pos;
		}

		@Override
		public void onClick(View v) {
			itemClickListener.onItemClick(null, v, position, 0);
		}

	}

}
