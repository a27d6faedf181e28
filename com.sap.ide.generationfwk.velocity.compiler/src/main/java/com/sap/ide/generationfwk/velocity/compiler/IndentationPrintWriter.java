package com.sap.ide.generationfwk.velocity.compiler;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * PrintWriter for generated source: each line starts with the current indentation, four spaces
 * a level.
 */
class IndentationPrintWriter extends PrintWriter {

    private static final String INDENTATION = "    ";

    private int level = 0;

    /** true while nothing was printed on the current line */
    private boolean atLineStart = true;

    IndentationPrintWriter(Writer out) {
        super(out);
    }

    public void indent() {
        level++;
    }

    public void unindent() {
        // The level is not checked; below zero no indentation is printed, because the loop does
        // not run.
        level--;
    }

    /**
     * Ends the current line unless it is still empty.
     */
    public void ensureNewLine() {
        if (!atLineStart) {
            println();
        }
    }

    public void print(String s) {
        // Indentation is added at the first non-empty print, so blank lines get no trailing
        // spaces; only println resets atLineStart, so a line break inside s is not seen.
        if (atLineStart && s.length() > 0) {
            for (int i = 0; i < level; i++) {
                super.print(INDENTATION);
            }
            atLineStart = false;
        }
        super.print(s);
    }

    public void println() {
        super.println();
        atLineStart = true;
    }
}
