/*
 * Keeps the state of a model class setting definition. It adds no fields of its own and passes
 * comparison, cloning, reference cleanup and refactoring to AbstractModelSettingDefinitionState.
 * Its only own steps are the clipboard rename in refactor and setting aside unrecognized data in
 * addData.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class ModelClassSettingDefinitionState
  extends AbstractModelSettingDefinitionState
{
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if ( ! super.isEqualTo( object, isRootObject) )
    {
      return false;
    }
    return true;
  }

  public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject )
  {
    super.compareTo( sourceObject, object, compareService, isRootObject);
  }
  
  public Object clone() throws CloneNotSupportedException
  {
    // The superclass clone is enough, because this class holds no fields that need copying.
    ModelClassSettingDefinitionState lState = (ModelClassSettingDefinitionState)super.clone();

    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences( innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService)
  {
    //------ refactor name
    if ( mProxyRef != null )
    {
      // Takes the new name the clipboard service gives for the proxy reference. The reference is
      // then cleared so that a repeated call keeps that name.
      setName( clipboardService.getNewName( mProxyRef ) );
      mProxyRef = null;
    }

    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys,ClipboardService clipboardService)
  {
    super.refactorInnerReferences( innerObjectKeys, clipboardService);

  }
  
  public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference )
  {
    if ( super._hasReferencesToRefactor( oldReference ) )
    {
      return true;
    }

    return false;
  }

  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences( refactoringService );
  }

  public void setProperty( String propertyName, Object value )
  {
    super.setProperty( propertyName, value );
  }
  
  public void addData(String roleName, Object data)
  {
    if ( data instanceof UnrecognizedState)
    {
      // Unrecognized data is kept aside whatever its role; all other data is passed to the
      // superclass by role name.
      addUnrecognizedData( roleName, data);
    }
    else
    {
      super.addData( roleName, data);
    }
  }


  //=============================================================================
  //  end                               ModelClassSettingDefinitionState
  //=============================================================================

}
