/*
 * Wraps a Field metamodel object. The proxy keeps a FieldState with the dataMember, fieldName and
 * javaName properties, plus at most one child type reference proxy of six kinds. Child proxies are
 * built in three ways. _injectState builds or reuses them from loaded state. _clipboardPaste and
 * _injectStateFromClipboard build them from clipboard state. The createTypeReferenceAs* methods
 * build them from fresh state. Public accessors lock _mMetamodel and call _prepareForRead or
 * _prepareForModify before they touch _mState. Setters mark the object MODIFIED and send events
 * only when eventing is enabled. mTypeReference and the FieldState's type reference are set
 * together on every path that changes them.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Fault;
import com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTableReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference;
import com.sap.ide.es.ws.mm.libs.types.Field;
import com.sap.ide.es.ws.mm.libs.types.InlineComplexTableReference;
import com.sap.ide.es.ws.mm.libs.types.InlinePrimitiveTableReference;
import com.sap.ide.es.ws.mm.libs.types.TypeReference;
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
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class FieldProxy extends DevelopmentObjectProxy implements Field {
  /**
   * Logging location for the error and info traces below; each trace is guarded by beError() or
   * beInfo(), so the message is only logged when that level is active.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.FieldProxy");
  /**
   * Proxy of the single aggregated child, or null when there is none. It mirrors
   * getFieldState().getTypeReference(), and every mutator below assigns both together.
   */
  private TypeReferenceProxy mTypeReference = null;
  
  /**
   * Calls super first, then answers only the "TypeReference" relation with the child proxy; every
   * other relation name yields null.
   */
  @Override
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    super.getRelationVariable(relation);
    
    if (relation.getName().equals("TypeReference")) {
      return mTypeReference;
    }
    
    return null;
  }
  
  protected FieldProxy() {
  }
  
  /**
   * Creates a proxy that is not yet backed by state. HOLLOW marks that no FieldState is attached;
   * a later _injectState (loaded data) or _createState (new object) supplies it.
   */
  public FieldProxy(RootImpl root, String fieldName, DevelopmentObjectProxy parent) {
    _initialize(root);
    
    _mName = fieldName;
    _mParent = parent;
    // The aggregation key is computed from this object, so _mName and _mParent must already be
    // assigned when this line runs.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }
  
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebServicesDevelopmentObjectEnum.FIELD;
  }
  
  /**
   * Only a WebServicesVisitor gets the callback; any other MetamodelVisitor passes through without
   * effect, and the child type reference is not visited from here.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebServicesVisitor) {
      ((WebServicesVisitor)visitor).visitField(this);
    }
  }
  
  /**
   * Used when the field is newly created rather than loaded. It attaches an empty FieldState,
   * marks it NEW and copies the proxy's name into it. It returns the state so the creating parent
   * can store it in its own state.
   */
  protected DevelopmentObjectState _createState() {
      _mState = new FieldState();
      _setDataState(DataState.NEW);
      _mState.setName(_mName);

    return _mState;
  }
  
  /**
   * Returns zero or one element, the type reference proxy; includeMDOs is not consulted because
   * this field aggregates only that one non-MDO child.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    
    // aggregated objects from single aggregation roles
    if (mTypeReference != null) {
      lResult.add(mTypeReference);
    }
    
    return lResult;
  }
  
  /**
   * Loads state first so mTypeReference reflects it. The returned role string "TypeReference{1}"
   * is the form that _removeChildObject and _addChildObject match on. Any object other than the
   * current child gets the empty string.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
      _prepareForRead();

    if (mTypeReference == child) {
      return "TypeReference{1}";
    }

    return "";
  }
  
  /**
   * Binds loaded state and reconciles the child proxy with the state's child. Example: the proxy
   * holds a ComplexTypeReferenceProxy named "TypeReference" and the state child is a
   * ComplexTypeReferenceState named "typeReference"; the proxy is kept and re-injected. If the
   * state child were a FaultState instead, the old proxy is deleted (when bound) and a FaultProxy
   * replaces it. Each child proxy is cached under its path before its own state is injected.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    _mState = state;

    // process single aggregated objects

    if (mTypeReference != null) {
      // already existing instance
      Object lObject = getFieldState().getTypeReference();
      // The existing child is kept only if the state's child has the same name, compared ignoring
      // case, and the same kind; otherwise the proxy is replaced. An unknown state class leaves the old proxy in
      // place and it is then re-injected with a state of another type.
      if (lObject == null || !((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mTypeReference.getName())
          || !_isSameKind(mTypeReference, lObject)) {
        // a different object or null should be set
        // check if this has been bound before
        if (mTypeReference._getDataState() != DataState.HOLLOW) {
          // Only a proxy that was already bound (not HOLLOW) has state to tear down; a hollow one
          // is simply dropped by the reassignment below.
          mTypeReference._deleteInternal();
        }
        if (lObject != null) {
          // The replacement proxy class is chosen by the exact runtime class of the child state,
          // so a subclass of one of these state classes matches no branch.
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          if (lState.getClass() == ComplexTypeReferenceState.class) {
            mTypeReference = new ComplexTypeReferenceProxy(_mRoot, lState.getName(), this);
          } else if (lState.getClass() == ConvertedTableReferenceState.class) {
            mTypeReference = new ConvertedTableReferenceProxy(_mRoot, lState.getName(), this);
          } else if (lState.getClass() == ConvertedTypeReferenceState.class) {
            mTypeReference = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
          } else if (lState.getClass() == FaultState.class) {
            mTypeReference = new FaultProxy(_mRoot, lState.getName(), this);
          } else if (lState.getClass() == InlineComplexTableReferenceState.class) {
            mTypeReference = new InlineComplexTableReferenceProxy(_mRoot, lState.getName(), this);
          } else if (lState.getClass() == InlinePrimitiveTableReferenceState.class) {
            mTypeReference = new InlinePrimitiveTableReferenceProxy(_mRoot, lState.getName(), this);
          }
        
          // Child paths extend the parent's path by one segment. For parentPath "a/b" the child is
          // cached as "a/b/TypeReference"; with a null parentPath it is just "TypeReference".
          String childPath = (parentPath != null) ? parentPath + "/TypeReference" : "TypeReference";
          _getMDO().cachePut(childPath, mTypeReference);
          // Recurses: the child uses childPath as its own parentPath when it binds its children.
          mTypeReference._injectState(childPath, lState);
        } else {
          // state for new instance is null => set to null
          mTypeReference = null;
        }
      } else { // same object instance as in state
        // Same name and kind: the existing proxy object stays, but it is re-cached and re-injected
        // so it and its descendants pick up the new state objects.
        if (lObject instanceof DevelopmentObjectState) {
            String childPath = (parentPath != null) ? parentPath + "/TypeReference" : "TypeReference";
        _getMDO().cachePut(childPath, mTypeReference);
            mTypeReference._injectState(childPath, (DevelopmentObjectState)lObject);
        }
      }
    } else { // not yet existing instance
      // No proxy yet: one is built only when the state carries a child; otherwise mTypeReference
      // stays null.
      if (getFieldState().getTypeReference() != null) {
        Object lObject = getFieldState().getTypeReference();
        DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
        if (lState.getClass() == ComplexTypeReferenceState.class) {
          mTypeReference = new ComplexTypeReferenceProxy(_mRoot, lState.getName(), this);
        } else if (lState.getClass() == ConvertedTableReferenceState.class) {
          mTypeReference = new ConvertedTableReferenceProxy(_mRoot, lState.getName(), this);
        } else if (lState.getClass() == ConvertedTypeReferenceState.class) {
          mTypeReference = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
        } else if (lState.getClass() == FaultState.class) {
          mTypeReference = new FaultProxy(_mRoot, lState.getName(), this);
        } else if (lState.getClass() == InlineComplexTableReferenceState.class) {
          mTypeReference = new InlineComplexTableReferenceProxy(_mRoot, lState.getName(), this);
        } else if (lState.getClass() == InlinePrimitiveTableReferenceState.class) {
          mTypeReference = new InlinePrimitiveTableReferenceProxy(_mRoot, lState.getName(), this);
        }
        String childPath = (parentPath != null) ? parentPath + "/TypeReference" : "TypeReference";
        _getMDO().cachePut(childPath, mTypeReference);
        mTypeReference._injectState(childPath, lState);
      }
    }
          
    // After injection the proxy matches the loaded state, whichever branch ran.
    _setDataState(DataState.SYNCED);
  }
  
  /**
   * Binds state taken from the clipboard. The texts for this state move into the text pool. The
   * child proxy is chosen by the exact class of its state and injected recursively. Unlike
   * _injectState, nothing is put into the MDO cache here. The field ends as NEW because the pasted
   * data is not yet stored.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;
    // languageStates is keyed by the object state itself, so the lookup finds only texts recorded
    // for this exact state instance.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      // set texts and remove from list so that texts are not saved twice
      ((TextPoolProxy)_getMDO().getTextPool())
        .addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    
    
    // process single aggregated objects
    if (getFieldState().getTypeReference() != null) {
        Object lObject = getFieldState().getTypeReference();
        DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
        if (lState.getClass() == ComplexTypeReferenceState.class) {
          mTypeReference = new ComplexTypeReferenceProxy(_mRoot, lState.getName(), this);
        } else if (lState.getClass() == ConvertedTableReferenceState.class) {
          mTypeReference = new ConvertedTableReferenceProxy(_mRoot, lState.getName(), this);
        } else if (lState.getClass() == ConvertedTypeReferenceState.class) {
          mTypeReference = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
        } else if (lState.getClass() == FaultState.class) {
          mTypeReference = new FaultProxy(_mRoot, lState.getName(), this);
        } else if (lState.getClass() == InlineComplexTableReferenceState.class) {
          mTypeReference = new InlineComplexTableReferenceProxy(_mRoot, lState.getName(), this);
        } else if (lState.getClass() == InlinePrimitiveTableReferenceState.class) {
          mTypeReference = new InlinePrimitiveTableReferenceProxy(_mRoot, lState.getName(), this);
        }
      // The child gets the same maps, so its own texts and descendants are handled by the same
      // procedure.
      mTypeReference._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    }
          
    _setDataState(DataState.NEW);
  }
  
  /**
   * Pastes clipboard states into the single TypeReference slot. Each state in objectStatesOrdered
   * whose exact class is one of the six type reference states is attached, injected, removed from
   * the list and added to the result. Example: with no current child and the list
   * [ComplexTypeReferenceState A, X], A is pasted, the list becomes [X] and the result is [proxy
   * A]. A second type reference state in the same list throws CreateException after the first is
   * already attached.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // _prepareForModify may throw other exception types; they are wrapped because this method
      // declares only CreateException.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    
    ArrayList lResult = new ArrayList();
    boolean lModified = false;
    
      for (Iterator it = objectStatesOrdered.iterator(); it.hasNext(); ) {
        // Every element is cast to DevelopmentObjectState; states of classes not tested below stay
        // in the list untouched.
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

        if (lState.getClass() == ComplexTypeReferenceState.class) {
          // hasTypeReference reads mTypeReference, which an earlier iteration of this loop may
          // already have set, so only one type reference state per paste can succeed.
          if (hasTypeReference()) {
          String lMessage = "\"TypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
          } else {
            ComplexTypeReferenceProxy lProxy = new ComplexTypeReferenceProxy(_mRoot, lState.getName(), this);
            mTypeReference = lProxy;
            // The state is linked into the FieldState before injection so the child is reachable;
            // if injection fails, the catch below deletes the child again before rethrowing.
            getFieldState().setTypeReference((ComplexTypeReferenceState)lState);
            try {
              lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            } catch (CreateException ex) {
              // inject state in this instance failed ==> remove object state that was set before
              lProxy._deleteInternal();
              throw ex;
            }
            // The consumed state is taken out of the caller's list; states left over are those
            // this field did not take.
            it.remove();

            // With eventing on, the parent's sub-object event fires first, then the child's own
            // creation event.
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("TypeReference", lProxy);
              lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
            // Skips the remaining class checks, since a state matches at most one exact class.
            continue;
          }
        }
        
        // Same sequence as the ComplexTypeReferenceState branch, for a ConvertedTableReference
        // child.
        if (lState.getClass() == ConvertedTableReferenceState.class) {
          if (hasTypeReference()) {
          String lMessage = "\"TypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
          } else {
            ConvertedTableReferenceProxy lProxy = new ConvertedTableReferenceProxy(_mRoot, lState.getName(), this);
            mTypeReference = lProxy;
            getFieldState().setTypeReference((ConvertedTableReferenceState)lState);
            try {
              lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            } catch (CreateException ex) {
              // inject state in this instance failed ==> remove object state that was set before
              lProxy._deleteInternal();
              throw ex;
            }
            it.remove();

            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("TypeReference", lProxy);
              lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
            continue;
          }
        }
        
        // Same sequence as above, for a ConvertedTypeReference child.
        if (lState.getClass() == ConvertedTypeReferenceState.class) {
          if (hasTypeReference()) {
          String lMessage = "\"TypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
          } else {
            ConvertedTypeReferenceProxy lProxy = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
            mTypeReference = lProxy;
            getFieldState().setTypeReference((ConvertedTypeReferenceState)lState);
            try {
              lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            } catch (CreateException ex) {
              // inject state in this instance failed ==> remove object state that was set before
              lProxy._deleteInternal();
              throw ex;
            }
            it.remove();

            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("TypeReference", lProxy);
              lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
            continue;
          }
        }
        
        // Same sequence as above, for a Fault child stored in the TypeReference slot.
        if (lState.getClass() == FaultState.class) {
          if (hasTypeReference()) {
          String lMessage = "\"TypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
          } else {
            FaultProxy lProxy = new FaultProxy(_mRoot, lState.getName(), this);
            mTypeReference = lProxy;
            getFieldState().setTypeReference((FaultState)lState);
            try {
              lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            } catch (CreateException ex) {
              // inject state in this instance failed ==> remove object state that was set before
              lProxy._deleteInternal();
              throw ex;
            }
            it.remove();

            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("TypeReference", lProxy);
              lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
            continue;
          }
        }
        
        // Same sequence as above, for an InlineComplexTableReference child.
        if (lState.getClass() == InlineComplexTableReferenceState.class) {
          if (hasTypeReference()) {
          String lMessage = "\"TypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
          } else {
            InlineComplexTableReferenceProxy lProxy = new InlineComplexTableReferenceProxy(_mRoot, lState.getName(), this);
            mTypeReference = lProxy;
            getFieldState().setTypeReference((InlineComplexTableReferenceState)lState);
            try {
              lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            } catch (CreateException ex) {
              // inject state in this instance failed ==> remove object state that was set before
              lProxy._deleteInternal();
              throw ex;
            }
            it.remove();

            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("TypeReference", lProxy);
              lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
            continue;
          }
        }
        
        // Same sequence as above, for an InlinePrimitiveTableReference child.
        if (lState.getClass() == InlinePrimitiveTableReferenceState.class) {
          if (hasTypeReference()) {
          String lMessage = "\"TypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
          } else {
            InlinePrimitiveTableReferenceProxy lProxy = new InlinePrimitiveTableReferenceProxy(_mRoot, lState.getName(), this);
            mTypeReference = lProxy;
            getFieldState().setTypeReference((InlinePrimitiveTableReferenceState)lState);
            try {
              lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            } catch (CreateException ex) {
              // inject state in this instance failed ==> remove object state that was set before
              lProxy._deleteInternal();
              throw ex;
            }
            it.remove();

            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("TypeReference", lProxy);
              lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
            continue;
          }
        }
        
      }

    // The field's data state changes only if at least one child was pasted; an empty or
    // non-matching list leaves it as it was.
    if (lModified) {
            _setDataState(DataState.MODIFIED);
        }

    return lResult;        
  }
  
  /**
   * A refactored child needs no bookkeeping here, so this is a no-op.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
  }
  
  /**
   * Clears the slot and the state's child only for the role string "TypeReference{1}" returned by
   * _getAggregatedViaRole. The field is marked MODIFIED for any role, and no event is sent.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();
      
    if (roleName.equals("TypeReference{1}")) {
        mTypeReference = null;
        getFieldState().setTypeReference(null);
    }
    
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * Installs an existing proxy as the child for role "TypeReference{1}". The object must be a
   * TypeReferenceProxy that already has state, since its state is stored into the FieldState as
   * is.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();
      
    if (roleName.equals("TypeReference{1}")) {
      mTypeReference = (TypeReferenceProxy)object;
      getFieldState().setTypeReference((TypeReferenceState)mTypeReference._getState());
    }

    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * Compares as strings, e.g. "false" against "true". An equal value returns before anything is
   * marked or sent. Otherwise, setting true when the value is false stores it, marks MODIFIED and
   * sends ("dataMember", "false", "true") when eventing is on.
   */
  public void setDataMember(boolean value) {
      synchronized (_mMetamodel) {
          _prepareForModify();
        
          String lOldValue = String.valueOf(getFieldState().getDataMember());
          if (lOldValue.equals(String.valueOf(value))) {
              // no property change
              return;
          }

      getFieldState().setDataMember(value);
      _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
              _notifyPropertyChanged("dataMember", lOldValue, String.valueOf(value));
            }
        }
  }
  
  /**
   * Reads under the metamodel lock after loading state, so a HOLLOW proxy is filled before the
   * value is returned.
   */
  public boolean getDataMember() {
      synchronized (_mMetamodel) {
          _prepareForRead();
        
      return getFieldState().getDataMember();
        }
  }
  
  /**
   * Null-aware comparison: both null, or equal strings, means no change. A change such as null to
   * "x" is stored, marks MODIFIED and is reported with the old value, which may be null.
   */
  public void setFieldName(String value) {
      synchronized (_mMetamodel) {
          _prepareForModify();
        
          String lOldValue = getFieldState().getFieldName();
          if (lOldValue == null && value == null) {
              // no property change
              return;
          }
          if (lOldValue != null && value != null && lOldValue.equals(value)) {
              // no property change
              return;
          }

      getFieldState().setFieldName(value);
      _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
              _notifyPropertyChanged("fieldName", lOldValue, value);
            }
        }
  }
  
  public String getFieldName() {
      synchronized (_mMetamodel) {
          _prepareForRead();
        
      return getFieldState().getFieldName();
        }
  }
  
  /**
   * Same change detection and event flow as setFieldName, for the javaName property.
   */
  public void setJavaName(String value) {
      synchronized (_mMetamodel) {
          _prepareForModify();
        
          String lOldValue = getFieldState().getJavaName();
          if (lOldValue == null && value == null) {
              // no property change
              return;
          }
          if (lOldValue != null && value != null && lOldValue.equals(value)) {
              // no property change
              return;
          }

      getFieldState().setJavaName(value);
      _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
              _notifyPropertyChanged("javaName", lOldValue, value);
            }
        }
  }
  
  public String getJavaName() {
      synchronized (_mMetamodel) {
          _prepareForRead();
        
      return getFieldState().getJavaName();
        }
  }
  
  /**
   * Uses the fixed name "TypeReference", the same text as the aggregation role, so the child
   * carries the role name.
   */
  public ComplexTypeReference createTypeReferenceAsComplexTypeReference() throws CreateException {
        // set hard coded name
    return createTypeReferenceAsComplexTypeReference("TypeReference");
  }

  /**
   * Creates a ComplexTypeReference child in the empty slot. The name is checked first, then the
   * slot, so an illegal name is reported even when a child already exists. The new proxy's
   * _createState yields a NEW state, which becomes the FieldState's child. The method ends with
   * the events. A DataStateException from preparing this field is rethrown as CreateException.
   */
  public ComplexTypeReference createTypeReferenceAsComplexTypeReference(String complexTypeReferenceName) throws CreateException {
        final String method = "createTypeReferenceAsComplexTypeReference()";
  
      synchronized (_mMetamodel) {
          try {
              _prepareForModify();
        
            // check name of instance
            try {
              // empty names not allowed
              sNamingService.checkDevelopmentObjectName(complexTypeReferenceName);
            } catch (IllegalNamingException ex) {
              // compose message
              String lMessage = "ComplexTypeReference name \"" + complexTypeReferenceName + "\" is empty or contains illegal characters";

              if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation, "createTypeReferenceAsComplexTypeReference()", lMessage);
              }
              throw new CreateException(lMessage, ex);
            }

          // define aggregation

          if (hasTypeReference()) {
            String lMessage = "\"TypeReference\" already exists (this: " + _getKey() + ")";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createTypeReferenceAsComplexTypeReference()", lMessage);
            }
            throw new CreateException(lMessage);
          }

          // Assigning the proxy and then the state created by it keeps mTypeReference and the
          // FieldState's child pointing at the same object.
          mTypeReference = new ComplexTypeReferenceProxy(_mRoot, complexTypeReferenceName, this);
          getFieldState().setTypeReference((ComplexTypeReferenceState)((ComplexTypeReferenceProxy)mTypeReference)._createState());

            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("TypeReference", mTypeReference);
                mTypeReference._notifyObjectCreated();
            }

          return (ComplexTypeReference)mTypeReference;
            
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
  }

  /**
   * Uses the fixed name "TypeReference" for the new child.
   */
  public ConvertedTableReference createTypeReferenceAsConvertedTableReference() throws CreateException {
        // set hard coded name
    return createTypeReferenceAsConvertedTableReference("TypeReference");
  }

  /**
   * Same create flow as createTypeReferenceAsComplexTypeReference(String), with
   * ConvertedTableReference proxy and state.
   */
  public ConvertedTableReference createTypeReferenceAsConvertedTableReference(String convertedTableReferenceName) throws CreateException {
        final String method = "createTypeReferenceAsConvertedTableReference()";
  
      synchronized (_mMetamodel) {
          try {
              _prepareForModify();
        
            // check name of instance
            try {
              // empty names not allowed
              sNamingService.checkDevelopmentObjectName(convertedTableReferenceName);
            } catch (IllegalNamingException ex) {
              // compose message
              String lMessage = "ConvertedTableReference name \"" + convertedTableReferenceName + "\" is empty or contains illegal characters";

              if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation, "createTypeReferenceAsConvertedTableReference()", lMessage);
              }
              throw new CreateException(lMessage, ex);
            }

          // define aggregation

          if (hasTypeReference()) {
            String lMessage = "\"TypeReference\" already exists (this: " + _getKey() + ")";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createTypeReferenceAsConvertedTableReference()", lMessage);
            }
            throw new CreateException(lMessage);
          }

          mTypeReference = new ConvertedTableReferenceProxy(_mRoot, convertedTableReferenceName, this);
          getFieldState().setTypeReference((ConvertedTableReferenceState)((ConvertedTableReferenceProxy)mTypeReference)._createState());

            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("TypeReference", mTypeReference);
                mTypeReference._notifyObjectCreated();
            }

          return (ConvertedTableReference)mTypeReference;
            
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
  }

  /**
   * Uses the fixed name "TypeReference" for the new child.
   */
  public ConvertedTypeReference createTypeReferenceAsConvertedTypeReference() throws CreateException {
        // set hard coded name
    return createTypeReferenceAsConvertedTypeReference("TypeReference");
  }

  /**
   * Same create flow as above, with ConvertedTypeReference proxy and state.
   */
  public ConvertedTypeReference createTypeReferenceAsConvertedTypeReference(String convertedTypeReferenceName) throws CreateException {
        final String method = "createTypeReferenceAsConvertedTypeReference()";
  
      synchronized (_mMetamodel) {
          try {
              _prepareForModify();
        
            // check name of instance
            try {
              // empty names not allowed
              sNamingService.checkDevelopmentObjectName(convertedTypeReferenceName);
            } catch (IllegalNamingException ex) {
              // compose message
              String lMessage = "ConvertedTypeReference name \"" + convertedTypeReferenceName + "\" is empty or contains illegal characters";

              if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation, "createTypeReferenceAsConvertedTypeReference()", lMessage);
              }
              throw new CreateException(lMessage, ex);
            }

          // define aggregation

          if (hasTypeReference()) {
            String lMessage = "\"TypeReference\" already exists (this: " + _getKey() + ")";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createTypeReferenceAsConvertedTypeReference()", lMessage);
            }
            throw new CreateException(lMessage);
          }

          mTypeReference = new ConvertedTypeReferenceProxy(_mRoot, convertedTypeReferenceName, this);
          getFieldState().setTypeReference((ConvertedTypeReferenceState)((ConvertedTypeReferenceProxy)mTypeReference)._createState());

            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("TypeReference", mTypeReference);
                mTypeReference._notifyObjectCreated();
            }

          return (ConvertedTypeReference)mTypeReference;
            
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
  }

  /**
   * Uses the fixed name "TypeReference" for the new child.
   */
  public Fault createTypeReferenceAsFault() throws CreateException {
        // set hard coded name
    return createTypeReferenceAsFault("TypeReference");
  }

  /**
   * Same create flow as above; a Fault fills the TypeReference slot, so FaultProxy is treated as a
   * TypeReferenceProxy here.
   */
  public Fault createTypeReferenceAsFault(String faultName) throws CreateException {
        final String method = "createTypeReferenceAsFault()";
  
      synchronized (_mMetamodel) {
          try {
              _prepareForModify();
        
            // check name of instance
            try {
              // empty names not allowed
              sNamingService.checkDevelopmentObjectName(faultName);
            } catch (IllegalNamingException ex) {
              // compose message
              String lMessage = "Fault name \"" + faultName + "\" is empty or contains illegal characters";

              if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation, "createTypeReferenceAsFault()", lMessage);
              }
              throw new CreateException(lMessage, ex);
            }

          // define aggregation

          if (hasTypeReference()) {
            String lMessage = "\"TypeReference\" already exists (this: " + _getKey() + ")";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createTypeReferenceAsFault()", lMessage);
            }
            throw new CreateException(lMessage);
          }

          mTypeReference = new FaultProxy(_mRoot, faultName, this);
          getFieldState().setTypeReference((FaultState)((FaultProxy)mTypeReference)._createState());

            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("TypeReference", mTypeReference);
                mTypeReference._notifyObjectCreated();
            }

          return (Fault)mTypeReference;
            
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
  }

  /**
   * Uses the fixed name "TypeReference" for the new child.
   */
  public InlineComplexTableReference createTypeReferenceAsInlineComplexTableReference() throws CreateException {
        // set hard coded name
    return createTypeReferenceAsInlineComplexTableReference("TypeReference");
  }

  /**
   * Same create flow as above, with InlineComplexTableReference proxy and state.
   */
  public InlineComplexTableReference createTypeReferenceAsInlineComplexTableReference(String inlineComplexTableReferenceName) throws CreateException {
        final String method = "createTypeReferenceAsInlineComplexTableReference()";
  
      synchronized (_mMetamodel) {
          try {
              _prepareForModify();
        
            // check name of instance
            try {
              // empty names not allowed
              sNamingService.checkDevelopmentObjectName(inlineComplexTableReferenceName);
            } catch (IllegalNamingException ex) {
              // compose message
              String lMessage = "InlineComplexTableReference name \"" + inlineComplexTableReferenceName + "\" is empty or contains illegal characters";

              if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation, "createTypeReferenceAsInlineComplexTableReference()", lMessage);
              }
              throw new CreateException(lMessage, ex);
            }

          // define aggregation

          if (hasTypeReference()) {
            String lMessage = "\"TypeReference\" already exists (this: " + _getKey() + ")";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createTypeReferenceAsInlineComplexTableReference()", lMessage);
            }
            throw new CreateException(lMessage);
          }

          mTypeReference = new InlineComplexTableReferenceProxy(_mRoot, inlineComplexTableReferenceName, this);
          getFieldState().setTypeReference((InlineComplexTableReferenceState)((InlineComplexTableReferenceProxy)mTypeReference)._createState());

            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("TypeReference", mTypeReference);
                mTypeReference._notifyObjectCreated();
            }

          return (InlineComplexTableReference)mTypeReference;
            
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
  }

  /**
   * Uses the fixed name "TypeReference" for the new child.
   */
  public InlinePrimitiveTableReference createTypeReferenceAsInlinePrimitiveTableReference() throws CreateException {
        // set hard coded name
    return createTypeReferenceAsInlinePrimitiveTableReference("TypeReference");
  }

  /**
   * Same create flow as above, with InlinePrimitiveTableReference proxy and state.
   */
  public InlinePrimitiveTableReference createTypeReferenceAsInlinePrimitiveTableReference(String inlinePrimitiveTableReferenceName) throws CreateException {
        final String method = "createTypeReferenceAsInlinePrimitiveTableReference()";
  
      synchronized (_mMetamodel) {
          try {
              _prepareForModify();
        
            // check name of instance
            try {
              // empty names not allowed
              sNamingService.checkDevelopmentObjectName(inlinePrimitiveTableReferenceName);
            } catch (IllegalNamingException ex) {
              // compose message
              String lMessage = "InlinePrimitiveTableReference name \"" + inlinePrimitiveTableReferenceName + "\" is empty or contains illegal characters";

              if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation, "createTypeReferenceAsInlinePrimitiveTableReference()", lMessage);
              }
              throw new CreateException(lMessage, ex);
            }

          // define aggregation

          if (hasTypeReference()) {
            String lMessage = "\"TypeReference\" already exists (this: " + _getKey() + ")";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createTypeReferenceAsInlinePrimitiveTableReference()", lMessage);
            }
            throw new CreateException(lMessage);
          }

          mTypeReference = new InlinePrimitiveTableReferenceProxy(_mRoot, inlinePrimitiveTableReferenceName, this);
          getFieldState().setTypeReference((InlinePrimitiveTableReferenceState)((InlinePrimitiveTableReferenceProxy)mTypeReference)._createState());

            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("TypeReference", mTypeReference);
                mTypeReference._notifyObjectCreated();
            }

          return (InlinePrimitiveTableReference)mTypeReference;
            
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
  }

  /**
   * Returns the child proxy, not its state; null when the slot is empty.
   */
  public TypeReference getTypeReference() {
      synchronized (_mMetamodel) {
          _prepareForRead();
        
      return mTypeReference;
        }
  }


  /**
   * Calls getTypeReference while holding the same monitor; Java monitors are reentrant, so the
   * nested synchronized block does not block.
   */
  public boolean hasTypeReference() {
      synchronized (_mMetamodel) {
          _prepareForRead();
        
      boolean isSet = this.getTypeReference() != null;

      return isSet;
    }
  }

  /**
   * Deletion is delegated to the parent: only a StructureProxy parent is asked to remove this
   * field, and with any other parent or none nothing happens.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    if (_mParent != null) {
      if (_mParent instanceof StructureProxy) {
        ((StructureProxy)_mParent)._removeField(this);
      } 
    }
  }

  /**
   * Clears the slot only when the given child is the current one, so a call for a different proxy
   * has no effect. On a match it clears state and proxy, marks MODIFIED and reports the deletion.
   */
  void _removeTypeReference(TypeReferenceProxy child) {
      _prepareForModify();

      if (mTypeReference == child) {
          getFieldState().setTypeReference(null);
          mTypeReference = null;
      _setDataState(DataState.MODIFIED);

          if (_mRoot.isEventingEnabled()) {
            _notifySubObjectDeleted("TypeReference", child);
        }
    }
  }

    /**
     * Graph equality: the superclass check, then the FieldState comparison, then the child when
     * the compare service includes children. Two empty slots are equal. If only one side has a
     * child, the result is false, and the cast assumes object is a FieldProxy.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        // graph compare: compare aggregated children and return false if one of them is different
    if (!super._isEqualTo(object, compareService, isRootObject)) {
        return false;
    }
    
    final FieldProxy lProxy = (FieldProxy)object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) { // STATE COMPARISON
        return false;
    }
    
    if (compareService.getIncludeChildren()) {
        if (mTypeReference != null || lProxy.mTypeReference != null) {
            // When this side is null the other must be non-null here, so the pair is unequal;
            // otherwise the child decides, compared as a non-root object.
            if (mTypeReference == null || !mTypeReference._isEqualTo(lProxy.mTypeReference, compareService, false)) {
                return false;
            }
        }
    }
    
    return true;
  }
  
  /**
   * Writes differences into compareService instead of returning them: own state deltas first, then
   * the single child slot when children are included.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    final FieldProxy lProxy = (FieldProxy)object;
    
      super._compareTo(object, compareService, isRootObject);

      _mState.compareTo(this, lProxy._mState, compareService, isRootObject); // COMPARE STATES OF THIS AND PROXY AND WRITE DELTA RELATED TO THIS

    if (compareService.getIncludeChildren()) {
        compareService.computeDeltaForSingleNonMDOAggregation(this, "TypeReference", mTypeReference, lProxy.mTypeReference);
    }
  }

  /**
   * Cast view of _mState; it is only valid once state has been injected or created.
   */
  private FieldState getFieldState() {
    return (FieldState)_mState;
  }

  /**
   * Tests whether a proxy's exact class matches the exact state class, e.g. FaultState with a
   * ComplexTypeReferenceProxy gives false, FaultState with a FaultProxy gives true. _injectState
   * uses this to decide whether to keep its child proxy.
   */
  static boolean _isSameKind(TypeReferenceProxy proxy, Object state) {
    Class c = state.getClass();
    if (c == ComplexTypeReferenceState.class) return proxy.getClass() == ComplexTypeReferenceProxy.class;
    if (c == ConvertedTableReferenceState.class) return proxy.getClass() == ConvertedTableReferenceProxy.class;
    if (c == ConvertedTypeReferenceState.class) return proxy.getClass() == ConvertedTypeReferenceProxy.class;
    if (c == FaultState.class) return proxy.getClass() == FaultProxy.class;
    if (c == InlineComplexTableReferenceState.class) return proxy.getClass() == InlineComplexTableReferenceProxy.class;
    if (c == InlinePrimitiveTableReferenceState.class) return proxy.getClass() == InlinePrimitiveTableReferenceProxy.class;
    return true;
  }

  /**
   * Holds the meta description of Field. The JVM runs the static initializer once, on the first
   * access through _getMetaClass. It declares four properties, one single outgoing TypeReference
   * aggregation and one incoming aggregation from Structure via Fields.
   */
  private static class MetaClassHolder {
    static WebServicesMetaClass metaClass = null;
    static {
      String[][] lProperties = new String[][]{{"dataMember", "Boolean", "boolean", "", "255", "false"},{"fieldName", "String", "String", "", "255", "false"},{"javaName", "String", "String", "", "255", "false"},{"name", "String", "String", "", "255", "false"}};
      String[][] lOverriddenDefaultValues = new String[][]{};
      String[][] lOutgoingAggregations = new String[][]{{"TypeReference","TypeReference","single","TypeReference","false","Field","normal",""}};
      String[][] lIncomingAggregations = new String[][]{{"Structure","Fields"}};         
      String[][] lAssociations = new String[][]{};
      String[][] lIncomingAssociations = new String[][]{};
      String[] lSubClasses = new String[]{};
      
      metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.types.Field", "", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * Both the instance and static accessors return the one shared holder instance.
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "Field";
  }

    /**
     * Checks that the TypeReference slot is filled. When it is empty, one ObjectRequiredException
     * is added, stating that at least 1 object is required; otherwise the vector is empty. The
     * info trace is only written when that level is active.
     */
    public Vector _validate() {
      Vector lResult = new Vector();
     
      synchronized (_mMetamodel) { 
    if (mTypeReference == null) {
      if (sLocation.beInfo()) {
        sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"TypeReference\", object: " + getKey());
      }
      lResult.add(new ObjectRequiredException(this, "Field", "TypeReference", "1"));
    }
    }
    
    return lResult;
  }
  
  /**
   * Builds a multi-line dump with each line ended by the system line separator. It goes through
   * the public getters, each of which calls _prepareForRead, so printing a HOLLOW proxy can load
   * its state.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    
    lText.append("Field[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->" + "dataMember" + ": " + getDataMember() + System.getProperty("line.separator"));
    lText.append(" ->" + "fieldName" + ": " + getFieldName() + System.getProperty("line.separator"));
    lText.append(" ->" + "javaName" + ": " + getJavaName() + System.getProperty("line.separator"));
    lText.append(" ->" + "name" + ": " + getName() + System.getProperty("line.separator"));

    return lText.toString();
  }
}
