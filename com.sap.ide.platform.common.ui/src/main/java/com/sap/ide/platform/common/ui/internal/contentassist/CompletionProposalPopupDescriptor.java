/*
 * Finds an open completion popup by scanning the default display's shells for an untitled,
 * always-on-top shell whose table holds every element of a given data list. It then bundles that
 * shell, the table and the matched items. The public createInstance tries the shells in order and
 * returns the first hit. The private overload filters each shell, has the table fill in item data,
 * and then matches items to elements with equals on each item's data. Null means no shell matched.
 */
package com.sap.ide.platform.common.ui.internal.contentassist;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * descriptor class for storing some information of a completion proposal popup.
 */
public class CompletionProposalPopupDescriptor {

    private final Shell      shell;
    private final Table      table;
    /**
     * Holds one item per data element, in the order of the data list, so the same item can appear
     * twice if the list repeats an element.
     */
    private final TableItem  tableItems[];

    private CompletionProposalPopupDescriptor(Shell shell, Table table, TableItem[] tableItems) {
        this.shell = shell;
        this.table = table;
        this.tableItems = tableItems;
    }

    public final Shell getShell() {
        return this.shell;
    }

    public final Table getTable() {
        return this.table;
    }

    /**
     * Returns the stored array itself, so changes made by the caller are visible here.
     */
    public final TableItem[] getTableItems() {
        return this.tableItems;
    }

    /**
     * SWT widgets are bound to the UI thread, so this must be called there.
     */
    public static CompletionProposalPopupDescriptor createInstance(List<?> tableData) {

        for (Shell shell : Display.getDefault().getShells()) {
            CompletionProposalPopupDescriptor result = CompletionProposalPopupDescriptor.createInstance(shell, tableData);
            if (result != null)
                return result;
        }

        return null;
    }

    private static CompletionProposalPopupDescriptor createInstance(Shell shell, List<?> tableData) {

        // An empty or null list never matches, and this check runs before any widget is touched.
        if (tableData == null || tableData.size() == 0)
            return null;
        // only untitled shells with style bit SWT.ON_TOP set
        if ((shell.getStyle() & SWT.ON_TOP) == 0)
            return null;
        if (shell.getText().length() > 0)
            return null;

        // Only the first Table child with items is examined. If that table lacks an element, the
        // shell is rejected without trying any later table.
        for (Control child : shell.getChildren()) {
            if (child instanceof Table) {
                Table table = (Table) child;
                TableItem[] items = table.getItems();
                if (items == null || items.length <= 0)
                    continue;
                // request data for each table item (event type 36)
                for (TableItem item : items) {
                    // Dispatching this event before the comparison loop gives listeners the chance
                    // to set item data, which getData reads below.
                    Event event = new Event();
                    event.item = item;
                    table.notifyListeners(36, event);
                }
                // check content of table item
                List<TableItem> matchingTableItemsList = new ArrayList<TableItem>();

                // For example, data [a, b] against items holding b, a and c yields the items for a
                // and then b, following the list's order.
                for (Object tableDataElement : tableData) {
                    boolean itemFound = false;
                    for (TableItem item : items) {
                        if (item.getData() != null && item.getData().equals(tableDataElement)) {
                            matchingTableItemsList.add(item);
                            itemFound = true;
                            break;
                        }
                    }
                    // One unmatched element rejects the whole shell, so partial matches are never
                    // returned.
                    if (!itemFound) {
                        return null;
                    }
                }
                TableItem[] matchingTableItems = matchingTableItemsList.toArray(new TableItem[0]);
                return new CompletionProposalPopupDescriptor(shell, table, matchingTableItems);
            }
        }

        return null;
    }
}
