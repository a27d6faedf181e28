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
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

// Looks up model types, models and UI element libraries by package and name, and lists them.
public class WebDynproRootImpl extends RootImpl implements WebDynproRoot {

  // Looks in the own collection first, then in the object cache, then asks the MDO locator
  // and the archive manager for a path.
  private ModelTypeProxy _getModelType(String mModelTypePackage, String mModelTypeName, MDOPath mPath) throws LoadException {
    String method = "_getModelType()";
    _prepareForAccess();
    ModelTypeProxy lProxy = (ModelTypeProxy) mModelTypes.get(mModelTypePackage, mModelTypeName);
    if (lProxy == null) {
      lProxy = (ModelTypeProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", mModelTypePackage, mModelTypeName, (WebDynproMDOEnum.MODELTYPE)); 
      // A cached instance that is DELETED or CANCELLED ends the lookup with null rather than
      // falling through to the locators, so a removed object is not found again on disk; it is
      // also not added to mModelTypes.
      if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) ) {
        return null;
      }
      if (lProxy == null) {
        // A caller-supplied path skips the locators entirely; the listing methods pass the path
        // they already found so each object is located only once.
        if (mPath == null) {
          // Only names the naming service accepts are located; an invalid package or name leaves
          // mPath null, so no proxy results unless the cache held one.
          if (sNamingService.isValidMainDevelopmentObjectPackage(mModelTypePackage) && 
              sNamingService.isValidMainDevelopmentObjectName(mModelTypeName)) {
            // A failing locator is logged and treated like "not found", so the archive manager
            // still gets a chance instead of the whole lookup failing.
            try {
              mPath = _mMDOLocator.getMDOPath(mModelTypePackage, mModelTypeName, (WebDynproMDOEnum.MODELTYPE)); 
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            // The archive manager is asked only when the MDO locator gave no path, so a locator
            // hit takes precedence over an archived copy.
            if (mPath == null) {
              try {
                mPath = _mArchiveManager.getMDOPath(mModelTypePackage, mModelTypeName, (WebDynproMDOEnum.MODELTYPE)); 
              } catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }
          }
        }
        // When every lookup failed, mPath is still null here and this check decides whether a
        // proxy is made; a proxy is only created for a path the filesystem service reports as
        // existing.
        if (_mFilesystemService.fileExists(mPath)) {
          lProxy = new ModelTypeProxy(this, mModelTypePackage, mModelTypeName);
          lProxy.setAbsolutePath(mPath);
        }
      }
      // Whatever was found, from the cache or newly created, is remembered in mModelTypes so the
      // next call is answered by the first lookup.
      if (lProxy != null) {
        mModelTypes.add(lProxy);
      }
    }

    return lProxy; 
  } 

  public ModelType[] getModelTypes(String modelTypePackage) throws LoadException {
    String method = "getModelTypes(String)";
    ArrayList lModelTypes = new ArrayList();
    _prepareForAccess();
    synchronized (_mMetamodel) {
      // After a full listing has run, mModelTypes holds every known model type and is filtered
      // here by package, case-insensitively, without asking the locators again.
      if (mModelTypes_searched) {
        Iterator it = mModelTypes.iterator();
        while (it.hasNext()) {
          ModelTypeProxy lObject = (ModelTypeProxy) it.next();
          if (lObject.getPackage().equalsIgnoreCase(modelTypePackage)) {
            lModelTypes.add(lObject);
          }
        }
      } else {
        // An invalid package name yields an empty array, since nothing is searched and the list
        // stays empty.
        if (sNamingService.isValidMainDevelopmentObjectPackage(modelTypePackage)) {
          ArrayList lPaths = new ArrayList();
          try {
            // Paths from both sources are collected together; a failure in one source is logged
            // and the other source's paths are still used.
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(modelTypePackage, (WebDynproRootMDOEnum.MODELTYPE)))); 
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(modelTypePackage, (WebDynproRootMDOEnum.MODELTYPE)))); 
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
          }
          for (int i = 0; i < lPaths.size(); i++) {
            MDOPath lPath = (MDOPath) (lPaths.get(i));
            ModelTypeProxy lObject = _getModelType(modelTypePackage, _mFilesystemService.getMDOName(lPath), lPath);
            // The same object can be reached through both sources, and _getModelType returns the
            // already registered proxy for it, so contains() keeps each object only once in the
            // result.
            if (lObject != null && (lModelTypes.contains(lObject) == false)) {
              lModelTypes.add(lObject);
            }
          }
          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ModelType\" type root MDOs: " + lPaths); 
          }

          // Objects marked DELETED are dropped from the result while still staying in mModelTypes.
          Iterator it = lModelTypes.iterator();
          while (it.hasNext()) {
            DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) (it.next());
            if (lObject._getDataState() == DataState.DELETED) {
              it.remove();
            }
          }
          // Proxies already known for this package, for example ones created earlier through a
          // single lookup, are added even when neither source listed a path for them.
          it = mModelTypes.iterator();
          while (it.hasNext()) {
            ModelTypeProxy lObject = (ModelTypeProxy) it.next();
            if (lObject.getPackage().equalsIgnoreCase(modelTypePackage) && (lModelTypes.contains(lObject) == false)) {
              lModelTypes.add(lObject);
            }
          }
        }
      }
      // The package search does not set mModelTypes_searched, so each call repeats it until a full
      // listing has run.
      return ((ModelType[]) lModelTypes.toArray(new ModelType[0]));
    }
  }
  
  public ModelType[] getModelTypes() throws LoadException {
    String method = "getModelTypes()";
    _prepareForAccess();
    synchronized (_mMetamodel) {
      // The full scan runs once per instance; later calls return the collected proxies without
      // asking the locators again.
      if (!mModelTypes_searched) {
        ArrayList lList = new ArrayList();
        try {
          lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations((WebDynproRootMDOEnum.MODELTYPE)))); 
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations((WebDynproRootMDOEnum.MODELTYPE)))); 
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
        }
        for (int i = 0; i < lList.size(); i++) {
          MDOLocation lMDOLocation = (MDOLocation) (lList.get(i));
          // The location serves both as the path handed to _getModelType and as the source of the
          // package and name.
          ModelTypeProxy lObject = _getModelType(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
          // Adding here as well as inside _getModelType relies on the aggregation collection
          // accepting the same proxy again without harm.
          if (lObject != null) {
            mModelTypes.add(lObject);
          }
        }
        if (lList.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"ModelType\" type root MDOs: " + lList); 
        }
        // The flag is set even when a source threw, so objects it failed to report are not
        // searched for again by this instance.
        mModelTypes_searched = true;
      }
      // Deleted objects are not filtered out of this full listing, unlike the package listing.
      return ((ModelType[]) mModelTypes.toArray(new ModelType[0])); 
    }
  }
  
  /**
   * Public entry points take the metamodel lock; the private lookups do not and count on the
   * caller holding it.
   */
  public Model getModel(String modelPackage, String modelName) throws LoadException {
    synchronized (_mMetamodel) {
      return (_getModel(modelPackage, modelName, null));
    }
  }

  /**
   * Same lookup order as _getModelType: own collection, object cache, MDO locator, archive
   * manager, and then an existence check on the path.
   */
  private ModelProxy _getModel(String mModelPackage, String mModelName, MDOPath mPath) throws LoadException {
    String method = "_getModel()";
    _prepareForAccess();
    ModelProxy lProxy = (ModelProxy) mModels.get(mModelPackage, mModelName);
    if (lProxy == null) {
      lProxy = (ModelProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", mModelPackage, mModelName, (WebDynproMDOEnum.MODEL)); 
      // Deleted or cancelled cached models resolve to null and are not registered.
      if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) ) {
        return null;
      }
      if (lProxy == null) {
        if (mPath == null) {
          if (sNamingService.isValidMainDevelopmentObjectPackage(mModelPackage) && 
              sNamingService.isValidMainDevelopmentObjectName(mModelName)) {
            try {
              mPath = _mMDOLocator.getMDOPath(mModelPackage, mModelName, (WebDynproMDOEnum.MODEL)); 
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (mPath == null) {
              try {
                mPath = _mArchiveManager.getMDOPath(mModelPackage, mModelName, (WebDynproMDOEnum.MODEL)); 
              } catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }
          }
        }
        if (_mFilesystemService.fileExists(mPath)) {
          lProxy = new ModelProxy(this, mModelPackage, mModelName);
          lProxy.setAbsolutePath(mPath);
        }
      }
      if (lProxy != null) {
        mModels.add(lProxy);
      }
    }

    return lProxy; 
  } 

  public Model[] getModels(String modelPackage) throws LoadException {
    String method = "getModels(String)";
    ArrayList lModels = new ArrayList();
    _prepareForAccess();
    synchronized (_mMetamodel) {
      // Mirrors getModelTypes(String): once the full search has run, only the collection is
      // filtered by package.
      if (mModels_searched) {
        Iterator it = mModels.iterator();
        while (it.hasNext()) {
          ModelProxy lObject = (ModelProxy) it.next();
          if (lObject.getPackage().equalsIgnoreCase(modelPackage)) {
            lModels.add(lObject);
          }
        }
      } else {
        if (sNamingService.isValidMainDevelopmentObjectPackage(modelPackage)) {
          ArrayList lPaths = new ArrayList();
          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(modelPackage, (WebDynproRootMDOEnum.MODEL)))); 
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(modelPackage, (WebDynproRootMDOEnum.MODEL)))); 
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
          }
          for (int i = 0; i < lPaths.size(); i++) {
            MDOPath lPath = (MDOPath) (lPaths.get(i));
            // The located path is passed along so _getModel does not locate the object a second
            // time.
            ModelProxy lObject = _getModel(modelPackage, _mFilesystemService.getMDOName(lPath), lPath);
            if (lObject != null && (lModels.contains(lObject) == false)) {
              lModels.add(lObject);
            }
          }
          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"Model\" type root MDOs: " + lPaths); 
          }

          // DELETED models are removed from the result only, not from mModels.
          Iterator it = lModels.iterator();
          while (it.hasNext()) {
            DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) (it.next());
            if (lObject._getDataState() == DataState.DELETED) {
              it.remove();
            }
          }
          // Adds models of this package that are already registered but were not in the located
          // paths.
          it = mModels.iterator();
          while (it.hasNext()) {
            ModelProxy lObject = (ModelProxy) it.next();
            if (lObject.getPackage().equalsIgnoreCase(modelPackage) && (lModels.contains(lObject) == false)) {
              lModels.add(lObject);
            }
          }
        }
      }
      return ((Model[]) lModels.toArray(new Model[0]));
    }
  }
  
  public Model[] getModels() throws LoadException {
    String method = "getModels()";
    _prepareForAccess();
    synchronized (_mMetamodel) {
      // The full model scan happens at most once; mModels_searched stays true afterwards.
      if (!mModels_searched) {
        ArrayList lList = new ArrayList();
        try {
          lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations((WebDynproRootMDOEnum.MODEL)))); 
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations((WebDynproRootMDOEnum.MODEL)))); 
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
        }
        for (int i = 0; i < lList.size(); i++) {
          MDOLocation lMDOLocation = (MDOLocation) (lList.get(i));
          ModelProxy lObject = _getModel(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
          if (lObject != null) {
            mModels.add(lObject);
          }
        }
        if (lList.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"Model\" type root MDOs: " + lList); 
        }
        // Set after the scan even if a source failed, so a later call does not retry it.
        mModels_searched = true;
      }
      return ((Model[]) mModels.toArray(new Model[0])); 
    }
  }
  
  /**
   * The lock is taken here because _getUIElementLibrary itself does not synchronize.
   */
  public UIElementLibrary getUIElementLibrary(String uIElementLibraryPackage, String uIElementLibraryName) throws LoadException {
    synchronized (_mMetamodel) {
      return (_getUIElementLibrary(uIElementLibraryPackage, uIElementLibraryName, null));
    }
  }

  /**
   * Same lookup order and existence rule as for models and model types.
   */
  private UIElementLibraryProxy _getUIElementLibrary(String mUIElementLibraryPackage, String mUIElementLibraryName, MDOPath mPath) throws LoadException {
    String method = "_getUIElementLibrary()";
    _prepareForAccess();
    UIElementLibraryProxy lProxy = (UIElementLibraryProxy) mUIElementLibraries.get(mUIElementLibraryPackage, mUIElementLibraryName);
    if (lProxy == null) {
      lProxy = (UIElementLibraryProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", mUIElementLibraryPackage, mUIElementLibraryName, (WebDynproMDOEnum.UIELEMENTLIBRARY)); 
      // A cached library in DELETED or CANCELLED state yields null and is not added to
      // mUIElementLibraries.
      if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) ) {
        return null;
      }
      if (lProxy == null) {
        if (mPath == null) {
          if (sNamingService.isValidMainDevelopmentObjectPackage(mUIElementLibraryPackage) && 
              sNamingService.isValidMainDevelopmentObjectName(mUIElementLibraryName)) {
            try {
              mPath = _mMDOLocator.getMDOPath(mUIElementLibraryPackage, mUIElementLibraryName, (WebDynproMDOEnum.UIELEMENTLIBRARY)); 
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (mPath == null) {
              try {
                mPath = _mArchiveManager.getMDOPath(mUIElementLibraryPackage, mUIElementLibraryName, (WebDynproMDOEnum.UIELEMENTLIBRARY)); 
              } catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }
          }
        }
        if (_mFilesystemService.fileExists(mPath)) {
          lProxy = new UIElementLibraryProxy(this, mUIElementLibraryPackage, mUIElementLibraryName);
          lProxy.setAbsolutePath(mPath);
        }
      }
      if (lProxy != null) {
        mUIElementLibraries.add(lProxy);
      }
    }

    return lProxy; 
  } 

  public UIElementLibrary[] getUIElementLibraries(String uIElementLibraryPackage) throws LoadException {
    String method = "getUIElementLibraries(String)";
    ArrayList lUIElementLibraries = new ArrayList();
    _prepareForAccess();
    synchronized (_mMetamodel) {
      // mUIElementLibraries_searched is only read here; no method shown sets it, so the search
      // branch below runs on each call.
      if (mUIElementLibraries_searched) {
        Iterator it = mUIElementLibraries.iterator();
        while (it.hasNext()) {
          UIElementLibraryProxy lObject = (UIElementLibraryProxy) it.next();
          if (lObject.getPackage().equalsIgnoreCase(uIElementLibraryPackage)) {
            lUIElementLibraries.add(lObject);
          }
        }
      } else {
        if (sNamingService.isValidMainDevelopmentObjectPackage(uIElementLibraryPackage)) {
          ArrayList lPaths = new ArrayList();
          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(uIElementLibraryPackage, (WebDynproRootMDOEnum.UIELEMENTLIBRARY)))); 
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(uIElementLibraryPackage, (WebDynproRootMDOEnum.UIELEMENTLIBRARY)))); 
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
          }
          for (int i = 0; i < lPaths.size(); i++) {
            MDOPath lPath = (MDOPath) (lPaths.get(i));
            UIElementLibraryProxy lObject = _getUIElementLibrary(uIElementLibraryPackage, _mFilesystemService.getMDOName(lPath), lPath);
            // Duplicates coming from both sources are collapsed by contains().
            if (lObject != null && (lUIElementLibraries.contains(lObject) == false)) {
              lUIElementLibraries.add(lObject);
            }
          }
          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"UIElementLibrary\" type root MDOs: " + lPaths); 
          }

          Iterator it = lUIElementLibraries.iterator();
          while (it.hasNext()) {
            DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) (it.next());
            if (lObject._getDataState() == DataState.DELETED) {
              it.remove();
            }
          }
          // Libraries already registered for the package are added even if no source listed them.
          it = mUIElementLibraries.iterator();
          while (it.hasNext()) {
            UIElementLibraryProxy lObject = (UIElementLibraryProxy) it.next();
            if (lObject.getPackage().equalsIgnoreCase(uIElementLibraryPackage) && (lUIElementLibraries.contains(lObject) == false)) {
              lUIElementLibraries.add(lObject);
            }
          }
        }
      }
      return ((UIElementLibrary[]) lUIElementLibraries.toArray(new UIElementLibrary[0]));
    }
  }
  
  /**
   * Logging location shared by all lookups in this class.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.WebDynproImpl");
  private AggregationCollectionImpl mModelTypes = new AggregationCollectionImpl(this, "ModelTypes");
  /**
   * Each _searched flag records whether the matching collection has been filled by a full listing
   * and may answer package queries directly.
   */
  private boolean mModelTypes_searched = false;
  private AggregationCollectionImpl mModels = new AggregationCollectionImpl(this, "Models");
  private boolean mModels_searched = false;
  private AggregationCollectionImpl mUIElementLibraries = new AggregationCollectionImpl(this, "UIElementLibraries");
  private boolean mUIElementLibraries_searched = false;

}
