/*
 * Checks StringUtils' helpers in one test: edit distance and closest match, lenient number
 * parsing, HTML tag removal, hex conversion in both directions and email validation, including
 * null, empty and malformed input.
 */
package com.draderen.library.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void distancesParsingHtmlHexAndEmail() {
		// Turning kitten into sitting takes three edits, two substitutions and one insertion. An
		// empty string is as far from a word as that word's length, and null gives -1.
		assertEquals(3, StringUtils.getLevenshteinDistance("kitten", "sitting"));
		assertEquals(4, StringUtils.getLevenshteinDistance("", "casa"));
		assertEquals(-1, StringUtils.getLevenshteinDistance(null, "casa"));
		List<String> cities = Arrays.asList("Barcelona", "Madrid", "Malaga", "Valencia");
		// Madird is two edits from Madrid, so index 1 is returned. Oviedo is close to no city, and
		// an empty list gives -1 as well.
		assertEquals(1, StringUtils.getClosestMatchIndex("Madird", cities));
		assertEquals(2, StringUtils.getClosestMatchIndex("Malaga", cities));
		assertEquals(-1, StringUtils.getClosestMatchIndex("Oviedo", cities));
		assertEquals(-1, StringUtils.getClosestMatchIndex("Oviedo", Collections.<String>emptyList()));

		// A comma counts as the decimal point and trailing text is ignored. Parsing stops at a
		// second point, and text with no number gives 0.
		assertEquals(1.5, StringUtils.safeParseDouble("1,5 €"), 0);
		assertEquals(1.2, StringUtils.safeParseDouble("1.2.3"), 0);
		assertEquals(0.0, StringUtils.safeParseDouble("abc"), 0);
		// The int form drops the fraction without rounding, so 3,9 gives 3 and -3,9 gives -3, with
		// surrounding spaces and text ignored.
		assertEquals(3, StringUtils.safeParseInt("3,9"));
		assertEquals(-3, StringUtils.safeParseInt(" -3,9 €"));

		assertEquals("Hola\n\n\n\nmundo", StringUtils.stringByRemovingHtmlTags(" <p>Hola</p><br/>&lt;b&gt;mundo</b> "));

		byte[] bytes = {0, -1, 16, 127};
		// Each byte becomes two upper-case digits, so -1 is FF. Parsing back accepts lower case,
		// null encodes as an empty string, and digits that are not hex throw
		// NumberFormatException.
		assertEquals("00FF107F", StringUtils.toHexString(bytes));
		assertArrayEquals(bytes, StringUtils.toByteArray("00ff107f"));
		assertEquals("", StringUtils.toHexString(null));
		try {
			StringUtils.toByteArray("ZZ");
			fail("text that is not hex is refused");
		} catch (NumberFormatException expected) {
		}

		assertTrue(StringUtils.validateEmail("ana.lopez+club@example.es"));
		assertFalse(StringUtils.validateEmail("ana@"));
		assertFalse(StringUtils.validateEmail("ana example.es"));
	}
}
