/*
 * Holds the state behind a VCL config property: the name attribute plus whatever the base state
 * keeps, with no references or aggregated children. Most overrides are empty or only defer to
 * DevelopmentObjectState, so compare, reference removal and reference refactoring change nothing
 * here. refactor renames from the clipboard service, setProperty maps "name" to setName, and
 * addData sends unrecognized data to its own store.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

abstract class VCLConfigPropertyState extends DevelopmentObjectState
  {


  public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject )
    {
    if( !super.isEqualTo( object, isRootObject ) )
      {
      return false;
      }

    return true;
    }



  /**
   * Empty, so no property deltas are recorded for this state.
   */
  public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject )
    {
    }



  public Object clone() throws CloneNotSupportedException
    {
    // Returns whatever copy the superclass produces; no fields of this class need copying.
    return (VCLConfigPropertyState) super.clone();
    }



  public void removeExternalReferences( ArrayList innerObjectKeys )
    {
    }



  public void refactor( ClipboardService clipboardService )
    {
    // The name comes from the clipboard service, and clearing the proxy reference afterwards means
    // the rename happens only once.
    if( mProxyRef != null )
      {
      setName( clipboardService.getNewName( mProxyRef ) );
      mProxyRef = null;
      }
    }



  public void refactorInnerReferences( ArrayList innerObjectKeys, ClipboardService clipboardService )
    {
    }



  public boolean _hasReferencesToRefactor( Reference oldReference )
    {
    // With no references held here, there is never anything to refactor.
    return false;
    }



  public void refactorReferences( RefactoringService refactoringService )
    {
    }

  /********************************* "Getter"/"Setter" *****************************************/

  /*=========================================
   Attribute: name
  ==========================================*/
  /*
   * @see DevelopmentObjectState#setProperty(String, Object)
   */

  public void setProperty( String propertyName, Object value )
    {
    if( propertyName.equals( "name" ) )
      {
      // The value must be a String; anything else fails the cast.
      setName( (String) value );
      }
    else
      {
      super.setProperty( propertyName, value );
      }
    }



  // methods for help of composition

  public void addData( String roleName, Object data )
    {
    //specifies if we have an unresolved reference
    if( data instanceof UnrecognizedState )
      {
      // add UnrecognizedState
      addUnrecognizedData( roleName, data );
      }
    else
      {
      super.addData( roleName, data );
      }
    }

  } // end of base class
