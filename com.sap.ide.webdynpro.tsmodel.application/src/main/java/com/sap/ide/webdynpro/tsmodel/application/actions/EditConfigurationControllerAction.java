/*
 * Opens the controller editor directly on the resolved Controller; unlike the custom and component
 * controller actions, the controller type is not checked, so any Controller is accepted.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

public class EditConfigurationControllerAction extends DevelopmentObjectAction {

	/**	
	 * Let's go
	 * @param developmentObject
	 * @return: void
	 */	
	public void run(DevelopmentObject developmentObject) {
		if (developmentObject instanceof Controller) {
			ServiceWithUI.editController((Controller)developmentObject);
		}
		else {
			// A non-controller only produces an internal error message that includes the object's
			// toString.
			TsmodelWebDynproPlugin.internalError(getClass(),"run","object is no Controller: "+developmentObject.toString(),null,false);
		}
	}
}
