package com.sap.ide.platform.common.ui.async.codecompletion;

/**
 * Simple data holder for line and column (character position withing the line) within a source file.
 *
 */
public interface ISourceCodePosition {

    /**
     * Return 1 based line number
     * @return
     */
    public abstract int getLine();
    /**
     * Return 0 based column number
     * @return
     */
    public abstract int getColumn();

}
