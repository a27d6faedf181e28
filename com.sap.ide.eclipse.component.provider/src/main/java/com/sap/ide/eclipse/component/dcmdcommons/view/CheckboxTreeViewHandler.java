package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.Vector;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Control;

/**
 * The abstract handler for the checkbox tree view.
 */
abstract class CheckboxTreeViewHandler extends ControlViewHandler {
	
	/**
	 * The listener for this tree view.<br>
	 * Should decide what to do (do an action)
	 * after a model is changed.
	 */
	private Vector viewListeners = new Vector();
	
	private boolean isUserInput = true;
	
	private TracerI theTracer;
	
	public CheckboxTreeViewHandler(int aKey, String aTTKey, String aHKey, String aHIKey, Control aSWTControl, IController aIDCController) {
		super(aKey, aTTKey, aHKey, aHIKey, aSWTControl, aIDCController);
		theTracer = TracingManager.getTracer(getClass().getName());
		// The controller is registered as the first listener, so all user selection and check
		// changes reach it.
		addViewListener(aIDCController);
	}
	
	/**
	 * updateView in the subclass clears this flag while it pushes model state, so the viewer's own
	 * events are not forwarded.
	 */
	public boolean isUserInput() {
		return isUserInput;
	}
	
	public void setUserInput(boolean aUserInput) {
		if (theTracer.debug())
			theTracer.debug("Setting user input :" + aUserInput);
		isUserInput = aUserInput;
	}
	
	public void addViewListener(IControlEventListener pViewListener) {
		// A Vector keeps duplicates, so a listener added twice is called twice for each event.
		viewListeners.addElement(pViewListener);
	}
	public void removeViewListener(IControlEventListener pViewListener) {
		viewListeners.removeElement(pViewListener);
	}

	/**
	 * Send a message about changes to all interested (subscribed)
	 * listeners to the controller.
	 * This means, that controller will take the action.
	 * @param pSelectionChnagedEvent
	 * @param pControllerAdvice
	 */
	protected void fireTreeViewSelected(SelectionChangedEvent pSelectionChnagedEvent, int pControllerAdvice) {
		// The original JFace event object is passed through unchanged, along with the view's key.
		for (int viewListenersIndex=0; viewListenersIndex < viewListeners.size(); viewListenersIndex++) {
			IControlEventListener viewListener = (IControlEventListener) viewListeners.elementAt(viewListenersIndex);
			viewListener.handleTreeViewSelectionChange(pSelectionChnagedEvent, pControllerAdvice);
		}
	}

	/**
	 * Send a message about changes to all interested (subscribed)
	 * listeners to the controller.
	 * This means, that controller will take the action.
	 * @param pCheckedChangedEvent
	 * @param pControllerAdvice
	 */
	protected void fireTreeViewChecked(CheckStateChangedEvent pCheckedChangedEvent, int pControllerAdvice) {
		// Listeners are called in registration order, and an exception from one stops the rest.
		for (int viewListenersIndex=0; viewListenersIndex < viewListeners.size(); viewListenersIndex++) {
			IControlEventListener viewListener = (IControlEventListener) viewListeners.elementAt(viewListenersIndex);
			viewListener.handleTreeViewCheckChange(pCheckedChangedEvent, pControllerAdvice);
		}
	}
}
