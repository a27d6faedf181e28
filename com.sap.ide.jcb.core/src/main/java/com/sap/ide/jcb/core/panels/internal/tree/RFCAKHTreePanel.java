package com.sap.ide.jcb.core.panels.internal.tree;

import com.sap.ide.jcb.core.TextPool;
import com.sap.ide.jcb.core.panels.CheckboxExplorerPane;
import com.sap.ide.jcb.core.panels.internal.search.RFCFlatListFilter;
import com.sap.ide.jcb.core.service.rfcaccess.IRFCManager;
import com.sap.ide.jcb.core.service.rfcaccess.R3DataAccessException;
import com.sap.ide.jcb.core.service.workingset.IWorkingSet;
import com.sap.ide.jcb.core.service.workingset.IWorkingSetObject;
import com.sap.ide.jcb.core.service.workingset.RFCInHasToBeThereWorkingSetRemoved;
import com.sap.ide.jcb.core.service.workingset.RFCModuleAddedEvent;
import com.sap.ide.jcb.core.service.workingset.RFCModuleAddedListener;
import com.sap.ide.jcb.core.service.workingset.RFCModuleRemovedEvent;
import com.sap.ide.jcb.core.service.workingset.RFCModuleRemovedListener;
import com.sap.ide.jcb.core.util.LogHandler;
import com.sap.mdi.AKHNode;
import com.sap.mdi.ObjectFactory;
import com.sap.mdi.Rfm;
import com.tssap.util.ui.pane.IBasicPane;
import com.tssap.util.ui.pane.IGridLayoutPane;

import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 *  Panel containing the AKH structure tree of components
 *  (Default list and extended list)
 */
public class RFCAKHTreePanel  {

    /**
     * Parent pane supplied by the caller; mPane is the child pane this panel creates on it.
     */
    private IGridLayoutPane    mHostPane   =null;
    private IGridLayoutPane    mPane   =null;
    private ObjectFactory mObjectFactory    =null;
    private IWorkingSet mWorkingSet =null;
    private IRFCManager mRFCManager=null;
        
    private CheckboxExplorerPane mRFCTreeList=null;
        
    private static final TextPool     mTPool     = TextPool.getInstance();
    private boolean                     mFirstTime=true;
    /** 
     * Additional listeners to handle events fired by changes in
     * working set added by tree. We need to avoid infinite
     * recursion which would otherwise happen because we do not
     * obey observer specs
     */
    private RFCModuleAddedListener mRFCModuleAddedListener = null;
    private RFCModuleRemovedListener mRFCModuleRemovedListener = null;
    /**
     * Set while this panel writes to the working set, so that its own listeners do not echo the
     * change back into the tree.
     */
    private boolean mCalledFromHere = false;
    
    /**
     * Flag indicating if both unreleased and released interfaces
     * are to be displayed.
     */
    private boolean mShowAllInterfaces = true;
    
    /**
     * RFCAKHTreePanel constructor
     *
     * <P> A RFCAKHTree tree control
     * 
     * @param theHostPane   Host pane on which this panel will be attached
     */
    public RFCAKHTreePanel(IGridLayoutPane theHostPane) {
        // Only stores the host pane; call createLayout, then setRFCManager, setWorkingSet and
        // show.
        mHostPane=theHostPane;
    }
        
    /**
     * Create panel layout
     */
    public void createLayout() {
        // Single-column grid that fills the host pane in both directions.
        mPane=mHostPane.addGridLayoutPane("",
                                            1, 
                                            mHostPane.createGridLayoutData(
                                                4,
                                                4,
                                                true, true,
                                                1, 1));
        // Listeners mirror working-set changes made elsewhere into the list check state. They are
        // created here, so setWorkingSet must run after createLayout or null listeners get
        // registered.
        mRFCModuleAddedListener = new RFCModuleAddedListener() {
            public void rfcModuleAdded(RFCModuleAddedEvent rfcModuleAddedEvent) {
                // Changes made by this panel are skipped because the viewer already shows them.
                if ( (!mCalledFromHere) 
                		&& (mRFCTreeList != null)){
                    setChecked(rfcModuleAddedEvent.getWorkingSetObject(), true);
                }
            }
        };
        mRFCModuleRemovedListener = new RFCModuleRemovedListener() {
            public void rfcModuleRemoved(
                    RFCModuleRemovedEvent rfcModuleRemovedEvent) {
                if ( (!mCalledFromHere) 
                		&& (mRFCTreeList != null)){
                    setChecked(rfcModuleRemovedEvent.getWorkingSetObject(), 
                            false);
                }
            }
            
            // Clears every check when the working set is emptied. This is not guarded by
            // mCalledFromHere.
            public void removedAll() {
            	if (mRFCTreeList != null) {
            		mRFCTreeList.setAllSelections(false);
            	}
            }
        };
    }
        
    /**
     * Show the tree
     */
    public void show() {
            
        // Initialize RFCList Control
        mRFCTreeList=new CheckboxExplorerPane(mPane, mRFCManager,
                                                new RFCAKHTreeContentProvider(mRFCManager),
                                                new RFCAKHLabelProvider(), 
                                                new RFCAKHListContentProvider(mRFCManager),           
            
                                                new RFCAKHLabelProvider(),
                                                0,
                                                -1,
                                                -1);
                
        // Sorts tree nodes by depth; see RFCAKHTreeSorter.
        mRFCTreeList.setTreeSorter(new RFCAKHTreeSorter());
        
        // The root must be set before the check listener is added, so the initial checks do not
        // write back into the working set.
        displayAKHTree();
        
        // Add listener to RFC list 
        mRFCTreeList.aboutToOpen();
        mRFCTreeList.addCheckStateListener(new ICheckStateListener(){
            public void checkStateChanged(CheckStateChangedEvent event) {            
                if (mWorkingSet == null){
                    return;
                }
                
                // The event source decides the element type: the list carries single modules, the
                // tree carries components.
                if (event.getCheckable().equals(mRFCTreeList.getListViewer())) {
                    // event.getElement is the RFCModule if this event
                    // originate from flat list
                    mCalledFromHere = true;
                    if (event.getChecked()) {
                        // Assumes every list element is an Rfm; any other element type fails the
                        // cast.
                        mWorkingSet.addRFCModule((Rfm)event.getElement());
                    }
                    else {
                        try {
                            mWorkingSet.removeRFCModule((Rfm)event.getElement());
                        } 
                        catch (RFCInHasToBeThereWorkingSetRemoved exception) {
                            // A module that is imported in the model cannot be removed, so the
                            // user is warned and the module stays in the set.
                            String mess = new StringBuffer().append(
                                                exception.getRFCName())
                                .append(" is imported in the model. " 
                                        + " Removing it may leave the model" 
                                        + " incompatible").toString();

                            MessageDialog.openWarning(
                                    PlatformUI.getWorkbench()
                                        .getActiveWorkbenchWindow().getShell(), 
                                    "Reimport", mess);
                                                            
                            LogHandler.logException(exception);
                        }
                    }
                    // Reset after the add or remove call. An unchecked exception thrown before
                    // this line would leave the flag set and silence the listeners.
                    mCalledFromHere = false;
                } 
                else if (event.getCheckable().equals(mRFCTreeList.getTreeViewer())) {
                    // event.getElement is a component
                    mCalledFromHere = true;
                    // Checking a component applies to all of its modules and, recursively, to
                    // those of its subcomponents.
                    modifyWorkingSet(event.getElement(), event.getChecked());
                    mCalledFromHere = false;
                }
            }
        });
        
        ((IBasicPane)mPane).getComposite().layout();

        // Expand tree to level 2 (Root and its children)
        ((AbstractTreeViewer)mRFCTreeList.getTreeViewer()).expandToLevel(2);
        
        // Applies the current released-only setting, which may have been chosen before the list
        // existed.
        updateFilter();
    }
    
    /**
     * Manage elements in working set param is the modified object - 
     * It is an AKHNode or Others
     * @param object
     * @param checked
     */
    private void modifyWorkingSet(Object object, boolean checked){
        // Adds or removes every module under a component and its subcomponents. The root also
        // covers the Others group, so checking the root covers every module.
        Object[] listElements = null;
        try {
            if (object instanceof AKHNode) {
                AKHNode akhNode = (AKHNode)object;
                listElements = mRFCManager.getRFCsforAKH(akhNode);
                // loop through the children recursively
                Iterator iter = akhNode.getChildren().getIterator();
                while(iter.hasNext()){
                    modifyWorkingSet(iter.next(), checked);
                }
                if (akhNode.getParent() == null) {
                    // do for Others Node
                    modifyWorkingSet(new OtherNode(), checked);
                }
            } 
            else if (object instanceof OtherNode) {
                listElements=mRFCManager.getUnattachedRFCs();
            }
            else {
                // Elements of any other type are ignored.
                return;
            }
                
            // A lookup failure skips the remaining modules at this level; subcomponents handled
            // earlier stay changed.
            for (int i=0;i < listElements.length; ++i) {
                if (checked) {
                    mWorkingSet.addRFCModule((Rfm)listElements[i]);
                }
                else {
                    try {
                        mWorkingSet.removeRFCModule((Rfm)listElements[i]);
                    } 
                    catch (RFCInHasToBeThereWorkingSetRemoved exception) {
                        String mess = new StringBuffer().append(
                                            exception.getRFCName())
                            .append(" is imported in the model. " 
                                    + " Removing it may leave the model" 
                                    + " incompatible").toString();

                        // Unlike the list path, this warning is not logged.
                        MessageDialog.openWarning(
                                PlatformUI.getWorkbench()
                                    .getActiveWorkbenchWindow().getShell(), 
                                "Reimport", mess);
                                                                
                    }
                }
            }
        } catch (R3DataAccessException e) {
            LogHandler.logException(e);
        }
    }
    
    public Control getControl() {
        return ((IBasicPane)mPane).getComposite();
    }
    
    private void displayAKHTree() {
            
        if (mRFCManager==null) {
            return;
        }
        // Loading the tree may take long, so a busy cursor is shown meanwhile. Any failure is only
        // logged.
        BusyIndicator.showWhile(null,new Runnable() {
            public void run() {
                try {
                    mRFCTreeList.setRoot(mRFCManager);
                    
                    // Set the initial checked state
                    setInitialCheckedElements();
                } 
                catch (Exception e) {
                   LogHandler.logException(e);
                }
            }
        });
    }

    private void setInitialCheckedElements() {
        if (mWorkingSet != null) {
        
            // Only ticks items; modules missing from the set are not unchecked, so checks already
            // present in the list remain.
            Iterator workingSet = mWorkingSet.getIterator();
        
            while (workingSet.hasNext()) { // For all the objects in the working set
                setInitialChecked((IWorkingSetObject)workingSet.next());
            }
        }
    }

    /**
     * Make panel visible
     *
     * @param visible True to make panel visible
     */
    public void setVisible(boolean visible) {
        ((Control)((IBasicPane)mPane).getComposite()).setVisible(visible);
    }
        
    /**
     * refresh the tree
     *
     */
    public void refresh() {
        // Rebuilds the tree from the manager and re-applies the working-set checks.
        displayAKHTree();
    }

    public IRFCManager getRFCManager() {
        return mRFCManager;
    }

    public void setRFCManager(IRFCManager manager) {
        mRFCManager = manager;
    }

    public IWorkingSet getWorkingSet() {
        return mWorkingSet;
    }

    /**
     * Moves the listeners from the old working set to the new one, so only the current set updates
     * this panel.
     */
    public void setWorkingSet(IWorkingSet set) {
        // Remove listeners from current working set
        if (mWorkingSet != null) {
            mWorkingSet
                .removeRFCModuleAddedEventListener(mRFCModuleAddedListener);
            mWorkingSet
                .removeRFCModuleRemovedEventListener(mRFCModuleRemovedListener);
        }
        mWorkingSet = set;
        if (mWorkingSet != null) {
            // Add listeners to new working set. Note that working set delegates
            // to working set object which in turn delegates to list so inner
            // list events are propagated out
            mWorkingSet.addRFCModuleAddedEventListener(mRFCModuleAddedListener);
            mWorkingSet
                .addRFCModuleRemovedEventListener(mRFCModuleRemovedListener);
        }
    }
        
    /**
     * Show only released (production ) POIs 
     */
    public void showReleasedInterfaces() {
        // Ignored until a manager is set.
        if (mRFCManager==null) {
            return;
        }
        mShowAllInterfaces = false;
        updateFilter();
    }

    /**
     * Show both released and unreleased POIs 
     */
    public void showAllInterfaces() {
        if (mRFCManager==null) {
            return;
        }
        mShowAllInterfaces = true;
        updateFilter();
    }

    /**
     * Apply or remove the released-only filter according to the current setting
     */
    private void updateFilter() {
        if (mRFCTreeList==null) {
            return;
        }
        
        BusyIndicator.showWhile(null,new Runnable() {
            public void run() {
                // Set filter for the flat list (non-tree) of RFC modules. 
                // Filter out development interfaces.
                if (mShowAllInterfaces) {
                    // Remove any existing filters
                    ViewerFilter[] filters=((StructuredViewer)
                            mRFCTreeList.getListViewer()).getFilters();
                    
                    // Returning here only leaves this Runnable.
                    if (filters==null) {
                    	// No filters to remove
                        return;
                    }
                    for (int i=0;i<filters.length;++i){
                        ViewerFilter filter=filters[i];
                        ((StructuredViewer)
                                mRFCTreeList.getListViewer()).removeFilter(filter);
                    }
                }
                else {
                     ViewerFilter[] filters=((StructuredViewer)
                             mRFCTreeList.getListViewer()).getFilters();
                    
                     // Adds the filter only when the list has none, so repeated calls do not stack
                     // copies.
                     if (filters==null 
                             || filters.length==0) {
                         ((StructuredViewer)mRFCTreeList.getListViewer()).
                                 addFilter(new RFCFlatListFilter());
                     }
                }            
            }
        });
    }
        
    /**
     * Set RFC Module as checked if it is included in working set
     *
     * @param aWOS working set object whose RFC module is checked
     */
    private void setInitialChecked(IWorkingSetObject aWOS) {
        // Cached module reference on the working-set entry.
        if (aWOS.getRFCModule() != null) {                // RFC is present in Set?
            mRFCTreeList.setListItemChecked(aWOS.getRFCModule(), true);    // Initialize its checked state
        } 
        else {    
            // RFC module reference missing. 
            // Try to find it from name
            Rfm rfcModule= mRFCManager.getRfcModule(aWOS.getName());
        
            if (rfcModule!=null) {
                // Caches the looked-up module on the working-set entry so later lookups by name
                // are skipped. Entries whose name is not found stay unchecked.
                aWOS.setRFCModule(rfcModule);
                mRFCTreeList.setListItemChecked(aWOS.getRFCModule(), true);    // Initialize its checked state            
            }
        }                
    }
    
    /**
     * Set the checked state of the RFC Module of a working set object
     *
     * @param aWOS working set object whose RFC module is updated
     * @param checked true if setting to checked
     */
    private void setChecked(IWorkingSetObject aWOS, boolean checked) {
        // Same lookup as setInitialChecked, but it can also uncheck.
        if (aWOS.getRFCModule() != null) {
            // RFC is present in Set?
            // Initialize its checked state
            mRFCTreeList.setListItemChecked(aWOS.getRFCModule(), checked);    
        } else {
            // RFC module reference missing.
            // Try to find it from name
            Rfm rfcModule = mRFCManager.getRfcModule(aWOS.getName());

            if (rfcModule != null) {
                aWOS.setRFCModule(rfcModule);
                // Initialize its checked state
                mRFCTreeList.setListItemChecked(aWOS.getRFCModule(), checked);
            }
        }
    }
    
    /**
     * Detaches the listeners so the working set no longer calls back into a disposed panel.
     */
    public void dispose() {
        if (mWorkingSet != null) {
            mWorkingSet.removeRFCModuleAddedEventListener(mRFCModuleAddedListener);
            mWorkingSet.removeRFCModuleRemovedEventListener(mRFCModuleRemovedListener);
        }
    }
}
