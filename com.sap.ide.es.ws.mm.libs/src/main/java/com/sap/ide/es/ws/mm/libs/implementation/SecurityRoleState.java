package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * State for a security role. It holds an optional description and the Groups and Users child
 * collections.
 */
class SecurityRoleState extends DevelopmentObjectState
{
  // properties
  private String mDescription ;
  /**
   * This flag lets callers tell an unset description apart from one set earlier.
   * setDescription(null) clears both fields.
   */
  private boolean mHasDescription ;

  private StateCollection mGroups;
  
  private StateCollection mUsers;


  SecurityRoleState()
  {
    super();
    mDescription  = null;
    mHasDescription  = false;
    mGroups = null;
    mUsers = null;
  }

  StateCollection getGroupsCollection(){
    // The collection is created lazily on first access. Once it has been accessed, hasGroup
    // returns true even if the collection is still empty.
    if ( mGroups == null )
      mGroups = new StateCollection();
    return mGroups;
  }
  
  boolean hasGroup(){
    return ( mGroups != null );
  }

  void freeGroupsCollection(){
    mGroups = null;
  }
  
  StateCollection getUsersCollection(){
    if ( mUsers == null )
      mUsers = new StateCollection();
    return mUsers;
  }
  
  boolean hasUser(){
    return ( mUsers != null );
  }

  void freeUsersCollection(){
    mUsers = null;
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

    // cast to correct type
    SecurityRoleState lState = ( SecurityRoleState )object;

    // String.valueOf turns null into "null", so two missing descriptions are equal. A missing
    // description is also equal to the literal text "null".
    if ( !String.valueOf( mDescription ).equals( String.valueOf( lState.mDescription ) ) )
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

    // cast to correct type
    SecurityRoleState lState = ( SecurityRoleState )object;

    // Only the description is compared here. The delta records the other object's value, which may
    // be null.
    if ( !String.valueOf( mDescription ).equals( String.valueOf( lState.mDescription ) ) )
      compareService.addPropertyDelta( sourceObject, "description", lState.mDescription );
  }

  /*
   * copy & paste, export & import
   */

  /**
   * Returns a deep copy of this <code>DevelopmentObjectState</code>, i.e. a copy of the
   * complete state tree. In fact all state children are also added to the deep copy.
   *
   * @return deep copy of the state.
   * @exception CloneNotSupportedException this should never happen
   */
  public Object clone() throws CloneNotSupportedException
  {
    SecurityRoleState lState = ( SecurityRoleState )super.clone();
    // The child states are cloned one by one so the copy shares no Groups or Users with this
    // state. A null collection stays null in the copy.
    if ( mGroups != null )
    {
      lState.mGroups = new StateCollection();
      Iterator it = mGroups.iterator();
      while ( it.hasNext() )
      {
        lState.mGroups.add( ((GroupState)it.next()).clone() );
      }
    }
    if ( mUsers != null )
    {
      lState.mUsers = new StateCollection();
      Iterator it = mUsers.iterator();
      while ( it.hasNext() )
      {
        lState.mUsers.add( ((UserState)it.next()).clone() );
      }
    }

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
    Iterator it;
    if ( mGroups != null )
    {
      it = mGroups.iterator();
      while ( it.hasNext() ){
        ((DevelopmentObjectState)it.next()).removeExternalReferences( innerObjectKeys );
      }
    }
    if ( mUsers != null )
    {
      it = mUsers.iterator();
      while ( it.hasNext() ){
        ((DevelopmentObjectState)it.next()).removeExternalReferences( innerObjectKeys );
      }
    }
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
    Iterator it;
    DevelopmentObjectState lState;
    if ( mGroups != null )
    {
      it = mGroups.iterator();
      while ( it.hasNext() )
      {
        // remove all references which do not refer to the copy selection
        lState = ( DevelopmentObjectState )it.next();
        // Children whose proxy is excluded from the copy selection are removed through the
        // iterator, so iteration stays valid. Only the children that remain are refactored.
        if ( clipboardService.isExcluded( lState.getProxyReference() ) )
        {
          it.remove();
          continue;
        }
        // delegate to components
        lState.refactor( clipboardService );
      }
    }
    if ( mUsers != null )
    {
      it = mUsers.iterator();
      while ( it.hasNext() )
      {
        // remove all references which do not refer to the copy selection
        lState = ( DevelopmentObjectState )it.next();
        if ( clipboardService.isExcluded( lState.getProxyReference() ) )
        {
          it.remove();
          continue;
        }
        // delegate to components
        lState.refactor( clipboardService );
      }
    }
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
    Iterator it;
    if ( mGroups != null )
    {
      it = mGroups.iterator();
      while ( it.hasNext() ){
        ((DevelopmentObjectState)it.next()).refactorInnerReferences( innerObjectKeys,
                                                                    clipboardService );
      }
    }
    if ( mUsers != null )
    {
      it = mUsers.iterator();
      while ( it.hasNext() ){
        ((DevelopmentObjectState)it.next()).refactorInnerReferences( innerObjectKeys,
                                                                    clipboardService );
      }
    }
  }

  /**
   * Checks whether the state contains the specified reference.
   * This state holds no references.
   *
   * @param oldReference Old reference to be checked for.
   * @return always <code>false</code>.
   */
  public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference )
  {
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
  }

  /*
   * ReferenceManagement
   */

  /**
   * get a component reference
   *
   * @param relation Relation
   * @return ReferenceCollection
   */
  public MetamodelCollection getReferenceCollection( Relation relation )
  {
    return null;
  }

  /**
   * Returns wether the variable has a value set (only relevant for multi-variables)
   *
   * @param relation Relation
   * @return boolean
   */
  public boolean hasReference( Relation relation )
  {
    return false;
  }

  /*
   * Property management
   */

    /**
   * Set property in state.
   *
   * @param value new description, <code>null</code> removes it
   */
  void setDescription( String value ){
    // Null is treated as unset, so hasDescription stays consistent with the value.
    if ( value == null ){
    unsetDescription();
    return;
    }

    mDescription = value;
    mHasDescription = true;
  }

    /**
     * Get property from state.
     *
     * @return  Returns the description.
     */
    String getDescription(){
        return mDescription;
    }

    /**
     * Property availability check. Returns <code>true</code> if a value is stored in the state.
     *
     * @return  Returns the availability of the description
     */
    boolean hasDescription(){
        return mHasDescription;
    }

  /**
   * remove description from state
   */
  void unsetDescription(){
    mDescription = null;
    mHasDescription = false;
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
      // Values for "description" and "name" must be Strings, or the cast throws
      // ClassCastException.
      if ( name.equals( "description" )){
        setDescription( (String) value );
      }
      else if ( name.equals( "name" )){
        setName( (String) value );
      }
    else{
        super.setProperty( name, value );
    }
  }

  /**
   * Add state for a child aggregated under the given role.
   * Used to inject a state value on initial read. This data
   * is inserted into the data object.
   *
   * @param roleName   The role through which the state is aggregated
   * @param data       The aggregated value
   */
  public void addData( String roleName, Object data )
  {
    if ( data instanceof UnrecognizedState ) {
        addUnrecognizedData( roleName, data );
    }
    else if ( roleName.equals( "Groups" )){
        getGroupsCollection().add( data );
    }
    else if ( roleName.equals( "Users" )){
        getUsersCollection().add( data );
    }
    else{
        super.addData( roleName, data );
    }
  }
}
