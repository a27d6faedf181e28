/*
 * Supplies the actions for name reservation elements: four single actions, rebuilt on each call,
 * and no multi actions.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.provider.actions.namereservation.BranchReservationAction;
import com.sap.ide.eclipse.component.provider.actions.namereservation.ForceRevertAction;
import com.sap.ide.eclipse.component.provider.actions.namereservation.ProvisionalReservationAction;
import com.sap.ide.eclipse.component.provider.actions.namereservation.RevertAction;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.ElementActionProvider;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.selena.model.extension.action.IElementSingleAction;

public class ActionsProviderNameReservation extends ElementActionProvider {

  public IElementSingleAction[] getSingleActions(Element element, Element[] context) {
  
    // The extension point for Single Actions
    
    IElementSingleAction[] mySingleActions = new IElementSingleAction[4];
    mySingleActions[0] = new ProvisionalReservationAction();
    mySingleActions[1] = new BranchReservationAction();
    mySingleActions[2] = new RevertAction();
    mySingleActions[3] = new ForceRevertAction();
    return mySingleActions;
  }

  
  /**
   * A field kept per provider instance. Unlike the single actions, every call returns this same
   * empty array instead of a new one, so callers of one provider share it.
   */
  private IElementMultiAction[] myMultiActions = new IElementMultiAction[0];
  
  public IElementMultiAction[] getMultiActions(Element[] context) {
  
    // The extension point for Multi Actions  
    
    return myMultiActions;
  }
}
