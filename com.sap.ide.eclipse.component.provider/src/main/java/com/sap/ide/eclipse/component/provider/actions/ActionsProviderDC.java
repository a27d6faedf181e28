/*
 * Supplies the actions for development component elements: DcNewChildAction as the single action
 * and ten multi actions for the selected DCs. Each call builds new arrays holding new action
 * instances, so no action object is shared between requests.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.provider.actions.dc.DCSyncArchivesAction;
import com.sap.ide.eclipse.component.provider.actions.dc.DCSyncCacheArchivesAction;
import com.sap.ide.eclipse.component.provider.actions.dc.DCSyncSourcesAndUsedDCsAction;
import com.sap.ide.eclipse.component.provider.actions.dc.DCSyncUsedDCsAction;
import com.sap.ide.eclipse.component.provider.actions.dc.DCUnsyncAction;
import com.sap.ide.eclipse.component.provider.actions.dc.DcAddToSourceControl;
import com.sap.ide.eclipse.component.provider.actions.dc.DcBuildAction;
import com.sap.ide.eclipse.component.provider.actions.dc.DcCreateProjectAction;
import com.sap.ide.eclipse.component.provider.actions.dc.DcDeployAction;
import com.sap.ide.eclipse.component.provider.actions.dc.DcNewChildAction;
import com.sap.ide.eclipse.component.provider.actions.dc.DcRemoveAction;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.ElementActionProvider;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.selena.model.extension.action.IElementSingleAction;

public class ActionsProviderDC extends ElementActionProvider {

  public IElementSingleAction[] getSingleActions(Element element, Element[] context) {
  
    // The extension point for Single Actions
    
    IElementSingleAction[] mySingleActions = new IElementSingleAction[1];
    mySingleActions[0] = new DcNewChildAction();
    return mySingleActions;
  }

  public IElementMultiAction[] getMultiActions(Element[] context) {
  
    // The extension point for Multi Actions

    IElementMultiAction[] myMultiActions = new IElementMultiAction[10];
    // The size of 10 must match the slots filled below. A slot left unfilled would be handed out
    // as null, and adding an action needs a larger array. Entries are returned in this index
    // order, 0 to 9.
    myMultiActions[0] = new DcBuildAction();
    myMultiActions[1] = new DcAddToSourceControl();
    myMultiActions[2] = new DcCreateProjectAction();
    myMultiActions[3] = new DcRemoveAction();
    myMultiActions[4] = new DCSyncArchivesAction();
    myMultiActions[5] = new DCSyncCacheArchivesAction();
    myMultiActions[6] = new DCSyncSourcesAndUsedDCsAction();
    myMultiActions[7] = new DCSyncUsedDCsAction();
    myMultiActions[8] = new DCUnsyncAction();
    myMultiActions[9] = new DcDeployAction();
    return myMultiActions;
  }
}
