package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelChangeEvent;

import org.eclipse.swt.widgets.Button;

/**
 * Provides a view-part for a button.<br>
 * Reports back to a controller and specific to his views if a button is pressed.
 */
public class ButtonView extends ButtonViewHandler {
	
	/**
	 * The model for the button
	 */
	private IButtonViewModelAdapter theModel;
		
	public ButtonView(Button pButton, int pKey, String aTTKey, String aHKey, String aHIKey, IController pController) {
		super(pKey, aTTKey, aHKey, aHIKey, pButton, pController);
		// The enabled state is taken from the controller once, at construction, and is refreshed
		// again in updateView.
		Button aButton = getSWTButton();
		IController theController = getController();
		int theControllerAdvice = getKey();
		aButton.setEnabled(theController.isEnabled(theControllerAdvice));
		// Presses reach the controller through widgetSelected, after the button has changed its
		// selection; the mouse listener hides the tooltip.
		aButton.addMouseListener(this);
		aButton.addSelectionListener(this);
	}
	
	public ButtonView(Button pButton, int pKey, String aTTKey, String aHKey, String aHIKey, IController pController, IButtonViewModelAdapter aModel) {
		// Without this model the view only tracks the enabled state. Visibility and selection are
		// never pushed.
		this(pButton, pKey, aTTKey, aHKey, aHIKey, pController);
		theModel = aModel;
	}
	
	private Button getSWTButton() {
		return (Button) getControl();
	}
	
	/**
	 * Sets the selection of this button<br>
	 * NOTE: this method will be called by the context of the controller 
	 * and the new state of the button
	 * will be updated from the controller, but just because of a model change.
	 * i,e, there is no user input!
	 * <br>
	 * See further description in <code>updateView</code>, to propagation of model changes.
	 */
	public void setSelection(boolean pSelection) {
		// temporarily disable useInput
		setUserInput(false);
		// User input is switched off around this call so that a programmatic selection is not
		// reported back to the controller as a press.
		getSWTButton().setSelection(pSelection);
		// reenable user Input
		setUserInput(true);
	}	

	/**
	 * Returns the selection state.<br>
	 * NOTE: the buttons are modified by user. The 
	 * propagation of the user action will be processed
	 * by the controller. After the controller takes an action
	 * the buttons states are read (selection states).
	 * Therefore the value of <code>selection</code>
	 * should be changed inside this class, from the user action, NOT from outside.
	 * @return the selection state of the button
	 */
	public boolean getSelection() {
		return getSWTButton().getSelection();
	}
	
	/**
	 * The model propagates his change physically to the view when the view is updated.
	 */
	public void updateView() {
		Button button = getSWTButton();
		IController theController = getController();
		int theControllerAdvice = getKey();
		// The disposal guard covers only setEnabled. The model branch below still uses the button
		// without checking it.
		if ((button != null) && (!button.isDisposed())) {
			button.setEnabled(theController.isEnabled(theControllerAdvice));
		}
		if (theModel != null) {
			// Visibility and selection are written only when they differ, which avoids needless
			// widget updates and setUserInput toggling.
			if (theModel.isVisible() != button.getVisible()) {
				button.setVisible(theModel.isVisible());
			}
			if (theModel.getSelection() != button.getSelection()) {
				setSelection(theModel.getSelection());
			}
		}
	}

	/**
	 * @see IModelListener#handleModelChange(ModelChangeEvent)
	 */
	public void handleModelChange(ModelChangeEvent aEvent) {
		// A view without a model ignores model changes, including the enabled state.
		if (theModel != null) {
			updateView();
		}
	}
}
