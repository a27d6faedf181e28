package com.sap.ide.ui5.ctrl.metamodel.library.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 *
 * A <b>Resource </b> implementation whose file content is an XML serialization
 * loaded with the library-specific helper and loader.
 *
 */
public class LibraryXMLResourceImpl extends XMLResourceImpl 
{
	/**
	 * This is one helper per resource, shared by the loader and by every createXMLHelper call, so
	 * helper state carries across loads and saves of this resource.
	 */
	private LibraryXMLHelper libraryXMLHelper = new LibraryXMLHelper();

    /**
     * Constructs an instance with a <code>null</code> URI.
     * The URI needs to be set using {@link #setURI(URI)} before the resource is loaded.
     */
    public LibraryXMLResourceImpl() 
    {
        super();
       
    }

    /**
     * Constructs an instance for a URI.

     */
    public LibraryXMLResourceImpl(ResourceSet resourceSet, URI uri) 
    {
        // These fields are only assigned here; nothing in this constructor adds the resource to
        // the set's resource list.
        this.resourceSet = resourceSet;
        this.uri = uri;
    }

    /**
     * Returns the shared library XML helper.

     */
    protected XMLHelper createXMLHelper() {
    	return this.libraryXMLHelper;
    }

    /**
     * Returns the default loader for loading into the resource from SAX events.

     */
    protected XMLLoad createXMLLoad() {
        // The loader gets the same helper instance that createXMLHelper returns, not a new one.
        return new LibraryXMLLoadImpl(libraryXMLHelper);
    }
}
