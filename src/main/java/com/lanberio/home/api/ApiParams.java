/*
 * JSONObject used as request parameters: toUrlEncoded turns its JSON text into UTF-8 URL form, and
 * urlEncode returns null if encoding fails.
 */
package com.lanberio.home.api;

import java.io.Serializable;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ApiParams extends JSONObject implements Serializable {

	public String toUrlEncoded() {
		return urlEncode(toString());
	}
	
	public static String urlEncode(String src) {
		String rsc = null;
		try {
			rsc = new String(URLEncoder.encode(src, "UTF-8"));
		} catch (Exception e) {			
		}
		return rsc;
	}
}
