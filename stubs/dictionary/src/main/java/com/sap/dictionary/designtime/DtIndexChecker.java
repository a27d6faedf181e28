// Stands in for the Java Dictionary design-time library (com.sap.dictionary.designtime):
// Index names: upper case, at most 18 characters; reserved words are rejected if asked.
package com.sap.dictionary.designtime;

public class DtIndexChecker extends NameChecker {

	public boolean nameIsOk(String name, boolean checkReservedWord) {
		return check("index", name, 18, true, checkReservedWord);
	}
}
