/*
 * Checks that QuickSort sorts a list in place, by natural order or by a comparator, keeping
 * duplicates, and that an empty list passes through while a list that cannot be written throws
 * UnsupportedOperationException.
 */
package com.draderen.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class QuickSortTest {

	@Test
	public void sortsInPlaceByNaturalOrderOrComparator() {
		List<Integer> numbers = new ArrayList<>(Arrays.asList(5, 3, 9, 1, 3, 7, 0, 8));
		QuickSort.sort(numbers);
		// Both 3s survive, so equal elements are neither dropped nor merged.
		assertEquals(Arrays.asList(0, 1, 3, 3, 5, 7, 8, 9), numbers);

		List<String> names = new ArrayList<>(Arrays.asList("beta", "Alfa", "delta", "Charlie"));
		QuickSort.sort(names, String.CASE_INSENSITIVE_ORDER);
		assertEquals(Arrays.asList("Alfa", "beta", "Charlie", "delta"), names);
		// Reverse natural order is case-sensitive: lower-case letters sort after capitals, so
		// reversed the lower-case words come first.
		QuickSort.sort(names, Collections.reverseOrder());
		assertEquals(Arrays.asList("delta", "beta", "Charlie", "Alfa"), names);

		List<Integer> empty = new ArrayList<>();
		QuickSort.sort(empty);
		assertEquals(0, empty.size());
		try {
			// Two elements out of order force a write, which the unmodifiable wrapper rejects.
			QuickSort.sort(Collections.unmodifiableList(Arrays.asList(2, 1)));
			fail("a list that cannot be changed is refused");
		} catch (UnsupportedOperationException expected) {
		}
	}
}
