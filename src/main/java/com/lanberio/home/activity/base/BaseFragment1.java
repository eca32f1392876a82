/*
 * Fragment counterpart of BaseActivity: a BaseLayout delegate, attached to the host activity in
 * onCreate, builds the fragment's view in onCreateView. It uses the values stored by
 * setViewConfig, so those must be set before the view is created. Lifecycle calls pass to the
 * delegate as in BaseActivity, and subclasses fill the view in initView or initViews. The loading
 * methods set the delegate's progress, error, retry and content views directly, and two of them
 * post runnables when called from another thread.
 */
package com.lanberio.home.activity.base;

import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment的基础类
 */
public abstract class BaseFragment1 extends Fragment {

	BaseLayout delegate;
	public boolean destroyed = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		delegate = new BaseLayout();
		// The host activity is already attached here, since onAttach runs before onCreate.
		delegate.attachActivity(this.getActivity());
	}
	
	private int viewLayout;
	private int viewType;
	
	
	/**
	 * Stores color in viewLayout and type in viewType; onCreateView passes them as
	 * createView(viewType, viewLayout). For example, setContentLayout(R.layout.x, 4) gives
	 * viewType R.layout.x and viewLayout 4, so createView receives (R.layout.x, 4).
	 */
	public void setViewConfig(int type, int color) {
		this.viewLayout = color;
		this.viewType = type;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = delegate.createView(viewType, viewLayout);
		onContentViewCreated(view);
		return view;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		delegate.onInit();
	}

	@Override
	public void onPause() {
		super.onPause();
		delegate.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		delegate.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		delegate.onDestroy();
	}
	
	/**
	 * Subclasses set up the created view in initView or initViews.
	 */
	protected void onContentViewCreated(View view) {
		initView(view);
		initViews(view);
	}
	
	protected void initView(View view) {
	}
	
	protected void initViews(View view) {
	}

	public void handleMessage(int what, Message msg) {
	}
	
	/**
	 * Messages from the host activity; subclasses handle them in sendToTab or handleMessage.
	 */
	public void receiveMessage(int what, Message msg) {
		// Goes through sendToTab to handleMessage, so subclasses may override either.
		sendToTab(what, msg);
	}
	
	public void sendToTab(int what, Message msg) {
		handleMessage(what, msg);
	}
	
	/**
	 * A house to collect, passed on from the host activity.
	 */
	public void collectHouse(String houseId) {
		onRefreshList(houseId);
	}
	
	public void onRefreshList(String tag) {
	}

	
	/**
	 * Whole-page loading: the content is hidden until showEmptyLoading.
	 */
	public final void showLoadingView() {
		// Progress shown, with content, error text, retry button and error image all hidden.
		delegate.setErrorInfo("");
		delegate.setTryButtonVisible(false);
		delegate.setProgressVisible(true);
		delegate.setContentVisible(false);
		delegate.setErrorImage(-1, false);
	}
	
	public final void showLoading(String info) {
		// Passes true, so the error image shows along with the retry button.
		showLoadingWithTitle(info, true);
	}
	
	
	public final void showLoadingWithTitle(String info, boolean showCancelBtn) {
		// The retry button is always shown here; showCancelBtn only decides whether the error
		// image appears.
		delegate.setErrorInfo(info);
		delegate.setTryButtonVisible(true);
		delegate.setProgressVisible(false);
		delegate.setContentVisible(false);
		if(showCancelBtn) {
			delegate.setErrorImage(-1, true);
		}else {
			delegate.setErrorImage(-1, false);
		}
	}
	
	
	protected final void showErrorInfo(String info) {
		// Despite the name this is the content state: message set and content shown, with retry,
		// progress and image hidden. showEmptyLoading calls it with empty text.
		delegate.setErrorInfo(info);
		delegate.setTryButtonVisible(false);
		delegate.setProgressVisible(false);
		delegate.setContentVisible(true);
		delegate.setErrorImage(-1, false);
	}
	
	public final void showEmptyLoading() {
		showErrorInfo("");
	}
	
	
	public final void showTitle(String info) {
		delegate.setErrorInfo(info);
		delegate.setTryButtonVisible(false);
		delegate.setProgressVisible(false);
		delegate.setContentVisible(false);
		delegate.setErrorImage(-1, true);
	}
		
	
	public void setRightText(String error_str, int errorColor, int bgColor) {
		delegate.showError(error_str, errorColor, bgColor);
	}
	
	public void setErrorIcon(int resId, boolean visible) {
		delegate.setErrorImage(resId, visible);
	}
	
	
	public final void setBackVisible(boolean visible) {
		delegate.setBackButtonVisible(visible);
	}
	
	
	//--------------------------------------
	
	
	public void setHeaderTitle(String title) {

	}
	
	public void setContentWrapViews(View view) {
		if(view != null) {
			delegate.setContentView(view);
		}
	}
	
	//---------------------------------
	protected final void setCallback(BaseLayout.BaseLayoutCallback callback) {
		delegate.setCallback(callback);
	}
	
	protected final void setTitle(String title) {
		delegate.setTitle(title);
	}
	
	public final void showLoadingOnUi() {
		// Compares the current thread's id with the process id. When they are equal, the delegate
		// is changed directly. Otherwise a runnable is posted to the host's decor view only while
		// the fragment is added, and the call is dropped when it isn't.
		if(Thread.currentThread().getId() == Process.myPid()) {
			delegate.setProgressVisible(true);
		} else if(this.isAdded()){
			getActivity().getWindow().getDecorView().post(new Fragment1ShowRunnable(this));
		}
	}
	
	public final void hideLoadingOnUi() {
		if(Thread.currentThread().getId() == Process.myPid()) {
			delegate.setProgressVisible(false);
			delegate.setAfterProgressBarVisible(false);
		} else if(this.isAdded()){
			getActivity().getWindow().getDecorView().post(new Fragment1ResetRunnable(this));
		}
	}
	
	//---------------------------------
	public void setContentLayout(int layoutResId, int type) {
		setViewConfig(layoutResId, type);
	}
	
	public void showLoading() {
		showLoadingOnUi();
	}
	
	public void hideLoading() {
		hideLoadingOnUi();
	}
	
	// Whole-page error with the retry button.
	public void showError(String info) {
		// Shows the error state with message, image and retry button through showLoading(info).
		showLoading(info);
	}
	
	public void showLoadError(String info) {
		showError(info);
	}
	
	// Ends the loading shown by showLoading or showRefreshing.
	public void onLoadFinished() {
		hideLoadingOnUi();
	}
	
	// The progress bar over the content.
	public void showRefreshing() {
		// Called directly with no thread check, so it has to run on the UI thread.
		delegate.setAfterProgressBarVisible(true);
	}
	
	public void setTitleText(String title) {
		setTitle(title);
	}
	
	public void setBaseLayoutCallback(BaseLayout.BaseLayoutCallback callback) {
		setCallback(callback);
	}
	
	public void setLayoutCallback(BaseLayout.BaseLayoutCallback callback) {
		setCallback(callback);
	}
	
	public void setOnRetryListener(BaseLayout.BaseLayoutCallback callback) {
		setCallback(callback);
	}
	
	// The view whose visibility stands for the content.
	public void bindScrollView(View view) {
		setContentWrapViews(view);
	}
	
}
