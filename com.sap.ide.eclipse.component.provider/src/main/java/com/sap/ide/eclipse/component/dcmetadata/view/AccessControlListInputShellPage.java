/*
 * Wizard page where the user picks a software component or development component from a tree of
 * the development configuration, and where the reference's type, name, vendor and SC alias are
 * edited. createControl builds the composite, then calls createView and then updateView, and
 * finally packs the shell at a fixed width. A selection in the tree fills the four fields from the
 * selected node. Each field is wrapped in a TextView or ComboView, bound to the controller through
 * a model adapter looked up with the same number the view is created with. The page serves a DC
 * model or a PP model, and theDCModel is set in both cases because the tree setup and the alias
 * lookups depend on it.
 */
package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.core.ComponentTreeViewer;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComboView;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.TextView;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.tc.complib.Compartment;
import com.sap.tc.complib.ComponentReference;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.List;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Page for the input of an access control list entry.
 *
 */
public class AccessControlListInputShellPage extends ComponentWizardPage
{
	private int theCurrent;
	private boolean triggeredByEdit;

	/** DC/PP Model ****/
	private IDCModel theDCModel = null;
	/**
	 * Set only by the PP constructor; it stays null when the page edits a DC entry.
	 */
	private IPPModel thePPModel = null;

	/**
	 * The access control reference that the shell obtained from its AccessListWizardController.
	 */
	private ComponentReference theAccessControllClone = null;
	private IController theController = null;

	private Composite theComposite = null;
	/**
	 * Created in createView; the selection listener reads the path to the selected node from it.
	 */
	private ComponentTreeViewer treeViewer;
	private int accessControlType;

	/**
	 * The four control views are assigned in createView after the tree listener is registered. The
	 * listener only reads them when a selection event arrives, and by then all four exist.
	 */
	private TextView componentRefNameTextView = null;
	private TextView componentRefVendorTextView = null;
	private TextView componentRefScAliasTextView = null;
	private ComboView refTypeComboView = null;

	private TracerI theTracer = TracingManager.getTracer (getClass ().getName ());

	// called for DC
	public AccessControlListInputShellPage (
		IDCModel pDCModel,
		ComponentReference pAccessControll,
		IController pController,
		int pAccessControlType,
		boolean   pTriggeredByEdit) {
		// the page is used both for adding and for editing an entry
		super (1001,
							   "AccessControlListInputShellPage",
				"AccessControlList", "AccessControlList.DC.Help",  pController);
		theDCModel = pDCModel;
		theAccessControllClone = pAccessControll;
		triggeredByEdit = pTriggeredByEdit;
		theCurrent = pAccessControlType;
		theController = pController;
		// Only the page title depends on the edit flag: add and edit use different message keys,
		// each followed by a colon.
		if (triggeredByEdit) {
			setTitle (this.getMessageUtil ().getString ("AccessControlList.InputHelp.Title.Edit") +":");
		 }
		else {
			setTitle (this.getMessageUtil ().getString ("AccessControlList.InputHelp.Title.Add") +":");
		 }
	}

	// called for PP
	public AccessControlListInputShellPage (
		IPPModel pPPModel,
		ComponentReference pAccessControll,
		IController pController,
		int pAccessControlType,
		boolean   pTriggeredByEdit) {
		// the page is used both for adding and for editing an entry
		super (1001,
							   "AccessControlListInputShellPage",
				"AccessControlList", "AccessControlList.DC.Help",  pController);
		thePPModel = pPPModel;
		// The DC model is taken from the public part, so createView resolves the project and the
		// SC aliases the same way for both kinds of entry.
		theDCModel = thePPModel.getDCModel ();
		theAccessControllClone = pAccessControll;
		triggeredByEdit = pTriggeredByEdit;
		theCurrent = pAccessControlType;
		theController = pController;
		if (triggeredByEdit) {
			setTitle (this.getMessageUtil ().getString ("AccessControlList.InputHelp.Title.Edit") +":");
		 }
		else {
			setTitle (this.getMessageUtil ().getString ("AccessControlList.InputHelp.Title.Add") +":");
		 }
	}

	/**
	 * The composite must be set as the page control before createView adds children to it. After
	 * the widgets exist, the shell is packed to its preferred size and then only its width is
	 * overridden to 420, so the packed height is kept.
	 */
	public void createControl (Composite parent)
	{
		theComposite = new Composite (parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout ();
		theComposite.setLayout (gridLayout);
		setControl (theComposite);

		// createView registers all control views through addControlView, so it has to run before
		// updateView.
		createView ();
		updateView ();

		Shell shell = getShell ();
		shell.pack ();
		Rectangle rectangle = shell.getBounds ();
		rectangle.width = 420;
		shell.setBounds (rectangle);
	}

	private void createView ()
	{
		Composite theTreeComposite = new Composite (theComposite, SWT.NONE);
		GridData gridData = new GridData ();
		gridData.horizontalSpan = 4;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.heightHint = 200;
		theTreeComposite.setLayoutData (gridData);
		// config stays null when the nature or its configuration cannot be obtained; the failure
		// is only logged, and the tree viewer is still created with null.
		IDevelopmentConfiguration config = null;
		try {
			// Obtain the IDevelopmentConfiguration from the project of the DC.
			IDCExtendedProject dcProject = (IDCExtendedProject) theDCModel.getDCdefFile ().getProject ().getNature ("com.sap.ide.eclipse.component.provider.dcnature");
			config = dcProject.getConfiguration ();
		} catch (Throwable t) {       	Util.logExceptionMessage (theTracer,
		 2, "Get Configuration failed", t);
		}
		theTreeComposite.setLayout (new FillLayout ());
		// The same configuration object is passed for both configuration arguments of the viewer.
		treeViewer = new ComponentTreeViewer (theTreeComposite, SWT.MULTI, config , config, true);
		treeViewer.addSelectionChangedListener (new ISelectionChangedListener () {
			public void selectionChanged (SelectionChangedEvent event) {
				// The path runs from the root to the selected node, so its last element is the
				// selection. An empty path gives null; then neither branch below runs and the
				// fields are left unchanged.
				List l = treeViewer.getPathToSelectedObject ();
				int num = l.size ();
				l.iterator ();
				Object theSelection = (num == 0) ? null : l.get (l.size ()-1);
				// Selecting a compartment makes an SC reference: name and vendor come from the
				// node, and the alias is looked up in the DC model by the SC name.
				if (theSelection instanceof ICompartmentNode) {
					ICompartmentNode aCompartmentNode = (ICompartmentNode)theSelection;
					String scName = "";
					String scVendor = "";
					String scAlias = "";
					scName = aCompartmentNode.getSCName ();
					scVendor = aCompartmentNode.getSCVendor ();
					scAlias = theDCModel.getSCAlias (scName);
					refTypeComboView.setText ("SC", true);
					componentRefNameTextView.setText (scName, true);
					componentRefVendorTextView.setText (scVendor, true);
					componentRefScAliasTextView.setText (scAlias, true);
				 }
				else if (theSelection instanceof IDevelopmentComponentNode) {
					// get the name and the vendor of the selected DC
					IDevelopmentComponentNode developmentComponentNode = (IDevelopmentComponentNode)theSelection;
					String dcName = developmentComponentNode.getName ();
					String dcVendor = developmentComponentNode.getVendor ();
					// go upwards in the path of the DC until the first ICompartmentNode is found
					// Here we assume that we do not have filters. If having filter you must also
					// substitute those elements with theirs parents
					int theDcIndex = l.indexOf (developmentComponentNode);
					ICompartmentNode aCompNode = null;
					while (--theDcIndex > -1) {
						if (l.get (theDcIndex) instanceof ICompartmentNode) {
							// we found the compartment node
							break;
						 }
					 }
					if (theDcIndex > -1) {
						aCompNode = (ICompartmentNode)l.get (theDcIndex);
					 }
					// Without a compartment node or compartment, the SC alias field is written as
					// an empty string.
					String compartmentName = "";
					String scAlias = "";
					if (aCompNode != null) {
						Compartment aCompartment = aCompNode.getCompartment ();
						if (aCompartment != null) {
							compartmentName = aCompartment.getName ();
							scAlias = theDCModel.getSCAlias (compartmentName);
						 }
					 }
					// Type DC takes the DC's own name and vendor; only the alias comes from the
					// enclosing compartment.
					refTypeComboView.setText ("DC", true);
					componentRefNameTextView.setText (dcName, true);
					componentRefVendorTextView.setText (dcVendor, true);
					componentRefScAliasTextView.setText (scAlias, true);
				 }
			 }
		});
		// --> Second child row: an empty label to increase padding on the layout
		new Label (theComposite, SWT.NONE);
		// --> Third child row: taken by a group which contains
		// all the component reference properties
		final Group referenceGroup = new Group (theComposite, SWT.NONE);
		// The group has two columns, so each label and its field share one row.
		referenceGroup.setText (this.getMessageUtil ().getString ("AccessControlList.InputHelp.Mandatory.ComponentRef"));
		referenceGroup.setLayout (new GridLayout (2, false));
		referenceGroup.setLayoutData (new GridData (GridData.FILL_HORIZONTAL));
		// one child row: refName - text field
{

	Label parentDcComponentRefNameLabel = new Label (referenceGroup, SWT.NONE);
	parentDcComponentRefNameLabel.setText (this.getMessageUtil ().getString ("AccessControlList.Name") +":");

	Text componentRefNameText = new Text (referenceGroup, SWT.BORDER|SWT.SINGLE);
	GridData componentRefNameTextGD = new GridData (GridData.FILL_HORIZONTAL);
	componentRefNameText.setLayoutData (componentRefNameTextGD);
	// The number 2 is passed both to the TextView and to getTextViewModelAdapter, which keeps the
	// view and its model adapter paired; the vendor, alias and type fields follow the same pattern
	// with their own numbers.
	componentRefNameTextView =
	new TextView (componentRefNameText,
				  2,
				  "AccessControlList.InputHelp.Mandatory.ComponentRef.Name.Tooltip",
				  "AccessControlList.DC.Help", //helpkey
				  "AccessControlList", //viewPageName
				  theController,
				  theController.getTextViewModelAdapter (2)
				  );
	addControlView (componentRefNameTextView);
}
		// one child row: vendor - text field
{
		Label parentDcComponentRefVendorLabel = new Label (referenceGroup, SWT.NONE);
		parentDcComponentRefVendorLabel.setText (this.getMessageUtil ().getString ("AccessControlList.Vendor") +":");

		Text componentRefVendorText = new Text (referenceGroup, SWT.BORDER|SWT.SINGLE);
		GridData componentRefVendorTextGD = new GridData (GridData.FILL_HORIZONTAL);
		componentRefVendorText.setLayoutData (componentRefVendorTextGD);
		componentRefVendorTextView =
		new TextView (componentRefVendorText,
					  3,
					  "AccessControlList.InputHelp.Mandatory.ComponentRef.Vendor.Tooltip",
					  "AccessControlList.DC.Help", //helpkey
					  "AccessControlList", //viewPageName
					  theController,
					  theController.getTextViewModelAdapter (3)
					  );
		addControlView (componentRefVendorTextView);
	}
	// one child row: sc alias - text field
{
		Label parentDcComponentRefScAliasLabel = new Label (referenceGroup, SWT.NONE);
		parentDcComponentRefScAliasLabel.setText (this.getMessageUtil ().getString ("AccessControlList.ScAlias") +":");

		Text componentRefScAliasText = new Text (referenceGroup, SWT.BORDER|SWT.SINGLE);
		GridData componentRefScAliasTextGD = new GridData (GridData.FILL_HORIZONTAL);
		componentRefScAliasText.setLayoutData (componentRefScAliasTextGD);
		componentRefScAliasTextView =
		new TextView (componentRefScAliasText,
					  4,
					  "AccessControlList.InputHelp.Optional.ComponentRef.ScAlias.Tooltip",
					  "AccessControlList.DC.Help", //helpkey
					  "AccessControlList", //viewPageName
					  theController,
					  theController.getTextViewModelAdapter (4)
					  );
		addControlView (componentRefScAliasTextView);
	}
	// one child row: component reference type - combo
{
		Label refTypeLabel = new Label (referenceGroup, SWT.NONE);
		refTypeLabel.setText (this.getMessageUtil ().getString ("AccessControlList.Type") +":");
		Combo refTypeCombo = new Combo (referenceGroup, SWT.DROP_DOWN);
		GridData refTypeComboGD = new GridData (GridData.FILL_HORIZONTAL);
		refTypeCombo.setLayoutData (refTypeComboGD);
		// These items are the same strings the selection listener writes, SC for compartments and
		// DC for development components. SWT.DROP_DOWN without READ_ONLY also lets the user type a
		// value.
		String[] refTypeItems = new String[] { "SC", "DC"};
		refTypeCombo.setItems (refTypeItems);
		refTypeComboView =
		new ComboView (refTypeCombo,
					   1,
					   "AccessControlList.InputHelp.Mandatory.ComponentRef.Type.Tooltip",
					   "AccessControlList.DC.Help", //helpkey
					   "AccessControlList", //viewPageName
					   theController,
					   theController.getComboViewModelAdapter (1)
					   );
		addControlView (refTypeComboView);
	}
	}
}
