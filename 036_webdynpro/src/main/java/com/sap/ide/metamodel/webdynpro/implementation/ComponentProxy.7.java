package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityInfo;
import com.sap.ide.metamodel.webdynpro.component.BackendResource;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsageGroup;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.tc.logging.Location;

/**
 * Proxy for a Web Dynpro component. Every create and get method holds the _mMetamodel monitor for
 * its whole body, so checks, cache updates and state changes happen as one step with respect to
 * other threads using the same metamodel.
 */
class ComponentProxy extends CommonDevelopmentObjectProxy implements Component , CoreMainDevelopmentObject {

  private final static Location sLocation = Location.getLocation(ComponentProxy.class.getName());

  private AccessibilityInfoProxy mAccessibilityInfo = null;
  private ComponentInterfaceImplementationProxy mComponentInterface = null;
  private OrderedAggregationCollectionImpl mComponentUsageGroups = null;
  private LocalComponentInterfaceProxy mLocalInterface = null;
  private MessagePoolProxy mMessagePool = null;

  protected String _mPackage;

  /**
   * Creates the component's local interface under the given package and name. Name and package are
   * checked before any state is touched, so a rejected name leaves the component unchanged. A
   * second successful call replaces the mLocalInterface reference and the local interface entry in
   * the component state.
   */
  public LocalComponentInterface createLocalInterface(String localComponentInterfacePackage, String localComponentInterfaceName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    String method = "createLocalInterface()";
    synchronized (_mMetamodel) {
      try {
        // Must come before any modification; a DataStateException from here or later is turned
        // into a CreateException by the outer catch.
        _prepareForModify();

        // local component interface name is valid one?
        try {
          sNamingService.checkMainDevelopmentObjectName(localComponentInterfaceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "LocalComponentInterface name \"" + localComponentInterfaceName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        // local component interface package is valid?
        try {
          sNamingService.checkMainDevelopmentObjectPackage(localComponentInterfacePackage);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "LocalComponentInterface package \"" + localComponentInterfacePackage + "\" is not a valid MDO package";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        // The cache lookup is done before the existence check so that a cached instance marked
        // DELETED can be handed to existingMDOReplaced further down; an object that still exists
        // fails the create instead.
        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", localComponentInterfacePackage, localComponentInterfaceName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
        // Existence is checked in the metamodel, not just in the cache, so an object that is
        // present but not cached is still rejected as a duplicate.
        if (_mMetamodel.objectExists(localComponentInterfacePackage, localComponentInterfaceName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE)) {
          String lMessage = "LocalComponentInterface \"" + localComponentInterfacePackage + "." + localComponentInterfaceName + "\" already exists";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        // A DELETED cached instance for the same package and name is not a conflict; it is handed
        // to existingMDOReplaced so the new object can take its place.
        if (lObject != null && lObject._getDataState() == com.sap.ide.metamodel.core.DataState.DELETED) {
          _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
        }

        // get a valid path for the LocalComponentInterface
        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), localComponentInterfacePackage, localComponentInterfaceName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE, sourcePathIdentifier);
        // A null path means the filesystem service could not place the object; the message
        // suggests an over-long path as one cause. Nothing has been created yet at this point, so
        // failing here leaves no partial object.
        if (lAbsolutePath == null) {
          String lMessage = "could not get a valid path for LocalComponentInterface \"" + localComponentInterfacePackage + "." + localComponentInterfaceName + "\" (path too long?)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }

        // Order matters here: the new proxy gets its state, path and source path identifier before
        // it is linked into the component state, and the component is marked MODIFIED only after
        // the link is in place.
        mLocalInterface = new LocalComponentInterfaceProxy(_mRoot, localComponentInterfacePackage, localComponentInterfaceName, this);
        mLocalInterface._createState();
        mLocalInterface.setAbsolutePath(lAbsolutePath);
        mLocalInterface.setSourcePathIdentifier(sourcePathIdentifier);
        getComponentState().setLocalInterface(mLocalInterface._getReference());
        _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

        // Events go out only when eventing is enabled, and only after the object is fully set up:
        // first the component reports the new sub-object, then the child reports its own creation.
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("LocalInterface", mLocalInterface);
          mLocalInterface._notifyObjectCreated();
        }

        return mLocalInterface;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Uses this component's own package (_mPackage) and no source path identifier.
   */
  public LocalComponentInterface createLocalInterface(String localComponentInterfaceName) throws CreateException {
    return createLocalInterface(localComponentInterfaceName, (SourcePathIdentifier) null);
  }

  public LocalComponentInterface createLocalInterface(String localComponentInterfaceName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    return createLocalInterface(_mPackage, localComponentInterfaceName, sourcePathIdentifier);
  }

  public MessagePool createMessagePool(String messagePoolPackage, String messagePoolName) throws CreateException {
    return createMessagePool(messagePoolPackage, messagePoolName, (SourcePathIdentifier) null);
  }

  /**
   * Creates a message pool with the same order of steps as createLocalInterface: name and package
   * checks, duplicate check, reuse of a DELETED cache entry, path computation, then linking into
   * the component state. A successful call replaces any earlier mMessagePool.
   */
  public MessagePool createMessagePool(String messagePoolPackage, String messagePoolName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    String method = "createMessagePool()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // message pool name is valid one?
        try {
          sNamingService.checkMainDevelopmentObjectName(messagePoolName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "MessagePool name \"" + messagePoolName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        // message pool package is valid?
        try {
          sNamingService.checkMainDevelopmentObjectPackage(messagePoolPackage);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "MessagePool package \"" + messagePoolPackage + "\" is not a valid MDO package";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        // Lookup before the existence check, so a DELETED cached instance can be replaced below.
        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", messagePoolPackage, messagePoolName, WebDynproMDOEnum.MESSAGEPOOL);
        if (_mMetamodel.objectExists(messagePoolPackage, messagePoolName, WebDynproMDOEnum.MESSAGEPOOL)) {
          String lMessage = "MessagePool \"" + messagePoolPackage + "." + messagePoolName + "\" already exists";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        if (lObject != null && lObject._getDataState() == com.sap.ide.metamodel.core.DataState.DELETED) {
          _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
        }

        // get a valid path for the MessagePool
        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), messagePoolPackage, messagePoolName, WebDynproMDOEnum.MESSAGEPOOL, sourcePathIdentifier);
        if (lAbsolutePath == null) {
          String lMessage = "could not get a valid path for MessagePool \"" + messagePoolPackage + "." + messagePoolName + "\" (path too long?)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }

        // The proxy is fully initialised before it is stored in the component state, and the
        // component is marked MODIFIED after that.
        mMessagePool = new MessagePoolProxy(_mRoot, messagePoolPackage, messagePoolName, this);
        mMessagePool._createState();
        mMessagePool.setAbsolutePath(lAbsolutePath);
        mMessagePool.setSourcePathIdentifier(sourcePathIdentifier);
        getComponentState().setMessagePool(mMessagePool._getReference());
        _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MessagePool", mMessagePool);
          mMessagePool._notifyObjectCreated();
        }

        return mMessagePool;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public MessagePool createMessagePool(String messagePoolName) throws CreateException {
    return createMessagePool(messagePoolName, (SourcePathIdentifier) null);
  }

  public MessagePool createMessagePool(String messagePoolName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    return createMessagePool(_mPackage, messagePoolName, sourcePathIdentifier);
  }

  /**
   * Appends a used backend resource to the end of the list. The resource is not a main development
   * object, so only the name is checked; there is no package, no path and no cache lookup.
   */
  public BackendResource createUsedBackendResource(String backendResourceName) throws CreateException {
    String method = "createUsedBackendResource()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(backendResourceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "BackendResource name \"" + backendResourceName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        // Duplicates are judged by hasUsedBackendResource, and the message says names are compared
        // ignoring case.
        if (hasUsedBackendResource(backendResourceName)) {
          String lMessage = "BackendResource \"" + backendResourceName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }

        BackendResourceProxy lProxy = new BackendResourceProxy(_mRoot, backendResourceName, this);
        // The proxy collection and the state collection are changed together so that the two lists
        // keep the same entries in the same order.
        getUsedBackendResourcesCollection().add(lProxy);
        // Unlike views and windows, the component's data state is not set to MODIFIED here.
        getComponentState().getUsedBackendResourcesCollection().add((BackendResourceState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("UsedBackendResources", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Same as the one-argument variant, but inserts at position in both collections. The same index
   * is used for both, so they stay aligned only if they already hold the same number of entries.
   * An index out of range is left to the collections to handle.
   */
  public BackendResource createUsedBackendResource(String backendResourceName, int position) throws CreateException {
    String method = "createUsedBackendResource()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(backendResourceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "BackendResource name \"" + backendResourceName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        if (hasUsedBackendResource(backendResourceName)) {
          String lMessage = "BackendResource \"" + backendResourceName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }

        BackendResourceProxy lProxy = new BackendResourceProxy(_mRoot, backendResourceName, this);
        // The proxy list is changed first; if that insert throws, the state list is left
        // untouched.
        getUsedBackendResourcesCollection().add(position, lProxy);
        getComponentState().getUsedBackendResourcesCollection().add(position, (BackendResourceState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("UsedBackendResources", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Creates a view with no source path identifier.
   */
  public View createView(String viewPackage, String viewName) throws CreateException {
    return createView(viewPackage, viewName, (SourcePathIdentifier) null);
  }

  /**
   * Creates a view in the given package and adds it to the end of both the proxy views list and
   * the state views list. Views and windows can be created many times, unlike the single local
   * interface and message pool.
   */
  public View createView(String viewPackage, String viewName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    String method = "createView()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // view name is valid one?
        try {
          sNamingService.checkMainDevelopmentObjectName(viewName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "View name \"" + viewName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        // view package is valid?
        try {
          sNamingService.checkMainDevelopmentObjectPackage(viewPackage);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "View package \"" + viewPackage + "\" is not a valid MDO package";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        // Lookup before the existence check, so a DELETED cached view can be replaced below.
        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", viewPackage, viewName, WebDynproMDOEnum.VIEW);
        if (_mMetamodel.objectExists(viewPackage, viewName, WebDynproMDOEnum.VIEW)) {
          String lMessage = "View \"" + viewPackage + "." + viewName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        if (lObject != null && lObject._getDataState() == com.sap.ide.metamodel.core.DataState.DELETED) {
          _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
        }

        // get a valid path for the View
        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), viewPackage, viewName, WebDynproMDOEnum.VIEW, sourcePathIdentifier);
        if (lAbsolutePath == null) {
          String lMessage = "could not get a valid path for View \"" + viewPackage + "." + viewName + "\" (path too long?)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }

        ViewProxy lProxy = new ViewProxy(_mRoot, viewPackage, viewName, this);
        lProxy._createState();
        lProxy.setAbsolutePath(lAbsolutePath);
        lProxy.setSourcePathIdentifier(sourcePathIdentifier);
        getViewsCollection().add(lProxy);
        // The component state stores only a reference to the view, while the proxy list holds the
        // proxy itself.
        getComponentState().getViewsCollection().add(lProxy._getReference());
        _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Views", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public View createView(String viewName) throws CreateException {
    return createView(viewName, (SourcePathIdentifier) null);
  }

  /**
   * Uses the component's own package.
   */
  public View createView(String viewName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    return createView(_mPackage, viewName, sourcePathIdentifier);
  }

  public Window createWindow(String windowPackage, String windowName) throws CreateException {
    return createWindow(windowPackage, windowName, (SourcePathIdentifier) null);
  }

  /**
   * Creates a window; it follows the same steps as createView but uses the windows collections.
   */
  public Window createWindow(String windowPackage, String windowName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    String method = "createWindow()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // window name is valid one?
        try {
          sNamingService.checkMainDevelopmentObjectName(windowName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Window name \"" + windowName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        // window package is valid?
        try {
          sNamingService.checkMainDevelopmentObjectPackage(windowPackage);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Window package \"" + windowPackage + "\" is not a valid MDO package";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        // Lookup before the existence check, so a DELETED cached window can be replaced below.
        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", windowPackage, windowName, WebDynproMDOEnum.WINDOW);
        if (_mMetamodel.objectExists(windowPackage, windowName, WebDynproMDOEnum.WINDOW)) {
          String lMessage = "Window \"" + windowPackage + "." + windowName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        if (lObject != null && lObject._getDataState() == com.sap.ide.metamodel.core.DataState.DELETED) {
          _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
        }

        // get a valid path for the Window
        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), windowPackage, windowName, WebDynproMDOEnum.WINDOW, sourcePathIdentifier);
        if (lAbsolutePath == null) {
          String lMessage = "could not get a valid path for Window \"" + windowPackage + "." + windowName + "\" (path too long?)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }

        WindowProxy lProxy = new WindowProxy(_mRoot, windowPackage, windowName, this);
        lProxy._createState();
        lProxy.setAbsolutePath(lAbsolutePath);
        lProxy.setSourcePathIdentifier(sourcePathIdentifier);
        getWindowsCollection().add(lProxy);
        // The component state stores only a reference to the window, while the proxy list holds
        // the proxy itself.
        getComponentState().getWindowsCollection().add(lProxy._getReference());
        _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Windows", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public Window createWindow(String windowName) throws CreateException {
    return createWindow(windowName, (SourcePathIdentifier) null);
  }

  /**
   * Uses the component's own package.
   */
  public Window createWindow(String windowName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    return createWindow(_mPackage, windowName, sourcePathIdentifier);
  }

  /**
   * Returns the cached field after _prepareForRead. It can be null, because no code in this class
   * assigns it.
   */
  public AccessibilityInfo getAccessibilityInfo() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return mAccessibilityInfo;
    }
  }

  /**
   * Returns the cached field after _prepareForRead. It can be null, because no code in this class
   * assigns it.
   */
  public ComponentInterfaceImplementation getComponentInterface() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return mComponentInterface;
    }
  }

  /**
   * Returns null if the group collection has not been set up, or if it has no group with the given
   * name. Whether the name match ignores case depends on the collection's get.
   */
  public ComponentUsageGroup getComponentUsageGroup(String componentUsageGroupName) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (mComponentUsageGroups == null) {
        return null;
      }
      else {
        return (ComponentUsageGroup) mComponentUsageGroups.get(componentUsageGroupName);
      }
    }
  }

}
