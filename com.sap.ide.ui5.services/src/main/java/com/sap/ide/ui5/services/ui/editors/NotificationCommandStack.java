package com.sap.ide.ui5.services.ui.editors;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.services.UI5ServicesPlugin;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.ecore.EObject;

/**
 * Command stack of a form editor, shared by the editing domain and the undo manager of the source
 * page; its listeners are told of every change, from which the editor takes its dirty state.
 */
public class NotificationCommandStack<E extends EObject> extends BasicCommandStack {

	/**
	 * Read only for the file named in the log message.
	 */
	private final AbstractEditor<E> mEditor;

	public NotificationCommandStack(AbstractEditor<E> editor) {
		mEditor = editor;
	}

	/**
	 * A failing command is logged for the editor's file instead of only to the EMF log.
	 */
	@Override
	protected void handleError(Exception exception) {
		// String.valueOf writes "null" when the editor has no file instead of failing while
		// logging.
		ErrorLoggingService.logError(NotificationCommandStack.class, "execute", //$NON-NLS-1$
				String.valueOf(mEditor.getFile()) + ": " + exception.getMessage(), exception, //$NON-NLS-1$
				UI5ServicesPlugin.getDefault());
	}
}
