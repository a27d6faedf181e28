/*
 * Binds a JFace TableViewer to a table model adapter. The constructor creates one left-aligned
 * column, 200 pixels wide, for each label the adapter returns, and installs the adapter's sorter,
 * content provider and label provider. It then sets the adapter's input and uses the labels as
 * column properties. The view listens to the viewer's selection changes and passes them to the
 * handler's listeners, but only while the user-input flag is set.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelChangeEvent;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class TableView extends TableViewHandler implements
		ISelectionChangedListener {
	private TableViewer theTableViewer;

	private ITableModelAdapter theModel;

	private TracerI theTracer = TracingManager.getTracer(this.getClass());

	public TableView(TableViewer pTableViewer, int pKey, String aTTKey,
			String aHKey, String aHIKey, IController pController,
			ITableModelAdapter aModel) {
		super(pKey, aTTKey, aHKey, aHIKey, pTableViewer.getTable(), pController);

		theTableViewer = pTableViewer;
		Table theTable = theTableViewer.getTable();
		// The label array must not be null; its length gives the column count, so an empty array
		// creates no columns.
		String[] theColumnsLabels = aModel.getColumnLables();
		for (int i = 0; i < theColumnsLabels.length; i++) {
			TableColumn aColumn = new TableColumn(theTable, SWT.LEFT);
			aColumn.setText(theColumnsLabels[i]);
			aColumn.setWidth(200);
		}
		theTableViewer.setSorter(aModel.getSorter());
		theTableViewer.setContentProvider(aModel.getContentProvider());
		theTableViewer.setLabelProvider(aModel.getLabelProvider());
		// The input is set after the content provider, because the viewer reads its input through
		// that provider.
		theTableViewer.setInput(aModel.getInput());
		theTableViewer.setColumnProperties(theColumnsLabels);
		theModel = aModel;

		theTableViewer.addSelectionChangedListener(this);
	}

	private Table getSWTTable() {
		return (Table) getControl();
	}

	public void selectionChanged(SelectionChangedEvent aSelectionChangedEvent) {
		if (theTracer.debug())
			theTracer.debug(aSelectionChangedEvent.toString());

		// While the flag is clear, the event is still traced but reaches no listener.
		if (isUserInput())
			fireTableViewSelected(aSelectionChangedEvent, getKey());

	}

	public void updateView() {
		;
	}

	/**
	 * Every model change is routed to updateView.
	 */
	public void handleModelChange(ModelChangeEvent aEvent) {
		updateView();
	}

}
