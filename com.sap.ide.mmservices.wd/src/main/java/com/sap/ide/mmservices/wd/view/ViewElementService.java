/*
 * Static helpers here read and edit Web Dynpro view elements in the IDE metamodel. They resolve
 * view element definitions from the UI element libraries and walk each definition's super class
 * chain to collect properties, aggregations, events and marker interfaces. They also read property
 * values together with their defaults and decide whether a UI element property may be bound to a
 * context node or attribute. Objects and values live in two stores, typed meta class aggregations
 * and properties on one side and generic ViewElementAggregation and AbstractViewElementProperty
 * objects on the other, so most readers consult both and merge the results or try them in turn.
 * Edits go through three private subclasses built by the static factories: one sets a property
 * value, one updates a binding and one sets a formatting option. Each runs its change inside
 * runWithQueuedEventing on the element's root.
 */
package com.sap.ide.mmservices.wd.view;

import com.sap.dictionary.designtime.DdMapping;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType;
import com.sap.ide.metamodel.dictionary.datatype.DtEnumerationValue;
import com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition;
import com.sap.ide.metamodel.dictionary.datatype.DtScalarType;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtTextObject;
import com.sap.ide.metamodel.dictionary.datatype.DtTypeComponent;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelAnnotation;
import com.sap.ide.metamodel.general.MetamodelEnumerationValue;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.i18n.ResourceTypeEnum;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.EnumProperty;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractViewElementProperty;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TranslatableViewElementProperty;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty;
import com.sap.ide.metamodel.webdynpro.enums.BindingTypeEnum;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.enums.EventTypeEnum;
import com.sap.ide.metamodel.webdynpro.enums.LabelSupportEnum;
import com.sap.ide.metamodel.webdynpro.enums.TextTypeEnum;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkEvent;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkObjectDefinition;
import com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOption;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDataDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.MarkerInterface;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TranslatableViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.text.UIText;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.general.DevelopmentObjectNameComparator;
import com.sap.ide.mmservices.core.general.StringComparator;
import com.sap.ide.mmservices.core.metainfo.MetaSuperClassIterator;
import com.sap.ide.mmservices.wd.Messages;
import com.sap.ide.mmservices.wd.controller.context.ContextService;
import com.sap.ide.mmservices.wd.controller.context.ExtendedContextElement;
import com.sap.ide.mmservices.wd.general.MetamodelService;
import com.sap.ide.mmservices.wd.general.NoWebDynproContentException;
import com.sap.ide.mmservices.wdbase.framework.DefinitionSuperClassIterator;
import com.sap.ide.mmservices.wdbase.types.CompoundType;
import com.sap.ide.mmservices.wdbase.types.TypeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * This class offers various helper methods for accessing and manipulating VE metamodel objects.
 * 
 */
public abstract class ViewElementService extends ViewService {

    /**
     * Package prefix that isPredefinedAggregation joins with simple class names. Together they
     * form the fully qualified target class names of aggregations that hold generic properties or
     * untyped aggregations, so those aggregations are not mistaken for typed content.
     */
    private static final String VIEW_ELEMENT_PKG = "com.sap.ide.metamodel.webdynpro.component.view.uielement.";

    /**
     * Library names are compared exactly with UIElementLibrary.getName. The Core library is
     * searched for the RootElement marker interface, and the Standard library supplies the
     * TransparentContainer fallback for root elements.
     */
    public static final String LIBRARY_NAME_CORE = "Core";
    public static final String LIBRARY_NAME_BUSINESS_GRAPHICS = "BusinessGraphics";
    public static final String LIBRARY_NAME_STANDARD = "Standard";

    /**
     * View element definition names. isInstanceOf compares them exactly with the names of a
     * definition and of its super classes, so a constant also matches every definition that
     * inherits from the named one.
     */
    public static final String ELEMENT_TYPE_ABSTRACTBUTTON = "AbstractButton";
    public static final String ELEMENT_TYPE_ABSTRACTBUTTONCHOICE = "AbstractButtonChoice";
    public static final String ELEMENT_TYPE_ABSTRACTCALENDAR = "AbstractCalendar";
    public static final String ELEMENT_TYPE_ABSTRACTTOGGLEBUTTON = "AbstractToggleButton";
    public static final String ELEMENT_TYPE_ABSTRACTTREENODETYPE = "AbstractTreeNodeType";
    public static final String ELEMENT_TYPE_BREADCRUMB = "BreadCrumb";
    public static final String ELEMENT_TYPE_BREADCRUMBSTEP = "BreadCrumbStep";
    public static final String ELEMENT_TYPE_BUSINESSGRAPHICS = "BusinessGraphics";
    public static final String ELEMENT_TYPE_BUTTONROW = "ButtonRow";
    public static final String ELEMENT_TYPE_CAPTION = "Caption";
    public static final String ELEMENT_TYPE_CHECKBOX = "CheckBox";
    public static final String ELEMENT_TYPE_CHECKBOXGROUP = "CheckBoxGroup";
    public static final String ELEMENT_TYPE_COLUMNLAYOUT = "ColumnLayout";
    public static final String ELEMENT_TYPE_DATENAVIGATOR = "DateNavigator";
    public static final String ELEMENT_TYPE_DROPDOWNBYINDEX = "DropDownByIndex";
    public static final String ELEMENT_TYPE_DROPDOWNBYKEY = "DropDownByKey";
    public static final String ELEMENT_TYPE_FLOWDATA = "FlowData";
    public static final String ELEMENT_TYPE_GEOMAP = "GeoMap";
    public static final String ELEMENT_TYPE_GRIDDATA = "GridData";
    public static final String ELEMENT_TYPE_GRIDLAYOUT = "GridLayout";
    public static final String ELEMENT_TYPE_GROUP = "Group";
    public static final String ELEMENT_TYPE_IFRAME = "IFrame";
    public static final String ELEMENT_TYPE_IMAGE = "Image";
    public static final String ELEMENT_TYPE_INTERACTIVEFORM = "InteractiveForm";
    public static final String ELEMENT_TYPE_INPUTFIELD = "InputField";
    public static final String ELEMENT_TYPE_LABEL = "Label";
    public static final String ELEMENT_TYPE_LEGEND = "Legend";
    public static final String ELEMENT_TYPE_LEGENDITEM = "LegendItem";
    public static final String ELEMENT_TYPE_LINK = "Link";
    public static final String ELEMENT_TYPE_LINKTOACTION = "LinkToAction";
    public static final String ELEMENT_TYPE_MATRIXHEADDATA = "MatrixHeadData";
    public static final String ELEMENT_TYPE_MENU = "Menu";
    public static final String ELEMENT_TYPE_MENUACTIONITEM = "MenuActionItem";
    public static final String ELEMENT_TYPE_MENUITEM = "MenuItem";
    public static final String ELEMENT_TYPE_PHASE = "Phase";
    public static final String ELEMENT_TYPE_PHASEINDICATOR = "PhaseIndicator";
    public static final String ELEMENT_TYPE_PROGRESSINDICATOR = "ProgressIndicator";
    public static final String ELEMENT_TYPE_RADIOBUTTON = "RadioButton";
    public static final String ELEMENT_TYPE_RADIOBUTTONGROUPBYINDEX = "RadioButtonGroupByIndex";
    public static final String ELEMENT_TYPE_RADIOBUTTONGROUPBYKEY = "RadioButtonGroupByKey";
    public static final String ELEMENT_TYPE_ROADMAP = "RoadMap";
    public static final String ELEMENT_TYPE_ROADMAPSTEP = "RoadMapStep";
    public static final String ELEMENT_TYPE_SCROLLCONTAINER = "ScrollContainer";
    public static final String ELEMENT_TYPE_SECTIONHEADER = "SectionHeader";
    public static final String ELEMENT_TYPE_TABLE = "Table";
    public static final String ELEMENT_TYPE_TABLECOLUMN = "TableColumn";
    public static final String ELEMENT_TYPE_TAB = "Tab";
    public static final String ELEMENT_TYPE_TABSTRIP = "TabStrip";
    public static final String ELEMENT_TYPE_TEXTEDIT = "TextEdit";
    public static final String ELEMENT_TYPE_TEXTVIEW = "TextView";
    public static final String ELEMENT_TYPE_TOGGLELINK = "ToggleLink";
    public static final String ELEMENT_TYPE_TOOLBAR = "ToolBar";
    public static final String ELEMENT_TYPE_TOOLBARDROPDOWNBYINDEX = "ToolBarDropDownByIndex";
    public static final String ELEMENT_TYPE_TOOLBARDROPDOWNBYKEY = "ToolBarDropDownByKey";
    public static final String ELEMENT_TYPE_TOOLBARINPUTFIELD = "ToolBarInputField";
    public static final String ELEMENT_TYPE_TOOLBARLINKTOACTION = "ToolBarLinkToAction";
    public static final String ELEMENT_TYPE_TRANSPARENTCONTAINER = "TransparentContainer";
    public static final String ELEMENT_TYPE_TRAY = "Tray";
    public static final String ELEMENT_TYPE_TREE = "Tree";
    public static final String ELEMENT_TYPE_TRISTATECHECKBOX = "TriStateCheckBox";
    public static final String ELEMENT_TYPE_UIELEMENT = "UIElement";
    public static final String ELEMENT_TYPE_UIELEMENTCONTAINER = "UIElementContainer";
    public static final String ELEMENT_TYPE_VALUECOMPARISON = "ValueComparison";
    public static final String ELEMENT_TYPE_VIEWELEMENT = "ViewElement";

    public static final String ELEMENT_TYPE_VIEWCONTAINERUIELEMENT = "ViewContainerUIElement";

    /**
     * Aggregation names. getAggregatedObjects and related methods look them up both as typed meta
     * class aggregations and as untyped outgoing aggregations of the same name.
     */
    public static final String AGGR_NAME_HEADER = "Header";
    public static final String AGGR_NAME_MENU_ITEMS = "Items";
    public static final String AGGR_NAME_TABLE_COLUMNS = "Columns";
    public static final String AGGR_NAME_TABLE_GROUPEDCOLUMNS = "GroupedColumns";
    public static final String AGGR_NAME_TABLE_MASTERCOLUMN = "MasterColumn";
    public static final String AGGR_NAME_TABLE_ROWARRANGEMENT = "RowArrangement";
    public static final String AGGR_NAME_TABLECOLUMN_CELLEDITOR = "TableCellEditor";
    public static final String AGGR_NAME_TABLECOLUMN_FIXEDTOPCELLS = "FixedTopCells";
    public static final String AGGR_NAME_TABLECOLUMN_FIXEDBOTTOMCELLS = "FixedBottomCells";
    public static final String AGGR_NAME_TAB_CONTENT = "Content";
    public static final String AGGR_NAME_TABSTRIP_TABS = "Tabs";
    public static final String AGGR_NAME_UIELEMENT_LAYOUTDATA = "LayoutData";
    public static final String AGGR_NAME_UIELEMENTCONTAINER_CHILDREN = "Children";
    public static final String AGGR_NAME_UIELEMENTCONTAINER_LAYOUT = "Layout";
    public static final String AGGR_NAME_VIEW_CONTEXTMENUS = "ContextMenus";
    public static final String AGGR_NAME_VIEW_ROOTUIELEMENTCONTAINER = "RootUIElementContainer";
    public static final String AGGR_NAME_VIEWELEMENT_OUTGOINGAGGREGATIONS = "OutgoingAggregations";
    public static final String AGGR_NAME_VIEWELEMENTAGGREGATION_AGGREGATED_OBJECTS = "AggregatedObjects";

    /**
     * TableCellEditor is matched by name against a definition's own interfaces in
     * getTableCellEditorDefinitions. RootElement is instead fetched from the Core library and
     * compared by equality in getRootElementTargetDefinitions.
     */
    public static final String MARKER_INTERFACE_NAME_TABLECELLEDITOR = "TableCellEditor";
    public static final String MARKER_INTERFACE_NAME_ROOTELEMENT = "RootElement";

    /**
     * Property names are used both as generic property names and as typed meta class property
     * names, because getPropertyValue and the setter consult both stores under the same name.
     */
    public static final String PROP_NAME_COLSPAN = "colSpan";
    public static final String PROP_NAME_COLUMNLAYOUT_COLCOUNT = "colCount";
    public static final String PROP_NAME_DESCRIPTION = "description";
    public static final String PROP_NAME_IMAGE_ISDECORATIVE = "isDecorative";
    public static final String PROP_NAME_IMAGESOURCE = "imageSource";
    public static final String PROP_NAME_LABEL_LABELFOR = "labelFor";
    public static final String PROP_NAME_LABEL_LABELEDBY = "labeledBy";
    public static final String PROP_NAME_LAYOUTDATA_PADDINGBOTTOM = "paddingBottom";
    public static final String PROP_NAME_LAYOUTDATA_PADDINGLEFT = "paddingLeft";
    public static final String PROP_NAME_LAYOUTDATA_PADDINGRIGHT = "paddingRight";
    public static final String PROP_NAME_LAYOUTDATA_PADDINGTOP = "paddingTop";
    public static final String PROP_NAME_LEGENDID = "legendId";
    public static final String PROP_NAME_MATRIXDATA_HALIGN = "hAlign";
    public static final String PROP_NAME_MATRIXDATA_VALIGN = "vAlign";
    public static final String PROP_NAME_NAME = "name";
    public static final String PROP_NAME_SCROLLCONTAINER_SCROLLINGMODE = "scrollingMode";
    public static final String PROP_NAME_ACCESSIBILITYDESCRIPTION = "accessibilityDescription";
    public static final String PROP_NAME_TEXT = "text";
    public static final String PROP_NAME_TEXTS = "texts";
    public static final String PROP_NAME_TABSTRIP_SELECTEDTAB = "selectedTab";
    public static final String PROP_NAME_TOOLTIP = "tooltip";
    public static final String PROP_NAME_TRANSPARENTCONTAINER_ISLAYOUTCONTAINER = "isLayoutContainer";
    /**
     * This is the same string as PROP_NAME_LABEL_LABELEDBY. isLabeledByProperty uses this constant
     * and matches it only on TransparentContainer elements, not on labels.
     */
    public static final String PROP_NAME_TRANSPARENTCONTAINER_LABELEDBY = "labeledBy";
    public static final String PROP_NAME_TRAY_EXPANDED = "expanded";
    public static final String PROP_NAME_TREE_TITLE = "title";
    public static final String PROP_NAME_UIELEMENTCONTAINER_HEIGHT = "height";

    /**
     * Pixel strings for the four padding properties that isPaddingProperty recognises on FlowData
     * and GridData. They are stored as plain property strings, like any other value.
     */
    public static final String PROP_VALUE_LAYOUTDATA_PADDING_SMALL = "3px";
    public static final String PROP_VALUE_LAYOUTDATA_PADDING_MEDIUM = "7px";
    public static final String PROP_VALUE_LAYOUTDATA_PADDING_LARGE = "15px";

    // events
    public static final String EVENT_NAME_ONACTION = "onAction";

    /**
     * Appended to a property name to form the typed boolean flag that records whether the property
     * still follows its default; for example "text" gives "text_isDependent". isDependent reads
     * the flag and setPropertyValueTyped writes it.
     */
    private static final String PROP_NAME_SUFFIX_DEPENDENT = "_isDependent";

    /**
     * createTypedObjects returns this when the view carries no createtypedobjects annotation, so
     * by default doSetValue tries the typed store first.
     */
    private static final boolean DEFAULT_CREATE_TYPED_OBJECTS = true;

    /**
     * Creates a new service for setting the property value of a view element.
     * 
     * @see #getPropertyDefinition(ViewElement, String) how to retrieve a property definition
     * @param propertyDef Definition of property to be changed
     * @param element View element
     * @param value New value
     */
    public static ViewElementService createSetPropertyValueService(AbstractViewElementPropertyDef propertyDef,
                                                                   ViewElement element, String value) {
        // A null definition is refused at once, because the service later reads its name, type and
        // initial value while it executes and would otherwise fail deep inside the queued change.
        if (propertyDef == null) {
            throw new IllegalArgumentException("Property defintion is null");
        }
        return new SetPropertyValueService(propertyDef, element, value);
    }

    /**
     * Resolves the definition by name through the element's definition and its super classes. An
     * unknown or custom property name fails here with IllegalArgumentException instead of inside
     * the service.
     */
    public static ViewElementService createSetPropertyValueService(String propertyName, ViewElement element,
                                                                   String value) {
        AbstractViewElementPropertyDef propertyDef = getPropertyDefinition(element, propertyName);
        if (propertyDef == null) {
            throw new IllegalArgumentException("No such property: " + propertyName);
        }
        return createSetPropertyValueService(propertyDef, element, value);
    }

    /**
     * Creates a new service for changing an existing binding of a view element.
     * 
     * @param binding Binding to be changed
     * @param ctxElement New context element
     * @param property New property to bind
     */
    public static ViewElementService createUpdateBindingService(UIElementContextBinding binding,
                                                                ExtendedContextElement ctxElement,
                                                                AbstractViewElementPropertyDef property) {
        // No argument is checked here. The service constructor casts the binding's MDO to View,
        // and the new property and context element are applied only when the service executes.
        return new UpdateBindingService(binding, ctxElement, property);
    }

    /**
     * Creates a new service for changing an existing binding of a view element.
     * 
     * @param binding Binding to be changed
     * @param ctxElement New context element
     * @param propertyName Name of the new property to bind
     */
    public static ViewElementService createUpdateBindingService(UIElementContextBinding binding,
                                                                ExtendedContextElement ctxElement,
                                                                String propertyName) {
        // The definition comes from the element that owns the binding, so propertyName must be
        // declared by that element's type or one of its super classes. A null result is reported
        // as an MMServiceException.
        ViewElementDefinition def = getViewElementDefinition(binding.getViewElement());
        AbstractViewElementPropertyDef property = getPropertyDefinition(def, propertyName);
        if (property == null) {
            throw new MMServiceException(ViewElementCreationService.class, "createCreateBindingService",
                "No such property: " + propertyName);
        }
        return createUpdateBindingService(binding, ctxElement, property);
    }

    public static ViewElementService createSetFormattingOptionService(UIElementContextBinding binding,
                                                                     DevelopmentObject optionDefinition, String value) {
        // The constructor rejects an optionDefinition that is not a DtFormattingOptionDefinition.
        // The value is written or the option removed only when the service executes.
        return new SetFormattingOptionService(binding, optionDefinition, value);
    }

    public static ViewElement getRootContainer(ViewElement element) {
        // The element's MDO is cast to View, so the element must belong to a view; for any other
        // owner the cast throws ClassCastException.
        return ((View)element.getMDO()).getRootUIElementContainer();
    }

    public static boolean isRootContainer(ViewElement element) {
        // Compares by equals with the view's root UI element container. The root container returns
        // true and every nested element false; like getRootContainer, this needs a View as the
        // element's MDO.
        return element.equals(getRootContainer(element));
    }

    public static boolean isContextMenu(ViewElement element) {
        // Membership uses equals on the view's context menu array.
        List<ViewElement> menus = Arrays.asList(((View)element.getMDO()).getContextMenus());
        return menus.contains(element);
    }

    public static ViewElement findElement(String name, View view) {
        // The view's iterator yields development objects of any kind, so each one is type-checked
        // before its name is compared. Null is returned when no view element matches.
        MetamodelIterator iterator = view.iterator();
        while (iterator.hasNext()) {
            DevelopmentObject object = iterator.next();
            // The name is compared ignoring case; the first element found in iteration order is
            // returned.
            if (object instanceof ViewElement && object.getName().equalsIgnoreCase(name)) {
                return (ViewElement)object;
            }
        }
        return null;
    }

    /**
     * Names are keys as given, case-sensitive, unlike findElement, which ignores case. An element
     * whose name differs only in case gets its own entry.
     */
    public static Map<String, ViewElement> getElementsByName(View view) {
        Map<String, ViewElement> elementsByName = new HashMap<>();
        MetamodelIterator iterator = view.iterator();
        while (iterator.hasNext()) {
            DevelopmentObject object = iterator.next();
            if (object instanceof ViewElement) {
                // A later element with the same name replaces an earlier one.
                elementsByName.put(object.getName(), (ViewElement)object);
            }
        }
        return elementsByName;
    }

    public static UIElementContextBinding[] getContextBindings(ViewElement startingPoint) {
        // A HashSet drops a binding the iterator yields twice. As a result the returned array has
        // no defined order, and callers must not rely on iteration order.
        Set<UIElementContextBinding> bindings = new HashSet<>();
        MetamodelIterator iterator = startingPoint.iterator();
        while (iterator.hasNext()) {
            DevelopmentObject object = iterator.next();
            if (object instanceof UIElementContextBinding) {
                bindings.add((UIElementContextBinding)object);
            }
        }
        return bindings.toArray(new UIElementContextBinding[bindings.size()]);
    }

    public static Collection<ViewElementDefinition> getRootElementTargetDefinitions(View view,
                                                                                    ViewElementDefinition[] allDefinitions) {
        // Case-insensitive name ordering also drops definitions whose names differ only in case.
        Set<ViewElementDefinition> targetDefs = new TreeSet<>(DevelopmentObjectNameComparator.INSTANCE_IGNORING_CASE);
        // get VE definitions which have marker interface "RootElement"
        UIElementLibrary coreLib = getLibrary((WebDynproRoot)view.getRoot(), LIBRARY_NAME_CORE);
        // The marker interface is looked up by name in Core, and the definitions below are
        // compared with it by equals, so a same-named interface from another library does not
        // qualify.
        MarkerInterface rootElementInterface = coreLib.getMarkerInterface(MARKER_INTERFACE_NAME_ROOTELEMENT);
        if (rootElementInterface != null) {
            // Interfaces are gathered from each definition and all its super classes, so a
            // subclass of a definition that implements RootElement also qualifies if it is not
            // abstract.
            for (ViewElementDefinition def : allDefinitions) {
                MarkerInterface[] interfaces = getImplementedInterfaces(def);
                for (MarkerInterface implInterface : interfaces) {
                    // Abstract definitions are skipped, since they cannot be instantiated as the
                    // root.
                    if ((rootElementInterface.equals(implInterface)) && !def.getAbstract()) {
                        // Once this definition is accepted, its remaining interfaces need no
                        // checking. The TreeSet would ignore a second add of the same name anyway.
                        targetDefs.add(def);
                        break;
                    }
                }
            }
        }
        // fall back to the element "TransparentContainer"
        if (targetDefs.isEmpty()) {
            // If the Core library has no RootElement marker or no definition implements it,
            // TransparentContainer from Standard is the only candidate.
            ViewElementDefinition defaultRoot = getDefaultRootElementTargetDefintion(view);
            targetDefs.add(defaultRoot);
        }
        // The set is ordered by name ignoring case. When two names differ only in case, the first
        // definition in allDefinitions order is kept and the other is dropped.
        return targetDefs;
    }

    public static MarkerInterface[] getImplementedInterfaces(ViewElementDefinition defn) {
        // Unlike implementsInterface, which stops at the first match, this collects every
        // interface of the definition and of all its super classes into one array, own interfaces
        // first.
        List<MarkerInterface> interaces = new ArrayList<>();
        interaces.addAll(Arrays.asList(defn.getImplementedInterfaces()));
        // The super class iteration leaves out the definition itself, which is added first;
        // duplicates from repeated interfaces are kept.
        Iterator<FrameworkObjectDefinition> iter = new DefinitionSuperClassIterator(defn, false);
        while (iter.hasNext()) {
            // Each super class is cast to ViewElementDefinition, so the definition chain must
            // consist only of view element definitions; any other kind would throw
            // ClassCastException.
            ViewElementDefinition parentDefn = (ViewElementDefinition)iter.next();
            interaces.addAll(Arrays.asList(parentDefn.getImplementedInterfaces()));
        }
        return interaces.toArray(new MarkerInterface[interaces.size()]);
    }

    public static ViewElementDefinition getDefaultRootElementTargetDefintion(View view) {
        // Only the Standard library is searched, including the layout data declared on its
        // aggregation definitions. The result is null when Standard has no definition of that
        // name.
        return getViewElementDefinition(view.getMetamodel(), LIBRARY_NAME_STANDARD, ELEMENT_TYPE_TRANSPARENTCONTAINER);
    }

    /**
     * Same lookup as the private getDefinition, except that a null element returns null here
     * instead of throwing a NullPointerException on getDefinition.
     */
    public static ViewElementDefinition getViewElementDefinition(ViewElement object) {
        if (object == null) {
            return null;
        }
        ViewElementDefinition def = object.getDefinition();
        if (def == null) {
            // fall back to the name of the development object type
            def = getViewElementDefinition(object, object.getDevelopmentObjectEnum().toString());
        }
        // Null when the element has no stored definition and no library holds a definition named
        // after its development object type.
        return def;
    }

    public static String getBindingPath(UIElementContextBinding binding) {
        // The binding's type component path, which may be empty, is appended after the context
        // element path by the two-argument overload.
        return getBindingPath(binding.getBoundContextElement(), getTypeComponents(binding));
    }

    public static String getBindingPath(ContextElement element, DtTypeComponent[] typeComponents) {
        // A null typeComponents array is allowed and yields only the context element path, exactly
        // like an empty array.
        StringBuffer path = new StringBuffer(ContextService.getRelativeContextElementPath(element));
        String delim = ".";
        if (typeComponents != null) {
            String typeComponentPath = getTypeComponentPath(typeComponents, delim);
            // An empty component path adds no dot, e.g. "Node.Attr" plus components "Amount" and
            // "Currency" gives "Node.Attr.Amount.Currency".
            if (typeComponentPath.length() > 0) {
                path.append(delim);
                path.append(typeComponentPath);
            }
        }
        return path.toString();
    }

    public static String getTypeComponentPath(UIElementContextBinding binding, String delimiter) {
        return getTypeComponentPath(getTypeComponents(binding), delimiter);
    }

    /**
     * Joins the component names with the delimiter and adds no leading or trailing delimiter. For
     * example, Amount and Currency with "." give "Amount.Currency", while null or empty input
     * gives "".
     */
    public static String getTypeComponentPath(DtTypeComponent[] typeComponents, String delimiter) {
        StringBuffer path = new StringBuffer();
        if (typeComponents != null) {
            for (int i = 0; i < typeComponents.length; i++) {
                if (i > 0) {
                    path.append(delimiter);
                }
                path.append(typeComponents[i].getName());
            }
        }
        return path.toString();
    }

    /**
     * Null means the path does not resolve, whether a name is unknown, a type is not a core
     * component type or the path has a leading or trailing dot. Nothing is thrown for a bad path.
     */
    public static ExtendedContextElement parseBindingPath(String path, View view) {
        String delim = ".";
        // A leading or trailing dot is rejected because StringTokenizer would silently drop the
        // empty token.
        if (path.startsWith(delim) || path.endsWith(delim)) {
            return null;
        }

        // The first token is looked up among the children and attributes of the view controller's
        // root context node. Resolution is always relative to that node.
        ContextElement element = view.getViewController().getContext();
        List<DtTypeComponent> cctsPath = new ArrayList<>();
        // StringTokenizer merges consecutive dots, so "A..B" is read as "A.B". Only a leading or
        // trailing dot is rejected above.
        StringTokenizer tokenizer = new StringTokenizer(path, delim);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // Tokens go through nodes to a child node or attribute; once an attribute is reached,
            // the remaining tokens are type components.
            if (element instanceof ContextNode) {
                ContextNode node = (ContextNode)element;
                // When a node has both a child node and an attribute with the same name, the child
                // node is chosen.
                if (node.hasChildNode(token)) {
                    element = node.getChildNode(token);
                } else if (node.hasAttribute(token)) {
                    element = node.getAttribute(token);
                } else {
                    // A name that is neither a child node nor an attribute of the current node
                    // ends the parse with null at once, even if later tokens would match.
                    return null;
                }
            } else if (element instanceof ContextAttribute) {
                ContextAttribute att = (ContextAttribute)element;
                DtCoreComponentType cctsType;
                // The first component comes from the attribute's type, later ones from the
                // previous component's scalar type; both must be core component types.
                if (cctsPath.isEmpty()) {
                    DevelopmentObject type = ContextService.getType(att);
                    if (!(type instanceof DtCoreComponentType)) {
                        return null;
                    }
                    cctsType = (DtCoreComponentType)type;
                } else {
                    DtTypeComponent comp = cctsPath.get(cctsPath.size() - 1);
                    DtScalarType scalarType = comp.getScalarType();
                    if (!(scalarType instanceof DtCoreComponentType)) {
                        return null;
                    }
                    cctsType = (DtCoreComponentType)scalarType;
                }
                // Each token after the attribute must name a component of the current core
                // component type. For example, "Node.Attr.Amount" adds component Amount of Attr's
                // type, and any further token is looked up in Amount's scalar type.
                DtTypeComponent component = cctsType.getComponent(token);
                if (component != null) {
                    cctsPath.add(component);
                } else {
                    return null;
                }
            }
        }
        // An empty path resolves to the root context with no components. A path that ends at a
        // node or a plain attribute also yields an empty component array.
        DtTypeComponent[] components = cctsPath.toArray(new DtTypeComponent[cctsPath.size()]);
        return new ExtendedContextElement(element, components);
    }

    public static DtTypeComponent[] getTypeComponents(UIElementContextBinding binding) {
        // The binding returns the path elements as plain development objects. They are copied into
        // a DtTypeComponent array, so an element of another type would throw ArrayStoreException.
        DevelopmentObject[] comps = binding.getTypeComponentPathElements();
        DtTypeComponent[] typeComponents = new DtTypeComponent[comps.length];
        System.arraycopy(comps, 0, typeComponents, 0, comps.length);
        return typeComponents;
    }

    public static boolean isBindingConsistent(UIElementContextBinding binding) {
        // True only when checkBindingConsistency returns null, i.e. no check found a problem.
        return checkBindingConsistency(binding) == null;
    }

    /**
     * Checks the consistency of the given binding.
     * 
     * @param binding The binding object which should be checked
     * @return null if the binding is consistent, or an array which contains two messages: the first
     *         describes the error and the second proposes one or several possible solutions
     */
    public static String[] checkBindingConsistency(UIElementContextBinding binding) {
        // check object validity
        if (!binding.isValid()) {
            return new String[] { Messages.getString("MMWDServices.ViewElementService.InvalidUIBinding_XMSG"),
                Messages.getString("MMWDServices.ViewElementService.RemoveBinding_XMSG") };
        }
        // check for bound context element
        if (!binding.hasBoundContextElement()) {
            return new String[] {
                Messages.getString("MMWDServices.ViewElementService.InvalidBinding.NoContextElement_XMSG",
                    new String[] { binding.getName() }),
                Messages.getString("MMWDServices.ViewElementService.RemoveBindingOrContextElement_XMSG") };
        }
        // check for bound ui element property
        if (!binding.hasUIElementProperty()) {
            return new String[] {
                Messages.getString("MMWDServices.ViewElementService.InvalidBinding.NoUIProperty_XMSG",
                    new String[] { binding.getName() }),
                Messages.getString("MMWDServices.ViewElementService.RemoveBinding_XMSG") };
        }
        // check type component path
        ContextElement element = binding.getBoundContextElement();
        DtTypeComponent[] pathElements = getTypeComponents(binding);
        // A type component path is legal only on a typed attribute whose type is a core component
        // type and whose components chain correctly. An empty path skips all of these checks.
        if (pathElements.length > 0) {
            if (!(element instanceof ContextAttribute)) {
                return new String[] { Messages.getString("MMWDServices.ViewElementService.InvalidUIelement_XMSG",
                    binding.getName(), element.getName(), getTypeComponentPath(pathElements, ".")),
                    Messages.getString("MMWDServices.ViewElementService.RemoveBindingOrMatchType_XMSG") };
            }
            DevelopmentObject type = ContextService.getType((ContextAttribute)element);
            // An attribute without a type cannot carry a type component path.
            if (type == null) {
                return new String[] {
                    Messages.getString("MMWDServices.ViewElementService.ContextAttributeWithoutType_XMSG",
                        ContextService.getAbsoluteContextElementPath(element)),
                    Messages.getString("MMWDServices.ViewElementService.RemoveBindingOrMatchType_XMSG") };
            }
            if (!(type instanceof DtCoreComponentType)) {
                return new String[] { Messages.getString("MMWDServices.ViewElementService.InvalidType_XMSG", new String[] {
                    binding.getName(), element.getName(), type.getName(), getTypeComponentPath(pathElements, ".") }),
                    Messages.getString("MMWDServices.ViewElementService.RemoveBindingOrMatchType_XMSG") };
            }
            // Each path component is checked against the type reached so far; see
            // isValidTypeAndPathElementsCombination for the chaining rule.
            if (!isValidTypeAndPathElementsCombination((DtCoreComponentType)type, pathElements)) {
                return new String[] {
                    Messages.getString("MMWDServices.ViewElementService.InvalidUIElementBinding_XMSG", new String[] {
                        binding.getName(), element.getName(), type.getName(), getTypeComponentPath(pathElements, ".") }),
                    Messages.getString("MMWDServices.ViewElementService.RemoveBindingOrMatchType_XMSG") };
            }
        }
        // check Context Element vs UI Property
        String message = areUIElementPropertyAndContextElementCompatible(element, pathElements, binding
            .getUIElementProperty());
        // The property compatibility check runs for every binding, with or without a type
        // component path. Its message becomes the first entry of the result, and a standard
        // solution hint is the second.
        if (message != null) {
            return new String[] { message,
                Messages.getString("MMWDServices.ViewElementService.RemoveBindingOrMatchType_XMSG") };
        }
        // Null means consistent; isBindingConsistent relies on this convention.
        return null;
    }

    /**
     * Each component must exist by name in the current type. A component whose scalar type is a
     * core component type becomes the type for the next step, and only the last component may have
     * another scalar type. For example, Amount then Currency passes if Amount's scalar type is a
     * core component type that has Currency.
     */
    private static boolean isValidTypeAndPathElementsCombination(DtCoreComponentType type,
                                                                 DtTypeComponent[] pathElements) {
        for (int i = 0; i < pathElements.length; i++) {
            DtTypeComponent element = pathElements[i];
            if (!type.hasComponent(element.getName())) {
                return false;
            }
            DtScalarType scalarType = element.getScalarType();
            if (scalarType instanceof DtCoreComponentType) {
                type = (DtCoreComponentType)scalarType;
            } else if (i < (pathElements.length - 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns an error message or null. Only attributes are checked, so nodes always pass; an
     * attribute with a Java native type or with no type at all is refused, and the native type's
     * display name appears in the message.
     */
    public static String isContextElementApplicableForBinding(ContextElement element) {
        if (element instanceof ContextAttribute) {
            ContextAttribute attribute = (ContextAttribute)element;
            DevelopmentObject attType = ContextService.getType(attribute);
            if (attType instanceof JavaNativeType) {
                return Messages.getString("MMWDServices.ViewElementService.contextAttributeNativeType_XMSG",
                    ContextService.getAbsoluteContextElementPath(attribute),
                    new CompoundType(attType).getDisplayName());
            }
            if (attType == null) {
                return Messages.getString("MMWDServices.ViewElementService.contextattributewithouttype_XMSG",
                    ContextService.getAbsoluteContextElementPath(attribute));
            }
        }
        return null;
    }

    final public static String areUIElementPropertyAndContextElementCompatible(ContextElement element,
                                                                               final DtTypeComponent[] typeComponentPath,
                                                                               AbstractViewElementPropertyDef property) {

        // Null arguments are programming errors and throw. Every other outcome is a user message
        // describing the mismatch, or null when the binding is acceptable.
        if (element == null) {
            throw new IllegalArgumentException("Context element must not be null");
        } else if (property == null) {
            throw new IllegalArgumentException("Property must not be null");
        }

        // A property without a type accepts any node or recursion node, so the recursion check
        // below only applies to typed properties.
        if (!property.hasType() && element instanceof AbstractContextNode) {
            return null;
        }

        if (element instanceof ContextRecursionNode) {
            return Messages.getString("MMWDServices.ViewElementService.RecursiveNode_XMSG", ContextService
                .getAbsoluteContextElementPath(element));
        }

        // Anything that is not an attribute is treated as a ContextNode here, because a recursion
        // node has already been refused above.
        if (element instanceof ContextAttribute) {
            return areUIElementPropertyAndContextAttributeCompatible((ContextAttribute)element,
                typeComponentPath, property);
        } else {
            return areUIElementPropertyAndContextNodeCompatible((ContextNode)element, property);
        }
    }

    /**
     * A node is refused only for properties bound as attributes, single or across multiple nodes.
     * NODE bindings, and any other binding type, accept it.
     */
    private static String areUIElementPropertyAndContextNodeCompatible(ContextNode node,
                                                                       AbstractViewElementPropertyDef property) {
        // getBindingType is used instead of the raw definition value, so a translatable property
        // other than CheckBoxGroup "texts" counts as ATTRIBUTE here.
        BindingTypeEnum bindingType = getBindingType(property);
        if (bindingType == BindingTypeEnum.ATTRIBUTE
            || bindingType == BindingTypeEnum.MULTIPLENODEATTRIBUTE) {
            return Messages.getString("MMWDServices.ViewElementService.ContextElementMustBeAttribute_XMSG", ContextService.getAbsoluteContextElementPath(node));
        }
        return null;
    }

    /**
     * The binding type must fit an attribute before anything else. Then the attribute type is
     * compared with the property type, with Java native types and dictionary types handled by
     * separate checks.
     */
    private static String areUIElementPropertyAndContextAttributeCompatible(ContextAttribute attribute,
                                                                            DtTypeComponent[] typeComponentPath,
                                                                            AbstractViewElementPropertyDef property) {
        String result = isAttributeBindingTypeCompatible(attribute, property);
        if (result != null) {
            return result;
        } else {
            DevelopmentObject attType = ContextService.getType(attribute);
            if (attType instanceof JavaNativeType) {
                return arePropertyTypeAndJavaNativeTypeCompatible(attribute, property, (DtScalarType)property
                    .getType(), (JavaNativeType)attType, typeComponentPath);
            } else {
                if (attType == null) {
                    return Messages.getString("MMWDServices.ViewElementService.ContextAttributeWithoutType_XMSG",
                        ContextService.getAbsoluteContextElementPath(attribute));
                } else {
                    return areTypesCompatible(property, (DtScalarType)property.getType(),
                        (DtScalarType)attType, typeComponentPath);
                }
            }
        }
    }

    /**
     * A native attribute type is mapped to a dictionary built-in type through its qualified Java
     * name and compared with the built-in type of a simple property type. The type component path
     * is not consulted here.
     */
    private static String arePropertyTypeAndJavaNativeTypeCompatible(ContextAttribute contextAttribute,
                                                                     AbstractViewElementPropertyDef property,
                                                                     DtScalarType propertyType,
                                                                     JavaNativeType contextAttributeType,
                                                                     final DtTypeComponent[] typeComponentPath) {
        // A convertible property accepts any attribute type.
        if (property.getConvertible()) {
            return null;
        }

        // Because convertible properties have already returned, a property without a type cannot
        // take a native attribute and is reported as not bindable.
        if (propertyType == null) {
            return Messages.getString("MMWDServices.ViewElementService.ContextAttributeCannotBound_XMSG",
                ContextService.getAbsoluteContextElementPath(contextAttribute), new CompoundType(
                    contextAttributeType).getDisplayName());
        }

        // Property types that are not simple types, for example core component types, are accepted
        // without comparison.
        if (propertyType instanceof DtSimpleType) {
            DtSimpleType simpleType = (DtSimpleType)propertyType;
            // The lookup key is package plus "." plus class name; for example, package java.lang
            // and name String give the key "java.lang.String". A null result means DdMapping knows
            // no dictionary type for it.
            String ddicType =
                DdMapping.getDdicTypeFromJavaType(contextAttributeType.getJavaPackage() + "."
                    + contextAttributeType.getName());
            if (ddicType == null) {
                return Messages.getString("MMWDServices.ViewElementService.IncompatiblePropertyTypes_XMSG",
                    simpleType.getName(), contextAttributeType.getName());
            } else if (!ddicType.equals(simpleType.getBuiltInType())) {
                return Messages.getString("MMWDServices.ViewElementService.incompatibletypes_XMSG",
                    simpleType.getName(), contextAttributeType.getName());
            }
        }

        return null;
    }

    /**
     * Returns a message when the property's binding type rules out this attribute, otherwise null.
     * An ATTRIBUTE binding adds no condition.
     */
    private static String isAttributeBindingTypeCompatible(ContextAttribute attribute,
                                                           AbstractViewElementPropertyDef property) {
        BindingTypeEnum bindingType = getBindingType(property);
        if (BindingTypeEnum.NODE == bindingType) {
            return Messages.getString("MMWDServices.ViewElementService.ContextElementMustBeNode_XMSG",
                ContextService.getAbsoluteContextElementPath(attribute));
        } else if (BindingTypeEnum.MULTIPLENODEATTRIBUTE == bindingType) {
            // The ancestor cardinality rule applies only to plain property definitions. A
            // translatable property can reach here only as CheckBoxGroup "texts", given how
            // getBindingType rewrites binding types, and it skips this rule.
            if (property instanceof ViewElementPropertyDef) {
                DevelopmentObject parent = attribute.getParent();
                boolean multipleNodeFound = false;
                while (parent instanceof ContextNode) {
                    CardinalityEnum cardinality = ContextService.getCardinality((ContextNode)parent);
                    // Needs a 0..n or 1..n node somewhere among the ancestors, not only the direct
                    // parent.
                    if (cardinality == CardinalityEnum._0_N || cardinality == CardinalityEnum._1_N) {
                        multipleNodeFound = true;
                        break;
                    }
                    parent = parent.getParent();
                }
                if (!multipleNodeFound) {
                    return Messages.getString("MMWDServices.ViewElementService.MultipleNodeAsParent_XMSG",
                        ContextService.getAbsoluteContextElementPath(attribute));
                }
            }

            // Runs for every multiple-node-attribute property after the ancestor check, plain or
            // translatable alike.
            if (isSelectionBindingTypeMultiple(property)) {
                CardinalityEnum selCardinality =
                    ContextService.getSelectionCardinality(attribute.getNode());
                // A multiple-selection property, i.e. CheckBoxGroup "texts", needs the node's
                // selection cardinality to allow many, so 0..1 and 1..1 are rejected.
                if ((CardinalityEnum._0_1 == selCardinality)
                    || (CardinalityEnum._1_1 == selCardinality)) {
                    return Messages.getString(
                        "MMWDServices.ViewElementService.MultipleSelectionCardinality_XMSG",
                        ContextService.getAbsoluteContextElementPath(attribute));
                }
            }
        }
        return null;
    }

    /**
     * Compares the property type with the attribute type, or with the last path component's type,
     * and returns a message or null.
     */
    private static String areTypesCompatible(AbstractViewElementPropertyDef property,
                                             DtScalarType propType, DtScalarType attType,
                                             final DtTypeComponent[] typeComponentPath) {
        // Convertible properties, like untyped properties below, accept any attribute type without
        // further checks.
        if (property.getConvertible()) {
            return null;
        }

        if (propType == null) {
            return null;
        }

        // With a component path the last component's type is compared in place of the attribute's
        // type, when that component has one.
        if (typeComponentPath != null && typeComponentPath.length > 0) {
            DtScalarType componentType =
                typeComponentPath[typeComponentPath.length - 1].getScalarType();
            if (componentType != null) {
                attType = componentType;
            }
        }

        // For matching the Indicator CCTS type and the boolean
        // VE property type
        if (attType instanceof DtCoreComponentType) {
            // The CCTS Indicator type is compared as boolean so it can bind to boolean properties.
            if (("com.sap.dictionary.ccts.Indicator")
                .equals(((DtCoreComponentType)attType).getQualifiedName())) {
                attType = TypeService.getBooleanType(attType);
            }
        }

        // Equal types always pass. Otherwise simple types are compared by built-in type, core
        // component types by name, and every other combination fails.
        if (!propType.equals(attType)) {
            if (attType instanceof DtSimpleType && propType instanceof DtSimpleType) {

                DtSimpleType propSimpleType = (DtSimpleType)propType;
                DtSimpleType attSimpleType = (DtSimpleType)attType;

                String attBuiltInType = attSimpleType.getBuiltInType();
                // Enum property types and binary attributes must match exactly; other simple types
                // only need equal built-in types.
                if (isEnumType(propSimpleType) || "binary".equals(attBuiltInType)) {
                    if (!propSimpleType.equals(attSimpleType)) {
                        return Messages.getString(
                            "MMWDServices.ViewElementService.IncompatiblePropertyAndContextAttribute_XMSG",
                            propSimpleType.getName(), attSimpleType.getName());
                    }
                } else {
                    String propBuiltInType = propSimpleType.getBuiltInType();
                    // The property's built-in type is compared as given with the attribute's
                    // lower-cased in the English locale, so an attribute "String" matches a
                    // property "string". A null on either side passes.
                    if ((attBuiltInType != null && propBuiltInType != null) &&
                        (!propBuiltInType.equals(attBuiltInType.toLowerCase(Locale.ENGLISH)))) {
                        return Messages.getString(
                            "MMWDServices.ViewElementService.IncompatibleBuiltInTypes_XMSG",
                            propBuiltInType, attBuiltInType);
                    }
                }

            } else {
                if (propType instanceof DtCoreComponentType
                    && attType instanceof DtCoreComponentType) {
                    String builtinType = ((DtCoreComponentType)attType).getBuiltInType();
                    // Two core component types match when the attribute's built-in type is named
                    // like the property type.
                    if (builtinType.equals(propType.getName())) {
                        return null;
                    } else {
                        return Messages.getString("MMWDServices.ViewElementService.Incompatibletypes_XMSG",
                            propType.getName(), attType.getName());
                    }
                }
                // Reached for mixed kinds, such as a core component property type against a simple
                // attribute type, or for types of neither kind.
                return Messages.getString("MMWDServices.ViewElementService.IncompatibletTypes_XMSG",
                    propType.getName(), attType.getName());
            }
        }
        return null;
    }

    /**
     * A simple type is judged by the name of its built-in scalar type as given by TypeService, and
     * a core component type by its qualified name. Any other object, including null, returns
     * false.
     */
    public static boolean isDateType(DevelopmentObject type) {
        if (type instanceof DtSimpleType) {
            DtSimpleType simpleType = (DtSimpleType)type;
            DtScalarType scalarType = TypeService.getBuiltInScalarType(simpleType);
            if (scalarType.getName().equals("date")) {
                return true;
            }
        } else if (type instanceof DtCoreComponentType) {
            DtCoreComponentType cctsType = (DtCoreComponentType)type;
            if (cctsType.getQualifiedName().equals("com.sap.dictionary.ccts.Date")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scheme as isDateType, using the built-in name "time" and the CCTS Time qualified name.
     */
    public static boolean isTimeType(DevelopmentObject type) {
        if (type instanceof DtSimpleType) {
            DtSimpleType simpleType = (DtSimpleType)type;
            DtScalarType scalarType = TypeService.getBuiltInScalarType(simpleType);
            if (scalarType.getName().equals("time")) {
                return true;
            }
        } else if (type instanceof DtCoreComponentType) {
            DtCoreComponentType cctsType = (DtCoreComponentType)type;
            if (cctsType.getQualifiedName().equals("com.sap.dictionary.ccts.Time")) {
                return true;
            }
        }
        return false;
    }

    public static String getDocumentationHint(final ViewElementDefinition definition) {
        final String hint = definition.getDocumentationHint();
        // Null and empty hints both come back as null.
        if (hint != null && hint.length() > 0) {
            return hint;
        }
        return null;

    }

    public static BindingTypeEnum getBindingType(final AbstractViewElementPropertyDef property) {
        // Only MULTIPLENODEATTRIBUTE can be rewritten here; every other binding type comes back
        // exactly as the definition states it.
        BindingTypeEnum bindingType = property.getBindingType();
        if (BindingTypeEnum.MULTIPLENODEATTRIBUTE == bindingType) {
            if (property instanceof TranslatableViewElementPropertyDef) {
                // A translatable property keeps multiple-node-attribute binding only for
                // CheckBoxGroup "texts"; every other one falls back to attribute binding.
                if (!"texts".equals(property.getName())
                    || !"CheckBoxGroup".equals(property.getViewElementDefinition().getName())) {
                    return BindingTypeEnum.ATTRIBUTE;
                }
            }
        }
        return bindingType;
    }

    /**
     * Pairs with getBindingType. It matches the property's own name and the name of its declaring
     * definition exactly, so only CheckBoxGroup "texts" is treated as a multiple-selection
     * binding.
     */
    public static boolean isSelectionBindingTypeMultiple(final AbstractViewElementPropertyDef property) {
        if ("texts".equals(property.getName())
            && "CheckBoxGroup".equals(property.getViewElementDefinition().getName())) {
            return true;
        }
        return false;
    }

    /**
     * The selectedTab property holds a tab name, which is resolved among the TabStrip's Tabs
     * aggregation by exact name. The result is null when the property is unset, equals its initial
     * value, or names no existing tab.
     */
    public static ViewElement getSelectedTab(ViewElement tabStripElement) {
        String selectedTabName = getSelectedTabName(tabStripElement);
        if (selectedTabName != null) {
            return getAggregatedObject(tabStripElement, AGGR_NAME_TABSTRIP_TABS, selectedTabName);
        }
        return null;
    }

    public static String getSelectedTabName(ViewElement tabStripElement) {
        return getPropertyValue(tabStripElement, PROP_NAME_TABSTRIP_SELECTEDTAB, false);
    }

    /**
     * The position is taken within the aggregation that contains the selected tab. -1 means no tab
     * is selected or the name resolves to nothing.
     */
    public static int getSelectedTabPos(ViewElement tabStripElement) {
        ViewElement tab = getSelectedTab(tabStripElement);
        if (tab != null) {
            return getAggregatedObjectPosition(tab);
        }
        return -1;
    }

    public static ViewElement[] getTabs(ViewElement tabStripElement) {
        return getAggregatedObjects(tabStripElement, AGGR_NAME_TABSTRIP_TABS);
    }

    /**
     * Counts without building an array. An element without a Tabs aggregation, typed or untyped,
     * counts 0.
     */
    public static int getTabCount(ViewElement tabStripElement) {
        return getAggregatedObjectsCount(tabStripElement, AGGR_NAME_TABSTRIP_TABS);
    }

    /**
     * The element type is tested first, so a colCount property on any other element type is not
     * reported.
     */
    public static boolean isColCountProperty(ViewElement columnLayoutElement, String propertyName) {
        if (isInstanceOf(columnLayoutElement, ELEMENT_TYPE_COLUMNLAYOUT)) {
            return PROP_NAME_COLUMNLAYOUT_COLCOUNT.equals(propertyName);
        }
        return false;
    }

    public static boolean isLabel(ViewElement element) {
        return isInstanceOf(element, ELEMENT_TYPE_LABEL);
    }

    public static boolean isTransparentContainer(ViewElement element) {
        return isInstanceOf(element, ELEMENT_TYPE_TRANSPARENTCONTAINER);
    }

    /**
     * Returns the name of the labelled element. returnDefault is false, so an unset value or one
     * equal to its initial value gives null.
     */
    public static String getLabelFor(ViewElement labelElement) {
        return getPropertyValue(labelElement, PROP_NAME_LABEL_LABELFOR, false);
    }

    public static String getLabeledBy(ViewElement labelElement) {
        return getPropertyValue(labelElement, PROP_NAME_LABEL_LABELEDBY, false);
    }

    /**
     * Each call scans the label's whole view for label-supporting elements. Callers handling many
     * labels can build that list once and pass it to the two-argument overload.
     */
    public static ViewElement getLabeledElement(ViewElement labelElement) {
        ViewElement[] elements = getLabelSupportingElements((View)labelElement.getMDO());
        return getLabeledElement(labelElement, elements);
    }

    public static ViewElement getLabeledElement(ViewElement labelElement,
                                                ViewElement[] labelSupportingElements) {
        // The match is by exact, case-sensitive element name, and the first match in the given
        // array wins.
        String labelFor = getLabelFor(labelElement);
        if (labelFor != null) {
            for (int i = 0; i < labelSupportingElements.length; i++) {
                if (labelSupportingElements[i].getName().equals(labelFor)) {
                    return labelSupportingElements[i];
                }
            }
        }
        return null;
    }

    /**
     * Every view element from the root container's iterator goes to the per-element collector.
     * That collector skips elements already in the list, so an element the iterator yields twice
     * is added once.
     */
    public static ViewElement[] getLabelSupportingElements(View view) {
        List<ViewElement> elements = new ArrayList<>();
        DevelopmentObject object = view.getRootUIElementContainer();
        MetamodelIterator it = object.iterator();
        while (it.hasNext()) {
            DevelopmentObject next = it.next();
            if (next instanceof ViewElement) {
                // Fresh label and definition collections are passed on every call, so only input
                // elements are kept; the results are sorted by name afterwards.
                getInputElementsAndLabels(elements, new ArrayList<ViewElement>(),
                    new HashMap<ViewElement, ViewElementDefinition>(), (ViewElement)next);
            }
        }
        // Sorting by name makes the result independent of the iteration order of the view.
        Collections.sort(elements, DevelopmentObjectNameComparator.INSTANCE);
        return elements.toArray(new ViewElement[elements.size()]);
    }

    /**
     * Keys are definition names compared ignoring case, so for two names that differ only in case
     * the map keeps the first key with the later definition as value. Every label support other
     * than NONE qualifies.
     */
    public static Map<String, ViewElementDefinition> getLabelSupportingElementDefinitions(ViewElementDefinition[] allDefinitions) {
        Map<String, ViewElementDefinition> elements = new TreeMap<>(StringComparator.INSTANCE_IGNORING_CASE);
        for (ViewElementDefinition def : allDefinitions) {
            if (def instanceof UIElementDefinition) {
                UIElementDefinition uiDef = (UIElementDefinition)def;
                LabelSupportEnum labelSupport = uiDef.getLabelSupport();
                if (labelSupport != LabelSupportEnum.NONE) {
                    elements.put(def.getName(), def);
                }
            }
        }
        return elements;
    }

    /**
     * The caller supplies the output collections and receives input elements and labels in
     * iteration order from the view's root container. Elements already present are not added
     * again.
     */
    public static void getInputElementsAndLabels(List<ViewElement> inputElements, Collection<ViewElement> labels,
                                                 Map<ViewElement, ViewElementDefinition> definitions, View view) {
        DevelopmentObject object = view.getRootUIElementContainer();
        MetamodelIterator it = object.iterator();
        while (it.hasNext()) {
            DevelopmentObject next = it.next();
            if (next instanceof ViewElement) {
                getInputElementsAndLabels(inputElements, labels, definitions, (ViewElement)next);
            }
        }
    }

    private static void getInputElementsAndLabels(Collection<ViewElement> inputElements, Collection<ViewElement> labels,
                                                  Map<ViewElement, ViewElementDefinition> definitions,
                                                  ViewElement element) {
        String elementName = element.getName();
        // The cache is read with the element name but filled with the element as key, so the
        // lookup never hits and the definition is computed every time.
        ViewElementDefinition definition = definitions.get(elementName);
        if (definition == null) {
            definition = getDefinition(element);
            definitions.put(element, definition);
        }
        // Only UI elements whose definition allows or requires a label become input elements.
        if (element instanceof UIElement && definition instanceof UIElementDefinition) {
            UIElementDefinition uiDef = (UIElementDefinition)definition;
            LabelSupportEnum labelSupport = uiDef.getLabelSupport();
            if ((labelSupport == LabelSupportEnum.LABEL_MANDATORY || labelSupport == LabelSupportEnum.LABEL_ALLOWED)
                && !inputElements.contains(element)) {
                // The parent is the owning view element, found also through an untyped
                // aggregation. An element without a parent view element is always added.
                ViewElement parentElement = getParentViewElement(element);
                boolean add = true;
                if (parentElement != null) {
                    ViewElementDefinition parentDefinition = getViewElementDefinition(parentElement);
                    // exclude elements which are contained in table columns
                    if ((isInstanceOf(parentDefinition, ELEMENT_TYPE_TABLECOLUMN))) {
                        add = false;
                    }
                    // captions are only included when they are contained in the
                    // default aggregation of their parent
                    else if (isInstanceOf(definition, ELEMENT_TYPE_CAPTION)) {
                        ViewElementAggregationDef defAggr = getDefaultAggregation(parentDefinition);
                        ViewElementAggregationDef containingAggr = getContainingAggregationDefinition(element);
                        // A caption counts as labelable only in its parent's default aggregation.
                        add = containingAggr.equals(defAggr);
                    }
                    if (add) {
                        inputElements.add(element);
                    }
                } else {
                    inputElements.add(element);
                }
            }
        }
        // Labels are collected on their own, whether or not they are also input elements.
        if (!labels.contains(element) && isInstanceOf(element, ELEMENT_TYPE_LABEL)) {
            labels.add(element);
        }
    }

    public static Map<String, ViewElementDefinition> getTableCellEditorDefinitions(ViewElementDefinition[] allDefinitions) {
        Map<String, ViewElementDefinition> editors = new TreeMap<>(StringComparator.INSTANCE_IGNORING_CASE);
        for (ViewElementDefinition def : allDefinitions) {
            // containsValue is linear, so this is quadratic in the number of definitions; direct
            // interfaces only are checked, not inherited ones.
            if (!editors.containsValue(def)) {
                MarkerInterface[] interfaces = def.getImplementedInterfaces();
                for (MarkerInterface marker : interfaces) {
                    if (MARKER_INTERFACE_NAME_TABLECELLEDITOR.equals(marker.getName())) {
                        // Keys ignore case, as in getLabelSupportingElementDefinitions, so names
                        // differing only in case share one entry.
                        editors.put(def.getName(), def);
                    }
                }
            }
        }
        return editors;
    }

    public static ViewElement getLayout(ViewElement container) {
        ViewElement[] objects = getAggregatedObjects(container, AGGR_NAME_UIELEMENTCONTAINER_LAYOUT);
        // Only the first object is returned; an empty aggregation gives null.
        return objects.length > 0 ? objects[0] : null;
    }

    /**
     * Like getLayout, this returns only the first object of the LayoutData aggregation, or null
     * when the element has none.
     */
    public static ViewElement getLayoutData(ViewElement uiElement) {
        ViewElement[] objects = getAggregatedObjects(uiElement, AGGR_NAME_UIELEMENT_LAYOUTDATA);
        return objects.length > 0 ? objects[0] : null;
    }

    /**
     * Decided by the class of the resolved definition, so an element whose definition cannot be
     * resolved is neither layout nor layout data.
     */
    public static boolean isLayoutOrLayoutDataElement(ViewElement element) {
        ViewElementDefinition def = getDefinition(element);
        return def instanceof LayoutDefinition || def instanceof LayoutDataDefinition;
    }

    /**
     * A layout or layout data object sits in an aggregation or directly under its owner, so both
     * parent kinds are handled; any other element is refused up front.
     */
    public static ViewElement getOwningElementForLayoutOrLayoutData(ViewElement layoutOrLayoutDataElement) {
        if (!isLayoutOrLayoutDataElement(layoutOrLayoutDataElement)) {
            throw new IllegalArgumentException("Must be a Layout or LayoutData element: "
                + layoutOrLayoutDataElement.getKey());
        }
        DevelopmentObject parent = layoutOrLayoutDataElement.getParent();
        if (parent instanceof ViewElementAggregation) {
            return ((ViewElementAggregation)parent).getOwner();
        }
        // The cast fails if the parent is neither an aggregation nor a view element.
        return (ViewElement)parent;
    }

    /**
     * Only FlowData, GridData and definitions inheriting from them have these padding properties
     * here. Any other element returns false whatever the property name.
     */
    public static boolean isPaddingProperty(ViewElement layoutDataElement, String propertyName) {
        if (!isInstanceOf(layoutDataElement, ELEMENT_TYPE_FLOWDATA)
            && !isInstanceOf(layoutDataElement, ELEMENT_TYPE_GRIDDATA)) {
            return false;
        }
        return PROP_NAME_LAYOUTDATA_PADDINGBOTTOM.equals(propertyName)
            || PROP_NAME_LAYOUTDATA_PADDINGLEFT.equals(propertyName)
            || PROP_NAME_LAYOUTDATA_PADDINGRIGHT.equals(propertyName)
            || PROP_NAME_LAYOUTDATA_PADDINGTOP.equals(propertyName);
    }

    /**
     * Returns null for any other element type, even when returnDefault is true. For FlowData or
     * GridData it follows the usual default rules of getPropertyValue.
     */
    public static String getPadding(ViewElement layoutDataElement, String propertyName, boolean returnDefault) {
        if (!isInstanceOf(layoutDataElement, ELEMENT_TYPE_FLOWDATA)
            && !isInstanceOf(layoutDataElement, ELEMENT_TYPE_GRIDDATA)) {
            return null;
        }
        return getPropertyValue(layoutDataElement, propertyName, returnDefault);
    }

    /**
     * Same pattern as the other is-property checks: the element type is tested first, so a
     * selectedTab property on another element type gives false.
     */
    public static boolean isSelectedTabProperty(ViewElement tabStripElement, String propertyName) {
        if (isInstanceOf(tabStripElement, ELEMENT_TYPE_TABSTRIP)) {
            return PROP_NAME_TABSTRIP_SELECTEDTAB.equals(propertyName);
        }
        return false;
    }

    public static boolean isLabelForProperty(ViewElement labelElement, String propertyName) {
        if (isLabel(labelElement)) {
            return PROP_NAME_LABEL_LABELFOR.equals(propertyName);
        }
        return false;
    }

    public static boolean isLabeledByProperty(ViewElement labelElement, String propertyName) {
        if (isTransparentContainer(labelElement)) {
            return PROP_NAME_TRANSPARENTCONTAINER_LABELEDBY.equals(propertyName);
        }
        return false;
    }

    public static boolean isTrayExpandedProperty(ViewElement tray, String propertyName) {
        if (isInstanceOf(tray, ELEMENT_TYPE_TRAY)) {
            return PROP_NAME_TRAY_EXPANDED.equals(propertyName);
        }
        return false;
    }

    public static boolean isDependent(ViewElement element, String propertyName) {
        AbstractViewElementPropertyDef property = getPropertyDefinition(element, propertyName);
        if (property == null) {
            // custom property => never dependent
            return false;
        }
        return isDependent(element, property);
    }

    /**
     * A property is dependent, i.e. it still follows its default, unless dependency is
     * unsupported, the property is bound, its generic property is marked independent, or the typed
     * _isDependent flag reads other than "true".
     */
    public static boolean isDependent(ViewElement element, AbstractViewElementPropertyDef property) {
        String propertyName = property.getName();
        if (!property.getDependencySupported()) {
            return false;
        }
        // a property with a context binding is never dependent
        if (element.hasContextBinding(propertyName)) {
            return false;
        }
        AbstractViewElementProperty prop = element.getProperty(propertyName);
        // A generic property with its own value overrides the dependency; with no generic property
        // the typed flag decides.
        if (prop != null && !prop.getIsDependent()) {
            return false;
        }
        // The typed "_isDependent" flag is read with its default; only an explicit value other
        // than "true" makes the property independent.
        String dependentValueTyped = getPropertyValue(element, propertyName + PROP_NAME_SUFFIX_DEPENDENT, true);
        if (dependentValueTyped != null) {
            if (!Boolean.TRUE.toString().equals(dependentValueTyped)) {
                return false;
            }
        }
        return true;
    }

    public static String getPropertyValue(ViewElement element, AbstractViewElementPropertyDef property,
                                          boolean returnDefault) {
        // Passing the definition saves the lookup that the name-only overload performs on every
        // call.
        return getPropertyValue(element, property, property.getName(), returnDefault);
    }

    public static String getPropertyValue(ViewElement element, String propertyName, boolean returnDefault) {
        // With a null definition, the shared reader resolves it from the element's definition
        // chain, and it falls back to the typed default if none is found.
        return getPropertyValue(element, null, propertyName, returnDefault);
    }

    /**
     * Unlike getPropertyDefinitions, only API-visible properties are kept, and the map is a
     * HashMap, so its iteration order is unspecified.
     */
    public static Map<String, AbstractViewElementPropertyDef> getAllPropertyDefinitions(ViewElementDefinition definition) {
        Map<String, AbstractViewElementPropertyDef> propDefs = new HashMap<>();
        Iterator<FrameworkObjectDefinition> iter = new DefinitionSuperClassIterator(definition, true);
        while (iter.hasNext()) {
            ViewElementDefinition def = (ViewElementDefinition)iter.next();
            AbstractViewElementPropertyDef[] properties = def.getProperties();
            for (int i = 0; i < properties.length; i++) {
                AbstractViewElementPropertyDef property = properties[i];
                if (property.getApiVisible()) {
                    // Later entries overwrite earlier ones by name, so the order of the iteration
                    // decides which definition wins.
                    propDefs.put(property.getName(), property);
                }
            }
        }
        return propDefs;
    }

    /**
     * The element's definition is resolved first, so a custom property name that no definition in
     * the chain declares gives null.
     */
    public static AbstractViewElementPropertyDef getPropertyDefinition(ViewElement element, String propertyName) {
        ViewElementDefinition definition = getDefinition(element);
        return getPropertyDefinition(definition, propertyName);
    }

    public static AbstractViewElementPropertyDef getPropertyDefinition(ViewElementDefinition definition,
                                                                       String propertyName) {
        // Builds the full merged map of the definition chain on each call just to read one entry;
        // callers doing many lookups can call getPropertyDefinitions once.
        Map<String, AbstractViewElementPropertyDef> props = getPropertyDefinitions(definition);
        return props.get(propertyName);
    }

    public static Map<String, AbstractViewElementPropertyDef> getPropertyDefinitions(ViewElementDefinition definition) {
        // A TreeMap keyed by exact property name gives a sorted, case-sensitive result. An entry
        // from a later definition in the iteration replaces an earlier one of the same name, and
        // API visibility is not filtered.
        Map<String, AbstractViewElementPropertyDef> props = new TreeMap<>();
        Iterator<FrameworkObjectDefinition> iter = new DefinitionSuperClassIterator(definition, true);
        while (iter.hasNext()) {
            ViewElementDefinition def = (ViewElementDefinition)iter.next();
            AbstractViewElementPropertyDef[] properties = def.getProperties();
            for (AbstractViewElementPropertyDef prop : properties) {
                props.put(prop.getName(), prop);
            }
        }
        return props;
    }

    public static Map<String, FrameworkEvent> getAllEvents(ViewElementDefinition definition) {
        // Sorted by event name. An event from a later definition in the iteration replaces an
        // earlier one of the same name.
        Map<String, FrameworkEvent> eventsByName = new TreeMap<>();
        Iterator<FrameworkObjectDefinition> iter = new DefinitionSuperClassIterator(definition, true);
        while (iter.hasNext()) {
            ViewElementDefinition def = (ViewElementDefinition)iter.next();
            FrameworkEvent[] events = def.getEvents();
            for (FrameworkEvent event : events) {
                // Only server events are returned; the others are filtered out.
                if (EventTypeEnum.SERVER == event.getEventType()) {
                    eventsByName.put(event.getName(), event);
                }
            }
        }
        return eventsByName;
    }

    public static ViewElementAggregationDef getAggregationDefinition(ViewElement aggregatingElement,
                                                                     String aggregationName) {
        ViewElementDefinition def = getViewElementDefinition(aggregatingElement);
        return getAggregationDefinition(def, aggregationName);
    }

    public static ViewElementAggregationDef getAggregationDefinition(ViewElementDefinition aggregatingDefinition,
                                                                     String aggregationName) {
        Iterator<FrameworkObjectDefinition> iter =
            new DefinitionSuperClassIterator(aggregatingDefinition, true);
        while (iter.hasNext()) {
            ViewElementDefinition def = (ViewElementDefinition)iter.next();
            // The first definition in the iteration that declares the name wins, so a later
            // redeclaration in the chain is never seen.
            if (def.hasOutgoingAggregation(aggregationName)) {
                return def.getOutgoingAggregation(aggregationName);
            }
        }
        return null;
    }

    /**
     * Includes layout and layout data aggregations; getAllVisibleAggregationDefinitions leaves
     * those out. A later definition replaces a same-named entry.
     */
    public static Map<String, ViewElementAggregationDef> getAllAggregationDefinitions(ViewElementDefinition definition) {
        Map<String, ViewElementAggregationDef> aggrDefsByName = new TreeMap<>();
        Iterator<FrameworkObjectDefinition> iter = new DefinitionSuperClassIterator(definition, true);
        while (iter.hasNext()) {
            ViewElementDefinition def = (ViewElementDefinition)iter.next();
            ViewElementAggregationDef[] aggrs = def.getOutgoingAggregations();
            for (ViewElementAggregationDef aggr : aggrs) {
                aggrDefsByName.put(aggr.getName(), aggr);
            }
        }
        return aggrDefsByName;
    }

    public static Map<String, ViewElementAggregationDef> getAllVisibleAggregationDefinitions(ViewElementDefinition definition) {
        Map<String, ViewElementAggregationDef> aggrDefsByName = new TreeMap<>();
        Iterator<FrameworkObjectDefinition> iter = new DefinitionSuperClassIterator(definition, true);
        while (iter.hasNext()) {
            ViewElementDefinition def = (ViewElementDefinition)iter.next();
            ViewElementAggregationDef[] aggrs = def.getOutgoingAggregations();
            for (ViewElementAggregationDef aggr : aggrs) {
                if (isVisibleAggregationDefinition(aggr)) {
                    aggrDefsByName.put(aggr.getName(), aggr);
                }
            }
        }
        return aggrDefsByName;
    }

    /**
     * Stops at the first definition in the iteration that declares a default aggregation. The
     * result is null when none does.
     */
    public static ViewElementAggregationDef getDefaultAggregation(ViewElementDefinition definition) {
        DefinitionSuperClassIterator iterator = new DefinitionSuperClassIterator(definition, true);
        while (iterator.hasNext()) {
            ViewElementDefinition def = (ViewElementDefinition)iterator.next();
            if (def.hasDefaultAggregation()) {
                return def.getDefaultAggregation();
            }
        }
        return null;
    }

    /**
     * The result keeps the order of allDefinitions, and abstract definitions are not filtered out
     * here, unlike getSubClassesNonAbstract.
     */
    public static ViewElementDefinition[] getTargetDefinitions(ViewElementDefinition[] allDefinitions,
                                                               ViewElementAggregationDef aggregation) {
        if (aggregation == null) {
            throw new IllegalArgumentException("Aggregation must not be null");
        }
        List<ViewElementDefinition> targetDefs = new ArrayList<>();

        for (ViewElementDefinition def : allDefinitions) {

            // The target class is compared by name, including super classes; otherwise the target
            // marker interface is checked, inherited ones too.
            if (aggregation.hasTargetClass() && isInstanceOf(def, aggregation.getTargetClass().getName())) {
                targetDefs.add(def);
            } else if (aggregation.hasTargetInterface()
                && implementsInterface(def, aggregation.getTargetInterface())) {
                targetDefs.add(def);
            }

        }

        return targetDefs.toArray(new ViewElementDefinition[targetDefs.size()]);
    }

    /**
     * Compares by equals across the definition and its whole super class chain, whereas
     * getTableCellEditorDefinitions compares names on the definition alone.
     */
    public static boolean implementsInterface(ViewElementDefinition definition,
                                              MarkerInterface markerInterface) {
        DefinitionSuperClassIterator iterator = new DefinitionSuperClassIterator(definition, true);
        while (iterator.hasNext()) {
            ViewElementDefinition def = (ViewElementDefinition)iterator.next();
            MarkerInterface[] interfaces = def.getImplementedInterfaces();
            for (int i = 0; i < interfaces.length; i++) {
                if (interfaces[i].equals(markerInterface)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first object of the merged result, so a typed object takes precedence over an
     * untyped one of the same aggregation name.
     */
    public static ViewElement getAggregatedObject(ViewElement aggregatingElement, String aggregationName) {
        ViewElement[] objects = getAggregatedObjects(aggregatingElement, aggregationName);
        return objects.length > 0 ? objects[0] : null;
    }

    public static ViewElement[] getAggregatedObjects(ViewElement aggregatingElement, String aggregationName) {
        List<ViewElement> results = new ArrayList<>();
        try {
            MetaClass metaClass = aggregatingElement.getMetaClass();

            // The first class in the hierarchy that declares the typed aggregation is used, then
            // the search stops.
            Iterator<MetaClass> superClassIterator = new MetaSuperClassIterator(metaClass, true);
            while (superClassIterator.hasNext()) {
                Aggregation aggr = superClassIterator.next().getAggregation(aggregationName);
                if (aggr != null) {
                    DevelopmentObject[] objects = aggregatingElement.getAggregatedObjects(aggr);
                    for (DevelopmentObject object : objects) {
                        if (object instanceof ViewElement) {
                            results.add((ViewElement)object);
                        }
                    }
                    break;
                }
            }

            // Objects of an untyped aggregation with the same name are appended after any typed
            // objects, so both stores are merged.
            ViewElementAggregation veAggr = aggregatingElement.getOutgoingAggregation(aggregationName);
            if (veAggr != null) {
                ViewElement[] objects = veAggr.getAggregatedObjects();
                results.addAll(Arrays.asList(objects));
            }

        } catch (MetamodelException e) {
            // Checked metamodel failures are rethrown unchecked as MMServiceException with the
            // cause attached, so callers need no throws clause.
            throw new MMServiceException(ViewElementService.class, "getAggregatedObjects", e.getMessage(), e);
        }
        return results.toArray(new ViewElement[results.size()]);
    }

    public static boolean isTypedAggregation(ViewElement element, ViewElementAggregationDef aggrDef) {
        Aggregation aggr = getTypedAggregation(element, aggrDef);
        return aggr != null;
    }

    public static Aggregation getTypedAggregation(ViewElement element, ViewElementAggregationDef aggrDef) {
        String aggrDefName = aggrDef.getName();
        return getTypedAggregation(element, aggrDefName);
    }

    /**
     * Searches the meta class and its super classes. A predefined aggregation of the requested
     * name does not end the search, so a typed one further up can still be found.
     */
    public static Aggregation getTypedAggregation(DevelopmentObject object, String aggregationName) {
        MetaClass metaClass = object.getMetaClass();
        Iterator<MetaClass> superClassIterator = new MetaSuperClassIterator(metaClass, true);
        while (superClassIterator.hasNext()) {
            Aggregation aggr = superClassIterator.next().getAggregation(aggregationName);
            // Aggregations that hold the generic properties or untyped aggregations are not typed
            // content.
            if (aggr != null && !isPredefinedAggregation(aggr)) {
                return aggr;
            }
        }
        return null;
    }

    /**
     * Compares fully qualified target class names, e.g. VIEW_ELEMENT_PKG + "ViewElementProperty".
     * A target class in any other package never counts as predefined.
     */
    private static boolean isPredefinedAggregation(Aggregation aggregation) {
        String targetClassName = aggregation.getTargetClass().getName();
        return targetClassName.equals(VIEW_ELEMENT_PKG + "AbstractViewElementProperty")
            || targetClassName.equals(VIEW_ELEMENT_PKG + "ViewElementProperty")
            || targetClassName.equals(VIEW_ELEMENT_PKG + "TranslatableViewElementProperty")
            || targetClassName.equals(VIEW_ELEMENT_PKG + "ViewElementAggregation");
    }

    /**
     * Returns the occupying object rather than a flag; null means empty or not single-valued.
     */
    final static ViewElement isAggregationFilled(ViewElement element, ViewElementAggregationDef aggregation) {
        CardinalityEnum cardinality = aggregation.getCardinality();
        // Only single-valued aggregations can be "filled"; multi-valued ones always give null.
        if (CardinalityEnum._0_1 == cardinality || CardinalityEnum._1_1 == cardinality) {
            return getAggregatedObject(element, aggregation.getName());
        }
        return null;
    }

    /**
     * Same as the public getViewElementDefinition(ViewElement) but without its null guard, so
     * callers must pass a non-null element.
     */
    private static ViewElementDefinition getDefinition(ViewElement object) {
        ViewElementDefinition def = object.getDefinition();
        if (def == null) {
            // fall back to the name of the development object type
            def = getViewElementDefinition(object, object.getDevelopmentObjectEnum().toString());
        }
        return def;
    }

    /**
     * A simple type counts as an enum only when it has a schema type listing at least one
     * enumeration value. A schema type with zero values does not count.
     */
    private static boolean isEnumType(DtSimpleType type) {
        return type.hasSchemaType() && type.getSchemaType().getEnumerationValueCount() > 0;
    }

    private static boolean isInstanceOf(ViewElement element, String typeName) {
        return isInstanceOf(getDefinition(element), typeName);
    }

    /**
     * Matches by name on the definition itself and on every definition in its super class chain.
     * For example, a definition B whose super class is A matches both "B" and "A".
     */
    public static boolean isInstanceOf(ViewElementDefinition definition, String typeName) {
        Iterator<FrameworkObjectDefinition> iterator = new DefinitionSuperClassIterator(definition, true);
        while (iterator.hasNext()) {
            FrameworkObjectDefinition def = iterator.next();
            if (def.getName().equals(typeName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ordered by name ignoring case, so names differing only in case keep the first definition.
     * The given type itself is included when it is not abstract, since isInstanceOf also checks
     * the definition itself.
     */
    public static Collection<ViewElementDefinition> getSubClassesNonAbstract(ViewElementDefinition type,
                                                                         ViewElementDefinition[] allDefinitions) {
        String typeName = type.getName();
        Collection<ViewElementDefinition> result =
                new TreeSet<>(DevelopmentObjectNameComparator.INSTANCE_IGNORING_CASE);
        for (int i = 0; i < allDefinitions.length; i++) {
            ViewElementDefinition def = allDefinitions[i];
            if (!def.getAbstract() && isInstanceOf(def, typeName)) {
                result.add(def);
            }
        }
        return result;
    }

    private static ViewElement getAggregatedObject(ViewElement aggregatingElement, String aggregationName,
                                                   String aggregatedObjectName) {
        try {
            MetaClass metaClass = aggregatingElement.getMetaClass();

            // first trying to get a "typed" aggregation
            Aggregation aggr = metaClass.getAggregation(aggregationName);
            if (aggr != null) {
                // A single-valued aggregation matches only if its one object has the requested
                // name.
                if (aggr.getCardinality() == com.sap.ide.metamodel.general.metainfo.CardinalityEnum.SINGLE) {
                    DevelopmentObject aggregatedObject = aggregatingElement.getAggregatedObject(aggr);
                    if (aggregatedObject != null && aggregatedObject.getName().equals(aggregatedObjectName)) {
                        return (ViewElement)aggregatedObject;
                    }
                    return null;
                }
                // For a multi-valued typed aggregation, the first object with the exact name is
                // returned and cast to ViewElement.
                DevelopmentObject[] objects = aggregatingElement.getAggregatedObjects(aggr);
                for (int i = 0; i < objects.length; i++) {
                    if (objects[i].getName().equals(aggregatedObjectName)) {
                        return (ViewElement)objects[i];
                    }
                }
                return null;
            }

            // next we are trying to get an untyped aggregation
            ViewElementAggregation veAggr = aggregatingElement.getOutgoingAggregation(aggregationName);
            if (veAggr == null) {
                return null;
            }
            // Reached only when no typed aggregation of that name exists.
            return veAggr.getAggregatedObject(aggregatedObjectName);
        } catch (MetamodelException e) {
            throw new MMServiceException(ViewElementService.class, "getAggregatedObject", e.getMessage(), e);
        }
    }

    /**
     * Aggregation names come from a TreeMap, so the objects are grouped by aggregation in name
     * order, layout and layout data aggregations included.
     */
    public static Collection<ViewElement> getAllAggregatedObjects(ViewElement aggregatingElement) {
        List<ViewElement> objects = new ArrayList<>();
        ViewElementDefinition elementDef = getViewElementDefinition(aggregatingElement);
        Set<String> aggrNames = getAllAggregationDefinitions(elementDef).keySet();
        for (String name : aggrNames) {
            ViewElement[] aggrObjects = getAggregatedObjects(aggregatingElement, name);
            if (aggrObjects.length > 0) {
                objects.addAll(Arrays.asList(aggrObjects));
            }
        }
        return objects;
    }

    /**
     * When the element sits in an untyped aggregation, that aggregation gives the position.
     * Otherwise getContainingAggregation returned a typed aggregation of the parent's meta class.
     */
    public static int getAggregatedObjectPosition(ViewElement aggregatedElement) {
        try {
            Object aggr = getContainingAggregation(aggregatedElement);
            if (aggr instanceof ViewElementAggregation) {
                ViewElementAggregation veAggr = (ViewElementAggregation)aggr;
                return veAggr.getAggregatedObjectPosition(aggregatedElement);
            }

            // check typed aggregation
            Aggregation typedAggr = (Aggregation)aggr;
            // For a typed aggregation, the element's direct parent is the aggregating element.
            DevelopmentObject aggregatingElement = aggregatedElement.getParent();
            if (typedAggr.getCardinality() == com.sap.ide.metamodel.general.metainfo.CardinalityEnum.SINGLE) {
                DevelopmentObject aggregatedObject = aggregatingElement.getAggregatedObject(typedAggr);
                // A single-valued aggregation gives position 0 when the element is its object,
                // else -1.
                return aggregatedObject != null && aggregatedObject.equals(aggregatedElement) ? 0 : -1;
            }
            DevelopmentObject[] objects = aggregatingElement.getAggregatedObjects(typedAggr);
            // A multi-valued aggregation gives the index, or -1 when the element is not contained.
            return Arrays.asList(objects).indexOf(aggregatedElement);

        } catch (MetamodelException e) {
            throw new MMServiceException(ViewElementService.class, "getAggregatedObjectPosition", e.getMessage(), e);
        }
    }

    /**
     * Counts every object in the aggregation that holds the element, the element itself included,
     * using the same two-store split as getAggregatedObjectPosition.
     */
    static int getContainingAggregationObjectsCount(ViewElement elementWithinAggregation) {
        try {
            Object aggr = getContainingAggregation(elementWithinAggregation);
            if (aggr instanceof ViewElementAggregation) {
                ViewElementAggregation veAggr = (ViewElementAggregation)aggr;
                return veAggr.getAggregatedObjectCount();
            }

            // check typed aggregation
            Aggregation typedAggr = (Aggregation)aggr;
            DevelopmentObject aggregatingElement = elementWithinAggregation.getParent();
            if (typedAggr.getCardinality() == com.sap.ide.metamodel.general.metainfo.CardinalityEnum.SINGLE) {
                DevelopmentObject aggregatedObject = aggregatingElement.getAggregatedObject(typedAggr);
                // A single-valued typed aggregation counts as 1 if filled and 0 if empty.
                return aggregatedObject != null ? 1 : 0;
            }
            return aggregatingElement.getAggregatedObjects(typedAggr).length;

        } catch (MetamodelException e) {
            throw new MMServiceException(ViewElementService.class, "getAggregatedObjectPosition", e.getMessage(), e);
        }
    }

    /**
     * The meta class is asked directly, without the super class iteration that
     * getAggregatedObjects uses. A typed aggregation found this way makes the count ignore any
     * untyped one of the same name.
     */
    static int getAggregatedObjectsCount(ViewElement aggregatingElement, String aggregationName) {
        try {
            MetaClass metaClass = aggregatingElement.getMetaClass();

            // first trying to get a "typed" aggregation
            Aggregation aggr = metaClass.getAggregation(aggregationName);
            if (aggr != null) {
                if (aggr.getCardinality() == com.sap.ide.metamodel.general.metainfo.CardinalityEnum.MULTIPLE) {
                    return aggregatingElement.getObjectCount(aggr);
                }
                // A single-valued typed aggregation counts as 0 or 1.
                return aggregatingElement.getObject(aggr) != null ? 1 : 0;
            }

            // next we are trying to get an untyped aggregation
            ViewElementAggregation veAggr = aggregatingElement.getOutgoingAggregation(aggregationName);
            // An element that has neither a typed nor an untyped aggregation of this name counts
            // as empty.
            if (veAggr == null) {
                return 0;
            }
            return veAggr.getAggregatedObjectCount();
        } catch (MetamodelException e) {
            throw new MMServiceException(ViewElementService.class, "getAggregatedObjects", e.getMessage(), e);
        }
    }

    /**
     * Calculates the number of directly containing child elements in the UI element container which are not hidden (Layouts and LayoutData)
     */
    public static int getVisibleAggregatedObjectsCount(ViewElement aggregatingElement) {
        // Sums the counts of all visible aggregation definitions of the element's type. For
        // example, 3 Children plus 0 in another visible aggregation gives 3, while objects in
        // Layout are not counted.
        int count = 0;
        ViewElementDefinition elementDef = getViewElementDefinition(aggregatingElement);
        Set<Map.Entry<String, ViewElementAggregationDef>> aggrs =
            getAllAggregationDefinitions(elementDef).entrySet();
        for (Map.Entry<String, ViewElementAggregationDef> aggr : aggrs) {
            // Aggregations whose target is a layout or layout data are left out of the count.
            if (!isVisibleAggregationDefinition(aggr.getValue())) {
                continue;
            } else {
                count += getAggregatedObjectsCount(aggregatingElement, aggr.getKey());
            }
        }
        return count;
    }

    public static ViewElementAggregationDef getContainingAggregationDefinition(ViewElement element) {
        // An untyped aggregation carries its own definition, which may be absent. For a typed one,
        // the parent's meta class aggregations are searched for the element and the name is then
        // looked up along the definition chain. Null is returned when nothing fits or the parent
        // is neither kind.
        DevelopmentObject parent = element.getParent();
        if (parent instanceof ViewElementAggregation) {
            ViewElementAggregation aggr = (ViewElementAggregation)parent;
            if (aggr.hasDefinition()) {
                return aggr.getDefinition();
            }
        } else if (parent instanceof ViewElement) {
            try {
                ViewElement parentElement = (ViewElement)parent;
                Aggregation[] allAggrs = parentElement.getMetaClass().getAllAggregations();
                // For a typed aggregation the definition is searched up the parent's definition
                // hierarchy; if none declares it, the next aggregation is tried.
                l1: for (Aggregation aggr : allAggrs) {
                    String aggrName = aggr.getName();
                    List<DevelopmentObject> objects =
                        Arrays.asList(parentElement.getAggregatedObjects(aggr));
                    if (objects.contains(element)) {
                        ViewElementDefinition def = getViewElementDefinition(parentElement);
                        Iterator<FrameworkObjectDefinition> iter =
                            new DefinitionSuperClassIterator(def, true);
                        while (iter.hasNext()) {
                            def = (ViewElementDefinition)iter.next();
                            ViewElementAggregationDef aggrDef =
                                def.getOutgoingAggregation(aggrName);
                            if (aggrDef != null) {
                                return aggrDef;
                            }
                        }
                        continue l1;
                    }
                }
            } catch (MetamodelException e) {
                throw new MMServiceException(ViewElementService.class,
                    "getContainingAggregationDefinition", e.getMessage(), e);
            }
        }
        return null;
    }

    public static Object getContainingAggregation(ViewElement element) {
        // Returns either the ViewElementAggregation parent or a typed Aggregation of the parent,
        // hence the Object type; callers branch on which one it is.
        DevelopmentObject parent = element.getParent();
        if (parent instanceof ViewElementAggregation) {
            return parent;
        }
        try {
            // The first meta class aggregation that contains the element wins. An element held by
            // no aggregation ends in the exception below.
            Aggregation[] allAggrs = parent.getMetaClass().getAllAggregations();

            for (Aggregation aggr : allAggrs) {
                List<DevelopmentObject> objects = Arrays.asList(parent.getAggregatedObjects(aggr));
                if (objects.contains(element)) {
                    return aggr;
                }
            }

        } catch (MetamodelException e) {
            throw new MMServiceException(ViewElementService.class, "getContainingAggregation", e.getMessage(),
                e);
        }
        // Every view element is expected to sit in some aggregation of its parent; finding none is
        // an error, not a null result.
        throw new MMServiceException(ViewElementService.class, "getContainingAggregation",
            "No aggregation found for element: " + element, null);
    }

    /**
     * Get the parent ViewElement for the given ViewElementAggregation or ViewElement object.
     * 
     * @param element
     * @return The owning ViewElement, or null if no parent could be determined (maybe because the
     *         element was already the root element
     */
    public static ViewElement getParentViewElement(DevelopmentObject element) {
        if (element instanceof ViewElement) {
            DevelopmentObject parent = element.getParent();
            if (parent instanceof ViewElement) {
                return (ViewElement)parent;
            }
            // A parent that is an aggregation resolves to that aggregation's owner.
            return getParentViewElement(parent);
        } else if (element instanceof ViewElementAggregation) {
            return ((ViewElementAggregation)element).getOwner();
        }
        // Any other object, including null or a parent that is neither kind, yields null.
        return null;
    }

    /**
     * Get the owner (or the element itself) for the given ViewElementAggregation or ViewElement
     * object.
     * 
     * @param element
     * @return The owning ViewElement, or null if no parent could be determined (maybe because the
     *         element was already the root element
     */
    public static ViewElement getOwnerViewElement(DevelopmentObject element) {
        // Unlike getParentViewElement, a view element is returned as itself rather than its
        // parent.
        if (element instanceof ViewElement) {
            return (ViewElement)element;
        } else if (element instanceof ViewElementAggregation) {
            return ((ViewElementAggregation)element).getOwner();
        }
        return null;
    }

    /**
     * The primary property is the first one flagged primary along the definition chain. Its
     * binding is looked up by the property's name, so the result is null when the property is not
     * bound.
     */
    public static UIElementContextBinding getPrimaryBinding(ViewElement element) {
        ViewElementDefinition definition = getViewElementDefinition(element);
        AbstractViewElementPropertyDef property = getPrimaryProperty(definition);
        if (property != null) {
            return element.getContextBinding(property.getName());
        }
        return null;
    }

    public static AbstractViewElementPropertyDef getPrimaryProperty(ViewElementDefinition definition) {
        Iterator<FrameworkObjectDefinition> iter = new DefinitionSuperClassIterator(definition, true);
        while (iter.hasNext()) {
            definition = (ViewElementDefinition)iter.next();
            AbstractViewElementPropertyDef[] properties = definition.getProperties();
            for (AbstractViewElementPropertyDef property : properties) {
                if (property.getPrimary()) {
                    return property;
                }
            }
        }
        return null;
    }

    public static String getText(UIElementContextBinding binding, TextType textType) {
        BoundContextElement element = new BoundContextElement(binding);
        return getText(element, textType);
    }

    /**
     * When the attribute references a model property with UI texts, that text is returned even
     * when it is empty, which comes back as null, and the dictionary types are not consulted.
     */
    public static String getText(ExtendedContextElement element, TextType textType) {

        ContextElement contextElement = element.getContextElement();
        if (contextElement instanceof ContextAttribute) {
            ContextAttribute attribute = (ContextAttribute)contextElement;
            ModelClassProperty modelProperty = ContextService.getReferencedProperty(attribute);
            if (modelProperty != null) {
                UIText uiText = modelProperty.getUIText();
                if (uiText != null) {
                    switch (textType) {
                        case FIELD_LABEL:
                            return getNonEmptyString(uiText.getFieldLabel());
                        case COLUMN_LABEL:
                            return getNonEmptyString(uiText.getColumnLabel());
                        case QUICK_INFO:
                            return getNonEmptyString(uiText.getQuickInfo());
                        default:
                            break;
                    }
                }
            }
        }

        DtScalarType scalarType = element.getResultingType();
        // Only simple types carry dictionary texts here; core component types and other types give
        // null.
        if (scalarType instanceof DtSimpleType) {

            DtSimpleType type = (DtSimpleType)scalarType;
            DtTextObject texts = type.getTexts();
            String label = getText(textType, texts);
            DtSimpleType baseType = type.getBaseType();

            // A missing text is inherited from the chain of base types until one has a non-empty
            // text.
            while (label == null && baseType != null) {
                texts = baseType.getTexts();
                label = getText(textType, texts);
                baseType = baseType.getBaseType();
            }
            return label;

        }

        return null;
    }

    private static String getText(TextType textType, DtTextObject texts) {
        if (texts != null) {
            switch (textType) {
                case FIELD_LABEL:
                    return getNonEmptyString(texts.getFieldLabel());
                case COLUMN_LABEL:
                    return getNonEmptyString(texts.getColumnLabel());
                case QUICK_INFO:
                    return getNonEmptyString(texts.getQuickInfo());
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Layout and layout data targets are hidden. Every other target, including a null one, counts
     * as visible.
     */
    public static boolean isVisibleAggregationDefinition(ViewElementAggregationDef aggrDef) {
        ViewElementDefinition targetDef = aggrDef.getTargetClass();
        if ((targetDef instanceof LayoutDefinition) || (targetDef instanceof LayoutDataDefinition)) {
            return false;
        }
        return true;
    }

    private static String getNonEmptyString(final String s) {
        return s != null && s.length() > 0 ? s : null;
    }

    public static UIElementLibrary getLibrary(ViewElementDefinition definition) {
        if (definition instanceof LayoutDataDefinition) {
            LayoutDataDefinition ldDef = (LayoutDataDefinition)definition;
            DevelopmentObject parent = ldDef.getParent();
            if (parent instanceof ViewElementAggregationDef) {
                ViewElementAggregationDef aggrDef = (ViewElementAggregationDef)parent;
                // Layout data declared inside an aggregation definition takes the library of the
                // view element definition that owns that aggregation.
                return getLibrary(aggrDef.getViewElementDefinition());
            }
            // Otherwise the parent is treated as a LayoutDefinition and resolved through the
            // non-layout-data branch to its library.
            return getLibrary((LayoutDefinition)parent);
        }
        // Layout data definitions sit under an aggregation definition or a layout, so they are
        // walked up to reach the library; any other definition is a direct child of its library.
        return (UIElementLibrary)definition.getParent();
    }

    /**
     * Exact, case-sensitive name match. Null when the root has libraries but none of that name; a
     * root without any library throws in getLibraries.
     */
    public static UIElementLibrary getLibrary(WebDynproRoot root, String name) {
        UIElementLibrary[] libraries = getLibraries(root);
        for (int i = 0; i < libraries.length; i++) {
            if (libraries[i].getName().equals(name)) {
                return libraries[i];
            }
        }
        return null;
    }

    public static UIElementLibrary[] getLibraries(MetamodelObject object) {
        WebDynproRoot webdynproRoot = MetamodelService.getWebDynproRoot(object.getMetamodel());
        return getLibraries(webdynproRoot);
    }

    public static UIElementLibrary[] getLibraries(WebDynproRoot root) {
        if (root == null) {
            throw new IllegalArgumentException("WebDynproRoot must not be null");
        }
        try {
            UIElementLibrary[] libs = root.getUIElementLibraries();
            // A root without libraries is reported as missing Web Dynpro content, not as an empty
            // result.
            if (libs.length == 0) {
                throw new NoWebDynproContentException(ViewElementService.class, "getLibraries", root
                    .getMetamodel().getName());
            }
            return libs;
        } catch (LoadException e) {
            throw new MMServiceException(ViewElementService.class, "getLibraries",
                "Failed to retrieve UI element libraries.", e);
        }
    }

    /**
     * A null library gives an empty array, so callers can iterate the result without a null check.
     */
    public static UIElementDefinition[] getUIElementDefinitions(UIElementLibrary library) {
        return library != null ? library.getUIElementDefinitions() : new UIElementDefinition[0];
    }

    public static ViewElementDefinition getViewElementDefinition(MetamodelObject object, String definitionName) {
        return getViewElementDefinition(object.getMetamodel(), definitionName);
    }

    public static ViewElementDefinition getViewElementDefinition(final Metamodel metamodel, String definitionName) {
        // A null library name makes the lookup search every library in turn, and the first library
        // holding the name wins.
        return getViewElementDefinition(metamodel, null, definitionName);
    }

    public static ViewElementDefinition[] getAllViewElementDefinitions(Metamodel metamodel) {
        WebDynproRoot root = MetamodelService.getWebDynproRoot(metamodel);
        UIElementLibrary[] libraries = getLibraries(root);

        // A set keeps one entry for a definition reachable through several lists, so the returned
        // array has no defined order.
        Set<ViewElementDefinition> allDefinitions = new HashSet<>();
        for (int j = 0; j < libraries.length; j++) {
            allDefinitions.addAll(Arrays.asList(libraries[j].getViewElementDefinitions()));
            allDefinitions.addAll(Arrays.asList(libraries[j].getUIElementDefinitions()));
            allDefinitions.addAll(Arrays.asList(libraries[j].getUIElementContainerDefinitions()));
            LayoutDefinition[] layouts = libraries[j].getLayoutDefinitions();
            allDefinitions.addAll(Arrays.asList(layouts));
            for (int i = 0; i < layouts.length; i++) {
                LayoutDataDefinition[] layoutDatas = layouts[i].getLayoutDataDefinitions();
                allDefinitions.addAll(Arrays.asList(layoutDatas));
            }
        }
        // Get layoutData definitions through VE aggregation definitions
        Collection<ViewElementDefinition> additionalDefs = new HashSet<>();
        // Layout data declared on aggregation definitions is found only through those
        // aggregations, not through the library or layout lists above.
        for (ViewElementDefinition definition : allDefinitions) {
            ViewElementAggregationDef[] aggregations = definition.getOutgoingAggregations();
            for (int i = 0; i < aggregations.length; i++) {
                ViewElementAggregationDef aggr = aggregations[i];
                LayoutDataDefinition[] ldDefs = aggr.getLayoutDataDefinitions();
                additionalDefs.addAll(Arrays.asList(ldDefs));
            }
        }
        // Added only after the loop, because adding to allDefinitions while iterating over it
        // would throw ConcurrentModificationException.
        allDefinitions.addAll(additionalDefs);

        return allDefinitions.toArray(new ViewElementDefinition[allDefinitions.size()]);
    }

    public static ViewElementDefinition getViewElementDefinition(Metamodel metamodel, String libraryName,
                                                                 String definitionName) {
        WebDynproRoot root = MetamodelService.getWebDynproRoot(metamodel);
        UIElementLibrary[] libraries = getLibraries(root);
        // Definitions of the searched libraries are gathered along the way, so that layout data
        // declared on their aggregation definitions can still be searched once every direct lookup
        // has failed.
        Set<ViewElementDefinition> allLibraryDefinitions = new HashSet<>();
        for (int j = 0; j < libraries.length; j++) {
            // A null library name searches all libraries.
            if (libraryName != null && !libraries[j].getName().equals(libraryName)) {
                continue;
            }
            ViewElementDefinition definition = null;
            allLibraryDefinitions.addAll(Arrays.asList(libraries[j].getViewElementDefinitions()));
            // Within a library the lookup order is view elements, UI elements, containers,
            // layouts, then layout data of each layout; the first match wins.
            definition = libraries[j].getViewElementDefinition(definitionName);
            if (definition != null) {
                return definition;
            }
            allLibraryDefinitions.addAll(Arrays.asList(libraries[j].getUIElementDefinitions()));
            definition = libraries[j].getUIElementDefinition(definitionName);
            if (definition != null) {
                return definition;
            }
            allLibraryDefinitions.addAll(Arrays.asList(libraries[j].getUIElementContainerDefinitions()));
            definition = libraries[j].getUIElementContainerDefinition(definitionName);
            if (definition != null) {
                return definition;
            }
            LayoutDefinition[] layouts = libraries[j].getLayoutDefinitions();
            allLibraryDefinitions.addAll(Arrays.asList(layouts));
            definition = libraries[j].getLayoutDefinition(definitionName);
            if (definition != null) {
                return definition;
            }
            for (int i = 0; i < layouts.length; i++) {
                LayoutDataDefinition[] layoutDatas = layouts[i].getLayoutDataDefinitions();
                allLibraryDefinitions.addAll(Arrays.asList(layoutDatas));
                for (int k = 0; k < layoutDatas.length; k++) {
                    if (layoutDatas[k].getName().equals(definitionName)) {
                        return layoutDatas[k];
                    }
                }
            }
        }

        // Get layoutData definitions through VE aggregation definitions
        for (Iterator iter = allLibraryDefinitions.iterator(); iter.hasNext();) {
            ViewElementDefinition definition = (ViewElementDefinition)iter.next();
            ViewElementAggregationDef[] aggregations = definition.getOutgoingAggregations();
            for (int i = 0; i < aggregations.length; i++) {
                ViewElementAggregationDef aggr = aggregations[i];
                LayoutDataDefinition layoutDataDefinition = aggr.getLayoutDataDefinition(definitionName);
                if (layoutDataDefinition != null) {
                    return layoutDataDefinition;
                }
            }
        }

        return null;
    }

    private static String getPropertyValue(ViewElement element, AbstractViewElementPropertyDef property,
                                           String propertyName, boolean returnDefault) {

        // The definition serves only to supply the default value. A null definition, e.g. for a
        // custom property, falls back to the typed property's default below.
        AbstractViewElementPropertyDef propertyDef = property;
        if (propertyDef == null) {
            propertyDef = getPropertyDefinition(element, propertyName);
        }

        try {

            String value = null;
            AbstractViewElementProperty untypedProperty = element.getProperty(propertyName);
            if (untypedProperty != null) {
                if (untypedProperty instanceof ViewElementProperty) {
                    ViewElementProperty prop = (ViewElementProperty)untypedProperty;
                    value = prop.getValue();
                } else {
                    TranslatableViewElementProperty prop =
                        (TranslatableViewElementProperty)untypedProperty;
                    value = prop.getValue();
                }
            }

            // A view element property may also be stored as a typed property, so the typed
            // property is retrieved as well.
            Property typedProperty = null;
            // Typed lookup is skipped for "name", which view elements do not expose as a typed
            // property.
            if (!"name".equals(propertyName)) { // the property 'name' is not
                // available for view elements
                Iterator<MetaClass> iterator = new MetaSuperClassIterator(element.getMetaClass(), true);
                while (iterator.hasNext()) {
                    MetaClass metaClass = iterator.next();
                    typedProperty = metaClass.getProperty(propertyName);

                    if (typedProperty != null) {
                        // The generic property wins: the typed value is read only when no generic
                        // property exists, but the typed property is still kept for its default
                        // value.
                        if (untypedProperty == null) {
                            Object valueObject = element.getProperty(typedProperty);
                            if (valueObject != null) {
                                value = valueObject.toString();
                            }
                        }
                        break;
                    }
                }
            }

            // determine default value
            String defaultValue = null;
            String defaultValueTyped = typedProperty != null ? typedProperty.getDefaultValue() : null;

            // Default precedence: the view element definition's initial value, and the typed
            // default only when no definition is found.
            if (propertyDef == null) {
                defaultValue = defaultValueTyped;
            } else if (propertyDef instanceof ViewElementPropertyDef) {
                ViewElementPropertyDef propDef = (ViewElementPropertyDef)propertyDef;
                defaultValue = propDef.getInitialValue();
            } else {
                TranslatableViewElementPropertyDef propDef = (TranslatableViewElementPropertyDef)propertyDef;
                defaultValue = propDef.getInitialValue();
            }

            // An empty string is treated as not set.
            if (value != null && value.length() == 0) {
                value = null;
            }

            if (value != null) {
                /*
                 * The value is not returned when it is equal to the default value. A generic
                 * (untyped) property is compared against the definition's initial value, a typed
                 * property against the typed default value.
                 */
                if (untypedProperty != null) {
                    // A value equal to its default counts as not set, so callers with
                    // returnDefault false get null, e.g. a value "7px" with initial value "7px".
                    if (!value.equals(defaultValue)) {
                        return value;
                    }
                } else {
                    if (!value.equals(defaultValueTyped)) {
                        return value;
                    }
                }

            }

            // For example, with no stored value and returnDefault true, the definition's initial
            // value is returned, and that value may itself be null.
            if (!returnDefault) {
                return null;
            }

            return defaultValue;

        } catch (MetamodelException e) {
            throw new MMServiceException(ViewElementService.class, "getPropertyValue", e.getMessage(), e);
        }

    }

    /**
     * Any annotation value other than "true", ignoring case, turns typed storage off. For example,
     * "TRUE" keeps it on and "yes" turns it off.
     */
    private static boolean createTypedObjects(View view) {
        MetamodelAnnotation annotation = view.getAnnotation("sap.webdynpro.vd.createtypedobjects");
        if (annotation != null) {
            return Boolean.TRUE.toString().equalsIgnoreCase(annotation.getValue());
        }
        return DEFAULT_CREATE_TYPED_OBJECTS;
    }

    /**
     * The constructors pass their scope to ViewService. The private service classes all use the
     * View form, with the View taken from the edited object's MDO.
     */
    protected ViewElementService(View view) {
        super(view);
    }

    protected ViewElementService(MDOSet mdos) {
        super(mdos);
    }

    public ViewElementService(Metamodel metamodel) {
        super(metamodel);
    }

    /**
     * Service for setting the property value of a view element.
     */
    private final static class SetPropertyValueService extends ViewElementService {

        /**
         * Inputs captured at creation. The value, which may be null to reset, is applied only when
         * the service executes.
         */
        private final AbstractViewElementPropertyDef mPropertyDef;
        private final ViewElement mElement;
        private final String mValue;

        private SetPropertyValueService(AbstractViewElementPropertyDef property, ViewElement element, String value) {

            super((View)element.getMDO());
            mPropertyDef = property;
            mElement = element;
            mValue = value;
        }

        /**
         * Nothing is checked in advance. Every value, including null, is accepted and handled
         * while the service executes.
         */
        protected boolean prepare() {
            return true;
        }

        protected void doExecute() {
            // Events are queued during the change and delivered afterwards, so listeners see the
            // finished update.
            com.sap.ide.mmservices.core.general.MetamodelService.runWithQueuedEventing(new Runnable() {
                public void run() {
                    try {
                        doSetValue();
                    } catch (MetamodelException e) {
                        // Checked metamodel failures are wrapped as unchecked exceptions so they
                        // can leave the Runnable.
                        throw new MMServiceException(ViewElementService.class, "setPropertyValue", e.getMessage(),
                            e);
                    }
                }
            }, mElement.getRoot());
        }

        private void doSetValue() throws MetamodelException {

            // There are three outcomes. The typed write succeeds and the generic property is
            // deleted; or typed storage is refused or switched off, and the generic property takes
            // the value while the typed one is asked to reset; or no typed property exists, and
            // only the generic store is written.
            String propertyName = mPropertyDef.getName();

            Property typedProperty = null;
            if (!"name".equals(propertyName)) { // the property 'name' is not
                // available for view elements
                MetaSuperClassIterator iterator = new MetaSuperClassIterator(mElement.getMetaClass(), true);
                while (iterator.hasNext()) {
                    MetaClass metaClass = iterator.next();
                    typedProperty = metaClass.getProperty(propertyName);
                    // The first meta class in the super class chain that declares the property
                    // decides the storage, and the method returns before looking further.
                    if (typedProperty != null) {

                        // The annotation "sap.webdynpro.vd.createtypedobjects" on the view decides
                        // the storage; with no annotation the default is true, so typed storage is
                        // tried first.
                        if (createTypedObjects((View)mElement.getMDO())) {
                            // Returns true if assigned (false if does not match enum values)
                            boolean ok = setPropertyValueTyped(mElement, mPropertyDef, typedProperty, mValue);

                            // Exactly one of the two stores keeps the value: after a typed write
                            // the generic property is deleted, otherwise the typed property is
                            // reset to its default.
                            if (ok) {

                                // set to null if assigned
                                setPropertyValueGeneric(mElement, mPropertyDef, typedProperty, null);

                            } else {
                                // Reached when the typed write was refused. That happens only for
                                // enum properties whose metamodel literal count differs from the
                                // definition's enumeration values, so the typed reset that follows
                                // writes nothing either.
                                setPropertyValueGeneric(mElement, mPropertyDef, typedProperty, mValue);

                                // set to null if assigned
                                setPropertyValueTyped(mElement, mPropertyDef, typedProperty, null);
                            }

                            return;
                        }
                        // set to this value and set to null otherwise
                        setPropertyValueGeneric(mElement, mPropertyDef, typedProperty, mValue);

                        // set to null if assigned
                        setPropertyValueTyped(mElement, mPropertyDef, typedProperty, null);

                        return;

                    }
                }
            }
            // set to this value and set to null otherwise
            setPropertyValueGeneric(mElement, mPropertyDef, typedProperty, mValue);

            // set to null if assigned
            if (typedProperty != null) {
                setPropertyValueTyped(mElement, mPropertyDef, typedProperty, null);
            }
        }

        /**
         * Converts the string to the typed property's form: an enum literal, an Integer or a
         * Boolean. A null value stands for a reset to the typed default, and after the write the
         * _isDependent flag and any context binding are updated.
         */
        private static boolean setPropertyValueTyped(ViewElement element,
                                                     AbstractViewElementPropertyDef propertyDef,
                                                     Property property, String value) throws MetamodelException {

            // For any other meta type the string, or null, is written unchanged.
            Object valueToSet = value;
            String metaType = property.getType();
            String enumDefault = null;
            if (property instanceof EnumProperty) {
                EnumProperty enumProp = (EnumProperty)property;
                enumDefault = enumProp.getDefaultValue();
                MetamodelEnumerationValue[] enumValues = enumProp.getValues();
                for (MetamodelEnumerationValue enumValue : enumValues) {
                    String enumString = enumValue.toString();
                    // A null value selects the enum's default literal; a value that matches no
                    // literal leaves valueToSet as the raw string.
                    if (enumString.equals(value) || value == null && enumString.equals(enumDefault)) {
                        valueToSet = enumValue;
                        break;
                    }
                }
                // check if there are enum values missing in the metamodel.
                // If yes, do not create typed property.
                if (getEnumValues(propertyDef).length != enumValues.length) {
                    // This false return happens before anything is written, so neither the typed
                    // value nor the _isDependent flag changes and any binding stays.
                    return false;
                }
            } else if ("Integer".equals(metaType)) {
                // For example, "12" gives 12, while "1.5" or " 7" with a space fails parsing.
                try {
                    if (value == null) {
                        // A null value resets to the typed default; a non-numeric default or value
                        // becomes an MMServiceException rather than a NumberFormatException.
                        valueToSet = new Integer(property.getDefaultValue());
                    } else {
                        valueToSet = new Integer(value);
                    }
                } catch (NumberFormatException e) {
                    throw new MMServiceException(ViewElementService.class, "setPropertyValueTyped", e.getMessage(), e);
                }
            } else if ("Boolean".equals(metaType)) {
                if (value == null) {
                    // Boolean.valueOf yields false for anything but "true" ignoring case, so bad
                    // input never fails here.
                    valueToSet = Boolean.valueOf(property.getDefaultValue());
                } else {
                    valueToSet = Boolean.valueOf(value);
                }
            }

            element.setProperty(property, valueToSet);
            String propertyName = property.getName();
            // A sibling "<name>_isDependent" property, when it exists, is true only on reset, i.e.
            // the value then follows its default again.
            Property isDependentProp = property.getParent().getProperty(propertyName + PROP_NAME_SUFFIX_DEPENDENT);
            if (isDependentProp != null) {
                element.setProperty(isDependentProp, value == null ? Boolean.TRUE : Boolean.FALSE);
            }
            // An explicit value replaces any context binding for the property; a reset keeps the
            // binding.
            if (value != null) {
                // remove existing context binding
                deleteContextBinding(element, propertyName);
            }
            return true;
        }

        /**
         * Creates, updates or deletes the generic property. An explicit value also removes any
         * context binding of the same name and marks the property independent.
         */
        private static void setPropertyValueGeneric(ViewElement element,
                                                    AbstractViewElementPropertyDef propertyDef,
                                                    Property typedProperty, String value) throws MetamodelException {

            String propertyName = propertyDef.getName();

            // The existing generic property of that name is returned, or null when none exists
            // yet.
            Object property = element.getProperty(propertyName);

            String valueToSet = value;
            // Only plain property definitions are folded into "no property". A translatable text
            // equal to its initial value is still stored.
            if (valueToSet != null && propertyDef instanceof ViewElementPropertyDef) {
                // if the new value is equal to the initial (default) value and there is no typed
                // property, delete the attribute instead.
                ViewElementPropertyDef propDef = (ViewElementPropertyDef)propertyDef;
                String defaultValue = propDef.getInitialValue();
                // A value equal to a non-empty initial value is stored as "no property" only when
                // there is no typed property; with a typed one it must be written so it overrides
                // the typed value.
                if (defaultValue != null && defaultValue.length() > 0 && defaultValue.equals(valueToSet) &&
                    typedProperty == null) {
                    valueToSet = null;
                }
            }

            // Null, or a value reduced to null above, deletes the generic property, so an absent
            // property means "use the default".
            if (valueToSet == null) {
                if (property != null) {
                    ((AbstractViewElementProperty)property).delete();
                }
                return;
            }

            // remove existing context binding
            deleteContextBinding(element, propertyName);

            // An existing generic property is reused with its kind unchanged; a new one is created
            // with the kind the definition asks for.
            if (property == null) {
                if (propertyDef instanceof ViewElementPropertyDef) {
                    property = element.createPropertyAsViewElementProperty(propertyName);

                } else if (propertyDef instanceof TranslatableViewElementPropertyDef) {
                    property = element.createPropertyAsTranslatableViewElementProperty(propertyName);
                }
            }

            ((AbstractViewElementProperty)property).setIsDependent(false);
            // The property has just been marked independent, so isDependent now returns false. The
            // definition link is refreshed before the value is set, even on an existing property.
            if (property instanceof ViewElementProperty) {
                ViewElementPropertyDef propdef = (ViewElementPropertyDef)propertyDef;
                ViewElementProperty prop = (ViewElementProperty)property;
                prop.setDefinition(propdef);
                prop.setValue(valueToSet);
            } else if (property instanceof TranslatableViewElementProperty) {
                TranslatableViewElementPropertyDef propDef = (TranslatableViewElementPropertyDef)propertyDef;
                TranslatableViewElementProperty prop = (TranslatableViewElementProperty)property;
                prop.setDefinition(propDef);
                prop.setValue(valueToSet);
                // Text metadata is only attached when the text is not blank; whitespace-only
                // values are stored without max length or resource type.
                if (valueToSet.trim().length() > 0) {
                    // Max length and resource type come from the definition on every write, so a
                    // changed definition is picked up the next time the text is set.
                    TranslatableText text = prop.getValueAsTranslatableText();
                    text.setMaxLength(propDef.getDefaultMaxLength());
                    TextTypeEnum textType = propDef.getTextType();
                    // The resource type is looked up by the text type's string form, so both enums
                    // must share literal names.
                    ResourceTypeEnum resourceType = ResourceTypeEnum.valueOf(textType.toString());
                    if (resourceType == null) {
                        throw new IllegalStateException("No resource type found for text type: " + textType);
                    }
                    text.setResourceType(resourceType);
                }

            }
        }

        /**
         * Runs a nested deletion service within the caller's queued eventing, and does nothing
         * when the property has no binding of that name.
         */
        private static void deleteContextBinding(ViewElement element, String bindingName) throws DeleteException {
            UIElementContextBinding binding = element.getContextBinding(bindingName);
            if (binding != null) {
                ViewElementDeletionService deletionService =
                    ViewElementDeletionService.createDeleteBindingService(binding);
                deletionService.execute();
            }
        }

        /**
         * Only simple types with a schema type have enum values; anything else counts as zero
         * values.
         */
        private static DtEnumerationValue[] getEnumValues(AbstractViewElementPropertyDef property) {
            DtScalarType type = (DtScalarType)property.getType();
            if (type instanceof DtSimpleType) {
                DtSimpleType simpleType = (DtSimpleType)type;
                if (simpleType.hasSchemaType()) {
                    return simpleType.getSchemaType().getEnumerationValues();
                }
            }
            return new DtEnumerationValue[0];
        }
    }

    /**
     * Service for changing an existing binding of a view element.
     */
    private final static class UpdateBindingService extends ViewElementService {

        /**
         * The binding object itself is kept and edited in place. The replacement property and
         * context element, with the element's type component path, are applied only when the
         * service executes.
         */
        private final ExtendedContextElement mCtxElement;
        private final AbstractViewElementPropertyDef mProperty;
        private final UIElementContextBinding mBinding;

        private UpdateBindingService(UIElementContextBinding binding, ExtendedContextElement ctxElement,
                                     AbstractViewElementPropertyDef property) {

            super((View)binding.getMDO());
            mBinding = binding;
            mCtxElement = ctxElement;
            mProperty = property;
        }

        /**
         * No checks run beforehand; the new property and context element are applied as given.
         */
        protected boolean prepare() {
            return true;
        }

        protected void doExecute() {
            com.sap.ide.mmservices.core.general.MetamodelService.runWithQueuedEventing(new Runnable() {
                public void run() {
                    try {
                        doUpdate();
                    } catch (DeleteException e) {
                        throw new MMServiceException(UpdateBindingService.class, "doExecute", e.getMessage(), e);
                    }
                }
            }, mBinding.getRoot());
        }

        private void doUpdate() throws DeleteException {
            // The property and the context element are replaced first; formatting options and the
            // type path belong to the old binding and are cleared.
            mBinding.setUIElementProperty(mProperty);
            mBinding.setBoundContextElement(mCtxElement.getContextElement());

            // remove all existing formatting options
            FormattingOption[] options = mBinding.getFormattingOptions();
            for (FormattingOption option : options) {
                option.delete();
            }

            // The old path is cleared before the new components are appended, so no component of
            // the old path remains. The new order follows the context element's path, e.g. Amount
            // then Currency.
            mBinding.removeAllTypeComponentPathElements();
            DtTypeComponent[] comps = mCtxElement.getTypeComponentPath();
            for (int i = 0; i < comps.length; i++) {
                mBinding.addTypeComponentPathElement(comps[i]);
            }
        }
    }

    /**
     * Service for setting a formatting option.
     */
    private final static class SetFormattingOptionService extends ViewElementService {

        /**
         * The option definition supplies both the option name and the default value that decides
         * whether the option is stored.
         */
        private final DtFormattingOptionDefinition mOptionDef;
        private final UIElementContextBinding mBinding;
        private final String mValue;

        private SetFormattingOptionService(UIElementContextBinding binding, DevelopmentObject optionDefinition,
                                           String value) {
            // The binding's MDO must be a View, because the service is scoped to that view.
            super((View)binding.getMDO());

            // This is checked after super(), so the view is already resolved when a wrong
            // definition type is rejected.
            if (!(optionDefinition instanceof DtFormattingOptionDefinition)) {
                throw new IllegalArgumentException("Definition must be a DtFormattingOptionDefinition: "
                    + optionDefinition);
            }

            mOptionDef = (DtFormattingOptionDefinition)optionDefinition;
            mBinding = binding;
            mValue = value;
        }

        protected boolean prepare() {
            return true;
        }

        protected void doExecute() {
            com.sap.ide.mmservices.core.general.MetamodelService.runWithQueuedEventing(new Runnable() {
                public void run() {
                    try {
                        doSetFormattingOption();
                    } catch (MetamodelException e) {
                        throw new MMServiceException(SetFormattingOptionService.class, "doExecute", e.getMessage(), e);
                    }
                }
            }, mBinding.getRoot());
        }

        private void doSetFormattingOption() throws MetamodelException {
            String optionName = mOptionDef.getName();
            // The option is looked up by the definition's name and created on the first value that
            // differs from the default.
            FormattingOption option = mBinding.getFormattingOption(optionName);

            // A value equal to the option definition's default is treated like null and removes
            // the option, so only non-default options are stored.
            if (mValue != null && !mValue.equals(mOptionDef.getDefaultValue())) {

                if (option == null) {
                    option = mBinding.createFormattingOption(optionName);
                }

                // The definition is reassigned even on an existing option, so it follows the
                // definition passed in.
                option.setFormattingOptionDefinition(mOptionDef);
                option.setValue(mValue);

            } else if (option != null) {
                option.delete();
            }
        }
    }

    /**
     * Finds the aggregations of the given target element which can contain elements of all the
     * given view element definitions.
     * 
     * @param targetElement the containing element for which we have to verify the support of the
     *            given view element definitions.
     * @param viewElementDefns the set of view element definitions
     * @return the set of common aggregations supported for the set of view element definitions
     */
    public static List<ViewElementAggregationDef> getCommonAggregationDefinition(DevelopmentObject targetElement,
                                                                                 ViewElementDefinition[] viewElementDefns)
        throws ReflectionException {
        // No definitions gives an empty list, not every aggregation.
        if (viewElementDefns.length == 0) {
            return new ArrayList<>();
        }
        // Starts with the aggregations offered for the first definition and keeps only those also
        // offered for every further one. For example, {Children, Items} followed by {Children}
        // gives {Children}.
        List<ViewElementAggregationDef> commonAggrDefList = new ArrayList<>();
        // for the first go, copy it in the temp list
        ViewElementAggregationDef[] aggrDefArray =
            ViewElementRefactoringService.getAllTargetAggregationsToContainSourceUIElement(targetElement,
                viewElementDefns[0].getName());
        copyArrayToList(commonAggrDefList, aggrDefArray);
        // next get the list of sources VE Aggregations...
        // and intersect it with commonAggrs list
        for (int i = 1; i < viewElementDefns.length; i++) {

            aggrDefArray =
                ViewElementRefactoringService.getAllTargetAggregationsToContainSourceUIElement(targetElement,
                    viewElementDefns[i].getName());

            List<ViewElementAggregationDef> tempAggrDefList = new ArrayList<>();
            copyArrayToList(tempAggrDefList, aggrDefArray);

            // Intersection
            // make sure common contains elements which can be found in another list as well
            List<ViewElementAggregationDef> toBeRemovedAggrDefList = new ArrayList<>();
            for (int j = 0; j < commonAggrDefList.size(); j++) {
                if (!tempAggrDefList.contains(commonAggrDefList.get(j))) {
                    // then remember to remove this element from the list...
                    toBeRemovedAggrDefList.add(commonAggrDefList.get(j));
                }

            }
            // remove the collected items from common list...
            for (int j = 0; j < toBeRemovedAggrDefList.size(); j++) {
                // List.remove by object removes the first equal entry. Collecting the entries
                // first and removing them afterwards avoids skipping indices while the scan runs.
                commonAggrDefList.remove(toBeRemovedAggrDefList.get(j));
            }

        }
        // if more than 1 VE is selected, filter Aggregation definitions with Cardinality of
        // 0..1 or 1..1
        if (viewElementDefns.length > 1) {
            // A single-valued aggregation holds at most one object, so it cannot take elements of
            // two or more definitions at once.
            List<ViewElementAggregationDef> toBeRemovedAggrDefList = new ArrayList<>();
            for (int i = 0; i < commonAggrDefList.size(); i++) {
                if (commonAggrDefList.get(i).getCardinality() == CardinalityEnum._0_1 ||
                    commonAggrDefList.get(i).getCardinality() == CardinalityEnum._1_1) {
                    toBeRemovedAggrDefList.add(commonAggrDefList.get(i));
                }
            }
            for (int j = 0; j < toBeRemovedAggrDefList.size(); j++) {
                commonAggrDefList.remove(toBeRemovedAggrDefList.get(j));
            }
        }
        // The list keeps the order of the first definition's aggregations, since later steps only
        // remove entries.
        return commonAggrDefList;
    }

    /**
     * Copies the array of objects to the given list.
     * 
     * @param commonAggrDefs the list for which Array of common aggregations have to be copied
     * @param aggrDefs the array containing objects to be copied to the list.
     */
    public static void copyArrayToList(@SuppressWarnings("rawtypes") List commonAggrDefs, Object[] aggrDefs) {
        // The list is raw, so an array of any element type can be appended. Nothing is checked
        // against the list's declared element type.
        for (int i = 0; i < aggrDefs.length; i++) {
            commonAggrDefs.add(aggrDefs[i]);
        }
    }

}
