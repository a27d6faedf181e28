/*
 * Wizard page that lets the user pick a development configuration either as a local file path or
 * from a list of configurations fetched from a server. Two radio buttons switch which controls are
 * enabled; switching to remote may ask for a login and fills the tree lazily through
 * DevConfManager. getInputRoot turns each configuration's display path plus caption into a tree of
 * Data nodes. The content provider, label provider and sorter show that tree in three columns,
 * optionally filtered by the nature picked in the combo. Every control change runs dialogChanged,
 * which checks the active mode and sets the error message and page completeness through
 * updateStatus; getNextPage lets a DevConfWizard initialise the configuration before the page is
 * left.
 */
package com.sap.ide.eclipse.component.wizard;

import com.sap.ide.eclipse.component.devconf.DevConfManager;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.login.UserValidator;
import com.sap.lcr.api.sapmodel.CIM_ManagedElement;
import com.sap.lcr.api.sapmodel.SAP_DesignTimeConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Text;

public class LoadDevConfPage extends WizardPage {
    /**
     * Top-level index of the tree selection saved when the user switches back to local, restored
     * on the next switch to remote; -1 means nothing to restore.
     */
    protected int lastSelection = 0;
	public static final String NAME = "LoadConfigurationPage";
	/**
	 * Stays false until the first updateStatus call, which then only sets it, so a freshly opened
	 * page shows no error message; createControl resets it.
	 */
	private boolean changeFlag = false ;
    Text configFile ;
    Button selectFileButton ;
    Label selectFileLabel ;
    Button localRadioButton ;
    Button remoteRadioButton ;
    Combo naturesComboBox ;
    Label tabelLabel ;
    Tree configTable ;
	TreeViewer tableViewer;
    private Label urlLabel;
    private Label internalNameLabel;
    /**
     * Raw list from DevConfManager whose elements are cast to SAP_DesignTimeConfiguration; null
     * until fillTable runs, in which case the tree is empty and the combo offers only "All".
     */
    private List confs = null ;
    
	public LoadDevConfPage() {
		super(NAME);
		setTitle(ComponentProviderMessages.getString("titleLoadConfigurationPage"));
		setDescription(ComponentProviderMessages
				.getString("descLoadConfigurationPage"));
		setPageComplete(false);
    }

	/**
	 * The radio group must be built first because the other listeners and dialogChanged read
	 * localRadioButton. Calling dialogChanged before setControl uses up the silent first
	 * updateStatus. The shell is resized to 650x550 every time the page is created.
	 */
	public void createControl(Composite parent) {
    	changeFlag=false ;
    	setPageComplete(false) ;
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		layout.numColumns = 3;
		layout.verticalSpacing = 5;
        buildRadioSelect(container);
		buildFileUpload(container) ;
		buildConfigsTable(container);
		dialogChanged() ;
		setControl(container);
		
		Rectangle bounds = getShell().getBounds();
		bounds.height=550;
		bounds.width=650;
		getShell().setBounds(bounds);
	}
	
	/**
	 * Builds the nature filter combo and the three-column tree, wiring selection, header-click
	 * sorting and double-click navigation.
	 */
	private void buildConfigsTable(Composite container) {
			tabelLabel = new Label(container, SWT.NULL);
			tabelLabel.setText(ComponentProviderMessages.getString("comfigurationList.label"));
			tabelLabel.setEnabled(false) ;
			
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 3;
			tabelLabel.setLayoutData(gd);
			naturesComboBox = new Combo(container, SWT.DROP_DOWN | SWT.READ_ONLY);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 3;			
			naturesComboBox.setLayoutData(gd);
			// Until fillTable runs, the combo holds only "All", so index 0 is selected and the
			// combo stays disabled.
			naturesComboBox.setItems(new String[] { "All" });
			naturesComboBox.select(0);			
			naturesComboBox.setEnabled(false);
			naturesComboBox.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					int index = naturesComboBox.getSelectionIndex();
					// Index 0 is always "All", because getAllNatures puts it first, so it means no
					// filter; any other index filters on that exact nature string.
					if (index > 0) {
						String text = naturesComboBox.getItem(index);
						tableViewer.setInput(getInputRoot(text));						
					}
					else {
						tableViewer.setInput(getInputRoot(null));
					}
					// The rebuilt input consists of new Data nodes, so the page is revalidated
					// against whatever is now selected.
					dialogChanged();
				}
			});

			
			gd = new GridData(GridData.FILL_BOTH);
			gd.horizontalSpan = 3;
		    // Column order must match the column indices used by OutViewLableProvider and
		    // OutViewSorter: 0 tree label, 1 description, 2 internal name.
		    configTable =new Tree(container,SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION) ;
		    TreeColumn column1 = new TreeColumn(configTable,SWT.NONE) ;
		    column1.setText(ComponentProviderMessages.getString("comfigurationList.name.column")) ;
		    column1.setWidth(200) ;
		    TreeColumn column2 = new TreeColumn(configTable,SWT.NONE) ;
		    column2.setText(ComponentProviderMessages.getString("comfigurationList.description.column")) ;
		    column2.setWidth(250) ;
		    TreeColumn column3 = new TreeColumn(configTable,SWT.NONE) ;
		    column3.setText(ComponentProviderMessages.getString("comfigurationList.internalName.column")) ;
		    column3.setWidth(150) ;
		    configTable.setHeaderVisible(true) ;
		    configTable.setLayoutData(gd) ;
		    configTable.setEnabled(false) ;
		    configTable.addSelectionListener(new SelectionAdapter(){
				/* (non-Javadoc)
				 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
				 */
				public void widgetSelected(SelectionEvent event) {
					dialogChanged() ;
				}
		    }) ;
			tableViewer = new TreeViewer(configTable);
			tableViewer.setLabelProvider(new OutViewLableProvider());
			tableViewer.setContentProvider(new OutViewContentProvider());
			// A String input makes the content provider return no elements, because it accepts
			// only Data[].
			tableViewer.setInput("");
			setTableSorter(new OutViewSorter());
			SelectionListener headerListener = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// determine new sort column and direction
					int column = configTable.indexOf((TreeColumn) e.widget);
					// Clicking the current sort column flips the direction and refreshes; clicking
					// another column installs a new ascending sorter. For example, the initial
					// sorter uses column 0, so the first click on the name header switches it to
					// descending.
					OutViewSorter oldSorter =  (OutViewSorter) tableViewer.getSorter();
					if (oldSorter != null && column == oldSorter.getCol()) {
						oldSorter.setReversed(!oldSorter.isReversed());
						tableViewer.refresh();
					} else {
						setTableSorter(new OutViewSorter(column));
					}
				}
			};
			column1.addSelectionListener(headerListener);
			column2.addSelectionListener(headerListener);
			column3.addSelectionListener(headerListener);
			tableViewer.addDoubleClickListener(new IDoubleClickListener() {
				public void doubleClick(DoubleClickEvent event) {
					// Double-click advances only on a complete page; getNextPage runs initDevConf
					// first, and a null result keeps this page showing.
					if (isPageComplete()) {
						IWizardPage page = getNextPage();
						if (page == null)
							return;
				        LoadDevConfPage.super.getContainer().showPage(page);
					}
				}
			});
	
	}

	final void setTableSorter(OutViewSorter sorter) {
		tableViewer.setSorter(sorter);
	}
 	  

	/**
	 * Fetches the remote list, shows it unfiltered and resets the combo to "All"; the combo is
	 * enabled only when at least one nature exists besides "All".
	 */
	protected void fillTable() {
		confs = DevConfManager.listRemoteDevConfNames(getShell());
		tableViewer.setInput(getInputRoot(null));
		String[] natures = getAllNatures();
		naturesComboBox.setItems(natures);
		naturesComboBox.select(0);		
		naturesComboBox.setEnabled(natures.length > 1);
	}
 	  
	/**
	 * Only the local button has a listener. SWT fires a selection event on the radio being
	 * deselected as well, so the else branch handles the switch to remote.
	 */
	protected void buildRadioSelect(Composite container) {
		Group radioButtonGroup = new Group(container, SWT.SHADOW_ETCHED_IN);
		FillLayout fillLayout = new FillLayout();
		fillLayout.type = SWT.VERTICAL;
		radioButtonGroup.setLayout(fillLayout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		radioButtonGroup.setLayoutData(gd);
		
		localRadioButton = new Button(radioButtonGroup, SWT.RADIO);
		localRadioButton.setText(ComponentProviderMessages.getString("LocaleFileSelector.label"));
		localRadioButton.setSelection(true);
	
		remoteRadioButton = new Button(radioButtonGroup, SWT.RADIO);
		remoteRadioButton.setText(ComponentProviderMessages.getString("RemoteSelector.label"));
		// The shell is captured here so that the login dialog opened from the listener has a
		// parent.
		final Shell shell = getShell();
		localRadioButton.addSelectionListener(new SelectionAdapter() {
			 public void widgetSelected(SelectionEvent event){
				if(localRadioButton.getSelection()){
		    	    // Tree.indexOf searches top-level items only, so a selected nested node is
		    	    // saved as -1 and is not restored later.
		    	    lastSelection = configTable.getSelectionCount() > 0 ? configTable.indexOf(configTable.getSelection()[0]) : -1;
				    //local selected
                    configFile.setEnabled(true) ;
                    selectFileButton.setEnabled(true);
                    selectFileLabel.setEnabled(true) ;
                    configTable.deselectAll() ;
                    configTable.setEnabled(false) ;
                    tabelLabel.setEnabled(false) ;
                }else{
					// When the default server is offline the user is asked to log in; a null
					// result reverts both radios to local and returns without revalidating.
					if(!UserValidator.isDefaultServerOnline()) {
						UserValidator.Data data = UserValidator.getDefaultServerData(UserValidator.USER_LOGIN, shell);
						if(data == null) {
							localRadioButton.setSelection(true);
							remoteRadioButton.setSelection(false);
		                    return ;
						}
					}
                    
				    //remote selected
                     configFile.setEnabled(false) ;
                     selectFileButton.setEnabled(false);
                     selectFileLabel.setEnabled(false) ;   
                     // The remote list is fetched only while the tree is empty, so an empty result
                     // triggers a new fetch on every switch to remote.
                     if(configTable.getItemCount()<=0){
                         fillTable() ;
                     }
                     configTable.setEnabled(true) ;
                     tabelLabel.setEnabled(true) ;
					 if(configTable.getItemCount()>0){
						 // The range check is needed because the saved index may exceed the
						 // current number of top-level items.
						 if (lastSelection >= 0 && lastSelection < configTable.getItemCount()) configTable.select(configTable.getItem(lastSelection));
					 }
                }
                dialogChanged() ;
			 }
        });
	}
	
 	  
	/**
	 * Fills one three-column grid row: label, path text field and browse button.
	 */
	private void buildFileUpload(Composite container) {
		selectFileLabel = new Label(container, SWT.NULL);
		selectFileLabel.setText(ComponentProviderMessages.getString("loadConfigFileLabel"));

		configFile = new Text(container, SWT.BORDER | SWT.SINGLE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		configFile.setLayoutData(gd);
		configFile.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});

		selectFileButton = new Button(container, SWT.NULL);
		selectFileButton.setText(ComponentProviderMessages.getString("loadConfigFileButton"));
		selectFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				FileDialog dialog = new FileDialog(getShell() ,SWT.APPLICATION_MODAL);
				dialog.setText(ComponentProviderMessages.getString("selectFolderDialog"));
				// open returns null on cancel, leaving the text unchanged; setText fires the
				// modify listener, which revalidates.
				String retValue = dialog.open();
				if( retValue != null ) {
					configFile.setText(retValue); 
				}		
			}
		});
	}
	
	/**
	 * Local mode needs a non-empty path. Remote mode needs a non-empty tree, then a selected node
	 * that carries a configuration; selecting a pure path node gives the "at least one" error.
	 * Otherwise the error is cleared.
	 */
	final void dialogChanged(){
    	if(localRadioButton.getSelection()){
    		if(getDevConfFile()==null || getDevConfFile().length()<=0){
    			this.updateStatus(ComponentProviderMessages.getString("fileUrlRequired"));
				return ;
    		}
    	}else{
    		if(configTable.getItemCount()<=0){
    			this.updateStatus(ComponentProviderMessages.getString("errorListConfigurations")) ;
    	        return ;
    		}else if(getRemoteConfigName() == null) {
    			this.updateStatus(ComponentProviderMessages.getString("errorAtLeastOneRemoteConfig")) ;
    	        return ;
    		}
    	}
		this.updateStatus(null);
	}
	
	/**
	 * With changeFlag false, the message is not shown but completeness is still computed. A null
	 * message makes the page complete; any message makes it incomplete.
	 */
	private void updateStatus(String message) {
		if(changeFlag){
			setErrorMessage(message);
		}else{
			changeFlag = true ;
		}
		setPageComplete(message == null && changeFlag);
    }
	 	  
	/**
	 * Returns the typed path only in local mode and null in remote mode, so callers can tell the
	 * modes apart by null.
	 */
	public String getDevConfFile() {
       if(localRadioButton.getSelection()){
    	   return configFile.getText() ;
       }else{
           return null ;
       }
    }
	
	/**
	 * Returns the name of the configuration behind the selected node, or null in local mode, with
	 * no selection, or when the node is only a path segment.
	 */
	public String getRemoteConfigName() {
		if (!localRadioButton.getSelection()) {
			TreeItem[] selection = configTable.getSelection();
			if (selection == null || selection.length <= 0 || selection[0].getData() == null) {
				return null;
			} else {
				Data data = (Data) selection[0].getData();
				if(data.getConfiguration() == null) {
					return null;
				}
				else {
					return data.getConfiguration().getName();
				}
			}
		}
		return null;
	}
	
	public String getConfigRoot() {
		return null;
	}
	
	/**
	 * Leaving the page depends on the wizard initialising the configuration; if a DevConfWizard
	 * reports failure, null keeps the user here.
	 */
	public IWizardPage getNextPage(){
		DevConfWizard wizard = this.getDevConfWizard() ;
		if(wizard!=null){
			if(!wizard.initDevConf()){
				return null ;
			}
		}
		return super.getNextPage();
	}
	
	private DevConfWizard getDevConfWizard(){
	    if(this.getWizard()!=null && this.getWizard() instanceof DevConfWizard){
	       return (DevConfWizard)this.getWizard();
	    }
	    return null ;
	}
	
	/**
	 * Uses super.getNextPage so that refreshing button state does not run initDevConf.
	 */
	public boolean canFlipToNextPage(){
		  return isPageComplete() && (super.getNextPage() != null);
	}
	
	/**
	 * Collects the union of all natures, sorts it and prepends "All". For example, configurations
	 * with natures {B, A} and {A} give ["All", "A", "B"].
	 */
	private String[] getAllNatures() {
		Set<String> set = new HashSet<String>();
		if (confs != null) {
			for (Iterator<?> it = confs.iterator(); it.hasNext();) {
				SAP_DesignTimeConfiguration designConfig = (SAP_DesignTimeConfiguration) it.next();
				String[] value = designConfig.getNatures();
				if (value != null) {
					set.addAll(Arrays.asList(value));
				}
			}
		}
		String[] array = set.toArray(new String[set.size()]);
		Arrays.sort(array);
		ArrayList<String> list = new ArrayList<String>();
		list.addAll(Arrays.asList(array));
		list.add(0, "All");
		return list.toArray(new String[list.size()]);
	}  

	/**
	 * Builds a forest keyed by cumulative path. With display path "a/b" and caption X, the nodes
	 * a, a/b and a/b/X are made and X gets the configuration. A later configuration with path "a"
	 * and caption Y reuses node a. StringTokenizer skips empty segments, so a null display path
	 * yields just the caption.
	 */
	final Data[] getInputRoot(String filterNature) {
		HashMap<String,Data> nodeMap = new HashMap<String,Data>();
		List<Data> list = new ArrayList<Data>();
		Random ran = new Random() ;
		if(confs!=null){
			Iterator<?> it = confs.iterator() ;
			while(it.hasNext()){
				SAP_DesignTimeConfiguration designConfig = (SAP_DesignTimeConfiguration) it.next() ;
				if (filterNature != null) {
					String[] natures = designConfig.getNatures();
					if (natures == null) {
						continue;
					}
					if (!Arrays.asList(natures).contains(filterNature)) {
						continue;
					}
				}
				String path = designConfig.getDisplayPath() ;
				if(path==null){
					path="" ;
				}
				// The caption comes from CIM_ManagedElement, falling back to the configuration
				// name and then to "unknown".
				String caption = ((CIM_ManagedElement) designConfig).getCaption() != null ? ((CIM_ManagedElement) designConfig).getCaption() : designConfig.getName ();
				if(caption==null){
					caption = "unknown" ;
				}
				path = path + "/" + caption;
				StringTokenizer tokonizer = new StringTokenizer(path,"/") ;
				String lokalPath = "" ;
				Data parent = null ;
				boolean firstToken = true ;
				while(tokonizer.hasMoreTokens()){
					String token = tokonizer.nextToken().trim() ;
					// The full path is used as the key, so equal labels under different parents
					// stay separate nodes.
					lokalPath = lokalPath + (firstToken?"":"/") + token ;
					Data data = nodeMap.get(lokalPath) ;
					if(data==null){
						data = new Data(parent,token,null,null) ;
						nodeMap.put(lokalPath,data) ;
						if(parent==null){
							list.add(data) ;
						}else
						   parent.addChild(data) ;
						parent = data ;
					}else{
						parent = data ;
					}
					// The last segment receives the configuration only if it has none yet, so when
					// two configurations share a full path the first one wins.
					if(!tokonizer.hasMoreTokens()){
						if(parent.getConfiguration()==null){
							parent.setConfiguration(designConfig) ;
						}
					}
					firstToken=false ;
				}
			}
		}
		Data[] array = list.toArray(new Data[list.size()]);
		// Roots are sorted by label through Data.compareTo; the viewer's sorter then reorders what
		// it shows.
		Arrays.sort(array);
		return array;
	}
	
	
	
	/**
	 * Path-only nodes compare by label, case-sensitively and ignoring the direction. Configuration
	 * nodes compare case-insensitively on the chosen column, reversed on request. In a mixed pair
	 * the configuration node sorts after the path node.
	 */
	static class OutViewSorter extends ViewerSorter {
		private boolean isReversed ;
		private int col;
	
		/**
		 * Used for the initial sorter, which sorts on column 0 ascending.
		 */
		private OutViewSorter() {
			this(0);
		}
	
		OutViewSorter(int col) {
			isReversed = false ;
			this.col = col;
		}
	
		public int compare(Viewer viewer, Object e1, Object e2) {
			int ret=0 ;
		      Data rec1 = (Data) e1;
		      Data rec2 = (Data) e2;
		    
		      if( rec1 == null ) {
		        ret = 1;
		      } else if ( rec2 == null ) {
		        ret = -1;
		      }
		    
		      if (rec1.getConfiguration()==null && rec2.getConfiguration()==null){
		    	  return rec1.getLabel().compareTo(rec2.getLabel());
		      }
		      if(rec1.getConfiguration()!=null && rec2.getConfiguration()!=null){
				String name1 = null ;
				String name2 = null ;
			    switch(col){
			      case 0:
			    	 name1 = rec1.getLabel();
			         name2 = rec2.getLabel();
					 break ;
			      case 1:
				   	 name1 = ((CIM_ManagedElement)rec1.getConfiguration()).getDescription();
				     name2 = ((CIM_ManagedElement)rec2.getConfiguration()).getDescription();
					 break ;
			      case 2:
				   	 name1 = rec1.getConfiguration().getName();
				     name2 = rec2.getConfiguration().getName();					  
					 break ;
			    }
			    // When both column values are missing, labels decide; when only one is missing it
			    // counts as "", so it sorts first ascending.
			    if(name1==null && name2==null) {
			    	name1 = rec1.getLabel();
			    	name2 = rec2.getLabel();
			    }
		    	if(name1==null) {
		    		name1 = "";
                }
			    if(name2==null) {
			    	name2="";
                }
			    int result = name1.compareToIgnoreCase(name2);
			    return isReversed ? -result : result;
		      }
		      return ((rec1.getConfiguration()!=null)?1:-1) ;
		}
	
		public int getCol() {
			return this.col;
		}
	
		public boolean isReversed() {
			return isReversed;
		}
	
		public void setReversed(boolean isReversed) {
	        this.isReversed = isReversed;
		}
	}
	
	
	
	/**
	 * Input is the Data[] from getInputRoot; any other input, such as the initial empty string,
	 * shows an empty tree. getParent is not supported.
	 */
	class OutViewContentProvider implements ITreeContentProvider {
		public Object[] getElements(Object inputElement){
			if(inputElement instanceof Data[]){
	            return (Object[])inputElement ;
			}
			return new Object[0] ;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getChildren(Object parentElement) {
			if(parentElement instanceof Data){
				return ((Data)parentElement).getChildren();
			}
			return new Object[0];
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			if(element instanceof Data){
				return ((Data)element).hasChildren();
			}
			return true;
		}
	}
	
	
	/**
	 * Column 0 shows every node's label; columns 1 and 2 show description and internal name only
	 * for nodes with a configuration, with null values shown as empty text.
	 */
	class OutViewLableProvider implements ITableLabelProvider {
		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
		 *      int)
		 */
		public String getColumnText(Object element, int columnIndex) {
		   Data data = (Data)element ;
           if(data==null){
           	   return "null" ;
           }
		   if(columnIndex==0){
              return data.getLabel() ;
		   }else{
			  SAP_DesignTimeConfiguration rec = data.getConfiguration();
			  if(rec==null){
				  return "" ;
			  }
			  switch(columnIndex){
		         case 1:
		            return ((CIM_ManagedElement)rec).getDescription()!=null?((CIM_ManagedElement)rec).getDescription():"" ;
		         case 2:
			        return rec.getName()!=null?rec.getName():"" ;
			    default:
			      return "" ;	 
			  }
		   }
		}
	
		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
		 *      int)
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
	
		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void addListener(ILabelProviderListener listener) {
		}
	
		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
		 */
		public void dispose() {
		}
	
		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
		 *      java.lang.String)
		 */
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}
	
		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void removeListener(ILabelProviderListener listener) {
		}
	}
	
	
	/**
	 * One tree node per path segment; config is set only on the node where a configuration's path
	 * ends. The image argument is not stored.
	 */
	protected class Data implements Comparable{
		Data parent ;
		String label ;
		SAP_DesignTimeConfiguration config ;
		ArrayList children = new ArrayList() ;
		
		public Data(Data parent,String label,SAP_DesignTimeConfiguration type,Image image){
		   this.parent = parent ;
		   this.label = label ;
		   this.config = type ;
		}

		public String getLabel() {
			return label;
		}

		public Data getParent() {
			return parent;
		}

		public SAP_DesignTimeConfiguration getConfiguration() {
			return config;
		}
		
		public void setConfiguration(SAP_DesignTimeConfiguration type) {
			this.config = type;
		}
		
		/**
		 * Returns a new sorted copy on each call, so children display in label order whatever
		 * order they were added in.
		 */
		public Data[] getChildren(){
			Data[] array = (Data[])children.toArray(new Data[children.size()]);
			Arrays.sort(array) ;
			return array;
		}
		
		public boolean hasChildren() {
			return !children.isEmpty();
		}
		
		public void addChild(Data ch){
			children.add(ch) ;
		}
		
		public String toString() {
			return label!=null?label:super.toString();	
		}

		/* (non-Javadoc)
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		public int compareTo(Object obj) {
			if(obj==null) {
				return -1 ;
            }
			return this.toString().compareTo(obj.toString());
		}
	}

}
