/*
 * RPC interface that sends an AppListRequest to the app-list command method and returns an
 * AppListResponse.
 */
package com.elmevik.vkey;

import com.elmevik.rpc.core.common.annotation.RpcMethod;
import com.elmevik.vkey.request.AppListRequest;
import com.elmevik.vkey.response.AppListResponse;

public interface AppListService {
    @RpcMethod(method = "alipay.security.vkeyDFP.appListCmd.get")
    AppListResponse queryAppList(AppListRequest request);
}
