package com.sap.ide.eclipse.component.dcmdcommons.model;

/**
 * Listens for model change events
 */
public interface IModelListener {

	/**
	 * Notification of a model change
	 */
	public void handleModelChange(ModelChangeEvent aEvent);
}
