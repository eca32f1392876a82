/*
 * Extends ActivityScenicDetials to fill its injected members. onCreate reads the data extra, and
 * the setContentView call that follows fires onViewChanged, which binds webView and runs loadPage.
 * Because ActivityScenicDetials routes setContentView(int) to showLayout, the notification comes
 * only after that layout has been shown. IntentBuilder_ starts the activity from a context or a
 * fragment.
 */
package com.lanberio.home.activity.browse;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanberio.home.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityScenicDetials_
    extends ActivityScenicDetials
    implements HasViews, OnViewChangedListener
{

    /**
     * The key the caller must use for the string that loadPage puts into the URL.
     */
    public final static String DATA_EXTRA = "data";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while super.onCreate runs, and the previous one
        // is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_brow_event);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so data is already filled in when the view callback starts
        // loading the page.
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // super.setContentView here is ActivityScenicDetials's override, so showLayout runs first
        // and only then are views bound and the page loaded.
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
        // On platforms before API 5 the first back press, with repeat count 0, is routed to
        // onBackPressed. The event still reaches super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The WebView is bound from id wb_event. loadPage runs right after it, so loading depends
        // on that id being present in the shown layout.
        webView = ((WebView) hasViews.findViewById(R.id.wb_event));
        loadPage();
    }

    private void loadIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DATA_EXTRA)) {
                // When the key is absent, data keeps its previous value, which is null on first
                // creation. loadPage then concatenates it into the URL as the text "null".
                data = ((String) extras_.getString(DATA_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes data, but nothing here reloads the page. The new value is used
        // only when loadPage runs again.
        loadIntentExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityScenicDetials_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityScenicDetials_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then the builder's context.
            // The result goes to the onActivityResult of whichever of these started the activity.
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
    }

}
