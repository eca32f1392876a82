/*
 * Adds view lookup and binding to HousePictureFragment through the AndroidAnnotations notifier.
 * onCreate registers this instance on its own notifier. onCreateView inflates
 * fragment_house_picture and keeps the root view. onViewCreated fires the notifier, so
 * onViewChanged can find the ImageView and call loadPicture.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanberio.home.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HousePictureFragment_ extends HousePictureFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier while registering, then restores the previous one, so
        // the registration lands only on viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since lookups go only through
        // rootView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // HousePictureFragment does not override onCreateView, so the base Fragment returns null
        // and the layout is inflated here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_house_picture, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, triggering onViewChanged so the lookups succeed.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned before loadPicture runs, because loadPicture uses pictureView directly.
        pictureView = (ImageView) hasViews.findViewById(R.id.iv_house_picture);
        loadPicture();
    }
}
