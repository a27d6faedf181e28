// Stands in for the Java Dictionary design-time library (com.sap.dictionary.designtime):
// Data structure element names: letters of either case, at most 30 characters.
package com.sap.dictionary.designtime;

public class DtStructureColumnChecker extends NameChecker {

	public boolean nameIsOk(String name) {
		return check("element", name, 30, false, false);
	}
}
