/*
 * Supplies the actions for DC project elements: AddDependencyAction as the single action and six
 * multi actions. Each call creates new arrays and new action instances.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.provider.actions.dcmetadata.AddDependencyAction;
import com.sap.ide.eclipse.component.provider.actions.dcproject.BuildAction;
import com.sap.ide.eclipse.component.provider.actions.dcproject.DeleteProjectActions;
import com.sap.ide.eclipse.component.provider.actions.dcproject.DeployAction;
import com.sap.ide.eclipse.component.provider.actions.dcproject.SyncSourcesAndUsedDCsAction;
import com.sap.ide.eclipse.component.provider.actions.dcproject.SyncUsedDCsAction;
import com.sap.ide.eclipse.component.provider.actions.dcproject.UpdateAction;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.ElementActionProvider;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.selena.model.extension.action.IElementSingleAction;

public class ActionsProviderDCProject extends ElementActionProvider {

  public IElementSingleAction[] getSingleActions(Element element, Element[] context) {
  
    // The extension point for Single Actions
    
    IElementSingleAction[] mySingleActions = new IElementSingleAction[1];
    mySingleActions[0] = new AddDependencyAction();

    return mySingleActions;
  }

  public IElementMultiAction[] getMultiActions(Element[] context) {
  
    // The extension point for Multi Actions  
    
    IElementMultiAction[] myMultiActions = new IElementMultiAction[6];
    myMultiActions[0] = new BuildAction();
    myMultiActions[1] = new DeployAction();
    myMultiActions[2] = new DeleteProjectActions();
    myMultiActions[3] = new SyncSourcesAndUsedDCsAction();
    myMultiActions[4] = new SyncUsedDCsAction();
    myMultiActions[5] = new UpdateAction();

    return myMultiActions;
  }
}
