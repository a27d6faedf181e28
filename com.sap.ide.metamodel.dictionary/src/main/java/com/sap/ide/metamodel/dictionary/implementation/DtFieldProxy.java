/*
 * Represents one dictionary field as a proxy that keeps its attribute values and its two single
 * references in a DtFieldState and keeps a collection of DtDbTypeInfoProxy children in step with
 * the state's own type-info collection. The public getters and setters lock the shared metamodel
 * and call _prepareForRead or _prepareForModify before touching the state. A setter returns early
 * when the value does not change; otherwise it marks the proxy MODIFIED and fires a property event
 * if eventing is enabled. State enters through _injectState, which reuses existing child proxies,
 * or through the two clipboard methods, which always create new ones. The RefField and
 * ReferencedType targets are stored as ReferenceManager references and resolved on read, and a
 * read can switch a stored reference between its resolvable and unresolvable forms.
 */
package com.sap.ide.metamodel.dictionary.implementation;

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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTypeInfo;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.FieldTypeEnum;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Each relation and child override below asks the DtStructureElementProxy superclass first and
 * then handles the TypeInfos aggregation and the two associations that are specific to a field.
 */
class DtFieldProxy extends DtStructureElementProxy implements DtField
{
  /**
   * Logging location for the error traces in createTypeInfo and _clipboardPaste; every trace is
   * guarded by beError so the message is written only when error tracing is on.
   */
  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtFieldProxy");


  /**
  * Allows lazy initialization of MetaClass.
  */
  private static class MetaClassHolder
  {
    /**
     * Assigned once, by the static block below, when the JVM initializes the holder class, which
     * first happens when _getMetaClass reads this field; JVM class initialization makes that
     * one-time setup thread-safe.
     */
    static DtDictionaryMetaClass metaClass = null;

    static
    {
      // Each row gives a property name, a type name, the Java type and a default value ("simple"
      // for fieldType, "not_set" for notNull); the last two columns are passed to
      // DtDictionaryMetaClass as they are.
      final String[][] lProperties = 
      {
        { "backendName", "String", "String", "", "255", "false"},
        { "builtInType", "String", "String", "", "255", "false"},
        { "dbDefault", "String", "String", "", "255", "false"},
        { "fieldType", "FieldTypeEnum", "com.sap.ide.metamodel.dictionary.datatype.FieldTypeEnum", "simple", "255", "false"},
        { "fractionDigits", "Integer", "int", "", "255", "false"},
        { "group", "String", "String", "", "255", "false"},
        { "jdbcTypeName", "String", "String", "", "255", "false"},
        { "length", "Integer", "int", "", "255", "false"},
        { "notNull", "BooleanEnum", "com.sap.ide.metamodel.dictionary.datatype.BooleanEnum", "not_set", "255", "false"},
        { "refNormalized", "Boolean", "boolean", "", "255", "false"},
        { "totalDigits", "Integer", "int", "", "255", "false"}
      };
      final String[][] lOverriddenDefaultValues = 
      {
      };
      // The single owned aggregation: the collection is named "TypeInfos" and the role is
      // "TypeInfo". The collection name is used in events and comparisons, while the role name is
      // what _getAggregatedViaRole returns and what _addChildObject and _removeChildObject test
      // for.
      final String[][] lOutgoingAggregations = 
      {
        { "TypeInfos", "TypeInfo", "multiple", "DtDbTypeInfo", "false", "", "normal", ""}
      };
      final String[][] lIncomingAggregations = 
      {
      };
      // Both associations are single-valued. RefField points at another DtField and ReferencedType
      // at a DtDataType, and these names are the strings matched in getRelationVariable and sent
      // with change events.
      final String[][] lAssociations = 
      {
        { "RefField", "RefField", "single", "DtField", "false", "normal", "", "false"},
        { "ReferencedType", "ReferencedType", "single", "DtDataType", "false", "normal", "", "false"}
      };
      // A DtField can itself be the target of another field's RefField association.
      final String[][] lIncomingAssociations = 
      {
        { "DtField", "RefField"}
      };

      final String[] lSubClasses =
      {   
      };
      
      // The meta class names DtStructureElement as its parent and has no subclasses.
      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtField", "DtStructureElement", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  };

  /**
   * Proxy-side mirror of the state's type-info collection; it is null whenever there are no type
   * infos, so every reader checks for null. getTypeInfosCollection creates it on demand, and the
   * remove paths set it back to null once it is empty.
   */
  private AggregationCollectionImpl mTypeInfos = null;


  // *****************************************************************************
	// public: methods for accessing relations
	// *****************************************************************************



  public DevelopmentObjectProxy getRelationVariable(Relation relation)
  {
    // A non-null result means the superclass owns this relation, so it wins.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) return lProxy;
    
    // getRefField runs before the stored reference is read because resolving can replace that
    // reference; if the target is missing, the stored reference becomes an UnresolvableReference
    // and is returned wrapped in an UnresolvableObjectProxy instead of null.
    if (relation.getName().equals("RefField"))
    {
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getRefField();
      ReferenceManager.Reference lReference = getDtFieldState().getRefField();
      if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference))
      {
        return new UnresolvableObjectProxy(lReference);
      }
      else
      {
        return lAssociatedObject;
      }
    }
    else  if (relation.getName().equals("ReferencedType"))
    {
      // Same resolution order as RefField: resolve first, then check whether the now-stored
      // reference is unresolvable.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getReferencedType();
      ReferenceManager.Reference lReference = getDtFieldState().getReferencedType();
      if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference))
      {
        return new UnresolvableObjectProxy(lReference);
      }
      else
      {
        return lAssociatedObject;
      }
    }
    
    // Relation names known neither here nor to the superclass yield null.
    return null;
  }


  public MetamodelCollection getRelationCollection(Relation relation)
  {
    // The superclass result, when non-null, is returned unchanged.
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null) return lProxyCollection;
    
    MetamodelCollection lStateCollection = null;
    // Callers get a clone, so iterating or changing it does not touch mTypeInfos; when there are
    // no type infos, or cloning throws, the method returns null, because lProxyCollection is known
    // to be null at this point.
    if (relation.getName().equals("TypeInfos"))
    {
      if (mTypeInfos != null)
      {
        try
        {
          return (MetamodelCollection) mTypeInfos.clone();
        }
        catch (CloneNotSupportedException ex)
        {
          // should never happen
        }
      }
      return lProxyCollection;
      
    }
    
    return lProxyCollection;
  }




  // *****************************************************************************
	// interface methods of MDO
	// *****************************************************************************



  protected DtFieldProxy()
  {
    // Leaves root, name, parent and state unset.
    super();
  }


  /**
   * Sets up a proxy without loading any state: it starts in HOLLOW, and the aggregation key is
   * taken only after the name and parent fields are assigned.
   */
  public DtFieldProxy(RootImpl root, String dtFieldName, DevelopmentObjectProxy parent)
	{
    super();
    
    _initialize(root);
    
    _mName = dtFieldName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }


	/**
	 * Identifies this proxy as the DTFIELD development object kind.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return DtDictionaryDevelopmentObjectEnum.DTFIELD;
  }


	/**
	 * Visitors that are not DtDictionaryVisitor instances are ignored and receive no callback.
	 */
	public void accept(MetamodelVisitor visitor)
  {
    if (visitor instanceof DtDictionaryVisitor)
      ((DtDictionaryVisitor) visitor).visitDtField(this);
  } 
  

  /**
   * Replaces any current state with an empty DtFieldState marked NEW and copies the proxy's name
   * into it; this is how a brand-new element gets its first state.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new DtFieldState();
    _setDataState(DataState.NEW);
    
    DtFieldState lState = (DtFieldState) _mState;
    lState.setName(_mName);
    
    return _mState;
  }




  /**
   * The includeMDOs flag affects only the superclass part; type-info proxies are always appended
   * when present.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    if (mTypeInfos != null) lResult.addAll(mTypeInfos);
    
    return lResult;
  }


  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    // Prepares for read first so that mTypeInfos reflects the loaded state before membership is
    // tested.
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    // A role found by the superclass takes precedence; an empty string means "not found".
    if (!lRole.equals("")) return lRole;
    
    if (mTypeInfos != null && mTypeInfos.contains(child))
    {
      return "TypeInfo";
    }
    
    // Children that belong to neither the superclass nor TypeInfos give the empty string.
    return "";
  }

  /**
   * Reconciles the proxy tree with a freshly loaded state: existing child proxies are kept and
   * re-injected, missing ones are created, and those no longer present are deleted.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // remember the state as current state
    _mState = state;

    super._injectState(parentPath, state);
    
    // Stays null when the state reports no type infos.
    MetamodelCollection stateCollection = null;

    // synchronize the aggregation collections with the injected state
      
    AggregationCollectionImpl lPreviousTypeInfos = null;
    // Snapshot of the current children; every child that is matched in the new state is removed
    // from it below, so what remains afterwards are the children that disappeared.
    if (mTypeInfos!= null) 
    {
      try
      {
        lPreviousTypeInfos = (AggregationCollectionImpl) mTypeInfos.clone();
      }
      catch (CloneNotSupportedException ex)
      {
        // should'n ever happen
      }
    }
    // Only states that report type infos drive the loop; otherwise the proxy collection is
    // dropped.
    if (getDtFieldState().hasTypeInfo())
    {
      // make clone since state changes collection while iterating
      try
      {
        stateCollection = (MetamodelCollection) getDtFieldState().getTypeInfosCollection().clone();
      }
      catch (CloneNotSupportedException ex)
      {
        // may not happen
      }
      // The loop walks the clone because injecting a child changes the state's collection.
      Iterator it = stateCollection.iterator();
      while (it.hasNext())
      {
        DtDbTypeInfoState lState = (DtDbTypeInfoState) it.next();
        DtDbTypeInfoProxy lProxy = null;
        // Matching is done on the state's lowercased name with an exact-case lookup, so an
        // existing proxy is found no matter how its name is cased and is reused instead of
        // replaced.
        if (mTypeInfos != null) lProxy = (DtDbTypeInfoProxy) mTypeInfos.getWithExactCase(lState.getNameToLower());
        if (lProxy == null)
        {
          // No proxy for this name exists yet, so a new one is created and getTypeInfosCollection
          // creates the proxy collection if it is still null.
          lProxy = new DtDbTypeInfoProxy(this._mRoot, lState.getName(), this);
          getTypeInfosCollection().add(lProxy);
        }
        else
        {
          // lPreviousTypeInfos is non-null here, because a proxy can only have been found when
          // mTypeInfos was non-null and was therefore cloned.
          lPreviousTypeInfos.remove(lProxy);
        }
        // Example: parentPath "p" and child name "INT" give "p/TypeInfo:INT"; a null parentPath
        // gives just "TypeInfo:INT".
        String childPath = (parentPath != null) ? parentPath + "/TypeInfo:" + lState.getName() : "TypeInfo:" + lState.getName();
        // The child is registered in the MDO cache under its path before its own state is
        // injected.
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
    }
    else
    {
      // the state holds no type infos, so the child collection is dropped
      mTypeInfos = null;
    }
    // Example: previous children {A, B, C} and state children {A, C} leave {B}, and B is deleted
    // unless it is still HOLLOW. If the state has no type infos at all, every previous child is
    // left over.
    if (lPreviousTypeInfos != null)
    {
      // delete the non-hollow proxies that are no longer contained in the state
      Iterator it = lPreviousTypeInfos.iterator();
      while (it.hasNext())
      {
        DtDbTypeInfoProxy proxy = (DtDbTypeInfoProxy) it.next();
        if (proxy._getDataState() != DataState.HOLLOW)
        {
          proxy._deleteInternal();
        }
      }
    }
    // SYNCED is set only after every child has been injected and every stale child deleted.
    _setDataState(DataState.SYNCED);
  }


 /**
   * Method for injecting state from clipboard (copy & paste).
   * Creates children having the same type as 'this'.
   * Injects state into new objects.
   * @param state                  current object state
   * @param objectStates           HashMap of all objects with name as key; use to resolve names
   * @param languageStates         HashMap of all languages with key as key; use to resolve keys
   * @param sourcePathIdentifier 
   *                               source MDO path identifier, to be used for resolution on referencing objects
   */
  protected void _injectStateFromClipboard(
                      DevelopmentObjectState state,
                      HashMap objectStates,
                      HashMap languageStates,
                      SourcePathIdentifier sourcePathIdentifier)
                      throws CreateException
  {
    // remember the state as current state
    _mState = state;

    // resolve text pool
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // The language state is keyed by this state object; once its texts are added to the text pool,
    // the entry is removed so that no other object resolves it again.
    if (lLanguageState != null)
    {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // resolved text pool, so remove language state from to-be-resolved languageStates List
      languageStates.remove(state);
    }

    // The superclass injection runs after the text pool is filled.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    Vector lVector = null;

    // inject state into the aggregated type infos
    if (getDtFieldState().hasTypeInfo())
    {
      // Unlike _injectState, there is no matching against existing proxies: each pasted type-info
      // state always gets a new proxy.
      Iterator it = getDtFieldState().getTypeInfosCollection().iterator();
      while (it.hasNext())
      {
        DtDbTypeInfoState lState = (DtDbTypeInfoState) it.next();
        DtDbTypeInfoProxy lProxy = new DtDbTypeInfoProxy(this._mRoot, lState.getName(), this);
        // The proxy joins the collection before its state is injected, so it already has a parent
        // collection during injection.
        getTypeInfosCollection().add(lProxy);

        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // A pasted object ends in NEW, not SYNCED as in _injectState.
    _setDataState(DataState.NEW);
  }


  /** 
   * Method for pasting of MDOs having a superset of MDOs as the input
   * of this method.
   * Method is used on object where its MDOs where injected via <code>_injectStateFromClipboard()</code>.
   *
   * throws CreateException: in case that an object with the same name already exists
   *                         or the injection of a pasted object fails
   */
  public ArrayList _clipboardPaste(
    AggregationImpl aggregation,
    HashMap targetAggregations,
    ArrayList objectStatesOrdered,
    HashMap objectStates,
    HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // Any failure to prepare for modification, checked or unchecked, is rethrown as a
    // CreateException.
    try
    {
      _prepareForModify();
    }
    catch (Exception ex)
    {
      throw new CreateException(ex);
    }
    
    ArrayList lResult = new ArrayList();

    // A null aggregation means "paste into this object's own aggregations"; a non-null one that
    // this meta class does not list is handed entirely to the superclass.
    if (aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation))
      {
        // cannot handle paste of MDOs in non-owning object
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    
    boolean lModified = false;
    

    // now add all paste-specific aggregated child MDOs to this MDO for all specific MDO collections
    Iterator it = objectStatesOrdered.iterator();
    // Only states whose class is exactly DtDbTypeInfoState are consumed here and removed from the
    // list; all other states stay for the superclass.
    while (it.hasNext())
    {
      DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
      if (lState.getClass() == DtDbTypeInfoState.class)
      {
        // A name clash aborts the paste with a CreateException; type infos pasted earlier in the
        // same loop stay added.
        if (hasTypeInfo(lState.getName()))
        {
          String lMessage = "DtDbTypeInfo \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }
        DtDbTypeInfoProxy lProxy = new DtDbTypeInfoProxy(this._mRoot, lState.getName(), this);
        // add to the proxy and state collections
        getTypeInfosCollection().add(lProxy);
        // The child is put into both the proxy and the state collections before injection, so a
        // failed injection is undone through _deleteInternal and the exception is rethrown.
        getDtFieldState().getTypeInfosCollection().add((DtDbTypeInfoState) lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,  objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }

        // remove from list
        it.remove();

        // Events fire only after a successful injection: first the sub-object event on this field,
        // then the creation event on the child.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("TypeInfos", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;

        lResult.add(lProxy);
      }     
    }
    // The field is marked MODIFIED only when at least one type info was pasted.
    if (lModified)
    {
      _setDataState(DataState.MODIFIED);
    }
    // let base class handle the remaining aggregated child MDOs
    if (!objectStatesOrdered.isEmpty())
    {
      // States left in the list go to the superclass, and its created objects are appended after
      // the type infos.
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }


  /**
   * After a child is renamed, its entry is re-keyed in both the proxy collection and the state
   * collection so that later lookups by name find it.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
    if (mTypeInfos != null && mTypeInfos.contains(childObject))
    {
      _prepareForModify();
      mTypeInfos.updateKey(childObject);

      DtFieldState lState = (DtFieldState) _mState;

      lState.getTypeInfosCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      // Returns straight away once the child is handled as a type info.
      return;
    }
  }


  /**
   * The superclass removes the child first; for the "TypeInfo" role the child is then removed from
   * both collections and any collection left empty is released, so the proxy collection becomes
   * null and the state calls freeTypeInfosCollection.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
   
    // remove child from super collection
    super._removeChildObject(object, roleName);

    if (roleName.equals("TypeInfo"))
    {
      if (mTypeInfos != null)
      {
        mTypeInfos.remove(object);
        if (mTypeInfos.isEmpty()) mTypeInfos = null;
      }
      getDtFieldState().getTypeInfosCollection().remove((DtDbTypeInfoState) object._getState());
      if (getDtFieldState().getTypeInfosCollection().isEmpty()) getDtFieldState().freeTypeInfosCollection();
    }

    // now adjust the state of this MDO
    _setDataState(DataState.MODIFIED);
  }

   /**
    * Adds the child to both the proxy and the state collections for the "TypeInfo" role; unlike
    * createTypeInfo, no creation event is fired here.
    */
   public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    
    // add child to super collection
    super._addChildObject(object, roleName);
    
    if (roleName.equals("TypeInfo"))
    {
      getTypeInfosCollection().add(object);
      getDtFieldState().getTypeInfosCollection().add((DtDbTypeInfoState) object._getState());
    }
    
    // now adjust the state of this MDO
    _setDataState(DataState.MODIFIED);  
  }


  // *****************************************************************************
	// public: methods for attribute handling
	// *****************************************************************************



  public void setBackendName(String value)
  {
      // All attribute access synchronizes on the shared metamodel, so reads and writes on
      // different objects of the same model are serialized.
      synchronized(_mMetamodel)
      {
        _prepareForModify();
      
        String lOldValue = getDtFieldState().getBackendName();
        // Null-safe equality: setting null over null, or a string equal to the current one,
        // returns before the state changes, and then no MODIFIED flag and no event follow.
        if (lOldValue == null && value == null) return;
        if (lOldValue != null && value != null && lOldValue.equals(value)) return;
        
        getDtFieldState().setBackendName(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
          // The event carries the old and new strings, either of which may be null.
          _notifyPropertyChanged("backendName", lOldValue, value);
        }
      }
  }


 /**
  * Prepares for read before the state is read, so a not-yet-loaded proxy does not read an absent
  * state.
  */
 public String getBackendName()
  {
      synchronized(_mMetamodel)
      {
        _prepareForRead();
        return getDtFieldState().getBackendName();
      }
  }



  /**
   * Same no-op rule and event as setBackendName.
   */
  public void setBuiltInType(String value)
  {
      synchronized(_mMetamodel)
      {
        _prepareForModify();
      
        String lOldValue = getDtFieldState().getBuiltInType();
        if (lOldValue == null && value == null) return;
        if (lOldValue != null && value != null && lOldValue.equals(value)) return;
        
        getDtFieldState().setBuiltInType(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
          _notifyPropertyChanged("builtInType", lOldValue, value);
        }
      }
  }


 public String getBuiltInType()
  {
      synchronized(_mMetamodel)
      {
        _prepareForRead();
        return getDtFieldState().getBuiltInType();
      }
  }



  /**
   * Same no-op rule and event as setBackendName.
   */
  public void setDbDefault(String value)
  {
      synchronized(_mMetamodel)
      {
        _prepareForModify();
      
        String lOldValue = getDtFieldState().getDbDefault();
        if (lOldValue == null && value == null) return;
        if (lOldValue != null && value != null && lOldValue.equals(value)) return;
        
        getDtFieldState().setDbDefault(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
          _notifyPropertyChanged("dbDefault", lOldValue, value);
        }
      }
  }


 public String getDbDefault()
  {
      synchronized(_mMetamodel)
      {
        _prepareForRead();
        return getDtFieldState().getDbDefault();
      }
  }



  /**
   * The state stores the enum as its string form, and getFieldType converts it back with
   * FieldTypeEnum.valueOf.
   */
  public void setFieldType(FieldTypeEnum value)
  {
      synchronized(_mMetamodel)
      {
        _prepareForModify();
      
        final String lOldValue = String.valueOf(getDtFieldState().getFieldType());
        // value.toString() is called directly, so a null value throws a NullPointerException
        // before anything changes.
        if (lOldValue.equals(value.toString())) return;
        
        getDtFieldState().setFieldType(value.toString());
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
          _notifyPropertyChanged("fieldType", lOldValue, String.valueOf(value));
        }
      }
  }


 public FieldTypeEnum getFieldType()
  {
      synchronized(_mMetamodel)
      {
        _prepareForRead();
        return FieldTypeEnum.valueOf(getDtFieldState().getFieldType());
      }
  }



  /**
   * Integers are compared through their string forms: old 2 and new 2 give "2" equals "2" and
   * nothing happens, while old 2 and new 3 store 3 and send the event values "2" and "3".
   */
  public void setFractionDigits(int value)
  {
      synchronized(_mMetamodel)
      {
        _prepareForModify();
      
        String lOldValue = String.valueOf(getDtFieldState().getFractionDigits());
        if (lOldValue.equals(String.valueOf(value))) return;
        
        getDtFieldState().setFractionDigits(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
          _notifyPropertyChanged("fractionDigits", lOldValue, String.valueOf(value));
        }
      }
  }


 public int getFractionDigits()
  {
      synchronized(_mMetamodel)
      {
        _prepareForRead();
        return getDtFieldState().getFractionDigits();
      }
  }



  /**
   * Same no-op rule and event as setBackendName.
   */
  public void setGroup(String value)
  {
      synchronized(_mMetamodel)
      {
        _prepareForModify();
      
        String lOldValue = getDtFieldState().getGroup();
        if (lOldValue == null && value == null) return;
        if (lOldValue != null && value != null && lOldValue.equals(value)) return;
        
        getDtFieldState().setGroup(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
          _notifyPropertyChanged("group", lOldValue, value);
        }
      }
  }


 public String getGroup()
  {
      synchronized(_mMetamodel)
      {
        _prepareForRead();
        return getDtFieldState().getGroup();
      }
  }



  /**
   * Same no-op rule and event as setBackendName.
   */
  public void setJdbcTypeName(String value)
  {
      synchronized(_mMetamodel)
      {
        _prepareForModify();
      
        String lOldValue = getDtFieldState().getJdbcTypeName();
        if (lOldValue == null && value == null) return;
        if (lOldValue != null && value != null && lOldValue.equals(value)) return;
        
        getDtFieldState().setJdbcTypeName(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
          _notifyPropertyChanged("jdbcTypeName", lOldValue, value);
        }
      }
  }


 public String getJdbcTypeName()
  {
      synchronized(_mMetamodel)
      {
        _prepareForRead();
        return getDtFieldState().getJdbcTypeName();
      }
  }



  /**
   * Same string-based comparison as setFractionDigits; the event carries both lengths as decimal
   * strings.
   */
  public void setLength(int value)
  {
      synchronized(_mMetamodel)
      {
        _prepareForModify();
      
        String lOldValue = String.valueOf(getDtFieldState().getLength());
        if (lOldValue.equals(String.valueOf(value))) return;
        
        getDtFieldState().setLength(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
          _notifyPropertyChanged("length", lOldValue, String.valueOf(value));
        }
      }
  }


 public int getLength()
  {
      synchronized(_mMetamodel)
      {
        _prepareForRead();
        return getDtFieldState().getLength();
      }
  }



  /**
   * Stored as a string like fieldType; a null value throws a NullPointerException at the
   * comparison.
   */
  public void setNotNull(BooleanEnum value)
  {
      synchronized(_mMetamodel)
      {
        _prepareForModify();
      
        final String lOldValue = String.valueOf(getDtFieldState().getNotNull());
        if (lOldValue.equals(value.toString())) return;
        
        getDtFieldState().setNotNull(value.toString());
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
          _notifyPropertyChanged("notNull", lOldValue, String.valueOf(value));
        }
      }
  }


 /**
  * Converts the stored string back into a BooleanEnum.
  */
 public BooleanEnum getNotNull()
  {
      synchronized(_mMetamodel)
      {
        _prepareForRead();
        return BooleanEnum.valueOf(getDtFieldState().getNotNull());
      }
  }



  /**
   * The comparison works on the strings "true" and "false", and those same strings are sent with
   * the event.
   */
  public void setRefNormalized(boolean value)
  {
      synchronized(_mMetamodel)
      {
        _prepareForModify();
      
        String lOldValue = String.valueOf(getDtFieldState().getRefNormalized());
        if (lOldValue.equals(String.valueOf(value))) return;
        
        getDtFieldState().setRefNormalized(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
          _notifyPropertyChanged("refNormalized", lOldValue, String.valueOf(value));
        }
      }
  }


 public boolean getRefNormalized()
  {
      synchronized(_mMetamodel)
      {
        _prepareForRead();
        return getDtFieldState().getRefNormalized();
      }
  }



  /**
   * Same string-based comparison as setFractionDigits.
   */
  public void setTotalDigits(int value)
  {
      synchronized(_mMetamodel)
      {
        _prepareForModify();
      
        String lOldValue = String.valueOf(getDtFieldState().getTotalDigits());
        if (lOldValue.equals(String.valueOf(value))) return;
        
        getDtFieldState().setTotalDigits(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
          _notifyPropertyChanged("totalDigits", lOldValue, String.valueOf(value));
        }
      }
  }


 public int getTotalDigits()
  {
      synchronized(_mMetamodel)
      {
        _prepareForRead();
        return getDtFieldState().getTotalDigits();
      }
  }



  // *****************************************************************************
	// public: methods for aggregation dependent object handling
	// *****************************************************************************



  public DtDbTypeInfo createTypeInfo(String dtDbTypeInfoName) throws CreateException
  {
    // Order of checks: prepare for modification, validate the name, reject a duplicate, then
    // create the proxy and its state together.
    String method = "createTypeInfo()";
    DtDbTypeInfoProxy lProxy;

    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();
          
        try
        {
          // A name the naming service rejects is reported as a CreateException that keeps the
          // IllegalNamingException as its cause.
          sNamingService.checkDevelopmentObjectName(dtDbTypeInfoName);
        }
        catch (IllegalNamingException ex)
        {
          final String lMessage = "DtDbTypeInfo name \"" + dtDbTypeInfoName +"\" is empty or contains illegal characters";
          if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createTypeInfo()", lMessage);
          throw new CreateException(lMessage, ex);
        }
        
        // An existing type info with this name blocks creation, as the exception message states.
        if (hasTypeInfo(dtDbTypeInfoName))
        {
          final String lMessage = "DtDbTypeInfo \"" + dtDbTypeInfoName + "\" already exists (ignoring case)";
          if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createTypeInfo()", lMessage);
          throw new CreateException(lMessage);
        }
        
        lProxy = new DtDbTypeInfoProxy(this._mRoot, dtDbTypeInfoName, this);
        
        getTypeInfosCollection().add(lProxy);

        // The child's _createState builds a NEW state, which is added to this field's state so
        // that the proxy and state collections stay in step.
        getDtFieldState().getTypeInfosCollection().add((DtDbTypeInfoState) lProxy._createState());

        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("TypeInfos", lProxy);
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


  public DtDbTypeInfo getTypeInfo(String dtDbTypeInfoName)
  {
      synchronized (_mMetamodel)
      {
        _prepareForRead();
      
        // Without any type infos the lookup returns null instead of querying an empty collection.
        if (mTypeInfos == null) return null;
        return (DtDbTypeInfo) mTypeInfos.get(dtDbTypeInfoName);
      }
  }


  public DtDbTypeInfo[] getTypeInfos()
  {
      synchronized (_mMetamodel)
      {
        _prepareForRead();
      
        // Returns an empty array, never null, when there are no type infos.
        if (mTypeInfos == null) return new DtDbTypeInfo[0];
        return (DtDbTypeInfo[]) mTypeInfos.toArray(new DtDbTypeInfo[0]);
      }
  }


  /**
   * Creates the collection on first use; it neither locks nor prepares, and the callers in this
   * class reach it only after _prepareForModify or during state injection.
   */
  MetamodelCollection getTypeInfosCollection()
  {
    if (mTypeInfos == null) mTypeInfos = new AggregationCollectionImpl(this, "TypeInfos");
    return mTypeInfos;
  }


  public boolean hasTypeInfo(String dtDbTypeInfoName)
  {
      synchronized (_mMetamodel)
      {
        _prepareForRead();
      
        // getTypeInfo synchronizes on the same metamodel monitor again, which Java allows because
        // monitors are reentrant.
        return getTypeInfo(dtDbTypeInfoName) != null;
      }
  }


  public int getTypeInfoCount()
  {
      synchronized (_mMetamodel)
      {
        _prepareForRead();
      
        // A null collection counts as zero children.
        if (mTypeInfos == null) return 0;
        return mTypeInfos.size();
      }
  }



  // *****************************************************************************
	// public: methods for single association handling
	// *****************************************************************************

  



  public boolean hasRefField()
  {
      // Goes through getRefField, so even this yes-or-no query resolves the reference and may
      // rewrite the stored reference.
      synchronized (_mMetamodel)
      {
        return (getRefField() != null);
      }
  }


  public boolean hasReferencedType()
  {
      synchronized (_mMetamodel)
      {
        return (getReferencedType() != null);
      }
  }



  public void setRefField(DtField object)
  {
      synchronized (_mMetamodel)
      {
        _prepareForModify();
        
        // The old target is read in resolved form so it can be compared with the new object and
        // its key sent with the event.
        DtFieldProxy lOldProxy = (DtFieldProxy) getRefField();
        // No-op cases are clearing an empty reference and setting the same object again; clearing
        // while the stored reference is unresolvable still goes ahead, because the stored
        // reference is not null even though getRefField returned null.
        if ((object == null && getDtFieldState().getRefField() == null)
          || (object != null && object == lOldProxy))
          {
            return;
          }
  
        DtFieldProxy lNewProxy = (DtFieldProxy) object;
        if (lNewProxy != null)
        {
          // Targets from a different metamodel are rejected with an IllegalObjectException.
          if (lNewProxy.getMetamodel() != getMetamodel())
          {
            throw new IllegalObjectException("Object belongs to different address space!");
          }
          // The state keeps the target's reference, not the proxy itself.
          getDtFieldState().setRefField(lNewProxy._getReference());
        }
        else
        {
          getDtFieldState().setRefField(null);
        }
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
          DevelopmentObjectKey lKey = null;
          // The event carries the old target's key, or null when there was no resolvable old
          // target, together with the new proxy.
          if (lOldProxy != null) lKey = lOldProxy._getKey();
          _notifyReferencedObjectChanged("RefField", lKey, lNewProxy);
        }
      }
  }


  public void setReferencedType(DtDataType object)
  {
      synchronized (_mMetamodel)
      {
        _prepareForModify();
        
        // Same no-op and validation rules as setRefField, applied to the DtDataType target.
        DtDataTypeProxy lOldProxy = (DtDataTypeProxy) getReferencedType();
        if ((object == null && getDtFieldState().getReferencedType() == null)
          || (object != null && object == lOldProxy))
          {
            return;
          }
  
        DtDataTypeProxy lNewProxy = (DtDataTypeProxy) object;
        if (lNewProxy != null)
        {
          if (lNewProxy.getMetamodel() != getMetamodel())
          {
            throw new IllegalObjectException("Object belongs to different address space!");
          }
          // As with RefField, the state keeps only the target's reference.
          getDtFieldState().setReferencedType(lNewProxy._getReference());
        }
        else
        {
          getDtFieldState().setReferencedType(null);
        }
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
          DevelopmentObjectKey lKey = null;
          if (lOldProxy != null) lKey = lOldProxy._getKey();
          _notifyReferencedObjectChanged("ReferencedType", lKey, lNewProxy);
        }
      }
  }


  public DtField getRefField()
  {
    String method = "getRefField()";
    
      synchronized (_mMetamodel)
      {
        _prepareForRead();
        DtFieldProxy lResult = null;
        if (getDtFieldState().getRefField() != null)
        {
          ReferenceManager.Reference lReference = getDtFieldState().getRefField();
          // The target is looked up only if the metamodel reports that it exists; otherwise the
          // result stays null.
          if (_mMetamodel.objectExists(lReference))
          {
            lResult = (DtFieldProxy) _mMetamodel.getObjectFromKey(lReference);
          }
          // A resolvable reference whose target is gone is replaced with an UnresolvableReference
          // built from the same package, name, type and path, so the target's identity is kept
          // while it is missing.
          if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
          {
            ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
            getDtFieldState().setRefField(unresolvableRef);
          }
          else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
          {
            getDtFieldState().setRefField(lResult._getReference());
          }
        }
        // Null means either no reference is set or the target could not be resolved;
        // getDtFieldState().getRefField() tells the two apart.
        return lResult;
      }
  }


  public DtDataType getReferencedType()
  {
    String method = "getReferencedType()";
    
      synchronized (_mMetamodel)
      {
        _prepareForRead();
        DtDataTypeProxy lResult = null;
        if (getDtFieldState().getReferencedType() != null)
        {
          // Resolved the same way as getRefField, with a DtDataTypeProxy target.
          ReferenceManager.Reference lReference = getDtFieldState().getReferencedType();
          if (_mMetamodel.objectExists(lReference))
          {
            lResult = (DtDataTypeProxy) _mMetamodel.getObjectFromKey(lReference);
          }
          if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
          {
            ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
            getDtFieldState().setReferencedType(unresolvableRef);
          }
          else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
          {
            getDtFieldState().setReferencedType(lResult._getReference());
          }
        }
        return lResult;
      }
  }


  // *****************************************************************************
	// protected: methods for supporting superclass
	// *****************************************************************************



  /**
   * Deletes MDO and children.
   */
  public void _delete(boolean unsetAssociations)
       throws DeleteException
  {
    // Deletion of this object and its children is done entirely by the superclass.
    super._delete(unsetAssociations);
  }


  /**
   * Removes one type-info child from both collections, releases the collections once they are
   * empty and fires a sub-object deleted event; a child that is not present is ignored, after the
   * proxy has already been prepared for modification.
   */
  void _removeTypeInfo(DtDbTypeInfoProxy child)
  {
    _prepareForModify();
    
    if (mTypeInfos == null || !mTypeInfos.contains(child)) return;
    
    // remove from the proxy and state collections
    mTypeInfos.remove(child);
    if (mTypeInfos.isEmpty()) mTypeInfos = null;

    getDtFieldState().getTypeInfosCollection().remove((DtDbTypeInfoState) child._getState());
    if (getDtFieldState().getTypeInfosCollection().isEmpty()) getDtFieldState().freeTypeInfosCollection();

    if (_mRoot.isEventingEnabled())
    {
      _notifySubObjectDeleted("TypeInfos", child);
    }

    _setDataState(DataState.MODIFIED);
  }



  // *****************************************************************************
	// protected: methods for supporting interface Comparable
	// *****************************************************************************


  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    // The cast below assumes the superclass has already confirmed that the other object is of the
    // same kind.
    if (!super._isEqualTo(object, compareService, isRootObject)) return false;
    
    DtFieldProxy lProxy = (DtFieldProxy) object;
    
    // compare state object of this instance and the instance given as argument.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
    
    // Children count only when the compare service asks for them: one side null and the other not
    // means unequal, and otherwise the sizes must match and each child must find a partner with
    // the same name that compares equal.
    if (compareService.getIncludeChildren())
    {
      //compare aggregated children
      if ((mTypeInfos == null && lProxy.mTypeInfos != null) || (mTypeInfos != null && lProxy.mTypeInfos == null)) return false;
      if (mTypeInfos != null && lProxy.mTypeInfos != null)
      {
        if (mTypeInfos.size() != lProxy.mTypeInfos.size()) return false;
        Iterator it = mTypeInfos.iterator();
        while (it.hasNext())
        {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
          // Example: children {A, B} against {A, C} have equal sizes, but B has no partner by
          // name, so the result is false.
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mTypeInfos.get(lFirstProxy.getName());
          if (lSecondProxy == null || ! lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) return false;
        }
      }
    }

    // Within one metamodel, targets must be the same object unless both are inner objects of the
    // compared trees, in which case the compare service decides whether they correspond.
    if (compareService.getIncludeAssociations())
    {
      //compare single associations
      if (getMetamodel() == lProxy.getMetamodel())
      {
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getRefField();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getRefField();
        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
        {
          if (!compareService.associateSameInnerObject(object1, object2)) return false;
        }
        else if (object1 != object2) return false;
        
        object1 = (DevelopmentObjectProxy) getReferencedType();
        object2 = (DevelopmentObjectProxy) lProxy.getReferencedType();
        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
        {
          if (!compareService.associateSameInnerObject(object1, object2)) return false;
        }
        else if (object1 != object2) return false;
      }
      else
      {
        // associations to objects of different address spaces are compared via key
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getRefField();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getRefField();
        if (! ((object1 == null) && (object2 == null)))
        {
          // Exclusive or: true only when exactly one side has no target.
          if ((object1 == null) ^ (object2 == null)) return false;
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
          {
            if (!compareService.associateSameInnerObject(object1, object2)) return false;
          }
          else
          {
            if (!object1._getKey().equals(object2._getKey())) return false;
          }
        }
        
        object1 = (DevelopmentObjectProxy) getReferencedType();
        object2 = (DevelopmentObjectProxy) lProxy.getReferencedType();
        if (!((object1 == null) && (object2 == null)))
        {
          if ((object1 == null) ^ (object2 == null)) return false;
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
          {
            if (!compareService.associateSameInnerObject(object1, object2)) return false;
          }
          else
          {
            if (!object1._getKey().equals(object2._getKey())) return false;
          }
        }
      }
    }
        
    return true;
  }


  /**
   * Records differences with the compare service instead of returning a verdict: first the
   * superclass, then the state, then the type-info children, then the two associations.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    DtFieldProxy lProxy = (DtFieldProxy) object;

    super._compareTo(object, compareService, isRootObject);

    // compare state object of this instance and the instance given as argument.
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    if (compareService.getIncludeChildren())
    {
      //compute delta among aggregated children
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "TypeInfos", mTypeInfos, lProxy.mTypeInfos);
    }

    if (compareService.getIncludeAssociations())
    {
      //compute delta among single associations
      compareService.computeDeltaForSingleAssociation(this, "RefField", (DevelopmentObjectProxy) getRefField(), (DevelopmentObjectProxy) lProxy.getRefField(), getDtFieldState().getRefField(), lProxy.getDtFieldState().getRefField());
      compareService.computeDeltaForSingleAssociation(this, "ReferencedType", (DevelopmentObjectProxy) getReferencedType(), (DevelopmentObjectProxy) lProxy.getReferencedType(), getDtFieldState().getReferencedType(), lProxy.getDtFieldState().getReferencedType());
    }

  }


  // *****************************************************************************
	// protected: methods for supporting access to associated state object
	// *****************************************************************************



  private DtFieldState getDtFieldState()
  {
    // Valid only after a state has been created or injected; before that it returns null.
    return (DtFieldState) _mState;
  }


  // *****************************************************************************
	// methods for MetaModel
	// *****************************************************************************

  public MetaClass getMetaClass()
  {
    // Every instance shares the one meta class built by the holder.
    return _getMetaClass();
  }


  public static MetaClassImpl _getMetaClass()
  {
    // The first call triggers the holder's static initialization.
    return MetaClassHolder.metaClass;
  }


  public String _getClassName()
  {
    return "DtField";
  }


  /**
   * Adds no field-specific checks; it returns the superclass's results, collected while the
   * metamodel is locked.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();
    synchronized (_mMetamodel)
    {
      lResult.addAll(super._validate());
    }

    return lResult;
  }


  /**
   * Each getter locks the metamodel and prepares for read, so building the text can load the state
   * of a proxy that was not yet loaded. Inherited attributes such as description, name and
   * position are included, and each line ends with the system line separator.
   */
  public String _toString()
  {
    // initialize out text buffer with MDO name and key and its attributes
    StringBuffer lText = new StringBuffer();
    lText.append("DtField"+ "[" + _getDataState() + "]:"
          + " Key=" + _getKey()+ System.getProperty("line.separator"));
  
    // append attribute information
    lText.append(" ->backendName: " + getBackendName() + System.getProperty("line.separator"));
    lText.append(" ->builtInType: " + getBuiltInType() + System.getProperty("line.separator"));
    lText.append(" ->dbDefault: " + getDbDefault() + System.getProperty("line.separator"));
    lText.append(" ->description: " + getDescription() + System.getProperty("line.separator"));
    lText.append(" ->fieldType: " + getFieldType() + System.getProperty("line.separator"));
    lText.append(" ->fractionDigits: " + getFractionDigits() + System.getProperty("line.separator"));
    lText.append(" ->group: " + getGroup() + System.getProperty("line.separator"));
    lText.append(" ->jdbcTypeName: " + getJdbcTypeName() + System.getProperty("line.separator"));
    lText.append(" ->length: " + getLength() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->notNull: " + getNotNull() + System.getProperty("line.separator"));
    lText.append(" ->position: " + getPosition() + System.getProperty("line.separator"));
    lText.append(" ->refNormalized: " + getRefNormalized() + System.getProperty("line.separator"));
    lText.append(" ->totalDigits: " + getTotalDigits() + System.getProperty("line.separator"));
  
    // finished
    return lText.toString();
  }
}
