/*
 * Keeps the local component model in step with the modeling layer: a new model for a DC project,
 * or the removal of a model whose project the object map knows, rebuilds the local model. Removing
 * a development configuration element also disposes its model map.
 */
package com.sap.ide.eclipse.component.provider.listener;

import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ComponentModelObjectMap;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.dii.component.InfrastructureManager;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccessEvent;
import com.tssap.selena.model.elements.ModelAccessListener;

import org.eclipse.core.runtime.Assert;

public class DCProjectModelListener extends ComponentModelObjectMap implements ModelAccessListener {

	public void modelCreated(ModelAccessEvent mae) {
		// Creation events that arrive before the infrastructure is initialised are ignored.
		if(!InfrastructureManager.isInitialised()) {
			return;
		}
		
		Model model = mae.getModel();
		if(Assert.isLegal(model != null) && DCUtil.isDCProject(model)) {
			ObjectUtil.initLocalModel();
		}
	}

	public void modelRemoved(ModelAccessEvent mae) {
		Model model = mae.getModel();
		// Assert.isLegal throws when the model is null, so a null model raises an exception
		// instead of being skipped.
		if(Assert.isLegal(model != null)) {
			//Dispose model map for development configuration elements:
			if(ComponentUtil.isDevConfElement(model)) {
				ComponentModelObjectMap.disposeModelMap(model);
			}		
			//Reinitialize the local model if the project is known to the model map:
			if(ComponentModelObjectMap.containsProjectUin(((Element) model).getUniqueName())) {
				ObjectUtil.initLocalModel();
			}
		}
	}

}
