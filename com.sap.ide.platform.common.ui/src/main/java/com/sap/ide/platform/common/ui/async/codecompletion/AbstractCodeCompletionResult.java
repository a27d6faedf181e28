package com.sap.ide.platform.common.ui.async.codecompletion;

import java.awt.Point;
import java.net.URI;

import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.graphics.Image;

/**
 * Should be used as a base class for implementing {@link ICodeCompletionResult}.
 * It is advised to implement all methods defined in the {@link ICodeCompletionResult} interface
 * for full code completion functionality. But if some of the methods are not overridden, the default 
 * implementation for these methods will be used (e.g. {@link #getIdentifier()} returns <code>null</code>).
 */
public class AbstractCodeCompletionResult implements ICodeCompletionResult {
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getIdentifier() {
		return null;
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public String getReplacementString() {
		return null;
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public Image getCodeCompletionEntryImage() {
		return null;
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public Point getReplacementOffsetAndLength(IDocument document, int caretOffset) {
		return null;
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public Object getStyledDisplayString() {
		return null;
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public boolean isCustomSpecificActionAvailable() {
		return false;
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public boolean canBeFiltered() {
		return false;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public URI getUri() {
        return null;
    }
    
    /**
     * @return whether this result provides a specific replacement offset and length, <code>false</code> by default
     */
    public boolean hasSpecificReplacementOffsetLength() {
        // Stays false unless a subclass overrides it, so the default (0, 0) range is not treated
        // as a specific replacement.
        return false;
    }
	
}
