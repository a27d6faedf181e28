/*
 * Extends the common XML unmarshaller for Web Dynpro so that development object states are first
 * created from classes in this package, and the common lookup is used only when that fails.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLUnmarshaller;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

class WebDynproXMLUnmarshaller extends CommonXMLUnmarshaller{
	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.webdynpro.implementation.WebDynproXMLUnmarshaller");
	private static final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");
	
	
	/**
	 * Public constants that identify the metamodel release, version and timestamp.
	 */
	public final static String METAMODEL_RELEASE = "6.30";

	public final static String METAMODEL_VERSION = "2.0";
	
	public final static String METAMODEL_TIMESTAMP = "1180099591892";
		
	/**
	 * Package-private, so only this package can create the unmarshaller for a Web Dynpro root.
	 */
	WebDynproXMLUnmarshaller(WebDynproRootImpl root) {
		super(root);
	}
		
	/**
	 * For example, className "View" yields "ViewState" in this package; newInstance needs an
	 * accessible no-argument constructor, and a class that is not a DevelopmentObjectState throws
	 * ClassCastException, which the catch also handles.
	 */
	protected DevelopmentObjectState instantiateStateClass(String className) {
		String method = "instantiateStateClass()";
		
		try {
			// The name convention is class name plus "State" in this package, loaded through the
			// WebDynproRoot class loader; on any failure the common unmarshaller tries instead.
			return (DevelopmentObjectState) Class.forName(
					"com.sap.ide.metamodel.webdynpro.implementation." + className + "State",
					true, WebDynproRoot.class.getClassLoader()).newInstance();
		} catch (Exception ex) {
			return super.instantiateStateClass(className);
		}
    }
}
