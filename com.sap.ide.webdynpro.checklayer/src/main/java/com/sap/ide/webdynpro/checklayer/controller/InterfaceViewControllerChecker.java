/*
 * Checks an interface-view controller: its type, that its view is an InterfaceView, the view's own
 * plugs and the view itself. When the controller belongs to a ComponentInterfaceImplementation, it
 * also checks that the view offers every plug declared by the same-named interface view of each
 * implemented definition. The instance check filters non-Controller objects and delegates to the
 * static check, which calls ViewControllerChecker, InterfaceViewChecker and then the private
 * comparison method in that order. Every finding is added to the caller's CheckResult, and no
 * quickfixes are produced.
 */
package com.sap.ide.webdynpro.checklayer.controller;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.componentif.InterfaceViewChecker;

import java.util.Collection;

public class InterfaceViewControllerChecker {
	/**
	 * Singleton returned by getInstance; the class keeps no other mutable state.
	 */
	static InterfaceViewControllerChecker mInstance = new InterfaceViewControllerChecker();

	/**
	 * Prefix of all check ids here, e.g. webdynpro.controller.interfaceView.inboundPlug.type.
	 */
	private static final String ID = "webdynpro.controller.interfaceView.";

	public static InterfaceViewControllerChecker getInstance() {
		return mInstance;
	}

	public void check(final ICheckContext checkContext,
			final DevelopmentObject developmentObject, boolean fullCheck,
			CheckResult checkResult) {
		// Non-controller objects are ignored without an entry.
		if (!(developmentObject instanceof Controller)) {
			return;
		}
		InterfaceViewControllerChecker
				.check(checkContext, (Controller) developmentObject, fullCheck,
						checkResult);
	}

	public static void check(final ICheckContext checkContext,
			final Controller controller, boolean fullCheck,
			CheckResult checkResult) {
		// a)check controller type
		if (!controller.getType().equals(ControllerTypeEnum.INTERFACE_VIEW)) {
			checkResult
					.addEntry(ID + "type", controller, 0, null, "",
							Messages
									.getString("WDCheckLayer.InterfaceViewControllerChecker.ControllerNotInterface_XMSG"),
							"", null);
		} else {
			// b) check view type
			{
				InterfaceView view = null;
				// instanceof is false for a null view too, so a missing view and a view of another
				// kind both lead to the view entry and stop the remaining steps.
				if (!(controller.getView() instanceof InterfaceView)) {
					checkResult
							.addEntry(ID + "view", controller, 0, null, "",
									Messages
											.getString("WDCheckLayer.InterfaceViewControllerChecker.NotInterfaceView_XMSG"),
									"", null);
				} else {
					view = (InterfaceView) controller.getView();
					// c)check plugs
					ViewControllerChecker.checkInboundPlugs(view, controller,
							checkResult);
					ViewControllerChecker.checkOutboundPlugs(view, checkResult);
					// d)check View
					InterfaceViewChecker.getInstance().check(checkContext,
							view, fullCheck, checkResult);
					// e) check against the interface views of the implemented definitions
					DevelopmentObject parent = controller.getParent();
					// Only implementations of component interfaces are compared against
					// definitions; other parents end the check here.
					if (parent instanceof ComponentInterfaceImplementation) {
						ComponentInterfaceImplementation cii = (ComponentInterfaceImplementation) parent;
						ComponentInterfaceDefinition[] definitions = cii
								.getImplementedInterfaces();
						for (int i = 0; i < definitions.length; i++) {
							InterfaceView[] definitionViews = definitions[i]
									.getInterfaceViews();
							for (int j = 0; j < definitionViews.length; j++) {
								// Definition views are paired with this view by name. A definition
								// without a same-named interface view contributes no entries, and
								// one without a view controller is skipped.
								if (view.getName().equals(
										definitionViews[j].getName())) {
									Controller definition = definitionViews[j]
											.getViewController();
									if (definition != null) {
										doesInterfaceViewControllerImplementInterfaceViewController(
												definitionViews[j], definition,
												view, controller, checkResult);
									}
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Checks implementation against a definition of an
	 * <code>InterfaceViewController</code>
	 */
	private static void doesInterfaceViewControllerImplementInterfaceViewController(
			InterfaceView viewDefinition, Controller controllerDefinition,
			InterfaceView viewImplementation,
			Controller controllerImplementation, CheckResult checkResult) {
		// a) check inboundplugs
		InboundPlug[] inboundPlugs = viewDefinition.getInboundPlugs();
		// Walks the definition's inbound plugs, so plugs that only the implementation has are not
		// reported. A missing plug is reported against the controller with no related object.
		for (int k = 0; k < inboundPlugs.length; k++) {
			if (!viewImplementation.hasInboundPlug(inboundPlugs[k].getName())) {
				checkResult
						.addEntry(ID + "inboundPlug",
								controllerImplementation, 0, null, "",
								Messages
										.getString("WDCheckLayer.InterfaceViewControllerChecker.Error_XMSG",
												inboundPlugs[k].getName()), "",
								null);
			} else {
				// Inboundplug is implemented
				InboundPlug implementingInboundPlug = viewImplementation
						.getInboundPlug(inboundPlugs[k].getName());
				// ViewControllerChecker decides which parameters are missing; each one gets an
				// entry pointing at the definition's plug, with the parameter's name and type name
				// in the message.
				Collection<Parameter> missingParameters = ViewControllerChecker
						.doesPlugImplementPlug(inboundPlugs[k],
								implementingInboundPlug);
				if (missingParameters != null) {
					// Missing parameters have been found
					for (Parameter parameter : missingParameters) {
						checkResult
								.addEntry(
										ID + "inboundPlug.parameter",
										controllerImplementation, 0,
										inboundPlugs[k],
										"",
										Messages
												.getString(
														"WDCheckLayer.InterfaceViewControllerChecker.MissingParameters_XMSG",
														parameter.getName(),
														parameter.getType()
																.getName()),
										"", null);
					}
				}
				// The type is compared on the definition plug, and a mismatch is attached to the
				// implementing plug.
				if (!inboundPlugs[k].getType().equals(
						implementingInboundPlug.getType())) {
					// Wrong type of implementing InboundPlug.
					checkResult
							.addEntry(
									ID + "inboundPlug.type",
									controllerImplementation,
									0,
									implementingInboundPlug,
									"",
									Messages
											.getString(
													"WDCheckLayer.InterfaceViewControllerChecker.ImplementationError_XMSG",
													implementingInboundPlug
															.getName()), "",
									null);
				}
			}
		}
		// b) check outboundplugs
		OutboundPlug[] outboundPlugs = viewDefinition.getOutboundPlugs();
		// Outbound plugs repeat the inbound checks: presence by name, missing parameters, then
		// type.
		for (int k = 0; k < outboundPlugs.length; k++) {
			if (!viewImplementation
					.hasOutboundPlug(outboundPlugs[k].getName())) {
				checkResult
						.addEntry(ID + "outboundPlug",
								controllerImplementation, 0, null, "",
								Messages
										.getString("WDCheckLayer.InterfaceViewControllerChecker.Missingoutboundplug_XMSG",
												outboundPlugs[k].getName()), "",
								null);
			} else {
				OutboundPlug implementingOutboundPlug = viewImplementation
						.getOutboundPlug(outboundPlugs[k].getName());

				Collection<Parameter> missingParameters = ViewControllerChecker
						.doesPlugImplementPlug(outboundPlugs[k],
								implementingOutboundPlug);
				if (missingParameters != null) {
					for (Parameter parameter : missingParameters) {
						// Missing outbound plug parameters also point at the definition's plug,
						// not the implementing one.
						checkResult
								.addEntry(
										ID + "outboundPlug.parameter",
										controllerImplementation,
										0,
										outboundPlugs[k],
										"",
										Messages
												.getString(
														"WDCheckLayer.InterfaceViewControllerChecker.Missingparameter_XMSG",
														parameter.getName(),
														parameter.getType()
																.getName()),
										"", null);
					}
				}
				// A type mismatch is attached to the implementing outbound plug, which is named in
				// the message.
				if (!outboundPlugs[k].getType().equals(
						implementingOutboundPlug.getType())) {
					checkResult
							.addEntry(
									ID + "outboundPlug.type",
									controllerImplementation,
									0,
									implementingOutboundPlug,
									"",
									Messages
											.getString(
													"WDCheckLayer.InterfaceViewControllerChecker.ErrorImplementingplug_XMSG",
													implementingOutboundPlug
															.getName()), "",
									null);
				}
			}
		}
	}
}
