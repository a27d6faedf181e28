/*
 * Wraps an SWT List as a control view whose enabled state follows the controller's answer for this
 * view's key. An optional list model adapter supplies default items at construction, and later
 * items and selection whenever the view is updated. setItems and setSelection clear the user-input
 * flag around the widget change and set it again afterwards. While the flag is clear, the handler
 * base passes no selection on to listeners, so only user selections reach them.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelChangeEvent;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;

public class ListView extends ListViewHandler {
	private IListViewModelAdapter theModel;
	
	public ListView(List pList, int pKey, String aTTKey, String aHKey, String aHIKey, IController pController){
		super(pKey,aTTKey,aHKey,aHIKey,pList,pController);
		List aList = getSWTList();
		IController controller = getController();
		int key = getKey();
		aList.setEnabled(controller.isEnabled(key));
		// Registers this view for the widget's selection events, which
		// ListViewHandler.widgetSelected passes on to the controller and any other listeners.
		aList.addSelectionListener(this);	
	}
	
	public ListView(List pList, int pKey, String aTTKey, String aHKey, String aHIKey, IController pController, IListViewModelAdapter aModel){
		this(pList,pKey,aTTKey,aHKey,aHIKey,pController);
		theModel = aModel;
		// A null from getDefaultItems leaves the widget's items as they are; the defaults are set
		// straight on the widget, without clearing the user-input flag.
		String[] aListOfDefaults = null;
		if ((aListOfDefaults = theModel.getDefaultItems()) != null)
			pList.setItems(aListOfDefaults);
	}
		
	private List getSWTList() {
		return (List)getControl();
	}
	
	public void setItems(String[] items){
		setUserInput(false);
		getSWTList().setItems(items);
		setUserInput(true);
	}
	
	public String[] getItems(){
		List myList = getSWTList();		
		return myList.getItems();
	}
	
	public void setSelection(int[] indices){
		setUserInput(false);
		getSWTList().setSelection(indices);
		setUserInput(true);
	}
	
	public int[] getSelection(){
		List myList = getSWTList();
		return myList.getSelectionIndices();		
	}
	
	// update the view based upon changes from the model
	public void updateView() {

		List list = getSWTList();
		IController controller = getController();
		int key = getKey();
		
		if ((list != null) && (!list.isDisposed())) {
			list.setEnabled(controller.isEnabled(key));
		}

		// Without a model, an update only refreshes the enabled state.
		if (theModel == null)
			return;

		String[] theItems = theModel.getItems();
		// Null items keep the current widget items, but the model's selection is still applied to
		// them.
		if (theItems != null)
			setItems(theItems);

		setSelection(theModel.getSelection());

	} 
	
	// model refered is IListViewModelAdapter
	public void handleModelChange(ModelChangeEvent aEvent) {
		// Model events are ignored when no model adapter was given.
		if (theModel != null)
			updateView();
	}
	
}
