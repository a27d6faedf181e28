package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.general.MDOLocation;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Resolves the Web Dynpro root object types (navigation links, UI element definitions, views,
 * windows) by combining the instance cache, the MDO locator and the archive manager. All lookups
 * hold the _mMetamodel lock so cache reads and proxy creation happen as one step per call.
 */
public class WebDynproRootImpl extends RootImpl implements WebDynproRoot {
	
	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.webdynpro.implementation.WebDynproImpl"); //$NON-NLS-1$
	
	/**
	 * Returns every navigation links collection in one package. An invalid package name gives an
	 * empty array, never null. Failures of either path source are logged and skipped, so the
	 * result can be partial rather than an exception.
	 */
	public NavigationLinks[] getNavigationLinksCollections(String navigationLinksPackage) throws LoadException {
		_prepareForAccess();
		final String method = "getNavigationLinksCollections(String)"; //$NON-NLS-1$
		ArrayList lResult = new ArrayList();

		synchronized (_mMetamodel) {
			if (sNamingService.isValidMainDevelopmentObjectPackage(navigationLinksPackage)) {
				// - Step 1 - Retrieve MDO paths for location resolution:
				
				ArrayList lPaths = new ArrayList();
				
				// ask the MDO locator
					
				try {
					// Locator paths are added first, so when both sources report the same object,
					// the locator's entry is the one resolved first and kept.
					lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(navigationLinksPackage,
																				   		 WebDynproMDOEnum.NAVIGATIONLINKS)));
				} catch (Throwable t) {
					// Throwable is caught so a failing locator still lets the archive manager be
					// asked.
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getNavigationLinksCollections(String)", //$NON-NLS-1$
												 "MDOLocator " + _mMDOLocator + " threw exception: ");  //$NON-NLS-1$ //$NON-NLS-2$
				}
		
				// ask the archive manager
		
				try {
					lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(navigationLinksPackage,
																									 WebDynproMDOEnum.NAVIGATIONLINKS)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getNavigationLinksCollections(String)", //$NON-NLS-1$
												 "ArchiveManager threw exception: "); //$NON-NLS-1$
				}
		
				// - Step 2 - Iterate over locations and their file systems content:
		
				for (int i = 0; i < lPaths.size(); i++) {
					MDOPath lPath = (MDOPath) lPaths.get(i);
		
					// The name comes from the path, not from the caller, so each path resolves to
					// its own object within the requested package.
					NavigationLinksProxy lProxy = _getNavigationLinksCollection(navigationLinksPackage,
																				_mFilesystemService.getMDOName(lPath),
																				lPath);
		
					// The same object can arrive through both sources; contains() keeps only the
					// first proxy for it.
					if ((lProxy != null) && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
		
				// The check on beInfo() avoids building the path list string when info tracing is
				// off.
				if ((lPaths.size() > 0) && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation,
											   "getNavigationLinksCollections(String)", //$NON-NLS-1$
											   "MDOLocator provided MDO paths for \"NavigationLinks\" type root MDOs: " + lPaths); //$NON-NLS-1$
				}
		
				// Deleted proxies are dropped only after all paths are resolved. The iterator's
				// remove() is used because the list is changed while it is walked.
				Iterator it = lResult.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						it.remove();
					}
				}
			}
		
			return (NavigationLinks[]) ((NavigationLinks[]) lResult.toArray(new NavigationLinks[0]));
		}
	}
	
	/**
	 * Returns navigation links collections from all known locations. The package of each object is
	 * taken from its location rather than from an argument.
	 */
	public NavigationLinks[] getNavigationLinksCollections() throws LoadException {
		_prepareForAccess();
		final String method = "getNavigationLinksCollections()"; //$NON-NLS-1$

		synchronized (_mMetamodel) {
			ArrayList lResult = new ArrayList();
			ArrayList lLocations = new ArrayList();
			
			// - Step 1 - Retrieve physical MDO locations
		
			// ask the MDO locator
		
			try {
				// The locator is asked before the archive manager, so locator locations come first
				// in the result order.
				lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.NAVIGATIONLINKS)));
			} catch (Throwable t) {
				sLoggingService.logException(t,
											 sLocation,
											 sCategoryMDOLocating,
											 "getNavigationLinksCollections()", //$NON-NLS-1$
											 "MDOLocator " + _mMDOLocator + " threw exception: "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// ask the archive manager
		
			try {
				lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.NAVIGATIONLINKS)));
			} catch (Throwable t) {
				sLoggingService.logException(t,
											 sLocation,
											 sCategoryMDOLocating,
											 "getNavigationLinksCollections()", //$NON-NLS-1$
											 "ArchiveManager threw exception: "); //$NON-NLS-1$
			}
		
			// - Step 2 - Iterate over locations and their file systems content:
		
			Iterator it = lLocations.iterator();
			while (it.hasNext()) {
				MDOLocation lMDOLocation = (MDOLocation) it.next();
				// An MDOLocation is passed where an MDOPath is expected, so the resolver receives
				// the location as the path and skips its own lookup.
				NavigationLinksProxy lProxy = _getNavigationLinksCollection(lMDOLocation.getPackage(),
															  		  _mFilesystemService.getMDOName(lMDOLocation),
															  		  lMDOLocation);
		
				if (lProxy != null) {
					lResult.add(lProxy);
				}
			}
		
			if ((lLocations.size() > 0) && sLocation.beInfo()) {
				sCategoryMDOLocating.infoT(sLocation,
										   "getNavigationLinksCollections()", //$NON-NLS-1$
										   "MDOLocator provided MDO locations for \"NavigationLinks\" type root MDOs: " + lLocations); //$NON-NLS-1$
			}
		
			return (NavigationLinks[]) ((NavigationLinks[]) lResult.toArray(new NavigationLinks[0]));
		}
	}

	/**
	 * Public entry point that takes the metamodel lock and passes a null path, so the path is
	 * looked up by package and name.
	 */
	public UIElementDefinition getUIElementDefinition(String uIElementDefinitionPackage,
													  String uIElementDefinitionName) throws LoadException {
		synchronized (_mMetamodel) {
			return _getUIElementDefinition(uIElementDefinitionPackage,
										   uIElementDefinitionName,
										   null);
		}
	}
	
	/**
	 * Resolves one UI element definition. The caller must already hold the _mMetamodel lock. A
	 * non-null path skips the locator and archive lookup and is used as given.
	 */
	private UIElementDefinitionProxy _getUIElementDefinition(String uIElementDefinitionPackage,
															 String uIElementDefinitionName,
															 MDOPath path) throws LoadException {
			_prepareForAccess();
			final String method = "_getUIElementDefinition()"; //$NON-NLS-1$

			// - Step 1 - Look into the MDO instance cache:
			
			UIElementDefinitionProxy lProxy = 
				(UIElementDefinitionProxy)_mObjectCacheManager.getMDOInstance("WebDynpro",
																	uIElementDefinitionPackage,
																	 uIElementDefinitionName,
																	 WebDynproMDOEnum.UIELEMENTDEFINITION); 
			// A cached proxy that is deleted or cancelled yields null and is not looked up again
			// on disk. A cached proxy in any other state is returned as is.
			if ((lProxy != null) && ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))) {
				return null;
			}
		
			// - Step 2 - Locate physical location using an MDO path objects 
			//            according to the physical MDO location.
				
			if (lProxy == null) {
	
				// The lookup runs only for a valid package and name. Otherwise the path stays null
				// and the existence check below decides the result.
				if ((path == null) && sNamingService.isValidMainDevelopmentObjectPackage(uIElementDefinitionPackage)
								   && sNamingService.isValidMainDevelopmentObjectName(uIElementDefinitionName)) {
					try {
						path = _mMDOLocator.getMDOPath(uIElementDefinitionPackage, 
																			  uIElementDefinitionName,
																			   WebDynproMDOEnum.UIELEMENTDEFINITION);
					} catch (Throwable t) {
						sLoggingService.logException(t,
													 sLocation,
													 sCategoryMDOLocating,
													 "_getUIElementDefinition()",  //$NON-NLS-1$
													 "MDOLocator " + _mMDOLocator + " threw exception: "); //$NON-NLS-1$ //$NON-NLS-2$
					}
			
					// The archive manager is only a fallback, asked when the locator found nothing
					// or threw.
					if (path == null) {
						try {
							path = _mArchiveManager.getMDOPath(uIElementDefinitionPackage,
									uIElementDefinitionName,
									WebDynproMDOEnum.UIELEMENTDEFINITION);
						} catch (Throwable t) {
							sLoggingService.logException(t,
									sLocation,
						 sCategoryMDOLocating,
						 "_getUIElementDefinition()", //$NON-NLS-1$
						 "ArchiveManager threw exception: "); //$NON-NLS-1$
						}
					}
				}
		
				// Make sure the MDO exists:
					
				if (_mFilesystemService.fileExists(path)) {
					// A proxy is built only for a path whose file exists. Without a cache hit or
					// an existing file, the method returns null.
					lProxy = new com.sap.ide.metamodel.webdynpro.implementation.UIElementDefinitionProxy(this,
																								uIElementDefinitionPackage,
																								 uIElementDefinitionName,
																								 null); 
					lProxy.setAbsolutePath(path);
				}
			}
		
			return lProxy;
	}

	/**
	 * Same flow as the package-wide navigation links lookup: locator paths, then archive paths,
	 * duplicates skipped, deleted entries removed, and an empty array for an invalid package.
	 */
	public UIElementDefinition[] getUIElementDefinitions(String uIElementDefinitionPackage) throws LoadException {
		_prepareForAccess();
		final String method = "getUIElementDefinitions(String)"; //$NON-NLS-1$
		ArrayList lResult = new ArrayList();

		synchronized (_mMetamodel) {
			if (sNamingService.isValidMainDevelopmentObjectPackage(uIElementDefinitionPackage)) {
				// - Step 1 - Retrieve MDO paths for location resolution:
				
				ArrayList lPaths = new ArrayList();
				
				// ask the MDO locator
					
				try {
					lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(uIElementDefinitionPackage,
																				   		 WebDynproMDOEnum.UIELEMENTDEFINITION)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getUIElementDefinitions(String)", //$NON-NLS-1$
												 "MDOLocator " + _mMDOLocator + " threw exception: ");  //$NON-NLS-1$ //$NON-NLS-2$
				}
		
				// ask the archive manager
		
				try {
					lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(uIElementDefinitionPackage,
																									 WebDynproMDOEnum.UIELEMENTDEFINITION)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getUIElementDefinitions(String)", //$NON-NLS-1$
												 "ArchiveManager threw exception: "); //$NON-NLS-1$
				}
		
				// - Step 2 - Iterate over locations and their file systems content:
		
				for (int i = 0; i < lPaths.size(); i++) {
					MDOPath lPath = (MDOPath) lPaths.get(i);
		
					// Passing lPath makes the resolver skip its own locator and archive lookup for
					// this entry.
					UIElementDefinitionProxy lProxy = _getUIElementDefinition(uIElementDefinitionPackage,
																				_mFilesystemService.getMDOName(lPath),
																				lPath);
		
					if ((lProxy != null) && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
		
				if ((lPaths.size() > 0) && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation,
											   "getUIElementDefinitions(String)", //$NON-NLS-1$
											   "MDOLocator provided MDO paths for \"UIElementDefinition\" type root MDOs: " + lPaths); //$NON-NLS-1$
				}
		
				// Deleted proxies are removed after resolution, using the iterator so the list can
				// change during the walk.
				Iterator it = lResult.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						it.remove();
					}
				}
			}
		
			return (UIElementDefinition[]) ((UIElementDefinition[]) lResult.toArray(new UIElementDefinition[0]));
		}
	}

	/**
	 * Returns UI element definitions from all locations reported by the locator and the archive
	 * manager. The package of each entry comes from its location.
	 */
	public UIElementDefinition[] getUIElementDefinitions() throws LoadException {
		_prepareForAccess();
		final String method = "getUIElementDefinitions()"; //$NON-NLS-1$

		synchronized (_mMetamodel) {
			ArrayList lResult = new ArrayList();
			ArrayList lLocations = new ArrayList();
			
			// - Step 1 - Retrieve physical MDO locations
		
			// ask the MDO locator
		
			try {
				lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.UIELEMENTDEFINITION)));
			} catch (Throwable t) {
				sLoggingService.logException(t,
											 sLocation,
											 sCategoryMDOLocating,
											 "getUIElementDefinitions()", //$NON-NLS-1$
											 "MDOLocator " + _mMDOLocator + " threw exception: "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// ask the archive manager
		
			try {
				lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.UIELEMENTDEFINITION)));
			} catch (Throwable t) {
				sLoggingService.logException(t,
											 sLocation,
											 sCategoryMDOLocating,
											 "getUIElementDefinitions()", //$NON-NLS-1$
											 "ArchiveManager threw exception: "); //$NON-NLS-1$
			}
		
			// - Step 2 - Iterate over locations and their file systems content:
		
			Iterator it = lLocations.iterator();
			while (it.hasNext()) {
				MDOLocation lMDOLocation = (MDOLocation) it.next();
				// The location doubles as the path, so no second lookup is made per entry.
				UIElementDefinitionProxy lProxy = _getUIElementDefinition(lMDOLocation.getPackage(),
															  		  _mFilesystemService.getMDOName(lMDOLocation),
															  		  lMDOLocation);
		
				if (lProxy != null) {
					lResult.add(lProxy);
				}
			}
		
			if ((lLocations.size() > 0) && sLocation.beInfo()) {
				sCategoryMDOLocating.infoT(sLocation,
										   "getUIElementDefinitions()", //$NON-NLS-1$
										   "MDOLocator provided MDO locations for \"UIElementDefinition\" type root MDOs: " + lLocations); //$NON-NLS-1$
			}
		
			return (UIElementDefinition[]) ((UIElementDefinition[]) lResult.toArray(new UIElementDefinition[0]));
		}
	}

	/**
	 * Public entry point for a single view. It takes the lock and passes a null path so the view
	 * is located by package and name.
	 */
	public View getView(String viewPackage, String viewName) throws LoadException {
		synchronized (_mMetamodel) {
			return _getView(viewPackage,
							viewName,
							null);
		}
	}
	
	/**
	 * Resolves one view under the same rules as the UI element definition resolver: cache first,
	 * null for deleted or cancelled entries, locator before archive, and a proxy only for an
	 * existing file. The caller must hold the _mMetamodel lock.
	 */
	private ViewProxy _getView(String viewPackage, String viewName, MDOPath path) throws LoadException {
			_prepareForAccess();
			final String method = "_getView()"; //$NON-NLS-1$

			// - Step 1 - Look into the MDO instance cache:
			
			ViewProxy lProxy = (ViewProxy)_mObjectCacheManager.getMDOInstance("WebDynpro",
																	viewPackage,
																	 viewName,
																	 WebDynproMDOEnum.VIEW); 
			// Returning null here keeps objects deleted or cancelled in this session hidden even
			// if their files still exist.
			if ((lProxy != null) && ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))) {
				return null;
			}
		
			// - Step 2 - Locate physical location using an MDO path objects 
			//            according to the physical MDO location.
				
			if (lProxy == null) {
	
				if ((path == null) && sNamingService.isValidMainDevelopmentObjectPackage(viewPackage)
								   && sNamingService.isValidMainDevelopmentObjectName(viewName)) {
					try {
						path = _mMDOLocator.getMDOPath(viewPackage, 
																			  viewName,
																			   WebDynproMDOEnum.VIEW);
					} catch (Throwable t) {
						sLoggingService.logException(t,
													 sLocation,
													 sCategoryMDOLocating,
													 "_getView()",  //$NON-NLS-1$
													 "MDOLocator " + _mMDOLocator + " threw exception: "); //$NON-NLS-1$ //$NON-NLS-2$
					}
			
					// Asked only when the locator gave no path.
					if (path == null) {
						try {
							path = _mArchiveManager.getMDOPath(viewPackage,
									viewName,
									WebDynproMDOEnum.VIEW);
						} catch (Throwable t) {
							sLoggingService.logException(t,
									sLocation,
						 sCategoryMDOLocating,
						 "_getView()", //$NON-NLS-1$
						 "ArchiveManager threw exception: "); //$NON-NLS-1$
						}
					}
				}
		
				// Make sure the MDO exists:
					
				if (_mFilesystemService.fileExists(path)) {
					lProxy = new com.sap.ide.metamodel.webdynpro.implementation.ViewProxy(this,
																								viewPackage,
																								 viewName,
																								 null); 
					lProxy.setAbsolutePath(path);
				}
			}
		
			return lProxy;
	}

	/**
	 * Returns views of one package. An invalid package name gives an empty array.
	 */
	public View[] getViews(String viewPackage) throws LoadException {
		_prepareForAccess();
		final String method = "getViews(String)"; //$NON-NLS-1$
		ArrayList lResult = new ArrayList();

		synchronized (_mMetamodel) {
			if (sNamingService.isValidMainDevelopmentObjectPackage(viewPackage)) {
				// - Step 1 - Retrieve MDO paths for location resolution:
				
				ArrayList lPaths = new ArrayList();
				
				// ask the MDO locator
					
				try {
					lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(viewPackage,
																				   		 WebDynproMDOEnum.VIEW)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getViews(String)", //$NON-NLS-1$
												 "MDOLocator " + _mMDOLocator + " threw exception: ");  //$NON-NLS-1$ //$NON-NLS-2$
				}
		
				// ask the archive manager
		
				try {
					lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(viewPackage,
																									 WebDynproMDOEnum.VIEW)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getViews(String)", //$NON-NLS-1$
												 "ArchiveManager threw exception: "); //$NON-NLS-1$
				}
		
				// - Step 2 - Iterate over locations and their file systems content:
		
				for (int i = 0; i < lPaths.size(); i++) {
					MDOPath lPath = (MDOPath) lPaths.get(i);
		
					ViewProxy lProxy = _getView(viewPackage,
																				_mFilesystemService.getMDOName(lPath),
																				lPath);
		
					// Duplicate proxies from the two path sources are kept once, in the order
					// first seen.
					if ((lProxy != null) && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
		
				if ((lPaths.size() > 0) && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation,
											   "getViews(String)", //$NON-NLS-1$
											   "MDOLocator provided MDO paths for \"View\" type root MDOs: " + lPaths); //$NON-NLS-1$
				}
		
				Iterator it = lResult.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						it.remove();
					}
				}
			}
		
			return (View[]) ((View[]) lResult.toArray(new View[0]));
		}
	}

	/**
	 * Returns views from all reported locations, locator entries first.
	 */
	public View[] getViews() throws LoadException {
		_prepareForAccess();
		final String method = "getViews()"; //$NON-NLS-1$

		synchronized (_mMetamodel) {
			ArrayList lResult = new ArrayList();
			ArrayList lLocations = new ArrayList();
			
			// - Step 1 - Retrieve physical MDO locations
	
			// ask the MDO locator
		
			try {
				lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.VIEW)));
			} catch (Throwable t) {
				sLoggingService.logException(t,
											 sLocation,
											 sCategoryMDOLocating,
											 "getViews()", //$NON-NLS-1$
											 "MDOLocator " + _mMDOLocator + " threw exception: "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// ask the archive manager
		
			try {
				lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.VIEW)));
			} catch (Throwable t) {
				sLoggingService.logException(t,
											 sLocation,
											 sCategoryMDOLocating,
											 "getViews()", //$NON-NLS-1$
											 "ArchiveManager threw exception: "); //$NON-NLS-1$
			}
	
			// - Step 2 - Iterate over locations and their file systems content:
	
			Iterator it = lLocations.iterator();
			while (it.hasNext()) {
				MDOLocation lMDOLocation = (MDOLocation) it.next();
				ViewProxy lProxy = _getView(lMDOLocation.getPackage(),
															  		  _mFilesystemService.getMDOName(lMDOLocation),
															  		  lMDOLocation);
	
				if (lProxy != null) {
					lResult.add(lProxy);
				}
			}
			
			if ((lLocations.size() > 0) && sLocation.beInfo()) {
				sCategoryMDOLocating.infoT(sLocation,
										   "getViews()", //$NON-NLS-1$
										   "MDOLocator provided MDO locations for \"View\" type root MDOs: " + lLocations); //$NON-NLS-1$
			}
	
			return (View[]) ((View[]) lResult.toArray(new View[0]));
		}
	}

	/**
	 * Public entry point for a single window. It takes the lock and passes a null path so the
	 * window is located by package and name.
	 */
	public Window getWindow(String windowPackage, String windowName) throws LoadException {
		synchronized (_mMetamodel) {
			return _getWindow(windowPackage,
							  windowName,
							  null);
		}
	}
	
	/**
	 * Resolves one window: cache first, null for deleted or cancelled entries, locator then
	 * archive, and a proxy only if the file exists. The caller must hold the _mMetamodel lock.
	 */
	private WindowProxy _getWindow(String windowPackage, String windowName, MDOPath path) throws LoadException {
			_prepareForAccess();
			final String method = "_getWindow()"; //$NON-NLS-1$

			// - Step 1 - Look into the MDO instance cache:
			
			WindowProxy lProxy = (WindowProxy)_mObjectCacheManager.getMDOInstance("WebDynpro",
																	windowPackage,
																	 windowName,
																	 WebDynproMDOEnum.WINDOW); 
			if ((lProxy != null) && ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))) {
				return null;
			}
		
			// - Step 2 - Locate physical location using an MDO path objects 
			//            according to the physical MDO location.
				
			if (lProxy == null) {
	
				if ((path == null) && sNamingService.isValidMainDevelopmentObjectPackage(windowPackage)
								   && sNamingService.isValidMainDevelopmentObjectName(windowName)) {
					try {
						path = _mMDOLocator.getMDOPath(windowPackage, 
																			  windowName,
																			   WebDynproMDOEnum.WINDOW);
					} catch (Throwable t) {
						sLoggingService.logException(t,
													 sLocation,
													 sCategoryMDOLocating,
													 "_getWindow()",  //$NON-NLS-1$
													 "MDOLocator " + _mMDOLocator + " threw exception: "); //$NON-NLS-1$ //$NON-NLS-2$
					}
			
					// The archive manager is consulted only when the locator returned null or
					// threw.
					if (path == null) {
						try {
							path = _mArchiveManager.getMDOPath(windowPackage,
									windowName,
									WebDynproMDOEnum.WINDOW);
						} catch (Throwable t) {
							sLoggingService.logException(t,
									sLocation,
						 sCategoryMDOLocating,
						 "_getWindow()", //$NON-NLS-1$
						 "ArchiveManager threw exception: "); //$NON-NLS-1$
						}
					}
				}
		
				// Make sure the MDO exists:
					
				if (_mFilesystemService.fileExists(path)) {
					lProxy = new com.sap.ide.metamodel.webdynpro.implementation.WindowProxy(this,
																								windowPackage,
																								 windowName,
																								 null); 
					lProxy.setAbsolutePath(path);
				}
			}
		
			return lProxy;
	}

	/**
	 * Returns windows of one package. An invalid package gives an empty array, and source failures
	 * are logged rather than thrown.
	 */
	public Window[] getWindows(String windowPackage) throws LoadException {
		_prepareForAccess();
		final String method = "getWindows(String)"; //$NON-NLS-1$
		ArrayList lResult = new ArrayList();

		synchronized (_mMetamodel) {
			if (sNamingService.isValidMainDevelopmentObjectPackage(windowPackage)) {
				// - Step 1 - Retrieve MDO paths for location resolution:
				
				ArrayList lPaths = new ArrayList();
				
				// ask the MDO locator
					
				try {
					lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(windowPackage,
																				   		 WebDynproMDOEnum.WINDOW)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getWindows(String)", //$NON-NLS-1$
												 "MDOLocator " + _mMDOLocator + " threw exception: ");  //$NON-NLS-1$ //$NON-NLS-2$
				}
		
				// ask the archive manager
		
				try {
					lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(windowPackage,
																									 WebDynproMDOEnum.WINDOW)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getWindows(String)", //$NON-NLS-1$
												 "ArchiveManager threw exception: "); //$NON-NLS-1$
				}
		
				// - Step 2 - Iterate over locations and their file systems content:
		
				for (int i = 0; i < lPaths.size(); i++) {
					MDOPath lPath = (MDOPath) lPaths.get(i);
		
					WindowProxy lProxy = _getWindow(windowPackage,
																				_mFilesystemService.getMDOName(lPath),
																				lPath);
		
					// The same window can be reported by both sources; only the first proxy is
					// kept.
					if ((lProxy != null) && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
		
				if ((lPaths.size() > 0) && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation,
											   "getWindows(String)", //$NON-NLS-1$
											   "MDOLocator provided MDO paths for \"Window\" type root MDOs: " + lPaths); //$NON-NLS-1$
				}
		
				// Deleted windows are filtered out after all paths are resolved.
				Iterator it = lResult.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						it.remove();
					}
				}
			}
		
			return (Window[]) ((Window[]) lResult.toArray(new Window[0]));
		}
	}

}
