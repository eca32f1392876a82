package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards the click to editAbout.
 */
class CopyDetailClick8 implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailClick8(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editAbout(view);
    }
}
