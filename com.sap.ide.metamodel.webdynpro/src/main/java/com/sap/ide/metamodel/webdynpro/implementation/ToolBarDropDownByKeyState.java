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
* The object state of the ToolBarDropDownByKey UI element.
*/
class ToolBarDropDownByKeyState extends AbstractDropDownByKeyState
{

 /**
  * Checks whether this object state is equal to another object state.
  * @param object the object state to be compared.
  * @param withChildren whether this object is the root object of the comparison.
  * @return <code>true</code> if this object state is equal to the object state provided, otherwise <code>false</code>.
  */

 public boolean isEqualTo( DevelopmentObjectState object, boolean withChildren )
 {
  // This state adds no fields of its own, so equality depends only on the super class.
  if ( ! super.isEqualTo( object, withChildren ) )
   return false;

  return true;
 }

 /**
  * Invoked by compareTo on the destination object of the comparison.
  * @param compareService an object implementing <code>CompareService</code> for retrieving the 
  * objects which are equal to each other.
  * @param withChildren whether this object is the root object of the comparison.
  */
 public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean withChildren )
 {
     super.compareTo( sourceObject, object, compareService, withChildren );
 }

 /**
  * Clones the state.
  * @return the clone.
  * @throws CloneNotSupportedException
  * @see java.lang.Cloneable
  */
 public Object clone() throws CloneNotSupportedException
 {
  ToolBarDropDownByKeyState lState = ( ToolBarDropDownByKeyState ) super.clone();

  return lState;
 }

 /**
  * Removes all references to elements not contained in the given inner object keys.
  */
 public void removeExternalReferences( ArrayList aInnerObjectKeys )
 {
     super.removeExternalReferences( aInnerObjectKeys );
 }
 
 public void refactor( ClipboardService clipboardService )
 {
     // A pending proxy reference means this state was copied through the clipboard. It takes the
     // new name given by the clipboard service, and the reference is cleared so the rename happens
     // only once.
     if ( mProxyRef != null )
     {
         setName( clipboardService.getNewName( mProxyRef ) );
         mProxyRef = null;
     }

     super.refactor( clipboardService );
 }
 
 public void refactorInnerReferences( ArrayList aInnerObjectKeys, ClipboardService aClipboardService )
 {
   super.refactorInnerReferences( aInnerObjectKeys, aClipboardService );
 
 }   
 
  public boolean _hasReferencesToRefactor( ReferenceManager.Reference aReference )
  {
    if ( super._hasReferencesToRefactor( aReference ) )
      return true;
     
    return false;
  }
  public void refactorReferences( RefactoringService aService )
  {
    super.refactorReferences( aService );
  }
  
  
  /**
  * Sets a property (attribute/relationship) of the state.
  * @param name the name of the property.
  * @param value
   the value of the property.
  */
  public void setProperty( String name, Object value )
  {
        super.setProperty( name, value );
  }

  /**
  * Adds a data object.
  * @param roleName the name of the aggregation.
  * @param data
   the data object.
  */
  public void addData( String roleName, Object data )
  {
  
    // Data with an unrecognized type is kept separately rather than passed to the super class, so
    // it is still held in the state instead of being dropped.
    if ( data instanceof UnrecognizedState )
        addUnrecognizedData( roleName, data );
    else
        super.addData( roleName, data );
  }
  
}
