/*
 * Builds the parameter Bundle for the authorize call. encode copies app_id, params, sign and scene
 * from its input, then adds fixed charset, endpoint, method, version, channel and platform
 * entries. Under ext_params it stores URL-encoded JSON, made by merging the auth_code JSON over
 * the serialized CreditRequest.config. The base_url entry is the prefix that
 * CreditRequest.buildUrl consumes. Each encode call replaces resultBundle, so only the latest
 * result is kept.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.elmevik.json.ParamEncoder;
import com.android.moblie.zmxy.antgroup.creditsdk.log.CreditLogger;

public class ZhimaAuthCoder extends BaseCoder {
    private Bundle resultBundle;

    public ZhimaAuthCoder() {
        this.url = "https://zmopenapi.zmxy.com.cn/openapi.do";
        this.method = "zhima.auth.info.authorize";
        this.version = "1.0";
    }

    /**
     * Returns an empty string if encoding throws, and encode still stores that empty value.
     */
    private String urlEncode(String result) {
        String urlResult = "";
        try {
            urlResult = URLEncoder.encode(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlResult;
    }

    /**
     * Returns otherParam when param is empty, and param when otherParam is empty. Otherwise it
     * returns param's JSON with every key of otherParam copied over it, so {"a":"1","b":"2"} and
     * {"b":"9"} give an object with a=1 and b=9. Throws JSONException when both are non-empty and
     * either is not a JSON object.
     */
    private String mergeJsonParams(String param, String otherParam) throws JSONException {
        String resultJson = otherParam;
        if (!TextUtils.isEmpty(param)) {
            if (TextUtils.isEmpty(otherParam)) {
                resultJson = param;
            } else {
                JSONObject config = new JSONObject(param);
                JSONObject otherConfig = new JSONObject(otherParam);
                for (Iterator iter = otherConfig.keys(); iter.hasNext(); ) {
                    resultJson = (String) iter.next();
                    config.put(resultJson, otherConfig.getString(resultJson));
                }
                resultJson = config.toString();
            }
        }
        return resultJson;
    }

    @Override
    public Bundle encode(Bundle param) {
        CreditLogger.getInstance().info("AuthenticateCoder", "encode");
        this.resultBundle = new Bundle();
        String auth_code = "";
        // A null input still yields the fixed entries, and keys absent from the input are simply
        // left out.
        if (param != null) {
            if (param.getString("app_id") != null) {
                this.resultBundle.putString("app_id", param.getString("app_id"));
            }
            if (param.getString("params") != null) {
                this.resultBundle.putString("params", param.getString("params"));
            }
            if (param.getString("sign") != null) {
                this.resultBundle.putString("sign", param.getString("sign"));
            }
            if (param.getString("scene") != null) {
                this.resultBundle.putString("scene", param.getString("scene"));
            }
            if (param.getString("auth_code") != null) {
                auth_code = param.getString("auth_code");
            }
        }
        this.resultBundle.putString("charset", "UTF-8");
        this.resultBundle.putString("base_url", this.url);
        this.resultBundle.putString("method", this.method);
        this.resultBundle.putString("version", this.version);
        this.resultBundle.putString("channel", "appsdk");
        this.resultBundle.putString("platform", "zmop");
        if (CreditRequest.config != null) {
            try {
                // auth_code wins on key clashes because it is merged over the config JSON. Any
                // exception here is only logged, and ext_params is left out.
                String extParams = mergeJsonParams(ParamEncoder.toJson(CreditRequest.config), auth_code);
                if (!TextUtils.isEmpty(extParams)) {
                    this.resultBundle.putString("ext_params", urlEncode(extParams));
                }
            } catch (Exception e) {
                CreditLogger.getInstance().info("ZHIMA", "The exception:" + e.toString());
            }
        }
        CreditLogger.getInstance().info("AuthenticateCoder", this.resultBundle.toString());
        return this.resultBundle;
    }
}
