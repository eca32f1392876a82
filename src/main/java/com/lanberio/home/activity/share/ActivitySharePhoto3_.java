/*
 * Binds ActivitySharePhoto3 to its extras and views. onCreate registers this activity as a
 * view-change listener, reads "photoList" into images and "curPosition" into position, and then
 * sets activity_share_photo. Each setContentView overload notifies the listener. onViewChanged
 * then looks up the pager, index and count views, attaches the close listener and calls
 * populatePager. IntentBuilder_ launches the screen from a context or a fragment.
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
import com.lanberio.home.bean.BeanChatImage;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivitySharePhoto3_
        extends ActivitySharePhoto3
        implements HasViews, OnViewChangedListener {

    public final static String PHOTO_LIST_EXTRA = "photoList";
    public final static String CUR_POSITION_EXTRA = "curPosition";
    /**
     * Holds this activity's listener registration and is notified by each setContentView overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewChangedNotifier_ is made the current notifier for a moment, so init_ registers this
        // listener on it. The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs last so that onViewChanged and populatePager see the loaded extras.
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
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Below SDK 5, the first back key press calls onBackPressed by hand; super still handles
        // the event afterwards.
        if(SdkVersionHelper.getSdkInt()<5&&keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0){
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        photoPager = (ViewPager) hasViews.findViewById(R.id.vp_photos);
        indexText = (TextView) hasViews.findViewById(R.id.tv_photo_index);
        countText = (TextView) hasViews.findViewById(R.id.tv_photo_count);
        View view_p = hasViews.findViewById(R.id.iv_photo_close);
        // A missing close view just means no close handler is set.
        if (view_p!= null) {
            view_p.setOnClickListener(new Photo3CloseClickListener(ActivitySharePhoto3_.this));
        }
        // populatePager needs photoPager, indexText and countText assigned first.
        populatePager();
    }

    private void loadExtras() {
        Intent intent= getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PHOTO_LIST_EXTRA)) {
                // The extra must be a serializable List; the cast does not check the element type.
                this.images = ((List<BeanChatImage> ) extras_.getSerializable(PHOTO_LIST_EXTRA));
            }
            if (extras_.containsKey(CUR_POSITION_EXTRA)) {
                // An absent key keeps position unchanged (0 initially).
                this.position = extras_.getInt(CUR_POSITION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes images and position, but populatePager is not run again here.
        loadExtras();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ActivitySharePhoto3_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivitySharePhoto3_.class);
        }


        @Override
        public void startForResult(int requestCode) {
            // Launch order: support fragment, then framework fragment, then the builder's own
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
