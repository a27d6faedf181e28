package com.sap.ide.webdynpro.service.core;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;

/**
 * The element factory used in conjunction with <code>DevelopmentObjectEditorInput</code> and the extension point
 * <b>org.eclipse.ui.elementFactories</b>.
 * <br><code>DevelopmentObjectEditorInput</code> uses the element factory id: "com.sap.ide.webdynpro.service.core.developmentObjectElementFactory".<p>
 * The keys defined here are used by <code>DevelopmentObjectEditorInput</code> to store the project name, package name
 * and development object name. No element is re-created from a memento.
 *
 */
public class DevelopmentObjectElementFactory
    implements 
        IElementFactory {

    //********************************************************************************************************************
    //********************************************************************************************************************
    //*******************                                                                            *********************
    //*******************           PUBLIC STATIC FINAL CONSTANTS                                    *********************
    //*******************                                                                            *********************
    //********************************************************************************************************************
    //********************************************************************************************************************
    
    /** The unique id of the element factory. */
    public static final String 		FACTORY_ID			= "com.sap.ide.webdynpro.service.core.developmentObjectElementFactory";
    
	/** The key for the project name. */
	public static final String 		KEY_PROJECT 		= "project";
    /** The key for the package name. */
	public static final String 		KEY_PACKAGE 		= "package";
    /** The key for the development object name. */
	public static final String 		KEY_DEVELOPMENT_OBJECT = "developmentObject";

	/** 
	 * The public constructor required for IElementFactory interface.
	 */
	public DevelopmentObjectElementFactory() {
	}
	
    /**
     * Would re-create an element given the state captured in a memento; no element is re-created.
     * 
     * @param	memento			<code>IMemento</code> with the stored location data.
     * 
     * @return	Always <code>null</code>.
     */
	public IAdaptable createElement(IMemento memento) {
		// Always null, so editors using these inputs are not restored from the saved project,
		// package and object names when the workbench restarts.
		return null;
	}

}
