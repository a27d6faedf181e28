/*
 * Opens the controller editor on the resolved object when it is an InterfaceView; any other object
 * is reported through internalError with its toString.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

/**
 * Edit InterfaceView.
 */
public class EditInterfaceViewAction extends DevelopmentObjectAction {

	/**	
	 * Let's go
	 * @param developmentObject
	 * @return: void
	 */	
	public void run(DevelopmentObject developmentObject) {
		InterfaceView interfaceView = null;
		if (developmentObject instanceof InterfaceView) {
			interfaceView = (InterfaceView)developmentObject;
			// The interface view itself is passed to editController, unlike the
			// corresponding-window action, which opens the diagram of the view's window.
			ServiceWithUI.editController(interfaceView);
		}
		else {		
			TsmodelWebDynproPlugin.internalError(getClass(),"run","developmentObject is no InterfaceView: "+developmentObject.toString(),null,false);
		}
	}
}
