package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.general.MDOLocation;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class WebDynproRootImpl extends RootImpl implements WebDynproRoot {

  /**
   * The logging location name used here differs from this class name, so log filters must match
   * that string.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.WebDynproImpl");

  public Controller[] getControllers(String controllerPackage) throws LoadException {
    _prepareForAccess();
    String method = "getControllers(String)";
    ArrayList lResult = new ArrayList();
    // All lookups and proxy creation run while holding the metamodel lock, so the list of paths
    // and the cache stay consistent for the whole call.
    synchronized (_mMetamodel) {
      if (sNamingService.isValidMainDevelopmentObjectPackage(controllerPackage)) {

        ArrayList lPaths = new ArrayList();
        // A failing locator is logged and skipped so the archive manager is still asked; the
        // result may then be partial rather than an exception.
        try {
          lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(controllerPackage, WebDynproMDOEnum.CONTROLLER)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        // Archive paths are appended after locator paths, so locator entries come first in the
        // result order.
        try {
          lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(controllerPackage, WebDynproMDOEnum.CONTROLLER)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
        }
        for (int i = 0; i < lPaths.size(); i++) {
          MDOPath lPath = (MDOPath)lPaths.get(i);
          ControllerProxy lProxy = _getController(controllerPackage, _mFilesystemService.getMDOName(lPath), lPath);
          // Both sources may report the same object, so a proxy already in the result is skipped;
          // this relies on proxy equality to merge duplicates.
          if (lProxy != null && !lResult.contains(lProxy)) {
            lResult.add(lProxy);
          }
        }
        // Paths are logged only when at least one was found and info tracing is on, so the list is
        // not turned into a string otherwise.
        if (lPaths.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"Controller\" type root MDOs: " + lPaths);
        }

        // drop proxies of objects that have been deleted
        Iterator it = lResult.iterator();
        while (it.hasNext()) {
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
            // Only DELETED proxies are dropped here; unlike the single-object lookups, CANCELLED
            // proxies are kept in the result.
            if (lProxy._getDataState() == DataState.DELETED) it.remove();
        }
      }
      // Returns an empty array, never null, when the package name is not a valid main development
      // object package or no controller is found.
      return (Controller[])lResult.toArray(new Controller[0]);
    }

  }

  public Controller[] getControllers() throws LoadException {
    _prepareForAccess();
    String method = "getControllers()";
    synchronized (_mMetamodel) {
      ArrayList lResult = new ArrayList();
      ArrayList lLocations = new ArrayList();
      try {
        lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.CONTROLLER)));
      } catch (Throwable t) {
        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
      }
      try {
        lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.CONTROLLER)));
      } catch (Throwable t) {
        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
      }
      for (Iterator it = lLocations.iterator(); it.hasNext(); ) {
        MDOLocation lMDOLocation = (MDOLocation)it.next();
        ControllerProxy lProxy = _getController(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
        // Unlike the package-scoped variant, there is no duplicate check and no removal of DELETED
        // proxies here, so a controller reported by both sources can appear twice.
        if (lProxy != null) {
          lResult.add(lProxy);
        }
      }
      if (lLocations.size() > 0 && sLocation.beInfo()) {
        sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"Controller\" type root MDOs: " + lLocations);
      }

      return (Controller[])lResult.toArray(new Controller[0]);
    }

  }

  public InterfaceView getInterfaceView(String interfaceViewPackage, String interfaceViewName) throws LoadException {
    synchronized (_mMetamodel) {
      return _getInterfaceView(interfaceViewPackage, interfaceViewName, null);
    }
  }

  // Returns the cached proxy, or resolves the path via the MDO locator and then the archive manager.
  private InterfaceViewProxy _getInterfaceView(String interfaceViewPackage, String interfaceViewName, MDOPath path) throws LoadException {
    _prepareForAccess();
    String method = "_getInterfaceView()";
    InterfaceViewProxy lProxy = (InterfaceViewProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", interfaceViewPackage, interfaceViewName, WebDynproMDOEnum.INTERFACEVIEW);
    if (lProxy != null) {
      if (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) {
        return null;
      }
    } else {
      // A path supplied by the caller is trusted as is, so the naming checks and the locator
      // lookups run only for lookups by name.
      if (path == null) {
        // Invalid package or object names skip both lookups, leaving path null, so the file check
        // below decides and no proxy is built.
        if (sNamingService.isValidMainDevelopmentObjectPackage(interfaceViewPackage) && sNamingService.isValidMainDevelopmentObjectName(interfaceViewName)) {
          try {
            path = _mMDOLocator.getMDOPath(interfaceViewPackage, interfaceViewName, WebDynproMDOEnum.INTERFACEVIEW);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          // The archive manager is consulted only when the locator found nothing or threw.
          if (path == null) {
            try {
              path = _mArchiveManager.getMDOPath(interfaceViewPackage, interfaceViewName, WebDynproMDOEnum.INTERFACEVIEW);
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
          }
        }
      }
      // A proxy is created only when the resolved file exists; otherwise the method returns null.
      // A fresh proxy is not put into the cache by this code.
      if (_mFilesystemService.fileExists(path)) {
        lProxy = new InterfaceViewProxy(this, interfaceViewPackage, interfaceViewName, null);
        lProxy.setAbsolutePath(path);
      }
    }

    // Null means not found, deleted or cancelled; callers in the list methods filter on this.
    return lProxy;
  }

  public InterfaceView[] getInterfaceViews(String interfaceViewPackage) throws LoadException {
    _prepareForAccess();
    String method = "getInterfaceViews(String)";
    ArrayList lResult = new ArrayList();
    synchronized (_mMetamodel) {
      if (sNamingService.isValidMainDevelopmentObjectPackage(interfaceViewPackage)) {

        ArrayList lPaths = new ArrayList();
        try {
          lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(interfaceViewPackage, WebDynproMDOEnum.INTERFACEVIEW)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(interfaceViewPackage, WebDynproMDOEnum.INTERFACEVIEW)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
        }
        for (int i = 0; i < lPaths.size(); i++) {
          MDOPath lPath = (MDOPath)lPaths.get(i);
          InterfaceViewProxy lProxy = _getInterfaceView(interfaceViewPackage, _mFilesystemService.getMDOName(lPath), lPath);
          // Both sources may report the same interface view, so an equal proxy already collected
          // is not added again.
          if (lProxy != null && !lResult.contains(lProxy)) {
            lResult.add(lProxy);
          }
        }
        if (lPaths.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"InterfaceView\" type root MDOs: " + lPaths);
        }

        // drop proxies of objects that have been deleted
        Iterator it = lResult.iterator();
        while (it.hasNext()) {
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
            // CANCELLED proxies can still arrive here only from a fresh path resolution; cached
            // CANCELLED ones were already turned into null by the lookup.
            if (lProxy._getDataState() == DataState.DELETED) it.remove();
        }
      }
      // An invalid package yields an empty array, not null.
      return (InterfaceView[])lResult.toArray(new InterfaceView[0]);
    }

  }

  public InterfaceView[] getInterfaceViews() throws LoadException {
    _prepareForAccess();
    String method = "getInterfaceViews()";
    synchronized (_mMetamodel) {
      ArrayList lResult = new ArrayList();
      ArrayList lLocations = new ArrayList();
      try {
        lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.INTERFACEVIEW)));
      } catch (Throwable t) {
        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
      }
      try {
        lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.INTERFACEVIEW)));
      } catch (Throwable t) {
        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
      }
      for (Iterator it = lLocations.iterator(); it.hasNext(); ) {
        MDOLocation lMDOLocation = (MDOLocation)it.next();
        // The location serves both as the path and as the source of the package, so the object is
        // looked up under the package the location reports.
        InterfaceViewProxy lProxy = _getInterfaceView(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
        // No de-duplication here; an object listed by both the locator and the archive manager
        // appears twice.
        if (lProxy != null) {
          lResult.add(lProxy);
        }
      }
      if (lLocations.size() > 0 && sLocation.beInfo()) {
        sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"InterfaceView\" type root MDOs: " + lLocations);
      }

      return (InterfaceView[])lResult.toArray(new InterfaceView[0]);
    }

  }

  public LayoutDefinition getLayoutDefinition(String layoutDefinitionPackage, String layoutDefinitionName) throws LoadException {
    synchronized (_mMetamodel) {
      return _getLayoutDefinition(layoutDefinitionPackage, layoutDefinitionName, null);
    }
  }

  // Returns the cached proxy, or resolves the path via the MDO locator and then the archive manager.
  private LayoutDefinitionProxy _getLayoutDefinition(String layoutDefinitionPackage, String layoutDefinitionName, MDOPath path) throws LoadException {
    _prepareForAccess();
    String method = "_getLayoutDefinition()";
    LayoutDefinitionProxy lProxy = (LayoutDefinitionProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", layoutDefinitionPackage, layoutDefinitionName, WebDynproMDOEnum.LAYOUTDEFINITION);
    if (lProxy != null) {
      if (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) {
        return null;
      }
    } else {
      if (path == null) {
        if (sNamingService.isValidMainDevelopmentObjectPackage(layoutDefinitionPackage) && sNamingService.isValidMainDevelopmentObjectName(layoutDefinitionName)) {
          try {
            path = _mMDOLocator.getMDOPath(layoutDefinitionPackage, layoutDefinitionName, WebDynproMDOEnum.LAYOUTDEFINITION);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          if (path == null) {
            try {
              path = _mArchiveManager.getMDOPath(layoutDefinitionPackage, layoutDefinitionName, WebDynproMDOEnum.LAYOUTDEFINITION);
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
          }
        }
      }
      if (_mFilesystemService.fileExists(path)) {
        lProxy = new LayoutDefinitionProxy(this, layoutDefinitionPackage, layoutDefinitionName, null);
        lProxy.setAbsolutePath(path);
      }
    }

    return lProxy;
  }

  public LayoutDefinition[] getLayoutDefinitions(String layoutDefinitionPackage) throws LoadException {
    _prepareForAccess();
    String method = "getLayoutDefinitions(String)";
    ArrayList lResult = new ArrayList();
    synchronized (_mMetamodel) {
      if (sNamingService.isValidMainDevelopmentObjectPackage(layoutDefinitionPackage)) {

        ArrayList lPaths = new ArrayList();
        try {
          lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(layoutDefinitionPackage, WebDynproMDOEnum.LAYOUTDEFINITION)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(layoutDefinitionPackage, WebDynproMDOEnum.LAYOUTDEFINITION)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
        }
        for (int i = 0; i < lPaths.size(); i++) {
          MDOPath lPath = (MDOPath)lPaths.get(i);
          LayoutDefinitionProxy lProxy = _getLayoutDefinition(layoutDefinitionPackage, _mFilesystemService.getMDOName(lPath), lPath);
          // Duplicate paths from the two sources map to the same proxy, which is added once.
          if (lProxy != null && !lResult.contains(lProxy)) {
            lResult.add(lProxy);
          }
        }
        if (lPaths.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"LayoutDefinition\" type root MDOs: " + lPaths);
        }

        // drop proxies of objects that have been deleted
        Iterator it = lResult.iterator();
        while (it.hasNext()) {
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
            // Proxies marked DELETED after lookup are removed before the array is built.
            if (lProxy._getDataState() == DataState.DELETED) it.remove();
        }
      }
      return (LayoutDefinition[])lResult.toArray(new LayoutDefinition[0]);
    }

  }

  public LayoutDefinition[] getLayoutDefinitions() throws LoadException {
    _prepareForAccess();
    String method = "getLayoutDefinitions()";
    synchronized (_mMetamodel) {
      ArrayList lResult = new ArrayList();
      ArrayList lLocations = new ArrayList();
      try {
        lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.LAYOUTDEFINITION)));
      } catch (Throwable t) {
        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
      }
      try {
        lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.LAYOUTDEFINITION)));
      } catch (Throwable t) {
        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
      }
      for (Iterator it = lLocations.iterator(); it.hasNext(); ) {
        MDOLocation lMDOLocation = (MDOLocation)it.next();
        // Each location is resolved through the same cache-first lookup, so an already loaded
        // layout definition is reused instead of rebuilt.
        LayoutDefinitionProxy lProxy = _getLayoutDefinition(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
        if (lProxy != null) {
          lResult.add(lProxy);
        }
      }
      if (lLocations.size() > 0 && sLocation.beInfo()) {
        sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"LayoutDefinition\" type root MDOs: " + lLocations);
      }

      return (LayoutDefinition[])lResult.toArray(new LayoutDefinition[0]);
    }

  }

  public LocalComponentInterface getLocalComponentInterface(String localComponentInterfacePackage, String localComponentInterfaceName) throws LoadException {
    synchronized (_mMetamodel) {
      return _getLocalComponentInterface(localComponentInterfacePackage, localComponentInterfaceName, null);
    }
  }

  // Returns the cached proxy, or resolves the path via the MDO locator and then the archive manager.
  private LocalComponentInterfaceProxy _getLocalComponentInterface(String localComponentInterfacePackage, String localComponentInterfaceName, MDOPath path) throws LoadException {
    _prepareForAccess();
    String method = "_getLocalComponentInterface()";
    LocalComponentInterfaceProxy lProxy = (LocalComponentInterfaceProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", localComponentInterfacePackage, localComponentInterfaceName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
    if (lProxy != null) {
      if (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) {
        return null;
      }
    } else {
      if (path == null) {
        if (sNamingService.isValidMainDevelopmentObjectPackage(localComponentInterfacePackage) && sNamingService.isValidMainDevelopmentObjectName(localComponentInterfaceName)) {
          try {
            path = _mMDOLocator.getMDOPath(localComponentInterfacePackage, localComponentInterfaceName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          if (path == null) {
            try {
              path = _mArchiveManager.getMDOPath(localComponentInterfacePackage, localComponentInterfaceName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
          }
        }
      }
      if (_mFilesystemService.fileExists(path)) {
        // The proxy's last constructor argument is null, as in the other lookups; the file
        // location is set separately just after.
        lProxy = new LocalComponentInterfaceProxy(this, localComponentInterfacePackage, localComponentInterfaceName, null);
        lProxy.setAbsolutePath(path);
      }
    }

    return lProxy;
  }

}
