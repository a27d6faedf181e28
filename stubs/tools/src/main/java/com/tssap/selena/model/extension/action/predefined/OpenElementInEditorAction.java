/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an element action opening the element's file
 * in its editor at the element's position.
 */
package com.tssap.selena.model.extension.action.predefined;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.PartInitException;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.predefined.OpenInEditorAction;
import com.tssap.util.trace.TracingManager;

public abstract class OpenElementInEditorAction extends OpenInEditorAction implements IElementSingleAction {

  /** The file holding the element, or null when none is to be opened. */
  public abstract IFile getFile(Element e);

  /** The range to select in the opened file, or null for none. */
  public abstract SelectionPosition getSelectionPosition(Element e);

  public void run(Element e) {
    try {
      open(getFile(e), getSelectionPosition(e));
    } catch (PartInitException ex) {
      TracingManager.getTracer(getClass()).error("run", "cannot open the editor", ex);
    }
  }
}
