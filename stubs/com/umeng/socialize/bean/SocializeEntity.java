// Stand-in for the social share and sign-in SDK, which no registry serves: the share record handed back with a share result.
package com.umeng.socialize.bean;

import java.util.HashMap;
import java.util.Map;

public class SocializeEntity {

	private final Map<String, Integer> oauthStatisticsData = new HashMap<String, Integer>();

	public Map<String, Integer> getOauthStatisticsData() {
		return oauthStatisticsData;
	}
}
