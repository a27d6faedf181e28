// Stands in for the Java Dictionary design-time library (com.sap.dictionary.designtime):
// Database table names: upper case, at most 18 characters, no reserved word.
package com.sap.dictionary.designtime;

public class DtDbTableChecker extends NameChecker {

	public boolean nameIsOk(String name) {
		return check("table", name, 18, true, true);
	}
}
