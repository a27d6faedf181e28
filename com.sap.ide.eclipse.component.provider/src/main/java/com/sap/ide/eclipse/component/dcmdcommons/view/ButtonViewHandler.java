package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.Vector;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

/**
 * The abstract handler for the button-view.
 */
abstract class ButtonViewHandler extends ControlViewHandler {
	
	/**
	 * The listener for this button view.<br>
	 * Should decide what to do (do an action)
	 * after a model is changed.
	 */
	private Vector viewListeners = new Vector();
	
	/**
	 * Subclasses set this to false while they change the widget themselves, which suppresses
	 * notification in widgetSelected.
	 */
	private boolean isUserInput = true;
	
	private TracerI theTracer;
	
	public ButtonViewHandler(int aKey, String aTTKey, String aHKey, String aHIKey, Control aSWTControl, IController aIDCController) {
		super(aKey, aTTKey, aHKey, aHIKey, aSWTControl, aIDCController);
		theTracer = TracingManager.getTracer(getClass().getName());
		// The controller is always the first listener, so every user press reaches it.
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
		// A Vector allows duplicates, so a listener added twice is notified twice.
		viewListeners.addElement(pViewListener);
	}
	public void removeViewListener(IControlEventListener pViewListener) {
		viewListeners.removeElement(pViewListener);
	}
	
	/**
	 * Send a message about changes to all interested (subscribed)
	 * listeners to the controller.
	 * This means, that controller will take the action.
	 * @param pSelection
	 * @param pControllerAdvice
	 */
	private void fireButtonViewPressed(boolean pSelection, int pControllerAdvice) {
		for (int viewListenersIndex=0; viewListenersIndex < viewListeners.size(); viewListenersIndex++) {
			IControlEventListener viewListener = (IControlEventListener) viewListeners.elementAt(viewListenersIndex);
			viewListener.handleButtonViewPressed(pSelection, pControllerAdvice);
		}
	}
	
	public void widgetSelected(SelectionEvent e) {
		super.widgetSelected(e);
		// Programmatic changes made while the flag is false are not forwarded.
		if (isUserInput)	{
			int theControllerAdvice = getKey();
			Button theButton = (Button) getControl();
			// The button's selection is read in its selection event, so it reflects the state after
			// the click or key press.
			fireButtonViewPressed(theButton.getSelection(), theControllerAdvice);
		}
	}
}
