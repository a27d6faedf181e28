/*
 * Passes selections of a list control on to registered control-event listeners, together with this
 * view's key. The controller given to the constructor becomes the first listener. Subclasses clear
 * the user-input flag while they change the widget from code; while it is clear, widgetSelected
 * runs the base handling but notifies no listener.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.Vector;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;

public abstract class ListViewHandler extends ControlViewHandler {

	/**
	 * Listeners are notified in registration order; adding the same listener twice notifies it
	 * twice, and removeElement drops only its first occurrence.
	 */
	private Vector viewListeners;

	private boolean isUserInput;

	private TracerI theTracer;
	
	public ListViewHandler(int aKey, String aTTKey, String aHKey,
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

	private void fireSelected(SelectionEvent pSelection, int pKey) {
		IControlEventListener viewListener;
		for (int viewListenersIndex = 0; viewListenersIndex < viewListeners
				.size(); viewListenersIndex++) {
			viewListener = (IControlEventListener) viewListeners
					.elementAt(viewListenersIndex);
			viewListener.handleListSelection(pSelection, pKey);
		}
	}

	// Override ControlViewHandler's widgetSelected(SelectionEvent aSelection)
	// to notify the IControlEventListeners through
	// handleListSelection(SelectionEvent, int)
	public void widgetSelected(SelectionEvent aSelection) {
		// The base handling runs first whatever the flag says; only the fan-out to listeners is
		// suppressed.
		super.widgetSelected(aSelection);
		if (isUserInput == false)
			return;

		int key = getKey();

		fireSelected(aSelection, key);
	}

}
