/*
 * Fills the home screen with a banner carousel, two paged city lists, owner stories, the user's
 * browsing history and recommended houses. The public list fields hold the shared state:
 * loadLocalData fills them from HouseInfoDao, updateViews binds them to adapters, and
 * saveHouseInfo writes them back with HomeApi pair values. refreshData hands the fragment to
 * HomeDataLoadRunnable through CurrencyUtil.runAsync. initViews must run before updateViews,
 * because it looks up every view that updateViews touches. Scroll position drives the search bar
 * styling, and handleMessage can scroll to the top or mark the data for reloading on the next
 * onResume.
 */
package com.lanberio.home.activity.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseFragment1;
import com.lanberio.home.activity.fragment.adapter.BannerPagerAdapter;
import com.lanberio.home.activity.fragment.adapter.CityPagerAdapter;
import com.lanberio.home.activity.fragment.adapter.HouseListAdapter;
import com.lanberio.home.activity.fragment.adapter.OwnerStoryAdapter;
import com.lanberio.home.activity.view.BannerLayout;
import com.lanberio.home.api.HomeApi;
import com.lanberio.home.bean.BeanBanner;
import com.lanberio.home.bean.BeanCity;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.bean.BeanOwnerStory;
import com.lanberio.home.common.HorizontalListView;
import com.lanberio.home.common.MonitorChangeScrollView;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.dao.HouseInfoDao;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.LogHelper;

import java.util.List;

public class HomeFragment extends BaseFragment1 {
	/**
	 * Message what codes read by handleMessage; any other value is ignored.
	 */
	public static final int ACTION_GOTO_TOP = 1;
	public static final int ACTION_REFRESH_LIST = 3;

	public List<BeanBanner> banners;
	public List<BeanCity> hotCities;
	public List<BeanCity> chinaCities;
	public List<BeanOwnerStory> ownerStories;
	public List<BeanHouseItem> historyHouses;
	public List<BeanHouseItem> recommendHouses;

	private MonitorChangeScrollView scrollView;
	private BannerLayout homeBanner;
	private BannerLayout hotCityBanner;
	private BannerLayout chinaCityBanner;
	HorizontalListView historyList;
	HorizontalListView recommendList;
	private HorizontalListView ownerStoryList;

	/**
	 * Both branches of updateSearchBar set these two flags to opposite values. They start in the
	 * transparent state, so no animation runs until the page is first scrolled past the threshold.
	 */
	boolean searchBarTransparent=true;
	boolean searchBarSolid=false;
	private LinearLayout searchLayout;
	private RelativeLayout searchLayoutBg;
	private View recordListTitle;
	private View recordListDivider;
	private View actionBarShadow;

	/**
	 * Set by an ACTION_REFRESH_LIST message and consumed in onResume, so the reload waits until
	 * the fragment is resumed.
	 */
	private boolean needsRefresh = false;
	Handler handler = new HomeMessageHandler(this);

	/**
	 * Update tags of the adapters most recently built for each banner, recorded whenever an
	 * adapter is replaced.
	 */
	String bannerTag;
	String hotCityTag;
	String chinaCityTag;
	private AccountManager dataManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataManager = AccountManager.getInstance();

		setContentLayout(R.layout.fragment_home, 5);
	}

	@Override
	protected void initViews(View mainView) {
		scrollView = (MonitorChangeScrollView) mainView.findViewById(R.id.scrollView);
		scrollView.setOnScrollChangeListener(scrollListener);

		homeBanner = (BannerLayout) mainView.findViewById(R.id.home_banner);
		hotCityBanner = (BannerLayout) mainView.findViewById(R.id.hot_city_bl);
		chinaCityBanner = (BannerLayout) mainView.findViewById(R.id.travel_in_china_bl);

		historyList = (HorizontalListView) mainView.findViewById(R.id.view_history);
		recommendList = (HorizontalListView) mainView.findViewById(R.id.recomand_house_list);
		ownerStoryList = (HorizontalListView) mainView.findViewById(R.id.house_owner_story);

		historyList.setParent(scrollView);
		recommendList.setParent(scrollView);
		ownerStoryList.setParent(scrollView);

		searchLayout = (LinearLayout) mainView.findViewById(R.id.search_layout);
		searchLayout.setOnClickListener(searchClickListener);

		searchLayoutBg = (RelativeLayout) mainView.findViewById(R.id.search_layout_bg);
		actionBarShadow = mainView.findViewById(R.id.action_bar_shadow);

		recordListTitle = mainView.findViewById(R.id.recordList_title);
		recordListDivider = mainView.findViewById(R.id.recordList_divider);

		// The first load asks the task not to use local data and shows the loading indicator. The
		// collect listener registered next is removed again in onDetach.
		refreshData(false, true);
		dataManager.addCollectListener(dataListener);
	}

	/**
	 * isUserPull only decides whether showLoading is called before the task starts, so the reloads
	 * from onResume run without an indicator.
	 */
	void refreshData(boolean useLocalData, boolean isUserPull) {
		HomeDataLoadRunnable loadTask = new HomeDataLoadRunnable(this, useLocalData);
		if (isUserPull) {
			showLoading();
		}
		CurrencyUtil.runAsync(loadTask);
	}

	/**
	 * Replaces every shared list with what the local store holds. Hot cities and the second city
	 * list are read with the category arguments 1 and 2.
	 */
	final void loadLocalData() {
		HouseInfoDao houseDao = new HouseInfoDao(getActivity());
		banners = houseDao.getBanners();
		hotCities = houseDao.getCities(1);
		chinaCities = houseDao.getCities(2);
		ownerStories = houseDao.getOwnerStories();

		// History is user specific and cleared when nobody is logged in. Recommendations
		// fall back to a key with an empty user id suffix.
		if (AppConfig.currentUser != null) {
			historyHouses = houseDao.getHouseItems("browseRecord" + AppConfig.currentUser._id);
		} else {
			historyHouses = null;
		}

        recommendHouses = houseDao.getHouseItems("recommendList" + (AppConfig.currentUser != null ? AppConfig.currentUser._id : ""));
	}

	final void updateViews() {
		// A banner that already has an adapter with pages is rebuilt only when the adapter's
		// stored update time is null or differs from the first new item's. In that case a null or
		// empty new list leaves the current banner as it is. With no adapter or zero pages, an
		// adapter is always created, even for a null list.
		if ((homeBanner.getAdapter() != null && homeBanner.getTotalPages() != 0)) {
			String todayTimeTag = ((BannerPagerAdapter) homeBanner.getAdapter()).getLastUpdateTime2();
			if (banners != null && banners.size() > 0) {
				BeanBanner banner = banners.get(0);
				if (todayTimeTag == null || !todayTimeTag.equals(banner.getLastUpdateTime())) {
					BannerPagerAdapter adapter = new BannerPagerAdapter(getActivity(), banners);
					bannerTag = adapter.getLastUpdateTime2();
					homeBanner.setAdapter(adapter, banners == null ? 0 : banners.size());
				}
			}
		} else {
			BannerPagerAdapter adapter = new BannerPagerAdapter(getActivity(), banners);
			bannerTag = adapter.getLastUpdateTime2();
			homeBanner.setAdapter(adapter, banners == null ? 0 : banners.size());
		}

		// The history row, its title and its divider are hidden together when the list is null or
		// empty. loadLocalData produces a null list whenever nobody is logged in.
		if (historyHouses == null || historyHouses.size() == 0) {
			recordListTitle.setVisibility(View.GONE);
			recordListDivider.setVisibility(View.GONE);
			historyList.setVisibility(View.GONE);
		} else {
			recordListTitle.setVisibility(View.VISIBLE);
			recordListDivider.setVisibility(View.VISIBLE);
			historyList.setVisibility(View.VISIBLE);
		
			// The adapter is created once and afterwards only receives new data through setHouses,
			// so its collect and click listeners stay attached.
			if (historyList.getAdapter() == null) {
				HouseListAdapter listAdapter = new HouseListAdapter(getActivity(), historyHouses, 2, "kUmengAnalyticHouseRecordsAttributes");
				listAdapter.setCollectListener(new HomeRecyclerListener(this));

				historyList.setAdapter(listAdapter);
				historyList.setOnItemClickListener(listAdapter);

			} else {
				((HouseListAdapter) historyList.getAdapter()).setHouses(historyHouses);
			}
		}

		if ((hotCityBanner.getAdapter() != null && hotCityBanner.getTotalPages() != 0)) {
			String todayTimeTag = ((CityPagerAdapter) hotCityBanner.getAdapter()).getLastUpdateTime();
			if (hotCities != null && hotCities.size() > 0) {
				BeanCity hotCity = hotCities.get(0);
				if (todayTimeTag == null || !todayTimeTag.equals(hotCity.getLastUpdateTime())) {
					int hotCityBannerTotal = 0;
					if (hotCities != null) {
						// Four cities fit on a page, so the page count is the size divided by
						// four, rounded up. For example, 9 cities give 9 / 4 + 1 = 3 pages, 8 give
						// exactly 2, and 0 give 0.
						hotCityBannerTotal = hotCities.size() % 4 == 0 ? hotCities.size() / 4 : (hotCities.size() / 4 + 1);
					}
					CityPagerAdapter adapter = new CityPagerAdapter(getActivity(), hotCities, "kUmengAnalyticHotCityAttributes");
					hotCityTag = adapter.getLastUpdateTime();
					hotCityBanner.setAdapter(adapter, hotCityBannerTotal);
				}
			}
		} else {
			int hotCityBannerTotal = 0;
			if (hotCities != null) {
				hotCityBannerTotal = hotCities.size() % 4 == 0 ? hotCities.size() / 4 : (hotCities.size() / 4 + 1);
			}
			CityPagerAdapter adapter = new CityPagerAdapter(getActivity(), hotCities, "kUmengAnalyticHotCityAttributes");
			hotCityTag = adapter.getLastUpdateTime();
			hotCityBanner.setAdapter(adapter, hotCityBannerTotal);
		}


		// This adapter is created only while getActivity() is non-null. If it is null, nothing is
		// bound and the next call tries again.
		if (recommendList.getAdapter() == null) {
			FragmentActivity context = getActivity();
			if (context != null) {
				HouseListAdapter recommondAdapter = new HouseListAdapter(context, recommendHouses, 1, "kUmengAnalyticHouseRecommendedAttributes");
				recommondAdapter.setCollectListener(new HomeGridListener(this));

				recommendList.setAdapter(recommondAdapter);
				recommendList.setOnItemClickListener(recommondAdapter);
			}
		} else {
			((HouseListAdapter) recommendList.getAdapter()).setHouses(recommendHouses);
		}
		
		// Uses the same rebuild rule and four-per-page count as the hot city banner, applied to
		// the second city list.
		if ((chinaCityBanner.getAdapter() != null && chinaCityBanner.getTotalPages() != 0)) {
			String todayTimeTag = ((CityPagerAdapter) chinaCityBanner.getAdapter()).getLastUpdateTime();
			if (chinaCities != null && chinaCities.size() > 0) {
				BeanCity chinaCity = chinaCities.get(0);
				if (todayTimeTag == null || !todayTimeTag.equals(chinaCity.getLastUpdateTime())) {
					int chinaCityBannerTotal = 0;
					if (chinaCities != null) {
						chinaCityBannerTotal = chinaCities.size() % 4 == 0 ? chinaCities.size() / 4 : (chinaCities.size() / 4 + 1);
					}
					CityPagerAdapter adapter = new CityPagerAdapter(getActivity(), chinaCities, "kUmengAnalyticChinaCityAttributes");
					chinaCityTag = adapter.getLastUpdateTime();
					chinaCityBanner.setAdapter(adapter, chinaCityBannerTotal);
				}
			}
		} else {
			int chinaCityBannerTotal = 0;
			if (chinaCities != null) {
				chinaCityBannerTotal = chinaCities.size() % 4 == 0 ? chinaCities.size() / 4 : (chinaCities.size() / 4 + 1);
			}
			CityPagerAdapter adapter = new CityPagerAdapter(getActivity(), chinaCities, "kUmengAnalyticChinaCityAttributes");
			chinaCityTag = adapter.getLastUpdateTime();
			chinaCityBanner.setAdapter(adapter, chinaCityBannerTotal);
		}

		if (ownerStoryList.getAdapter() == null) {
			OwnerStoryAdapter adapter = new OwnerStoryAdapter(getActivity(), ownerStories);
			ownerStoryList.setAdapter(adapter);
			ownerStoryList.setOnItemClickListener(adapter);
		} else {
			((OwnerStoryAdapter) ownerStoryList.getAdapter()).setStories(ownerStories);
		}
	}

	private MonitorChangeScrollView.ScrollListener scrollListener = new HomeScrollListener(this);
	/**
	 * Set by onRefreshList before a collect task starts. While it stays true, onResume skips its
	 * deferred reload.
	 */
	boolean refreshing = false;

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	@Override
	public void onRefreshList(String tag) {
		super.onRefreshList(tag);

		try {
			setRefreshing(true);
			// Only an all-digit tag is parsed as an id and handed to CollectRunnable to run
			// asynchronously. Any other tag clears the flag at once, and an exception from parsing
			// or starting the task is only logged.
			if (TextUtils.isDigitsOnly(tag)) {
				int id = Integer.parseInt(tag);
				CollectRunnable c = new CollectRunnable(this, id);
				CurrencyUtil.runAsync(c);
			} else {
				setRefreshing(false);
			}
		} catch (Exception e) {
			LogHelper.log("OnRefreshList", e.getLocalizedMessage());
		}
	}

	private View.OnClickListener searchClickListener = new SearchClickListener(this);

	/**
	 * 标准搜索栏滑动渐变监听
	 */
    void updateSearchBar(int scrollY) {
		// Scroll offset, in pixels, beyond which the search bar turns solid white.
		int searchBarScrollHeight = 450;		
		
		ObjectAnimator colorAnim;
		// Each branch acts only on a change of state. Scrolling from 300 to 460 starts one fade to
		// white, moving on to 800 does nothing, and coming back to 450 or less starts the fade
		// back.
		if (scrollY <= searchBarScrollHeight) {
			if (!searchBarTransparent) {
				colorAnim = ObjectAnimator.ofInt(searchLayoutBg, "backgroundColor", Color.WHITE, 0x00FFFFFF);
				// ArgbEvaluator interpolates each colour channel separately, whereas plain int
				// interpolation between the packed values would pass through unrelated colours.
				// 0x00FFFFFF is fully transparent white.
				colorAnim.setEvaluator(new ArgbEvaluator());
				colorAnim.setDuration(300).start();
				
				actionBarShadow.setVisibility(View.GONE);

				searchLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_round_rect_solid_while));

				searchBarTransparent = true;
				searchBarSolid = false;
			}
		} else {
			if (!searchBarSolid) {
				
				colorAnim = ObjectAnimator.ofInt(searchLayoutBg, "backgroundColor", 0x00FFFFFF, Color.WHITE);
				colorAnim.setEvaluator(new ArgbEvaluator());
				colorAnim.setDuration(300).start();

				searchLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_solid_grey));

				actionBarShadow.setVisibility(View.VISIBLE);

				searchBarSolid = true;
				searchBarTransparent = false;
			}
		}		
    }

	@Override
	public void onResume() {
		// The flag is cleared even when a refresh is running, so a reload skipped here is not
		// retried later.
		if (needsRefresh) {
			needsRefresh = false;
			if (!isRefreshing()) {
				refreshData(true, false);
			}
		}
		super.onResume();
	}

	@Override
	public void handleMessage(int id, Message m) {
		if (m != null) {
			switch (m.what) {
				case ACTION_GOTO_TOP:
					scrollView.scrollTo(0, 0);
					break;
				case ACTION_REFRESH_LIST:
					needsRefresh = true;
					break;
			}
		}
	}

	private AccountManager.CollectListener dataListener = new HomeAdapterRefreshListener(this);

	@Override
	public void onDetach() {
		super.onDetach();
		// Unregisters the listener added in initViews, so the account manager no longer calls back
		// into the detached fragment.
		dataManager.removeCollectListener(dataListener);
	}

	/**
	 * Writes the current lists through HouseInfoDao, with both city lists going through the same
	 * saveCities call. It then stores the browse record and recommendation pair values held by the
	 * given HomeApi.
	 */
	void saveHouseInfo(HomeApi api) {
	
		HouseInfoDao houseinfo = new HouseInfoDao(getActivity());
		houseinfo.saveBanners(banners);
		houseinfo.saveCities(hotCities);
		houseinfo.saveCities(chinaCities);
		houseinfo.saveOwnerStories(ownerStories);

		houseinfo.savePairValues(api.browseRecordValues);
		houseinfo.savePairValues(api.recommendValues);
	}
}
