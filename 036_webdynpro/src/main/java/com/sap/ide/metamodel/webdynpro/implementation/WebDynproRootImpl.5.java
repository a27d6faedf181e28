package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.general.MDOLocation;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.WebDynproRootMDOEnum;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Root of the Web Dynpro metamodel. It lazily finds and caches component interface definitions,
 * components and main configuration objects. Each kind has an aggregation collection plus a
 * "searched" flag, and all access to that state happens while holding the _mMetamodel lock.
 */
public class WebDynproRootImpl extends RootImpl implements WebDynproRoot {

  private static final Location sLocation = Location.getLocation(
      "com.sap.ide.metamodel.webdynpro.implementation.WebDynproImpl");

  private AggregationCollectionImpl mComponentInterfaceDefinitions =
      new AggregationCollectionImpl(this, "ComponentInterfaceDefinitions");
  /**
   * Set only by the no-argument getter once a full search has run. From then on the per-package
   * getter filters the cached collection and no longer asks the locator or the archive manager.
   */
  private boolean mComponentInterfaceDefinitions_searched = false;

  private AggregationCollectionImpl mComponents = new AggregationCollectionImpl(this, "Components");
  private boolean mComponents_searched = false;

  private AggregationCollectionImpl mConfigurationObjects =
      new AggregationCollectionImpl(this, "ConfigurationObjects");
  private boolean mConfigurationObjects_searched = false;

  /**
   * Returns the component interface definitions of one package, matched case-insensitively. If a
   * full search has already run, only cached entries are returned. Otherwise, a package name the
   * naming service rejects gives an empty array.
   */
  public ComponentInterfaceDefinition[] getComponentInterfaceDefinitions(String componentInterfaceDefinitionPackage) throws LoadException {
      _prepareForAccess();
      final String method = "getComponentInterfaceDefinitions(String)";

      synchronized (_mMetamodel) {
        final ArrayList lComponentInterfaceDefinitions = new ArrayList();

        // After a full search the cache is taken as complete, so the package is filtered in memory
        // and the disk is not searched again.
        if (mComponentInterfaceDefinitions_searched) {
          Iterator it = mComponentInterfaceDefinitions.iterator();

          while (it.hasNext()) {
            com.sap.ide.metamodel.webdynpro.implementation.ComponentInterfaceDefinitionProxy lObject = (com.sap.ide.metamodel.webdynpro.implementation.ComponentInterfaceDefinitionProxy)it.next();

            if (lObject.getPackage().equalsIgnoreCase(componentInterfaceDefinitionPackage)) {
              lComponentInterfaceDefinitions.add(lObject);
            }
          }
        }
        else if (sNamingService.isValidMainDevelopmentObjectPackage(componentInterfaceDefinitionPackage)) {
          final ArrayList lPaths = new ArrayList();

          try {
            // Failures in either source are logged and swallowed, so the other source still
            // contributes paths. If both fail, the result holds only already-cached entries.
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(componentInterfaceDefinitionPackage, WebDynproRootMDOEnum.COMPONENTINTERFACEDEFINITION)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " +
                _mMDOLocator + " threw exception: ");
          }

          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(componentInterfaceDefinitionPackage, WebDynproRootMDOEnum.COMPONENTINTERFACEDEFINITION)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                "ArchiveManager threw exception: ");
          }

          for (int i = 0; i < lPaths.size(); i++) {
            final MDOPath lPath = (MDOPath)lPaths.get(i);
            final ComponentInterfaceDefinitionProxy lObject = _getComponentInterfaceDefinition(
                componentInterfaceDefinitionPackage, _mFilesystemService.getMDOName(lPath), lPath);
            // The same object can be found through both the locator and the archive manager. The
            // contains check keeps each proxy in the result once.
            if (lObject != null && !lComponentInterfaceDefinitions.contains(lObject)) {
              lComponentInterfaceDefinitions.add(lObject);
            }
          }

          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method,
                "MDOLocator provided MDO paths for \"ComponentInterfaceDefinition\" type root MDOs: " + lPaths);
          }

          // Proxies marked DELETED are dropped here, before the cached entries are merged in
          // below.
          Iterator it = lComponentInterfaceDefinitions.iterator();
          while (it.hasNext()) {
            final DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
            if (lObject._getDataState() == DataState.DELETED) {
              it.remove();
            }
          }

          // Adds cached objects of this package that no path reported, for example ones already
          // registered in the collection. The case-insensitive package match is the same as in the
          // searched branch.
          Iterator it1 = mComponentInterfaceDefinitions.iterator();
          while (it1.hasNext()) {
           final com.sap.ide.metamodel.webdynpro.implementation.ComponentInterfaceDefinitionProxy lObject = (com.sap.ide.metamodel.webdynpro.implementation.ComponentInterfaceDefinitionProxy)it1.next();

            if (lObject.getPackage().equalsIgnoreCase(componentInterfaceDefinitionPackage) &&
                !lComponentInterfaceDefinitions.contains(lObject)) {
              lComponentInterfaceDefinitions.add(lObject);
            }
          }
        }

        // A new array is built on every call, so callers cannot change the cached collection
        // through it.
        return(ComponentInterfaceDefinition[])lComponentInterfaceDefinitions.toArray(new ComponentInterfaceDefinition[0]);
      }
   }

/**
 * Full search over all packages. It runs only once per instance, because the flag is set even when
 * both sources threw. Later calls return the cached collection without retrying.
 */
public ComponentInterfaceDefinition[] getComponentInterfaceDefinitions() throws LoadException {
      _prepareForAccess();
      final String method = "getComponentInterfaceDefinitions()";

      synchronized (_mMetamodel) {
        if (!mComponentInterfaceDefinitions_searched) {
          final ArrayList lList = new ArrayList();
          try {
            lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.COMPONENTINTERFACEDEFINITION)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " +
                _mMDOLocator + " threw exception: ");
          }

          try {
            lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.COMPONENTINTERFACEDEFINITION)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                "ArchiveManager threw exception: ");
          }

          for (int i = 0; i < lList.size(); i++) {
            final MDOLocation lMDOLocation = (MDOLocation)lList.get(i);
            final ComponentInterfaceDefinitionProxy lObject = _getComponentInterfaceDefinition(lMDOLocation.getPackage(),
                _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lObject != null) {
              // Entries whose lookup gave null are left out. A location that fails here is not
              // retried on later calls.
              mComponentInterfaceDefinitions.add(lObject);
            }
          }

          if (lList.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method,
                "MDOLocator provided MDO locations for \"ComponentInterfaceDefinition\" type root MDOs: " + lList);
          }

          // Set after the loop, so every object found is in the collection before the per-package
          // getter starts trusting it.
          mComponentInterfaceDefinitions_searched = true;
        }

        return(ComponentInterfaceDefinition[])mComponentInterfaceDefinitions.toArray(new ComponentInterfaceDefinition[0]);
      }
   }

/**
 * Public entry point. It takes the metamodel lock that _getComponent expects its caller to hold,
 * and passes a null path so that the path is looked up by name.
 */
public Component getComponent(String componentPackage, String componentName) throws LoadException {
      synchronized (_mMetamodel) {
        return _getComponent(componentPackage, componentName, null);
      }
   }

   /**
    * Resolves a component proxy in this order: the aggregation collection, the object cache, the
    * MDO locator, and finally the archive manager. The caller must hold the _mMetamodel lock. A
    * non-null path skips both lookups by name.
    */
   private ComponentProxy _getComponent(String componentPackage, String componentName, MDOPath path) throws LoadException {
      _prepareForAccess();
      final String method = "_getComponent()";

      // A hit in the own collection is returned as is, with no data-state check.
      ComponentProxy lProxy = (ComponentProxy)mComponents.get(componentPackage, componentName);

      if (lProxy == null) {
        lProxy = (ComponentProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", componentPackage, componentName,
            WebDynproMDOEnum.COMPONENT);
        // An object-cache hit that is DELETED or CANCELLED counts as not existing. It returns null
        // and is not added to the collection.
        if (lProxy != null && (lProxy._getDataState() == DataState.DELETED ||
            lProxy._getDataState() == DataState.CANCELLED)) {
          return null;
        }

        if (lProxy == null) {
          // The name lookup runs only for names the naming service accepts. Otherwise the path
          // stays null.
          if (path == null && sNamingService.isValidMainDevelopmentObjectPackage(componentPackage) && sNamingService.isValidMainDevelopmentObjectName(componentName)) {
            try {
              path = _mMDOLocator.getMDOPath(componentPackage, componentName, WebDynproMDOEnum.COMPONENT);
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                  "MDOLocator " + _mMDOLocator + " threw exception: ");
            }

            // The archive manager is asked only when the locator gave no path or threw.
            if (path == null) {
              try {
                path = _mArchiveManager.getMDOPath(componentPackage, componentName, WebDynproMDOEnum.COMPONENT);
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                    "ArchiveManager threw exception: ");
              }
            }
          }

          // A proxy is created only when the resolved file exists, so a path reported by a source
          // but missing on disk gives null.
          if (_mFilesystemService.fileExists(path)) {
            lProxy = new ComponentProxy(this, componentPackage, componentName);
            lProxy.setAbsolutePath(path);
          }
        }
        // Both object-cache hits and new proxies are registered, so the next lookup for the same
        // package and name is answered from the collection.
        if (lProxy != null) {
          mComponents.add(lProxy);
        }
      }

      return lProxy;
   }

/**
 * Same rules as getComponentInterfaceDefinitions(String): case-insensitive package match, both
 * sources merged with their errors logged, DELETED proxies removed, then cached entries of the
 * package added.
 */
public Component[] getComponents(String componentPackage) throws LoadException {
      _prepareForAccess();
      final String method = "getComponents(String)";

      synchronized (_mMetamodel) {
        final ArrayList lComponents = new ArrayList();

        if (mComponents_searched) {
          Iterator it = mComponents.iterator();

          while (it.hasNext()) {
            ComponentProxy lObject = (ComponentProxy)it.next();

            if (lObject.getPackage().equalsIgnoreCase(componentPackage)) {
              lComponents.add(lObject);
            }
          }
        }
        else if (sNamingService.isValidMainDevelopmentObjectPackage(componentPackage)) {
          final ArrayList lPaths = new ArrayList();

          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(componentPackage, WebDynproRootMDOEnum.COMPONENT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " +
                _mMDOLocator + " threw exception: ");
          }

          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(componentPackage, WebDynproRootMDOEnum.COMPONENT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                "ArchiveManager threw exception: ");
          }

          for (int i = 0; i < lPaths.size(); i++) {
            final MDOPath lPath = (MDOPath)lPaths.get(i);
            // The name comes from the path and the package from the argument. The path is passed
            // along so that _getComponent does not search for it by name again.
            final ComponentProxy lObject = _getComponent(componentPackage, _mFilesystemService.getMDOName(lPath), lPath);
            if (lObject != null && !lComponents.contains(lObject)) {
              lComponents.add(lObject);
            }
          }

          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method,
                "MDOLocator provided MDO paths for \"Component\" type root MDOs: " + lPaths);
          }

          Iterator it = lComponents.iterator();
          while (it.hasNext()) {
            final DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
            if (lObject._getDataState() == DataState.DELETED) {
              it.remove();
            }
          }

          // Cached components of the package that were not found on disk are added after the
          // DELETED filter has run.
          Iterator it1 = mComponents.iterator();
          while (it1.hasNext()) {
            final com.sap.ide.metamodel.webdynpro.implementation.ComponentProxy lObject = (com.sap.ide.metamodel.webdynpro.implementation.ComponentProxy)it1.next();

            if (lObject.getPackage().equalsIgnoreCase(componentPackage) && !lComponents.contains(lObject)) {
              lComponents.add(lObject);
            }
          }
        }

        return(Component[])lComponents.toArray(new Component[0]);
      }
   }

/**
 * One-time full search for components. A search in which both sources failed still sets the flag,
 * so its result stays cached.
 */
public Component[] getComponents() throws LoadException {
      _prepareForAccess();
      final String method = "getComponents()";

      synchronized (_mMetamodel) {
        if (!mComponents_searched) {
          final ArrayList lList = new ArrayList();

          try {
            lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.COMPONENT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " +
                _mMDOLocator + " threw exception: ");
          }

          try {
            lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.COMPONENT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                "ArchiveManager threw exception: ");
          }

          for (int i = 0; i < lList.size(); i++) {
            final MDOLocation lMDOLocation = (MDOLocation)lList.get(i);
            // Each location carries its own package, so components from all packages end up in the
            // collection.
            final ComponentProxy lObject = _getComponent(lMDOLocation.getPackage(),
                _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lObject != null) {
              mComponents.add(lObject);
            }
          }

          if (lList.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method,
                "MDOLocator provided MDO locations for \"Component\" type root MDOs: " + lList);
          }

          mComponents_searched = true;
        }

        return (Component[])mComponents.toArray(new Component[0]);
      }
   }

/**
 * Takes the metamodel lock and then resolves the object by name, with no path given.
 */
public MainConfigObject getConfigurationObject(String mainConfigObjectPackage, String mainConfigObjectName) throws LoadException {
      synchronized (_mMetamodel) {
        return _getConfigurationObject(mainConfigObjectPackage, mainConfigObjectName, null);
      }
   }

   /**
    * Same lookup order and rules as _getComponent, applied to main configuration objects. The
    * caller must hold the _mMetamodel lock.
    */
   private MainConfigObjectProxy _getConfigurationObject(String mainConfigObjectPackage, String mainConfigObjectName, MDOPath path) throws LoadException {
      _prepareForAccess();
      final String method = "_getConfigurationObject()";

      MainConfigObjectProxy lProxy = (MainConfigObjectProxy)mConfigurationObjects.get(mainConfigObjectPackage, mainConfigObjectName);

      if (lProxy == null) {
        lProxy = (MainConfigObjectProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", mainConfigObjectPackage, mainConfigObjectName, WebDynproMDOEnum.MAINCONFIGOBJECT);
        // DELETED or CANCELLED objects from the object cache are reported as absent and not
        // registered.
        if (lProxy != null && (lProxy._getDataState() == DataState.DELETED ||
              lProxy._getDataState() == DataState.CANCELLED)) {
          return null;
        }

        if (lProxy == null) {
          if (path == null && sNamingService.isValidMainDevelopmentObjectPackage(mainConfigObjectPackage) && sNamingService.isValidMainDevelopmentObjectName(mainConfigObjectName)) {
            try {
              path = _mMDOLocator.getMDOPath(mainConfigObjectPackage, mainConfigObjectName, WebDynproMDOEnum.MAINCONFIGOBJECT);
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                  "MDOLocator " + _mMDOLocator + " threw exception: ");
            }

            // Fallback to the archive manager only when the locator gave no path.
            if (path == null) {
              try {
                path = _mArchiveManager.getMDOPath(mainConfigObjectPackage, mainConfigObjectName, WebDynproMDOEnum.MAINCONFIGOBJECT);
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                    "ArchiveManager threw exception: ");
              }
            }
          }

          // A proxy is created only for a path whose file exists.
          if (_mFilesystemService.fileExists(path)) {
            lProxy = new MainConfigObjectProxy(this, mainConfigObjectPackage, mainConfigObjectName);
            lProxy.setAbsolutePath(path);
          }
        }
        if (lProxy != null) {
          mConfigurationObjects.add(lProxy);
        }
      }

      return lProxy;
   }

/**
 * Per-package lookup of main configuration objects. The package is matched case-insensitively, and
 * names the naming service rejects give an empty array unless a full search has already run.
 */
public MainConfigObject[] getConfigurationObjects(String mainConfigObjectPackage) throws LoadException {
      _prepareForAccess();
      final String method = "getConfigurationObjects(String)";

      synchronized (_mMetamodel) {
        final ArrayList lConfigurationObjects = new ArrayList();

        if (mConfigurationObjects_searched) {
          Iterator it = mConfigurationObjects.iterator();

          while (it.hasNext()) {
            final com.sap.ide.metamodel.webdynpro.implementation.MainConfigObjectProxy lObject = (com.sap.ide.metamodel.webdynpro.implementation.MainConfigObjectProxy)it.next();

            if (lObject.getPackage().equalsIgnoreCase(mainConfigObjectPackage)) {
              lConfigurationObjects.add(lObject);
            }
          }
        }
        else if (sNamingService.isValidMainDevelopmentObjectPackage(mainConfigObjectPackage)) {
          final ArrayList lPaths = new ArrayList();

          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(mainConfigObjectPackage, WebDynproRootMDOEnum.MAINCONFIGOBJECT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " +
                _mMDOLocator + " threw exception: ");
          }

          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(mainConfigObjectPackage, WebDynproRootMDOEnum.MAINCONFIGOBJECT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                "ArchiveManager threw exception: ");
          }

          for (int i = 0; i < lPaths.size(); i++) {
            final MDOPath lPath = (MDOPath)lPaths.get(i);
            final MainConfigObjectProxy lObject = _getConfigurationObject(mainConfigObjectPackage, _mFilesystemService.getMDOName(lPath), lPath);
            // Deduplicates objects reported by both sources.
            if (lObject != null && !lConfigurationObjects.contains(lObject)) {
              lConfigurationObjects.add(lObject);
            }
          }

          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method,
                "MDOLocator provided MDO paths for \"MainConfigObject\" type root MDOs: " + lPaths);
          }

          Iterator it = lConfigurationObjects.iterator();
          while (it.hasNext()) {
            final DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
            if (lObject._getDataState() == DataState.DELETED) {
              it.remove();
            }
          }

          // Cached configuration objects of the package are added after the DELETED filter has
          // run.
          Iterator it1 = mConfigurationObjects.iterator();

          while (it1.hasNext()) {
            final com.sap.ide.metamodel.webdynpro.implementation.MainConfigObjectProxy lObject = (com.sap.ide.metamodel.webdynpro.implementation.MainConfigObjectProxy)it1.next();

            if (lObject.getPackage().equalsIgnoreCase(mainConfigObjectPackage) && !lConfigurationObjects.contains(lObject)) {
              lConfigurationObjects.add(lObject);
            }
          }
        }

        return(MainConfigObject[])lConfigurationObjects.toArray(new MainConfigObject[0]);
      }
   }

/**
 * One-time full search for main configuration objects. Like the other full searches, its result is
 * cached even if both sources threw.
 */
public MainConfigObject[] getConfigurationObjects() throws LoadException {
      _prepareForAccess();
      final String method = "getConfigurationObjects()";

      synchronized (_mMetamodel) {
        if (!mConfigurationObjects_searched) {
          final ArrayList lList = new ArrayList();

          try {
            lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.MAINCONFIGOBJECT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " +
                _mMDOLocator + " threw exception: ");
          }

          try {
            lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.MAINCONFIGOBJECT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                "ArchiveManager threw exception: ");
          }

          for (int i = 0; i < lList.size(); i++) {
            final MDOLocation lMDOLocation = (MDOLocation)lList.get(i);
            final MainConfigObjectProxy lObject = _getConfigurationObject(lMDOLocation.getPackage(),
                _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lObject != null) {
              mConfigurationObjects.add(lObject);
            }
          }

          if (lList.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method,
                "MDOLocator provided MDO locations for \"MainConfigObject\" type root MDOs: " + lList);
          }

          // From here on, getConfigurationObjects(String) answers only from the collection.
          mConfigurationObjects_searched = true;
        }

        return(MainConfigObject[])mConfigurationObjects.toArray(new MainConfigObject[0]);
      }
   }

/**
 * Resolves a model type by package and name under the metamodel lock, with no path given.
 */
public ModelType getModelType(String modelTypePackage, String modelTypeName) throws LoadException {
      synchronized (_mMetamodel) {
        return _getModelType(modelTypePackage, modelTypeName, null);
      }
   }
}
