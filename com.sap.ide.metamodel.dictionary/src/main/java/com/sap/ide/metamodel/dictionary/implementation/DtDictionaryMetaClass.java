/*
 * Metaclass for the DtDictionary model: passes its descriptor tables to CommonMetaClass with an
 * extra fixed false flag, reports the model name, and resolves class names to metaclasses.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonMetaClass;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;

import java.lang.reflect.Method;

public class DtDictionaryMetaClass extends CommonMetaClass {
	

	DtDictionaryMetaClass(
			String className, String superClassName, String[] subClassNames,
			boolean isAbstract, boolean isMDO, String[][] properties,
			String[][] overriddenDefaultValues, String[][] outgoingAggregations,
			String[][] incomingAggregations, String[][] outgoingAssociations,
			String[][] incomingAssociations, String fileExtension, String foreignModelName) {
		super(className, superClassName, subClassNames, isAbstract, isMDO,
				false, properties, overriddenDefaultValues,
				outgoingAggregations, incomingAggregations,
				outgoingAssociations, incomingAssociations, fileExtension, foreignModelName);
	}
	
	
	public String getModelName(){
		return "DtDictionary";
	}

	
	/**
	 * Looks the name up in this model first and falls back to the superclass lookup when that
	 * gives null.
	 */
	protected MetaClassImpl getMetaClassForName(String className) {
		MetaClassImpl lMetaClass;
		
		lMetaClass = _getMetaClassForName(className);
		if (lMetaClass == null)
			return super.getMetaClassForName(className);
		else
			return lMetaClass;
	}
	
	/**
	 * Resolves by naming convention: DtDictionary maps to the root's metaclass, and any other name
	 * X loads X plus Proxy from this package and calls its static _getMetaClass by reflection. For
	 * example, DtDbTypeInfo resolves to DtDbTypeInfoProxy._getMetaClass(). Any failure, such as a
	 * missing class or method, yields null.
	 */
	protected static MetaClassImpl _getMetaClassForName(String className) {
		String [][] lTwoDimensionalEmptyStringArray = new String[0][];
		String [] lOneDimensionalEmptyStringArray = new String[0];
		Class lProxyClass;
		Method lMethod;
		if (className.equals("DtDictionary")) return DtDictionaryRootImpl._getMetaClass();
		else {
			try {
				lProxyClass = Class.forName("com.sap.ide.metamodel.dictionary.implementation." + className + "Proxy");
				lMethod = lProxyClass.getMethod("_getMetaClass");
				return (MetaClassImpl)lMethod.invoke(lProxyClass);
            } catch (Exception ex) {
				return null;
            }
		}
	}
}
