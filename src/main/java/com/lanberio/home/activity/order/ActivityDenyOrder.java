/*
 * Screen for denying or cancelling an order. It shows a list of reasons, a refund-policy line for
 * some order states and a submit button in the title bar. onCreate reads the role, title and order
 * from the intent, then builds the views and starts an async load. Item clicks toggle a reason and
 * enable submit. Submit sends the selected reason text and its id through one of two async tasks,
 * chosen by role and order status. onDestroy stops the running task and clears the pending handler
 * messages.
 */
package com.lanberio.home.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.order.adapter.ReasonAdapter;
import com.lanberio.home.bean.BeanOrder;
import com.lanberio.home.util.ConcurrencyUtil;
import com.lanberio.home.util.TextUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

// 拒绝订单和取消订单
public class ActivityDenyOrder extends BaseActivity implements AdapterView.OnItemClickListener, BaseLayout.BaseLayoutCallback {

	public static final int REQ_CODE_DENY_ORDER = 0x201;
	public static final int REQ_CODE_CANCEL_ORDER = 0x202;

	Handler handler = new DenyOrderResultHandler(this);

	ListView reasonList;
	ReasonAdapter reasonAdapter;
	int role;
	List<String> reasons;
	BeanOrder order;
	StringBuilder selectedReasons;
	List<Integer> reasonIds = new ArrayList<Integer>();

	private String title;
	private TextView reasonTitle;
	private TextView roleText;
	private LinearLayout roleLayout;

	private ExecutorService executor;
	private boolean hasSelection = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLayout(R.layout.deny_order_layout, 4);
		setCallback(this);

		setRightButtonText(getString(R.string.submit), -1, 0xFF828488);

		// A missing role extra reads as -1, which closes the screen at once without building views
		// or loading anything.
		role = getIntent().getIntExtra("role", -1);
		title = getIntent().getStringExtra("title");
		order = (BeanOrder) getIntent().getSerializableExtra("mOrder");

		if (role == -1) {
			Logger.d("ActivityDenyOrder", "role == -1");
			finish();
		} else {
			initViews();
			loadOrderStatus();
		}
	}

	private void initViews() {
		setTitle(title);
		roleLayout = (LinearLayout) findViewById(R.id.role_layout);
		roleText = (TextView) findViewById(R.id.tv_debook_role);
		reasonTitle = (TextView) findViewById(R.id.reason_title);
		reasonList = (ListView) findViewById(R.id.reason_list);

		reasonTitle.setText(getString(R.string.x_debook_reason, title));
		reasonList.setOnItemClickListener(this);
		selectedReasons = new StringBuilder();

		// The policy line is hidden for role 1 and for the status/payStatus pairs 2/3 and 1/1.
		// Otherwise it shows the temporary policy if there is one, else the standard or the custom
		// policy according to isCustomedPolicy.
		if (role == 1) {
			roleLayout.setVisibility(View.GONE);
		} else if (order.status == 2 && order.payStatus == 3 ||
				order.status == 1 && order.payStatus == 1) {
			roleLayout.setVisibility(View.GONE);
		} else {
			roleLayout.setVisibility(View.VISIBLE);
			if (!TextUtil.isEmpty(order.tmpCustomedPolicy)) {
				roleText.setText(order.tmpCustomedPolicy);
			} else if (order.isCustomedPolicy == 0) {
				// Turns the fine fraction into a whole percent by rounding and cutting at the decimal point,
				// e.g. 0.3 gives "30.0" and then "30".
				String labelPrice = Double.toString(Math.rint(order.dayFinePercent * 100));
				String shortPrice = labelPrice.substring(0, labelPrice.lastIndexOf("."));
				// For example, dayFullDrawback 7 and dayFinePercent 0.3 give the first label, then
				// 7, then the second label, then "30%".
				roleText.setText(getResources().getString(R.string.label1_refund_policy) + order.dayFullDrawback + getResources().getString(R.string.label2_refund_policy)
						+ shortPrice + "%");
			} else if (order.isCustomedPolicy == 1) {
				roleText.setText(order.customedPolicy);
			}
		}
	}

	private void loadOrderStatus() {
		DenyOrderRequestRunnable runnable = new DenyOrderRequestRunnable(this);

		// Shows loading, then runs the status request off the UI thread. onReTry calls this method
		// again.
		showLoading();
		ConcurrencyUtil.runAsync(runnable);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Selection state lives in the adapter. The first click turns the submit text from grey to
		// red and sets hasSelection, which the submit button requires.
		reasonAdapter.toggleSelection(position);
		if (!hasSelection) {
			setRightButtonText(getString(R.string.submit), -1, 0xFFF84340);
			hasSelection = true;
		}
	}

	void submitDenyOrder(boolean isAdmin, String description, int reasonId) {
		DenyOrderCancelRunnable task = new DenyOrderCancelRunnable(this, isAdmin, description, reasonId);
		showProgressDialog();
		// The executor is kept so onDestroy can stop it. A second submit replaces the reference
		// with the newer executor.
		executor = ConcurrencyUtil.runAsync(task);
	}

	void submitCancelOrder(String description, int reason) {
		DenyOrderDenyRunnable task = new DenyOrderDenyRunnable(this, description, reason);
		showProgressDialog();
		executor = ConcurrencyUtil.runAsync(task);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// shutdownNow interrupts the running task. Clearing every handler callback and message
		// removes queued results before they reach the destroyed activity.
		if (executor != null && !executor.isShutdown()) {
			executor.shutdownNow();
		}
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean onBackClick(View v) {
		return false;
	}

	@Override
	public void onClickRightImageButton(View view) {
	}

	@Override
	public void finish() {
		// Hides the soft keyboard from the focused view before closing, so it does not stay on
		// screen after the activity goes.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		super.finish();
	}

	@Override
	public void onClickRightTextButton(View view) {
		// Does nothing until a reason has been clicked, and ignores taps that isFastClick flags.
		if (!hasSelection || TimeUtil.isFastClick(view)) {
			return;
		}

		String description = reasonAdapter.getSelectedText();
		// reasonIds must hold one id per adapter position, because the selected position indexes
		// it directly.
		int reason = reasonIds.get(reasonAdapter.getSelectedPosition());

		// Role 2 denies the order: the pairs 2/3 and 1/1 submit with isAdmin false, and status 6
		// or 10 submits with true. Any other status sends nothing. Role 1 cancels, and any other
		// role sends nothing.
		if (role == 2) {
			if (order.status == 2 && order.payStatus == 3)
				submitDenyOrder(false, description, reason);
			else if (order.status == 1 && order.payStatus == 1)
				submitDenyOrder(false, description, reason);
			else if (order.status == 6 || order.status == 10)
				submitDenyOrder(true, description, reason);
		} else if (role == 1) {
			submitCancelOrder(description, reason);
		}
	}

	@Override
	public void onReTry(View view) {
		loadOrderStatus();
	}
}
