/*
 * Price entry screen: intent extras set the limits, titles, currency labels, starting price and
 * fee rate, and setupViews fills the views once they are bound. When editing with a non-zero fee
 * rate, a text watcher is attached for the notice text that applyPriceSpans builds. The right
 * title-bar text button validates the input and, if it is within limits, finishes with the price
 * under the "price" result key.
 */
package com.lanberio.home.activity.share;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_share_edit_price)
public class ActivityShareEditPrice extends BaseActivity implements BaseLayout.BaseLayoutCallback {
    @ViewById
    TextView currencyView;
    @ViewById
    TextView titleView;
    @ViewById
    TextView noticeText;
    @ViewById
    TextView rightUnitView;
    @ViewById
    EditText priceInput;
    /**
     * Default lower bound when no "lowLimit" extra is given; it is compared after truncation, and
     * a price equal to it passes.
     */
    @Extra
    Integer lowLimit = Integer.valueOf(5);
    @Extra
    String textTitle;
    @Extra
    String currency;
    @Extra
    String titlebarTitle;
    /**
     * Shown cut to an int, so 99.9 appears as "99".
     */
    @Extra
    double prePrice;
    /**
     * Fraction shown as a percent in the notice: 0.05 becomes "5%".
     */
    @Extra
    double techFeeRate;
    @Extra
    Integer upperLimit = Integer.valueOf(10);
    @Extra
    String currencyName;
    @Extra
    String rightUnit;
    @Extra
    boolean edit;

    @Extra
    String emptyHintMessage = "";
    @Extra
    String lowLimitHintMessage = "";
    @Extra
    String upperLimitHintMessage = "";

    /**
     * suffixText and prefixText are only set in the fee branch of setupViews; applyPriceSpans
     * depends on both being set.
     */
    private String suffixText;
    private String prefixText;

    /**
     * Attached in setupViews only in the edit-with-fee case, and detached in onDestroy.
     */
    private TextWatcher priceWatcher = new PriceWatcher(this);
    @Override
    public void setContentView(int layoutResId) {
        // Sends the layout through BaseActivity.showLayout instead of the framework's
        // setContentView.
        super.showLayout(layoutResId, 1);
    }

    @AfterViews
    void setupViews() {
        if (titlebarTitle != null)
            this.setTitleText(titlebarTitle);
        else
            this.setTitleText(getString(R.string.price_one_night));
        this.titleView.setText(this.textTitle);
        this.showError(this.getString(R.string.dialog_pos), -1, -1);
        attachActivity(this);

        // The notice stays only when edit is true and techFeeRate is non-zero; otherwise it is
        // hidden.
        if (this.techFeeRate != 0.0D && this.edit) {
            prefixText = getString(R.string.use_order_notice, new Object[]{titlebarTitle == null ? getString(R.string.jia):titlebarTitle});
            suffixText = getString(R.string.service_fee_off_use, new Object[]{titlebarTitle == null ? getString(R.string.price_one_night):titlebarTitle, Long.valueOf(Math.round(techFeeRate * 100.0D)) + "%"});
            priceInput.addTextChangedListener(this.priceWatcher);
        } else {
            this.noticeText.setVisibility(View.GONE);
        }

        if (rightUnit != null)
            this.rightUnitView.setText(this.rightUnit);
        else
            this.rightUnitView.setVisibility(View.GONE);

        if (this.currency != null)
            this.currencyView.setText(this.currency + "\n" + this.currencyName);
        else {
            this.currencyView.setVisibility(View.GONE);
        }
        // If the watcher was attached above, it is already in place, so this initial text also
        // reaches it.
        this.priceInput.setText(String.valueOf((int) this.prePrice));
        this.priceInput.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // Removing a watcher that was never added leaves the listener list unchanged.
        priceInput.removeTextChangedListener(this.priceWatcher);
        super.onDestroy();
    }

    /**
     * Lays out the prefix, price and suffix back to back and places spans by offset: with a
     * 4-character prefix and price "120", the price occupies [4, 7) and the suffix starts at 7.
     * The price range gets the red_text colour, and the notice is then made visible.
     */
    void applyPriceSpans(String priceStr){
        CharSequence text = prefixText + priceStr + suffixText;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = prefixText.length();
        int startEndIdx = start + priceStr.length();
        int end = startEndIdx + suffixText.length();
        ForegroundColorSpan priceColor = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.editPrice));
        ForegroundColorSpan grayColor = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_text));
        builder.setSpan(priceColor, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(grayColor, start, startEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(priceColor, startEndIdx, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeText.setText(builder);
        noticeText.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackClick(View view) {
        return false;
    }

    @Override
    public void onReTry(View view) {

    }

    @Override
    public void onClickRightImageButton(View view) {

    }

    /**
     * Checks run in order: empty text, unparsable text, above upperLimit, below lowLimit. The
     * first that applies shows its hint, and the screen stays open.
     */
    @Override
    public void onClickRightTextButton(View view) {
        if (TextUtils.isEmpty(this.priceInput.getText().toString()))
            ToastUtil.showToast(this, this.emptyHintMessage);
        else {
            // Truncates to two decimals rather than rounding. For example, 12.345 becomes 12.34.
            // Input that is not a number, such as ".", shows the empty hint.
            double price;
            try {
                price = BigDecimal.valueOf(Double.valueOf(this.priceInput.getText().toString()).doubleValue()).setScale(2, RoundingMode.DOWN).doubleValue();
            } catch (NumberFormatException e) {
                ToastUtil.showToast(this, this.emptyHintMessage);
                return;
            }

            // Limits are inclusive integers: with the defaults 5 and 10, 10.00 and 5.00 pass while
            // 10.01 and 4.99 are rejected. A null limit skips its check.
            if ((this.upperLimit != null) && (price > this.upperLimit.intValue())) {
                ToastUtil.showToast(this, this.upperLimitHintMessage);
            } else if ((this.lowLimit != null) && (price < this.lowLimit.intValue())) {
                ToastUtil.showToast(this, this.lowLimitHintMessage);
            } else {
                Intent intent = new Intent();
                intent.putExtra("price", price);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

}
