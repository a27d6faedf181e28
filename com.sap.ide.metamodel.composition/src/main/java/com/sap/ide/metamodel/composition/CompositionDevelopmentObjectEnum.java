/*
 * Defines a fixed set of named composition object kinds in type-safe enum style. Each public
 * constant is an instance made through the private constructor and carries its display string. A
 * static map from that string to the constant backs lookup by name. Class initialization runs the
 * constant initializers in order and then builds the map from them, so valueOf and getValues see
 * every constant once loading finishes. The Model entry is not an instance of this class. It is
 * the shared constant from CompositionRootMDOEnum, so both lookups hand out that root object for
 * "Model".
 */
package com.sap.ide.metamodel.composition;

import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Instances are compared by reference, since equals is not overridden. The private constructor
 * means the constants below are the only instances this class creates, so == is enough to tell
 * them apart.
 */
public class CompositionDevelopmentObjectEnum implements DevelopmentObjectEnum {
  
/**
 * Each constant's constructor string is also its lookup key in init and its toString result.
 * Renaming one string without changing the matching put breaks valueOf for that constant.
 */
public static final DevelopmentObjectEnum ACTION = new CompositionDevelopmentObjectEnum("Action");
public static final DevelopmentObjectEnum ACTIONGROUP = new CompositionDevelopmentObjectEnum("ActionGroup");
/**
 * The string keeps its exact casing, such as the upper-case prefix in BOInfoshape, because valueOf
 * does an exact, case-sensitive map match.
 */
public static final DevelopmentObjectEnum BOINFOSHAPE = new CompositionDevelopmentObjectEnum("BOInfoshape");
public static final DevelopmentObjectEnum BOINFOSHAPEUNIT = new CompositionDevelopmentObjectEnum("BOInfoshapeUnit");
public static final DevelopmentObjectEnum BOINFOSHAPEUSAGE = new CompositionDevelopmentObjectEnum("BOInfoshapeUsage");
public static final DevelopmentObjectEnum BASEUSAGE = new CompositionDevelopmentObjectEnum("BaseUsage");
public static final DevelopmentObjectEnum BINDLINK = new CompositionDevelopmentObjectEnum("BindLink");
public static final DevelopmentObjectEnum BUTTON = new CompositionDevelopmentObjectEnum("Button");
public static final DevelopmentObjectEnum CHECKBOX = new CompositionDevelopmentObjectEnum("CheckBox");
public static final DevelopmentObjectEnum COMPONENT = new CompositionDevelopmentObjectEnum("Component");
public static final DevelopmentObjectEnum COMPONENTUSAGE = new CompositionDevelopmentObjectEnum("ComponentUsage");
public static final DevelopmentObjectEnum COMPOSITESTATE = new CompositionDevelopmentObjectEnum("CompositeState");
public static final DevelopmentObjectEnum COMPOSITION = new CompositionDevelopmentObjectEnum("Composition");
public static final DevelopmentObjectEnum CONFIGURABLE = new CompositionDevelopmentObjectEnum("Configurable");
public static final DevelopmentObjectEnum CONFIGURATION = new CompositionDevelopmentObjectEnum("Configuration");
public static final DevelopmentObjectEnum CONFIGURATIONITEM = new CompositionDevelopmentObjectEnum("ConfigurationItem");
public static final DevelopmentObjectEnum CONNECTABLE = new CompositionDevelopmentObjectEnum("Connectable");
public static final DevelopmentObjectEnum CONTROL = new CompositionDevelopmentObjectEnum("Control");
public static final DevelopmentObjectEnum CONTROLGROUP = new CompositionDevelopmentObjectEnum("ControlGroup");
public static final DevelopmentObjectEnum CONTROLPROPERTIES = new CompositionDevelopmentObjectEnum("ControlProperties");
public static final DevelopmentObjectEnum CONTROLSET = new CompositionDevelopmentObjectEnum("ControlSet");
public static final DevelopmentObjectEnum DATALINK = new CompositionDevelopmentObjectEnum("DataLink");
public static final DevelopmentObjectEnum DATAPORT = new CompositionDevelopmentObjectEnum("DataPort");
public static final DevelopmentObjectEnum DATEPICKER = new CompositionDevelopmentObjectEnum("DatePicker");
public static final DevelopmentObjectEnum DIRECTPLUG = new CompositionDevelopmentObjectEnum("DirectPlug");
public static final DevelopmentObjectEnum DROPDOWN = new CompositionDevelopmentObjectEnum("DropDown");
public static final DevelopmentObjectEnum ELEMENT = new CompositionDevelopmentObjectEnum("Element");
public static final DevelopmentObjectEnum EVENTINPORT = new CompositionDevelopmentObjectEnum("EventInport");
public static final DevelopmentObjectEnum EVENTLINK = new CompositionDevelopmentObjectEnum("EventLink");
public static final DevelopmentObjectEnum EVENTOUTPORT = new CompositionDevelopmentObjectEnum("EventOutport");
public static final DevelopmentObjectEnum EVENTPORT = new CompositionDevelopmentObjectEnum("EventPort");
public static final DevelopmentObjectEnum FIELD = new CompositionDevelopmentObjectEnum("Field");
public static final DevelopmentObjectEnum GLOBALREUSABLES = new CompositionDevelopmentObjectEnum("GlobalReusables");
public static final DevelopmentObjectEnum GLOBALUSAGE = new CompositionDevelopmentObjectEnum("GlobalUsage");
public static final DevelopmentObjectEnum GMLKIT = new CompositionDevelopmentObjectEnum("GmlKit");
public static final DevelopmentObjectEnum GMLOBJECT = new CompositionDevelopmentObjectEnum("GmlObject");
public static final DevelopmentObjectEnum GMLPREFIX = new CompositionDevelopmentObjectEnum("GmlPrefix");
public static final DevelopmentObjectEnum HYPERLINK = new CompositionDevelopmentObjectEnum("Hyperlink");
public static final DevelopmentObjectEnum IMAGELOADER = new CompositionDevelopmentObjectEnum("ImageLoader");
public static final DevelopmentObjectEnum INFOSHAPE = new CompositionDevelopmentObjectEnum("Infoshape");
public static final DevelopmentObjectEnum INFOSHAPEPOOL = new CompositionDevelopmentObjectEnum("InfoshapePool");
public static final DevelopmentObjectEnum INPLUG = new CompositionDevelopmentObjectEnum("Inplug");
public static final DevelopmentObjectEnum INPORT = new CompositionDevelopmentObjectEnum("Inport");
public static final DevelopmentObjectEnum INPUTCONTROL = new CompositionDevelopmentObjectEnum("InputControl");
public static final DevelopmentObjectEnum INPUTFIELD = new CompositionDevelopmentObjectEnum("InputField");
public static final DevelopmentObjectEnum INTERACTOR = new CompositionDevelopmentObjectEnum("Interactor");
public static final DevelopmentObjectEnum LINK = new CompositionDevelopmentObjectEnum("Link");
public static final DevelopmentObjectEnum MAPPING = new CompositionDevelopmentObjectEnum("Mapping");
public static final DevelopmentObjectEnum MELTINGGROUP = new CompositionDevelopmentObjectEnum("MeltingGroup");
/**
 * This is the same object as CompositionRootMDOEnum.MODEL, so the field has the RootMDOEnum type.
 * That object also carries the wsmodel extension and a version. Reading it here makes that class
 * initialize first.
 */
public static final RootMDOEnum MODEL = CompositionRootMDOEnum.MODEL;
public static final DevelopmentObjectEnum MODULE = new CompositionDevelopmentObjectEnum("Module");
public static final DevelopmentObjectEnum MODULEUSAGE = new CompositionDevelopmentObjectEnum("ModuleUsage");
public static final DevelopmentObjectEnum NAVIGATIONLINK = new CompositionDevelopmentObjectEnum("NavigationLink");
public static final DevelopmentObjectEnum NOTE = new CompositionDevelopmentObjectEnum("Note");
public static final DevelopmentObjectEnum OUTPLUG = new CompositionDevelopmentObjectEnum("Outplug");
public static final DevelopmentObjectEnum OUTPORT = new CompositionDevelopmentObjectEnum("Outport");
public static final DevelopmentObjectEnum PLAINTEXT = new CompositionDevelopmentObjectEnum("PlainText");
public static final DevelopmentObjectEnum PLUG = new CompositionDevelopmentObjectEnum("Plug");
public static final DevelopmentObjectEnum PORT = new CompositionDevelopmentObjectEnum("Port");
public static final DevelopmentObjectEnum PROGRESSBAR = new CompositionDevelopmentObjectEnum("ProgressBar");
public static final DevelopmentObjectEnum PROPERTYBAGITEM = new CompositionDevelopmentObjectEnum("PropertyBagItem");
public static final DevelopmentObjectEnum RADIOGRP = new CompositionDevelopmentObjectEnum("RadioGrp");
public static final DevelopmentObjectEnum RANGECONTROL = new CompositionDevelopmentObjectEnum("RangeControl");
public static final DevelopmentObjectEnum READONLYCONTROL = new CompositionDevelopmentObjectEnum("ReadonlyControl");
public static final DevelopmentObjectEnum REFINFOSHAPE = new CompositionDevelopmentObjectEnum("RefInfoshape");
public static final DevelopmentObjectEnum RESOURCE = new CompositionDevelopmentObjectEnum("Resource");
public static final DevelopmentObjectEnum REUSABLES = new CompositionDevelopmentObjectEnum("Reusables");
public static final DevelopmentObjectEnum SCENARIO = new CompositionDevelopmentObjectEnum("Scenario");
public static final DevelopmentObjectEnum SCENARIOUSAGE = new CompositionDevelopmentObjectEnum("ScenarioUsage");
public static final DevelopmentObjectEnum SECTION = new CompositionDevelopmentObjectEnum("Section");
public static final DevelopmentObjectEnum SELECTIONCONTROL = new CompositionDevelopmentObjectEnum("SelectionControl");
public static final DevelopmentObjectEnum SERVICE = new CompositionDevelopmentObjectEnum("Service");
public static final DevelopmentObjectEnum SERVICEUSAGE = new CompositionDevelopmentObjectEnum("ServiceUsage");
public static final DevelopmentObjectEnum SIMPLECONTROL = new CompositionDevelopmentObjectEnum("SimpleControl");
public static final DevelopmentObjectEnum STATE = new CompositionDevelopmentObjectEnum("State");
public static final DevelopmentObjectEnum STATEAND = new CompositionDevelopmentObjectEnum("StateAnd");
/**
 * StateOR ends in upper-case OR, while StateAnd is mixed case; callers of valueOf must use these
 * exact spellings.
 */
public static final DevelopmentObjectEnum STATEOR = new CompositionDevelopmentObjectEnum("StateOR");
public static final DevelopmentObjectEnum TEXT = new CompositionDevelopmentObjectEnum("Text");
public static final DevelopmentObjectEnum TEXTEDIT = new CompositionDevelopmentObjectEnum("TextEdit");
public static final DevelopmentObjectEnum TOOLBAR = new CompositionDevelopmentObjectEnum("Toolbar");
public static final DevelopmentObjectEnum TRANSOBJECT = new CompositionDevelopmentObjectEnum("TransObject");
public static final DevelopmentObjectEnum TRANSLATION = new CompositionDevelopmentObjectEnum("Translation");
public static final DevelopmentObjectEnum UNBOUNDCONTROL = new CompositionDevelopmentObjectEnum("UnboundControl");
public static final DevelopmentObjectEnum UNIT = new CompositionDevelopmentObjectEnum("Unit");
public static final DevelopmentObjectEnum USAGE = new CompositionDevelopmentObjectEnum("Usage");
public static final DevelopmentObjectEnum VCLCONFIGPROPERTY = new CompositionDevelopmentObjectEnum("VCLConfigProperty");
public static final DevelopmentObjectEnum VCLCONFIGRELATION = new CompositionDevelopmentObjectEnum("VCLConfigRelation");
public static final DevelopmentObjectEnum VCLSIMPLECONFIGPROPERTY = new CompositionDevelopmentObjectEnum("VCLSimpleConfigProperty");
/**
 * This is the last constant. sMembers is declared after all of them, and static fields initialize
 * in textual order, so init runs only after every constant is assigned. Moving the map declaration
 * above the constants would fill the map with null values, because HashMap accepts null values
 * without complaint.
 */
public static final DevelopmentObjectEnum VCLTRANSLATABLECONFIGPROPERTY = new CompositionDevelopmentObjectEnum("VCLTranslatableConfigProperty");

    //
    // Private Data
    //

    private static final HashMap sMembers = init();
  
    /**
     * Display and lookup string, set once by the constructor and never changed afterwards.
     */
    private String mStringValue = null;
  
    //
    // Constructors
    //

    private CompositionDevelopmentObjectEnum(String value) {
      // The value is stored as given, with no check for null or for duplicates. Distinct names
      // therefore depend on the strings each constant passes in.
      mStringValue = value;
    } 
    
    //
    // Public Methods
    //

    public static ArrayList getValues() {
      // Copies the map values into a fresh list, so callers can modify the list without touching
      // the shared map. The order follows HashMap iteration, not declaration order. The list holds
      // one entry per constant, including the shared root Model object.
      return new ArrayList(sMembers.values());
    }

    /**
     * Builds the name-to-constant map once during class initialization. Nothing modifies the map
     * afterwards, so every later lookup sees the same fixed set.
     */
    private static HashMap init() {
      // The map is a raw HashMap, so its values come back as Object and valueOf casts them to the
      // enum interface.
      HashMap lMembers = new HashMap();
      // Each key repeats the string given to that constant's constructor, so valueOf(c.toString())
      // returns c; for example "Action" maps back to ACTION.
      lMembers.put("Action", ACTION);
      lMembers.put("ActionGroup", ACTIONGROUP);
      lMembers.put("BOInfoshape", BOINFOSHAPE);
      lMembers.put("BOInfoshapeUnit", BOINFOSHAPEUNIT);
      lMembers.put("BOInfoshapeUsage", BOINFOSHAPEUSAGE);
      lMembers.put("BaseUsage", BASEUSAGE);
      lMembers.put("BindLink", BINDLINK);
      lMembers.put("Button", BUTTON);
      lMembers.put("CheckBox", CHECKBOX);
      lMembers.put("Component", COMPONENT);
      lMembers.put("ComponentUsage", COMPONENTUSAGE);
      lMembers.put("CompositeState", COMPOSITESTATE);
      lMembers.put("Composition", COMPOSITION);
      lMembers.put("Configurable", CONFIGURABLE);
      lMembers.put("Configuration", CONFIGURATION);
      lMembers.put("ConfigurationItem", CONFIGURATIONITEM);
      lMembers.put("Connectable", CONNECTABLE);
      lMembers.put("Control", CONTROL);
      lMembers.put("ControlGroup", CONTROLGROUP);
      lMembers.put("ControlProperties", CONTROLPROPERTIES);
      lMembers.put("ControlSet", CONTROLSET);
      lMembers.put("DataLink", DATALINK);
      lMembers.put("DataPort", DATAPORT);
      lMembers.put("DatePicker", DATEPICKER);
      lMembers.put("DirectPlug", DIRECTPLUG);
      lMembers.put("DropDown", DROPDOWN);
      lMembers.put("Element", ELEMENT);
      lMembers.put("EventInport", EVENTINPORT);
      lMembers.put("EventLink", EVENTLINK);
      lMembers.put("EventOutport", EVENTOUTPORT);
      lMembers.put("EventPort", EVENTPORT);
      lMembers.put("Field", FIELD);
      lMembers.put("GlobalReusables", GLOBALREUSABLES);
      lMembers.put("GlobalUsage", GLOBALUSAGE);
      lMembers.put("GmlKit", GMLKIT);
      lMembers.put("GmlObject", GMLOBJECT);
      lMembers.put("GmlPrefix", GMLPREFIX);
      lMembers.put("Hyperlink", HYPERLINK);
      lMembers.put("ImageLoader", IMAGELOADER);
      lMembers.put("Infoshape", INFOSHAPE);
      lMembers.put("InfoshapePool", INFOSHAPEPOOL);
      lMembers.put("Inplug", INPLUG);
      lMembers.put("Inport", INPORT);
      lMembers.put("InputControl", INPUTCONTROL);
      lMembers.put("InputField", INPUTFIELD);
      lMembers.put("Interactor", INTERACTOR);
      lMembers.put("Link", LINK);
      lMembers.put("Mapping", MAPPING);
      lMembers.put("MeltingGroup", MELTINGGROUP);
      // The Model key maps to the root enum instance, whose toString also returns "Model", so the
      // key-equals-string rule still holds.
      lMembers.put("Model", MODEL);
      lMembers.put("Module", MODULE);
      lMembers.put("ModuleUsage", MODULEUSAGE);
      lMembers.put("NavigationLink", NAVIGATIONLINK);
      lMembers.put("Note", NOTE);
      lMembers.put("Outplug", OUTPLUG);
      lMembers.put("Outport", OUTPORT);
      lMembers.put("PlainText", PLAINTEXT);
      lMembers.put("Plug", PLUG);
      lMembers.put("Port", PORT);
      lMembers.put("ProgressBar", PROGRESSBAR);
      lMembers.put("PropertyBagItem", PROPERTYBAGITEM);
      lMembers.put("RadioGrp", RADIOGRP);
      lMembers.put("RangeControl", RANGECONTROL);
      lMembers.put("ReadonlyControl", READONLYCONTROL);
      lMembers.put("RefInfoshape", REFINFOSHAPE);
      lMembers.put("Resource", RESOURCE);
      lMembers.put("Reusables", REUSABLES);
      lMembers.put("Scenario", SCENARIO);
      lMembers.put("ScenarioUsage", SCENARIOUSAGE);
      lMembers.put("Section", SECTION);
      lMembers.put("SelectionControl", SELECTIONCONTROL);
      lMembers.put("Service", SERVICE);
      lMembers.put("ServiceUsage", SERVICEUSAGE);
      lMembers.put("SimpleControl", SIMPLECONTROL);
      lMembers.put("State", STATE);
      lMembers.put("StateAnd", STATEAND);
      lMembers.put("StateOR", STATEOR);
      lMembers.put("Text", TEXT);
      lMembers.put("TextEdit", TEXTEDIT);
      lMembers.put("Toolbar", TOOLBAR);
      lMembers.put("TransObject", TRANSOBJECT);
      lMembers.put("Translation", TRANSLATION);
      lMembers.put("UnboundControl", UNBOUNDCONTROL);
      lMembers.put("Unit", UNIT);
      lMembers.put("Usage", USAGE);
      lMembers.put("VCLConfigProperty", VCLCONFIGPROPERTY);
      lMembers.put("VCLConfigRelation", VCLCONFIGRELATION);
      lMembers.put("VCLSimpleConfigProperty", VCLSIMPLECONFIGPROPERTY);
      // A repeated key would silently replace the earlier entry, because HashMap.put overwrites.
      // All keys in this list are distinct, giving one entry for each constant.
      lMembers.put("VCLTranslatableConfigProperty", VCLTRANSLATABLECONFIGPROPERTY);
      return lMembers;
    }
    
    public String toString() {
      // Returns the name passed to the constructor, for example "ActionGroup" for ACTIONGROUP,
      // which is also the key valueOf accepts.
      return mStringValue;
    }

    public static DevelopmentObjectEnum valueOf(String name) {
       // A null name returns null before the map is consulted.
       if(name == null) { return null; }
       // An unknown or differently cased name, such as "action" or "StateOr", finds no entry and
       // also yields null, so callers must check the result.
       return (DevelopmentObjectEnum) sMembers.get(name);
    }
    
    public String getModelName() {
      // Every constant of this class reports the same model name, which matches the other
      // composition enum classes.
      return "Composition";
    }
}
