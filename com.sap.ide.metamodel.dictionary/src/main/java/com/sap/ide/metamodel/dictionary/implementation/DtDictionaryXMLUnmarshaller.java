/*
 * Unmarshals dictionary metamodel XML through the common unmarshaller, changing only how
 * development object state objects are created: a state class from the dictionary implementation
 * package is tried first, with the inherited lookup as fallback.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLUnmarshaller;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
* Factory class you need to call for unmarshalling.
*/
class DtDictionaryXMLUnmarshaller extends CommonXMLUnmarshaller {

    // logging
    private static final Location sLocation = Location.getLocation(
        "com.sap.ide.metamodel.dictionary.implementation.DtDictionaryXMLUnmarshaller");
	private static final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");


    public static final String METAMODEL_RELEASE = "6.30";
    public static final String METAMODEL_VERSION = "2.0";
    public static final String METAMODEL_TIMESTAMP = "1083659731299";


    /** 
     * Constructor.
     * */
    DtDictionaryXMLUnmarshaller(DtDictionaryRootImpl root) {
        super(root);
    }

	/**
	 * Instantiate the state class.
	 */
	protected DevelopmentObjectState instantiateStateClass(String className) {
		String method = "instantiateStateClass()";
		try {
			// The class name is the package prefix plus the given name plus "State", so "Table"
			// resolves to the dictionary implementation package's TableState, loaded and
			// initialised through DtDictionaryRoot's class loader.
			return (DevelopmentObjectState)Class.forName(
				"com.sap.ide.metamodel.dictionary.implementation." +
				className + "State",
				true,
				DtDictionaryRoot.class.getClassLoader()).newInstance();
		} catch (Exception ex) {
			// Any failure, such as a missing class, no accessible no-argument constructor or a
			// class that is not a DevelopmentObjectState, falls back to the superclass.
			return super.instantiateStateClass(className);
		}
	}
}
