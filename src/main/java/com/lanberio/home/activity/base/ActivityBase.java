/*
 * Base screen for activities built by AndroidAnnotations from activity_base. On creation it
 * registers itself with ActivityManager and locks portrait. If AppConfig holds no user yet, it
 * loads the stored session into the static AppConfig fields. It then calls bindSmsService and, on
 * API 19 and up, may turn on a translucent status bar. Resume and pause are reported to
 * MobclickAgent, and destroy unregisters the activity and sets destroyed. Subclasses show and hide
 * one lazily built EProgressDialog through showProgress and dismissProgress or their alias
 * methods.
 */
package com.lanberio.home.activity.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanberio.home.AppConfig;
import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.R;
import com.lanberio.home.activity.view.ErrorFragment;
import com.lanberio.home.activity.view.FragmentSwitcher;
import com.lanberio.home.activity.view.SystemBarHelper;
import com.lanberio.home.bean.BeanUser;
import com.lanberio.home.common.EProgressDialog;
import com.lanberio.home.util.ActivityManager;
import com.lanberio.home.util.CurrencyUtil;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * 
 * @Description: 基础Activity,处理错误时的逻辑
 * 
 */
@EActivity(R.layout.activity_base)
public abstract class ActivityBase extends SwipeBackActivity implements ErrorFragment.OnTryListener, FragmentSwitcher {
	
	public static final String TAG = "ActivityBase";
	/**
	 * 错误Fragment
	 */
	private ErrorFragment errorFragment;
	/**
	 * 是否销毁
	 */
	protected boolean destroyed = false;

	protected Activity getActivity() {
		return activity;
	}

	Activity activity;
	
	/**
	 * 显示加载的对话框
	 */
	protected EProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		destroyed = false;
		// activity is set before anything reads getActivity(), such as the resource check for the
		// translucent status bar below.
		activity = this;
		// 添加
		ActivityManager.getInstance().addActivity(this);

		//禁止横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// 用户身份
		initUserInfo();
		
		OneHomeApplication.getInstance().bindSmsService();

		//透明状态栏
		if(getActivity().getResources().getBoolean(R.bool.transparent_status)) {
			// translucent status bar
			if (android.os.Build.VERSION.SDK_INT >= 19) {
				setTransparentStatus(true);
				new SystemBarHelper(this).setStatusBarTint(true);
			}
		} 
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTransparentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Only the translucent-status bit is touched: OR sets it, AND with its complement clears
		// it, and every other window flag keeps its value.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;

		// 移除
		ActivityManager.getInstance().removeActivity(this);
	}

	/**
	 * 初始化用户信息
	 */
	private void initUserInfo(){
		// Runs only while no user is loaded, so the first activity created fills AppConfig and
		// later ones skip this. The sid and yyoh are set even when no stored user exists; then
		// currentUser stays null and the next onCreate tries again.
		if (AppConfig.currentUser == null) {
			AppConfig.sessionSid = CurrencyUtil.getSid();
			AppConfig.sessionYyoh = CurrencyUtil.getYyoh();
			
			// 更新用户参数
			BeanUser user = CurrencyUtil.loadUser(this);

			// 默认用户
			if (user != null) {
				AppConfig.currentUser = user;
				AppConfig.currentUser._id = CurrencyUtil.getUserId();
			}
		}
	}

	@Override
	public void onDialogDismiss(DialogFragment dialog) {

	}

	/**
	 * 显示dialog
	 * 
	 * @param text
	 */
	protected void showProgress(String text, boolean cancelable, DialogInterface.OnCancelListener l) {
		// The dialog is built once, so cancelable and the cancel listener apply only on the call
		// that creates it. Later calls only replace the message and show it again.
		if (progressDialog == null) {
			progressDialog = new EProgressDialog(this);
			progressDialog.setCancelable(cancelable);
			progressDialog.setCanceledOnTouchOutside(cancelable);
			if (l != null) {
				progressDialog.setOnCancelListener(l);
			}
		}
		progressDialog.setMessage(text);
		progressDialog.show();
	}

	/**
	 * 隐藏dialog
	 */
	protected void dismissProgress() {
		// Any exception from isShowing or dismiss is ignored, so callers never see this method
		// fail.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Through AndroidAnnotations the call is run on the UI thread; it shows the shared dialog with
	 * no text and no way to cancel.
	 */
	@UiThread
	public void showLoading() {
		showProgress("", false, null);
	}

	/**
	 * 加载完成
	 */
	@UiThread
	public void hideLoading() {
		dismissProgress();
	}

	// Names the subclasses call: the UI-thread pair is showLoading/hideLoading, the rest act at once.
	public void beginLoading() {
		showLoading();
	}

	public void showOptions() {
		showLoading();
	}

	public void dismissProgressDialog() {
		hideLoading();
	}

	public void refreshOption() {
		hideLoading();
	}

	protected void showProgressDialog(String text, boolean cancelable, DialogInterface.OnCancelListener l) {
		showProgress(text, cancelable, l);
	}

	protected void endLoading() {
		dismissProgress();
	}

	/**
	 * Sets or clears the translucent status bar after creation.
	 */
	protected void initBase(boolean transparentStatus) {
		// Below API 19 this does nothing, since the flag it toggles only exists from that level.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setTransparentStatus(transparentStatus);
		}
	}

	/**
	 * 消息回调
	 */
	@Override
	public void onResult(int requestCode, int resultCode, Message msg) {

	}


	/**
	 * 重试
	 */
	@Override
	public void onTry(View view) {
		if (errorFragment != null) {
			errorFragment.hideFragment(getSupportFragmentManager());
		}
	}

}
