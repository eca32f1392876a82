/*
 * Lists house items for copying, each row a HouseMineItemView bound to one BeanHouseItem. The list
 * comes through setHouseItems. The activity used to create row views comes through injection of
 * rootActivity, which CopyHouseAdapterFactory fills in by hand.
 */
package com.lanberio.home.activity.hm.adpter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanberio.home.activity.view.GeneratedHouseMineItemView;
import com.lanberio.home.activity.view.HouseMineItemView;
import com.lanberio.home.bean.BeanHouseItem;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class CopyHouseAdapter extends BaseAdapter {
	/**
	 * Null until setHouseItems is called, and getCount reports zero until then.
	 */
	public List<BeanHouseItem> houseItems;
	
	/**
	 * Stays null when the adapter is built by the factory from a context that is not an Activity.
	 */
	@RootContext
	Activity rootActivity;
	@AfterInject
	public void init(){
		
	}
	
	public void setHouseItems(List<BeanHouseItem> item){
		this.houseItems =item;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return houseItems != null ? houseItems.size() : 0;
	}

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    HouseMineItemView copyHouseView;
    
    // A recycled row is reused as is and only rebound, so every row must come from
    // GeneratedHouseMineItemView.create.
    if(convertView ==null){
      copyHouseView = GeneratedHouseMineItemView.create(rootActivity);
    }else{
      copyHouseView = (HouseMineItemView) convertView;
    }    
    BeanHouseItem houseItem = houseItems.get(position);
    copyHouseView.bind(houseItem);
    return copyHouseView;
  }
  
  @Override
  public boolean isEmpty() {
    return super.isEmpty();
  }
}
