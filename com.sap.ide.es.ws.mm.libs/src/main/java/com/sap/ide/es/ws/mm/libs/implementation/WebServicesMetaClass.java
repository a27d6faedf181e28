/*
 * Describes a meta class of the WebServices model and looks up meta classes by simple name. The
 * constructor passes the description arrays to MetaClassImpl with one extra flag fixed to false.
 * getMetaClassForName maps "WebServices" to the root meta class and any other name to the meta
 * class of the matching Proxy class in this package.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;

import java.lang.reflect.Method;

public class WebServicesMetaClass extends MetaClassImpl
{


	/**
	 * Constructor meant for usage by the generated javacode for this repository.
	 */
	WebServicesMetaClass(String className, 
			               String superClassName, 
			               String[] subClassNames, 
			               boolean isAbstract, 
			               boolean isMDO, 
			               String[][] properties, 
			               String[][] overriddenDefaultValues, 
			               String[][] outgoingAggregations, 
			               String[][] incomingAggregations, 
			               String[][] outgoingAssociations, 
			               String[][] incomingAssociations, 
			               String fileExtension, 
			               String foreignModelName) {
		super(className,
			    superClassName,
			    subClassNames,
			    isAbstract,
			    isMDO,
			    false,
			    properties,
			    overriddenDefaultValues,
			    outgoingAggregations,
			    incomingAggregations,
			    outgoingAssociations,
			    incomingAssociations,
			    fileExtension,
			    foreignModelName);
	}



	public String getModelName()
	{
		return "WebServices";
	}



	protected MetaClassImpl getMetaClassForName(String className)
	{
		return _getMetaClassForName(className);
	}



	protected static MetaClassImpl _getMetaClassForName(String className)
	{
		String[][] lTwoDimensionalEmptyStringArray = new String[0][0];
		String[] lOneDimensionalEmptyStringArray = new String[0];

		// The model's own name resolves to the root implementation's meta class instead of a proxy
		// class.
		if(className.equals("WebServices")) {
			return WebServicesRootImpl._getMetaClass();
		}
		try {
			// For example, "Wsdl" loads WsdlProxy from this package and calls its static
			// _getMetaClass method.
			Class lProxyClass = Class.forName("com.sap.ide.es.ws.mm.libs.implementation." + className + "Proxy");
			Method lMethod = lProxyClass.getMethod("_getMetaClass");
			return (MetaClassImpl) lMethod.invoke(lProxyClass);
		} catch(Exception ex) {
			// unknown metaClass requested
		}
		// Any lookup or reflection failure is swallowed, so unknown names yield null.
		return null;
	}




}
