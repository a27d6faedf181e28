/*
 * Opens the controller editor for a View, either selected directly or reached through a ViewUsage
 * whose view is a View. isEnabled applies the same tests, so it returns true in exactly the cases
 * where run opens an editor. Usages of interface views are excluded here;
 * EditCorrespondingWindowAction covers those.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.model.elements.Entity;

/**
 * View itself or a View's usage
 *
 */
public class EditViewAction extends DevelopmentObjectAction {

	/**
	 * Resolves the entity through the project's DataSourceManager, as runInternal does; a missing
	 * object, or a usage with no view, gives false.
	 */
	public boolean isEnabled(Entity entity) {
		String projectName = entity.getModel().getUniqueName().getName();
		
		DevelopmentObject developmentObject = DataSourceManager.getDataSourceManager(projectName)
				.getDevelopmentObject(entity.getUniqueName());
		
		if (developmentObject == null) {
			return false;
		}

		if (developmentObject instanceof View) {
			return true;
		}
		
		if (developmentObject instanceof ViewUsage) {
			AbstractView abstractView = ((ViewUsage)developmentObject).getView();
			if (abstractView == null) {
				return false;
			}			
			return abstractView instanceof View;
		}
		
		return false;
	}	
	
	/**	
	 * Let's go
	 * @param developmentObject
	 * @return: void
	 */	
	public void run(DevelopmentObject developmentObject) {
		View view = null;
		if (developmentObject instanceof View) {
			view = (View)developmentObject;
			ServiceWithUI.editController(view);
		}
		else if (developmentObject instanceof ViewUsage) {
			// A usage whose view is null or is not a View, such as an InterfaceView, ends without
			// an editor and without an error.
			AbstractView abstractView = ((ViewUsage)developmentObject).getView();
			if (abstractView == null) {
				return;
			}			
			if (abstractView instanceof View) {
				ServiceWithUI.editController((View)abstractView);
			}
		}
		else {		
			TsmodelWebDynproPlugin.internalError(getClass(),"run","developmentObject is no View/ViewUsage: "+developmentObject.toString(),null,false);
		}
	}
}
