/*
 * Checks a Table and its columns, which may sit directly on the table or inside a GroupedColumns
 * aggregation that can nest further groups. Each TableColumn found either gets an entry for a
 * missing cell editor or has its editor checked by ViewElementChecker.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.ide.webdynpro.checklayer.CheckResult;

import java.util.Vector;

class TableChecker {

    static void check(Table table, Vector elements, Vector libraries, CheckResult checkResult) {
        TableColumn[] columns = table.getColumns();

        // A table counts as empty only when it has no direct columns and nothing in
        // GroupedColumns; 0 columns with 2 grouped entries adds no entry.
        if (columns.length == 0 && !hasGroupedColumns(table)) {
            checkResult.addEntry(table, 2, "TableColumns", "Table does not contain TableColumns", "");
        }

        for (int i = 0; i < columns.length; i++) {
            checkColumn(columns[i], checkResult, elements, libraries);
        }
        // Grouped columns are visited after the direct ones, so a table having both gets both
        // checked.
        ViewElementAggregation groupedColumns = ((ViewElement) table).getOutgoingAggregation("GroupedColumns");
        checkColumns(elements, libraries, checkResult, groupedColumns);
    }

    /**
     * Walks depth first: TableColumns are checked, and any other non-null element is treated as a
     * group whose own GroupedColumns are recursed into; a null aggregation or null slot is
     * skipped.
     */
    static void checkColumns(Vector elements, Vector libraries, CheckResult checkResult, ViewElementAggregation groupedColumns) {
        if (groupedColumns != null) {
            for (int i = 0; i < groupedColumns.getAggregatedObjectCount(); i++) {
                ViewElement column = (ViewElement) groupedColumns.getAggregatedObject(i);
                if (column instanceof TableColumn) {
                    checkColumn((TableColumn) column, checkResult, elements, libraries);
                } else if (column != null) {
                    ViewElementAggregation groupedColumns2 = column.getOutgoingAggregation("GroupedColumns");
                    checkColumns(elements, libraries, checkResult, groupedColumns2);
                }
            }
        }
    }

    static void checkColumn(TableColumn column, CheckResult checkResult, Vector elements, Vector libraries) {
        if (column.getTableCellEditor() == null) {
            checkResult.addEntry(column, 0, 
              "TableCellEditor", "TableCellEditor is missing", "");
        } else {
            ViewElementChecker.check(column.getTableCellEditor(), elements, libraries, checkResult);
        }
    }

    /**
     * True only when the aggregation exists and holds at least one object; what those objects
     * contain is not inspected.
     */
    static boolean hasGroupedColumns(Table table) {
        ViewElementAggregation groupedColumns = ((ViewElement) table).getOutgoingAggregation("GroupedColumns");
        if (groupedColumns == null) {
            return false;
        } else {
            if (groupedColumns.getAggregatedObjectCount() == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

}
