/*
 * Confirms a finished withdrawal: the screen sets its title, shows the done message through the
 * base layout's showError, and registers itself as the layout callback. The right text button
 * closes the screen, back is left to the parent, and retry does nothing.
 */
package com.lanberio.home.activity.wallet;

import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_wallet_withdraw_detail)
public class ActivityWalletWithdrawDetail extends BaseActivity implements BaseLayout.BaseLayoutCallback {

	@Override
	public void setContentView(int layoutResId) {
		super.showLayout(layoutResId, 1);
	}

	@AfterViews
	void setupViews() {
		setTitleText(getString(R.string.withdraw_details));
		// The message is shown through the base class's showError, called with -1 for both of the
		// other arguments.
		showError(getString(R.string.crop__done), -1, -1);
		// The callback is registered after the views are set up, so the right button and back
		// presses reach the methods below.
		setCallback(this);
	}

	@Override
	public boolean onBackClick(View view) {
		//接收点击事件，不消耗这个事件。返回false。让父类做相应的处理。
		return false;
	}
	//点击重试的回调接口，这里没有实现，继承BaseLayoutCallback
	@Override
	public void onReTry(View v) {
	}

	@Override
	public void onClickRightImageButton(View v) {
		
	}
	//右键点击的回调方法
	@Override
	public void onClickRightTextButton(View v) {
		//finish当前activity，直接关闭
		finish();
	}
}
