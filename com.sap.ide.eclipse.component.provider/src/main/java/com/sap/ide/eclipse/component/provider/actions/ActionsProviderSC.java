/*
 * Supplies the actions for software component elements: three single actions, DcNewAction and the
 * two archive resync actions, created anew on each call, and no multi actions.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.provider.actions.dc.DcNewAction;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.ElementActionProvider;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.selena.model.extension.action.IElementSingleAction;

public class ActionsProviderSC extends ElementActionProvider {

  public IElementSingleAction[] getSingleActions(Element element, Element[] context) {
  
    // The extension point for Single Actions
    
    IElementSingleAction[] mySingleActions = new IElementSingleAction[3];
    mySingleActions[0] = new DcNewAction();
    mySingleActions[1] = new SCResyncArchivesAction();
    mySingleActions[2] = new SCResyncArchivesFromCacheAction();
    return mySingleActions;
  }

  /**
   * A new empty array on each call; the context is not consulted.
   */
  public IElementMultiAction[] getMultiActions(Element[] context) {
  
    // The extension point for Multi Actions  
    
    return new IElementMultiAction[0];
  }
}
