package com.lanberio.home.activity.view;

import android.view.View;

import org.androidannotations.api.view.HasViews;

/**
 * Lets a generated view hand its own lookups to its notifier: a View cannot be a HasViews itself,
 * since its findViewById is final and generic.
 */
class ViewLookup implements HasViews {
    private final View view;

    ViewLookup(View view) {
        this.view = view;
    }

    @Override
    public View findViewById(int id) {
        return view.findViewById(id);
    }
}
