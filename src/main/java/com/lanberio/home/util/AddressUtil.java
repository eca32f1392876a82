package com.lanberio.home.util;

public class AddressUtil {

	public static class AddressFormatter extends com.lanberio.home.util.AddressFormatter {
	}
}
