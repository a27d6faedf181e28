package com.sap.ide.jcb.core.panels;

import com.tssap.util.ui.pane.IGridLayoutPane;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Explorer of a checkable tree beside a checkable list: the list shows the elements of the tree
 * element selected. Checks made in the list are kept while other tree elements are shown.
 */
public class CheckboxExplorerPane {

	/** Columns of the list: name and description. */
	private static final int LIST_COLUMNS = 2;

	private final CheckboxTreeViewer mTreeViewer;
	private final CheckboxTableViewer mListViewer;
	/**
	 * Remembers list checks across changes of the list input; only list elements are kept here,
	 * never tree elements.
	 */
	private final Set mCheckedListItems = new HashSet();
	private final List mCheckStateListeners = new ArrayList();

	/**
	 * @param hostPane the pane the explorer fills
	 * @param root the input of the tree
	 * @param style additional SWT style bits of both viewers
	 * @param widthHint preferred width, or SWT.DEFAULT
	 * @param heightHint preferred height, or SWT.DEFAULT
	 */
	public CheckboxExplorerPane(IGridLayoutPane hostPane, Object root, ITreeContentProvider treeContentProvider,
			ILabelProvider treeLabelProvider, IStructuredContentProvider listContentProvider,
			ILabelProvider listLabelProvider, int style, int widthHint, int heightHint) {
		SashForm sash = new SashForm(hostPane.getComposite(), SWT.HORIZONTAL);
		// Fills the host cell both ways; the hints only set the preferred size.
		GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		gridData.widthHint = widthHint;
		gridData.heightHint = heightHint;
		sash.setLayoutData(gridData);

		mTreeViewer = new CheckboxTreeViewer(sash, SWT.BORDER | style);
		mTreeViewer.setContentProvider(treeContentProvider);
		mTreeViewer.setLabelProvider(treeLabelProvider);

		mListViewer = CheckboxTableViewer.newCheckList(sash, SWT.BORDER | SWT.FULL_SELECTION | style);
		for (int i = 0; i < LIST_COLUMNS; i++) {
			// Two columns of 200 pixels each, 400 in all before the sash splits the width.
			new TableColumn(mListViewer.getTable(), SWT.LEFT).setWidth(200);
		}
		mListViewer.setContentProvider(listContentProvider);
		mListViewer.setLabelProvider(listLabelProvider);

		mTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty tree selection gives a null list input, which the list content provider
				// must accept.
				mListViewer.setInput(((IStructuredSelection) event.getSelection()).getFirstElement());
				// Setting the input drops the check states, so the remembered checks are applied
				// again; remembered elements absent from the new input are ignored.
				mListViewer.setCheckedElements(mCheckedListItems.toArray());
			}
		});
		ICheckStateListener forward = new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				// Tree checks are only forwarded to the listeners, never remembered.
				if (event.getCheckable() == mListViewer) {
					if (event.getChecked()) {
						mCheckedListItems.add(event.getElement());
					} else {
						mCheckedListItems.remove(event.getElement());
					}
				}
				// Iterates over a copy, so a listener may add listeners while being notified.
				for (Iterator i = new ArrayList(mCheckStateListeners).iterator(); i.hasNext();) {
					((ICheckStateListener) i.next()).checkStateChanged(event);
				}
			}
		};
		// One listener serves both viewers; getCheckable tells them apart.
		mTreeViewer.addCheckStateListener(forward);
		mListViewer.addCheckStateListener(forward);
		setRoot(root);
	}

	public void setRoot(Object root) {
		mTreeViewer.setInput(root);
	}

	public void setTreeSorter(ViewerSorter sorter) {
		mTreeViewer.setSorter(sorter);
	}

	/**
	 * Selects the first element of the tree, so that the list shows its elements when the pane
	 * opens.
	 */
	public void aboutToOpen() {
		// With an empty tree nothing is selected and the list keeps its input.
		Object first = mTreeViewer.getTree().getItemCount() > 0 ? mTreeViewer.getTree().getItem(0).getData() : null;
		if (first != null) {
			mTreeViewer.setSelection(new StructuredSelection(first));
		}
	}

	public void addCheckStateListener(ICheckStateListener listener) {
		mCheckStateListeners.add(listener);
	}

	public Viewer getTreeViewer() {
		return mTreeViewer;
	}

	public Viewer getListViewer() {
		return mListViewer;
	}

	public void setListItemChecked(Object element, boolean checked) {
		if (checked) {
			mCheckedListItems.add(element);
		} else {
			mCheckedListItems.remove(element);
		}
		// The set keeps the state even when the element is not shown now, so it takes effect when
		// the element is shown again.
		mListViewer.setChecked(element, checked);
	}

	/**
	 * Checks or unchecks every element of the list and of the tree.
	 */
	public void setAllSelections(boolean checked) {
		// These calls fire no check state events, so the set is updated here instead of in the
		// forwarding listener.
		mListViewer.setAllChecked(checked);
		mTreeViewer.setAllChecked(checked);
		if (!checked) {
			// Unchecking clears also the remembered checks of elements not shown now.
			mCheckedListItems.clear();
		}
		// Checking adds only the elements shown now; earlier checks of hidden elements are kept.
		mCheckedListItems.addAll(Arrays.asList(mListViewer.getCheckedElements()));
	}
}
