/*
 * Holds the listener list and user-input flag for table views. fireTableViewSelected is protected
 * so that a subclass can call it from its own selection listener. The controller given to the
 * constructor is registered as the first listener.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.Vector;

import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Control;

abstract class TableViewHandler extends ControlViewHandler {

	private Vector viewListeners;

	/**
	 * Only read through isUserInput; the subclass checks it before firing.
	 */
	private boolean isUserInput;

	private TracerI theTracer;
	
	public TableViewHandler(int aKey, String aTTKey, String aHKey,
			String aHIKey, Control aSWTControl, IController aIDCController) {
		super(aKey, aTTKey, aHKey, aHIKey, aSWTControl, aIDCController);

		viewListeners = new Vector();
		isUserInput = true;
		theTracer = TracingManager.getTracer(getClass().getName());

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
	 * Each registered listener, in registration order, receives the same event and key.
	 */
	protected void fireTableViewSelected(
			SelectionChangedEvent pSelectionChangedEvent, int pKey) {
		IControlEventListener viewListener;
		for (int viewListenersIndex = 0; viewListenersIndex < viewListeners
				.size(); viewListenersIndex++) {
			viewListener = (IControlEventListener) viewListeners
					.elementAt(viewListenersIndex);
			viewListener.handleTableViewSelectionChanged(
					pSelectionChangedEvent, pKey);
		}

	}

}
