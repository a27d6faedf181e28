/*
 * Opens the application editor for the object that DevelopmentObjectAction.runInternal resolves
 * from the selected entity, while the base run method holds the workspace lock.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.webdynpro.service.applicationeditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

public class EditApplicationAction extends DevelopmentObjectAction {

	/**	
	 * Let's go
	 * @param developmentObject
	 * @return: void
	 */	
	public void run(DevelopmentObject developmentObject) {
		if (developmentObject instanceof Application) {
			ServiceWithUI.editApplication((Application)developmentObject);
		}
		else {
			// Any other object type is only reported through internalError, and no editor opens.
			TsmodelWebDynproPlugin.internalError(getClass(),"run","object is no Application: "+developmentObject.toString(),null,false);
		}
	}
}
