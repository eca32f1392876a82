/*
 * Title-bar callback for the house detail screen. Back returns to the main screen with a result
 * and reports true. The right text button opens ActivityHouseDetails_ as an owner preview, and the
 * other callbacks do nothing.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.util.TimeUtil;

class HmDetailPreviewListener implements BaseLayout.BaseLayoutCallback {

	final ActivityHmDetail activity;

    HmDetailPreviewListener(ActivityHmDetail activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onBackClick(View v) {
		activity.backToMainWithResult();
		return true;
	}

	@Override
	public void onReTry(View v) {

	}

    @Override
    public void onClickRightImageButton(View v) {
    }

    @Override
    public void onClickRightTextButton(View v) {
        // Nothing opens when TimeUtil.isFastClick returns true for this view or when
        // activity.house is null; the null check guards the house.currency read below.
        if (!TimeUtil.isFastClick(v) && activity.house != null) {
            Intent intent = new Intent(activity, ActivityHouseDetails_.class);
            // The extras are houseId under "id", isOwnerBrowse set to true, the house currency,
            // and the preview_house string as the title.
            intent.putExtra("id", activity.houseId);
            intent.putExtra("isOwnerBrowse", true);
            intent.putExtra("currency", activity.house.currency);
            intent.putExtra("title", activity.getString(R.string.preview_house));
            activity.startActivity(intent);
        }
    }
}
