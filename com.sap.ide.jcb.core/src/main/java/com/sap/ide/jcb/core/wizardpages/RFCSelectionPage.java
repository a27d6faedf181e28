/*
 * Wizard page where the user browses RFC function modules either as an AKH tree or as a flat list,
 * stacked in one host, next to a working set pane inside a vertical sash. Setting an IR3Service
 * passes its RFC manager and working set to the three panels and registers listeners on the
 * working set. Each add or remove event recomputes page completion, so the page is complete only
 * while the working set holds at least one entry. Each panel's content is loaded by its show() the
 * first time it is needed; after that, switching views only changes the stack's top control.
 * Memento state can arrive through init before the controls exist; it is held and replayed at the
 * end of createControl, and saveState writes it back in the same RFCS/RFC layout.
 */
package com.sap.ide.jcb.core.wizardpages;

import com.sap.ide.jcb.core.SAPJavaConnectivityBuilderCorePlugin;
import com.sap.ide.jcb.core.TextPool;
import com.sap.ide.jcb.core.panels.internal.search.RFCFlatListPanel;
import com.sap.ide.jcb.core.panels.internal.tree.RFCAKHTreePanel;
import com.sap.ide.jcb.core.panels.internal.workingset.WorkingSetPane;
import com.sap.ide.jcb.core.service.IR3Service;
import com.sap.ide.jcb.core.service.workingset.IWorkingSetObject;
import com.sap.ide.jcb.core.service.workingset.RFCModuleAddedEvent;
import com.sap.ide.jcb.core.service.workingset.RFCModuleAddedListener;
import com.sap.ide.jcb.core.service.workingset.RFCModuleRemovedEvent;
import com.sap.ide.jcb.core.service.workingset.RFCModuleRemovedListener;
import com.sap.ide.jcb.core.util.LogHandler;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.image.SapImage;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.ISashPane;
import com.tssap.util.ui.pane.ISimplePane;
import com.tssap.util.ui.pane.IToolBarPane;
import com.tssap.util.ui.pane.PaneFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IMemento;

/**
 * RFCSelection Page displays the connected R/3 system inside a tree,
 * and also a flat listing of all function modules available, next to the working set.
 */
public class RFCSelectionPage extends WizardPage {
	/**
	 * Memento layout shared by init and saveState: one RFCS child holding one RFC child per
	 * working-set entry, each with name and description attributes; both methods must use the same
	 * tags.
	 */
	private final static String RFCS_TAG = "RFCS";
	private final static String RFC_TAG = "RFC";
	private final static String RFC_NAME_ATTRIBUTE = "name";
	private final static String RFC_DESCRIPTION_ATTRIBUTE = "description";
	
	/**
	 * Page name, description, tooltips and both filter combo entries are looked up from this pool
	 * by numeric key.
	 */
	static final TextPool mTPool = TextPool.getInstance();
	
	private static final String PAGE_NAME =  mTPool.getText(2701);
	private static final String PAGE_TITLE = PAGE_NAME;
	private static final String PAGE_DESCRIPTION = mTPool.getText(2702);

	private ToolItem mRefreshButton;
	private ToolItem mWorkingSetButton = null;
	private ToolItem mResultSetButton = null;
	/**
	 * The selected text is compared case-insensitively with the two pool entries used to fill the
	 * combo to decide between all and released interfaces.
	 */
	Combo mInterfacesFilter = null;
	
	/**
	 * Both result panels stay null until createControl runs, which is why setR3Service checks them
	 * before passing the service's objects to them.
	 */
	RFCFlatListPanel mRFCFlatListPanel = null;
	RFCAKHTreePanel mRFCAKHTreePanel = null;
	private WorkingSetPane mWorkingSetPanel = null;
	private IR3Service mR3Service = null;
	
	
    // Show the tree and list seperately
    // The first time they are created , and then make them visible or invisible    
     private boolean mTreeShownOnce = false;
     /**
      * Each flag makes sure a panel's show() runs at most once; later switches only change which
      * pane is visible.
      */
     private boolean mListShownOnce = false;
     private boolean mWorkSetShownOnce = false;
     /**
      * True shows the flat list and false the tree; setVisible sets it to true each time the page
      * is shown.
      */
     boolean mListDisplay = false;
     /**
      * When false, the left sash child is maximized, which hides the working set.
      */
     boolean mWorkSetDisplay = false; 	
	
	private Image mAKHTreeImage = null;
	private Image mFlatListImage =  null;
	private Image mWorkingSetShowImage = null;
	private Image mWorkingSetHideImage = null;
	
	private IGridLayoutPane mListPane = null;
	private IGridLayoutPane mTreePane = null;
	private IGridLayoutPane mWorkingSetPane = null;
	/**
	 * Both the tree pane and the list pane are children of this host; the StackLayout shows only
	 * the one set as topControl.
	 */
	private Composite mResultSetHost = null;
	private Composite mWorkingSetHost;
	private StackLayout mResultSetLayout;
	/**
	 * Left sash child; passing it to setMaximizedControl hides the working set half.
	 */
	private Composite innerComposite;
	private SashForm mSash;
	
	/**
	 * Capability flags read from the RFC manager; they enable or disable the view toggle and the
	 * filter combo, and mCanFilterReleased also gates showReleasedInterfaces.
	 */
	private boolean mCanShowAKH;
	private boolean mCanFilterReleased = true;
	
	private RFCModuleAddedListener mRFCModuleAddedListener = null;
	private RFCModuleRemovedListener mRFCModuleRemovedListener = null;
	/**
	 * mMemento holds state given to init before the controls exist; mCreated tells init whether it
	 * can apply that state now.
	 */
	private IMemento mMemento;
	private boolean mCreated = false;
	
	private String[][] mHasToBeDisplayed = null;
	
	/**
	 * Creates a new wizard page.
	 */
	public RFCSelectionPage() {
		super(PAGE_NAME);

		//create the Images
		mAKHTreeImage = SapIdeUtilImages.getSapImage(SapImage.ICON_DISPLAY_TREE);
		mFlatListImage =  SapIdeUtilImages.getSapImage(SapImage.ICON_GRID);
		// Only these two images are disposed in dispose(); the tree and grid images are not
		// disposed by this page.
		mWorkingSetShowImage = SAPJavaConnectivityBuilderCorePlugin.createImage("resources\\icons\\s_b_boye.gif");
		mWorkingSetHideImage = SAPJavaConnectivityBuilderCorePlugin.createImage("resources\\icons\\s_b_bono.gif");
		
		setTitle(PAGE_TITLE);
		setDescription(PAGE_DESCRIPTION);

		
		// Both listeners recompute completion on every working-set change, and updateButtons makes
		// the wizard container query it again so Next and Finish follow. removedAll only
		// recomputes completion.
		mRFCModuleAddedListener = new RFCModuleAddedListener(){
			public void rfcModuleAdded(RFCModuleAddedEvent rfcModuleAddedEvent){
				handlePageCompletion();
				getContainer().updateButtons();
			}	
		};
		mRFCModuleRemovedListener = new RFCModuleRemovedListener(){
			public void rfcModuleRemoved(RFCModuleRemovedEvent rfcModuleRemovedEvent){
				handlePageCompletion();
				getContainer().updateButtons();
			}
			
			public void removedAll(){
				handlePageCompletion();
			}
		};
	}

	public void createControl(Composite parent) {
        // The toolbar must be built before addEventHandlers, which attaches listeners to its
        // buttons and combo. mCreated must be true before init is replayed, or init would store
        // the memento again and return.
        ISimplePane RFCPane = PaneFactory.createSimplePane(parent);
        Composite root = RFCPane.getComposite();
        IGridLayoutPane thePane = PaneFactory.createGridLayoutPane(root, 1);
        setControl(root);


		// Deploy Toolbar
        createToolbarPane(thePane);

        // The second row grabs all the remaining space in both directions for the sash.
        IGridLayoutPane theNextPane = thePane.addGridLayoutPane(1, thePane.createGridLayoutData(GridData.FILL, GridData.FILL, true, true, 1, 1));     
        createResultSetPane(theNextPane);
        
		addEventHandlers();
		mCreated = true;
		if (mMemento != null) {
			init(mMemento);
		}
        handlePageCompletion();
	}

	/**
	 * Builds the vertical sash with the tree/list stack on the left and the working set on the
	 * right. Panel layouts are built now, but their contents load later through show().
	 */
	private void createResultSetPane(IGridLayoutPane theNextPane) {
		ISashPane innerSashPane = theNextPane.addVerticalSashPane(theNextPane.createGridLayoutData(GridData.FILL, GridData.FILL, true, true, 1, 1));
		// Kept as a SashForm so updateWorksetPanel can maximize one child.
		mSash = (SashForm) innerSashPane.getComposite();
		Composite ic = ((ICompoundPane)innerSashPane).addSimplePane().getComposite();
		innerComposite = ic;
		
		// results... either tree/flat
		mResultSetHost = new Composite(ic, SWT.NULL);
		mResultSetHost.setLayoutData(new GridData(GridData.FILL_BOTH));
		mResultSetLayout = new StackLayout();
		mResultSetHost.setLayout(mResultSetLayout);
		mTreePane = PaneFactory.createGridLayoutPane(mResultSetHost, 1);

		mRFCAKHTreePanel = new RFCAKHTreePanel(mTreePane);
		mListPane = PaneFactory.createGridLayoutPane(mResultSetHost, 1);
		mRFCFlatListPanel = new RFCFlatListPanel(mListPane, getContainer());
		
		// working set
		mWorkingSetHost = ((ICompoundPane)innerSashPane).addSimplePane().getComposite();

		mWorkingSetPane = PaneFactory.createGridLayoutPane(mWorkingSetHost, 1);
		mWorkingSetPanel = new WorkingSetPane(mWorkingSetPane);
		// create now
		
		mRFCFlatListPanel.createLayout();
		mRFCAKHTreePanel.createLayout();
		mWorkingSetPanel.createLayout();
				
		// If a service was set before the controls existed, setR3Service skipped the null panels,
		// so the service's objects are passed to them here.
		if (mR3Service!=null) {	
			setCanFilterReleased(mR3Service.getRFCManager().isReleasedStateQuerySupported());
			setCanShowAKH(mR3Service.getRFCManager().isAKHSupported());
		
			mRFCFlatListPanel.setRFCManager(mR3Service.getRFCManager());
			mRFCFlatListPanel.setWorkingSet(mR3Service.getWorkingSet());
		
			mRFCAKHTreePanel.setRFCManager(mR3Service.getRFCManager());
			mRFCAKHTreePanel.setWorkingSet(mR3Service.getWorkingSet());

			mWorkingSetPanel.setWorkingSet(mR3Service.getWorkingSet());
		}
		
		// The two sash children start with equal widths.
		innerSashPane.setWeights(new int[] { 1, 1 });

		handlePageCompletion();
	}
	
	/**
	 * Adds listeners to the control elements that update the view.
	 */
	private void addEventHandlers(){
		// Refresh acts on whichever result view is currently shown.
		mRefreshButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (mListDisplay ) 
					mRFCFlatListPanel.refresh();
				else
					mRFCAKHTreePanel.refresh();
			}
		});

		mInterfacesFilter.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Combo text that matches neither entry changes nothing.
				if (mInterfacesFilter.getText().equalsIgnoreCase(mTPool.getText(2758)))
					showAllInterfaces();
				else if (mInterfacesFilter.getText().equalsIgnoreCase(mTPool.getText(2759)))
					showReleasedInterfaces();
			}
		});
		
		mResultSetButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				mListDisplay = !mListDisplay;
				updateResultSetPanel();
			}
		});
		
		mWorkingSetButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				mWorkSetDisplay = !mWorkSetDisplay;
				updateWorksetPanel();
			}
		});
	}

	/**
	 * When the service cannot query released state, this selection is ignored and both panels keep
	 * their current filter.
	 */
	final void showReleasedInterfaces(){
		if(mCanFilterReleased){
			mRFCFlatListPanel.showReleasedInterfaces();
			mRFCAKHTreePanel.showReleasedInterfaces();
		}
	}
	
	final void showAllInterfaces(){
		mRFCFlatListPanel.showAllInterfaces();	
		mRFCAKHTreePanel.showAllInterfaces();	
	}
	
	/**
	 * Showing clears the maximized control so both sash children appear, and loads the working set
	 * panel only the first time. Hiding maximizes the left side and lays out the result host
	 * again. The button icon is updated in both cases.
	 */
	final void updateWorksetPanel() {
		if (mWorkSetDisplay) {
			mSash.setMaximizedControl(null);
			if (!mWorkSetShownOnce){
				mWorkingSetPanel.show();
				mWorkSetShownOnce = true;
			}
		} else
			{
				mSash.setMaximizedControl(innerComposite);
				mResultSetHost.layout();
			}
		updateWorkSetIcon();
	}

	private void updateWorkSetIcon(){
		if (mWorkSetDisplay) {
			mWorkingSetButton.setImage(mWorkingSetHideImage);
			mWorkingSetButton.setToolTipText(mTPool.getText(2755));
		}
		else
		{
			mWorkingSetButton.setImage(mWorkingSetShowImage);
			mWorkingSetButton.setToolTipText(mTPool.getText(2754));
		}
	}

	/**
	 * The icon and tooltip show the view the button switches to, so in list mode the button shows
	 * the tree image.
	 */
	private void updateResultSetIcon(){
		if (mListDisplay) {
			mResultSetButton.setImage(mAKHTreeImage);
			mResultSetButton.setToolTipText(mTPool.getText(2756));
		}
		else
		{
			mResultSetButton.setImage(mFlatListImage);
			mResultSetButton.setToolTipText(mTPool.getText(2757));
		}
	}

	private void createToolbarPane(IGridLayoutPane theHostPane) {
        // Two equal columns: buttons on the left and the filter combo aligned to the right. The
        // combo starts on its first entry, the same text that triggers showAllInterfaces.
        IGridLayoutPane thePane = theHostPane.addGridLayoutPane(2, true, theHostPane.createGridLayoutData(GridData.FILL,GridData.FILL, true, false, 1, 1));

        IToolBarPane theToolBarPane = thePane.addHorizontalToolBar(thePane.createGridLayoutData(GridData.FILL, GridData.FILL, true, true, 1, 1));
		mRefreshButton = theToolBarPane.addToolBarButton(SapIdeUtilImages.getSapImage(SapImage.ICON_REFRESH), mTPool.getText(2751));
        mWorkingSetButton = theToolBarPane.addToolBarButton(mWorkingSetShowImage, mTPool.getText(2754));
        mResultSetButton = theToolBarPane.addToolBarButton(mAKHTreeImage, mTPool.getText(2756)); // icon/tooltip reflect what the button does
		
        IGridLayoutPane theComboPane = thePane.addGridLayoutPane(1, thePane.createGridLayoutData(GridData.END, GridData.FILL, false, true, 1, 1));
		mInterfacesFilter= theComboPane.addComboBox(new String[] {mTPool.getText(2758), mTPool.getText(2759)}, mTPool.getText(2758), true, theComboPane.createGridLayoutData(GridData.END, GridData.BEGINNING, false, true, 1, 1));
	}	
	
	
	/**
	 * Marks the page complete when the working set is not empty.
	 */
	private void handlePageCompletion() {
		// With no service or no working set, the page is incomplete; otherwise a working set of
		// size 0 gives incomplete and size 1 or more gives complete.
		if (mR3Service == null || mR3Service.getWorkingSet()==null)
			setPageComplete(false);
		else
			setPageComplete(mR3Service.getWorkingSet().getSize() > 0);
	}
	
	public void saveFields() {
	}

	
	public IR3Service getR3Service() {
		return mR3Service;
	}

	/**
	 * Listeners are removed from the old service's working set before the field changes, so the
	 * old service stops notifying this page. Passing null leaves the page incomplete with no
	 * listeners registered.
	 */
	public void setR3Service(IR3Service r3Service) {
		// clean up any listener added to an old service
		// before letting the new service in
		removeWorkingSetListeners();
		
		this.mR3Service = r3Service;
		handlePageCompletion();
		
		// track events on the working set (add/remove components)
		addWorkingSetListeners();

		if (r3Service != null) {
			setCanFilterReleased(r3Service.getRFCManager().isReleasedStateQuerySupported());
			setCanShowAKH(r3Service.getRFCManager().isAKHSupported());

			if (mRFCFlatListPanel != null) {
				mRFCFlatListPanel.setRFCManager(r3Service.getRFCManager());
				mRFCFlatListPanel.setWorkingSet(r3Service.getWorkingSet());
			}
			if (mRFCAKHTreePanel != null) {
				mRFCAKHTreePanel.setRFCManager(r3Service.getRFCManager());
				mRFCAKHTreePanel.setWorkingSet(r3Service.getWorkingSet());
			}
			if (mWorkingSetPanel != null) {
				mWorkingSetPanel.setWorkingSet(r3Service.getWorkingSet());
			}
		}
	}

	private void addWorkingSetListeners() {
		if (mR3Service!=null && mR3Service.getWorkingSet()!=null) {
			mR3Service.getWorkingSet().addRFCModuleAddedEventListener(mRFCModuleAddedListener);
			mR3Service.getWorkingSet().addRFCModuleRemovedEventListener(mRFCModuleRemovedListener);
		}
	}

	private void removeWorkingSetListeners(){
		if (mR3Service!=null &&mR3Service.getWorkingSet()!=null) {
			mR3Service.getWorkingSet().removeRFCModuleAddedEventListener(mRFCModuleAddedListener);
			mR3Service.getWorkingSet().removeRFCModuleRemovedEventListener(mRFCModuleRemovedListener);
		}
	}
	
	/**
	 * Each time the page is shown, it goes back to list view, reads both capabilities again and
	 * refreshes both panels and the toolbar before the superclass makes it visible. This requires
	 * a service to be set beforehand.
	 */
	public void setVisible(boolean visible){
		if (visible) {
			mListDisplay = true;
			setCanFilterReleased(mR3Service.getRFCManager().isReleasedStateQuerySupported());
			setCanShowAKH(mR3Service.getRFCManager().isAKHSupported());

			updateResultSetPanel();
			updateWorksetPanel();
		    updateToolbar();    
		} 
		
		super.setVisible(visible);
	}
	
	final void updateResultSetPanel() {
		if (mListDisplay) {
			showList();
		} else {
			showTree();
		}
		updateResultSetIcon();
	}
	
	/**
	 * The first call loads the tree under the container's progress dialog. The flag is set even if
	 * that run throws, so the load is not tried again.
	 */
	private void showTree(){
		if (!mTreeShownOnce) {
			internalShowTree();
			mTreeShownOnce = true;
		}
		mResultSetLayout.topControl = mTreePane.getComposite();
		mResultSetHost.layout();
	}
	
	private void internalShowTree(){
		IRunnableWithProgress op = getShowTreeRunnable();
		try {
			// fork is true and cancelable is false: the runnable runs off the UI thread, which is
			// why the panel's show() goes back to the display through syncExec.
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			LogHandler.logException(e);
		} catch (InvocationTargetException e) {
			LogHandler.logException(e);
		}
	}

	private IRunnableWithProgress getShowTreeRunnable(){
		IRunnableWithProgress op = new IRunnableWithProgress(){
			public void run(IProgressMonitor monitor) {
				// The task has 3 units; 1 is reported before the UI work and done() closes the
				// task afterward.
				monitor.beginTask("Reading Application Component Hierarchy", 3);
				monitor.worked(1);
				
				getControl().getDisplay().syncExec(new Runnable(){
					public void run() {
						mRFCAKHTreePanel.show();
					}				
				});
				monitor.done();		
			}
		};
		return op;
	}
	
	/**
	 * The first call loads the list content directly on the calling thread. Later calls only bring
	 * the list pane to the top of the stack.
	 */
	private void showList() {
		if (!mListShownOnce) {
			mRFCFlatListPanel.show();
			mListShownOnce = true;
		}
		mResultSetLayout.topControl = mListPane.getComposite();
		mResultSetHost.layout();
	}

	/**
	 * Besides disposing images and panels, this clears the service's working set and drops the
	 * service, so completion checks made afterward see no service.
	 */
	public void dispose(){
		super.dispose();

		if (mWorkingSetShowImage != null) {
			mWorkingSetShowImage.dispose();
			mWorkingSetShowImage = null;
		}
		
		if (mWorkingSetHideImage != null) {
			mWorkingSetHideImage.dispose();
			mWorkingSetHideImage = null;
		}
		
		removeWorkingSetListeners();
			
		mRFCFlatListPanel.dispose();
		mRFCAKHTreePanel.dispose();
		mWorkingSetPanel.dispose();
		
		if(mR3Service !=null){
			mR3Service.getWorkingSet().removeAll();
			mR3Service = null;
		}
	}

	public boolean isCanFilterReleased() {
		return mCanFilterReleased;
	}

	public boolean isCanShowAKH() {
		return mCanShowAKH;
	}
	
	/**
	 * Both setters update the toolbar at once; before the controls exist, updateToolbar skips the
	 * null widgets.
	 */
	public void setCanFilterReleased(boolean canFilterReleased){
		mCanFilterReleased = canFilterReleased;
		updateToolbar();
	}
	
	public void setCanShowAKH(boolean canShowAKH){
		mCanShowAKH = canShowAKH;
		updateToolbar();
	}
	
    public void updateToolbar(){
		if (mResultSetButton != null) {
			mResultSetButton.setEnabled(mCanShowAKH);
		}
		
    	if (mInterfacesFilter != null) {
			mInterfacesFilter.setEnabled(mCanFilterReleased);
    	}
    }

	/**
	 * Before createControl, this only stores the memento. Afterward it needs a service, clears the
	 * working set, then adds one entry per RFC child that has a name; a missing description is
	 * passed as null.
	 */
	public void init(IMemento memento) {
		if (!mCreated) {
			mMemento = memento;
			return;
		}
		if (mR3Service == null) {
			return;
		}

		mR3Service.getWorkingSet().removeAll();

		IMemento rfcsMemento = memento.getChild(RFCS_TAG);
		if (rfcsMemento == null) {
			return;
		}
		
		IMemento[] rfcMemento = rfcsMemento.getChildren(RFC_TAG);
		for (int i = 0; i < rfcMemento.length; i++) {
			String workingSetName = rfcMemento[i].getString(RFC_NAME_ATTRIBUTE);
			String description = rfcMemento[i].getString(RFC_DESCRIPTION_ATTRIBUTE);
			if (workingSetName != null) {
				mR3Service.getWorkingSet().addWorkingSetObject(workingSetName, description);
			}
		}
	}

	/**
	 * Reuses an existing RFCS child or creates one, then appends one RFC child per non-null
	 * working-set object. Children already present under RFCS remain, and the new ones come after
	 * them.
	 */
	public void saveState(IMemento memento) {
		IMemento rfcsMemento = memento.getChild(RFCS_TAG);
		if (rfcsMemento == null) {
			rfcsMemento = memento.createChild(RFCS_TAG);
		}
		IMemento rfcMemento;

		Iterator iter = mR3Service.getWorkingSet().getIterator();
		while (iter.hasNext()) {
			IWorkingSetObject workingSetObject = (IWorkingSetObject) iter.next();
			if (workingSetObject != null) {
				rfcMemento = rfcsMemento.createChild(RFC_TAG);
				rfcMemento.putString(RFC_NAME_ATTRIBUTE, workingSetObject.getName());
				rfcMemento.putString(RFC_DESCRIPTION_ATTRIBUTE, workingSetObject.getDescription());
			}
		}
	}
	
	public void performFinish() {
		saveFields();
	}
	
	/**
	 * Each row holds a name at index 0 and a description at index 1; a three-row array adds three
	 * working-set entries. The working set is then made visible, and the same rows are handed to
	 * the working set as required RFCs.
	 */
	public void setHasToBeDisplayedRfms(String [] [] rfms) {
		mHasToBeDisplayed = rfms;

		// update working set
		for (int i = 0;i<rfms.length;i++) {
			mR3Service.getWorkingSet().addWorkingSetObject(rfms[i][0],rfms[i][1]);
		}

		mWorkSetDisplay = true;
		updateWorksetPanel();
		
		mR3Service.getWorkingSet().setHasToBeThereRFCs(rfms);
	}
}
