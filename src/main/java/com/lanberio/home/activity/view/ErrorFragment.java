/*
 * Fragment showing an error screen from errview_layout, whose retry button passes clicks to an
 * OnTryListener. Its views are looked up in onViewCreated, so they exist only once the fragment's
 * view has been created; hideFragment hides it through its own transaction.
 */
package com.lanberio.home.activity.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;

/**
 * 底层的错误提示Frgment
 */
public class ErrorFragment extends Fragment implements View.OnClickListener {
    private TextView messageView;
    private TextView retryButton;
    private ImageView errorImage;

    private OnTryListener retryListener;
    private boolean retryEnabled = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.errview_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = (TextView)view.findViewById(R.id.err_msg);
        retryButton = (TextView)view.findViewById(R.id.try_bt);
        errorImage = (ImageView)view.findViewById(R.id.err_image);
        retryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a retry tap does nothing.
        if (retryListener != null) {
            retryListener.onTry(v);
        }
    }

    public interface OnTryListener {
        public void onTry(View triedView);
    }

    public void hideFragment(FragmentManager fragmentManager)
    {
        // commitAllowingStateLoss does not throw after the host has saved its state, though the
        // hide may then be lost on restore.
        fragmentManager.beginTransaction()
                        .hide(this)
                        .commitAllowingStateLoss();
    }
}
