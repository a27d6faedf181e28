/*
 * Turns modify events of a Text control into change notifications for registered control-event
 * listeners, each given the widget's current text and this view's key. The controller given to the
 * constructor is registered as the first listener. Subclasses clear the user-input flag while they
 * change the text from code; while it is clear, modifyText still runs the base handling but
 * notifies no listener.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.Vector;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

abstract class TextViewHandler extends ControlViewHandler {

	private Vector viewListeners;

	// false while the text is changed programmatically, so that
	// no change is passed on to the listeners
	private boolean isUserInput;

	private TracerI theTracer;

	public TextViewHandler(int aKey, String aTTKey, String aHKey,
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

	// Override ControlViewHandler's modifyText(ModifyEvent e) to notify the
	// IControlEventListeners through handleTextViewChange(String, int)
	public void modifyText(ModifyEvent e) {
		// The base handling runs before the flag check, so it happens for programmatic changes
		// too.
		super.modifyText(e);
		if (isUserInput == false)
			return;

		Text text = (Text) getControl();
		// The text is read from the widget, not the event, so listeners get the whole current
		// contents.
		String textInput = text.getText();

		int key = getKey();

		fireTextViewChange(textInput, key);

	}

	public void addViewListener(IControlEventListener pViewListener) {
		viewListeners.addElement(pViewListener);
	}

	public void removeViewListener(IControlEventListener pViewListener) {
		viewListeners.removeElement(pViewListener);
	}

	/**
	 * Listeners are notified in registration order; a listener added twice is called twice.
	 */
	private void fireTextViewChange(String pTextViewText, int pKey) {
		IControlEventListener viewListener;
		for (int viewListenersIndex = 0; viewListenersIndex < viewListeners
				.size(); viewListenersIndex++) {
			viewListener = (IControlEventListener) viewListeners
					.elementAt(viewListenersIndex);
			viewListener.handleTextViewChange(pTextViewText, pKey);
		}

	}

}
