/*
 * Stand-in for the maker's UI utilities (com.tssap.util): creates panes, each an SWT composite built
 * for real (grid layout, sash form, tab folder, tool bar) that adds its child panes and controls.
 */
package com.tssap.util.ui.pane;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.DisposeListener;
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

  /** Builds the container into a grid pane that fills the parent. */
  public static void establishGridLayoutPaneContainer(Composite parent, com.tssap.util.ui.glpc.AbstractGridLayoutPaneContainer container) {
    container.establish(createGridLayoutPane(parent, container.getColumns()));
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

  private static final class LayoutData implements IGridLayoutData {
    private final GridData data;

    LayoutData(GridData data) {
      this.data = data;
    }

    public GridData getGridData() {
      return data;
    }
  }

  private abstract static class Pane implements IBasicPane {
    final Composite composite;

    Pane(Composite composite) {
      this.composite = composite;
    }

    public Composite getComposite() {
      return composite;
    }

    public void setLayoutData(GridData data) {
      composite.setLayoutData(data);
    }

    public void addDisposeListener(DisposeListener listener) {
      composite.addDisposeListener(listener);
    }
  }

  private static final class SimplePane extends Pane implements ISimplePane {
    SimplePane(Composite composite) {
      super(composite);
      composite.setLayout(new FillLayout());
    }
  }

  /** Adds children in order, without layout data of their own. */
  private abstract static class CompoundPane extends Pane implements ICompoundPane {
    CompoundPane(Composite composite) {
      super(composite);
    }

    public ISimplePane addSimplePane() {
      return new SimplePane(new Composite(composite, SWT.NONE));
    }

    public IGridLayoutPane addGridLayoutPane(int columns) {
      return new GridPane(new Composite(composite, SWT.NONE), columns, false);
    }

    public IGridLayoutPane addGridLayoutPane(String title, int columns) {
      return addGridLayoutPane(title, columns, false);
    }

    public IGridLayoutPane addGridLayoutPane(String title, int columns, boolean equalWidth) {
      return new GridPane(group(composite, title), columns, equalWidth);
    }

    public Control addPlaceholder() {
      return new Label(composite, SWT.NONE);
    }

    public Label addTextLabel(String text) {
      Label label = new Label(composite, SWT.NONE);
      label.setText(text);
      if (composite.getLayout() instanceof GridLayout) {
        label.setLayoutData(new GridData());   // callers set indents on the label's grid data
      }
      return label;
    }

    public Button addPushButton(String text) {
      return button(SWT.PUSH, text);
    }

    public Button addCheckBox(String text) {
      return addCheckBox(text, false);
    }

    public Button addCheckBox(String text, boolean checked) {
      Button button = button(SWT.CHECK, text);
      button.setSelection(checked);
      return button;
    }

    Button button(int style, String text) {
      Button button = new Button(composite, style);
      button.setText(text);
      return button;
    }
  }

  private static final class GridPane extends CompoundPane implements IGridLayoutPane {
    GridPane(Composite composite, int columns, boolean equalWidth) {
      super(composite);
      composite.setLayout(new GridLayout(columns, equalWidth));
    }

    private <C extends Control> C place(C control, IGridLayoutData data) {
      if (data != null) {
        control.setLayoutData(data.getGridData());
      }
      return control;
    }

    public IGridLayoutData createGridLayoutData(int horizontalAlignment, int verticalAlignment, boolean grabHorizontal,
        boolean grabVertical, int horizontalSpan, int verticalSpan) {
      return new LayoutData(new GridData(horizontalAlignment, verticalAlignment, grabHorizontal, grabVertical,
          horizontalSpan, verticalSpan));
    }

    public IGridLayoutData createGridLayoutData(int horizontalAlignment, int verticalAlignment, boolean grabHorizontal,
        boolean grabVertical) {
      return createGridLayoutData(horizontalAlignment, verticalAlignment, grabHorizontal, grabVertical, 1, 1);
    }

    public IGridLayoutData createGridLayoutData(int horizontalAlignment, int verticalAlignment) {
      return createGridLayoutData(horizontalAlignment, verticalAlignment, false, false);
    }

    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
      GridLayout layout = (GridLayout) composite.getLayout();
      layout.horizontalSpacing = horizontalSpacing;
      layout.verticalSpacing = verticalSpacing;
    }

    public IGridLayoutPane addGridLayoutPane(int columns, IGridLayoutData data) {
      return addGridLayoutPane(columns, false, data);
    }

    public IGridLayoutPane addGridLayoutPane(int columns, boolean equalWidth) {
      return addGridLayoutPane(columns, equalWidth, createGridLayoutData(SWT.FILL, SWT.FILL, true, false));
    }

    public IGridLayoutPane addGridLayoutPane(int columns, boolean equalWidth, IGridLayoutData data) {
      return new GridPane(place(new Composite(composite, SWT.NONE), data), columns, equalWidth);
    }

    public IGridLayoutPane addGridLayoutPane(String title, int columns, IGridLayoutData data) {
      return addGridLayoutPane(title, columns, false, data);
    }

    public IGridLayoutPane addGridLayoutPane(String title, int columns, boolean equalWidth, IGridLayoutData data) {
      return new GridPane(place(group(composite, title), data), columns, equalWidth);
    }

    public ISimplePane addSimplePane(boolean grabHorizontal, boolean grabVertical) {
      return new SimplePane(place(new Composite(composite, SWT.NONE),
          createGridLayoutData(SWT.FILL, SWT.FILL, grabHorizontal, grabVertical)));
    }

    public ISashPane addHorizontalSashPane(IGridLayoutData data) {
      return new SashPane(place(new SashForm(composite, SWT.HORIZONTAL), data));
    }

    public ISashPane addVerticalSashPane(IGridLayoutData data) {
      return new SashPane(place(new SashForm(composite, SWT.VERTICAL), data));
    }

    public ITabbedPane addTabbedPane(IGridLayoutData data) {
      return new TabbedPane(place(new TabFolder(composite, SWT.TOP), data));
    }

    public IToolBarPane addHorizontalToolBar(IGridLayoutData data) {
      return new ToolBarPane(place(new ToolBar(composite, SWT.FLAT | SWT.HORIZONTAL), data));
    }

    public Control addPlaceholder(int width, int height) {
      GridData data = new GridData();
      data.widthHint = width;
      data.heightHint = height;
      return place(addPlaceholder(), new LayoutData(data));
    }

    public Control addPlaceholder(IGridLayoutData data) {
      return place(addPlaceholder(), data);
    }

    public Label addHorizontalSeparator() {
      return place(new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL), createGridLayoutData(SWT.FILL, SWT.CENTER,
          true, false, ((GridLayout) composite.getLayout()).numColumns, 1));
    }

    public List addList(String[] items, boolean multiSelection, IGridLayoutData data) {
      List list = new List(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | selection(multiSelection));
      list.setItems(items);
      return place(list, data);
    }

    public TableViewer addTableViewer(boolean multiSelection) {
      return addTableViewer(multiSelection, new LayoutData(new GridData(GridData.FILL_BOTH)));
    }

    public TableViewer addTableViewer(boolean multiSelection, IGridLayoutData data) {
      TableViewer viewer = new TableViewer(composite, SWT.BORDER | SWT.FULL_SELECTION | selection(multiSelection));
      place(viewer.getTable(), data);
      return viewer;
    }

    public com.tssap.util.ui.viewer.table.ISapTableViewer addSapTableViewer(javax.swing.table.TableModel model,
        IGridLayoutData data, boolean multiSelection) {
      com.tssap.util.ui.viewer.table.SapTableViewer viewer = new com.tssap.util.ui.viewer.table.SapTableViewer(
          composite, SWT.BORDER | SWT.FULL_SELECTION | selection(multiSelection), model);
      place(viewer.getTable(), data);
      return viewer;
    }

    public CheckboxTableViewer addCheckboxTableViewer(boolean multiSelection) {
      return addCheckboxTableViewer(multiSelection, new LayoutData(new GridData(GridData.FILL_BOTH)));
    }

    public CheckboxTableViewer addCheckboxTableViewer(boolean multiSelection, IGridLayoutData data) {
      CheckboxTableViewer viewer = CheckboxTableViewer.newCheckList(composite,
          SWT.BORDER | SWT.FULL_SELECTION | selection(multiSelection));
      place(viewer.getTable(), data);
      return viewer;
    }

    public TreeViewer addTreeViewer(boolean multiSelection, IGridLayoutData data) {
      TreeViewer viewer = new TreeViewer(composite, SWT.BORDER | selection(multiSelection));
      place(viewer.getTree(), data);
      return viewer;
    }

    public CheckboxTreeViewer addCheckboxTreeViewer(boolean multiSelection, IGridLayoutData data) {
      CheckboxTreeViewer viewer = new CheckboxTreeViewer(composite, SWT.BORDER | selection(multiSelection));
      place(viewer.getTree(), data);
      return viewer;
    }

    public TextViewer addTextViewer(boolean readOnly, boolean wrap, IGridLayoutData data) {
      TextViewer viewer = new TextViewer(composite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL
          | (wrap ? SWT.WRAP : SWT.H_SCROLL));
      viewer.setDocument(new Document());
      viewer.setEditable(!readOnly);
      place(viewer.getControl(), data);
      return viewer;
    }

    public Button addPushButton(String text, IGridLayoutData data) {
      return place(addPushButton(text), data);
    }

    public Button addCheckBox(String text, boolean checked, IGridLayoutData data) {
      return place(addCheckBox(text, checked), data);
    }

    public Button addRadioButton(String text, IGridLayoutData data) {
      return place(button(SWT.RADIO, text), data);
    }

    public Button[] addVerticalRadioButtonGroup(String title, String[] texts, IGridLayoutData data) {
      GridPane group = (GridPane) addGridLayoutPane(title, 1, false, data);
      Button[] buttons = new Button[texts.length];
      for (int i = 0; i < texts.length; i++) {
        buttons[i] = group.button(SWT.RADIO, texts[i]);
      }
      return buttons;
    }

    public Button[] addVerticalRadioButtonGroup(String[] texts) {
      return addVerticalRadioButtonGroup("", texts, createGridLayoutData(SWT.FILL, SWT.FILL, true, false));
    }

    public Combo addComboBox(String[] items, String text, boolean readOnly, IGridLayoutData data) {
      Combo combo = new Combo(composite, SWT.DROP_DOWN | (readOnly ? SWT.READ_ONLY : SWT.NONE));
      combo.setItems(items);
      combo.setText(text);
      return place(combo, data);
    }

    public Text addTextField(String text, boolean readOnly, IGridLayoutData data) {
      Text field = new Text(composite, SWT.SINGLE | SWT.BORDER | (readOnly ? SWT.READ_ONLY : SWT.NONE));
      field.setText(text);
      return place(field, data);
    }

    public Text addTextField(boolean readOnly, IGridLayoutData data) {
      return addTextField("", readOnly, data);
    }

    public Combo addComboBox() {
      return new Combo(composite, SWT.DROP_DOWN);
    }

    public Text addTextPane(String text, boolean readOnly, boolean wrap, IGridLayoutData data) {
      Text pane = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL
          | (wrap ? SWT.WRAP : SWT.H_SCROLL) | (readOnly ? SWT.READ_ONLY : SWT.NONE));
      pane.setText(text);
      return place(pane, data);
    }

    public Label addTextLabel(String text, IGridLayoutData data) {
      return place(addTextLabel(text), data);
    }

    public Label addImage(Image image, boolean border, IGridLayoutData data) {
      Label label = new Label(composite, border ? SWT.BORDER : SWT.NONE);
      label.setImage(image);
      return place(label, data);
    }
  }

  private static final class SashPane extends CompoundPane implements ISashPane {
    SashPane(SashForm sash) {
      super(sash);
    }

    public void setWeights(int[] weights) {
      ((SashForm) composite).setWeights(weights);
    }
  }

  private static final class TabbedPane extends Pane implements ITabbedPane {
    TabbedPane(TabFolder folder) {
      super(folder);
    }

    public IGridLayoutPane addGridLayoutPaneAsTab(String title, int columns) {
      return addGridLayoutPaneAsTab(title, columns, false);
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
