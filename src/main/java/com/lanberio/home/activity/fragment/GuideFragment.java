/*
 * Shows one guide page: an image, a title and a description taken from the arguments, plus a skip
 * button. onAttach builds an 8-second decelerating animator from startScale down to 1.0. The
 * animator starts in onViewCreated for the first page if it is visible. For other pages it starts
 * in setUserVisibleHint when the page becomes visible, and it is cancelled when the page is
 * hidden.
 */
package com.lanberio.home.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;

public class GuideFragment extends Fragment {

    ImageView imageView;

    private float startScale = 1.4f;

    /**
     * scaleImage maps a fraction to 1.0 plus fraction times this range. Fraction 0 gives 1.0, 0.5
     * gives 1.2 and 1 gives 1.4, which matches startScale.
     */
    private float scaleRange = 0.4f;

    private com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener animatorListener = new GuideAnimationUpdateListener(this);

    private com.nineoldandroids.animation.ValueAnimator scaleAnimator;

    private View.OnClickListener clickListener = new GuideSkipClickListener(this);

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Built in onAttach, so it exists whenever setUserVisibleHint passes its isAdded check.
        scaleAnimator = com.nineoldandroids.animation.ValueAnimator.ofFloat(startScale, 1.0f);
        scaleAnimator.setDuration(8_000l);
        scaleAnimator.setInterpolator(new DecelerateInterpolator());
        scaleAnimator.addUpdateListener(animatorListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_guide_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        imageView.setBackgroundResource(getArguments().getInt("resourceId"));
        ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.describe)).setText(getArguments().getString("describe"));
        view.findViewById(R.id.immediately).setOnClickListener(clickListener);
        // Only the first page starts here, and only if it is the visible page. Other pages start
        // when the user swipes to them.
        if (getArguments().getInt("position") == 0 && getUserVisibleHint()) {
            scaleAnimator.start();
        }
    }

    public void scaleImage(float fraction) {
        final float scale = 1.0f + fraction * scaleRange;
        com.nineoldandroids.view.ViewHelper.setScaleX(imageView, scale);
        com.nineoldandroids.view.ViewHelper.setScaleY(imageView, scale);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the fragment is attached or before its view
        // exists, when imageView is still null.
        if (isAdded() && imageView != null) {
            if (isVisibleToUser) {
                scaleAnimator.start();
            } else {
                scaleAnimator.cancel();
            }
        }
    }

}
