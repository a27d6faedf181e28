// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.textverticalization;

/** A text attribute value that is translated per language; holds the original text. */
public class TranslatableText {

    private final String text;

    public TranslatableText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean equals(Object o) {
        return o instanceof TranslatableText && String.valueOf(text).equals(String.valueOf(((TranslatableText) o).text));
    }

    public int hashCode() {
        return String.valueOf(text).hashCode();
    }

    public String toString() {
        return text;
    }
}
