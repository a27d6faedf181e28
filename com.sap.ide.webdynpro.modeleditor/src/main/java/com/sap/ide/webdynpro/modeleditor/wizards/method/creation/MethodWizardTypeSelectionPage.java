/*
 * Wizard page with a vertical radio group for choosing what the wizard creates; method is the only
 * choice. Selecting the button writes TYPE_METHOD into the shared MethodWizardData. Title and
 * description come from the text pool.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.method.creation;

import com.sap.ide.webdynpro.modeleditor.wizards.ModelEditorWizardPage;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class MethodWizardTypeSelectionPage extends ModelEditorWizardPage {

	private final static TextPool mTextPool = TextPool.getInstance();
	
	private static final String PAGE_NAME = mTextPool.getText(321);
	
	private static final String PAGE_TITLE = PAGE_NAME;
	
	private static final String PAGE_DESCRIPTION = 
		mTextPool.getText(214);

	
	/**
	 * Buttons are created in this array's order, so RADIO_BUTTON_TYPE_METHOD must stay the index
	 * of the method text.
	 */
	private static final String[] RADIO_BUTTON_TEXTS = { 
		mTextPool.getText(414) };
	private static final int RADIO_BUTTON_TYPE_METHOD = 0;
		
	private MethodWizardData mData = null;
	private Button[] mRadioButtons = null;
		
	public MethodWizardTypeSelectionPage(MethodWizardData data) {
		super(PAGE_NAME);
		setTitle(PAGE_TITLE);
		setDescription(PAGE_DESCRIPTION);
		mData = data;
	}
	
	public void createControl(Composite parent) {
		Composite root = new Composite(parent, SWT.NONE);
		root.setLayout(new org.eclipse.swt.layout.FillLayout());
		// The root composite becomes the page control before the radio group is added to it.
		setControl(root);
		
		IGridLayoutPane typePane = PaneFactory.createGridLayoutPane(root, 1);
		mRadioButtons = typePane.addVerticalRadioButtonGroup(RADIO_BUTTON_TEXTS);
		TypeSelectionListener listener = new TypeSelectionListener();
		for(int i = 0; i < mRadioButtons.length; i++){
			mRadioButtons[i].addSelectionListener(listener);
		}
	}
	
	boolean isActivePage(){
		return isCurrentPage();
	}
	
	private class TypeSelectionListener implements SelectionListener {

		/**
		 * A default selection is handled the same way as a normal selection.
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

		public void widgetSelected(SelectionEvent e) {
			if(e.widget instanceof Button){
				Button button = (Button)e.widget;
				// The button is matched by its position in mRadioButtons.
				if(button.equals(mRadioButtons[RADIO_BUTTON_TYPE_METHOD])){
					mData.setEditType(MethodWizardData.TYPE_METHOD);
				}
			}
		}
		
	}
}
