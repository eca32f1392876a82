/*
 * Shows a payment's outcome after polling the server. On view creation it shows a loading dialog,
 * and after 2 seconds PaymentRefresher calls checkPayment, which runs PaymentStatusChecker in the
 * background. Its result comes back as a message to PaymentHandler, which either shows the network
 * error dialog, with RetryErrorListener to poll again, or inflates the success or failure stub.
 * The helper classes reach the package-private fields directly, so they share the fragment's order
 * data, dialogs and handler.
 */
package com.lanberio.home.activity.order.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.api.OrderApi;
import com.lanberio.home.state.CacheManager;
import com.lanberio.home.fragment.LoadDialogFragment;
import com.lanberio.home.fragment.LoadErrorFragment;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DialogManager;
import com.lanberio.home.util.NumberRounding;

public class PaymentFragment extends Fragment {
	private ViewStub successStub, failedStub;
	private View.OnClickListener clickListener = new PaymentClickHandler(this);
	LoadDialogFragment loadingDialog;
	LoadErrorFragment errorDialog;
	/**
	 * Copied from the arguments in onAttach, so getArguments must already be set, as
	 * PaymentActivity does before adding the fragment.
	 */
	int orderId, userRole, fragmentType;
	boolean finished;

	/**
	 * Created with the fragment on the main thread, so it is bound to that thread's Looper and
	 * background results are delivered there.
	 */
	Handler handler = new PaymentHandler(this);

	/* 错误后重试 */
	LoadErrorFragment.ErrorRetryListener retryListener = new RetryErrorListener(this);
	OrderApi payApi;

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		payApi = new OrderApi(1);
		orderId = this.getArguments().getInt("orderId", 0);
		userRole = this.getArguments().getInt("userRole", 0);
		fragmentType = this.getArguments().getInt("FragmentType", 0);
		finished = this.getArguments().getBoolean("isFinish", false);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pay_result, container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		failedStub = (ViewStub) view.findViewById(R.id.stubFailed);
		successStub = (ViewStub) view.findViewById(R.id.stubSuccessful);
		loadingDialog = DialogManager.showDialogFragment(loadingDialog, this.getChildFragmentManager(), R.id.frameLayout);
		// The status is first checked 2000 ms after the view exists; onDestroyView drops this
		// callback if the view goes first.
		handler.postDelayed(new PaymentRefresher(this), 2000);
	}

	@Override
	public void onDestroyView() {
		// 移除handler中所有的消息和回调。
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	final void checkPayment() {
		CurrencyUtil.runInBackground(new PaymentStatusChecker(this));
	}

	final void showSuccess() {
		// A ViewStub can be inflated only once, so this method and showFailure each expect a
		// single call per view.
		View success = successStub.inflate();
		((TextView) success.findViewById(R.id.price)).setText(payApi.order.modifiedPrice == 0 ?
				payApi.order.beanExchangeRate.symbol + payApi.order.totalPrice :
				payApi.order.beanExchangeRate.symbol + NumberRounding.round(payApi.order.modifiedPrice));
		success.findViewById(R.id.book).setOnClickListener(clickListener);
		// The shared cache is cleared only on the success path.
		CacheManager.getInstance().clear();
	}

	final void showFailure() {
		View failed = failedStub.inflate();
		((TextView) failed.findViewById(R.id.price)).setText(payApi.order.modifiedPrice == 0 ?
				payApi.order.beanExchangeRate.symbol + payApi.order.totalPrice :
				payApi.order.beanExchangeRate.symbol + NumberRounding.round(payApi.order.modifiedPrice));
		// The failure view wires close and the two call buttons, while the success view wires only
		// book.
		failed.findViewById(R.id.close).setOnClickListener(clickListener);
		failed.findViewById(R.id.oversee_call).setOnClickListener(clickListener);
		failed.findViewById(R.id.mainland_call).setOnClickListener(clickListener);
	}
}
