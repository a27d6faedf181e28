package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassMethodSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassPropertySettingDefintion;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationRoleSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;

/**
 * Proxy for a model type. Reads and moves lock on _mMetamodel and call _prepareForRead first.
 * Every change is mirrored into the model type state, marks the data state as MODIFIED, and raises
 * an event when eventing is enabled.
 */
class ModelTypeProxy extends CommonDevelopmentObjectProxy implements ModelType, CoreMainDevelopmentObject {
  
  /**
   * Each of these collections stays null until it has an entry, and is reset to null when its last
   * entry is removed. The reader methods all check for null before use.
   */
  private AggregationCollectionImpl mClassStereotypes = null;
  private AggregationCollectionImpl mGenerationInfos = null;
  /**
   * The setting-definition collections are ordered, because positions can be queried and entries
   * moved. The stereotype and generation-info collections have no position or move operations
   * here.
   */
  private OrderedAggregationCollectionImpl mModelClassMethodSettingDefinitions = null;
  private OrderedAggregationCollectionImpl mModelClassPropertySettingDefinitions = null;
  private OrderedAggregationCollectionImpl mModelClassSettingDefinitions = null;
  private OrderedAggregationCollectionImpl mModelRelationRoleSettingDefinitions = null;
  private OrderedAggregationCollectionImpl mModelRelationSettingDefinitions = null;
  private OrderedAggregationCollectionImpl mModelSettingDefinitions = null;
  
  public boolean hasModelRelationSettingDefinition(String modelRelationSettingDefinitionName) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Delegates to the lookup by name, so a null result from the lookup is reported as false.
      return (getModelRelationSettingDefinition(modelRelationSettingDefinitionName) != null);
    }
  }
  
  public int getModelRelationSettingDefinitionCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The list is nulled whenever it becomes empty, so null is the normal way to represent zero
      // entries here.
      if (mModelRelationSettingDefinitions == null) {
        return 0;
      }
      else {
        return mModelRelationSettingDefinitions.size();
      }
    }
  }

  public boolean hasModelSettingDefinition(String modelSettingDefinitionName) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return (getModelSettingDefinition(modelSettingDefinitionName) != null);
    }
  }
  
  public int getModelSettingDefinitionCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (mModelSettingDefinitions == null) {
        return 0;
      }
      else {
        return mModelSettingDefinitions.size();
      }
    }
  }

  public int getModelClassMethodSettingDefinitionPosition(ModelClassMethodSettingDefinition object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The validity check comes before the null check, so an invalid object throws even when the
      // list is absent. For a valid object, -1 means either no list exists or the object is not in
      // it.
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }

      // A null list stands for "no entries" and is answered as -1 rather than read.
      if (mModelClassMethodSettingDefinitions == null) {
        return -1;
      }

      return mModelClassMethodSettingDefinitions.indexOf(object);
    }
  }
  
  public int getModelClassPropertySettingDefinitionPosition(ModelClassPropertySettingDefintion object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }

      if (mModelClassPropertySettingDefinitions == null) {
        return -1;
      }

      return mModelClassPropertySettingDefinitions.indexOf(object);
    }
  }

  public int getModelClassSettingDefinitionPosition(ModelClassSettingDefinition object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }

      if (mModelClassSettingDefinitions == null) {
        return -1;
      }

      return mModelClassSettingDefinitions.indexOf(object);
    }
  }

  public int getModelRelationRoleSettingDefinitionPosition(ModelRelationRoleSettingDefinition object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }

      if (mModelRelationRoleSettingDefinitions == null) {
        return -1;
      }

      return mModelRelationRoleSettingDefinitions.indexOf(object);
    }
  }
  
  public int getModelRelationSettingDefinitionPosition(ModelRelationSettingDefinition object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }

      if (mModelRelationSettingDefinitions == null) {
        return -1;
      }

      return mModelRelationSettingDefinitions.indexOf(object);
    }
  }

  public int getModelSettingDefinitionPosition(ModelSettingDefinition object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }

      if (mModelSettingDefinitions == null) {
        return -1;
      }

      return mModelSettingDefinitions.indexOf(object);
    }
  }

  public void moveModelClassMethodSettingDefinition(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // An absent list means no entries, so the call returns quietly without checking the
      // positions. Any fromPosition or toPosition is accepted in that case, while a non-empty list
      // rejects out-of-range values.
      if (mModelClassMethodSettingDefinitions == null) {
        return;
      }

      // Valid positions run from 0 to size - 1; with 3 entries, 0 to 2 are allowed and 3 throws.
      // The message reports that upper bound.
      if (fromPosition < 0 || fromPosition > mModelClassMethodSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mModelClassMethodSettingDefinitions.size() - 1));
      } 
      else if (toPosition < 0 || toPosition > mModelClassMethodSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mModelClassMethodSettingDefinitions.size() - 1));
      } 
      else {
        // The proxy is read before the move because after it the slot at fromPosition holds a
        // different element, and the event must name the object that actually moved.
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mModelClassMethodSettingDefinitions.get(fromPosition);
        // _prepareForModify runs only after both positions pass the range check, so a rejected
        // move never prepares the object for modification.
        _prepareForModify();
        mModelClassMethodSettingDefinitions.move(fromPosition, toPosition);
        // The state collection is moved with the same indices as the proxy list, so both must hold
        // the same order before the move; otherwise later positions would stop matching between
        // proxy and state.
        getModelTypeState().getModelClassMethodSettingDefinitionsCollection().move(fromPosition, toPosition);
        // The data state is set only after both the proxy list and the state collection are
        // reordered.
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          // The event carries both positions and the moved proxy. It is only sent when eventing is
          // enabled on the root.
          _notifySubObjectMoved("ModelClassMethodSettingDefinitions", lProxy, fromPosition, toPosition);
        }
      }
    }
  }
  
  public void moveModelClassPropertySettingDefinition(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mModelClassPropertySettingDefinitions == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mModelClassPropertySettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mModelClassPropertySettingDefinitions.size() - 1));
      } 
      else if (toPosition < 0 || toPosition > mModelClassPropertySettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mModelClassPropertySettingDefinitions.size() - 1));
      } 
      else {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mModelClassPropertySettingDefinitions.get(fromPosition);
        _prepareForModify();
        mModelClassPropertySettingDefinitions.move(fromPosition, toPosition);
        getModelTypeState().getModelClassPropertySettingDefinitionsCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("ModelClassPropertySettingDefinitions", lProxy, fromPosition, toPosition);
        }
      }
    }
  }

  public void moveModelClassSettingDefinition(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mModelClassSettingDefinitions == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mModelClassSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mModelClassSettingDefinitions.size() - 1));
      } 
      else if (toPosition < 0 || toPosition > mModelClassSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mModelClassSettingDefinitions.size() - 1));
      } 
      else {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mModelClassSettingDefinitions.get(fromPosition);
        _prepareForModify();
        mModelClassSettingDefinitions.move(fromPosition, toPosition);
        getModelTypeState().getModelClassSettingDefinitionsCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("ModelClassSettingDefinitions", lProxy, fromPosition, toPosition);
        }
      }
    }
  }

  public void moveModelRelationRoleSettingDefinition(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mModelRelationRoleSettingDefinitions == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mModelRelationRoleSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mModelRelationRoleSettingDefinitions.size() - 1));
      } 
      else if (toPosition < 0 || toPosition > mModelRelationRoleSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mModelRelationRoleSettingDefinitions.size() - 1));
      } 
      else {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mModelRelationRoleSettingDefinitions.get(fromPosition);
        _prepareForModify();
        mModelRelationRoleSettingDefinitions.move(fromPosition, toPosition);
        getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("ModelRelationRoleSettingDefinitions", lProxy, fromPosition, toPosition);
        }
      }
    }
  }
  
  public void moveModelRelationSettingDefinition(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mModelRelationSettingDefinitions == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mModelRelationSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mModelRelationSettingDefinitions.size() - 1));
      } 
      else if (toPosition < 0 || toPosition > mModelRelationSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mModelRelationSettingDefinitions.size() - 1));
      } 
      else {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mModelRelationSettingDefinitions.get(fromPosition);
        _prepareForModify();
        mModelRelationSettingDefinitions.move(fromPosition, toPosition);
        getModelTypeState().getModelRelationSettingDefinitionsCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("ModelRelationSettingDefinitions", lProxy, fromPosition, toPosition);
        }
      }
    }
  }
  
  public void moveModelSettingDefinition(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mModelSettingDefinitions == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mModelSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mModelSettingDefinitions.size() - 1));
      } 
      else if (toPosition < 0 || toPosition > mModelSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mModelSettingDefinitions.size() - 1));
      } 
      else {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mModelSettingDefinitions.get(fromPosition);
        _prepareForModify();
        mModelSettingDefinitions.move(fromPosition, toPosition);
        getModelTypeState().getModelSettingDefinitionsCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("ModelSettingDefinitions", lProxy, fromPosition, toPosition);
        }
      }
    }
  }
  
  @Override
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The inherited delete runs first, and the root unregisters this model type only after it
    // succeeds. If super._delete throws a DeleteException, the type stays registered with the
    // root.
    super._delete(unsetAssociations);
    ((WebDynproRootImpl) _mRoot)._removeModelType(this);
  }
  
  /**
   * Removing a child that is absent, or removing from an absent list, changes nothing, sends no
   * event and leaves the data state as it was. _prepareForModify is still called in that case,
   * because it runs before the membership check.
   */
  void _removeClassStereotype(StereotypeDefinitionProxy child) {
    _prepareForModify();

    if ((mClassStereotypes != null) && mClassStereotypes.contains(child)) {
      mClassStereotypes.remove(child);
      // An emptied proxy list is dropped back to null. The count, position and move methods treat
      // null as empty, so they keep working after the last child is removed.
      if (mClassStereotypes.isEmpty()) {
        mClassStereotypes = null;
      }
      // The child's state is removed from the persistent collection alongside its proxy, which
      // keeps the proxy list and the state collection in step.
      getModelTypeState().getClassStereotypesCollection().remove((StereotypeDefinitionState) child._getState());
      if (getModelTypeState().getClassStereotypesCollection().isEmpty()) {
        // Once the state collection is empty it is freed, matching the nulled proxy list.
        getModelTypeState().freeClassStereotypesCollection();
      }

      // The deletion event is sent only after both collections have dropped the child, so
      // listeners see the final contents.
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ClassStereotypes", child);
      }

      // The data state is set to MODIFIED only when a child was actually removed.
      _setDataState(DataState.MODIFIED);
    }
  }
  
  /**
   * Follows the same rules as _removeClassStereotype: it only acts on a contained child, nulls or
   * frees empty collections, and marks the data state as MODIFIED after removing.
   */
  void _removeGenerationInfo(GenerationInfoProxy child) {
    _prepareForModify();

    if ((mGenerationInfos != null) && mGenerationInfos.contains(child)) {
      mGenerationInfos.remove(child);
      if (mGenerationInfos.isEmpty()) {
        mGenerationInfos = null;
      }
      getModelTypeState().getGenerationInfosCollection().remove((GenerationInfoState) child._getState());
      if (getModelTypeState().getGenerationInfosCollection().isEmpty()) {
        getModelTypeState().freeGenerationInfosCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("GenerationInfos", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }
  
  /**
   * Follows the same rules as _removeClassStereotype. Because this list is ordered, the positions
   * of the entries after the removed child shift down by one.
   */
  void _removeModelClassMethodSettingDefinition(ModelClassMethodSettingDefinitionProxy child) {
    _prepareForModify();

    if ((mModelClassMethodSettingDefinitions != null) && mModelClassMethodSettingDefinitions.contains(child)) {
      mModelClassMethodSettingDefinitions.remove(child);
      if (mModelClassMethodSettingDefinitions.isEmpty()) {
        mModelClassMethodSettingDefinitions = null;
      }
      getModelTypeState().getModelClassMethodSettingDefinitionsCollection().remove((ModelClassMethodSettingDefinitionState) child._getState());
      if (getModelTypeState().getModelClassMethodSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelClassMethodSettingDefinitionsCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ModelClassMethodSettingDefinitions", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }
  
  void _removeModelClassPropertySettingDefinition(ModelClassPropertySettingDefintionProxy child) {
    _prepareForModify();

    if ((mModelClassPropertySettingDefinitions != null) && mModelClassPropertySettingDefinitions.contains(child)) {
      mModelClassPropertySettingDefinitions.remove(child);
      if (mModelClassPropertySettingDefinitions.isEmpty()) {
        mModelClassPropertySettingDefinitions = null;
      }
      getModelTypeState().getModelClassPropertySettingDefinitionsCollection().remove((ModelClassPropertySettingDefintionState) child._getState());
      if (getModelTypeState().getModelClassPropertySettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelClassPropertySettingDefinitionsCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ModelClassPropertySettingDefinitions", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  void _removeModelClassSettingDefinition(ModelClassSettingDefinitionProxy child) {
    _prepareForModify();

    if ((mModelClassSettingDefinitions != null) && mModelClassSettingDefinitions.contains(child)) {
      mModelClassSettingDefinitions.remove(child);
      if (mModelClassSettingDefinitions.isEmpty()) {
        mModelClassSettingDefinitions = null;
      }
      getModelTypeState().getModelClassSettingDefinitionsCollection().remove((ModelClassSettingDefinitionState) child._getState());
      if (getModelTypeState().getModelClassSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelClassSettingDefinitionsCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ModelClassSettingDefinitions", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }
  
  void _removeModelRelationRoleSettingDefinition(ModelRelationRoleSettingDefinitionProxy child) {
    _prepareForModify();

    if ((mModelRelationRoleSettingDefinitions != null) && mModelRelationRoleSettingDefinitions.contains(child)) {
      mModelRelationRoleSettingDefinitions.remove(child);
      if (mModelRelationRoleSettingDefinitions.isEmpty()) {
        mModelRelationRoleSettingDefinitions = null;
      }
      getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().remove((ModelRelationRoleSettingDefinitionState) child._getState());
      if (getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelRelationRoleSettingDefinitionsCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ModelRelationRoleSettingDefinitions", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }
  
  void _removeModelRelationSettingDefinition(ModelRelationSettingDefinitionProxy child) {
    _prepareForModify();

    if ((mModelRelationSettingDefinitions != null) && mModelRelationSettingDefinitions.contains(child)) {
      mModelRelationSettingDefinitions.remove(child);
      if (mModelRelationSettingDefinitions.isEmpty()) {
        mModelRelationSettingDefinitions = null;
      }
      getModelTypeState().getModelRelationSettingDefinitionsCollection().remove((ModelRelationSettingDefinitionState) child._getState());
      if (getModelTypeState().getModelRelationSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelRelationSettingDefinitionsCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ModelRelationSettingDefinitions", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  void _removeModelSettingDefinition(ModelSettingDefinitionProxy child) {
    _prepareForModify();

    if ((mModelSettingDefinitions != null) && mModelSettingDefinitions.contains(child)) {
      mModelSettingDefinitions.remove(child);
      if (mModelSettingDefinitions.isEmpty()) {
        mModelSettingDefinitions = null;
      }
      getModelTypeState().getModelSettingDefinitionsCollection().remove((ModelSettingDefinitionState) child._getState());
      if (getModelTypeState().getModelSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelSettingDefinitionsCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ModelSettingDefinitions", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }
}
