/*
 * Supplies the actions for component elements: a RefreshAction as the only single action and no
 * multi actions. Each call builds fresh arrays and action instances.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.ElementActionProvider;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.selena.model.extension.action.IElementSingleAction;

public class ActionsProviderComponent extends ElementActionProvider {

  public IElementSingleAction[] getSingleActions(Element element, Element[] context) {
  
    // The extension point for Single Actions
    
    IElementSingleAction[] mySingleActions = new IElementSingleAction[1];
    // The array size of 1 must grow along with any action added here.
    mySingleActions[0] = new RefreshAction();
    
    return mySingleActions;
  }

  public IElementMultiAction[] getMultiActions(Element[] context) {
  
    // The extension point for Multi Actions  
    
    IElementMultiAction[] myMultiActions = new IElementMultiAction[0];
    
    return myMultiActions;
  }
}
