/*
 * Dialog shown once a copy completes; it inflates a fixed layout and schedules its own closing as
 * soon as its view exists.
 */
package com.lanberio.home.activity.order.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanberio.home.R;

/**
 * 复制完成界面
 */
public class CopyResultFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_copy_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated runs on the main thread, so the new Handler posts CopyResultDismisser
        // there and the dialog closes 1000 ms later.
        super.onViewCreated(view, savedInstanceState);

        //1秒后关闭界面
        new Handler().postDelayed(new CopyResultDismisser(this), 1000);
    }
}
