package com.lanberio.home.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A raw server reply, {"status":{"status_code":..,"status_reason":..},"result":{..}}, read without
 * an ApiBase: errno is the status code.
 */
public class ApiResult {

	private final JSONObject reply;

	private ApiResult(JSONObject reply) {
		this.reply = reply;
	}

	/** Null for a missing or unparsable reply. */
	public static ApiResult parse(String body) {
		if (body == null) {
			return null;
		}
		try {
			return new ApiResult(new JSONObject(body));
		} catch (JSONException e) {
			return null;
		}
	}

	/** "errno" is the status code, -1 when the reply has none; other keys are read from the reply. */
	public int getInt(String key) {
		if ("errno".equals(key)) {
			JSONObject status = reply.optJSONObject("status");
			return status != null ? status.optInt("status_code", -1) : reply.optInt(key, -1);
		}
		return reply.optInt(key);
	}

	/** Empty rather than null when the key is missing, so callers can read from it directly. */
	public JSONObject getJSONObject(String key) {
		JSONObject value = reply.optJSONObject(key);
		return value != null ? value : new JSONObject();
	}
}
