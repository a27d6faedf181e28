/*
 * Decides whether two ComponentReference grants are the same. Both or neither must be DCReference,
 * and vendor and name must match.
 */
package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.tc.complib.ComponentReference;
import com.sap.tc.complib.DCReference;

import java.util.Comparator;

public class GrantComparator implements Comparator {

	public static boolean equals(ComponentReference aGrant, ComponentReference anOtherGrant) {
		boolean result = false; 
		String anOtherVendor = anOtherGrant.getVendor();
		String anOtherName = anOtherGrant.getName();
		boolean aDCGrant = aGrant instanceof DCReference;
		boolean isOtherDCGrant = anOtherGrant instanceof DCReference;
		// A DCReference and a plain ComponentReference with equal vendor and name still give
		// false. The vendor and name of aGrant must not be null.
		if (((aDCGrant && isOtherDCGrant) || (!aDCGrant && !isOtherDCGrant)) &&
			(aGrant.getVendor().equals(anOtherVendor)) && (aGrant.getName().equals(anOtherName)))
			result = true;		
		return result; 
	}

	public GrantComparator() {
		super();
	}
	
	public int compare(Object anObject, Object anOtherObject) {
		return 0;
	}

}
