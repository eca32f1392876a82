package com.lanberio.home.activity.hm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanberio.home.activity.hm.adpter.HouseItemListAdapter;
import com.lanberio.home.api.HouseApi2;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.common.PageListView;

import org.androidannotations.api.BackgroundExecutor;

import java.util.ArrayList;

/**
 * One page of the owner's house list: the houses whose status matches the "type" argument ("0" all,
 * "3" passed, "4" failed), loaded page by page, with pull-to-refresh.
 */
public class FragmentHmMain extends Fragment {

	private static final int PAGE_SIZE = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<BeanHouseItem> houseItems = new ArrayList<BeanHouseItem>();
	private String type = "0";
	private SwipeRefreshLayout refreshLayout;
	private PageListView listView;
	private HouseItemListAdapter adapter;
	/** The next page to request; it advances only when a page comes back. */
	private int nextPage = 0;
	private boolean loading = false;
	private boolean hasNoMore = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			type = getArguments().getString("type", "0");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		refreshLayout = new SwipeRefreshLayout(getActivity());
		listView = new PageListView(getActivity());
		refreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		adapter = new HouseItemListAdapter(getActivity());
		adapter.setItems(houseItems);
		listView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshData();
			}
		});
		listView.setOnLoadNextListener(new PageListView.LoadNextListener() {
			@Override
			public void loadNext() {
				loadPage(nextPage);
			}

			@Override
			public void onRetry() {
				loadPage(nextPage);
			}
		});
		refreshData();
		return refreshLayout;
	}

	/**
	 * Reloads the list from the first page.
	 */
	public void refreshData() {
		hasNoMore = false;
		loadPage(0);
	}

	private void loadPage(final int page) {
		if (loading || (page > 0 && hasNoMore)) {
			return;
		}
		loading = true;
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final ArrayList<BeanHouseItem> items = new HouseApi2().getHouseListByStatus(page, PAGE_SIZE, false, type);
				handler.post(new Runnable() {
					@Override
					public void run() {
						onPageLoaded(page, items);
					}
				});
			}
		});
	}

	/**
	 * A null list means the request failed; the shown items stay and the same page is asked for
	 * next time.
	 */
	private void onPageLoaded(int page, ArrayList<BeanHouseItem> items) {
		loading = false;
		if (items != null) {
			if (page == 0) {
				houseItems.clear();
			}
			houseItems.addAll(items);
			nextPage = page + 1;
			hasNoMore = items.size() < PAGE_SIZE;
		}
		if (adapter != null && isAdded()) {
			adapter.notifyDataSetChanged();
			refreshLayout.setRefreshing(false);
		}
	}
}
