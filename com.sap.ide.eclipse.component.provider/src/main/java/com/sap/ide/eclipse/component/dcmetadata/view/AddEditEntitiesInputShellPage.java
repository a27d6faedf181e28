package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.view.ButtonView;
import com.sap.ide.eclipse.component.dcmdcommons.view.CheckboxTreeView;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.IView;
import com.sap.ide.eclipse.component.dcmdcommons.view.ListView;
import com.sap.ide.eclipse.component.dcmdcommons.view.TableView;
import com.sap.ide.eclipse.component.dcmdcommons.view.TextView;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.TableViewer;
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
 * The wizard page for adding entities to a PublicPart object. Keep
 * in mind that the <code>CheckboxTreeViewer</code> is expected to be
 * constructed with the flag CHECK, which provides the functionality of
 * checkboxes in the tree nodes.
 */
public class AddEditEntitiesInputShellPage extends ComponentWizardPage
implements IView {

	/**
	 * The dialog's TracerI instance.
	 */
	private TracerI theTracer;
	
	/**
	 * The composite object.
	 */
	private Composite theComposite;
	
	/**
	 * The view object for the table that contains the available
	 * entity types.
	 */
	private TableView theEntityTypesTableView;
	
	/**
	 * The view object for the list that contains the entity types.
	 */
	private ListView theEntityTypesListView;
		
	/**
	 * The view object for the button that controls the 
	 * flat layout of the entities in the tree.
	 */
	private ButtonView theFlatButtonView;
	
	/**
	 * The view object for the button that controls the 
	 * hierarchical layout of the entities in the tree.
	 */
	private ButtonView theHierarchicalButtonView;
	
	/**
	 * The view object for the tree of entities which belong to the 
	 * selected entity type.
	 */
	private CheckboxTreeView theEntitiesTreeView;
	
	/**
	 * The view object for the text entry for the local entity name.
	 */
	private TextView theEntityNameTextView;
	
	/**
	 * The view object for the checkbox that adds the entity
	 * to the public part as class.
	 */
	private ButtonView theAsClassButtonView;
	
	/**
	 * The view object for the checkbox that adds the entity
	 * to the public part as source.
	 */
	private ButtonView theAsSourceButtonView;
	
	/**
	 * The view object for the advanced push button.
	 */
	private ButtonView theAdvancedButtonView;
	
	/**
	 * The reference to the controller object.
	 */
	private IController theController;
	
	
	/**
	 * The constructor of the view object. Creates a new instance
	 * of the object and assigns the view controller 
	 *
	 * @param aController the view algorithms target object
	 */
	public AddEditEntitiesInputShellPage(IController aController) {
		// The first argument is this page's view id and the second its page name; the string keys
		// resolve through the message util for title and help.
		super(2001, 
			  "EntitiesSelectionInputShellPage", 
			  "Entities", 
			  "Entities.Selection.Help", 
			  aController);
		// The tracer is keyed by the runtime class name, so a subclass traces under its own name.
		this.theTracer = TracingManager.getTracer(this.getClass().getName());
		this.theController = aController;
		// Message and title are set here rather than in createControl so they are in place before
		// the wizard first shows the page.
		setMessage(getMessageUtil().getString("Entities.InputHelp.Selection.Message"), INFORMATION);
		setTitle(getMessageUtil().getString("Entities.InputHelp.Selection.Title"));
	}
	
	
	/**
	 * Builds the two-column page, registers every control view with the controller, then sizes the
	 * shell. createView must run before updateView, since updateView pushes model state into the
	 * views registered there.
	 */
	public void createControl(Composite parent) {
		theComposite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.makeColumnsEqualWidth = true;
		theComposite.setLayout(gridLayout);
		// setControl must be called before any early return; a wizard page without a control fails
		// when the wizard container shows it.
		setControl(theComposite);
		
		this.createView();
		updateView();
		
		Shell shell = getShell();
		// pack computes the preferred height first; only the width is then forced to 840 pixels so
		// both side panes fit regardless of label lengths.
		shell.pack();
		Rectangle rectangle = shell.getBounds();
		rectangle.width = 840;
		shell.setBounds(rectangle);
	}
	
	/**
	 * Creates the widgets of the page.
	 */
	private void createView() { 
		// ------------ pane for the user input -------------------
		Composite theLeftSideComposite = new Composite(theComposite, SWT.NONE);
		// The left pane uses three unequal columns: the entities label spans two and the
		// layout-button composite takes the third, so the buttons sit right of the label.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.makeColumnsEqualWidth = false;
		theLeftSideComposite.setLayout(gridLayout);
		GridData leftSideData = new GridData();
		leftSideData.horizontalSpan = 1;
		leftSideData.horizontalAlignment = GridData.FILL;
		leftSideData.grabExcessHorizontalSpace = true;
		theLeftSideComposite.setLayoutData(leftSideData);
		
		Composite theRighttSideComposite = new Composite(theComposite, SWT.NONE);
		// The right pane uses three equal columns: the name label takes one and the text field
		// spans two.
		gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.makeColumnsEqualWidth = true;
		theRighttSideComposite.setLayout(gridLayout);
		GridData rightSideData = new GridData();
		rightSideData.horizontalSpan = 1;
		rightSideData.horizontalAlignment = GridData.FILL;
		rightSideData.grabExcessHorizontalSpace = true;
		theRighttSideComposite.setLayoutData(rightSideData);
		
		
		// 1. Entity type
		
		// Label
		Label entityTypeLabel = new Label(theLeftSideComposite, SWT.LEFT);
		entityTypeLabel.setText(getMessageUtil().getString("Entities.Type.Select") + ":");
		GridData entityTypeLabelData = new GridData();
		// Spans all three columns so the label sits on its own row above the type table.
		entityTypeLabelData.horizontalSpan = 3;
		entityTypeLabel.setLayoutData(entityTypeLabelData);
		
		// Table with the available entity types
		TableViewer entityTypesTable = new TableViewer(theLeftSideComposite);
		GridData entityTypeData = new GridData();
		entityTypeData.horizontalSpan = 3;
		entityTypeData.horizontalAlignment = GridData.FILL;
		entityTypeData.grabExcessHorizontalSpace = true;
		// A 50-pixel hint keeps the type table short; it does not grab vertical space, so the tree
		// below gets the extra height.
		entityTypeData.heightHint = 50;
		entityTypesTable.getTable().setLayoutData(entityTypeData);
		// Each view id (here 12) must match the id passed to the controller's adapter getter, or
		// the view is bound to a different model adapter. Ids in use on this page are 12 to 19.
		theEntityTypesTableView = new TableView(entityTypesTable, 12, "Entities.InputHelp.Selection.Entity.Type.Tooltip", "Entities.Help", "Entities", theController, theController.getTableViewModelAdapter(12));
		addControlView(theEntityTypesTableView); // register listener
		
		
		// 2. EntityTree 
		
		// Label
		Label entitiesLabel = new Label(theLeftSideComposite, SWT.LEFT);
		entitiesLabel.setText(getMessageUtil().getString("Entities.Entities"));
		GridData entityLabelData = new GridData();
		entityLabelData.horizontalSpan = 2;
		// The literal 32 is passed as the alignment value here, while the button composite and
		// buttons below pass 3.
		entityLabelData.horizontalAlignment = 32;
		entityLabelData.grabExcessHorizontalSpace = true;
		entitiesLabel.setLayoutData(entityLabelData);
		// layouting buttons
		Composite aComp = new Composite(theLeftSideComposite, SWT.NONE);
		
		GridLayout aCgridLayout = new GridLayout();
		aCgridLayout.numColumns = 2;
		aCgridLayout.makeColumnsEqualWidth = true;
		aComp.setLayout(aCgridLayout);
		GridData aCompData = new GridData();
		aCompData.horizontalSpan = 1;
		// Alignment 3 is used for the button composite and both buttons inside it.
		aCompData.horizontalAlignment = 3;
		aComp.setLayoutData(aCompData);
		
		Button flattLayoutButton = new Button(aComp, SWT.FLAT | SWT.PUSH);
		GridData flattLayoutButtonData = new GridData();
		flattLayoutButtonData.horizontalSpan = 1;
		flattLayoutButtonData.horizontalAlignment = 3;
		flattLayoutButton.setLayoutData(flattLayoutButtonData);
		flattLayoutButton.setImage(SapIdeUtilImages.getImageFromIconsDirectory("com.sap.ide.eclipse.component.provider","flatLayout.gif"));
		// Ids 18 and 19 distinguish flat and hierarchical layout; the controller decides which
		// layout the tree shows from which view fires.
		theFlatButtonView = new ButtonView(flattLayoutButton, 18, "Entities.Flatt.Layout.Tooltip", "Entities.Help", "Entities", theController, theController.getButtonViewModelAdapter(18));
		addControlView(theFlatButtonView); // register listener
		Button hierarchicalLayoutButton = new Button(aComp, SWT.FLAT | SWT.PUSH);
		GridData hierarchicalLayoutButtonData = new GridData();
		hierarchicalLayoutButtonData.horizontalSpan = 1;
		hierarchicalLayoutButtonData.horizontalAlignment = 3;
		hierarchicalLayoutButton.setLayoutData(hierarchicalLayoutButtonData);
		hierarchicalLayoutButton.setImage(SapIdeUtilImages.getImageFromIconsDirectory("com.sap.ide.eclipse.component.provider","hierarchicalLayout.gif"));
		theHierarchicalButtonView = new ButtonView(hierarchicalLayoutButton, 19, "Entities.Hierarchical.Layout.Tooltip", "Entities.Help", "Entities", theController, theController.getButtonViewModelAdapter(19));
		addControlView(theHierarchicalButtonView); // register listener
		
		// the tree
		CheckboxTreeViewer entitiesListTreeViewer = new CheckboxTreeViewer(theLeftSideComposite);
		GridData entityTreeData = new GridData();
		entityTreeData.horizontalSpan = 3;
		entityTreeData.horizontalAlignment = GridData.FILL;
		// Only the tree grabs excess vertical space on the left side, so resizing the shell grows
		// the tree; the 200-pixel hint sets its starting height.
		entityTreeData.grabExcessVerticalSpace = true;
		entityTreeData.verticalAlignment = GridData.FILL;
		entityTreeData.heightHint = 200;
		entitiesListTreeViewer.getTree().setLayoutData(entityTreeData);
		// The tree viewer is created with default style; the class comment expects a CHECK-style
		// viewer for the node checkboxes.
		theEntitiesTreeView = new CheckboxTreeView(entitiesListTreeViewer, 13, "Entities.InputHelp.Selection.Entity.Tooltip", "Entities.Help", "Entities", theController, theController.getTreeViewModelAdapter(13));
		addControlView(theEntitiesTreeView); // register listener
		
		// 3. Entity Name
		
		// Label
		Label entityNameLabel = new Label(theRighttSideComposite, SWT.LEFT);
		entityNameLabel.setText(getMessageUtil().getString("Entities.Name") + ":");
		
		// Text
		Text entityNameText = new Text(theRighttSideComposite, SWT.BORDER | SWT.SINGLE);
		GridData entityNameData = new GridData();
		// Spans two columns so label plus text fill the three-column row exactly.
		entityNameData.horizontalSpan = 2;
		entityNameData.horizontalAlignment = GridData.FILL;
		entityNameText.setLayoutData(entityNameData);
		theEntityNameTextView = new TextView(entityNameText, 14, "Entities.InputHelp.Selection.Entity.Name.Tooltip", "Entities.Help", "Entities", theController, theController.getTextViewModelAdapter(14));
		addControlView(theEntityNameTextView); // register listener
		
		// 4. As Class and As Source
		
		// Group
		Group asSourceAsClassGroup = new Group(theRighttSideComposite, SWT.NONE);
		asSourceAsClassGroup.setText(getMessageUtil().getString("Entities.Add.To.PP"));
		GridData asSourceAsClassGroupData = new GridData();
		// Spans all three columns so the group starts on a new row below the name field.
		asSourceAsClassGroupData.horizontalSpan = 3;
		asSourceAsClassGroupData.horizontalAlignment = GridData.FILL;
		asSourceAsClassGroupData.verticalAlignment = GridData.FILL;
		asSourceAsClassGroupData.grabExcessHorizontalSpace = true;
		asSourceAsClassGroupData.grabExcessVerticalSpace = true;
		asSourceAsClassGroup.setLayoutData(asSourceAsClassGroupData);
		GridLayout asSourceAsClassGroupLayout = new GridLayout();
		asSourceAsClassGroupLayout.makeColumnsEqualWidth = true;
		asSourceAsClassGroupLayout.numColumns = 3;
		asSourceAsClassGroup.setLayout(asSourceAsClassGroupLayout);
		
		// As Class
		Button asClassButton = new Button(asSourceAsClassGroup, SWT.CHECK);
		GridData asClassButtonData = new GridData();
		// Each checkbox spans all three group columns, so class and source stack vertically.
		asClassButtonData.horizontalSpan = 3;
		asClassButton.setLayoutData(asClassButtonData);
		asClassButton.setText(getMessageUtil().getString("Entities.As.Class"));
		theAsClassButtonView = new ButtonView(asClassButton, 15, "Entities.As.Class.Tooltip", "Entities.Help", "Entities", theController, theController.getButtonViewModelAdapter(15));
		addControlView(theAsClassButtonView); // register listener
		
		// As Source
		Button asSourceButton = new Button(asSourceAsClassGroup, SWT.CHECK);
		GridData asSourceData = new GridData();
		asSourceData.horizontalSpan = 3;
		asSourceButton.setLayoutData(asSourceData);
		asSourceButton.setText(getMessageUtil().getString("Entities.As.Source"));
		theAsSourceButtonView = new ButtonView(asSourceButton, 16, "Entities.As.Source.Tooltip", "Entities.Help", "Entities", theController, theController.getButtonViewModelAdapter(16));
		addControlView(theAsSourceButtonView); // register listener
			
    	// 5. Advanced
		Button advancedButton = new Button(theRighttSideComposite, SWT.PUSH);
		GridData advancedData = new GridData();
		advancedData.horizontalSpan = 3;
    	advancedButton.setLayoutData(advancedData);						
    	advancedButton.setText(getMessageUtil().getString("Entities.Advanced"));
    	// Unlike the other views, no model adapter is passed: this push button only triggers an
    	// action and holds no model value.
    	theAdvancedButtonView = new ButtonView(advancedButton, 17, "Entities.Advanced.Tooltip", "Entities.Help", "Entities", theController);
		addControlView(theAdvancedButtonView); // register listener
    	
	}
	
}
