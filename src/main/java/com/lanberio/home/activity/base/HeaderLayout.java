/*
 * Builds a page frame in code from a type number: an action bar inflated into this layout, an
 * error view filling the space below the header, and a centered loading overlay. Each part is made
 * only for the types that ask for it. Parts that weren't built leave their fields null, and most
 * setters check for null so they do nothing then. The overlay has two looks, a rotating image from
 * showLoadingBar and a progress bar from showProgressBar, and both set the shared loadingShown
 * flag. Setters that show a view call bringToFront so it draws above its siblings.
 */
package com.lanberio.home.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.util.TextUtil;

public class HeaderLayout extends RelativeLayout implements View.OnTouchListener{
	
	private Activity activity;
	private boolean cancelable = true;
	private boolean cancelableOnTouchOutside = false;
	/**
	 * Set by both showLoadingBar and showProgressBar; read by isProgressShowing and
	 * isLoadingShown.
	 */
	private boolean loadingShown = false;
	
	private LayoutInflater inflater;
	
	private RelativeLayout loadingLayout;
	private ImageView loadingImage, logoImage;
	private View progressBg, shadowView;
	private ProgressBar progressBar;
	private RotateAnimation ra;
	private ImageView backImage, rightImage, closeImage;
	private ImageView errorImage;
	private TextView errorText, rightText, tryText, titleText;
	
	@SuppressWarnings("deprecation")
	public HeaderLayout(Context context, int Type) {
		super(context);
		this.setId(R.id.root);
		this.activity = (Activity) context;
		this.inflater = LayoutInflater.from(context);
		setContentView(Type);
	}

	private void setContentView(int Type) {
		// Each type picks its parts in a fixed order, and later parts draw above earlier ones. 1
		// is the bar with shadow, 2 the overlay, 3 bar then overlay, 4 bar, error view, overlay, 5
		// error view then overlay, 6 bar without shadow. Any other value throws
		// IllegalArgumentException, so a wrong type fails at construction.
		switch (Type) {
			case 1:
				initActionBar(true);
				break;
			case 2:
				initLoadingView();
				break;
			case 3:
				initActionBar(true);
				initLoadingView();
				break;
			case 4:
				initActionBar(true);
				initErrorView();
				initLoadingView();
				break;
			case 5:
				initErrorView();
				initLoadingView();
				break;
			case 6:
				initActionBar(false);
				break;
			default:
				throw new IllegalArgumentException(" BaseLayout error type =" + Type);
		}
	}
	
	// actionBar
	private void initActionBar(boolean hasOverLapView) {
		// Inflating with this as root attaches the bar and returns this layout, so each lookup
		// searches the whole header. hasOverLapView only chooses whether the shadow under the bar
		// shows.
		View titleView = inflater.inflate(R.layout.action_bar, this);
		backImage = (ImageView) titleView.findViewById(R.id.action_bar_back);
		closeImage = (ImageView) titleView.findViewById(R.id.action_bar_close);
		titleText = (TextView) titleView.findViewById(R.id.action_bar_title);
		rightText = (TextView) titleView.findViewById(R.id.action_bar_right_bt_tv);
		rightImage = (ImageView) titleView.findViewById(R.id.action_bar_right_bt_iv);
		closeImage = (ImageView) titleView.findViewById(R.id.action_bar_close);
		shadowView = (View) titleView.findViewById(R.id.action_bar_shadow);
		if(hasOverLapView) {
			shadowView.setVisibility(View.VISIBLE);
		}else {
			shadowView.setVisibility(View.GONE);
		}
	}
	
	// error
	private void initErrorView() { 
		// Inflated without a parent and added by hand to fill the space below the action bar
		// header; its text, retry button and image start hidden until a setter shows them.
		View errorView = inflater.inflate(R.layout.progressbar_layout, null);
		errorView.setId(R.id.action_bar_loading_bar);
		errorText = (TextView) errorView.findViewById(R.id.err_info);
		tryText = (TextView) errorView.findViewById(R.id.try_bt);
		errorImage = (ImageView) errorView.findViewById(R.id.err_image);
        errorText.setVisibility(View.GONE);
        tryText.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, R.id.action_bar_header);
		this.addView(errorView, params);
	}
	
	// load
	private void initLoadingView() {
		loadingLayout = (RelativeLayout) inflater.inflate(R.layout.loading_bar_layout, null);
		loadingImage = (ImageView) loadingLayout.findViewById(R.id.action_bar_loading_bar);
		logoImage = (ImageView) loadingLayout.findViewById(R.id.pb_logo);
		progressBg = loadingLayout.findViewById(R.id.progress_bg);
		progressBar = (ProgressBar) loadingLayout.findViewById(R.id.action_bar_loading_bar1);
		
		// Pivot type 1 with 0.5 on both axes centers the rotation on the image; one turn takes 800
		// ms at constant speed and repeats until cancelled.
		ra = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
		ra.setDuration(800);
		ra.setInterpolator(new LinearInterpolator());
		ra.setRepeatCount(RotateAnimation.INFINITE);
		loadingLayout.setVisibility(View.GONE);
		// The overlay starts hidden and listens for touches; onTouch consumes them, so views below
		// get nothing while it shows.
		loadingLayout.setOnTouchListener(this);
		
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.addView(loadingLayout, params);
	}
	
	//----------------------------------------- content view-----------------------------------------
	
	public void setOnclickLister(View.OnClickListener l) {
		// One listener serves every header button that exists, so it has to tell them apart by
		// view.
		if(backImage != null) {
			backImage.setOnClickListener(l);
		}
		
		if(tryText != null) {
			tryText.setOnClickListener(l);
		}
		
		if(rightText != null) {
			rightText.setOnClickListener(l);
		}
		
		if(rightImage != null) {
			rightImage.setOnClickListener(l);
		}
		
		if(closeImage != null) {
			closeImage.setOnClickListener(l);
		}
	}
	
	public void setHeaderTitle(String title) {
		if(titleText != null) {
			if(TextUtil.isEmpty(title)){
				titleText.setVisibility(View.GONE);
            }else {
            	titleText.setText(title);
            	titleText.setVisibility(View.VISIBLE);
            }
		}
	}
	
	public void setErrinfo(String info) {
		if(errorText != null) {
	        // Empty text hides the view instead of showing a blank line.
	        if(TextUtil.isEmpty(info)){
	        	errorText.setVisibility(View.GONE);
	        }else {
	        	errorText.setText(info);
	        	errorText.setVisibility(View.VISIBLE);
	        	errorText.bringToFront();
	        }
		}
	}
	
	public void setErrorImage(int resId, boolean visiable) {
		if(errorImage != null) {
			if(!visiable) {
				errorImage.setVisibility(View.GONE);
			}else {
				errorImage.setVisibility(View.VISIBLE);
				errorImage.bringToFront();
				// -1 keeps the image already set, so a page can show the same picture again with
				// setErrorImage(-1, true).
				if(resId != -1) {
					errorImage.setImageResource(resId);
				}
			}
		}
	}
	
	public void setTryButtonText(String info, int color, int bgColor) {
		if(tryText != null) {
	        if(TextUtil.isEmpty(info)){
	        	tryText.setVisibility(View.GONE);
	        }else {
	        	tryText.setText(info);
	        	tryText.setVisibility(View.VISIBLE);
	        	tryText.bringToFront();
	        	if(color != -1) {
	        		tryText.setTextColor(color);
	        	}
	        	
	        	// bgColor is first tried as a drawable resource id, and if no such resource exists
	        	// it is used as a color value instead. -1 for either argument leaves that
	        	// attribute as it was.
	        	if(bgColor != -1) {
	        		try {
	        			Drawable bg = this.getContext().getResources().getDrawable(bgColor);
	        			tryText.setBackgroundDrawable(bg);
	        		} catch (Resources.NotFoundException e) {
	        			tryText.setBackgroundColor(bgColor);
	        		}
	        		
	        	}
	        }
		}
	}
	
	public void setTryButtonVisiable(boolean visiable) {
		if(tryText != null) {
	        if(!visiable){
	        	tryText.setVisibility(View.GONE);
	        }else {
	        	tryText.setVisibility(View.VISIBLE);
	        	tryText.bringToFront();
	        }
	     }
	}
	
	public void setBackButtonVisiable(boolean visiable) {
		if(backImage != null) {
	        if(!visiable){
	        	// INVISIBLE keeps the button's space in the bar, unlike the GONE used for the
	        	// close button.
	        	backImage.setVisibility(View.INVISIBLE);
	        }else {
	        	backImage.setVisibility(View.VISIBLE);
	        }
		}
	}
	
	@SuppressWarnings("deprecation")
	public void setCloseButtonVisiable(boolean visiable) {
		if(closeImage != null) {
	        if(!visiable){
	        	titleText.setPadding(0, 0, 0, 0);
	        	closeImage.setVisibility(View.GONE);
	        }else {
	        	// Showing the close button moves the title left by 44 dp in pixels; at density 2.0
	        	// that is 88 px, so the left padding is -88. Hiding it sets the padding back to 0.
	        	int padding = (int) TypedValue.applyDimension(
					    TypedValue.COMPLEX_UNIT_DIP,
					    44, activity.getResources().getDisplayMetrics());
	        	titleText.setPadding(-padding, 0, 0, 0);
	        	closeImage.setVisibility(View.VISIBLE);
	        }
		}
	}
	
	// progress_bar_first layout
	public void showLoadingBar(boolean shown, int color) {
		// Does nothing when the type built no overlay. When shown, the rotating image runs with
		// color as the overlay's background; hiding cancels the animation and hides the whole
		// overlay.
		if(loadingLayout != null) {
			loadingShown = shown;
			if(shown){
				loadingLayout.setVisibility(View.VISIBLE);
				ra.start();
				loadingImage.startAnimation(ra);
				loadingLayout.bringToFront();
				loadingLayout.setBackgroundColor(color);
			}else{
				ra.cancel();
				loadingLayout.setVisibility(View.GONE);
			}
		}
	}
	
	//progress_bar layout
	public void setAfterProgressBarVisiable(boolean shown) {
		// Always uses color 0, the transparent ARGB value, as the background.
		showProgressBar(shown, 0);
	}
	
	public void showProgressBar(boolean shown, int color) {
		if(loadingLayout != null) {
			// Shares loadingShown with showLoadingBar, so isLoadingShown reports whichever look
			// was last shown or hidden. The rotating image and logo are hidden in favour of the
			// progress bar.
			loadingShown = shown;
			if(shown){
				loadingLayout.setVisibility(View.VISIBLE);
				loadingImage.setVisibility(View.GONE);
				logoImage.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				progressBg.setVisibility(View.VISIBLE);	
				loadingLayout.bringToFront();
				loadingLayout.setBackgroundColor(color);
				
			}else{
				progressBar.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.GONE);
			}
		}
	}

	public void setRightImgButton(int resId){
		// Needs the action bar (types 1, 3, 4, 6), as the buttons aren't null-checked. 0 hides
		// both; the text is made INVISIBLE so its space stays.
		if(resId == 0){
			rightImage.setVisibility(View.GONE);
			rightText.setVisibility(View.INVISIBLE);
		}else{
			rightImage.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.GONE);
			rightImage.setImageResource(resId);
		}
	}
	
	public void setRightTextButton(String text,  int bgres, int txtColor){
		if(TextUtils.isEmpty(text)){
			rightImage.setVisibility(View.GONE);
			rightText.setVisibility(View.INVISIBLE);
		}else{
			rightText.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.GONE);
			rightText.setText(text);
			// -1 leaves the colour unchanged; bgres is used as a colour value, not a resource id.
			if(bgres != -1) {
				rightText.setBackgroundColor(bgres);
			}
			
			if(txtColor != -1) {
				rightText.setTextColor(txtColor);
			}
		}
	}
	
	
	// The right button shown as text; message, background and text colour as setRightTextButton.
	public void showError(String message, int bgres, int txtColor) {
		setRightTextButton(message, bgres, txtColor);
	}
	
	public void showErrorIcon(String message, int bgres, int txtColor) {
		setRightTextButton(message, bgres, txtColor);
	}
	
	// Hidden as setRightImgButton(0) does; shown again as the image when one is set, else the text.
	public void setRightButtonVisiable(boolean visiable) {
		if(rightText != null) {
			if(!visiable) {
				rightImage.setVisibility(View.GONE);
				rightText.setVisibility(View.INVISIBLE);
			}else if(rightImage.getDrawable() != null) {
				rightImage.setVisibility(View.VISIBLE);
			}else {
				rightText.setVisibility(View.VISIBLE);
			}
		}
	}
	
	// The error view's image, as used for the empty-list picture.
	public void setHeaderButton(int resId, boolean visiable) {
		setErrorImage(resId, visiable);
	}
	
	// The loading layout; color is its background, as in showLoadingBar.
	public void setProgressVisible(boolean visiable, int color) {
		showLoadingBar(visiable, color);
	}
	
	public boolean hasProgressBar() {
		return loadingLayout != null;
	}
	
	public boolean isProgressShowing() {
		return loadingShown;
	}
	
	// Content is added after the bar, so the bar and its shadow are raised back above it.
	public void initHeader() {
		View header = findViewById(R.id.action_bar_header);
		if(header != null) {
			header.bringToFront();
		}
		bringShadowToFront();
	}
	
	//-----------------------------------------public funtion-----------------------------------------
	public void setShadowVisiable(boolean visiable) {
		// Needs the action bar, since shadowView is not null-checked here, unlike in
		// bringShadowToFront.
		if(visiable){
			shadowView.setVisibility(View.VISIBLE);
			shadowView.bringToFront();
		}else {
			shadowView.setVisibility(View.GONE);
		}
	}
	
	public void bringShadowToFront() {
		if(shadowView != null) {
			shadowView.bringToFront();
		}
	}
	
	public void setDialogCancelableOnTouchOutSide(boolean cancelall) {
		cancelableOnTouchOutside = cancelall;
	}
	
	public void setDialogCancelable(boolean cancel) {
		cancelable = cancel;
	}
	
	public boolean isDialogCancelable() {
		return cancelable;
	}
	
	public boolean isLoadingShown() {
		return loadingShown;
	}
	
	//only use loading layout
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true in every case, consuming the touch; the overlay is hidden only after
		// setDialogCancelableOnTouchOutSide(true).
		if(cancelableOnTouchOutside) {
			showLoadingBar(false, 0);
		} 
		return true;
	}
}
