/*
 * Base wizard page for the model editor whose error message also drives page completion, so
 * showing an error blocks Finish and clearing it allows Finish again.
 */
package com.sap.ide.webdynpro.modeleditor.wizards;

import com.sap.ide.webdynpro.modeleditor.IDisplayErrorListener;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

public abstract class ModelEditorWizardPage extends WizardPage implements IDisplayErrorListener{

	protected ModelEditorWizardPage(String pageName) {
		super(pageName);
	}

	protected ModelEditorWizardPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	
	public void setErrorMessage(String errorMessage){
		// A null message marks the page complete; any non-null message, even an empty one, marks
		// it incomplete.
		setPageComplete(errorMessage == null);
		super.setErrorMessage(errorMessage);
	}

}
