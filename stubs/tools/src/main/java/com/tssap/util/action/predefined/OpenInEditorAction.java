/*
 * Stand-in for the maker's UI utilities (com.tssap.util.action.predefined): opens a workspace file in its editor and
 * selects a range of it.
 */
package com.tssap.util.action.predefined;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

import com.tssap.util.action.IAction;

public abstract class OpenInEditorAction implements IAction {

  /** A range of the opened file to select. */
  public static class SelectionPosition {
    private final int offset;
    private final int length;

    public SelectionPosition(int offset, int length) {
      this.offset = offset;
      this.length = length;
    }
  }

  /** Opens the file in the default editor of the active page and selects the position; nothing for a null file. */
  protected IEditorPart open(IFile file, SelectionPosition position) throws PartInitException {
    if (file == null) {
      return null;
    }
    IEditorPart editor = IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file);
    if (position != null && editor instanceof ITextEditor) {
      ((ITextEditor) editor).selectAndReveal(position.offset, position.length);
    }
    return editor;
  }
}
