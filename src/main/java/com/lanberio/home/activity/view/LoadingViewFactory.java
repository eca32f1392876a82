package com.lanberio.home.activity.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Builds the placeholder views shown instead of a list (see LoadingView for the types).
 */
public class LoadingViewFactory {

    public static LoadingView create(FragmentActivity activity, int type) {
        return new LoadingView(activity, type);
    }

    public static View createView(FragmentActivity activity, int type) {
        return create(activity, type);
    }
}
