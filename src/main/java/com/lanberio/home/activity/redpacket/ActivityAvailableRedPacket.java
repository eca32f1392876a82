package com.lanberio.home.activity.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.redpacket.a.RedPacketAdapter;
import com.lanberio.home.bean.BeanRedPacket;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import java.util.ArrayList;

/**
 * Picks one of the coupons an order can use. The chosen coupon goes back under "redpacket"; the
 * "no coupon" button answers RESULT_OK with no data.
 */
@EActivity
public class ActivityAvailableRedPacket extends BaseActivity implements AdapterView.OnItemClickListener {

	@Extra
	ArrayList<BeanRedPacket> redPacketList;
	@Extra
	int selectedCouponId = -1;

	ListView packetList;
	Button noCouponButton;
	RedPacketAdapter adapter;

	/**
	 * There is no layout resource for this screen, so its views are built here.
	 */
	View buildViews() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		noCouponButton = new Button(this);
		noCouponButton.setText(R.string.no_use_discount_card);
		root.addView(noCouponButton);
		packetList = new ListView(this);
		root.addView(packetList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	void setupViews() {
		setTitle(R.string.discount_card);
		adapter = new RedPacketAdapter(this, redPacketList);
		packetList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		packetList.setAdapter(adapter);
		packetList.setOnItemClickListener(this);
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getPacket(i).id == selectedCouponId) {
				packetList.setItemChecked(i, true);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("redpacket", adapter.getPacket(position));
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	void onNoCouponClick(View view) {
		setResult(Activity.RESULT_OK);
		finish();
	}
}
