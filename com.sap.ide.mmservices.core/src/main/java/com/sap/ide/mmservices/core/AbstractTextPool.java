package com.sap.ide.mmservices.core;

import java.text.MessageFormat;

/**
 * Base class for text pools ...
 */
public abstract class AbstractTextPool {

    /**
     * Builds a message by inserting arguments into a template.
     * See java.text.MessageFormat for formatting information.
     */
    private static String insertArguments(String text, Object[] args) {
        // A null template gives null instead of an exception. Argument indexes missing from the
        // template are ignored, and placeholders without an argument stay in the text.
        return text != null ? MessageFormat.format(text, args) : null;
    }

    public abstract String getText(int textId);

    public final String getText(int textId, Object arg) {
        // Wraps a single argument so a caller's Object[] is not taken as the whole argument list.
        // That array form has its own overload.
        return getText(textId, new Object[] { arg });
    }

    public final String getText(int textId, Object arg1, Object arg2) {
        return getText(textId, new Object[] { arg1, arg2 });
    }

    public final String getText(int textId, Object arg1, Object arg2, Object arg3) {
        return getText(textId, new Object[] { arg1, arg2, arg3 });
    }

    public final String getText(int textId, Object[] args) {
        // Every template goes through MessageFormat, so a literal apostrophe or brace in the pool
        // text has to be quoted.
        return insertArguments(getText(textId), args);
    }
}
