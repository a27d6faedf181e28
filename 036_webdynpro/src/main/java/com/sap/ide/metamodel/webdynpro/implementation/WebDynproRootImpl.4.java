package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.general.MDOLocation;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.WebDynproRootMDOEnum;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinitionSet;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 *  MM implementation for root level development objects of WebDynPro.
 */
public class WebDynproRootImpl extends RootImpl implements WebDynproRoot {

  /**
   * Logger location shared by all methods of this class; every locating failure below is reported
   * through it rather than thrown.
   */
  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.WebDynproImpl");


  /** The aggregation of all contained child dev objects of type ApplicationPropertyDefinitionSet. */
  private AggregationCollectionImpl   mApplicationPropertyDefinitionSets   = new AggregationCollectionImpl(this, "ApplicationPropertyDefinitionSets");
  /** Indicates whether a complete search for all contained child dev objects of type ApplicationPropertyDefinitionSet has been performed. */
  private boolean                     mApplicationPropertyDefinitionSets_searched = false;
  /** The aggregation of all contained child dev objects of type Application. */
  private AggregationCollectionImpl   mApplications                        = new AggregationCollectionImpl(this, "Applications");
  /** Indicates whether a complete search for all contained child dev objects of type Application has been performed. */
  private boolean                     mApplications_searched = false;
  /** The aggregation of all contained child dev objects of type MainComponentConfig. */
  private AggregationCollectionImpl   mComponentConfigurations              = new AggregationCollectionImpl(this, "ComponentConfigurations");
  /** Indicates whether a complete search for all contained child dev objects of type MainComponentConfig has been performed. */
  private boolean                     mComponentConfigurations_searched = false;
  /** The aggregation of all contained child dev objects of type ComponentInterfaceDefinition. */
  private AggregationCollectionImpl   mComponentInterfaceDefinitions       = new AggregationCollectionImpl(this, "ComponentInterfaceDefinitions");

  /**
   * Returns all ApplicationPropertyDefinitionSet roots. The first call scans both the MDO locator
   * and the archive manager; later calls return only the aggregation, so objects that appear on
   * disk after the scan are not picked up here.
   */
  public ApplicationPropertyDefinitionSet[] getApplicationPropertyDefinitionSets() throws LoadException {
    // Called before taking the metamodel lock, so it must not depend on that lock being held.
    _prepareForAccess();
    final String METHOD = "getApplicationPropertyDefinitionSets()";
    ApplicationPropertyDefinitionSetProxy lObject;
    // All reads and updates of the aggregations and the searched flags happen under the metamodel
    // monitor, which keeps the check-then-scan steps below atomic across threads.
    synchronized (_mMetamodel) {
      
      // search the contents of this container if it hasn't been done already
      if (! mApplicationPropertyDefinitionSets_searched) {
        ArrayList lList = new ArrayList();
        // Each source is queried in its own try block, so a Throwable from the locator still lets
        // the archive manager contribute, and the reverse. Failures are only logged, which means
        // the result may be partial or empty.
        try {
          lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.APPLICATIONPROPERTYDEFINITIONSET)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.APPLICATIONPROPERTYDEFINITIONSET)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
        }
        // Locations from both sources are appended into one list. The same object may therefore
        // appear twice, and the aggregation receives both entries.
        for (int i = 0; i < lList.size(); i++) {
          MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
          lObject = _getApplicationPropertyDefinitionSet(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
          if (lObject != null) {
            mApplicationPropertyDefinitionSets.add(lObject);
          }
        }
        if (lList.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, METHOD, "MDOLocator provided MDO locations for \"ApplicationPropertyDefinitionSet\" type root MDOs: " + lList);
        }
        // Set even when both sources threw, so a failed scan is not retried by later calls on this
        // instance.
        mApplicationPropertyDefinitionSets_searched = true;
      }
      
      // return contents in collection
      return (ApplicationPropertyDefinitionSet[]) mApplicationPropertyDefinitionSets.toArray(new ApplicationPropertyDefinitionSet[0]);
    }
  }
  
  /**
   * Takes the metamodel lock and looks up by package and name only. Passing a null path makes the
   * private lookup ask the locator and then the archive for one.
   */
  public com.sap.ide.metamodel.webdynpro.Application getApplication(String applicationPackage, String applicationName) throws com.sap.ide.metamodel.general.exception.LoadException {
    synchronized (_mMetamodel) {
      return _getApplication(applicationPackage, applicationName, null);
    }
  }

  /**
   * Resolution order: the cached child aggregation first, then the shared object cache, then a new
   * proxy built from a located path. Every proxy found here is added to mApplications, so the next
   * lookup for the same key is served from the first step. Callers must hold the metamodel lock.
   */
  private ApplicationProxy _getApplication(String applicationPackage, String applicationName, MDOPath path) throws LoadException {
    _prepareForAccess();
    final String METHOD = "_getApplication()";
    ApplicationProxy lProxy;
    // try collection of immediate child elements
    lProxy = (ApplicationProxy) mApplications.get(applicationPackage, applicationName);
    // Only when the aggregation has no entry are the object cache and the file system consulted.
    if (lProxy == null) {
      // try object cache
      lProxy = (ApplicationProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", applicationPackage, applicationName, WebDynproMDOEnum.APPLICATION);
      // A cached proxy whose state is DELETED or CANCELLED yields null and is not added to the
      // aggregation. A proxy in that state already held in mApplications, however, is returned by
      // the first step.
      if ((lProxy != null) && ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))) {
        // MDO has been deleted but is still in cache
        return null;
      }
      // When a caller supplies a path, it is trusted as is: no locator lookup happens and no name
      // validation is applied.
      if (lProxy == null) {
        // try creating a new instance
        if (path == null
          && sNamingService.isValidMainDevelopmentObjectPackage(applicationPackage)
          && sNamingService.isValidMainDevelopmentObjectName(applicationName)) {
          try {
            // The locator is tried first; the archive manager is used only when the locator gives
            // no path or throws.
            path = _mMDOLocator.getMDOPath(applicationPackage, applicationName, WebDynproMDOEnum.APPLICATION);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          if (path == null) {
            try {
              path = _mArchiveManager.getMDOPath(applicationPackage, applicationName, WebDynproMDOEnum.APPLICATION);
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
            }
          }
        }
        // A proxy is created only when the path refers to an existing file. Whether a null path,
        // for example from invalid names, is accepted here depends on fileExists.
        if (_mFilesystemService.fileExists(path)) {
          lProxy = new ApplicationProxy(this, applicationPackage, applicationName);
          lProxy.setAbsolutePath(path);
        }
      }
      if (lProxy != null) mApplications.add(lProxy);
    }
    return lProxy;
  } //_getApplication

  /**
   * Returns the applications of one package. The package is compared case-insensitively. An
   * invalid package name yields an empty array unless a full scan has already run.
   */
  public Application[] getApplications(String applicationPackage) throws LoadException {
    _prepareForAccess();
    final String METHOD = "getApplications(String)";
    ArrayList lApplications = new ArrayList();
    ApplicationProxy lObject;
    synchronized (_mMetamodel) {
      // After a full scan by getApplications(), the aggregation is taken as complete and is just
      // filtered by package.
      if (mApplications_searched) {
        Iterator it = mApplications.iterator();
        while (it.hasNext()) {
          lObject = (ApplicationProxy) it.next();
          if (lObject.getPackage().equalsIgnoreCase(applicationPackage)) {
            lApplications.add(lObject);
          }
        }
      } else {
        if (sNamingService.isValidMainDevelopmentObjectPackage(applicationPackage)) {
          ArrayList lPaths = new ArrayList();
          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(applicationPackage, WebDynproRootMDOEnum.APPLICATION)));
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(applicationPackage, WebDynproRootMDOEnum.APPLICATION)));
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
          }
          for (int i = 0; i < lPaths.size(); i++) {
            MDOPath lPath = (MDOPath) lPaths.get(i);
            // The MDOPath from the scan is passed on, so _getApplication skips its own locator
            // lookup. The name is taken from the path, while the package is the requested one.
            lObject = _getApplication(applicationPackage, _mFilesystemService.getMDOName(lPath), lPath);
            // The same object can be reported by both sources; contains() keeps it only once in
            // the result.
            if (lObject != null && ! lApplications.contains(lObject)) lApplications.add(lObject);
          }
          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, METHOD, "MDOLocator provided MDO paths for \"Application\" type root MDOs: " + lPaths);
          }
          // remove any objects with state DELETED from the list
          for (Iterator it = lApplications.iterator(); it.hasNext();) {
            DevelopmentObjectProxy o = (DevelopmentObjectProxy) it.next();
            if (o._getDataState() == DataState.DELETED) it.remove();
          }
          // also add objects that were explicitly added by other API calls
          for (Iterator it = mApplications.iterator(); it.hasNext();) {
            lObject = (ApplicationProxy) it.next();
            if ((lObject.getPackage().equalsIgnoreCase(applicationPackage)) && (! lApplications.contains(lObject)) ) {
              lApplications.add(lObject);
            }
          }

        }
      }
      return (Application[]) lApplications.toArray(new Application[0]);
    }
  } //getApplications


  /**
   * Full scan of Application roots, done once per instance. It follows the same pattern as
   * getApplicationPropertyDefinitionSets(), and getApplications(String) relies on its searched
   * flag.
   */
  public Application[] getApplications() throws LoadException {
    _prepareForAccess();
    final String METHOD = "getApplications()";
    ApplicationProxy lObject;
    synchronized (_mMetamodel) {
      
      // search the contents of this container if it hasn't been done already
      if (! mApplications_searched) {
        ArrayList lList = new ArrayList();
        try {
          lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.APPLICATION)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.APPLICATION)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
        }
        for (int i = 0; i < lList.size(); i++) {
          MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
          // An MDOLocation is passed where _getApplication expects an MDOPath, so a located object
          // is built from that location without a second lookup.
          lObject = _getApplication(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
          if (lObject != null) {
            mApplications.add(lObject);
          }
        }
        if (lList.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, METHOD, "MDOLocator provided MDO locations for \"Application\" type root MDOs: " + lList);
        }
        mApplications_searched = true;
      }
      
      // return contents in collection
      return (Application[]) mApplications.toArray(new Application[0]);
    }
  } //getApplications

  
  /**
   * Counterpart of getApplication for MainComponentConfig roots, with the same locking and lookup
   * rules.
   */
  public MainComponentConfig getComponentConfiguration(String mainComponentConfigPackage, String mainComponentConfigName) throws LoadException {
    synchronized (_mMetamodel) {
      return _getComponentConfiguration(mainComponentConfigPackage, mainComponentConfigName, null);
    }
  }

  /**
   * Same resolution order as _getApplication: aggregation, then object cache, then a new proxy
   * from a located path that exists on disk. Deleted or cancelled cache hits return null.
   */
  private MainComponentConfigProxy _getComponentConfiguration(String mainComponentConfigPackage, String mainComponentConfigName, MDOPath path) throws LoadException {
    _prepareForAccess();
    final String METHOD = "_getComponentConfiguration()";
    MainComponentConfigProxy lProxy;
    // try collection of immediate child elements
    lProxy = (MainComponentConfigProxy) mComponentConfigurations.get(mainComponentConfigPackage, mainComponentConfigName);
    if (lProxy == null) {
      // try object cache
      lProxy = (MainComponentConfigProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", mainComponentConfigPackage, mainComponentConfigName, WebDynproMDOEnum.MAINCOMPONENTCONFIG);
      if ((lProxy != null) && ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))) {
        // MDO has been deleted but is still in cache
        return null;
      }
      if (lProxy == null) {
        // try creating a new instance
        if (path == null
          && sNamingService.isValidMainDevelopmentObjectPackage(mainComponentConfigPackage)
          && sNamingService.isValidMainDevelopmentObjectName(mainComponentConfigName)) {
          try {
            path = _mMDOLocator.getMDOPath(mainComponentConfigPackage, mainComponentConfigName, WebDynproMDOEnum.MAINCOMPONENTCONFIG);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          if (path == null) {
            try {
              path = _mArchiveManager.getMDOPath(mainComponentConfigPackage, mainComponentConfigName, WebDynproMDOEnum.MAINCOMPONENTCONFIG);
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
            }
          }
        }
        if (_mFilesystemService.fileExists(path)) {
          lProxy = new MainComponentConfigProxy(this, mainComponentConfigPackage, mainComponentConfigName);
          lProxy.setAbsolutePath(path);
        }
      }
      if (lProxy != null) mComponentConfigurations.add(lProxy);
    }
    return lProxy;
  } //_getComponentConfiguration

  /**
   * Per-package listing of MainComponentConfig roots. The package is matched case-insensitively.
   * The searched flag is neither set nor needed here, and the DELETED filter runs before the
   * aggregation merge.
   */
  public MainComponentConfig[] getComponentConfigurations(String mainComponentConfigPackage) throws LoadException {
    _prepareForAccess();
    final String METHOD = "getComponentConfigurations(String)";
    ArrayList lComponentConfigurations = new ArrayList();
    MainComponentConfigProxy lObject;
    synchronized (_mMetamodel) {
      if (mComponentConfigurations_searched) {
        Iterator it = mComponentConfigurations.iterator();
        while (it.hasNext()) {
          lObject = (MainComponentConfigProxy) it.next();
          if (lObject.getPackage().equalsIgnoreCase(mainComponentConfigPackage)) {
            lComponentConfigurations.add(lObject);
          }
        }
      } else {
        if (sNamingService.isValidMainDevelopmentObjectPackage(mainComponentConfigPackage)) {
          ArrayList lPaths = new ArrayList();
          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(mainComponentConfigPackage, WebDynproRootMDOEnum.MAINCOMPONENTCONFIG)));
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(mainComponentConfigPackage, WebDynproRootMDOEnum.MAINCOMPONENTCONFIG)));
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
          }
          for (int i = 0; i < lPaths.size(); i++) {
            MDOPath lPath = (MDOPath) lPaths.get(i);
            lObject = _getComponentConfiguration(mainComponentConfigPackage, _mFilesystemService.getMDOName(lPath), lPath);
            if (lObject != null && ! lComponentConfigurations.contains(lObject)) lComponentConfigurations.add(lObject);
          }
          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, METHOD, "MDOLocator provided MDO paths for \"MainComponentConfig\" type root MDOs: " + lPaths);
          }
          // remove any objects with state DELETED from the list
          for (Iterator it = lComponentConfigurations.iterator(); it.hasNext();) {
            DevelopmentObjectProxy o = (DevelopmentObjectProxy) it.next();
            if (o._getDataState() == DataState.DELETED) it.remove();
          }
          // also add objects that were explicitly added by other API calls
          for (Iterator it = mComponentConfigurations.iterator(); it.hasNext();) {
            lObject = (MainComponentConfigProxy) it.next();
            if ((lObject.getPackage().equalsIgnoreCase(mainComponentConfigPackage)) && (! lComponentConfigurations.contains(lObject)) ) {
              lComponentConfigurations.add(lObject);
            }
          }
        }
      }
      return (MainComponentConfig[]) lComponentConfigurations.toArray(new MainComponentConfig[0]);
    }
  } //getComponentConfigurations


  /**
   * One-time full scan of MainComponentConfig roots. The flag is set even when both sources fail.
   */
  public MainComponentConfig[] getComponentConfigurations() throws LoadException {
    _prepareForAccess();
    final String METHOD = "getComponentConfigurations()";
    MainComponentConfigProxy lObject;
    synchronized (_mMetamodel) {
      
      // search the contents of this container if it hasn't been done already
      if (! mComponentConfigurations_searched) {
        ArrayList lList = new ArrayList();
        try {
          lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.MAINCOMPONENTCONFIG)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.MAINCOMPONENTCONFIG)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
        }
        for (int i = 0; i < lList.size(); i++) {
          MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
          lObject = _getComponentConfiguration(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
          if (lObject != null) {
            mComponentConfigurations.add(lObject);
          }
        }
        if (lList.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, METHOD, "MDOLocator provided MDO locations for \"MainComponentConfig\" type root MDOs: " + lList);
        }
        mComponentConfigurations_searched = true;
      }
      
      // return contents in collection
      return (MainComponentConfig[]) mComponentConfigurations.toArray(new MainComponentConfig[0]);
    }
  } //getComponentConfigurations

  
  /**
   * Lookup of ComponentInterfaceDefinition roots by package and name, under the metamodel lock.
   * There is no scan or listing method for this type here, so the aggregation fills only through
   * single lookups.
   */
  public ComponentInterfaceDefinition getComponentInterfaceDefinition(String componentInterfaceDefinitionPackage, String componentInterfaceDefinitionName) throws LoadException {
    synchronized (_mMetamodel) {
      return _getComponentInterfaceDefinition(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, null);
    }
  }

  /**
   * Same resolution order and deleted-state handling as _getApplication. Callers must hold the
   * metamodel lock.
   */
  private ComponentInterfaceDefinitionProxy _getComponentInterfaceDefinition(String componentInterfaceDefinitionPackage, String componentInterfaceDefinitionName, MDOPath path) throws LoadException {
    _prepareForAccess();
    final String METHOD = "_getComponentInterfaceDefinition()";
    ComponentInterfaceDefinitionProxy lProxy;
    // try collection of immediate child elements
    lProxy = (ComponentInterfaceDefinitionProxy) mComponentInterfaceDefinitions.get(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName);
    if (lProxy == null) {
      // try object cache
      lProxy = (ComponentInterfaceDefinitionProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION);
      if ((lProxy != null) && ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))) {
        // MDO has been deleted but is still in cache
        return null;
      }
      if (lProxy == null) {
        // try creating a new instance
        if (path == null
          && sNamingService.isValidMainDevelopmentObjectPackage(componentInterfaceDefinitionPackage)
          && sNamingService.isValidMainDevelopmentObjectName(componentInterfaceDefinitionName)) {
          try {
            path = _mMDOLocator.getMDOPath(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          if (path == null) {
            try {
              path = _mArchiveManager.getMDOPath(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION);
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
            }
          }
        }
        if (_mFilesystemService.fileExists(path)) {
          lProxy = new ComponentInterfaceDefinitionProxy(this, componentInterfaceDefinitionPackage, componentInterfaceDefinitionName);
          lProxy.setAbsolutePath(path);
        }
      }
      if (lProxy != null) mComponentInterfaceDefinitions.add(lProxy);
    }
    return lProxy;
  } //_getComponentInterfaceDefinition

}
