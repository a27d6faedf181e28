package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelChangeEvent;

import org.eclipse.swt.widgets.Combo;

/**
 * Wraps the combo-box according to the interface <code>IViewPart</code>.
 */
public class ComboView extends ComboViewHandler {
	
	/**
	 * The model for the combo-box
	 */
	private IComboViewModelAdapter theModel;
	
	/**
	 * Constructor.
	 * The input of an combo-box will be percept by the controller and a move according to the
	 * action done will be taken. 
	 * @param pCombo the combo single selection
	 * @param pKey the key of the view (combo)
	 * @param pController the controller which take in account the combo input of the user<br>
	 * should be an IController.
	 */
	public ComboView(Combo pCombo, int pKey, String aTTKey, String aHKey, String aHIKey, IController pController) {
		super(pKey, aTTKey, aHKey, aHIKey, pCombo, pController);
		Combo aCombo = getSWTCombo();
		// The initial enabled state comes from the controller using this view's key.
		aCombo.setEnabled(getController().isEnabled(getKey()));
		// Every text change, whether typed or set, raises modifyText. The user-input flag decides
		// which ones are forwarded.
		aCombo.addModifyListener(this);
	}
	
	public ComboView(Combo pCombo, int pKey, String aTTKey, String aHKey, String aHIKey, IController pController, IComboViewModelAdapter aModel) {
		this(pCombo, pKey, aTTKey, aHKey, aHIKey, pController);
		theModel = aModel;
	}
	
	private Combo getSWTCombo() {
		return (Combo) getControl();
	}
	
	public String getText() {
		return getSWTCombo().getText();
	}
	
	public void setText(String aText) {
		// By default, programmatic text is not reported to the controller.
		setText(aText, false);
	}
	
	/**
	 * Passing fire=true leaves user input enabled, so the controller is notified as if the user
	 * had typed.
	 */
	public void setText(String aSelectionText, boolean fire) {
		// treat null values as empty String
		if (aSelectionText == null)
			aSelectionText = "";
		// firing could be forced
		if (!fire) {
			// temporarily disable useInput
			setUserInput(false);
		}		
		getSWTCombo().setText(aSelectionText);
		// firing could be forced
		if (!fire) {
			// re-enable view input
			setUserInput(true);
		}
	}
	
	public void setItems(String[] items) {
		// SWT's setItems clears the text and fires modifyText. That event is kept from the
		// controller here.
		setUserInput(false);
		Combo combo = getSWTCombo();
		String[] theCurrentItems = combo.getItems();
		// Items are replaced only when the length or any entry differs, which preserves the
		// current text. A null entry in items throws.
		if (items.length == theCurrentItems.length) {
			boolean equal = true;
			for (int i=0; i < items.length; i++) {
				if (!items[i].equals(theCurrentItems[i])) {
					equal = false;
					break;
				}
			}
			if (!equal) {
				combo.setItems(items);
			}
		}
		else {
			combo.setItems(items);
		}
		// The flag is reset to true, not to its previous value.
		setUserInput(true);
	}
	
	/**
	 * The model propagates his change physically to the view when the view is updated.
	 */
	public void updateView() {
		Combo combo = getSWTCombo();
		IController theController = getController();
		int theControllerAdvice = getKey();
		if ((combo != null) && (!combo.isDisposed())) {
			combo.setEnabled(theController.isEnabled(theControllerAdvice));
		}
		if (theModel != null) {
			String[] theItems = theModel.getItems();
			// Null items leave the current list unchanged, whereas an empty array clears it.
			if (theItems != null) {
				setItems(theItems);
			}
			// A null model text is shown as an empty combo.
			setText(theModel.getText());
		}
	}

	/**
	 * @see IModelListener#handleModelChange(ModelChangeEvent)
	 */
	public void handleModelChange(ModelChangeEvent aEvent) {
		// A view without a model ignores model changes.
		if (theModel != null) {
			updateView();
		}
	}
}
