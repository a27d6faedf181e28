/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.glpc): a section showing a Swing table model in a table,
 * with buttons beside it, selection listeners and context menu providers.
 */
package com.tssap.util.ui.glpc.section;

import com.tssap.util.ui.lfsupport.IWidgetFactory;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.viewer.table.ISapTableViewer;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.TableModel;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;

public abstract class TableSection extends SectionWithButtons implements SelectionListener {

  private final TableModel tableModel;

  private ISapTableViewer tableViewer;

  private int[] columnWidths;

  private final List<SelectionListener> selectionListeners = new ArrayList<SelectionListener>();

  private final List<IMenuProvider> menuProviders = new ArrayList<IMenuProvider>();

  protected TableSection(TableModel tableModel, IWidgetFactory widgetFactory, String title, String description,
      String[] buttons, boolean[] buttonsEnabled) {
    super(widgetFactory, title, description, buttons, buttonsEnabled);
    this.tableModel = tableModel;
  }

  protected void createClient(IGridLayoutPane pane) {
    tableViewer = pane.addSapTableViewer(tableModel, pane.createGridLayoutData(GridData.FILL, GridData.FILL, true, true), false);
    final Table table = tableViewer.getTable();
    applyColumnWidths();
    for (SelectionListener l : selectionListeners) {
      table.addSelectionListener(l);
    }
    Menu menu = new Menu(table);
    menu.addMenuListener(new MenuAdapter() {
      public void menuShown(MenuEvent e) {
        Menu m = (Menu) e.widget;
        for (MenuItem item : m.getItems()) {
          item.dispose();
        }
        for (IMenuProvider p : menuProviders) {
          p.addItems(m);
        }
      }
    });
    table.setMenu(menu);
  }

  public TableModel getTableModel() {
    return tableModel;
  }

  /** The table viewer; null before the section is placed. */
  public ISapTableViewer getTableViewer() {
    return tableViewer;
  }

  /** The selected row; -1 if none or before the section is placed. */
  public int getSelectionIndex() {
    return tableViewer == null ? -1 : tableViewer.getTable().getSelectionIndex();
  }

  public void setColumnWidths(int[] widths) {
    columnWidths = widths;
    applyColumnWidths();
  }

  private void applyColumnWidths() {
    if (tableViewer == null || columnWidths == null) return;
    Table table = tableViewer.getTable();
    // a width of Integer.MAX_VALUE: the column shares what the others leave
    TableLayout layout = new TableLayout();
    for (int i = 0; i < table.getColumnCount(); i++) {
      int width = i < columnWidths.length ? columnWidths[i] : table.getColumn(i).getWidth();
      layout.addColumnData(width == Integer.MAX_VALUE ? new ColumnWeightData(1) : new ColumnPixelData(width));
    }
    table.setLayout(layout);
    table.layout(true);
  }

  public void addSelectionListener(SelectionListener listener) {
    selectionListeners.add(listener);
    if (tableViewer != null) {
      tableViewer.getTable().addSelectionListener(listener);
    }
  }

  public void addMenuProvider(IMenuProvider provider) {
    menuProviders.add(provider);
  }

  /** Subclasses that listen to the table's selection extend these. */
  public void widgetSelected(SelectionEvent e) {
  }

  public void widgetDefaultSelected(SelectionEvent e) {
  }
}
