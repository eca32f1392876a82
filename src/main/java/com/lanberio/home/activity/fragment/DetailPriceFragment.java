/*
 * A dialog that shows one house's price details in one of three modes, chosen by the "type"
 * argument. onAttach reads the type, title and serialized house from the arguments and looks up
 * the exchange rate for the house's currency. onViewCreated then either shows only the rubbish-fee
 * section under the passed title (type 2), or binds the fee views and fills them through
 * updateFeeViews. Type 1 keeps only the discount section, and every other type keeps only the
 * extra-fee section. The arguments must be set before the fragment attaches, because
 * getArguments() is used without a null check.
 */
package com.lanberio.home.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.NumberRounding;

public class DetailPriceFragment extends BaseDialogFragment {

    /**
     * Replaced in onAttach. 2 means rubbish fee only, 1 means discounts, and any other value means
     * extra fees.
     */
    private int type = 0;

    private LinearLayout extraPersonnelLayout;

    private TextView depositView;

    private TextView titleView;

    private TextView cleaningFeeView;

    private TextView discount7DayView;

    private TextView discount30DayView;

    private TextView extraPersonnelView;

    private TextView extraPersonnelFeesView;

    private TextView extraPersonnelFeesLeftView;

    private RelativeLayout extraPersonnelFeesReadOnlyLayout;

    private TextView extraPersonnelFeesReadOnlyView;

    private View dividerLine;

    private LinearLayout discountLayout;

    private LinearLayout extraFeeLayout;

    private BeanHouseV2 house;

    private String title;

    /**
     * Set only when a house was passed. updateFeeViews reads its symbol for every price string.
     */
    private BeanExchangeRate exchangeRate;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // getArguments() returns null when no arguments were set, so this line would throw in that
        // case.
        type = getArguments().getInt("type");
        title = getArguments().getString("title");
        house = (BeanHouseV2) getArguments().getSerializable("houseExtra");
        if (house != null) {
            // For types other than 2, both house and exchangeRate must be non-null, because
            // updateFeeViews dereferences both.
            exchangeRate = CurrencyUtil.getExchangeRate(house.currency);
        }
    }

    @Override
    public View createContentView(LayoutInflater mInflater) {
        return mInflater.inflate(R.layout.fragment_dialog_detail_price, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.title);
        View extraFee = view.findViewById(R.id.in_extra_fee);
        View rubbishFee = view.findViewById(R.id.in_rubbish);
        // type 2 shows only the rubbish fee section
        if (type == 2) {
            extraFee.setVisibility(View.GONE);
            rubbishFee.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            // The fee fields are looked up only in this branch, so they stay null for type 2 and
            // updateFeeViews must not run then.
            bindViews(view);
        }
        view.findViewById(R.id.close).setOnClickListener(new DetailPriceDismissListener(this));
    }

    /**
     * Fills every fee and discount view first and hides the unused section last. Both modes set
     * the same views and differ only in visibility.
     */
    private void updateFeeViews() {
        // Both values must be positive to show the read-only row. For example, extraAfter 2 and
        // extraPerGuest 49.6 give a label formatted with 2 and the text symbol + "50". Otherwise
        // the read-only row is hidden and the other view shows symbol + "0".
        if (house.extraAfter > 0 && house.extraPerGuest > 0) {
            extraPersonnelFeesLeftView.setText(getString(R.string.extra_x_guys_fee, house.extraAfter));
            extraPersonnelFeesReadOnlyView.setText(exchangeRate.symbol + Math.round(house.extraPerGuest));
            extraPersonnelFeesView.setText("");
        } else {
            extraPersonnelFeesReadOnlyLayout.setVisibility(View.GONE);
            extraPersonnelFeesView.setText(exchangeRate.symbol + "0");
        }
        // Hidden in both branches, so the text set on extraPersonnelView further down is never
        // visible.
        extraPersonnelLayout.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
        // The discount is a fraction strictly between 0 and 1 and is turned into an array index,
        // for example 0.15 becomes 15. Rounding can reach 0 (0.004) or 100 (0.996), so the string
        // array must cover indices 0 to 100.
        if (house.discount7day > 0 && house.discount7day < 1) {
            discount7DayView.setText(getResources().getStringArray(R.array.std_array_percent_dt)[(int) Math
                    .round(house.discount7day * 100)]);
        } else {
            discount7DayView.setText(R.string.no_discount);
        }
        // Same fraction-to-index rule as the 7-day discount.
        if (house.discount30day > 0 && house.discount30day < 1) {
            discount30DayView.setText(getResources().getStringArray(R.array.std_array_percent_dt)[(int) Math
                    .round(house.discount30day * 100)]);
        } else {
            discount30DayView.setText(R.string.no_discount);
        }
        extraPersonnelView.setText(getString(R.string.extra_x_guys, house.extraAfter));
        // Math.round gives a long, so the deposit shows without decimals, for example 1299.5
        // becomes 1300.
        depositView.setText(exchangeRate.symbol + Math.round(house.priceDeposit));
        cleaningFeeView.setText(exchangeRate.symbol + NumberRounding.round(house.cleanFee));
        // Type 1 hides the extra-fee block. Any other type reaching here hides the discount block
        // instead.
        if (type == 1) {
            titleView.setText(R.string.discount);
            extraFeeLayout.setVisibility(View.GONE);
        } else {
            titleView.setText(R.string.extra_fee);
            discountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every field must be bound before updateFeeViews runs, because it writes to all of them.
     */
    private void bindViews(View view) {
        depositView = (TextView) view.findViewById(R.id.tv_fee_deposit);
        cleaningFeeView = (TextView) view.findViewById(R.id.tv_cleaning_fees);
        discount7DayView = (TextView) view.findViewById(R.id.tv_discount_7day);
        discount30DayView = (TextView) view.findViewById(R.id.tv_discount_30day);
        extraPersonnelView = (TextView) view.findViewById(R.id.tv_extra_personnel);
        extraPersonnelFeesView = (TextView) view.findViewById(R.id.tv_extra_personnel_fees);
        extraPersonnelFeesReadOnlyView = (TextView) view.findViewById(R.id.extra_personnel_fees_only_read_tv);
        extraPersonnelFeesLeftView = (TextView) view.findViewById(R.id.extra_personnel_fees_only_read_left_tv);
        extraPersonnelLayout = (LinearLayout) view.findViewById(R.id.ll_extra_personnel);
        extraPersonnelFeesReadOnlyLayout = (RelativeLayout) view
                .findViewById(R.id.extra_personnel_fees_only_read_layout);
        dividerLine = view.findViewById(R.id.iv_divider_line12);
        discountLayout = (LinearLayout) view.findViewById(R.id.discount_layout);
        extraFeeLayout = (LinearLayout) view.findViewById(R.id.extra_fee_layout);
        updateFeeViews();
    }

}
