// Stand-in for the credit-score authorisation SDK, which no registry serves: the plugin that loads a URL into a container page.
package com.antgroup.zmxy.mobile.android.container.plugins;

import com.antgroup.zmxy.mobile.android.container.page.ContainerPage;

public class LoadUrlPlugin extends Plugin {

	private final String url;

	public LoadUrlPlugin(String url, ContainerPage page) {
		super(page);
		this.url = url;
	}
}
