package com.sap.ide.platform.common.ui.async.codecompletion;

import java.awt.Point;
import java.net.URI;

import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.graphics.Image;

/**
 * One completion candidate: what gets shown, what gets filtered and what replaces which document
 * range.
 */
public interface ICodeCompletionResult {

    /**
     * Returns the ID of the code completion result (e.g. a class or interface name).  This may be
     * the result of concatenating results to provide more detail.
     * @return
     */
    public String getIdentifier();

    /**
     * Returns the replacementString for this completion result.
     * @return This is used to present the popup and code completion is also filtering takes place on the results of this method, not on getIdentifier.
     */
    public String getReplacementString();


    /**
     * Returns the Image to display on the popup (e.g. the class icon).
     * @return
     */
    public Image getCodeCompletionEntryImage();

    /**
     * Returns the offset and length that should be replaced by the replacement string.
     * @param document
     * @param the current offset within the document for the purpose of matching trigger chars
     * @return A Point where x = replacementOffset and y= replacementLength
     */
    public Point getReplacementOffsetAndLength(IDocument document, int offset);

    /**
     * Returns the result to show and that will be styled with highlighting or similar if possible in the UI.
     * @return
     */
    public Object getStyledDisplayString();

    /**
     * Returns true if this completion is used together with {@link ICustomSpecificActionProvider}, false otherwise.
     * @return
     */
    public boolean isCustomSpecificActionAvailable();

    /**
     * Indicates this result is filter-able in the UI by matching the result {@link ICodeCompletionResult#getIdentifier()}.
     * If not filterable, all results are presented as induced.
     * @return
     */
    public boolean canBeFiltered();

    /**
     * @return the URI of this result
     */
    public URI getUri();

}
