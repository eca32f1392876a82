/*
 * Shows one filter option as a row with a text child and an image child. It marks the checked
 * state with red text and a visible image, and reports clicks to an OnCheckListener. onLayout
 * finds the two children, reads the row's position from the R.id.position tag and applies the
 * checked look. Clicking does not change the state; callers switch it with select or deselect.
 * Those calls depend on onLayout having already found the child views.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;

/**
 * 筛选列表
 */
public class SelectorView extends LinearLayout {
    OnCheckListener listener;

    /**
     * Defaults to 0 and is refreshed from the R.id.position tag on each layout.
     */
    int position = 0;
    boolean checked = false;

    TextView textView;
    ImageView imageView;

    /**
     * Skips init, so a view built this way has no click listener and starts unchecked.
     */
    public SelectorView(Context context) {
        super(context, null);
    }

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOnClickListener(clickListener);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectorView);
        checked = a.getBoolean(R.styleable.SelectorView_checked, false);
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        View view;
        if (getTag(R.id.position) != null) {
            position = (Integer) getTag(R.id.position);
        }
        // The last TextView and last ImageView among direct children win. When checked, both must
        // exist, and a TextView is always required because it gets tagged.
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            if (view instanceof TextView) {
                textView = (TextView) view;
            } else if (view instanceof ImageView) {
                imageView = (ImageView) view;
            }
        }
        // Only the checked look is applied here; an unchecked row keeps whatever styling its
        // layout gives it.
        if (checked) {
            textView.setTextColor(getResources().getColor(R.color.red_text));
            imageView.setVisibility(View.VISIBLE);
        }
        // The text child carries a reference back to this row as its tag.
        textView.setTag(this);
    }

    /**
     * Uses views found in onLayout, so it must come after the first layout.
     */
    public void select() {
        checked = true;
        textView.setTextColor(getResources().getColor(R.color.red_text));
        imageView.setVisibility(View.VISIBLE);
    }

    public void deselect() {
        checked = false;
        textView.setTextColor(getResources().getColor(R.color.black));
        // INVISIBLE rather than GONE keeps the image's space, so the row does not shift.
        imageView.setVisibility(View.INVISIBLE);
    }

    public void unselect() {
        deselect();
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener gets this row and its tag-derived position; the checked flag is left
            // unchanged.
            if (listener != null) {
                listener.onClick(SelectorView.this, position);
            }
        }
    };

    public interface OnCheckListener {
        void onClick(SelectorView item, int position);
    }

    /**
     * Adds nothing to OnCheckListener; either type can be passed to setOnCheckListener.
     */
    public interface OnSelectListener extends OnCheckListener {
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }
}
