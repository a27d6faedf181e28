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
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * <b>WebDynproRoot</b>-Implementation
 */
public class WebDynproRootImpl extends RootImpl implements WebDynproRoot {

	/**
	 * Server Logging
	 */
	private final static Location	sLocation	= Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation" + ".WebDynproImpl");
	
	/* _______________________________________________________________
	 * public interface contract:
	 * _______________________________________________________________ */
	
	/**
	 * Returns all local component interfaces beneath the specified package
	 */
	public LocalComponentInterface[] getLocalComponentInterfaces(String localComponentInterfacePackage) throws LoadException {
		
		// Prepares the root before any lookup. It runs outside the metamodel lock here, while the
		// single-object getters run it inside the lock.
		_prepareForAccess();
		
		// Method name passed to the logging calls so each entry identifies its source.
		String										lMethod 	= "getLocalComponentInterfaces(String)";
		ArrayList 									lResult 	= new ArrayList();
		LocalComponentInterface[] 					lcis 		= null;
		// The lookups, cache reads and proxy creation all run under the metamodel lock, so the
		// result reflects one consistent view of the metamodel.
		synchronized(_mMetamodel) {

			// An invalid package is not an error: the method returns an empty array, never null.
			if (!sNamingService.isValidMainDevelopmentObjectPackage(localComponentInterfacePackage)) {
				// return empty array
			} else {
				// MDO Locating:
				ArrayList 	lPaths = new ArrayList();
				MDOPath[]					lP		= null;

				// (1.1) Get MDO paths from MDOLocator:
				try {
					// Each source is asked separately and its failure is only logged. If the
					// MDOLocator throws, paths from the ArchiveManager are still used, so the
					// result may be partial rather than failing.
					lP = _mMDOLocator.getMDOPaths(localComponentInterfacePackage, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
					lPaths.addAll(Arrays.asList(lP));
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
				}

				// (1.2) Get MDO paths from ArchiveManager:
				try {
					// Paths from the ArchiveManager are appended after those from the MDOLocator,
					// so the same object can be listed by both sources.
					lP = _mArchiveManager.getMDOPaths(localComponentInterfacePackage, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
					lPaths.addAll(Arrays.asList(lP));
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
				}
				
				// (1) create all local component interface proxy objects for the determined MDO paths:
				for (int i = 0; i < lPaths.size(); i++) {
					MDOPath 				lPath 		= (MDOPath)lPaths.get(i);
					// The path is passed in, so the locators are not queried again per object. The
					// name is taken from the path, not from the caller. A cached DELETED or
					// CANCELLED interface comes back as null and is skipped.
					LocalComponentInterfaceProxy 	lProxy 		= _getLocalComponentInterface(localComponentInterfacePackage, _mFilesystemService.getMDOName(lPath), lPath);
					// The contains check drops an object reported by both sources, so it appears
					// only once.
					if (lProxy != null && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
				// The beInfo guard avoids building the path list string when info tracing is off.
				if (lPaths.size() > 0 && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation, lMethod, "MDOLocator provided MDO paths for \"LocalComponentInterface\" type root MDOs: " + lPaths);
				}
				// ensure that "deleted interfaces" are not in the result set
				Iterator	lIter 	= lResult.iterator();
				// This second pass removes every proxy whose state is DELETED before the array is
				// built, whatever path the proxy came from.
				while (lIter.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) lIter.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						lIter.remove();
					}
				}
			}
			// The typed empty array makes toArray return a LocalComponentInterface[], so the cast
			// holds.
			lcis = (LocalComponentInterface[])lResult.toArray(new LocalComponentInterface[0]);
		}
		
		return lcis;
	}

	/**
	 * Returns all local componentinterfaces
	 */
	public LocalComponentInterface[] getLocalComponentInterfaces() throws LoadException {
		
		_prepareForAccess();
		
		LocalComponentInterface[] lcis = null;
		synchronized(_mMetamodel) {
			// MDO Locating:
			String										lMethod 	= "getLocalComponentInterfaces()";
			ArrayList 	lResult 	= new ArrayList();
			ArrayList 	lLocations 	= new ArrayList();
			MDOLocation[] 								lL 			= null;
			
			// (0.1) Get MDO locations from MDOLocator:
			try {
				// Failures are logged per source, as in the package variant, so one failing
				// locator does not hide the results of the other.
				lL = _mMDOLocator.getMDOLocations(WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
				lLocations.addAll(Arrays.asList(lL));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
			}
			
			// (0.2) Get MDO locations from ArchiveManager:
			try {
				lL = _mArchiveManager.getMDOLocations(WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
				lLocations.addAll(Arrays.asList(lL));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
			}
	
			// (1) convert to interface core types:
			for (Iterator lI=lLocations.iterator(); lI.hasNext(); ) {
				MDOLocation 	lMDOLocation 	= (MDOLocation)lI.next();
				// The package and name come from each location. Null proxies, such as DELETED or
				// CANCELLED cache hits, are left out.
				LocalComponentInterfaceProxy	lProxy	 		= _getLocalComponentInterface(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
				if (lProxy != null) {
					lResult.add(lProxy);
				}
			}
			if (lLocations.size() > 0 && sLocation.beInfo()) {
				sCategoryMDOLocating.infoT(sLocation, lMethod, "MDOLocator provided MDO locations for \"LocalComponentInterface\" type root MDOs: " + lLocations);
			}
			lcis = (LocalComponentInterface[]) lResult.toArray(new LocalComponentInterface[0]);
		}
		
		return lcis;
	}

	/**
	 * Returns the message pool with the specified name in the specified package
	 */
	public MessagePool getMessagePool(String messagePoolPackage, String messagePoolName) throws LoadException {
		
		// The lock is taken here because _getMessagePool reads the cache and may create a proxy.
		synchronized(_mMetamodel) {
			return _getMessagePool(messagePoolPackage, messagePoolName, null);
		}
	}

	/**
	 * Returns the message pool with the specified name in the specified package, located at the given path if one is given
	 */
	private MessagePoolProxy _getMessagePool(String messagePoolPackage, String messagePoolName, MDOPath path) throws LoadException {
		
		_prepareForAccess();
		
		String 					lMethod	= "_getMessagePool()";
		// The object cache is checked first. A live cached proxy is returned as is, even when a
		// path was passed in.
		MessagePoolProxy 	lProxy	= (MessagePoolProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", messagePoolPackage, messagePoolName, WebDynproMDOEnum.MESSAGEPOOL);
		// A proxy that is DELETED or CANCELLED counts as not found, and the caller gets null.
		if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED)) {
			return null;
		} else if (lProxy == null) {
			// A path lookup happens only when the caller gave none.
			if (path == null) {
				// A package or name that fails validation skips the locators, so the path stays as
				// given, possibly null.
				if (sNamingService.isValidMainDevelopmentObjectPackage(messagePoolPackage)) {
					if (sNamingService.isValidMainDevelopmentObjectName(messagePoolName)) {
						// (0.1) Get MDO path from MDOLocator:
						try {
							// The MDOLocator is asked first. Its exception is logged and the
							// lookup falls back to the ArchiveManager.
							path = _mMDOLocator.getMDOPath(messagePoolPackage, messagePoolName, WebDynproMDOEnum.MESSAGEPOOL);
						} catch (Throwable t) {
							sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
						}
						
						// (0.2) Get MDO path from ArchiveManager:
						if (path == null) {
							try {
								path = _mArchiveManager.getMDOPath(messagePoolPackage, messagePoolName, WebDynproMDOEnum.MESSAGEPOOL);
							} catch (Throwable t) {
								sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
							}
						}
					}
				}
			}
			// A proxy is created only when the resolved path exists on the file system. Otherwise
			// null is returned.
			if (_mFilesystemService.fileExists(path)) {
				lProxy = new MessagePoolProxy(this, messagePoolPackage, messagePoolName, null);
				// The proxy records where it was found, whether that path came from the caller,
				// the MDOLocator or the ArchiveManager.
				lProxy.setAbsolutePath(path);
			}
		}
		
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.webdynpro.WebDynproRoot#getMessagePools(java.lang.String)
	 */
	public MessagePool[] getMessagePools(String messagePoolPackage) throws LoadException {
		
		_prepareForAccess();
		
		String 					lMethod	= "getMessagePools(String)";
		ArrayList 				lResult 	= new ArrayList();
		MessagePool[] 		lcis 		= null;
		synchronized(_mMetamodel) {

			// An invalid package yields an empty array, never null.
			if (!sNamingService.isValidMainDevelopmentObjectPackage(messagePoolPackage)) {
				// return empty array
			} else {
				// MDO Locating:
				ArrayList 			lPaths = new ArrayList();
				MDOPath[]						lP		= null;
				
				// (1.1) Get MDO paths from MDOLocator:
				try {
					// Each source is queried independently, and a failure in one only reduces the
					// result.
					lP = _mMDOLocator.getMDOPaths(messagePoolPackage, WebDynproMDOEnum.MESSAGEPOOL);
					lPaths.addAll(Arrays.asList(lP));
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
				}
				
				// (1.2) Get MDO paths from ArchiveManager:
				try {
					lP = _mArchiveManager.getMDOPaths(messagePoolPackage, WebDynproMDOEnum.MESSAGEPOOL);
					lPaths.addAll(Arrays.asList(lP));
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
				}
				
				// (1) create all message pool proxy objects for the determined MDO paths:
				for (int i = 0; i < lPaths.size(); i++) {
					MDOPath 				lPath 		= (MDOPath)lPaths.get(i);
					// Reuses the single-object lookup with a known path. DELETED or CANCELLED
					// cached pools come back null and are skipped.
					MessagePoolProxy 	lProxy 		= _getMessagePool(messagePoolPackage, _mFilesystemService.getMDOName(lPath), lPath);
					// The contains check drops a pool reported by both the MDOLocator and the
					// ArchiveManager.
					if (lProxy != null && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
				if (lPaths.size() > 0 && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation, lMethod, "MDOLocator provided MDO paths for \"MessagePool\" type root MDOs: " + lPaths);
				}
				// ensure that "deleted" message pools are not in the result set
				Iterator	lIter 	= lResult.iterator();
				// Any proxy in DELETED state is removed before returning.
				while (lIter.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) lIter.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						lIter.remove();
					}
				}
			}
			lcis = (MessagePool[])lResult.toArray(new MessagePool[0]);
		}
		
		return lcis;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.webdynpro.WebDynproRoot#getMessagePools()
	 */
	public MessagePool[] getMessagePools() throws LoadException {
		
		_prepareForAccess();
		
		MessagePool[] 		lcis 		= null;
		synchronized(_mMetamodel) {
			// MDO Locating:
			String 					lMethod	= "getMessagePools()";
			ArrayList 				lResult 	= new ArrayList();
			ArrayList 				lLocations 	= new ArrayList();
			MDOLocation[] 						lL 			= null;
					
			// (0.1) Get MDO locations from MDOLocator:
			try {
				// Locations from both sources are collected. A failure in either is only logged.
				lL = _mMDOLocator.getMDOLocations(WebDynproMDOEnum.MESSAGEPOOL);
				lLocations.addAll(Arrays.asList(lL));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
			}
					
			// (0.2) Get MDO locations from ArchiveManager:
			try {
				lL = _mArchiveManager.getMDOLocations(WebDynproMDOEnum.MESSAGEPOOL);
				lLocations.addAll(Arrays.asList(lL));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
			}
			
			// (1) convert to interface core types:
			for (Iterator lI=lLocations.iterator(); lI.hasNext(); ) {
				MDOLocation 		lMDOLocation 	= (MDOLocation)lI.next();
				// Each location supplies its own package, so pools from all packages are gathered.
				MessagePoolProxy 	lProxy	 		= _getMessagePool(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
				if (lProxy != null) {
					lResult.add(lProxy);
				}
			}
			if (lLocations.size() > 0 && sLocation.beInfo()) {
				sCategoryMDOLocating.infoT(sLocation, lMethod, "MDOLocator provided MDO locations for \"MessagePool\" type root MDOs: " + lLocations);
			}
			lcis = (MessagePool[]) lResult.toArray(new MessagePool[0]);
		}
		
		return lcis;
	}

	/**
	 * Returns the model class with the specified name in the specified package
	 */
	public ModelClass getModelClass(String modelClassPackage, String modelClassName)
	throws LoadException {
		
		synchronized(_mMetamodel) {
			// The lock is held across the cache read and any proxy creation in _getModelClass.
			return _getModelClass(modelClassPackage, modelClassName, null);
		}
	}

	/**
	 * Returns the model class with the specified name in the specified package, located at the given path if one is given
	 */
	private ModelClassProxy _getModelClass(String modelClassPackage, String modelClassName, MDOPath path)
	throws LoadException {
		
		_prepareForAccess();
		
		String 					lMethod	= "_getModelClass()";
		// The cache is checked first. A live cached proxy is returned even when a path was
		// supplied.
		ModelClassProxy 	lProxy	= (ModelClassProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", modelClassPackage, modelClassName, WebDynproMDOEnum.MODELCLASS);
		// DELETED and CANCELLED model classes are reported as absent.
		if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED)) {
			return null;
		} else if (lProxy == null) {
			if (path == null) {
				if (sNamingService.isValidMainDevelopmentObjectPackage(modelClassPackage)) {
					if (sNamingService.isValidMainDevelopmentObjectName(modelClassName)) {
						// (0.1) Get MDO path from MDOLocator:
						try {
							path = _mMDOLocator.getMDOPath(modelClassPackage, modelClassName, WebDynproMDOEnum.MODELCLASS);
						} catch (Throwable t) {
							sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
						}
						
						// (0.2) Get MDO path from ArchiveManager:
						if (path == null) {
							try {
								path = _mArchiveManager.getMDOPath(modelClassPackage, modelClassName, WebDynproMDOEnum.MODELCLASS);
							} catch (Throwable t) {
								sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
							}
						}
					}
				}
			}
			// No proxy is created unless the file at the path exists. In that case null is
			// returned.
			if (_mFilesystemService.fileExists(path)) {
				lProxy = new ModelClassProxy(this, modelClassPackage, modelClassName, null);
				lProxy.setAbsolutePath(path);
			}
		}
		
		return lProxy;
	}

	/**
	 * Returns all model classes in the specified package
	 */
	public ModelClass[] getModelClasses(String modelClassPackage) throws LoadException {
		
		_prepareForAccess();
		
		String 					lMethod	= "getModelClasses(String)";
		ArrayList 				lResult 	= new ArrayList();
		ModelClass[] 						mcs 		= null;
		synchronized(_mMetamodel) {

			// An invalid package gives an empty array.
			if (!sNamingService.isValidMainDevelopmentObjectPackage(modelClassPackage)) {
				// return empty array
			} else {
				// MDO Locating:
				ArrayList 	lPaths = new ArrayList();
				MDOPath[]					lP		= null;

				// (1.1) Get MDO paths from MDOLocator:
				try {
					lP = _mMDOLocator.getMDOPaths(modelClassPackage, WebDynproMDOEnum.MODELCLASS);
					lPaths.addAll(Arrays.asList(lP));
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
				}

				// (1.2) Get MDO paths from ArchiveManager:
				try {
					lP = _mArchiveManager.getMDOPaths(modelClassPackage, WebDynproMDOEnum.MODELCLASS);
					lPaths.addAll(Arrays.asList(lP));
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
				}
				
				// (1) create all model class proxy objects for the determined MDO paths:
				for (int i = 0; i < lPaths.size(); i++) {
					MDOPath 				lPath 		= (MDOPath)lPaths.get(i);
					// The name is derived from each path, and the path is reused so no second
					// lookup runs.
					ModelClassProxy 	lProxy 		= _getModelClass(modelClassPackage, _mFilesystemService.getMDOName(lPath), lPath);
					// The contains check drops duplicates coming from both sources.
					if (lProxy != null && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
				if (lPaths.size() > 0 && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation, lMethod, "MDOLocator provided MDO paths for \"ModelClass\" type root MDOs: " + lPaths);
				}
				// ensure that "deleted" model classes are not in the result set
				Iterator	lIter 	= lResult.iterator();
				// Removes model classes whose state is DELETED.
				while (lIter.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) lIter.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						lIter.remove();
					}
				}
			}
			mcs = (ModelClass[])lResult.toArray(new ModelClass[0]);
		}
		
		return mcs;
	}

	/**
	 * Returns all model classes
	 */
	public ModelClass[] getModelClasses() throws LoadException {
		
		_prepareForAccess();
		
		ModelClass[] 		mcs 		= null;
		synchronized(_mMetamodel) {
			// MDO Locating:
			String 					lMethod	= "getModelClasses()";
			ArrayList 				lResult 	= new ArrayList();
			ArrayList 				lLocations 	= new ArrayList();
			MDOLocation[] 						lL 			= null;
					
			// (0.1) Get MDO locations from MDOLocator:
			try {
				// Both sources are queried. An exception in one is logged, and the other still
				// contributes.
				lL = _mMDOLocator.getMDOLocations(WebDynproMDOEnum.MODELCLASS);
				lLocations.addAll(Arrays.asList(lL));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
			}
					
			// (0.2) Get MDO locations from ArchiveManager:
			try {
				lL = _mArchiveManager.getMDOLocations(WebDynproMDOEnum.MODELCLASS);
				lLocations.addAll(Arrays.asList(lL));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
			}
	
			// (1) convert to interface core types:
			for (Iterator lI=lLocations.iterator(); lI.hasNext(); ) {
				MDOLocation 			lMDOLocation 	= (MDOLocation)lI.next();
				// Locations carry their own package, so classes from every package are returned.
				ModelClassProxy	lProxy	 		= _getModelClass(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
				if (lProxy != null) {
					lResult.add(lProxy);
				}
			}
			if (lLocations.size() > 0 && sLocation.beInfo()) {
				sCategoryMDOLocating.infoT(sLocation, lMethod, "MDOLocator provided MDO locations for \"ModelClass\" type root MDOs: " + lLocations);
			}
			mcs = (ModelClass[]) lResult.toArray(new ModelClass[0]);
		}
		
		return mcs;
	}

	/**
	 * Returns the navigation link collection with the specified name in the specified package
	 */
	public NavigationLinks getNavigationLinksCollection(String navigationLinksPackage, String navigationLinksName)
	throws LoadException {
		
		synchronized(_mMetamodel) {
			// The cache access and proxy creation in the helper run under the metamodel lock.
			return _getNavigationLinksCollection(navigationLinksPackage, navigationLinksName, null);
		}
	}

	/**
	 * Returns the navigation link collection with the specified name in the specified package, located at the given path if one is given
	 */
	private NavigationLinksProxy _getNavigationLinksCollection(String navigationLinksPackage, String navigationLinksName, MDOPath path)
	throws LoadException {
		
		_prepareForAccess();
		
		String 					lMethod	= "_getNavigationLinksCollection()";
		// A cached proxy wins over any path lookup.
		NavigationLinksProxy 	lProxy	= (NavigationLinksProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", navigationLinksPackage, navigationLinksName,
		WebDynproMDOEnum.NAVIGATIONLINKS);
		// DELETED or CANCELLED collections are treated as not found.
		if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED)) {
			return null;
		} else if (lProxy == null) {
			if (path == null) {
				if (sNamingService.isValidMainDevelopmentObjectPackage(navigationLinksPackage)) {
					if (sNamingService.isValidMainDevelopmentObjectName(navigationLinksName)) {
						// (0.1) Get MDO path from MDOLocator:
						try {
							path = _mMDOLocator.getMDOPath(navigationLinksPackage, navigationLinksName, WebDynproMDOEnum.NAVIGATIONLINKS);
						} catch (Throwable t) {
							sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
						}
						
						// (0.2) Get MDO path from ArchiveManager:
						if (path == null) {
							try {
								path = _mArchiveManager.getMDOPath(navigationLinksPackage, navigationLinksName, WebDynproMDOEnum.NAVIGATIONLINKS);
							} catch (Throwable t) {
								sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
							}
						}
					}
				}
			}
			// A proxy is built only when the file exists. Otherwise the method returns null.
			if (_mFilesystemService.fileExists(path)) {
				lProxy = new NavigationLinksProxy(this, navigationLinksPackage, navigationLinksName, null);
				lProxy.setAbsolutePath(path);
			}
		}
		
		return lProxy;
	}
}
