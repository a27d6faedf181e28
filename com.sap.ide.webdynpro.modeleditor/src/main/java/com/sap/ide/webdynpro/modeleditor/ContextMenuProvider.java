/*
 * Builds Edit, Copy and Delete context-menu items for an AbstractTableSection's table and routes
 * clicks to the table model's doEdit, doCopy and doDelete. Each addItems call creates new items
 * and enables each one only when a row is selected and the model permits the action. The items are
 * stored so that widgetSelected can tell by identity which one was clicked.
 */
package com.sap.ide.webdynpro.modeleditor;

import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.tssap.util.ui.glpc.section.IMenuProvider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class ContextMenuProvider implements IMenuProvider, SelectionListener {

    private AbstractTableSection mTableSection = null;

    private MenuItem mItemEdit   = null;
    private MenuItem mItemCopy   = null;
    private MenuItem mItemDelete = null;

    /**
     * Read in addItems, so a text set through setItemDeleteText applies only to menus built
     * afterwards.
     */
    private String mItemDeleteText = CoreTextPool.getInstance().getText(156);

    public ContextMenuProvider(AbstractTableSection tableSection) {

        mTableSection = tableSection;
    }

    public void addItems(Menu menu) {

        // Read once while the menu is built; -1 (no selection) disables all three items.
        int index = mTableSection.getTableViewer().getTable().getSelectionIndex();

        // edit item
        mItemEdit = new MenuItem(menu, SWT.NONE);
        mItemEdit.setText(CoreTextPool.getInstance().getText(153));
        mItemEdit.addSelectionListener(this);

        // separator
        new MenuItem(menu, SWT.SEPARATOR);

        // The separator sits between Edit and Copy; Edit is disabled after it is added.
        if (index < 0 || !((AbstractTableModel) mTableSection.getTableModel()).isEditable(index)) {
            mItemEdit.setEnabled(false);
        }

        // copy item
        mItemCopy = new MenuItem(menu, SWT.NONE);
        mItemCopy.setText(CoreTextPool.getInstance().getText(154));
        mItemCopy.addSelectionListener(this);

        if (index < 0 || !((AbstractTableModel) mTableSection.getTableModel()).isCopyable(index)) {
            mItemCopy.setEnabled(false);
        }

        // delete item
        mItemDelete = new MenuItem(menu, SWT.NONE);
        mItemDelete.setText(mItemDeleteText);
        mItemDelete.addSelectionListener(this);

        if (index < 0 || !((AbstractTableModel) mTableSection.getTableModel()).isDeleteable(index)) {
            mItemDelete.setEnabled(false);
        }
    }

    public void widgetDefaultSelected(SelectionEvent e) {

        widgetSelected(e);
    }

	public void widgetSelected(SelectionEvent e) {

        // The index is read again at click time from the section, not reused from when the menu
        // was built.
        int index = mTableSection.getSelectionIndex();

		if (e.widget instanceof MenuItem) {

			MenuItem item = (MenuItem)e.widget;

			// Compared with the items of the latest addItems call, so clicks on items from an
			// older menu match none of the branches.
			if (item.equals(mItemEdit)) {

                // edit item
                ((AbstractTableModel) mTableSection.getTableModel()).doEdit(index);

            } else if (item.equals(mItemCopy)) {

                // copy item
                ((AbstractTableModel) mTableSection.getTableModel()).doCopy(index);

            } else if (item.equals(mItemDelete)) {

                // delete item
                ((AbstractTableModel) mTableSection.getTableModel()).doDelete(index);
            }
        }
    }

    public void setItemDeleteText(String text) {

        mItemDeleteText = text;
    }
}
