/*
 * Data holder for a ControlSet, extending ConfigurationState. Comparison, cloning, reference
 * handling and property setting all pass straight to the superclass. Only two methods add
 * behaviour. refactor renames the state once, from the clipboard service, when a proxy reference
 * is pending. addData keeps UnrecognizedState values apart from regular data.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class ControlSetState extends ConfigurationState
  {

  public boolean isEqualTo
    (
    final DevelopmentObjectState object, 
    final boolean isRootObject
    )
    {
    // No ControlSet-specific fields exist, so equality is exactly the superclass result.
    if (!super.isEqualTo (object, isRootObject))
      {
      return (false);
      }
    return (true);
    }

 
  public void compareTo
    (
    final DevelopmentObject sourceObject,
    final DevelopmentObjectState object, 
    final CompareService compareService,
    final boolean isRootObject
    )
    {
    super.compareTo (sourceObject, object, compareService, isRootObject);
    }


  // method required by data cloning
  public Object clone() throws CloneNotSupportedException
    {
    final ControlSetState lState = (ControlSetState)super.clone();
    return (lState);
    }

    // method required by paste operation
  public void removeExternalReferences
    (
    final ArrayList innerObjectKeys
    )
    {
    super.removeExternalReferences (innerObjectKeys);
    }


  public void refactor (final ClipboardService clipboardService)  
    {
    // A pending proxy reference means the name must be replaced by the one the clipboard service
    // assigns to that proxy, for example after a paste.
    if (mProxyRef != null)
      {
      //have to reset the name
      setName
        ( 
        clipboardService.getNewName (mProxyRef)
        );
      // Clearing the reference makes the rename happen only once, even if refactor is called
      // again.
      mProxyRef = null;
      }

    super.refactor (clipboardService);
    }      
    
    
  public void refactorInnerReferences 
    (
    final ArrayList innerObjectKeys, 
    ClipboardService clipboardService
    )
    {
    super.refactorInnerReferences (innerObjectKeys, clipboardService);
    }  


  public boolean _hasReferencesToRefactor
    (
    final ReferenceManager.Reference oldReference
    )
    {
    if (super._hasReferencesToRefactor (oldReference))
      {
      return (true);
      }
    return (false);
    }
    
    
  public void refactorReferences (final RefactoringService refactoringService)
    {
    super.refactorReferences (refactoringService);
    }  

  public void setProperty (final String propertyName, final Object value)
    {
    super.setProperty (propertyName, value);
    }

  public void addData (final String roleName, final Object data)
    {
    // Unrecognized data is kept in its own store and never reaches super.addData.
    if (data instanceof UnrecognizedState) //$JL-TYPE$
      {
      addUnrecognizedData (roleName, data);
      return;
      } 
    super.addData (roleName, data);
    }

    
      
  }
