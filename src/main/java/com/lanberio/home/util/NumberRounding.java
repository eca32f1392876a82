package com.lanberio.home.util;

public class NumberRounding {

	/** Rounds half up to a whole number, e.g. 12.5 -> 13. */
	public static int round(double value) {
		return (int) Math.round(value);
	}
}
