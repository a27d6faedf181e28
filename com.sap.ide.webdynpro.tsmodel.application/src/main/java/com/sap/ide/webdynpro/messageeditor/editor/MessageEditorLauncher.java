package com.sap.ide.webdynpro.messageeditor.editor;

import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;

import org.eclipse.ui.IEditorPart;

/**
 * Opens the message pool of a component in the editor of the file holding it.
 */
public class MessageEditorLauncher {

	public IEditorPart openMessageEditor(MessageEditorInput input) {
		// The message pool is opened like a controller; the editor part is returned to the caller.
		return ServiceWithUI.editController(input.getComponent().getMessagePool());
	}
}
