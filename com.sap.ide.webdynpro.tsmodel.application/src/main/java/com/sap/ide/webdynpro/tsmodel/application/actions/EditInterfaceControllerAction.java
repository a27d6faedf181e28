/*
 * Opens the controller editor on the ComponentInterfaceImplementation that owns the resolved
 * controller; a non-controller and a controller with another parent each get their own internal
 * error.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

/**
 * A Controller within a ComponentInterfaceImplementation
 */
public class EditInterfaceControllerAction extends DevelopmentObjectAction {

	/**	
	 * Let's go
	 * @param developmentObject
	 * @return: void
	 */	
	public void run(DevelopmentObject developmentObject) {
		if (developmentObject instanceof Controller) {
			// Checking the parent type before the cast keeps out controllers of components or
			// views; they get the "not an Interface Controller" message instead of a
			// ClassCastException.
			if (developmentObject.getParent() instanceof ComponentInterfaceImplementation) {
				ComponentInterfaceImplementation cifImpl = (ComponentInterfaceImplementation) developmentObject.getParent();
				ServiceWithUI.editController(cifImpl);
			}
			else {				
				TsmodelWebDynproPlugin.internalError(getClass(),"run","object is not an Interface Controller: "+developmentObject.toString(),null,false);
			}
		}
		else {
			TsmodelWebDynproPlugin.internalError(getClass(),"run","object is no Controller: "+developmentObject.toString(),null,false);
		}
	}

}
