/*
 * Confirms that a controller handed to it has the CUSTOM type and adds one entry otherwise. The
 * instance check drops anything that is not a Controller and delegates to the static check.
 */
package com.sap.ide.webdynpro.checklayer.controller;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.webdynpro.Messages;

public class CustomControllerChecker{
	
	/**
	 * Evaluates to "webdynpro.controller.custom.", so the entry key below becomes
	 * "webdynpro.controller.custom.type".
	 */
	private final static String ID = ControllerChecker.ID + ".custom" + '.';
	
	static CustomControllerChecker mInstance = new CustomControllerChecker();
	
	public static CustomControllerChecker getInstance(){
		return mInstance;
	}
	
	public void check(final ICheckContext checkContext, DevelopmentObject developmentObject,
							final boolean fullCheck, CheckResult checkResult) {
		if(!(developmentObject instanceof Controller)) return;
		
    	check(checkContext, (Controller)developmentObject, fullCheck, checkResult);			
	}
	
    public static void check(final ICheckContext checkContext,Controller controller, final boolean fullCheck, CheckResult checkResult) {
    	// ControllerChecker calls this only for CUSTOM controllers, so through that path no entry
    	// is ever added.
    	if(!controller.getType().equals(ControllerTypeEnum.CUSTOM)) {
    		checkResult.addEntry(ID+"type",controller,0,null,"",
    			Messages.getString("WDCheckLayer.CustomControllerChecker.NotCustomController_XMSG"),
    			"",null);
    	}		
    }


}
