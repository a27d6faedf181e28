/*
 * Acts as the in-memory proxy for one DtDbProperty object. Its three scalar properties, dbDefault,
 * jdbcTypeName and notNull, live in a DtDbPropertyState kept in _mState. Its DtDbTypeInfoProxy
 * children live in mTypeInfos, and their DtDbTypeInfoState objects sit in a parallel collection
 * inside that state. Every child mutation updates both collections together, marks the object
 * MODIFIED and, when the root has eventing enabled, notifies observers. _injectState rebuilds
 * children from loaded state and reuses existing proxies by name, while the clipboard paths always
 * create fresh child proxies.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtDbProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTypeInfo;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class DtDbPropertyProxy extends CommonDevelopmentObjectProxy implements DtDbProperty {
  /**
   * Logging location used when createTypeInfo or _clipboardPaste reports a rejected name before
   * throwing.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDbPropertyProxy");

  /**
   * Nested holder whose static block runs on the first read of metaClass through _getMetaClass, so
   * the table below is built once per class loader.
   */
  private static class MetaClassHolder {
    static DtDictionaryMetaClass metaClass = null;
    static {
      // One row per scalar property with its short and full type name; notNull is the only row
      // with a non-empty default, not_set.
      String[][] lProperties = {
                     {"dbDefault","String","String","","255","false"},         
                     {"jdbcTypeName","String","String","","255","false"},         
                     {"notNull","BooleanEnum","com.sap.ide.metamodel.dictionary.datatype.BooleanEnum","not_set","255","false"}         
                    };
      String[][] lOverriddenDefaultValues = {
                    };
      // The single outgoing aggregation: TypeInfos, role TypeInfo, holding multiple DtDbTypeInfo
      // children.
      String[][] lOutgoingAggregations = {
                     {"TypeInfos","TypeInfo","multiple","DtDbTypeInfo","false","","normal",""}          
                    };
      // Incoming aggregation from DtSimpleType via DbProperty, the parent relation that
      // getSimpleType and _delete rely on.
      String[][] lIncomingAggregations = {
                     {"DtSimpleType","DbProperty"}      
                    };
      String[][] lAssociations = {    
                    };
      String[][] lIncomingAssociations = {   
                    };
      String[] lSubClasses = {    
                    };
      // Declares CommonDevelopmentObject as the superclass name and passes an empty subclass list.
      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDbProperty",
                                            "CommonDevelopmentObject",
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
  };


  /**
   * Child proxies keyed by name; stays null while there are no children, is created on demand by
   * getTypeInfosCollection, and is reset to null when the last child is removed or injected state
   * has none, so every reader must null-check it.
   */
  private AggregationCollectionImpl mTypeInfos = null;

  


  /**
   * Overrides getRelationCollection() of DevelopmentObjectProxy.
   */
  public MetamodelCollection getRelationCollection(Relation relation) {
    // The superclass answers first, and a non-null result ends the lookup.
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null) return lProxyCollection;
    MetamodelCollection lStateCollection = null;
    // For TypeInfos a clone is returned rather than the field itself; when the collection is null,
    // or for any other relation, the method falls through and returns null, as it also does if
    // cloning fails.
    if (relation.getName().equals("TypeInfos") && mTypeInfos != null) {
      try {
        return (MetamodelCollection)mTypeInfos.clone();
      } catch(CloneNotSupportedException ex) {
        return lProxyCollection;
      }
    }
    return lProxyCollection;
  }


  protected DtDbPropertyProxy() {
  }

  /**
   * Creates a HOLLOW proxy without state; _createState or _injectState supply the state later.
   * Name and parent are assigned before the aggregation key is computed from this proxy.
   */
  public DtDbPropertyProxy(RootImpl root, String dtDbPropertyName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = dtDbPropertyName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  /**
   * Overrides method of DevelopmentObjectProxy.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return DtDictionaryDevelopmentObjectEnum.DTDBPROPERTY;
  }

  /**
   * Implements pattern visitor.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor)visitor).visitDtDbProperty(this);
    }
  }


  /**
   * Gives a newly created object an empty state marked NEW and copies the proxy name into it;
   * createTypeInfo uses the child's version of this when inserting a new TypeInfo.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new DtDbPropertyState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }


  /**
   * Superclass children plus every TypeInfo proxy; with no TypeInfos only the superclass list is
   * returned.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    if (mTypeInfos != null) lResult.addAll(mTypeInfos);
    return lResult;
  }


  /**
   * Returns parent.
   */
  public DtSimpleType getSimpleType() {
    // Returns the parent only when that parent reports aggregating this object via the role
    // DbProperty{1}; with no parent, or any other role, the result is null.
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("DbProperty{1}")) {
        return (DtSimpleType)_mParent;
      } else {
        return null;
      }
    }
  }

  /** 
   * Returns the role via which the child is aggregated, or "" if it is not aggregated here.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // The superclass roles are checked first, and an empty string means the child was found in
    // neither place.
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }
    if (mTypeInfos != null && mTypeInfos.contains(child)) {
      return "TypeInfo";
    } else {
      return "";
    }
  }




  /**
   * Use for persistent loading and refreshing.
   * Injects the given state and synchronizes the child proxies with it.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state is stored before the superclass call and before getDtDbPropertyState casts it.
    _mState = state;
    super._injectState(parentPath, state);
    MetamodelCollection stateCollection = null;

    // current delta
    AggregationCollectionImpl lPreviousTypeInfos = null;
    // Snapshot of the current children; each proxy matched by the injected state is removed from
    // it, so what remains afterwards is stale.
    if (mTypeInfos != null) {
      try {
        lPreviousTypeInfos = (AggregationCollectionImpl)mTypeInfos.clone();
      } catch(CloneNotSupportedException ex) {
      }
    }

    // handle aggregations
    if (getDtDbPropertyState().hasTypeInfo()) {
      // TypeInfos
      try {
        // Iterates over a clone of the state's TypeInfo collection rather than the live one.
        stateCollection = (MetamodelCollection)getDtDbPropertyState().getTypeInfosCollection().clone();
      } catch(CloneNotSupportedException ex) {
      }
      Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        DtDbTypeInfoState lState = (DtDbTypeInfoState)it.next();

        DtDbTypeInfoProxy lProxy = null;
        // Looks up an existing proxy by the state's lowercased name so it can be reused. Example:
        // proxies A and B against state B and C reuse B, create C, and leave only A in the
        // snapshot for deletion below.
        if (mTypeInfos != null) {
          lProxy = (DtDbTypeInfoProxy)mTypeInfos.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          lProxy = new DtDbTypeInfoProxy(_mRoot, lState.getName(), this);
          getTypeInfosCollection().add(lProxy);
        } else {
          lPreviousTypeInfos.remove(lProxy);
        }
        // The child path extends the parent path with TypeInfo:name, or stands alone when
        // parentPath is null; it is cached in the MDO before the child injects its own state.
        String childPath = (parentPath != null) ? (parentPath + "/TypeInfo:" + lState.getName()) 
                                                : ("TypeInfo:" + lState.getName());
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
    } else {
      // State without TypeInfos drops the collection; every former child then stays in the
      // snapshot and is deleted below.
      mTypeInfos = null;
    } 

    // delete children that are no longer contained in the state
    if (lPreviousTypeInfos != null) {
      Iterator it = lPreviousTypeInfos.iterator();
      while (it.hasNext()) {
        DtDbTypeInfoProxy proxy = (DtDbTypeInfoProxy)it.next();
        // Stale children still HOLLOW are skipped; all others go through _deleteInternal.
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }

    // now we know that released object is not hollow
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException 
  {
    // The language texts for this state are pasted into the text pool, and the entry is removed
    // from the map so the same texts are not added again.
    _mState = state;
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    Vector lVector = null;

    // instantiate objects which depend on unique key (TypeInfos)
    if (getDtDbPropertyState().hasTypeInfo()) {
      Iterator it = getDtDbPropertyState().getTypeInfosCollection().iterator();
      while (it.hasNext()) {
        DtDbTypeInfoState lState = (DtDbTypeInfoState)it.next();
        DtDbTypeInfoProxy lProxy = new DtDbTypeInfoProxy(_mRoot, lState.getName(), this);
        getTypeInfosCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
  
    // now we know that released object is not hollow
    _setDataState(DataState.NEW);
  }

  /**
   * Paste objects from clipboard to a target that was queried before.
   * Side effect: states handled here are removed from the passed objectStatesOrdered list.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation
                                 ,HashMap targetAggregations
                                 ,ArrayList objectStatesOrdered
                                 ,HashMap objectStates
                                 ,HashMap languageStates
                                 ,SourcePathIdentifier sourcePathIdentifier
                                 )
                                  throws CreateException
                                  {
    try {
      // Any failure while preparing for modification is rethrown wrapped in a CreateException.
      _prepareForModify();
    } catch(Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    // A null aggregation means every state may be taken here; a non-null aggregation not defined
    // by this meta class is handed entirely to the superclass.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        // aggregations not defined by this class are processed by CommonDevelopmentObjectProxy._clipboardPaste()
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    boolean lModified = false;
    Iterator it = objectStatesOrdered.iterator();
    while(it.hasNext()) {
      DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
      // try handle child => remove from list if successful         
      if (lState.getClass() == DtDbTypeInfoState.class) {
        // check again if childs name is unique
        if (hasTypeInfo(lState.getName())) {
          String lMessage = "DtDbTypeInfo \"" +  lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,"_clipboardPaste()",lMessage);
          }
          throw new CreateException(exceptionMessage( lMessage ));
        }
        // create and insert Java object
        DtDbTypeInfoProxy lProxy = new DtDbTypeInfoProxy(_mRoot, lState.getName(), this);
        getTypeInfosCollection().add(lProxy);
        getDtDbPropertyState().getTypeInfosCollection().add((DtDbTypeInfoState) lState);
        try {
          // inject state
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // undo
          lProxy._deleteInternal();
          throw ex;
        }
        // Removing the state through the iterator is what shrinks the caller's list to the
        // unhandled states.
        it.remove();                  

        // notify observers
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TypeInfos", lProxy);
          lProxy._notifyObjectCreated();
        }
        // return value
        lModified = true;
        lResult.add(lProxy);
      }
    }
    // MODIFIED is set only if at least one TypeInfo was pasted.
    if (lModified) {
      _setDataState(DataState.MODIFIED);                  
    }
    // try propagate call to inherited classes
    if (!objectStatesOrdered.isEmpty()) {
      ArrayList lSuperClassList;
      lSuperClassList = super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      lResult.addAll(lSuperClassList);
    }
    return lResult;                          
  }





  // ------------------------------------ 


  /**
   * Overrides method of DevelopmentObjectProxy.
   * Do not call directly!
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    // When a TypeInfo child changes its key, both the proxy collection and the state collection
    // are rekeyed so lookups by the new name work; other children are left to the superclass.
    super._childObjectRefactored(oldAggregationKey, childObject);
    
    if (mTypeInfos != null && mTypeInfos.contains(childObject)) {
      _prepareForModify();
      mTypeInfos.updateKey(childObject);
      getDtDbPropertyState().getTypeInfosCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
    }
  }



  /**
   * Overrides method of DevelopmentObjectProxy.
   * Do not call directly!
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // For role TypeInfo the child leaves both collections, and each collection is freed once
    // empty; the object is marked MODIFIED for any role.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    if (roleName.equals("TypeInfo")) {
      if (mTypeInfos != null) {
        mTypeInfos.remove(object);
        if (mTypeInfos.isEmpty()) {
          mTypeInfos = null;
        }
      }
      getDtDbPropertyState().getTypeInfosCollection().remove((DtDbTypeInfoState)object._getState());
      if (getDtDbPropertyState().getTypeInfosCollection().isEmpty()) {
        getDtDbPropertyState().freeTypeInfosCollection();
      }
    }
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Overrides method of DevelopmentObjectProxy.
   * Do not call directly!
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    // For role TypeInfo the child and its state are appended to both collections, creating the
    // proxy collection if needed; MODIFIED is set for any role.
    _prepareForModify();
    super._addChildObject(object, roleName);
    if (roleName.equals("TypeInfo")) {
      getTypeInfosCollection().add(object);
      getDtDbPropertyState().getTypeInfosCollection().add((DtDbTypeInfoState)object._getState());
    }
    _setDataState(DataState.MODIFIED);
  }

  

	/** Set value for metamodel property dbDefault */
	public void setDbDefault(String value) {
		// Null-safe comparison: null to null and equal strings return early without marking
		// MODIFIED or firing an event; null to "a" stores the value and notifies.
		synchronized(_mMetamodel) {
			_prepareForModify();
			String lOldValue = getDtDbPropertyState().getDbDefault();
			if (lOldValue == null && value == null) return;
			if (lOldValue != null && value != null && lOldValue.equals(value)) return;
			getDtDbPropertyState().setDbDefault(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("dbDefault", lOldValue, value);
			}
		}
	}

	/** Get value for metamodel property dbDefault */
	public String getDbDefault() {
		synchronized(_mMetamodel) {
			String lProp;
			_prepareForRead();
			lProp = getDtDbPropertyState().getDbDefault();
			return lProp;
		}
	}

	/** Set value for metamodel property jdbcTypeName */
	public void setJdbcTypeName(String value) {
		// Same change test as setDbDefault: the value is stored and observers notified only when
		// old and new differ, treating two nulls as equal.
		synchronized(_mMetamodel) {
			_prepareForModify();
			String lOldValue = getDtDbPropertyState().getJdbcTypeName();
			if (lOldValue == null && value == null) return;
			if (lOldValue != null && value != null && lOldValue.equals(value)) return;
			getDtDbPropertyState().setJdbcTypeName(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("jdbcTypeName", lOldValue, value);
			}
		}
	}

	/** Get value for metamodel property jdbcTypeName */
	public String getJdbcTypeName() {
		synchronized(_mMetamodel) {
			String lProp;
			_prepareForRead();
			lProp = getDtDbPropertyState().getJdbcTypeName();
			return lProp;
		}
	}


	/** Set value for metamodel property notNull */
	public void setNotNull(BooleanEnum value) {
		// notNull is stored as a string, so the change test compares the stored text with
		// value.toString(), and the event carries both values as strings.
		synchronized(_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getDtDbPropertyState().getNotNull());
			if (lOldValue.equals(value.toString())) return;
			getDtDbPropertyState().setNotNull(value.toString());
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("notNull", lOldValue, String.valueOf(value));
			}
		}
	}

	/** Get value for metamodel property notNull */
	public BooleanEnum getNotNull() {
		synchronized(_mMetamodel) {
			BooleanEnum lProp;
			_prepareForRead();
			// Converts the stored text back into a BooleanEnum.
			lProp = BooleanEnum.valueOf(getDtDbPropertyState().getNotNull());
			return lProp;
		}
	}



 
  /**
   * Creates and inserts a new instance of DtDbTypeInfo.
   */
  public DtDbTypeInfo createTypeInfo(String dtDbTypeInfoName)
    throws CreateException {

    // Name used to label error log entries.
    String method = "createTypeInfo()";
    DtDbTypeInfoProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        // check valid name
            try {
        	// The naming service rejects empty or malformed names before any collection is
        	// touched.
        	sNamingService.checkDevelopmentObjectName(dtDbTypeInfoName);
            } catch(IllegalNamingException ex) {
        	String lMessage = "DtDbTypeInfo name \"" +  dtDbTypeInfoName + "\" is empty or contains illegal characters";
        	if (sLocation.beError()) {
        	  sCategoryMisc.errorT(sLocation,"createTypeInfo()",lMessage);
        	}
        	throw new CreateException(lMessage, ex);
            }
        // check if name exists already
            if (hasTypeInfo(dtDbTypeInfoName)) {
               String lMessage = "DtDbTypeInfo \"" +  dtDbTypeInfoName + "\" already exists (ignoring case)";
            	if (sLocation.beError()) {
              	  sCategoryMisc.errorT(sLocation,"createTypeInfo()",lMessage);
                }
                throw new CreateException(lMessage);
            }

        // create and insert Java presentation of new object
        lProxy = new DtDbTypeInfoProxy(_mRoot, dtDbTypeInfoName, this);
        // The proxy is inserted first, then the child's _createState builds its NEW state, which
        // is added to this object's state collection.
        getTypeInfosCollection().add(lProxy);
        getDtDbPropertyState().getTypeInfosCollection().add((DtDbTypeInfoState) lProxy._createState());

        // notify observers of the completely initialized object
        if (_mRoot.isEventingEnabled()) {
          // Observers are notified only after both collections hold the child.
          _notifySubObjectCreated("TypeInfos", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch(DataStateException ex) {
        // A DataStateException raised anywhere in the block reaches the caller as a
        // CreateException.
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** 
   * Returns instance of embedded class DtDbTypeInfo in TypeInfos.
   */
  public DtDbTypeInfo getTypeInfo(String dtDbTypeInfoName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // With no children the result is null, and no collection is created.
      if (mTypeInfos == null) {return null;}
      return (DtDbTypeInfo)mTypeInfos.get(dtDbTypeInfoName);
    }
  }



  /**
   * Returns array of instances of DtDbTypeInfo.
   */
  public DtDbTypeInfo[] getTypeInfos() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // Returns an empty array, never null, when there are no children.
      if (mTypeInfos == null) {return new DtDbTypeInfo[]{};}
      return (DtDbTypeInfo[])mTypeInfos.toArray(new DtDbTypeInfo[]{});
    }
  }



  /** 
   * Returns collection of embedded objects of class DtDbTypeInfo in TypeInfos.
   */
  MetamodelCollection getTypeInfosCollection() {
    // Only writers call this; read paths use the field directly so a read never creates an empty
    // collection.
    if (mTypeInfos == null) {
      mTypeInfos = new AggregationCollectionImpl(this, "TypeInfos");
    }
    return mTypeInfos;
  }



  /**
   * Checks if there is a object in this relationship.
   */
  public boolean hasTypeInfo(String dtDbTypeInfoName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // True when getTypeInfo finds a child under that name.
      return getTypeInfo(dtDbTypeInfoName) != null ;
    }
  }



  /**
   * Returns count of objects in this relationship.
   */
  public int getTypeInfoCount() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // Zero when the collection is null, since empty collections are reset to null.
      if (mTypeInfos == null) return 0;
      return mTypeInfos.size();
    }
  }





  




  /**
   * Overrides _delete() of DevelopmentObjectProxy.
   */  
  public void _delete(boolean unsetAssociations)
    throws DeleteException {
    // After the superclass deletion, the object detaches itself from a DtSimpleTypeProxy parent;
    // other parent types are left alone.
    super._delete(unsetAssociations);
    // remove from parent
    if (_mParent != null) {
      if (_mParent instanceof DtSimpleTypeProxy) {
        ((DtSimpleTypeProxy)_mParent)._removeDbProperty(this);
      }
    }
  }



  /**
   * Does nothing for a child not present; otherwise removes it from both collections, frees each
   * when empty, fires a sub-object deleted event and marks MODIFIED.
   */
  void _removeTypeInfo(com.sap.ide.metamodel.dictionary.implementation.DtDbTypeInfoProxy child) {
    _prepareForModify();
    if (mTypeInfos != null) {
      if (mTypeInfos.contains(child)) {
        mTypeInfos.remove(child);
        if (mTypeInfos.isEmpty()) {
          mTypeInfos = null;
        }
        getDtDbPropertyState().getTypeInfosCollection().remove((DtDbTypeInfoState)child._getState());
        if (getDtDbPropertyState().getTypeInfosCollection().isEmpty()) {
          getDtDbPropertyState().freeTypeInfosCollection();
        }
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectDeleted("TypeInfos", child);
        }
        _setDataState(DataState.MODIFIED);
      }
    }
  }


    


  /**
   * Overrides object identity defined in DevelopmentObjectProxy.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // Returns false as soon as the superclass, the state or any child comparison differs.
    if (!super._isEqualTo(object, compareService, isRootObject)) return false;
    DtDbPropertyProxy lProxy = (DtDbPropertyProxy)object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    // aggregations
    if (compareService.getIncludeChildren()) {
      // TypeInfos
      if (mTypeInfos == null && lProxy.mTypeInfos != null
         || mTypeInfos != null && lProxy.mTypeInfos == null) return false;
      if (mTypeInfos != null && lProxy.mTypeInfos != null) {
        if (mTypeInfos.size() != lProxy.mTypeInfos.size()) return false;
        Iterator it = mTypeInfos.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
          // Children are paired by name. Example: A,B against A,C matches A, finds no B and
          // returns false; children compare with isRootObject false.
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mTypeInfos.get(lFirstProxy.getName());
          if (lSecondProxy == null) {
            return false;
          }
          if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) return false;
        }
      }
    }
    return true;
  }




  /**
   * Calculates delta between two objects of same class.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // Runs the superclass delta, then the property delta, and adds the TypeInfo child delta only
    // when the compare service includes children.
    DtDbPropertyProxy lProxy = (DtDbPropertyProxy)object;
    super._compareTo(object, compareService, isRootObject);
    // properties
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    if (compareService.getIncludeChildren()) {
      // TypeInfos
      compareService.computeDeltaForMultipleNonMDOAggregation(this,"TypeInfos",
                                   mTypeInfos, lProxy.mTypeInfos);
    }
  }





  /**
   * Cast used by every accessor; valid only after _createState or an injection has set _mState.
   */
  private DtDbPropertyState getDtDbPropertyState() {
    return (DtDbPropertyState)_mState;
  }


  /**
   * Returns instance that represents the metainformation of an instance of this class.
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Returns instance that represents the metainformation of an instance of this class.
   */
  public static MetaClassImpl _getMetaClass() {
    // Reading the holder field triggers its one-time static initialization.
    return MetaClassHolder.metaClass;
  }


  /**
   * Returns the class name of an instance of this class.
   */
  public String _getClassName() {
    return "DtDbProperty";
  }


  /**
   * Overrides method of DevelopmentObjectProxy.
   */
  public Vector _validate() {
    // Only the superclass checks run, collected while holding the metamodel lock.
    Vector lResult = new Vector();
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }


  /**
   * Returns string representation of instance.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Builds one line per property through the public getters, so each line takes the metamodel
    // lock and prepares for reading separately.
    lText.append("DtDbProperty["+_getDataState()+"]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    // Getters
    
    lText.append(" ->dbDefault: " + getDbDefault() + System.getProperty("line.separator"));
    
    lText.append(" ->jdbcTypeName: " + getJdbcTypeName() + System.getProperty("line.separator"));
    
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    
    lText.append(" ->notNull: " + getNotNull() + System.getProperty("line.separator"));
    
    return lText.toString();
  }

}
