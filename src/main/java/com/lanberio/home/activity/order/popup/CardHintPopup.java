/*
 * Full-screen popup that shows one image resource over the window and closes when its cancel icon
 * is tapped.
 */
package com.lanberio.home.activity.order.popup;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanberio.home.R;

/**
 * 全屏展示提示图片的PopupWindow
 */
public class CardHintPopup extends PopupWindow implements View.OnClickListener {

    public CardHintPopup(Context context, int iconId) {

        View v = LayoutInflater.from(context).inflate(R.layout.fragment_image, null);


        ImageView imageView = (ImageView) v.findViewById(R.id.iv);
        // iconId must name a bitmap resource that BitmapFactory can decode; a null result leaves
        // the image blank.
        imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), iconId));
        imageView.setOnClickListener(this);

        ImageView iv_cancel = (ImageView) v
                .findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(this);


        this.setContentView(v);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable so the popup takes input. Taps on the image reach onClick but match no case,
        // so only iv_cancel dismisses it.
        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimBottom);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;

        }

    }

}
