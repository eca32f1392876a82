/*
 * RPC interface that sends collected app logs as one string to the error-log collect method.
 */
package com.elmevik.errorlog;

import com.elmevik.rpc.core.common.annotation.RpcMethod;

public interface ErrorLogService {
    @RpcMethod(method = "alipay.security.errorLog.collect")
    String collect(String appLogs);
}
