/*
 * Opens the message editor for the component that owns the resolved message pool; the editor input
 * is built from the component, not from the pool. Other objects are reported through
 * internalError.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.webdynpro.messageeditor.editor.MessageEditorInput;
import com.sap.ide.webdynpro.messageeditor.editor.MessageEditorLauncher;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

public class EditMessagePoolAction extends DevelopmentObjectAction {

	/**	
	 * Let's go
	 * @param developmentObject
	 * @return: void
	 */	
	public void run(DevelopmentObject developmentObject) {
		if (developmentObject instanceof MessagePool) {
			MessagePool messagePool = (MessagePool)developmentObject;
			// The cast assumes that a message pool's parent is a Component; a pool without a
			// parent ends the action quietly.
			Component component = (Component)messagePool.getParent();
			if (component == null) {
				return;
			}
			
			MessageEditorInput editorInput = new MessageEditorInput(component);
			
	        MessageEditorLauncher launcher = new MessageEditorLauncher();
	        launcher.openMessageEditor(editorInput);
		}
		else {
			TsmodelWebDynproPlugin.internalError(getClass(),"run","object is no Message Pool: "+developmentObject.toString(),null,false);
		}
	}

}
