package com.lanberio.home.network;

/**
 * A parsed API response; the beans (BeanBase) are responses.
 */
public interface BaseResp {
}
