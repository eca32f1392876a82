/*
 * Label/value row built on SinglePriceRow. build creates the row and forces it to inflate
 * item_single_price. The notifier then calls this view's onViewChanged, which looks up the label
 * and value text views and calls fillViews.
 */
package com.lanberio.home.activity.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanberio.home.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SinglePriceItemView extends SinglePriceRow
    implements OnViewChangedListener
{

    public SinglePriceItemView(Context context, String s, String s1)
    {
        super(context, s, s1);
        inflated = false;
        initNotifier();
    }

    public static SinglePriceRow build(Context context, String s, String s1)
    {
        SinglePriceItemView singlepriceitemview = new SinglePriceItemView(context, s, s1);
        // The view is created in code rather than from XML, so the framework never calls
        // onFinishInflate, and build must call it by hand.
        singlepriceitemview.onFinishInflate();
        return singlepriceitemview;
    }

    public void onFinishInflate()
    {
        // The inflated guard makes the inflate-and-notify step run only once, even if
        // onFinishInflate is called again.
        if (!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.item_single_price, this);
            // A View cannot be a HasViews itself (its findViewById is final and generic), so the
            // lookups go through this small adapter.
            notifier.notifyViewChanged(new HasViews() {
                public View findViewById(int id) {
                    return SinglePriceItemView.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void initNotifier()
    {
        // The private notifier is swapped in for a moment so that registerOnViewChangedListener
        // attaches this view to it. The previous global notifier is then put back.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public void onViewChanged(HasViews hasviews)
    {
        labelView = (TextView)hasviews.findViewById(R.id.tv_label);
        valueView = (TextView)hasviews.findViewById(R.id.tv_value);
        fillViews();
    }

    private boolean inflated;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

}
