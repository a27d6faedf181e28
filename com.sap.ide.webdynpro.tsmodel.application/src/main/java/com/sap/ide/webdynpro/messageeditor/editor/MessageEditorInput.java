package com.sap.ide.webdynpro.messageeditor.editor;

import com.sap.ide.metamodel.webdynpro.component.Component;

/**
 * The message pool of a component to edit.
 */
public class MessageEditorInput {

	/**
	 * Read by MessageEditorLauncher, which edits this component's message pool.
	 */
	private Component mComponent;

	public MessageEditorInput(Component component) {
		mComponent = component;
	}

	public Component getComponent() {
		return mComponent;
	}
}
