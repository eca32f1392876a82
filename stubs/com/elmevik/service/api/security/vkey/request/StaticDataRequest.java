// Stand-in for the renamed mobile-security SDK, which no registry serves: the request of the static device data report.
package com.elmevik.service.api.security.vkey.request;

public class StaticDataRequest {
}
