/*
 * Shows one of the user's own houses as a list row; on tap it copies that house on the server and
 * opens the copy's detail screen. The tap path runs from onItemClicked to requestHouseDetail.
 * requestHouseDetail calls HouseApi2.ownerCopyHouse, reads the new id from copiedHouseId and calls
 * openHouseDetail. openHouseDetail starts ActivityHmCopyDetail_ with that id and the original
 * title. The @Background and @UiThread annotations mark the thread each step needs, and
 * GeneratedHouseMineItemView overrides both methods to apply them. bind fills the views from a
 * BeanHouseItem in the same way as the compact row.
 */
package com.lanberio.home.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.house.ActivityHmCopyDetail_;
import com.lanberio.home.activity.share.ActivityShareNoNetwork;
import com.lanberio.home.api.HouseApi2;
import com.lanberio.home.api.UploadApi;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.NetworkUtil;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.lv_item_house_mine)
public class HouseMineItemView extends ActionItemView {
    @ViewById
    ImageView houseImage;
    @ViewById
    TextView houseStatus;

    @ViewById
    TextView houseName;

    protected BeanHouseItem houseItem;
    /**
     * One API object per row; requestHouseDetail reads copiedHouseId from it right after
     * ownerCopyHouse returns, so those two calls must stay in that order.
     */
    private HouseApi2 houseApi = new HouseApi2();
    /**
     * Holds the id of the most recent copy and is overwritten by each requestHouseDetail call.
     */
    int houseId;
    Activity activity;

    public HouseMineItemView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    private boolean clickEnabled = true;

    @UiThread
    void openHouseDetail(int houseId, String houseTitle) {
        // Uses the houseId argument, the copy's id, and not houseItem._id; houseItem is only
        // checked to confirm that bind has run.
        if (houseItem != null && clickEnabled) {
            Intent intent = new Intent(activity, ActivityHmCopyDetail_.class);
            intent.putExtra("houseId", houseId);
            intent.putExtra("houseTitle",houseTitle);
            activity.startActivity(intent);
        }
    }

    @Click
    void onItemClicked() {
        // With no network, the no-network screen opens with the order_detail title, and neither
        // the listener nor the copy request runs.
        if (!NetworkUtil.isNetworkAvailable()) {
            ActivityShareNoNetwork.startNoNetwork(activity, activity.getString(R.string.order_detail));
        }else {
            if(itemClickListener!= null){
                itemClickListener.onClick(activity);

                return;
            }

            // Passes the bound house's id as the source to copy, so bind must have been called
            // before a tap.
            requestHouseDetail(houseItem._id, houseItem.title);
        }
    }

    public void bind(BeanHouseItem item) {
        houseItem = item;

        String imagePath = UploadApi.uploadFile(item.mainPictureUrl, "large");
        ImageLoaderUtil.displayImage(imagePath, houseImage);

        if (!item.title.equals("")) {
            houseName.setText(item.title);
        } else {
            houseName.setText("");
            houseName.setHint(R.string.set_house_title_hint);
        }

        // Same mapping as the compact row: codes 0 to 4 set a label, and other codes keep the
        // previous text.
        switch (item.status) {
            case 0:
                houseStatus.setText(R.string.unknow_state);

                break;
            case 1:
                if (item.getStepToPublish() == 0) {
                    houseStatus.setText(R.string.can_publish);
                } else {
                    houseStatus.setText(activity.getString(R.string.need_x_step, item.getStepToPublish()));
                }
                break;
            case 2:
                houseStatus.setText(R.string.wait_onehome_review);
                break;
            case 3:
                houseStatus.setText(R.string.review_pass);
                break;
            case 4:
                houseStatus.setText(R.string.review_failed);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }else {
            super.onDraw(canvas);
        }
    }


    @Background
    public void requestHouseDetail(int sourceHouseId, String houseTitle) {
        // GeneratedHouseMineItemView runs this whole method on BackgroundExecutor, so the copy
        // request stays off the UI thread.
        houseApi.ownerCopyHouse(sourceHouseId);
        houseId = houseApi.copiedHouseId;
        // Called from that background thread; the override in GeneratedHouseMineItemView posts it
        // to the main looper before any activity starts.
        openHouseDetail(houseId, houseTitle);
    }
}
