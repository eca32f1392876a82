/*
 * Entry screen for adding a house, offering the room-type editor, copying an existing house, or
 * one-key platform selection. The ActivityAddHousing_ subclass fills the @Extra and @ViewById
 * fields and then calls initData. initData replaces house with an empty one, and refreshData then
 * shows or hides the copy option according to isPass.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.bean.BeanHouseV2;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_addhousing)
public class ActivityAddHousing extends ActivityBase {
	@Extra
	BeanHouseV2 house;

	@Extra
	List<BeanHouseItem> houseItems;

	@Extra
	boolean isPass;

	@Click
	void cancel() {
		finish();
	}

	@AfterViews
	void initData() {
		// Replaces any house read from the extras with an empty one, so the editors opened below
		// receive a blank house.
		house = new BeanHouseV2();
		refreshData();
		onLayoutReady();
	}

	@Click
	void openRoomTypeEditor() {
		Intent intent = new Intent(this, ActivityHmDetailRoomType_.class);
		intent.putExtra("houseExtra", house);
		intent.putExtra("creationTag", "on");
		startActivity(intent);
	}

	@Click
	void openCopyHouse() {
		Intent intent = new Intent(this, ActivityCopyHouse_.class);
		intent.putExtra("houseExtra", house);
		startActivity(intent);
	}

	@Click
	void openOneKeySelect() {
		Intent intent = new Intent(this, ActivityOneKeySelectPlateforms.class);
		startActivity(intent);
	}

	/**
	 * Offers copying an existing house only when the owner has a house that passed review.
	 */
	@UiThread
	void refreshData() {
		int visibility = isPass ? View.VISIBLE : View.GONE;
		copyHouseLayout.setVisibility(visibility);
		copyDivider.setVisibility(visibility);
	}

	/**
	 * Starts over with an empty house and shows the options that fit the owner.
	 */
	@UiThread
	void loadData() {
		house = new BeanHouseV2();
		refreshData();
	}

	/**
	 * Empty hook that initData calls last; a subclass can override it.
	 */
	protected void onLayoutReady() {
	}

	/**
	 * Bound in ActivityAddHousing_.onViewChanged before initData runs; it stays null if the layout
	 * lacks the id.
	 */
	@ViewById
	LinearLayout copyHouseLayout;

	@ViewById
	View copyDivider;
}
