// Stand-in for the XLIFF text library com.sap.s2x: a resource type of a text, with its internal code.
package com.sap.s2x.core.types;

public class RestypeValue {
    private final String xliffValue;
    private final String internalValue;

    RestypeValue(String xliffValue, String internalValue) {
        this.xliffValue = xliffValue;
        this.internalValue = internalValue;
    }

    public String getXLIFFValue() { return xliffValue; }
    public String getSAPInternalValue() { return internalValue; }
}
