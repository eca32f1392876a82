/*
 * Builds the compact house row from the lv_item_house_mine layout and connects its views. The
 * constructor registers this object as the listener of its own OnViewChangedNotifier. create()
 * then forces a one-time inflation, and inflation fires onViewChanged. onViewChanged looks up the
 * image, title, container and status views and attaches a click listener that routes to
 * onItemClicked. Build it through create(): a view made in code does not otherwise receive
 * onFinishInflate, and its view fields would stay null.
 */
package com.lanberio.home.activity.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeneratedHouseCompactItemView
        extends HouseCompactItemView
        implements OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so repeated calls inflate the layout and notify listeners
     * only once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier
            = new OnViewChangedNotifier();

    public GeneratedHouseCompactItemView(Activity activity) {
        super(activity);
        registerNotifier();
    }

    public static HouseCompactItemView create(Activity activity) {
        GeneratedHouseCompactItemView instance = new GeneratedHouseCompactItemView(activity);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.lv_item_house_mine, this);
            // Hands a lookup over this view to onViewChanged, which only works because the
            // constructor has already registered this listener on the notifier.
            viewChangedNotifier.notifyViewChanged(new ViewLookup(this));
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier the current one so the static register call attaches this
     * listener to it, then restores whichever notifier was current before.
     */
    private void registerNotifier() {
        final OnViewChangedNotifier oldNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        houseImage = (ImageView) hasViews.findViewById(R.id.iv_house_image);
        houseName = (TextView) hasViews.findViewById(R.id.tv_house_name);
        container = (LinearLayout) hasViews.findViewById(R.id.ll_item_house_compact);
        houseStatus = (TextView) hasViews.findViewById(R.id.tv_house_status);
        // If the layout has no view with that id, the row simply gets no click handling.
        if (container != null) {
            container.setOnClickListener(new HouseCompactClickListener(this));
        }
    }

}
