/*
 * Concrete subclass that AndroidAnnotations helpers connect to ActivityShareEditPrice. It copies
 * intent extras into the parent's @Extra fields, binds the @ViewById fields once a layout is set,
 * and then runs setupViews. onCreate makes this instance's notifier current, registers itself,
 * reads extras, runs the parent onCreate, restores the previous notifier and sets the layout; that
 * last call notifies onViewChanged, which binds the views. IntentBuilder_ starts the screen from
 * an activity or a fragment.
 */
package com.lanberio.home.activity.share;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityShareEditPrice_ extends ActivityShareEditPrice
        implements HasViews, OnViewChangedListener {
    /**
     * Extra keys that readExtras looks up; a caller must use these exact strings for a value to
     * reach the parent fields.
     */
    public static final String UPPER_LIMIT_EXTRA = "upperLimit";
    public static final String CURRENCY_EXTRA = "currency";
    public static final String LOW_LIMIT_HINT_MESSAGE_EXTRA = "lowLimitHintMessage";
    public static final String TECH_FEE_RATE_EXTRA = "techFeeRate";
    public static final String TITLEBAR_TITLE_EXTRA = "titlebarTitle";
    public static final String TEXT_TITLE_EXTRA = "textTitle";
    public static final String LOW_LIMIT_EXTRA = "lowLimit";
    public static final String EMPTY_HINT_MESSAGE_EXTRA = "emptyHintMessage";
    public static final String RIGHT_UNIT_EXTRA = "rightUnit";
    public static final String CURRENCY_NAME_EXTRA = "currencyName";
    public static final String PRE_PRICE_EXTRA = "prePrice";
    /**
     * The key is "isEdit" although the field it fills is named edit.
     */
    public static final String IS_EDIT_EXTRA = "isEdit";
    public static final String UPPER_LIMIT_HINT_MESSAGE_EXTRA = "upperLimitHintMessage";
    /**
     * Holds the view-change listener registered during onCreate; each setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(this.notifier);
        // Registration and extras come before super.onCreate, so the parent has the extras from
        // the start. The listener lands on this instance's notifier because that notifier was made
        // current just above.
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from landing on this
        // instance's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calls the override below, which goes through the parent's showLayout and then notifies,
        // so views are bound and setupViews runs at this point.
        this.setContentView(R.layout.activity_share_edit_price);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5 is back handled here, by calling onBackPressed on a first,
        // non-repeated press; every version then falls through to the default handling.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                this.onBackPressed();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Field bindings must come before setupViews, which reads all five of them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.currencyView = (TextView) hasViews
                .findViewById(R.id.tv_currency);
        this.titleView = (TextView) hasViews
                .findViewById(R.id.tv_title);
        this.noticeText = (TextView) hasViews
                .findViewById(R.id.notice);
        this.rightUnitView = (TextView) hasViews
                .findViewById(R.id.tv_rightUnit);
        this.priceInput = (EditText) hasViews
                .findViewById(R.id.et_price);
        this.setupViews();
    }

    /**
     * Only keys present in the bundle overwrite fields, so missing ones keep their defaults
     * (lowLimit 5, upperLimit 10, empty hint messages). A key stored with a null value writes
     * null, which for either limit turns its check off.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(LOW_LIMIT_EXTRA)) {
                this.lowLimit = (Integer) extras_.getSerializable(LOW_LIMIT_EXTRA);
            }

            if (extras_.containsKey(TEXT_TITLE_EXTRA)) {
                this.textTitle = extras_.getString(TEXT_TITLE_EXTRA);
            }

            if (extras_.containsKey(PRE_PRICE_EXTRA)) {
                this.prePrice = extras_.getDouble(PRE_PRICE_EXTRA);
            }

            if (extras_.containsKey(TECH_FEE_RATE_EXTRA)) {
                this.techFeeRate = extras_.getDouble(TECH_FEE_RATE_EXTRA);
            }

            if (extras_.containsKey(UPPER_LIMIT_HINT_MESSAGE_EXTRA)) {
                this.upperLimitHintMessage = extras_
                        .getString(UPPER_LIMIT_HINT_MESSAGE_EXTRA);
            }

            if (extras_.containsKey(UPPER_LIMIT_EXTRA)) {
                this.upperLimit = (Integer) extras_.getSerializable(UPPER_LIMIT_EXTRA);
            }

            if (extras_.containsKey(LOW_LIMIT_HINT_MESSAGE_EXTRA)) {
                this.lowLimitHintMessage = extras_.getString(LOW_LIMIT_HINT_MESSAGE_EXTRA);
            }

            if (extras_.containsKey(RIGHT_UNIT_EXTRA)) {
                this.rightUnit = extras_.getString(RIGHT_UNIT_EXTRA);
            }

            if (extras_.containsKey(IS_EDIT_EXTRA)) {
                this.edit = extras_.getBoolean(IS_EDIT_EXTRA);
            }

            if (extras_.containsKey(CURRENCY_NAME_EXTRA)) {
                this.currencyName = extras_.getString(CURRENCY_NAME_EXTRA);
            }

            if (extras_.containsKey(TITLEBAR_TITLE_EXTRA)) {
                this.titlebarTitle = extras_.getString(TITLEBAR_TITLE_EXTRA);
            }

            if (extras_.containsKey(CURRENCY_EXTRA)) {
                this.currency = extras_.getString(CURRENCY_EXTRA);
            }

            if (extras_.containsKey(EMPTY_HINT_MESSAGE_EXTRA)) {
                this.emptyHintMessage = extras_.getString(EMPTY_HINT_MESSAGE_EXTRA);
            }

        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads extras into the fields but does not re-run setupViews; fields
        // whose keys are absent keep their earlier values.
        super.setIntent(newIntent);
        this.readExtras();
    }

    public static class IntentBuilder_ extends
            ActivityIntentBuilder<IntentBuilder_> {
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityShareEditPrice_.class);
        }

        /**
         * Launches through the support fragment first, then the framework fragment, and otherwise
         * through ActivityIntentBuilder's default start.
         */
        @Override
        public void startForResult(int requestCode) {
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }

        }
    }
}
