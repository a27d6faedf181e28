/*
 * Validates a component against the component interfaces it implements and records each problem as
 * an entry on a caller-supplied CheckResult, many of them with quickfix class names. check walks
 * an existing component. The component controller must implement the local interface controller
 * and every implemented or inherited one, and interface views need implementing windows. Each
 * window must also match the plugs, parameters, plug types and view container mappings of the
 * views it implements. isNewImplementationOk instead validates a planned change, given the
 * definitions to add and a mapping from interface views to window names. It reports name clashes
 * among the procedures, events, plugs and view containers of the existing controllers or window
 * and the new interfaces. All members are static and share only the ID prefix.
 */
package com.sap.ide.webdynpro.checklayer.component;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.base.CustomEvent;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeMethod;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeProvider;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.SupplyFunction;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.DanglingRefInfo;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.QuickfixList;
import com.sap.ide.mmservices.core.checklayer.ReferenceChecker;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.mmservices.wd.intf.InterfaceInheritanceService;
import com.sap.ide.mmservices.wd.plug.PlugService;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.cache.CheckContext;
import com.sap.ide.webdynpro.checklayer.context.ContextChecker;
import com.sap.ide.webdynpro.checklayer.controller.InterfaceControllerChecker;
import com.sap.ide.webdynpro.checklayer.controller.ViewControllerChecker;
import com.sap.ide.webdynpro.checklayer.internal.CheckLayerHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ComponentImplementationChecker {
	/**
	 * Prefix of every entry identifier reported here; for example ID + "interface" yields
	 * "webdynpro.componentImplementation.interface".
	 */
	private static final String ID = "webdynpro.componentImplementation.";

	/**
	 * Runs the implementation check for one existing component and appends entries to checkResult.
	 * The component is registered as checked before anything else, so it is recorded even when the
	 * check stops at the first test.
	 */
	public static void check(ICheckContext checkContext, Component component, boolean fullCheck, CheckResult checkResult) {
		checkResult.addCheckedMDO(component);
		// Without a local interface there is nothing to compare against, and every later step
		// dereferences getLocalInterface(), so one error is recorded and the method returns at
		// once.
		if(component.getLocalInterface() == null) {
			checkResult.addEntry(ID + "interface", component,
					0, 
					null, "", 
					Messages.getString("WDCheckLayer.CompimplChecker.NoLocalComponentInterface_XMSG"),
					"", null);
			return;
		}
		// The component controller is compared first with the local interface's own interface
		// controller, then with the controllers of all interfaces the local interface extends,
		// recursively.
		InterfaceControllerChecker.doesControllerImplementInterfaceController(
				(component.getLocalInterface()).getInterfaceController(), 
				component.getComponentController(),  
				checkResult, checkContext);
		checkImplementsInheritedInterfaceControllers(component.getLocalInterface(), component, checkResult, checkContext);

		// Each interface the service reports as implemented is checked the same way: its own
		// interface controller first, then its inherited ones.
		ComponentInterfaceDefinition[] cids = ComponentInterfaceService.getImplementedInterfaces(component);
		for(int i=0;i<cids.length;i++) {
			InterfaceControllerChecker.doesControllerImplementInterfaceController(
					cids[i].getInterfaceController(), 
					component.getComponentController(),  
					checkResult, checkContext);
			/*Inheritance of interface Controller checks from inherited component interface*/
			checkImplementsInheritedInterfaceControllers(cids[i], component, checkResult, checkContext);
		}
		
		// Builds one array of the interface views that must be implemented: those of the local
		// interface, followed by those of each definition returned by getImplementedInterfaces().
		InterfaceView[] interfaceViews = ComponentInterfaceService.getAllInterfaceViews(component.getLocalInterface());
		ArrayList<InterfaceView> list = new ArrayList<InterfaceView>();
		list.addAll(Arrays.asList(interfaceViews));
		ComponentInterfaceDefinition[] implementedCIDs = component.getImplementedInterfaces();
		for(int i=0;i<implementedCIDs.length;i++) {
			interfaceViews = ComponentInterfaceService.getAllInterfaceViews(implementedCIDs[i]);
			list.addAll(Arrays.asList(interfaceViews));			
		}
		interfaceViews = new InterfaceView[list.size()];
		interfaceViews = list.toArray(interfaceViews);		
		
		for(int i=0;i<interfaceViews.length;i++) {
			if (!ComponentInterfaceService.isNewComponentInterfaceType(component)) {
				// Statement for checking consistence of old component implementations all of which
				// work with exactly one window for one interface view. In this case, a bi-directional
				// association must exist between the implementing window and the interface view.
				Window window = interfaceViews[i].getWindow();
				// A window whose back link names a different view counts as missing, so the link
				// must point exactly at this view. Example: view A links to window W, but W points
				// to view B, which gives an error for A.
				if(window == null || !window.getInterfaceView().equals(interfaceViews[i])) {
					checkResult.addEntry(ID + "old.window.missing", component,
							0, 
							null, "", 
							Messages.getString("WDCheckLayer.CompimplChecker.MissingWindowForInterfaceVIew_XMSG", interfaceViews[i].getName()),
							"", null);
				}
			} else {
				//new implementation
				// new component interface type is used. In this type of interface, it suffices to check whether
				// one window implements the interface view.
				int found = getNumberOfImplementingWindows(component, interfaceViews[i]);
				// A count of zero offers quickfixes to create a new window or to implement the
				// view with an existing one. The entry points at the interface view and names the
				// qualified name of its owning main object.
				if(found == 0) {
					QuickfixList quickfixList = new QuickfixList();
					if (ComponentInterfaceService.isNewComponentInterfaceType(component)) {
						quickfixList.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateImplementingWindowQuickFix");
					}
					quickfixList.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.ImplementWithWindowQuickFix");
					checkResult.addEntry(ID + "interfaceView.noImplementingWindow", component, 0, 
							interfaceViews[i], "", Messages.getString("WDCheckLayer.CompImplChecker.NoWindowImplementsInterfaceView_XMSG",
							interfaceViews[i].getName(), interfaceViews[i].getParent().getMDO().getQualifiedName()), "", quickfixList); 
				} else if(found > 1) {
					// For several implementing windows, one error text is built by hand: a message
					// prefix, the view name, a second message part, then the window names.
					String[] windowNames = getNamesOfImplementingWindows(component, interfaceViews[i]);
					StringBuffer error = new StringBuffer(Messages.getString("WDCheckLayer.CompImplChecker.MultipleWindowImpl_XMSG"));
					error.append(interfaceViews[i].getName());
					error.append(Messages.getString("WDCheckLayer.CompImplChecker.ImplementingWindows_XMSG"));
					// Each name is quoted and a separator follows all names but the last. Two
					// windows give 'W1', 'W2' and one window gives 'W1'.
					for(int j=0;j<windowNames.length;j++) { 
						error.append("'");
						error.append(windowNames[j]);
						error.append("'");
						if(j<windowNames.length-1)
							error.append(", ");
					}
					checkResult.addEntry(ID + "interfaceView.severalImplementingWindows", component,
							0,
							null, "", 
							error.toString(),
							"", null);
				}
			}
		}
		// Second pass, over the windows themselves: the window is compared with each interface
		// view it claims to implement. A window without a view controller gets one error per
		// implemented view, because the test sits in the inner loop, while a window that
		// implements no view gets no entry at all.
		Window[] windows = component.getWindows();
		for(int i=0;i<windows.length;i++) {
			InterfaceView[] implementedIVs = windows[i].getImplementedInterfaceViews();
			for(int j=0;j<implementedIVs.length;j++) {
				if(windows[i].getViewController() == null) {
					checkResult.addEntry(ID + "window.noController", component,
							0, 
							windows[i], "", 
							Messages.getString("WDCheckLayer.CompImplChecker.WindowHasNoController_XMSG"),
							"", null);
				}
				else
					checkWindowImplementsInterfaceView(implementedIVs[j], implementedIVs[j].getViewController(), 
						windows[i], windows[i].getViewController(), checkResult);
			}
		}
	}
	
	/**
	 * Walks the inheritance tree of ci depth first. For each extended definition it checks the
	 * component controller against that definition's interface controller, then recurses into the
	 * definitions that one extends. A definition without an interface controller is reported
	 * against ci, the extending interface, and its ancestors are still visited. Example: L extends
	 * A and A extends B gives the check for A, then the check for B.
	 */
	private static void checkImplementsInheritedInterfaceControllers(ComponentInterface ci, Component component, CheckResult checkResult, ICheckContext checkContext) {
		ComponentInterfaceDefinition[] cids = InterfaceInheritanceService.getExtendedInterfaces(ci);
		for(int i=0;i<cids.length;i++) {
			if(cids[i].getInterfaceController() != null) {
				InterfaceControllerChecker.doesControllerImplementInterfaceController(
						cids[i].getInterfaceController(), 
						component.getComponentController(),  
						checkResult, checkContext);
			} else {
				checkResult.addEntry(ID + "interface.noController", component,
						0, 
						ci, "", 
						Messages.getString("WDCheckLayer.CompImplChecker.InhertedInterfaceHasNoInterfaceController_XMSG"),
						"", null);
			}
			checkImplementsInheritedInterfaceControllers(cids[i], component, checkResult, checkContext);
		}
	}
	
	/**
	 * Compares one window with one interface view it implements, reporting every difference
	 * against the window's controller, which is registered as checked first. Plugs are matched by
	 * name. Missing plugs, missing parameters and differing plug types are separate entries. View
	 * containers are then checked for unmapped, repeated and dangling mappings.
	 */
	private static void checkWindowImplementsInterfaceView(InterfaceView viewDefinition, Controller controllerDefinition, 
			Window windowImplementation, Controller controllerImplementation, CheckResult checkResult) {
		checkResult.addCheckedMDO(controllerImplementation);
		InboundPlug[] inboundPlugs = viewDefinition.getInboundPlugs();
		for(int k=0;k<inboundPlugs.length;k++) {
			if(!windowImplementation.hasInboundPlug(inboundPlugs[k].getName())) {
				// Quickfix offers depend on context. Creating the missing object is offered only
				// for new-style components, and deleting the unimplemented object only when the
				// view belongs to a local interface, so the list may be empty.
				QuickfixList list = new QuickfixList();
				if (ComponentInterfaceService.isNewComponentInterfaceType(windowImplementation.getComponent())) {
					list.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateMissingObjectQuickFix");
				}
				if (viewDefinition.getParent() instanceof LocalComponentInterface) {
					list.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.DeleteNotImplementedObjectQuickFix");
				}
				// The entry hangs on the window controller but points at the definition plug that
				// has no implementation. The message names the plug, the view and the view's
				// parent.
				checkResult.addEntry(ID + "inboundPlug.missing", controllerImplementation,
						0, 
						inboundPlugs[k], "", 
						Messages.getString("WDCheckLayer.CompImplChecker.MissingInboundPlug_XMSG", 
								new String[]{inboundPlugs[k].getName(), viewDefinition.getName(), viewDefinition.getParent().getName()}), 
								"", list);
			}
			else {
				// The plug is fetched by name only after hasInboundPlug has confirmed that a plug
				// with that name exists.
				InboundPlug implementingInboundPlug = windowImplementation.getInboundPlug(inboundPlugs[k].getName());
				// doesPlugImplementPlug yields null or a collection of parameters. Each parameter
				// gets its own entry, with the same quickfix choices as a missing plug, and the
				// message names the parameter, its type, its parent and the view.
				Collection<Parameter> params = ViewControllerChecker.doesPlugImplementPlug(inboundPlugs[k], implementingInboundPlug);
				if(params != null) {
					for (Parameter parameter : params) {
						QuickfixList list = new QuickfixList();
						if (ComponentInterfaceService.isNewComponentInterfaceType(windowImplementation.getComponent())) {
							list.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateMissingObjectQuickFix");
						}
						if (viewDefinition.getParent() instanceof LocalComponentInterface) {
							list.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.DeleteNotImplementedObjectQuickFix");
						}
						checkResult.addEntry(ID + "inboundPlug.parameter.missing", controllerImplementation,
								0, 
								parameter, "", 
								Messages.getString("WDCheckLayer.CompImplChecker.MissingParamter_XMSG", 
										new String[]{parameter.getName(), parameter.getType().getName(), 
												parameter.getParent().getName(), viewDefinition.getName(), viewDefinition.getParent().getName()}), 
												"", list);
					}
				}
				// The type comparison runs whether or not parameters were reported, so one plug
				// can yield several entries. Only new-style components get the type-correction
				// quickfix.
				if(!inboundPlugs[k].getType().equals(implementingInboundPlug.getType())) {
					QuickfixList list = new QuickfixList();
					if (ComponentInterfaceService.isNewComponentInterfaceType(windowImplementation.getComponent())) {
						list.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CorrectPlugTypeQuickFix");
					}
					checkResult.addEntry(ID + "inboundPlug.type", controllerImplementation,
							0, 
							inboundPlugs[k], "", 
							Messages.getString("WDCheckLayer.CompImplChecker.ImplInboundPlug_XMSG", implementingInboundPlug.getName()),
							"", list);
				}
			}
		}
		// Outbound plugs go through the same three steps as inbound plugs (presence, parameters,
		// type), with their own entry identifiers and message keys.
		OutboundPlug[] outboundPlugs = viewDefinition.getOutboundPlugs();
		for(int k=0;k<outboundPlugs.length;k++) {
			if(!windowImplementation.hasOutboundPlug(outboundPlugs[k].getName())) {
				QuickfixList list = new QuickfixList();
				if (ComponentInterfaceService.isNewComponentInterfaceType(windowImplementation.getComponent())) {
					list.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateMissingObjectQuickFix");
				}
				if (viewDefinition.getParent() instanceof LocalComponentInterface) {
					list.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.DeleteNotImplementedObjectQuickFix");
				}
				checkResult.addEntry(ID + "outboundPlug.missing", controllerImplementation,
						0, 
						outboundPlugs[k], "", 
						Messages.getString("WDCheckLayer.CompImplChecker.MissingOutboundPlug_XMSG",
								new String[]{outboundPlugs[k].getName(), viewDefinition.getName(), viewDefinition.getParent().getName()}),
								"",	list);
			}
			else {
				OutboundPlug implementingOutboundPlug = windowImplementation.getOutboundPlug(outboundPlugs[k].getName());
				Collection<Parameter> params = ViewControllerChecker.doesPlugImplementPlug(outboundPlugs[k], implementingOutboundPlug);
				if(params != null) {
					for (Parameter parameter : params) {
						QuickfixList list = new QuickfixList();
						if (ComponentInterfaceService.isNewComponentInterfaceType(windowImplementation.getComponent())) {
							list.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CreateMissingObjectQuickFix");
						}
						if (viewDefinition.getParent() instanceof LocalComponentInterface) {
							list.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.DeleteNotImplementedObjectQuickFix");
						}
						checkResult.addEntry(ID + "outboundPlug.parameter.missing", controllerImplementation,
								0, 
								parameter, "", 
								Messages.getString("WDCheckLayer.CompImplChecker.MissingParameter_XMSG", 
										new String[]{parameter.getName(), parameter.getType().getName(), 
												parameter.getParent().getName(), viewDefinition.getName(), viewDefinition.getParent().getName()}), 
										"", list);
					}
				}
				if(!outboundPlugs[k].getType().equals(implementingOutboundPlug.getType())) {
					QuickfixList list = new QuickfixList();
					if (ComponentInterfaceService.isNewComponentInterfaceType(windowImplementation.getComponent())) {
						list.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.CorrectPlugTypeQuickFix");
					}					
					checkResult.addEntry(ID + "outboundPlug.type", controllerImplementation,
							0, 
							outboundPlugs[k], "", 
							Messages.getString("WDCheckLayer.CompImplChecker.ImplOutboundPlugError_XMSG", implementingOutboundPlug.getName()),
							"", list);
				}
			}
		}
		
		// Minimum mapping: each view container of the interface view must be mapped by at least
		// one window view container. A null result from findMappedViewContainer is reported
		// against that interface container.
		ViewContainer[] interfaceViewContainers = viewDefinition.getViewContainers();
		for(int k=0;k<interfaceViewContainers.length;k++) {
			ViewContainer mappedWindowViewContainer = findMappedViewContainer(interfaceViewContainers[k], windowImplementation);
			if(mappedWindowViewContainer == null) {
				checkResult.addEntry(ID + "viewContainer.mapping.minimum", controllerImplementation,
						0, 
						interfaceViewContainers[k], "", 
						Messages.getString("WDCheckLayer.CompImplChecker.InterfaceViewContainer_YMSG",
								new String[]{interfaceViewContainers[k].getName(),viewDefinition.getName(),viewDefinition.getParent().getName()}),
						"", null);
			}
		}
		// Maximum mapping: for each window view container, the mapped interface containers are
		// scanned in order and the views already seen are kept in list.
		ViewContainer[] windowViewContainers = windowImplementation.getViewContainers();
		for(int k=0;k<windowViewContainers.length;k++) {
			ViewContainer[] mappedInterfaceViewContainers = windowViewContainers[k].getInterfaceViewContainers();
			ArrayList<AbstractView> list = new ArrayList<AbstractView>();
			for(int l=0;l<mappedInterfaceViewContainers.length;l++) {
				// An entry is written only when a view repeats and that view is the one under
				// check, so there is one entry per extra mapping to it. Repeats of other views are
				// appended to list again without an entry. Example: mappings V.c1, V.c2, V.c3 with
				// V under check give two entries.
				if(list.contains(mappedInterfaceViewContainers[l].getView()) && mappedInterfaceViewContainers[l].getView().equals(viewDefinition))
					checkResult.addEntry(ID + "viewContainer.mapping.maximum", controllerImplementation,
							0, 
							windowViewContainers[k], "", 
							Messages.getString("WDCheckLayer.CompImplChecker.InterfaceViewContainerImplError_XMSG", 
									new String[] { 
									windowViewContainers[k].getName(), mappedInterfaceViewContainers[l].getView().getName(), 
									mappedInterfaceViewContainers[l].getView().getParent().getName() }), 
							"", null);
				else
					list.add(mappedInterfaceViewContainers[l].getView());
			}
		}

		// Dangling mappings: ReferenceChecker inspects the InterfaceViewContainers association of
		// each window container. Every DanglingRefInfo gives an entry naming the lost target as
		// package, dot, name (for example p.C), with a removal quickfix only for new-style
		// components. This step does not depend on viewDefinition, so a window implementing n
		// views gets these entries n times.
		for(int k=0;k<windowViewContainers.length;k++) {
			DanglingRefInfo[] infos = ReferenceChecker.checkAssociatedObjects(windowViewContainers[k],
					"InterfaceViewContainers");
			for (int l=0; l<infos.length; l++) {
				QuickfixList list = new QuickfixList();
				if (ComponentInterfaceService.isNewComponentInterfaceType(windowImplementation.getComponent())) {
					list.addEntry("com.sap.ide.mmservices.wd.eclipse.componentinterface.RemoveDanglingRefInIVQuickFix");
				}
				checkResult.addEntry(ID + "viewContainer.mapping.dangling", controllerImplementation,
						0, 
						windowViewContainers[k], "", 
						Messages.getString("WDCheckLayer.CompImplChecker.MissingMappedInterfaceViewContainer_XMSG",
								infos[l].getMDOPackage()+"."+infos[l].getMDOName()), "",
								list);
			}
		}
	}
	
	/**
	 * Maps an interface view container to the window container that maps it. Window containers are
	 * scanned in order, and the first one whose interface-container list contains the given one
	 * (by equals) is returned. Null means it is unmapped, and later window containers that also
	 * map it are not seen.
	 */
	public static ViewContainer findMappedViewContainer(ViewContainer interfaceViewViewContainer, Window implementingWindow) {
		ViewContainer[] windowViewContainers = implementingWindow.getViewContainers();
		for(int i=0;i<windowViewContainers.length;i++) {
			ViewContainer[] interfaceViewViewContainers = windowViewContainers[i].getInterfaceViewContainers();
			for(int j=0;j<interfaceViewViewContainers.length;j++) {
				if(interfaceViewViewContainer.equals(interfaceViewViewContainers[j]))
				  return windowViewContainers[i];
			}
		}
		return null;
	}
	
	/**
	 * Counts the windows of the component for which hasImplementedInterfaceView(iv) is true. check
	 * treats 0, and more than 1, as errors for new-style components, and
	 * canInterfaceViewBeImplementedByNewWindow requires 0.
	 */
	private static int getNumberOfImplementingWindows(Component component, InterfaceView iv) {
		int found = 0;
		Window[] windows = component.getWindows();
		for(int i=0;i<windows.length;i++) {
			if(windows[i].hasImplementedInterfaceView(iv))
				found++;
		}
		return found;
	}
	
	/**
	 * Collects the names of the windows that getNumberOfImplementingWindows counts, in the
	 * component's window order, for the several-windows message. Both methods use the same test,
	 * so the names match the count.
	 */
	private static String[] getNamesOfImplementingWindows(Component component, InterfaceView iv) {
		ArrayList<String> list = new ArrayList<String>();
		Window[] windows = component.getWindows();
		for(int i=0;i<windows.length;i++) {
			if(windows[i].hasImplementedInterfaceView(iv))
				list.add(windows[i].getName());
		}
		String[] names = new String[list.size()];
		names = list.toArray(names);
		return names;
	}
	
	/**
	 * Tells whether a new window may implement iv: the view must be reachable from the component
	 * and no window may implement it yet. Reachable means either of two things. The view's parent
	 * is this component's own local interface. Or the parent is an interface definition and the
	 * view is among all views of an implemented definition or of the local interface. Any other
	 * parent, including another component's local interface, gives false.
	 */
	public static boolean canInterfaceViewBeImplementedByNewWindow(Component component, InterfaceView iv) {
		boolean isReachable = false;
		DevelopmentObject parent = iv.getParent();
		if(parent instanceof LocalComponentInterface) {
			if(parent.equals(component.getLocalInterface()))
				isReachable = true;
		} else if(parent instanceof ComponentInterfaceDefinition) {
			// The break leaves only the inner loop, so the flag is tested again to stop at the
			// first implemented definition whose views contain iv.
			ComponentInterfaceDefinition[] implCIDs = component.getImplementedInterfaces();
			for(int i=0;i<implCIDs.length;i++) {
				InterfaceView[] ivs = ComponentInterfaceService.getAllInterfaceViews(implCIDs[i]);
				for(int j=0;j<ivs.length;j++) {
					if(iv.equals(ivs[j])) {
						isReachable = true;
						break;
					}
				}
				if(isReachable)
					break;
			}
			// Falls back to the full view list of the local interface, so a definition view listed
			// there is accepted even when its definition is not among the directly implemented
			// ones.
			if(!isReachable) {
				InterfaceView[] ivs = ComponentInterfaceService.getAllInterfaceViews(component.getLocalInterface());
				for(int i=0;i<ivs.length;i++) {
					if(iv.equals(ivs[i])) {
						isReachable = true;
						break;
					}
				}
			}
		}
		// Example: a reachable view already implemented by one window counts 1 and gives false,
		// while an unreachable view gives false without counting windows.
		if(!isReachable)
			return false;
		else if(getNumberOfImplementingWindows(component, iv) == 0) 
			return true;
		else
			return false;
	}
	
	/**
	 * Validates a planned implementation and appends entries to checkResult. interfacesToImplement
	 * lists the definitions to add, and each mapping entry pairs an interface view with the name
	 * of the window meant to implement it. component may be null: the checks that need it are then
	 * skipped, and entries attach to the interface views or their members instead.
	 */
	public static void isNewImplementationOk(Component component, ComponentInterfaceDefinition[] interfacesToImplement, 
			List<Map.Entry<InterfaceView,String>> ivWindowMappingList, CheckResult checkResult) {
		if (component != null) {
			List<ComponentInterfaceDefinition> implementedInterfacesList = Arrays.asList(component.getImplementedInterfaces());
			for(int i = 0; i < interfacesToImplement.length; i++) {
				// Each definition the component already implements is an error for that
				// definition, and the remaining checks still run.
				if(implementedInterfacesList.contains(interfacesToImplement[i])) {
					checkResult.addEntry(ID + "new.interface.exists", component, 0,
							interfacesToImplement[i], "",
							Messages.getString("WDCheckLayer.CompImplChecker.ComponentAlreadyImplements_XMSG",
									component.getName(), interfacesToImplement[i].getName()), "", null);		
				}
			}
		}
		
		// Procedure, event and context clashes are checked only against an existing component
		// controller.
		if (component != null)
			isNewInterfaceControllerImplementationOk(component.getComponentController(), interfacesToImplement, checkResult);
		
		// Each interface view of the new definitions must appear as a key in the mapping, found by
		// a linear scan of the whole list. A missing view is reported against the component, or
		// against the view itself when there is no component.
		List<InterfaceView> ivsToImplementList = new ArrayList<InterfaceView>();
		for(int i = 0; i < interfacesToImplement.length; i++)
			ivsToImplementList.addAll(Arrays.asList(ComponentInterfaceService.getAllInterfaceViews(interfacesToImplement[i])));
		
		InterfaceView[] ivsToImplement = ivsToImplementList.toArray(new InterfaceView[ivsToImplementList.size()]);
		for(int i = 0; i < ivsToImplement.length; i++) {
			boolean found = false;
			Iterator<Map.Entry<InterfaceView,String>> it = ivWindowMappingList.iterator();
			while(it.hasNext()) {
				Map.Entry<InterfaceView, String> entry = it.next();
				if(ivsToImplement[i].equals(entry.getKey()))
					found = true;
			}
			if(!found) {
				MainDevelopmentObject errorMDO = component;
				if (errorMDO == null)
					errorMDO = ivsToImplement[i];
				checkResult.addEntry(ID + "new.interfaceView.notImplemented", errorMDO, 0,
						ivsToImplement[i], "",
						Messages.getString("WDCheckLayer.CompImplChecker.InterfaceViewNotImplementedViaWindow_XMSG", ivsToImplement[i].getName()), "", null);			
			}
		}
		
		// Collects the distinct window names in order of first appearance, then for each name the
		// distinct views mapped to it, so each target window is checked once with all of its
		// views. Example: (IV1,W), (IV2,W), (IV1,W), (IV3,X) gives W with IV1 and IV2, and X with
		// IV3.
		ArrayList<String> windowNameList = new ArrayList<String>();
		Iterator<Map.Entry<InterfaceView,String>> it = ivWindowMappingList.iterator();
		while(it.hasNext()) {
			Map.Entry<InterfaceView, String> entry = it.next();
			if(!windowNameList.contains(entry.getValue()))
				windowNameList.add(entry.getValue());
		}
		String[] windowNames = windowNameList.toArray(new String[windowNameList.size()]);
		for(int i=0;i<windowNames.length;i++) {
			ArrayList<InterfaceView> ivList = new ArrayList<InterfaceView>();
			it = ivWindowMappingList.iterator();
			while(it.hasNext()) {
				Map.Entry<InterfaceView, String> entry = it.next();				
				InterfaceView iv = entry.getKey();
				if(windowNames[i].equals(entry.getValue()))
					if(!ivList.contains(iv))
						ivList.add(iv);
			}
			InterfaceView[] interfaceViewsToImplement = ivList.toArray(new InterfaceView[ivList.size()]);
			isNewInterfaceViewImplementationOk(component, windowNames[i], interfaceViewsToImplement, checkResult);
		}
	}
	
	/**
	 * Finds name clashes between the component controller and the interface controllers of the
	 * definitions to implement, first for procedures, then for events, then for contexts. The list
	 * of interface controllers gathered per definition feeds all three steps.
	 */
	private static void isNewInterfaceControllerImplementationOk(Controller componentController, ComponentInterfaceDefinition[] interfacesToImplement, CheckResult checkResult) {

		List<Controller> listIfControllers = new ArrayList<Controller>();
		for(int i = 0; i < interfacesToImplement.length; i++) {
			Controller[] controllers = ComponentInterfaceService.getAllInterfaceControllers(interfacesToImplement[i]);
			listIfControllers.addAll(Arrays.asList(controllers));
		}
		Controller[] ifControllers = listIfControllers.toArray(new Controller[listIfControllers.size()]);
		
		// Component controller procedures are listed before any interface controller procedure,
		// and calculated-attribute accessors and mutators are added only where present. This order
		// decides which member of a clashing pair is the current item and which is the earlier
		// duplicate.
		ArrayList<Procedure> procedureList = new ArrayList<Procedure>();		
		procedureList.addAll(Arrays.asList(componentController.getMethods()));
		procedureList.addAll(Arrays.asList(componentController.getEventHandlers()));
		procedureList.addAll(Arrays.asList(componentController.getSupplyFunctions()));
		CalculatedAttributeProvider[] providers = componentController.getCalculatedAttributeProviders();
		for(int i=0;i<providers.length;i++) {
			if(providers[i].hasAccessor()) {
				procedureList.add(providers[i].getAccessor());
			}
			if(providers[i].hasMutator()) {
				procedureList.add(providers[i].getMutator());
			}
		}
		for(int i=0;i<ifControllers.length;i++) {
			procedureList.addAll(Arrays.asList(ifControllers[i].getMethods()));
			procedureList.addAll(Arrays.asList(ifControllers[i].getEventHandlers()));
			procedureList.addAll(Arrays.asList(ifControllers[i].getSupplyFunctions()));
			providers = ifControllers[i].getCalculatedAttributeProviders();
			for(int j=0;j<providers.length;j++) {
				if(providers[j].hasAccessor()) {
					procedureList.add(providers[j].getAccessor());
				}
				if(providers[j].hasMutator()) {
					procedureList.add(providers[j].getMutator());
				}
			}
		}
		Procedure[] allProcedures = procedureList.toArray(new Procedure[procedureList.size()]);
		// listdo holds only the items already visited, and it is filled after the lookup, so each
		// same-named pair is handled once, from the later member's side. Example: names a, b, a, a
		// give one pair for the third item and two pairs for the fourth.
		ArrayList<DevelopmentObject> listdo = new ArrayList<DevelopmentObject>();
		for(int i = 0; i < allProcedures.length; i++) {
			DevelopmentObject[] duplicates = CheckLayerHelper.getObjectsWithSameName(allProcedures[i].getName(), listdo);
			listdo.add(allProcedures[i]);
			for(int j = 0; j < duplicates.length; j++) {
				// The kind names of the current item and of the duplicate only fill the messages.
				// They are tested in the order Method, EventHandler, SupplyFunction,
				// CalculatedAttributeMethod, with a generic procedure text as fallback.
				String allTypeName = Messages.getString("WDCheckLayer.CompImplChecker.Procedure_XMSG");
				if(allProcedures[i] instanceof Method) {
					allTypeName = Messages.getString("WDCheckLayer.CompImplChecker.Method_XMSG");
				}else if(allProcedures[i] instanceof EventHandler) {
					allTypeName = Messages.getString("WDCheckLayer.CompImplChecker.EventHandler_XMSG");
				}else if(allProcedures[i] instanceof SupplyFunction) {
					allTypeName = Messages.getString("WDCheckLayer.CompImplChecker.SupplyFunction_XMSG");
				}else if (allProcedures[i] instanceof CalculatedAttributeMethod) {
					allTypeName = Messages.getString("WDCheckLayer.CompImplChecker.CalcAttrMethod_XMSG");
				}
				String dupTypeName = Messages.getString("WDCheckLayer.CompImplChecker.Procedure_XMSG");
				if(duplicates[j] instanceof Method) {
					dupTypeName = Messages.getString("WDCheckLayer.CompImplChecker.Method_XMSG");
				}else if(duplicates[j] instanceof EventHandler) {
					dupTypeName = Messages.getString("WDCheckLayer.CompImplChecker.EventHandler_XMSG");
				}else if(duplicates[j] instanceof SupplyFunction) {
					dupTypeName = Messages.getString("WDCheckLayer.CompImplChecker.SupplyFunction_XMSG");
				}else if (duplicates[j] instanceof CalculatedAttributeMethod) {
					dupTypeName = Messages.getString("WDCheckLayer.CompImplChecker.CalcAttrMethod_XMSG");
				}
				
				// Equal pairs split on whether the component controller owns either member and on
				// whether the classes match. Two interface controllers give
				// new.procedure.duplicate when the classes match and duplicateConflict when they
				// differ. With the component controller involved, the same split gives
				// new.procedure.reuse and new.procedure.exists.
				if(allProcedures[i].isEqualTo(duplicates[j])) {
					if(!((Controller)allProcedures[i].getParent()).getType().equals(ControllerTypeEnum.COMPONENT) && 
							!((Controller)duplicates[j].getParent()).getType().equals(ControllerTypeEnum.COMPONENT)) {
						if(allProcedures[i].getClass().equals(duplicates[j].getClass())) {
							checkResult.addEntry(ID + "new.procedure.duplicate", componentController, 
									1, allProcedures[i], "",
									Messages.getString("WDCheckLayer.CompImplChecker.TypeAlreadyExistsInInterfaceController_XMSG", 
											new String[]{allTypeName, allProcedures[i].getName(), allProcedures[i].getParent().getName(), duplicates[j].getParent().getName()}), "", null);
						}else {
							checkResult.addEntry(ID + "new.procedure.duplicateConflict", componentController, 0, 
									allProcedures[i], "", 
									Messages.getString("WDCheckLayer.CompImplChecker.ProcedureInTwoInterfaceControlelr_XMSG", 
											new String[]{allProcedures[i].getName(), allProcedures[i].getParent().getName(), allTypeName, 
													duplicates[j].getParent().getName(), dupTypeName}), "", null);
						}
					}else {
						if(allProcedures[i].getClass().equals(duplicates[j].getClass())) {
							// getInterfaceController returns whichever parent is a
							// component-interface controller, trying the current item's parent
							// first, and its name goes into the message.
							Controller intfCon = getInterfaceController(allProcedures[i].getParent(), duplicates[j].getParent());
							checkResult.addEntry(ID + "new.procedure.reuse", componentController, 
									2, allProcedures[i], "", 
									Messages.getString("WDCheckLayer.CompImplChecker.ProcedureAlreadyInComonent_XMSG", new String[]{
											allTypeName, allProcedures[i].getName(), dupTypeName, duplicates[j].getName(), intfCon.getName()}), "", null);
						}else {
							Controller intfCon = getInterfaceController(allProcedures[i].getParent(), duplicates[j].getParent());
							checkResult.addEntry(ID + "new.procedure.exists", componentController, 
									0, allProcedures[i], "", 
									Messages.getString("WDCheckLayer.CompImplChecker.AlreadyExistsInCompController_XMSG",
											new String[]{allTypeName, allProcedures[i].getName(), dupTypeName, duplicates[j].getName(), intfCon.getName()}), "", null);
						}
					}
				}else {
					// When isEqualTo fails the classes are not compared. The entry depends only on
					// whether the component controller owns either member.
					if(!((Controller)allProcedures[i].getParent()).getType().equals(ControllerTypeEnum.COMPONENT) && 
							!((Controller)duplicates[j].getParent()).getType().equals(ControllerTypeEnum.COMPONENT)) {
						checkResult.addEntry(ID + "new.procedure.duplicate.signature", componentController, 
								0, allProcedures[i], "", 
								Messages.getString("WDCheckLayer.CompImplChecker.DuplicateInBothInterfaceController_XMSG",
										new String[]{allTypeName, allProcedures[i].getName(), allProcedures[i].getParent().getName(), duplicates[j].getParent().getName()}), "", null);
					}else {
						Controller intfCon = getInterfaceController(allProcedures[i].getParent(), duplicates[j].getParent());
						checkResult.addEntry(ID + "new.procedure.conflict.signature", componentController, 
								0, allProcedures[i], "", 
								Messages.getString("WDCheckLayer.CompImplChecker.ProcedureAlreadyInCompController_XMSG", 
										new String[]{allTypeName, allProcedures[i].getName(), duplicates[j].getName(), intfCon.getName()}), "", null);
					}
				}
			}
		}
		
		// Events go through the same pairwise scan, component controller events first. Equal
		// events give new.event.exists or new.event.reuse, and unequal ones give
		// new.event.duplicateConflict or new.event.duplicate, split by whether the component
		// controller owns either member.
		ArrayList<CustomEvent> eventList = new ArrayList<CustomEvent>();
		eventList.addAll(Arrays.asList(componentController.getEvents())); 
		for(int i=0;i<ifControllers.length;i++) {
			eventList.addAll(Arrays.asList(ifControllers[i].getEvents()));
		}
		CustomEvent[] allEvents = eventList.toArray(new CustomEvent[eventList.size()]);
		// listdo is reset so that events are not matched against procedures of the same name.
		listdo = new ArrayList<DevelopmentObject>();
		for(int i = 0; i < allEvents.length; i++) {
			DevelopmentObject[] duplicates = CheckLayerHelper.getObjectsWithSameName(allEvents[i].getName(), listdo);
			listdo.add(allEvents[i]);
			for(int j = 0; j < duplicates.length; j++) {
				if(allEvents[i].isEqualTo(duplicates[j])) {
					if(!((Controller)allEvents[i].getParent()).getType().equals(ControllerTypeEnum.COMPONENT) && 
							!((Controller)duplicates[j].getParent()).getType().equals(ControllerTypeEnum.COMPONENT))
						checkResult.addEntry(ID + "new.event.exists", componentController, 1, 
								allEvents[i], "",
								Messages.getString("WDCheckLayer.CompImplChecker.EventDuplicateInTwoInterfaceController_XMSG",
										new String[]{allEvents[i].getName(), allEvents[i].getParent().getName(), duplicates[j].getParent().getName()}), "", null);
					else {
						Controller intfCon = getInterfaceController(allEvents[i].getParent(), duplicates[j].getParent());
						checkResult.addEntry(ID + "new.event.reuse", componentController, 2, 
								allEvents[i], "", 
								Messages.getString("WDCheckLayer.CompImplChecker.EventAlreadyInCompController_XMSG",
										new String[]{allEvents[i].getName(), duplicates[j].getName(), intfCon.getName()}), "", null);
					}
				}else {
					if(!((Controller)allEvents[i].getParent()).getType().equals(ControllerTypeEnum.COMPONENT) && 
							!((Controller)duplicates[j].getParent()).getType().equals(ControllerTypeEnum.COMPONENT))
						checkResult.addEntry(ID + "new.event.duplicateConflict", componentController, 0, 
								allEvents[i], "", 
								Messages.getString("WDCheckLayer.CompImplChecker.AlreadyInInterfaceControllerWithDiffSign_XMSG",
										new String[]{allEvents[i].getName(), allEvents[i].getParent().getName(), duplicates[j].getParent().getName()}), "", null);
					else {
						Controller intfCon = getInterfaceController(allEvents[i].getParent(), duplicates[j].getParent());
						checkResult.addEntry(ID + "new.event.duplicate", componentController, 0, 
								allEvents[i], "", 
								Messages.getString("WDCheckLayer.CompImplChecker.EventAlreadyInCompControllerWithDiffSign_XMSG",
										new String[]{allEvents[i].getName(), duplicates[j].getName(), intfCon.getName()}), "", null);
					}
				}
			}
		}

		// The contexts of all collected interface controllers, in collection order, go to
		// ContextChecker together with the component controller's context and a fresh CheckContext
		// instead of a caller-supplied one.
		List<ContextNode> contexts = new ArrayList<ContextNode>(listIfControllers.size());
		for (Controller controller : listIfControllers) {
			contexts.add(controller.getContext());
		}
		ContextChecker.isContextImplementationCandidate(contexts, componentController.getContext(), checkResult, new CheckContext());
	}
	
	/**
	 * Checks one target window, windowName, against the interface views mapped to it. The window
	 * is looked up only when the component exists and has a window of that name; otherwise only
	 * the views' own members are compared with one another.
	 */
	private static void isNewInterfaceViewImplementationOk(Component component, String windowName, InterfaceView[] interfaceViewsToImplement, CheckResult checkResult) {
		
		Window window = null;
		if(component != null && component.hasWindow(windowName))
			window = component.getWindow(windowName);
		
		// mdo is the window, else the component, and it is still null when there is no component.
		// Each entry then falls back to the member's own main object or to the interface view
		// found for the pair.
		MainDevelopmentObject mdo = window;
		if (mdo == null)
			mdo = component;
		
		// Existing window plugs are listed before the views' plugs, so a view plug that clashes
		// with a window plug finds it among the earlier items.
		ArrayList<InboundPlug> inboundPlugList = new ArrayList<InboundPlug>();
		if(window != null)
			inboundPlugList.addAll(Arrays.asList(window.getInboundPlugs()));
		for(int i = 0; i < interfaceViewsToImplement.length; i++)
			inboundPlugList.addAll(Arrays.asList(interfaceViewsToImplement[i].getInboundPlugs()));
		InboundPlug[] allInboundPlugs =  inboundPlugList.toArray(new InboundPlug[inboundPlugList.size()]);
		ArrayList<DevelopmentObject> listdo = new ArrayList<DevelopmentObject>();
		for(int i = 0; i < allInboundPlugs.length; i++) {
			DevelopmentObject[] duplicates = CheckLayerHelper.getObjectsWithSameName(allInboundPlugs[i].getName(), listdo);
			listdo.add(allInboundPlugs[i]);
			for(int j = 0; j < duplicates.length; j++) {
				// Equal plugs from two views give new.inboundPlug.exists, and equal plugs where
				// the window is involved give new.inboundPlug.reuse, naming the view from
				// getInterfaceView. Unequal plugs give duplicateConflict or duplicate along the
				// same split.
				if(allInboundPlugs[i].isEqualTo(duplicates[j])) {
					// The casts apply to the getParent() results; each test asks whether that plug
					// belongs to the window or to an interface view.
					if(!((AbstractView) allInboundPlugs[i].getParent() instanceof Window) && !((AbstractView) duplicates[j].getParent() instanceof Window)) {
						checkResult.addEntry(ID + "new.inboundPlug.exists", (mdo != null ? mdo : allInboundPlugs[i].getMDO()), 1, 
								allInboundPlugs[i], "", 
								Messages.getString("WDCheckLayer.CompImplChecker.InboundPlugExistsInInterfaceView_XMSG",
										new String[]{allInboundPlugs[i].getName(), allInboundPlugs[i].getParent().getName(), duplicates[j].getParent().getName(), windowName}), "", null);
					} else {
						InterfaceView iv = getInterfaceView(allInboundPlugs[i].getParent(), duplicates[j].getParent());
						checkResult.addEntry(ID + "new.inboundPlug.reuse", (mdo != null ? mdo : iv), 2, 
								allInboundPlugs[i], "", 
								Messages.getString("WDCheckLayer.CompImplChecker.InboundPlugAlreadyInWindow_XMSG",
										new String[]{allInboundPlugs[i].getName(), windowName, duplicates[j].getName(), iv.getName()}), "", null);
					}
				} else {
					if(!((AbstractView) allInboundPlugs[i].getParent() instanceof Window) && !((AbstractView) duplicates[j].getParent() instanceof Window)) {
						checkResult.addEntry(ID + "new.inboundPlug.duplicateConflict", (mdo != null ? mdo : allInboundPlugs[i].getMDO()), 0, 
								allInboundPlugs[i], "", 
								Messages.getString("WDCheckLayer.CompImplChecker.InboundPlugDuplicateInInterfaceViewWithSign_XMSG",
										new String[]{allInboundPlugs[i].getName(), allInboundPlugs[i].getParent().getName(), duplicates[j].getParent().getName()}), "", null);
					}else {
						InterfaceView iv = getInterfaceView(allInboundPlugs[i].getParent(), duplicates[j].getParent());
						checkResult.addEntry(ID + "new.inboundPlug.duplicate", (mdo != null ? mdo : iv), 0, 
								allInboundPlugs[i], "", 
								Messages.getString("WDCheckLayer.CompImplChecker.InboundPlugAlreadyInWindowButWithDiffSign_XMSG",
										new String[]{allInboundPlugs[i].getName(), windowName, duplicates[j].getName(), iv.getName()}), "", null); 
					}
				}
			}
		}
		
		ArrayList<Procedure> procedureList = new ArrayList<Procedure>();
		if(window != null && window.getViewController() != null) {
			Controller windowController = window.getViewController();
			// An existing window may lack a view controller, which check() reports. Its procedures
			// are collected only when a controller exists.
			procedureList.addAll(Arrays.asList(windowController.getMethods()));
			procedureList.addAll(Arrays.asList(windowController.getEventHandlers()));
			procedureList.addAll(Arrays.asList(windowController.getSupplyFunctions()));
			CalculatedAttributeProvider[] providers = windowController.getCalculatedAttributeProviders();
			for(int i=0;i<providers.length;i++) {
				if(providers[i].hasAccessor()) {
					procedureList.add(providers[i].getAccessor());
				}
				if(providers[i].hasMutator()) {
					procedureList.add(providers[i].getMutator());
				}
			}
		}
		
		// Each inbound plug of the views implies an event handler name from PlugService. An
		// existing window procedure with such a name is reported as reuse when it is an event
		// handler and as a conflict for any other kind. Example: if plug X maps to handler name Y,
		// an existing method Y is a conflict.
		Procedure[] allProcedures = procedureList.toArray(new Procedure[procedureList.size()]);
		ArrayList<String> eventHandlerNameList = new ArrayList<String>();
		for(int i=0;i<interfaceViewsToImplement.length;i++) {
			InboundPlug[] ips = interfaceViewsToImplement[i].getInboundPlugs();
			for(int j=0;j<ips.length;j++) {
				String evhName = PlugService.getEventHandlerNameForInboundPlugName(ips[j].getName());
				eventHandlerNameList.add(evhName);
			}
		}
		for(int i = 0; i < allProcedures.length; i++) {
			if(eventHandlerNameList.contains(allProcedures[i].getName())) {
				String allTypeName = Messages.getString("WDCheckLayer.CompImplChecker.Procedure_XMSG");
				if(allProcedures[i] instanceof Method) {
					allTypeName = Messages.getString("WDCheckLayer.CompImplChecker.Method_XMSG");
				}else if(allProcedures[i] instanceof EventHandler) {
					allTypeName = Messages.getString("WDCheckLayer.CompImplChecker.EventHandler_XMSG");
				}else if(allProcedures[i] instanceof SupplyFunction) {
					allTypeName = Messages.getString("WDCheckLayer.CompImplChecker.SupplyFunction_XMSG");
				}else if (allProcedures[i] instanceof CalculatedAttributeMethod) {
					allTypeName = Messages.getString("WDCheckLayer.CompImplChecker.CalculatedAttMethod_XMSG");
				}				
				if(allProcedures[i] instanceof EventHandler) {
					checkResult.addEntry(ID + "new.eventHandler.reuse", (mdo != null ? mdo : allProcedures[i].getMDO()), 1, 
							allProcedures[i], "", 
							Messages.getString("WDCheckLayer.CompImplChecker.ProcedureAlreadyInWindow_XMSG",
									new String[]{allTypeName, allProcedures[i].getName(), windowName}), "", null);
				} else {
					checkResult.addEntry(ID + "new.eventHandler.conflict", (mdo != null ? mdo : allProcedures[i].getMDO()), 0, 
							allProcedures[i], "", 
							Messages.getString("WDCheckLayer.CompImplChecker.ProcedureAlreadyInWindowError_XMSG",
									new String[]{allTypeName, allProcedures[i].getName(), windowName}), "", null);
				}
					
			}			
		}
		
		// Outbound plugs repeat the inbound scan, using their own identifiers and message keys.
		ArrayList<OutboundPlug> outboundPlugList = new ArrayList<OutboundPlug>();
		if(window != null)
			outboundPlugList.addAll(Arrays.asList(window.getOutboundPlugs()));
		for(int i = 0; i < interfaceViewsToImplement.length; i++)
			outboundPlugList.addAll(Arrays.asList(interfaceViewsToImplement[i].getOutboundPlugs()));
		OutboundPlug[] allOutboundPlugs =  outboundPlugList.toArray(new OutboundPlug[outboundPlugList.size()]);
		listdo = new ArrayList<DevelopmentObject>();
		for(int i = 0; i < allOutboundPlugs.length; i++) {
			DevelopmentObject[] duplicates = CheckLayerHelper.getObjectsWithSameName(allOutboundPlugs[i].getName(), listdo);
			listdo.add(allOutboundPlugs[i]);
			for(int j = 0; j < duplicates.length; j++) {
				if(allOutboundPlugs[i].isEqualTo(duplicates[j])) {
					if(!((AbstractView) allOutboundPlugs[i].getParent() instanceof Window) && !((AbstractView) duplicates[j].getParent() instanceof Window)) {
						checkResult.addEntry(ID + "new.outboundPlug.exists", (mdo != null ? mdo : allOutboundPlugs[i].getMDO()), 1, 
								allOutboundPlugs[i], "", 
								Messages.getString("ComponentImplementationChecker.OutboundPlugExitsBothInterfaceViews_XMSG",
										new String[]{allOutboundPlugs[i].getName(), allOutboundPlugs[i].getParent().getName(), duplicates[j].getParent().getName(), windowName}), "", null);
					} else {
						InterfaceView iv = getInterfaceView(allOutboundPlugs[i].getParent(), duplicates[j].getParent());
						checkResult.addEntry(ID + "new.outboundPlug.reuse", (mdo != null ? mdo : iv), 2, 
								allOutboundPlugs[i], "", 
								Messages.getString("ComponentImplementationChecker.OutboundPlugAlreadyInWindowInfo_XMSG",
										new String[]{allOutboundPlugs[i].getName(), windowName, duplicates[j].getName(), iv.getName()}), "", null);
					}
				} else {
					if(!((AbstractView) allOutboundPlugs[i].getParent() instanceof Window) && !((AbstractView) duplicates[j].getParent() instanceof Window)) {
						checkResult.addEntry(ID + "new.outboundPlug.duplicate", (mdo != null ? mdo : allOutboundPlugs[i].getMDO()), 0, 
								allOutboundPlugs[i], "", 
								Messages.getString("ComponentImplementationChecker.OutboundPlugExitsBothInterfaceViewsWithDiffSign_XMSG",
										new String[]{allOutboundPlugs[i].getName(), allOutboundPlugs[i].getParent().getName(), duplicates[j].getParent().getName()}), "", null);
					}else {
						InterfaceView iv = getInterfaceView(allOutboundPlugs[i].getParent(), duplicates[j].getParent());
						checkResult.addEntry(ID + "new.outboundPlug.conflict", (mdo != null ? mdo : iv), 0, 
								allOutboundPlugs[i], "", 
								Messages.getString("ComponentImplementationChecker.OutboundPlugAlreadyInWindowError_XMSG",
										new String[]{allOutboundPlugs[i].getName(), windowName, duplicates[j].getName(), iv.getName()}), "", null); 
					}
				}
			}
		}
		
		// View containers are compared by name only. A same-named pair with at least one container
		// from the existing window gives a reuse entry. Two same-named containers that both come
		// from views give no entry here.
		ArrayList<ViewContainer> viewContainerList = new ArrayList<ViewContainer>();
		if(window != null)
			viewContainerList.addAll(Arrays.asList(window.getViewContainers()));
		for(int i = 0; i < interfaceViewsToImplement.length; i++)
			viewContainerList.addAll(Arrays.asList(interfaceViewsToImplement[i].getViewContainers()));
		ViewContainer[] allViewContainers =  viewContainerList.toArray(new ViewContainer[viewContainerList.size()]);
		listdo = new ArrayList<DevelopmentObject>();
		for(int i = 0; i < allViewContainers.length; i++) {
			DevelopmentObject[] duplicates = CheckLayerHelper.getObjectsWithSameName(allViewContainers[i].getName(), listdo);
			listdo.add(allViewContainers[i]);
			for(int j = 0; j < duplicates.length; j++) {
				if(((AbstractView) allViewContainers[i].getParent() instanceof Window) || ((AbstractView) duplicates[j].getParent() instanceof Window)) {
					InterfaceView iv = getInterfaceView(allViewContainers[i].getParent(), duplicates[j].getParent());
					checkResult.addEntry(ID + "new.viewContainer.reuse", (mdo != null ? mdo : allViewContainers[i].getMDO()), 2, 
							allViewContainers[i], "", 
							Messages.getString("ComponentImplementationChecker.ViewContainerAlreadyInWindow_XMSG",
									new String[]{allViewContainers[i].getName(), windowName, duplicates[j].getName(), iv.getName()}), "", null);
				}
			}
		}
	}
	
	/**
	 * Returns the first of the two parents that is a component-interface controller, testing
	 * object1 before object2, or null when neither is.
	 */
	private static Controller getInterfaceController(DevelopmentObject object1, DevelopmentObject object2) {
		if(object1 instanceof Controller && ((Controller)object1).getType().equals(ControllerTypeEnum.COMPONENT_INTERFACE))
			return (Controller)object1;
		else if(object2 instanceof Controller && ((Controller)object2).getType().equals(ControllerTypeEnum.COMPONENT_INTERFACE)) 
			return (Controller)object2;
		return null;
	}
	
	/**
	 * Returns the first of the two parents that is an interface view, testing object1 before
	 * object2, or null when neither is. Callers use it to name the view in reuse and duplicate
	 * messages.
	 */
	private static InterfaceView getInterfaceView(DevelopmentObject object1, DevelopmentObject object2) {
		if(object1 instanceof InterfaceView)
			return (InterfaceView)object1;
		else if(object2 instanceof InterfaceView) 
			return (InterfaceView)object2;
		return null;
	}
}
