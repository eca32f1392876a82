// Stand-in for the credit-score authorisation SDK, which no registry serves: the plugins added to a container page.
package com.antgroup.zmxy.mobile.android.container.plugins;

import java.util.ArrayList;
import java.util.List;

public class PluginManager {

	private final List<Plugin> plugins = new ArrayList<Plugin>();

	public void addPlugin(Plugin plugin) {
		plugins.add(plugin);
	}
}
