/*
 * Supplies the actions for development configuration elements: six single actions and two multi
 * actions. Both arrays and their actions are rebuilt on every call.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.ElementActionProvider;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.selena.model.extension.action.IElementSingleAction;

public class ActionsProviderDevConf extends ElementActionProvider {

  public IElementSingleAction[] getSingleActions(Element element, Element[] context) {
  
    // The extension point for Single Actions
    
    IElementSingleAction[] mySingleActions = new IElementSingleAction[6];
    mySingleActions[0] = new LoginAction();
    mySingleActions[1] = new DevConfRemoveAction();
    mySingleActions[2] = new SynchronizeDCProjectsAction();
    mySingleActions[3] = new ReimportDevConfAction();
    mySingleActions[4] = new ConfigureCacheArchiveAction();
    mySingleActions[5] = new DevConfResyncDcsAction();

    return mySingleActions;
  }

  public IElementMultiAction[] getMultiActions(Element[] context) {
  
    // The extension point for Multi Actions  
    
    IElementMultiAction[] myMultiActions = new IElementMultiAction[2];
    myMultiActions[0] = new DevConfNewAction();
    myMultiActions[1] = new ReadSystemMessagesAction();
    
    return myMultiActions;
  }
}
