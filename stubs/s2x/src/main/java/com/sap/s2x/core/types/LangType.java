// Stand-in for the XLIFF text library com.sap.s2x: a language a document may be written in.
package com.sap.s2x.core.types;

public class LangType {
    private final String xliffValue;
    private final String description;

    LangType(String xliffValue, String description) {
        this.xliffValue = xliffValue;
        this.description = description;
    }

    public String getXLIFFValue() { return xliffValue; }
    public String getDescription() { return description; }
}
