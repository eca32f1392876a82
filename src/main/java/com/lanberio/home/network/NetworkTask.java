/*
 * Runs one server API call on an AsyncTask and reports the outcome through a ResponseHandler. The
 * constructor starts the task itself. onPreExecute calls the handler's onStart on the main thread.
 * doInBackground posts the parameters to the server base URL plus the path and packs the outcome
 * into a Message. Its what field holds one of five codes, and its obj field holds a HashMap with
 * "method", "bind" and sometimes "result". onPostExecute sets the error flag first and then calls
 * handleMessage and onResponse in that order, so onResponse can already read hasError and
 * getResultString.
 */
package com.lanberio.home.network;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.lanberio.home.AppConfig;
import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.api.ApiParams;
import com.lanberio.home.api.httputils.HttpClient2;
import com.lanberio.home.api.httputils.HttpRequest;
import com.lanberio.home.api.httputils.HttpResult;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.LogHelper;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 请求任务类 以异步方式联网请求回调给主线程
 */
public class NetworkTask extends AsyncTask<Void, Void, Message> {
    public static final String TAG = "NetworkThreadPool"; // 日志TAG
    private Object bind;// 设置绑定
    private String apiPath; // api路径
    private ApiParams params; // 请求参数
    private Class responseClass;  // 响应类型
    private ResponseHandler handler; // 通知响应处理器
    private String resultString; // 响应的原始内容
    private boolean error; // 请求是否失败
    /**
     * Each of these five values becomes Message.what, and ResponseHandler uses it to choose a
     * callback.
     */
    protected static final int WHAT_SUCCESS = 10086; // 请求成功
    protected static final int WHAT_AV_ERROR = 10087; // 请求失败
    protected static final int WHAT_NETWORK_ERROR = 10088; // 联网错误
    protected static final int WHAT_SYSTEM_ERROR = 10089; // 系统错误
    protected static final int WHAT_HTTP_ERROR = 10090; // HTTP错误
    public NetworkTask(String apiPath, ApiParams params, Class responseClass,
                          ResponseHandler handler, Object bind) {
        this.bind = bind;
        this.params = params;
        this.apiPath = apiPath;
        this.responseClass = responseClass;
        this.handler = handler;
        // Because execute is called here, every field above must be assigned first, since
        // doInBackground reads them. Creating a task also starts it, and the same instance cannot
        // be started a second time.
        execute();
    }

    @Override
    protected Message doInBackground(Void... v) {
        Message m;
        // With no network, no HTTP call is made. The message carries only the method and bind
        // values, with no result.
        if (NetworkUtil.isNetworkAvailable()) {
            m = buildResultMessage();
        } else {
            m = Message.obtain();
            HashMap<String, Object> info = new HashMap<>();
            info.put("method", apiPath);
            info.put("bind", bind);
            m.obj = info;
            m.what = WHAT_NETWORK_ERROR;
        }
        return m;
    }

    @Override
    protected void onPreExecute() {
        if (handler != null) {
            handler.onStart(0, null, bind);
        }
    }

    @Override
    protected void onPostExecute(Message msg) {
        super.onPostExecute(msg);
        // Network, system and HTTP failures set error to true; a success or a status-code refusal
        // sets it to false. For example, what 10087 gives false and what 10088 gives true.
        error = msg.what != WHAT_SUCCESS && msg.what != WHAT_AV_ERROR;
        if (handler != null) {
            handler.handleMessage(msg);
            handler.onResponse(this);
        }
    }

    private Message buildResultMessage() {
        Message result = Message.obtain();
        HashMap<String ,Object> info = new HashMap<>();
        info.put("method", apiPath);
        info.put("bind", bind);
        try {
            String encodeBody;
            // Without params, the body is only "systemParam=…"; otherwise it is
            // "param=<json>&systemParam=…".
            if (params == null) {
                encodeBody = "systemParam=" + ApiBase.buildSystemParams();
            } else {
                encodeBody = "param=" + params.toString()
                        + "&systemParam=" + ApiBase.buildSystemParams();
            }
            LogHelper.debug(TAG, AppConfig.serverApiBaseUrl + apiPath + "?" + encodeBody);
            HttpRequest<String> request = new HttpRequest<>(AppConfig.serverApiBaseUrl + apiPath, encodeBody);
            // Both timeouts are in milliseconds: 20 seconds to connect and 60 seconds to read.
            request.setConnectTimeout(20000);
            request.setReadTimeout(60000);

            HttpResult<String> response = HttpClient2.execute(request);
            LogHelper.debug("runApi-url" ,apiPath!=null ? URLDecoder.decode(AppConfig.serverApiBaseUrl + apiPath, "utf-8") : "\n");
            LogHelper.debug("runApi-param" ,encodeBody != null ? URLDecoder.decode(encodeBody, "utf-8") : "\n");
            // Only status 200 is parsed. Any other status becomes WHAT_HTTP_ERROR, and
            // resultString stays null.
            if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                // The raw body is saved before the JSON is parsed, so it is still available when
                // parsing throws.
                resultString = response.getBody();
                JSONObject jObj = new JSONObject(response.getBody());
                // A reply without a "status" object leaves jObjStatus null. The next line then
                // throws, and the catch below turns that into WHAT_SYSTEM_ERROR.
                JSONObject jObjStatus = jObj.optJSONObject("status");
                int code = jObjStatus.optInt("status_code");
                if (code == 0) {
                    result.what = WHAT_SUCCESS;
                    // With a response class, the "result" text is parsed by Gson, and a parse
                    // failure stores null. Without one, the raw JSONObject is stored, which is
                    // null when "result" is not an object.
                    if (responseClass != null) {
                        Object resultParseObject = parseJson(responseClass, jObj.optString("result"));
                        info.put("result", resultParseObject);
                    }else {
                        info.put("result", jObj.optJSONObject("result"));
                    }
                    result.obj = info;
                } else if (code == 109) {// 系统错误
                    result.what = WHAT_SYSTEM_ERROR;
                    result.obj = info;
                    LocalBroadcastManager.getInstance(OneHomeApplication.getAppContext())
                            .sendBroadcast(new Intent("com.lanberio.home.system.error"));
                } else {
                    result.what = WHAT_AV_ERROR;
                    // The reason text is stored first and then replaced by the "result" field when
                    // one exists. For example, code 2 with reason "x" and no result gives result
                    // "x" and arg1 2.
                    info.put("result", jObjStatus.optString("status_reason"));
                    if (jObj.has("result")) {
                        info.put("result", jObj.optString("result"));
                    }
                    result.obj = info;
                    result.arg1 = code;
                }
            } else {
                result.obj = info;
                result.what = WHAT_HTTP_ERROR;
            }
        } catch (Exception e) {
            result.obj = info;
            result.what = WHAT_SYSTEM_ERROR;
        } catch (OutOfMemoryError e) {
            result.obj = info;
            result.what = WHAT_SYSTEM_ERROR;
        }
        return result;
    }

    public String getPath() {
        return apiPath;
    }

    /** The body of the reply, null before it arrived or when the HTTP request failed. */
    public String getResultString() {
        return resultString;
    }

    /** True once the task ended without a server answer; a refusal with a status code is an answer. */
    public boolean hasError() {
        return error;
    }

    /**
     * 取消请求任务
     */
    public void cancelRequest() {
        // After cancel, AsyncTask skips onPostExecute, so the handler gets neither handleMessage
        // nor onResponse.
        cancel(true);
    }

    //gson解析
    private static <T> T parseJson(Class<T> resultClass, String jsonResult) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonResult, resultClass);
        }  catch (Exception e) {
            return null;
        }
    }
}
