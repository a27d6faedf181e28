/*
 * Extends the standard new-project page with a required-field marker on the project-name label, a
 * target-device radio group and an options group holding an initial-view check box and, when
 * available, a Maven check box. Each widget change is written straight into the shared
 * ApplicationModel by handleEvent. Project name and location are copied into the model whenever
 * the completeness or Next checks run. The next page is chosen from the model's default-view flag,
 * using page fields read from the owning CreateApplicationWizard. Building the controls also
 * resets the model's default-view and mobile flags.
 */
package com.sap.ide.ui5.app.wizards;

import com.sap.ide.ui5.app.messages.Messages;
import com.sap.ide.ui5.app.services.MavenSupportExtensionPointReader;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class CreateApplicationPage extends WizardNewProjectCreationPage implements Listener {

	private static String PAGE_TITLE = Messages.Wizards_CreateApplicationPage_CreateApplicationProject;
	private static String PAGE_DESCR = Messages.Wizards_CreateApplicationPage_ChooseNameLocationDecsription;
	private final ApplicationModel mApplicationModel;
	private Button createInitialViewButton;
	private Button createDesktopButton;
	private Button createMobileButton;
	private Button mavenSupportButton;
	
	/**
	 * The title falls back to PAGE_TITLE when pageName is null or empty; for example, addPages
	 * passes null, so the title becomes PAGE_TITLE.
	 */
	protected CreateApplicationPage(final String pageName, final ApplicationModel applicationModel) {
		super(PAGE_TITLE);

		if (pageName != null) {
			if(!pageName.isEmpty()) {
				setTitle(pageName);
			}
			else {
				setTitle(PAGE_TITLE);
			}
		}
		else {
			setTitle(PAGE_TITLE);
		}
		

		setDescription(PAGE_DESCR);

		mApplicationModel = applicationModel;
	}

	@Override
	public void createControl(final Composite parent) {

		// A null parent returns before super.createControl, so no page control or groups are
		// built.
		if (parent == null) {
			return;
		}

		super.createControl(parent);

		// Searches the wizard's parent composite recursively, not just the page composite, so the
		// name label is found however deeply the superclass nests it.
		findProjectLabel(parent);
		
		final Composite composite = (Composite) getControl();

		createTargetDeviceGroup(composite);
		createOptionsGroup(composite);
	}
	
	
	private void findProjectLabel(Composite parent) {
		for (final Control child : parent.getChildren()) {
			if (child instanceof Label) {
				final Label label = (Label) child;
				// Matches on the exact text of the standard project-name label; every label with
				// that text gets its own decoration.
				if (label.getText().toString().equals(IDEWorkbenchMessages.WizardNewProjectCreationPage_nameLabel)) {
					setControlDecoration(parent, label);
				}
			}
			else if (child instanceof Composite) {
				findProjectLabel((Composite) child);
			}
		}
	}

	/**
	 * The marker sits at the label's top right and overhangs into the column gap. The grid's
	 * horizontal spacing is therefore widened by the image width plus 2, so a 7-pixel image adds
	 * 9. That wider gap applies to every column of this layout. The label is pinned to its natural
	 * width so the extra space is not taken from it.
	 */
	private void setControlDecoration(Composite parent, Control labelWithMatchingText) {
		final ControlDecoration requiredControl = new ControlDecoration(labelWithMatchingText, SWT.TOP | SWT.RIGHT, parent);
		final FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_REQUIRED);
		final Image image = fieldDecoration.getImage();
		requiredControl.setImage(image);
		requiredControl.setMarginWidth(1);
		if (parent.getLayout() instanceof GridLayout) {
			final GridLayout gl = (GridLayout) parent.getLayout();
			gl.horizontalSpacing += image.getBounds().width + 2;
			final GridData gd = new GridData(SWT.BEGINNING, SWT.DEFAULT, false, false);
			gd.widthHint = labelWithMatchingText.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
			gd.horizontalAlignment = SWT.FILL;
			labelWithMatchingText.setLayoutData(gd);
		}

	}
	
	public void createOptionsGroup(Composite parent)
	{
		Composite optionsComp = new Composite(parent, SWT.NONE);
		optionsComp.setLayout(new GridLayout(1,false));
		optionsComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Create an option control group
		Group optionGroup = new Group(optionsComp, SWT.NONE);
		optionGroup.setLayout(new GridLayout(1, false));
		optionGroup.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		optionGroup.setFont(parent.getFont());
		optionGroup.setText(Messages.Wizards_CreateApplicationPage_Options);
		
		// first option
		createInitialViewButton = new Button(optionGroup, SWT.CHECK);
		createInitialViewButton.setText(Messages.Wizards_CreateApplicationPage_CreateInitalView);
		// Forces default view on each time the group is built, so the box always starts checked
		// and the model matches it.
		mApplicationModel.setDefaultView(true);
		createInitialViewButton.setSelection(mApplicationModel.isDefaultView());
		createInitialViewButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createInitialViewButton.addListener(SWT.Selection, this);
		createInitialViewButton.setData(optionGroup);
		
		// If Maven support is installed, offer a check box to enable it
		if (MavenSupportExtensionPointReader.getInstance().isMavenSupportInstalled()) {
			mavenSupportButton = new Button(optionGroup, SWT.CHECK);
			mavenSupportButton.setText(Messages.Wizards_CreateApplicationPage_WithMavenSupport);
			mavenSupportButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			mavenSupportButton.addListener(SWT.Selection, this);
			mavenSupportButton.setData(optionGroup);
		}
	}

	public void createTargetDeviceGroup(Composite parent)
	{
		Composite optionsComp = new Composite(parent, SWT.NONE);
		optionsComp.setLayout(new GridLayout(1,false));
		optionsComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Create a target device control group
		Group targetDeviceGroup = new Group(optionsComp, SWT.NONE);
		targetDeviceGroup.setLayout(new GridLayout(1, false));
		targetDeviceGroup.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		targetDeviceGroup.setFont(parent.getFont());
		targetDeviceGroup.setText(Messages.Wizards_CreateApplicationPage_TargetDevice);
				

		createDesktopButton = new Button(targetDeviceGroup, SWT.RADIO);
		createDesktopButton.setText(Messages.Wizards_CreateApplicationPage_Desktop);
		// Forces mobile on, so Mobile starts selected and Desktop cleared, matching the model.
		mApplicationModel.setMobileFlag(true);
		createDesktopButton.setSelection(!mApplicationModel.getMobileFlag());
		createDesktopButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createDesktopButton.addListener(SWT.Selection, this);
		createDesktopButton.setData(targetDeviceGroup);

		
		createMobileButton = new Button(targetDeviceGroup, SWT.RADIO);
		createMobileButton.setText(Messages.Wizards_CreateApplicationPage_Mobile);
		createMobileButton.setSelection(mApplicationModel.getMobileFlag());
		createMobileButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createMobileButton.addListener(SWT.Selection, this);
		createMobileButton.setData(targetDeviceGroup);			
	}

	/**
	 * Besides reporting validity, a valid page copies its name and location into the model.
	 * canFinish depends on that side effect before it validates the model.
	 */
	public boolean isPageComplete()
	{
		if (super.validatePage())
		{
			saveDataToModel();
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * With an initial view the wizard goes to the view page; otherwise it skips it.
	 */
	public IWizardPage getNextPage() {
		if (mApplicationModel.isDefaultView())
		{
			return ((CreateApplicationWizard) getWizard()).mCreateViewPage;
		}
		
		// Without an initial view, go straight to the confirmation page
		return ((CreateApplicationWizard) getWizard()).mCreateConfirmPage;
	}
	
	/**
	 * Next is enabled only when an initial view is requested and both the model and the standard
	 * page fields validate. The model is saved first so isValid sees the current name and
	 * location.
	 */
	public boolean canFlipToNextPage()	{

		final CreateApplicationWizard wizard = ((CreateApplicationWizard) getWizard());

		final ApplicationModel model = wizard.mApplModel;

		saveDataToModel();

		if (model.isDefaultView()) {
			if (mApplicationModel.isValid() && super.validatePage()) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Stores the location in the operating system's path form.
	 */
	private void saveDataToModel() {
		mApplicationModel.setApplicationName(getProjectName());

		IPath appLocation = getLocationPath();

		mApplicationModel.setLocationName(appLocation.toOSString());

		mApplicationModel.isDefaultView();

	}
	

	/**
	 * Radio buttons fire Selection both when set and when cleared, so only the newly selected one
	 * writes the mobile flag. updateButtons then re-runs the Next and Finish checks against the
	 * new model state.
	 */
	public void handleEvent(Event event) {

		Button button = (Button)(event.widget);

		if (button == createInitialViewButton)
		{
			mApplicationModel.setDefaultView(button.getSelection());
		}
		else if (button == createDesktopButton)
		{
			if (button.getSelection()) {
				mApplicationModel.setMobileFlag(false);
			}
		}
		else if (button == createMobileButton)
		{
			if (button.getSelection()) {
				mApplicationModel.setMobileFlag(true);
			}
		}
		else if (button == mavenSupportButton) {
			mApplicationModel.setMavenSupport(button.getSelection());
		}
		getContainer().updateButtons();
	}
	
}
