/*
 * Wizard page that lets MethodEditUI edit a shared MethodWizardData in create mode. The page
 * builds an SWT root composite with a grid pane inside it, then passes the data, itself and that
 * pane to the edit UI, which lays out the fields.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.method.creation;

import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.methods.MethodEditUI;
import com.sap.ide.webdynpro.modeleditor.wizards.ModelEditorWizardPage;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class MethodWizardPropertiesPage extends ModelEditorWizardPage {

	/**
	 * Static so the constructor can read page texts in its super call, before any instance field
	 * is set.
	 */
	private final static TextPool mTextPool = TextPool.getInstance();

	private MethodWizardData mData = null;
	private MethodEditUI mui = null;
	
	public MethodWizardPropertiesPage(MethodWizardData data) {
		super(mTextPool.getText(320));
		setTitle(mTextPool.getText(320));
		setDescription(mTextPool.getText(213));
		mData = data;
		// The page starts incomplete. MethodEditUI reports errors through this page, and clearing
		// the error enables Finish.
		setPageComplete(false);
	}
	
	public void createControl(Composite parent) {
		Composite root = new Composite(parent, SWT.NONE);
		// FillLayout makes the single grid pane take up the whole page area.
		root.setLayout(new org.eclipse.swt.layout.FillLayout());
		// JFace needs createControl to register the page's top control.
		setControl(root);
		
		// A three-column grid, which MethodEditUI fills when initUI is called.
		IGridLayoutPane propertyPane = PaneFactory.createGridLayoutPane(root, 3);
		// mui is built only here, so it stays null until the wizard creates the page controls.
		mui = new MethodEditUI(mData, this, EditDialog.MODE_CREATE);
		mui.initUI(propertyPane);
	}
	
	public boolean isPageComplete(){
		return super.isPageComplete();
	}
}
