/*
 * Shows one house as a compact list row and opens that house's detail screen on tap. bind stores
 * the item and fills the image, title and status views, so it can only run after those views have
 * been looked up. onItemClicked later reads the stored item to build the detail Intent. If an
 * itemClickListener is set on the parent ActionItemView, it takes over the click entirely.
 */
package com.lanberio.home.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.house.ActivityHmDetail_;
import com.lanberio.home.api.UploadApi;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.util.ImageLoaderUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.lv_item_house_mine)
public class HouseCompactItemView extends ActionItemView {
    @ViewById
    ImageView houseImage;

    @ViewById
    TextView houseName;

    @ViewById
    LinearLayout container;

    @ViewById
    TextView houseStatus;

    protected BeanHouseItem houseItem;
    Activity activity;

    public HouseCompactItemView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Private, starts true and is never changed in this class, so here only a null houseItem
     * blocks navigation.
     */
    private boolean clickEnabled = true;

    @Click
    void onItemClicked() {
        // An external listener replaces the default navigation; the early return keeps the detail
        // screen from opening as well.
        if(itemClickListener!= null){
            itemClickListener.onClick(activity);

            return;
        }
        // Before bind is called houseItem is null and the tap does nothing.
        if (houseItem != null && clickEnabled) {
            Intent intent = new Intent(activity, ActivityHmDetail_.class);
            intent.putExtra("houseId", houseItem._id);
            activity.startActivity(intent);
        }
    }

    public void bind(BeanHouseItem item) {
        houseItem = item;

        String imagePath = UploadApi.uploadFile(item.mainPictureUrl, "large");
        ImageLoaderUtil.displayImage(imagePath, houseImage);

        // An empty title clears any text left over from an earlier bind and shows the hint, so a
        // reused row does not keep an old name.
        if (!item.title.equals("")) {
            houseName.setText(item.title);
        } else {
            houseName.setText("");
            houseName.setHint(R.string.set_house_title_hint);
        }
        // Status codes 0 to 4 each pick a label; any other value falls to default and leaves the
        // status text from the previous bind unchanged.
        switch (item.status) {
            case 0:
                houseStatus.setText(R.string.unknow_state);

                break;
            case 1:
                // For status 1 a remaining step count of 0 shows can_publish; otherwise the count
                // is formatted into need_x_step, e.g. 2 steps gives that string with 2.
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
        // Skips drawing while isInEditMode() is true, i.e. in a layout-editor preview.
        if (isInEditMode()) {
            return;
        }else {
            super.onDraw(canvas);
        }
    }
}
