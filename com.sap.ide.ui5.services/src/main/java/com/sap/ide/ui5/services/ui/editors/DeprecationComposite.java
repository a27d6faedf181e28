/*
 * Builds a form block that shows whether a model object is deprecated, using true/false radio
 * buttons plus a "Since:" combo and a "Reason:" text. The combo and the text are visible only
 * while a Deprecation exists. The calls must come in order: createContents builds the widgets,
 * setFeature names the parent's feature that holds the Deprecation, and bind records the parent
 * and wires the combo and text to that Deprecation's since and value attributes through the page's
 * EditingHelper. updateData refreshes the widgets from the model, and unbind removes those
 * listeners. Selecting true sets a new Deprecation through an editor command, and deselecting it
 * deletes the existing one.
 */
package com.sap.ide.ui5.services.ui.editors;

import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryFactory;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.services.FormUtils;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class DeprecationComposite {

	private final Composite mParentComposite;

	private final FormToolkit mToolKit;

	private CCombo mDeprecationSinceCombo;

	/**
	 * Feature of mParent that holds the Deprecation; it is null until setFeature, yet bind,
	 * updateData and the radio listener all read it.
	 */
	private EStructuralFeature mFeature;

	private Text mDeprecationReasonText;

	private Button mTrueOptionButton;

	private Button mFalseOptionButton;

	private Label mDeprecationSinceLabel;
	
	private Label mDeprecationReasonLabel;

	private final AbstractEditorPage<?> mEditorPage;
	/**
	 * Model object last passed to bind; the radio listener reads it, so bind must run before the
	 * user can click.
	 */
	private EObject mParent;
	

	/**
	 * Only stores references; no widget exists until createContents runs.
	 */
	public DeprecationComposite(final Composite pParentComposite, final FormToolkit pToolKit, final AbstractEditorPage<?> pEditorPage) {

		this.mParentComposite = pParentComposite;

		this.mToolKit = pToolKit;

		this.mEditorPage = pEditorPage;
	}

	public void createContents() {

		this.mToolKit.adapt(this.mParentComposite);

		Composite depComposite = this.mToolKit.createComposite(this.mParentComposite);

		// Two columns put each label beside its input, and the span of 2 makes the block fill a
		// whole row of a two-column parent.
		GridLayout gridLayout = new GridLayout(2, false);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.horizontalSpan = 2;
		depComposite.setLayout(gridLayout);
		
		depComposite.setLayoutData(gData);
		
			
			

		Label deprecationLabel = this.mToolKit.createLabel(depComposite, "Deprecated:");
		deprecationLabel.setForeground(JFaceColors.getHyperlinkText(Display.getDefault()));
		final GridData depLayoutData = new GridData();
		depLayoutData.horizontalSpan = 1;
		deprecationLabel.setLayoutData(depLayoutData);
		
		Composite mOptionButtonComposite = this.mToolKit.createComposite(depComposite);
		GridLayout optionLayout=new GridLayout(2,false);
		mOptionButtonComposite.setLayout(optionLayout);

		mTrueOptionButton = this.mToolKit.createButton(mOptionButtonComposite, Boolean.TRUE.toString(), SWT.RADIO);
		mTrueOptionButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mTrueOptionButton.setForeground(JFaceColors.getHyperlinkText(Display.getDefault()));
		mTrueOptionButton.setSelection(false);
		// SWT sends a selection event both to the radio button being selected and to the one being
		// deselected, so this one listener handles both cases by checking getSelection.
		mTrueOptionButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
			
				
				if (mTrueOptionButton.getSelection()) {
					// Create new Deprecation object,
					Deprecation deprecation = LibraryFactory.eINSTANCE.createDeprecation();
					// The new Deprecation starts with the same string as the combo's first item,
					// which createContents also shows as the combo's default text.
					deprecation.setSince("7.20.0");
					// The parent's class is expected to have a feature named "name"; its value
					// goes into the placeholder reason.
					Object lValue =mParent.eGet(mParent.eClass().getEStructuralFeature("name"));
					deprecation.setValue("[Enter additional information for deprecation of " + lValue + "]");
					mDeprecationReasonText.setText(deprecation.getValue());
					CompoundCommand compoundCommand = new CompoundCommand();
					// The change goes through the editor's executeCommand instead of setting the
					// feature on the model directly.
					compoundCommand.append(SetCommand.create(mEditorPage.getEditingDomain(), mParent, mFeature, deprecation));
					mEditorPage.getEditor().executeCommand(compoundCommand);
					mDeprecationReasonText.setVisible(true);
					mDeprecationReasonLabel.setVisible(true);
					mDeprecationSinceLabel.setVisible(true);
					mDeprecationSinceCombo.setVisible(true);
					// bind captured the previous Deprecation, or null, in its value provider, so
					// it must run again to point the listeners at the new object.
					bind(mParent);
					
					
				} else {
					
					//remove deprecation object from model	
						Object deprecation = mParent.eGet(mFeature);
						// Nothing is deleted when the feature is already unset, for example when
						// false is selected again.
						if(deprecation != null){
							CompoundCommand compoundCommand = new CompoundCommand();
							compoundCommand.append(DeleteCommand.create(mEditorPage.getEditingDomain(), deprecation));
							mEditorPage.getEditor().executeCommand(compoundCommand);
							
						}
						
						
					
					mDeprecationReasonText.setVisible(false);
					mDeprecationReasonLabel.setVisible(false);
					mDeprecationSinceLabel.setVisible(false);
					mDeprecationSinceCombo.setVisible(false);
					// Rebinding after the delete stops the listeners from writing into the removed
					// Deprecation.
					bind(mParent);
				}

				
			}
		});
	
		mFalseOptionButton = this.mToolKit.createButton(mOptionButtonComposite, Boolean.FALSE.toString(), SWT.RADIO);
		mFalseOptionButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mFalseOptionButton.setForeground(JFaceColors.getHyperlinkText(Display.getDefault()));
		// The initial state is not deprecated, which matches the hidden detail widgets.
		mFalseOptionButton.setSelection(true);
		
		
		mDeprecationSinceLabel = this.mToolKit.createLabel(depComposite, "Since:", SWT.NONE);
		mDeprecationSinceLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		mDeprecationSinceLabel.setForeground(JFaceColors.getHyperlinkText(Display.getDefault()));
		mDeprecationSinceLabel.setVisible(false);


		// Initialize the "(minimum) since" combo
		this.mDeprecationSinceCombo = new CCombo(depComposite, SWT.BORDER);

		mDeprecationSinceCombo.add("7.20.0");
		mDeprecationSinceCombo.add("7.30.0");
		mDeprecationSinceCombo.setVisible(false);
		
		this.mToolKit.adapt(this.mDeprecationSinceCombo, true, true);
		GridData gd_packagingText = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_packagingText.horizontalIndent = 4;
		gd_packagingText.widthHint = 220;
		this.mDeprecationSinceCombo.setLayoutData(gd_packagingText);
		// Draw a simple border (like a text border) with background color matching that of the canvas
		this.mDeprecationSinceCombo.setData("FormWidgetFactory.drawBorder", "textBorder");
		this.mDeprecationSinceCombo.setData("name", "packaging");
		this.mToolKit.paintBordersFor(this.mDeprecationSinceCombo);

		
		this.mDeprecationReasonLabel = this.mToolKit.createLabel(depComposite, "Reason:", SWT.NONE);
		mDeprecationReasonLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		mDeprecationReasonLabel.setForeground(JFaceColors.getHyperlinkText(Display.getDefault()));
		mDeprecationReasonLabel.setVisible(false);

		
		// Init and configure the multi line text area for the deprecation reason
		this.mDeprecationReasonText = this.mToolKit.createText(depComposite, null,  SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		GridData gd_descriptionText = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd_descriptionText.widthHint = 150;
		gd_descriptionText.heightHint = 100;
		gd_descriptionText.horizontalIndent = 4;
		this.mDeprecationReasonText.setLayoutData(gd_descriptionText);
		this.mDeprecationReasonText.setData("name", "documentation");
		this.mDeprecationReasonText.setVisible(false);
		// Relies on the two items added above; with an empty combo, getItem(0) would throw.
		mDeprecationSinceCombo.setText(mDeprecationSinceCombo.getItem(0));
	}

	public void updateData(EObject pObject) {
		// The cast requires the feature to hold a Deprecation or null; mFeature must already be
		// set.
		Deprecation deprecation = (Deprecation) pObject.eGet(mFeature);
		
		// With no Deprecation the widgets go back to the not-deprecated state, and the model is
		// left unchanged.
		if(deprecation == null)
	 {
		clear();
	 }
		
		else if (!this.mDeprecationSinceCombo.isDisposed()) {
			// Text is rewritten only when it differs, so an unchanged value does not reset the
			// widget or fire a needless modify event.
			if (deprecation.getSince() != null && !deprecation.getSince().equals(this.mDeprecationSinceCombo.getText())) {
				FormUtils.setText(this.mDeprecationSinceCombo, deprecation.getSince());
			}
			if ( deprecation.getValue() != null && !deprecation.getValue().equals(this.mDeprecationReasonText.getText())) {
				FormUtils.setText(this.mDeprecationReasonText, deprecation.getValue());
				
			}
	
// A present Deprecation forces the true radio button and shows the detail widgets.
mTrueOptionButton.setSelection(true);
mFalseOptionButton.setSelection(false);
mDeprecationReasonText.setVisible(true);
mDeprecationReasonLabel.setVisible(true);
mDeprecationSinceLabel.setVisible(true);
mDeprecationSinceCombo.setVisible(true);
		
		}
		
		
	}
	
	/**
	 * Resets only the widgets to the not-deprecated look and does not touch the model.
	 */
	public void clear() {

		if(!mTrueOptionButton.isDisposed()||!mFalseOptionButton.isDisposed()) {

			mTrueOptionButton.setSelection(false);
			mFalseOptionButton.setSelection(true);
			mDeprecationReasonText.setVisible(false);
			mDeprecationReasonLabel.setVisible(false);
			mDeprecationSinceLabel.setVisible(false);
			mDeprecationSinceCombo.setVisible(false);
		}
		

	}
	
	public void setFeature(EStructuralFeature  pFeature)
	{
		this.mFeature=pFeature;
	}

	/**
	 * Counterpart of bind; it detaches the EditingHelper listeners from the two detail widgets.
	 */
	public void unbind() {

		EditingHelper editingHelper = this.mEditorPage.getEditingHelper();
		editingHelper.removeNotifyListener(this.mDeprecationSinceCombo );
		editingHelper.removeNotifyListener(this.mDeprecationReasonText);

	}

	
	public void bind(EObject pObject) {
		
		this.mParent=pObject;
		Object data=pObject.eGet(mFeature);
		Deprecation deprecation = (Deprecation)data;
		
			
		
		// The provider wraps this fixed Deprecation, which may be null, so the listeners never
		// follow later model changes unless bind is called again.
		ValueProvider<Deprecation> deprecationProvider = new ValueProvider.DefaultValueProvider<Deprecation>(deprecation);
	
		EditingHelper editingHelper = this.mEditorPage.getEditingHelper();
	
		 editingHelper.setModifyListener(this.mDeprecationSinceCombo, deprecationProvider, LibraryPackage.eINSTANCE.getDeprecation_Since(), null);
		 editingHelper.setModifyListener(this.mDeprecationReasonText, deprecationProvider, LibraryPackage.eINSTANCE.getDeprecation_Value(), null);
		
		
	}
}
