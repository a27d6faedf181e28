/*
 * Makes EMF's XML loading parse with a LibraryXMLHandler: both handler factories build one from
 * the loader's current resource, helper and options, so whichever hook the base loader calls ends
 * in the same kind of handler.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.util;

import org.eclipse.emf.ecore.xmi.XMLDefaultHandler;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.impl.XMLLoadImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 *
 * A SAX-driven loader that processes the document with a {@link LibraryXMLHandler}.
 *
 */
public class LibraryXMLLoadImpl extends XMLLoadImpl implements XMLLoad 
{

    public LibraryXMLLoadImpl(XMLHelper helper) 
    {

        super(helper);
    }

    @SuppressWarnings("deprecation")
	public XMLDefaultHandler createDefaultHandler() 
    {

        return new LibraryXMLHandler(resource, helper, options);
    }

    /**
     * Builds the handler the same way as createDefaultHandler, so the deprecated hook and this one
     * stay in step.
     */
    protected DefaultHandler makeDefaultHandler() 
    {

        return new LibraryXMLHandler(resource, helper, options);
    }
}
