/*
 * Provides a checkbox list dialog for picking development components, built on the Eclipse
 * ListSelectionDialog. The static factory pairs a content provider, which sorts the preselected
 * items to the top, with a label provider that renders names, vendors and sync-state icons.
 * Callers may call initializeOptions before the dialog area is built to add up to two option
 * checkboxes and a warning whose visibility follows the first checkbox. When the area is built,
 * items in the static selection are checked, grayed and kept checked, while items in the ordinary
 * selection are only shaded. After the dialog closes, isOptionSelected and isOption2Selected
 * report the last checkbox states.
 */
package com.sap.ide.eclipse.component.core;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.actions.dc.DcCreateProjectAction;
import com.sap.ide.eclipse.component.provider.ui.label.DCGenericDecoratorProvider;
import com.sap.tc.complib.DCReference;
import com.sap.tc.complib.Dependency;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DCNodeSyncState;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ICheckable;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.ListSelectionDialog;

public class SelectDCsDialog extends ListSelectionDialog {

  /**
   * When true, the warning is shown while the first option is unchecked instead of while it is
   * checked.
   */
  private boolean invertCheckbox = false;
  /**
   * A null text means the matching control is not created in createDialogArea.
   */
  private String warningText = null;
  private String checkBoxText = null;
  private String checkBox2Text = null;

  /**
   * Items in this collection are shaded when the area is built; their checked state is not
   * changed.
   */
  protected Collection _selectedDCs = null;
  protected Button     box = null;  
  protected Button	   box2 = null;
  /**
   * Starts true, can be overwritten by initializeOptions, and is updated by the first checkbox
   * listener.
   */
  boolean optionChecked = true;
  boolean option2Checked = true;
  protected Composite  warnings = null;
  /**
   * Items in this collection are forced to stay checked and are drawn grayed.
   */
  Collection _staticSelectedDCs;
  private boolean cacheVisiable;
  
  /**
   * A null shell falls back to the plugin's shell. selectedDcs goes to the content provider
   * unchanged, so a null value there simply disables sorting to the top.
   */
  public static SelectDCsDialog newSelectDCsDialog(Shell shell, String title, String message, Collection dcList, Collection selectedDcs, Collection staticSelectedDCs){
	  SelectDCsDialog dialog = null;
	  if(shell == null){
		  shell = ComponentProviderPlugin.getPlugin().getMyShell();
	  }
	  DCContentProvider cProvider = new DCContentProvider(selectedDcs);
	  DCLabelProvider lProvider = new DCLabelProvider();
	  dialog = new SelectDCsDialog(shell, title, message, dcList, selectedDcs, staticSelectedDCs, cProvider, lProvider);
	  
	  return dialog;
  }
  
  /**
   * Null collections are replaced with empty lists so that the contains calls in createDialogArea
   * and the check listener never run on null.
   */
  protected SelectDCsDialog(Shell shell, String title, String message, Collection dcList, Collection selectedDCs, Collection staticSelectedDCs, DCContentProvider cProvider, DCLabelProvider lProvider){
	  super(shell, dcList, cProvider, lProvider, message);
	  _staticSelectedDCs = staticSelectedDCs;
	  _selectedDCs = selectedDCs;
	  if(_selectedDCs == null){
		  _selectedDCs = new ArrayList();
	  }
	  if(_staticSelectedDCs == null){
		  _staticSelectedDCs = new ArrayList();
	  }
	  
	  setTitle(title);
  }
  
  /**
   * Must be called before the dialog area is created, because the fields set here are read only
   * when the widgets are built.
   */
  public void initializeOptions(String checkBoxText, boolean initState, String warningText, boolean visiableInverted,
		  String checkBox2Text, boolean initState2) {
    this.checkBoxText = checkBoxText;
    this.checkBox2Text = checkBox2Text;
    this.optionChecked = initState;
    this. warningText = warningText;
    this.invertCheckbox = visiableInverted;
    this.option2Checked = initState2;
  }

  public static class DCContentProvider implements IStructuredContentProvider {
  	
  	Collection sortToTop = null;

    public DCContentProvider(){
    	
    }
    
    public DCContentProvider(Collection sortToTop){
    	this.sortToTop = sortToTop;
    }

    /**
     * Any input that is not a Collection yields null instead of an array.
     */
    public Object[] getElements(Object inputElement) {
      if (inputElement instanceof Collection) {
        Collection list = (Collection)inputElement;
        return sort(list);
      } else {
        return null;
      }
    }
    
    
    /**
     * Sort the elements according to their name. Elements listed in
     * the sortToTop collection are placed on top.
     * If the given input is <code>null</code>, an empty array will be
     * returned.
     */
    private Object[] sort(final Collection list) {
      if (list == null) {
        return new Object[0];
      }
      Object[] sorted = list.toArray();
      // For example, with sortToTop = {B} and elements A, B and C, the result is B, A, C: items
      // are first split by membership, then ordered by name inside each group.
      Arrays.sort(sorted, (new Comparator() {
           
          public int compare(Object o1, Object o2){
          	boolean o1Top = sortToTop != null && sortToTop.contains(o1);
          	boolean o2Top = sortToTop != null && sortToTop.contains(o2);
          	// Exactly one of the two is on top, so membership alone decides the order.
          	if( o1Top ^ o2Top ){
          		return o1Top ? -1 : 1;
          	}
          	else{
          		// Elements of types getName does not know get an empty name, so they sort first
          		// inside their group.
          		return getName(o1).compareTo(getName(o2));
          	}
          }           
      }));      
      
      return sorted;
    }

    public void dispose() {
    	// Do nothing
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    	// Do nothing
    }    
    
    /**
     * A Dependency is unwrapped to its component, and then it is named only if that component is a
     * DCReference.
     */
    private String getName(Object element){
    	if(element instanceof IDevelopmentComponentNode){
    		return ((IDevelopmentComponentNode)element).getName();
    	}
    	else if(element instanceof IDCProxy){
    		return ((IDCProxy)element).getName();
    	}
		else if(element instanceof DevelopmentComponent){
			return ((DevelopmentComponent)element).getName();
		}
    	else if (element instanceof Dependency) {
    		Dependency dependency = (Dependency) element;
    		element = dependency.getComponent();
    	}
    	if (element instanceof DCReference) {
    		return ((DCReference)element).getName();
    	}
    	else{
        	return "";
    	}
    }
  }

  public static class DCLabelProvider implements ITableLabelProvider, ILabelProvider {
	private TracerI theTracer = TracingManager.getTracer(getClass());
    public Image getColumnImage(Object element, int columnIndex) {
      // Only columns 0 and 1 get images; getImage asks for column 1.
      if (columnIndex > 1) {
        return null;
      }
      if ((element instanceof IDevelopmentComponentNode) || 
          (element instanceof IDCProxy)) {    	
    	// Sync mode, sync state, dirty and broken flags are collected from either a node or a
    	// proxy and are later passed to the decorator.
    	boolean dirty    = false;
    	boolean broken   = false;
    	DCNodeSyncMode mode = null;
    	DCNodeSyncState state = null;
        if(element instanceof IDevelopmentComponentNode){
        	IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode)element;
        	mode     = dcNode.getNodeSyncMode();
    		state    = dcNode.getNodeSyncState();
        	dirty = dcNode.isDirty();
        	broken = dcNode.isBroken();
        }
        if(element instanceof IDCProxy){
        	IDCProxy dcProxy = (IDCProxy)element;
        	mode     = dcProxy.getDCSyncMode();
    		state    = dcProxy.getDCSyncState();
    		dirty = dcProxy.isDirty();
    		broken = dcProxy.isBroken();		
        }
    	Image image = null;
        // A proxy is converted to its node so that the active or inactive check below also applies
        // to it; anything else gets the generic icon.
        if(element instanceof IDCProxy){
        	element = ((IDCProxy)element).toNode();
        }
    	if(element instanceof IDevelopmentComponentNode){
    		IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode)element;
    		if(dcNode.IsInactive()){
				// An inactive node that is not synched but whose archive can be synced is shown
				// with the active icon; otherwise the inactive icon is used.
				if(mode == DCNodeSyncMode.NOT_SYNCHED && DcCreateProjectAction.canSyncArchive(dcNode)) {
					image = ComponentCategoryImage.getImage("Development Component (active)");
				}
    			if(image == null) {
    				image = ComponentCategoryImage.getImage("Development Component (inactive)");
    			}
    		}
    		else{
    			image = ComponentCategoryImage.getImage("Development Component (active)");
    		}
    	}
    	else{
    		image = ComponentCategoryImage.getImage("Development Component");
    	}
          // The base icon is overlaid according to the collected mode, state, dirty and broken
          // values.
          return DCGenericDecoratorProvider.getDecoratedImage(image, mode, state, dirty, broken);
      }
      if ((element instanceof DCReference) || (element instanceof Dependency)) {
        return ComponentCategoryImage.getImage("Development Component");
      }
      return null;
    }
    
    /**
     * Appends the status in angle brackets when it is not null, so "foo" with status "source"
     * becomes "foo <source>", and a null status leaves the name alone.
     */
    private static String generateDCName(String dcName, String dcVendor, String status) {
        String dcLabelNameNoKnownVendor = new StringBuffer()
        .append(dcName)
        .append(status != null ? " <" + status + ">" : "")              
        .toString();
        
      return dcLabelNameNoKnownVendor;
    }

    /**
     * For every supported type, column 0 is the name plus an optional status, column 1 is the bare
     * name, column 2 is the vendor, and other columns are empty.
     */
    public String getColumnText(Object element, int columnIndex) {
    	IDevelopmentComponentNode dcNode = null;
        if ((element instanceof IDevelopmentComponentNode)) {
        	dcNode = (IDevelopmentComponentNode)element; 
      	  switch(columnIndex){
      	  case 0 : 
              return generateDCName(dcNode.getName(), dcNode.getVendor(), dcNode.isSynchedAsActiveSource() ? "source" : null);
      	  case 1 : return dcNode.getName(); 
      	  case 2 : return dcNode.getVendor();
            default : return "";
      	  }
        } 
        if ((element instanceof IDCProxy)) {
        	IDCProxy dcProxy = (IDCProxy)element; 
      	  switch(columnIndex){
      	  case 0 : 
              DCNodeSyncMode mode = dcProxy.getDCSyncMode();
              // A proxy gets the "source" status only when its sync mode equals
              // SYNCHED_AS_ACTIVE_SOURCE.
              String status = (DCNodeSyncMode.SYNCHED_AS_ACTIVE_SOURCE.equals(mode)) ? "source" : null;
              return generateDCName(dcProxy.getName(), dcProxy.getVendor(), status);
      	  case 1 : return dcProxy.getName(); 
      	  case 2 : return dcProxy.getVendor(); 
            default : return "";
      	  }
        } 
        if ((element instanceof DevelopmentComponent)) {
        	DevelopmentComponent dc = (DevelopmentComponent)element; 
        	  switch(columnIndex){
        	  case 0 : 
                return generateDCName(dc.getName(), dc.getVendor(), null);
        	  case 1 : return dc.getName(); 
        	  case 2 : return dc.getVendor(); 
              default : return "";
        	  }
        } 
        // A Dependency is labelled through its component, which is then handled by the DCReference
        // branch.
        if (element instanceof Dependency) {
        Dependency dependency = (Dependency) element;
        element = dependency.getComponent();
      }
      if ((element instanceof DCReference)){
  	    DCReference dcRef = (DCReference) element;
   	    switch(columnIndex){
   	    case 0 : return generateDCName(dcRef.getName(), dcRef.getVendor(), null);
   	    case 1 : return dcRef.getName(); 
   	    case 2 : return dcRef.getVendor(); 
         default : return "";
   	    }
      }
      if (element != null) {
        element.toString();
      }
      // Elements of unknown type get an empty label.
      return "";	  
    }

    public void addListener(ILabelProviderListener listener) {
    	// Do nothing
    }

    public void dispose() {
    	// Do nothing
    }

    /**
     * Returning true makes every property change count as affecting the label.
     */
    public boolean isLabelProperty(Object element, String property) {
      return true;
    }

    public void removeListener(ILabelProviderListener listener) {
    	// Do nothing
    }

    /**
     * Single-column use takes column 1, so a plain list shows the bare name without a status.
     */
    public Image getImage(Object element) {
      return getColumnImage(element, 1);
    }

    public String getText(Object element) {
      return getColumnText(element, 1);
    }

  }

  /**
   * Builds the inherited table and buttons first, then appends the optional checkboxes and
   * warning, and then applies the initial check and shade state to the table items that now exist.
   */
  protected Control createDialogArea(Composite parent) {
    
    Composite ctrl = (Composite)super.createDialogArea(parent);

    // The second checkbox is added before the first one, so it comes first in the area's child
    // order.
    if (checkBox2Text != null) {
    	this.box2 = new Button(ctrl, SWT.CHECK);
    	this.box2.setText(checkBox2Text);
    	this.box2.setSelection(option2Checked);
    	this.box2.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				if(box2 != null){
					option2Checked = box2.getSelection();
				}
			}
			public void widgetDefaultSelected(SelectionEvent e) {				
			}
    	});
    }
    
    if (checkBoxText != null) {
      this.box = new Button(ctrl, SWT.CHECK);
      this.box.setText(checkBoxText);
      this.box.setSelection(this.optionChecked);
      this.box.addSelectionListener(new SelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			if(box != null){
				optionChecked = box.getSelection();
			}
			// Keeps the warning's visibility in step with the checkbox, inverted when
			// invertCheckbox is set.
			if (warnings != null) {
				warnings.setVisible(invertCheckbox ? !optionChecked : optionChecked);					    	             		
		    }			
		}

		public void widgetDefaultSelected(SelectionEvent e) {

		}
      });
      
      // A warning is created only when both the first checkbox text and the warning text are set.
      // Its starting visibility uses the same rule as the listener.
      if (warningText != null) {
        this.warnings = createWarning(ctrl);
        this.warnings.setVisible(invertCheckbox ? !optionChecked : optionChecked);       
      }
    }
    
    final CheckboxTableViewer viewer = getViewer();

    // The table is already filled by the superclass at this point, so its items can be walked
    // here.
    initializeSelection(viewer,_selectedDCs,_staticSelectedDCs);    
    // statically selected elements cannot be unchecked
    viewer.addCheckStateListener(new ICheckStateListener() {
        public void checkStateChanged(CheckStateChangedEvent checkStateChangedEvent) {
            // Unchecking a static item is undone right away by checking it again.
            if (_staticSelectedDCs.contains(checkStateChangedEvent.getElement())) {
                ICheckable checkable = checkStateChangedEvent.getCheckable();
                checkable.setChecked(checkStateChangedEvent.getElement(), true);
            }
        }
    });
    
    // The inherited Deselect All listener was registered first, so this one runs after it and
    // checks the static items again, with an empty ordinary selection.
    Button deselectAllButton = getButton(IDialogConstants.DESELECT_ALL_ID);
    if (deselectAllButton != null) {
        deselectAllButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent selectionEvent) {
                initializeSelection(viewer,new ArrayList(),_staticSelectedDCs);    
            }
        });
    }
    
    return ctrl;
  }
  
  /**
   * Walks the table items once. Static items are grayed, shaded and checked; selected items are
   * only shaded. Null collections are skipped. It must run on the UI thread, because
   * Display.getCurrent is null on other threads.
   */
  public static void initializeSelection(CheckboxTableViewer viewer, Collection selectedDCs, Collection staticSelectedDCs){
      TableItem[] children = viewer.getTable().getItems();
      for (int i = 0; i < children.length; i++) {
          TableItem item = children[i];
          Object obj = item.getData();
          if (staticSelectedDCs != null && staticSelectedDCs.contains(obj)) {
              item.setGrayed(true);
              item.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
              item.setChecked(true);
          } else if (selectedDCs != null && selectedDCs.contains(obj)) {
              item.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
          }
      }

  }

  /**
   * Builds a two-column row with a warning icon from the JFace image registry, followed by the
   * wrapped warning text.
   */
  private Composite createWarning(Composite ctrl) {
    Composite labels = new Composite(ctrl, SWT.NONE);
    
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    labels.setLayout(layout);
    
    GridData data = new GridData();
    labels.setLayoutData(data);
    
    Label label = new Label(labels, SWT.WRAP);
    label.setImage(JFaceResources.getImageRegistry().get("dialog_messasge_warning_image"));
    data = new GridData(GridData.FILL_HORIZONTAL);
    label.setLayoutData(data);

    Label tLabel = new Label(labels, SWT.WRAP);
    tLabel.setText(warningText);
    data = new GridData(GridData.FILL_HORIZONTAL);
    tLabel.setLayoutData(data);
    
    return labels;
  }

	/**
	 * Returns the initial value when the first checkbox was never created.
	 */
	public boolean isOptionSelected() {
	    return optionChecked;
	}
	
	public boolean isOption2Selected(){
		return option2Checked;
	}

}
