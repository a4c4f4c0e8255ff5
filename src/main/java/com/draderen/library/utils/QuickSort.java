package com.draderen.library.utils;

import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

/**
 * This class provides two static method for sorting a list (List){@link java.util.List}.
 * The first sort method sorts the list by the natural ordering defined by Comparable
 * (Use it for a list of Comparable object).
 * The second sort method sorts the list using a Comparator to compare objects.
 * Both sort methods will throw errors when the specified list is not modifiable.
 * I use the quicksort algorithm that is very fast for not nearly sorted list but you can
 * use java.util.Collections(Collections (java.util)) to get a more stable sort method and a safe one, too.
 * @see java.util.List List
 * @see java.lang.Comparable Comparable
 * @see java.util.Comparator
 */
public class QuickSort {

	/**
	 * This method sorts the specified List using the natural ordering (Comparable).
	 * Warning: This method will throw errors if the List is not modifiable.
	 * @param <T>  The type parameter (Comparable)
	 * @param list The List to sort
	 */
	@SuppressWarnings("unchecked")
	public static <T> void sort(List<T> list) {
		// Elements must be Comparable, or toArray throws ArrayStoreException before any sorting
		// starts.
		Object[] a = list.toArray(new Comparable[list.size()]);
		Comparable[] s = (Comparable[]) a;
		int length = list.size();
		// For an empty or single-element list b is at most a, so sort_aux does nothing.
		sort_aux(s, 0, length - 1);
		// Sorted values are written back through the iterator in place, so the list must support
		// set() but not add or remove.
		ListIterator<T> it = list.listIterator();
		for (int i = 0; i < a.length; i++) {
			it.next();
			it.set((T) a[i]);
		}
	}

	/**
	 * This methods sorts the specified list using the specified comparer (Comparator)
	 * Warning: This method will throw errors if the List is not modifiable.
	 * @param <T>     The type parameter
	 * @param list    The List to sort
	 * @param comparer The Comparator to use
	 */
	public static <T> void sort(List<T> list, Comparator<? super T> comparer) {
		Object[] a = list.toArray();
		int length = list.size();
		sort_aux(a, comparer, 0, length - 1);
		ListIterator<T> it = list.listIterator();
		for (int i = 0; i < a.length; i++) {
			it.next();
			@SuppressWarnings("unchecked")
			T temp = (T) a[i];
			it.set(temp);
		}
	}

	/**
	 * Hoare-style partition on the inclusive range [a, b] around the middle element; not stable,
	 * so equal elements may change order.
	 */
	@SuppressWarnings("unchecked")
	private static void sort_aux(Comparable[] list, int a, int b) {
		int i = a - 1;
		int j = b + 1;
		if (a < b) {
			// Select the middle value of the array
			Comparable x = list[(a + b) / 2];
			do {
				i++;
				// Both scans stop at an element equal to the pivot, and the pivot value stays in
				// range, so i and j cannot run past the bounds.
				while (x.compareTo(list[i]) > 0) {
					i++;
				}
				j--;
				while (list[j].compareTo(x) > 0) {
					j--;
				}
				if (i < j) {
					swap(list, i, j);
				}
			} while (i < j);
			// When the scans meet on one index, that element sits at its final place and is left
			// out of both recursive calls.
			if (i == j) {
				j--;
				sort_aux(list, a, j);
				i++;
			} else {
				sort_aux(list, a, j);
			}
			sort_aux(list, i, b);
		}
	}

	/**
	 * Same partition as the Comparable version, with the comparator deciding the order; a
	 * comparator that breaks consistency can send the scans out of bounds.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void sort_aux(Object[] list,
			Comparator comparer, int a, int b) {
		int i = a - 1;
		int j = b + 1;
		if (a < b) {
			// Seleziona il valore centrale per lo scambio
			Object x = list[(a + b) / 2];
			do {
				i++;
				while (comparer.compare(x, list[i]) > 0) {
					i++;
				}
				j--;
				while (comparer.compare(list[j], x) > 0) {
					j--;
				}
				if (i < j) {
					swap(list, i, j);
				}
			} while (i < j);
			if (i == j) {
				j--;
				sort_aux(list, comparer, a, j);
				i++;
			} else {
				sort_aux(list, comparer, a, j);
			}
			sort_aux(list, comparer, i, b);
		}
	}

	private static void swap(Object[] a, int i, int j) {
		Object temp = a[i];
		a[i] = a[j];
		a[j] = temp;
	}
}
