package com.lanberio.home.activity.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.user.ActivityUserLogin_;

/**
 * Placeholder shown in place of a list. Types 100 and 300: signed out, a tap opens the sign-in
 * screen. Type 301: signed in with nothing to list.
 */
public class LoadingView extends TextView {

    public static final int TYPE_MESSAGE_SIGNED_OUT = 100;
    public static final int TYPE_SIGNED_OUT = 300;
    public static final int TYPE_EMPTY = 301;

    private int type;

    public LoadingView(Context context, int type) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(16);
        setType(type);
    }

    public void setType(int type) {
        this.type = type;
        boolean signedOut = type == TYPE_SIGNED_OUT || type == TYPE_MESSAGE_SIGNED_OUT;
        setText(signedOut ? R.string.login_reg : R.string.empty_data);
        setOnClickListener(signedOut ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ActivityUserLogin_.class));
            }
        } : null);
        setClickable(signedOut);
    }

    public int getType() {
        return type;
    }
}
