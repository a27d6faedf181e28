/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.glpc): an editor form: a titled grid whose sections the subclass adds.
 */
package com.tssap.util.ui.glpc.form;

import com.tssap.util.ui.glpc.AbstractGridLayoutPaneContainer;
import com.tssap.util.ui.lfsupport.IWidgetFactory;
import com.tssap.util.ui.pane.IGridLayoutPane;
import org.eclipse.swt.layout.GridData;

public abstract class SectionForm extends AbstractGridLayoutPaneContainer {

  private final IWidgetFactory widgetFactory;

  private final String title;

  protected SectionForm(IWidgetFactory widgetFactory, int columns, String title) {
    super(columns);
    this.widgetFactory = widgetFactory;
    this.title = title;
  }

  public IWidgetFactory getWidgetFactory() {
    return widgetFactory;
  }

  protected void createContents(IGridLayoutPane pane) {
    IGridLayoutPane area = pane.addGridLayoutPane(title, getColumns(),
        pane.createGridLayoutData(GridData.FILL, GridData.FILL, true, true));
    setUserAreaGridLayoutPane(area);
    initSectionForm(area);
  }

  /** Adds the form's sections and fields to its user area. */
  public abstract void initSectionForm(IGridLayoutPane pane);
}
