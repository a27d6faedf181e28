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
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class WebDynproRootImpl extends RootImpl implements WebDynproRoot
{
    /**
     * The location string names WebDynproImpl rather than this class, so log output from this
     * class is filed under that name.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.WebDynproImpl");

    /**
     * Holds the UI element library proxies found by the full scan; it is filled only by
     * getUIElementLibraries().
     */
    private AggregationCollectionImpl mUIElementLibraries = new AggregationCollectionImpl(this, "UIElementLibraries");
    /**
     * Set once the full scan has run. After that the collection is returned as is, and libraries
     * added to the locator or archive later are not picked up.
     */
    private boolean mUIElementLibraries_searched = false;
                                                
    /**
     * Holds viewset definition proxies from both single lookups and full scans.
     * _getViewsetDefinition checks it before the object cache.
     */
    private AggregationCollectionImpl mViewsetDefinitions = new AggregationCollectionImpl(this, "ViewsetDefinitions");
    /**
     * Only getViewsetDefinitions() sets this. The package-filtered variant scans without setting
     * it.
     */
    private boolean mViewsetDefinitions_searched = false;
                                                

    /**
     * Returns every UI element library. The first call scans the MDO locator and the archive
     * manager, and later calls reuse the result.
     */
    public UIElementLibrary[] getUIElementLibraries() throws LoadException
    {
        // Runs before taking the metamodel lock, so any loading it does happens unlocked.
        _prepareForAccess();


        final String method = "getUIElementLibraries()"; 

        synchronized (_mMetamodel)
        {
            if (!mUIElementLibraries_searched)
            {
                ArrayList lList = new ArrayList();
                // The locator and the archive manager are asked separately. A Throwable from
                // either is logged and swallowed, so the other's results are still used, and the
                // search still counts as done if both fail.
                try { lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.UIELEMENTLIBRARY))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                try { lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.UIELEMENTLIBRARY))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                for (int i = 0; i < lList.size(); i++)
                {
                    MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
                    // _getUIElementLibrary may return null, for example when the MDO file does not
                    // exist. Such entries are skipped.
                    UIElementLibraryProxy lObject = _getUIElementLibrary(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
                    if (lObject != null) 
                    {
                        mUIElementLibraries.add(lObject);
                    }
                }
                // Logged only when at least one location was found and info level is on.
                if (lList.size() > 0) if (sLocation.beInfo()) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"UIElementLibrary\" type root MDOs: " + lList);
                mUIElementLibraries_searched = true;
            }
            // Returns a copy as an array. A scan with no results leaves an empty array, not null.
            return (UIElementLibrary[]) mUIElementLibraries.toArray(new UIElementLibrary[0]);
        }
    }

    /**
     * The lock is taken here because _getViewsetDefinition changes mViewsetDefinitions and expects
     * its caller to hold _mMetamodel.
     */
    public ViewsetDefinition getViewsetDefinition(String viewsetDefinitionPackage, String viewsetDefinitionName) throws LoadException
    {
        synchronized (_mMetamodel)
        {
            return _getViewsetDefinition(viewsetDefinitionPackage, viewsetDefinitionName, null);
        }
    }

    /**
     * Resolves one viewset definition in this order: the local collection, then the shared object
     * cache, then the locator, then the archive. When path is non-null the locator and archive
     * lookups are skipped and that path is used directly. The result is null if nothing exists.
     */
    private ViewsetDefinitionProxy _getViewsetDefinition(String viewsetDefinitionPackage, String viewsetDefinitionName, MDOPath path) throws LoadException
    {
        _prepareForAccess();


        final String method = "_getViewsetDefinition()"; 

        ViewsetDefinitionProxy lProxy = (ViewsetDefinitionProxy) mViewsetDefinitions.get(viewsetDefinitionPackage, viewsetDefinitionName);
        if (lProxy == null)
        {
            lProxy = (ViewsetDefinitionProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", viewsetDefinitionPackage, viewsetDefinitionName, WebDynproMDOEnum.VIEWSETDEFINITION);
            // A DELETED or CANCELLED proxy in the cache ends the lookup with null. The locator and
            // archive are not consulted, so a stale file cannot bring the object back.
            if (lProxy != null   &&   (lProxy._getDataState() == DataState.DELETED   ||   lProxy._getDataState() == DataState.CANCELLED))
            {
                lProxy = null; // Do not use cached proxy because MDO is actually not longer available
                return lProxy;
            }
            if (lProxy == null)
            {
                // Names that fail naming validation are not sent to the locators. Path then stays
                // null unless the caller supplied one.
                if (path == null   &&   sNamingService.isValidMainDevelopmentObjectPackage(viewsetDefinitionPackage)   &&   sNamingService.isValidMainDevelopmentObjectName(viewsetDefinitionName))
                {
                    try { path = _mMDOLocator.getMDOPath(viewsetDefinitionPackage, viewsetDefinitionName, WebDynproMDOEnum.VIEWSETDEFINITION); } 
                    catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                    // The archive is only a fallback, used when the locator has no path or threw.
                    if (path == null)
                    {
                        try { path= _mArchiveManager.getMDOPath(viewsetDefinitionPackage, viewsetDefinitionName, WebDynproMDOEnum.VIEWSETDEFINITION); } 
                        catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                    }
                }
                // A proxy is created only if a file exists at the resolved path, so an unknown
                // name yields null rather than an empty object.
                if (_mFilesystemService.fileExists(path))
                {
                    lProxy = new ViewsetDefinitionProxy(this, viewsetDefinitionPackage, viewsetDefinitionName);
                    lProxy.setAbsolutePath(path);
                }
            }
            if (lProxy != null)
            {
                // Proxies taken from the cache or newly created are kept in mViewsetDefinitions,
                // so the next call for the same name is served locally.
                mViewsetDefinitions.add(lProxy);
            }
        }
        return lProxy;
    }

    /**
     * Returns the viewset definitions of one package. The package is compared case-insensitively.
     */
    public ViewsetDefinition[] getViewsetDefinitions(String viewsetDefinitionPackage) throws LoadException
    {
        _prepareForAccess();


        final String method = "getViewsetDefinitions(String)"; 

        synchronized (_mMetamodel)
        {
            ArrayList lViewsetDefinitions = new ArrayList();
            // Once the full scan has run, the collection is treated as complete and no locator is
            // asked.
            if (mViewsetDefinitions_searched)
            {
                for (Iterator it=mViewsetDefinitions.iterator(); it.hasNext();)
                {
                    ViewsetDefinitionProxy lObject = (ViewsetDefinitionProxy) it.next();
                    if (lObject.getPackage().equalsIgnoreCase(viewsetDefinitionPackage))
                    {
                        lViewsetDefinitions.add(lObject);
                    }
                }
            }
            else if (sNamingService.isValidMainDevelopmentObjectPackage(viewsetDefinitionPackage))
            {
                ArrayList lPaths = new ArrayList();
                try { lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(viewsetDefinitionPackage, WebDynproRootMDOEnum.VIEWSETDEFINITION))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                try { lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(viewsetDefinitionPackage, WebDynproRootMDOEnum.VIEWSETDEFINITION))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                for (int i = 0; i < lPaths.size(); i++)
                {
                    MDOPath lPath = (MDOPath) lPaths.get(i);
                    // The name comes from the path, and the path is passed on, so
                    // _getViewsetDefinition skips its own locator lookup.
                    ViewsetDefinitionProxy lObject = _getViewsetDefinition(viewsetDefinitionPackage, _mFilesystemService.getMDOName(lPath), lPath);
                    // Avoids duplicates when the locator and the archive both report the same
                    // object. This relies on proxy equality.
                    if (lObject != null   &&   !lViewsetDefinitions.contains(lObject))
                    {
                        lViewsetDefinitions.add(lObject);
                    }
                }
                if (lPaths.size() > 0) if (sLocation.beInfo()) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ViewsetDefinition\" type root MDOs: " + lPaths);
                // Deleted DevelopmentObjects must not be in the collection
                for (Iterator it=lViewsetDefinitions.iterator(); it.hasNext();)
                {
                    DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) it.next();
                    // Only DELETED is checked here. CANCELLED proxies from the cache were already
                    // turned into null by _getViewsetDefinition.
                    if (lObject._getDataState() == DataState.DELETED)
                    {
                        it.remove();
                    }
                }
                // Proxies that are already in the collection for this package but were not
                // reported by the locators, for example ones found earlier by a single-name
                // lookup, are merged in as well.
                for (Iterator it=mViewsetDefinitions.iterator(); it.hasNext();)
                {
                    ViewsetDefinitionProxy lObject = (ViewsetDefinitionProxy) it.next();
                    if (lObject.getPackage().equalsIgnoreCase(viewsetDefinitionPackage))
                    {
                       if (!lViewsetDefinitions.contains(lObject))
                       {
                          lViewsetDefinitions.add(lObject);
                       }
                    }
                }
            }
            return (ViewsetDefinition[])lViewsetDefinitions.toArray(new ViewsetDefinition[0]);
        }
    }

    public ViewsetDefinition[] getViewsetDefinitions() throws LoadException
    {
        _prepareForAccess();


        final String method = "getViewsetDefinitions()"; 

        synchronized (_mMetamodel)
        {
            if (!mViewsetDefinitions_searched)
            {
                ArrayList lList = new ArrayList();
                try { lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.VIEWSETDEFINITION))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                try { lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.VIEWSETDEFINITION))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                for (int i = 0; i < lList.size(); i++)
                {
                    MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
                    ViewsetDefinitionProxy lObject = _getViewsetDefinition(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
                    if (lObject != null) 
                    {
                        mViewsetDefinitions.add(lObject);
                    }
                }
                if (lList.size() > 0) if (sLocation.beInfo()) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"ViewsetDefinition\" type root MDOs: " + lList);
                mViewsetDefinitions_searched = true;
            }
            return (ViewsetDefinition[]) mViewsetDefinitions.toArray(new ViewsetDefinition[0]);
        }
    }

    /**
     * Takes the metamodel lock around the single lookup, the same way getViewsetDefinition does.
     */
    public ComponentInterfaceImplementation getComponentInterfaceImplementation(String componentInterfaceImplementationPackage, String componentInterfaceImplementationName) throws LoadException
    {
        synchronized (_mMetamodel)
        {
            return _getComponentInterfaceImplementation(componentInterfaceImplementationPackage, componentInterfaceImplementationName, null);
        }
    }


    /**
     * This works like _getViewsetDefinition, but it has no local collection. Only the object cache
     * is checked before the locators, and new proxies are not stored here.
     */
    private ComponentInterfaceImplementationProxy _getComponentInterfaceImplementation(String componentInterfaceImplementationPackage, String componentInterfaceImplementationName, MDOPath path) throws LoadException
    {
        _prepareForAccess();


        final String method = "_getComponentInterfaceImplementation()"; 

        // The lookup is keyed by the "WebDynpro" cache domain plus package, name and type.
        ComponentInterfaceImplementationProxy lProxy = (ComponentInterfaceImplementationProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", componentInterfaceImplementationPackage, componentInterfaceImplementationName, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION);
        if (lProxy != null   &&   (lProxy._getDataState() == DataState.DELETED   ||   lProxy._getDataState() == DataState.CANCELLED))
        {
            lProxy = null; // Do not use cached proxy because MDO is actually not longer available
            return lProxy;
        }
        if (lProxy == null)
        {
            if (path == null   &&   sNamingService.isValidMainDevelopmentObjectPackage(componentInterfaceImplementationPackage)   &&   sNamingService.isValidMainDevelopmentObjectName(componentInterfaceImplementationName))
            {
                try { path = _mMDOLocator.getMDOPath(componentInterfaceImplementationPackage, componentInterfaceImplementationName, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                if (path == null)
                {
                    try { path= _mArchiveManager.getMDOPath(componentInterfaceImplementationPackage, componentInterfaceImplementationName, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION); } 
                    catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                }
            }
            if (_mFilesystemService.fileExists(path))
            {
                lProxy = new ComponentInterfaceImplementationProxy(this, componentInterfaceImplementationPackage, componentInterfaceImplementationName, null);
                lProxy.setAbsolutePath(path);
            }
        }
        return lProxy;
    }

    /**
     * Scans the locators on every call. Nothing is cached in this class, and no search flag
     * exists.
     */
    public ComponentInterfaceImplementation[] getComponentInterfaceImplementations(String componentInterfaceImplementationPackage) throws LoadException
    {
        _prepareForAccess();


        final String method = "getComponentInterfaceImplementations(String)"; 

        synchronized (_mMetamodel)
        {
            ArrayList lResult = new ArrayList();
            if (sNamingService.isValidMainDevelopmentObjectPackage(componentInterfaceImplementationPackage))
            {
                ArrayList lPaths = new ArrayList();
                try { lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(componentInterfaceImplementationPackage, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                try { lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(componentInterfaceImplementationPackage, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                for (int i = 0; i < lPaths.size(); i++)
                {
                    MDOPath lPath = (MDOPath) lPaths.get(i);
                    // Passing the path skips the per-name locator lookup inside
                    // _getComponentInterfaceImplementation.
                    ComponentInterfaceImplementationProxy lProxy = _getComponentInterfaceImplementation(componentInterfaceImplementationPackage, _mFilesystemService.getMDOName(lPath), lPath);
                    // The contains check drops duplicates that the locator and the archive both
                    // report for the same object.
                    if (lProxy != null   &&   !lResult.contains(lProxy))
                    {
                        lResult.add(lProxy);
                    }
                }
                if (lPaths.size() > 0) if (sLocation.beInfo()) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ComponentInterfaceImplementation\" type root MDOs: " + lPaths);
                // Deleted DevelopmentObjects must not be in the collection
                for (Iterator it=lResult.iterator(); it.hasNext();)
                {
                    DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
                    // Only DELETED is filtered here. CANCELLED proxies were already excluded as
                    // null.
                    if (lProxy._getDataState() == DataState.DELETED)
                    {
                        it.remove();
                    }
                }
            }
            return (ComponentInterfaceImplementation[])lResult.toArray(new ComponentInterfaceImplementation[0]);
        }
    }

    /**
     * Scans all packages on every call. Unlike getComponentInterfaceImplementations(String), this
     * neither removes duplicates nor filters DELETED proxies after lookup.
     */
    public ComponentInterfaceImplementation[] getComponentInterfaceImplementations() throws LoadException
    {
        _prepareForAccess();


        final String method = "getComponentInterfaceImplementations()"; 

        synchronized (_mMetamodel)
        {
            ArrayList lResult = new ArrayList();
            ArrayList lLocations = new ArrayList();
            try { lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION))); } 
            catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
            try { lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION))); } 
            catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
            for (Iterator it = lLocations.iterator(); it.hasNext(); )
            {
                MDOLocation lMDOLocation = (MDOLocation) it.next();
                ComponentInterfaceImplementationProxy lProxy = _getComponentInterfaceImplementation(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
                if (lProxy != null) 
                {
                    lResult.add(lProxy);
                }
            }
            if (lLocations.size() > 0) if (sLocation.beInfo()) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"ComponentInterfaceImplementation\" type root MDOs: " + lLocations);
            return (ComponentInterfaceImplementation[])lResult.toArray(new ComponentInterfaceImplementation[0]);
        }
    }

    public Controller getController(String controllerPackage, String controllerName) throws LoadException
    {
        synchronized (_mMetamodel)
        {
            return _getController(controllerPackage, controllerName, null);
        }
    }


    /**
     * This follows the same order as _getComponentInterfaceImplementation: the cache, then the
     * locator, then the archive, then a file-existence check. It returns null when no file is
     * found.
     */
    private ControllerProxy _getController(String controllerPackage, String controllerName, MDOPath path) throws LoadException
    {
        _prepareForAccess();


        final String method = "_getController()"; 

        ControllerProxy lProxy = (ControllerProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", controllerPackage, controllerName, WebDynproMDOEnum.CONTROLLER);
        // A DELETED or CANCELLED cached controller yields null without any further locator lookup.
        if (lProxy != null   &&   (lProxy._getDataState() == DataState.DELETED   ||   lProxy._getDataState() == DataState.CANCELLED))
        {
            lProxy = null; // Do not use cached proxy because MDO is actually not longer available
            return lProxy;
        }
        if (lProxy == null)
        {
            if (path == null   &&   sNamingService.isValidMainDevelopmentObjectPackage(controllerPackage)   &&   sNamingService.isValidMainDevelopmentObjectName(controllerName))
            {
                try { path = _mMDOLocator.getMDOPath(controllerPackage, controllerName, WebDynproMDOEnum.CONTROLLER); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                if (path == null)
                {
                    try { path= _mArchiveManager.getMDOPath(controllerPackage, controllerName, WebDynproMDOEnum.CONTROLLER); } 
                    catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                }
            }
            if (_mFilesystemService.fileExists(path))
            {
                lProxy = new ControllerProxy(this, controllerPackage, controllerName, null);
                lProxy.setAbsolutePath(path);
            }
        }
        return lProxy;
    }

}
