package com.lanberio.home.network;

import android.os.Message;

import com.lanberio.home.bean.BeanBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 响应处理器
 * 根据消息类型what，调用对应的处理方法
 */
public abstract class ResponseHandler {

    /**
     * A typed handler gets onStart, onSucceed and onFailure with the reply as a BaseResp instead of
     * the four string-keyed calls below. NetworkTask has no task ids or string params, so taskId
     * is 0 and params null.
     */
    private final boolean typed;

    public ResponseHandler() {
        this(false);
    }

    public ResponseHandler(boolean typed) {
        this.typed = typed;
    }

    /**
     * 消息处理处
     *
     * @param msg
     */
    public void handleMessage(Message msg) {
        HashMap<String, Object> obj = (HashMap<String, Object>) msg.obj;
        String method = (String) obj.get("method");
        if (typed) {
            handleTyped(msg, obj);
            return;
        }
        switch (msg.what) {
            case NetworkTask.WHAT_SUCCESS:
                onSuccess(method, obj.get("result"), obj.get("bind"));
                break;
            case NetworkTask.WHAT_AV_ERROR:
                obj = (HashMap<String, Object>) msg.obj;
                String respond = (String) obj.get("result");
                Object onactivity = obj.get("bind");
                onApiError(method, msg.arg1, respond, onactivity);
                break;
            case NetworkTask.WHAT_NETWORK_ERROR:
                onNetworkError(method, obj.get("bind"));
                break;
            case NetworkTask.WHAT_SYSTEM_ERROR:
                onErrorCode(method, NetworkTask.WHAT_SYSTEM_ERROR, obj.get("bind"));
                break;
            case NetworkTask.WHAT_HTTP_ERROR:
                onErrorCode(method, NetworkTask.WHAT_HTTP_ERROR, obj.get("bind"));
                break;
        }
    }

    /**
     * 错误处理
     *
     * @param method     请求的方法
     * @param errorCode  错误类型
     * @param onactivity 绑定的Resource
     */
    public void onErrorCode(String method, int errorCode, Object onactivity) {
    }

    /**
     * 错误处理（server error）
     *
     * @param method     请求的方法
     * @param code       业务代码
     * @param respond    服务器数据结构
     * @param onactivity 绑定的Resource
     */
    public void onApiError(String method, int code, String respond, Object onactivity) {
    }

    /**
     * 错误处理（网络断开）
     *
     * @param method     请求的方法
     * @param onactivity 绑定的Resource
     */
    public void onNetworkError(String method, Object onactivity) {
    }

    /**
     * 请求成功处理
     *
     * @param method 请求的方法
     * @param result 结果
     */
    public void onSuccess(String method, Object... result) {
    }

    /**
     * After the calls above, with the finished task itself: its path, raw reply and whether it
     * failed.
     */
    public void onResponse(NetworkTask task) {
    }

    /**
     * A success without a parsed bean still carries errno 0; a server error carries its code and
     * reason as errno and errmsg. Network, system and HTTP errors come with no reply.
     */
    private void handleTyped(Message msg, HashMap<String, Object> obj) {
        Object bind = obj.get("bind");
        try {
            if (msg.what == NetworkTask.WHAT_SUCCESS) {
                Object result = obj.get("result");
                onSucceed(0, null, result instanceof BaseResp ? (BaseResp) result : new BeanBase(), bind);
            } else if (msg.what == NetworkTask.WHAT_AV_ERROR) {
                BeanBase reply = new BeanBase();
                reply.errno = msg.arg1;
                reply.errmsg = (String) obj.get("result");
                onFailure(0, null, reply, reply.errmsg, bind);
            } else {
                onFailure(0, null, (String) null, (Exception) null, bind);
            }
        } catch (Exception e) {
            onFailure(0, null, null, e, bind);
        }
    }

    /** Typed handlers: the request is about to be sent. */
    public void onStart(int taskId, Map<String, String> params, Object bind) {
    }

    /** Typed handlers: the server accepted the request. */
    public void onSucceed(int taskId, Map<String, String> params, BaseResp response, Object bind) {
    }

    /** Typed handlers: no usable reply came back. */
    public void onFailure(int taskId, Map<String, String> params, String rawData, Exception error, Object bind) {
    }

    /** Typed handlers: the server refused the request. */
    public void onFailure(int taskId, Map<String, String> params, BaseResp response, String rawData, Object bind) throws Exception {
    }
}
