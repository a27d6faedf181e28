package com.sap.ide.eclipse.component.dcmdcommons.model;

/**
 * Interface for models, which maintain
 * physical data that is displayed on the GUI.
 */
public interface IModel {

	/**
	 * adds a listener to the model
	 * 
	 * @param aListener
	 */
	public void addModelListener(IModelListener aListener);
	
	/**
	 * removes a listener from the model
	 * 
	 * @param aListener
	 */
	public void removeModelListener(IModelListener aListener);
}
