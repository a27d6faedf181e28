/*
 * Builds state objects for element names read from stored XML. Class names pass through unchanged,
 * role names keep only the part after the first dot, and newInstance loads the matching State
 * class from this package by reflection. Names without such a class fall back to an
 * UnrecognizedState, and a warning is logged when warnings are enabled. The metamodel constants
 * are public for use outside this class.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.marshalling.StateFactory;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

public class WebServicesStateFactory implements StateFactory
{
	// constructors & methods -----------------------------------------------------------------------------------------



	public String getClassNameFromXmlName(String xmlName)
	{
		return xmlName;
	}



	public String getRoleNameFromXmlName(String xmlName)
	{
		// Keeps the text after the first dot, so "X.Role" gives "Role"; with no dot, indexOf
		// returns -1 and the whole name is returned.
		return xmlName.substring(xmlName.indexOf('.') + 1);
	}



	public DevelopmentObjectState newInstance(String className)
	{
		try {
			// The class is loaded through the class loader that loaded WebServicesRoot and is
			// initialized before use; for example "WebService" yields WebServiceState.
			return (DevelopmentObjectState) Class.forName("com.sap.ide.es.ws.mm.libs.implementation." + className + "State",
					                                      true,
					                                      WebServicesRoot.class.getClassLoader()).newInstance();
		} catch(Exception ex) {
			// The warning text is built only when the location has warnings enabled.
			if(sLocation.beWarning()) {
				sCategoryXML.warningT(sLocation,
						                "newInstance(String)",
						                "unknown tag \"" + className + "\" found; instantiated as UnrecognizedState object.");
			}
			// The fallback keeps the unknown element's data, which states such as WebServiceState
			// store through addUnrecognizedData.
			return new UnrecognizedState(className);
		}
	}



	// members --------------------------------------------------------------------------------------------------------



	private static final Location                  sLocation                                 = Location.
		                                                                                              getLocation("com.sap.ide.es.ws.mm.libs.implementation.WebServicesStateFactory");
	private static final Category                  sCategoryXML                              = Category.
		                                                                                              getCategory("/MetamodelCore/XML");

	public static final String                     METAMODEL_RELEASE                         = "7.00";
	public static final String                     METAMODEL_VERSION                         = "1.0";
	public static final String                     METAMODEL_TIMESTAMP                       = "1442427471949";
}
