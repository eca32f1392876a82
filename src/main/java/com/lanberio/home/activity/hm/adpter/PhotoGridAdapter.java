/*
 * Shows a house's photos in a reorderable grid, one item_gv_house_photo cell per photo, with item
 * storage coming from BaseDynamicGridAdapter. A mode switch shows a per-cell button in edit mode
 * and hides it otherwise. Tapping that button reports the cell's position to a PhotoGridListener.
 * The main-photo tag is drawn on whatever photo sits at position 0.
 */
package com.lanberio.home.activity.hm.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.dynamicGrid.BaseDynamicGridAdapter;
import com.lanberio.home.util.ImageLoaderUtil;

import java.util.List;

/**
 * 
 * 说明：图片编辑适配器
 */
public class PhotoGridAdapter extends BaseDynamicGridAdapter
{

	private PhotoGridMode mode = PhotoGridMode.normal;
	/**
	 * Set only when the context passed in implements PhotoGridListener; without it, button taps do
	 * nothing.
	 */
	PhotoGridListener listener;

	public PhotoGridAdapter(Context context, List<?> objects,
							int columnCount)
	{
		super(context, objects, columnCount);
		if (context instanceof PhotoGridListener) {
			listener =  (PhotoGridListener) context;
		}

 }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		PhotoGridViewHolder viewHolder = null;
		View view = null;
		if (convertView == null)
		{
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.item_gv_house_photo, null);
			viewHolder = new PhotoGridViewHolder(view);
			view.setTag(viewHolder);
		} else
		{
			view = convertView;
			viewHolder = (PhotoGridViewHolder) view.getTag();
		}
		viewHolder.bind(position);
		// The tag is decided on every bind so a recycled cell loses it when it leaves the first
		// slot.
		if (position == 0){
			viewHolder.mainTagView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.mainTagView.setVisibility(View.GONE);
		}
		// The click listener is rebuilt on each bind so the reported position matches the cell's
		// current place.
		viewHolder.photoView.setOnClickListener(new PhotoGridClickListener(this, position));
		return view;
	}

	public void setMode(PhotoGridMode editMode)
	{
		this.mode = editMode;
		// Redraws so every visible cell reapplies the new mode.
		this.notifyDataSetChanged();
	}

	public void addItem(BeanHouseV2.BeanHousePhoto photo)
	{
		add(photo);
	}

	public void removeItem(Object item)
	{
		remove(item);
	}

	/**
	 * The photos in their current grid order.
	 */
	public List<Object> getPhotoList()
	{
		return getItems();
	}

	public interface PhotoGridListener {
		void onPhotoClick(int position);
	}

	private class PhotoGridViewHolder
	{
		private ImageView photoView;
		private ImageView contentView;
		private ImageView mainTagView;

		private PhotoGridViewHolder(View view)
		{
			photoView = (ImageView) view.findViewById(R.id.iv_delete);
			contentView = (ImageView) view.findViewById(R.id.iv_house);
			mainTagView = (ImageView) view.findViewById(R.id.iv_main_tag);
		}

		void bind(int position)
		{

			// Each cell loads the xxlarge size of the photo's URL.
			String url = ((BeanHouseV2.BeanHousePhoto)getItem(position)).getUrl("xxlarge");

            ImageLoaderUtil.displayImage(url, contentView);
			// Only edit shows the button; normal and any other value hide it.
			switch (mode)
			{
			case edit:
				photoView.setVisibility(View.VISIBLE);
				break;
			case normal:
				photoView.setVisibility(View.GONE);
				break;
			default:
				photoView.setVisibility(View.GONE);
				break;
			}
		}
	}

	public enum PhotoGridMode
	{
		edit, normal
	}
	
}
