package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.tc.logging.Location;
import java.util.HashSet;
import java.util.Iterator;

/**
 * WebDynpro root implementation. Resolves a model reference key to its
 * development object, creating the matching proxy when the object's file
 * exists, and checks whether a set of class names may be pasted.
 */
public class WebDynproRootImpl extends RootImpl implements WebDynproRoot {
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.WebDynproImpl");


    /**
     * Returns the WebDynpro development object a reference key points to, or null when the key is
     * null, belongs to another model, cannot be resolved, or resolves to an object whose
     * _isValid() is false. A key that refers to an MDO returns the MDO itself; any other key is
     * resolved as a path inside its MDO.
     */
    public DevelopmentObject getObjectFromKey(ReferenceManager.Reference key) {
      // This runs before the null check on the key, so a null key still triggers the access
      // preparation of the root.
      _prepareForAccess();
      final String method = "getObjectFromKey()";

      // Only the model name "WebDynpro" is handled here; a key of any other model yields null
      // rather than an exception. The constant is on the right, so a null model name in a non-null
      // key throws a NullPointerException.
      if (key == null || !key.getModelName().equals("WebDynpro")) {
        return null;
      }

      DevelopmentObjectProxy lResult = null;

      // Keyed caching is consulted only for keys below MDO level; an MDO key always goes through
      // the MDO instance cache below, even with key caching on.
      if (!key.refersToMDO()) {
        if (_mObjectCacheManager.getKeyCachingEnabled()) {
          lResult = _mObjectCacheManager.getKeyedNonMDO(key);
        }
      }

      // Reached on a cache miss for a non-MDO key, on any MDO key, and when key caching is off. A
      // hit in the keyed cache skips the MDO lookup and path resolution and goes straight to the
      // validity check.
      if (lResult == null) {
        // An MDO already known to the cache is reused, so the proxy creation below only runs for
        // MDOs not yet instantiated, and a cached instance is returned without checking that its
        // file still exists.
        DevelopmentObjectProxy lMDO = _mObjectCacheManager.getMDOInstance(key.getModelName(), key.getMDOPackage(), key.getMDOName(), key.getMDOType());
        if (lMDO == null) {
          // Every branch below repeats the same three steps for its type: ask the MDO locator for
          // the path, fall back to the archive manager when that yields null, then build the proxy
          // only if a file exists at the path. An MDO type not listed in this chain leaves lMDO
          // null, so such a key resolves to null.
          if (key.getMDOType() == WebDynproMDOEnum.APPLICATION) {
        	// The path starts null so that a locator failure, caught and logged below, still lets
        	// the archive lookup run.
        	MDOPath lPath = null;
            try {
              // Throwable is caught, not just Exception, so an error raised inside the locator is
              // logged and the lookup moves on to the archive instead of leaving this method.
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            // The archive manager is asked only when the locator has no path, so a path found by
            // the locator takes precedence over one from an archive.
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            // If both lookups fail, lPath stays null and is passed as is; whether that counts as a
            // missing file is up to the filesystem service. When the file is missing no proxy is
            // built and the key resolves to null.
            if (_mFilesystemService.fileExists(lPath)) {
              // The absolute path is set right after construction so that the proxy holds the path
              // that was checked for existence.
              lMDO = new ApplicationProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ApplicationProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ApplicationPropertyDefinitionSetProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ApplicationPropertyDefinitionSetProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.COMPONENT) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ComponentProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ComponentProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ComponentInterfaceDefinitionProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ComponentInterfaceDefinitionProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              // Unlike Application, Component or Model, this proxy type takes a fourth constructor
              // argument, passed as null here; ControllerProxy, InterfaceViewProxy,
              // LayoutDefinitionProxy, LocalComponentInterfaceProxy, MessagePoolProxy,
              // ModelClassProxy, NavigationLinksProxy, UIElementDefinitionProxy and WindowProxy
              // are built the same way below.
              lMDO = new ComponentInterfaceImplementationProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((ComponentInterfaceImplementationProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.CONTROLLER) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ControllerProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((ControllerProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.INTERFACEVIEW) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new InterfaceViewProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((InterfaceViewProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.LAYOUTDEFINITION) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new LayoutDefinitionProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((LayoutDefinitionProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.LOCALCOMPONENTINTERFACE) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new LocalComponentInterfaceProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((LocalComponentInterfaceProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.MAINCOMPONENTCONFIG) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new MainComponentConfigProxy(this, key.getMDOPackage(), key.getMDOName());
              ((MainComponentConfigProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.MAINCONFIGOBJECT) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new MainConfigObjectProxy(this, key.getMDOPackage(), key.getMDOName());
              ((MainConfigObjectProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.MESSAGEPOOL) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new MessagePoolProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((MessagePoolProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.MODEL) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ModelProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ModelProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.MODELCLASS) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ModelClassProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((ModelClassProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.MODELTYPE) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ModelTypeProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ModelTypeProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.NAVIGATIONLINKS) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new NavigationLinksProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((NavigationLinksProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.PROJECTPROPERTIES) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ProjectPropertiesProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ProjectPropertiesProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.UIELEMENTDEFINITION) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new UIElementDefinitionProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((UIElementDefinitionProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.UIELEMENTLIBRARY) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new UIElementLibraryProxy(this, key.getMDOPackage(), key.getMDOName());
              ((UIElementLibraryProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.VIEW) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ViewProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((ViewProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.VIEWSETDEFINITION) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ViewsetDefinitionProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ViewsetDefinitionProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.WINDOW) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new WindowProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((WindowProxy)lMDO).setAbsolutePath(lPath);
            }
          }
        }

        // For an MDO key the result is the MDO proxy itself, which may be null when nothing was
        // found or created.
        if (key.refersToMDO()) {
          lResult = lMDO;
        }
        else {
          // For a key below MDO level the key's path is resolved inside the MDO. lMDO can be null
          // here, and any Exception from the resolver, including one caused by that, is swallowed
          // and treated as not found.
          try {
            lResult = sObjectPathResolver.getObjectFromPathNoWarning(lMDO, key.getPath());
          }
          catch (Exception ex) {
            lResult = null;
          }
        }
      }

      // A cached or newly built object is only returned while it reports itself valid, so callers
      // never receive an object that is no longer valid; they get null instead.
      if (lResult == null || !lResult._isValid()) {
        return null;
      }

      return lResult;
    }


  	/**
  	 * Returns true only if every class name in the set is one of the listed MDO class names; the
  	 * first name not in the list returns false at once. An empty set returns true because the loop
  	 * never runs. Matching is exact and case sensitive, and each entry is cast to String, so a
  	 * non-String entry throws a ClassCastException and a null entry throws a NullPointerException.
  	 */
  	public boolean _isPasteAllowed(HashSet classNames) {
  		// The set is read through a raw iterator, so its element type is not checked at compile
  		// time and every element must be a String at run time.
  		Iterator it = classNames.iterator();

  		while (it.hasNext())
  		{
  		    String lClassName = (String)it.next();

  		    //Do paste of ProjectProperties objects...
  		    if (lClassName.equals("ProjectProperties")) continue;

  		    //Do paste of ApplicationPropertyDefinitionSet objects...
  		    if (lClassName.equals("ApplicationPropertyDefinitionSet")) continue;

  		    //Do paste of Application objects...
  		    if (lClassName.equals("Application")) continue;

  		    //Do paste of MainComponentConfig objects...
  		    if (lClassName.equals("MainComponentConfig"))
  		        continue;

  		    //Do paste of ComponentInterfaceDefinition objects...
  		    if (lClassName.equals("ComponentInterfaceDefinition")) continue;

  		    //Do paste of Component objects...
  		    if (lClassName.equals("Component")) continue;

  		    //Do paste of MainConfigObject objects...
  		    if (lClassName.equals("MainConfigObject"))
  		        continue;

  		    //Do paste of ModelType objects...
  		    if (lClassName.equals("ModelType")) continue;

  		    //Do paste of Model objects...
  		    if (lClassName.equals("Model")) continue;

  		    //Do paste of UIElementLibrary objects...
  		    if (lClassName.equals("UIElementLibrary")) continue;

  		    //Do paste of ViewsetDefinition objects...
  		    if (lClassName.equals("ViewsetDefinition")) continue;

  		    //This class name is not handled by this paste implementation
  		    return false;
  		}

  		//All mentioned class names are handled
  		return true;
  	}

}
