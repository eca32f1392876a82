/*
 * Loads the page given by the url argument into a WebView shown in a dialog, with JavaScript on
 * and a close button.
 */
package com.lanberio.home.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanberio.home.R;

public class BrowserFragment extends BaseDialogFragment {
	private String url;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (getArguments() != null) {
			url = getArguments().getString("url");
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.browser_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		WebView mWebView = (WebView) view.findViewById(R.id.wb_event);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Setting a client keeps link navigation inside this WebView rather than handing it to
		// another app; onReceivedError only defers to the default.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView bensedefaultview, int errorCode, String description, String failingUrl) {
				super.onReceivedError(bensedefaultview, errorCode, description, failingUrl);
			}
		});
		mWebView.loadUrl(url);
		// Returning true consumes long presses, so the WebView's default long-press handling, such
		// as text selection, does not start.
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View paramView) {
				return true;
			}
		});
		view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BrowserFragment.this.dismissAllowingStateLoss();
			}
		});
	}

}
