// Stand-in for the XLIFF text library com.sap.s2x: a text domain (application area) of a document.
package com.sap.s2x.core.types;

public class DomainType {
    private final String internalValue;
    private final String description;

    DomainType(String internalValue, String description) {
        this.internalValue = internalValue;
        this.description = description;
    }

    public String getSAPInternalValue() { return internalValue; }
    public String getDescription() { return description; }
}
