package com.lanberio.home.util;

public class AddressFormatter {

	/** The non-empty parts joined by ", " in the order given; emptyText when none is set. */
	public static String format(String city, String province, String country, String emptyText) {
		StringBuilder sb = new StringBuilder();
		for (String part : new String[]{city, province, country}) {
			if (!TextUtil.isEmpty(part)) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(part);
			}
		}
		return sb.length() > 0 ? sb.toString() : emptyText;
	}
}
