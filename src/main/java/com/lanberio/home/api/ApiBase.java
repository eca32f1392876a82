/*
 * Sends JSON-over-HTTP POST calls to the configured server and keeps the outcome in instance
 * fields, so one instance serves one call at a time. requestWithTimeout builds the body, adds the
 * logged-in user when asked to, sends the request through HttpClient2 and hands the body to
 * parseResponse. parseResponse stores the parsed JSON in response and sets errorCode and
 * errorMessage from its status object. Callers read getResult, getResultArray or
 * getReturnTimeAndMsg only after request has returned true, and getErrorMessage or getErrorText
 * after it has returned false.
 */
package com.lanberio.home.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.lanberio.home.AppConfig;
import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.R;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.api.httputils.HttpClient2;
import com.lanberio.home.api.httputils.HttpRequest;
import com.lanberio.home.api.httputils.HttpResult;
import com.lanberio.home.util.ActivityManager;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DeviceInfo;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.TextUtil;
import com.lanberio.home.util.StringUtil;
import com.lanberio.home.util.Logger2;

import java.net.HttpURLConnection;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiBase {

	public static final String TAG = "ApiBase";
	
	/**
	 * Connect timeout used by request. The read timeout is twice this, so the default allows 20000
	 * ms to connect and 40000 ms to read.
	 */
	private int timeoutMillis = 20000;
	protected String requestName = null;
	protected String pendingParams; // 发起请求的时候
	/**
	 * Copied from pendingParams only when parseResponse sees code 0, 40012 or 40021, so it holds
	 * the params of the last accepted call.
	 */
	public String lastParams;
	protected String pendingUrl;
	public String lastUrl;

	protected JSONObject response; // 返回解析后的数据
	protected int errorCode; // 返回状态码
	protected String errorMessage; // 返回状态原因

	/**
	 * Set only for code 150002 and not cleared by other calls, so it can still hold data from an
	 * earlier failure.
	 */
	public JSONObject errorResult; // 错误的返回数据
	
	public boolean request(String url, ApiParams params, boolean tzyCookie,
			HttpMethod method) {
		return requestWithTimeout(url, params, tzyCookie, method, timeoutMillis);
	}

	// mothod : 请求的方式 post get
	public boolean requestWithTimeout(String url, ApiParams params,
			boolean tzyCookie, HttpMethod method, int timeoutMillis) {
		Logger2.info("Loading Request Network", url + ""
				+ System.currentTimeMillis());
		// Cleared first so that a call which fails before parsing leaves no earlier response to be
		// read as its own.
		response = null;
		// A call that needs the session fails at once, with no network access, when no user is
		// logged in; errorCode keeps its previous value.
		if (tzyCookie) {
			// params 是请求的参数
			if (AppConfig.currentUser == null) {
				errorMessage = "接口调用需要登录才允许";
				return false;
			}

			if (params == null) {
				params = new ApiParams();
			}
			try{
				// optInt gives 0 when userId is absent, so the logged-in id is filled in only when
				// the caller has not supplied a nonzero one.
				if (params.optInt("userId") == 0) {
					params.put("userId", AppConfig.currentUser._id);
				}
				if(!TextUtil.isEmpty(AppConfig.sessionYyoh))
					params.put("", AppConfig.sessionYyoh);
			}catch(JSONException e){}
		}
		
		if (method == HttpMethod.GET) {
		} else if (method == HttpMethod.POST) {
			try {
				String postContent = "";
				
				if (params == null) {
					postContent += buildSystemParams();
				} else {
					// With params the body reads param=<URL-encoded JSON>&systemParam=<system
					// JSON>; without params it is only the system JSON.
					postContent += ("param=" + params.toUrlEncoded());
					String systemParam = "&systemParam=" + buildSystemParams();
					postContent += systemParam;
					
					pendingParams = "param=" + params.toString() + systemParam;
					pendingUrl = url;
				}
				
				HttpRequest httpReq = new HttpRequest(AppConfig.serverApiBaseUrl
						+ url, postContent);
				httpReq.setConnectTimeout(timeoutMillis);
				httpReq.setReadTimeout(timeoutMillis * 2);
				
				HttpResult httpResult = HttpClient2.execute(httpReq);
				
				String log = (url != null ? URLDecoder.decode(AppConfig.serverApiBaseUrl + url, "utf-8") : "\n");
				Logger2.info("runApi-url", log);
				log = (postContent != null ? URLDecoder.decode(postContent, "utf-8") : "\n");
				Logger2.info("runApi-param", log);

				if (null!=httpResult&&httpResult.getStatusCode() != HttpURLConnection.HTTP_OK) {
					Logger2.info("error_code","error_code"+httpResult.getStatusCode());
				}
				log = (!StringUtil.isEmpty(httpResult.getBody()) ? httpResult.getBody() : "");
				Logger2.info("runApi-result", log);
				Logger2.info("Loading Request Network", url + ""+ System.currentTimeMillis());
				return parseResponse(httpResult.getBody());
			} catch (Exception e) {
				errorMessage = AppConfig.applicationContext.getString(R.string.network_err);
				errorCode = -1;
				e.printStackTrace();
			} catch (OutOfMemoryError e){
			    
			}
		}

		return false;
	}

	/**
	 * Returns null when result is absent or is not an array. response must already have been set
	 * by a successful request.
	 */
	public JSONArray getResultArray() {
		JSONArray result = null;
		try {
			result = response.getJSONArray("result");
		} catch (JSONException e) {
		}
		return result;
	}

	public JSONObject getResult() {
		return response.optJSONObject("result");
	}

	// 填充pageIndex pageSize
	public JSONObject buildPageParams(int pageIndex, int pageSize) {
		JSONObject result = new JSONObject();

		try {
			result.put("page", pageIndex);
			result.put("pageSize", pageSize);
		} catch (JSONException e) {
		}

		return result;
	}

	public boolean parseResponse(String responseContent) throws JSONException {
		response = new JSONObject(responseContent);

		JSONObject status = response.getJSONObject("status");
		if (status == null) {
			errorMessage = AppConfig.applicationContext.getString(R.string.network_err);
			return false;
		}

		// Codes 0, 40012 and 40021 count as success and move the pending URL and params into
		// lastUrl and lastParams; every other code returns false.
		errorCode = status.getInt("status_code");
		if (errorCode == 101) {
			Logger2.debug(TAG, "parseApiStauts()--" + " errorCode == 101 ");
			
			// showGuide gates the logout handling: after the first 101, later ones return false
			// with no dialog or redirect until showGuide is true again.
			if (AppConfig.showGuide) {
				AppConfig.showGuide = false;
				errorMessage = status.getString("status_reason");
				Logger2.info(TAG, errorMessage);
				final Activity ativity = ActivityManager.getInstance().getCurrentActivity();
				CurrencyUtil.showLoginDialog(ativity);
				if (AppConfig.currentUser != null) {
					AppConfig.currentUser = null;
					AccountManager.getInstance().clear();
					LocalBroadcastManager.getInstance(ativity).sendBroadcast(new Intent("com.lanberio.home.LoginBroadcastReceiver.logout"));
					// runOnUiThread puts the toast and the login launch on the main thread,
					// whichever thread parsed the response.
					ativity.runOnUiThread(new LoginRedirectRunnable(this, ativity));
				}
			}
			return false;
		} else if (errorCode == 150002) {
			errorMessage = status.getString("status_reason");
			errorResult = response.optJSONObject("result");
			return false;
		} else if (errorCode == 109) {
			// Code 109 only broadcasts a system error and leaves errorMessage unchanged.
			LocalBroadcastManager.getInstance(OneHomeApplication.getAppContext()).sendBroadcast(new Intent("com.lanberio.home.system.error"));
			return false;
		} else if (errorCode == 40012 || errorCode == 40021) {
			// 特殊处理成功错误码
			lastParams = pendingParams;
			pendingParams = null;
			lastUrl = pendingUrl;
			pendingUrl = null;
			return true;
		} else if (errorCode != 0) {
			// 缺省的错误处理
			errorMessage = status.getString("status_reason");
			Logger2.warn(TAG, "parseApiStauts()-- errotcode = " + errorCode);
			return false;
		} else {
			//将请求与返回记录成功的参数与地址
			lastParams = pendingParams;
			pendingParams = null;
			lastUrl = pendingUrl;
			pendingUrl = null;
			return true;
		}
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public JSONObject getReturnTimeAndMsg() {
		JSONObject result = null;
		try {
			result = response.getJSONObject("result").getJSONObject("ReturnTimeAndMsgKey");
		} catch (JSONException e) {
		}
		return result;
	}
	
	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorText() {
		String retVal = AppConfig.applicationContext.getString(R.string.unknown_err);
		
		// Only three codes have their own text. The -1 set by a network failure, and every other
		// code, map to the unknown-error string.
		switch(errorCode) {
		case 101:
			retVal = AppConfig.applicationContext.getString(R.string.login_invliad);
			break;
		case 10001:
			retVal = AppConfig.applicationContext.getString(R.string.no_register);
			break;
		case 10002:
			retVal = AppConfig.applicationContext.getString(R.string.wrong_pwd);
			break;
		}
		return retVal;
	}



	
	enum HttpMethod {
		POST, GET
	}
	
	/**
	 * Builds a new device-description JSON on every call. If a put throws, the fields already set
	 * are still returned.
	 */
	public static String buildSystemParams(String ... no) {
		JSONObject so = new JSONObject();
		try {
			so.put("deviceType", "android");
			so.put("version", NetworkUtil.getAppVersion());
			so.put("model", Build.MODEL);
			so.put("mac", AppConfig.channel);
			so.put("deviceId", DeviceInfo.getDeviceId2(OneHomeApplication.getAppContext()));
			so.put("origin", "onehome");
			so.put("version",NetworkUtil.getAppVersion());
			so.put("area",AppConfig.lastError);
		} catch (JSONException e) {
		}
		return so.toString();
	}
}
