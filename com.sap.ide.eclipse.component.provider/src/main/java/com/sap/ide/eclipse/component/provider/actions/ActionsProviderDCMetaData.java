/*
 * Hands the element-action framework a fixed set of eighteen single actions for a DC metadata
 * element and no multi actions. Neither method reads its element or context arguments, so every
 * element gets the same actions in the same order. Each call builds new action objects, so no
 * state is shared between calls.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.provider.actions.dc.DcNewChildAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.AddDCGrantAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.AddDCPackageFolderAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.AddDCSourceFolderAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.AddDependencyAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.AddEntityReferenceAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.AddPPAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.AddPPGrantAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.DeleteDCFolderAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.DeleteDCGrantAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.DeleteDependencyAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.DeleteEntityReferenceAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.DeletePPAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.DeletePPGrantAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.EditDependencyAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.EntitiesEditorAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.EntityEditorAction;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.ShowDCMetaDataPropertiesAction;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.ElementActionProvider;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.selena.model.extension.action.IElementSingleAction;

/**
 * Action provider for DC metadata elements. Every action is a single action, covering
 * dependencies, PP entries, grants, folders, entity references and properties.
 */
public class ActionsProviderDCMetaData extends ElementActionProvider {

  /**
   * Builds a new array and new action objects on every call, so a caller that changes the returned
   * array does not affect later calls.
   */
  public IElementSingleAction[] getSingleActions(Element element, Element[] context) {
  
    // The extension point for Single Actions
    
    IElementSingleAction[] mySingleActions = new IElementSingleAction[18];
    // Add and delete actions sit side by side for each kind of metadata entry.
    mySingleActions[0] = new DcNewChildAction();
    // Dependencies are the only entry kind with an edit action, so this group takes three slots
    // instead of two.
    mySingleActions[1] = new AddDependencyAction();
    mySingleActions[2] = new EditDependencyAction();
    mySingleActions[3] = new DeleteDependencyAction();
    mySingleActions[4] = new AddPPAction();
    mySingleActions[5] = new DeletePPAction();
    // The two editor actions sit between the PP and grant groups rather than in an add and delete
    // pair.
    mySingleActions[6] = new EntitiesEditorAction();
    mySingleActions[7] = new EntityEditorAction();
    mySingleActions[8] = new AddDCGrantAction();
    mySingleActions[9] = new DeleteDCGrantAction();
    // The two folder add actions share the one delete action that follows them.
    mySingleActions[10] = new AddDCPackageFolderAction();
    mySingleActions[11] = new AddDCSourceFolderAction();
    mySingleActions[12] = new DeleteDCFolderAction();
    // PP grants form their own add and delete pair, apart from the DC grant pair above.
    mySingleActions[13] = new AddPPGrantAction();
    mySingleActions[14] = new DeletePPGrantAction();
    mySingleActions[15] = new AddEntityReferenceAction();
    mySingleActions[16] = new DeleteEntityReferenceAction();
    // The properties action is kept at the last slot.
    mySingleActions[17] = new ShowDCMetaDataPropertiesAction();
    // Indices 0 through 17 fill all eighteen slots, so the returned array holds no null entries.
    return mySingleActions;
  }

  /**
   * Returns an empty array rather than null, so callers can loop over the result without a null
   * check.
   */
  public IElementMultiAction[] getMultiActions(Element[] context) {
  
    // The extension point for Multi Actions  
    
    return new IElementMultiAction[0];
  }
}
