package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.webdynpro.component.BackendResource;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsageGroup;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.EmptyView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.model.Model;

class ComponentProxy extends CommonDevelopmentObjectProxy implements Component, CoreMainDevelopmentObject {
  private OrderedAggregationCollectionImpl mComponentUsageGroups = null;
  private AggregationCollectionImpl mComponentUsages = null;
  private AggregationCollectionImpl mControllers = null;
  private EmptyViewProxy mEmptyView = null;
  private LocalComponentInterfaceProxy mLocalInterface = null;
  private MessagePoolProxy mMessagePool = null;
  private OrderedAggregationCollectionImpl mUsedBackendResources = null;
  private AggregationCollectionImpl mViews = null;
  private AggregationCollectionImpl mWindows = null;
  protected String _mPackage = null;

  /**
   * Returns null when no group collection exists yet; otherwise the lookup by position is
   * delegated to the collection.
   */
  public ComponentUsageGroup getComponentUsageGroup(int position) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mComponentUsageGroups == null) {
        return null;
      }

      return (ComponentUsageGroup) mComponentUsageGroups.get(position);
    }
  }

  /**
   * Returns an empty array rather than null when no collection exists yet.
   */
  public ComponentUsageGroup[] getComponentUsageGroups() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mComponentUsageGroups == null) {
        return new ComponentUsageGroup[0];
      }

      return (ComponentUsageGroup[]) mComponentUsageGroups.toArray(new ComponentUsageGroup[0]);
    }
  }

  /**
   * Creates the collection on first use, so the public getters see null until this runs and must
   * treat null as empty. It takes no metamodel lock itself, so callers are expected to hold it.
   */
  MetamodelOrderedCollection getComponentUsageGroupsCollection() {
    if (mComponentUsageGroups == null) {
      mComponentUsageGroups =
        new OrderedAggregationCollectionImpl(this, "ComponentUsageGroups");
    }

    return mComponentUsageGroups;
  }

  public ComponentUsage getComponentUsage(String componentUsageName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mComponentUsages == null) {
        return null;
      }

      return (ComponentUsage) mComponentUsages.get(componentUsageName);
    }
  }

  public ComponentUsage[] getComponentUsages() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mComponentUsages == null) {
        return new ComponentUsage[0];
      }

      return (ComponentUsage[]) mComponentUsages.toArray(new ComponentUsage[0]);
    }
  }

  /**
   * Lazily created like getComponentUsageGroupsCollection; until then the getters return null, an
   * empty array or a count of 0.
   */
  MetamodelCollection getComponentUsagesCollection() {
    if (mComponentUsages == null) {
      mComponentUsages = new AggregationCollectionImpl(this, "ComponentUsages");
    }

    return mComponentUsages;
  }

  /**
   * Resolves the name against this component's own package held in _mPackage.
   * hasController(String) instead uses _getMDO().getPackage().
   */
  public Controller getController(String controllerName) {
    synchronized (_mMetamodel) {
      return getController(_mPackage, controllerName);
    }
  }

  public Controller getController(String controllerPackage, String controllerName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mControllers == null) {
        return null;
      }

      return (Controller) mControllers.get(controllerPackage, controllerName);
    }
  }

  public Controller[] getControllers() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mControllers == null) {
        return new Controller[0];
      }

      return (Controller[]) mControllers.toArray(new Controller[0]);
    }
  }

  MetamodelCollection getControllersCollection() {
    if (mControllers == null) {
      mControllers = new AggregationCollectionImpl(this, "Controllers");
    }

    return mControllers;
  }

  public EmptyView getEmptyView() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return mEmptyView;
    }
  }

  public LocalComponentInterface getLocalInterface() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return mLocalInterface;
    }
  }

  public MessagePool getMessagePool() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return mMessagePool;
    }
  }

  public BackendResource getUsedBackendResource(String backendResourceName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mUsedBackendResources == null) {
        return null;
      }

      return (BackendResource) mUsedBackendResources.get(backendResourceName);
    }
  }

  public BackendResource getUsedBackendResource(int position) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mUsedBackendResources == null) {
        return null;
      }

      return (BackendResource) mUsedBackendResources.get(position);
    }
  }

  public BackendResource[] getUsedBackendResources() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mUsedBackendResources == null) {
        return new BackendResource[0];
      }

      return (BackendResource[]) mUsedBackendResources.toArray(new BackendResource[0]);
    }
  }

  MetamodelOrderedCollection getUsedBackendResourcesCollection() {
    if (mUsedBackendResources == null) {
      mUsedBackendResources =
        new OrderedAggregationCollectionImpl(this, "UsedBackendResources");
    }

    return mUsedBackendResources;
  }

  /**
   * Looks the view up in the package held in _mPackage; hasView(String) uses
   * _getMDO().getPackage() instead.
   */
  public View getView(String viewName) {
    synchronized (_mMetamodel) {
      return getView(_mPackage, viewName);
    }
  }

  public View getView(String viewPackage, String viewName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mViews == null) {
        return null;
      }

      return (View) mViews.get(viewPackage, viewName);
    }
  }

  public View[] getViews() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mViews == null) {
        return new View[0];
      }

      return (View[]) mViews.toArray(new View[0]);
    }
  }

  MetamodelCollection getViewsCollection() {
    if (mViews == null) {
      mViews = new AggregationCollectionImpl(this, "Views");
    }

    return mViews;
  }

  /**
   * Looks the window up in the package held in _mPackage; hasWindow(String) uses
   * _getMDO().getPackage() instead.
   */
  public Window getWindow(String windowName) {
    synchronized (_mMetamodel) {
      return getWindow(_mPackage, windowName);
    }
  }

  public Window getWindow(String windowPackage, String windowName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mWindows == null) {
        return null;
      }

      return (Window) mWindows.get(windowPackage, windowName);
    }
  }

  public Window[] getWindows() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mWindows == null) {
        return new Window[0];
      }

      return (Window[]) mWindows.toArray(new Window[0]);
    }
  }

  MetamodelCollection getWindowsCollection() {
    if (mWindows == null) {
      mWindows = new AggregationCollectionImpl(this, "Windows");
    }

    return mWindows;
  }

  public boolean hasAccessibilityInfo() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getAccessibilityInfo() != null;
    }
  }

  public boolean hasComponentInterface() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getComponentInterface() != null;
    }
  }

  public boolean hasComponentUsageGroup(String componentUsageGroupName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getComponentUsageGroup(componentUsageGroupName) != null;
    }
  }

  public int getComponentUsageGroupCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mComponentUsageGroups == null) {
        return 0;
      }

      return mComponentUsageGroups.size();
    }
  }

  public boolean hasComponentUsage(String componentUsageName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getComponentUsage(componentUsageName) != null;
    }
  }

  public int getComponentUsageCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mComponentUsages == null) {
        return 0;
      }

      return mComponentUsages.size();
    }
  }

  public boolean hasController(String controllerName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // The package comes from _getMDO() here, not from _mPackage as in getController(String).
      return this.getController(_getMDO().getPackage(), controllerName) != null;
    }
  }

  public boolean hasController(String controllerPackage, String controllerName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getController(controllerPackage, controllerName) != null;
    }
  }

  public int getControllerCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mControllers == null) {
        return 0;
      }

      return mControllers.size();
    }
  }

  public boolean hasEmptyView() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getEmptyView() != null;
    }
  }

  public boolean hasLocalInterface() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getLocalInterface() != null;
    }
  }

  public boolean hasMessagePool() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getMessagePool() != null;
    }
  }

  public boolean hasUsedBackendResource(String backendResourceName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getUsedBackendResource(backendResourceName) != null;
    }
  }

  public int getUsedBackendResourceCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mUsedBackendResources == null) {
        return 0;
      }

      return mUsedBackendResources.size();
    }
  }

  public boolean hasView(String viewName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getView(_getMDO().getPackage(), viewName) != null;
    }
  }

  public boolean hasView(String viewPackage, String viewName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getView(viewPackage, viewName) != null;
    }
  }

  public int getViewCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mViews == null) {
        return 0;
      }

      return mViews.size();
    }
  }

  public boolean hasWindow(String windowName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getWindow(_getMDO().getPackage(), windowName) != null;
    }
  }

  public boolean hasWindow(String windowPackage, String windowName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getWindow(windowPackage, windowName) != null;
    }
  }

  public int getWindowCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mWindows == null) {
        return 0;
      }

      return mWindows.size();
    }
  }

  /**
   * Calls the getter without _prepareForRead, unlike the other has methods.
   */
  public boolean hasComponentController() {
    synchronized (_mMetamodel) {
      return this.getComponentController() != null;
    }
  }

  public boolean hasConfigurationController() {
    synchronized (_mMetamodel) {
      return this.getConfigurationController() != null;
    }
  }

  public boolean hasImplementedInterface(com.sap.ide.metamodel.webdynpro.component.
    ComponentInterfaceDefinition object) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // The state flag is checked first so the implemented-interface collection is not consulted
      // when the state reports none.
      if (!this.getComponentState().hasImplementedInterface()) {
        return false;
      }

      return _getImplementedInterfaces()
        .contains(object);
    }
  }

  public boolean hasUsedModel(Model object) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // Returns false from the state flag alone when no used models are recorded.
      if (!this.getComponentState().hasUsedModel()) {
        return false;
      }

      return _getUsedModels()
        .contains(object);
    }
  }

  public boolean hasUsedUIELibrary(UIElementLibrary object) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // Returns false from the state flag alone when no UI element libraries are recorded.
      if (!this.getComponentState().hasUsedUIELibrary()) {
        return false;
      }

      return _getUsedUIELibraries()
        .contains(object);
    }
  }

  public int getComponentUsageGroupPosition(ComponentUsageGroup object) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // An invalid object is an error rather than an absent one: it throws IllegalObjectException,
      // while a valid object that is not in the list gives -1.
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() +
          " is not valid!");
      }

      // A missing collection also yields -1, the same as a valid group that is not in the list.
      if (mComponentUsageGroups == null) {
        return -1;
      }

      return mComponentUsageGroups.indexOf(object);
    }
  }

  public int getUsedBackendResourcePosition(BackendResource object) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // Same rule as getComponentUsageGroupPosition: invalid throws, and a missing or
      // non-containing list gives -1.
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() +
          " is not valid!");
      }

      if (mUsedBackendResources == null) {
        return -1;
      }

      return mUsedBackendResources.indexOf(object);
    }
  }

  public void moveComponentUsageGroup(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // No collection means there are no groups, so the call returns silently instead of throwing
      // for any positions passed in.
      if (mComponentUsageGroups == null) {
        return;
      }

      // Both indices must lie in 0..size()-1. With three groups, 0..2 are accepted and 3 or -1
      // throw IndexOutOfBoundsException, before anything is modified.
      if (fromPosition < 0 || fromPosition > mComponentUsageGroups.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " +
          (mComponentUsageGroups.size() - 1));
      }

      if (toPosition < 0 || toPosition > mComponentUsageGroups.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " +
          (mComponentUsageGroups.size() - 1));
      }

      // The moved element is captured before the move so the event can name the object that left
      // fromPosition; reading it after the move would return whatever now sits there.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mComponentUsageGroups.get(fromPosition);

      _prepareForModify();
      // The proxy-side list and the state-side list must receive the same move so that position N
      // names the same element in both; moving only one leaves later get(position) and indexOf
      // results out of step with the stored data.
      mComponentUsageGroups.move(fromPosition, toPosition);

      getComponentState().getComponentUsageGroupsCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectMoved("ComponentUsageGroups", lProxy, fromPosition, toPosition);
      }
    }
  }

  public void moveUsedBackendResource(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // No collection means there are no backend resources, so any positions are ignored silently
      // instead of rejected.
      if (mUsedBackendResources == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mUsedBackendResources.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " +
          (mUsedBackendResources.size() - 1));
      }

      if (toPosition < 0 || toPosition > mUsedBackendResources.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " +
          (mUsedBackendResources.size() - 1));
      }

      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mUsedBackendResources.get(fromPosition);

      _prepareForModify();
      // Same pairing as in moveComponentUsageGroup: the proxy list and the state collection are
      // moved together so their indices keep matching.
      mUsedBackendResources.move(fromPosition, toPosition);

      getComponentState().getUsedBackendResourcesCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectMoved("UsedBackendResources", lProxy, fromPosition, toPosition);
      }
    }
  }

  public void setComponentController(Controller object) {
    synchronized (_mMetamodel) {
      _prepareForModify();

      ControllerProxy lOldProxy = (ControllerProxy) this.getComponentController();

      // A null argument is a no-op only when the stored reference is also null; when a reference
      // is stored but getComponentController() gave null, the call still runs and clears that
      // reference. A non-null argument is skipped only when it is the same proxy instance as the
      // current controller.
      if ((object == null && this.getComponentState().getComponentController() == null) ||
          (object != null && object == lOldProxy)) {
        return;
      }

      ControllerProxy lNewProxy = (ControllerProxy) object;

      if (lNewProxy != null) {
        // Unlike the add methods, which compare roots, the setters compare metamodels to reject a
        // controller from another model.
        if (lNewProxy.getMetamodel() != this.getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }

        this.getComponentState().setComponentController(lNewProxy._getReference());
      } else {
        this.getComponentState().setComponentController(null);
      }

      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        // The old controller is reported by key, or null when there was none, so listeners can
        // tell the previous value from the new proxy.
        DevelopmentObjectKey lKey = null;

        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }

        _notifyReferencedObjectChanged("ComponentController", lKey, lNewProxy);
      }
    }
  }

  public void setConfigurationController(Controller object) {
    synchronized (_mMetamodel) {
      _prepareForModify();

      ControllerProxy lOldProxy = (ControllerProxy) this.getConfigurationController();

      // Same no-op rule as setComponentController: null is skipped only when no reference is
      // stored, and a non-null argument only when it is the same instance as the current
      // configuration controller.
      if ((object == null && this.getComponentState().getConfigurationController() == null) ||
          (object != null && object == lOldProxy)) {
        return;
      }

      ControllerProxy lNewProxy = (ControllerProxy) object;

      if (lNewProxy != null) {
        if (lNewProxy.getMetamodel() != this.getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }

        this.getComponentState().setConfigurationController(lNewProxy._getReference());
      } else {
        this.getComponentState().setConfigurationController(null);
      }

      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;

        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }

        _notifyReferencedObjectChanged("ConfigurationController", lKey, lNewProxy);
      }
    }
  }

  public void addImplementedInterface(com.sap.ide.metamodel.webdynpro.component.
    ComponentInterfaceDefinition object) {
    synchronized (_mMetamodel) {
      if (object == null) {
        return;
      }

      // The argument must belong to the same root as this component; references across roots are
      // rejected.
      if (object.getRoot() != _mRoot) {
        throw new IllegalObjectException("Object belongs to different address space!");
      }

      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() +
          " is not valid!");
      }

      // Validation comes before any read or modify preparation, so a null, foreign or invalid
      // argument returns or throws without touching this object.
      _prepareForRead();

      ReferenceManager.Reference lReference =
        ((DevelopmentObjectProxy) object)._getReference();

      // Duplicates are skipped by looking up the reference in the state collection, so adding an
      // interface that is already present changes nothing, marks nothing modified and sends no
      // event.
      if (this.getComponentState().getImplementedInterfacesCollection()
            .get(lReference) != null) {
        return;
      }

      // _prepareForModify is reached only after the duplicate check, so a repeated add never
      // prepares the object for modification.
      _prepareForModify();

      getComponentState().getImplementedInterfacesCollection().add(lReference);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectAdded("ImplementedInterfaces", (DevelopmentObjectProxy) object);
      }
    }
  }

  public void addUsedModel(Model object) {
    synchronized (_mMetamodel) {
      if (object == null) {
        return;
      }

      if (object.getRoot() != _mRoot) {
        throw new IllegalObjectException("Object belongs to different address space!");
      }

      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() +
          " is not valid!");
      }

      // Null, foreign-root and invalid arguments are all handled above, before this object is
      // prepared for reading.
      _prepareForRead();

      ReferenceManager.Reference lReference =
        ((DevelopmentObjectProxy) object)._getReference();

      // Same duplicate rule as addImplementedInterface: a model already referenced is ignored
      // without changing the data state or sending an event.
      if (this.getComponentState().getUsedModelsCollection()
            .get(lReference) != null) {
        return;
      }

      _prepareForModify();

      getComponentState().getUsedModelsCollection().add(lReference);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectAdded("UsedModels", (DevelopmentObjectProxy) object);
      }
    }
  }

}
