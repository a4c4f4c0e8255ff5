package com.draderen.library.utils;

import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {
	private static final String HEX = "0123456789ABCDEF";

	private StringUtils() {
	}

	private static void appendHex(StringBuilder sb, byte b) {
		// The mask after the shift drops sign-extension bits, so a negative byte such as -1 gives
		// "FF", not an out-of-range index.
		sb.append(HEX.charAt(b >> 4 & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

	public static int getClosestMatchIndex(String reference, List<String> array) {
		int arraySize = array.size();
		if (arraySize == 0)
			return -1;

		// Search the first index of a word which match the same first char of
		// the reference word
		int startingIndex = 0;
		// An empty reference or empty list element throws StringIndexOutOfBoundsException on
		// charAt(0).
		char firstChar = reference.charAt(0);
		for (int i = 0; i < arraySize; i++)
			if (array.get(i).charAt(0) == firstChar) {
				startingIndex = i;
				break;
			}

		int lowestIndex = -1;
		int lowestDistance = Integer.MAX_VALUE;
		// visit every element once, wrapping around from the starting index
		for (int n = 0, i = startingIndex; n < arraySize; n++, i = (i + 1) % arraySize) {
			int currentDistance = getLevenshteinDistance(reference, array.get(i));
			// do not evaluate currentDistance == -1 or if the distance is not
			// lower than half of the element length
			if (currentDistance < lowestDistance
					&& currentDistance != -1
					&& currentDistance < (int) (array.get(i).length() / 2.0)) {

				// if the distance is 0 we found an equal element
				if (currentDistance == 0)
					return i;

				lowestDistance = currentDistance;
				lowestIndex = i;
			}
		}
		return lowestIndex;
	}

	public static int getLevenshteinDistance(String s1, String s2) {
		if (s1 == null || s2 == null)
			return -1;

		int s1Length = s1.length();
		int s2Length = s2.length();

		if (s1Length == 0)
			return s2Length;
		if (s2Length == 0)
			return s1Length;

		// create two work vectors of integer distances
		int[] v0 = new int[s1Length + 1];
		int[] v1 = new int[s1Length + 1];
		int[] vTmp;

		// initialize v0 (the previous row of distances)
		// this row is A[0][i]: edit distance for an empty s
		// the distance is just the number of characters to delete from t
		for (int i = 0; i < v0.length; i++)
			v0[i] = i;

		// use formula to fill in the rest of the matrix
		for (int i = 0; i < s2Length; i++) {
			char s2i = s2.charAt(i);
			v1[0] = i + 1;

			for (int j = 0; j < s1Length; j++) {
				// Calculating costs
				// Cost of skipping the current character of s2
				int throwAwayS2Cost = v0[j + 1] + 1;
				// Cost of inserting the current character of s1
				int insertS1Cost = v1[j] + 1;
				// Cost of substituting a character (0 if they match)
				int replaceS2Cost = v0[j] + (s1.charAt(j) == s2i ? 0 : 1);
				v1[j + 1] = Math.min(Math.min(throwAwayS2Cost, insertS1Cost), replaceS2Cost);
			}

			// swap the vectors references
			vTmp = v0;
			v0 = v1;
			v1 = vTmp;
		}

		// the last value of v0 is the distance
		return v0[s1Length];
	}

	public static double safeParseDouble(String string) {
		try {
			// Commas become dots and everything except digits, dots and a leading minus is
			// removed, so "-1,5" parses as -1.5.
			string = string.trim().replace(',', '.');
			string = string.replaceAll("(?!^-)[^\\d\\.]", "");
			int startFrom = string.indexOf('.');
			if (startFrom != -1) {
				// Text from the second dot on is dropped: "1.2.3" becomes "1.2".
				int endIndexOf = string.indexOf('.', startFrom + 1);
				if (endIndexOf != -1)
					string = string.substring(0, endIndexOf);
			}
			return Double.parseDouble(string);
		} catch (Exception e) {
			return 0.0;
		}
	}

	public static int safeParseInt(String string) {
		// The cast truncates toward zero, so "3,9" gives 3.
		return (int) safeParseDouble(string);
	}

	public static String stringByRemovingHtmlTags(String sub) {
		sub = sub.replaceAll("&lt;", "<");
		sub = sub.replaceAll("&gt;", ">");
		sub = sub.replaceAll("<br>", "\n\n");
		sub = sub.replaceAll("<br/>", "\n\n");
		sub = sub.replaceAll("<br />", "\n\n");
		sub = sub.replaceAll("</p>", "\n\n");
		sub = sub.replaceAll("</P>", "\n\n");
		sub = sub.trim();
		// Remaining tags are removed lazily, one at a time, and may span newlines; entities other
		// than &lt; and &gt; stay as they are.
		return sub.replaceAll("<(.|\n)*?>", "");
	}

	public static byte[] toByteArray(String hexString) {
		// An odd-length input silently drops its last character, and non-hex pairs throw
		// NumberFormatException.
		int arrLength = hexString.length() / 2;
		byte[] buff = new byte[arrLength];
		for (int i = 0; i < arrLength; i++) {
			int index = i * 2;
			int j = Integer.valueOf(hexString.substring(index, index + 2), 16);
			buff[i] = (byte) j;
		}
		return buff;
	}

	public static String toHexString(byte[] bytes) {
		if (bytes == null)
			return "";

		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++)
			appendHex(sb, bytes[i]);
		return sb.toString();
	}

	/**
	 * Validate an email address
	 *
	 * @param email The address to verify
	 * @return True if it's valid, false otherwise
	 */
	public static boolean validateEmail(String email) {
		String PATTERN_EMAIL = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
				+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
				+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+";
		return Pattern.compile(PATTERN_EMAIL).matcher(email).matches();
	}
}
