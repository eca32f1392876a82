/*
 * Base activity that hands all page chrome (header, loading, error and content states) to a
 * BaseLayout delegate built in onCreate, so onCreate must run before any of these methods.
 * Lifecycle calls pass on in a fixed mapping: onResume to onInit, onPause to onStart, and onStop
 * and onDestroy to the same names. The many public alias methods for subclasses each funnel into a
 * small set of final methods that set the delegate's views. The three thread-aware methods act
 * directly on the main looper and otherwise post a runnable to the decor view.
 */
package com.lanberio.home.activity.base;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanberio.home.AppConfig;
import com.lanberio.home.activity.view.FragmentSwitcher;
import com.lanberio.home.bean.BeanUser;
import com.lanberio.home.util.ActivityManager;
import com.lanberio.home.util.CurrencyUtil;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity implements FragmentSwitcher {

	/**
	 * Package-private so the posted runnables in this package can reach it.
	 */
	BaseLayout delegate; // 委派者
	/**
	 * Set only by showContent; subclasses can read it to tell whether content was shown at least
	 * once.
	 */
	protected boolean contentReady = false;
	
	// ----------------------------------------- 生命周期 begin -----------------------------------------
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		delegate = new BaseLayout();
		delegate.attachActivity(this);
		
		ActivityManager.getInstance().addActivity(this);
		this.initUserInfo();
	}
	
	// ------------------------------------- 视图 begin -------------------------------------
	
	public void setLayoutSize(int type, int color) {
		delegate.showLayout(type, color);
	}
	
	public void setLayoutView(View view, int type) {
		// A null view is ignored; type is not used.
		if(view != null) {
			super.setContentView(view);
		}
	}
	
	@Override
	public void onDialogDismiss(DialogFragment dialog) {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		delegate.onInit();
	}
	
	private void initUserInfo(){
		// Returns at once if a user is already loaded, so only the first activity created fills
		// AppConfig. When a stored user exists, non-empty session values replace that user's yyoh
		// and sid, while empty ones leave the stored values. Its id is always replaced by
		// CurrencyUtil.getUserId().
		if(AppConfig.currentUser != null) return;
		
		AppConfig.sessionSid = CurrencyUtil.getSid();
		AppConfig.sessionYyoh = CurrencyUtil.getYyoh();
		
		// 更新用户参数
		BeanUser user = CurrencyUtil.loadUser(this);
		
		// 默认用户
		if(user != null){
			AppConfig.currentUser = user;
			// 如果Yyoh、sessionId值不为空，则赋值成当前用户对象的属性
			if (!TextUtils.isEmpty(AppConfig.sessionYyoh)) {
				AppConfig.currentUser.yyoh = AppConfig.sessionYyoh;
			}
			if (!TextUtils.isEmpty(AppConfig.sessionSid)) {
				AppConfig.currentUser.sid = AppConfig.sessionSid;
			}
			
			AppConfig.currentUser._id = CurrencyUtil.getUserId();
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
		delegate.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		delegate.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().removeActivity(this);
		delegate.onDestroy();
	}
	
	/**
	 * 消息回调
	 */
	@Override
	public void onResult(int requestCode, int resultCode, Message msg){
		// Passes through dispatchMessage to handleMessage, so subclasses can override either
		// level.
		dispatchMessage(requestCode, resultCode, msg);
	}
	
	/**
	 * Subclasses handle onResult messages here, or in handleMessage.
	 */
	public void dispatchMessage(int requestCode, int resultCode, Message msg) {
		handleMessage(requestCode, resultCode, msg);
	}
	
	public void handleMessage(int requestCode, int resultCode, Message msg) {
	}
	
	public final void showLoadingInternal(boolean tran){
		// Clears the error text, retry button and error image before showing progress; tran
		// decides whether the content stays visible beneath it.
		delegate.setErrorInfo("");
		delegate.setTryButtonVisible(false);
		delegate.setProgressVisible(true);
		delegate.setContentVisible(tran);
		delegate.setErrorImage(-1, false);
	}
	
	public final void hideLoadingInternal(){
		// With false, the progress shows and the content is hidden; this is the whole-page loading
		// state rather than its end.
		showLoadingInternal(false);
	}
	
	public final void showErrorInfo(String info) {
		// Error state: message, error image and retry button shown, progress and content hidden.
		delegate.setErrorInfo(info);
		delegate.setProgressVisible(false);
		delegate.setContentVisible(false);
		delegate.setErrorImage(-1, true);
		delegate.setTryButtonVisible(true);
	}
	
	public final void showLoadingWithText(String info){
		// showEmptyLoading passes empty text here to reach the content state used by showContent.
		delegate.setErrorInfo(info);
		delegate.setTryButtonVisible(false);
		delegate.setProgressVisible(false);
		delegate.setContentVisible(true);
		delegate.setErrorImage(-1, false);
	}
	
	public final void  showTitle(String info){
		// Like showErrorInfo but without the retry button, for text-only pages such as an empty
		// list.
		delegate.setErrorInfo(info);
		delegate.setTryButtonVisible(false);
		delegate.setProgressVisible(false);
		delegate.setContentVisible(false);
		delegate.setErrorImage(-1, true);
	}
	
	
	public final void setProgressVisible(boolean visible) {
		// Despite its name this forwards to the delegate's content visibility; setErrorVisible
		// likewise drives the shadow.
		delegate.setContentVisible(visible);
	}
	
	public final void setErrorVisible(boolean visible) {
		delegate.setShadowVisible(visible);
	}
	
	
	public void setAnimLoading(int type, boolean visible) {
		delegate.setErrorImage(type, visible);
	}
	
	
	public final void showErrorOnUi(int color) {
		// On the main looper the delegate is called directly. From any other thread the same call
		// is posted to the decor view, so it runs later rather than before this returns.
		if(Looper.myLooper() == Looper.getMainLooper()) {
			delegate.showLoadingBar(true, color);
		} else {
			this.getWindow().getDecorView().post(new ActivityShowRunnable(this, color));
		}
	}
	
	public final void hideErrorOnUi() {
		// Passes color 0, the transparent ARGB value; the loading bar is still requested with
		// shown true, and only the color changes.
		showErrorOnUi(0);
	}
	
	
	public final void showRightButton(int color) {
		if(Looper.myLooper() == Looper.getMainLooper()) {
			delegate.showProgressBar(true, color);
		} else {
			this.getWindow().getDecorView().post(new ActivityHideRunnable(this, color));
		}
	}
	
	public final void hideRightButton() {
		// Same pattern as hideErrorOnUi: shown stays true and the color becomes 0.
		showRightButton(0);
	}
	
	public final void resetLoadingState() {
		if(Looper.myLooper() == Looper.getMainLooper()) {
			delegate.setProgressVisible(false);
			delegate.setAfterProgressBarVisible(false);
		} else {
			this.getWindow().getDecorView().post(new ActivityResetRunnable(this));
		}
	}
	
	
	public final void setRightImage(int resId) {
		delegate.setRightImageButton(resId);
	}
	
	public final void setRightText(String info, int bgid, int textColor) {
		delegate.showErrorIcon(info, bgid, textColor);
	}
	
	
	public final void setBackVisible(boolean visible) {
		delegate.setBackButtonVisible(visible);
	}
	
	public final void setCloseVisible(boolean visible) {
		delegate.setCloseButtonVisible(visible);
	}
	
	
	public final void showEmptyLoading() {
		showLoadingWithText("");
	}
	
	
	//--------------------------------------------------
	public final void setCallback(BaseLayout.BaseLayoutCallback callback) {
		delegate.setCallback(callback);
	}
	
	public final void setHeaderTitle(String title) {
		delegate.setTitle(title);
	}
	
	public final void setContentWrapViews(View view) {
		if(view != null) {
			delegate.setContentView(view);
		}
	}
	
	// ------------------------------------- 子类调用的名称 -------------------------------------
	
	// Layout wrapped by type (BaseLayout.TYPE_*).
	public void showLayout(int layoutResId, int type) {
		// Arguments pass on by position: layoutResId reaches setLayoutSize and then
		// delegate.showLayout as the first argument, and type as the second.
		setLayoutSize(layoutResId, type);
	}
	
	public void setContentLayout(int layoutResId, int type) {
		showLayout(layoutResId, type);
	}
	
	public void inflateLayout(int layoutResId, int type) {
		showLayout(layoutResId, type);
	}
	
	public void setView(int layoutResId, int type) {
		showLayout(layoutResId, type);
	}
	
	public void setContentView(int layoutResId, int type) {
		showLayout(layoutResId, type);
	}
	
	// Header title.
	public void setTitleText(String title) {
		setHeaderTitle(title);
	}
	
	public void setActionBarTitle(String title) {
		setTitleText(title);
	}
	
	public void updateTitle(String title) {
		setTitleText(title);
	}
	
	public void setPageTitle(String title) {
		setTitleText(title);
	}
	
	// Header callback.
	public void setBaseLayoutCallback(BaseLayout.BaseLayoutCallback callback) {
		setCallback(callback);
	}
	
	public void setLayoutCallback(BaseLayout.BaseLayoutCallback callback) {
		setCallback(callback);
	}
	
	public void setTitleBarCallback(BaseLayout.BaseLayoutCallback callback) {
		setCallback(callback);
	}
	
	public void setToolbarListener(BaseLayout.BaseLayoutCallback callback) {
		setCallback(callback);
	}
	
	/**
	 * Despite its name this only sets the header callback; the activity itself is attached to the
	 * delegate in onCreate.
	 */
	public void attachActivity(BaseLayout.BaseLayoutCallback callback) {
		setCallback(callback);
	}
	
	// Header buttons.
	public void setBackButtonShown(boolean visible) {
		setBackVisible(visible);
	}
	
	public void setBackEnabled(boolean visible) {
		setBackVisible(visible);
	}
	
	public void setLeftButtonVisible(boolean visible) {
		setBackVisible(visible);
	}
	
	public void showBackButton(boolean visible) {
		setBackVisible(visible);
	}
	
	// The close button, shown while a web page has history to go back to.
	public void setGoBackVisible(boolean visible) {
		setCloseVisible(visible);
	}
	
	public void updateBackButton(boolean visible) {
		setCloseVisible(visible);
	}
	
	public void setRightButton(String text, int bgres, int textColor) {
		setRightText(text, bgres, textColor);
	}
	
	public void setRightButtonText(String text, int bgres, int textColor) {
		setRightText(text, bgres, textColor);
	}
	
	public void showError(String text, int bgres, int textColor) {
		setRightText(text, bgres, textColor);
	}
	
	public void setRightImageButton(int resId) {
		setRightImage(resId);
	}
	
	public void setRightButtonVisible(boolean visible) {
		delegate.setRightButtonVisible(visible);
	}
	
	public void showRightButton(boolean visible) {
		setRightButtonVisible(visible);
	}
	
	// The error view's image, e.g. the empty-list picture.
	public void setHeaderButton(int resId, boolean visible) {
		delegate.setHeaderButton(resId, visible);
	}
	
	public void setTryButtonVisible(boolean visible) {
		delegate.setTryButtonVisible(visible);
	}
	
	public void setAfterProgressBarVisible(boolean visible) {
		delegate.setAfterProgressBarVisible(visible);
	}
	
	// Loading over the content; callable from any thread.
	public void showLoading() {
		// Goes through hideErrorOnUi, so it requests the loading bar with color 0.
		hideErrorOnUi();
	}
	
	public void showLoadingAsync() {
		showLoading();
	}
	
	public void startLoading() {
		showLoading();
	}
	
	public void onPageStart() {
		showLoading();
	}
	
	public void beforeLoad() {
		showLoading();
	}
	
	// Progress bar over the content; callable from any thread.
	public void showProgressDialog() {
		// Goes through hideRightButton, so it requests the progress bar with color 0.
		hideRightButton();
	}
	
	public void showLoadingDialog() {
		showProgressDialog();
	}
	
	public void showProgress() {
		showProgressDialog();
	}
	
	// Ends either overlay; callable from any thread.
	public void hideLoading() {
		resetLoadingState();
	}
	
	public void dismissLoading() {
		hideLoading();
	}
	
	public void dismissProgressDialog() {
		hideLoading();
	}
	
	public void dismissLoadingDialog() {
		hideLoading();
	}
	
	public void dismissProgress() {
		hideLoading();
	}
	
	public void hideProgress() {
		hideLoading();
	}
	
	// Whole-page loading: the content is hidden until showContent.
	public void showLoadingView() {
		// Goes through hideLoadingInternal, which shows the progress with the content hidden.
		hideLoadingInternal();
	}
	
	public void showLoadingLayout() {
		showLoadingView();
	}
	
	public void showPageLoading() {
		showLoadingView();
	}
	
	// Content shown, loading and error cleared; contentReady records that it has been shown.
	public void showContent() {
		// Nothing in this class resets the flag, so once true it stays true.
		contentReady = true;
		showEmptyLoading();
	}
	
	public void showContentView() {
		showContent();
	}
	
	public void showContentLayout() {
		showContent();
	}
	
	public void finishLoading() {
		showContent();
	}
	
	public void onPageLoaded() {
		showContent();
	}
	
	// Whole-page error with the retry button.
	public void setErrorInfo(String info) {
		showErrorInfo(info);
	}
	
	public void showError(String info) {
		showErrorInfo(info);
	}
	
	public void showErrorLayout(String info) {
		showErrorInfo(info);
	}
	
	public void showErrorView(String info) {
		showErrorInfo(info);
	}
	
	public void showMessage(String info) {
		showErrorInfo(info);
	}
	
	// Whole-page text with the error image and no retry button, set with setHeaderButton.
	public void setEmptyText(String info) {
		showTitle(info);
	}
	
	public void showEmpty(String info) {
		setEmptyText(info);
	}
	
	/**
	 * Subclasses add the dialog fragment to their own container.
	 */
	public void showDialog(DialogFragment dialog) {
	}
	
	public void showDialogFragment(DialogFragment dialog) {
		showDialog(dialog);
	}
			
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The delegate gets the key first; only when it returns false does the normal activity
		// handling, such as back finishing the page, run.
		boolean result = delegate.handleKeyDown(keyCode, event);
		if(!result) {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
