package com.sap.ide.platform.common.ui.async.codecompletion;

import org.eclipse.jface.text.ITextViewer;

/**
 * The UI editor framework of Eclipse unfortunately allows inserting / modifying the editor
 * contents at any time, including while outline is being updated or during saving, etc.
 * In order to avoid parallel document modifications and locking and synchronizing issues there,
 * a single, quasi-synchronized gate keeper is introduced. Before any code editor modification,
 * the current status of the editor is asked about.
 * <p>
 * Marker interface to check if editor is not in save and model sync state.
 * 
 *
 */
public interface IEditorInputStateChecker {

	/**
	 * This method should be probably synchronized. Return true if neither saving nor model synchronization is in progress.
	 * 
	 * @return
	 */
	boolean isEditorReadyForSourceModification(ITextViewer viewer);
}
