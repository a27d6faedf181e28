/*
 * Reports table columns without header text. doCheck gathers the table's grouped columns, simple
 * columns and optional master column, in that order. It runs one NoTableColumnHeaderCriterion on
 * each column and adds one entry per failing column to the CheckResult, with severity 3 and the
 * accessibility decorator.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.view.ViewChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class NoTableColumnHeaderAccCheck extends AccCheck {

	/**
	 * Shared check ID for every entry this class adds, whichever column kind failed.
	 */
	private static final String ID_CHECK_ACC_COLUMN_NO_HEADER = "webdynpro.view.acc.NoTableColumnHeader";

	/**
	 * Creates a new check. The type is not important/unused
	 */
	NoTableColumnHeaderAccCheck() {
		super(null);
	}
	
	protected void doCheck(ViewElement viewElement, CheckResult cr,	ICheckContext checkContext) {
		List<ViewElement> columns = new ArrayList<ViewElement>();
		// Grouped and simple columns are both added to one list, so each column kind is checked
		// the same way.
		ViewElement[] groupedColumns = ViewElementService.getAggregatedObjects(viewElement, "GroupedColumns");
		columns.addAll(Arrays.asList(groupedColumns));
		ViewElement[] simpleColumns = ViewElementService.getAggregatedObjects(viewElement, "Columns");
		columns.addAll(Arrays.asList(simpleColumns));
		ViewElement masterColumn = ViewElementService.getAggregatedObject(viewElement, "MasterColumn");
		if (masterColumn != null) {
			columns.add(masterColumn);
		}
		NoTableColumnHeaderCriterion noHeaderCriterion = new NoTableColumnHeaderCriterion();
		for (Iterator<ViewElement> it = columns.iterator(); it.hasNext();) {
			ViewElement column = it.next();
			// True when no header text for this column could be found at design time.
			boolean isRuntimeVar = noHeaderCriterion.evaluate(column, checkContext);
			if (isRuntimeVar) {
				ViewElement header = NoTableColumnHeaderCriterion.getHeader(column, checkContext);
				// A header element that exists may still get its text at runtime, so it gets the
				// solved-at-runtime reason; a column with no header element at all gets the
				// runtime-and-approved reason instead.
				String[] ignoreReason = header != null // maybe empty text
									   ? ViewChecker.IGNORE_REASON_SOLVED_AT_RUNTIME
					   				   : ViewChecker.IGNORE_REASON_RUNTIME_AND_APPROVED;
				cr.addEntry(ID_CHECK_ACC_COLUMN_NO_HEADER,
						ViewChecker.getDefinition(column, checkContext).getName(), column, 3,
						column, null, Messages.getString("WDChecklayerView.NoTableColumnHeaderAccCheck.Table_NoHeader_XMSG"),
						null, null, ignoreReason, DECORATOR_ACC);
			}

		}

	}

}
