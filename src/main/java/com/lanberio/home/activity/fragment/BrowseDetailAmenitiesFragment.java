/*
 * Lists a house's enabled amenities in a grid inside a dialog. The adapter is built in onAttach
 * from the serialized amenities argument and is attached to the grid in onViewCreated.
 */
package com.lanberio.home.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.lanberio.home.R;
import com.lanberio.home.activity.hm.adpter.AmenityItemAdapter;
import com.lanberio.home.bean.BeanHouseAmenities;

import java.util.ArrayList;
import java.util.List;

public class BrowseDetailAmenitiesFragment extends BaseDialogFragment {

	private GridView gridView;

	private AmenityItemAdapter adapter;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Without the amenities key the bean stays null and the adapter gets an empty list.
		BeanHouseAmenities beanHouseAmenities = null;
		if (getArguments().containsKey("amenities")) {
			beanHouseAmenities = (BeanHouseAmenities) getArguments().getSerializable("amenities");
		}
		// Built before the view exists, so onViewCreated only has to attach it.
		adapter = new AmenityItemAdapter(context, filterEnabledItems(beanHouseAmenities));
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_dialog_browse_amenities, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		gridView = (GridView) view.findViewById(R.id.gridView);
		gridView.setAdapter(adapter);
		view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				BrowseDetailAmenitiesFragment.this.dismissAllowingStateLoss();
			}
		});
	}


	/**
	 * Keeps the items whose isEnable is set, in their original order. A null bean or a null item
	 * list gives an empty list, never null.
	 */
	private List<BeanHouseAmenities.AmenityItem> filterEnabledItems(BeanHouseAmenities beanHouseAmenities) {
		List<BeanHouseAmenities.AmenityItem> amenityItems = new ArrayList<BeanHouseAmenities.AmenityItem>();
		if(beanHouseAmenities!=null && beanHouseAmenities.items!=null) {
			int itemLength = beanHouseAmenities.items.size();
			for(int i=0;i<itemLength;i++) {
				if(beanHouseAmenities.items.get(i).isEnable) {
					amenityItems.add(beanHouseAmenities.items.get(i));
				}
			}
		}
		return amenityItems;
	}
}
