/*
 * Hosts the screen for a house's unsubscribe settings and wires its views, intent extras and
 * threading around the base activity ActivityHmDetailUnsubscribe, using the AndroidAnnotations
 * runtime. During onCreate it reads the house from the launching intent, then sets the layout.
 * Setting the layout makes the notifier call onViewChanged, which binds the fields and listeners
 * and ends with initView. The UI-update overrides post their base implementations to the main
 * thread. submitUnsubscribe runs its base implementation on BackgroundExecutor. The static access
 * methods and private super bridges let the separate runnable and task classes reach those base
 * implementations.
 */
package com.lanberio.home.activity.house;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.view.PickerView;
import com.lanberio.home.bean.BeanHouseV2;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmDetailUnsubscribe_
    extends ActivityHmDetailUnsubscribe
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key under which injectExtras_ looks for the serialized BeanHouseV2, so any intent
     * that opens this screen must store the house under this same key.
     */
    public final static String HOUSE_EXTRA = "houseExtra";
    /**
     * Notifier owned by this activity. Each setContentView overload fires it, and that in turn
     * calls onViewChanged on every registered listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread the
     * posting override was called from.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the separate listener, runnable and task classes run the base implementations.
    static void accessShowSuccess(ActivityHmDetailUnsubscribe_ activity) {
        activity.superShowSuccess();
    }

    static void accessSubmitUnsubscribe(ActivityHmDetailUnsubscribe_ activity, String email, String time) {
        activity.superSubmitUnsubscribe(email, time);
    }

    static void accessUpdateUnsubscribeState(ActivityHmDetailUnsubscribe_ activity, boolean success) {
        activity.superUpdateUnsubscribeState(success);
    }

    static void accessShowFailure(ActivityHmDetailUnsubscribe_ activity) {
        activity.superShowFailure();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped to this activity's own notifier, so
        // registerOnViewChangedListener inside init_ lands on onViewChangedNotifier_. It is
        // restored right after super.onCreate so that listeners registered later are not captured
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the base onCreate already sees the house taken from
        // the extras.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged through the override below. Views are therefore
        // bound only after the base onCreate has finished.
        setContentView(R.layout.activity_hm_detail_unsubscribe);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier is fired after super.setContentView so that findViewById can already see
        // the new hierarchy. The other two overloads do the same, so any way of setting content
        // rebinds the fields.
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
        // On SDK levels below 5, only the first back press (repeat count 0) calls onBackPressed.
        // The event is still passed to super afterwards on every level.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. Each listener below is attached
        // only when its view is non-null, so a trimmed layout does not crash here.
        secondSaveView = ((LinearLayout) hasViews.findViewById(R.id.ln_save_view_second));
        secondTextPicker = ((PickerView) hasViews.findViewById(R.id.second_tv));
        secondPicker = ((PickerView) hasViews.findViewById(R.id.second_pv));
        unsubscribeLatterView = ((TextView) hasViews.findViewById(R.id.tv_hm_unsub_latter));
        unsubscribeDayView = ((TextView) hasViews.findViewById(R.id.tv_hm_unsub_day));
        okSaveView = ((TextView) hasViews.findViewById(R.id.tv_ok_save));
        saveView = ((LinearLayout) hasViews.findViewById(R.id.ln_save_view));
        {
            View view = hasViews.findViewById(R.id.btn_send_suid_save);
            if (view!= null) {
                view.setOnClickListener(new UnsubscribeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_send_suid_save_second);
            if (view!= null) {
                view.setOnClickListener(new UnsubscribeConfirmLatterClick(this));
            }
        }
        if (okSaveView!= null) {
            okSaveView.setOnClickListener(new UnsubscribeSaveClick(this));
        }
        {
            View view = hasViews.findViewById(R.id.backtrack_bai);
            if (view!= null) {
                view.setOnClickListener(new UnsubscribeBackClick(this));
            }
        }
        if (unsubscribeDayView!= null) {
            unsubscribeDayView.setOnClickListener(new UnsubscribeDayPickerClick(this));
        }
        if (unsubscribeLatterView!= null) {
            unsubscribeLatterView.setOnClickListener(new UnsubscribeLatterPickerClick(this));
        }
        // initView runs last, after every field and listener has been set.
        initView();
    }

    private void injectExtras_() {
        // Only a key that is present overwrites its field. An intent with no extras, or without
        // HOUSE_EXTRA, leaves house as it was, which is null on first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(HOUSE_EXTRA)) {
                house = ((BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps house in step with the replacement intent. A new intent
        // without the key keeps the old house.
        injectExtras_();
    }

    /**
     * Builds an intent aimed at this subclass. startForResult launches from the support fragment
     * if one is set, otherwise from the platform fragment, otherwise from the context. The result
     * then returns to that launcher.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityHmDetailUnsubscribe_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHmDetailUnsubscribe_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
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

    @Override
    public void showSuccess() {
        // The override posts instead of calling super directly, so the base showSuccess always
        // runs on the main thread. The runnable is handed this activity.
        handler_.post(new UnsubscribeShowSuccessRunnable(this));
    }

    @Override
    public void showFailure() {
        handler_.post(new UnsubscribeShowFailureRunnable(this));
    }

    @Override
    public void updateUnsubscribeState(boolean success) {
        // The success value is captured when the call is made and passed to the base
        // implementation when the runnable runs on the main thread.
        handler_.post(new UnsubscribeFlagRunnable(this, success));
    }

    @Override
    public void submitUnsubscribe(String email, String time) {
        // Hands email, time and this activity to a task on BackgroundExecutor and returns at once.
        // Whatever the base implementation produces must come back through the posting overrides
        // above.
        BackgroundExecutor.execute(new UnsubscribeTask(this, "", 0, "", email, time));
    }

    /**
     * The private bridges are reached through the static access methods, because the runnable and
     * task classes cannot invoke super on this activity themselves.
     */
    private void superShowSuccess() {
        super.showSuccess();
    }

    private void superSubmitUnsubscribe(String email, String time) {
        super.submitUnsubscribe(email, time);
    }

    private void superUpdateUnsubscribeState(boolean success) {
        super.updateUnsubscribeState(success);
    }

    private void superShowFailure() {
        super.showFailure();
    }

}
