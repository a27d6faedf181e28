/*
 * Validates a Web Dynpro controller model object and records every problem found as an entry in a
 * CheckResult. The public check method ignores anything that is not a Controller, runs the base
 * MDOChecker check, and then calls the static check. That method checks the context root, cycles
 * and dangling references in controller usages, and the parameters of events, event handlers,
 * methods and supply functions, then hands off to one type-specific checker. The static helpers
 * decide whether one parameter list supplies another: they match parameters by name and type and
 * return the unsupplied ones, or null when nothing is missing.
 */
package com.sap.ide.webdynpro.checklayer.controller;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.base.CustomEvent;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.component.controller.Action;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.SupplyFunction;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.metamodel.webdynpro.event.Event;
import com.sap.ide.metamodel.webdynpro.event.ParameterMapping;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.DanglingRefInfo;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.MDOChecker;
import com.sap.ide.mmservices.core.checklayer.ReferenceChecker;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.context.ContextChecker;
import com.sap.ide.webdynpro.checklayer.internal.CheckLayerHelper;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Controller checker plugin. Verifies a controller definition. Some checks are
 * done first (context, controller usages), if the controller is
 * typed then the corresponding type-specific checker is called.
 */
public class ControllerChecker extends MDOChecker {

    /**
     * Prefix for most entry keys written here; CustomControllerChecker also appends to it to build
     * its own keys.
     */
    static final String ID = "webdynpro.controller";

    /**
     * Logging location that CheckLayerHelper.traceTime uses to record how long one controller
     * check took.
     */
    private static final Location sLocation = Location.getLocation(ControllerChecker.class.getName());

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ControllerChecker mInstance = new ControllerChecker();

    /** singleton access */
    public static ControllerChecker getInstance() {
        return mInstance;
    }

    /*
     * @see com.sap.ide.mmservices.core.checklayer.MDOChecker#check(
     *           com.sap.ide.mmservices.core.checklayer.ICheckContext,
     *           com.sap.ide.metamodel.general.DevelopmentObject,
     *           boolean,
     *           com.sap.ide.mmservices.core.checklayer.CheckResult)
     */
    public void check(final ICheckContext checkContext, final DevelopmentObject developmentObject, final boolean fullCheck, CheckResult checkResult) {
        // Taken before the type test, so the trace at the end includes the base MDOChecker check
        // as well as the controller checks.
        long startingTime = System.currentTimeMillis();

        // Objects that are not controllers are dropped without any entry, base check or timing
        // trace.
        if (!(developmentObject instanceof Controller)) {
            return;
        }

        // The base MDOChecker check runs first, before any controller-specific rule.
        super.check(checkContext, developmentObject, fullCheck, checkResult);

        Controller controller = (Controller) developmentObject;

        check(checkContext, controller, fullCheck, checkResult);

        CheckLayerHelper.traceTime(sLocation, developmentObject, startingTime);
    }

    /**
     * Steps run in a fixed order: record the controller as checked, context, usage cycles, usage
     * references, events, event handlers, methods, supply functions, and finally the type-specific
     * checker. Every step runs even when an earlier one added entries.
     */
    private static void check(final ICheckContext checkContext, Controller controller, final boolean fullCheck, CheckResult checkResult) {
        checkResult.addCheckedMDO(controller);
        // check context
        checkContext(checkContext, controller, fullCheck, checkResult);

        // check composite structure
        Controller[] visitedControllers = new Controller[1];
        // The visited path starts with only this controller, so the cycle search reports any chain
        // of usages that leads back to it or to a controller already on the path.
        visitedControllers[0] = controller;
        ControllerUsage[] usages = controller.getOutgoingControllerUsages();

        // Usages whose used controller is null are skipped by the cycle search;
        // checkControllerUsages is the step that reports those.
        checkUsedControllerCycles(visitedControllers, usages, checkResult);
        checkControllerUsages(controller, checkResult);

        // check events, eventhandler, methods
        checkEvents(controller, checkResult);
        checkEventHandlers(controller, checkResult);
        checkMethods(controller, checkResult);
        
        // check supply functions
        checkSupplyFunctions(controller, checkResult);
        
        // remaining checks depend on controller type
        if (controller.getType().equals(ControllerTypeEnum.COMPONENT)) {
            ComponentControllerChecker.check(checkContext, controller, fullCheck, checkResult);
        } else if (controller.getType().equals(ControllerTypeEnum.COMPONENT_CONFIGURATION)) {
            ConfigurationControllerChecker.check(checkContext, controller, fullCheck, checkResult);
        } else if (controller.getType().equals(ControllerTypeEnum.COMPONENT_INTERFACE)) {
            InterfaceControllerChecker.check(checkContext, controller, fullCheck, checkResult);
        } else if (controller.getType().equals(ControllerTypeEnum.CUSTOM)) {
            CustomControllerChecker.check(checkContext, controller, fullCheck, checkResult);
        } else if (controller.getType().equals(ControllerTypeEnum.INTERFACE_VIEW)) {
            InterfaceViewControllerChecker.check(checkContext, controller, fullCheck, checkResult);
        } else if (controller.getType().equals(ControllerTypeEnum.VIEW)) {
            ViewControllerChecker.check(checkContext, controller, fullCheck, checkResult);
        } else if (controller.getType().equals(ControllerTypeEnum.WINDOW)) {
            WindowControllerChecker.check(checkContext, controller, fullCheck, checkResult);
        }
    }

   /**
    * Checks if the event handler is compatible to the event.
    * 
    * @param eventOne - the event which supplies the parameters
    * @param eventHandlerTwo - the event handler whose parameters need to be supplied
    * @return list of unsupplied parameters, or null if all parameters are supplied
    */
    public static Collection<Parameter> areEventAndEventHandlerParameterCompatible(Event eventOne, EventHandler eventHandlerTwo) {
        // The event is the side that supplies parameters, and the handler's parameters are the
        // ones that must be supplied. The result is null when all are supplied and an empty list
        // when either argument is null.
        return areParameterizedFeaturesParameterCompatible(eventOne, eventHandlerTwo);
    }

    /**
     * This method checks whether the parameters of inFeature, which is a parameterizable
     * feature are all supplied by outFeature, which is an outFeature of the same type.
     * Name and type of the parameters needs to be the same.
     *
     * @param outFeature - parameterized feature which supplies the parameters
     * @param inFeature - parameterized feature which needs to be supplied
     * @return Collection list of unsupplied parameters, if no parameters are unsupplied
     * then the return is null
     */
    static Collection<Parameter> areParameterizedFeaturesParameterCompatible(ParameterizedFeature outFeature, ParameterizedFeature inFeature) {
        // Both sides are tested with the non-short-circuit |. A null argument gives an empty list
        // rather than null, so a caller that tests for null sees the pair as not compatible, yet
        // iterating the list reports nothing.
        if ((outFeature == null) | (inFeature == null)) {
            return new ArrayList<Parameter>();
        }

        // check if out is target and checks if inputs are compatible
        Parameter[] outPars = outFeature.getParameters();
        Parameter[] inPars = inFeature.getParameters();

        List<Parameter> notSupplied = new ArrayList<Parameter>();
        // Each in-parameter is compared with every out-parameter until one has the same name and
        // an equal type. Extra out-parameters are ignored. Example: in (a:int, b:String) against
        // out (b:int, a:int) gives [b], because a matches and b's types differ. A null
        // in-parameter, or one with a null name, never matches and is added as it is.
        for (int in = 0; in < inPars.length; in++) {
            boolean matched = false;
            for (int out = 0; out < outPars.length; out++) {
                if (inPars[in] != null && inPars[in].getName() != null && outPars[out] != null) {
                    if (inPars[in].getName().equals(outPars[out].getName())) {
                        // names are the same --> check params for equality
                        if(areParameterTypesEqual(inPars[in],outPars[out])) {
                            matched = true;
                            break;
                        } 
                    }
                }
            }
            if (!matched) {
                notSupplied.add(inPars[in]);
            }
        }
        // Null signals full compatibility, including when the in-feature has no parameters at all.
        if (notSupplied.size() > 0) {
            return notSupplied;
        }
        return null;
    }


    /**
     * Only the parameter mappings of the event binding are checked; the event and the action are
     * only tested for null. A mapping is accepted when its source is named "nodeElement" and has a
     * type named "string", or when its source and target types are equal by
     * areParameterTypesEqual. Otherwise its target parameter is reported. The method returns null
     * when every mapping is accepted.
     */
    static Collection<Parameter> areEventAndActionParametersCompatible(Event event, Action action, UIElementEventBinding eventBinding) {
        // As in the other compatibility check, a null event or action gives an empty list, not
        // null.
        if ((event == null) | (action == null)) {
            return new ArrayList<Parameter>();
        }

        event.getParameters();
        action.getParameters();
        List<Parameter> notSupplied = new ArrayList<Parameter>();

        boolean matched = false;
        for (int i = 0; i < eventBinding.getParameterMappingCount(); i++) {
            // Reset for each mapping, so an accepted earlier mapping cannot hide a failing later
            // one.
            matched = false;
            ParameterMapping paramMapping = eventBinding.getParameterMappings()[i];
            // The "nodeElement" exception applies only when both ends of the mapping and both
            // their names are present.
            if (paramMapping != null && paramMapping.getFrom() != null && paramMapping.getFrom().getName() != null && paramMapping.getTo() != null
                    && paramMapping.getTo().getName() != null) {
                if (paramMapping.getFrom().getName().equals("nodeElement")) {
                    if (paramMapping.getFrom().getType() != null && paramMapping.getFrom().getType().getName().equals("string")) {
                        matched = true;
                    }
                }
            }
            // compare types not names
            if (areParameterTypesEqual(paramMapping.getFrom(),paramMapping.getTo())) {
                matched = true;
            }
            if (!matched) {
                notSupplied.add(paramMapping.getTo());
            }
        }
        if (notSupplied.size() > 0) {
            return notSupplied;
        }
        return null;
    }

    /* Private methods - check for specific aspects */
    /**
     * checks structure and consistency of the controller context
     */
    private static void checkContext(final ICheckContext checkContext, Controller controller, final boolean fullCheck, CheckResult checkResult) {
        // A missing root node gives one entry and skips all other context rules. Otherwise the
        // root must be a singleton, and both its selection and its cardinality must be 1..1. Each
        // of these rules adds its own entry.
        ContextNode context = controller.getContext();
        if (context == null) {
            checkResult.addEntry("webdynpro.controller.contextRoot.missing", controller, 0, null, "", Messages
                    .getString("WDCheckLayer.ControllerChecker.ContextMissing_XMSG"), "", null);

        } else {
            if (!context.getSingleton()) {
                checkResult.addEntry(".contextRoot.singleton", context, 0, null, "", Messages
                        .getString("WDCheckLayer.ControllerChecker.SingleTonRootNode_XMSG"), "", null);
            }
            if (!context.getSelection().equals(CardinalityEnum._1_1)) {
                checkResult.addEntry(".contextRoot.selection", context, 0, null, "", Messages
                        .getString("WDCheckLayer.ControllerChecker.MustHaveSelectionOneToOne_XMSG"), "", null);
            }
            if (!context.getCardinality().equals(CardinalityEnum._1_1)) {
                checkResult.addEntry(".contextRoot.cardinality", context, 0, null, "", Messages
                        .getString("WDCheckLayer.ControllerChecker.MustHaveCardinalityOneToOne_XMSG"), "", null);
            }

            // The deep check of the node tree runs even when the root rules above failed. It
            // receives the controller's outgoing usages together with the root node.
            ContextChecker.check(checkContext, context, controller.getOutgoingControllerUsages(), fullCheck, checkResult);
        }
    }

    /**
     * Recursively traverses the controller usages to find cycles in controllerUsages.
     */
    public static void checkUsedControllerCycles(Controller[] visitedControllers, ControllerUsage[] usages, CheckResult checkResult) {
        // detect cycles over current usages
        for (int i = 0; i < visitedControllers.length; i++) { // collect all controllers from which we came
            // visitedControllers holds the path of controllers from the starting one to the
            // current one. If any current usage targets a controller on that path, one cycle entry
            // is added for that controller and this branch stops. Otherwise the search extends the
            // path through each usage. Example: A uses B and B uses A. The first call has path [A]
            // and usages [B], with no hit. The recursive call has path [A,B] and usages [A], so A
            // matches and is reported. Recursion always ends, because a path cannot grow past the
            // controllers it can reach without repeating one.
            if (visitedControllers[i] != null) {
                // check if this controller is reached a controllerusage of this controller, if so we detect a cycle
                for (int j = 0; j < usages.length; j++) {
                    if (visitedControllers[i].equals(usages[j].getUsedController())) {
                        checkResult.addEntry(ID + ".usedController.cycle", visitedControllers[i], 1, usages[j], "", Messages
                                .getString("WDCheckLayer.ControllerChecker.CycleDetectedInReqController_YMSG", usages[j].getParent().getName(),
                                        visitedControllers[i].getName()), Messages
                                .getString("WDCheckLayer.ControllerChecker.IgnoreCyclicDependenciesWarning_XMSG"), null);
                        // Only this branch stops. Callers higher up continue with their remaining
                        // sibling usages.
                        return;
                    }
                }
            }
        }

        // else search the new usages and perform cycle check
        for (int i = 0; i < usages.length; i++) {
            if (usages[i].getUsedController() != null) {
                // build a new visitedControllers
                Controller[] newVisitedControllers = new Controller[visitedControllers.length + 1];
                // Each branch gets its own copy of the path, so sibling usages never see each
                // other's controllers. If A uses both B and C, the paths are [A,B] and [A,C].
                for (int j = 0; j < visitedControllers.length; j++) {
                    newVisitedControllers[j] = visitedControllers[j];
                }
                // The used controller is added to the path before its own outgoing usages are
                // searched.
                newVisitedControllers[visitedControllers.length] = usages[i].getUsedController();
                // get the next usages
                ControllerUsage[] newUsages = usages[i].getUsedController().getOutgoingControllerUsages();
                // call recursive
                checkUsedControllerCycles(newVisitedControllers, newUsages, checkResult);
            }
        }
    }

    /**
     * Check consistency of controller usages, e.g. if it still points to an existing object
     */
    private static void checkControllerUsages(Controller controller, CheckResult checkResult) {
        // Each non-null usage falls into one case. If it still holds a component usage or a used
        // controller, at most one dangling entry is written, and the component case is tested
        // first. If it holds neither, the reference infos decide the message: no info means the
        // usage names no target at all.
        ControllerUsage[] usages = controller.getOutgoingControllerUsages();
        for (int i = 0; i < usages.length; i++) {
            if (usages[i] != null) {
                // Both reference infos are computed for every usage before branching. A non-null
                // info supplies, through getMDOName, the name shown in the message.
                DanglingRefInfo componentInfo = ReferenceChecker.checkAssociatedObject(usages[i], "ComponentUsage");
                DanglingRefInfo controllerInfo = ReferenceChecker.checkAssociatedObject(usages[i], "UsedController");
                if (usages[i].hasComponentUsage() || usages[i].hasUsedController()) {
                    // The else-if means a usage with both an unresolved component and an
                    // unresolved controller gets only the component entry here.
                    if (usages[i].getComponentUsage() == null && componentInfo != null) {
                        checkResult.addEntry(ID + ".usages.dangling.component", controller, 1, usages[i], "", Messages
                                .getString("WDCheckLayer.ControllerChecker.InvalidUsageToComponentInterface2_XMSG", componentInfo.getMDOName()), Messages
                                .getString("WDCheckLayer.ControllerChecker.CheckRequiredControllerOrPPArchive_XMSG"), null);
                    } else if (usages[i].getUsedController() == null && controllerInfo != null) {
                        checkResult.addEntry(ID + ".usages.dangling.controller", controller, 1, usages[i], "", Messages
                                .getString("WDCheckLayer.ControllerChecker.InvalidUsageToController_XMSG", controllerInfo.getMDOName()), Messages
                                .getString("WDCheckLayer.ControllerChecker.CheckRequiredControllerOrPPArchive2_XMSG"), null);
                    }
                } else if (componentInfo == null && controllerInfo == null) {
                    // usage has no controller or interface at all
                    checkResult.addEntry(ID + ".usages.missing.controller", controller, 0, usages[i], "", Messages
                            .getString("WDCheckLayer.ControllerChecker.InvalidControllerUsage_XMSG"), "", null);
                } else {
                    // When both infos are present, a single combined entry names both targets
                    // instead of two separate entries.
                    if (controllerInfo != null && componentInfo != null) {
                        checkResult.addEntry(ID + ".usages.dangling.controllerComponent", controller, 0, usages[i], "", Messages
                                .getString("WDCheckLayer.ControllerChecker.InvalidUsageToController_YMSG", controllerInfo.getMDOName(), componentInfo
                                        .getMDOName()), Messages.getString("WDCheckLayer.ControllerChecker.CheckTargetOfRequiredController_XMSG"), null);
                    } else if (componentInfo != null) {
                        checkResult.addEntry(ID + ".usages.missing.component", controller, 0, usages[i], "", Messages
                                .getString("WDCheckLayer.ControllerChecker.InvalidUsageToComponentInterface_XMSG", componentInfo.getMDOName()),
                                Messages.getString("WDCheckLayer.ControllerChecker.CheckAvailabilityOfPPArchive_XMSG"), null);
                    } else if (controllerInfo != null) {
                        checkResult.addEntry(ID + ".usages.dangling.controller", controller, 0, usages[i], "", Messages
                                .getString("WDCheckLayer.ControllerChecker.InvalidControllerUsage2_XMSG", controllerInfo.getMDOName()), Messages
                                .getString("WDCheckLayer.ControllerChecker.CheckTargetOfControllerRelation_XMSG"), null);
                    }
                }
            }
        }
    }

    /**
     * Only parameter types are checked for custom events, and null array entries are skipped.
     */
    private static void checkEvents(Controller controller, CheckResult checkResult) {
        CustomEvent[] events = controller.getEvents();
        for (int i = 0; i < events.length; i++) {
            if (events[i] != null) {
                checkParameters(events[i], checkResult);
            }
        }
    }

    /**
     * For each handler three things are checked in turn: the return type, the parameter types, and
     * whether the subscribed event supplies every handler parameter.
     */
    private static void checkEventHandlers(Controller controller, CheckResult checkResult) {
        EventHandler[] eventHandlers = controller.getEventHandlers();
        for (int i = 0; i < eventHandlers.length; i++) {
            // return type of method should be IWDAction or void
            DevelopmentObject returnType = eventHandlers[i].getReturnType();
            // A handler with no return type is accepted. Any other return type is reported unless
            // its name is exactly the IWDAction interface name.
            if (returnType != null && !returnType.getName().equals("com.sap.tc.webdynpro.progmodel.api.IWDAction")) {
                checkResult.addEntry(ID + ".eventHandler.returnType", controller, 1, eventHandlers[i], "", Messages
                        .getString("WDCheckLayer.ControllerChecker.NoReturnTypeForEventHandler_XMSG"), "", null);
            }
            // check parameters
            checkParameters(eventHandlers[i], checkResult);
            // check that the subscribed event supplies all parameters
            if (eventHandlers[i].hasSubscribedEvent()) {
                // The subscribed event is the supplier, so the handler's parameters are the ones
                // that must be present in the event.
                Collection<Parameter> params = areEventAndEventHandlerParameterCompatible(eventHandlers[i].getSubscribedEvent(), eventHandlers[i]);
                // Null means every parameter is supplied. Otherwise one entry is added for each
                // missing parameter, named in the message.
                if (params != null) {
                    Iterator<Parameter> it = params.iterator();
                    while (it.hasNext()) {
                        Parameter parameter = it.next();
                        checkResult.addEntry(ID + ".eventHandler.event", controller, 0, eventHandlers[i], "", Messages
                                .getString("WDCheckLayer.ControllerChecker.EventHandlerParameterNotSupplied_XMSG", parameter.getName()), Messages
                                .getString("WDCheckLayer.ControllerChecker.AddParameterToEvent_XMSG"), null);
                    }
                }
            }
        }
    }

    /**
     * Supply functions must have no return type at all; any non-null return type is reported
     * before their parameter types are checked.
     */
    private static void checkSupplyFunctions(Controller controller, CheckResult checkResult) {
        SupplyFunction[] supplyFunctions = controller.getSupplyFunctions();

        for (int fidx = 0; fidx < supplyFunctions.length; fidx++) {
            // return type of function should be void
            if ((supplyFunctions[fidx].getReturnType() != null)) {
                checkResult.addEntry(ID + ".supplyFunction.returnType", 
                    controller,
                    1, 
                    supplyFunctions[fidx], 
                    "",
                    Messages.getString("WDCheckLayer.ControllerChecker.SupplyFunctionReturnTypeVoid_XMSG"), 
                    "",
                    null);
            }
            checkParameters(supplyFunctions[fidx], checkResult);
        }
    }

    private static void checkMethods(Controller controller, CheckResult checkResult)
    {
        // For methods, only the parameter types are checked.
        Method[] methods = controller.getMethods();
        for (int i = 0; i < methods.length; i++) {
            checkParameters(methods[i], checkResult);
        }
    }

    /**
     * Package-visible so that other checkers in this package can reuse it. Each parameter with no
     * type adds one entry, attached to the feature's parent, not to the feature itself.
     */
    static void checkParameters(ParameterizedFeature object, CheckResult checkResult) {
        final Parameter[] parameters = object.getParameters();
        for (int i = 0; i < parameters.length; i++) {
            final DevelopmentObject paramType = parameters[i].getType();
            if (paramType == null) {
                checkResult.addEntry(ID + ".parameter.type", object.getParent(), 0, parameters[i], 
                    "", 
                    Messages.getString("WDCheckLayer.ControllerChecker.ParameterHasNoType_XMSG", parameters[i].getName()),
                    "", 
                    null);
            }
        }
    }
    


	/**
     * Returns a collection of the parameters of the procedureDefinition which aren't
     * supplied by the procedureImplementation or null if all parameters are supplied.
     * 
     * 
     * @param procedureDefinition - the definition which is the event/procedure 
     * @param procedureImplementation - the implementation of the event/procedure 
     * @return Collection<Parameter> which aren't supplied
     */	
    public static Collection<Parameter> doesProcedureImplementProcedure(Procedure procedureDefinition, Procedure procedureImplementation) {
    	// The argument order is swapped on purpose: the implementation is the supplier, and the
    	// definition's parameters are the ones that must be found in it. Example: definition
    	// (x:int) and implementation (x:int, y:int) give null. The reverse pair gives [y].
    	return areParameterizedFeaturesParameterCompatible(procedureImplementation, procedureDefinition);
    }

    /**
     * Returns a collection of the parameters of the eventDefinition which aren't
     * supplied by the eventImplementation or null if all parameters are supplied.
     * 
     * @param eventDefinition - the definition which is the event 
     * @param eventImplementation - the implemenation of the event 
     * @return Collection<Parameter> which aren't supplied
     */
    public static Collection<Parameter> doesEventImplementEvent(CustomEvent eventDefinition, CustomEvent eventImplementation) {
    	// Same swap as for procedures: the parameters of the event definition must all appear, by
    	// name and type, in the event implementation.
    	return areParameterizedFeaturesParameterCompatible(eventImplementation, eventDefinition);
    }
    
    /**
     * Returns true if the returnValueTypes from two Methods/Functions are the same.
     */
    public static boolean areReturnValuesEqual(Procedure one, Procedure two) {
        // A null procedure on either side gives false. When a native type is set on either side,
        // both must have one, and they are compared by qualified Java name. Otherwise the names of
        // the return type objects are compared, and two missing return types count as equal.
        if (one != null && two != null){
            if (one.getNativeType() != null){
                if (two.getNativeType() == null)
                    return false;
                else{
                    String typeNameOne = null;
                    String typeNameTwo = null;
                    // The qualified name is the package and the name joined by '.'. Example:
                    // package "java.util" and name "List" give "java.util.List". A null or empty
                    // package leaves the plain name.
                    if (one.getNativeType() instanceof JavaNativeType){
                        JavaNativeType javaNativeTypeOne= (JavaNativeType)one.getNativeType();
                        String packageNameOne = javaNativeTypeOne.getJavaPackage();
                        if (packageNameOne != null && packageNameOne.length() > 0)
                            typeNameOne = packageNameOne + '.' + javaNativeTypeOne.getName();
                        else
                            typeNameOne = javaNativeTypeOne.getName();
                    }
                    if (two.getNativeType() instanceof JavaNativeType){
                        JavaNativeType javaNativeTypeTwo= (JavaNativeType)two.getNativeType();
                        String packageNameTwo = javaNativeTypeTwo.getJavaPackage();
                        if (packageNameTwo != null && packageNameTwo.length() > 0)
                            typeNameTwo = packageNameTwo + '.' + javaNativeTypeTwo.getName();
                        else
                            typeNameTwo = javaNativeTypeTwo.getName();

                    }
                    // A native type that is not a JavaNativeType leaves its name null, so the
                    // result is false even when both sides have the same native type object.
                    if (typeNameOne != null && typeNameTwo != null)
                        return typeNameOne.equals(typeNameTwo);
                    else
                        return false;
                }               
            }
            else{
                // A native type on one side only is never equal to a plain return type on the
                // other.
                if (two.getNativeType() != null)
                    return false;
                else{	// native type == null
                    // Return types are compared by name only. Two procedures that both lack a
                    // return type are treated as equal.
                    if (one.getReturnType() != null){
                        if (two.getReturnType() == null)
                            return false;
                        else
                            return one.getReturnType().getName().equals(two.getReturnType().getName());
                    }
                    else	// one.getReturnType() == null
                        return (two.getReturnType() == null);
                }
            }
        }
        return false;
    }


    
    /**
     * Returns true if the types of two parameters are the same.
     */
    public static boolean areParameterTypesEqual(Parameter one, Parameter two) {
        // Same rules as areReturnValuesEqual, applied to parameters and using getType in place of
        // the return type. Either parameter being null gives false.
        if (one != null && two != null){
            if (one.getNativeType() != null){
                if (two.getNativeType() == null)
                    return false;
                else{
                    String typeNameOne = null;
                    String typeNameTwo = null;
                    // Builds the qualified Java name the same way: the package plus '.' plus the
                    // name, or the plain name when the package is null or empty.
                    if (one.getNativeType() instanceof JavaNativeType){
                        JavaNativeType javaNativeTypeOne= (JavaNativeType)one.getNativeType();
                        String packageNameOne = javaNativeTypeOne.getJavaPackage();
                        if (packageNameOne != null && packageNameOne.length() > 0)
                            typeNameOne = packageNameOne + '.' + javaNativeTypeOne.getName();
                        else
                            typeNameOne = javaNativeTypeOne.getName();
                    }
                    if (two.getNativeType() instanceof JavaNativeType){
                        JavaNativeType javaNativeTypeTwo= (JavaNativeType)two.getNativeType();
                        String packageNameTwo = javaNativeTypeTwo.getJavaPackage();
                        if (packageNameTwo != null && packageNameTwo.length() > 0)
                            typeNameTwo = packageNameTwo + '.' + javaNativeTypeTwo.getName();
                        else
                            typeNameTwo = javaNativeTypeTwo.getName();

                    }
                    // A native type that is not a JavaNativeType on either side makes the
                    // parameters unequal.
                    if (typeNameOne != null && typeNameTwo != null)
                        return typeNameOne.equals(typeNameTwo);
                    else
                        return false;
                }               
            }
            else{
                if (two.getNativeType() != null)
                    return false;
                else{	// native type == null
                    // Without native types, equality means that both types are missing or that
                    // their names are equal.
                    if (one.getType() != null){
                        if (two.getType() == null)
                            return false;
                        else
                            return one.getType().getName().equals(two.getType().getName());
                    }
                    else	// one.getType() == null
                        return (two.getType() == null);
                }
            }
        }
        return false;
    }

} // end class ControllerChecker
