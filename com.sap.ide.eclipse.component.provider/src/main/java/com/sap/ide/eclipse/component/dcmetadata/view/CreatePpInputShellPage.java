/*
 * Builds the wizard page that collects the input for a new PP file: a required name, one of three
 * purposes chosen by radio button, an optional caption and description, and a read-only file name.
 * Each SWT widget is wrapped in a TextView or ButtonView with a numeric id. The wrapper gets the
 * controller and the controller's model adapter for that same id, and is registered on the page
 * through addControlView. The constructor only sets the message, title and incomplete state. The
 * widgets exist only after createControl, which builds them through createView before calling
 * updateView and resizing the shell. getNewPPFile asks the controller for the created file
 * afterwards.
 */
package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.view.ButtonView;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.IView;
import com.sap.ide.eclipse.component.dcmdcommons.view.TextView;
import com.sap.ide.eclipse.component.dcmetadata.controller.CreatePPCompositeController;
import com.sap.ide.eclipse.component.dcmetadata.controller.CreatePPController;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/** Wizard page to obtain all the necessary information to create a new PP file.
 * 
 */
public class CreatePpInputShellPage extends ComponentWizardPage implements IView
{
	/** The identifier for the new PP wizard page.
	 * <code>CreatePpInputShellPage</code> */
	public static final String CREATE_PP_INPUT_PAGE = "NewPpInputShellPage";

	/** Tracer. <code>TracerI</code> */
	private TracerI theTracer = TracingManager.getTracer(this.getClass().getName());

	/** The controller of this page. <code>IController</code> */
	private IController theController;

	/** The composite for the wizard. <code>Composite</code> */
	private Composite theComposite;

	/** The TextView of the PP's name text box. <code>TextView</code> */
	private TextView ppNameTextView;

	/** The ButtonView of the 'Compilation' Button<code>ButtonView</code> */
	private ButtonView compilationButtonView;

	/** The ButtonView of the 'Assembly' Button<code>ButtonView</code> */
	private ButtonView assemblyButtonView;

	/** The ButtonView of the 'Infrastructure' Button<code>ButtonView</code> */
	private ButtonView infrastructureButtonView;

	/** The TextView of the PPs file name text box. <code>TextView</code> */
	private TextView ppFileNameTextView;

	/** The TextView of the PP's caption text box. <code>TextView</code> */
	private TextView ppCaptionTextView;

	/** The TextView of the PP's description text box. <code>TextView</code> */
	private TextView ppDescriptionTextView;

	/** The number of columns used in the grid layout. <code>NUM_COLS</code> */
	private static final int NUM_COLS = 5;

	/** Constructor.
	 * @param pController
	 *            The controller for this wizard window.
	 */
	public CreatePpInputShellPage(final IController pController)
	{
		// Passes the page id, the "NewPp" message prefix and the help key to the base page along
		// with the controller.
		super(1001, CREATE_PP_INPUT_PAGE, "NewPp", "NewPp.Help", pController);

		theController = pController;

		// The page opens with an information-level prompt rather than an error, since nothing has
		// been entered yet.
		setMessage(getMessageUtil().getString("NewPp.Information.Required"), IMessageProvider.INFORMATION);
		setTitle(getMessageUtil().getString("NewPp.Title"));
		// Marked incomplete so the wizard cannot advance or finish with this page until
		// setPageComplete(true) is called.
		setPageComplete(false);

		// The guard skips the trace call entirely when debug tracing is off.
		if (theTracer.debug())
		{
			theTracer.debug("NewPP Wizard created!");
		}
	}

	/** Returns the PP file just created by the most recent execution of the 'New PP' shell.
	 * @return pIFile the new PPs <code>IFile</code> object, or <code>null</code> for an unknown controller
	 */
	IFile getNewPPFile()
	{
		IFile pIFile = null;

		// The controller is held only as IController, so it is cast to whichever of the two
		// concrete controller types it is; any other controller leaves the result null.
		if (theController instanceof CreatePPCompositeController)
		{
			pIFile = ((CreatePPCompositeController) theController).getNewPPFile();
		}
		else if (theController instanceof CreatePPController)
		{
			pIFile = ((CreatePPController) theController).getNewPPFile();
		}

		return pIFile;
	}

	/** {@inheritDoc}
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(final Composite pParent)
	{
		// Root of every widget on the page; it must be handed to setControl so the wizard dialog
		// can display the page.
		theComposite = new Composite(pParent, SWT.NULL);

		GridLayout lGridLayout = new GridLayout();
		// Five columns let each row be a one-column label plus a four-column field, while groups
		// and sub-composites span all five to occupy a full row.
		lGridLayout.numColumns = NUM_COLS;
		lGridLayout.verticalSpacing = 20;
		theComposite.setLayout(lGridLayout);

		setControl(theComposite);

		// createView must come first, because updateView works on the views that createView
		// registers.
		createView();

		updateView();

		Shell lShell = getShell();
		// pack sizes the shell to its preferred size first; only the width is then forced to 420
		// pixels, keeping the packed height and position.
		lShell.pack();

		Rectangle lCurrentSize = lShell.getBounds();
		lCurrentSize.width = 420;
		lShell.setBounds(lCurrentSize);
	}

	/** Creates the widgets of this page and registers their views.
	 */
	private void createView()
	{
		// Full-width row for the name, with its own five equal columns and an 8-pixel side margin
		// so it lines up with the groups below.
		Composite lNamePPComposite = new Composite(theComposite, SWT.NONE);
		GridData lGridData = new GridData(GridData.FILL_HORIZONTAL);
		lGridData.horizontalSpan = NUM_COLS;
		lNamePPComposite.setLayoutData(lGridData);
		GridLayout lFileNameIsGridLayout = new GridLayout(NUM_COLS, true);
		lFileNameIsGridLayout.marginWidth = 8;
		lNamePPComposite.setLayout(lFileNameIsGridLayout);

		Label lPPName = new Label(lNamePPComposite, SWT.NONE);
		// Label text comes from the message bundle with a colon appended, e.g. key "NewPp.Name"
		// shown as its translation plus ':'.
		lPPName.setText(getMessageUtil().getString("NewPp.Name") + ':');

		Text lPPNameText = new Text(lNamePPComposite, SWT.SINGLE | SWT.BORDER);
		GridData lIsSubComponentGridData = new GridData();
		// Spans the four columns left after the label, so label and field fill exactly one
		// five-column row.
		lIsSubComponentGridData.horizontalSpan = NUM_COLS - 1;
		lIsSubComponentGridData.horizontalAlignment = GridData.FILL;
		lPPNameText.setLayoutData(lIsSubComponentGridData);

		// The id 1 is used both for the view and for fetching the controller's adapter; the two
		// must match or the field would be bound to another model value.
		ppNameTextView = new TextView(lPPNameText, 1, "NewPp.Name.Text.Tooltip",
				"NewPp.Name.Help", "NewPp", theController, theController.getTextViewModelAdapter(1));
		addControlView(ppNameTextView);

		// The three radio buttons share this group as parent, so SWT makes them mutually
		// exclusive: selecting one deselects the others.
		Group lTypeGroup = new Group(theComposite, SWT.NONE);
		lTypeGroup.setText(getMessageUtil().getString("NewPp.Purpose.Long"));
		lGridData = new GridData();
		lGridData.horizontalSpan = NUM_COLS;
		lGridData.horizontalAlignment = GridData.FILL;
		lGridData.verticalAlignment = GridData.FILL;
		lGridData.grabExcessHorizontalSpace = true;
		lGridData.grabExcessVerticalSpace = true;
		lTypeGroup.setLayoutData(lGridData);

		GridLayout lGridLayoutGroup = new GridLayout();
		lGridLayoutGroup.makeColumnsEqualWidth = true;
		lGridLayoutGroup.numColumns = NUM_COLS;
		lTypeGroup.setLayout(lGridLayoutGroup);

		Button lCompilationButton = new Button(lTypeGroup, SWT.RADIO);
		GridData lIsCompilationGridData = new GridData();
		// Each radio button spans all five columns, so the three options stack vertically, one per
		// row.
		lIsCompilationGridData.horizontalSpan = NUM_COLS;
		lCompilationButton.setLayoutData(lIsCompilationGridData);
		lCompilationButton.setText(getMessageUtil().getString("NewPp.Purpose.Compilation"));

		// The purposes use ids 6, 7 and 8, each fetching the button adapter with the same number.
		compilationButtonView = new ButtonView(lCompilationButton, 6, "NewPp.Purpose.Compilation.Tooltip",
				"NewPp.Purpose.Compilation.Help", "NewPp", theController, theController.getButtonViewModelAdapter(6));

		addControlView(compilationButtonView);
		
		Button lAssemblyButton = new Button(lTypeGroup, SWT.RADIO);
		GridData lIsAssemblyGridData = new GridData();
		lIsAssemblyGridData.horizontalSpan = NUM_COLS;
		lAssemblyButton.setLayoutData(lIsAssemblyGridData);
		lAssemblyButton.setText(getMessageUtil().getString("NewPp.Purpose.Assembly"));

		assemblyButtonView = new ButtonView(lAssemblyButton, 7, "NewPp.Purpose.Assembly.Tooltip",
				"NewPp.Purpose.Assembly.Help", "NewPp", theController, theController.getButtonViewModelAdapter(7));

		addControlView(assemblyButtonView);
		
		Button lInfrastructureButton = new Button(lTypeGroup, SWT.RADIO);
		GridData lIsInfrastructureGridData = new GridData();
		lIsInfrastructureGridData.horizontalSpan = NUM_COLS;
		lInfrastructureButton.setLayoutData(lIsInfrastructureGridData);
		lInfrastructureButton.setText(getMessageUtil().getString("NewPp.Purpose.Infrastructure"));

		infrastructureButtonView = new ButtonView(lInfrastructureButton, 8, "NewPp.Purpose.Infrastructure.Tooltip",
				"NewPp.Purpose.Infrastructure.Help", "NewPp", theController, theController.getButtonViewModelAdapter(8));

		addControlView(infrastructureButtonView);
		
		// Second full-width group holding the fields that are not needed to complete the page.
		Group lOptFieldsGroup = new Group(theComposite, SWT.NONE);
		lOptFieldsGroup.setText(getMessageUtil().getString("NewPp.Optional.Fields"));
		lGridData = new GridData();
		lGridData.horizontalSpan = NUM_COLS;
		lGridData.horizontalAlignment = GridData.FILL;
		lGridData.verticalAlignment = GridData.FILL;
		lGridData.grabExcessHorizontalSpace = true;
		lGridData.grabExcessVerticalSpace = true;
		lOptFieldsGroup.setLayoutData(lGridData);

		GridLayout lGridLayoutOtherPPGroup = new GridLayout();
		lGridLayoutOtherPPGroup.makeColumnsEqualWidth = true;
		lGridLayoutOtherPPGroup.numColumns = NUM_COLS;
		lOptFieldsGroup.setLayout(lGridLayoutOtherPPGroup);
		
//		Add Caption Field

		Label lPPCaption = new Label(lOptFieldsGroup, SWT.NONE);
		lPPCaption.setText(getMessageUtil().getString("NewPp.Caption") + ':');

		Text lPPCaptionText = new Text(lOptFieldsGroup, SWT.SINGLE | SWT.BORDER);
		lIsSubComponentGridData = new GridData();
		lIsSubComponentGridData.horizontalSpan = NUM_COLS - 1;
		lIsSubComponentGridData.horizontalAlignment = GridData.FILL;
		lPPCaptionText.setLayoutData(lIsSubComponentGridData);

		// Caption text is bound under id 4.
		ppCaptionTextView = new TextView(lPPCaptionText, 4, "NewPp.Caption.Text.Tootip",
				"NewPp.Caption.Help", "NewPp", theController, theController.getTextViewModelAdapter(4));
		addControlView(ppCaptionTextView);

//		Add Description Field
		
		Label lPPDescription = new Label(lOptFieldsGroup, SWT.NONE);
		lPPDescription.setText(getMessageUtil().getString("NewPp.Description") + ':');
		lGridData = new GridData();
		// The label spans three rows and fills vertically so it stays beside the multi-line
		// description, which spans the same three rows.
		lGridData.verticalSpan = 3;
		lGridData.verticalAlignment = GridData.FILL;
		lGridData.grabExcessVerticalSpace = true;
		lPPDescription.setLayoutData(lGridData);

		Text lPPDescriptionText = new Text(lOptFieldsGroup, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		lGridData = new GridData();
		lGridData.verticalSpan = 3;
		lGridData.verticalAlignment = GridData.FILL;
		lGridData.grabExcessVerticalSpace = true;
		lGridData.horizontalSpan = NUM_COLS - 1;
		lGridData.horizontalAlignment = GridData.FILL;
		// Preferred height of 100 pixels gives the wrapping, scrollable description room for
		// several lines when the shell is packed.
		lGridData.heightHint = 100;
		lPPDescriptionText.setLayoutData(lGridData);

		ppDescriptionTextView = new TextView(lPPDescriptionText, 5, "NewPp.Description.Text.Tooltip",
				"NewPp.Description.Help", "NewPp", theController, theController.getTextViewModelAdapter(5));
		addControlView(ppDescriptionTextView);
		
		// The variable is reused for a second full-width row at the bottom; the first composite is
		// already attached to its parent, so reassigning the local loses nothing.
		lNamePPComposite = new Composite(theComposite, SWT.NONE);
		lGridData = new GridData(GridData.FILL_HORIZONTAL);
		lGridData.horizontalSpan = NUM_COLS;
		lNamePPComposite.setLayoutData(lGridData);
		lFileNameIsGridLayout = new GridLayout(NUM_COLS, true);
		lFileNameIsGridLayout.marginWidth = 8;
		lNamePPComposite.setLayout(lFileNameIsGridLayout);

		Label lPPFileName = new Label(lNamePPComposite, SWT.NONE);
		lPPFileName.setText(getMessageUtil().getString("NewPp.FileName") + ':');

		// Read-only and disabled, so the user cannot type here; its content can be set only in
		// code, through the view registered with id 3.
		Text lPPFileNameText = new Text(lNamePPComposite, SWT.SINGLE | SWT.READ_ONLY);
		lPPFileNameText.setEditable(false);
		lPPFileNameText.setEnabled(false);
		
		lIsSubComponentGridData = new GridData();
		lIsSubComponentGridData.horizontalSpan = NUM_COLS - 1;
		lIsSubComponentGridData.horizontalAlignment = GridData.FILL;
		lPPFileNameText.setLayoutData(lIsSubComponentGridData);

		ppFileNameTextView = new TextView(lPPFileNameText, 3, "NewPp.FileName.Text.Tooltip",
				"NewPp.FileName.Help", "NewPp", theController, theController.getTextViewModelAdapter(3));
		// Registered last, after the name, purpose, caption and description views.
		addControlView(ppFileNameTextView);
	}
}
