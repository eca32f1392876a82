/*
 * Builds an activity's root view from a layout resource and a type code, then acts as a facade
 * over the HeaderLayout it creates. attachActivity must run first because it supplies both the
 * activity and the inflater that createView uses. showLayout hands the built view to the activity,
 * which must be a BaseActivity. For every type except TYPE_NORMAL, the inflated content is placed
 * inside a HeaderLayout held in baseView, and the public setters then drive that layout's header,
 * progress and error views. Clicks on the header and retry buttons come back to onClick and are
 * forwarded to an optional BaseLayoutCallback.
 */
package com.lanberio.home.activity.base;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanberio.home.R;

/**
 * 统一的BaseLayout布局，按类型生成带标题栏、进度或错误提示的界面
 */
public class BaseLayout implements View.OnClickListener{

	/**
	 * Wrapper built by createView for every type but TYPE_NORMAL. It stays null after a
	 * TYPE_NORMAL build, so the methods that delegate to it need one of the other types.
	 */
	private HeaderLayout baseView;
	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * The content layout inflated inside baseView, or whatever view setContentView later put here.
	 * setContentVisible acts on this reference.
	 */
	private View contentView; 
	private BaseLayoutCallback callback;

	/**
	 * Type codes for createView. Types 1, 3, 4 and 6 place the content below the header and call
	 * initHeader. Types 2 and 5 let the content fill the wrapper with no header setup. Every type
	 * code is also passed into the HeaderLayout constructor.
	 */
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_HEADER = 1;
	public static final int TYPE_PROGRESS = 2;
	public static final int TYPE_HEADER_PROGRESS = 3;
	public static final int TYPE_HEADER_PROGRESS_ErrorView = 4;
	public static final int TYPE_PROGRESS_ErrorView = 5;
	public static final int TYPE_PROGRESS_NoShaw = 6;
	

	/**
	 * Must be called before createView or showLayout, since inflater is null until then.
	 */
	protected void attachActivity(Activity act) {
		this.activity = act;
		this.inflater = LayoutInflater.from(activity);
	}

	
	protected  void onInit(){};
	
	protected void onStart(){};
	
	protected void onStop(){};


	protected void onDestroy(){};


	/**
	 * Builds the view for the given type and installs it through BaseActivity.setLayoutView. The
	 * cast throws ClassCastException if the attached activity is not a BaseActivity.
	 */
	protected void showLayout(int layoutResId, int type) {
		View v = createView(layoutResId, type);
		BaseActivity baseActivity = (BaseActivity) activity;
		baseActivity.setLayoutView(v, 0);
	}

	/**
	 * Returns the bare inflated layout for TYPE_NORMAL, otherwise the HeaderLayout wrapping it.
	 * Each wrapped build replaces baseView and contentView. Any exception, including the
	 * IllegalArgumentException thrown for an unknown type, is caught here, so the caller then
	 * receives null.
	 */
	protected View createView(int layoutResId, int type) {
		View view = null;
		try {
			switch (type) {
			case TYPE_NORMAL:
				view = inflater.inflate(layoutResId, null);
				break;
			case TYPE_HEADER:
				baseView = new HeaderLayout(activity, type);
				// Registers this object as the click listener so that header and retry button
				// clicks reach onClick.
				baseView.setOnclickLister(this);
				contentView = inflater.inflate(layoutResId, null);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				// Anchors the content under the view with id action_bar_header so the header stays
				// uncovered.
				params.addRule(RelativeLayout.BELOW, R.id.action_bar_header);
				baseView.addView(contentView, params);
				baseView.initHeader();
				view = baseView;
				break;
			// This case adds no BELOW rule and makes no initHeader call, so the content fills the
			// whole wrapper; TYPE_PROGRESS_ErrorView behaves the same way.
			case TYPE_PROGRESS:
				baseView = new HeaderLayout(activity, type);
				baseView.setOnclickLister(this);
				contentView = inflater.inflate(layoutResId, null);
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				baseView.addView(contentView, params2);
				view = baseView;
				break;
			case TYPE_HEADER_PROGRESS:
				baseView = new HeaderLayout(activity, type);
				baseView.setOnclickLister(this);
				contentView = inflater.inflate(layoutResId, null);
				
				RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				params3.addRule(RelativeLayout.BELOW, R.id.action_bar_header);
				baseView.addView(contentView, params3);
				
				baseView.initHeader();
				view = baseView;
				break;
			case TYPE_HEADER_PROGRESS_ErrorView://ErrorView
				baseView = new HeaderLayout(activity, type);
				baseView.setOnclickLister(this);
				contentView = inflater.inflate(layoutResId, null);
				
				RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				params4.addRule(RelativeLayout.BELOW, R.id.action_bar_header);
				baseView.addView(contentView, params4);
				
				baseView.initHeader();
				view = baseView;
				break;
			case TYPE_PROGRESS_ErrorView://ErrorView
				baseView = new HeaderLayout(activity, type);
				baseView.setOnclickLister(this);
				contentView = inflater.inflate(layoutResId, null);
				
				RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				baseView.addView(contentView, params5);
				
				view = baseView;
				break;
			case TYPE_PROGRESS_NoShaw:
				baseView = new HeaderLayout(activity, type);
				baseView.setOnclickLister(this);
				contentView = inflater.inflate(layoutResId, null);
				
				RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				params6.addRule(RelativeLayout.BELOW, R.id.action_bar_header);
				baseView.addView(contentView, params6);
				
				baseView.initHeader();
				view = baseView;
				break;
			default:
				throw new IllegalArgumentException(" BaseLayout error type ="
						+ type);
			}
		} catch (Exception exception) {

		}
		return view;
	}

	/**
	 * Back and close finish the activity unless the callback's onBackClick returns true to consume
	 * the click. The right text, right image and retry buttons only notify the callback and are
	 * ignored when none is set. Other view ids do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_bar_back:
			if (callback != null && callback.onBackClick(v))
				break;
			activity.finish();
			break;
		case R.id.action_bar_close:
			if (callback != null && callback.onBackClick(v))
				break;
			activity.finish();
			break;
		case R.id.action_bar_right_bt_tv:
			if (callback != null)
				callback.onClickRightTextButton(v);
			break;
		case R.id.action_bar_right_bt_iv:
			if (callback != null)
				callback.onClickRightImageButton(v);
			break;
		case R.id.try_bt:
			if (callback != null)
				callback.onReTry(v);
			break;
		}
	}

	/**
	 * Stores the listener used by onClick. Null is accepted and turns off all forwarding.
	 */
	public void setCallback(BaseLayoutCallback callback) {
		this.callback = callback;
	}

	void setTitle(String titleid) {
		baseView.setHeaderTitle(titleid);
	}

	/**
	 * 请求数据后失败信息提示
	 * @param error
	 * 			设置提示信息
	 */
	public void setErrorInfo(String error) {
		baseView.setErrinfo(error);
	}

	/**
	 * 请求数据后失败信息提示
	 * <p>带图片替换</p>
	 * @param message
	 * 			错误信息提示
	 * @param resId
	 * 			错误信息图片
	 * @param showTryView
	 * 			是否显示重试按钮
	 */
	public void showError(String message, int resId, int showTryView) {
		baseView.showError(message, resId, showTryView);
	}


	
	/**
	 * 请求数据后失败信息提示是否显示重试按钮
	 * @param visible
	 */
	public void setTryButtonVisible(boolean visible) {
		baseView.setTryButtonVisiable(visible);
	}

	/**
	 * headerTitle回退按钮是否显示
	 * @param visible
	 */
	public void setBackButtonVisible(boolean visible) {
		baseView.setBackButtonVisiable(visible);
	}

	/**
	 * 进度View是否显示
	 * @param visible
	 */
	public void setProgressVisible(boolean visible) {
		// Same as the two-argument form with resId 0.
		this.setProgressVisible(visible, 0);
	}

	/**
	 * 进度View是否显示
	 * @param visible
	 * @param resId
	 */
	public void setProgressVisible(boolean visible, int resId) {
		baseView.setProgressVisible(visible, resId);
	}
	
	/**
	 * Layout AfterProgress View是否显示
	 * @param visible
	 */
	public void setAfterProgressBarVisible(boolean visible, int type) {
		baseView.setAfterProgressBarVisiable(visible);
	}

	/**
	 * Layout AfterProgress View是否显示
	 * @param visible
	 */
	public void setAfterProgressBarVisible(boolean visible) {
		this.setAfterProgressBarVisible(visible,0);
	}
	/**
	 * 内容View是否显示
	 * @param visible
	 */
	public void setContentVisible(boolean visible) {
		// Does nothing until a wrapped view has been built. Hiding uses GONE, so the content takes
		// no space.
		if (contentView != null) {
			if (visible)
				contentView.setVisibility(View.VISIBLE);
			else
				contentView.setVisibility(View.GONE);
		}
	}

	/**
	 * 替换内容显示View
	 * @param replaceView
	 */
	public void setContentView(View replaceView) {
		// Only swaps the reference used by setContentVisible; the new view is not added to
		// baseView. A null argument is ignored, so the old reference stays.
		if (replaceView != null)
			contentView = replaceView;
	}

	/**
	 * HeaderTitle title按钮样式显示
	 * @param buttonid
	 * @param visible
	 */
	public void setHeaderButton(int buttonid, boolean visible) {
		baseView.setHeaderButton(buttonid, visible);
	}

	/**
	 * HeaderTitle资源Rightbutton为图片样式
	 * @param res
	 */
	public void setRightImageButton(int res) {
		baseView.setRightImgButton(res);
	}

	/**
	 * 请求数据后失败信息提示
	 * @param message
	 * 			错误信息提示
	 * @param resId
	 * 			错误信息图片
	 * @param showTryView
	 * 			是否显示重试按钮
	 */
	public void showErrorIcon(String message, int resId, int showTryView) {
		baseView.showErrorIcon(message, resId, showTryView);
	}

	public void setShadowVisible(boolean visible) {
		baseView.setShadowVisiable(visible);
	}

	/**
	 * 错误信息图片是否显示，resId为-1时保留当前图片
	 */
	public void setErrorImage(int resId, boolean visible) {
		baseView.setErrorImage(resId, visible);
	}

	public void showLoadingBar(boolean shown, int color) {
		baseView.showLoadingBar(shown, color);
	}

	public void showProgressBar(boolean shown, int color) {
		baseView.showProgressBar(shown, color);
	}

	public void setRightButtonVisible(boolean visible) {
		baseView.setRightButtonVisiable(visible);
	}

	/**
	 * headerTitle关闭按钮是否显示
	 * @param visible
	 */
	public void setCloseButtonVisible(boolean visible) {
		baseView.setCloseButtonVisiable(visible);
	}

	/**
	 * Receives header and retry clicks. Returning true from onBackClick stops the default finish.
	 */
	public static interface BaseLayoutCallback {
		public void onClickRightTextButton(View v);

		public void onClickRightImageButton(View v);

		public boolean onBackClick(View v);

		/**
		 * 请求失败 ，点击重试 事件回调
		 * @param v
		 */
		public void onReTry(View v);
	}
	
	/**
	 * Lets the back key close a visible progress view. It hides the view and returns true only
	 * when baseView exists, has a progress bar and that bar is showing. Otherwise it returns false
	 * so the activity can handle the key.
	 */
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (baseView != null && keyCode == KeyEvent.KEYCODE_BACK && baseView.hasProgressBar() && baseView.isProgressShowing()) {
			setProgressVisible(false);
			flag = true;
		}
		return flag;
	}

}
