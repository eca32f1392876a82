/*
 * A small dialog in which a price is typed and confirmed. It reads a starting value, a currency
 * and a fee rate from its arguments, and takes its result listener from the hosting
 * ActivityOrderCalendarSetNoSelected. When the fee rate is positive, a label shows the price plus
 * the fee and updates as the text changes. Saving checks the entered integer against the
 * currency's minimum and maximum, then passes it to the listener and closes.
 */
package com.lanberio.home.activity.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.order.ActivityOrderCalendarSetNoSelected;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CalenderDialogFragment extends DialogFragment {
	private TextView priceView;
	EditText priceInput;

	private View saveButton;
	private View cancelButton;

	private int setValue;
	private int currency;

	private BeanExchangeRate exchangeRate;
	/**
	 * The fraction added on top of the typed price for the label, for example 0.1 for ten percent.
	 */
	double techFeeRate;

	String currencySymbol;
	private String orderPriceLabel;
	ActivityOrderCalendarSetNoSelected.CalendarSetListener priceCallback;
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.save) {
				confirmPrice();
			} else if (id == R.id.cancel) {
				dismissAllowingStateLoss();
			}
		}
	};

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				String aString = priceInput.getText().toString().trim();
				if (aString.endsWith("0.")) {
					aString = aString.substring(0, aString.length() - 2) + ".X";
				}
				// Empty input leaves only the label, with no price.
				if (aString == null || aString.length() <= 0) {
					highlightPrice("");
					return;
				}
				// The input is parsed as a double and truncated, then the fee is added and
				// rounded: "99.9" with rate 0.1 gives 99, then round(99 + 9.9) = 109.
				int price = (int) Double.parseDouble(aString);
				price = (int) Math.round(price + price * techFeeRate);
				highlightPrice(currencySymbol + String.valueOf(price));
			} catch (NumberFormatException ex) {
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		orderPriceLabel =getString(R.string.use_order_price);
		setValue = getArguments().getInt("setValue");
		currency = getArguments().getInt("currency");
		techFeeRate = getArguments().getDouble("techFeeRate");
		exchangeRate = CurrencyUtil.getExchangeRate(currency);
		currencySymbol = exchangeRate.symbol;
		// The context must be ActivityOrderCalendarSetNoSelected, or the cast throws. Its callback
		// field is read once, here.
		priceCallback = ((ActivityOrderCalendarSetNoSelected) context).callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_calendar_set_price, container, false);
		// A transparent window background means only the layout's own drawing shows.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Window window = getDialog().getWindow();
		Display dm = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The width is three quarters of the screen: 1080 / 4 * 3 = 810. Dividing first drops any
		// remainder, so 1081 also gives 810.
		lp.width = dm.getWidth() / 4 * 3;
		window.setAttributes(lp);
	}

	public void scheduleKeyboard() {
		// Shows the keyboard for the input 200 ms later, on the Timer's own thread. A detached
		// fragment has no activity and is skipped.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				FragmentActivity activity = getActivity();
				if (activity != null) {
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(priceInput, 0);
				}
			}
		}, 200L);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		// With no fee, the label keeps the symbol and name set in bindViews, and no watcher is
		// attached. Otherwise the label starts from setValue: 200 at rate 0.05 gives round(210.0)
		// = 210.
		if (techFeeRate > 0) {
			int price = (int) Math.round(setValue * (1.0 + techFeeRate));
			highlightPrice(currencySymbol + String.valueOf(price));
			priceInput.addTextChangedListener(textWatcher);
		}
		NetworkUtil.setupInput(priceInput);
	}

	private void bindViews(View view) {
		priceInput = (EditText) view.findViewById(R.id.setting);
		saveButton = view.findViewById(R.id.save);
		cancelButton = view.findViewById(R.id.cancel);
		priceView = (TextView) view.findViewById(R.id.iv_price);
		// Shows the currency symbol and name until highlightPrice replaces them when a fee
		// applies.
		priceView.setText(exchangeRate.symbol + " " + exchangeRate.name);

		saveButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	private void highlightPrice(String price) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(orderPriceLabel + price);
		// The gray span covers [0, label length) and the red span covers the price after it, so
		// the two spans never overlap.
		int endIndex = orderPriceLabel.length();
		int priceIndex = endIndex + price.length();
		ForegroundColorSpan grayColor = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.editPrice));
		ForegroundColorSpan redColor = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red_text));
		ssb.setSpan(grayColor, 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(redColor, endIndex, priceIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceView.setText(ssb);
	}

	final void confirmPrice() {
		int price = setValue;
		try {
			// Only whole numbers parse; empty text or "12.5" falls back to setValue.
			price = Integer.parseInt(priceInput.getText().toString().trim());

		} catch (NumberFormatException ex) {
		}
		// The bounds are computed from a new bean that carries only the currency's rate.
		BeanExchangeRate rate = new BeanExchangeRate();
		rate.rate = CurrencyUtil.getRate(currency);
		int maxPrice = (int) CurrencyUtil.getMaxPrice(rate);
		int minPrice = (int) CurrencyUtil.getMinPrice(rate);

		if (price < minPrice) {
			ToastUtil.showToast(getActivity(), getString(R.string.no_less_then_x, minPrice));
		} else if (price > maxPrice) {
			ToastUtil.showToast(getActivity(), getString(R.string.no_greate_then_x, maxPrice));
		} else {
			if (priceCallback != null) {
				// The second argument is always 0 from this dialog. The dialog closes even when
				// there is no listener.
				priceCallback.onSetPrice(price, 0);
			}
			dismissAllowingStateLoss();
		}
	}
}
