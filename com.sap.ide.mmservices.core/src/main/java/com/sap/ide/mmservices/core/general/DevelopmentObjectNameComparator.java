/*
 * Orders development objects by name, exactly or ignoring case, with null before any non-null
 * object and the same reference (two nulls included) equal; INSTANCE and INSTANCE_IGNORING_CASE
 * are shared comparators, one per mode.
 */
package com.sap.ide.mmservices.core.general;

import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.Comparator;

public final class DevelopmentObjectNameComparator implements
		Comparator<DevelopmentObject> {

	public static final Comparator<DevelopmentObject> INSTANCE = new DevelopmentObjectNameComparator(
			false);

	public static final Comparator<DevelopmentObject> INSTANCE_IGNORING_CASE = new DevelopmentObjectNameComparator(
			true);

	private final boolean mIgnoringCase;

	public DevelopmentObjectNameComparator() {
		this(false);
	}

	public int compare(DevelopmentObject o1, DevelopmentObject o2) {
		if (o1 == o2) {
			return 0;
		} else if (o1 == null) {
			return -1;
		} else if (o2 == null) {
			return 1;
		} else if (mIgnoringCase) {
			// Ignoring case, "a" sorts before "B"; the exact branch uses String.compareTo, where
			// "B" (66) sorts before "a" (97).
			return o1.getName().compareToIgnoreCase(o2.getName());
		} else {
			return o1.getName().compareTo(o2.getName());
		}
	}

	private DevelopmentObjectNameComparator(boolean compareIgnoringCase) {
		mIgnoringCase = compareIgnoringCase;
	}
}
