/*
 * Activity that fills its window and shows the strings from the "data" intent extra in a LoopView
 * wheel, headed by the "title" extra. The sure and cancel views share one
 * WheelDialogClickListener, and the wheel reports to a WheelDialogSelectListener. Both are created
 * with this activity.
 */
package com.lanberio.home.activity.house;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.common.wheelView.LoopView;
import com.lanberio.home.common.wheelView.WheelSelectListener;

import java.util.List;

public class WheelDialog extends Activity {
    private TextView titleView;
	private LoopView wheelView;
	TextView sureView, cancelView;
	/**
	 * items and selectedIndex are package-private, so classes in this package, such as the
	 * listeners built here, can reach them.
	 */
	List<String> items;
	/**
	 * This stays -1 when the "data" extra is missing or empty, because the wheel is then never
	 * filled.
	 */
	int selectedIndex = -1;
	private String title;

	private View.OnClickListener clickListener = new WheelDialogClickListener(this);

	private WheelSelectListener wheelListener = new WheelDialogSelectListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_date_layout);
		// Called after setContentView; it sizes the window to MATCH_PARENT in width and height.
		getWindow().setLayout(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		items = getIntent().getStringArrayListExtra("data");
		title = getIntent().getStringExtra("title");
		initViews();
	}

	protected void initViews() {
		wheelView = (LoopView) findViewById(R.id.wheel);
		cancelView = (TextView) findViewById(R.id.cancel);
		titleView= (TextView) findViewById(R.id.title);
		sureView = (TextView) findViewById(R.id.sure);
		sureView.setOnClickListener(clickListener);
		cancelView.setOnClickListener(clickListener);
		titleView.setText(title);
		if (items != null && items.size() > 0) {
			wheelView.setListener(wheelListener);
			wheelView.setItems(items);
			wheelView.initItems();
			// The wheel starts at item 0, so selectedIndex is set to 0 to match before any scroll
			// is reported.
			wheelView.setInitPosition(0);
			wheelView.setTextSize(20.0F);
			selectedIndex = 0;
		}
	}
}
