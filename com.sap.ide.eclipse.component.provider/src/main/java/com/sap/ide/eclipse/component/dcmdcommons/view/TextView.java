/*
 * Wraps an SWT Text as a control view: the constructor registers for modify events, which
 * TextViewHandler turns into change notifications. An optional text model adapter supplies the
 * text on each update. The one-argument setText, which updateView uses, clears the user-input flag
 * so that programmatic text is not reported back to listeners.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelChangeEvent;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class TextView extends TextViewHandler {

	private ITextViewModelAdapter theModel;

	public TextView(Text pText, int pKey, String aTTKey, String aHKey,
			String aHIKey, IController pController) {
		super(pKey, aTTKey, aHKey, aHIKey, pText, pController);
		Text aText = getSWTText();
		aText.addModifyListener(this);
	}

	public TextView(Text pText, int pKey, String aTTKey, String aHKey,
			String aHIKey, IController pController,
			ITextViewModelAdapter aModelAdapter) {
		this(pText, pKey, aTTKey, aHKey, aHIKey, pController);
		theModel = aModelAdapter;
	}

	private Text getSWTText() {
		return (Text) getControl();
	}

	public void setText(String aText) {
		setText(aText,false);
	}
	
	public void setText(String aText, boolean fire) {
		// setting text to null textview is ok
		if (aText == null)
			aText = "";

		// With fire false, the flag is cleared so that the modify event raised by this change is
		// not forwarded.
		if(!fire)
			setUserInput(false);

		Text aSWTText = getSWTText();
		synchronized (aSWTText) {
			String current = aSWTText.getText();
			// Interned strings with equal contents are the same reference, so the widget is only
			// written when the text differs; setting "abc" over "abc" raises no modify event.
			if (current.intern() != aText.intern()) {
				aSWTText.setText(aText);
			}
		}
		// The flag is set again only when this call cleared it.
		if(!fire)
			setUserInput(true);
	}

	public String getText() {
		return getSWTText().getText();
	}

	public void updateView() {
		Text text = getSWTText();
		IController controller = getController();
		int key = getKey();
		if ((text != null) && (!text.isDisposed())) {
			text.setEnabled(controller.isEnabled(key));
			// Enabled and editable states both come from the controller for this view's key.
			text.setEditable(controller.isEditable(key));
		}
		if (theModel == null)
			return;

		// The model text is applied without notifying listeners.
		setText(theModel.getData());
	}

	public void handleModelChange(ModelChangeEvent aEvent) {
		if (theModel != null)
			updateView();
	}

}
