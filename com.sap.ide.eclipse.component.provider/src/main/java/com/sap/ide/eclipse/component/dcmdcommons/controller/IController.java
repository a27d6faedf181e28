package com.sap.ide.eclipse.component.dcmdcommons.controller;

import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.IButtonViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IComboViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IControlEventListener;
import com.sap.ide.eclipse.component.dcmdcommons.view.IListViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITableModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITextViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITreeModelAdapter;

/**
 *
 * The controller in the MVC-paradigm is located in the <code>IExtendedComponent</code> context.
 * A Controller handles the input from the view and affects the model on appropriate way.
 * The controller implementation is class-based that means that a class implements this interface and must implement its methods. 
 * This is the framework design for the controller. 
 * A controller implementation for an <code>IExtendedComponent</code> does NOT need to implement this interface.
 * Instead, it could extend a class which implement this interface in a defined way.
 * See <code>AbstractPageController</code> and <code>AbstractWizardController</code> for wizard-centric 
 * controller implementations.
 */
public interface IController extends IControlEventListener {

	/**
	 * Checks if the control with id <code>theID</code> should be enabled.<br>
	 * This method is called from the UI to check if a control (button, text) 
	 * should be enabled or disabled.
	 * 
	 * @param theID the id
	 * @return <code>true</code> if the control should be enabled, 
	 * otherwise <code>false </code> is returned.
	 */
	public boolean isEnabled(int theID);
	
	/**
	 * Checks if the control with id <code>theID</code> should be editable.<br>
	 * This method is called from the UI to check if a control (text)
	 * should be editable or disabled.
	 * 
	 * @param theID the id
	 * @return <code>true</code> if the control should be editable,
	 * otherwise <code>false </code> is returned.
	 */
	public boolean isEditable(int theID);

	/**
	 * Get the message util (message resource-bundle wrapper) 
	 * that will be used to get message texts from a .properties file.
	 * @return the message util (message resource-bundle wrapper) 
	 * that will be used to get message texts from a .properties file.
	 */
	public MessageUtil getMessageUtil();
	
	/**
	 * Returns the model for the specified list.
	 * @param aID the id of the list
	 * @return the view model
	 */
	public IListViewModelAdapter getListViewModelAdapter(int aID);
	
	/**
	 * Returns the model for the specified combo.
	 * @param aID the id of the combo
	 * @return the view model
	 */
	public IComboViewModelAdapter getComboViewModelAdapter(int aID);
	
	/**
	 * Returns the model for the specified button.
	 * @param aID the id of the button
	 * @return the view model
	 */
	public IButtonViewModelAdapter getButtonViewModelAdapter(int aID);

	/**
	 * Returns the model for the specified text.
	 * @param aID the id of the text
	 * @return the view model
	 */
	public ITextViewModelAdapter getTextViewModelAdapter(int aID);

	/**
	 * Get the ITreeViewModelAdapter. 
	 * @param aID the id of the tree
	 * @return the view model
	 */
	public ITreeModelAdapter getTreeViewModelAdapter(int aID);

	/**
	 * Get the <code>ITableViewModelAdapter</code>.<br>
	 * @param aID the id of the table
	 * @return the <code>TableViewModelAdapter</code>
	 */
	public ITableModelAdapter getTableViewModelAdapter(int aID);
	
	/**
	 * Returns all ids of views (controls) that are subscribed for this controller.<br>
	 * An IController is notified about changes in a view (button pressed, text changed, ...)
	 * if the view (the view extending class) is registered at this controller
	 * (as a <code>IControlEventListener</code>).
	 * This method returns all ids (keys) of all views registered at this controller.
	 * @return all ids of views (controls) that are subscribed for this controller
	 */
	public int[] getSuscribedContollIDs();
}
