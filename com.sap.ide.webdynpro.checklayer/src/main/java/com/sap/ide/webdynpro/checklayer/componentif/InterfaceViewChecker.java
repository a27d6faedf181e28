/*
 * Reports two problems on interface views through the shared singleton: a missing window and a
 * missing view controller. The public check ignores anything that is not an InterfaceView, runs
 * the inherited MDOChecker check first, then the private check. The private check marks the view
 * as checked and adds one entry per problem found.
 */
package com.sap.ide.webdynpro.checklayer.componentif;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.MDOChecker;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.webdynpro.Messages;

/**
 * Checks interface views for a missing window and a missing view controller.
 */
public class InterfaceViewChecker extends MDOChecker {
	/**
	 * Prefix of every entry id this checker adds; the suffixes noWindow and noController are
	 * appended to it.
	 */
	private static final String ID = "webdynprointerfaceView.";

	static InterfaceViewChecker mInstance = new InterfaceViewChecker();

	public static InterfaceViewChecker getInstance() {
		return mInstance;
	}

	public void check(
		ICheckContext checkContext,
		DevelopmentObject developmentObject,
		boolean fullCheck,
		CheckResult checkResult) {
		if (!(developmentObject instanceof InterfaceView)) {
			return;
		}
		super.check(checkContext, developmentObject, fullCheck, checkResult);
		check(checkContext, (InterfaceView) developmentObject, checkResult);
	}

	private static void check(
		ICheckContext checkContext,
		InterfaceView interfaceView,
		CheckResult checkResult) {
		checkResult.addCheckedMDO(interfaceView);
		// A window is required only when the parent is a Component of the new component interface
		// type; for any other parent no window entry is added.
		if (interfaceView.getParent() instanceof Component
			&& ComponentInterfaceService.isNewComponentInterfaceType((Component) interfaceView.getParent())
			&& interfaceView.getWindow() == null) {
			checkResult.addEntry(
				ID + "noWindow",
				interfaceView,
				0,
				null,
				"",
				Messages.getString("WDCheckLayer.InterfaceViewChecker.NoWindow_XMSG"),
				"",
				null);
		}
		// Checked whatever the parent is, so one view can get both entries.
		if(!interfaceView.hasViewController()) {
			checkResult.addEntry(
					ID + "noController",
					interfaceView,
					0,
					null,
					"",
					Messages.getString("WDCheckLayer.InterfaceViewChecker.NoController_XMSG"),
					"",
					null);
		}
	}
}
