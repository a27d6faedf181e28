/*
 * Defines the eleven Web Dynpro root main development object types as singleton constants, each
 * holding a name, a file extension and a current version number. A static map filled once at class
 * load ties each name to its constant, and valueOf and getValues read only that map.
 * WebDynproMDOEnum reuses these instances for its root entries, so each root type exists as one
 * object shared by both enumerations.
 */
package com.sap.ide.metamodel.webdynpro;

import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Enumeration of the Web Dynpro root main development object types.
*/
public class WebDynproRootMDOEnum implements RootMDOEnum {
   
    // ******************************************************************************
    // *** MEMBERS *** MEMBERS *** MEMBERS *** MEMBERS *** MEMBERS *** MEMBERS *** **
    // ******************************************************************************
    
    public static final RootMDOEnum APPLICATION = new WebDynproRootMDOEnum("Application", "wdapplication", 0);
      
    public static final RootMDOEnum APPLICATIONPROPERTYDEFINITIONSET = new WebDynproRootMDOEnum("ApplicationPropertyDefinitionSet", "wdapplpropertiesdef", 0);
      
    /**
     * The third constructor argument is what getCurrentVersion returns: 10 for COMPONENT, 2 for
     * COMPONENTINTERFACEDEFINITION and MODEL, and 0 for the rest.
     */
    public static final RootMDOEnum COMPONENT = new WebDynproRootMDOEnum("Component", "wdcomponent", 10);
      
    public static final RootMDOEnum COMPONENTINTERFACEDEFINITION = new WebDynproRootMDOEnum("ComponentInterfaceDefinition", "wdcompinterfacedef", 2);
      
    public static final RootMDOEnum MAINCOMPONENTCONFIG = new WebDynproRootMDOEnum("MainComponentConfig", "wdcompconfig", 0);
      
    public static final RootMDOEnum MAINCONFIGOBJECT = new WebDynproRootMDOEnum("MainConfigObject", "wdconfigobject", 0);
      
    public static final RootMDOEnum MODEL = new WebDynproRootMDOEnum("Model", "wdmodel", 2);
      
    public static final RootMDOEnum MODELTYPE = new WebDynproRootMDOEnum("ModelType", "wdmodeltype", 0);
      
    public static final RootMDOEnum PROJECTPROPERTIES = new WebDynproRootMDOEnum("ProjectProperties", "wdproperties", 0);
      
    public static final RootMDOEnum UIELEMENTLIBRARY = new WebDynproRootMDOEnum("UIElementLibrary", "wduielib", 0);
      
    public static final RootMDOEnum VIEWSETDEFINITION = new WebDynproRootMDOEnum("ViewsetDefinition", "wdviewsetdefinition", 0);
      
     
    /**
     * Declared after all constants because static initializers run top to bottom; moving it up
     * would put null values into the map.
     */
    private static final HashMap sMembers = init();
    
         
    private String mStringValue = null;
    
    
    private String mFileExtension = null;
    
    
    /**
     * Fixed per constant by the constructor; the 0 initializer is overwritten before the object is
     * used.
     */
    private int mCurrentVersion = 0;
    
    
    // ******************************************************************************
    // *** CONSTRUCTORS *** CONSTRUCTORS *** CONSTRUCTORS *** CONSTRUCTORS *** CON ** 
    // ******************************************************************************
    
    private WebDynproRootMDOEnum(String stringValue, String fileExtension, int currentVersion) {
        mStringValue = stringValue;
        mFileExtension = fileExtension;
        mCurrentVersion = currentVersion;
    }
        
    
    // ******************************************************************************
    // *** FUNCTIONS *** FUNCTIONS *** FUNCTIONS *** FUNCTIONS *** FUNCTIONS ***  **
    // ******************************************************************************
    
    public static ArrayList getValues() {
        // Each call copies the values into a new list, in HashMap order rather than declaration
        // order, so changing the list leaves the registry untouched.
        return new ArrayList(sMembers.values());
    }
  
    /**
     * Keys equal each constant's toString value, so valueOf(c.toString()) returns c; a constant
     * added above without an entry here cannot be found by name.
     */
    private static HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put("Application", APPLICATION);
        lMembers.put("ApplicationPropertyDefinitionSet", APPLICATIONPROPERTYDEFINITIONSET);
        lMembers.put("Component", COMPONENT);
        lMembers.put("ComponentInterfaceDefinition", COMPONENTINTERFACEDEFINITION);
        lMembers.put("MainComponentConfig", MAINCOMPONENTCONFIG);
        lMembers.put("MainConfigObject", MAINCONFIGOBJECT);
        lMembers.put("Model", MODEL);
        lMembers.put("ModelType", MODELTYPE);
        lMembers.put("ProjectProperties", PROJECTPROPERTIES);
        lMembers.put("UIElementLibrary", UIELEMENTLIBRARY);
        lMembers.put("ViewsetDefinition", VIEWSETDEFINITION);
        return lMembers;
    }
    
    public String getFileExtension() {
        return mFileExtension;
    }
    
    public int getCurrentVersion() {
        return mCurrentVersion;
    }
 
    @Override
    public String toString() {
        return mStringValue;
    }
    
    /**
     * Lookup is exact and case-sensitive: a null or unknown name returns null, so "Model" gives
     * MODEL but "model" gives null.
     */
    public static RootMDOEnum valueOf(String memberName) {
	    if (memberName == null) {
		    return null;
	    }
	    return (RootMDOEnum)sMembers.get(memberName);
    }
    
    /**
     * The same name for every constant, matching the value WebDynproMDOEnum returns.
     */
    public String getModelName() {
        return "WebDynpro";
    }
    
}
