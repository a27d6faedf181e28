/*
 * Verifies that a component-interface controller provides everything declared by the interface
 * controllers of the definitions its parent implements, adding one CheckResult entry per problem
 * found. The instance check drops any object that is not a Controller and hands the rest to the
 * static check. The static check tests the controller type, then calls
 * doesControllerImplementInterfaceController for each implemented ComponentInterfaceDefinition
 * that has an interface controller. That comparison delegates the context to ContextChecker, then
 * walks the definition's event handlers, error handlers, methods, supply functions and events. It
 * matches each by name and compares return types, parameters and, for methods, exceptions. The
 * only shared state is the singleton, and all findings accumulate in the caller's CheckResult.
 */
package com.sap.ide.webdynpro.checklayer.controller;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.base.CustomEvent;
import com.sap.ide.metamodel.webdynpro.base.CustomException;
import com.sap.ide.metamodel.webdynpro.base.ErrorHandler;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.SupplyFunction;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.QuickfixList;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.context.ContextChecker;

import java.util.Collection;

public class InterfaceControllerChecker {
	/**
	 * Singleton returned by getInstance; apart from the ID constant the class has no fields, so
	 * the one instance can serve every caller.
	 */
	static InterfaceControllerChecker mInstance = new InterfaceControllerChecker();

	/**
	 * Prefix of every check id this class reports; for example ID + "implementation.method" yields
	 * webdynpro.controller.interface.implementation.method.
	 */
	private final static String ID = "webdynpro.controller.interface.";

	public static InterfaceControllerChecker getInstance() {
		return mInstance;
	}

	public void check(final ICheckContext checkContext,
			final DevelopmentObject developmentObject, boolean fullCheck,
			CheckResult checkResult) {
		// Objects that are not controllers are skipped without any entry, so this can be called on
		// any development object.
		if (!(developmentObject instanceof Controller)) {
			return;
		}
		InterfaceControllerChecker
				.check(checkContext, (Controller) developmentObject, fullCheck,
						checkResult);
	}

	/**
	 * Reports only through checkResult and returns nothing. Callers holding a Controller can use
	 * it directly, bypassing the instanceof filter of the instance method.
	 */
	public static void check(final ICheckContext checkContext,
			final Controller controller, boolean fullCheck,
			CheckResult checkResult) {
		// a) Controller is of type interface
		if (!controller.getType().equals(
				ControllerTypeEnum.COMPONENT_INTERFACE)) {
			// A controller of any other type gets this single entry, and none of the member
			// comparisons below run.
			checkResult.addEntry(ID + "type", controller, 0, null, "",
					Messages
							.getString("WDCheckLayer.InterfaceControllerChecker.NotInterfaceController_XMSG"),
					"", null);
		} else {
			// b) Is the parent a ComponentInterfaceImplementation
			DevelopmentObject parent = controller.getParent();
			// Only controllers owned by a ComponentInterfaceImplementation are compared; any other
			// parent ends the check with no further entries.
			if (parent instanceof ComponentInterfaceImplementation) {
				// c) Does each implementation class implement all
				// elements of the implemented interface definitions?
				ComponentInterfaceImplementation cii = (ComponentInterfaceImplementation) parent;
				// The definitions come from the parent implementation, not from the controller
				// itself; an empty array means no comparison and no entry.
				ComponentInterfaceDefinition[] definitions = cii
						.getImplementedInterfaces();
				// Each implemented definition is compared on its own, so a member that two
				// definitions both declare and the implementation lacks is reported twice.
				for (int i = 0; i < definitions.length; i++) {
					Controller definition = definitions[i]
							.getInterfaceController();
					// Definitions without an interface controller have nothing to compare and are
					// skipped.
					if (definition != null) {
						// Ok, we have a simple super-sub constellation: Check
						// the subclass
						// against the superclass, which is the definition.
						doesControllerImplementInterfaceController(definition,
								controller, checkResult, checkContext);
					}
				}
			}
		}
	}

	/**
	 * Checks the implementing interface controller against a given
	 * interface controller definition which belongs to, e.g., a
	 * <code>LocalComponentInterface</code>
	 */
	public static void doesControllerImplementInterfaceController(
			Controller controllerDefinition,
			Controller controllerImplementation, CheckResult checkResult,
			ICheckContext checkContext) {
		// a) check context
		ContextChecker.checkContextImplementation(controllerDefinition
				.getContext(), controllerImplementation.getContext(),
				checkResult, checkContext);
		// b) does current controller implement event handlers?
		EventHandler[] eventHandlers = controllerDefinition.getEventHandlers();
		// Members are matched purely by name, and only members declared in the definition are
		// looked at, so extra event handlers in the implementation produce no entry.
		for (int i = 0; i < eventHandlers.length; i++) {
			if (!controllerImplementation.hasEventHandler(eventHandlers[i]
					.getName())) {
				// Quickfixes depend on both parents. Create is offered only when the
				// implementation is not owned by a ComponentInterfaceImplementation, and Delete
				// only when the definition belongs to a LocalComponentInterface. When reached from
				// check above, the implementation's parent is always a
				// ComponentInterfaceImplementation, so on that path only Delete can appear and the
				// list may be empty. The same rule is repeated for every missing member and
				// parameter below.
				QuickfixList list = new QuickfixList();
				if (!(controllerImplementation.getParent() instanceof ComponentInterfaceImplementation)) {
					list
							.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateMissingObjectQuickFix");
				}
				if (controllerDefinition.getParent() instanceof LocalComponentInterface) {
					list
							.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.DeleteNotImplementedObjectQuickFix");
				}
				// The entry carries the definition's handler, and the message is filled with that
				// handler's name and the definition controller's name.
				checkResult
						.addEntry(
								ID + "implementation.eventHandler",
								controllerImplementation,
								0,
								eventHandlers[i],
								"",
								Messages
										.getString("WDCheckLayer.InterfaceControllerChecker.ImplementationError_XMSG",
												eventHandlers[i].getName(),
												controllerDefinition.getName()),
								"", list);
			} else {
				EventHandler eventHandlerImplementation = controllerImplementation
						.getEventHandler(eventHandlers[i].getName());
				// A return type mismatch is attached to the implementation's handler rather than
				// the definition's, and gets no quickfix list.
				if (!ControllerChecker.areReturnValuesEqual(
						eventHandlerImplementation, eventHandlers[i])) {
					// The check id extends the event handler id with returnType, so this finding
					// has its own id apart from a missing handler.
					checkResult
							.addEntry(
									ID + "implementation.eventHandler."
											+ "returnType",
									controllerImplementation,
									0,
									eventHandlerImplementation,
									"",
									Messages
											.getString("WDCheckLayer.InterfaceControllerChecker.Eventhandlererror_XMSG",
													eventHandlers[i].getName()),
									"", null);
				}
				// ControllerChecker decides which parameters are missing; null means nothing to
				// report, while each returned parameter produces its own entry with a fresh
				// quickfix list built by the same rule.
				Collection<Parameter> missingParameters = ControllerChecker
						.doesProcedureImplementProcedure(eventHandlers[i],
								controllerImplementation
										.getEventHandler(eventHandlers[i]
												.getName()));
				// An empty collection also yields no entries. Parameter messages take the
				// parameter's name, its type's name, its owning member's name and the definition
				// controller's name.
				if (missingParameters != null) {
					for (Parameter parameter : missingParameters) {
						QuickfixList list = new QuickfixList();
						if (!(controllerImplementation.getParent() instanceof ComponentInterfaceImplementation)) {
							list
									.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateMissingObjectQuickFix");
						}
						if (controllerDefinition.getParent() instanceof LocalComponentInterface) {
							list
									.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.DeleteNotImplementedObjectQuickFix");
						}
						checkResult
								.addEntry(
										ID + "implementation.eventHandler."
												+ "parameter",
										controllerImplementation,
										0,
										parameter,
										"",
										Messages
												.getString(
														"WDCheckLayer.InterfaceControllerChecker.MissingParameter_XMSG",
														parameter.getName(),
														parameter.getType()
																.getName(),
														parameter.getParent()
																.getName(),
														controllerDefinition
																.getName()),
										"", list);
					}
				}
			}
		}
		// c) does current controller implement Error handlers?
		ErrorHandler[] errorHandlers = controllerDefinition.getErrorHandlers();
		// Error handlers follow the event handler pattern, except that a missing error handler is
		// reported without any quickfix list.
		for (int i = 0; i < errorHandlers.length; i++) {
			if (!controllerImplementation.hasErrorHandler(errorHandlers[i]
					.getName())) {
				// The related object is the definition's error handler, since the implementation
				// has none to point at.
				checkResult
						.addEntry(
								ID + "implementation.errorHandler",
								controllerImplementation,
								0,
								errorHandlers[i],
								"",
								Messages
										.getString("WDCheckLayer.InterfaceControllerChecker.Missingerrorhandler_XMSG",
												errorHandlers[i].getName()),
								"", null);
			} else {
				ErrorHandler errorHandlerImplementation = controllerImplementation
						.getErrorHandler(errorHandlers[i].getName());
				// As for event handlers, a wrong return type is reported against the implementing
				// error handler.
				if (!ControllerChecker.areReturnValuesEqual(
						errorHandlerImplementation, errorHandlers[i])) {
					checkResult
							.addEntry(
									ID + "implementation.errorHandler."
											+ "returnType",
									controllerImplementation,
									0,
									errorHandlerImplementation,
									"",
									Messages
											.getString("WDCheckLayer.InterfaceControllerChecker.Wrongreturntype_XMSG",
													errorHandlers[i].getName()),
									"", null);
				}
				Collection<Parameter> missingParameters = ControllerChecker
						.doesProcedureImplementProcedure(
								errorHandlers[i],
								controllerImplementation
										.getErrorHandler(errorHandlers[i]
												.getName()));
				// Missing error handler parameters, unlike a missing error handler, do get the
				// Create and Delete quickfixes.
				if (missingParameters != null) {
					for (Parameter parameter : missingParameters) {
						QuickfixList list = new QuickfixList();
						if (!(controllerImplementation.getParent() instanceof ComponentInterfaceImplementation)) {
							list
									.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateMissingObjectQuickFix");
						}
						if (controllerDefinition.getParent() instanceof LocalComponentInterface) {
							list
									.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.DeleteNotImplementedObjectQuickFix");
						}
						checkResult
								.addEntry(
										ID + "implementation.errorHandler."
												+ "parameter",
										controllerImplementation,
										0,
										parameter,
										"",
										Messages
												.getString(
														"WDCheckLayer.InterfaceControllerChecker.missingparameter_XMSG",
														parameter.getName(),
														parameter.getType()
																.getName(),
														parameter.getParent()
																.getName(),
														controllerDefinition
																.getName()),
										"", list);
					}
				}
			}

		}
		// d) does current controller implement methods?
		Method[] methods = controllerDefinition.getMethods();
		// Methods are compared like event handlers, plus an exception check once the method is
		// found by name.
		for (int i = 0; i < methods.length; i++) {
			// A method missing from the implementation gets the usual quickfix list and skips the
			// return type, parameter and exception checks.
			if (!controllerImplementation.hasMethod(methods[i].getName())) {
				QuickfixList list = new QuickfixList();
				if (!(controllerImplementation.getParent() instanceof ComponentInterfaceImplementation)) {
					list
							.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateMissingObjectQuickFix");
				}
				if (controllerDefinition.getParent() instanceof LocalComponentInterface) {
					list
							.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.DeleteNotImplementedObjectQuickFix");
				}
				checkResult
						.addEntry(
								ID + "implementation.method",
								controllerImplementation,
								0,
								methods[i],
								"",
								Messages
										.getString("WDCheckLayer.InterfaceControllerChecker.Missingmethod_XMSG",
												methods[i].getName(),
												controllerDefinition.getName()),
								"", list);
			} else {
				Method methodImplementation = controllerImplementation
						.getMethod(methods[i].getName());
				if (!ControllerChecker.areReturnValuesEqual(
						methodImplementation, methods[i])) {
					checkResult
							.addEntry(
									ID + "implementation.method." + "returnType",
									controllerImplementation,
									0,
									methodImplementation,
									"",
									Messages
											.getString("WDCheckLayer.InterfaceControllerChecker.Methoderror_XMSG",
													methods[i].getName()), "",
									null);
				}
				Collection<Parameter> missingParameters = ControllerChecker
						.doesProcedureImplementProcedure(methods[i],
								controllerImplementation.getMethod(methods[i]
										.getName()));
				if (missingParameters != null) {
					for (Parameter parameter : missingParameters) {
						QuickfixList list = new QuickfixList();
						if (!(controllerImplementation.getParent() instanceof ComponentInterfaceImplementation)) {
							list
									.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateMissingObjectQuickFix");
						}
						if (controllerDefinition.getParent() instanceof LocalComponentInterface) {
							list
									.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.DeleteNotImplementedObjectQuickFix");
						}
						checkResult
								.addEntry(
										ID + "implementation.method."
												+ "parameter",
										controllerImplementation,
										0,
										parameter,
										"",
										Messages
												.getString(
														"WDCheckLayer.InterfaceControllerChecker.Missingparameterformethod_XMSG",
														parameter.getName(),
														parameter.getType()
																.getName(),
														parameter.getParent()
																.getName(),
														controllerDefinition
																.getName()),
										"", list);
					}
				}
				// The exception check runs the other way: it walks the implementation's exceptions
				// and requires each to be declared by the definition method under the same name
				// and package. For instance, an implementation throwing E from package p.a against
				// a definition declaring E in p.b gets an entry, as does any exception the
				// definition lacks. An exception declared only by the definition is not reported.
				CustomException[] allExceptions = methodImplementation
						.getExceptions();
				for (int j = 0; j < allExceptions.length; j++) {
					CustomException exception = methods[i]
							.getException(allExceptions[j].getName());
					// A null result means the definition method has no exception of that name; the
					// package is only compared when one exists.
					if (exception == null
							|| !(exception.getPackage().equals(allExceptions[j]
									.getPackage()))) {
						// One entry per offending exception, attached to the implementing method;
						// its message gives the method name and the exception's package and name.
						checkResult
								.addEntry(
										ID + "implementation.method."
												+ "exception",
										controllerImplementation,
										0,
										methodImplementation,
										"",
										Messages
												.getString(
														"WDCheckLayer.InterfaceControllerChecker.ImplementationMethoderror_XMSG",
														methods[i].getName(),
														allExceptions[j]
																.getPackage(),
														allExceptions[j]
																.getName()),
										"", null);
					}
				}

			}
		}
		// e) does current controller implement supplyFunctions?
		SupplyFunction[] supplyFunctions = controllerDefinition
				.getSupplyFunctions();
		// Supply functions are checked like event handlers: presence by name, return type, then
		// missing parameters.
		for (int i = 0; i < supplyFunctions.length; i++) {
			if (!controllerImplementation.hasSupplyFunction(supplyFunctions[i]
					.getName())) {
				QuickfixList list = new QuickfixList();
				if (!(controllerImplementation.getParent() instanceof ComponentInterfaceImplementation)) {
					list
							.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateMissingObjectQuickFix");
				}
				if (controllerDefinition.getParent() instanceof LocalComponentInterface) {
					list
							.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.DeleteNotImplementedObjectQuickFix");
				}
				checkResult
						.addEntry(
								ID + "implementation.supplyFunction",
								controllerImplementation,
								0,
								supplyFunctions[i],
								"",
								Messages
										.getString("WDCheckLayer.InterfaceControllerChecker.Missingsupplyfunction_XMSG",
												supplyFunctions[i].getName(),
												controllerDefinition.getName()),
								"", list);
			} else {
				// Only reached when hasSupplyFunction found a same-named supply function, which is
				// then used for the return type comparison.
				SupplyFunction supplyFunctionImplementation = controllerImplementation
						.getSupplyFunction(supplyFunctions[i].getName());
				if (!ControllerChecker
						.areReturnValuesEqual(supplyFunctionImplementation,
								supplyFunctions[i])) {
					checkResult
							.addEntry(
									ID + "implementation.supplyFunction."
											+ "returnType",
									controllerImplementation,
									0,
									supplyFunctionImplementation,
									"",
									Messages
											.getString("WDCheckLayer.InterfaceControllerChecker.Supplyfunctionerror_XMSG",
													supplyFunctions[i]
															.getName()), "",
									null);
				}
				// Supply function parameters go through doesProcedureImplementProcedure like
				// handlers and methods, with the same null and quickfix handling.
				Collection<Parameter> missingParameters = ControllerChecker
						.doesProcedureImplementProcedure(
								supplyFunctions[i],
								controllerImplementation
										.getSupplyFunction(supplyFunctions[i]
												.getName()));
				if (missingParameters != null) {
					for (Parameter parameter : missingParameters) {
						QuickfixList list = new QuickfixList();
						if (!(controllerImplementation.getParent() instanceof ComponentInterfaceImplementation)) {
							list
									.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateMissingObjectQuickFix");
						}
						if (controllerDefinition.getParent() instanceof LocalComponentInterface) {
							list
									.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.DeleteNotImplementedObjectQuickFix");
						}
						checkResult
								.addEntry(
										ID + "implementation.supplyFunction."
												+ "parameter",
										controllerImplementation,
										0,
										parameter,
										"",
										Messages
												.getString(
														"WDCheckLayer.InterfaceControllerChecker.Missingparameter_XMSG",
														parameter.getName(),
														parameter.getType()
																.getName(),
														parameter.getParent()
																.getName(),
														controllerDefinition
																.getName()),
										"", list);
					}
				}
			}
		}
		// f)does current controller implement events?
		CustomEvent[] events = controllerDefinition.getEvents();
		// Events have no return type, so only presence and parameters are checked, the latter
		// through doesEventImplementEvent rather than doesProcedureImplementProcedure.
		for (int i = 0; i < events.length; i++) {
			if (!controllerImplementation.hasEvent(events[i].getName())) {
				QuickfixList list = new QuickfixList();
				if (!(controllerImplementation.getParent() instanceof ComponentInterfaceImplementation)) {
					list
							.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateMissingObjectQuickFix");
				}
				if (controllerDefinition.getParent() instanceof LocalComponentInterface) {
					list
							.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.DeleteNotImplementedObjectQuickFix");
				}
				// A missing event is attached to the definition's event, with its name and the
				// definition controller's name in the message.
				checkResult
						.addEntry(ID + "implementation.event",
								controllerImplementation, 0, events[i], "",
								Messages
										.getString("WDCheckLayer.InterfaceControllerChecker.Missingevent_XMSG",
												events[i].getName(),
												controllerDefinition.getName()),
								"", list);
			} else {
				CustomEvent eventImplementation = controllerImplementation
						.getEvent(events[i].getName());
				Collection<Parameter> missingParameters = ControllerChecker
						.doesEventImplementEvent(events[i],
								eventImplementation);
				// Each parameter returned for the event gets its own entry, with the usual Create
				// and Delete quickfix rule.
				if (missingParameters != null) {
					for (Parameter parameter : missingParameters) {
						QuickfixList list = new QuickfixList();
						if (!(controllerImplementation.getParent() instanceof ComponentInterfaceImplementation)) {
							list
									.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateMissingObjectQuickFix");
						}
						if (controllerDefinition.getParent() instanceof LocalComponentInterface) {
							list
									.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.DeleteNotImplementedObjectQuickFix");
						}
						checkResult
								.addEntry(
										ID + "implementation.event."
												+ "parameter",
										controllerImplementation,
										0,
										parameter,
										"",
										Messages
												.getString(
														"WDCheckLayer.InterfaceControllerChecker.missingparameterforevent_XMSG",
														parameter.getName(),
														parameter.getType()
																.getName(),
														parameter.getParent()
																.getName(),
														controllerDefinition
																.getName()),
										"", list);
					}
				}
			}
		}
	}
}
