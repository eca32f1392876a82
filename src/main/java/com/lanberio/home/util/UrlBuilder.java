/*
 * Joins a base string with query parameters to build request URLs.
 */
package com.lanberio.home.util;

public class UrlBuilder {

	public static String buildUrl(String countryCode, int productType, String shopToken) {
		// For example, buildUrl("base/", 2, "tok") gives "base/?pt=2&st=tok". No value is
		// URL-encoded.
		return countryCode + "?pt=" + productType + "&st=" + shopToken;
	}
	
	public static String buildGetUrl(String countryCode, String pageName, int productType, String shopToken) {
		// Inserts "get.php" after countryCode, so countryCode must end where a path segment can
		// follow.
		return countryCode + "get.php?pn=" + pageName + "&pt=" + productType + "&st=" + shopToken;
	}
}
