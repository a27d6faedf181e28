/*
 * Opens the controller editor on the resolved controller only if its type equals
 * ControllerTypeEnum.CUSTOM; any other controller type or object kind is reported through
 * internalError.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

public class EditCustomControllerAction extends DevelopmentObjectAction {

	/**	
	 * Let's go
	 * @param developmentObject
	 * @return: void
	 */	
	public void run(DevelopmentObject developmentObject) {
		// The instanceof test comes first, so the cast inside the type check only runs on a
		// Controller.
		if (developmentObject instanceof Controller && ((Controller)developmentObject).getType().equals(ControllerTypeEnum.CUSTOM)) {
			ServiceWithUI.editController((Controller)developmentObject);
		}
		else {
			TsmodelWebDynproPlugin.internalError(getClass(),"run","object is no custom controller: "+developmentObject.toString(),null,false);
		}
	}
}
