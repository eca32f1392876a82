/*
 * Dialog fragment that shows an endlessly spinning loading image. onViewCreated makes the root
 * view consume clicks, then builds the rotation and starts it on the image. setUserVisibleHint
 * restarts or cancels that animation as visibility changes, and onDestroyView cancels it. The
 * animation field is null until the view exists, so both later callbacks check it first.
 */
package com.lanberio.home.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.lanberio.home.R;

/**
 * 加载数据的大圆圈
 */
public class LoadDialogFragment extends DialogFragment {

    private ImageView loadingView;
    private RotateAnimation rotateAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_dialog_loading,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(new LoadDialogClickListener(this));
        loadingView = (ImageView) view.findViewById(R.id.loading);
        // Rotates 0 to 360 degrees about the image's own centre (0.5 of its width and height). At
        // 800 ms per turn with a linear interpolator it spins at constant speed and repeats
        // forever.
        rotateAnimation = new RotateAnimation(0f,360f,  RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        loadingView.startAnimation(rotateAnimation);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onViewCreated finds rotateAnimation null and does nothing.
        // Once visible, the animation is restarted and reattached to the image.
        if(isVisibleToUser && rotateAnimation != null ){
            rotateAnimation.start();
            loadingView.startAnimation(rotateAnimation);
        }else if(rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation repeats without end, so it is cancelled when the view is torn down.
        if(rotateAnimation != null){
            rotateAnimation.cancel();
        }
    }
}
