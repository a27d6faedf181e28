/*
 * A configuration object that is also a main development object and a metamodel document.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;

public interface MainConfigObject extends ConfigurationObject, MainDevelopmentObject, MetamodelDocument {
		
}
