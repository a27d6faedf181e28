/*
 * Stand-in for the maker's user-output view (com.tssap.tools.ui.views.UserOutView): shows the
 * messages the tracers write for the user (TracerI.userOut), those written before it opened too.
 */
package com.tssap.tools.ui.views;

import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

import com.tssap.util.trace.TracingManager;

public class UserOutView extends ViewPart {
  private Text text;
  private Consumer<String> reader;

  public void createPartControl(Composite parent) {
    text = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL);
    final Display display = parent.getDisplay();
    // lines are written on any thread; the text takes them on the display's
    reader = line -> display.asyncExec(() -> {
      if (!text.isDisposed()) text.append(line + Text.DELIMITER);
    });
    for (String line : TracingManager.readUserOutput(reader)) {
      text.append(line + Text.DELIMITER);
    }
  }

  public void setFocus() {
    text.setFocus();
  }

  public void dispose() {
    TracingManager.stopReadingUserOutput(reader);
    super.dispose();
  }
}
