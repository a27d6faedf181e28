/*
 * Builds a search panel for RFC function modules: two text fields and a button run a query through
 * an IRFCManager, and the results fill a checkbox table whose check marks mirror an IWorkingSet.
 * createLayout must run first, since it builds the widgets and the working-set listeners that
 * setWorkingSet later registers. Checking a row adds the module to the working set and unchecking
 * removes it, while events from the working set check or uncheck rows in turn; the mCalledFromHere
 * flag keeps the panel's own changes from echoing back. A search replaces the table input and then
 * reapplies check marks for every working-set member, and a viewer filter can limit rows to
 * released interfaces.
 */
package com.sap.ide.jcb.core.panels.internal.search;

import com.sap.ide.jcb.core.TextPool;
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
import com.sap.mdi.Rfm;
import com.tssap.util.ui.pane.IGridLayoutPane;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class RFCFlatListPanel  {

	private IGridLayoutPane mHostPane = null;

	private IGridLayoutPane mPane = null;

	private IWorkingSet mWorkingSet = null;
	
	private IRFCManager mRFCManager = null;

	private Text mFunctionName = null;

	private Text mFunctionGroup = null;

	private Button mSearch = null;

	/**
	 * True only while the table's check listener is changing the working set, so the add/remove
	 * listeners skip the events that change triggers instead of re-marking the same row.
	 */
	private boolean mCalledFromHere = false;

	/**
	 * Selects whether updateFilter clears all filters (true) or installs the released-interface
	 * filter (false).
	 */
	private boolean mShowAllInterfaces = true;
	
	CheckboxTableViewer mRFCTable = null;

	Table mTable = null;

	/**
	 * Column titles, one per table column; the first is empty because that column holds only the
	 * check box. Must have the same length as columnLayouts, as both are indexed together when
	 * columns are created.
	 */
	private String[] columnHeaders = new String[] {
		"",
		mTPool.getText(2851),
		mTPool.getText(2853),
		mTPool.getText(2852)
	};

	/**
	 * A fixed 40-pixel, non-resizable check-box column, then the remaining width is shared among
	 * the other three columns in the ratio 30:50:20.
	 */
	private ColumnLayoutData[] columnLayouts =
		new ColumnLayoutData[] {
			new ColumnPixelData(40, false),
			new ColumnWeightData(30),
			new ColumnWeightData(50),
			new ColumnWeightData(20)
		};

	private static final TextPool mTPool = TextPool.getInstance();

	private RFCModuleAddedListener mRFCModuleAddedListener = null;

	private RFCModuleRemovedListener mRFCModuleRemovedListener = null;
	
	/**
	 * Optional; when set, searches run inside its progress dialog, otherwise under a busy cursor.
	 */
	private IWizardContainer mWizardContainer = null ; 

	public RFCFlatListPanel(IGridLayoutPane thePane) {
		this (thePane, null) ; 
	}
	public RFCFlatListPanel(IGridLayoutPane thePane, IWizardContainer WizardContainer) {
		mHostPane = thePane;
		mWizardContainer = WizardContainer ; 
	}

	public void createLayout() {
		// Root pane of the panel; every other widget is nested in it, and setVisible and
		// getControl act on its composite.
		mPane =
			mHostPane.addGridLayoutPane(
				"",
				1,
				mHostPane.createGridLayoutData(
					4,
					4,
					true,
					true,
					1,
					1));
		createSearchPane(mPane);
		createSearchResultPane(mPane);
		// The listeners are only created here and registered later by setWorkingSet, so that call
		// must come after createLayout.
		mRFCModuleAddedListener = new RFCModuleAddedListener() {
			public void rfcModuleAdded(RFCModuleAddedEvent rfcModuleAddedEvent) {
				if ( !mCalledFromHere) {
					setChecked(rfcModuleAddedEvent.getWorkingSetObject(), true);
				}
			}
		};

		mRFCModuleRemovedListener = new RFCModuleRemovedListener() {
			public void rfcModuleRemoved(RFCModuleRemovedEvent rfcModuleRemovedEvent) {
				if ( !mCalledFromHere) {
					setChecked(rfcModuleRemovedEvent.getWorkingSetObject(), false);
				}
			}
			// Clearing the whole working set unchecks all rows, without checking mCalledFromHere.
			public void removedAll() {
				mRFCTable.setAllChecked(false);
			}
		};

	}

	/**
	 * Rows hold Rfm objects. An entry not yet linked to an Rfm is matched by name, ignoring case,
	 * against every row; each matching row is checked and linked to the entry, so the entry ends
	 * up holding the last match. A linked entry is checked directly through the viewer. An entry
	 * with no matching row changes nothing.
	 */
	private void setChecked(IWorkingSetObject workingSetObject, boolean check) {
		if (workingSetObject == null)
			return;
		if (workingSetObject.getRFCModule() == null) {
			TableItem[] children = mRFCTable.getTable().getItems();
			for (int i = 0; i < children.length; i++) {
				TableItem item = children[i];
				Rfm rfcModule = (Rfm)item.getData();
				if (rfcModule != null) {
					if (rfcModule.getName().equalsIgnoreCase(workingSetObject.getName())) {
						workingSetObject.setRFCModule(rfcModule);
						item.setChecked(check);
					}
				}
			}
		} else
			mRFCTable.setChecked(workingSetObject.getRFCModule(), check);
	}

	/**
	 * updateFilter also reapplies check marks, so rows match the working set once shown.
	 */
	public void show() {
		setVisible(true);
		updateFilter();
	}

	public void setVisible(boolean visible) {
		mPane.getComposite().setVisible(visible);
	}

	private void createSearchPane(IGridLayoutPane thePane) {
		createSearchLayout(thePane);
		addEventHandlers();
	}

	private void createSearchLayout(IGridLayoutPane thePane) {
		// Seven-column grid: each label takes one cell and each text field two (1+2+1+2 = 6),
		// leaving the seventh for the search button.
		IGridLayoutPane glp = thePane.addGridLayoutPane(7, true);
		glp.addTextLabel(mTPool.getText(2801), glp.createGridLayoutData(1, 2, true, false, 1, 1));
		mFunctionName =
			glp.addTextField(
				"",
				false,
				glp.createGridLayoutData(4, 2, true, false, 2, 1));
		glp.addTextLabel(mTPool.getText(2802), glp.createGridLayoutData(1, 2, true, false, 1, 1));
		mFunctionGroup =
			glp.addTextField(
				"",
				false,
				glp.createGridLayoutData(4, 2, true, false, 2, 1));
		mSearch = glp.addPushButton(mTPool.getText(2803));
	}

	/**
	 * Both text fields and the button all start the same search.
	 */
	private void addEventHandlers() {
		mFunctionName.addListener(-1, new Listener() {
			public void handleEvent(Event event) {
					doSearch();
			}
		});
		mFunctionGroup.addListener(-1, new Listener() {
			public void handleEvent(Event event) {
				doSearch();
			}
		});
		mSearch.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
					doSearch();
			}
			// Default selection on the button searches just like a click.
			public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
			}
		});
	}

	private void doSearch () {
		/*
		 * Check for external IRFCManager. If not
		 * defined -> return immediately 
		 */
		if (null == mRFCManager) return ; 
		// With a wizard container the search runs forked and not cancelable in its progress
		// dialog; failures of the run itself are only logged.
		if (null != mWizardContainer) {
			IRunnableWithProgress op = getSearchRunnable() ; 
			
			try {
				mWizardContainer.run(true, false, op);
			} catch (java.lang.reflect.InvocationTargetException exception) {
				LogHandler.logException(exception);
			} catch (java.lang.InterruptedException exception) {
				LogHandler.logException(exception);
			}
		} else {
			// Without a container the search runs on the calling thread under a busy cursor, with
			// a null display passed.
			BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
						internalDoSearch() ; 
					}
			}) ; 
		}
	}
	
	private IRunnableWithProgress getSearchRunnable() {
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				// One of three declared work units is reported, then done() completes the task;
				// the search itself is not split into steps.
				monitor.beginTask("Searching for function modules", 3);
				monitor.worked(1);
				// syncExec is needed because the runnable runs forked while the widgets may only
				// be touched on the UI thread; it blocks until the search finishes.
				getControl().getDisplay().syncExec(new Runnable() {
					public void run() {
						internalDoSearch() ; 
					}
				});
				monitor.done();
			}	
		};
		return op ; 
	}
	
	private void internalDoSearch() {
		try {
			// The new rows come from the manager's result, then check marks are reapplied from the
			// working set.
			mRFCTable.setInput(
				mRFCManager.getRFCModules(
					mFunctionName.getText(),
					mFunctionGroup.getText()));
			updateCheckedElements();
		} catch (R3DataAccessException e) {
			// A failed query leaves the previous table contents in place; the error is shown and
			// logged.
			MessageDialog.openInformation(null, "R3 access Failed", e.getMessage());
			LogHandler.logException(e);
		}		
	}
	
	
	/**
	 * Does nothing without a working set; entries that have no row in the current result leave the
	 * table as is.
	 */
	private void updateCheckedElements () {
		if (mWorkingSet != null) {
			for (Iterator iter = mWorkingSet.getIterator(); iter.hasNext();) {
				setChecked((IWorkingSetObject) iter.next(), true);
			}
		} 
	}

	private void createSearchResultPane(IGridLayoutPane theHostPane) {
		IGridLayoutPane thePane =
			theHostPane.addGridLayoutPane(
				1,
				true,
				theHostPane.createGridLayoutData(
					4,
					4,
					true,
					true,
					7,
					1));
		mRFCTable =
			thePane.addCheckboxTableViewer(
				true,
				thePane.createGridLayoutData(
					4,
					4,
					true,
					true,
					1,
					1));

		mTable = mRFCTable.getTable();
		createSearchResultColumns();

		mRFCTable.setContentProvider(new RFCFlatListContentProvider());
		mRFCTable.setLabelProvider(new RFCFlatListLabelProvider());
		// A user check change updates the working set; the flag is set around the call so the
		// events it fires do not loop back into setChecked. If removal throws
		// RFCInHasToBeThereWorkingSetRemoved, a warning naming the module is shown and the
		// exception is logged.
		mRFCTable.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				if (mWorkingSet == null)
					return;
				mCalledFromHere = true;
				if (event.getChecked()) {
					mWorkingSet.addRFCModule((Rfm) event.getElement());
				} else {
					try {
						mWorkingSet.removeRFCModule((Rfm) event.getElement());
					} catch ( RFCInHasToBeThereWorkingSetRemoved exception ) {
						MessageDialog.openWarning(
							PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
							"Reimport",
							exception.getRFCName() + " is imported in the model.  Removing it may leave the model incompatible"
						) ; 
						LogHandler.logException(exception) ; 
					}
				}
				mCalledFromHere = false;
			}
		});
	}
	private void createSearchResultColumns() {
		// Clicking the header of the column already sorted flips direction and refreshes in place;
		// any other header installs a fresh ascending sorter. Example: Name, Name, Description
		// gives names ascending, names descending, then descriptions ascending.
		SelectionListener headerListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int column = mTable.indexOf((TableColumn) e.widget);
				RFCFlatListSorter oldSorter = (RFCFlatListSorter) mRFCTable.getSorter();
				if (oldSorter != null && column == oldSorter.getColumnNumber()) {
					oldSorter.setReversed(!oldSorter.isReversed());		
					mRFCTable.refresh();
				} 
				else { 
					mRFCTable.setSorter(new RFCFlatListSorter(column));
				}
			}
		};
		
		TableLayout layout = new TableLayout();
		mTable.setLayout(layout);
		mTable.setHeaderVisible(true);
		// Columns are created in index order, so table column i is the column number the sorter
		// receives.
		for (int i = 0; i < columnHeaders.length; i++) {
			layout.addColumnData(columnLayouts[i]);
			TableColumn tc = new TableColumn(mTable, SWT.NONE, i);
			tc.setResizable(columnLayouts[i].resizable);
			tc.setText(columnHeaders[i]);
			tc.addSelectionListener(headerListener);
		}

		mTable.setLinesVisible(false);
	}
	
	/**
	 * Re-runs the search with the current field values.
	 */
	public void refresh() { doSearch () ;}


	public void showAllInterfaces() {
		/*
		 * Check for external IRFCManager. If not
		 * defined -> return immediately 
		 */
		if (null == mRFCManager) return ; 
		mShowAllInterfaces = true;
		updateFilter();
	}
	public void showReleasedInterfaces() {
		/*
		 * Check for external IRFCManager. If not
		 * defined -> return immediately 
		 */
		if (null == mRFCManager) return ; 
		mShowAllInterfaces = false;
		updateFilter();
	}	
	/**
	 * Runs on the calling thread under a busy cursor. Released mode adds the filter only when none
	 * is present, so repeated calls never stack filters; all-interfaces mode removes every filter.
	 * A null filter array in all-interfaces mode ends the run before check marks are reapplied.
	 */
	private void updateFilter() {
		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {	
				if (mShowAllInterfaces) {
					ViewerFilter[] theFilters = mRFCTable.getFilters () ; 
					if (null == theFilters) return ; 
					for (int i = 0; i < theFilters.length; i++) {
						ViewerFilter viewerFilter = theFilters[i];
						mRFCTable.removeFilter(viewerFilter);
					}
				} else {
					ViewerFilter[] theFilters = mRFCTable.getFilters () ; 
					if (null == theFilters || theFilters.length == 0) {
						mRFCTable.addFilter(new RFCFlatListFilter()) ; 
					}
				}
				updateCheckedElements();
			}
		}) ; 
	}
	
	public Control getControl () {
		return mPane.getComposite() ; 
	}
	
	public IRFCManager getRFCManager() { return mRFCManager ; } 
	
	/**
	 * Until a manager is set, doSearch, showAllInterfaces and showReleasedInterfaces return at
	 * once.
	 */
	public void setRFCManager(IRFCManager rFCManager) { 
		mRFCManager = rFCManager ; 
	}
	
	
	
	public IWorkingSet getWorkingSet () { return mWorkingSet ;}

	/**
	 * Moves both listeners from the old working set to the new one so only one set drives the
	 * check marks; null just detaches. Rows already shown are not re-marked until the next search
	 * or filter update.
	 */
	public void setWorkingSet(IWorkingSet workingSet) {
		if (mWorkingSet != null) {
			mWorkingSet.removeRFCModuleAddedEventListener(mRFCModuleAddedListener);
			mWorkingSet.removeRFCModuleRemovedEventListener(mRFCModuleRemovedListener);
		}
		mWorkingSet = workingSet;
		if (mWorkingSet != null) {
			mWorkingSet.addRFCModuleAddedEventListener(mRFCModuleAddedListener);
			mWorkingSet.addRFCModuleRemovedEventListener(mRFCModuleRemovedListener);
		}
	}
	/**
	 * Only detaches the listeners from the working set.
	 */
	public void dispose() {
		if (mWorkingSet != null) {
			mWorkingSet.removeRFCModuleAddedEventListener(mRFCModuleAddedListener);
			mWorkingSet.removeRFCModuleRemovedEventListener(mRFCModuleRemovedListener);
		}
	}

}
