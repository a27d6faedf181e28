/*
 * Abstract state shared by endpoint references. It stores nothing beyond what the superclass
 * keeps, apart from the name applied through setProperty. Equality defers to the superclass,
 * comparison and reference hooks are empty, and refactor only applies a name assigned by the
 * clipboard service.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

abstract class EndpointReferenceState
       extends com.sap.ide.metamodel.core.DevelopmentObjectState
 {
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
    if(! super.isEqualTo(object, isRootObject))
      return false;
    
    return true;
    }
  
  
  /**
   * Reports no deltas and does not call the superclass compareTo.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject)
    {
    }
  
  
  public Object clone() throws CloneNotSupportedException
    {
    EndpointReferenceState lState = (EndpointReferenceState) super.clone();
    
    return lState;
    }
  
  
  public void removeExternalReferences(ArrayList innerObjectKeys)
    {
    }
  
  
  /**
   * Takes the clipboard-assigned name when a proxy reference is pending, then clears the reference
   * so later calls do not rename again. Unlike ElementaryState, this method does not call a
   * superclass refactor.
   */
  public void refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
    {
    if(mProxyRef != null)
      {
      // take the name assigned by the clipboard service
      setName(clipboardService.getNewName(mProxyRef));
      
      mProxyRef = null;
      }
    
    }
  
  
  public void refactorInnerReferences(ArrayList innerObjectKeys, com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
    {
    }
  
  
  public boolean _hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference oldReference)
    {
    return false;
    }
  
  
  public void refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService refactoringService)
    {
    }
  
  
  
  /**
   * Only "name" is handled here, and its value must be a String; every other property name goes to
   * the superclass.
   */
  public void setProperty(String propertyName, Object value)
    {
    if( propertyName.equals("name") )
      setName((String)value);
    else
      super.setProperty(propertyName, value);
    }
  
  
  /**
   * UnrecognizedState objects are kept under their role name through addUnrecognizedData, and all
   * other data goes to the superclass.
   */
  public void addData(String roleName, Object data)
    {
    if( data instanceof UnrecognizedState)
      {
      // hook the unrecognized state
      addUnrecognizedData(roleName, data);
      }
    else
      super.addData(roleName, data);
    }

  }
