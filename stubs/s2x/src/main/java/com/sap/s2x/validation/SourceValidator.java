// Stand-in for the XLIFF text library com.sap.s2x: checks a source text before it goes to translation.
package com.sap.s2x.validation;

import java.text.MessageFormat;
import java.util.ArrayList;

public class SourceValidator {
    private ArrayList warnings = new ArrayList();

    public SourceValidator() throws ValidationException {
    }

    /**
     * Checks the text; the warnings of this check are returned by getWarnings until the next call.
     */
    public boolean isValid(String text) {
        warnings = new ArrayList();
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isISOControl(c) && c != '\n' && c != '\r' && c != '\t') {
                warnings.add("Text contains the control character U+" + Integer.toHexString(0x10000 | c).substring(1).toUpperCase() + " at position " + i);
                break;
            }
        }
        if (text.indexOf('{') >= 0 || text.indexOf('}') >= 0) {
            try {
                new MessageFormat(text);
            } catch (IllegalArgumentException ex) {
                warnings.add("Text has unbalanced or malformed placeholders: " + ex.getMessage());
            }
        }
        return warnings.isEmpty();
    }

    public ArrayList getWarnings() {
        return warnings;
    }
}
