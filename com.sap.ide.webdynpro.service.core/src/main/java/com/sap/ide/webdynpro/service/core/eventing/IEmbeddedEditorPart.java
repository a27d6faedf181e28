package com.sap.ide.webdynpro.service.core.eventing;

import org.eclipse.jface.viewers.ISelectionProvider;

/**
    Editor containing Editors that require exposing of own ISelectionProvider
    Use for Implementing Editors that expose an Selection Provider because
    of an embedded Editor only! To get the stand alone Selection provider of
    the Editor only, use IEditorPart!
*/
public interface IEmbeddedEditorPart {

    /**
        Answers an Selection provider exposing an IPropertySource 
        to the Properties View. All selections are transformed into
        the corresponding IPropertySource before beeing outpou to
        the Property View.
        Select return null to show no Properties in the Propertie View
        
        @see IPropertySource
        @see IPropertySourceProvider
    */
    public ISelectionProvider getPropertySourceSelectionProvider();
}
