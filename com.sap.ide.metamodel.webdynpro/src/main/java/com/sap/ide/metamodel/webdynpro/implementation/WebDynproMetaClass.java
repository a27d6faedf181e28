/*
 * Builds metaclass descriptions on demand from a class name. getMetaClassForName first asks the
 * static _getMetaClassForName, which returns the root metaclass, builds a fresh instance for a
 * fixed set of dictionary type names, or reflectively asks a class named after the given name plus
 * Proxy for its metaclass. Only when that yields null does the lookup fall back to the superclass.
 * The constructor forwards its arguments to CommonMetaClass, inserting a fixed false flag.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonMetaClass;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;

import java.lang.reflect.Method;

public class WebDynproMetaClass extends CommonMetaClass {

   /**
    * The sixth superclass argument, between bIsAggregatedByMDO and the property list, is always
    * false for metaclasses built through this constructor, so callers cannot set it.
    */
   WebDynproMetaClass(String className, 
                      String superClassName, 
                      String[] subClassNames, 
                      boolean bIsAbstract,
                      boolean bIsAggregatedByMDO, 
                      String[][] ownedPropertyNamesAndDescriptions, 
                      String[][] roleNamesAndDefaultValuesToBeOverridden,
                      String[][] ownedOutgoingAssociationNamesAndDescriptions, 
                      String[][] ownedIncomingAssociationNamesAndDescriptions, 
                      String[][] ownedOutgoingCompositionNamesAndDescriptions, 
                      String[][] ownedIncomingCompositionNamesAndDescriptions, 
                      String xMLName, 
                      String foreignModelName) {
    super(               className, 
                       superClassName, 
                       subClassNames, 
                       bIsAbstract, 
                       bIsAggregatedByMDO, 
                       false,
                       ownedPropertyNamesAndDescriptions, 
                       roleNamesAndDefaultValuesToBeOverridden,
                       ownedOutgoingAssociationNamesAndDescriptions, 
                       ownedIncomingAssociationNamesAndDescriptions, 
                       ownedOutgoingCompositionNamesAndDescriptions, 
                       ownedIncomingCompositionNamesAndDescriptions, 
                       xMLName, 
                       foreignModelName);
  }

  /**
   * The same fixed model name is reported for every instance of this class, whatever its class
   * name.
   */
  public String getModelName() {
    return "WebDynpro";
  }
  
  /**
   * Local names win: a non-null result from _getMetaClassForName is returned as is, and only null
   * lets the superclass resolve the name, so a name known to both resolves here.
   */
  protected MetaClassImpl getMetaClassForName(String className) {
		  MetaClassImpl lMetaClass = WebDynproMetaClass._getMetaClassForName(className);
		  if ( lMetaClass == null ) {
			  return super.getMetaClassForName(className);
		  }
		  else {
			  return lMetaClass;
		  }
  }
   
    
  protected static MetaClassImpl _getMetaClassForName(String className) {
		
	  	// These empty arrays stand for no subclasses, properties, overrides, associations or
	  	// compositions; within one call the same two arrays go to every argument of that kind, and
	  	// they are allocated before any name test.
	  	String[][] lTwoDimensionalEmptyStringArray = new String[0][];
	  	String[] lOneDimensionalEmptyStringArray = new String[0];
		
		// className must not be null, since equals is called on it.
		if( className.equals( "WebDynpro" ) )
          return WebDynproRootImpl._getMetaClass();
	    
	    // Each dictionary type below gets a new WebDynproMetaClass on every call, so two lookups
	    // of the same name return distinct objects; each is concrete, not aggregated, has an empty
	    // XML name and names DtDictionary as its foreign model. Only this one and DtScalarType
	    // pass a superclass name.
	    if( className.equals( "DtFormattingOptionDefinition" ) ) {
        return new WebDynproMetaClass( className, 
                                     "AbstractFormattingOptionDefinition", 
                                     lOneDimensionalEmptyStringArray, 
                                     false, 
                                     false, 
                                     lTwoDimensionalEmptyStringArray, 
                                     lTwoDimensionalEmptyStringArray,
                                     lTwoDimensionalEmptyStringArray, 
                                     lTwoDimensionalEmptyStringArray, 
                                     lTwoDimensionalEmptyStringArray,
                                     lTwoDimensionalEmptyStringArray,
                                     "",
                                     "DtDictionary");
			}

        // An empty superclass name is passed here, as also for DtStructure, DtStructureElement and
        // DtTypeComponent.
        if( className.equals( "DtLogicalDictionary" ) ) {
            return new WebDynproMetaClass( className, 
                                           "", 
                                           lOneDimensionalEmptyStringArray, 
                                           false, 
                                           false, 
                                           lTwoDimensionalEmptyStringArray, 
                                           lTwoDimensionalEmptyStringArray,
                                           lTwoDimensionalEmptyStringArray, 
                                           lTwoDimensionalEmptyStringArray, 
                                           lTwoDimensionalEmptyStringArray,
                                           lTwoDimensionalEmptyStringArray,
                                           "",
                                           "DtDictionary"
                                          );
        } 

        if( className.equals( "DtScalarType" ) ) {
            return new WebDynproMetaClass( className, 
                                           "DataType", 
                                           lOneDimensionalEmptyStringArray, 
                                           false, 
                                           false, 
                                           lTwoDimensionalEmptyStringArray, 
                                           lTwoDimensionalEmptyStringArray,
                                           lTwoDimensionalEmptyStringArray, 
                                           lTwoDimensionalEmptyStringArray, 
                                           lTwoDimensionalEmptyStringArray,
                                           lTwoDimensionalEmptyStringArray,
                                           "",
                                           "DtDictionary" );
        } 
        
        if( className.equals( "DtStructure" ) ) {
          return new WebDynproMetaClass( className, 
                                         "", 
                                         lOneDimensionalEmptyStringArray, 
                                         false, 
                                         false, 
                                         lTwoDimensionalEmptyStringArray, 
                                         lTwoDimensionalEmptyStringArray,
                                         lTwoDimensionalEmptyStringArray, 
                                         lTwoDimensionalEmptyStringArray, 
                                         lTwoDimensionalEmptyStringArray,
                                         lTwoDimensionalEmptyStringArray,
                                         "",
                                         "DtDictionary" );
        } 

    
        if( className.equals( "DtStructureElement" ) ) {
          return new WebDynproMetaClass( className, 
                                         "", 
                                         lOneDimensionalEmptyStringArray, 
                                         false, 
                                         false, 
                                         lTwoDimensionalEmptyStringArray, 
                                         lTwoDimensionalEmptyStringArray,
                                         lTwoDimensionalEmptyStringArray, 
                                         lTwoDimensionalEmptyStringArray, 
                                         lTwoDimensionalEmptyStringArray,
                                         lTwoDimensionalEmptyStringArray,
                                         "",
                                         "DtDictionary" );
        } 
        
        if( className.equals( "DtTypeComponent" ) ) {
          return new WebDynproMetaClass( className, 
                                         "", 
                                         lOneDimensionalEmptyStringArray, 
                                         false, 
                                         false, 
                                         lTwoDimensionalEmptyStringArray, 
                                         lTwoDimensionalEmptyStringArray,
                                         lTwoDimensionalEmptyStringArray, 
                                         lTwoDimensionalEmptyStringArray, 
                                         lTwoDimensionalEmptyStringArray,
                                         lTwoDimensionalEmptyStringArray,
                                         "",
                                         "DtDictionary" );
        } 
        
        
        //check if proxy class exists -> generic entity
        
        try {
			// Any other name is resolved by convention: for the name Viewset, the class
			// ViewsetProxy in this package is loaded and initialized.
			Class lProxyClass = Class.forName("com.sap.ide.metamodel.webdynpro.implementation." + className+"Proxy" );
			// _getMetaClass must be a public method taking no arguments; invoke receives the Class
			// object as its target, which the reflection API ignores when the method is static.
			Method lMethod = lProxyClass.getMethod("_getMetaClass");
			return (MetaClassImpl) lMethod.invoke(lProxyClass);
		} 
		catch (Exception ex) {
			// Every failure, whether the class is missing, the method is absent, the call throws
			// or the result is not a MetaClassImpl, yields null, which getMetaClassForName treats
			// as unknown here and hands to the superclass.
			return null;
		} 
		
	}
}
