package com.sap.ide.jcb.core.panels.internal.workingset;

import com.sap.ide.jcb.core.TextPool;
import com.sap.ide.jcb.core.panels.internal.search.RFCFlatListSorter;
import com.sap.ide.jcb.core.service.workingset.IWorkingSet;
import com.sap.ide.jcb.core.service.workingset.IWorkingSetObject;
import com.sap.ide.jcb.core.service.workingset.RFCInHasToBeThereWorkingSetRemoved;
import com.sap.ide.jcb.core.service.workingset.RFCModuleAddedEvent;
import com.sap.ide.jcb.core.service.workingset.RFCModuleAddedListener;
import com.sap.ide.jcb.core.service.workingset.RFCModuleRemovedEvent;
import com.sap.ide.jcb.core.service.workingset.RFCModuleRemovedListener;
import com.tssap.util.ui.pane.IGridLayoutPane;

import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;

/**
 * This pane contains a tableViewer in which all the RFCs which were added to
 * working set will be displayed.
 * User can remove the items from the Working set, when
 * the item is selected and Delete key pressed.
 */
public class WorkingSetPane {

	private IGridLayoutPane mHostPane = null; //host GUI - component/hoster for this subpane
	private IGridLayoutPane mPane = null; // main Pane of this graphical layout

	TableViewer mWorkingSetTable = null; //contains specific controller for TableViewer

	Table mTable = null; //contains table UI component

	IWorkingSet mWorkingSet = null; //contains current working set which is displayed

	private static final TextPool mTPool = TextPool.getInstance();
	private RFCModuleAddedListener mRFCModuleAddedListener = null;
	private RFCModuleRemovedListener mRFCModuleRemovedListener = null;
	private boolean mCalledFromHere = false;

	/**
	 * contains names of columns (table column header labels)
	 */
	private String[] columnHeaders =
		new String[] { "", mTPool.getText(2851), mTPool.getText(2853)};

	/**
	 * contains data of columns (table column layout data: pixel width or weight)
	 */
	private ColumnLayoutData[] columnLayouts =
		new ColumnLayoutData[] {
			new ColumnPixelData(19, false),
			new ColumnWeightData(40),
			new ColumnWeightData(50)};

	/**
	 * Create an instance of the panel
	 */
	public WorkingSetPane(IGridLayoutPane thePane) {

		super();

		// Adapt the host pane for layouting
		mHostPane = thePane;
		// These listeners keep the table in step with changes to the working set. mCalledFromHere
		// suppresses the update, but nothing shown ever sets it to true.
		mRFCModuleAddedListener = new RFCModuleAddedListener() {
					public void rfcModuleAdded(RFCModuleAddedEvent rfcModuleAddedEvent) {
						if ( !mCalledFromHere ) {
							mWorkingSetTable.add(rfcModuleAddedEvent.getWorkingSetObject());
						}
					}
				};
			mRFCModuleRemovedListener = new RFCModuleRemovedListener() {
					public void rfcModuleRemoved(RFCModuleRemovedEvent rfcModuleRemovedEvent) {
						if ( !mCalledFromHere ) {
							mWorkingSetTable.remove(rfcModuleRemovedEvent.getWorkingSetObject());
						}
					}
	// Refreshes the whole viewer instead of removing rows one by one, so the table rebuilds from
	// its content provider.
	public void removedAll() {
			((StructuredViewer) mWorkingSetTable).refresh();
	}
	};

	}

	/**
	 * Display the panel
	 */
	public void createLayout() {
		// The pane and viewer exist only after this call; getControl, setVisible, show and the
		// listeners all dereference them.
		mPane =
			mHostPane.addGridLayoutPane(
				"Working Set",
				1,
				mHostPane.createGridLayoutData(
					4,
					4,
					true,
					true,
					1,
					1));

		// Add the actual working set view
		mWorkingSetTable =
			mPane.addTableViewer(
				true,
				mPane.createGridLayoutData(
					4,
					4,
					true,
					true,
					1,
					1));
		mTable = mWorkingSetTable.getTable();
		createColumns();
		mTable.setToolTipText(mTPool.getText(2900));
		mTable.setLinesVisible(true);

		mWorkingSetTable.setLabelProvider(new WorkingSetLabelProvider());
		mWorkingSetTable.setContentProvider(new WorkingSetContentProvider());
		// A null cell editor array leaves every column read-only.
		mWorkingSetTable.setCellEditors(null); // Disable the possibility to edit an element

		// Add a listener so the user can delete the table entries with the delete key
		mWorkingSetTable.getControl().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Each selected object is removed separately, so a warning for one does not stop
				// the rest of the selection from being removed.
				if (e.character == SWT.DEL) {
					IStructuredSelection theSelection = ((IStructuredSelection) mWorkingSetTable.getSelection());
					Iterator iter = theSelection.iterator();
					while (iter.hasNext())
						try {
							// The table row disappears through the removed-listener event, not
							// here; mWorkingSet must already be set or this throws.
							mWorkingSet.removeWorkingSetObject((IWorkingSetObject) iter.next());
						} catch (RFCInHasToBeThereWorkingSetRemoved exception) {
							// The warning is shown after the object has been passed to
							// removeWorkingSetObject; nothing here restores it.
							MessageDialog.openWarning(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
								"Reimport",
								exception.getRFCName()
									+ " is imported in the model.  Removing it may leave the model incompatible");
						}
				}
			}
		});
	}

	/**
	 * method createColumns()
	 * create columns with title-bar, and listener which is responsible for sorting
	*/
	private void createColumns() {
		//behaviour for sorting columns
		SelectionListener headerListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Clicking the column that is already sorted flips the direction; clicking another
				// column starts a new sort on it.
				int column = mTable.indexOf((TableColumn) e.widget);
				RFCFlatListSorter oldSorter =
					(RFCFlatListSorter) mWorkingSetTable.getSorter();
				if (oldSorter != null && column == oldSorter.getColumnNumber()) {
					oldSorter.setReversed(!oldSorter.isReversed());
					mWorkingSetTable.refresh();
				} else {
					mWorkingSetTable.setSorter(new RFCFlatListSorter(column));
				}
			}
		};

		//create layout of the columns
		TableLayout layout = new TableLayout();
		mTable.setLayout(layout);
		mTable.setHeaderVisible(true);

		// columnHeaders and columnLayouts are indexed together and must have the same length.
		// Column 0 is a fixed 19-pixel, non-resizable icon column.
		for (int i = 0; i < columnHeaders.length; i++) {
			layout.addColumnData(columnLayouts[i]);
			TableColumn tc = new TableColumn(mTable, SWT.NONE, i);
			tc.setResizable(columnLayouts[i].resizable);
			tc.setText(columnHeaders[i]);
			tc.addSelectionListener(headerListener);
		}

		// This overrides the setLinesVisible(true) call made in createLayout, because
		// createColumns runs before it there only on the header, so grid lines end up shown.
		mTable.setLinesVisible(false);
	}

	/**
	 * Force the new working set to be displayed.
	 */
	public void show() {
		// Make the working set visual representation via the TableViewer
		mWorkingSetTable.setInput(mWorkingSet);
	}

	/**
	 * Visualize the receiver in the <code>WorkingSetPane</code>
	 * @param aFlag 
	 * 			<code>true</code> The WorkingSetPane is made visible.
	 *			<code>false</code> The WorkingSetPane is made invisible. 
	 */
	public void setVisible(boolean aFlag) {
		((Control) mPane.getComposite()).setVisible(aFlag);
	}

	/**
	 * Currently does nothing.
	 */
	public void refresh() {
	}

	/**
	 * Set the receiver's working set.
	 * @param newValue the new working set.
	 */
	public void setWorkingSet(IWorkingSet newValue) {
		// The listeners are detached from the old set before the field changes, so the old set
		// stops updating this table. Null is allowed and leaves no listeners attached. The table
		// content is not updated until show() is called.
		detachListeners();
		mWorkingSet = newValue;
		attachListeners();
	}

	private void attachListeners() {
		if (mWorkingSet != null) {
			mWorkingSet.addRFCModuleAddedEventListener(mRFCModuleAddedListener);
			mWorkingSet.addRFCModuleRemovedEventListener(mRFCModuleRemovedListener);
		}

	}

	private void detachListeners() {
		if (mWorkingSet != null) {
			mWorkingSet.removeRFCModuleAddedEventListener(mRFCModuleAddedListener);
			mWorkingSet.removeRFCModuleRemovedEventListener(mRFCModuleRemovedListener);
		}
	}

	/**
	 * Precondition: createLayout() has been called
	 * @return the control 
	 */
	public Control getControl() {
		return mPane.getComposite();
	}

	/**
	 * dispose()
	 * detaches the listeners from the working set
	*/
	public void dispose() {
		// Only the working set listeners are released; the label provider's cached image is not
		// disposed here.
		detachListeners();
	}

}
