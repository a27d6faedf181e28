/*
 * Base wizard page that builds a required project chooser: a label marked with the required-field
 * image, then a read-only combo of project names with type-ahead selection. It also turns the
 * combo text into a workspace project handle. createProjectSelection must run first, because it
 * creates the combo that getProjectNameCombo and getProjectFromCombo read.
 */
package com.sap.ide.ui5.services.ui.wizards;

import com.sap.ide.ui5.services.Messages;

import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public abstract class BaseWizardPage extends WizardPage {

	private Label mProjectNameLabel;
	private Combo mProjectNameCombo;
	
	
	public Combo getProjectNameCombo() {
		return mProjectNameCombo;
	}

	protected BaseWizardPage(String pageName) {
		super(pageName);
	}

	protected void createProjectSelection(Composite composite, int comboHorizontalSpan, String[] projectItems, Listener selectionListener, String projectSelectedFirst) {

		Composite projectLabelComposite = createLabelComposite(composite);

		mProjectNameLabel = new Label(projectLabelComposite, SWT.LEFT | SWT.NONE);
		mProjectNameLabel.setText(Messages.getString("Wizards_BaseWizardPage_Project"));//$NON-NLS-1$

		setControlDecoration(projectLabelComposite, mProjectNameLabel);

		mProjectNameCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = comboHorizontalSpan;
		mProjectNameCombo.setLayoutData(data);

		mProjectNameCombo.addListener(SWT.Selection, selectionListener);

		mProjectNameCombo.setItems(projectItems);

		// With an empty item array nothing is preselected and no type-ahead listener is added, but
		// the selection listener below still runs.
		if (projectItems.length >= 1) {
			// preselect project defined by project param
			if (projectSelectedFirst != null) {
				// indexOf gives -1 when the name is not among the items, and SWT ignores an
				// out-of-range select, so the combo is then left with no selection.
				mProjectNameCombo.select(mProjectNameCombo
						.indexOf(projectSelectedFirst));
			} else {
				// preselect first item in combo
				mProjectNameCombo.select(0);
			}
			mProjectNameCombo.addKeyListener(new KeyListener() {
				
				
				// Holds the project matched in keyPressed so that keyReleased can write it back
				// into the combo text.
				String selectedItem = "";
				
				public void keyPressed(KeyEvent e) {
					// while the combo shows no text, select the first project starting with the typed character
					if (mProjectNameCombo.getText().length() > 0)
						return;
					
					String key = Character.toString(e.character);
					String[] items = mProjectNameCombo.getItems();
					for (int i = 0; i < items.length; i++)
					{
						// Matching ignores case under the English locale, so typing 'w' with items
						// "alpha" and "Web" selects index 1.
						if (items[i].toLowerCase(Locale.ENGLISH).startsWith(key.toLowerCase(Locale.ENGLISH)))
						{
							mProjectNameCombo.select(i);
							selectedItem = items[i];
							return;
						}
					}
					
				}

				// Writes the matched item back on release, then clears it so that a later release
				// without a match leaves the text alone.
				public void keyReleased(KeyEvent e) {
					
					if (selectedItem.length() > 0)
					{
						mProjectNameCombo.setText(selectedItem);
					}

					selectedItem = "";
				}
			});
		}

		// Called once with a null event so the listener can react to the initial selection; any
		// listener passed here must accept a null event.
		selectionListener.handleEvent(null);
	}

	/**
	 * Creates a new label composite.
	 */
	protected Composite createLabelComposite(Composite parentComposite) {
		Composite labelComposite = new Composite(parentComposite, SWT.NONE);
		labelComposite.setLayout(new GridLayout(2, false));
		return labelComposite;
	}

	/**
	 * Puts the required-field image at the top right of the control. Under a GridLayout the column
	 * gap grows by the image width plus 2 pixels, so a 16-pixel image with the default spacing of
	 * 5 gives 23. The control then fills its cell, with its preferred width as the width hint.
	 */
	protected void setControlDecoration(Composite composite, Control control) {
		ControlDecoration requiredControl = new ControlDecoration(control,
				SWT.RIGHT | SWT.TOP, composite);

		FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault()
				.getFieldDecoration(
						FieldDecorationRegistry.DEC_REQUIRED);
		Image image = fieldDecoration.getImage();
		requiredControl.setImage(image);
		requiredControl.setMarginWidth(1);
		if (composite.getLayout() instanceof GridLayout) {
			GridLayout gl = (GridLayout) composite.getLayout();
			gl.horizontalSpacing = image.getBounds().width + gl.horizontalSpacing + 2;
			GridData gd = new GridData(SWT.BEGINNING, SWT.DEFAULT, false, false);
			gd.widthHint = control.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
			gd.horizontalAlignment = SWT.FILL;
			control.setLayoutData(gd);
		}

	}
	
	/**
	 * getProject throws IllegalArgumentException for a name the workspace rejects; that exception
	 * is rethrown on request, otherwise null is returned. An accepted name yields a handle whether
	 * or not such a project exists.
	 */
	protected IProject getProjectFromCombo(boolean throwExceptionIfIllegalProjectName) {
		try {
			return ResourcesPlugin.getWorkspace().getRoot()
					.getProject(mProjectNameCombo.getText());
		} catch (IllegalArgumentException e) {
			if (throwExceptionIfIllegalProjectName)
				throw e;
			return null;
		}
	}

	/**
	 * Lenient form: a rejected name yields null instead of an exception.
	 */
	protected IProject getProjectFromCombo() {
		return getProjectFromCombo(false);
	}

}
