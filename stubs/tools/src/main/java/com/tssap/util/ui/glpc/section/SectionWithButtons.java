/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.glpc): a titled section with a description, a client area
 * the subclass fills, and a column of push buttons beside it whose clicks go to the button listeners by index.
 */
package com.tssap.util.ui.glpc.section;

import com.tssap.util.ui.glpc.AbstractGridLayoutPaneContainer;
import com.tssap.util.ui.lfsupport.IWidgetFactory;
import com.tssap.util.ui.pane.IGridLayoutPane;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;

public abstract class SectionWithButtons extends AbstractGridLayoutPaneContainer {

  private final IWidgetFactory widgetFactory;

  private final String title;

  private final String description;

  private final String[] buttonTexts;

  private final boolean[] buttonsEnabled;

  private Button[] buttons;

  private final List<IButtonClickedListener> buttonListeners = new ArrayList<IButtonClickedListener>();

  protected SectionWithButtons(IWidgetFactory widgetFactory, String title, String description, String[] buttons,
      boolean[] buttonsEnabled) {
    super(1);
    this.widgetFactory = widgetFactory;
    this.title = title;
    this.description = description;
    this.buttonTexts = buttons == null ? new String[0] : buttons;
    this.buttonsEnabled = new boolean[buttonTexts.length];
    for (int i = 0; i < buttonTexts.length; i++) {
      this.buttonsEnabled[i] = buttonsEnabled == null || buttonsEnabled[i];
    }
  }

  public IWidgetFactory getWidgetFactory() {
    return widgetFactory;
  }

  protected void createContents(IGridLayoutPane pane) {
    IGridLayoutPane area = pane.addGridLayoutPane(title, 1, pane.createGridLayoutData(GridData.FILL, GridData.FILL, true, true));
    setUserAreaGridLayoutPane(area);
    if (description != null) {
      area.addTextLabel(description);
    }
    preInitSection(area);
    IGridLayoutPane body = area.addGridLayoutPane(2, area.createGridLayoutData(GridData.FILL, GridData.FILL, true, true));
    createClient(body);
    IGridLayoutPane buttonPane = body.addGridLayoutPane(1, body.createGridLayoutData(GridData.FILL, GridData.BEGINNING, false, false));
    buttons = new Button[buttonTexts.length];
    for (int i = 0; i < buttonTexts.length; i++) {
      final int index = i;
      buttons[i] = buttonPane.addPushButton(buttonTexts[i], buttonPane.createGridLayoutData(GridData.FILL, GridData.BEGINNING));
      buttons[i].setEnabled(buttonsEnabled[i]);
      buttons[i].addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
          fireButtonClicked(index);
        }
      });
    }
    postInitSection(area);
  }

  /** Fills the area left of the buttons. */
  protected abstract void createClient(IGridLayoutPane pane);

  /** Adds what goes above the client area. */
  protected void preInitSection(IGridLayoutPane pane) {
  }

  /** Completes the section once its controls exist. */
  protected void postInitSection(IGridLayoutPane pane) {
  }

  public void setButtonEnabled(int index, boolean enabled) {
    buttonsEnabled[index] = enabled;
    if (buttons != null && !buttons[index].isDisposed()) {
      buttons[index].setEnabled(enabled);
    }
  }

  public void addButtonClickedListener(IButtonClickedListener listener) {
    buttonListeners.add(listener);
  }

  protected void fireButtonClicked(int index) {
    ButtonClickedEvent event = new ButtonClickedEvent(this, index);
    for (IButtonClickedListener l : new ArrayList<IButtonClickedListener>(buttonListeners)) {
      l.buttonClicked(event);
    }
  }
}
