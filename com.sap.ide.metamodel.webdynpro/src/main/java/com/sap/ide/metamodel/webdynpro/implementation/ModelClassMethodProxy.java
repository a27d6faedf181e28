package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethodSetting;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
  * <p>Implementation of ModelClassMethod as a proxy.</p>
  */
class ModelClassMethodProxy extends MethodProxy implements ModelClassMethod
{
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelClassMethodProxy");

/**
* Nested class holding the meta class
*/
  private static class MetaClassHolder
  {
    static WebDynproMetaClass metaClass = null;

    static
    {
      String[][] lProperties = {};

      String[][] lOverriddenDefaultValues = {};

      String[][] lOutgoingAggregations = { {"Settings","Setting","multiple","ModelClassMethodSetting","false","ModelClassMethod","normal","ModelClassMethod"}};

      String[][] lIncomingAggregations = { {"ModelClass","Methods"}};

      String[][] lAssociations = {};

      String[][] lIncomingAssociations = {};

      String[] lSubClasses = {};

      metaClass = new WebDynproMetaClass(
        "com.sap.ide.metamodel.webdynpro.model.ModelClassMethod",
        "Method",
        lSubClasses,
        false,
        false,
        lProperties,
        lOverriddenDefaultValues,
        lOutgoingAggregations,
        lIncomingAggregations,
        lAssociations,
        lIncomingAssociations,
        "",
        "");

    }

  }

  private AggregationCollectionImpl mSettings = null;

/**
 * Get a collection of children related through the aggregation described by
 * the given relation.
 * @param relation A relation describing a mdoAggregation / nonMdoAggregation
 * @return Collection of child objects
 */
public MetamodelCollection getRelationCollection( Relation relation )
{
  MetamodelCollection collection = super.getRelationCollection(relation);

  // A non-null result from the superclass means it owns the relation, and that result is returned
  // unchanged.
  if( collection != null )
    // super class returned a collection -> return it.
    return collection;
  else
  {
    MetamodelCollection stateCollection = null;

    // create a clone of the proxy collection.
    if ( relation.getName().equals("Settings") && mSettings != null  )
    {
      try
      {
        collection = (MetamodelCollection) mSettings.clone();
      }
      catch( CloneNotSupportedException ex )
      {
        // just return the orginal collection;
      }
    }

    return collection;
  }
}

  protected ModelClassMethodProxy()
  {
  }

  public ModelClassMethodProxy(RootImpl root, String modelClassMethodName, DevelopmentObjectProxy parent)
  {
    _initialize(root);

    _mName = modelClassMethodName;

    _mParent = parent;

    // The aggregation key is taken only after the name and parent are set, because it is built
    // from this proxy.
    _mAggregationKey  = AggregationCollectionImpl.getKey(this);

    // A new proxy starts HOLLOW; its state is loaded or created later.
    _setDataState(DataState.HOLLOW);
  }

  @Override
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.MODELCLASSMETHOD;
  }

  /**
  * Implementation of the accept method belonging to the visitor pattern.
  */
  @Override
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebDynproVisitor)
      ((WebDynproVisitor) visitor).visitModelClassMethod(this);
  }

/**
 * Creates the state for this proxy.
 */
  protected DevelopmentObjectState _createState()
  {
    _mState = new ModelClassMethodState();
    // A state created here has not come from storage, so the proxy is marked NEW.
    _setDataState(DataState.NEW);
    _mState.setName(_mName);

    return _mState;
  }

/**
* Get a Vector of all (!) aggregated children (even if they are not loaded, i.e. if they are HOLLOW).
* @param includeMDOs Determines whether the MDO's shall be included.
* @see AggregationCollectionImpl
*/
public Vector _getAllChildren (final boolean includeMDOs)
{
  Vector lResult = new Vector();

  // first get normal aggregated objects
  lResult.addAll(super._getAllChildren(includeMDOs));

  // add objects aggregated via aggregation "Settings"
  if (mSettings != null)
  {
    lResult.addAll(mSettings);
  }

  return(lResult);
}

/**
 *  _getAggregatedViaRole only resolves the case where an object is referenced
 *  once. If an object is referenced multiple times within the same aggregation,
 *  there is a chance that the wrong role is returned.
 */

public String _getAggregatedViaRole(DevelopmentObjectProxy child)
{
  // load all objects pointed to by the parent, i.e. this ModelClassMethod
  _prepareForRead();
  String lRole = super._getAggregatedViaRole(child);
  // An empty string means the superclass did not find the child; the same empty string is returned
  // here when no aggregation matches.
  if( ! lRole.equals( "" ) )
    return lRole;

  // check whether child is aggregated via aggregation "Settings"
  if (mSettings != null && mSettings.contains(child))
    return "Setting";

  return "";
}
/**
 * Puts a new state into this proxy. The state is set as the new state for this
 * proxy and injected into the proxies of the Settings below it; proxies of
 * Settings no longer present in the state are deleted.
 * @param parentPath Path from root to this proxy, needed to construct the
 * key for the cache of this mdo.
 * @param state State to be injected.
 */
protected void _injectState(String parentPath, DevelopmentObjectState state)
{
  _mState = state;
  super._injectState(parentPath, state);

  MetamodelCollection stateCollection = null;

  AggregationCollectionImpl lPreviousSettings = null;
  // The current proxies are copied before any are added or reused, so the copy still holds exactly
  // the Settings that existed before this injection.
  if (mSettings != null)
  {
    try
    {
      lPreviousSettings = (AggregationCollectionImpl) mSettings.clone();
    }
    catch( CloneNotSupportedException ex )
    {
    }
  }

  // Aggregation Settings
  if (getModelClassMethodState().hasSetting())
  {
    try
    {
      stateCollection = (MetamodelCollection) getModelClassMethodState().getSettingsCollection().clone();
    }
    catch( CloneNotSupportedException ex )
    {
    }

    Iterator it = stateCollection.iterator();
    while( it.hasNext() )
    {
      ModelClassMethodSettingState lState = (ModelClassMethodSettingState)it.next();

      ModelClassMethodSettingProxy lProxy = null;
      if (mSettings != null)
      {
        // Settings are matched by lower-cased name, so a state whose name differs only in case
        // from an existing proxy reuses that proxy rather than creating a second one.
        lProxy = (ModelClassMethodSettingProxy)mSettings.getWithExactCase(lState.getNameToLower());
      }
      if (lProxy == null)
      {
        // Create proxy
        lProxy = new ModelClassMethodSettingProxy(_mRoot, lState.getName(), this);

        // Store proxy
        getSettingsCollection().add(lProxy);
      }
      else
      {
        // Check previous list for obsolete entries in loop below
        lPreviousSettings.remove(lProxy);
      }

      // The child path is the cache key of the Setting inside the MDO, e.g. parent "Methods:foo"
      // and setting "bar" give "Methods:foo/Setting:bar". Without a parent path it is just
      // "Setting:bar".
      String childPath = (parentPath != null) ?
        parentPath + "/Setting" + ":" + lState.getName() :
          "Setting" + ":" + lState.getName();
      // The proxy is cached before its own state is injected, so lookups made during that
      // injection already find it.
      _getMDO().cachePut(childPath, lProxy);
      lProxy._injectState(childPath, lState);
    }
  }
  else
  {
    // When the new state has no Settings, the proxy collection is dropped entirely, and every
    // former proxy remains in the previous list for cleanup.
    mSettings = null;

  }

  // Proxies left in the previous list have no state in the injected data. HOLLOW ones were never
  // loaded and are left alone; the others are deleted internally.
  if (lPreviousSettings != null)
  {
    Iterator it = lPreviousSettings.iterator();
    while( it.hasNext() )
    {
      ModelClassMethodSettingProxy proxy = (ModelClassMethodSettingProxy)it.next();
      if (proxy._getDataState() != DataState.HOLLOW)
      {
        proxy._deleteInternal();
      }
    }
  }

  // After injection, the proxy matches the injected state, so it is marked SYNCED whatever state
  // it held before.
  _setDataState(DataState.SYNCED);
}

/**
 * Puts a new state into this proxy and injects the states of the Settings
 * recursively into newly created proxies hanging below this proxy.
 * @param state State to be injected.
 * @param objectStatesMap Map of the object states of the pasted subtree.
 * @param languageStateMap Map from DevelopmentObjectState to LanguageState. Needed for clipboard
 *            operations across languages.
 * @param sourcePathIdentifier Identifier of the source path.
 */
protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStatesMap, HashMap languageStateMap, SourcePathIdentifier sourcePathIdentifier)
  throws CreateException
{
  _mState = state;
  // The language state is consumed once per object state and then removed, so texts are not added
  // to the text pool twice if the same state is met again.
  LanguageState lLanguageState = (LanguageState)languageStateMap.get(state);
  if (lLanguageState != null)
  {
    TextPoolProxy textPoolProxy = (TextPoolProxy)_getMDO().getTextPool();
    textPoolProxy.addTextsOnClipboardPaste(lLanguageState);
    // remove language state so we don't use it again
    languageStateMap.remove(state);
  }

  super._injectStateFromClipboard(state, objectStatesMap, languageStateMap, sourcePathIdentifier);

  Vector lVector = null;

  // create proxies for the Settings
  if (getModelClassMethodState().hasSetting())
  {
    Iterator it = getModelClassMethodState().getSettingsCollection().iterator();
    while( it.hasNext() )
    {
      ModelClassMethodSettingState lState = (ModelClassMethodSettingState)it.next();

      // Create proxy
      ModelClassMethodSettingProxy lProxy = new ModelClassMethodSettingProxy(_mRoot, lState.getName(), this);

      // Store proxy
      getSettingsCollection().add(lProxy);

      lProxy._injectStateFromClipboard(lState, objectStatesMap, languageStateMap, sourcePathIdentifier);
    }
  }

  // A pasted subtree is not yet persisted, so it ends in NEW rather than SYNCED.
  _setDataState(DataState.NEW);
}

public ArrayList _clipboardPaste(final AggregationImpl aggregation, HashMap refactoringTable, ArrayList objectStates, HashMap objectStatesFromClipboard, HashMap languageStateFromClipboard, SourcePathIdentifier sourcePathIdentifier) throws CreateException
{
  try
  {
    _prepareForModify ();
  }
  catch (Exception ex)
  {
    throw new CreateException(ex);
  }

  ArrayList lResult = new ArrayList();

  // check if it's an aggregation of this class
  if ( aggregation != null )
  {
    ArrayList lAggregations = _getMetaClass()._getAggregations();
    // An aggregation not owned by this class is passed wholly to the superclass, and nothing is
    // handled here.
    if ( ! lAggregations.contains( aggregation ) )
    {
      return super._clipboardPaste( aggregation, refactoringTable, objectStates, objectStatesFromClipboard, languageStateFromClipboard, sourcePathIdentifier );
    }
  }

  boolean lModified = false;
  Iterator it = objectStates.iterator();
  while( it.hasNext() )
  {
    DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

    // The class is compared exactly, so subclasses of the Setting state are not taken here and
    // remain for the superclass call below.
    if ( lState.getClass() == ModelClassMethodSettingState.class )
    {
      // if Setting already exists throw exception
      if ( hasSetting( lState.getName() ) )
      {
        String lMessage = "ModelClassMethodSetting \"" + lState.getName() + "\" already exists (ignoring case)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
        throw new CreateException(exceptionMessage(lMessage));
      }

      ModelClassMethodSettingProxy lProxy = new ModelClassMethodSettingProxy(_mRoot, lState.getName(), this);
      // The proxy and its state are both added before injection, so the proxy collection and the
      // state collection stay parallel.
      getSettingsCollection().add(lProxy);
      getModelClassMethodState().getSettingsCollection().add( (ModelClassMethodSettingState) lState );

      // try inserting the new child object in the proxy hierarchy
      try
      {
        lProxy._injectStateFromClipboard(lState, objectStatesFromClipboard, languageStateFromClipboard, sourcePathIdentifier);
      }
      catch (CreateException ex)
      {
        // If injection fails, the half-built proxy is deleted before the exception is passed on.
        lProxy._deleteInternal();
        throw ex;
      }

      // Handled states are removed from the caller's list, so only unhandled ones go on to the
      // superclass.
      it.remove();

      if (_mRoot.isEventingEnabled())
      {
        _notifySubObjectCreated("Settings", lProxy);
        lProxy._notifyObjectCreated();
      }

      lModified = true;
      lResult.add(lProxy);
    }
  }

  // The object is marked MODIFIED only if at least one Setting was actually pasted here.
  if (lModified)
    _setDataState(DataState.MODIFIED);

  // still objects in collection -> call super method
  if ( ! objectStates.isEmpty() )
  {
    lResult.addAll(super._clipboardPaste( aggregation, refactoringTable, objectStates, objectStatesFromClipboard, languageStateFromClipboard, sourcePathIdentifier ) );
  }

  return lResult;
}

public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy _childObject )
{
  super._childObjectRefactored( oldAggregationKey, _childObject );

  // Only a Setting child needs its key refreshed in both the proxy and state collections; other
  // children are left to the superclass.
  if (mSettings != null && mSettings.contains(_childObject))
  {
    _prepareForModify();
    mSettings.updateKey(_childObject);
    getModelClassMethodState().getSettingsCollection().updateKey(_childObject._getState());
    _setDataState(DataState.MODIFIED);
    return;
  }

  // not found, so ignore
}

/**
 * Removes child from MDO. Caution: This method does not make any checks, it has to be prepared carefully!
 * <ul>
 * <li>- child object has to be loaded</li>
 * <li>- caller has to do consistency checks, e.g. if name corresponds to control name </li>
 * </ul>
 * @param _childObject Child to be removed from MDO
 * @param _aggregation Role the child is removed from
 */
public void _removeChildObject( DevelopmentObjectProxy _childObject, String _aggregation )
{
  // Make sure that the ModelClassMethod is in the right dataState for modifications
  _prepareForModify();

  super._removeChildObject(_childObject, _aggregation);

    // Aggregation Setting
    if ( _aggregation.equals( "Setting" ) )
    {
      if (mSettings != null)
      {
        mSettings.remove(_childObject);
        // An empty collection is replaced by null in the proxy, and the state frees its
        // collection, so "no Settings" always looks the same in both.
        if (mSettings.isEmpty())
        {
          mSettings = null;
        }
      }
      getModelClassMethodState().getSettingsCollection().remove( (ModelClassMethodSettingState) _childObject._getState() );
      if (getModelClassMethodState().getSettingsCollection().isEmpty())
      {
        getModelClassMethodState().freeSettingsCollection();
      }
    }

  // Set the dataState to MODIFIED
  _setDataState(DataState.MODIFIED);
}

/**
 * Adds a child object to the MDO.
 * This method does not make any checks, it has to be prepared carefully!
 * <ul>
 * <li>- child object has to be detatched from its parent</li>
 * <li>- caller has to do consistency checks</li>
 * <li>- child object MDO is same as this object's MDO</li>
 * </ul>
 *
 * @param _childObject Child to be added
 * @param _aggregation Role the child is added to
 */
public void _addChildObject( DevelopmentObjectProxy _childObject, String _aggregation )
{
  // Make sure that ModelClassMethod is in right dataState for modifications
  _prepareForModify();

  super._addChildObject(_childObject, _aggregation);

    // Aggregation Setting
    if ( _aggregation.equals( "Setting" ) )
    {
      getSettingsCollection().add( _childObject );
      getModelClassMethodState().getSettingsCollection().add( (ModelClassMethodSettingState) _childObject._getState() );
    }

  // Set the dataState to MODIFIED
  _setDataState(DataState.MODIFIED);
}

public ModelClassMethodSetting createSetting( final String modelClassMethodSettingName )
  throws CreateException
{
    final String method = "createSetting()";
    // All access to Settings is serialized on the shared metamodel object.
    synchronized( _mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(modelClassMethodSettingName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "ModelClassMethodSetting name \"" + modelClassMethodSettingName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createSetting()", lMessage);
          throw new CreateException(lMessage, ex);
        }

        // Duplicate names are rejected ignoring case, so "Foo" and "foo" cannot both exist.
        if (hasSetting( modelClassMethodSettingName))
        {
          String lMessage = "ModelClassMethodSetting \"" + modelClassMethodSettingName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createSetting()", lMessage);
          throw new CreateException(lMessage);
        }

        ModelClassMethodSettingProxy lProxy = new ModelClassMethodSettingProxy (_mRoot, modelClassMethodSettingName, this);

        getSettingsCollection().add(lProxy);
        // The child state is created by the new proxy, which marks that child as NEW.
        getModelClassMethodState().getSettingsCollection().add( (ModelClassMethodSettingState) lProxy._createState());

        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Settings", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    } // synchronized
  }

public ModelClassMethodSetting getSetting ( String modelClassMethodSettingName)
{
  synchronized( _mMetamodel)
  {
    _prepareForRead();
    if (mSettings == null)
      return null;

    return (ModelClassMethodSetting)mSettings.get( modelClassMethodSettingName);
  }
}

public ModelClassMethodSetting[] getSettings()
{
  synchronized( _mMetamodel)
  {
    _prepareForRead();
    if (mSettings == null)
    {
      // With no Settings this returns an empty array, never null.
      return new ModelClassMethodSetting[0];
    }

    return (ModelClassMethodSetting[])mSettings.toArray( new ModelClassMethodSetting[0] );
  }
}

MetamodelCollection getSettingsCollection()
{
  if ( mSettings == null )
  {
    // The collection is created lazily; read paths check for null instead, so that reading never
    // creates an empty collection.
    mSettings = new AggregationCollectionImpl(this, "Settings");
  }
  return mSettings;
}

public boolean hasSetting ( String modelClassMethodSettingName)
{
  synchronized( _mMetamodel)
  {
    _prepareForRead();
    return getSetting( modelClassMethodSettingName) != null;
  }
}

public int getSettingCount ()
{
  synchronized( _mMetamodel)
  {
    _prepareForRead();
    if (mSettings == null)
      return 0;
    else
      return mSettings.size();
  }
}

public void _delete( boolean _disconnectAssociations )
  throws DeleteException
{
  // delete this ModelClassMethod
  super._delete( _disconnectAssociations);

    // After the superclass deletes this method, it is unlinked from a ModelClass parent; other
    // kinds of parent are not told.
    if( _mParent != null && _mParent instanceof ModelClassProxy )
    {
      ((ModelClassProxy)_mParent)._removeMethod( this );
    }
}

/**
 * Method used from Settings to remove themselves from ModelClassMethod, e.g. when Setting is deleted from outside
 */
void _removeSetting( ModelClassMethodSettingProxy child )
{
  _prepareForModify();
  // A child that is not a Setting here is ignored, with no state change and no event.
  if (mSettings != null && mSettings.contains(child))
  {
    mSettings.remove(child);
    if (mSettings.isEmpty())
    {
      mSettings = null;
    }
    getModelClassMethodState().getSettingsCollection().remove( (ModelClassMethodSettingState) child._getState() );
    if (getModelClassMethodState().getSettingsCollection().isEmpty())
    {
      getModelClassMethodState().freeSettingsCollection();
    }

    if (_mRoot.isEventingEnabled())
    {
      _notifySubObjectDeleted("Settings", child);
    }
    _setDataState(DataState.MODIFIED);
  }
}

  public boolean _isEqualTo(DevelopmentObject _object, CompareService _compareService, boolean _isRootObject)
  {
    if (!super._isEqualTo(_object, _compareService, _isRootObject))
    {
      return false;
    }

    ModelClassMethodProxy lProxy = (ModelClassMethodProxy)_object;
    if (!_mState.isEqualTo(lProxy._mState, _isRootObject))
    {
      return false;
    }

    if (_compareService.getIncludeChildren())
    {
      // A missing collection on only one side counts as different. Two missing collections are
      // equal.
      if ( ( mSettings == null && lProxy.mSettings != null ) || ( mSettings != null && lProxy.mSettings == null ))
      {
        return false;
      }
      // both collections present
      if ( ! ( mSettings == null || lProxy.mSettings == null ) )
      {
        if ( mSettings.size() != lProxy.mSettings.size() )
        {
          return false;
        }

        Iterator it = mSettings.iterator();
        while( it.hasNext() )
        {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
          // Counterparts are looked up by name, and sizes already match, so this also finds
          // Settings that appear on one side only.
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mSettings.get( lFirstProxy.getName() );
          if ( lSecondProxy == null )
          {
            return false;
          }
          if ( !( lFirstProxy._isEqualTo( lSecondProxy, _compareService, false) ))
          {
            return false;
          }
        }
      }
    }
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy _systemObject, CompareService _compareService, boolean _forMDO)
  {
    ModelClassMethodProxy lProxy = (ModelClassMethodProxy)_systemObject;

    super._compareTo(_systemObject, _compareService, _forMDO);

    _mState.compareTo(this, lProxy._mState, _compareService, _forMDO);

    if(_compareService.getIncludeChildren())
    {
      // Settings
      _compareService.computeDeltaForMultipleNonMDOAggregation(this, "Settings", mSettings, lProxy.mSettings);
    }
  }

  private ModelClassMethodState getModelClassMethodState()
  {
    return (ModelClassMethodState)_mState;
  }

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "ModelClassMethod";
  }

  public Vector _validate()
  {
    Vector lResult = new Vector();

    synchronized( _mMetamodel)
    {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

/**
 * toString()
 */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();

    lText.append("ModelClassMethod[" + _getDataState() + "]:" + " " + "Key=" + _getKey() + System.getProperty("line.separator"));

// properties

    lText.append(" ->" + "codeBody: " + getCodeBody() + System.getProperty("line.separator"));
    lText.append(" ->" + "name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->" + "visibility: " + getVisibility() + System.getProperty("line.separator"));

    return lText.toString();
  }

}
