/*
 * Popup where the user picks a card expiry month or year, and the pick is written into a TextView.
 * In mode 0 it lists months and treats expiry as the already chosen two-digit year; in mode 1 it
 * lists years and treats expiry as the chosen month. On confirm the pick is checked against the
 * current date and cleared if the card would be expired; an expiry of 0 skips this check.
 */
package com.lanberio.home.activity.order.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.view.NumberPickerView;
import com.lanberio.home.util.ToastUtil;

import java.util.Date;

public class NumberPickerPopup extends PopupWindow implements View.OnClickListener {
    private final NumberPickerView picker;
    private Context context;
    private TextView target;
    /**
     * 0 picks a month and 1 picks a year; any other value leaves values unset.
     */
    private int mode = 0;
    private String[] values;
    /**
     * The other half of the expiry date, or 0 to skip the expiry check.
     */
    private int expiry = 0;

    public NumberPickerPopup(Context context, TextView target, int mode, int expiry) {

        this.target = target;
        this.mode = mode;
        this.expiry = expiry;
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.popupwidow_month_select, null);

        picker = (NumberPickerView) v.findViewById(R.id.npv);

        TextView tv_cancel = (TextView) v
                .findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        TextView tv_confir = (TextView) v
                .findViewById(R.id.tv_confir);
        tv_confir.setOnClickListener(this);

        TextView tv_type = (TextView) v.findViewById(R.id.tv_type);

        RelativeLayout rl_pw_month = (RelativeLayout) v.findViewById(R.id.rl_pw_month);
        rl_pw_month.setOnClickListener(this);


        // Entries must be numeric strings, because confirm may parse them with Integer.valueOf.
        switch (mode) {
            case 0:
                values = context.getResources().getStringArray(R.array.month);
                picker.a(values);
                break;
            case 1:
                values = context.getResources().getStringArray(R.array.year);
                picker.a(values);
                tv_type.setText(context.getString(R.string.year1));
                break;
        }

        picker.setSelectedTextColor(Color.BLACK);
        picker.setNormalTextColor(context.getResources().getColor(R.color.smoking));
        this.setContentView(v);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimBottom);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confir:
                // getValue is used as an index into values, so the picker's range must match the
                // array.
                String month = values[picker.getValue()];
                Date now = new Date(System.currentTimeMillis());
                int year = now.getYear();
                int nowMonth = now.getMonth() + 1;
                // Date.getYear()从1900年起算，两位数的年份加100后再比较
                if (mode == 0 && expiry != 0) {

                    // In mode 0, an expiry of 30 becomes 130: a getYear of 131 rejects any month,
                    // and 130 rejects months before the current one.
                    if (year > 100 + (int) expiry) {

                        ToastUtil.showToast(context, "卡已过期");
                        month = "";

                    } else if (year == 100 + (int) expiry && nowMonth > Integer.valueOf(month)) {

                        ToastUtil.showToast(context, "卡已过期");
                        month = "";
                    }


                }

                if (mode == 1 && expiry != 0) {

                    // Mode 1 swaps the roles: the picked year goes through the same +100 offset,
                    // and expiry is the month compared with the current month.
                    if (year > 100 + Integer.valueOf(month)) {

                        ToastUtil.showToast(context, "卡已过期");
                        month = "";

                    } else if (year == 100 + Integer.valueOf(month) && nowMonth > (int) expiry) {

                        ToastUtil.showToast(context, "卡已过期");
                        month = "";
                    }

                }


                // An expired pick writes an empty string, which clears any earlier value.
                target.setText(month);
                dismiss();
                break;
            // Tapping rl_pw_month dismisses the popup without changing the target.
            case R.id.rl_pw_month:
                dismiss();
                break;

        }
    }


}
