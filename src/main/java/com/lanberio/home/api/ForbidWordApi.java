/*
 * Fetches the forbidden-word list with a 5000 ms timeout and returns the words, the notice and the
 * new version as strings only when the server's version is higher than the caller's; in every
 * other case it returns null.
 */
package com.lanberio.home.api;

import com.lanberio.home.util.LogHelper;

import org.json.JSONObject;

public class ForbidWordApi extends ApiBase {

	public String[] getForbidWords(Integer cur_version) {
		boolean result = false;
		// http请求获取数据
		try {
			result = requestWithTimeout(
					"pushMessage/getForbidWords", null,
					false, HttpMethod.POST, 5000);
			if (result) {
				JSONObject res = getResult();
				Integer remote_version = res.getInt("version");
				// Example: cur_version 3 and remote version 4 return {words, notice, "4"}, while a
				// remote version of 3 returns null.
				if (remote_version > cur_version) {
					String words = res.getString("Words");
					String notice = res.getString("notice");
					String new_version = "" + remote_version;
					return new String[] { words, notice, new_version };
				} else {
					LogHelper.d("ApiKeyWord",
							"Bid word do not need update");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
