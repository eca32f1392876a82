package com.lanberio.home.network;

import android.os.Message;

import java.util.HashMap;

/**
 * 响应处理器
 * 根据消息类型what，调用对应的处理方法
 */
public abstract class ResponseHandler {

    /**
     * 消息处理处
     *
     * @param msg
     */
    public void handleMessage(Message msg) {
        HashMap<String, Object> obj = (HashMap<String, Object>) msg.obj;
        String method = (String) obj.get("method");
        switch (msg.what) {
            case NetworkTask.WHAT_SUCCESS:
                onSuccess(method);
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
    public abstract void onErrorCode(String method, int errorCode, Object onactivity);

    /**
     * 错误处理（server error）
     *
     * @param method     请求的方法
     * @param code       业务代码
     * @param respond    服务器数据结构
     * @param onactivity 绑定的Resource
     */
    public abstract void onApiError(String method, int code, String respond, Object onactivity);

    /**
     * 错误处理（网络断开）
     *
     * @param method     请求的方法
     * @param onactivity 绑定的Resource
     */
    public abstract void onNetworkError(String method, Object onactivity);

    /**
     * 请求成功处理
     *
     * @param method 请求的方法
     * @param result 结果
     */
    public abstract void onSuccess(String method, Object... result);
}
