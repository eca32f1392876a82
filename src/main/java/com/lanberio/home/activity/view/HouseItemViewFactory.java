/*
 * Builds a house row in code rather than from XML. create constructs the view, and the
 * constructor's init registers the view as a listener on its own notifier. create then calls
 * onFinishInflate, which inflates the row layout once and fires the notifier. onViewChanged then
 * looks up the text, image and container views by id and sends container clicks to onHouseClick.
 * The fields bind needs are set only after that sequence.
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

public final class HouseItemViewFactory extends HouseItemView implements OnViewChangedListener {

    /**
     * Guards against inflating twice if onFinishInflate is called again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static HouseItemView create(Activity activity) {
        HouseItemViewFactory instance = new HouseItemViewFactory(activity);
        // Called by hand because a view built in code does not get the framework's inflate
        // callback.
        instance.onFinishInflate();
        return instance;
    }

    public HouseItemViewFactory(Activity activity) {
        super(activity);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
        	inflated = true;
            inflate(getContext(), R.layout.lv_item_house_compact, this);
            notifier.notifyViewChanged(new ViewLookup(this));
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps this instance's notifier in just long enough to register on it, then restores the
        // previous one so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
    	
    	container = (LinearLayout) hasViews.findViewById(R.id.ll_item_house_compact);
    	nameText = (TextView) hasViews.findViewById(R.id.tv_house_name);
    	descText = (TextView) hasViews.findViewById(R.id.tv_house_desc);
    	priceText = (TextView) hasViews.findViewById(R.id.tv_house_day_price);
    	image = (ImageView) hasViews.findViewById(R.id.iv_house_image);

		// The click is wired only when the container id is found in the inflated layout.
		if (container != null) {
			container.setOnClickListener(new HouseItemViewFactoryClickListener(this));
		}
    	

    }

}
