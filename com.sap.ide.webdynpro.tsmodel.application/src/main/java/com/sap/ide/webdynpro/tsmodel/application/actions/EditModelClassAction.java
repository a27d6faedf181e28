/*
 * Passes the resolved object to the model editor service when it is a ModelClass; any other object
 * only yields an internal error.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.service.modeleditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

public class EditModelClassAction extends DevelopmentObjectAction {

	/* (non-Javadoc)
	 * @see com.sap.ide.webdynpro.tsmodel.application.actions.DevelopmentObjectAction#run(com.sap.ide.metamodel.general.DevelopmentObject)
	 */
	public void run(DevelopmentObject developmentObject) {
		// This call uses the modeleditor ServiceWithUI, not the controllereditor one that the
		// controller and view actions import.
		if (developmentObject instanceof ModelClass) {
			ServiceWithUI.editModelClass((ModelClass)developmentObject);
		}
		else {
			TsmodelWebDynproPlugin.internalError(getClass(),"run","developmentObject is no ModelClass: "+developmentObject.toString(),null,false);
		}
	}

}
