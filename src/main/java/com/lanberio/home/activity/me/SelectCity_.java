/*
 * Subclass that reads the bean and action extras, binds the list, index bar and letter view, and
 * starts the city screen. onCreate reads the extras and registers for view changes before
 * super.onCreate, then sets the layout; the resulting view-changed notification finds the three
 * views and calls init, which already needs bean to be set. IntentBuilder_ starts the screen from
 * a fragment when one is held and stores the action as an extra.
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

public final class SelectCity_
    extends SelectCity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys: injectExtras reads the bean as a Serializable under BEAN_EXTRA and the action as
     * a string under ACTION_EXTRA.
     */
    public final static String BEAN_EXTRA = "bean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String ACTION_EXTRA = "action";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read here, before the layout is set, because the init call triggered by the
        // layout reads bean.provinceId.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_me_user_info_edit_country);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload fires the notifier, so onViewChanged, and init with it,
        // runs after each content change.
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
        // Below API level 5 the back key does not reach onBackPressed on its own, so the first
        // non-repeating press is routed there; the key is still passed on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views are bound before init, which configures each of them.
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        currentWordView = ((TextView) hasViews.findViewById(R.id.currentWord));
        quickIndexBar = ((QuickIndexBar) hasViews.findViewById(R.id.quickIndexBar));
        init();
    }

    /**
     * A missing key leaves its field as it was, so bean stays null on a fresh instance when the
     * caller did not supply it.
     */
    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey(BEAN_EXTRA)) {
                bean = ((BeanState) extras.getSerializable(BEAN_EXTRA));
            }
            if (extras.containsKey(ACTION_EXTRA)) {
                action = extras.getString(ACTION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps bean and action in step with a replacement intent; init is
        // not run again.
        injectExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectCity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is preferred, then a platform fragment, and only with neither
            // does the call fall back to the base builder.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        public SelectCity_.IntentBuilder_ putAction(String action) {
            return (SelectCity_.IntentBuilder_) super.extra(ACTION_EXTRA, action);
        }

        /**
         * Calling action on this builder stores the value as the action extra through putAction,
         * which is the key injectExtras reads.
         */
        @Override
        public IntentBuilder action(String action) {
            return putAction(action);
        }

    }

}
