/*
 * RPC interface that reports a StaticDataRequest to the static-data report method; the reply type
 * carries device fields and a success flag.
 */
package com.elmevik.vkey;

import com.elmevik.rpc.core.common.annotation.RpcMethod;
import com.elmevik.service.api.security.vkey.request.StaticDataRequest;
import com.elmevik.vkey.response.StaticDataReportResponse;

public interface StaticDataService {
    @RpcMethod(method = "alipay.security.vkeyDFP.staticData.report")
    StaticDataReportResponse reportStaticData(StaticDataRequest request);
}
