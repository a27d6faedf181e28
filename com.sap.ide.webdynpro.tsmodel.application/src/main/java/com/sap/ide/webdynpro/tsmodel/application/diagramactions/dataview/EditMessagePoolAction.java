/*
 * Opens the message editor for a Web Dynpro component chosen as a development object: run wraps
 * the component in an editor input and passes it to a new launcher.
 */
package com.sap.ide.webdynpro.tsmodel.application.diagramactions.dataview;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.webdynpro.messageeditor.editor.MessageEditorInput;
import com.sap.ide.webdynpro.messageeditor.editor.MessageEditorLauncher;
import com.sap.ide.webdynpro.tsmodel.application.actions.DevelopmentObjectAction;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

/**
 * Editing a message pool to edit the message of the message pool 
 */
public class EditMessagePoolAction extends DevelopmentObjectAction{

  /**
   * @see DevelopmentObjectAction#run(DevelopmentObject)
   */
  public void run(DevelopmentObject developmentObject) {
    if(developmentObject instanceof Component){
      Component component = (Component)developmentObject;
      MessageEditorInput editorInput = new MessageEditorInput(component);
      MessageEditorLauncher messageEditorLauncher = new MessageEditorLauncher();
      messageEditorLauncher.openMessageEditor(editorInput);
    }else{
      // Any other object type is reported as an internal error and nothing opens;
      // developmentObject must be non-null because toString is called on it.
      TsmodelWebDynproPlugin.internalError(getClass(), "run", "object is no Message Pool: " 
          + developmentObject.toString(), null, false);
    }
  }
}
