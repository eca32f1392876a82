/*
 * Shows airport pickup offers in a dialog built on BaseDialogFragment, as one or two ViewPager
 * pages. onAttach unpacks a four-item argument list into a pickup type, a bean giving url and
 * skuList, a string for the services adapter, and a list of pickup services; onViewCreated finds
 * the views and then calls setupPages. Type 1 shows only the services page, type 2 only the sku
 * page, and any other value shows both, with a RadioGroup switching between them. Each page is a
 * ListView with its own adapter, and PageListAdapter hands these prebuilt views to the ViewPager.
 */
package com.lanberio.home.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.fragment.adapter.AirportPickServiceAdapter;
import com.lanberio.home.activity.fragment.adapter.AirportPickUpAdapter;
import com.lanberio.home.bean.BeanAirPortOneHome;
import com.lanberio.home.bean.BeanAirPortPickService;

import java.util.ArrayList;
import java.util.List;

public class AirportPickUpFragment extends BaseDialogFragment {

	private int pickUpType = 1;

	private ArrayList<BeanAirPortOneHome.SkuBean> skuList;

	String url;
	private TextView titleView;
	private RadioGroup radioGroup;

	RadioButton platformButton;
	RadioButton landlordButton;

	private View sliderView;
	View landImage;
	View platImage;

	ViewPager viewPager;
	private List<BeanAirPortPickService> pickServices;
	private String pickupInfo;
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.close) {
				dismissAllowingStateLoss();
			}
		}
	};

	/**
	 * Page indices follow the order in which setupPages adds views: the landlord button selects
	 * page 0 (services), and any other checked button selects page 1 (skus). This listener is
	 * attached only in the two-page mode.
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			viewPager.setCurrentItem(checkedId == R.id.landlord ? 0 : 1, true);
		}
	};

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The list is read by position, so the caller must put the items in this order: 0 the type
		// as an Integer, 1 the bean or null, 2 the string passed to setCurrency, 3 the service
		// list. A missing list, or one with fewer than four items, fails here.
		ArrayList objects = getArguments().getParcelableArrayList("information");
		pickUpType = (int) objects.get(0);
		BeanAirPortOneHome beanAirPortOneHome = (BeanAirPortOneHome) objects.get(1);
		// The bean is null when only the host offers a pickup.
		if (beanAirPortOneHome != null) {
			url = beanAirPortOneHome.url;
			skuList = beanAirPortOneHome.skuList;
		}
		pickupInfo = (String) objects.get(2);
		pickServices = (List<BeanAirPortPickService>) objects.get(3);
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_dialog_airport_pickup, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		sliderView = view.findViewById(R.id.slider);
		landImage = view.findViewById(R.id.imageLand);
		platImage = view.findViewById(R.id.imagePlat);
		titleView = (TextView) view.findViewById(R.id.title);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		platformButton = (RadioButton) view.findViewById(R.id.platform);
		landlordButton = (RadioButton) view.findViewById(R.id.landlord);
		view.findViewById(R.id.close).setOnClickListener(mClickListener);
		// Must run after the lookups above, because setupPages writes to these views.
		setupPages();
	}

	private void setupPages() {
		ArrayList<View> views = new ArrayList<>();
		// The single-page modes hide the slider and the radio group and show a fixed title
		// instead.
		if(pickUpType ==1){
			sliderView.setVisibility(View.GONE);
			titleView.setText(getResources().getString(R.string.airport_landlord));
			titleView.setVisibility(View.VISIBLE);
			radioGroup.setVisibility(View.GONE);
			views.add(createServiceView());

		}else if(pickUpType == 2) {
			sliderView.setVisibility(View.GONE);
			titleView.setText(getResources().getString(R.string.airport_onehome));
			titleView.setVisibility(View.VISIBLE);
			radioGroup.setVisibility(View.GONE);
			views.add(createSkuView());
		} else {
			radioGroup.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);
			views.add(createServiceView());// 房主
			views.add(createSkuView());
			radioGroup.setOnCheckedChangeListener(checkedListener);
			sliderView.setVisibility(View.VISIBLE);
		}

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		PageListAdapter adapter = new PageListAdapter(views);
		viewPager.setAdapter(adapter);
	}

	private View createSkuView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_airport_pickup_view, null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		final View tmallView = view.findViewById(R.id.tmall);
		// The link view is hidden when there is no url, which includes the case where the bean
		// itself was null.
		if (TextUtils.isEmpty(url)) {
			tmallView.setVisibility(View.GONE);
		} else {
			tmallView.setOnClickListener(new AirportPickUpClickListener(this));
		}
		AirportPickUpAdapter adapter = new AirportPickUpAdapter(getActivity(), skuList);
		listView.setAdapter(adapter);
		return view;
	}

	private View createServiceView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_airport_pickup_view, null);
		// The services page reuses the sku page layout, so its link view is always hidden.
		view.findViewById(R.id.tmall).setVisibility(View.GONE);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		AirportPickServiceAdapter serviceAdapter = new AirportPickServiceAdapter(getActivity(), pickServices);
		serviceAdapter.setCurrency(pickupInfo);
		listView.setAdapter(serviceAdapter);
		return view;
	}

	/**
	 * Holds a fixed list of prebuilt page views. Pages are never recreated; they are only added to
	 * and removed from the container when the ViewPager asks.
	 */
	private class PageListAdapter extends PagerAdapter {
		private ArrayList<View> views;

		public PageListAdapter(ArrayList<View> v) {
			views = v;
		}

		public int getCount() {
			return views == null ? 0 : views.size();
		}

		/**
		 * The page view itself is the key object, which is why isViewFromObject compares by
		 * identity. A view can have only one parent, so destroyItem must remove it before the
		 * pager instantiates the same position again.
		 */
		public Object instantiateItem(ViewGroup container, int position) {
			View v = views.get(position);
			container.addView(v, 0);
			return v;
		}

		public void destroyItem(ViewGroup container, int position, Object arg2) {
			container.removeView(views.get(position));
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
}
