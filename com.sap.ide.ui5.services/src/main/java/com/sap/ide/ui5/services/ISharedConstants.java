package com.sap.ide.ui5.services;

/**
 * Constants that shall be shared by plugins.
 *  
 */
public interface ISharedConstants {

    /**
     * Shared key strings; changing a value breaks other plugins that compare against it.
     */
    public static final String PARAMETER    = "parameter"; //$NON-NLS-1$
    public static final String PROPERTY     = "property"; //$NON-NLS-1$
    public static final String EVENT        = "event"; //$NON-NLS-1$
    public static final String METHOD       = "method"; //$NON-NLS-1$
    public static final String ASSOCIATION  = "association"; //$NON-NLS-1$ 
    public static final String AGGREGATION  = "aggregation"; //$NON-NLS-1$
    /**
     * The only entry here that has a slash-separated path form rather than a single word.
     */
    public static final String ELEMENT_TYPE = "sap.ui.core/Element"; //$NON-NLS-1$

    public static final String VALUE = "value"; //$NON-NLS-1$
}
