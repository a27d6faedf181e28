/*
 * Represents one component-usage configuration in the metamodel as a proxy. It holds at most one
 * aggregated local component configuration, kept both as a proxy field and as the child entry
 * inside its state object. It also holds two single associations, to a component usage and to a
 * main component configuration, stored as references in the state. Child creation, clipboard
 * paste, add, remove and state injection keep the proxy field and the state's child entry in step
 * and set the data state to match. The association getters resolve the stored references through
 * the metamodel and switch them between resolvable and unresolvable forms. Comparison, validation,
 * relation lookup and event notification all go through those getters.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.AbstractComponentUsage;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.LocalComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class CompUsgConfigurationProxy extends CommonDevelopmentObjectProxy implements CompUsgConfiguration {

  /**
   * Logging location used to gate the error and info messages written by creation, paste and
   * validation.
   */
  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.CompUsgConfigurationProxy");

  /**
   * Holder class whose static initializer builds the class metadata once, on the first access to
   * MetaClassHolder, which happens through _getMetaClass.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      String[][] lProperties = new String[0][];
      String[][] lOverriddenDefaultValues = new String[0][];
      // A single outgoing aggregation row with "single" cardinality to LocalComponentConfig; the
      // role name matches the string tested in getRelationVariable and the "{1}" role used by add
      // and remove.
      String[][] lOutgoingAggregations = {{ "LocalComponentConfiguration", "LocalComponentConfiguration", "single", "LocalComponentConfig", "false", "", "normal", "" }};
      String[][] lIncomingAggregations = {{ "ComponentConfiguration", "CompUsgConfigurations" }};
      // Two single associations, ComponentUsage and MainComponentConfiguration, matching the pair
      // of reference slots in the state that the getters and setters below read and write.
      String[][] lAssociations = {{ "ComponentUsage", "ComponentUsage", "single", "AbstractComponentUsage", "false", "normal", "", "false" },{ "MainComponentConfiguration", "MainComponentConfiguration", "single", "MainComponentConfig", "false", "normal", "", "false" }};
      // Incoming associations come from CompUsgConfigurationMapping through both its Source and
      // its Target ends.
      String[][] lIncomingAssociations = {{ "CompUsgConfigurationMapping", "Source" },{ "CompUsgConfigurationMapping", "Target" }};
      String[] lSubClasses = new String[0];
      metaClass = new WebDynproMetaClass( "com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "" );
    }
  }

  /**
   * Proxy of the single aggregated child, or null when there is none; every method that changes it
   * also updates the state's child entry so the two stay consistent.
   */
  private LocalComponentConfigProxy mLocalComponentConfiguration = null;

  /**
   * Looks up a relation by name: the superclass is asked first, then the aggregated child, then
   * the two associations. For an association whose stored reference is unresolvable it returns an
   * UnresolvableObjectProxy wrapping that reference instead of null. Unknown names return null.
   */
  public DevelopmentObjectProxy getRelationVariable( Relation relation ) {
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) {
      return lProxy;
    } else if (relation.getName().equals("LocalComponentConfiguration")) {
      return mLocalComponentConfiguration;
    } else if (relation.getName().equals("ComponentUsage")) {
      // The getter runs before the reference is read because it may rewrite the stored reference,
      // so the check below sees the current form, such as a plain reference the getter has just
      // turned unresolvable.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)this.getComponentUsage();
      ReferenceManager.Reference lReference = getCompUsgConfigurationState().getComponentUsage();
      if (((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference))) {
        return new UnresolvableObjectProxy(lReference);
      }
      return lAssociatedObject;
    } else if (relation.getName().equals("MainComponentConfiguration")) {
      // Same order as for ComponentUsage: resolve first, then inspect the possibly rewritten
      // reference.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)this.getMainComponentConfiguration();
      ReferenceManager.Reference lReference = getCompUsgConfigurationState().getMainComponentConfiguration();
      if (((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference))) {
        return new UnresolvableObjectProxy(lReference);
      }
      return lAssociatedObject;
    }
    return null;
  }

  protected CompUsgConfigurationProxy() {
  }

  /**
   * Creates a proxy without any state: name and parent are assigned, then the aggregation key, and
   * the object starts HOLLOW until _createState makes it NEW or _injectState makes it SYNCED.
   */
  public CompUsgConfigurationProxy(RootImpl root, String compUsgConfigurationName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = compUsgConfigurationName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.COMPUSGCONFIGURATION;
  }

  /**
   * Visitors that are not WebDynproVisitor instances are silently ignored.
   */
  public void accept(MetamodelVisitor visitor) {
    if( visitor instanceof WebDynproVisitor )
      ((WebDynproVisitor)visitor).visitCompUsgConfiguration(this);
  }

  /**
   * Builds a fresh, empty state for a newly created object, marks it NEW and copies the proxy's
   * name into the state.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new CompUsgConfigurationState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);

    return _mState;
  }


  /**
   * Collects the superclass's children and then appends the local configuration when one exists,
   * so the child always comes last.
   */
  public Vector _getAllChildren( boolean includeMDOs ) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    if (mLocalComponentConfiguration != null) {
      lResult.add(mLocalComponentConfiguration);
    }
    return lResult;
  }

  /**
   * Reports the role through which a child is held, in the "Name{1}" form that _addChildObject and
   * _removeChildObject compare against. An empty string from the superclass means it does not hold
   * the child, and an empty result here means neither does this class.
   */
  public String _getAggregatedViaRole( DevelopmentObjectProxy child ) {
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);
    if( !lRole.equals("") )
      return lRole;
    else {
      if( mLocalComponentConfiguration == child )
        return "LocalComponentConfiguration{1}";

      return "";
    }
  }

  /**
   * Attaches a loaded state and rebuilds the child proxy to match it. An existing proxy is reused
   * when the state's child has the same name, ignoring case. Otherwise the old proxy is discarded
   * and a new one is made, or none if the state has no child. The child is cached under parentPath
   * plus "/LocalComponentConfiguration", for example "A/B/LocalComponentConfiguration", or just
   * "LocalComponentConfiguration" when parentPath is null.
   */
  protected void _injectState( String parentPath, DevelopmentObjectState state ) {
    _mState = state;

    // The state is assigned before the superclass call, so the superclass and the child logic
    // below both work on the new state.
    super._injectState(parentPath, state);

    if (mLocalComponentConfiguration != null) {
      Object lObject = ((CompUsgConfigurationState)_mState).getLocalComponentConfiguration();
      // A name match, ignoring case, counts as the same child, so "Config" and "CONFIG" keep the
      // existing proxy and only inject the new state into it.
      if( (lObject != null) && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mLocalComponentConfiguration.getName()) ) {
        if( lObject instanceof DevelopmentObjectState) {
          String childPath = (parentPath != null) ? parentPath+"/LocalComponentConfiguration" : "LocalComponentConfiguration";
          _getMDO().cachePut(childPath, mLocalComponentConfiguration);
          mLocalComponentConfiguration._injectState( childPath, (DevelopmentObjectState)lObject);
        }
      }
      else
      {
        // A proxy still HOLLOW is replaced without _deleteInternal; any other old proxy is deleted
        // internally before the new one takes its place.
        if( mLocalComponentConfiguration._getDataState() != DataState.HOLLOW )
          mLocalComponentConfiguration._deleteInternal();

        if( lObject != null ) {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          mLocalComponentConfiguration = new LocalComponentConfigProxy(_mRoot, lState.getName(), this);		
          String childPath = (parentPath != null) ? parentPath+"/LocalComponentConfiguration" : "LocalComponentConfiguration";
          _getMDO().cachePut(childPath, mLocalComponentConfiguration);
          mLocalComponentConfiguration._injectState( childPath, lState );
        }
        else {
          mLocalComponentConfiguration = null;
        }
      }
    } else {
      // in this case we have no reference to proxy, but the state could be already filled ...
      if( ((CompUsgConfigurationState)_mState).getLocalComponentConfiguration() != null ) 	 {
        // create a new proxy instance ...
        Object lObject = ((CompUsgConfigurationState)_mState).getLocalComponentConfiguration();
        DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
        mLocalComponentConfiguration= new LocalComponentConfigProxy(_mRoot, lState.getName(), this);		
        String childPath = (parentPath != null) ? parentPath+"/LocalComponentConfiguration" : "LocalComponentConfiguration";
        _getMDO().cachePut(childPath, mLocalComponentConfiguration);
        mLocalComponentConfiguration._injectState(childPath, lState);
      }
    }

    // SYNCED is set only after the child has received its state, so the whole subtree is filled
    // before this object reports itself synced.
    _setDataState(DataState.SYNCED);
  }

  /**
   * Fills this new object from clipboard states. Its language state goes to the text pool and is
   * removed from the map once added. A child proxy is always created fresh from the state's child
   * entry, not looked up or cached, and the object ends up NEW.
   */
  protected void _injectStateFromClipboard( DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException {
    _mState = state;

    // Pass the relevant language state to this and his descendants 
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if( lLanguageState != null )  {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier);

    if( ((CompUsgConfigurationState)_mState).getLocalComponentConfiguration() != null ) {
      // create a new proxy instance ...
      Object lObject = ((CompUsgConfigurationState)_mState).getLocalComponentConfiguration();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mLocalComponentConfiguration= new LocalComponentConfigProxy(_mRoot, lState.getName(), this);
      mLocalComponentConfiguration._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    }

    _setDataState(DataState.NEW);
  }

  /**
   * Pastes clipboard states into this object. A failing _prepareForModify is wrapped in a
   * CreateException. If a target aggregation is given and it is not among this class's own
   * aggregations, the superclass does all the work. Otherwise every LocalComponentConfigState in
   * the ordered list becomes the child and is removed from the list. Whatever remains goes to the
   * superclass, and both result lists are joined.
   */
  public ArrayList _clipboardPaste( AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException {
    try {
      _prepareForModify();
    } catch( Exception ex ) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // Aggregations not owned by this class are handled by the superclass
    if( aggregation != null ) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if( ! lAggregations.contains(aggregation) )
        return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
    }

    String lMessage;

    boolean lModified = false;
    Iterator it = objectStatesOrdered.iterator();
    while(it.hasNext()) {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      // Exact class comparison, so only states whose runtime class is LocalComponentConfigState
      // are consumed here and any other state is left for the superclass.
      if (lState.getClass() == LocalComponentConfigState.class) {
        // An existing child, or a second matching state in the same paste, makes the paste fail
        // with a CreateException, because the aggregation holds at most one object.
        if( hasLocalComponentConfiguration() ) {
          lMessage = "\"LocalComponentConfiguration\" already exists (this: " + _getKey() + ")";
          if( sLocation.beError() ) sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          throw new CreateException(exceptionMessage(lMessage));
        }
        LocalComponentConfigProxy lProxy = new LocalComponentConfigProxy(_mRoot, lState.getName(), this);
        mLocalComponentConfiguration = lProxy;
        ((CompUsgConfigurationState)_mState).setLocalComponentConfiguration((LocalComponentConfigState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch( CreateException ex ) {
          lProxy._deleteInternal();
          throw ex;
        }
        // Removing the consumed state keeps the superclass from handling it again in the call
        // below.
        it.remove();
        // Parent and child notifications are sent only while eventing is enabled: first the
        // sub-object creation on this object, then the child's own creation.
        if( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated( "LocalComponentConfiguration", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;
        lResult.add(lProxy);
      }
    }
    // The state becomes MODIFIED only when at least one child was pasted; pasting nothing leaves
    // the data state unchanged.
    if (lModified)
      _setDataState( DataState.MODIFIED );

    // Leftover states go to the superclass only when some remain, and its results follow the local
    // child in the returned list.
    if( !objectStatesOrdered.isEmpty() )
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

    return lResult;
  }


  public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject ) {
    super._childObjectRefactored( oldAggregationKey, childObject );
  }

  /**
   * Drops the aggregated child when the role is "LocalComponentConfiguration{1}", clearing both
   * the field and the state entry. The object is marked MODIFIED even when the role belongs to the
   * superclass.
   */
  public void _removeChildObject( DevelopmentObjectProxy object, String roleName ) {
    _prepareForModify();

    super._removeChildObject(object, roleName);

    if( roleName.equals("LocalComponentConfiguration{1}") ) {
      mLocalComponentConfiguration = null;
      ((CompUsgConfigurationState)_mState).setLocalComponentConfiguration(null);
    }

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Takes over a child passed with role "LocalComponentConfiguration{1}", storing the proxy and
   * that child's current state. The object must be a LocalComponentConfigProxy, or the cast throws
   * ClassCastException, and it is marked MODIFIED for any role.
   */
  public void _addChildObject( DevelopmentObjectProxy object, String roleName ) {
    _prepareForModify();

    super._addChildObject(object, roleName);

    if (roleName.equals("LocalComponentConfiguration{1}")) {
      mLocalComponentConfiguration = (LocalComponentConfigProxy)object;
      ((CompUsgConfigurationState)_mState).setLocalComponentConfiguration( (LocalComponentConfigState) mLocalComponentConfiguration._getState() );
    }

    _setDataState(DataState.MODIFIED);
  }

  public LocalComponentConfig createLocalComponentConfiguration(  ) throws CreateException {
    // Uses the default child name "LocalComponentConfiguration".
    return createLocalComponentConfiguration("LocalComponentConfiguration");
  }

  /**
   * Creates the single child while holding the metamodel lock. The name is checked first, then
   * whether a child already exists; either failure throws a CreateException and logs it. Then the
   * proxy and its fresh state are linked into this object's state and the creation events are
   * fired. A DataStateException from _prepareForModify is wrapped in a CreateException.
   */
  public LocalComponentConfig createLocalComponentConfiguration( String localComponentConfigName ) throws CreateException {
    String method = "createLocalComponentConfiguration()";
    String lMessage = null;

    synchronized( _mMetamodel ) {
      try {
        _prepareForModify();

        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(localComponentConfigName);
        }
        catch( IllegalNamingException ex ) {
          lMessage = "LocalComponentConfig name \"" + localComponentConfigName + "\" is empty or contains illegal characters";
          if( sLocation.beError() ) sCategoryMisc.errorT( sLocation, "createLocalComponentConfiguration()", lMessage );
          throw new CreateException(lMessage, ex);
        }

        if( hasLocalComponentConfiguration() ) {
          lMessage = "\"LocalComponentConfiguration\" already exists (this: " + _getKey() + ")";
          if( sLocation.beError() ) sCategoryMisc.errorT( sLocation, "createLocalComponentConfiguration()", lMessage );
          throw new CreateException(lMessage);
        }
        // The new child's state comes from its own _createState and is stored as this state's
        // child entry, so a later save or compare sees the child.
        this.mLocalComponentConfiguration = new LocalComponentConfigProxy(_mRoot, localComponentConfigName, this);
        ((CompUsgConfigurationState)_mState).setLocalComponentConfiguration((LocalComponentConfigState)this.mLocalComponentConfiguration._createState());

        if( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated( "LocalComponentConfiguration", this.mLocalComponentConfiguration );
          this.mLocalComponentConfiguration._notifyObjectCreated();
        }	

        return this.mLocalComponentConfiguration;
      } catch( DataStateException ex ) {
        throw new CreateException(ex);
      }

    }
  }


  public LocalComponentConfig getLocalComponentConfiguration(  ) {
    // Reads lock on the same metamodel object as writes, so a reader never sees the field partway
    // through a change made by another thread.
    synchronized( _mMetamodel ) {
      _prepareForRead();
      return this.mLocalComponentConfiguration;
    }
  }

  public boolean hasLocalComponentConfiguration(  ) {
    synchronized( _mMetamodel ) {
      _prepareForRead();
      // Calls back into getLocalComponentConfiguration while holding the same monitor, which is
      // allowed because Java monitors are reentrant.
      return( getLocalComponentConfiguration() != null );
    }
  }

  /**
   * Goes through the resolving getter, so this check can rewrite the stored reference as a side
   * effect, and it returns false when the target cannot currently be found.
   */
  public boolean hasComponentUsage(  ) {
    synchronized( _mMetamodel ) {	
      return( getComponentUsage() != null );
    }
  }

  public boolean hasMainComponentConfiguration(  ) {
    synchronized( _mMetamodel ) {	
      return( getMainComponentConfiguration() != null );
    }
  }

  /**
   * Sets or clears the ComponentUsage association. Nothing happens when clearing an already empty
   * slot or when setting the proxy that is already current. A target from another metamodel throws
   * IllegalObjectException. Otherwise the reference is stored, the object is marked MODIFIED and,
   * with eventing enabled, listeners get the old key (null if there was no resolved target) and
   * the new proxy.
   */
  public void setComponentUsage( AbstractComponentUsage object ) {
    synchronized( _mMetamodel ) {
      _prepareForModify();

      AbstractComponentUsageProxy lOldProxy = (AbstractComponentUsageProxy)getComponentUsage();

      // The empty test reads the raw state, not the getter, so set(null) still clears a stored
      // reference whose target cannot be resolved, even though getComponentUsage returns null for
      // it.
      if (( (object == null) && (getCompUsgConfigurationState().getComponentUsage() == null) )
          || ( (object != null) && (object == lOldProxy) )) {
        return;
      }

      // Any implementation other than AbstractComponentUsageProxy fails this cast with
      // ClassCastException.
      AbstractComponentUsageProxy lNewProxy = (AbstractComponentUsageProxy)object;
      if (lNewProxy != null) {
        if (lNewProxy.getMetamodel() != getMetamodel())
          throw new IllegalObjectException("Object belongs to different address space!");

        getCompUsgConfigurationState().setComponentUsage(lNewProxy._getReference());
      } else {
        getCompUsgConfigurationState().setComponentUsage(null);
      }

      _setDataState(DataState.MODIFIED);

      if( _mRoot.isEventingEnabled() ) {
        DevelopmentObjectKey lKey = null;
        if( lOldProxy != null )
          lKey = lOldProxy._getKey();

        _notifyReferencedObjectChanged( "ComponentUsage", lKey, lNewProxy );
      }
    }
  }
  /**
   * Same rules as setComponentUsage, applied to the MainComponentConfiguration association and its
   * state slot.
   */
  public void setMainComponentConfiguration( MainComponentConfig object ) {
    synchronized( _mMetamodel ) {
      _prepareForModify();

      MainComponentConfigProxy lOldProxy = (MainComponentConfigProxy)getMainComponentConfiguration();

      if (( (object == null) && (getCompUsgConfigurationState().getMainComponentConfiguration() == null) )
          || ( (object != null) && (object == lOldProxy) )) {
        return;
      }

      MainComponentConfigProxy lNewProxy = (MainComponentConfigProxy)object;
      if (lNewProxy != null) {
        if (lNewProxy.getMetamodel() != getMetamodel())
          throw new IllegalObjectException("Object belongs to different address space!");

        getCompUsgConfigurationState().setMainComponentConfiguration(lNewProxy._getReference());
      } else {
        getCompUsgConfigurationState().setMainComponentConfiguration(null);
      }

      _setDataState(DataState.MODIFIED);

      if( _mRoot.isEventingEnabled() ) {
        DevelopmentObjectKey lKey = null;
        if( lOldProxy != null )
          lKey = lOldProxy._getKey();

        _notifyReferencedObjectChanged( "MainComponentConfiguration", lKey, lNewProxy );
      }
    }
  }

  /**
   * Resolves the stored ComponentUsage reference and returns null when it is absent or has no
   * existing target. The stored form is also updated: a plain reference whose target is missing is
   * replaced by an unresolvable one built from its package, name, type and path, and an
   * unresolvable reference whose target now exists is replaced by that object's own reference.
   */
  public AbstractComponentUsage getComponentUsage() {
    String method = "getComponentUsage()";

    synchronized( _mMetamodel ) {
      _prepareForRead();

      AbstractComponentUsageProxy lResult = null;

      if( getCompUsgConfigurationState().getComponentUsage() != null )
      {
        ReferenceManager.Reference lReference = getCompUsgConfigurationState().getComponentUsage();

        if( _mMetamodel.objectExists (lReference))
          lResult = (AbstractComponentUsageProxy)_mMetamodel.getObjectFromKey(lReference);

        // Only plain references are converted, so an already unresolvable one is not rebuilt on
        // each call.
        if( ( lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference ))
        {
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference( 
              lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath() );
          getCompUsgConfigurationState().setComponentUsage( unresolvableRef );
        }
        else
          if( ( lResult != null) && lReference instanceof ReferenceManager.UnresolvableReference )
          {
            getCompUsgConfigurationState().setComponentUsage( lResult._getReference() );
          }
      }	
      return lResult;
    }
  }

  /**
   * Same resolution and reference switching as getComponentUsage, applied to the
   * MainComponentConfiguration slot.
   */
  public MainComponentConfig getMainComponentConfiguration() {
    String method = "getMainComponentConfiguration()";

    synchronized( _mMetamodel ) {
      _prepareForRead();

      MainComponentConfigProxy lResult = null;

      if( getCompUsgConfigurationState().getMainComponentConfiguration() != null )
      {
        ReferenceManager.Reference lReference = getCompUsgConfigurationState().getMainComponentConfiguration();

        if( _mMetamodel.objectExists (lReference))
          lResult = (MainComponentConfigProxy)_mMetamodel.getObjectFromKey(lReference);

        if( ( lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference ))
        {
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference( 
              lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath() );
          getCompUsgConfigurationState().setMainComponentConfiguration( unresolvableRef );
        }
        else
          if( ( lResult != null) && lReference instanceof ReferenceManager.UnresolvableReference )
          {
            getCompUsgConfigurationState().setMainComponentConfiguration( lResult._getReference() );
          }
      }	
      return lResult;
    }
  }

  /**
   * After the superclass delete, the object detaches itself from its parent, but only when that
   * parent is a ComponentConfigurationProxy.
   */
  public void _delete( boolean unsetAssociations ) throws DeleteException {
    super._delete( unsetAssociations );

    // Remove from parent ...
    if( ( _mParent != null ) && ( _mParent instanceof ComponentConfigurationProxy ) ) {
      ((ComponentConfigurationProxy)_mParent)._removeCompUsgConfiguration( this );
    }
  }

  // Aggregations
  void _removeLocalComponentConfiguration( LocalComponentConfigProxy child ) {
    // Clears the child only when the argument is the child actually held. For any other proxy
    // nothing changes and no event fires, although _prepareForModify still runs.
    _prepareForModify();
    if( mLocalComponentConfiguration == child ) {
      ((CompUsgConfigurationState)_mState).setLocalComponentConfiguration( null );
      mLocalComponentConfiguration = null;
      _setDataState( DataState.MODIFIED );

      if( _mRoot.isEventingEnabled() ) {
        _notifySubObjectDeleted( "LocalComponentConfiguration", child );
      }
    }
  }


  /**
   * Checks the superclass and state equality first, then the child when the compare service
   * includes children, then the two associations when it includes associations. Within one
   * metamodel, targets are compared by identity unless both sides are inner objects of the
   * comparison. Across metamodels they are compared by key, again unless both are inner objects.
   */
  public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject ) {
    if( !super._isEqualTo( object, compareService, isRootObject ) )
      return false;

    CompUsgConfigurationProxy lProxy = (CompUsgConfigurationProxy)object;

    if( !( (CompUsgConfigurationState)_mState).isEqualTo( lProxy._mState, isRootObject ) )
      return false;

    // check children ...
    if( compareService.getIncludeChildren()) {
      // Fails when exactly one side has a child, or when this side has one that differs; both null
      // passes. For example, this null and other non-null: the first clause holds and so does the
      // second, so the result is false.
      if( ( ( mLocalComponentConfiguration != null ) ||
            ( lProxy.mLocalComponentConfiguration != null ) ) &&
            ( ( mLocalComponentConfiguration == null ) ||
                !mLocalComponentConfiguration._isEqualTo( lProxy.mLocalComponentConfiguration, compareService, false ) ) )
        return false;
    }		

    // check associations ...
    if( compareService.getIncludeAssociations() ) {
      // The same metamodel means resolved proxies are shared, so identity (object1 != object2)
      // decides, and two nulls count as equal.
      if( getMetamodel() == lProxy.getMetamodel() ) { // same inventor -> can compare via references
        DevelopmentObjectProxy object1, object2;
        object1 = (DevelopmentObjectProxy)getComponentUsage();
        object2 = (DevelopmentObjectProxy)lProxy.getComponentUsage();
        if( compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2) ) {
          if( !compareService.associateSameInnerObject(object1, object2) )
            return false;
        }
        else 
          if( object1 != object2 )
            return false;
        object1 = (DevelopmentObjectProxy)getMainComponentConfiguration();
        object2 = (DevelopmentObjectProxy)lProxy.getMainComponentConfiguration();
        if( compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2) ) {
          if( !compareService.associateSameInnerObject(object1, object2) )
            return false;
        }
        else 
          if( object1 != object2 )
            return false;
      } else {	// different inventors, use keys
        DevelopmentObjectProxy object1, object2;
        object1 = (DevelopmentObjectProxy)getComponentUsage();
        object2 = (DevelopmentObjectProxy)lProxy.getComponentUsage();
        if( ( object1 != null ) || ( object2 != null ) ) {
          // XOR is true when exactly one target is null, which makes the objects unequal;
          // both-null cases were already skipped by the enclosing test.
          if( ( object1 == null ) ^ ( object2 == null ) )
            return false;			
          if( compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2) ) {
            if( !compareService.associateSameInnerObject(object1, object2) )
              return false;
          }
          else {
            // Across metamodels the proxies are different instances, so the development object
            // keys are compared instead.
            if( !object1._getKey().equals(object2._getKey()))
              return false;
          }
        }
        object1 = (DevelopmentObjectProxy)getMainComponentConfiguration();
        object2 = (DevelopmentObjectProxy)lProxy.getMainComponentConfiguration();
        if( ( object1 != null ) || ( object2 != null ) ) {
          if( ( object1 == null ) ^ ( object2 == null ) )
            return false;			
          if( compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2) ) {
            if( !compareService.associateSameInnerObject(object1, object2) )
              return false;
          }
          else {
            if( !object1._getKey().equals(object2._getKey()))
              return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Records differences into the compare service instead of returning a result: state deltas, then
   * the single child, then each association. For each association both the resolved proxies and
   * the raw stored references are passed, so the service sees references whose targets are
   * missing.
   */
  public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject ) {

    CompUsgConfigurationProxy lProxy = (CompUsgConfigurationProxy)object;

    super._compareTo(object, compareService, isRootObject);

    ((CompUsgConfigurationState)_mState).compareTo(this, (CompUsgConfigurationState)lProxy._mState, compareService, isRootObject);

    // check children ...
    if( compareService.getIncludeChildren()) {
      compareService.computeDeltaForSingleNonMDOAggregation(this, "LocalComponentConfiguration", mLocalComponentConfiguration, lProxy.mLocalComponentConfiguration);
    }		

    // check associations ...
    if( compareService.getIncludeAssociations() ) {
      compareService.computeDeltaForSingleAssociation(this, "ComponentUsage", (DevelopmentObjectProxy)getComponentUsage(), (DevelopmentObjectProxy)lProxy.getComponentUsage(), getCompUsgConfigurationState().getComponentUsage(), lProxy.getCompUsgConfigurationState().getComponentUsage());
      compareService.computeDeltaForSingleAssociation(this, "MainComponentConfiguration", (DevelopmentObjectProxy)getMainComponentConfiguration(), (DevelopmentObjectProxy)lProxy.getMainComponentConfiguration(), getCompUsgConfigurationState().getMainComponentConfiguration(), lProxy.getCompUsgConfigurationState().getMainComponentConfiguration());
    }
  }

  /**
   * Casts the shared state field; every state this class creates or injects is expected to be a
   * CompUsgConfigurationState.
   */
  private CompUsgConfigurationState getCompUsgConfigurationState() {
    return (CompUsgConfigurationState)_mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Static access point that triggers the holder's one-time metadata construction.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "CompUsgConfiguration";
  }


  /**
   * Adds one rule to the superclass's checks: ComponentUsage is required. A missing or
   * unresolvable target yields an ObjectRequiredException with minimum "1" and an info log, while
   * MainComponentConfiguration is not checked.
   */
  public Vector _validate() {
    Vector lResult = new Vector();

    synchronized( _mMetamodel ) {
      lResult.addAll(super._validate());

      if( !hasComponentUsage() ) {
        if( sLocation.beInfo() )
          sCategoryValidation.infoT( sLocation, "_validate()", "a minimum of 1 object(s) is required for \"ComponentUsage\", object: " + this.getKey() );
        lResult.add(new ObjectRequiredException(this, "CompUsgConfiguration", "ComponentUsage", "1"));
      }
    }

    return lResult;
  }


  // Logging -------------------------------------------------------------------

  public String _toString() {
    // Builds two lines, data state with key and then name, each ended by the platform line
    // separator.
    StringBuffer lText = new StringBuffer();
    lText.append( "CompUsgConfiguration[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator") );
    lText.append( " ->name: " + this.getName() + System.getProperty("line.separator")  );
    return lText.toString();
  }
}
