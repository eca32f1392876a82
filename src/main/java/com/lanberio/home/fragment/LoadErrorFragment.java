/*
 * Dialog fragment showing a load-failure message with an optional retry button. onAttach reads the
 * message and a hide-retry flag from the arguments. onViewCreated applies both to the inflated
 * views and wires the button through LoadErrorClickListener to retryListener. showError changes
 * both later on. The click listener reads retryListener at click time, so setRetryListener works
 * before or after the view exists.
 */
package com.lanberio.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberio.home.R;

/**
 * 加载失败的页面
 */
public class LoadErrorFragment extends DialogFragment {
    private String errorText;
    private TextView errorMessage;
    private View retryButton;
    private boolean dismissOnError;
    /**
     * Package-private so that LoadErrorClickListener can read it when the button is clicked.
     */
    ErrorRetryListener retryListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must not be null, so the fragment has to be created with an arguments
        // Bundle. A missing errorText stays null, and the layout's own text is kept.
        errorText = getArguments().getString("errorText");
        // isdismiss defaults to false, so the retry button shows unless the arguments ask
        // otherwise.
        dismissOnError = getArguments().getBoolean("isdismiss",false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.errview_layout,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        retryButton = view.findViewById(R.id.try_bt);
        errorMessage = (TextView) view.findViewById(R.id.err_msg);
        if(!TextUtils.isEmpty(errorText)){
            errorMessage.setText(errorText);
        }
        retryButton.setOnClickListener(new LoadErrorClickListener(this));
        if(dismissOnError) {
            retryButton.setVisibility(View.GONE);
        }else {
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses views found in onViewCreated, so call it only after the view exists. A null or empty
     * message keeps the current text.
     */
    public void showError(String errorMsg, boolean dismissOnError) {
        if(!TextUtils.isEmpty(errorMsg)) {
            errorMessage.setText(errorMsg);
        }
        if(dismissOnError) {
            retryButton.setVisibility(View.GONE);
        }else {
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    public void setRetryListener(ErrorRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface ErrorRetryListener{
        public void onRetry();
    };
}
