// Stand-in for the credit-score authorisation SDK, which no registry serves: a page of the web container, with the plugins it runs.
package com.antgroup.zmxy.mobile.android.container.page;

import com.antgroup.zmxy.mobile.android.container.plugins.PluginManager;

public class ContainerPage {

	private final PluginManager plugins = new PluginManager();

	public PluginManager getPlugins() {
		return plugins;
	}
}
