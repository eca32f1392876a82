/*
 * Subclass of SelectProvince that fills in its extras and views. onCreate swaps in its own
 * OnViewChangedNotifier, registers itself, injects the action and bean extras, runs the base
 * onCreate, restores the previous notifier and then sets the layout. Each setContentView override
 * notifies that notifier, so onViewChanged finds the index bar, letter view and list by id and
 * then calls setupViews. setIntent re-reads the extras, and IntentBuilder_ builds the launching
 * intent.
 */
package com.lanberio.home.activity.me;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanState;
import com.lanberio.home.util.pinyin_tzy.QuickIndexBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.IntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectProvince_ extends SelectProvince implements HasViews, OnViewChangedListener {

    public static final String ACTION_EXTRA = "action";
    /**
     * bean is also the key that broadcastResult uses in its reply intent.
     */
    public static final String BEAN_EXTRA = "bean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current. This activity's
        // notifier is therefore swapped in only for registration and the base onCreate, and then
        // the old one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call goes through the override below, then SelectProvince.setContentView and
        // showLayout. The notify that follows triggers onViewChanged and then setupViews.
        setContentView(R.layout.activity_me_user_info_edit_country);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 is an unrepeated back press turned into onBackPressed by hand.
        // super still gets the key in either case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        quickIndexBar = ((QuickIndexBar) hasViews.findViewById(R.id.quickIndexBar));
        currentWordView = ((TextView) hasViews.findViewById(R.id.currentWord));
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        setupViews();
    }

    /**
     * Each field changes only when its key is present. A missing bundle or a missing key leaves
     * the field as it was.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ACTION_EXTRA)) {
                action = extras_.getString(ACTION_EXTRA);
            }
            if (extras_.containsKey(BEAN_EXTRA)) {
                // This cast throws ClassCastException if the bean extra holds a Serializable of
                // another type.
                bean = (BeanState) extras_.getSerializable(BEAN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SelectProvince_.class);
        }

        /**
         * The string is stored as the action extra through putAction, not as the Intent's own
         * action.
         */
        @Override
        public IntentBuilder action(final String action) {
            return putAction(action);
        }

        @Override
        public void startForResult(final int requestCode) {
            // A support fragment takes precedence over a plain fragment, which in turn takes
            // precedence over the builder's context. The result returns to whichever of them
            // starts the activity.
            if (supportFragment == null) {
                if (fragment == null) {
                    super.startForResult(requestCode);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                supportFragment.startActivityForResult(intent, requestCode);
            }
        }

        public IntentBuilder_ putAction(final String action) {
            return ((IntentBuilder_) super.extra(ACTION_EXTRA, action));
        }
    }
}
