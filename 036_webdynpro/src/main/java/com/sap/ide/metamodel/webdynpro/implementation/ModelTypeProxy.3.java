package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.tc.logging.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Proxy for a ModelType: keeps one collection of sub-object proxies per aggregation, next to the
 * matching collections in its state, and keeps both sides in step on paste and on child renames.
 */
class ModelTypeProxy extends CommonDevelopmentObjectProxy implements ModelType, CoreMainDevelopmentObject {
  private static final Location sLocation = Location.getLocation(ModelTypeProxy.class.getName());


  // Collection which holds the ClassStereotypes
  private AggregationCollectionImpl mClassStereotypes = null;

  // Collection which holds the GenerationInfos
  private AggregationCollectionImpl mGenerationInfos = null;

  // Collection which holds the ModelClassMethodSettingDefinitions
  private OrderedAggregationCollectionImpl mModelClassMethodSettingDefinitions = null;

  // Collection which holds the ModelClassPropertySettingDefinitions
  private OrderedAggregationCollectionImpl mModelClassPropertySettingDefinitions = null;

  // Collection which holds the ModelClassSettingDefinitions
  private OrderedAggregationCollectionImpl mModelClassSettingDefinitions = null;

  // Collection which holds the ModelRelationRoleSettingDefinitions
  private OrderedAggregationCollectionImpl mModelRelationRoleSettingDefinitions = null;

  // Collection which holds the ModelRelationSettingDefinitions
  private OrderedAggregationCollectionImpl mModelRelationSettingDefinitions = null;

  // Collection which holds the ModelSettingDefinitions
  private OrderedAggregationCollectionImpl mModelSettingDefinitions = null;




  protected TextPoolProxy _mTextPool = null;



  /**
   * Injects state from the clipboard
   *
   */
  protected void _injectStateFromClipboard(final DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    // The state is assigned before anything else, because getModelTypeState() below reads the
    // sub-object states from it.
    _mState = state;

    // set texts
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if(lLanguageState != null)
    {
      _mTextPool = new TextPoolProxy(this, lLanguageState);
      _mObjectCacheManager.registerTextPool(_mTextPool);
      languageStates.remove(state);
    }

    // The superclass part is injected after the text pool is set up and before any sub-objects are
    // built.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);


    // add sub objects
    // Vector local variable declaration
    java.util.Vector lVector = null;

    // add StereotypeDefinition objects
    if(getModelTypeState().hasClassStereotype())
    {

      // Each child proxy is added to this object's collection before its own state is injected, so
      // during injection it is already reached through its parent. The same order holds in every
      // loop below.
      for(Iterator it = getModelTypeState().getClassStereotypesCollection().iterator(); it.hasNext(); )
      {
        StereotypeDefinitionState lState = (StereotypeDefinitionState)it.next();
        StereotypeDefinitionProxy lProxy = new StereotypeDefinitionProxy(_mRoot, lState.getName(), this);
        getClassStereotypesCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add GenerationInfo objects
    if(getModelTypeState().hasGenerationInfo())
    {

      for(Iterator it = getModelTypeState().getGenerationInfosCollection().iterator(); it.hasNext(); )
      {
        GenerationInfoState lState = (GenerationInfoState)it.next();
        GenerationInfoProxy lProxy = new GenerationInfoProxy(_mRoot, lState.getName(), this);
        getGenerationInfosCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add ModelClassMethodSettingDefinition objects
    if(getModelTypeState().hasModelClassMethodSettingDefinition())
    {

      for(Iterator it = getModelTypeState().getModelClassMethodSettingDefinitionsCollection().iterator(); it.hasNext(); )
      {
        ModelClassMethodSettingDefinitionState lState = (ModelClassMethodSettingDefinitionState)it.next();
        ModelClassMethodSettingDefinitionProxy lProxy = new ModelClassMethodSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelClassMethodSettingDefinitionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add ModelClassPropertySettingDefintion objects
    if(getModelTypeState().hasModelClassPropertySettingDefinition())
    {

      for(Iterator it = getModelTypeState().getModelClassPropertySettingDefinitionsCollection().iterator(); it.hasNext(); )
      {
        ModelClassPropertySettingDefintionState lState = (ModelClassPropertySettingDefintionState)it.next();
        ModelClassPropertySettingDefintionProxy lProxy = new ModelClassPropertySettingDefintionProxy(_mRoot, lState.getName(), this);
        getModelClassPropertySettingDefinitionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add ModelClassSettingDefinition objects
    if(getModelTypeState().hasModelClassSettingDefinition())
    {

      for(Iterator it = getModelTypeState().getModelClassSettingDefinitionsCollection().iterator(); it.hasNext(); )
      {
        ModelClassSettingDefinitionState lState = (ModelClassSettingDefinitionState)it.next();
        ModelClassSettingDefinitionProxy lProxy = new ModelClassSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelClassSettingDefinitionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add ModelRelationRoleSettingDefinition objects
    if(getModelTypeState().hasModelRelationRoleSettingDefinition())
    {

      for(Iterator it = getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().iterator(); it.hasNext(); )
      {
        ModelRelationRoleSettingDefinitionState lState = (ModelRelationRoleSettingDefinitionState)it.next();
        ModelRelationRoleSettingDefinitionProxy lProxy = new ModelRelationRoleSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelRelationRoleSettingDefinitionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add ModelRelationSettingDefinition objects
    if(getModelTypeState().hasModelRelationSettingDefinition())
    {

      for(Iterator it = getModelTypeState().getModelRelationSettingDefinitionsCollection().iterator(); it.hasNext(); )
      {
        ModelRelationSettingDefinitionState lState = (ModelRelationSettingDefinitionState)it.next();
        ModelRelationSettingDefinitionProxy lProxy = new ModelRelationSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelRelationSettingDefinitionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add ModelSettingDefinition objects
    if(getModelTypeState().hasModelSettingDefinition())
    {

      for(Iterator it = getModelTypeState().getModelSettingDefinitionsCollection().iterator(); it.hasNext(); )
      {
        ModelSettingDefinitionState lState = (ModelSettingDefinitionState)it.next();
        ModelSettingDefinitionProxy lProxy = new ModelSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelSettingDefinitionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Everything injected from the clipboard is marked NEW, because nothing of it has been saved
    // yet.
    _setDataState(DataState.NEW);
  }

  /**
   * paste from clipboard
   *
   */
  public java.util.ArrayList _clipboardPaste(final com.sap.ide.metamodel.core.metainfo.AggregationImpl aggregation, HashMap targetAggregations, java.util.ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    // Paste changes this object, so it must be made modifiable first; any failure there is
    // rethrown as a CreateException, so callers only ever see that type.
    try
    {
      _prepareForModify();
    }
    catch(Exception ex)
    {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // A non-null aggregation that is not one of this class's own aggregations is passed to the
    // superclass whole, and nothing here is pasted. A null aggregation means every pasted state is
    // tried against this class first.
    if(aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if(!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }


    boolean lModified = false;

    // States this class takes are removed from objectStatesOrdered through the iterator, so only
    // the ones it did not take are left for the superclass further down.
    for(Iterator it = objectStatesOrdered.iterator(); it.hasNext(); )
    {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      String lMessage;

      // Check wether the state's type is a StereotypeDefinition
      if(lState.getClass() == StereotypeDefinitionState.class)
      {
        // StereotypeDefinition already exists
        if(hasClassStereotype(lState.getName()))
        {
          lMessage = "StereotypeDefinition \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        // The proxy and the state are added to their collections before injection, so the child is
        // already attached to this parent while its own sub-objects are built.
        StereotypeDefinitionProxy lProxy = new StereotypeDefinitionProxy(_mRoot, lState.getName(), this);
        getClassStereotypesCollection().add(lProxy);
        getModelTypeState().getClassStereotypesCollection().add((StereotypeDefinitionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        // The state is removed only once injection has worked, so a failed state stays in the
        // list.
        it.remove();

        // Listeners are told only when the root has eventing turned on: first the parent's
        // "ClassStereotypes" aggregation, then the new object itself.
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ClassStereotypes", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a GenerationInfo
      else if(lState.getClass() == GenerationInfoState.class)
      {
        // GenerationInfo already exists
        if(hasGenerationInfo(lState.getName()))
        {
          lMessage = "GenerationInfo \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        GenerationInfoProxy lProxy = new GenerationInfoProxy(_mRoot, lState.getName(), this);
        getGenerationInfosCollection().add(lProxy);
        getModelTypeState().getGenerationInfosCollection().add((GenerationInfoState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("GenerationInfos", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a ModelClassMethodSettingDefinition
      else if(lState.getClass() == ModelClassMethodSettingDefinitionState.class)
      {
        // ModelClassMethodSettingDefinition already exists
        if(hasModelClassMethodSettingDefinition(lState.getName()))
        {
          lMessage = "ModelClassMethodSettingDefinition \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        ModelClassMethodSettingDefinitionProxy lProxy = new ModelClassMethodSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelClassMethodSettingDefinitionsCollection().add(lProxy);
        getModelTypeState().getModelClassMethodSettingDefinitionsCollection().add((ModelClassMethodSettingDefinitionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ModelClassMethodSettingDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a ModelClassPropertySettingDefintion
      else if(lState.getClass() == ModelClassPropertySettingDefintionState.class)
      {
        // ModelClassPropertySettingDefintion already exists
        if(hasModelClassPropertySettingDefinition(lState.getName()))
        {
          lMessage = "ModelClassPropertySettingDefintion \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        ModelClassPropertySettingDefintionProxy lProxy = new ModelClassPropertySettingDefintionProxy(_mRoot, lState.getName(), this);
        getModelClassPropertySettingDefinitionsCollection().add(lProxy);
        getModelTypeState().getModelClassPropertySettingDefinitionsCollection().add((ModelClassPropertySettingDefintionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ModelClassPropertySettingDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a ModelClassSettingDefinition
      else if(lState.getClass() == ModelClassSettingDefinitionState.class)
      {
        // ModelClassSettingDefinition already exists
        if(hasModelClassSettingDefinition(lState.getName()))
        {
          lMessage = "ModelClassSettingDefinition \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        ModelClassSettingDefinitionProxy lProxy = new ModelClassSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelClassSettingDefinitionsCollection().add(lProxy);
        getModelTypeState().getModelClassSettingDefinitionsCollection().add((ModelClassSettingDefinitionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ModelClassSettingDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a ModelRelationRoleSettingDefinition
      else if(lState.getClass() == ModelRelationRoleSettingDefinitionState.class)
      {
        // ModelRelationRoleSettingDefinition already exists
        if(hasModelRelationRoleSettingDefinition(lState.getName()))
        {
          lMessage = "ModelRelationRoleSettingDefinition \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        ModelRelationRoleSettingDefinitionProxy lProxy = new ModelRelationRoleSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelRelationRoleSettingDefinitionsCollection().add(lProxy);
        getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().add((ModelRelationRoleSettingDefinitionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ModelRelationRoleSettingDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a ModelRelationSettingDefinition
      else if(lState.getClass() == ModelRelationSettingDefinitionState.class)
      {
        // ModelRelationSettingDefinition already exists
        if(hasModelRelationSettingDefinition(lState.getName()))
        {
          lMessage = "ModelRelationSettingDefinition \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        ModelRelationSettingDefinitionProxy lProxy = new ModelRelationSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelRelationSettingDefinitionsCollection().add(lProxy);
        getModelTypeState().getModelRelationSettingDefinitionsCollection().add((ModelRelationSettingDefinitionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ModelRelationSettingDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a ModelSettingDefinition
      else if(lState.getClass() == ModelSettingDefinitionState.class)
      {
        // ModelSettingDefinition already exists
        if(hasModelSettingDefinition(lState.getName()))
        {
          lMessage = "ModelSettingDefinition \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        ModelSettingDefinitionProxy lProxy = new ModelSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelSettingDefinitionsCollection().add(lProxy);
        getModelTypeState().getModelSettingDefinitionsCollection().add((ModelSettingDefinitionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ModelSettingDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
    }

    // The data state is set to MODIFIED once, after the loop, and only if at least one child was
    // added.
    if(lModified)
    {
      _setDataState(DataState.MODIFIED);
    }

    // Whatever this class did not take goes to the superclass, and its results are appended after
    // the ones made here. An empty list skips that call.
    if(!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  /**
   * callback called when a from this object contained child object was refactored (eg. renamed)
   *
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);

    // check subobjects
    if((mClassStereotypes != null) && (mClassStereotypes.contains(childObject)))
    {
      // The state must be made modifiable before the keys change, as in the paste above.
      _prepareForModify();
      mClassStereotypes.updateKey(childObject);
      // The key is updated on the state collection too, not only on the proxy collection;
      // otherwise the two sides would disagree on the child's name.
      getModelTypeState().getClassStereotypesCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mGenerationInfos != null) && (mGenerationInfos.contains(childObject)))
    {
      _prepareForModify();
      mGenerationInfos.updateKey(childObject);
      getModelTypeState().getGenerationInfosCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mModelClassMethodSettingDefinitions != null) && (mModelClassMethodSettingDefinitions.contains(childObject)))
    {
      _prepareForModify();
      mModelClassMethodSettingDefinitions.updateKey(childObject);
      getModelTypeState().getModelClassMethodSettingDefinitionsCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mModelClassPropertySettingDefinitions != null) && (mModelClassPropertySettingDefinitions.contains(childObject)))
    {
      _prepareForModify();
      mModelClassPropertySettingDefinitions.updateKey(childObject);
      getModelTypeState().getModelClassPropertySettingDefinitionsCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mModelClassSettingDefinitions != null) && (mModelClassSettingDefinitions.contains(childObject)))
    {
      _prepareForModify();
      mModelClassSettingDefinitions.updateKey(childObject);
      getModelTypeState().getModelClassSettingDefinitionsCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mModelRelationRoleSettingDefinitions != null) && (mModelRelationRoleSettingDefinitions.contains(childObject)))
    {
      _prepareForModify();
      mModelRelationRoleSettingDefinitions.updateKey(childObject);
      getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mModelRelationSettingDefinitions != null) && (mModelRelationSettingDefinitions.contains(childObject)))
    {
      _prepareForModify();
      mModelRelationSettingDefinitions.updateKey(childObject);
      getModelTypeState().getModelRelationSettingDefinitionsCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mModelSettingDefinitions != null) && (mModelSettingDefinitions.contains(childObject)))
    {
      _prepareForModify();
      mModelSettingDefinitions.updateKey(childObject);
      getModelTypeState().getModelSettingDefinitionsCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }

  }


}
