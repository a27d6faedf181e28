/*
 * Stand-in for the maker's UI utilities (com.tssap.util): creates panes, each an SWT composite built
 * for real (grid layout, sash form, tab folder, tool bar) that adds its child panes and controls.
 */
package com.tssap.util.ui.pane;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public final class PaneFactory {

  private PaneFactory() {
  }

  public static IGridLayoutPane createGridLayoutPane(Composite parent, int columns) {
    return new GridPane(fill(new Composite(parent, SWT.NONE)), columns, false);
  }

  public static IGridLayoutPane createGridLayoutPaneWithTitle(Composite parent, String title, int columns) {
    return new GridPane(fill(group(parent, title)), columns, false);
  }

  public static ISimplePane createSimplePane(Composite parent) {
    return new SimplePane(fill(new Composite(parent, SWT.NONE)));
  }

  /** Lets a pane fill a parent that lays out in a grid; other layouts place it themselves. */
  private static Composite fill(Composite composite) {
    if (composite.getParent().getLayout() instanceof GridLayout) {
      composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    }
    return composite;
  }

  private static Composite group(Composite parent, String title) {
    Group group = new Group(parent, SWT.NONE);
    group.setText(title);
    return group;
  }

  private static int selection(boolean multiSelection) {
    return multiSelection ? SWT.MULTI : SWT.SINGLE;
  }

  private abstract static class Pane implements IBasicPane {
    final Composite composite;

    Pane(Composite composite) {
      this.composite = composite;
    }

    public Composite getComposite() {
      return composite;
    }
  }

  private static final class SimplePane extends Pane implements ISimplePane {
    SimplePane(Composite composite) {
      super(composite);
      composite.setLayout(new FillLayout());
    }
  }

  private static final class GridPane extends Pane implements IGridLayoutPane {
    GridPane(Composite composite, int columns, boolean equalWidth) {
      super(composite);
      composite.setLayout(new GridLayout(columns, equalWidth));
    }

    private <C extends Control> C place(C control, GridData data) {
      if (data != null) {
        control.setLayoutData(data);
      }
      return control;
    }

    public GridData createGridLayoutData(int horizontalAlignment, int verticalAlignment, boolean grabHorizontal,
        boolean grabVertical, int horizontalSpan, int verticalSpan) {
      return new GridData(horizontalAlignment, verticalAlignment, grabHorizontal, grabVertical, horizontalSpan,
          verticalSpan);
    }

    public IGridLayoutPane addGridLayoutPane(int columns, GridData data) {
      return addGridLayoutPane(columns, false, data);
    }

    public IGridLayoutPane addGridLayoutPane(int columns, boolean equalWidth) {
      return addGridLayoutPane(columns, equalWidth, new GridData(SWT.FILL, SWT.FILL, true, false));
    }

    public IGridLayoutPane addGridLayoutPane(int columns, boolean equalWidth, GridData data) {
      return new GridPane(place(new Composite(composite, SWT.NONE), data), columns, equalWidth);
    }

    public IGridLayoutPane addGridLayoutPane(String title, int columns, GridData data) {
      return addGridLayoutPane(title, columns, false, data);
    }

    public IGridLayoutPane addGridLayoutPane(String title, int columns, boolean equalWidth, GridData data) {
      return new GridPane(place(group(composite, title), data), columns, equalWidth);
    }

    public ISashPane addHorizontalSashPane(GridData data) {
      return new SashPane(place(new SashForm(composite, SWT.HORIZONTAL), data));
    }

    public ISashPane addVerticalSashPane(GridData data) {
      return new SashPane(place(new SashForm(composite, SWT.VERTICAL), data));
    }

    public ITabbedPane addTabbedPane(GridData data) {
      return new TabbedPane(place(new TabFolder(composite, SWT.TOP), data));
    }

    public IToolBarPane addHorizontalToolBar(GridData data) {
      return new ToolBarPane(place(new ToolBar(composite, SWT.FLAT | SWT.HORIZONTAL), data));
    }

    public List addList(String[] items, boolean multiSelection, GridData data) {
      List list = new List(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | selection(multiSelection));
      list.setItems(items);
      return place(list, data);
    }

    public TableViewer addTableViewer(boolean multiSelection) {
      return addTableViewer(multiSelection, new GridData(GridData.FILL_BOTH));
    }

    public TableViewer addTableViewer(boolean multiSelection, GridData data) {
      TableViewer viewer = new TableViewer(composite, SWT.BORDER | SWT.FULL_SELECTION | selection(multiSelection));
      place(viewer.getTable(), data);
      return viewer;
    }

    public CheckboxTableViewer addCheckboxTableViewer(boolean multiSelection) {
      return addCheckboxTableViewer(multiSelection, new GridData(GridData.FILL_BOTH));
    }

    public CheckboxTableViewer addCheckboxTableViewer(boolean multiSelection, GridData data) {
      CheckboxTableViewer viewer = CheckboxTableViewer.newCheckList(composite,
          SWT.BORDER | SWT.FULL_SELECTION | selection(multiSelection));
      place(viewer.getTable(), data);
      return viewer;
    }

    public Button addPushButton(String text) {
      Button button = new Button(composite, SWT.PUSH);
      button.setText(text);
      return button;
    }

    public Combo addComboBox(String[] items, String text, boolean readOnly, GridData data) {
      Combo combo = new Combo(composite, SWT.DROP_DOWN | (readOnly ? SWT.READ_ONLY : SWT.NONE));
      combo.setItems(items);
      combo.setText(text);
      return place(combo, data);
    }

    public Text addTextField(String text, boolean readOnly, GridData data) {
      Text field = new Text(composite, SWT.SINGLE | SWT.BORDER | (readOnly ? SWT.READ_ONLY : SWT.NONE));
      field.setText(text);
      return place(field, data);
    }

    public Label addTextLabel(String text, GridData data) {
      Label label = new Label(composite, SWT.NONE);
      label.setText(text);
      return place(label, data);
    }
  }

  private static final class SashPane extends Pane implements ISashPane {
    SashPane(SashForm sash) {
      super(sash);
    }

    public ISimplePane addSimplePane() {
      return new SimplePane(new Composite(composite, SWT.NONE));
    }

    public IGridLayoutPane addGridLayoutPane(int columns) {
      return new GridPane(new Composite(composite, SWT.NONE), columns, false);
    }

    public IGridLayoutPane addGridLayoutPane(String title, int columns) {
      return new GridPane(group(composite, title), columns, false);
    }

    public void setWeights(int[] weights) {
      ((SashForm) composite).setWeights(weights);
    }
  }

  private static final class TabbedPane extends Pane implements ITabbedPane {
    TabbedPane(TabFolder folder) {
      super(folder);
    }

    public IGridLayoutPane addGridLayoutPaneAsTab(String title, int columns, boolean equalWidth) {
      TabItem tab = new TabItem((TabFolder) composite, SWT.NONE);
      tab.setText(title);
      GridPane pane = new GridPane(new Composite(composite, SWT.NONE), columns, equalWidth);
      tab.setControl(pane.getComposite());
      return pane;
    }
  }

  private static final class ToolBarPane extends Pane implements IToolBarPane {
    ToolBarPane(ToolBar toolBar) {
      super(toolBar);
    }

    public ToolItem addToolBarButton(Image image, String toolTip) {
      ToolItem item = new ToolItem((ToolBar) composite, SWT.PUSH);
      item.setImage(image);
      item.setToolTipText(toolTip);
      return item;
    }
  }
}
