/*
 * Builds a dialog page for adding or editing an entity reference. A development-configuration tree
 * sits above eight input fields: component name, vendor, SC alias, public part, entity name,
 * entity path, entity type and entity subtype. Picking a public part or entity in the tree walks
 * back along the selected path to find the enclosing DC node and compartment node, then copies
 * their names into the fields. Each field is wrapped in a TextView or ComboView and handed the
 * controller plus the model adapter with the same number, 1 through 8. The constructor only stores
 * state and sets the message and title, so all widgets exist only after createControl has run.
 */
package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.core.ComponentTreeViewer;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComboView;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.TextView;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.dii.component.ComponentUtil;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.tc.complib.Compartment;
import com.sap.tc.complib.Entity;
import com.sap.tc.complib.EntityReference;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.InvalidDefinitionException;
import com.sap.tc.devconf.RepositoryAccessException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class EntityReferencesInputShellPage extends ComponentWizardPage {

	/**
	 * Chooses between the edit title and the add title in the constructor.
	 */
	private boolean triggeredByEdit;
	private int theCurrent;
	private IPPModel thePPModel;	
	/**
	 * Supplies the per-field model adapters in createView and is passed to every view.
	 */
	private IController theController;
	
	private Composite theComposite;
	private ComponentTreeViewer treeViewer;

	// Views
	private TextView componentRefNameTextView;
	private TextView componentRefVendorTextView;
	private TextView componentRefScAliasTextView;
	private TextView publicPartRefTextView;
	private TextView entityNameTextView;
	private TextView entityPathTextView;
	private ComboView entityTypeComboView;
	private ComboView entitySubTypeComboView;
	
	/**
	 * Receives the messages for configuration lookup failures and DC child lookup problems.
	 */
	private TracerI theTracer = TracingManager.getTracer(getClass().getName() );
	
	private EntityReference theEntityReference;
		
	public EntityReferencesInputShellPage(IPPModel aPPModel,EntityReference aEntityReference,
											IController pController,boolean pTriggeredByEdit,int pCurrent) {
		// Registers the page under id 1001 with its name, message base and help key, and forwards
		// the controller to the superclass.
		super(1001,
			  "EntityReferencesInputShellPage",   //$NON-NLS-1$
			  "EntityReferences", //$NON-NLS-1$
			  "EntityReferences.Help", //$NON-NLS-1$
			   pController);
		
		
		
		thePPModel = aPPModel;
		theEntityReference =aEntityReference;
		theCurrent = pCurrent;
		triggeredByEdit = pTriggeredByEdit;
		theController = pController;
		
		// Set in the constructor, before any control exists, so the hint shows as soon as the page
		// is displayed.
		setMessage(getMessageUtil().getString("EntityReferences.InputHelp.Description"), INFORMATION); //$NON-NLS-1$
		
		// The localized title gets a trailing colon in both branches; only the message key differs
		// between edit and add.
		if (triggeredByEdit){
			setTitle(getMessageUtil().getString("EntityReferences.InputHelp.Title.Edit")+":");  //$NON-NLS-1$  //$NON-NLS-2$
		}
		else{
			setTitle(getMessageUtil().getString("EntityReferences.InputHelp.Title.Add")+":");  //$NON-NLS-1$  //$NON-NLS-2$
		}
	
	}
	
	
	
	
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// Four equal-width columns. The first row is a filler cell plus three column labels, the
		// next is a row label plus three text fields, and each later field is a label followed by
		// a widget spanning the other three columns.
		theComposite = new Composite(parent, SWT.NONE);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.makeColumnsEqualWidth = true;
		theComposite.setLayout(gridLayout);

		// The composite is registered as the page control before any child views are built.
		setControl(theComposite);
		
		createView();
		// Called only after createView has built and registered every view.
		updateView();
		
		Shell shell = getShell();
		// Packing first computes the preferred height; only the width is then overridden, so the
		// height still follows the content.
		shell.pack();
		
		// fix the dialog width at 420 pixels
		Rectangle rectangle = shell.getBounds();
		rectangle.width = 420;
		shell.setBounds(rectangle);
	}

	
	private void createView() {
		
		// The tree spans all four columns and takes extra vertical space, starting from a 300
		// pixel height hint.
		Composite theTreeComposite = new Composite(theComposite, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 4;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.heightHint = 300;
		theTreeComposite.setLayoutData(gridData);
		
		// Stays null if any step below throws; the tree is then built with a null configuration
		// instead of the page failing.
		IDevelopmentConfiguration config = null;
		try {
			// Catching Throwable also covers a definition file that is not an IResource, a missing
			// nature (null from getNature) or a nature of another type.
			IProject p = ((IResource)thePPModel.getDCModel().getDCdefFile()).getProject();
			
			IDCExtendedProject dcProject = (IDCExtendedProject)p.getNature("com.sap.ide.eclipse.component.provider.dcnature"); //$NON-NLS-1$
			config = dcProject.getConfiguration();
		} catch (Throwable e) {
			Util.logExceptionMessage(theTracer, 2, "Get Configuration failed", e); //$NON-NLS-1$
		}
		
		theTreeComposite.setLayout(new FillLayout());
		// The same configuration object is passed for both configuration arguments.
		treeViewer = new ComponentTreeViewer(theTreeComposite,
											 		8, 
											 		config,
											 		config
											 		);
		
		treeViewer.addSelectionChangedListener(
		 	new ISelectionChangedListener(){
		 		public void selectionChanged(SelectionChangedEvent event){
		 			// The last element of the path is the selected object; an empty path gives
		 			// null, which matches neither branch, so the fields are left unchanged.
		 			List list = treeViewer.getPathToSelectedObject();
		 			int size = list.size();
		 			Object theSelection = size == 0 ? null : list.get(list.size() - 1);
					if (theSelection instanceof PublicPart) {
		     			String aPPRef="";
		     			String dcName = "";
		     			String dcVendor = "";
		     			String compName = ""; 
		     			String scAlias = "";
		     			
		     			PublicPart aPP = (PublicPart) theSelection;
		     			aPPRef = aPP.getName();
		     			
		     			// The ancestors are found by scanning backwards from the selection's
		     			// position toward the root of the path.
		     			int thePpIndex = list.indexOf(aPP);
		     			// Get DC Node
		     			IDevelopmentComponentNode aDcNode = null;
		     			// The pre-decrement loop stops at the nearest DC node above the public
		     			// part, or ends at -1 when there is none. For the path [compartment, dc,
		     			// pp], the index goes 2 to 1 and stops on the DC node.
		     			while (--thePpIndex >-1 ){
		     				if (list.get(thePpIndex) instanceof IDevelopmentComponentNode){
		     					break;
		     				}
		     			}
		     			if (thePpIndex>-1){
		     				aDcNode = (IDevelopmentComponentNode) list.get(thePpIndex);
		     			}
		     			
		     			if (aDcNode!=null){
		     					dcName =aDcNode.getName(); 
		     					dcVendor = aDcNode.getVendor();
		     			}
		     			
		     			//Getting Component Node to Find SC Alias of that SC in the Imported SC's of DC Outline
		     			ICompartmentNode aCompNode = null;
		     			// Continues from the DC node's index, so only a compartment above the DC
		     			// is found. Continuing the example, 1 goes to 0 and finds the compartment;
		     			// with no DC the index is already -1 and the alias stays empty.
		     			while (--thePpIndex >-1 ){
		     				if (list.get(thePpIndex) instanceof ICompartmentNode){
		     					break;
		     				}
		     			}
		     			if (thePpIndex>-1){
		     				aCompNode = (ICompartmentNode) list.get(thePpIndex);
		     			}
		     			
		     			if (aCompNode!=null){
		     			
		     				Compartment aCompartment = aCompNode.getCompartment();
		     				if (aCompartment!=null){
		     					compName =aCompartment.getName(); 
		     					// The alias comes from the DC model, keyed by the compartment
		     					// name, and may be null, which the SC alias field below turns into
		     					// an empty string.
		     					scAlias = thePPModel.getDCModel().getSCAlias(compName);
		     				}
		     			}
		     			
		     			
		     			// TreeSelection if DCNode
		     			componentRefNameTextView.setText(dcName, true);
		     			componentRefVendorTextView.setText(dcVendor, true);
		     			componentRefScAliasTextView.setText(scAlias!=null? scAlias:"", true); //$NON-NLS-1$
		     			//TreeSelection if PublicPart
		     			publicPartRefTextView.setText(aPPRef, true);
		     			entityNameTextView.setText("", true); //$NON-NLS-1$
		     			entityPathTextView.setText("", true); //$NON-NLS-1$
		     			entityTypeComboView.setText("", true);
		     			entitySubTypeComboView.setText("", true);
		     			
		 			 
		 			}else if (theSelection instanceof Entity) {		 				
		     			// The same backward walk as the public part case, but with one more level:
		     			// public part, then DC node, then compartment.
		     			Entity anEntity = (Entity) theSelection;
		     			String anEntityRef = "";
		     			String dcName = "";
		     			String dcVendor = "";
		     			String aPPRef = "";
		     			String compName =""; 
		     			String scAlias = "";
		     			String anEntityPath = "";
		     			String anEntityType = "";
		     			String anEntitySubType = "";
		     			
		     			anEntityRef = anEntity.getName();
						anEntityPath = anEntity.getPackageName();
						anEntityType = anEntity.getType();
						anEntitySubType = anEntity.getSubType();
						
		     			// The index walk here uses the entity's position in the path.
		     			int theEntRefIndex = list.indexOf(anEntity);
		     			// Get PP
		     			PublicPart aPpNode = null;
		     			// If no public part precedes the entity, the index reaches -1 and the DC
		     			// and compartment searches below also find nothing, leaving those fields
		     			// empty.
		     			while (--theEntRefIndex > -1 ){
		     				if (list.get(theEntRefIndex) instanceof PublicPart){
		     					break;
		     				}
		     			}
		     			if (theEntRefIndex > -1){
		     				aPpNode = (PublicPart) list.get(theEntRefIndex);
		     			}

		     			if (aPpNode!=null){
		     					aPPRef =aPpNode.getName(); 
		     			}
		     			// Get DC Node
		     			IDevelopmentComponentNode aDcNode = null;
		     			// Searches from the public part's index, so the DC node must lie between
		     			// the root and the public part.
		     			while (--theEntRefIndex > -1 ){
		     				if (list.get(theEntRefIndex) instanceof IDevelopmentComponentNode){
		     					break;
		     				}
		     			}
		     			if (theEntRefIndex > -1){
		     				aDcNode = (IDevelopmentComponentNode) list.get(theEntRefIndex);
		     			}
		     			
		     			if (aDcNode!=null){
		     					dcName =aDcNode.getName(); 
		     					dcVendor = aDcNode.getVendor();
		     			}
		     			
		     			//Getting Component Node to Find SC Alias of that SC in the Imported SC's of DC Outline
		     			ICompartmentNode aCompNode = null;
		     			// Searches upward again from the DC node's index.
		     			while (--theEntRefIndex > -1 ){
		     				if (list.get(theEntRefIndex) instanceof ICompartmentNode){
		     					break;
		     				}
		     			}
		     			if (theEntRefIndex>-1){
		     				aCompNode = (ICompartmentNode) list.get(theEntRefIndex);
		     			}
		     			
		     			if (aCompNode!=null){
		     			
		     				Compartment aCompartment = aCompNode.getCompartment();
		     				if (aCompartment!=null){
		     					compName =aCompartment.getName(); 
		     					scAlias = thePPModel.getDCModel().getSCAlias(compName);
		     					
		     				}
		     			}
		     			

		     			//TreeSelection if PE
		     			componentRefNameTextView.setText(dcName, true);
		     			componentRefVendorTextView.setText(dcVendor, true);
		     			componentRefScAliasTextView.setText(scAlias!=null? scAlias:"", true); //$NON-NLS-1$
		     			publicPartRefTextView.setText(aPPRef, true);
		     			entityNameTextView.setText(anEntityRef, true);
		     			entityPathTextView.setText(anEntityPath, true);
		     			entityTypeComboView.setText(anEntityType, true);
		     			entitySubTypeComboView.setText(anEntitySubType, true);
		 			}
		     		}
		 		}
		);
		
		// empty filler cell in the first column
		new Label(theComposite, SWT.NONE);

		// These three labels fill columns two to four, above the component reference text fields
		// in the next row.
		Label parentDcComponentRefNameLabel = new Label(theComposite, SWT.NONE);
		parentDcComponentRefNameLabel.setText(getMessageUtil().getString("EntityReferences.Name") + ":"); //$NON-NLS-1$ //$NON-NLS-2$ 

		Label parentDcComponentRefVendorLabel = new Label(theComposite, SWT.NONE);
		parentDcComponentRefVendorLabel.setText(getMessageUtil().getString("EntityReferences.Vendor") + ":"); //$NON-NLS-1$ //$NON-NLS-2$ 
		
		Label parentDcComponentRefScAliasLabel = new Label(theComposite, SWT.NONE);
		parentDcComponentRefScAliasLabel.setText(getMessageUtil().getString("EntityReferences.ScAlias") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		
		Label componentRefLabel = new Label(theComposite, SWT.NONE);
		// First column of the row that holds the three component reference text fields.
		componentRefLabel.setText(getMessageUtil().getString("EntityReferences.InputHelp.Mandatory.ComponentRef") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		
		Text componentRefNameText = new Text(theComposite, SWT.SINGLE | SWT.BORDER);
		// Each view gets the same number as its id and as the index for the controller's model
		// adapter. Name is 1, vendor 2, alias 3, public part 4, entity name 5, entity path 6, type
		// 7 and subtype 8.
		componentRefNameTextView = new TextView(componentRefNameText, 1, "EntityReferences.InputHelp.Mandatory.ComponentRef.Name.Tooltip", "EntityReferences.Help", "EntityReferences", theController, theController.getTextViewModelAdapter(1)); //$NON-NLS-3$ //$NON-NLS-2$  //$NON-NLS-1$ //$NON-NLS-5$
		// Registering the view with the page is what lets the page reach it later, for example
		// through updateView.
		addControlView(componentRefNameTextView);
	
		Text componentRefVendorText = new Text(theComposite, SWT.SINGLE | SWT.BORDER);
		componentRefVendorTextView = new TextView(componentRefVendorText, 2, "EntityReferences.InputHelp.Mandatory.ComponentRef.Vendor.Tooltip", "EntityReferences.Help", "EntityReferences", theController, theController.getTextViewModelAdapter(2)); // $NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-5$
		addControlView(componentRefVendorTextView);
		
		Text componentRefScAliasText = new Text(theComposite, SWT.SINGLE | SWT.BORDER);
		componentRefScAliasTextView = new TextView(componentRefScAliasText, 3, "EntityReferences.InputHelp.Optional.ComponentRef.ScAlias.Tooltip", "EntityReferences.Help", "EntityReferences", theController, theController.getTextViewModelAdapter(3)); // $NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-5$
		addControlView(componentRefScAliasTextView);
		
		Label publicPartRefLabel = new Label(theComposite, SWT.NONE);
		publicPartRefLabel.setText(getMessageUtil().getString("EntityReferences.PublicPartRef") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		
		Text publicPartRefText = new Text(theComposite, SWT.SINGLE | SWT.BORDER);
		// A fresh GridData is created for each control because SWT layout data objects must not be
		// shared between controls.
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;
		publicPartRefText.setLayoutData(gridData);
		publicPartRefTextView = new TextView(publicPartRefText, 4, "EntityReferences.InputHelp.Mandatory.PublicPartRef.Tooltip", "EntityReferences.Help", "EntityReferences", theController, theController.getTextViewModelAdapter(4)); // $NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-5$
		addControlView(publicPartRefTextView);

		Label entityNameLabel = new Label(theComposite, SWT.NONE);
		entityNameLabel.setText(getMessageUtil().getString("EntityReferences.EntityName") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		
		Text entityNameText = new Text(theComposite, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;
		entityNameText.setLayoutData(gridData);
		entityNameTextView = new TextView(entityNameText, 5, "EntityReferences.InputHelp.Optional.EntityName.Tooltip", "EntityReferences.Help", "EntityReferences", theController, theController.getTextViewModelAdapter(5)); // $NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-5$
		addControlView(entityNameTextView);
		
		Label entityPathLabel = new Label(theComposite, SWT.NONE);
		entityPathLabel.setText(getMessageUtil().getString("EntityReferences.EntityPath") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		
		Text entityPathText = new Text(theComposite, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;
		entityPathText.setLayoutData(gridData);
		entityPathTextView = new TextView(entityPathText, 6, "EntityReferences.InputHelp.Optional.EntityPath.Tooltip", "EntityReferences.Help", "EntityReferences", theController, theController.getTextViewModelAdapter(6)); // $NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-5$
		addControlView(entityPathTextView);

		Label entityTypeLabel = new Label(theComposite, SWT.NONE);
		entityTypeLabel.setText(getMessageUtil().getString("EntityReferences.EntityType") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		
		Combo entityTypeCombo = new Combo(theComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;
		entityTypeCombo.setLayoutData(gridData);
		
		// Entity types come from the public part model; the combo is read-only, so only these
		// items can be chosen.
		IPPModel.EntityType[] theTyps = thePPModel.getEntityTyps();
		// An empty first item lets the user pick no type. With three model types the array has
		// four items, and slot i shows type i-1.
		String[] typeComboItems = new String[theTyps.length+1];
		typeComboItems[0] = "";
		for (int i = 1; i < theTyps.length + 1; i++) {
			typeComboItems[i] = theTyps[i - 1].toString();
		}
		entityTypeCombo.setItems(typeComboItems);
		entityTypeComboView = new ComboView(entityTypeCombo, 7, "EntityReferences.InputHelp.Optional.EntityType.Tooltip", "EntityReferences.Help", "EntityReferences", theController, theController.getComboViewModelAdapter(7)); // $NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-5$
		addControlView(entityTypeComboView);
		
		Label entitySubTypeLabel = new Label(theComposite, SWT.NONE);
		entitySubTypeLabel.setText(getMessageUtil().getString("EntityReferences.EntitySubType") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		
		Combo entitySubTypeCombo = new Combo(theComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;
		entitySubTypeCombo.setLayoutData(gridData);
		
		// The subtype combo has only these two fixed items and, unlike the type combo, no empty
		// entry.
		String[] subTypeComboItems = new String[2];
		subTypeComboItems[0] = "Class";
		subTypeComboItems[1] = "Source";
		entitySubTypeCombo.setItems(subTypeComboItems);
		entitySubTypeComboView = new ComboView(entitySubTypeCombo, 8, "EntityReferences.InputHelp.Optional.EntitySubType.Tooltip", "EntityReferences.Help", "EntityReferences", theController, theController.getComboViewModelAdapter(8)); // $NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-5$
		addControlView(entitySubTypeComboView);
		
	}
	
	private  IDevelopmentComponentNode[] getDCNodeList(){
		IDevelopmentComponentNode theDCNode = null;
		IProject aDCProject = ((IResource) thePPModel.getPPFile()).getProject();
		theDCNode = ComponentUtil.getDCNode(aDCProject);
		
		IDevelopmentComponentNode[] aListDCNodeList =  new IDevelopmentComponentNode[0];
		if (theDCNode!=null){
			try {
				List aListOfChildDcs =theDCNode.getChildren();
				if (aListOfChildDcs !=null){
					aListDCNodeList = (IDevelopmentComponentNode[]) aListOfChildDcs.toArray(new IDevelopmentComponentNode[aListOfChildDcs.size()]);
				}
			} catch (RepositoryAccessException re) {
				 Util.logExceptionMessage(theTracer, 2, getMessageUtil().getString("Exception.No.Children.For.DC"), re); //$NON-NLS-1$
			} catch (InvalidDefinitionException ie) {
				 Util.logExceptionMessage(theTracer, 2, getMessageUtil().getString("Exception.No.Children.For.DC"), ie); //$NON-NLS-1$
			}
		}else{
			Util.logExceptionMessage(theTracer, 3, getMessageUtil().getString("Warning.No.DCNode.for.DCProject"), null); //$NON-NLS-1$
		}
		return aListDCNodeList;
	}

}
