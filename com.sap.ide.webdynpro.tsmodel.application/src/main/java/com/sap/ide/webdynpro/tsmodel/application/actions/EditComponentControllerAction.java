/*
 * Opens the controller editor on the owning component, but only when the resolved object is a
 * controller of the component type; other controllers and non-controllers are reported as internal
 * errors.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

/**
 * "Edit (ComponentUsage) ComponentController".
 */
public class EditComponentControllerAction extends DevelopmentObjectAction {

	/**	
	 * Let's go
	 * @param developmentObject
	 * @return: void
	 */	
	public void run(DevelopmentObject developmentObject) {
		if (developmentObject instanceof Controller) {
			Controller controllerUsage = (Controller)developmentObject;
			// This is a reference comparison with the COMPONENT constant, so view, custom and
			// other controller types stop here.
			if (controllerUsage.getType() != ControllerTypeEnum.COMPONENT) {
				TsmodelWebDynproPlugin.internalError(getClass(),"run","object is no Component Controller: "+developmentObject.toString(),null,false);
				return;
			}

			// The editor opens on the parent, not on the controller itself; the cast assumes that
			// parent is a Component, and a null parent does nothing.
			Component ownerComponent = (Component)developmentObject.getParent();
			if (ownerComponent != null)
				ServiceWithUI.editController(ownerComponent);
		}
		else {
			TsmodelWebDynproPlugin.internalError(getClass(),"run","object is no Controller: "+developmentObject.toString(),null,false);
		}
	}
	
}
