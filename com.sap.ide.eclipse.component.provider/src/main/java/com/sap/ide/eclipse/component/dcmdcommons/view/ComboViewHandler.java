package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.Vector;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;

/**
 * The abstract handler for the combo-box handler.
 */
abstract class ComboViewHandler extends ControlViewHandler {
	
	/**
	 * The listener for this combo view.<br>
	 * Should decide what to do (do an action)
	 * after a model is changed.
	 */
	private Vector viewListeners = new Vector();
	
	private boolean isUserInput = true;
	
	private TracerI theTracer;
	
	public ComboViewHandler(int aKey, String aTTKey, String aHKey, String aHIKey, Control aSWTControl, IController aIDCController) {
		super(aKey, aTTKey, aHKey, aHIKey, aSWTControl, aIDCController);
		theTracer = TracingManager.getTracer(getClass().getName());
		// The controller is always notified first, so it sees every user edit.
		addViewListener(aIDCController);
	}
	
	public boolean isUserInput() {
		return isUserInput;
	}
	
	public void setUserInput(boolean aUserInput) {
		if (theTracer.debug())
			theTracer.debug("Setting user input :" + aUserInput);
		isUserInput = aUserInput;
	}
	
	public void addViewListener(IControlEventListener pViewListener) {
		viewListeners.addElement(pViewListener);
	}
	public void removeViewListener(IControlEventListener pViewListener) {
		viewListeners.removeElement(pViewListener);
	}
	
	/**
	 * Send a message about changes to all interested (subscribed)
	 * listeners to the controller.
	 * This means, that controller will take the action.
	 * @param pComboViewText
	 * @param pControllerAdvice
	 */
	private void fireComboViewChange(String pComboViewText, int pControllerAdvice) {
		for (int viewListenersIndex=0; viewListenersIndex < viewListeners.size(); viewListenersIndex++) {
			IControlEventListener viewListener = (IControlEventListener) viewListeners.elementAt(viewListenersIndex);
			viewListener.handleComboViewChange(pComboViewText, pControllerAdvice);
		}
	}
	
	public void modifyText(ModifyEvent e) {
		super.modifyText(e);
		// Edits made by setText or setItems while the flag is false are dropped here.
		if (isUserInput)	{
			Combo combo = (Combo) getControl();
			String comboText = combo.getText();
			// an empty text is reported to the controller as null instead of ""
			fireComboViewChange(comboText.length() == 0 ? null : comboText, getKey());
		}
	}
}
