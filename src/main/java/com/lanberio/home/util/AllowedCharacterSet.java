package com.lanberio.home.util;

import java.util.HashSet;

/**
 * Characters a password may hold: ASCII letters and digits.
 */
public class AllowedCharacterSet extends HashSet<Character> {

	public AllowedCharacterSet() {
		for (char c = '0'; c <= '9'; c++) {
			add(c);
		}
		for (char c = 'a'; c <= 'z'; c++) {
			add(c);
			add(Character.toUpperCase(c));
		}
	}
}
