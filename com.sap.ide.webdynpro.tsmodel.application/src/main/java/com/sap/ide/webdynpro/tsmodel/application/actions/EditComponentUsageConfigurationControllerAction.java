/*
 * Hands a resolved ComponentUsage to the controller editor service to edit its configuration
 * controller usage; any other object is reported through internalError.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

public class EditComponentUsageConfigurationControllerAction extends DevelopmentObjectAction {

	/**	
	 * Let's go
	 * @param developmentObject
	 * @return: void
	 */	
	public void run(DevelopmentObject developmentObject) {
		if (developmentObject instanceof ComponentUsage) {
			ComponentUsage compUsage = (ComponentUsage)developmentObject;
			
			// The usage itself is passed, unlike the Controller-based actions, which edit a
			// controller or its parent.
			ServiceWithUI.editComponentControllerUsageForConfigurationController(compUsage);
		} else {
			TsmodelWebDynproPlugin.internalError(getClass(),"run","object is not an Interface Controller of a used Component: "+developmentObject.toString(),null,false);
		}	
	}
}
