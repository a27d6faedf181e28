/*
 * Provides a lazily loaded proxy for a top-level model object that owns an ordered list of
 * property-definition children and reads and writes its stored data through a filesystem service.
 * The proxy keeps two parallel ordered collections, its own collection of child proxies and the
 * collection inside its state object, and every mutation updates both in the same order and then
 * marks the object MODIFIED. The constructor leaves the object HOLLOW. _load reads the state and
 * hands it to _injectState, which rebuilds the child proxies and reuses existing ones by name.
 * _save writes the data and marks the tree SYNCED. Public reads call _prepareForRead and mutations
 * call _prepareForModify, mostly while holding the metamodel's monitor.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinitionSet;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Holds the package, name, lazily resolved file path, text pool and child list of one stored
 * object. Its state object is created or injected only when needed, so most getters call
 * _prepareForRead before they touch _mState.
 */
class ApplicationPropertyDefinitionSetProxy extends CommonDevelopmentObjectProxy
  implements ApplicationPropertyDefinitionSet, CoreMainDevelopmentObject
{
  /** Initialize logging location.*/
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ApplicationPropertyDefinitionSetProxy");

  /**
   * Inner class. Used to store a reference to the class meta information. This enables the meta class
   * to be retrieved using ApplicationPropertyDefinitionSetProxy.getMetaClass().
   */
  private static class MetaClassHolder
  {
    /** The class meta information object. */
    static WebDynproMetaClass metaClass = null;

    /**
     * Builds the shared meta description once, when MetaClassHolder is first initialized. There is
     * one outgoing multiple aggregation named "PropertyDefinitions", one incoming aggregation and
     * one incoming association, and there are no properties, overridden defaults, outgoing
     * associations or subclasses.
     */
    static
    {
      String[][] lProperties = new String[][]
      {
      };

      String[][] lOverriddenDefaultValues = new String[][]
      {
      };

      String[][] lOutgoingAggregations = new String[][]
      {
        {
          "PropertyDefinitions",
          "PropertyDefinition",
          "multiple",
          "ApplicationPropertyDefinition",
          "true",
          "DefinitionSet",
          "normal",
          "DefinitionSet"
        }
      };

      String[][] lIncomingAggregations = new String[][]
      {
        {
          "WebDynpro",
          "ApplicationPropertyDefinitionSets"
        }
      };

      String[][] lAssociations = new String[][]
      {
      };

      String[][] lIncomingAssociations = new String[][]
      {
        {
          "Application",
          "PropertyDefinitionSets"
        }
      };

      String[] lSubClasses = new String[]
      {
      };

      // The meta class gets the interface name, the superclass name and the tables above. The two
      // boolean flags and the trailing strings are passed through unchanged.
      metaClass =  new WebDynproMetaClass(
        "com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinitionSet",
        "CommonDevelopmentObject",
        lSubClasses,
        false,
        true,
        lProperties,
        lOverriddenDefaultValues,
        lOutgoingAggregations,
        lIncomingAggregations,
        lAssociations,
        lIncomingAssociations,
        "wdapplpropertiesdef",
        "");
      ;

    }
  }

  /**
   * Child proxies in their stored order. Null means the set has no children.
   * getPropertyDefinitionsCollection creates the collection on demand, and the remove paths set it
   * back to null when it empties, so every reader must check for null.
   */
  private OrderedAggregationCollectionImpl mPropertyDefinitions = null;



  /**
   * The superclass is asked first. A non-null result from it wins, and only a null result lets the
   * "PropertyDefinitions" relation be answered here. For any other relation name, or when the set
   * has no children, the result stays null.
   */
  @Override
  public MetamodelCollection getRelationCollection(Relation relation)
  {
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null)
    {
      return lProxyCollection;
    }
    MetamodelCollection lStateCollection = null;
    if (relation.getName().equals("PropertyDefinitions"))
    {
      if (mPropertyDefinitions == null)
      {
        return lProxyCollection;
      }
      try
      {
        // Returns the result of clone() instead of the field, and a clone failure degrades to null
        // instead of throwing.
        return (MetamodelCollection) mPropertyDefinitions.clone();
      }
      catch (CloneNotSupportedException ex)
      {
        return lProxyCollection;
      }
    }
    return lProxyCollection;
  }

  /**
   * Caches derived from _mPackage and the name; setPackage resets both to null so they are rebuilt
   * on next use.
   */
  protected String _mPackage;
  protected String _mPackageToLower;
  protected String _mMdoKey;
  protected TextPoolProxy _mTextPool = null;
  /**
   * Stays null until getAbsolutePath resolves it or setAbsolutePath or _unrefactor assigns it.
   */
  protected MDOPath _mAbsolutePath = null;
  protected SourcePathIdentifier _mSourcePathIdentifier = null;

  /**
   * Runs none of the root registration or state setup that the public constructor does.
   */
  protected ApplicationPropertyDefinitionSetProxy()
  {
  }

  /**
   * Registers the new proxy with the root's object cache. It then computes the aggregation key
   * once the name and package are assigned, and starts in HOLLOW, so the stored data is only
   * loaded when something first needs it.
   */
  public ApplicationPropertyDefinitionSetProxy(
    RootImpl root,
    String applicationPropertyDefinitionSetPackage,
    String applicationPropertyDefinitionSetName)
  {
    _initialize(root);

    _mName = applicationPropertyDefinitionSetName;
    _mPackage = applicationPropertyDefinitionSetPackage;
    _mObjectCacheManager.registerMDOInstance(ApplicationPropertyDefinitionSetProxy.this);
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }


  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebDynproDevelopmentObjectEnum.APPLICATIONPROPERTYDEFINITIONSET;
  }

  /**
   * Only visitors of the matching visitor subtype get a callback. Any other visitor is ignored
   * without an error.
   */
  public void accept(MetamodelVisitor visitor)
  {
    if (visitor instanceof WebDynproVisitor)
    {
      ((WebDynproVisitor) visitor).visitApplicationPropertyDefinitionSet(this);
    }
  }

  /**
   * Creates the state for an object that has never been stored and marks it NEW. The name and
   * package are copied from the proxy, the master language is the metamodel's current language,
   * and the version is the current version reported by the root object's type enum.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new ApplicationPropertyDefinitionSetState();
    _setDataState (DataState.NEW);
    _mState.setName (_mName);
    ((ApplicationPropertyDefinitionSetState) _mState).setPackage (_mPackage);
    ((ApplicationPropertyDefinitionSetState) _mState).setMasterLanguage (_mMetamodel.getLanguage());

    RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject) _getRootMDO()).getDevelopmentObjectEnum();
    ((ApplicationPropertyDefinitionSetState) _mState).setVersion (enumeration.getCurrentVersion());

    return _mState;
  }


  /**
   * Returns the superclass's children first and then the property definitions in their stored
   * order. Each call builds a new Vector.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    if (mPropertyDefinitions != null)
    {
      lResult.addAll(mPropertyDefinitions);
    }
    return lResult;
  }

  /**
   * Children of this set are reported under the singular role "PropertyDefinition". That is the
   * role string _removeChildObject and _addChildObject compare against. An empty string means
   * neither the superclass nor this set aggregates the child.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals(""))
    {
      return lRole;
    }
    if ((mPropertyDefinitions != null) && (mPropertyDefinitions.contains(child)))
    {
      return "PropertyDefinition";
    }
    return "";
  }


  /**
   * Reconciles the proxy tree with freshly loaded state. It clears the children cache, snapshots
   * the old child collection, and builds a new collection in which every child state reuses the
   * old proxy of the same lowercase name or gets a new proxy. Each child is recursively injected
   * under a path like "PropertyDefinition:Foo" when parentPath is null, or
   * "Root/PropertyDefinition:Foo" when parentPath is "Root". Old proxies left in the snapshot are
   * deleted, and the object ends SYNCED.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    cacheInvalidate();
    _mState = state;
    super._injectState(parentPath, state);
    MetamodelCollection stateCollection = null;
    OrderedAggregationCollectionImpl lPreviousPropertyDefinitions = null;
    OrderedAggregationCollectionImpl lPropertyDefinitions = null;
    if (mPropertyDefinitions != null)
    {
      try
      {
        // The snapshot is a separate collection, so reused proxies can be struck from it while
        // mPropertyDefinitions itself stays intact for the name lookups below.
        lPreviousPropertyDefinitions = (OrderedAggregationCollectionImpl) mPropertyDefinitions.clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
    }
    if (getApplicationPropertyDefinitionSetState().hasPropertyDefinition())
    {
      lPropertyDefinitions = new OrderedAggregationCollectionImpl(this, "PropertyDefinitions");
      try
      {
        // The loop runs over a clone of the state's child collection instead of that collection
        // itself.
        stateCollection = (MetamodelCollection) getApplicationPropertyDefinitionSetState().getPropertyDefinitionsCollection().clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
      Iterator it = stateCollection.iterator();
      for(; it.hasNext();)
      {
        ApplicationPropertyDefinitionState lState = (ApplicationPropertyDefinitionState) it.next();
        ApplicationPropertyDefinitionProxy lProxy = null;
        if (mPropertyDefinitions != null)
        {
          // The lookup key is the state's lowercased name, so a state named "Foo" finds a proxy
          // stored under "foo".
          lProxy = (ApplicationPropertyDefinitionProxy) mPropertyDefinitions.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null)
        {
          lProxy = new ApplicationPropertyDefinitionProxy (_mRoot, lState.getName(), this);
        }
        else
        {
          // A reused proxy is dropped from the snapshot, so that only proxies with no matching
          // state remain for deletion afterwards.
          lPreviousPropertyDefinitions.remove(lProxy);
        }
        lPropertyDefinitions.add(lProxy);
        String childPath = null;
        if (parentPath == null)
        {
          childPath = "PropertyDefinition:" + lState.getName();
        }
        else
        {
          childPath = parentPath + "/PropertyDefinition:" + lState.getName();
        }
        // The path written into the cache is the same path that is passed to the child's own
        // _injectState, so that child's descendants extend it.
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
      // The field is swapped only after the loop, so every lookup in the loop searched the
      // previous children.
      mPropertyDefinitions = lPropertyDefinitions;
    }
    else
    {
      mPropertyDefinitions = null;
    }
    // Leftover proxies that are still HOLLOW are skipped; only ones whose data had been loaded or
    // changed are deleted.
    if (lPreviousPropertyDefinitions != null)
    {
      Iterator it = lPreviousPropertyDefinitions.iterator();
      for(; it.hasNext();)
      {
        ApplicationPropertyDefinitionProxy proxy = (ApplicationPropertyDefinitionProxy) it.next();
        if (proxy._getDataState() != DataState.HOLLOW)
        {
          proxy._deleteInternal();
        }
      }
    }
    _setDataState(DataState.SYNCED);
  }

  /**
   * Builds this object from copied states during a paste. If a language state is mapped to this
   * state, it becomes the text pool and is removed from the map, so later lookups for this state
   * find nothing. Unlike _injectState, every child gets a brand-new proxy, and the object ends
   * NEW.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    _mState = state;
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null)
    {
      _mTextPool = new TextPoolProxy(this, lLanguageState);
      _mObjectCacheManager.registerTextPool(_mTextPool);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    Vector lVector = null;
    if (getApplicationPropertyDefinitionSetState().hasPropertyDefinition())
    {
      Iterator it = getApplicationPropertyDefinitionSetState().getPropertyDefinitionsCollection().iterator();
      for(; it.hasNext();)
      {
        ApplicationPropertyDefinitionState lState = (ApplicationPropertyDefinitionState) it.next();
        ApplicationPropertyDefinitionProxy lProxy = new ApplicationPropertyDefinitionProxy (_mRoot, lState.getName(), this);
        getPropertyDefinitionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    _setDataState(DataState.NEW);
  }

  /**
   * Pastes copied states into this set. An aggregation that is not one of this class's own goes
   * straight to the superclass. Otherwise each property-definition state is consumed from
   * objectStatesOrdered: a duplicate name throws, and a new proxy is added to both collections and
   * then injected. Whatever states are left over are passed on to the superclass, and the created
   * proxies are returned in paste order.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    try
    {
      // Any failure to prepare for modification, of whatever exception type, is rethrown as a
      // CreateException.
      _prepareForModify();
    }
    catch(Exception ex)
    {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList ();
    if (aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    boolean lModified = false;
    Iterator it = objectStatesOrdered.iterator();
    for(; it.hasNext();)
    {
      DevelopmentObjectState lState =(DevelopmentObjectState) it.next();
      // Exact class comparison, so a state of any subclass is not consumed here and falls through
      // to the superclass.
      if (lState.getClass() == ApplicationPropertyDefinitionState.class)
      {
        if (hasPropertyDefinition(lState.getName()))
        {
          String lMessage = "ApplicationPropertyDefinition \""+ lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()",  lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }
        ApplicationPropertyDefinitionProxy lProxy = new ApplicationPropertyDefinitionProxy (_mRoot, lState.getName(), this);
        getPropertyDefinitionsCollection().add(lProxy);

        getApplicationPropertyDefinitionSetState().getPropertyDefinitionsCollection().add((ApplicationPropertyDefinitionState) lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          // The proxy was already added to both collections before injection, so a failed
          // injection passes it to _deleteInternal before rethrowing.
          lProxy._deleteInternal();
          throw ex;
        }
        // Removing the consumed state from the caller's list is what keeps the later call to the
        // superclass from seeing it again.
        it.remove();
        lModified = true;
        if (_mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("PropertyDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
        lResult.add(lProxy);
      }
    }
    // The set is marked MODIFIED only if at least one child was pasted into it.
    if (lModified)
    {
      _setDataState(DataState.MODIFIED);
    }
    if (!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  /**
   * When a child's key changes, both ordered collections re-key that child in place, so its
   * position is kept and the set becomes MODIFIED. Children of other aggregations are left to the
   * superclass.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
    if ((mPropertyDefinitions != null) && (mPropertyDefinitions.contains(childObject)))
    {
      _prepareForModify();
      // If we get a new child key, update the aggregation collection with the new key.
      mPropertyDefinitions.updateKey(childObject);
      // The state collection is re-keyed by the child's state object, while the proxy collection
      // is re-keyed by the proxy itself.
      getApplicationPropertyDefinitionSetState().getPropertyDefinitionsCollection().updateKey(childObject._getState());
      _setDataState (DataState.MODIFIED);
      return;
    }
  }

  /**
   * Detaches a child as part of a move between parents. For the "PropertyDefinition" role it
   * removes the child from both collections, and it sets an emptied proxy collection to null and
   * frees an emptied state collection. MODIFIED is set for any role, including roles handled only
   * by the superclass.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    if (roleName.equals("PropertyDefinition"))
    {
      if (mPropertyDefinitions != null)
      {
        mPropertyDefinitions.remove(object);
        if (mPropertyDefinitions.isEmpty())
        {
          mPropertyDefinitions = null;
        }
      }
      getApplicationPropertyDefinitionSetState().getPropertyDefinitionsCollection().remove((ApplicationPropertyDefinitionState) object._getState());
      if (getApplicationPropertyDefinitionSetState().getPropertyDefinitionsCollection().isEmpty())
      {
        getApplicationPropertyDefinitionSetState().freePropertyDefinitionsCollection();
      }
    }
    _setDataState (DataState.MODIFIED);
  }

  /**
   * Appends a child taken from another parent to the end of both collections. No creation event is
   * sent here.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);
    if (roleName.equals("PropertyDefinition"))
    {
      getPropertyDefinitionsCollection().add(object);
      getApplicationPropertyDefinitionSetState().getPropertyDefinitionsCollection().add((ApplicationPropertyDefinitionState) object._getState());
    }
    _setDataState (DataState.MODIFIED);
  }

  /**
   * _prepareForModify runs before the comparison, so even an unchanged value goes through
   * modification preparation. An equal version returns without setting MODIFIED or sending an
   * event. A change from 3 to 4 reports the strings "3" and "4".
   */
  public void setVersion(int version)
  {
    _prepareForModify();
    int oldVersion = getApplicationPropertyDefinitionSetState().getVersion();
    if (oldVersion == version)
    {
      return;
    }
    else
    {
      getApplicationPropertyDefinitionSetState().setVersion (version);
      _setDataState (DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
      {
        _notifyPropertyChanged("version", String.valueOf (oldVersion), String.valueOf (version));
      }
      return;
    }
  }

  public int getVersion()
  {
    _prepareForRead();
    return getApplicationPropertyDefinitionSetState().getVersion();
  }

  /**
   * These three getters read the state directly and do not call _prepareForRead first.
   */
  public String _getMetamodelRelease()
  {
    return getApplicationPropertyDefinitionSetState()._getMetamodelRelease();
  }

  public String _getMetamodelVersion()
  {
    return getApplicationPropertyDefinitionSetState()._getMetamodelVersion();
  }

  public String _getMetamodelTimestamp()
  {
    return getApplicationPropertyDefinitionSetState()._getMetamodelTimestamp();
  }

  public MDOPath _getAbsolutePath()
  {
    return _mAbsolutePath;
  }

  /**
   * Setting a path here replaces any path that getAbsolutePath would otherwise look up.
   */
  public void setAbsolutePath(MDOPath path)
  {
    _mAbsolutePath=path;
  }

  public com.sap.ide.metamodel.general.SourcePathIdentifier getSourcePathIdentifier ()
  {
    return _mSourcePathIdentifier;
  }

  public void setSourcePathIdentifier (SourcePathIdentifier sourcePathIdentifier)
  {
    _mSourcePathIdentifier=sourcePathIdentifier;
  }

  /**
   * Only a HOLLOW object is checked. If no file exists at its resolved path it becomes INVALID,
   * while loaded or new objects keep their state.
   */
  public void _checkExistence()
  {

    if (_getDataState() == DataState.HOLLOW &&
        !_mFilesystemService.fileExists(getAbsolutePath()))
    {
      _setDataState(DataState.INVALID);
    }

  }

  public String getPackage()
  {
    return _mPackage;
  }

  public String getPackageToLower ()
  {
    if (_mPackageToLower == null)
    {
      // Locale.ENGLISH makes the lowercasing independent of the default locale, so "My.Pkg" always
      // becomes "my.pkg".
      _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
    }
    return _mPackageToLower;
  }

  public String getMdoKey ()
  {
    if (_mMdoKey == null)
    {
      // The key is the lowercased package, a dot, and getNameToLower(). With package "My.Pkg" and
      // a lowercased name of "props", it is "my.pkg.props".
      _mMdoKey = getPackageToLower() + "." + getNameToLower();
    }
    return _mMdoKey;
  }

  /**
   * Clears both derived caches so that getPackageToLower and getMdoKey recompute them. This method
   * neither calls _prepareForModify nor sets MODIFIED, and it writes straight into the existing
   * state object.
   */
  public void setPackage(String newPackage)
  {
    _mPackage = newPackage;
    _mPackageToLower = null;
    _mMdoKey = null;
    getApplicationPropertyDefinitionSetState().setPackage(newPackage);
  }

  public String getQualifiedName()
  {
    // A null or empty package yields the bare name. Package "p" with name "N" gives "p.N".
    if ((_mPackage != null) && (_mPackage.length() > 0))
    {
      return _mPackage + "." + _mName;
    }

    return _mName;
  }



  /**
   * Reloading is skipped for HOLLOW objects, which load on first access anyway. It is also skipped
   * for NEW objects, whose state comes from _createState or a paste, and for CANCELLED objects.
   * Any other state is re-read from its file while holding the metamodel lock.
   */
  public void _reload()
    throws LoadException
  {
    synchronized (_mMetamodel)
    {
      if ((_getDataState() == DataState.HOLLOW) ||
          (_getDataState() == DataState.NEW) ||
          (_getDataState() == DataState.CANCELLED))
      {
        return;
      }
      _load();
    }
  }

  public void _load()
    throws LoadException
  {
    // Passing null as the parent path makes every child path start at "PropertyDefinition:".
    _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
    setLastModified(_mFilesystemService.getLastModified(this));
  }

  public void _save()
    throws SaveException
  {
    // After the file is written and its timestamp recorded, each object returned by this iterator
    // is set to SYNCED, so needsCommit reports false for them until they change again.
    _prepareForSave();
    _mFilesystemService.saveMDO(this);
    setLastModified(_mFilesystemService.getLastModified(this));
    MetamodelIterator it = this.iterator(false, false, true);
    DevelopmentObjectProxy lObject = null;
    for(;it.hasNext();)
    {
      lObject = (DevelopmentObjectProxy) it.next();
      lObject._setDataState(DataState.SYNCED);
    }
  }

  /**
   * Restores the name, package and path recorded in a refactoring history entry. The old reference
   * string and aggregation key are captured before anything changes. If the recorded parent
   * differs, the object is detached from its current parent. Keys throughout the subtree are
   * cleared so they are rebuilt from the restored values. A changed key is reported to the
   * unchanged parent, or to the root when there is no parent. Otherwise the object is reattached
   * to the previous parent.
   */
  public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry)
  {
    String lOldReferenceString = ((ReferenceManager.Reference) _getKey()).toReferenceString();
    String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
    String lRoleName = null;

    DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
    if (lPreviousParent != _mParent)
    {
      // The role comes from the current parent and is reused unchanged when attaching to the
      // previous parent later.
      lRoleName = _mParent._getAggregatedViaRole(this);
      _mParent._removeChildObject(this, lRoleName);
    }

    MetamodelIterator it = this.iterator(false, false, true);
    for(;it.hasNext();)
    {
      ((DevelopmentObjectProxy) it.next())._clearKey();
    }

    _mName = historyEntry.getName();
    _mState.setName(_mName);
    setPackage(historyEntry.getPackage());
    _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);

    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    // The parent or root is told only when the key actually changed and the object stays under the
    // same parent; a parent switch is handled by the remove and add calls instead.
    if (!lOldAggregationKey.equals(_mAggregationKey))
    {
      if (lPreviousParent == _mParent)
      {
        if (_mParent == null)
        {
          ((RootImpl) getRoot())._childObjectRefactored(this);
        }
        else
        {
          _mParent._childObjectRefactored(lOldReferenceString, this);
        }
      }
    }

    if (lPreviousParent != _mParent)
    {
      lPreviousParent._addChildObject(this, lRoleName);
      _mParent = lPreviousParent;
    }
  }

  public void exportToFilesystem(String sourcePath)
    throws SaveException
  {
    _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
  }

  public void exportToWriter(OutputStreamWriter writer)
    throws SaveException
  {
    _mFilesystemService.exportMDOToWriter(this, writer);
  }

  /**
   * In secure mode this overload is refused outright. Otherwise it passes null on to the checked
   * overload, so the null argument still goes through isTicketValid.
   */
  public CommitResult commitChanges()
    throws SaveException, DeleteException
  {
    if (_mMetamodel.isSecureModeEnabled())
    {
      String message = "operation not allowed in secure mode";
      if (sLocation.beError())
        sCategorySecurity.errorT(sLocation, "commitChanges()", message);
      throw new SecurityException(exceptionMessage(message));
    }

    return (commitChanges(null));
  }

  public CommitResult commitChanges(MetamodelTicket ticket)
    throws SaveException, DeleteException
  {
    if (!_mMetamodel.isTicketValid(ticket))
    {
      String message = "invalid ticket for this operation";
      if (sLocation.beError())
        sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
      throw new SecurityException(exceptionMessage(message));
    }

    // The commit itself is carried out by the root's object cache manager for this object.
    return (_mRoot._getObjectCacheManager().commitChangesForMDO(this));
  }

  /**
   * Mirrors commitChanges(): refused in secure mode, otherwise it delegates with a null argument.
   */
  public RollbackResult rollbackChanges()
    throws LoadException
  {
    if (_mMetamodel.isSecureModeEnabled())
    {
      String message = "operation not allowed in secure mode";
      if (sLocation.beError())
        sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
      throw new SecurityException(exceptionMessage(message));
    }

    return (rollbackChanges(null));
  }

  public RollbackResult rollbackChanges(MetamodelTicket ticket)
    throws LoadException
  {
    if (!_mMetamodel.isTicketValid(ticket))
    {
      String message = "invalid ticket for this operation";
      if (sLocation.beError())
        sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
      throw new SecurityException(exceptionMessage(message));
    }

    // Rollback is likewise left to the object cache manager.
    return (_mRoot._getObjectCacheManager().rollbackChangesForMDO(this));
  }

  /**
   * Creates the text pool lazily from the master language in the loaded state and registers it
   * with the object cache once. A pool already set by a clipboard paste is returned as it is. The
   * third constructor argument is false only for a NEW object.
   */
  public TextPool getTextPool()
  {
    synchronized (_mMetamodel)
    {
      if (_getDataState() == DataState.HOLLOW)
      {
        _prepareForRead();
      }

      // if there is no _mTextPool object, create one
      if (_mTextPool == null)
      {
        _mTextPool = new TextPoolProxy(this, this.getApplicationPropertyDefinitionSetState().getMasterLanguage(), _getDataState() != DataState.NEW);
        _mObjectCacheManager.registerTextPool(_mTextPool);
      }

      return _mTextPool;
    }
  }

  public String getMasterLanguage()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return this.getApplicationPropertyDefinitionSetState().getMasterLanguage();
    }
  }

  public void attachChildrenObserver(DevelopmentObjectObserver observer)
  {
    // Registers with the fixed mask 65535; the two-argument overload lets a caller supply a
    // different mask.
    _mNotificationService.registerMDOObserver(this, observer, 65535);
  }

  public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask)
  {
    _mNotificationService.registerMDOObserver(this, observer, eventMask);
  }

  public void detachChildrenObserver(DevelopmentObjectObserver observer)
  {
    _mNotificationService.unregisterMDOObserver(this, observer);
  }

  public void detachAllChildrenObservers()
  {
    _mNotificationService.unregisterAllMDOObservers(this);
  }

  /**
   * -1 until _load or _save stores the file timestamp.
   */
  private long _mLastModified = -1;

  public long getLastModified()
  {
    return _mLastModified;
  }

  public void setLastModified(long lastModified)
  {
    _mLastModified = lastModified;
  }

  /**
   * -1 until a caller sets it; no method shown here reads or writes it internally.
   */
  private long _mLastSynced = -1;

  public long getLastSynced()
  {
    return _mLastSynced;
  }

  public void setLastSynced(long lastSynced)
  {
    _mLastSynced = lastSynced;
  }

  /**
   * NEW, MODIFIED, DELETED and CANCELLED objects, or a modified text pool, need a commit. HOLLOW,
   * SYNCED and any other states do not.
   */
  public boolean needsCommit()
  {
    if (_getDataState() == DataState.NEW ||
        _getDataState() == DataState.MODIFIED ||
        _getDataState() == DataState.DELETED ||
        _getDataState() == DataState.CANCELLED ||
        (_mTextPool != null && _mTextPool.isModified()))
    {
      return true;
    }

    return false;
  }

  /**
   * Maps object paths such as "PropertyDefinition:Foo" to proxies. _injectState clears it at its
   * start and refills it with the child paths it builds.
   */
  private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

  public DevelopmentObjectProxy cacheGet(String objectPath)
  {
    return _mChildrenCache.get(objectPath);
  }

  public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject)
  {
    _mChildrenCache.put(objectPath, developmentObject);
  }

  public void cacheInvalidate()
  {
    _mChildrenCache.clear();
  }





  /**
   * Resolves the path lazily, first through the root's MDO locator and then through the archive
   * manager. Each lookup failure of any Throwable type is logged and swallowed. A found path is
   * cached; if neither lookup finds one, null is returned and both lookups are tried again on the
   * next call.
   */
  public String getAbsolutePath()
  {
    String method = "getAbsolutePath()";

    synchronized (_mMetamodel)
    {
      // if the object has not yet been located, find it using the mdo locator
      if (_mAbsolutePath == null)
      {
        try
        {
          _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET);
        }
        catch (Throwable t)
        {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
        }

        // if we still didn't find a path, search in the archive manager instead
        if (_mAbsolutePath == null)
        {
          try
          {
            _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET);
          }
          catch (Throwable t)
          {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
          }
        }
      }

      return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
    }
  }
  public MDOEnum _getType()
  {
    return WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET;
  }

  /**
   * Creates a new child at the end of the set. The name is validated and checked for duplicates
   * first. The new proxy and its fresh state are then appended to the two parallel collections,
   * and creation events are sent when eventing is enabled. A DataStateException raised while
   * preparing for modification is rethrown as a CreateException.
   */
  public ApplicationPropertyDefinition createPropertyDefinition(String applicationPropertyDefinitionName)
    throws CreateException
  {
    String method = "createPropertyDefinition()";
    ApplicationPropertyDefinitionProxy lProxy = null;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        // check name
        try
        {
          sNamingService.checkDevelopmentObjectName(applicationPropertyDefinitionName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "ApplicationPropertyDefinition name " +
            "\"" + applicationPropertyDefinitionName + "\"" +
            " is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createPropertyDefinition()",  lMessage);
          throw new CreateException(lMessage, ex);
        }

        // hasPropertyDefinition looks the name up through the collection's get, and any existing
        // match makes creation fail.
        if (hasPropertyDefinition(applicationPropertyDefinitionName))
        {
          String lMessage = "ApplicationPropertyDefinition \"" + applicationPropertyDefinitionName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createPropertyDefinition()",  lMessage);
          throw new CreateException(lMessage);
        }
        lProxy = new ApplicationPropertyDefinitionProxy(_mRoot, applicationPropertyDefinitionName, this);
        getPropertyDefinitionsCollection().add(lProxy);
        // The child proxy creates its own state, which is appended to the state collection so that
        // its index matches the proxy's.
        getApplicationPropertyDefinitionSetState().getPropertyDefinitionsCollection().add( (ApplicationPropertyDefinitionState) lProxy._createState());
        if (_mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("PropertyDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Same as the one-argument overload except that both collections insert at the given position.
   * This method does not check the position itself and leaves that to the collections' add.
   */
  public ApplicationPropertyDefinition createPropertyDefinition(String applicationPropertyDefinitionName, int position)
    throws CreateException
  {
    String method = "createPropertyDefinition()";
    ApplicationPropertyDefinitionProxy lProxy = null;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        // check name
        try
        {
          sNamingService.checkDevelopmentObjectName(applicationPropertyDefinitionName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "ApplicationPropertyDefinition name " +
            "\"" + applicationPropertyDefinitionName + "\"" +
            " is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createPropertyDefinition()",  lMessage);
          throw new CreateException(lMessage, ex);
        }

        if (hasPropertyDefinition(applicationPropertyDefinitionName))
        {
          String lMessage = "ApplicationPropertyDefinition \"" + applicationPropertyDefinitionName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createPropertyDefinition()",  lMessage);
          throw new CreateException(lMessage);
        }
        lProxy = new ApplicationPropertyDefinitionProxy(_mRoot, applicationPropertyDefinitionName, this);
        getPropertyDefinitionsCollection().add(position, lProxy);
        getApplicationPropertyDefinitionSetState().getPropertyDefinitionsCollection().add(position, (ApplicationPropertyDefinitionState) lProxy._createState());
        if (_mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("PropertyDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  public ApplicationPropertyDefinition getPropertyDefinition(String applicationPropertyDefinitionName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      // No children yields null instead of an exception.
      if (mPropertyDefinitions == null)
      {
        return null;
      }
      return (ApplicationPropertyDefinition) mPropertyDefinitions.get(applicationPropertyDefinitionName);
    }
  }

  public ApplicationPropertyDefinition getPropertyDefinition(int position)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mPropertyDefinitions == null)
      {
        return null;
      }
      // The position is passed straight to the collection, whose get decides what happens for an
      // out-of-range index.
      return (ApplicationPropertyDefinition) mPropertyDefinitions.get(position);
    }
  }

  /**
   * Returns a new array on every call. It is empty, never null, when there are no children.
   */
  public ApplicationPropertyDefinition[] getPropertyDefinitions()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mPropertyDefinitions == null)
      {
        return new ApplicationPropertyDefinition[0];
      }
      return (ApplicationPropertyDefinition[]) mPropertyDefinitions.toArray(new ApplicationPropertyDefinition[0]);
    }
  }


  /**
   * Creates the collection on demand and calls neither _prepareForRead nor _prepareForModify.
   * Callers use it after preparing the object, because creating the collection turns a "no
   * children" null into an empty collection.
   */
  MetamodelOrderedCollection getPropertyDefinitionsCollection()
  {
    if (mPropertyDefinitions == null)
    {
      mPropertyDefinitions = new OrderedAggregationCollectionImpl(this, "PropertyDefinitions");
    }
    return mPropertyDefinitions;
  }

  /**
   * The nested synchronized block and the second _prepareForRead inside getPropertyDefinition are
   * harmless, because Java monitors are reentrant.
   */
  public boolean hasPropertyDefinition(String applicationPropertyDefinitionName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getPropertyDefinition(applicationPropertyDefinitionName) != null;
    }
  }

  public int getPropertyDefinitionCount()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mPropertyDefinitions == null)
      {
        return 0;
      }
      return (mPropertyDefinitions.size());
    }
  }

  public int getPropertyDefinitionPosition(ApplicationPropertyDefinition object)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      // The validity check comes first, so an invalid argument throws even when the set has no
      // children. A valid object that is not a child gets -1 from indexOf.
      if ( !((DevelopmentObjectProxy) object)._isValid() )
      {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }
      if (mPropertyDefinitions == null)
      {
        return -1;
      }
      return (mPropertyDefinitions.indexOf(object));
    }
  }

  /**
   * Both positions must lie in 0 to size-1, so with 3 children only 0, 1 and 2 are accepted. The
   * checks run before _prepareForModify, so a bad index throws without preparing a modification.
   * The moved proxy is fetched before the move so the event can name it, and both collections move
   * identically so their orders stay equal.
   */
  public void movePropertyDefinition(int fromPosition, int toPosition)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mPropertyDefinitions == null)
      {
        return;
      }
      if ((fromPosition < 0) || (fromPosition > (mPropertyDefinitions.size() - 1)))
      {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mPropertyDefinitions.size() - 1));
      }
      if ((toPosition < 0) || (toPosition > (mPropertyDefinitions.size() - 1)))
      {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mPropertyDefinitions.size() - 1));
      }
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mPropertyDefinitions.get(fromPosition);
      _prepareForModify();
      mPropertyDefinitions.move(fromPosition, toPosition);
      this.getApplicationPropertyDefinitionSetState().getPropertyDefinitionsCollection().move(fromPosition, toPosition);
      _setDataState (DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
      {
        _notifySubObjectMoved("PropertyDefinitions", lProxy, fromPosition, toPosition);
      }
      return;
    }
  }

  /**
   * After the superclass deletion, the set is also dropped from the root's list of these sets.
   */
  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {
    super._delete(unsetAssociations);
    ((WebDynproRootImpl) _mRoot)._removeApplicationPropertyDefinitionSet(this);
  }

  /**
   * Called when a child deletes itself. A proxy that is not a child returns early, after
   * _prepareForModify but without setting MODIFIED or sending an event. Emptied collections are
   * reset just as in _removeChildObject, and the deletion event goes out before the set is marked
   * MODIFIED.
   */
  void _removePropertyDefinition(ApplicationPropertyDefinitionProxy child)
  {
    _prepareForModify();
    if ((mPropertyDefinitions == null) || !mPropertyDefinitions.contains(child))
    {
      return;
    }
    mPropertyDefinitions.remove(child);
    if (mPropertyDefinitions.isEmpty())
    {
      mPropertyDefinitions = null;
    }
    getApplicationPropertyDefinitionSetState().getPropertyDefinitionsCollection().remove((ApplicationPropertyDefinitionState) child._getState());
    if (getApplicationPropertyDefinitionSetState().getPropertyDefinitionsCollection().isEmpty())
    {
      getApplicationPropertyDefinitionSetState().freePropertyDefinitionsCollection();
    }
    if (_mRoot.isEventingEnabled())
    {
      _notifySubObjectDeleted("PropertyDefinitions", child);
    }
    _setDataState (DataState.MODIFIED);
  }


  /**
   * Equality requires the superclass check and the state comparison to pass. When children are
   * included, the children must also match pairwise in the same order, so identical children in a
   * different order compare unequal. Two null collections count as equal, and a null collection
   * never equals a non-null one. Children are compared with isRootObject set to false.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if (!super._isEqualTo(object, compareService, isRootObject))
    {
      return false;
    }
    ApplicationPropertyDefinitionSetProxy lProxy = (ApplicationPropertyDefinitionSetProxy) object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }
    if (compareService.getIncludeChildren())
    {
      if (((mPropertyDefinitions == null) && (lProxy.mPropertyDefinitions != null)) ||
         ((mPropertyDefinitions != null) && (lProxy.mPropertyDefinitions == null)))
      {
         return false;
      }
      if ((mPropertyDefinitions != null) && (lProxy.mPropertyDefinitions != null))
      {
        if (mPropertyDefinitions.size() != lProxy.mPropertyDefinitions.size())
        {
          return false;
        }
        for (int i = 0; i < mPropertyDefinitions.size(); i++)
        {
          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mPropertyDefinitions.get(i);
          if ((lAggregatedProxy == null) ||
              !((DevelopmentObjectProxy) mPropertyDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false))
          {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Child differences are computed by the compare service from the two ordered collections, either
   * of which may be null.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    ApplicationPropertyDefinitionSetProxy lProxy = (ApplicationPropertyDefinitionSetProxy) object;
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    if (compareService.getIncludeChildren())
    {
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "PropertyDefinitions", mPropertyDefinitions, lProxy.mPropertyDefinitions);
    }
  }

  /**
   * Sorts the proxies with the comparator and then rebuilds the state collection in the same order
   * by matching state names to proxy names. This relies on each state's getName equaling its
   * proxy's getName and on no two children sharing a name. The set is marked MODIFIED even when
   * the order did not change. An empty set returns early, after _prepareForModify.
   */
  public void sortPropertyDefinitions(Comparator comparator)
  {
    synchronized(_mMetamodel)
    {
      _prepareForModify();
      if (mPropertyDefinitions == null)
        return;

      // sort the aggregation collection
      mPropertyDefinitions.sort(comparator);

      // now sort the corresponding state collection

      // fetch current state collection
      OrderedStateCollection osc = getApplicationPropertyDefinitionSetState().getPropertyDefinitionsCollection();
      // A name-keyed map lets each proxy find its state in constant time, for example proxy "B"
      // finds the state stored under "B".
      HashMap map = new HashMap();

      // build name based map of the state collection
      Iterator it = osc.iterator();
      for(;it.hasNext();)
      {
        DevelopmentObjectState state = (DevelopmentObjectState)it.next();
        map.put(state.getName(), state);
      }

      // empty the state collection
      osc.clear();

      // now add the properly ordered state objects to the emptied state collection
      Iterator it1 = mPropertyDefinitions.iterator();
      for(;it1.hasNext();)
      {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it1.next();
        osc.add(map.get(proxy.getName()));
      }

      _setDataState (DataState.MODIFIED);
    }
  }

  /**
   * Plain cast of the inherited state field; it does not load anything.
   */
  private ApplicationPropertyDefinitionSetState getApplicationPropertyDefinitionSetState()
  {
    return (ApplicationPropertyDefinitionSetState) _mState;
  }

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Reading the static field initializes MetaClassHolder on first use, so the meta description is
   * built only when it is first requested.
   */
  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "ApplicationPropertyDefinitionSet";
  }

  /**
   * Reports a missing child as an ObjectRequiredException added to the returned Vector instead of
   * throwing it, so an empty set still validates its other rules through the superclass.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();
    synchronized(_mMetamodel)
    {
      lResult.addAll(super._validate());
      // check lower bound constraints
      if (mPropertyDefinitions == null || mPropertyDefinitions.size() < 1)
      {
        if (sLocation.beInfo())
          sCategoryValidation.infoT(sLocation, "_validate()",  "a minimum of 1 object(s) is required for \"PropertyDefinitions\", object: " + getKey());
        lResult.add(new ObjectRequiredException (this, "ApplicationPropertyDefinitionSet", "PropertyDefinitions", "1"));
      }
    }
    return lResult;
  }

  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append("ApplicationPropertyDefinitionSet["+_getDataState()+",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    // A HOLLOW object prints only its data state and key, so printing never forces a load to fetch
    // the name.
    if (_getDataState() == DataState.HOLLOW)
    {
      return lText.toString();
    }
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
