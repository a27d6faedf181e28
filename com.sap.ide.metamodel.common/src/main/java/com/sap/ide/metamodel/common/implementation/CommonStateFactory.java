/*
 * Builds state objects for the Common metamodel while XML is read. XML element names are used
 * unchanged as class names, and role names are the part after the first dot. newInstance loads the
 * class named after the tag with a "State" suffix from this package and calls its no-argument
 * constructor. If that fails in any way, it returns an UnrecognizedState that keeps the tag name.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.CommonRoot;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.marshalling.StateFactory;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

public class CommonStateFactory implements StateFactory{
	private static final Location sLocation =
			Location.getLocation("com.sap.ide.metamodel.common.implementation.CommonStateFactory");
	private static final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");

	public static final String METAMODEL_RELEASE   = "6.30";
	public static final String METAMODEL_VERSION   = "2.0";
	public static final String METAMODEL_TIMESTAMP = "1442427208273";

	public String getClassNameFromXmlName(String xmlName) {
		return xmlName;
	}
	public String getRoleNameFromXmlName(String xmlName) {
		// For "CommonDevelopmentObject.Diagrams" this yields "Diagrams"; without a dot, indexOf
		// gives -1, so substring(0) returns the whole name.
		return xmlName.substring(xmlName.indexOf('.') + 1);
	}
	public DevelopmentObjectState newInstance(String className) {
		try {
			// Loading through CommonRoot's class loader with initialization requested finds state
			// classes that live beside CommonRoot, independent of the caller's loader.
			return (DevelopmentObjectState)Class.forName("com.sap.ide.metamodel.common.implementation." + className + "State", true, CommonRoot.class.getClassLoader()).newInstance();
		} catch (Exception e) {
			// The warning text is built only when warning level is enabled for this location, and
			// the unknown tag is kept rather than rejected.
			if (sLocation.beWarning())
				sCategoryXML.warningT(sLocation, "newInstance(String)", "unknown tag \"" + className + "\" found; instantiated as UnrecognizedState object.");
			return new UnrecognizedState(className);
		}
	}
}
