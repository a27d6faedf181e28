/*
 * Validates a controller that must be of view type and reports every finding into the caller's
 * CheckResult. The instance entry point narrows the object to a Controller. The static check then
 * confirms the type and the referenced view, checks each action against its event handler and the
 * view's inbound and outbound plugs, and finally runs ViewChecker on concrete View instances. The
 * parameter-compatibility helpers only forward to ControllerChecker. The plug checks are
 * package-visible so that WindowControllerChecker can run the same rules on windows.
 */
package com.sap.ide.webdynpro.checklayer.controller;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.controller.Action;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.metamodel.webdynpro.enums.InboundPlugTypeEnum;
import com.sap.ide.metamodel.webdynpro.enums.OutboundPlugTypeEnum;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkEvent;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.IDevelopmentObjectChecker;
import com.sap.ide.mmservices.wdbase.types.CompoundType;
import com.sap.ide.mmservices.wdbase.types.TypeService;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.view.ViewChecker;

import java.util.Collection;
import java.util.Iterator;

/**
 * Checker for Controller on View
 */
public class ViewControllerChecker implements IDevelopmentObjectChecker {

	/**
	 * Prefix for every entry id; each check appends a suffix, so the type check reports
	 * "webdynpro.controller.view.type".
	 */
	private static final String ID = "webdynpro.controller.view."; //$NON-NLS-1$
	/**
	 * Created eagerly and shared; the class keeps no per-check state, so one instance can serve
	 * every call.
	 */
	private static ViewControllerChecker mInstance = new ViewControllerChecker();

	public static ViewControllerChecker getInstance() {
		return mInstance;
	}

	public void check(ICheckContext   check_context,
					  DevelopmentObject development_object,
					  boolean         full_check,
					  CheckResult     result) {
		// Objects that are not controllers are ignored without adding any entry.
		if (!(development_object instanceof Controller)){
			return;
		}
		
		check(check_context, (Controller)development_object, full_check, result);
	}
	/**
	 * The order of checks matters: a wrong controller type or a missing view ends the check early,
	 * so no action, plug or view findings are added after those entries.
	 */
	public static void check(ICheckContext check_context, Controller controller, boolean full_check, CheckResult result){

		// check type
		if (!controller.getType().equals(ControllerTypeEnum.VIEW)){
			result.addEntry(ID + "type", controller, 0 , null, "" , Messages.getString("WDCheckLayer.ViewControllerChecker.NotViewController_XMSG"), "", null); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		// check ref-view
		AbstractView refview = controller.getView();
		if(refview == null){
			result.addEntry(ID + "view", controller, 0 , null, "" , Messages.getString("WDCheckLayer.ViewControllerChecker.NoView_XMSG"), "", null); //$NON-NLS-1$ //$NON-NLS-2$
			return; //nothing to check
		}
		
		// check actions
		checkActions(controller, result);

		// check inbound plugs
		checkInboundPlugs(refview, controller, result);
		// check outbound plugs
		checkOutboundPlugs(refview, result);
		// check ref-view
		if (refview instanceof View) {
			// Only a concrete View gets the full view check; other AbstractView kinds, such as
			// interface views, stop after the plug checks.
			ViewChecker.getInstance().check(check_context, refview, full_check, result);		
		}
	}

	

	/**
	 * Callers in this class treat null as no problem and each Parameter in the returned collection
	 * as one incompatibility to report.
	 */
	public static Collection<Parameter> areEventAndActionParametersCompatible(FrameworkEvent event, Action action) {
		return ControllerChecker.areParameterizedFeaturesParameterCompatible(event, action);
	}

	public static Collection<Parameter> areEventAndActionParametersCompatible(FrameworkEvent event, Action action, UIElementEventBinding eventBinding) {
		return ControllerChecker.areEventAndActionParametersCompatible(event, action, eventBinding);
	}
	
	public static Collection<Parameter> arePlugsParameterCompatible(OutboundPlug outPlug, InboundPlug inPlug) {
		return ControllerChecker.areParameterizedFeaturesParameterCompatible(outPlug, inPlug);
	}

	/**
	 * The implementation is passed first and the definition second, the reverse of this method's
	 * own parameter order; the inbound overload below does the same.
	 */
	public static Collection<Parameter> doesPlugImplementPlug(OutboundPlug plugDefinition, OutboundPlug plugImplementation){
		return ControllerChecker.areParameterizedFeaturesParameterCompatible(plugImplementation, plugDefinition);
	}

	public static Collection<Parameter> doesPlugImplementPlug(InboundPlug plugDefinition, InboundPlug plugImplementation){
		return ControllerChecker.areParameterizedFeaturesParameterCompatible(plugImplementation, plugDefinition);
	}
	
	public static Collection<Parameter> areActionAndEventHandlerParameterCompatible(Action   action, 
																					   EventHandler eventHandler) {
		return ControllerChecker.areParameterizedFeaturesParameterCompatible(action, eventHandler);
	}

	public static Collection<Parameter> areInboundPlugAndEventHandlerParameterCompatible(InboundPlug inboundPlug, 
																							EventHandler eventHandler) {
		return ControllerChecker.areParameterizedFeaturesParameterCompatible(inboundPlug, eventHandler);
	}
	
	/**
	 * For each action, a missing event handler adds one entry, while an existing handler adds one
	 * entry per incompatible parameter.
	 */
	private static void checkActions(Controller controller, CheckResult result){
		Action[] actions = controller.getActions();
		for (int i = 0; i < actions.length; i ++){
			if (!actions[i].hasEventHandler()){
				result.addEntry(ID + "action.eventHandler",  //$NON-NLS-1$
						controller, 0 , actions[i], "" ,  //$NON-NLS-1$
						Messages.getString("WDCheckLayer.ViewControllerChecker.NoEventhandler_XMSG"), Messages.getString("WDCheckLayer.ViewControllerChecker.SeteventHandler_XMSG"), null); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				// check eventhandler.parameters
				Collection<Parameter> errors = areActionAndEventHandlerParameterCompatible(actions[i], actions[i].getEventHandler());
				if (errors != null){
					for (Iterator it = errors.iterator(); it.hasNext();){
						Object object = it.next();
						// The iterator is raw, so elements that are not Parameters are skipped
						// rather than cast.
						if (!(object instanceof Parameter)){
							continue;
						}
						Parameter parameter = (Parameter)object;
						result.addEntry(ID + "action.eventHandler.parameter",  //$NON-NLS-1$
								controller, 0 , actions[i], "" ,  //$NON-NLS-1$
								Messages.getString("WDCheckLayer.ViewControllerChecker.CantProvideeventhandler_XMSG", parameter.getName()), //$NON-NLS-1$
								Messages.getString("WDCheckLayer.ViewControllerChecker.Addparameter_XMSG"), null);//$NON-NLS-1$ 
					}
				}
			}

			// Runs for every action, whether or not it has an event handler.
			ControllerChecker.checkParameters(actions[i], result);
		}
	}
	
	/**
	 * Entries here are attributed to the given controller, which lets the window checker pass its
	 * own controller.
	 */
	static void checkInboundPlugs(AbstractView refview, Controller controller, CheckResult result){

		InboundPlug[] inboundPlugs = refview.getInboundPlugs();
		for (int i = 0; i < inboundPlugs.length; i ++){
			//if inbound plug has an event handler
			if (inboundPlugs[i].hasEventHandler()) {
				Collection<Parameter> errors = areInboundPlugAndEventHandlerParameterCompatible(inboundPlugs[i], inboundPlugs[i].getEventHandler());
				if (errors != null){
					for (Iterator it = errors.iterator(); it.hasNext();){
						Object object = it.next();
						if (!(object instanceof Parameter)){
							continue;
						}
						Parameter parameter = (Parameter)object;
						result.addEntry(ID + "inboundPlug.parameter",  //$NON-NLS-1$
								controller, 0 , inboundPlugs[i], "" ,  //$NON-NLS-1$
								Messages.getString("WDCheckLayer.ViewControllerChecker.NoEventhandlersupport_XMSG", parameter.getName()), //$NON-NLS-1$
								Messages.getString("WDCheckLayer.ViewControllerChecker.AddParameter_XMSG"), null); //$NON-NLS-1$ 
					}
				}
			}
			
			// Parameter type rules run for every inbound plug, with or without an event handler.
			checkInboundPlugParameters(inboundPlugs[i], result);

			// startup plugs are reported on interface views of a component interface definition
			if ((refview instanceof InterfaceView)
			&& (refview.getParent() instanceof ComponentInterfaceDefinition)
			&& inboundPlugs[i].getType().equals(InboundPlugTypeEnum.STARTUP)) {
				// A startup plug is only reported when the view is an interface view whose parent
				// is a component interface definition.
				result.addEntry(ID + "inboundPlug.type", controller, 1 , inboundPlugs[i], "" , Messages.getString("WDCheckLayer.ViewControllerChecker.Nostartuptype_XMSG"), Messages.getString("WDCheckLayer.ViewControllerChecker.DeletePlug_XMSG"), null); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
		}
	}

	/**
	 * Entries are attributed to the view's own controller, since no controller is passed in.
	 */
	static void checkOutboundPlugs(AbstractView refview, CheckResult result){
		OutboundPlug[] outboundPlugs = refview.getOutboundPlugs();
		for (int i = 0; i < outboundPlugs.length; i ++){

			boolean isSuspendPlug = outboundPlugs[i].getType().equals(OutboundPlugTypeEnum.SUSPEND);
			// check parameters
			checkOutboundPlugParameters(outboundPlugs[i], result);

			// Suspend plugs accept only three parameter names: Url, which is required and must be
			// the built-in string, and postParams (native java.util.Map) and resumeUrlParamName
			// (built-in string), which are optional.
			if (isSuspendPlug) {
				boolean urlParamMissing = true;
				boolean invalidParamNames = false;
				
				for(int j=0; j < outboundPlugs[i].getParameterCount(); j++){
					Parameter param = outboundPlugs[i].getParameter(j);
					String paramName = param.getName();
					boolean requiredIsBuiltInType = true;
					String requiredType;
					// The type is wrapped before the name is checked, so this also runs for
					// parameters with unknown names.
					CompoundType ct = new CompoundType(param.getType());

					if (paramName.equals("Url")){
						urlParamMissing = false;
						requiredType = "string";
						requiredIsBuiltInType = true;
					// existence of Map parameter is optional
					} else if (paramName.equals("postParams")){
						requiredIsBuiltInType = false;
						requiredType = "java.util.Map";
					} else if (paramName.equals("resumeUrlParamName")){
						requiredIsBuiltInType = true;
						requiredType = "string";
					// unknown parameter
					} else {
						invalidParamNames = true;
						// Unknown names skip the type check; they are reported once, together with
						// a missing Url, after the loop.
						continue;
					}
					
					boolean isTypeMissmatch;
					if (requiredIsBuiltInType){
						isTypeMissmatch = !ct.isBuiltInType();
					} else {
						isTypeMissmatch = !ct.isJavaNativeType();
					}
					
					String isType;
					// Built-in types are compared by simple name and native types by qualified
					// name. For example, Url typed as built-in string yields "string" and passes,
					// while a non-built-in type fails through isTypeMissmatch whatever its name
					// is.
					if (requiredIsBuiltInType){
						isType = ct.getName();
					} else {
						isType = ct.getQualifiedName();
					}
					if (isTypeMissmatch || !requiredType.equals(isType)){
						result.addEntry(ID + "outboundPlug.suspend.url.type", refview.getViewController(), 0 , outboundPlugs[i], "" , //$NON-NLS-1$ //$NON-NLS-2$
							Messages.getString("WDCheckLayer.ViewControllerChecker.OutboundPlug_XMSG", outboundPlugs[i].getName(), paramName,
								(requiredIsBuiltInType) ? Messages.getString("WDCheckLayer.ViewControllerChecker.build-in_XMSG") : Messages.getString("WDCheckLayer.ViewControllerChecker.JavanativeType_XMSG"), requiredType) , "", null); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				// A plug with parameters Url and foo gets at most a type entry for Url plus this
				// single entry for foo; a plug with no parameters gets only this entry.
				if (invalidParamNames || urlParamMissing){
					result.addEntry(ID + "outboundPlug.suspend.url.type", refview.getViewController(), 0 , outboundPlugs[i], "" , Messages.getString("WDCheckLayer.ViewControllerChecker.MusthaveparameterURL_YMSG", outboundPlugs[i].getName()), "", null); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		
			// exit plugs are reported on interface views of a component interface definition
			if ((refview instanceof InterfaceView)
				&& (refview.getParent() instanceof ComponentInterfaceDefinition)
				&& (outboundPlugs[i].getType().equals(OutboundPlugTypeEnum.EXIT))) {
				// Mirrors the startup rule: an exit plug is reported only on an interface view of
				// a component interface definition.
				result.addEntry(ID + "outboundPlug.type", refview.getViewController(), 1,  //$NON-NLS-1$
					outboundPlugs[i], "" , //$NON-NLS-1$
					Messages.getString("WDCheckLayer.ViewControllerChecker.Typeexitnotsupported_XMSG"), //$NON-NLS-1$
					Messages.getString("WDCheckLayer.ViewControllerChecker.recreateplug_XMSG")  //$NON-NLS-1$
				, null); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Generic parameter checks run first. For startup and resume plugs, each typed parameter must
	 * then be built-in, and resume plugs additionally need a string type; entries go to the plug's
	 * parent.
	 */
	private static void checkInboundPlugParameters(InboundPlug inboundPlug, CheckResult result) {
		ControllerChecker.checkParameters(inboundPlug, result);
		
		boolean isStartupPlug = inboundPlug.getType().equals(InboundPlugTypeEnum.STARTUP);
		boolean isResumePlug  = inboundPlug.getType().equals(InboundPlugTypeEnum.RESUME);
		if (isStartupPlug || isResumePlug) {
			Parameter[] parameters = inboundPlug.getParameters();
			for (int i = 0; i < parameters.length; i ++){
				DevelopmentObject parameterType = parameters[i].getType();
				if (parameterType == null) {
					// parameters without a type are skipped
					continue;
				}
				CompoundType compoundType = new CompoundType(parameterType);
				
				if (isStartupPlug && !compoundType.isBuiltInType()) {
					result.addEntry(ID + "inboundPlug.parameter.startup.type", inboundPlug.getParent(), 0, parameters[i], "" ,  //$NON-NLS-1$ //$NON-NLS-2$
								Messages.getString("WDCheckLayer.ViewControllerChecker.Parametertype_XMSG", parameters[i].getName()) , "", null);  //$NON-NLS-1$//$NON-NLS-2$
				}
				
				// Both conditions are needed: a parameter that is built-in but not string, or
				// string but not built-in, is reported.
				if (isResumePlug && (!compoundType.isBuiltInType() || !TypeService.isStringType(parameterType))) {
					result.addEntry(ID + "inboundPlug.parameter.resume.type", inboundPlug.getParent(), 0, parameters[i], "" , //$NON-NLS-1$ //$NON-NLS-2$
							Messages.getString("WDCheckLayer.ViewControllerChecker.ParameterTypemismatch_XMSG", parameters[i].getName()) , "", null);  //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}
	
	/**
	 * For exit plugs, each typed parameter must be a built-in type or the native java.util.Map,
	 * matched by display name; anything else adds one entry per parameter.
	 */
	private static void checkOutboundPlugParameters(OutboundPlug outboundPlug, CheckResult result) {
		ControllerChecker.checkParameters(outboundPlug, result);
		
		boolean isExitPlug = outboundPlug.getType().equals(OutboundPlugTypeEnum.EXIT);
		if (isExitPlug) {
			Parameter[] parameters = outboundPlug.getParameters();
			for (int i = 0; i < parameters.length; i ++){
				DevelopmentObject parameterType = parameters[i].getType();
				if (parameterType == null) {
					// parameters without a type are skipped
					continue;
				}
				CompoundType compoundType = new CompoundType(parameterType);
				
				if ((isExitPlug
						&& !compoundType.isBuiltInType() 
						&& !(compoundType.isJavaNativeType() && compoundType.getDisplayName().equals("java.util.Map")))) //$NON-NLS-1$
				{
					result.addEntry(ID + "outboundPlug.parameter.exit", outboundPlug.getParent(), 0, parameters[i], "" , //$NON-NLS-1$ //$NON-NLS-2$
							Messages.getString("WDCheckLayer.ViewControllerChecker.ParameterTypedontmatch_XMSG", parameters[i].getName())  //$NON-NLS-1$
							, "", null); //$NON-NLS-1$
				}
			}
		}
	}
}
