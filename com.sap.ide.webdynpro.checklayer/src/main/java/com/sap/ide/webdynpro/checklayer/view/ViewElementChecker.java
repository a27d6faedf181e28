/*
 * Validates one view element and, through its aggregations, every element below it, adding each
 * finding to a CheckResult passed down the whole walk. The public check method resolves the
 * element's definition once and then runs library, deprecation, property, event-binding,
 * context-binding, profile, type-specific, aggregation and accessibility checks in that fixed
 * order. The aggregation step calls check again for each aggregated child, so the tree is walked
 * depth-first and a parent's accessibility checks run only after its whole subtree. Entry IDs come
 * from the constants below, often a namespace with a property or aggregation name appended.
 * Deprecation compares a definition's deprecatedSince number with the view's version.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.component.controller.Action;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.enums.BindableEnum;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkEvent;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkObjectDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementPropertyDef;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.QuickfixList;
import com.sap.ide.mmservices.wd.controller.context.ExtendedContextElement;
import com.sap.ide.mmservices.wd.uieprofiles.UIEProfile;
import com.sap.ide.mmservices.wd.uieprofiles.UIEProfileService;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.mmservices.wdbase.framework.DefinitionSuperClassIterator;
import com.sap.ide.mmservices.wdbase.types.CompoundType;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.controller.ViewControllerChecker;
import com.sap.ide.webdynpro.checklayer.view.acc.AccCheck;
import com.sap.ide.webdynpro.checklayer.view.acc.AccCheckFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Has only static members; apart from the two shared date and time formats it keeps no state, so
 * the CheckResult argument is the only thing the checks add to.
 */
public class ViewElementChecker {

	/**
	 * These patterns both parse date and time property values and appear as text in the repair
	 * hints of the matching entries; H is the hour-of-day field.
	 */
	public final static String FORMAT_PATTERN_DATE = "yyyy-MM-dd";
	public final static String FORMAT_PATTERN_TIME = "H:mm:ss";

	/**
	 * Package-visible root for every deprecation ID; the unallowed variants nest under it, so an
	 * element deprecated too early for the view gets webdynpro.view.Deprecated.Unallowed.Element.
	 */
	final static String ID_NAMESPACE_CHECK_DEPRECATED="webdynpro.view.Deprecated.";
	final static String ID_NAMESPACE_CHECK_DEPRECATED_UNALLOWED = ID_NAMESPACE_CHECK_DEPRECATED+"Unallowed.";

	/**
	 * IDs ending in a dot are namespaces that callers complete with a property name, so a required
	 * property text left empty is reported as webdynpro.view.RequiredProp.text.
	 */
	private final static String ID_NAMESPACE_CHECK_PROP_REQUIRED="webdynpro.view.RequiredProp.";
	private final static String ID_NAMESPACE_CHECK_PROP_MANDATORY_UNBOUND="webdynpro.view.UnboundProp.";
	private final static String ID_NAMESPACE_CHECK_PROP_NONBINDABLE_BOUND="webdynpro.view.BoundNonBindableProp.";
	private final static String ID_NAMESPACE_CHECK_PROP_VALUE_CSS = "webdynpro.view.InvalidCSSSizeProp.";
	private final static String ID_NAMESPACE_CHECK_PROP_VALUE_INT = "webdynpro.view.InvalidIntProp.";
	private final static String ID_NAMESPACE_CHECK_PROP_VALUE_DATE = "webdynpro.view.InvalidDateProp.";
	private final static String ID_NAMESPACE_CHECK_PROP_VALUE_TIME = "webdynpro.view.InvalidTimeProp.";
	private final static String ID_CHECK_UNASSIGNED_LIBRARY = "webdynpro.view.UnassignedLibrary";
	
	/**
	 * Element violations use the fixed ID ...ProfileViolation.Element, while property violations
	 * append the property name to ...ProfileViolation.Property.
	 */
	private final static String ID_NAMESPACE_CHECK_PROFILE_VIOLATION = "webdynpro.view.ProfileViolation.";
	private final static String ID_NAMESPACE_CHECK_PROFILE_VIOLATION_PROPERTY = ID_NAMESPACE_CHECK_PROFILE_VIOLATION+"Property.";
	private final static String ID_CHECK_PROFILE_VIOLATION_ELEMENT= ID_NAMESPACE_CHECK_PROFILE_VIOLATION+"Element";

	private final static String ID_CHECK_DEPRECATED_ELEMENT = ID_NAMESPACE_CHECK_DEPRECATED+"Element";
	private final static String ID_CHECK_DEPRECATED_ELEMENT_UNALLOWED = ID_NAMESPACE_CHECK_DEPRECATED_UNALLOWED+"Element";
	private final static String ID_NAMESPACE_CHECK_DEPRECATED_PROPERTY= ID_NAMESPACE_CHECK_DEPRECATED+"Property.";
	private final static String ID_NAMESPACE_CHECK_DEPRECATED_PROPERTY_UNALLOWED=ID_NAMESPACE_CHECK_DEPRECATED_UNALLOWED+"Property.";

	private final static String ID_CHECK_EVENT_BINDING_DEPRECATED_EVENT = ID_NAMESPACE_CHECK_DEPRECATED+"Event";
	private final static String ID_CHECK_EVENT_BINDING_DEPRECATED_EVENT_UNALLOWED = ID_NAMESPACE_CHECK_DEPRECATED_UNALLOWED+"Event";
	private final static String ID_NAMESPACE_CHECK_DEPRECATED_AGGR= ID_NAMESPACE_CHECK_DEPRECATED+"Aggregation.";
	private final static String ID_NAMESPACE_CHECK_DEPRECATED_AGGR_UNALLOWED=ID_NAMESPACE_CHECK_DEPRECATED_UNALLOWED+"Aggregation.";

	/**
	 * Aggregation namespaces get the aggregation name appended, giving one ID per aggregation that
	 * has no aggregated elements.
	 */
	private final static String ID_NAMESPACE_CHECK_AGGR_MANDATORY_NO_ELEMENTS="webdynpro.view.MandatoryAggregationNoElements.";
	private final static String ID_NAMESPACE_CHECK_AGGR_DEFAULT_NO_ELEMENTS="webdynpro.view.DefaultAggregationNoElements.";
	private final static String ID_CHECK_CONTEXT_BINDING_INCONSISTENT="webdynpro.view.ContextBindingInconsistent";
	private final static String ID_CHECK_EVENT_BINDING_NO_ACTION="webdynpro.view.EventBindingNoAction";
	private final static String ID_CHECK_EVENT_BINDING_NO_EVENT="webdynpro.view.EventBindingNoEvent";
	private final static String ID_CHECK_EVENT_ACTION_INCOMPATIBLE_PARAMS="webdynpro.view.IncompatibleEventAndActionParameters";
	/**
	 * Namespace for the per-parameter detail entries, so a parameter named id is reported as
	 * ...IncompatibleEventAndActionParameters.id, separate from the summary ID above.
	 */
	private final static String ID_NAMESPACE_CHECK_EVENT_ACTION_INCOMPATIBLE_PARAMS = ID_CHECK_EVENT_ACTION_INCOMPATIBLE_PARAMS+".";

	/**
	 * A valid CSS size is digits plus a unit (10px, 50%, 2em) or digits with an optional fraction
	 * before em or ex (1.5em, 3.ex); 1.5px, -2px and .5em match neither pattern.
	 */
	private final static Pattern PATTERN_CSS_SIZE_INT = Pattern.compile("(0|1|2|3|4|5|6|7|8|9)+((px)|(mm)|(cm)|(in)|(pt)|(pc)|(em)|(ex)|%)");
	private final static Pattern PATTERN_CSS_SIZE_FLOAT = Pattern.compile("(0|1|2|3|4|5|6|7|8|9)+(\\.(0|1|2|3|4|5|6|7|8|9)*)?e(m|x)");

	/**
	 * Shared static parsers with a fixed Locale.US, so parsing does not depend on the default
	 * locale of the machine running the checks.
	 */
	private final static DateFormat DATE_FORMAT = new SimpleDateFormat(FORMAT_PATTERN_DATE,Locale.US);
	private final static DateFormat TIME_FORMAT = new SimpleDateFormat(FORMAT_PATTERN_TIME,Locale.US);



	/**
	 * Entry point, also used recursively for aggregated children; a null element adds nothing and
	 * returns at once.
	 */
	public static void check(ViewElement element, CheckResult result, ICheckContext context) {

		if (element==null) {
			return;
		}

		// The resolved definition is handed to every sub-check so they all judge the element
		// against the same type description.
		ViewElementDefinition definition = ViewChecker.getDefinition(element, context);

		checkLibraries(element, definition, result, context);
		
		checkElementDeprecation(element, definition, result, context);
		
		checkProperties(element, definition, result, context);

		checkEventBindings(element, definition, result, context);

		checkContextBindings(element, definition, result, context);
		
		checkProfileViolation(element, definition, result, context);
		
		// At most one type-specific checker runs; when the definition matches both names, the
		// ScrollContainer check wins.
		if (ViewElementService.isInstanceOf(definition,"ScrollContainer")) {
			ScrollContainerChecker.check(element, definition, result, context);
		} else if (ViewElementService.isInstanceOf(definition,"Label")) {
			LabelChecker.check(element, definition, result, context);
		}

		// This step recurses into children, which is why it runs after the element's own checks
		// and before its accessibility checks.
		checkAggregations(element, definition, result, context);
		
		checkAccessibility(element, definition, result, context);
	}



	/**
	 * Reports an element whose UI element library is not among those assigned to the enclosing
	 * view, and offers a quick fix that adds it; the cast requires element.getMDO() to be a View.
	 */
	private static void checkLibraries(ViewElement element, ViewElementDefinition definition, CheckResult result, ICheckContext context) {
		Collection<UIElementLibrary> assignedLibraries = ViewChecker.getAssignedLibraries((View)element.getMDO(), context);
		UIElementLibrary library = ViewElementService.getLibrary(definition);
		String libName = library.getName();
		
		// Elements from the library named Core are never reported, whether or not it is among the
		// assigned libraries.
		if(!assignedLibraries.contains(library)  && !"Core".equals(libName)){

			QuickfixList fixes = new QuickfixList();
			
			fixes.addEntry(ViewElementQuickFix.QUICKFIX_ADD_UI_ELEMENT_LIB);
			
			result.addEntry(ID_CHECK_UNASSIGNED_LIBRARY, 
				definition.getName(), 
				element, 
				0, 
				element, 
				null,
				Messages.getString("WDcChecklayerView.ViewElementChecker.LibraryNotAssigned_XMSG", libName), 
				Messages.getString("WDChecklayerView.ViewElementChecker.AddLibrary_XMSG", libName),
				fixes, 
				null, 
				null
			);
			
		}
	}
	
	/**
	 * With no profile selected nothing is reported; otherwise either the element type itself or,
	 * when the type is allowed, each disallowed property that actually has a value is reported.
	 */
	private static void checkProfileViolation(ViewElement element, ViewElementDefinition definition, CheckResult result, ICheckContext context){
		
		UIEProfile profile = UIEProfileService.getSelectedProfile(element.getMetamodel());
		if(profile==null){
			return; // no profile is selected
		}
		
		if(element.getParent() instanceof View){
			return; // do not check the root ui element of a view
		}
		
		UIElementLibrary library = ViewElementService.getLibrary(definition);
		
		// A disallowed element type yields a single entry with no quick fix, and the return below
		// skips the per-property checks for that element.
		if(!profile.contains(library.getName(), definition.getName())){ // profile violated
			result.addEntry(ID_CHECK_PROFILE_VIOLATION_ELEMENT,
				definition.getName(),
				element,
				0,
				element,
				null,
				Messages.getString("WDChecklayerView.ViewElementChecker.UIelementsNotAllowed_XMSG", definition.getName(), profile.getName(), Integer.toString(profile.getVersion())),
				Messages.getString("WDChecklayerView.ViewElementChecker.DeleteUIelement_XMSG"),
				null,
				null,
				null
			);
			
			return;
		} 
		
		Collection<AbstractViewElementPropertyDef> properties=ViewElementService.getAllPropertyDefinitions(definition).values();
		for(AbstractViewElementPropertyDef property:properties){// check each property
			String propertyName=property.getName();
			
			if(!profile.contains(library.getName(), definition.getName(), propertyName)){
				// profile violated
				String valueDesc=getPropertyValueDescription(element, property);
				
				// A null description means the property is neither bound nor holds a non-empty
				// value, so there is nothing to delete and no violation is reported.
				if(valueDesc==null){
					continue;	
				}
				
				QuickfixList quickfixList=new QuickfixList();
				quickfixList.addEntry(ViewElementQuickFix.QUICKFIX_DELETE_PROPERTY_VALUE);
				
				result.addEntry(ID_NAMESPACE_CHECK_PROFILE_VIOLATION_PROPERTY+propertyName,
					definition.getName(),
					element,
					0,
					element,
					propertyName,
					Messages.getString("WDChecklayerView.ViewElementChecker.PropertyValueNotAllowed_XMSG", valueDesc, profile.getName(), Integer.toString(profile.getVersion())),
					null,
					quickfixList,
					null,
					null
				);
			}
		}
		
	}
	

	/**
	 * A definition with deprecatedSince 0 or less is not deprecated and adds nothing; for
	 * deprecatedSince 3, a view version of 3 gives the allowed entry and 4 gives the unallowed
	 * one.
	 */
	private static void checkElementDeprecation(ViewElement element, ViewElementDefinition definition, CheckResult result, ICheckContext context){
		
		int elementDeprecatedSince=definition.getDeprecatedSince();

		int viewVersion = ViewChecker.getViewVersion((View) element.getMDO(), context);

		// The allowed case passes 2 as the fourth argument of addEntry and the unallowed case
		// passes 0, so the two findings are recorded at different levels.
		if (isDeprecatedAllowed(elementDeprecatedSince,viewVersion)) { 
			result.addEntry(
				ID_CHECK_DEPRECATED_ELEMENT,
				definition.getName(),
				element,
				2,
				element,
				null,
				Messages.getString("WDChecklayerView.ViewElementChecker.UIelementDepricated_XMSG", definition.getName()),
				definition.getDeprecatedDescription(), 
				null, 
				null,
				null
			);
		} else if (isDeprecatedUnallowed( elementDeprecatedSince, viewVersion)) {
			result.addEntry(
				ID_CHECK_DEPRECATED_ELEMENT_UNALLOWED,
				definition.getName(),
				element,
				0,
				element,
				null,
				Messages.getString("WDChecklayerView.ViewElementChecker.UIElemnetDeprecated_XMSG", definition.getName(), Integer.toString(viewVersion)),
				definition.getDeprecatedDescription(),
				null,
				null,
				null
			);
		}

		
		
	}


	/**
	 * For each property of the definition, deprecated properties get only deprecation checks while
	 * the others get binding and required-value checks; a special Table rule and the value type
	 * check then run for every property.
	 */
	private static void checkProperties(ViewElement element, ViewElementDefinition definition, CheckResult result, ICheckContext context) {

		// Fetched once because the view version does not change between the properties of one
		// element.
		int viewVersion = ViewChecker.getViewVersion((View) element.getMDO(), context);
		Collection<AbstractViewElementPropertyDef> properties=ViewElementService.getAllPropertyDefinitions(definition).values();

		for(AbstractViewElementPropertyDef property:properties) {
			String propName= property.getName();

			int deprecatedSince=property.getDeprecatedSince();

			// A deprecated property that is neither bound nor given a non-empty value produces no
			// entry at all, and deprecated properties skip the binding and required checks.
			if (isDeprecated(deprecatedSince)) { // property has deprecation
				if (isPropertySet(element, property)) { 
					// property is set (binding or property)
					if (isDeprecatedAllowed(deprecatedSince, viewVersion)) { 
						// just allowed
						result.addEntry(ID_NAMESPACE_CHECK_DEPRECATED_PROPERTY+propName,
							definition.getName(),
							element,
							2,
							element,
							propName,
							Messages.getString("WDChecklayerView.ViewElementChecker.PropertyDepricated_XMSG", propName),
							property.getDeprecatedDescription(),
							null,
							null,
							null
						);
					}
					else if(isDeprecatedUnallowed(deprecatedSince, viewVersion) && 
						// not for padding properties of flow data
						!("FlowData".equals(definition.getName()) && propName.startsWith("padding"))){
						
						// Reached only when deprecation is unallowed and the property is not a
						// padding property of FlowData, which is exempt from this entry even
						// though it is set.
						result.addEntry(ID_NAMESPACE_CHECK_DEPRECATED_PROPERTY_UNALLOWED+propName,
							definition.getName(),
							element,
							0,
							element,
							propName,
							Messages.getString("WDChecklayerView.ViewElementChecker.PropertyDeprecated_XMSG", propName,Integer.toString(viewVersion)),
							property.getDeprecatedDescription(),
							null,
							null,
							null
						);
					}
				}
			} else { 
				// the property has no deprecation -> check the bindings etc.
				BindableEnum bindable=property.getBindable();

				
				// The && short-circuits, so once a mandatory-bindable property is found unbound
				// the non-bindable check is skipped, and the required check runs only when both
				// binding checks pass.
				boolean ok= 
					checkBindableMandatoryProperty(bindable, element, definition, propName, result) &&
					checkNonBindableProperty(bindable, element, definition, propName, result);
				
				if(ok){
					// check that a required property is set
					checkRequiredProperty(element, definition, property, result);
				}
			
			}
			// A Table whose selectionMode is multi or multiNoLead is reported when its dataSource
			// is bound to a context node whose selection cardinality is 0..1 or 1..1; the test
			// uses the exact definition name Table.
			if(ViewElementService.getViewElementDefinition(element).getName().equals("Table") && propName!=null && propName.equals("selectionMode")){
				String value=ViewElementService.getPropertyValue(element, property,false);
				if(value!=null && ((value.equals("multi")||value.equals("multiNoLead")))){
					Collection<AbstractViewElementPropertyDef> tableProperties=ViewElementService.getAllPropertyDefinitions(definition).values();
					Iterator iterator=tableProperties.iterator();
					while(iterator.hasNext()){
						AbstractViewElementPropertyDef tableProperty=(AbstractViewElementPropertyDef) iterator.next();
						String tablePropName=tableProperty.getName();
						if(tablePropName != null && tablePropName.equals("dataSource")){
							UIElementContextBinding dataSourceBinding=element.getContextBinding(tablePropName);
							if(dataSourceBinding!=null){
								if(dataSourceBinding.getBoundContextElement() instanceof ContextNode){
									ContextNode contextNodeBoundToDataSource=(ContextNode) dataSourceBinding.getBoundContextElement();
									if(contextNodeBoundToDataSource==null) break;
									CardinalityEnum cardinality= contextNodeBoundToDataSource.getSelection();
									if(cardinality!=null && (cardinality==CardinalityEnum._0_1 || cardinality==CardinalityEnum._1_1)){
										// The entry ID is the deprecated-property namespace plus
										// selectionMode, and the fourth argument is 1, unlike the
										// deprecation entries.
										result.addEntry(ID_NAMESPACE_CHECK_DEPRECATED_PROPERTY+propName,
												definition.getName(),
												element,
												1,
												element,
												propName,
												Messages.getString("WDChecklayerView.ViewElementChecker.selectionModeAndCardinality_XMSG"),
												null,
												null,
												null,
												null
										);					
									}
								}
							}
						}
					}
				}
			}
			
			// Runs for every property whatever the deprecation or binding outcome, so one property
			// can yield both a binding entry and a value-format entry.
			checkPropertyType(element,definition,property,result);
			
		}

	}



	/**
	 * Only a BINDABLE_MANDATORY property without a context binding is reported, with the
	 * runtime-solved ignore reason; returning false tells checkProperties to skip the
	 * required-value check.
	 */
	private static boolean checkBindableMandatoryProperty(BindableEnum bindable, ViewElement element, ViewElementDefinition definition, String propName,
		CheckResult result) {
		
		if (BindableEnum.BINDABLE_MANDATORY == bindable) {
			// check property is bound
			UIElementContextBinding binding = element.getContextBinding(propName);
			if (binding==null){
				result.addEntry(ID_NAMESPACE_CHECK_PROP_MANDATORY_UNBOUND + propName,
					definition.getName(),
					element,
					1, 
					element, 
					propName, 
					"Property not bound.", 
					Messages.getString("WDChecklayerView.ViewElementChecker.PropertyNotBound_XMSG"),
					null, 
					ViewChecker.IGNORE_REASON_SOLVED_AT_RUNTIME,
					null
				);
				return false;
			}
		}
		return true;
	}

	/**
	 * Only a NOT_BINDABLE property that nonetheless has a context binding is reported; false again
	 * suppresses the required-value check.
	 */
	private static boolean checkNonBindableProperty(BindableEnum bindable, ViewElement element, ViewElementDefinition definition, String propName, CheckResult result) {
		
		if (BindableEnum.NOT_BINDABLE==bindable) {
			// check property is not bound
			UIElementContextBinding binding = element.getContextBinding(propName);
			if (binding!=null) {
				result.addEntry(ID_NAMESPACE_CHECK_PROP_NONBINDABLE_BOUND + propName,
					definition.getName(),
					element,
					0, 
					element, 
					propName, 
					Messages.getString("WDChecklayerView.ViewElementChecker.RepairHint_XMSG"), 
					null,
					null, 
					null,
					null
				);
				return false;
			}
		}
		return true;
	}

	/**
	 * A required property passes when it is bound or its unresolved value is non-empty; null or an
	 * empty string adds an entry carrying the runtime-solved ignore reason.
	 */
	private static boolean checkRequiredProperty(ViewElement element, ViewElementDefinition definition, AbstractViewElementPropertyDef property, CheckResult result) {
			
		if(!property.getRequired()){
			return true;
		}
		
		String propName=property.getName();
		
		// check property is bound
		if(element.hasContextBinding(propName)){
			return true;
		}
		
		String value=ViewElementService.getPropertyValue(element, property, false);
		
		if(value==null || value.length()==0){
			result.addEntry(ID_NAMESPACE_CHECK_PROP_REQUIRED + propName,
				definition.getName(),
				element,
				1,
				element, 
				propName,
				Messages.getString("WDChecklayerView.ViewElementChecker.PropertyValueRequired_XMSG"), 
				null, 
				null,
				ViewChecker.IGNORE_REASON_SOLVED_AT_RUNTIME,
				null
			);
			return false;
		}
		
		return true;
		
		
	}

	/**
	 * Validates the unresolved string value against the property's declared type; a null value
	 * passes every format test below.
	 */
	static void checkPropertyType(ViewElement element, ViewElementDefinition definition, AbstractViewElementPropertyDef property, CheckResult result) {
		
		String propName=property.getName();
		
		// the value is not resolved
		String value=ViewElementService.getPropertyValue(element, property, false);		
			
		// The else-if chain reports at most one format problem per property, testing integer
		// first, then CSS size, then date, then time.
		if (isInvalidIntegerPropertyValue(value, property)) {
			result.addEntry(ID_NAMESPACE_CHECK_PROP_VALUE_INT + propName,
				definition.getName(), 
				element, 
				1,
				element,
				propName,
				Messages.getString("WDChecklayerView.ViewElementChecker.InvalidPropertyValue_XMSG", value), 
				null,
				null,
				null, 
				null);
		} else if (isInvalidCSSPropertyValue(value, property)) {
			result.addEntry(ID_NAMESPACE_CHECK_PROP_VALUE_CSS + propName,
				definition.getName(), 
				element, 
				1,
				element,
				propName,
				Messages.getString("WDChecklayerView.ViewElementChecker.PropertyValueInvalidCSS_XMSG", value), 
				Messages.getString("WDChecklayerView.ViewElementChecker.PropertyValueHint_XMSG"),
				null,
				null, 
				null);
		} else if(isInvalidDatePropertyValue(value, property)) {
			result.addEntry(ID_NAMESPACE_CHECK_PROP_VALUE_DATE + propName,
				definition.getName(), 
				element, 
				1,
				element,
				propName,
				Messages.getString("WDChecklayerView.ViewElementChecker.PropertyInvalidDate_XMSG", value), 
				Messages.getString("WDChecklayerView.ViewElementChecker.HintFormat_XMSG", FORMAT_PATTERN_DATE),
				null,
				null, 
				null);
		} else if (isInvalidTimePropertyValue(value, property)){
			result.addEntry(ID_NAMESPACE_CHECK_PROP_VALUE_TIME + propName,
				definition.getName(), 
				element, 
				1,
				element,
				propName,
				Messages.getString("WDChecklayerView.ViewElementChecker.PropertyInvalidTime_XMSG", value), 
				Messages.getString("WDChecklayerView.ViewElementChecker.TimeFormat_XMSG", FORMAT_PATTERN_TIME),
				null,
				null, 
				null);
		}
		
	}



	/**
	 * Checks whether the binding between ui element and action is consistent
	 */
	private static void checkEventBindings(ViewElement element, ViewElementDefinition definition, CheckResult result, ICheckContext context) {

		// For each event binding, a missing action is reported first, then a missing event; only a
		// binding with both gets the deprecation and parameter checks, and all its entries are
		// attached to the binding, not the element.
		UIElementEventBinding[] bindings = element.getEventBindings();
		for (UIElementEventBinding binding : bindings) {

			if (binding.getBoundAction() == null) {
				result.addEntry(ID_CHECK_EVENT_BINDING_NO_ACTION, definition.getName(), binding, 0, binding, binding.getName(),
					Messages.getString("WDChecklayerView.ViewElementChecker.NoAssignedName_XMSG"), 
					Messages.getString("WDChecklayerView.ViewElementChecker.RepairHintForAction_XMSG"), 
					null, 
					null,
					null);
			} else if (binding.getUIElementEvent() == null) {
				result.addEntry(ID_CHECK_EVENT_BINDING_NO_EVENT, definition.getName(), binding, 0, binding, binding.getName(),
					Messages.getString("WDChecklayerView.ViewElementChecker.NoAssignedEvent_XMSG"), 
					Messages.getString("WDChecklayerView.ViewElementChecker.EventHint_XMSG"), 
					null, 
					null, 
					null);
			} else {

				FrameworkEvent event = binding.getUIElementEvent();
				Action action = binding.getBoundAction();

				int deprecatedSince=event.getDeprecatedSince();
				// The view version is looked up again for each fully bound binding, since this
				// method has no earlier lookup to reuse.
				int viewVersion = ViewChecker.getViewVersion((View)element.getMDO(),context);

				if(isDeprecatedAllowed(deprecatedSince,viewVersion)){
					result.addEntry(ID_CHECK_EVENT_BINDING_DEPRECATED_EVENT,
							definition.getName(),
							binding,
							2,
							binding,
							event.getName(),
							Messages.getString("WDChecklayerView.ViewElementChecker.EventDepricated_XMSG", event.getName()),
							event.getDeprecatedDescription(),
							null,
							null,
							null
					);
				}
				else if(isDeprecatedUnallowed(deprecatedSince, viewVersion)){
					result.addEntry(ID_CHECK_EVENT_BINDING_DEPRECATED_EVENT_UNALLOWED, 
							definition.getName(),
							binding, 
							0,
							binding,
							event.getName(),
							Messages.getString("WDChecklayerView.ViewElementChecker.EventDeprecated_XMSG", event.getName(),Integer.toString(viewVersion)),
							event.getDeprecatedDescription(),
							null,
							null, 
							null);
				}

				// Any non-null result is treated as incompatible: one summary entry is added, then
				// one detail entry per returned parameter, so an empty but non-null collection
				// gives only the summary.
				Collection<Parameter> errors = ViewControllerChecker.areEventAndActionParametersCompatible(event, action,binding);

				if (errors != null) {
					// not compatible
					result.addEntry(ID_CHECK_EVENT_ACTION_INCOMPATIBLE_PARAMS,
						definition.getName(),
						binding, 1,
						binding,
						binding.getName(),
						Messages.getString("WDChecklayerView.ViewElementChecker.ParametersNotCompatible_XMSG",action.getName(),event.getName()),
						null,
						null,
						null,
						null);
					// report each error in detail

					for (Parameter parameter : errors) {
						String paramName = parameter.getName();
						result.addEntry(ID_NAMESPACE_CHECK_EVENT_ACTION_INCOMPATIBLE_PARAMS + paramName,
							definition.getName(),
							binding,
							1,
							binding,
							paramName,
							Messages.getString("WDChecklayerView.ViewElementChecker.ParameterNotSupplied_XMSG",paramName, new CompoundType(parameter.getType()).getDisplayName()),
							null,
							null,
							null,
							null);
					}
				}
			}
		}
	}

	/**
	 * Each context binding is checked on its own; the first message returned becomes the entry
	 * text, a second one becomes the hint, and any further messages are not reported.
	 */
	private static void checkContextBindings(ViewElement element, ViewElementDefinition definition, CheckResult result, ICheckContext context) {

		UIElementContextBinding[] bindings = element.getContextBindings();
		for (UIElementContextBinding binding : bindings) {

			String[] messages = ViewElementService.checkBindingConsistency(binding);
			// A null or empty array means the binding is consistent and adds nothing.
			if (messages!=null && messages.length>0) {
				result.addEntry(ID_CHECK_CONTEXT_BINDING_INCONSISTENT, 
					definition.getName(), 
					binding.getViewElement(),
					0, 
					binding,
					binding.getName(), 
					messages[0], 
					messages.length>1?messages[1]:null,
					null,
					null,
					null);
			}
		}

	}

	/**
	 * Checks every aggregation definition of the element, either for missing children or for
	 * deprecated use, and then recurses into whatever children the aggregation holds.
	 */
	private static void checkAggregations(ViewElement element, ViewElementDefinition definition, CheckResult result, ICheckContext context) {
		Collection<ViewElementAggregationDef> allAggrs = ViewChecker.getAllAggregationDefinitions(definition, context);
		for (ViewElementAggregationDef aggrDef : allAggrs) { // for every aggr
			String aggrName = aggrDef.getName();

			// check aggregated elements
			ViewElement[] elements = ViewElementService.getAggregatedObjects(element, aggrName);
			// An empty mandatory aggregation (1..1 or 1..N) is always reported, and an empty 0..N
			// one only when it is the default aggregation; an empty 0..1 aggregation is never
			// reported.
			if (elements.length == 0) {

				// no aggregated view elements
				CardinalityEnum cardinality = aggrDef.getCardinality();
				if (cardinality == CardinalityEnum._1_1 || cardinality == CardinalityEnum._1_N) {
					boolean isTyped = ViewElementService.isTypedAggregation(element, aggrDef);
					// The fourth argument depends on typing: 0 when isTypedAggregation is true for
					// this element and aggregation, 1 otherwise.
					result.addEntry(ID_NAMESPACE_CHECK_AGGR_MANDATORY_NO_ELEMENTS + aggrName,
						definition.getName(),
						element,
						isTyped?0:1,
						element,
						null,
						Messages.getString("WDChecklayerView.ViewElementChecker.Missing_YMSG", aggrName, element.getName(),aggrDef.getSingularName()),
						null,
						null,
						null,
						null);
				} else if (cardinality == CardinalityEnum._0_N) {

					// check whether this is default aggregation

					ViewElementAggregationDef defaultAggrDef = ViewChecker.getDefaultAggregationDefinition(definition, context);
					// Only the default aggregation is reported when empty, as a level-2 entry with
					// the runtime-solved ignore reason.
					if (aggrDef.equals(defaultAggrDef)) {
						result.addEntry(ID_NAMESPACE_CHECK_AGGR_DEFAULT_NO_ELEMENTS + aggrName,
							definition.getName(),
							element,
							2,
							element,
							null,
							Messages.getString("WDChecklayerView.ViewElementChecker.NoElements_XMSG", aggrName),
							null,
							null,
							ViewChecker.IGNORE_REASON_SOLVED_AT_RUNTIME,
							null);
					}
				}
			} else {
				// check deprecation of aggregation
				int deprecatedSince = aggrDef.getDeprecatedSince();
				// Deprecation of an aggregation is checked only when it actually holds elements,
				// so an unused deprecated aggregation stays silent.
				if (isDeprecated(deprecatedSince)) {
					int viewVersion = ViewChecker.getViewVersion((View) element.getMDO(), context);
					String hint = aggrDef.getDeprecatedDescription();
					// for Table/MasterColum - Columns we add an additional hint for solving this easily
					boolean isTableOrMasterColumn = false;
					// For Table aggregations Columns and MasterColumn an extra repair hint is
					// appended to the deprecation description.
					if("Table".equals(definition.getName()) && ("Columns".equals(aggrName) || "MasterColumn".equals(aggrName))){
						isTableOrMasterColumn = true;
						hint = hint + Messages.getString("WDChecklayerView.ViewElementChecker.repairHint_XMSG");
					}
					
					if (isDeprecatedAllowed(deprecatedSince, viewVersion)) {
						result.addEntry(ID_NAMESPACE_CHECK_DEPRECATED_AGGR + aggrName,
							definition.getName(),
							element,
							2,
							element,
							null,
							Messages.getString("WDChecklayerView.ViewElementChecker.AggrDeprecated_XMSG", aggrName),
							hint, 
							null, 
							null, 
							null);
					} else if (isDeprecatedUnallowed(deprecatedSince, viewVersion)) {
						
						// The second hint is added only in the unallowed case, after the shared
						// extra hint above.
						if(isTableOrMasterColumn){
							hint= hint + Messages.getString("WDChecklayerView.ViewElementChecker.CSNnoteHint_XMSG");
						}
						
						result.addEntry(ID_NAMESPACE_CHECK_DEPRECATED_AGGR_UNALLOWED + aggrName,
							definition.getName(),
							element,
							0,
							element,
							null,
							Messages.getString("WDChecklayerView.ViewElementChecker.aggrNameDeprecated_XMSG", aggrName, Integer.toString(viewVersion)),
							hint,
							null, 
							null, 
							null);
					}
				}
			}
			
			// A container's Children aggregation also gets the container-specific checks, which
			// receive the already fetched child array.
			if (ViewElementService.isInstanceOf(definition,"UIElementContainer") && "Children".equals(aggrName)) {
				UIElementContainerChecker.check(element, definition, elements, result, context);
			}

			// check aggregated elements
			for (ViewElement child : elements) {
				// Recursion into each child; the CheckResult and context are shared, so all
				// findings of the subtree land in the same result.
				check(child, result, context);
			}
		}

	}
	
	/**
	 * Checks accessibility of the given {@link ViewElement}
	 * @param	element The {@link ViewElement} to check
	 * @param	definition The definition of the {@link ViewElement}
	 * @param	result Result holder containing the accessibility issues found
	 * @param	checkContext The check context to check the view element in
	 */
	private static void checkAccessibility(ViewElement element, ViewElementDefinition definition, CheckResult result, ICheckContext checkContext) {
		// Runs nothing unless the factory reports accessibility checks enabled for this element
		// and result.
		AccCheckFactory accFactory = AccCheckFactory.getInstance();
		if (accFactory.areAccChecksEnabled(element, result)) {
			// Walks the definitions that DefinitionSuperClassIterator yields for this definition
			// and runs the checks registered under each definition's name, so an element also gets
			// the checks registered for the definitions returned after its own.
			Iterator<FrameworkObjectDefinition> iter = new DefinitionSuperClassIterator(definition, true);
			while (iter.hasNext()) {
				ViewElementDefinition def = (ViewElementDefinition) iter.next();
				Collection<AccCheck> accChecks = accFactory.getChecks(def.getName());
				for (AccCheck check : accChecks) {
					check.check(element, result, checkContext);
				}
			}
		}
	}


	/**
	 * Unwraps the extended element into its context element and type component path and returns
	 * whatever string the view element service produces for that pair.
	 */
	public static String areUIElementPropertyAndContextElementCompatible(ExtendedContextElement element, AbstractViewElementPropertyDef property) {
		return ViewElementService.areUIElementPropertyAndContextElementCompatible(element.getContextElement(), element.getTypeComponentPath(), property);
	}


	/**
	 * A value is invalid only when the property is a ViewElementPropertyDef flagged as a CSS size;
	 * after trimming, an empty value is accepted, a single character is always invalid, and longer
	 * values must match one of the two patterns.
	 */
	public static boolean isInvalidCSSPropertyValue(String value, AbstractViewElementPropertyDef property) {

		if (value!=null && property instanceof ViewElementPropertyDef) {
			ViewElementPropertyDef propertyDef = (ViewElementPropertyDef)property;
			if(propertyDef.getIsCSSSize()){
				value=value.trim();

				int length=value.length();
				// Any one-character value such as 5 or % is rejected because every valid size
				// needs at least one digit and a unit.
				if(length>1){
					return !PATTERN_CSS_SIZE_FLOAT.matcher(value).matches() && !PATTERN_CSS_SIZE_INT.matcher(value).matches();
				}
				else if(length>0){
					return true;
				}
			}
		}
		return false;
	}



	/**
	 * Only properties whose simple type has built-in type integer are checked; the trimmed value
	 * must parse as an int, so an empty string, 1.5 or a number beyond the int range counts as
	 * invalid.
	 */
	public static boolean isInvalidIntegerPropertyValue(String value, AbstractViewElementPropertyDef property) {

		if (value!=null && property.getType() instanceof DtSimpleType) {
			value=value.trim();

			DtSimpleType simpleType = (DtSimpleType) property.getType();
			if("integer".equals(simpleType.getBuiltInType())){
				try {
					Integer.parseInt(value);
				} catch (NumberFormatException ex) {
					return true; 
				}
			}
		}
		return false;
	}
	/**
	 * Non-empty values of a date-typed property must be readable by DATE_FORMAT; DateFormat.parse
	 * reads from the start of the string, so text such as abc is reported.
	 */
	public static boolean isInvalidDatePropertyValue(String value, AbstractViewElementPropertyDef property) {
		if(value!=null && value.length()>0 && ViewElementService.isDateType(property.getType())){
			try {
				DATE_FORMAT.parse(value);
			} catch (ParseException e) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Same rule as the date check, using TIME_FORMAT for properties of a time type; an empty value
	 * is accepted.
	 */
	public static boolean isInvalidTimePropertyValue(String value, AbstractViewElementPropertyDef property) {
		if(value!=null && value.length()>0 && ViewElementService.isTimeType(property.getType())){
			try {
				TIME_FORMAT.parse(value);
			} catch (ParseException e) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns a text describing what makes the property set: the bound-to prefix plus the binding
	 * path when bound, otherwise the non-empty unresolved value, or null when there is neither.
	 */
	private static String getPropertyValueDescription(ViewElement element, AbstractViewElementPropertyDef property){

		String propertyName=property.getName();

		if(element.hasContextBinding(propertyName)){
			// property is bound
			return Messages.getString("WDChecklayerView.ViewElementChecker.BoundTo_XMSG")+ViewElementService.getBindingPath(element.getContextBinding(propertyName));
		}
	
		String value=ViewElementService.getPropertyValue(element, property, false);
		
		if(value==null){
			return null;
		}else{
			if(value.length()==0){
				return null;
			}else{
				return value;
			}
		}
	}
	
	/**
	 * @return true if a not empty value is set
	 */
	private static boolean isPropertySet(ViewElement element, AbstractViewElementPropertyDef property){

		// Tests, in order, an explicit property on the element, a context binding, then a
		// non-empty value from the view element service; any one of them counts as set.
		String propertyName=property.getName();

		if(element.hasProperty(propertyName)){
			// there is a property in the MDO dt
			return true;
		}

		if(element.hasContextBinding(propertyName)){
			// property is bound
			return true;
		}

		// check the default value
		String value=ViewElementService.getPropertyValue(element, property,false);

		if(value!=null && value.length()>0){
			return true;
		}
		return false;
	}
	
	/**
	 * Allowed when the element, property, event or aggregation was deprecated at or after the
	 * view's version, e.g. deprecatedSince 5 with view version 5 or 4.
	 */
	private static boolean isDeprecatedAllowed(int deprecatedSince, int viewVersion) {
		return isDeprecated(deprecatedSince) && deprecatedSince >= viewVersion;
	}

	/**
	 * Unallowed when the view's version is newer than the deprecation, e.g. deprecatedSince 5 with
	 * view version 6; a deprecatedSince of 0 or less is neither allowed nor unallowed.
	 */
	private static boolean isDeprecatedUnallowed(int deprecatedSince, int viewVersion) {
		return isDeprecated(deprecatedSince) && deprecatedSince < viewVersion;
	}

	/**
	 * A deprecatedSince of 0 or any negative value means no deprecation.
	 */
	private static boolean isDeprecated(int deprecatedSince){
		return deprecatedSince>0;
	}
}
