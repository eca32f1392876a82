/*
 * Shows a house's photos in a ViewPager that seems endless: getCount reports Integer.MAX_VALUE and
 * each position maps to a photo by taking the position modulo the photo count. While
 * showDefaultImage is set, the view at position 1 gets the default drawable and is kept in
 * secondView, and onPageSelected loads its real photo once position 1 is selected. Every other
 * position loads its photo at once. Tapping any photo opens the house details screen for houseId.
 */
package com.lanberio.home.activity.browse.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.util.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HousePhotoPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener,View.OnClickListener{
	Activity activity;
	List<String> imageUrls;
	int houseId;
	ViewGroup.LayoutParams layoutParams;
	/**初始化时，是否必须显示默认的图片*/
	boolean showDefaultImage=true;
	ImageView secondView;
	public HousePhotoPagerAdapter(Activity activity,List<String> images,int houseId) {
		this.activity=activity;
		imageUrls=images;
		this.houseId=houseId;
		layoutParams=new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}
	@Override
	public int getCount() {
		// A null or empty list reports zero pages, which keeps instantiateItem's modulo from
		// dividing by zero.
		return (imageUrls==null||imageUrls.size()==0)?0:Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0==arg1;
	}
	
	/**
	 * 不使用ViewPager中的viewList无限循环机制
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With 4 photos, position 5 maps to photo 1 and position 7 to photo 3; reaching a photo
		// index of 3 or more turns placeholder mode off.
		int trueIndex=(position)%imageUrls.size();
		if(trueIndex>=3){
			showDefaultImage=false;
		}
		ImageView imageView=new ImageView(activity);
		if(position==1&&trueIndex==1){
			// Keeps the view at page 1 so onPageSelected can load its real image later.
			secondView=imageView;
		}else if(trueIndex-position>=2){
			//已经销毁了
			secondView=null;
		}
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// While the placeholder mode is on, page 1 shows the default drawable and is only loaded
		// when selected.
		if(showDefaultImage&&position==1&&trueIndex==1){
			imageView.setImageResource(R.drawable.pic_default_image);
		}else{
			loadImage(trueIndex,imageView);
		}

		imageView.setOnClickListener(this);
		container.addView(imageView, layoutParams);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view=(View) object;
		// The click listener is removed before the view is discarded, so the removed view no
		// longer refers to this adapter.
		view.setOnClickListener(null);
		container.removeView(view);
	}
	
	private void loadImage(int index,ImageView imageView){
		ImageLoader.getInstance().displayImage(imageUrls.get(index), imageView);
	}


	@Override
	public void onClick(View v) {
		// Returns early when TimeUtil.isFastClick reports the tap as too quick, so no details
		// screen is opened for it.
		if(TimeUtil.isFastClick(v))return;
		Intent intent=new Intent(activity,ActivityHouseDetails_.class);
		intent.putExtra("id", houseId);
		intent.putExtra("isOwnerBrowse",false);
		intent.putExtra("isForResult", true);
		intent.putExtra("isFinishActivityClassList", true);
		activity.startActivity(intent);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	@Override
	public void onPageSelected(int newPosition) {
		// Loads photo 1 into the held view the first time position 1 is selected while placeholder
		// mode is on, then turns the mode off so this happens only once.
		if(newPosition==1&&showDefaultImage&&secondView!=null){
			loadImage(newPosition,secondView);
			showDefaultImage=false;
		}
	}
	
	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {
		
	}
}
