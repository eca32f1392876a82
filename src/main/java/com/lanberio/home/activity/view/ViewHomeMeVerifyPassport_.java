/*
 * Builds the verify-passport view in code. The constructor registers the view on its own notifier
 * and then inflates the layout through onFinishInflate. The notifier then calls onViewChanged,
 * which runs initViews, so views exist before initViews is reached.
 */
package com.lanberio.home.activity.view;

import android.content.Context;

import com.lanberio.home.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewHomeMeVerifyPassport_ extends ViewHomeMeVerifyPassport implements OnViewChangedListener {

    /**
     * Guards against inflating again if the framework calls onFinishInflate later.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ViewHomeMeVerifyPassport_(Context context) {
        super(context);
        init();
        // Must follow init, or the notification would fire before this view is registered and
        // initViews would not run.
        onFinishInflate();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_home_me_verify_passport, this);
            notifier.notifyViewChanged(new ViewLookup(this));
        }
        super.onFinishInflate();
    }

    private void init() {
        // Temporarily installs this instance's notifier so the registration lands on it, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
    	
        initViews();
    }

}
