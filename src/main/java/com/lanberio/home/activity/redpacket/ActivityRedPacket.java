package com.lanberio.home.activity.redpacket;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.redpacket.a.RedPacketAdapter;
import com.lanberio.home.activity.redpacket.b.RedPacketDialog;
import com.lanberio.home.api.CouponApi;
import com.lanberio.home.bean.BeanRedPacket;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

import java.util.List;

/**
 * The signed-in user's coupons, a page at a time as the list scrolls, plus redeeming a code.
 */
@EActivity
public class ActivityRedPacket extends BaseActivity implements AbsListView.OnScrollListener, RedPacketDialog.ActionCallback {

	static final int PAGE_SIZE = 10;

	ListView packetList;
	ProgressBar progress;
	TextView emptyText;
	Button redeemButton;
	RedPacketAdapter adapter;
	/** Pages loaded so far; the server counts pages from 0, so this is also the next page to ask for. */
	private int page;
	private boolean loading, hasMore;

	/**
	 * There is no layout resource for this screen, so its views, with their own progress bar, are
	 * built here.
	 */
	View buildViews() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		redeemButton = new Button(this);
		redeemButton.setText("Redeem a code");
		root.addView(redeemButton);
		progress = new ProgressBar(this);
		progress.setVisibility(View.GONE);
		root.addView(progress);
		emptyText = new TextView(this);
		emptyText.setText(R.string.no_discount_card);
		emptyText.setVisibility(View.GONE);
		root.addView(emptyText);
		packetList = new ListView(this);
		root.addView(packetList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	void setupViews() {
		setTitle(R.string.redPacket);
		adapter = new RedPacketAdapter(this, null);
		packetList.setAdapter(adapter);
		packetList.setOnScrollListener(this);
		reload();
	}

	void reload() {
		page = 0;
		hasMore = true;
		adapter.getPackets().clear();
		adapter.notifyDataSetChanged();
		loadNextPage();
	}

	private void loadNextPage() {
		if (loading || !hasMore) {
			return;
		}
		loading = true;
		progress.setVisibility(View.VISIBLE);
		loadPackets(page);
	}

	@Background
	void loadPackets(int pageIndex) {
		CouponApi api = new CouponApi();
		List<BeanRedPacket> packets = api.getCouponList(pageIndex, PAGE_SIZE);
		onPacketsLoaded(pageIndex, packets, api.getErrorMessage());
	}

	/**
	 * A null list is a failed request: the page is not counted, so scrolling asks for it again.
	 */
	@UiThread
	void onPacketsLoaded(int pageIndex, List<BeanRedPacket> packets, String message) {
		loading = false;
		progress.setVisibility(View.GONE);
		if (packets == null) {
			ToastUtil.showMessage(this, message == null ? getString(R.string.load_failed) : message);
			return;
		}
		page = pageIndex + 1;
		hasMore = packets.size() >= PAGE_SIZE;
		adapter.appendPackets(packets);
		adapter.notifyDataSetChanged();
		emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	void onRedeemClick(View view) {
		if (TimeUtil.isFastClick(view)) {
			return;
		}
		RedPacketDialog dialog = new RedPacketDialog(this);
		dialog.setListener(this);
		dialog.show();
		dialog.showKeyboard();
	}

	@Override
	public void onSuccess() {
		// A redeemed code adds a coupon, so the list starts again from the first page.
		reload();
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadNextPage();
		}
	}
}
