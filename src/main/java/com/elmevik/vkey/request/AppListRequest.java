/*
 * Serializable request body carrying token, app id, signature and version.
 */
package com.elmevik.vkey.request;

import java.io.Serializable;

public class AppListRequest implements Serializable {
    public String token;
    public String appId;
    public String signature;
    public String version;
}
