package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 * State for RtVariantProxy. It adds only the DtVariant reference to VariantState.
 */
class RtVariantState extends VariantState
{
  // association
  private ReferenceManager.Reference mDtVariantRef;
   
      
  RtVariantState()
  {
    super();
    mDtVariantRef = null;
  }

  /*
   * DevelopmentObjectState
   */

  /**
   * Recursively compares attribute values, attributed associations and children with
   * the object passed as parameter. Association are not involved.
   *
   * @param object Object to be compared to.
   * @param isRootObject <code>true</code> if this is the first state level.
   * @return <code>true</code> if the state of the object is identical with the state of
   * the object passed as parameter (without any handling of associations). In the case
   * of <code>DataState</code> objects the containment stack is compared.
   * <code>false</code> otherwise.
   */
  public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject )
  {
    if (!super.isEqualTo( object, isRootObject ) )
      return false;

    return true;
  }

  /**
   * Returns the <code>StatePropertyDeltas</code> resulting from the comparison between
   * the object passed as parameter and this object.
   *
   * @param sourceObject
   *        Source object for the comparison (needed to construct <code>PropertyDelta
   *        </code>s.
   * @param object Object to be compared to.
   * @param compareService <code>DevelopmentObject</code> in which <code>PropertyDeltas
   *        </code> are registered via callback.
   * @param isRootObject <code>true</code> if this is the first state level.
   */
  public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object,
                         CompareService compareService, boolean isRootObject )
  {
    super.compareTo( sourceObject, object, compareService, isRootObject );
  }

  /**
   * Returns a deep copy of this <code>DevelopmentObjectState</code>, i.e. a copy of the
   * complete state tree. In fact all state children are also added to the deep copy.
   *
   * @return deep copy of the state.
   * @exception CloneNotSupportedException this should never happen
   */
  public Object clone() throws CloneNotSupportedException
  {
    RtVariantState lState = ( RtVariantState )super.clone();

    return lState;
  }

  /*
   * Copy & Paste, Export & Import
   */

  /**
   * Removes external MDO associations from the state tree (for copy and paste).
   * This is the case if the reference of the association target is not contained in
   * the passed object key list. If this reference is empty, the association is removed
   * too.
   *
   * @param innerObjectKeys List containing the object keys of those objects which
   *        should remain in the state. References to any other objects than these are
   *        removed from the state.
   */
  public void removeExternalReferences( ArrayList innerObjectKeys )
  {
    super.removeExternalReferences( innerObjectKeys );

  }

  /*
   * Refactoring
   */

  /**
   * Cuts external reference if the state belongs to an external object (for copy and
   * paste).
   *
   * @param clipboardService ClipboardService used for handling of external references.
   */
   public void refactor( ClipboardService clipboardService )
   {
    // update name of cutted object
    if ( mProxyRef != null)
    {
      setName( clipboardService.getNewName( mProxyRef ) );
      mProxyRef = null;
    }
    super.refactor( clipboardService );
  }

  /**
   * Check objects contained in this state, remove all cuts (removes that reference any
   * object not in the provided list) and refactor all others in case of object renamings
   * by the <code>ClipboardService</code>.
   *
   * @param innerObjectKeys List containing the object keys of those objects which
   *        should remain in the state. References to any other objects than these are
   *        removed from the state.
   * @param clipboardService ClipboardService used for handling of external references.
   */
  public void refactorInnerReferences( ArrayList innerObjectKeys, ClipboardService clipboardService )
  {
    super.refactorInnerReferences( innerObjectKeys, clipboardService );

    // A reference to an excluded target is dropped. A reference to a target outside the inner keys
    // is left unchanged and is not refactored.
    if ( mDtVariantRef != null )
    {
      // if an MDO association target doesn't belong to the copy selection then remove
      // the association, else refactor the reference
      if ( clipboardService.isExcluded( mDtVariantRef ) )
      {
        mDtVariantRef = null;
      }
      else
      {
        if ( innerObjectKeys.contains( mDtVariantRef.toReferenceString() ) )
        {
          mDtVariantRef = clipboardService.refactor( mDtVariantRef );
        }
      }
    }

  }

   /**
   * Checks whether the state contains the specified reference.
   *
   * @param oldReference Old reference to be checked for.
   * @return <code>true</code> if the tree of this state contains the reference.
   *         <code>false</code> otherwise.
   */
  public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference )
  {
    if ( super._hasReferencesToRefactor( oldReference ) )
    {
      return true;
    }

    // This is a prefix match, so a reference to an object below oldReference also counts.
    if ( ( mDtVariantRef != null ) && ( mDtVariantRef.toReferenceString().startsWith( oldReference.toReferenceString() ) ) )
    {
      return true;
    }

    return false;
  }

   /**
   * Changes the MDO association references according to the passed
   * RefactoringService.
   *
   * @param refactoringService Provides the new references.
   */
  public void refactorReferences( RefactoringService refactoringService )
  {
    super.refactorReferences( refactoringService );

    if ( mDtVariantRef != null )
    {
      mDtVariantRef = refactoringService.refactor( mDtVariantRef );
    }
  }

  /*
   * ReferenceManagement
   */

  /**
   * Updates a reference variable with the specified reference.
   *
   * @param relation <code>Relation</code> corresponding to the reference variable
   * @param reference New reference
   */
  public void setReferenceVariable( Relation relation, ReferenceManager.Reference reference )
  {
    // identify MDO association to update the respective reference
    if ( relation.getName().equals( "DtVariant" ) )
    {
      mDtVariantRef = reference;
    }
    else
    {
      super.setReferenceVariable( relation, reference );
    }
  }

  /*
   * Property management
   */


  /**
   * get the reference for a component relation
   *
   * @return Reference
   */
  ReferenceManager.Reference getDtVariant(){
    return mDtVariantRef;
  }

  /**
   * set the reference for a component relation
   *
   * @param aReference Reference
   */
  void setDtVariant( ReferenceManager.Reference aReference ){
    mDtVariantRef = aReference;
  }

  /**
   * Set a property in this state.
   * Used to inject a state value on initial read.
   * If the name is unknown call equivalent method in superclass and
   * in the end handle DevelopmentObjectState properties.
   *
   * @param name     The property name
   * @param value    The new value
   * @exception java.lang.IllegalArgumentException
   *      Thrown if the value has not the correct type
   */
  public void setProperty( String name, Object value )
  {
      super.setProperty( name, value );
    }

  /**
   * Add state for a child aggregated under the given role.
   * Used to inject a state value on initial.
   * read. This data is inserted into the data object.
   *
   * @param roleName   The role through which the state is aggregated
   * @param data       The aggregated value
   */
  public void addData( String roleName, Object data )
  {
    // Unrecognized states are kept whatever their role. "DtVariant" data must be a
    // ReferenceManager.Reference, or the cast throws ClassCastException.
    if ( data instanceof UnrecognizedState ) {
        addUnrecognizedData( roleName, data );
    }
    else if ( roleName.equals( "DtVariant" )){
          setDtVariant( (ReferenceManager.Reference) data );
    }
    else{
        super.addData( roleName, data );
    }
  }
}
