/*
 * Validates a controller that must be of window type: it confirms the type, then requires the
 * referenced view to be a Window before running ViewControllerChecker's inbound and outbound plug
 * checks on it. It does not check actions and does not run a view check.
 */
package com.sap.ide.webdynpro.checklayer.controller;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.webdynpro.Messages;

/**
 * Checker for Controller on Window
 */
public class WindowControllerChecker {

	private static final String ID = "webdynpro.controller.window."; //$NON-NLS-1$
	static WindowControllerChecker mInstance = new WindowControllerChecker();

	public static WindowControllerChecker getInstance() {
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
	public static void check(ICheckContext check_context, Controller controller, boolean full_check, CheckResult result){

		// check type
		if (!controller.getType().equals(ControllerTypeEnum.WINDOW)){
			result.addEntry(ID + "type", controller, 0 , null, "" , Messages.getString("WDChecklayer.WindowControllerChecker.ControllerNotWindowController_XMSG"), "", null); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		// check ref-view
		Window referenceWindow = null;
		AbstractView reference = controller.getView();
		// instanceof is also false for null, so a missing view and a view that is not a window
		// both produce this same "view" entry.
		if(!(reference instanceof Window)){
			result.addEntry(ID + "view", controller, 0 , null, "" , Messages.getString("WDChecklayer.WindowControllerChecker.ViewNotWindow_XMSG"), "", null); //$NON-NLS-1$ //$NON-NLS-2$
			return; //nothing to check
		}
		// The plug checks need only an AbstractView; the cast gives the window as the view to
		// check.
		referenceWindow = (Window)reference;

		// check inbound plugs 
		ViewControllerChecker.checkInboundPlugs(referenceWindow, controller, result);
		// check outbound plugs
		ViewControllerChecker.checkOutboundPlugs(referenceWindow, result);
	}
}
