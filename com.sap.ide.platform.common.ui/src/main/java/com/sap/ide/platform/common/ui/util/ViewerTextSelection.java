/*
 * Takes a snapshot of a text viewer: the viewer itself, its full document text and its current
 * selection, kept only when that selection is a text selection. Equality covers all three values
 * and tolerates nulls. hashCode combines the viewer's hash with the selection's offset and length
 * but leaves out the text, which stays consistent with equals.
 */
package com.sap.ide.platform.common.ui.util;

import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.viewers.ISelection;

/**
 * Representation of a tuple of a text viewer and its text selection and content.
 * This is a snapshot; changes in the text viewer are not reflected here.
 */
public class ViewerTextSelection<VIEWER extends ITextViewer> {

    private final VIEWER         viewer;
    private final String         text;
    private final ITextSelection textSelection;


    /**
     * The viewer, its document and its selection provider must all be non-null, or this throws. A
     * selection that is not a text selection is stored as null.
     */
    public ViewerTextSelection(VIEWER viewer) {
        this.viewer = viewer;

        text = viewer.getDocument().get();

        ISelection selection = viewer.getSelectionProvider().getSelection();
        textSelection = (selection instanceof ITextSelection)
                ? (ITextSelection) selection
                        : null;
    }


    public final VIEWER getViewer() {
        return this.viewer;
    }


    public final String getText() {
        return this.text;
    }


    public final ITextSelection getTextSelection() {
        return this.textSelection;
    }


    /**
     * A non-text selection captured at construction makes this false.
     */
    public final boolean hasValidTextSelection() {
        if (getText() == null)
            return false;
        if (getTextSelection() == null)
            return false;
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ViewerTextSelection))
            return false;
        ViewerTextSelection<?> other = (ViewerTextSelection<?>) o;
        if (!ViewerTextSelection.equalsWithNull(getViewer(), other.getViewer()))
            return false;
        if (!ViewerTextSelection.equalsWithNull(getText(), other.getText()))
            return false;
        if (!ViewerTextSelection.equalsWithNull(getTextSelection(), other.getTextSelection()))
            return false;
        return true;
    }


    @Override
    public int hashCode() {
        // For offset 3 and length 2, h2 is 196608 and h3 is 33554432, and both are XORed with the
        // viewer's hash. Once an offset reaches 256, its shifted bits overlap those of the length.
        int h1 = getViewer().hashCode();
        int h2 = getTextSelection() != null ? (getTextSelection().getOffset() << 16) : 0;
        int h3 = getTextSelection() != null ? (getTextSelection().getLength() << 24) : 0;
        return (h1 ^ h2 ^ h3);
    }


    /**
     * Two nulls count as equal.
     */
    private static boolean equalsWithNull(Object o1, Object o2) {
        if (o1 == null && o2 == null)
            return true;
        if (o1 == null || o2 == null)
            return false;
        return o1.equals(o2);
    }
}
