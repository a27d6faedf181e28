/*
 * Defines a closed set of WebDynpro development object kinds using the type-safe enumeration
 * pattern rather than a Java enum. Each kind is a public static final constant. Most constants are
 * built here by the private constructor around a display string, while some reuse constants from
 * WebDynproRootMDOEnum or WebDynproMDOEnum. Once every constant exists, init registers each one in
 * the static sMembers map under its string, and that map is the only state the static lookups
 * share. valueOf turns a string back into its constant, getValues lists every registered constant,
 * and toString and getModelName describe a single instance.
 */
package com.sap.ide.metamodel.webdynpro;

import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The constructor is private, so objects of this class can only be made here, and the constants
 * below are the whole population of the class. Neither equals nor hashCode is overridden, so two
 * of these constants are equal only when they are the same object, and == and equals give the same
 * answer. Code can therefore compare a kind with == against a constant, for example kind ==
 * WebDynproDevelopmentObjectEnum.BUTTON, without a string comparison.
 */
public class WebDynproDevelopmentObjectEnum implements DevelopmentObjectEnum {
    /**
     * Java initializes these static fields one after another in the order they appear, the first
     * time the class is initialized. Each constant built here stores the string passed to the
     * constructor, and that string is what toString returns and what valueOf expects. For example,
     * ABSTRACTBUTTON holds "AbstractButton", so toString gives "AbstractButton". Once init has
     * run, valueOf("AbstractButton") returns this same object, not a new one.
     */
    public static final DevelopmentObjectEnum ABSTRACTBUTTON = new WebDynproDevelopmentObjectEnum( "AbstractButton" );
    public static final DevelopmentObjectEnum ABSTRACTCAPTION = new WebDynproDevelopmentObjectEnum( "AbstractCaption" );
    public static final DevelopmentObjectEnum ABSTRACTCOMPONENTUSAGE = new WebDynproDevelopmentObjectEnum( "AbstractComponentUsage" );
    public static final DevelopmentObjectEnum ABSTRACTCONTEXTNODE = new WebDynproDevelopmentObjectEnum( "AbstractContextNode" );
    public static final DevelopmentObjectEnum ABSTRACTDROPDOWN = new WebDynproDevelopmentObjectEnum( "AbstractDropDown" );
    public static final DevelopmentObjectEnum ABSTRACTDROPDOWNBYINDEX = new WebDynproDevelopmentObjectEnum( "AbstractDropDownByIndex" );
    public static final DevelopmentObjectEnum ABSTRACTDROPDOWNBYKEY = new WebDynproDevelopmentObjectEnum( "AbstractDropDownByKey" );
    public static final DevelopmentObjectEnum ABSTRACTFORMATTINGOPTIONDEFINITION = new WebDynproDevelopmentObjectEnum( "AbstractFormattingOptionDefinition" );
    public static final DevelopmentObjectEnum ABSTRACTINPUTFIELD = new WebDynproDevelopmentObjectEnum( "AbstractInputField" );
    public static final DevelopmentObjectEnum ABSTRACTMODELSETTING = new WebDynproDevelopmentObjectEnum( "AbstractModelSetting" );
    public static final DevelopmentObjectEnum ABSTRACTMODELSETTINGDEFINITION = new WebDynproDevelopmentObjectEnum( "AbstractModelSettingDefinition" );
    public static final DevelopmentObjectEnum ABSTRACTSERIES = new WebDynproDevelopmentObjectEnum( "AbstractSeries" );
    public static final DevelopmentObjectEnum ABSTRACTTREENODETYPE = new WebDynproDevelopmentObjectEnum( "AbstractTreeNodeType" );
    public static final DevelopmentObjectEnum ABSTRACTVALUE = new WebDynproDevelopmentObjectEnum( "AbstractValue" );
    public static final DevelopmentObjectEnum ABSTRACTVIEW = new WebDynproDevelopmentObjectEnum( "AbstractView" );
    public static final DevelopmentObjectEnum ABSTRACTVIEWELEMENTPROPERTY = new WebDynproDevelopmentObjectEnum( "AbstractViewElementProperty" );
    public static final DevelopmentObjectEnum ABSTRACTVIEWELEMENTPROPERTYDEF = new WebDynproDevelopmentObjectEnum( "AbstractViewElementPropertyDef" );
    public static final DevelopmentObjectEnum ACCESSIBILITYINFO = new WebDynproDevelopmentObjectEnum( "AccessibilityInfo" );
    /**
     * The string given to the constructor and the key used for the same constant in init must be
     * written identically. If they differ, valueOf(ACTION.toString()) would return null instead of
     * ACTION, even though ACTION itself still works.
     */
    public static final DevelopmentObjectEnum ACTION = new WebDynproDevelopmentObjectEnum( "Action" );
    public static final DevelopmentObjectEnum APPCLASS = new WebDynproDevelopmentObjectEnum( "AppClass" );
    /**
     * This field does not call the private constructor: it holds the object that
     * WebDynproRootMDOEnum.APPLICATION already refers to, and reading that field initializes
     * WebDynproRootMDOEnum at this point if it has not been initialized yet. Because the field is
     * declared as RootMDOEnum, callers reach that interface's methods without a cast. init still
     * registers it under the key "Application", so valueOf and getValues reach it alongside the
     * constants built here. mStringValue plays no part for this field.
     */
    public static final RootMDOEnum APPLICATION = WebDynproRootMDOEnum.APPLICATION;
    public static final DevelopmentObjectEnum APPLICATIONEVENT = new WebDynproDevelopmentObjectEnum( "ApplicationEvent" );
    public static final DevelopmentObjectEnum APPLICATIONPROPERTY = new WebDynproDevelopmentObjectEnum( "ApplicationProperty" );
    public static final DevelopmentObjectEnum APPLICATIONPROPERTYDEFINITION = new WebDynproDevelopmentObjectEnum( "ApplicationPropertyDefinition" );
    /**
     * Like APPLICATION, this field reuses a WebDynproRootMDOEnum constant instead of creating an
     * instance. It is registered under "ApplicationPropertyDefinitionSet", a key distinct from the
     * "ApplicationPropertyDefinition" key of the locally built constant declared just above it, so
     * the two never overwrite each other in sMembers.
     */
    public static final RootMDOEnum APPLICATIONPROPERTYDEFINITIONSET = WebDynproRootMDOEnum.APPLICATIONPROPERTYDEFINITIONSET;
    public static final DevelopmentObjectEnum BACKENDOPERATION = new WebDynproDevelopmentObjectEnum( "BackendOperation" );
    public static final DevelopmentObjectEnum BACKENDRESOURCE = new WebDynproDevelopmentObjectEnum( "BackendResource" );
    public static final DevelopmentObjectEnum BUSINESSGRAPHICS = new WebDynproDevelopmentObjectEnum( "BusinessGraphics" );
    /**
     * Lookups are exact and case-sensitive, because valueOf goes straight to HashMap.get. For
     * example, valueOf("Button") returns BUTTON, but valueOf("button") and valueOf(" Button") both
     * return null, since no key matches them character for character. Callers that accept
     * user-typed or differently cased names must normalize them to the exact spelling used here
     * before the lookup.
     */
    public static final DevelopmentObjectEnum BUTTON = new WebDynproDevelopmentObjectEnum( "Button" );
    public static final DevelopmentObjectEnum CALCULATEDATTRIBUTEMETHOD = new WebDynproDevelopmentObjectEnum( "CalculatedAttributeMethod" );
    public static final DevelopmentObjectEnum CALCULATEDATTRIBUTEPROVIDER = new WebDynproDevelopmentObjectEnum( "CalculatedAttributeProvider" );
    public static final DevelopmentObjectEnum CAPTION = new WebDynproDevelopmentObjectEnum( "Caption" );
    public static final DevelopmentObjectEnum CATEGORY = new WebDynproDevelopmentObjectEnum( "Category" );
    public static final DevelopmentObjectEnum CHECKBOX = new WebDynproDevelopmentObjectEnum( "CheckBox" );
    public static final DevelopmentObjectEnum CHECKBOXGROUP = new WebDynproDevelopmentObjectEnum( "CheckBoxGroup" );
    public static final DevelopmentObjectEnum COMPUSGCONFIGURATION = new WebDynproDevelopmentObjectEnum( "CompUsgConfiguration" );
    public static final DevelopmentObjectEnum COMPUSGCONFIGURATIONMAPPING = new WebDynproDevelopmentObjectEnum( "CompUsgConfigurationMapping" );
    /**
     * COMPONENT is another alias, taken from WebDynproRootMDOEnum.COMPONENT, and is registered
     * under "Component". The constants that follow it, such as COMPONENTCONFIGURATION and
     * COMPONENTINTERFACE, are separate objects built here with their own strings. A lookup of
     * "Component" therefore returns the aliased object, never one of the longer-named local
     * constants.
     */
    public static final RootMDOEnum COMPONENT = WebDynproRootMDOEnum.COMPONENT;
    public static final DevelopmentObjectEnum COMPONENTCONFIGURATION = new WebDynproDevelopmentObjectEnum( "ComponentConfiguration" );
    public static final DevelopmentObjectEnum COMPONENTCONTROLLERUSAGE = new WebDynproDevelopmentObjectEnum( "ComponentControllerUsage" );
    public static final DevelopmentObjectEnum COMPONENTINTERFACE = new WebDynproDevelopmentObjectEnum( "ComponentInterface" );
    public static final RootMDOEnum COMPONENTINTERFACEDEFINITION = WebDynproRootMDOEnum.COMPONENTINTERFACEDEFINITION;
    /**
     * This field is typed MDOEnum and reuses WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION;
     * the other aliases of this kind are CONTROLLER, INTERFACEVIEW and VIEW. The declared type
     * only changes what callers can call without casting: the value in sMembers is the very object
     * the other class holds, so lookups and list entries give back that object unchanged.
     */
    public static final MDOEnum COMPONENTINTERFACEIMPLEMENTATION = WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION;
    public static final DevelopmentObjectEnum COMPONENTUSAGE = new WebDynproDevelopmentObjectEnum( "ComponentUsage" );
    public static final DevelopmentObjectEnum COMPONENTUSAGEGROUP = new WebDynproDevelopmentObjectEnum( "ComponentUsageGroup" );
    public static final DevelopmentObjectEnum CONFIGAGGREGATION = new WebDynproDevelopmentObjectEnum( "ConfigAggregation" );
    public static final DevelopmentObjectEnum CONFIGASSOCIATION = new WebDynproDevelopmentObjectEnum( "ConfigAssociation" );
    public static final DevelopmentObjectEnum CONFIGPROPERTY = new WebDynproDevelopmentObjectEnum( "ConfigProperty" );
    public static final DevelopmentObjectEnum CONFIGRELATION = new WebDynproDevelopmentObjectEnum( "ConfigRelation" );
    public static final DevelopmentObjectEnum CONFIGURATIONOBJECT = new WebDynproDevelopmentObjectEnum( "ConfigurationObject" );
    public static final DevelopmentObjectEnum CONFIGURATIONOBJECTREFERENCE = new WebDynproDevelopmentObjectEnum( "ConfigurationObjectReference" );
    public static final DevelopmentObjectEnum CONTEXTATTRIBUTE = new WebDynproDevelopmentObjectEnum( "ContextAttribute" );
    public static final DevelopmentObjectEnum CONTEXTELEMENT = new WebDynproDevelopmentObjectEnum( "ContextElement" );
    public static final DevelopmentObjectEnum CONTEXTELEMENTMAPPING = new WebDynproDevelopmentObjectEnum( "ContextElementMapping" );
    public static final DevelopmentObjectEnum CONTEXTMODELATTRIBUTE = new WebDynproDevelopmentObjectEnum( "ContextModelAttribute" );
    public static final DevelopmentObjectEnum CONTEXTMODELNODE = new WebDynproDevelopmentObjectEnum( "ContextModelNode" );
    public static final DevelopmentObjectEnum CONTEXTNODE = new WebDynproDevelopmentObjectEnum( "ContextNode" );
    public static final DevelopmentObjectEnum CONTEXTRECURSIONNODE = new WebDynproDevelopmentObjectEnum( "ContextRecursionNode" );
    public static final DevelopmentObjectEnum CONTEXTVALUEATTRIBUTE = new WebDynproDevelopmentObjectEnum( "ContextValueAttribute" );
    public static final DevelopmentObjectEnum CONTEXTVALUENODE = new WebDynproDevelopmentObjectEnum( "ContextValueNode" );
    /**
     * CONTROLLER is an MDOEnum alias registered under "Controller". The neighbouring constants
     * CONTROLLEREVENTHANDLER, CONTROLLERMETHOD, CONTROLLERPROPERTY and CONTROLLERUSAGE are
     * separate objects built here. Because lookup compares whole strings, "Controller" and
     * "ControllerMethod" never collide, even though one starts with the other.
     */
    public static final MDOEnum CONTROLLER = WebDynproMDOEnum.CONTROLLER;
    public static final DevelopmentObjectEnum CONTROLLEREVENTHANDLER = new WebDynproDevelopmentObjectEnum( "ControllerEventHandler" );
    public static final DevelopmentObjectEnum CONTROLLERMETHOD = new WebDynproDevelopmentObjectEnum( "ControllerMethod" );
    public static final DevelopmentObjectEnum CONTROLLERPROPERTY = new WebDynproDevelopmentObjectEnum( "ControllerProperty" );
    public static final DevelopmentObjectEnum CONTROLLERUSAGE = new WebDynproDevelopmentObjectEnum( "ControllerUsage" );
    public static final DevelopmentObjectEnum CUSTOMEVENT = new WebDynproDevelopmentObjectEnum( "CustomEvent" );
    public static final DevelopmentObjectEnum CUSTOMEXCEPTION = new WebDynproDevelopmentObjectEnum( "CustomException" );
    public static final DevelopmentObjectEnum DATATYPE = new WebDynproDevelopmentObjectEnum( "DataType" );
    public static final DevelopmentObjectEnum DIMENSIONDEFINITION = new WebDynproDevelopmentObjectEnum( "DimensionDefinition" );
    public static final DevelopmentObjectEnum DIMENSIONEDVIEWAREA = new WebDynproDevelopmentObjectEnum( "DimensionedViewArea" );
    public static final DevelopmentObjectEnum DIMENSIONEDVIEWSETPROPERTY = new WebDynproDevelopmentObjectEnum( "DimensionedViewsetProperty" );
    public static final DevelopmentObjectEnum DROPDOWNBYINDEX = new WebDynproDevelopmentObjectEnum( "DropDownByIndex" );
    public static final DevelopmentObjectEnum DROPDOWNBYKEY = new WebDynproDevelopmentObjectEnum( "DropDownByKey" );
    public static final DevelopmentObjectEnum DTFORMATTINGOPTIONDEFINITION = new WebDynproDevelopmentObjectEnum( "DtFormattingOptionDefinition" );
    public static final DevelopmentObjectEnum DTLOGICALDICTIONARY = new WebDynproDevelopmentObjectEnum( "DtLogicalDictionary" );
    public static final DevelopmentObjectEnum DTSCALARTYPE = new WebDynproDevelopmentObjectEnum( "DtScalarType" );
    public static final DevelopmentObjectEnum DTSTRUCTURE = new WebDynproDevelopmentObjectEnum( "DtStructure" );
    public static final DevelopmentObjectEnum DTSTRUCTUREELEMENT = new WebDynproDevelopmentObjectEnum( "DtStructureElement" );
    public static final DevelopmentObjectEnum DTTYPECOMPONENT = new WebDynproDevelopmentObjectEnum( "DtTypeComponent" );
    public static final DevelopmentObjectEnum EMPTYVIEW = new WebDynproDevelopmentObjectEnum( "EmptyView" );
    public static final DevelopmentObjectEnum ENGINEPARAMETERS = new WebDynproDevelopmentObjectEnum( "EngineParameters" );
    public static final DevelopmentObjectEnum ERRORHANDLER = new WebDynproDevelopmentObjectEnum( "ErrorHandler" );
    public static final DevelopmentObjectEnum EVENT = new WebDynproDevelopmentObjectEnum( "Event" );
    public static final DevelopmentObjectEnum EVENTBINDING = new WebDynproDevelopmentObjectEnum( "EventBinding" );
    public static final DevelopmentObjectEnum EVENTHANDLER = new WebDynproDevelopmentObjectEnum( "EventHandler" );
    public static final DevelopmentObjectEnum EVENTSOURCE = new WebDynproDevelopmentObjectEnum( "EventSource" );
    public static final DevelopmentObjectEnum FIELDGROUP = new WebDynproDevelopmentObjectEnum( "FieldGroup" );
    public static final DevelopmentObjectEnum FLOWDATA = new WebDynproDevelopmentObjectEnum( "FlowData" );
    public static final DevelopmentObjectEnum FLOWLAYOUT = new WebDynproDevelopmentObjectEnum( "FlowLayout" );
    public static final DevelopmentObjectEnum FOREIGNCONFIGOBJREFERENCE = new WebDynproDevelopmentObjectEnum( "ForeignConfigObjReference" );
    public static final DevelopmentObjectEnum FORMATTINGOPTION = new WebDynproDevelopmentObjectEnum( "FormattingOption" );
    public static final DevelopmentObjectEnum FORMATTINGOPTIONDEFINITION = new WebDynproDevelopmentObjectEnum( "FormattingOptionDefinition" );
    public static final DevelopmentObjectEnum FRAMEWORKEVENT = new WebDynproDevelopmentObjectEnum( "FrameworkEvent" );
    public static final DevelopmentObjectEnum FRAMEWORKMETHOD = new WebDynproDevelopmentObjectEnum( "FrameworkMethod" );
    public static final DevelopmentObjectEnum FRAMEWORKOBJECTDEFINITION = new WebDynproDevelopmentObjectEnum( "FrameworkObjectDefinition" );
    public static final DevelopmentObjectEnum GENERATIONINFO = new WebDynproDevelopmentObjectEnum( "GenerationInfo" );
    public static final DevelopmentObjectEnum GRIDDATA = new WebDynproDevelopmentObjectEnum( "GridData" );
    public static final DevelopmentObjectEnum GRIDLAYOUT = new WebDynproDevelopmentObjectEnum( "GridLayout" );
    public static final DevelopmentObjectEnum GROUP = new WebDynproDevelopmentObjectEnum( "Group" );
    public static final DevelopmentObjectEnum IFRAME = new WebDynproDevelopmentObjectEnum( "IFrame" );
    public static final DevelopmentObjectEnum IMAGE = new WebDynproDevelopmentObjectEnum( "Image" );
    public static final DevelopmentObjectEnum INBOUNDPLUG = new WebDynproDevelopmentObjectEnum( "InboundPlug" );
    public static final DevelopmentObjectEnum INCOMINGEVENT = new WebDynproDevelopmentObjectEnum( "IncomingEvent" );
    public static final DevelopmentObjectEnum INPUTFIELD = new WebDynproDevelopmentObjectEnum( "InputField" );
    public static final MDOEnum INTERFACEVIEW = WebDynproMDOEnum.INTERFACEVIEW;
    public static final DevelopmentObjectEnum INVISIBLEELEMENT = new WebDynproDevelopmentObjectEnum( "InvisibleElement" );
    public static final DevelopmentObjectEnum JAVANATIVETYPE = new WebDynproDevelopmentObjectEnum( "JavaNativeType" );
    public static final DevelopmentObjectEnum LABEL = new WebDynproDevelopmentObjectEnum( "Label" );
    public static final DevelopmentObjectEnum LAYOUT = new WebDynproDevelopmentObjectEnum( "Layout" );
    public static final DevelopmentObjectEnum LAYOUTDATA = new WebDynproDevelopmentObjectEnum( "LayoutData" );
    public static final DevelopmentObjectEnum LAYOUTDATADEFINITION = new WebDynproDevelopmentObjectEnum( "LayoutDataDefinition" );
    public static final MDOEnum LAYOUTDEFINITION = WebDynproMDOEnum.LAYOUTDEFINITION;
    public static final DevelopmentObjectEnum LIBRARYREFERENCE = new WebDynproDevelopmentObjectEnum( "LibraryReference" );
    public static final DevelopmentObjectEnum LINK = new WebDynproDevelopmentObjectEnum( "Link" );
    public static final DevelopmentObjectEnum LINKTOACTION = new WebDynproDevelopmentObjectEnum( "LinkToAction" );
    public static final DevelopmentObjectEnum LINKTOURL = new WebDynproDevelopmentObjectEnum( "LinkToURL" );
    public static final DevelopmentObjectEnum LOCALCOMPONENTCONFIG = new WebDynproDevelopmentObjectEnum( "LocalComponentConfig" );
    public static final MDOEnum LOCALCOMPONENTINTERFACE = WebDynproMDOEnum.LOCALCOMPONENTINTERFACE;
    public static final DevelopmentObjectEnum LOCALCONFIGOBJREFERENCE = new WebDynproDevelopmentObjectEnum( "LocalConfigObjReference" );
    public static final DevelopmentObjectEnum LOCALCONFIGOBJECT = new WebDynproDevelopmentObjectEnum( "LocalConfigObject" );
    public static final RootMDOEnum MAINCOMPONENTCONFIG = WebDynproRootMDOEnum.MAINCOMPONENTCONFIG;
    public static final DevelopmentObjectEnum MAINCONFIGOBJREFERENCE = new WebDynproDevelopmentObjectEnum( "MainConfigObjReference" );
    public static final RootMDOEnum MAINCONFIGOBJECT = WebDynproRootMDOEnum.MAINCONFIGOBJECT;
    public static final DevelopmentObjectEnum MARKERINTERFACE = new WebDynproDevelopmentObjectEnum( "MarkerInterface" );
    public static final DevelopmentObjectEnum MESSAGE = new WebDynproDevelopmentObjectEnum( "Message" );
    public static final MDOEnum MESSAGEPOOL = WebDynproMDOEnum.MESSAGEPOOL;
    public static final DevelopmentObjectEnum METHOD = new WebDynproDevelopmentObjectEnum( "Method" );
    public static final RootMDOEnum MODEL = WebDynproRootMDOEnum.MODEL;
    public static final MDOEnum MODELCLASS = WebDynproMDOEnum.MODELCLASS;
    public static final DevelopmentObjectEnum MODELCLASSEVENTHANDLER = new WebDynproDevelopmentObjectEnum( "ModelClassEventHandler" );
    public static final DevelopmentObjectEnum MODELCLASSMETHOD = new WebDynproDevelopmentObjectEnum( "ModelClassMethod" );
    public static final DevelopmentObjectEnum MODELCLASSMETHODSETTING = new WebDynproDevelopmentObjectEnum( "ModelClassMethodSetting" );
    public static final DevelopmentObjectEnum MODELCLASSMETHODSETTINGDEFINITION = new WebDynproDevelopmentObjectEnum( "ModelClassMethodSettingDefinition" );
    public static final DevelopmentObjectEnum MODELCLASSPROPERTY = new WebDynproDevelopmentObjectEnum( "ModelClassProperty" );
    public static final DevelopmentObjectEnum MODELCLASSPROPERTYSETTING = new WebDynproDevelopmentObjectEnum( "ModelClassPropertySetting" );
    /**
     * The string here, "ModelClassPropertySettingDefintion", is matched exactly as written, both
     * by the key registered in init and by any caller of valueOf. Changing the spelling in only
     * one of those places would make valueOf return null for the other spelling. Stored or
     * persisted names that rely on this exact text would also stop resolving after a change.
     */
    public static final DevelopmentObjectEnum MODELCLASSPROPERTYSETTINGDEFINTION = new WebDynproDevelopmentObjectEnum( "ModelClassPropertySettingDefintion" );
    public static final DevelopmentObjectEnum MODELCLASSSETTING = new WebDynproDevelopmentObjectEnum( "ModelClassSetting" );
    public static final DevelopmentObjectEnum MODELCLASSSETTINGDEFINITION = new WebDynproDevelopmentObjectEnum( "ModelClassSettingDefinition" );
    public static final DevelopmentObjectEnum MODELRELATION = new WebDynproDevelopmentObjectEnum( "ModelRelation" );
    public static final DevelopmentObjectEnum MODELRELATIONROLE = new WebDynproDevelopmentObjectEnum( "ModelRelationRole" );
    public static final DevelopmentObjectEnum MODELRELATIONROLESETTING = new WebDynproDevelopmentObjectEnum( "ModelRelationRoleSetting" );
    public static final DevelopmentObjectEnum MODELRELATIONROLESETTINGDEFINITION = new WebDynproDevelopmentObjectEnum( "ModelRelationRoleSettingDefinition" );
    public static final DevelopmentObjectEnum MODELRELATIONSETTING = new WebDynproDevelopmentObjectEnum( "ModelRelationSetting" );
    public static final DevelopmentObjectEnum MODELRELATIONSETTINGDEFINITION = new WebDynproDevelopmentObjectEnum( "ModelRelationSettingDefinition" );
    public static final DevelopmentObjectEnum MODELSETTING = new WebDynproDevelopmentObjectEnum( "ModelSetting" );
    public static final DevelopmentObjectEnum MODELSETTINGDEFINITION = new WebDynproDevelopmentObjectEnum( "ModelSettingDefinition" );
    public static final RootMDOEnum MODELTYPE = WebDynproRootMDOEnum.MODELTYPE;
    public static final DevelopmentObjectEnum NATIVETYPE = new WebDynproDevelopmentObjectEnum( "NativeType" );
    public static final DevelopmentObjectEnum NAVIGATIONLINK = new WebDynproDevelopmentObjectEnum( "NavigationLink" );
    public static final MDOEnum NAVIGATIONLINKS = WebDynproMDOEnum.NAVIGATIONLINKS;
    public static final DevelopmentObjectEnum NAVIGATIONTARGETREFERENCE = new WebDynproDevelopmentObjectEnum( "NavigationTargetReference" );
    public static final DevelopmentObjectEnum NUMERICVALUE = new WebDynproDevelopmentObjectEnum( "NumericValue" );
    public static final DevelopmentObjectEnum OUTBOUNDPLUG = new WebDynproDevelopmentObjectEnum( "OutboundPlug" );
    public static final DevelopmentObjectEnum OUTGOINGEVENT = new WebDynproDevelopmentObjectEnum( "OutgoingEvent" );
    public static final DevelopmentObjectEnum PARAMETER = new WebDynproDevelopmentObjectEnum( "Parameter" );
    public static final DevelopmentObjectEnum PARAMETERMAPPING = new WebDynproDevelopmentObjectEnum( "ParameterMapping" );
    public static final DevelopmentObjectEnum PARAMETERIZEDFEATURE = new WebDynproDevelopmentObjectEnum( "ParameterizedFeature" );
    public static final DevelopmentObjectEnum PLACEHOLDER = new WebDynproDevelopmentObjectEnum( "Placeholder" );
    public static final DevelopmentObjectEnum POINT = new WebDynproDevelopmentObjectEnum( "Point" );
    public static final DevelopmentObjectEnum PROCEDURE = new WebDynproDevelopmentObjectEnum( "Procedure" );
    public static final RootMDOEnum PROJECTPROPERTIES = WebDynproRootMDOEnum.PROJECTPROPERTIES;
    public static final DevelopmentObjectEnum PROPERTY = new WebDynproDevelopmentObjectEnum( "Property" );
    public static final DevelopmentObjectEnum RADIOBUTTON = new WebDynproDevelopmentObjectEnum( "RadioButton" );
    public static final DevelopmentObjectEnum RADIOBUTTONGROUPBYINDEX = new WebDynproDevelopmentObjectEnum( "RadioButtonGroupByIndex" );
    public static final DevelopmentObjectEnum RADIOBUTTONGROUPBYKEY = new WebDynproDevelopmentObjectEnum( "RadioButtonGroupByKey" );
    public static final DevelopmentObjectEnum RASTERDATA = new WebDynproDevelopmentObjectEnum( "RasterData" );
    public static final DevelopmentObjectEnum RASTERLAYOUT = new WebDynproDevelopmentObjectEnum( "RasterLayout" );
    public static final DevelopmentObjectEnum SCROLLCONTAINER = new WebDynproDevelopmentObjectEnum( "ScrollContainer" );
    public static final DevelopmentObjectEnum SERIES = new WebDynproDevelopmentObjectEnum( "Series" );
    public static final DevelopmentObjectEnum SIMPLECONFIGPROPERTY = new WebDynproDevelopmentObjectEnum( "SimpleConfigProperty" );
    public static final DevelopmentObjectEnum SIMPLEPROPERTYDEFINITION = new WebDynproDevelopmentObjectEnum( "SimplePropertyDefinition" );
    public static final DevelopmentObjectEnum SIMPLESERIES = new WebDynproDevelopmentObjectEnum( "SimpleSeries" );
    public static final DevelopmentObjectEnum STEREOTYPEDEFINITION = new WebDynproDevelopmentObjectEnum( "StereotypeDefinition" );
    public static final DevelopmentObjectEnum SUPPLYFUNCTION = new WebDynproDevelopmentObjectEnum( "SupplyFunction" );
    public static final DevelopmentObjectEnum TAB = new WebDynproDevelopmentObjectEnum( "Tab" );
    public static final DevelopmentObjectEnum TABSTRIP = new WebDynproDevelopmentObjectEnum( "TabStrip" );
    public static final DevelopmentObjectEnum TABLE = new WebDynproDevelopmentObjectEnum( "Table" );
    public static final DevelopmentObjectEnum TABLECOLUMN = new WebDynproDevelopmentObjectEnum( "TableColumn" );
    public static final DevelopmentObjectEnum TAGGEDVALUE = new WebDynproDevelopmentObjectEnum( "TaggedValue" );
    public static final DevelopmentObjectEnum TEXTEDIT = new WebDynproDevelopmentObjectEnum( "TextEdit" );
    public static final DevelopmentObjectEnum TEXTVIEW = new WebDynproDevelopmentObjectEnum( "TextView" );
    public static final DevelopmentObjectEnum TIMEVALUE = new WebDynproDevelopmentObjectEnum( "TimeValue" );
    public static final DevelopmentObjectEnum TOOLBAR = new WebDynproDevelopmentObjectEnum( "ToolBar" );
    public static final DevelopmentObjectEnum TOOLBARBUTTON = new WebDynproDevelopmentObjectEnum( "ToolBarButton" );
    public static final DevelopmentObjectEnum TOOLBARDROPDOWNBYINDEX = new WebDynproDevelopmentObjectEnum( "ToolBarDropDownByIndex" );
    public static final DevelopmentObjectEnum TOOLBARDROPDOWNBYKEY = new WebDynproDevelopmentObjectEnum( "ToolBarDropDownByKey" );
    public static final DevelopmentObjectEnum TOOLBARINPUTFIELD = new WebDynproDevelopmentObjectEnum( "ToolBarInputField" );
    public static final DevelopmentObjectEnum TOOLBARSEPARATOR = new WebDynproDevelopmentObjectEnum( "ToolBarSeparator" );
    /**
     * TRANSLATABLECONFIGPROPERTY and the two TRANSLATABLEVIEWELEMENT constants below it are
     * ordinary constants built here. Their strings differ only in suffix from other keys, such as
     * "ViewElementProperty" and "ViewElementPropertyDef". That causes no ambiguity, because
     * sMembers compares complete strings.
     */
    public static final DevelopmentObjectEnum TRANSLATABLECONFIGPROPERTY = new WebDynproDevelopmentObjectEnum( "TranslatableConfigProperty" );
    public static final DevelopmentObjectEnum TRANSLATABLEVIEWELEMENTPROPERTY = new WebDynproDevelopmentObjectEnum( "TranslatableViewElementProperty" );
    public static final DevelopmentObjectEnum TRANSLATABLEVIEWELEMENTPROPERTYDEF = new WebDynproDevelopmentObjectEnum( "TranslatableViewElementPropertyDef" );
    public static final DevelopmentObjectEnum TRANSPARENTCONTAINER = new WebDynproDevelopmentObjectEnum( "TransparentContainer" );
    public static final DevelopmentObjectEnum TRAY = new WebDynproDevelopmentObjectEnum( "Tray" );
    public static final DevelopmentObjectEnum TREE = new WebDynproDevelopmentObjectEnum( "Tree" );
    public static final DevelopmentObjectEnum TREEITEMTYPE = new WebDynproDevelopmentObjectEnum( "TreeItemType" );
    public static final DevelopmentObjectEnum TREENODETYPE = new WebDynproDevelopmentObjectEnum( "TreeNodeType" );
    public static final DevelopmentObjectEnum TYPE = new WebDynproDevelopmentObjectEnum( "Type" );
    public static final DevelopmentObjectEnum UIELEMENT = new WebDynproDevelopmentObjectEnum( "UIElement" );
    public static final DevelopmentObjectEnum UIELEMENTCONTAINER = new WebDynproDevelopmentObjectEnum( "UIElementContainer" );
    public static final DevelopmentObjectEnum UIELEMENTCONTEXTBINDING = new WebDynproDevelopmentObjectEnum( "UIElementContextBinding" );
    public static final MDOEnum UIELEMENTDEFINITION = WebDynproMDOEnum.UIELEMENTDEFINITION;
    public static final DevelopmentObjectEnum UIELEMENTEVENTBINDING = new WebDynproDevelopmentObjectEnum( "UIElementEventBinding" );
    public static final RootMDOEnum UIELEMENTLIBRARY = WebDynproRootMDOEnum.UIELEMENTLIBRARY;
    public static final DevelopmentObjectEnum UIELEMENTPROFILEREFERENCE = new WebDynproDevelopmentObjectEnum( "UIElementProfileReference" );
    public static final DevelopmentObjectEnum UITEXT = new WebDynproDevelopmentObjectEnum( "UIText" );
    public static final DevelopmentObjectEnum VALIDATOR = new WebDynproDevelopmentObjectEnum( "Validator" );
    public static final MDOEnum VIEW = WebDynproMDOEnum.VIEW;
    public static final DevelopmentObjectEnum VIEWAREA = new WebDynproDevelopmentObjectEnum( "ViewArea" );
    public static final DevelopmentObjectEnum VIEWAREADEFINITION = new WebDynproDevelopmentObjectEnum( "ViewAreaDefinition" );
    public static final DevelopmentObjectEnum VIEWCONTAINER = new WebDynproDevelopmentObjectEnum( "ViewContainer" );
    public static final DevelopmentObjectEnum VIEWCONTAINERASSIGNMENT = new WebDynproDevelopmentObjectEnum( "ViewContainerAssignment" );
    public static final DevelopmentObjectEnum VIEWCONTAINERUIELEMENT = new WebDynproDevelopmentObjectEnum( "ViewContainerUIElement" );
    public static final DevelopmentObjectEnum VIEWELEMENT = new WebDynproDevelopmentObjectEnum( "ViewElement" );
    public static final DevelopmentObjectEnum VIEWELEMENTAGGREGATION = new WebDynproDevelopmentObjectEnum( "ViewElementAggregation" );
    public static final DevelopmentObjectEnum VIEWELEMENTAGGREGATIONDEF = new WebDynproDevelopmentObjectEnum( "ViewElementAggregationDef" );
    public static final DevelopmentObjectEnum VIEWELEMENTDEFINITION = new WebDynproDevelopmentObjectEnum( "ViewElementDefinition" );
    public static final DevelopmentObjectEnum VIEWELEMENTPROPERTY = new WebDynproDevelopmentObjectEnum( "ViewElementProperty" );
    public static final DevelopmentObjectEnum VIEWELEMENTPROPERTYDEF = new WebDynproDevelopmentObjectEnum( "ViewElementPropertyDef" );
    public static final DevelopmentObjectEnum VIEWUSAGE = new WebDynproDevelopmentObjectEnum( "ViewUsage" );
    /**
     * VIEWSET holds "Viewset" with a lower-case s. valueOf("ViewSet") therefore returns null. The
     * related keys "ViewsetDefinition", "ViewsetHierarchyNode" and "ViewsetProperty" follow the
     * same casing.
     */
    public static final DevelopmentObjectEnum VIEWSET = new WebDynproDevelopmentObjectEnum( "Viewset" );
    public static final RootMDOEnum VIEWSETDEFINITION = WebDynproRootMDOEnum.VIEWSETDEFINITION;
    public static final DevelopmentObjectEnum VIEWSETHIERARCHYNODE = new WebDynproDevelopmentObjectEnum( "ViewsetHierarchyNode" );
    public static final DevelopmentObjectEnum VIEWSETPROPERTY = new WebDynproDevelopmentObjectEnum( "ViewsetProperty" );
    public static final DevelopmentObjectEnum VIEWSETPROPERTYDEFINITION = new WebDynproDevelopmentObjectEnum( "ViewsetPropertyDefinition" );
    /**
     * The text of this constant and the value returned by getModelName are both "WebDynpro", but
     * they are two separate literals. Changing one does not change the other, and
     * valueOf("WebDynpro") returns this constant, not anything to do with the model name.
     */
    public static final DevelopmentObjectEnum WEBDYNPRO = new WebDynproDevelopmentObjectEnum( "WebDynpro" );
    /**
     * WINDOW is the last constant declared before sMembers. A new kind must be added above
     * sMembers and also registered in init under the same string. A constant declared but not
     * registered still works through its field, but valueOf cannot find it and getValues does not
     * list it.
     */
    public static final MDOEnum WINDOW = WebDynproMDOEnum.WINDOW;

    /**
     * This field must stay declared after every constant. Static initializers run in textual
     * order, so calling init earlier would read constants that are still null and store those
     * nulls in the map. It is the lookup table from string to constant that valueOf and getValues
     * read. init fills it once during class initialization, and no shown method writes to it
     * afterwards.
     */
    private static final HashMap sMembers = init();

    /**
     * Holds the display string of an instance built here. Only the constructor assigns it, so for
     * every constant created in this class it is the non-null literal from that constant's
     * declaration. The initial null is overwritten before the constructor returns.
     */
    private String mStringValue = null;

    /**
     * The constructor stores the value as given, without validation or registration. Registration
     * in sMembers happens separately in init, after all constants exist. Being private, the
     * constructor cannot be called from outside this class, which keeps the set of instances
     * fixed.
     */
    private WebDynproDevelopmentObjectEnum(String value) {
        mStringValue = value;
    }

    /**
     * Returns every registered constant, including those aliased from WebDynproRootMDOEnum and
     * WebDynproMDOEnum. The list is a new ArrayList on each call, so callers may sort or change it
     * without affecting sMembers or other callers. The elements themselves are the shared constant
     * objects.
     */
    public static ArrayList getValues() {
        // The order follows HashMap iteration, which is neither declaration order nor alphabetical
        // and is not guaranteed by HashMap. Code that needs a stable order must sort the result,
        // for example by toString. Since no key is duplicated, the list has one entry per
        // registered key.
        return new ArrayList( sMembers.values() );
    }

    /**
     * Builds the string-to-constant table from the constants declared above, which have all been
     * initialized by the time the sMembers initializer calls this method. It is called once, and
     * its result becomes sMembers. Each key must equal the string the constant was built with, so
     * that valueOf(x.toString()) returns x for every constant built here.
     */
    private static HashMap init() {
        // A local map is filled completely and only then returned. sMembers is therefore assigned
        // a fully populated table in one step, not grown entry by entry.
        HashMap lMembers = new HashMap();
        // HashMap.put replaces any earlier value stored under the same key. If two lines ever used
        // the same string, only the later constant would be kept: valueOf would never return the
        // earlier one, and getValues would leave it out. Each key in this method must therefore be
        // unique.
        lMembers.put( "AbstractButton", ABSTRACTBUTTON );
        lMembers.put( "AbstractCaption", ABSTRACTCAPTION );
        lMembers.put( "AbstractComponentUsage", ABSTRACTCOMPONENTUSAGE );
        lMembers.put( "AbstractContextNode", ABSTRACTCONTEXTNODE );
        lMembers.put( "AbstractDropDown", ABSTRACTDROPDOWN );
        lMembers.put( "AbstractDropDownByIndex", ABSTRACTDROPDOWNBYINDEX );
        lMembers.put( "AbstractDropDownByKey", ABSTRACTDROPDOWNBYKEY );
        lMembers.put( "AbstractFormattingOptionDefinition", ABSTRACTFORMATTINGOPTIONDEFINITION );
        lMembers.put( "AbstractInputField", ABSTRACTINPUTFIELD );
        lMembers.put( "AbstractModelSetting", ABSTRACTMODELSETTING );
        lMembers.put( "AbstractModelSettingDefinition", ABSTRACTMODELSETTINGDEFINITION );
        lMembers.put( "AbstractSeries", ABSTRACTSERIES );
        lMembers.put( "AbstractTreeNodeType", ABSTRACTTREENODETYPE );
        lMembers.put( "AbstractValue", ABSTRACTVALUE );
        lMembers.put( "AbstractView", ABSTRACTVIEW );
        lMembers.put( "AbstractViewElementProperty", ABSTRACTVIEWELEMENTPROPERTY );
        lMembers.put( "AbstractViewElementPropertyDef", ABSTRACTVIEWELEMENTPROPERTYDEF );
        lMembers.put( "AccessibilityInfo", ACCESSIBILITYINFO );
        lMembers.put( "Action", ACTION );
        lMembers.put( "AppClass", APPCLASS );
        // The aliased constants are registered the same way as the local ones. After this put,
        // valueOf("Application") returns the object held by WebDynproRootMDOEnum.APPLICATION, and
        // getValues includes it. The key here is the only link between that object and the string;
        // toString on this class plays no part for it.
        lMembers.put( "Application", APPLICATION );
        lMembers.put( "ApplicationEvent", APPLICATIONEVENT );
        lMembers.put( "ApplicationProperty", APPLICATIONPROPERTY );
        lMembers.put( "ApplicationPropertyDefinition", APPLICATIONPROPERTYDEFINITION );
        lMembers.put( "ApplicationPropertyDefinitionSet", APPLICATIONPROPERTYDEFINITIONSET );
        lMembers.put( "BackendOperation", BACKENDOPERATION );
        lMembers.put( "BackendResource", BACKENDRESOURCE );
        lMembers.put( "BusinessGraphics", BUSINESSGRAPHICS );
        lMembers.put( "Button", BUTTON );
        lMembers.put( "CalculatedAttributeMethod", CALCULATEDATTRIBUTEMETHOD );
        lMembers.put( "CalculatedAttributeProvider", CALCULATEDATTRIBUTEPROVIDER );
        lMembers.put( "Caption", CAPTION );
        lMembers.put( "Category", CATEGORY );
        lMembers.put( "CheckBox", CHECKBOX );
        lMembers.put( "CheckBoxGroup", CHECKBOXGROUP );
        lMembers.put( "CompUsgConfiguration", COMPUSGCONFIGURATION );
        lMembers.put( "CompUsgConfigurationMapping", COMPUSGCONFIGURATIONMAPPING );
        // "Component" maps to the aliased COMPONENT object, while "ComponentConfiguration" and the
        // other Component-prefixed keys map to constants built here. Each key is a whole, separate
        // string, so adding a new prefixed name cannot shadow an existing one.
        lMembers.put( "Component", COMPONENT );
        lMembers.put( "ComponentConfiguration", COMPONENTCONFIGURATION );
        lMembers.put( "ComponentControllerUsage", COMPONENTCONTROLLERUSAGE );
        lMembers.put( "ComponentInterface", COMPONENTINTERFACE );
        lMembers.put( "ComponentInterfaceDefinition", COMPONENTINTERFACEDEFINITION );
        lMembers.put( "ComponentInterfaceImplementation", COMPONENTINTERFACEIMPLEMENTATION );
        lMembers.put( "ComponentUsage", COMPONENTUSAGE );
        lMembers.put( "ComponentUsageGroup", COMPONENTUSAGEGROUP );
        lMembers.put( "ConfigAggregation", CONFIGAGGREGATION );
        lMembers.put( "ConfigAssociation", CONFIGASSOCIATION );
        lMembers.put( "ConfigProperty", CONFIGPROPERTY );
        lMembers.put( "ConfigRelation", CONFIGRELATION );
        lMembers.put( "ConfigurationObject", CONFIGURATIONOBJECT );
        lMembers.put( "ConfigurationObjectReference", CONFIGURATIONOBJECTREFERENCE );
        lMembers.put( "ContextAttribute", CONTEXTATTRIBUTE );
        lMembers.put( "ContextElement", CONTEXTELEMENT );
        lMembers.put( "ContextElementMapping", CONTEXTELEMENTMAPPING );
        lMembers.put( "ContextModelAttribute", CONTEXTMODELATTRIBUTE );
        lMembers.put( "ContextModelNode", CONTEXTMODELNODE );
        lMembers.put( "ContextNode", CONTEXTNODE );
        lMembers.put( "ContextRecursionNode", CONTEXTRECURSIONNODE );
        lMembers.put( "ContextValueAttribute", CONTEXTVALUEATTRIBUTE );
        lMembers.put( "ContextValueNode", CONTEXTVALUENODE );
        // "Controller" is registered here for the MDOEnum alias. The keys that follow are for
        // constants built by this class, so a list from getValues mixes objects of this class with
        // objects from the two other enum classes.
        lMembers.put( "Controller", CONTROLLER );
        lMembers.put( "ControllerEventHandler", CONTROLLEREVENTHANDLER );
        lMembers.put( "ControllerMethod", CONTROLLERMETHOD );
        lMembers.put( "ControllerProperty", CONTROLLERPROPERTY );
        lMembers.put( "ControllerUsage", CONTROLLERUSAGE );
        lMembers.put( "CustomEvent", CUSTOMEVENT );
        lMembers.put( "CustomException", CUSTOMEXCEPTION );
        lMembers.put( "DataType", DATATYPE );
        lMembers.put( "DimensionDefinition", DIMENSIONDEFINITION );
        lMembers.put( "DimensionedViewArea", DIMENSIONEDVIEWAREA );
        lMembers.put( "DimensionedViewsetProperty", DIMENSIONEDVIEWSETPROPERTY );
        lMembers.put( "DropDownByIndex", DROPDOWNBYINDEX );
        lMembers.put( "DropDownByKey", DROPDOWNBYKEY );
        lMembers.put( "DtFormattingOptionDefinition", DTFORMATTINGOPTIONDEFINITION );
        lMembers.put( "DtLogicalDictionary", DTLOGICALDICTIONARY );
        lMembers.put( "DtScalarType", DTSCALARTYPE );
        lMembers.put( "DtStructure", DTSTRUCTURE );
        lMembers.put( "DtStructureElement", DTSTRUCTUREELEMENT );
        lMembers.put( "DtTypeComponent", DTTYPECOMPONENT );
        lMembers.put( "EmptyView", EMPTYVIEW );
        lMembers.put( "EngineParameters", ENGINEPARAMETERS );
        lMembers.put( "ErrorHandler", ERRORHANDLER );
        lMembers.put( "Event", EVENT );
        lMembers.put( "EventBinding", EVENTBINDING );
        lMembers.put( "EventHandler", EVENTHANDLER );
        lMembers.put( "EventSource", EVENTSOURCE );
        lMembers.put( "FieldGroup", FIELDGROUP );
        lMembers.put( "FlowData", FLOWDATA );
        lMembers.put( "FlowLayout", FLOWLAYOUT );
        lMembers.put( "ForeignConfigObjReference", FOREIGNCONFIGOBJREFERENCE );
        lMembers.put( "FormattingOption", FORMATTINGOPTION );
        lMembers.put( "FormattingOptionDefinition", FORMATTINGOPTIONDEFINITION );
        lMembers.put( "FrameworkEvent", FRAMEWORKEVENT );
        lMembers.put( "FrameworkMethod", FRAMEWORKMETHOD );
        lMembers.put( "FrameworkObjectDefinition", FRAMEWORKOBJECTDEFINITION );
        lMembers.put( "GenerationInfo", GENERATIONINFO );
        lMembers.put( "GridData", GRIDDATA );
        lMembers.put( "GridLayout", GRIDLAYOUT );
        lMembers.put( "Group", GROUP );
        lMembers.put( "IFrame", IFRAME );
        lMembers.put( "Image", IMAGE );
        lMembers.put( "InboundPlug", INBOUNDPLUG );
        lMembers.put( "IncomingEvent", INCOMINGEVENT );
        lMembers.put( "InputField", INPUTFIELD );
        lMembers.put( "InterfaceView", INTERFACEVIEW );
        lMembers.put( "InvisibleElement", INVISIBLEELEMENT );
        lMembers.put( "JavaNativeType", JAVANATIVETYPE );
        lMembers.put( "Label", LABEL );
        lMembers.put( "Layout", LAYOUT );
        lMembers.put( "LayoutData", LAYOUTDATA );
        lMembers.put( "LayoutDataDefinition", LAYOUTDATADEFINITION );
        lMembers.put( "LayoutDefinition", LAYOUTDEFINITION );
        lMembers.put( "LibraryReference", LIBRARYREFERENCE );
        lMembers.put( "Link", LINK );
        lMembers.put( "LinkToAction", LINKTOACTION );
        lMembers.put( "LinkToURL", LINKTOURL );
        lMembers.put( "LocalComponentConfig", LOCALCOMPONENTCONFIG );
        lMembers.put( "LocalComponentInterface", LOCALCOMPONENTINTERFACE );
        lMembers.put( "LocalConfigObjReference", LOCALCONFIGOBJREFERENCE );
        lMembers.put( "LocalConfigObject", LOCALCONFIGOBJECT );
        lMembers.put( "MainComponentConfig", MAINCOMPONENTCONFIG );
        lMembers.put( "MainConfigObjReference", MAINCONFIGOBJREFERENCE );
        lMembers.put( "MainConfigObject", MAINCONFIGOBJECT );
        lMembers.put( "MarkerInterface", MARKERINTERFACE );
        lMembers.put( "Message", MESSAGE );
        lMembers.put( "MessagePool", MESSAGEPOOL );
        lMembers.put( "Method", METHOD );
        lMembers.put( "Model", MODEL );
        lMembers.put( "ModelClass", MODELCLASS );
        lMembers.put( "ModelClassEventHandler", MODELCLASSEVENTHANDLER );
        lMembers.put( "ModelClassMethod", MODELCLASSMETHOD );
        lMembers.put( "ModelClassMethodSetting", MODELCLASSMETHODSETTING );
        lMembers.put( "ModelClassMethodSettingDefinition", MODELCLASSMETHODSETTINGDEFINITION );
        lMembers.put( "ModelClassProperty", MODELCLASSPROPERTY );
        lMembers.put( "ModelClassPropertySetting", MODELCLASSPROPERTYSETTING );
        // This key must stay identical to the string in the MODELCLASSPROPERTYSETTINGDEFINTION
        // declaration. With both spelled "ModelClassPropertySettingDefintion", valueOf on that
        // constant's toString finds it; a change in only one place would make that round trip
        // return null.
        lMembers.put( "ModelClassPropertySettingDefintion", MODELCLASSPROPERTYSETTINGDEFINTION );
        lMembers.put( "ModelClassSetting", MODELCLASSSETTING );
        lMembers.put( "ModelClassSettingDefinition", MODELCLASSSETTINGDEFINITION );
        lMembers.put( "ModelRelation", MODELRELATION );
        lMembers.put( "ModelRelationRole", MODELRELATIONROLE );
        lMembers.put( "ModelRelationRoleSetting", MODELRELATIONROLESETTING );
        lMembers.put( "ModelRelationRoleSettingDefinition", MODELRELATIONROLESETTINGDEFINITION );
        lMembers.put( "ModelRelationSetting", MODELRELATIONSETTING );
        lMembers.put( "ModelRelationSettingDefinition", MODELRELATIONSETTINGDEFINITION );
        lMembers.put( "ModelSetting", MODELSETTING );
        lMembers.put( "ModelSettingDefinition", MODELSETTINGDEFINITION );
        lMembers.put( "ModelType", MODELTYPE );
        lMembers.put( "NativeType", NATIVETYPE );
        lMembers.put( "NavigationLink", NAVIGATIONLINK );
        // "NavigationLink" and "NavigationLinks" are separate keys. "NavigationLink" goes to a
        // constant built here, while "NavigationLinks" goes to the MDOEnum alias. A lookup with or
        // without the trailing s therefore returns a different object.
        lMembers.put( "NavigationLinks", NAVIGATIONLINKS );
        lMembers.put( "NavigationTargetReference", NAVIGATIONTARGETREFERENCE );
        lMembers.put( "NumericValue", NUMERICVALUE );
        lMembers.put( "OutboundPlug", OUTBOUNDPLUG );
        lMembers.put( "OutgoingEvent", OUTGOINGEVENT );
        lMembers.put( "Parameter", PARAMETER );
        lMembers.put( "ParameterMapping", PARAMETERMAPPING );
        lMembers.put( "ParameterizedFeature", PARAMETERIZEDFEATURE );
        lMembers.put( "Placeholder", PLACEHOLDER );
        lMembers.put( "Point", POINT );
        lMembers.put( "Procedure", PROCEDURE );
        lMembers.put( "ProjectProperties", PROJECTPROPERTIES );
        lMembers.put( "Property", PROPERTY );
        lMembers.put( "RadioButton", RADIOBUTTON );
        lMembers.put( "RadioButtonGroupByIndex", RADIOBUTTONGROUPBYINDEX );
        lMembers.put( "RadioButtonGroupByKey", RADIOBUTTONGROUPBYKEY );
        lMembers.put( "RasterData", RASTERDATA );
        lMembers.put( "RasterLayout", RASTERLAYOUT );
        lMembers.put( "ScrollContainer", SCROLLCONTAINER );
        lMembers.put( "Series", SERIES );
        lMembers.put( "SimpleConfigProperty", SIMPLECONFIGPROPERTY );
        lMembers.put( "SimplePropertyDefinition", SIMPLEPROPERTYDEFINITION );
        lMembers.put( "SimpleSeries", SIMPLESERIES );
        lMembers.put( "StereotypeDefinition", STEREOTYPEDEFINITION );
        lMembers.put( "SupplyFunction", SUPPLYFUNCTION );
        lMembers.put( "Tab", TAB );
        lMembers.put( "TabStrip", TABSTRIP );
        lMembers.put( "Table", TABLE );
        lMembers.put( "TableColumn", TABLECOLUMN );
        lMembers.put( "TaggedValue", TAGGEDVALUE );
        lMembers.put( "TextEdit", TEXTEDIT );
        lMembers.put( "TextView", TEXTVIEW );
        lMembers.put( "TimeValue", TIMEVALUE );
        lMembers.put( "ToolBar", TOOLBAR );
        lMembers.put( "ToolBarButton", TOOLBARBUTTON );
        lMembers.put( "ToolBarDropDownByIndex", TOOLBARDROPDOWNBYINDEX );
        lMembers.put( "ToolBarDropDownByKey", TOOLBARDROPDOWNBYKEY );
        lMembers.put( "ToolBarInputField", TOOLBARINPUTFIELD );
        lMembers.put( "ToolBarSeparator", TOOLBARSEPARATOR );
        lMembers.put( "TranslatableConfigProperty", TRANSLATABLECONFIGPROPERTY );
        lMembers.put( "TranslatableViewElementProperty", TRANSLATABLEVIEWELEMENTPROPERTY );
        lMembers.put( "TranslatableViewElementPropertyDef", TRANSLATABLEVIEWELEMENTPROPERTYDEF );
        lMembers.put( "TransparentContainer", TRANSPARENTCONTAINER );
        lMembers.put( "Tray", TRAY );
        lMembers.put( "Tree", TREE );
        lMembers.put( "TreeItemType", TREEITEMTYPE );
        lMembers.put( "TreeNodeType", TREENODETYPE );
        lMembers.put( "Type", TYPE );
        lMembers.put( "UIElement", UIELEMENT );
        lMembers.put( "UIElementContainer", UIELEMENTCONTAINER );
        lMembers.put( "UIElementContextBinding", UIELEMENTCONTEXTBINDING );
        lMembers.put( "UIElementDefinition", UIELEMENTDEFINITION );
        lMembers.put( "UIElementEventBinding", UIELEMENTEVENTBINDING );
        lMembers.put( "UIElementLibrary", UIELEMENTLIBRARY );
        lMembers.put( "UIElementProfileReference", UIELEMENTPROFILEREFERENCE );
        lMembers.put( "UIText", UITEXT );
        lMembers.put( "Validator", VALIDATOR );
        lMembers.put( "View", VIEW );
        lMembers.put( "ViewArea", VIEWAREA );
        lMembers.put( "ViewAreaDefinition", VIEWAREADEFINITION );
        lMembers.put( "ViewContainer", VIEWCONTAINER );
        lMembers.put( "ViewContainerAssignment", VIEWCONTAINERASSIGNMENT );
        lMembers.put( "ViewContainerUIElement", VIEWCONTAINERUIELEMENT );
        lMembers.put( "ViewElement", VIEWELEMENT );
        lMembers.put( "ViewElementAggregation", VIEWELEMENTAGGREGATION );
        lMembers.put( "ViewElementAggregationDef", VIEWELEMENTAGGREGATIONDEF );
        lMembers.put( "ViewElementDefinition", VIEWELEMENTDEFINITION );
        lMembers.put( "ViewElementProperty", VIEWELEMENTPROPERTY );
        lMembers.put( "ViewElementPropertyDef", VIEWELEMENTPROPERTYDEF );
        lMembers.put( "ViewUsage", VIEWUSAGE );
        // "Viewset" is registered with the same lower-case s as VIEWSET's constructor string,
        // keeping the valueOf round trip intact. A key spelled "ViewSet" here would make
        // valueOf("Viewset") return null while VIEWSET itself kept working.
        lMembers.put( "Viewset", VIEWSET );
        lMembers.put( "ViewsetDefinition", VIEWSETDEFINITION );
        lMembers.put( "ViewsetHierarchyNode", VIEWSETHIERARCHYNODE );
        lMembers.put( "ViewsetProperty", VIEWSETPROPERTY );
        lMembers.put( "ViewsetPropertyDefinition", VIEWSETPROPERTYDEFINITION );
        lMembers.put( "WebDynpro", WEBDYNPRO );
        // The last registration, matching the last declared constant. Any constant added above
        // sMembers needs a matching put in this method.
        lMembers.put( "Window", WINDOW );
        // The completed map is handed to the sMembers initializer. From then on, valueOf and
        // getValues read it without changing it.
        return lMembers;
    }

    /**
     * Returns the string stored by the constructor, such as "Button" for BUTTON or "TabStrip" for
     * TABSTRIP. That string is also the key under which init registered the constant, so passing
     * it to valueOf returns the same object. The aliased constants do not use this method, since
     * they are not built here.
     */
    public String toString() {
        return mStringValue;

    }

    /**
     * Maps a string back to its registered constant in constant time through sMembers. It covers
     * both locally built constants and the aliased RootMDOEnum and MDOEnum objects. It never
     * creates an instance, so every non-null result is one of the shared objects also reachable
     * through the public fields.
     */
    public static DevelopmentObjectEnum valueOf(String string) {
        // A null argument returns null at once, before the map is consulted, so callers get the
        // same null result for null input as for an unknown string.
        if (string == null) return null;
        // HashMap.get returns null for any string that is not a key, so unknown, misspelled or
        // differently cased names yield null rather than an exception. For example, "Button" gives
        // BUTTON while "Buttons" gives null. Callers must check the result before using it.
        return (DevelopmentObjectEnum) sMembers.get(string);
    }

    /**
     * Returns the same model name for every instance of this class, whichever constant it is
     * called on. For example, both BUTTON.getModelName() and TABLE.getModelName() give
     * "WebDynpro". The name ties these kinds to the WebDynpro model, as distinct from the
     * constant's own string returned by toString.
     */
    public String getModelName() {
        // A fixed literal, not derived from mStringValue or from any field, so it cannot differ
        // between instances of this class and does not depend on class initialization order.
        return "WebDynpro";
    }
}
