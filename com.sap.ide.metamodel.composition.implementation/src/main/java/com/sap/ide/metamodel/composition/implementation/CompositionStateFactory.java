/*
 * Turns XML tag names into state class names and role names, and builds state objects by
 * reflection. Class names pass through unchanged, role names keep the text after the first dot,
 * and newInstance loads a class from this package whose name ends in "State". When loading or
 * instantiation fails, it logs a warning and returns an UnrecognizedState.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.marshalling.StateFactory;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
 * (state) composite object factory and related constants.
 *
 */
public class CompositionStateFactory implements StateFactory {

    private static final Location sLocation = Location
            .getLocation("com.sap.ide.metamodel.composition.implementation.CompositionStateFactory");
    private static final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");
    
    /**
     * The release of the metamodel.
     * 
     */
	public static final String METAMODEL_RELEASE="7.00";

    /**
     * The version of the metamodel.
     * 
     */
	public static final String METAMODEL_VERSION="1.0";
	
    /**
     * Timestamp of last change of the meta model.
     */
	public static final String METAMODEL_TIMESTAMP="1368644423601";

	public String getClassNameFromXmlName(String tag) {
		String className=tag;
		return className;
	}
	public String getRoleNameFromXmlName(String tag) {
		// Takes the text after the first dot, so "Owner.parts" gives "parts". With no dot, indexOf
		// returns -1 and the whole tag is kept.
		String roleName=tag.substring(tag.indexOf('.')+1);
		return roleName;
	}
	public DevelopmentObjectState newInstance(String className) {
		try {
			// For example, "Composite" loads and initializes ...implementation.CompositeState
			// through CompositionRoot's class loader.
			return (DevelopmentObjectState)Class.forName("com.sap.ide.metamodel.composition.implementation." + className + "State", true, CompositionRoot.class.getClassLoader()).newInstance();
		} catch (Exception e) {
			// The warning is logged only when the location allows warnings, but the fallback
			// object is returned either way.
			if (sLocation.beWarning()) { 
				sCategoryXML.warningT(sLocation,"newInstance(String)", "unknown tag " + '"' + className + '"' + " found; instantiated as UnrecognizedState object.");
			}
			return new UnrecognizedState(className);
		}		
	}
	
}
