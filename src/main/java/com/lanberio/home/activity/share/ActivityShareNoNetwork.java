/*
 * Shows only a title: startNoNetwork launches ActivityShareNoNetwork_ with a "titleName" extra,
 * and setupViews puts that title in the title bar. A missing title is replaced by the "unknown"
 * string once content is set.
 */
package com.lanberio.home.activity.share;

import android.content.Context;
import android.content.Intent;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 无网络界面
 */
@EActivity(R.layout.activity_share_no_network)
public class ActivityShareNoNetwork extends BaseActivity {
    @Extra
    String titleName;

    /**
     * titleName falls back to the "unknown" string when content is set and no title was passed.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.showLayout(layoutResId, 1);
        if (titleName == null) {
            titleName = this.getResources().getString(R.string.unknown);
        }
    }

    @AfterViews
    void setupViews() {
        this.setTitleText(titleName);
    }

    /**
     * Starts with plain startActivity, so no result comes back to the caller.
     */
    public static void startNoNetwork(Context context, String titleName) {
        Intent intent = new Intent(context, ActivityShareNoNetwork_.class);
        intent.putExtra("titleName", titleName);
        context.startActivity(intent);
    }
}
