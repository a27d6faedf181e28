package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State of a LayoutDataDefinition. It adds no fields, so equality, comparison and cloning depend
 * entirely on ViewElementDefinitionState.
 */
class LayoutDataDefinitionState
  extends ViewElementDefinitionState
{



  LayoutDataDefinitionState()
  {
  }

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    boolean lIsEqualTo = super.isEqualTo(object, isRootObject);
    // Adds no check beyond the inherited comparison.
    if (!lIsEqualTo)
      return false;



    return true;
  }

  public void compareTo(DevelopmentObject sourceObject,
                        DevelopmentObjectState object,
                        CompareService compareService,
                        boolean isRootObject)
  {
    // No deltas of its own; every difference is reported by the superclass.
    super.compareTo(sourceObject,object,compareService,isRootObject);



  }

  /**
  * Clones the development object state.
  * @return     the clone.
  */
  public Object clone() throws CloneNotSupportedException
  {
    LayoutDataDefinitionState lState = (LayoutDataDefinitionState) super.clone();



    //scalar types do not need to be cloned explicitly

      return lState;
  }


  /**
   * Removes all references of this state to external objects outside of the development
   * object tree.
   * @param innerObjectKeys keys of the inner objects
   */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);

  }

  /**
   * Performs a refactoring of internal references of this state according to the rules of the given refactorer object.
   */
  public void refactor(ClipboardService clipboardService)
  {
    // A pending proxy reference renames this state through the clipboard service and is cleared
    // before the inherited refactoring runs.
    if ( mProxyRef != null )
    {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }


  /**
  * Performs a refactoring of inner references of this state according to the rules of the given refactorer object.
  * @param    innerObjectKeys    List of keys of all refactored child objects.
  */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys,clipboardService);

  }

  /**
   * @return True if the super class state has references to refactor.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if ( super._hasReferencesToRefactor(oldReference) ) return true;
    return false;
  }

  /**
   * Performs a reference refactoring according to the rules of the given refactorer object.
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
  }


  public void setProperty(String propertyName, Object value)
  {
    // There are no properties of its own, so every name is passed to the superclass.
    super.setProperty(propertyName,value);
  }

  public void addData(String roleName, Object data)
  {
    // Unrecognized data goes to addUnrecognizedData; everything else goes to the inherited
    // handling.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }
}
