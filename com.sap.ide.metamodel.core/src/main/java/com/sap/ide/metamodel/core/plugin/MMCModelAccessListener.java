/*
 * Tears down a project's metamodel when its project model is removed: development object editors
 * are closed, the MetamodelManager is released and any open metamodel editor is closed unsaved.
 * The single instance registers itself with ModelAccess on creation.
 */
package com.sap.ide.metamodel.core.plugin;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.editor.MetamodelEditorPart;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.ModelAccessEvent;
import com.tssap.selena.model.elements.ModelAccessListener;
import com.tssap.selena.model.elements.UniqueName;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class MMCModelAccessListener implements ModelAccessListener {

	static MMCModelAccessListener mInstance = new MMCModelAccessListener();
	
	/**
	 * Calling this empty method forces class initialization, which creates mInstance and so
	 * registers the listener.
	 */
	static void init() {
		
	}
	
	MMCModelAccessListener() {
		ModelAccess.addModelAccessListener(this);
	}
		
	public void modelCreated(ModelAccessEvent event) {
	}
	
	public void modelRemoved(ModelAccessEvent event) {
		// Any Throwable here is logged below, not passed back to ModelAccess; later steps are
		// skipped after a failure.
		try {
			UniqueName name = ((Element) event.getModel()).getUniqueName();
			// Only unique names with domain "model" and subdomain "project" are handled.
			if(!name.getDomain().equals("model") || !name.getSubDomain().equals("project")) return;
			String projectName = name.getName();
			if (MetamodelManager.hasMetamodelManager(projectName)) {
				Metamodel metamodel = MetamodelManager.getMetamodel(projectName);
				MetamodelManager.closeDevelopmentObjectEditors(metamodel);
				MetamodelManager.getMetamodelManager(projectName);
				MetamodelManager.releaseMetamodelManager(projectName);
				MetamodelEditorPart metamodelEditorPart = MetamodelEditorPart.getOpenMetamodelEditor(metamodel);
				if(metamodelEditorPart != null) {
					IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					workbenchPage.closeEditor(metamodelEditorPart, false);
				}
			}
		} catch (Throwable e) {
			MetamodelCoreEclipsePlugin.internalError(MMCModelAccessListener.class, "modelRemoved", "Exception occured", e, false);
		}
		
	}
	
}
