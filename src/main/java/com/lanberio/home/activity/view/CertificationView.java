/*
 * Shows a centered white panel with two authentication buttons and forwards a tap on either one to
 * a single callback. Both buttons share this view as their click listener, so
 * onAuthenticationClick receives the tapped View and tells them apart by its id. The callback has
 * to be supplied through setClick before either button is tapped.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanberio.home.R;

public class CertificationView extends LinearLayout implements View.OnClickListener {
    private CertificationClickListener listener;
    private Context context;

    public void setClick(CertificationClickListener listener) {
        this.listener = listener;
    }

    public CertificationView(Context context) {
        this(context, null);
    }

    public CertificationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once per instance.
     */
    public CertificationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // attachToRoot true makes the layout's children children of this view, which is why the
        // lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_certification, this, true);

        view.findViewById(R.id.tv_authentication_now).setOnClickListener(this);
        view.findViewById(R.id.tv_authentication_not).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        listener.onAuthenticationClick(v);

    }

    public interface CertificationClickListener {
        void onAuthenticationClick(View v);
    }
}
