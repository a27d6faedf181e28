/*
 * Builds a wizard page for entering one entity: a name and a type at the top, then two panels side
 * by side. The left panel is for the entity added as class and the right for the entity added as
 * source. Each panel has a check box, a caption, a description and include and exclude fields.
 * Every input widget is wrapped in a TextView or ButtonView with a numeric id, and the model
 * adapter for that view is fetched from the controller by the same id. Each view goes to
 * addControlView as soon as it is made. createControl builds the layout, calls updateView once
 * createView has made every view, then fixes the shell's width.
 */
package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.view.ButtonView;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.IView;
import com.sap.ide.eclipse.component.dcmdcommons.view.TextView;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.jface.wizard.WizardPage;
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

/**
 * View ids run 7 for name and 8 for type, then class-side fields take odd ids (9, 11, 13, 15, 17)
 * and the matching source-side fields the next even id (10, 12, 14, 16, 18).
 */
public class AddEditEntitiesAdvancedInputShellPage extends ComponentWizardPage implements IView {

	/**
	 * Controller given to the constructor; it is also passed to the superclass and to every view,
	 * and it supplies each view's model adapter by id.
	 */
	private IController theController;

	/**
	 * Root of the page, with a six-column equal-width grid; set in createControl and parent of
	 * everything createView adds, so it must exist before createView runs.
	 */
	private Composite theComposite;

	/**
	 * Views for the name field (id 7) and the type field (id 8).
	 */
	private TextView theEntityNameTextView;
	private TextView theEntityTypeTextView;
	
	/**
	 * Check-box views for adding the entity as class (id 9) or as source (id 10).
	 */
	private ButtonView theAsClassButtonView;
	private ButtonView theAsSourceButtonView;

	/**
	 * Caption views for the class side (id 11) and the source side (id 12).
	 */
	private TextView theClassCaptionTextView;
	private TextView theSourceCaptionTextView;
	
	/**
	 * Description views for the class side (id 13) and the source side (id 14).
	 */
	private TextView theClassDescriptionTextView;
	private TextView theSourceDescriptionTextView;
	
	/**
	 * Include views for the class side (id 15) and the source side (id 16).
	 */
	private TextView theClassIncludesTextView;
	private TextView theSourceIncludesTextView;

	/**
	 * Exclude views for the class side (id 17) and the source side (id 18).
	 */
	private TextView theClassExcludesTextView;
	private TextView theSourceExcludesTextView;
	
	/**
	 * Tracer looked up by the runtime class name, so a subclass would trace under its own name.
	 */
	private TracerI theTracer = TracingManager.getTracer(this.getClass().getName());

	/**
	 * Passes page id 2001, the page name and string keys to the superclass with the controller,
	 * then sets the information message and title from message keys; no widgets are built here,
	 * only in createControl.
	 */
	public AddEditEntitiesAdvancedInputShellPage(IController aController) {

		super(2001, "EntitiesSelectionInputShellPage",
			  "Entities", "Entities.Selection.Help", aController);
			
		theController = aController;

		setMessage(getMessageUtil().getString("Entities.InputHelp.Selection.Message"), WizardPage.INFORMATION);
		setTitle(getMessageUtil().getString("Entities.InputHelp.Selection.Title"));
		
	}

	/**
	 * Creates the root composite, builds and registers all views, refreshes them, then resizes the
	 * shell; the steps must stay in this order because each uses what the one before made.
	 */
	public void createControl(Composite parent) {

		theComposite = new Composite(parent, SWT.NONE);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 6;
		gridLayout.makeColumnsEqualWidth = true;

		theComposite.setLayout(gridLayout);

		setControl(theComposite);

		// GridLayout places children in the order they are created, so the order of statements in
		// createView decides where each widget appears.
		createView();

		// Called after createView, so every view registered through addControlView already exists
		// when the page is updated.
		updateView();
		
		// pack sets the shell to its preferred size; only the width is then forced to 840, keeping
		// the packed height and position. For example, a shell packed to 600 by 480 at 100,50 ends
		// up 840 by 480 at 100,50.
		Shell shell = getShell();
		shell.pack();
		
		Rectangle rectangle = shell.getBounds();
		rectangle.width = 840;

		shell.setBounds(rectangle);

	}
	
	/**
	 * Adds all widgets in grid order: name row, type row, a separator, then the class panel and
	 * the source panel, each filled top to bottom.
	 */
	private void createView() {
		
		Label entityNameLabel = new Label(theComposite, SWT.LEFT);
		entityNameLabel.setText(getMessageUtil().getString("Entities.Name") + ":");

		Text entityNameText = new Text(theComposite, SWT.SINGLE | SWT.BORDER);

		// The text spans two columns after the one-column label, leaving three columns in this row
		// for the filler.
		GridData entityName = new GridData();
		entityName.horizontalSpan = 2;
		entityName.horizontalAlignment = GridData.FILL;

		entityNameText.setLayoutData(entityName);

		// The number 7 is both the view id and the key for its adapter, so the two must change
		// together.
		theEntityNameTextView = new TextView(entityNameText, 7, "Entities.InputHelp.Mandatory.Name.Tooltip", "Entities.Help", "Entities", theController, theController.getTextViewModelAdapter(7));
		addControlView(theEntityNameTextView);

		// Empty filler over the last three columns: label 1 + text 2 + filler 3 = 6, so the type
		// label starts a new row; without it the type label would land in column four of the name
		// row.
		Label dummy = new Label(theComposite, SWT.LEFT);
		dummy.setText("");

		GridData dummyData = new GridData();
		dummyData.horizontalSpan = 3;
		dummyData.horizontalAlignment = GridData.FILL;

		dummy.setLayoutData(dummyData);

		Label entityTypeLabel = new Label(theComposite, SWT.LEFT);
		entityTypeLabel.setText(getMessageUtil().getString("Entities.Type") + ":");

		Text entityTypeText = new Text(theComposite, SWT.SINGLE | SWT.BORDER);

		GridData entityType = new GridData();
		entityType.horizontalSpan = 2;
		entityType.horizontalAlignment = GridData.FILL;

		entityTypeText.setLayoutData(entityType);

		theEntityTypeTextView = new TextView(entityTypeText, 8, "Entities.InputHelp.Mandatory.Type.Tooltip", "Entities.Help", "Entities", theController, theController.getTextViewModelAdapter(8));
		addControlView(theEntityTypeTextView);  
		
		// Same filler for the type row, so that row is also exactly six columns wide.
		dummy = new Label(theComposite, SWT.LEFT);
		dummy.setText("");

        dummyData = new GridData();
		dummyData.horizontalSpan = 3;
		dummyData.horizontalAlignment = GridData.FILL;

		dummy.setLayoutData(dummyData);

		// Separator spanning all six columns, drawn across the full page width between the top
		// fields and the two panels.
		Label bar = new Label(theComposite, SWT.HORIZONTAL | SWT.SEPARATOR);

		GridData data = new GridData();
		data.horizontalSpan = 6;
		data.horizontalAlignment = GridData.FILL;

		bar.setLayoutData(data);

		// Left side: Entity added as class
		Composite theLeftSideComposite = new Composite(theComposite, SWT.NONE);

		// Three equal columns inside a panel that spans three of the page's six, so with the right
		// panel the two split the page width in half.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.makeColumnsEqualWidth = true;
		theLeftSideComposite.setLayout(gridLayout);

		GridData leftSideData = new GridData();
		leftSideData.horizontalSpan = 3;
		leftSideData.horizontalAlignment = GridData.FILL;
		leftSideData.grabExcessHorizontalSpace = true;

		theLeftSideComposite.setLayoutData(leftSideData);

		// Right side: Entity added as source
		Composite theRightSideComposite = new Composite(theComposite,
				SWT.NONE);

		// The right panel gets its own three-column layout and three-column span, mirroring the
		// left.
		gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.makeColumnsEqualWidth = true;
		theRightSideComposite.setLayout(gridLayout);

		GridData rightSideData = new GridData();
		rightSideData.horizontalSpan = 3;
		rightSideData.horizontalAlignment = GridData.FILL;
		rightSideData.grabExcessHorizontalSpace = true;

		theRightSideComposite.setLayoutData(rightSideData);

		// The check box spans all three panel columns, so it sits alone on the panel's first row
		// above the groups.
		Button asClassButton = new Button(theLeftSideComposite, SWT.CHECK);
		GridData asClassButtonData = new GridData();
		asClassButtonData.horizontalSpan = 3;
		asClassButton.setLayoutData(asClassButtonData);
		asClassButton.setText(getMessageUtil().getString("Entities.Added.As.Class"));
		
		theAsClassButtonView = new ButtonView(asClassButton, 9, "Entities.Added.As.Class.Tooltip", "Entities.Help", "Entities", theController, theController.getButtonViewModelAdapter(9));
		addControlView(theAsClassButtonView);
		
		// The group fills and grabs space both ways, so it stretches with the panel; its own
		// three-column grid takes one label column and a two-column text per row.
		Group descriptiveGroup = new Group(theLeftSideComposite, SWT.NONE);
		descriptiveGroup.setText(getMessageUtil().getString("Entities.Descriptive.Properties"));
		GridData descriptiveGroupData = new GridData();
		descriptiveGroupData.horizontalSpan = 3;
		descriptiveGroupData.horizontalAlignment = GridData.FILL;
		descriptiveGroupData.verticalAlignment = GridData.FILL;
		descriptiveGroupData.grabExcessHorizontalSpace = true;
		descriptiveGroupData.grabExcessVerticalSpace = true;

		descriptiveGroup.setLayoutData(descriptiveGroupData);

		GridLayout descriptiveGroupLayout = new GridLayout();
		descriptiveGroupLayout.makeColumnsEqualWidth = true;
		descriptiveGroupLayout.numColumns = 3;

		descriptiveGroup.setLayout(descriptiveGroupLayout);

		Label captionLabel = new Label(descriptiveGroup, SWT.LEFT);
		captionLabel.setText(getMessageUtil().getString("Entities.Caption") + ":");

		Text captionText = new Text(descriptiveGroup, SWT.SINGLE | SWT.BORDER);

		GridData captionData = new GridData();
		captionData.horizontalSpan = 2;
		captionData.horizontalAlignment = GridData.FILL;

		captionText.setLayoutData(captionData);

		theClassCaptionTextView = new TextView(captionText, 11, "Entities.InputHelp.Optional.Caption.Tooltip", "Entities.Help", "Entities", theController, theController.getTextViewModelAdapter(11));
		addControlView(theClassCaptionTextView);
		
		Label descriptionLabel = new Label(descriptiveGroup, SWT.LEFT);
		descriptionLabel.setText(getMessageUtil().getString("Entities.Description") + ":");

		Text descriptionText = new Text(descriptiveGroup, SWT.SINGLE | SWT.BORDER);

		// The description text fills vertically with a height hint of 100 pixels, making it the
		// tallest row in the group.
		GridData descriptionData = new GridData();
		descriptionData.horizontalSpan = 2;
		descriptionData.horizontalAlignment = GridData.FILL;
		descriptionData.verticalAlignment = GridData.FILL;
		descriptionData.grabExcessVerticalSpace = true;
		descriptionData.heightHint = 100;

		descriptionText.setLayoutData(descriptionData);

		theClassDescriptionTextView = new TextView(descriptionText, 13, "Entities.InputHelp.Optional.Description.Tooltip", "Entities.Help", "Entities", theController, theController.getTextViewModelAdapter(13));
		addControlView(theClassDescriptionTextView);
		
		// Second group of the class panel, holding the include and exclude fields in the same
		// label 1 + text 2 layout.
		Group includesExcludesGroup = new Group(theLeftSideComposite, SWT.NONE);
		includesExcludesGroup.setText(getMessageUtil().getString("Entities.Includes.Excludes"));
		GridData includesExcludesGroupData = new GridData();
		includesExcludesGroupData.horizontalSpan = 3;
		includesExcludesGroupData.horizontalAlignment = GridData.FILL;
		includesExcludesGroupData.verticalAlignment = GridData.FILL;
		includesExcludesGroupData.grabExcessHorizontalSpace = true;
		includesExcludesGroupData.grabExcessVerticalSpace = true;

		includesExcludesGroup.setLayoutData(includesExcludesGroupData);

		GridLayout includesExcludesGroupLayout = new GridLayout();
		includesExcludesGroupLayout.makeColumnsEqualWidth = true;
		includesExcludesGroupLayout.numColumns = 3;

		includesExcludesGroup.setLayout(includesExcludesGroupLayout);

		Label includeLabel = new Label(includesExcludesGroup, SWT.LEFT);
		includeLabel.setText(getMessageUtil().getString("Entities.Includes") + ":");

		Text includeText = new Text(includesExcludesGroup, SWT.SINGLE | SWT.BORDER);

		GridData includeData = new GridData();
		includeData.horizontalSpan = 2;
		includeData.horizontalAlignment = GridData.FILL;

		includeText.setLayoutData(includeData);

		theClassIncludesTextView = new TextView(includeText, 15, "Entities.Includes.Optional.Caption.Tooltip", "Entities.Help", "Entities", theController, theController.getTextViewModelAdapter(15));
		addControlView(theClassIncludesTextView);
		
		Label excludeLabel = new Label(includesExcludesGroup, SWT.LEFT);
		excludeLabel.setText(getMessageUtil().getString("Entities.Excludes") + ":");

		Text excludeText = new Text(includesExcludesGroup, SWT.SINGLE | SWT.BORDER);

		GridData excludeData = new GridData();
		excludeData.horizontalSpan = 2;
		excludeData.horizontalAlignment = GridData.FILL;

		excludeText.setLayoutData(excludeData);

		// Exclude view on the class side with id 17, registered like the others.
		theClassExcludesTextView = new TextView(excludeText, 17, "Entities.Includes.Optional.Caption.Tooltip", "Entities.Help", "Entities", theController, theController.getTextViewModelAdapter(17));
		addControlView(theClassExcludesTextView);

		// The source panel repeats the class panel's structure, with each view id one higher than
		// its class-side counterpart.
		Button asSourceButton = new Button(theRightSideComposite, SWT.CHECK);
		GridData asSourceButtonData = new GridData();
		asSourceButtonData.horizontalSpan = 3;
		asSourceButton.setLayoutData(asSourceButtonData);
		asSourceButton.setText(getMessageUtil().getString("Entities.Added.As.Source"));
		
		// Check box for the source side, id 10.
		theAsSourceButtonView = new ButtonView(asSourceButton, 10, "Entities.Added.As.Source.Tooltip", "Entities.Help", "Entities", theController, theController.getButtonViewModelAdapter(10));
		addControlView(theAsSourceButtonView);
		
		Group sourceDescriptiveGroup = new Group(theRightSideComposite, SWT.NONE);
		sourceDescriptiveGroup.setText(getMessageUtil().getString("Entities.Descriptive.Properties"));
		GridData sourceDescriptiveGroupData = new GridData();
		sourceDescriptiveGroupData.horizontalSpan = 3;
		sourceDescriptiveGroupData.horizontalAlignment = GridData.FILL;
		sourceDescriptiveGroupData.verticalAlignment = GridData.FILL;
		sourceDescriptiveGroupData.grabExcessHorizontalSpace = true;
		sourceDescriptiveGroupData.grabExcessVerticalSpace = true;

		sourceDescriptiveGroup.setLayoutData(sourceDescriptiveGroupData);

		GridLayout sourceDescriptiveGroupLayout = new GridLayout();
		sourceDescriptiveGroupLayout.makeColumnsEqualWidth = true;
		sourceDescriptiveGroupLayout.numColumns = 3;

		sourceDescriptiveGroup.setLayout(sourceDescriptiveGroupLayout);

		Label sourceCaptionLabel = new Label(sourceDescriptiveGroup, SWT.LEFT);
		sourceCaptionLabel.setText(getMessageUtil().getString("Entities.Caption") + ":");

		Text sourceCaptionText = new Text(sourceDescriptiveGroup, SWT.SINGLE | SWT.BORDER);

		GridData sourceCaptionData = new GridData();
		sourceCaptionData.horizontalSpan = 2;
		sourceCaptionData.horizontalAlignment = GridData.FILL;

		sourceCaptionText.setLayoutData(sourceCaptionData);

		// Caption on the source side, id 12.
		theSourceCaptionTextView = new TextView(sourceCaptionText, 12, "Entities.InputHelp.Optional.Caption.Tooltip", "Entities.Help", "Entities", theController, theController.getTextViewModelAdapter(12));
		addControlView(theSourceCaptionTextView);
		
		Label sourceDescriptionLabel = new Label(sourceDescriptiveGroup, SWT.LEFT);
		sourceDescriptionLabel.setText(getMessageUtil().getString("Entities.Description") + ":");

		Text sourceDescriptionText = new Text(sourceDescriptiveGroup, SWT.SINGLE | SWT.BORDER);

		GridData sourceDescriptionData = new GridData();
		sourceDescriptionData.horizontalSpan = 2;
		sourceDescriptionData.horizontalAlignment = GridData.FILL;
		sourceDescriptionData.verticalAlignment = GridData.FILL;
		sourceDescriptionData.grabExcessVerticalSpace = true;
		sourceDescriptionData.heightHint = 100;

		sourceDescriptionText.setLayoutData(sourceDescriptionData);

		// Description on the source side, id 14, with the same 100-pixel height hint as the class
		// side.
		theSourceDescriptionTextView = new TextView(sourceDescriptionText, 14, "Entities.InputHelp.Optional.Description.Tooltip", "Entities.Help", "Entities", theController, theController.getTextViewModelAdapter(14));
		addControlView(theSourceDescriptionTextView);
		
		Group sourceIncludesExcludesGroup = new Group(theRightSideComposite, SWT.NONE);
		sourceIncludesExcludesGroup.setText(getMessageUtil().getString("Entities.Includes.Excludes"));
		GridData sourceIncludesExcludesGroupData = new GridData();
		sourceIncludesExcludesGroupData.horizontalSpan = 3;
		sourceIncludesExcludesGroupData.horizontalAlignment = GridData.FILL;
		sourceIncludesExcludesGroupData.verticalAlignment = GridData.FILL;
		sourceIncludesExcludesGroupData.grabExcessHorizontalSpace = true;
		sourceIncludesExcludesGroupData.grabExcessVerticalSpace = true;

		sourceIncludesExcludesGroup.setLayoutData(sourceIncludesExcludesGroupData);

		GridLayout sourceIncludesExcludesGroupLayout = new GridLayout();
		sourceIncludesExcludesGroupLayout.makeColumnsEqualWidth = true;
		sourceIncludesExcludesGroupLayout.numColumns = 3;

		sourceIncludesExcludesGroup.setLayout(sourceIncludesExcludesGroupLayout);

		Label sourceIncludeLabel = new Label(sourceIncludesExcludesGroup, SWT.LEFT);
		sourceIncludeLabel.setText(getMessageUtil().getString("Entities.Includes") + ":");

		Text sourceIncludeText = new Text(sourceIncludesExcludesGroup, SWT.SINGLE | SWT.BORDER);

		GridData sourceIncludeData = new GridData();
		sourceIncludeData.horizontalSpan = 2;
		sourceIncludeData.horizontalAlignment = GridData.FILL;

		sourceIncludeText.setLayoutData(sourceIncludeData);

		// Include field on the source side, id 16.
		theSourceIncludesTextView = new TextView(sourceIncludeText, 16, "Entities.Includes.Optional.Caption.Tooltip", "Entities.Help", "Entities", theController, theController.getTextViewModelAdapter(16));
		addControlView(theSourceIncludesTextView);
		
		Label sourceExcludeLabel = new Label(sourceIncludesExcludesGroup, SWT.LEFT);
		sourceExcludeLabel.setText(getMessageUtil().getString("Entities.Excludes") + ":");

		Text sourceExcludeText = new Text(sourceIncludesExcludesGroup, SWT.SINGLE | SWT.BORDER);

		GridData sourceExcludeData = new GridData();
		sourceExcludeData.horizontalSpan = 2;
		sourceExcludeData.horizontalAlignment = GridData.FILL;

		sourceExcludeText.setLayoutData(sourceExcludeData);

		// Exclude field on the source side, id 18, the last view registered on the page.
		theSourceExcludesTextView = new TextView(sourceExcludeText, 18, "Entities.Excludes.Optional.Caption.Tooltip", "Entities.Help", "Entities", theController, theController.getTextViewModelAdapter(18));
		addControlView(theSourceExcludesTextView);
		
	}
}
