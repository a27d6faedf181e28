/*
 * Shows a dialog listing source and referenced pairs from either a project reference map or a DC
 * reference map, under an error icon and a message. Each constructor fills one map and gives the
 * other an empty HashMap, so createTable and yesPressed both pick the project path only when the
 * project map has entries. Yes hands the chosen map, the removal flag and, for DCs, the resource
 * to EarReferenceUtil and then closes with OK; No just closes. A checkbox writes its state
 * straight to the preference store under the key held in name.
 */
package com.sap.ide.j2ee.servicelayer.references.ui;

import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.references.DcNameAndVendor;
import com.sap.ide.j2ee.servicelayer.references.EarReferenceUtil;
import com.tssap.util.ui.UIPlugin;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.dialogs.SelectionDialog;

public class EarReferenceDialog extends SelectionDialog {

	private static final int SIZING_SELECTION_WIDGET_HEIGHT = 470;
	private static final int SIZING_SELECTION_WIDGET_WIDTH = 600;
	/**
	 * Header texts for the two columns; also passed as the viewer's column properties.
	 */
	private static final String[] COLUMN_PROPERTIES = new String [] {ServiceLayerMessages.ERD0, ServiceLayerMessages.ERD1};
	
	/**
	 * store of selection boolean previously selected by user 
	 */
	private boolean selection;
	
	/**
	 * true if we selected to remove ear references
	 */
	private boolean isRemovingReferences;
	
	/**
	 * preference key under which the default behaviour is stored
	 */
	private String name = "EARREF";

	
	/**
	 * message shown above the table
	 */
	private String text;
	
	/**
	 * map of the ear references
	 */
	private Map<IProject, Set<IProject>> references;
	
	/**
	 * map of the dc references
	 */
	private Map<DcNameAndVendor, Set<DcNameAndVendor>> dcReferences;
	
	/**
	 * store where default behavior is stored.
	 */
	private IPreferenceStore store = JavaPlugin.getDefault().getPreferenceStore();
	
	private Button yesButton;
	private Button noButton;
	
	/**
	 * Used only when resolving DC references.
	 */
	private IResource resource;
	
	/**
	 * Set by createTable to true when the project map has entries; it selects both the label
	 * provider's map and the viewer input.
	 */
	private boolean isReferencesMapIsEmpty;
	
	/**
	 * Project-reference constructor; the DC map starts empty, so the project path is taken
	 * whenever this map has entries.
	 */
	public EarReferenceDialog (Shell parentShell, String text, Map<IProject, Set<IProject>> references, boolean isRemovingReferences, IResource resource){
		super(parentShell);
		this.resource = resource;
		this.text = text;
		this.references = references;
		this.dcReferences = new HashMap<DcNameAndVendor, Set<DcNameAndVendor>>();
		this.isRemovingReferences = isRemovingReferences;
	}
	
	/**
	 * DC constructor; the project map starts empty, so createTable and yesPressed always take the
	 * DC path.
	 */
	public EarReferenceDialog(Shell parentShell, String text, boolean isRemovingReferences, Map<DcNameAndVendor, Set<DcNameAndVendor>>dcReferences, IResource resource){
		super(parentShell);
		
		this.text = text;
		this.resource = resource;
		this.references = new HashMap<IProject,  Set<IProject>>();
		
		this.dcReferences = dcReferences;
		this.isRemovingReferences = isRemovingReferences;
	}
	
	
	/**
	 * The two-column grid spans the message row, table and checkbox, and the order of the calls
	 * below sets their top-to-bottom order.
	 */
	protected Control createDialogArea(Composite parent){
		getShell().setText(ServiceLayerMessages.ERD_0);
		
		GridLayout layout = new GridLayout(2, false);
		parent.setLayout(layout);
		
		addLabels(parent, text);
		
		createTable(parent);
		addCheckBox(parent);
		
		return super.createDialogArea(parent);
	}
	
	private void createTable(Composite parent){
		
		TableViewer view = new TableViewer(parent);
	
		EarReferenceLabelProvider labelProvider = new EarReferenceLabelProvider();
		
		// True when references has entries.
		isReferencesMapIsEmpty = !references.isEmpty();
		
		// The label provider decides its mode from whether its DC map is null or empty, so only
		// the map the table shows is handed to it.
		if (isReferencesMapIsEmpty){
			labelProvider.setMap(references); // add the used ear references here  		
			 
		}
		else {
			labelProvider.setMapStrings(dcReferences);
		}
		view.setLabelProvider(labelProvider); 
		 
		// The content provider repeats each key once per value in its set, so with A -> {B, C} and
		// D -> {E} the rows are A, A, D.
		view.setContentProvider(new EarReferenceContentProvider()); //transform the map to suitable format for the table
		 
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan=2;
		gridData.horizontalAlignment=GridData.FILL;
		gridData.grabExcessHorizontalSpace=true;
		gridData.verticalAlignment=GridData.FILL;
		gridData.grabExcessVerticalSpace=true;	
		gridData.heightHint = SIZING_SELECTION_WIDGET_HEIGHT;
		gridData.widthHint = SIZING_SELECTION_WIDGET_WIDTH;	
		 
		//Creates table columns
		TableColumn col1 = new TableColumn(view.getTable(), SWT.LEFT);
		TableColumn col2 = new TableColumn(view.getTable(), SWT.LEFT);
		col1.setText(COLUMN_PROPERTIES[0]);
		col2.setText(COLUMN_PROPERTIES[1]);
		col1.setWidth(355);
		col2.setWidth(355);
		view.getTable().setLayoutData(gridData);
		// The input must be the same map given to the label provider, because column 1 looks keys
		// up in that map.
		if (isReferencesMapIsEmpty){
			view.setInput(references); //link the reference list to the table model
		}
		else {
			view.setInput(dcReferences);
		}
		view.getTable().setLinesVisible(true);
		view.setColumnProperties(COLUMN_PROPERTIES);
		
		view.getTable().setHeaderVisible(true);
	}
	
	/**Add a label and an error icon to the dialog.
	 */
	private void addLabels(Composite composite, String text)
	{
		
		
		// A nested two-column composite keeps the icon and the wrapped message side by side within
		// the outer grid.
		ISharedImages sharedImages = UIPlugin.getDefault().getWorkbench().getSharedImages();
		Image image = sharedImages.getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
		Composite comp = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		comp.setLayout(layout);
		Label imageLabel = new Label (comp, SWT.NULL);
		imageLabel.setImage(image);
		
		Label label = new Label(comp,SWT.WRAP);	
		label.setText(text);
	}
	
	/**
	 * The checkbox spans both columns of the outer grid.
	 */
	private void addCheckBox (final Composite composite){
		GridData gridData = new GridData ();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		final Button checkDefault  = new Button (composite, SWT.CHECK);
		checkDefault.setText(ServiceLayerMessages.EarReferenceDialog_0);
		
		checkDefault.setLayoutData(gridData);
		checkDefault.addSelectionListener(new SelectionAdapter(){
		
			public void widgetSelected (SelectionEvent e){
			
				// Each toggle saves straight away, whether or not the dialog ends with Yes or No.
				selection = checkDefault.getSelection();	
				setDefaultBehaviour();
			}
		});
	}
	
	/**
	 * Yes is the default button, so Enter triggers it; the button bar's layout is then replaced
	 * with a three-column grid.
	 */
	protected void createButtonsForButtonBar(Composite parent){
		
		yesButton = createButton(parent,IDialogConstants.YES_ID, IDialogConstants.YES_LABEL, true);
		noButton = createButton(parent,IDialogConstants.NO_ID, IDialogConstants.NO_LABEL, false);
		parent.setLayout(new GridLayout (3, false));
		GridData layoutData = new GridData();
		layoutData.grabExcessHorizontalSpace = true;
		parent.setLayoutData(layoutData);
		
		// Each listener runs its handler first, then the adapter's empty default.
		noButton.addSelectionListener(new SelectionAdapter() { 
			
			public void widgetSelected(SelectionEvent e) {
				noPressed();
				super.widgetSelected(e);
			}
		});
		
		yesButton.addSelectionListener(new SelectionAdapter() { 
			
			public void widgetSelected(SelectionEvent e) {
				yesPressed();
				super.widgetSelected(e);
			}
		});
	}
	
	public void yesPressed(){
		
		// Decides as createTable does, as Yes may be pressed without the dialog being opened.
		if(!references.isEmpty()){
			
			EarReferenceUtil.resolveReferences(references, isRemovingReferences);
		}
		else{
			
			EarReferenceUtil.resolveDcReferences(dcReferences, isRemovingReferences, resource);
		}
		// Sets the OK return code and closes the dialog.
		super.okPressed();
	}
	
	private void noPressed(){
		
		// Closes without setting a return code here.
		close();
	}
	
	/**
	 * Stores the current checkbox value under the key in name and saves the plugin preferences at
	 * once.
	 */
	private void setDefaultBehaviour() {
		store.setValue(name, selection);
		JavaPlugin.getDefault().savePluginPreferences();
	}
	
	/**
	 * set value of the selection check box
	 */
	public void setDefaultBehaviour(boolean setDefaultBehaviour) {
		// Only sets the field; nothing is written to the store until the checkbox is toggled,
		// which then replaces this value.
		this.selection = setDefaultBehaviour;
		
	}
}
