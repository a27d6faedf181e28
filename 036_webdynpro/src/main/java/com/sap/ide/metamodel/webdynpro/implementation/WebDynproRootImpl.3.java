package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.general.MDOLocation;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.WebDynproRootMDOEnum;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinitionSet;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Root MDO for Web Dynpro. It creates viewset definitions and looks up ProjectProperties and
 * ApplicationPropertyDefinitionSet instances, keeping them in per-type aggregation caches. Public
 * entry points lock on _mMetamodel, so cache reads and writes happen under that single lock.
 */
public class WebDynproRootImpl extends RootImpl implements WebDynproRoot
{

	/** Reference to {@link Location} this class will write log, trace messages to.*/
	private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.WebDynproImpl");

	///////////////////// cached complete lists //////////////
	
	/** All project properties cached in the metamodel. */
	private AggregationCollectionImpl mAllProjectProperties = new AggregationCollectionImpl(this, "AllProjectProperties");
	/**
	 * True once getAllProjectProperties() has scanned every location. From then on, the
	 * per-package lookup reads only mAllProjectProperties and skips the locator and the archive
	 * manager.
	 */
	private boolean mAllProjectProperties_searched = false;
	
	/** All application property definition sets instances cached in the metamodel. */
	private AggregationCollectionImpl mApplicationPropertyDefinitionSets = new AggregationCollectionImpl(this, "ApplicationPropertyDefinitionSets");
	/**
	 * When true, getApplicationPropertyDefinitionSets(String) filters the cache only, as the
	 * ProjectProperties flag does. While false, each call queries the locator and the archive
	 * again.
	 */
	private boolean mApplicationPropertyDefinitionSets_searched = false;
	
	/**
	 * Viewset definitions which are part of this root MDO.
	 */
	private AggregationCollectionImpl mViewsetDefinitions = new AggregationCollectionImpl(this, "ViewsetDefinitions");
	
	//////////////////////// Creators //////////////////////////
	
	/**
	 * Creates a new viewset definition.
	 * @param pViewsetDefinitionPackage		plain name of the package the viewset definition should belong to
	 * @param pViewsetDefinitionName			plain name of the viewset definition
	 * @param pSourcePathIdentifier			source path identifier
	 * @throws  CreateException				if the creation fails
	 * @return  the empty viewset definition (initialized with package and name)
	 */
	public ViewsetDefinition createViewsetDefinition(String pViewsetDefinitionPackage, String pViewsetDefinitionName, SourcePathIdentifier pSourcePathIdentifier)
	throws CreateException
	{
		// Called before taking the metamodel lock. The name checks, duplicate check, cache
		// replacement and proxy creation below all run under the lock.
		_prepareForAccess();       
		String method = "createViewsetDefinition()";	
		ViewsetDefinitionProxy lProxy = null;
		// Everything from the duplicate check to adding the proxy must run under one lock.
		// Otherwise two callers could both pass hasViewsetDefinition and both create the same
		// package.name.
		synchronized (_mMetamodel)
		{   
			// check name and package
			try {
				sNamingService.checkMainDevelopmentObjectName(pViewsetDefinitionName);
			}
			catch (IllegalNamingException e) {
				String lMessage = "ViewsetDefinition name \"" + pViewsetDefinitionName + "\" is empty or contains illegal characters";
				if(sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage, e);
			}
			try {
				sNamingService.checkMainDevelopmentObjectPackage(pViewsetDefinitionPackage);
			}
			catch (IllegalNamingException e) {
				String lMessage = "ViewsetDefinition package \"" + pViewsetDefinitionPackage + "\" is not a valid MDO package";
				if(sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage, e);
			}

			
			// check for duplicate MDO
			if (hasViewsetDefinition(pViewsetDefinitionPackage, pViewsetDefinitionName)) {
				// The duplicate check ignores case, so "a.B" blocks creating "A.b". The
				// per-package getters also compare packages with equalsIgnoreCase.
				String lMessage = "ViewsetDefinition \"" + pViewsetDefinitionPackage + "."+ pViewsetDefinitionName + "\" already exists (ignoring case)";
				if(sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage);
			}
			
			// replace deleted object if existing
			DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", pViewsetDefinitionPackage, pViewsetDefinitionName, WebDynproMDOEnum.VIEWSETDEFINITION);
			// A cached instance of the same package and name in DELETED state is handed to the
			// cache manager as replaced, so the new proxy can take its place. A live cached
			// instance was already rejected by the duplicate check above.
			if (lObject != null){
	    		if (lObject._getDataState() == DataState.DELETED) {
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
	    		}
			}
	    	
			// compute path for new MDO
			MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, pViewsetDefinitionPackage, pViewsetDefinitionName, WebDynproMDOEnum.VIEWSETDEFINITION, pSourcePathIdentifier);
			// A null path ends creation before any proxy exists. On this failure, and on the
			// naming failures above, nothing is added to mViewsetDefinitions.
			if (lAbsolutePath == null) {
				String lMessage = "could not get a valid path for ViewsetDefinition \"" + pViewsetDefinitionPackage + "."+ pViewsetDefinitionName + "\" (path too long?)";
				if(sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage);
			}
		
			// create proxy object
			lProxy = new ViewsetDefinitionProxy(this, pViewsetDefinitionPackage, pViewsetDefinitionName);
			// The proxy enters the aggregation before it is marked created and given its path. The
			// created event is fired last, once path and source path identifier are set.
			mViewsetDefinitions.add(lProxy);
			
			// mark the MDO as created and set its path
			lProxy._createState();
			lProxy.setAbsolutePath(lAbsolutePath);
			// set the source path identifier
			lProxy.setSourcePathIdentifier(pSourcePathIdentifier);
			   
			// notify MDO created event
			if (isEventingEnabled()) {
				lProxy._notifyObjectCreated();
			}
		}
		return lProxy;
	}
	
	//////////////////////// Getters ////////////////////////////
	
	/**
	 * Gets a ProjectProperties instance for specified package and name.
	 * @param pProjectPropertiesPackage    plain name of package qualifying the ProjectProperties
	 * @param pProjectPropertiesName       plain name of the ProjectProperties
	 * @throws LoadException               if the ProjectProperties cannot be loaded
	 * @return adapter for ProjectProperties under specified package and name, or null, if the ProjectProperties doesn't exist
	 */
	public ProjectProperties getProjectProperties(String pProjectPropertiesPackage, String pProjectPropertiesName)
	throws LoadException
	{
		synchronized (_mMetamodel)
		{
			ProjectPropertiesProxy lProxy = _getProjectProperties(pProjectPropertiesPackage, pProjectPropertiesName, null);
			return lProxy;
		}
	}
	
	/**
	 * Shared lookup used by the public getter and by the package scan. The order is: aggregation
	 * cache, then object cache, then disk. pMDOPath is null for a direct lookup. A scan passes the
	 * path it already found, so the locators are not asked again.
	 */
	private ProjectPropertiesProxy _getProjectProperties(String pProjectPropertiesPackage, String pProjectPropertiesName, MDOPath pMDOPath)
	throws LoadException
	{
		_prepareForAccess();      
		String method = "_getProjectProperties()";
		ProjectPropertiesProxy lProxy = (ProjectPropertiesProxy) mAllProjectProperties.get(pProjectPropertiesPackage, pProjectPropertiesName);
		
		if (lProxy == null)
		{
			lProxy = (ProjectPropertiesProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", pProjectPropertiesPackage, pProjectPropertiesName, WebDynproMDOEnum.PROJECTPROPERTIES);
			if (lProxy != null) {
	    		// In the object cache, a DELETED or CANCELLED instance makes the result null, even
	    		// if a file still exists at its path. Such an instance is not added to the
	    		// aggregation.
	    		if (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) {
					return null;
	    		}
			}
			
			if (lProxy == null)
			{
				// The locators are only asked when no path was passed and both package and name
				// pass the naming rules. With an invalid name, pMDOPath stays null and no proxy is
				// built from a location.
				if ((pMDOPath == null) && (sNamingService.isValidMainDevelopmentObjectPackage(pProjectPropertiesPackage)) && (sNamingService.isValidMainDevelopmentObjectName(pProjectPropertiesName)))
				{
					try {
						pMDOPath = _mMDOLocator.getMDOPath(pProjectPropertiesPackage, pProjectPropertiesName, WebDynproMDOEnum.PROJECTPROPERTIES);
					}
					catch (Throwable t) {
				        // Locator failures of any kind, including Errors, are logged and
				        // swallowed. The archive manager is then tried as a fallback.
				        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
					}
					if (pMDOPath == null) {
						try {
							pMDOPath = _mArchiveManager.getMDOPath(pProjectPropertiesPackage, pProjectPropertiesName, WebDynproMDOEnum.PROJECTPROPERTIES);
						}
						catch (Throwable t) {
					        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
						}
					}
				}
										
				// A proxy is created only when the resolved file exists. A located but missing
				// file yields null rather than a proxy.
				if (_mFilesystemService.fileExists(pMDOPath))
				{
					lProxy = new ProjectPropertiesProxy(this, pProjectPropertiesPackage, pProjectPropertiesName);
					lProxy.setAbsolutePath(pMDOPath);			
				}
			}
						
			// Every non-null result is added to the aggregation, so the next lookup of the same
			// package and name returns this same proxy.
			if (lProxy != null) {
				mAllProjectProperties.add(lProxy);
			}
		}
		
		return lProxy;
	}
	
	/**
	 * Gets all currently existing ProjectProperties instances for specified package.
	 * @param pProjectPropertiesPackage    plain name of package
	 * @throws LoadException               if a ProjectProperties MDO cannot be loaded
	 * @return array of adapters for ProjectPropertiess in specified package
	 */
	public ProjectProperties[] getAllProjectProperties(String pProjectPropertiesPackage)
	throws LoadException
	{
		_prepareForAccess();
		String method = "getAllProjectProperties(String)";
		ArrayList lAllProjectProperties = new ArrayList();

		synchronized (_mMetamodel) 
		{
			// Filtering the cache by package is only complete after a full scan. Before that, the
			// cache may hold just the entries looked up one by one.
			if (mAllProjectProperties_searched)
			{
				for (Iterator it = mAllProjectProperties.iterator(); it.hasNext(); ) {
					ProjectPropertiesProxy lObject = (ProjectPropertiesProxy) it.next();
					if (lObject.getPackage().equalsIgnoreCase(pProjectPropertiesPackage))  lAllProjectProperties.add(lObject);
				}				
			}
			else
			{
				// If the package fails the naming rules, the result is an empty array, not an
				// exception.
				if (sNamingService.isValidMainDevelopmentObjectPackage(pProjectPropertiesPackage))
				{ 
					ArrayList lPaths = new ArrayList();
					try {
						// Paths from the project locator come first and archive paths second, so a
						// name found in both resolves to the locator path. The second lookup of
						// that name then hits the aggregation cache and returns the same proxy.
						lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(pProjectPropertiesPackage, WebDynproRootMDOEnum.PROJECTPROPERTIES)));
					} catch (Throwable t) {
					  // log exception and continue
				      sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
					}
					try {
						lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(pProjectPropertiesPackage, WebDynproRootMDOEnum.PROJECTPROPERTIES)));
					} catch (Throwable t) {
					      // log exception and continue
					        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
					}
					
					for (int i = 0; i < lPaths.size(); i++)
					{
						MDOPath lPath = (MDOPath) lPaths.get(i);  
						ProjectPropertiesProxy lObject = _getProjectProperties(pProjectPropertiesPackage, _mFilesystemService.getMDOName(lPath), lPath);
						// The contains check removes that double hit. Without it, a name present
						// in both the project and an archive would appear twice in the result.
						if ((lObject != null)&&(!lAllProjectProperties.contains(lObject))) {
							lAllProjectProperties.add(lObject);
						}
					}
					if ((lPaths.size()>0)&&(sLocation.beInfo())) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ProjectProperties\" type root MDOs: "+lPaths);
					
					// DELETED proxies are removed from the list after collection, because the
					// aggregation cache can return them for a located path.
					for (Iterator it = lAllProjectProperties.iterator(); it.hasNext(); ) {
						DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) it.next();
						if (lObject._getDataState() == DataState.DELETED) it.remove();
					}
					
					// Cached proxies of the package that no path produced are appended, so objects
					// known only to the cache are still returned.
					for (Iterator it = mAllProjectProperties.iterator(); it.hasNext(); ) {
						ProjectPropertiesProxy lObject = (ProjectPropertiesProxy) it.next();
						if ((lObject.getPackage().equalsIgnoreCase(pProjectPropertiesPackage))&&(!lAllProjectProperties.contains(lObject))) lAllProjectProperties.add(lObject);
					}	
				}
			}
			// Passing a typed zero-length array makes toArray return a ProjectProperties[], which
			// makes the cast valid.
			ProjectProperties[] lAllProjectPropertiesArray = (ProjectProperties[])lAllProjectProperties.toArray( new ProjectProperties[0] );
			return lAllProjectPropertiesArray;
		}
	}
	
	/**
	 * Gets all currently existing ProjectProperties instances.
	 * @throws LoadException               if a ProjectProperties MDO cannot be loaded
	 * @return array of adapters for all ProjectPropertiess
	 */
	public ProjectProperties[] getAllProjectProperties()
	throws LoadException
	{
		_prepareForAccess();       
		String method = "getAllProjectProperties()";
		synchronized (_mMetamodel) 
		{
			// The full scan runs once. Later calls return the cached aggregation unchanged and do
			// not rescan.
			if (!mAllProjectProperties_searched) 
			{
				ArrayList lList = new ArrayList();
				
				try {
					lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.PROJECTPROPERTIES)));
				} catch (Throwable t) {
					// log exception and continue
			        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
				}
				try {
					lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.PROJECTPROPERTIES)));
				} catch (Throwable t) {
				      // log exception and continue
				        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
				}
				
				for (int i = 0; i < lList.size(); i++) 					
				{
					MDOLocation lMDOLocation = (MDOLocation)lList.get(i);
					// Locations carry their own package, so each proxy is resolved under the
					// package it was found in. The location is also passed as the path, so the
					// locators are not asked per name.
					ProjectPropertiesProxy lObject = _getProjectProperties(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
					
					if (lObject != null) {
						mAllProjectProperties.add(lObject);
					}
				}
				if ((lList.size()>0)&&(sLocation.beInfo())) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"ProjectProperties\" type root MDOs: "+lList);
				// The flag is set even when both sources threw and nothing was found. After that,
				// an empty cache is treated as complete.
				mAllProjectProperties_searched = true;
			}
			// The result reflects the whole aggregation, including entries added one by one before
			// the scan.
			ProjectProperties[] lAllProjectPropertiesArray = (ProjectProperties[])mAllProjectProperties.toArray( new ProjectProperties[0] );
			return lAllProjectPropertiesArray;
		}
	}
	
	/**
	 * Gets an ApplicationPropertyDefinitionSet instance for specified package and name.
	 * @param pApplicationPropertyDefinitionSetPackage    plain name of package qualifying the ApplicationPropertyDefinitionSet
	 * @param pApplicationPropertyDefinitionSetName       plain name of the ApplicationPropertyDefinitionSet
	 * @throws LoadException               if the ApplicationPropertyDefinitionSet cannot be loaded
	 * @return adapter for ApplicationPropertyDefinitionSet under specified package and name, or null, if the ApplicationPropertyDefinitionSet doesn't exist
	 */
	public ApplicationPropertyDefinitionSet getApplicationPropertyDefinitionSet(String pApplicationPropertyDefinitionSetPackage, String pApplicationPropertyDefinitionSetName)
	throws LoadException
	{
		synchronized (_mMetamodel)
		{
			ApplicationPropertyDefinitionSetProxy lProxy = _getApplicationPropertyDefinitionSet(pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, null);
			return lProxy;
		}
	}
	
	private ApplicationPropertyDefinitionSetProxy _getApplicationPropertyDefinitionSet(String pApplicationPropertyDefinitionSetPackage, String pApplicationPropertyDefinitionSetName, MDOPath pMDOPath)
	throws LoadException
	{
		_prepareForAccess();      
		String method = "_getApplicationPropertyDefinitionSet()";
		// Same lookup order and rules as _getProjectProperties, applied to application property
		// definition sets.
		ApplicationPropertyDefinitionSetProxy lProxy = (ApplicationPropertyDefinitionSetProxy) mApplicationPropertyDefinitionSets.get(pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName);
		
		if (lProxy == null)
		{
			lProxy = (ApplicationPropertyDefinitionSetProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET);
			if (lProxy != null) {
	    		// DELETED or CANCELLED instances in the object cache make the lookup return null
	    		// and are not cached here.
	    		if (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) {
					return null;
	    		}
			}
			
			if (lProxy == null)
			{
				// Locator, then archive manager, is tried only for a direct lookup with valid
				// package and name.
				if ((pMDOPath == null) && (sNamingService.isValidMainDevelopmentObjectPackage(pApplicationPropertyDefinitionSetPackage)) && (sNamingService.isValidMainDevelopmentObjectName(pApplicationPropertyDefinitionSetName)))
				{
					try {
						pMDOPath = _mMDOLocator.getMDOPath(pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET);
					}
					catch (Throwable t) {
				        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
					}
					if (pMDOPath == null) {
						try {
							pMDOPath = _mArchiveManager.getMDOPath(pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET);
						}
						catch (Throwable t) {
					        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
						}
					}
				}
										
				if (_mFilesystemService.fileExists(pMDOPath))
				{
					lProxy = new ApplicationPropertyDefinitionSetProxy(this, pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName);
					lProxy.setAbsolutePath(pMDOPath);			
				}
			}
						
			if (lProxy != null) {
				mApplicationPropertyDefinitionSets.add(lProxy);
			}
		}
		
		return lProxy;
	}
	
	/**
	 * Gets all currently existing ApplicationPropertyDefinitionSet instances for specified package.
	 * @param pApplicationPropertyDefinitionSetPackage    plain name of package
	 * @throws LoadException               if a ApplicationPropertyDefinitionSet MDO cannot be loaded
	 * @return array of adapters for ApplicationPropertyDefinitionSets in specified package
	 */
	public ApplicationPropertyDefinitionSet[] getApplicationPropertyDefinitionSets(String pApplicationPropertyDefinitionSetPackage)
	throws LoadException
	{
		_prepareForAccess();
		String method = "getApplicationPropertyDefinitionSets(String)";
		ArrayList lApplicationPropertyDefinitionSets = new ArrayList();

		synchronized (_mMetamodel) 
		{
			if (mApplicationPropertyDefinitionSets_searched)
			{
				for (Iterator it = mApplicationPropertyDefinitionSets.iterator(); it.hasNext(); ) {
					ApplicationPropertyDefinitionSetProxy lObject = (ApplicationPropertyDefinitionSetProxy) it.next();
					if (lObject.getPackage().equalsIgnoreCase(pApplicationPropertyDefinitionSetPackage))  lApplicationPropertyDefinitionSets.add(lObject);
				}				
			}
			else
			{
				if (sNamingService.isValidMainDevelopmentObjectPackage(pApplicationPropertyDefinitionSetPackage))
				{ 
					ArrayList lPaths = new ArrayList();
					try {
						lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(pApplicationPropertyDefinitionSetPackage, WebDynproRootMDOEnum.APPLICATIONPROPERTYDEFINITIONSET)));
					} catch (Throwable t) {
					  // log exception and continue
				      sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
					}
					try {
						lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(pApplicationPropertyDefinitionSetPackage, WebDynproRootMDOEnum.APPLICATIONPROPERTYDEFINITIONSET)));
					} catch (Throwable t) {
					      // log exception and continue
					        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
					}
					
					for (int i = 0; i < lPaths.size(); i++)
					{
						MDOPath lPath = (MDOPath) lPaths.get(i);  
						ApplicationPropertyDefinitionSetProxy lObject = _getApplicationPropertyDefinitionSet(pApplicationPropertyDefinitionSetPackage, _mFilesystemService.getMDOName(lPath), lPath);
						// Deduplicates a name returned by both the locator and the archive
						// manager. Both lookups yield the same cached proxy.
						if ((lObject != null)&&(!lApplicationPropertyDefinitionSets.contains(lObject))) {
							lApplicationPropertyDefinitionSets.add(lObject);
						}
					}
					if ((lPaths.size()>0)&&(sLocation.beInfo())) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ApplicationPropertyDefinitionSet\" type root MDOs: "+lPaths);
					
					for (Iterator it = lApplicationPropertyDefinitionSets.iterator(); it.hasNext(); ) {
						DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) it.next();
						// Drops proxies whose state is DELETED before the cached entries are
						// merged in.
						if (lObject._getDataState() == DataState.DELETED) it.remove();
					}
					
					for (Iterator it = mApplicationPropertyDefinitionSets.iterator(); it.hasNext(); ) {
						ApplicationPropertyDefinitionSetProxy lObject = (ApplicationPropertyDefinitionSetProxy) it.next();
						// Adds cached sets of the package that were not found through any path,
						// comparing packages without regard to case.
						if ((lObject.getPackage().equalsIgnoreCase(pApplicationPropertyDefinitionSetPackage))&&(!lApplicationPropertyDefinitionSets.contains(lObject))) lApplicationPropertyDefinitionSets.add(lObject);
					}	
				}
			}
			ApplicationPropertyDefinitionSet[] lApplicationPropertyDefinitionSetsArray = (ApplicationPropertyDefinitionSet[])lApplicationPropertyDefinitionSets.toArray( new ApplicationPropertyDefinitionSet[0] );
			return lApplicationPropertyDefinitionSetsArray;
		}
	}
	
}
