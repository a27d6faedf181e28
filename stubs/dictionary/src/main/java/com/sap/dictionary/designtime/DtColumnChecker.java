// Stands in for the Java Dictionary design-time library (com.sap.dictionary.designtime):
// Table column names: upper case, at most 18 characters (reserved words are asked for separately).
package com.sap.dictionary.designtime;

public class DtColumnChecker extends NameChecker {

	public boolean nameIsOk(String name) {
		return check("column", name, 18, true, false);
	}
}
