/*
 * Validates a Web Dynpro component and adds any problems as entries to a shared CheckResult. The
 * checks run in a fixed order: views without controllers, the empty view, the component interface
 * and component controller, cycles among component usages, the interface controller usage of each
 * component usage, windows, and then implementation and CUIBB checks where they apply. Only when
 * checkRecursively is set does it go on to the interface, the controllers and the message pool. A
 * single shared instance is used through getInstance.
 */
package com.sap.ide.webdynpro.checklayer.component;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.DanglingRefInfo;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.MDOChecker;
import com.sap.ide.mmservices.core.checklayer.ReferenceChecker;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.componentcontrollerusage.ComponentControllerUsageChecker;
import com.sap.ide.webdynpro.checklayer.componentif.ComponentInterfaceChecker;
import com.sap.ide.webdynpro.checklayer.controller.ControllerChecker;
import com.sap.ide.webdynpro.checklayer.internal.CheckLayerHelper;
import com.sap.ide.webdynpro.checklayer.message.MessagePoolChecker;
import com.sap.ide.webdynpro.checklayer.specific.CUIBBChecker;
import com.sap.ide.webdynpro.checklayer.window.WindowChecker;
import com.sap.tc.logging.Location;

public class ComponentChecker extends MDOChecker {

	/**
	 * Prefix for every entry id written here, for example "webdynpro.component.emptyView".
	 */
	private static final String ID = "webdynpro.component."; //$NON-NLS-1$

	private static final Location sLocation = Location.getLocation(ComponentChecker.class.getName());
	
	static ComponentChecker mInstance = new ComponentChecker();
	public static ComponentChecker getInstance() {
		return mInstance;
	}
	
	public final static String NAME_FOR_INTERFACE_CONTROLLER = "Interface"; //$NON-NLS-1$
	public final static String NAME_FOR_CONFIGURATION_CONTROLLER = "Configuration"; //$NON-NLS-1$

	@Override
	public void check(ICheckContext checkContext,
			DevelopmentObject mdo, boolean checkRecursively,
			CheckResult result) {
		// The start time is taken before the type test, but the time is traced only when the
		// object is a Component.
		long startingTime = System.currentTimeMillis(); 

		if (!(mdo instanceof Component)) {
			return;
		}

		// The generic development-object checks run before the component-specific ones, so their
		// entries come first in the result.
		super.check(checkContext, mdo, checkRecursively, result);

		check(checkContext, (Component) mdo, checkRecursively, result);

		CheckLayerHelper.traceTime(sLocation, mdo, startingTime);
	}

	/**
	 * Adds one severity-0 entry per view that lacks a controller. The view's qualified name goes
	 * only into the message, and the entry is filed against the component.
	 */
	static void checkControllerExistence(Component comp, CheckResult result) {
		View[] views = comp.getViews();
		for (int i = 0; i < views.length; i++) {
			View view = views[i];
			if (!view.hasViewController()) {
				String message = Messages.getString("WDCheckLayer.ComponentChecker.ViewHasNoController_XMSG", view.getQualifiedName()); //$NON-NLS-1$
				result.addEntry(ID + "view.controller", comp, 0, null, "", message, "", null); //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}
	}

	private static void check(ICheckContext checkContext, Component comp, boolean checkRecursively, CheckResult result) {

		result.addCheckedMDO(comp);

		// check for every view wether it has a controller or not
		checkControllerExistence(comp, result);

		// -------------------------- check whether component has an EmptyView for remoting
		if (!comp.hasEmptyView()) {
			result.addEntry(
				ID + "emptyView", //$NON-NLS-1$
				comp,
				0,
				null,
				"",
				Messages.getString("WDCheckLayer.ComponentChecker.EmptyViewMissing_XMSG"),
				Messages.getString("WDCheckLayer.ComponentChecker.RepairComponent_XMSG"),
				null);
		}

		// -------------------------- check component interface and controller
		ComponentInterface compIntf =
			ComponentInterfaceService.getComponentInterface(comp);
		
		// The component controller is fetched once here because it is needed both for the
		// missing-controller entry and for the recursive check further down.
		Controller compControllerObj = comp.getComponentController();

		// A missing interface and an interface without an interface controller are exclusive
		// cases, so at most one of these two entries is added.
		if (compIntf == null) {
			result.addEntry(
				ID + "componentInterface",
				comp,
				0,
				null,
				"",
				Messages.getString("WDCheckLayer.ComponentChecker.ComponentInterfaceMissing_XMSG"),
				"",
				null);
		} else if (!compIntf.hasInterfaceController()) {
			result.addEntry(
				ID + "interfaceController",
				comp,
				0,
				null,
				"",
				Messages.getString("WDCheckLayer.ComponentChecker.ComponentInterfaceHasNoInterfaceController_XMSG"),
				"",
				null);
		}

		if (compControllerObj == null) {
			result.addEntry(
				ID + "componentController",
				comp,
				0,
				null,
				"",
				Messages.getString("WDCheckLayer.ComponentChecker.ComponentControllerIsMissing_XMSG"),
				"",
				null);
		}

		// ----------------------------------- beginn of check component usages
		Component vComp[] = new Component[1]; // comp-array, with last element
											  // current component
		vComp[0] = comp;
		// The chain starts with just this component, and the cycle search walks down from its
		// usages.
		ComponentUsage cUsages[] = comp.getComponentUsages();
		checkComponentUsageCycles(vComp, cUsages, result);
		// The usages are read again after the cycle search for the interface-controller loop that
		// follows.
		cUsages = comp.getComponentUsages();
		// ----------------------------------- end of check component usages

		// ----------------------------------- beginn of check
		// interfacecontrollerUsages
		for (int i = 0; i < cUsages.length; i++) {
			// Each usage is expected to hold a controller usage named "Interface". If it has none,
			// the entry names the usage as its object; otherwise only that usage's reverse
			// mappings are checked.
			ComponentControllerUsage ccUsage = cUsages[i].getComponentControllerUsage(NAME_FOR_INTERFACE_CONTROLLER);

			if (ccUsage == null) {
				result.addEntry(
					ID + "interfaceControllerUsage.missing",
					comp,
					0,
					cUsages[i],
					"", //$NON-NLS-1$
					Messages.getString("WDCheckLayer.ComponentChecker.ComponentUsageForInterfaceControllerMissing_XMSG"),
					Messages.getString("WDCheckLayer.ComponentChecker.RepairCopmonentHint_XMSG"),
					null);
			} else {
				ComponentControllerUsageChecker.check(checkContext, ccUsage, checkRecursively, result);
			}
		}
		// ----------------------------------- end of check
		// interfacecontrollerUsages

		Window[] windows = comp.getWindows();
		for (int i = 0; i < windows.length; i++) {
			// Windows are always checked recursively, whatever checkRecursively says.
			WindowChecker.getInstance().check(checkContext, windows[i], true, result);
		}
		
		if (ComponentInterfaceService.isNewComponentInterfaceType(comp)) {
			ComponentImplementationChecker.check(checkContext, comp, checkRecursively, result);
		}
		if (CUIBBChecker.isCUIBB(comp)) {
			CUIBBChecker.getInstance().check(checkContext, comp, checkRecursively, result);
		}

		// Everything above runs on every call, and everything below runs only on a recursive
		// check.
		if (!checkRecursively) return;
		
		// recursive checks of interface and controllers
		if (compIntf != null) {
			ComponentInterfaceChecker.getInstance().
				check(checkContext, compIntf, true, result);
		}
		
		if (compControllerObj != null) {
			ControllerChecker.getInstance().check(checkContext, compControllerObj, true, result);
		}
		
		Controller [] controllers = comp.getControllers();
		for (int i = 0; i < controllers.length; i++) {
			// Only CUSTOM and VIEW controllers are checked here, and controllers of any other type
			// are skipped.
			if (controllers[i].getType() == ControllerTypeEnum.CUSTOM) {  
				ControllerChecker.getInstance().check(checkContext, controllers[i], true, result);				
			} else if (controllers[i].getType() == ControllerTypeEnum.VIEW) {
				ControllerChecker.getInstance().check(checkContext, controllers[i], true, result);
			}
		}
		
		MessagePoolChecker.check(comp.getMessagePool(), false, result);
	}

	/**
	 * Depth-first search for usage cycles. nodeChain is the path from the checked component (index
	 * 0) to the component whose usages are passed in. If a used component's parent equals any
	 * component in the chain, that is a cycle, and every entry is filed against nodeChain[0].
	 * Example: A uses B and B uses A. The chain [A] finds no match, so the search recurses with
	 * [A,B] and B's usages, where the used component's parent A equals nodeChain[0], and a cycle
	 * is reported with severity 0.
	 */
	private static void checkComponentUsageCycles(
		Component nodeChain[],
		ComponentUsage usages[],
		CheckResult result) {

		// ----------------------------------- beginn of check component usages
		for (int i = 0; i < nodeChain.length; i++) {
			if (nodeChain[i] == null) {
				continue;
			}
			for (int j = 0; j < usages.length; j++) {
				if (usages[j] == null) {
					result.addEntry(
						ID + "usage.missing",
						nodeChain[0],
						0,
						null,
						"", //$NON-NLS-1$
						Messages.getString("WDCheckLayer.ComponentChecker.InvalidCompUsage_XMSG"),
						"", //$NON-NLS-1$
						null);
					// The first invalid usage, dangling reference or cycle ends this call,
					// including its recursion into children. A caller higher up still goes on with
					// its other usages.
					return;
				}

				if (usages[j].getUsedComponent() == null) {
					String atxt = Messages.getString("WDCheckLayer.ComponentChecker.UsedCompOrCompInterface_XMSG"); //$NON-NLS-1$
					DanglingRefInfo dri =
						ReferenceChecker.checkAssociatedObject(
							usages[j],
							"UsedComponent"); //$NON-NLS-1$
					// When the reference checker describes the dangling target, that description
					// is appended to the message; otherwise a generic "no component found" text is
					// used.
					if (dri != null) {
						atxt += dri.toString();
					} else {
						atxt += Messages.getString("WDCheckLayer.ComponentChecker.NoComponentFound_XMSG");
					}

					result.addEntry(
						ID + "usage.dangling",
						nodeChain[0],
						0,
						usages[j],
						"",
						atxt
						, Messages.getString("WDCheckLayer.ComponentChecker.CheckAvailability_XMSG")
						, null);
					return;
				}

				// a used component that is already in the chain means a cycle
				if (nodeChain[i].equals(usages[j].getUsedComponent().getParent())) {
					// Self-use is the case where A uses A: the parent equals the using component,
					// so the severity becomes 1. Longer cycles stay at 0.
					int sevLevel=0;
					if(usages[j].getUsedComponent().getParent()!=null && 
					   usages[j].getUsedComponent().getParent().equals(usages[j].getUsingComponent())){
						sevLevel=1;
					}
					
					//self usage is reported with a different severity
					result.addEntry(
						ID + "usage.cycles",
						nodeChain[0],
						sevLevel,
						usages[j],
						"", //$NON-NLS-1$
						Messages.getString("WDCheckLayer.ComponentChecker.CycleInCompUsage_XMSG", usages[j].getUsingComponent().getName()),
						"", //$NON-NLS-1$
						null);
					return;
				}
			}
		}

		// The search descends only into usages whose used component is neither a
		// ComponentInterfaceDefinition nor external. The cast expects that component's parent to
		// be a Component.
		for (int j = 0; j < usages.length; j++) {
			if (usages[j].getUsedComponent() != null) {
				if (usages[j].getUsedComponent() instanceof ComponentInterfaceDefinition)
					continue;
				if (usages[j].getUsedComponent().isExternal()) {
					continue;
				}
				// Each branch gets its own copy of the chain plus the newly used component, so
				// sibling branches never see each other's path.
				Component[] newTreeBranch = new Component[nodeChain.length + 1];
				for (int i = 0; i < nodeChain.length; i++) {
					newTreeBranch[i] = nodeChain[i];
				}
				newTreeBranch[nodeChain.length] =
					(Component) usages[j]
						.getUsedComponent()
						.getParent();
				ComponentUsage[] newBranchUsages =
					((Component) usages[j].getUsedComponent().getParent())
						.getComponentUsages();
				checkComponentUsageCycles(newTreeBranch, newBranchUsages, result);
			}
		}
	}
}
