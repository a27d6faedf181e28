/*
 * Opens the controller editor on the ComponentInterfaceImplementation that owns the resolved
 * controller; non-controllers are reported as internal errors.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

public class EditComponentInterfaceAction extends DevelopmentObjectAction {

	/**	
	 * Let's go
	 * @param developmentObject
	 * @return: void
	 */	
	public void run(DevelopmentObject developmentObject) {
		if (developmentObject instanceof Controller) {
			// Any controller is accepted, and its parent is cast without a check; a parent of
			// another type throws ClassCastException, which runInternal in the base class catches
			// and logs.
			ComponentInterfaceImplementation ci = (ComponentInterfaceImplementation)developmentObject.getParent();
			ServiceWithUI.editController(ci);
		}
		else {
			TsmodelWebDynproPlugin.internalError(getClass(),"run","object is no COntroller: "+developmentObject.toString(),null,false);
		}
	}

}
