/*
 * Compares complib Entity objects. The static equals helpers test type, then optionally subtype,
 * then name and package name, and return at the first mismatch. The same reference counts as equal
 * at once.
 */
package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.tc.complib.Entity;

import java.util.Comparator;

public class EntityComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		Entity anEnt = (Entity)o1;
		Entity anOtherEnt = (Entity)o2;
		if (anEnt == anOtherEnt) return 0;				
		
		StringBuffer anOrderString = new StringBuffer();		
		StringBuffer anOrderOtherString = new StringBuffer();
		return 0;
	}

	public static boolean equals(Entity anEnt, Entity anOtherEnt) {
		// Compares subtypes as well, the same as passing false for ignoreSubtyps.
		return equals(anEnt, anOtherEnt, false);
	}
	
	public static boolean equals(Entity anEnt, Entity anOtherEnt, boolean ignoreSubtyps) {
		if (anEnt == anOtherEnt) return true;

		// type		
		if (!anEnt.getType().equals(anOtherEnt.getType())) return false;
		
		// subtyp
		if (!ignoreSubtyps) {
			String aSubType = anEnt.getSubType();
			String anOtherSubType = anOtherEnt.getSubType();
			// Two null subtypes match and the check moves on. One null against a value, say null
			// and Source, is a mismatch.
			if ((aSubType == null && anOtherSubType != null)
			||
				(aSubType != null && anOtherSubType == null)) return false;
			
			if (aSubType != null && !aSubType.equals(anOtherSubType)) return false; 
		}		

		// name				
		if (!anEnt.getName().equals(anOtherEnt.getName())) return false;

		// packagename
		String aPackageName = anEnt.getPackageName();
		String anOtherPackageName = anOtherEnt.getPackageName();
		// Package names follow the same null rule as subtypes, so two entities without a package
		// can still be equal.
		if ((aPackageName == null && anOtherPackageName != null)
		||
			(aPackageName != null && anOtherPackageName == null)) return false;
			
		if (aPackageName != null && !aPackageName.equals(anOtherPackageName)) return false; 
			
		return true;
	}

}
