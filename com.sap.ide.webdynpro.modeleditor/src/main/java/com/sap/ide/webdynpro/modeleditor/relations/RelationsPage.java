package com.sap.ide.webdynpro.modeleditor.relations;

import com.sap.ide.webdynpro.modeleditor.AbstractEditorPage;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.swt.widgets.Composite;

/**
 * The <code>RelationsPage</code> contain the form which provide the relation section.
 */
public class RelationsPage extends AbstractEditorPage {

	/** The form. */
	private RelationsForm mForm;

	/**
	 * Create the controls and the relation section.
	 * {@inheritDoc}
	 */
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		// The base page must set up its model class before the form is built.
		mForm = new RelationsForm(getModelClass());
		PaneFactory.establishGridLayoutPaneContainer(parent, mForm);
	}

	public void updateUI() {
        mForm.updateUI();
	}
	
	/**
	 * Updates the data shown.
	 * {@inheritDoc}
	 */
	public void setFocus() {
		// Refreshes the relation table each time the page gains focus, so changes made elsewhere
		// show up. It does not move keyboard focus.
		updateUI();
	}
}
