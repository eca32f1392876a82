/*
 * Subclass of ActivityCommentShare that carries out its annotations. It reads the intent extras
 * into fields, binds views and click handlers once the layout is set, runs loadShareData on a
 * background executor and runs showShareData on the main thread. onCreate registers this class for
 * view-change notices and injects the extras before the parent's onCreate, then sets the layout.
 * Setting the layout fires onViewChanged, which finds the views and finally calls initViews.
 * IntentBuilder_ starts the screen from a context or a fragment.
 */
package com.lanberio.home.activity.order;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanberio.home.R;

import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityCommentShare_ extends ActivityCommentShare
        implements HasViews, OnViewChangedListener {

    public static final String FINISHCLASS_EXTRA = "finishclass";
    public static final String ORDER_ID_EXTRA = "orderId";
    public static final String FROM_EXTRA = "from";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this activity's notifier is current, the registration in registerViewListener
        // attaches to it. The previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so the extras and views are all in place
        // before initViews runs.
        setContentView(R.layout.activity_comment_success);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // This goes through the parent's override, which builds the base layout, so views are
        // looked up only after that layout exists.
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
        // On SDK levels below 5, where the framework does not call onBackPressed, a first back
        // press (repeat count 0) calls it here. Newer levels go straight to the default handling.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the layout lacks the id. Only the two share buttons are
        // null-checked before use.
        houseName = ((TextView) hasViews.findViewById(R.id.tv_house_name));
        commentResult = ((TextView) hasViews.findViewById(R.id.commnet_result));
        houseScore = ((TextView) hasViews.findViewById(R.id.tv_comment_score));
        houseImage = ((ImageView) hasViews.findViewById(R.id.comment_sus_img_house));
        ratingBar = ((RatingBar) hasViews.findViewById(R.id.rb_owner_evaluate));
        View view = hasViews.findViewById(R.id.img_btn_share_wei);
        if (view != null) {
            view.setOnClickListener(new CommentShareWeChatClickListener(this));
        }
        view = hasViews.findViewById(R.id.img_btn_weixin_friend);
        if (view != null) {
            view.setOnClickListener(new CommentShareTimelineClickListener(this));
        }
        // initViews runs last, after every field it uses has been bound.
        initViews();
    }

    private void injectExtras() {
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        // Extras missing from the intent leave the field defaults in place: from 0, orderId 0 and
        // finishclass null.
        if (args != null) {
            if (args.containsKey(FROM_EXTRA)) {
                from = args.getInt(FROM_EXTRA);
            }
            if (args.containsKey(ORDER_ID_EXTRA)) {
                orderId = args.getInt(ORDER_ID_EXTRA);
            }
            if (args.containsKey(FINISHCLASS_EXTRA)) {
                finishclass = ((Class<?>) args.getSerializable(FINISHCLASS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent replaces the extras, so from, orderId and finishclass are read again from
        // it.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void showShareData(final Map<String, String> data, final String message) {
        // Posting to a main-looper handler lets the background load hand its results to the
        // parent's UI code on the main thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ActivityCommentShare_.super.showShareData(data, message);
            }
        });
    }

    @Override
    public void loadShareData() {
        // The parent's loadShareData, which makes the API call, runs on the background executor
        // instead of the caller's thread.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        ActivityCommentShare_.super.loadShareData();
                    }
                });
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityCommentShare_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityCommentShare_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Starts from the support fragment if one is set, otherwise from the framework
            // fragment, otherwise from the builder's context. The result therefore returns to
            // whichever caller was set.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }

}
