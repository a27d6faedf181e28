/*
 * Compares strings with or without case. The two shared instances cover both modes, and the
 * constructor is private. Nulls sort first.
 */
package com.sap.ide.mmservices.core.general;

import java.util.Comparator;

/**
 * Orders strings, with or without regard to case; nulls sort before any string.
 */
public final class StringComparator implements Comparator<String> {

	public static final Comparator<String> INSTANCE = new StringComparator(false);

	public static final Comparator<String> INSTANCE_IGNORING_CASE = new StringComparator(true);

	private final boolean mIgnoringCase;

	public int compare(String s1, String s2) {
		// Same reference, including both null, counts as equal before any null checks.
		if (s1 == s2) {
			return 0;
		} else if (s1 == null) {
			// null vs "a" gives -1, so nulls come first.
			return -1;
		} else if (s2 == null) {
			return 1;
		} else if (mIgnoringCase) {
			return s1.compareToIgnoreCase(s2);
		} else {
			return s1.compareTo(s2);
		}
	}

	private StringComparator(boolean compareIgnoringCase) {
		mIgnoringCase = compareIgnoringCase;
	}
}
