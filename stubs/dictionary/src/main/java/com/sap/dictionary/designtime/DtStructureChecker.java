// Stands in for the Java Dictionary design-time library (com.sap.dictionary.designtime):
// Data structure names: letters of either case, at most 30 characters.
package com.sap.dictionary.designtime;

public class DtStructureChecker extends NameChecker {

	public boolean nameIsOk(String name) {
		return check("structure", name, 30, false, false);
	}
}
