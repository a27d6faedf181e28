/*
 * Enumerates every Web Dynpro main development object type as a fixed set of singleton constants
 * that can be looked up by name. Eleven constants reuse the instances defined as root types, so
 * one object answers for both enumerations, and the other eleven are created here with a display
 * name and a file extension. A static map built once at class load links each name to its
 * constant, and valueOf and getValues read only that map. Because toString returns the same name
 * used as the map key, valueOf(x.toString()) gives back x for each constant.
 */
package com.sap.ide.metamodel.webdynpro;

import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Enumeration of the Web Dynpro main development object types.
*/
public class WebDynproMDOEnum implements MDOEnum {
   
    // ******************************************************************************
    // *** MEMBERS *** MEMBERS *** MEMBERS *** MEMBERS *** MEMBERS *** MEMBERS *** **
    // ******************************************************************************
        
  
    public static final RootMDOEnum APPLICATION = WebDynproRootMDOEnum.APPLICATION;
    
     
    /**
     * Root types are aliased rather than recreated, so a check with == matches whether a caller
     * got the value from this class or from WebDynproRootMDOEnum. Reading that field first forces
     * WebDynproRootMDOEnum to initialize, and it does not refer back to this class, so the alias
     * is not null.
     */
    public static final RootMDOEnum APPLICATIONPROPERTYDEFINITIONSET = WebDynproRootMDOEnum.APPLICATIONPROPERTYDEFINITIONSET;
    
     
    public static final RootMDOEnum COMPONENT = WebDynproRootMDOEnum.COMPONENT;
    
     
    public static final RootMDOEnum COMPONENTINTERFACEDEFINITION = WebDynproRootMDOEnum.COMPONENTINTERFACEDEFINITION;
    
     
    /**
     * A type that is not a root type gets its own instance here. It carries the name returned by
     * toString and the extension returned by getFileExtension, here "wdcomponentinterface".
     */
    public static final MDOEnum COMPONENTINTERFACEIMPLEMENTATION = new WebDynproMDOEnum("ComponentInterfaceImplementation", "wdcomponentinterface");
    
     
    public static final MDOEnum CONTROLLER = new WebDynproMDOEnum("Controller", "wdcontroller");
    
     
    public static final MDOEnum INTERFACEVIEW = new WebDynproMDOEnum("InterfaceView", "wdinterfaceview");
    
     
    public static final MDOEnum LAYOUTDEFINITION = new WebDynproMDOEnum("LayoutDefinition", "wdlayoutdef");
    
     
    public static final MDOEnum LOCALCOMPONENTINTERFACE = new WebDynproMDOEnum("LocalComponentInterface", "wdlocalcompintfdef");
    
     
    public static final RootMDOEnum MAINCOMPONENTCONFIG = WebDynproRootMDOEnum.MAINCOMPONENTCONFIG;
    
     
    public static final RootMDOEnum MAINCONFIGOBJECT = WebDynproRootMDOEnum.MAINCONFIGOBJECT;
    
     
    public static final MDOEnum MESSAGEPOOL = new WebDynproMDOEnum("MessagePool", "wdmessagepool");
    
     
    public static final RootMDOEnum MODEL = WebDynproRootMDOEnum.MODEL;
    
     
    public static final MDOEnum MODELCLASS = new WebDynproMDOEnum("ModelClass", "wdmodelclass");
    
     
    public static final RootMDOEnum MODELTYPE = WebDynproRootMDOEnum.MODELTYPE;
    
     
    public static final MDOEnum NAVIGATIONLINKS = new WebDynproMDOEnum("NavigationLinks", "wdnavigation");
    
     
    public static final RootMDOEnum PROJECTPROPERTIES = WebDynproRootMDOEnum.PROJECTPROPERTIES;
    
     
    public static final MDOEnum UIELEMENTDEFINITION = new WebDynproMDOEnum("UIElementDefinition", "wduielementdef");
    
     
    public static final RootMDOEnum UIELEMENTLIBRARY = WebDynproRootMDOEnum.UIELEMENTLIBRARY;
    
     
    public static final MDOEnum VIEW = new WebDynproMDOEnum("View", "wdview");
    
     
    public static final RootMDOEnum VIEWSETDEFINITION = WebDynproRootMDOEnum.VIEWSETDEFINITION;
    
     
    public static final MDOEnum WINDOW = new WebDynproMDOEnum("Window", "wdwindow");
    
     
    /**
     * Must stay after every constant, because static fields initialize in textual order; if init
     * ran earlier, the map would hold null for each constant not yet assigned.
     */
    private static final HashMap sMembers = init();
    
         
    /**
     * Set only by the private constructor; the null initializers run before the constructor body
     * and are always replaced.
     */
    private String mStringValue = null;
    
    
    private String mFileExtension = null;
    
    
    // ******************************************************************************
    // *** CONSTRUCTORS *** CONSTRUCTORS *** CONSTRUCTORS *** CONSTRUCTORS *** CON ** 
    // ******************************************************************************
    
    private WebDynproMDOEnum(String stringValue, String fileExtension) {
        mStringValue = stringValue;
        mFileExtension = fileExtension;
    }
        
    
    // ******************************************************************************
    // *** FUNCTIONS *** FUNCTIONS *** FUNCTIONS *** FUNCTIONS *** FUNCTIONS ***  **
    // ******************************************************************************
    
    public static ArrayList getValues() {
        // Returns a fresh copy of the map's values, so callers may change the list without
        // touching the registry; the order follows HashMap iteration, not declaration order.
        return new ArrayList(sMembers.values());
    }
  
    /**
     * Keys are spelled exactly as each constant's toString value; a new constant needs an entry
     * here, or valueOf will not find it.
     */
    private static HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put("Application", APPLICATION);
        lMembers.put("ApplicationPropertyDefinitionSet", APPLICATIONPROPERTYDEFINITIONSET);
        lMembers.put("Component", COMPONENT);
        lMembers.put("ComponentInterfaceDefinition", COMPONENTINTERFACEDEFINITION);
        lMembers.put("ComponentInterfaceImplementation", COMPONENTINTERFACEIMPLEMENTATION);
        lMembers.put("Controller", CONTROLLER);
        lMembers.put("InterfaceView", INTERFACEVIEW);
        lMembers.put("LayoutDefinition", LAYOUTDEFINITION);
        lMembers.put("LocalComponentInterface", LOCALCOMPONENTINTERFACE);
        lMembers.put("MainComponentConfig", MAINCOMPONENTCONFIG);
        lMembers.put("MainConfigObject", MAINCONFIGOBJECT);
        lMembers.put("MessagePool", MESSAGEPOOL);
        lMembers.put("Model", MODEL);
        lMembers.put("ModelClass", MODELCLASS);
        lMembers.put("ModelType", MODELTYPE);
        lMembers.put("NavigationLinks", NAVIGATIONLINKS);
        lMembers.put("ProjectProperties", PROJECTPROPERTIES);
        lMembers.put("UIElementDefinition", UIELEMENTDEFINITION);
        lMembers.put("UIElementLibrary", UIELEMENTLIBRARY);
        lMembers.put("View", VIEW);
        lMembers.put("ViewsetDefinition", VIEWSETDEFINITION);
        lMembers.put("Window", WINDOW);
        return lMembers;
    }
    
    public String getFileExtension() {
        return mFileExtension;
    }
 
    @Override
    public String toString() {
        return mStringValue;
    }
    
    /**
     * Lookup is exact and case-sensitive: "View" returns VIEW, while "view" or any unknown name
     * returns null.
     */
    public static MDOEnum valueOf(String memberName) {
	    if (memberName == null) {
		    return null;
	    }
	    return (MDOEnum)sMembers.get(memberName);
    }
    
    /**
     * The same value for every constant here; the aliased root instances also answer "WebDynpro"
     * from their own class.
     */
    public String getModelName() {
        return "WebDynpro";
    }
    
}
