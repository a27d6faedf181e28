/*
 * Maps XML element names to class and role names, and creates empty state objects for this model
 * by naming convention, deferring to CommonStateFactory for any class it cannot load.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonStateFactory;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

public class DtDictionaryStateFactory extends CommonStateFactory {
	
	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDictionaryStateFactory");
	private static final Category sCategoryXML = Category
			.getCategory("/MetamodelCore/XML");

	public static final String METAMODEL_RELEASE = "6.30";
	public static final String METAMODEL_VERSION = "2.0";
	public static final String METAMODEL_TIMESTAMP = "1442427473055";
	
	
	public String getClassNameFromXmlName(String xmlName){
		return xmlName;
	}
	
	
	/**
	 * Returns everything after the first dot, so DtField.TypeInfos gives TypeInfos; with no dot,
	 * indexOf returns -1 and the whole name is returned.
	 */
	public String getRoleNameFromXmlName(String xmlName){
		return xmlName.substring(xmlName.indexOf('.')+1);
	}

	
	/**
	 * Instantiates className plus State from this package through DtDictionaryRoot's class loader,
	 * so DtDbTypeInfo yields a DtDbTypeInfoState; any failure falls back to the superclass
	 * factory.
	 */
	public DevelopmentObjectState newInstance(String className) {
		try {
			return (DevelopmentObjectState) Class.forName(
					"com.sap.ide.metamodel.dictionary.implementation."
							+ className + "State", true,
					DtDictionaryRoot.class.getClassLoader()).newInstance();
		} catch (Exception ex) {
			return super.newInstance(className);
		}
	}
}
