/*
 * Shows a type selection wizard, built from a dictionary root and an optional initial selection,
 * in a fixed-size dialog whose finish button reads OK. The getters read the chosen type back from
 * that wizard.
 */
package com.sap.ide.webdynpro.service.core.wizards.typeselection;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.webdynpro.ui.dialog.wizard.WebDynproWizardDialog;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * WizardDialog wrapper for the TypeSelectionWizard
 */
public class TypeSelectionDialog extends WebDynproWizardDialog {

	public TypeSelectionDialog(DtDictionaryRoot _dictionaryRoot, DevelopmentObject _initialSelection) {
		super(new TypeSelectionWizard(_dictionaryRoot, _initialSelection), true);
		// Page width 300, height 400.
		setPageSize(300,400);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The finish button only exists after the superclass call has created it, so the label is
		// changed here.
		Button finish = getButton(IDialogConstants.FINISH_ID);
		finish.setText(IDialogConstants.OK_LABEL);
	}

	public boolean close() {
		// Runs performFinish whenever close is called, so the getters below can read the wizard's
		// result.
		this.getWizard().performFinish();
		return super.close();
	}

	public String getQualifiedJavaNativeTypeName() {
		return ((TypeSelectionWizard)getWizard()).getQualifiedJavaNativeTypeName();
	}

	public DtSimpleType getSimpleType() {
		return ((TypeSelectionWizard)getWizard()).getSimpleType();
	}

	public boolean isSimpleTypeSelection() {
		return ((TypeSelectionWizard)getWizard()).isSimpleTypeSelection();
	}
	
}
