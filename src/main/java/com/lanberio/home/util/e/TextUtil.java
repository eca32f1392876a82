package com.lanberio.home.util.e;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;

public class TextUtil {
	
	/**
	 * Shared, stateless instances. compareNatural builds a new Collator on each call.
	 */
	public static final NaturalStringComparator NSC = new NaturalStringComparator();
	public static final FileComparator NFC = new FileComparator();
	
	 public static boolean isEmpty(String str) {
	        // Whitespace-only text and "null" in any case count as empty, e.g. " NULL ".
	        return str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim());
	    }
	 
	 /**
	  * A null source throws. 12288 becomes a space, and 65281..65374 shift down by 65248, e.g.
	  * 65313 - 65248 = 65.
	  */
	 public static String toHalfWidth(String source) {
		 char[] src = source.toCharArray();
		 for (int i = 0; i < src.length; i++) {
			 if (src[i] == 12288) {
				 src[i] = (char) 32;
			 } else if (src[i] > 65280 && src[i] < 65375) {
				 src[i] = (char) (src[i] - 65248);
			 }
		 }
		 return new String(src);
	 }
	/**
	 * Compares two versions of strings treating numerals as numbers.
	 * Locale-specific.
	 * 
	 * Handles multi-length numerals.
	 * 
	 * @param s1 must not be <code>null</code>
	 * @param s2 must not be <code>null</code>
	 * 
	 * @return <code>&lt;0</code> if s1 &lt; s2, <code>0</code> if s1 ==
	 * s2 and <code>&gt;0</code> if s2 &lt; s1.
	 */
	public final static int compareNatural(String s1, String s2) {
		// Non-digit runs are ordered by the default-locale Collator, so results vary with locale.
		Collator collator = Collator.getInstance();
		int pos1 = 0, pos2 = 0;
		int len1 = s1.length(), len2 = s2.length();
		// Each pass consumes one non-digit run or one numeric run from both strings.
		while (pos1 != len1 || pos2 != len2) {
			if (pos1 == len1)
				return -1;
			else if (pos2 == len2)
				return 1;
			boolean isDigit1 = Character.isDigit(s1.charAt(pos1));
			boolean isDigit2 = Character.isDigit(s2.charAt(pos2));
			// The do-while always consumes at least one char, so a digit facing a non-digit is
			// compared as text.
			if (!isDigit1 || !isDigit2) {
				int old1 = pos1;
				do
					pos1++;
				while (pos1 < len1 && !Character.isDigit(s1.charAt(pos1)));
				int old2 = pos2;
				do
					pos2++;
				while (pos2 < len2 && !Character.isDigit(s2.charAt(pos2)));
				int coll = collator.compare(s1.substring(old1, pos1), s2
						.substring(old2, pos2));
				if (coll != 0)
					return coll;
				continue;
			}
			// starts to count the number of 0 eliminating leading zeros
			// passes the number of zeros (minus the last zero) since its weight
			// matters if there's no difference in numbers.
			// e.g.: 01 < 1 OR 008 < 08 < 8
			int nZero1 = 0;
			// Counts leading zeros, e.g. "007" gives nZero1 = 2 and leaves pos1 on '7'.
			while (s1.charAt(pos1) == '0') {
				nZero1++;
				pos1++;
				if (pos1 == len1)
					break;
			}
			int nZero2 = 0;
			while (s2.charAt(pos2) == '0') {
				nZero2++;
				pos2++;
				if (pos2 == len2)
					break;
			}

			// if after eliminating the zeroes neither current char is a
			// digit, both numbers were zero, so they are equal, continue the loop.
			if ((pos1 == len1 || !Character.isDigit(s1.charAt(pos1)))
					&& (pos2 == len2 || !Character.isDigit(s2.charAt(pos2))))
				continue;

			// one is digit other isn't. Digit is greater
			if (pos1 == len1 || !Character.isDigit(s1.charAt(pos1)))
				return -1;
			else if (pos2 == len2 || !Character.isDigit(s2.charAt(pos2)))
				return 1;

			// OK. Main case. Both are digits and different than zero

			int lastDiff = 0;

			// lastDiff keeps the first differing digit. A longer digit run still wins: "12" vs "9"
			// has lastDiff -8 but returns 1.
			while (true) {
				if (lastDiff == 0) {
					int c1 = s1.charAt(pos1);
					int c2 = s2.charAt(pos2);
					lastDiff = c1 - c2;
				}
				pos1++;
				pos2++;

				// end of both
				if (pos1 == len1 && pos2 == len2)
					return lastDiff == 0 ? nZero1 - nZero2
							// account for the case of 0000...xxx < 0
							: lastDiff;
				// end of one, other has leftovers, the other is greater.
				else if (pos1 == len1) {
					if (lastDiff != 0) {
						if (Character.isDigit(s2.charAt(pos2)))
							return -1;
						else
							return lastDiff;
					}
					return -1;
				} else if (pos2 == len2) {
					if (lastDiff == 0)
						return 1;
					else {
						if (Character.isDigit(s1.charAt(pos1)))
							return 1;
						else
							return lastDiff;
					}
				} else {
					boolean b1 = Character.isDigit(s1.charAt(pos1));
					boolean b2 = Character.isDigit(s2.charAt(pos2));

					// both are not digits
					if (!b1 && !b2)
						if (lastDiff != 0)
							return lastDiff;
						else
							break;

					// one is digit other isn't. Digit is greater
					else if (b1) {
						if (!b2)
							return 1;
					} else
						// b1 = false;
						return -1;
				}
			}
		}
		// Equal strings return 0, including zero runs of different length: "a0" vs "a00".
		return 0;
	}
	
	/**
	 * Natural string comparator
	 */
	public static final class NaturalStringComparator implements Comparator {
		public int compareStrings(String s1, String s2) {
			return compareNatural(s1, s2);
		}

		@Override
		public int compare(Object o1, Object o2) {
			// Raw Comparator: non-String elements throw ClassCastException, and nulls fail in
			// compareNatural.
			return compareStrings((String) o1, (String) o2);
		}
	}

	public static final class FileComparator implements Comparator {
		public int compareFiles(File file1, File file2) {
			// Null files sort first. Two nulls give -1, never 0.
			if (file1 == null)
				return -1;
			if (file2 == null)
				return 1;

			return compareNatural(file1.getAbsolutePath(), file2
					.getAbsolutePath());
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareFiles((File) o1, (File) o2);
		}
	}
}
