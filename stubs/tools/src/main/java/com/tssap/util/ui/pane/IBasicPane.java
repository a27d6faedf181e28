/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a pane, held by its SWT composite.
 */
package com.tssap.util.ui.pane;

import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public interface IBasicPane {

  Composite getComposite();

  void setLayoutData(GridData data);

  void addDisposeListener(DisposeListener listener);
}
