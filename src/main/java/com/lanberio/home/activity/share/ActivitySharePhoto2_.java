/*
 * Wires ActivitySharePhoto2 to its extras and views. onCreate registers this activity as a
 * view-change listener, reads "photoList" into urls and "curPosition" into position, and then sets
 * activity_share_photo. Each setContentView overload notifies the listener. onViewChanged then
 * binds the count, pager and index views, hooks up the close button and calls populatePager.
 * IntentBuilder_ starts the screen from a context or a fragment.
 */
package com.lanberio.home.activity.share;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberio.home.R;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivitySharePhoto2_
        extends ActivitySharePhoto2
        implements HasViews, OnViewChangedListener {

    public final static String PHOTO_LIST_EXTRA = "photoList";
    public final static String CUR_POSITION_EXTRA = "curPosition";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in first, so registerOnViewChangedListener in init_
        // attaches to viewChangedNotifier_. The old notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here runs onViewChanged, so the extras must already be loaded for
        // populatePager to see them.
        setContentView(R.layout.activity_share_photo);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a non-repeated back key calls onBackPressed directly; the key still goes to
        // super afterwards.
        if (SdkVersionHelper.getSdkInt()<5&&keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        countText = (TextView) hasViews.findViewById(R.id.tv_photo_count);
        photoPager = (ViewPager) hasViews.findViewById(R.id.vp_photos);
        indexText = (TextView) hasViews.findViewById(R.id.tv_photo_index);
        // The close view is optional; if the layout lacks it, no click listener is set.
        View view_p = hasViews.findViewById(R.id.iv_photo_close);
        if (view_p!= null) {
            view_p.setOnClickListener(new Photo2CloseClickListener(this));
        }
        // Called after all three views are assigned, since populatePager writes to each of them.
        populatePager();
    }

    private void loadExtras() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PHOTO_LIST_EXTRA)) {
                // The extra must be a serializable List; the cast does not check the element type.
                this.urls = ((List<String> ) extras_.getSerializable(PHOTO_LIST_EXTRA));
            }
            if (extras_.containsKey(CUR_POSITION_EXTRA)) {
                // A missing key leaves position at its previous value, 0 on first load.
                this.position = extras_.getInt(CUR_POSITION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads the extras for a new intent without calling populatePager again.
        loadExtras();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ActivitySharePhoto2_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivitySharePhoto2_.class);
        }


        @Override
        public void startForResult(int requestCode) {
            // A support fragment is preferred, then a framework fragment, then the builder's
            // context.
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
