/*
 * Maps a selected view usage to the Window behind its interface view and opens that window's
 * diagram. isEnabled and run share getCorrespondingWindow, so isEnabled returns true exactly when
 * run can find a window. run then builds the window's unique name, finds the entity with that name
 * in the project's model, and opens it. Each lookup that yields null ends quietly, without an
 * error.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;

/**
 * Open a Window that matches this View.
 */
public class EditCorrespondingWindowAction extends DevelopmentObjectAction {

	/**
	 * Resolves the entity the same way runInternal does, through the project's DataSourceManager;
	 * it returns true only for a ViewUsage whose view is an InterfaceView with a window.
	 */
	public boolean isEnabled(Entity entity) {
		String projectName = entity.getModel().getUniqueName().getName();
		
		DevelopmentObject developmentObject = DataSourceManager.getDataSourceManager(projectName)
				.getDevelopmentObject(entity.getUniqueName());
		
		if (developmentObject == null) {
			return false;
		}

		if (! (developmentObject instanceof ViewUsage)) {
			return false;
		}

		ViewUsage viewUsage = (ViewUsage)developmentObject;

		Window window = getCorrespondingWindow(viewUsage);
		if (window != null) {
			return true;
		}
		
		return false;
	}		
	
	/**	
	 * Let's go
	 * @param developmentObject
	 * @return: void
	 */	
	public void run(DevelopmentObject developmentObject) {
		if (developmentObject instanceof ViewUsage) {
			ViewUsage viewUsage = (ViewUsage)developmentObject;
			
			Window window = getCorrespondingWindow(viewUsage);
			if (window == null) {
				return;
			}
			
			// Builds the unique name under which the window's entity is registered, so that
			// model.findEntity below can locate it.
			UniqueName uin = DataSourceManager.createUniqueName(window,"Window");
			
			// The project name comes from the metamodel of the object's root, which is cast to
			// MetamodelObject.
			String projectName = ((MetamodelObject)developmentObject.getRoot()).getMetamodel().getName(); 
			UniqueName modelUniqueName = ModelAccess.createModelUniqueName(projectName);        
			Model model = ModelAccess.getModel(modelUniqueName);
			if (model == null) {
				return;
			}			
			
			Entity windowEntity = model.findEntity(uin);
			if (windowEntity != null) {
				Utils.openDiagram(windowEntity);
			}
		}
		else {
			TsmodelWebDynproPlugin.internalError(getClass(),"run","developmentObject is no ViewUsage: "+developmentObject.toString(),null,false);
		}
	}
	
	/**
	 * Returns the window only when the usage's view is an InterfaceView; a plain View, a null
	 * view, or an interface view without a window all give null.
	 */
	private Window getCorrespondingWindow(ViewUsage viewUsage) {
		AbstractView abstractView = viewUsage.getView();
		if (abstractView != null && abstractView instanceof InterfaceView) {
			InterfaceView interfaceView = (InterfaceView)abstractView;
			if (interfaceView.getWindow() != null) {
				return interfaceView.getWindow();
			}
			else {
				return null;
			}
		}
		else {
			return null;
		}
	}
}
