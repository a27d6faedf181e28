package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionMDOEnum;
import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.composition.CompositionRootMDOEnum;
import com.sap.ide.metamodel.composition.composition.Model;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.marshalling.StateFactory;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ArchiveManager;
import com.sap.ide.metamodel.core.service.ObjectCacheManager;
import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.XMLParsingService;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocation;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * Implementation of the Composition metamodel, i.e. all metadata operations.
 * DO NOT USE!
 */
public class CompositionRootImpl extends RootImpl
    implements CompositionRoot
{
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.CompositionImpl");
	private static final Category sCategoryInitialization = Category.getCategory("/MetamodelCore/Initialization");
	private static final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");
	

	//---------------------------------------------------------------------//
	// private static class MetaClassHolder
	//---------------------------------------------------------------------//
	
	/**
	 * Private class to allow for lazy initialization of the static metadata.
	 */
	private static class MetaClassHolder
	{
		/**
		 * Holds null only until the static block below runs; that block runs the first time
		 * _getMetaClass() touches this holder, so the meta class is built lazily and exactly once
		 * by the class loader.
		 */
		static CompositionMetaClass metaClass = null;
		
		static 
		{
			// The hardcoded description keeps the content of the metamodel
			// confined to the CompositionRootImpl.
	        String[][] lTwoDimensionalEmptyStringArray 
	        		= new String[0][];
	        // Shared empty arrays stand in for every metadata section this root does not use; only
	        // the outgoing aggregation table below carries content.
	        String[] lOneDimensionalEmptyStringArray 
        			= new String[0];

	        // ----- this is where it's getting specific -----
	        
	        // --- aggregations ---
	        String[][] lOutgoingAggregations = new String[][] 
	        	{
	        		{ "Models", "Model", "multiple", "Model", "false", "", "normal", "" } 
	            };
            
            // end this is where it's getting specific
            
            // finally create the MetaClass
	        metaClass = new CompositionMetaClass
            (   
	            "com.sap.ide.metamodel.composition.CompositionRoot", 
	            "",
	            lOneDimensionalEmptyStringArray, 
	            false, 
	            false, 
	            lTwoDimensionalEmptyStringArray, 
	            lTwoDimensionalEmptyStringArray,
	            lOutgoingAggregations,
	            lTwoDimensionalEmptyStringArray, 
	            lTwoDimensionalEmptyStringArray,
	            lTwoDimensionalEmptyStringArray, 
	            "", 
	            ""
            );
		}
	}
	//-- private static class MetaClassHolder --- ends --------------------//
	
	
	private static StateFactory sStateFactory = new CompositionStateFactory();
	
	//-- aggregation collections for "Models"
	private AggregationCollectionImpl	mModels 			= new AggregationCollectionImpl(this, "Models");
	/**
	 * Becomes true only after getModels() has asked the locator and archive manager for every
	 * Model location; once set, getModels(String) filters mModels and no longer searches.
	 * _dropState() and reloadModels() clear it.
	 */
	private boolean 	mModels_searched 	= false;
	
	
	//---------------------------------------------------------------------//
	// constructors
	//---------------------------------------------------------------------//

	/**
	 * Hide the regular constructor.
	 */
	private CompositionRootImpl()
	{
		// shall never be called
	}//-- CompositionRootImpl() --- ends --------------------//

	
	/**
	 * Regular constructor.
	 * 
	 * @param   pMetamodel  meta model containing configuration
	 * @param   pMDOLocator  MDOLocator object to use to help find metadata objects
	 * @param   pObjectCacheManager  cache manager
	 * @param   pArchiveManager  archive manager to help finding metadata objects in archives
	 * @param   pXMLParsingService  XML parsing service to handle stream parsing on request
	 * @param   pReferenceManager  reference manager to handle all related to references
	 */
	public CompositionRootImpl(Metamodel pMetamodel, MDOLocator pMDOLocator, 
			ObjectCacheManager pObjectCacheManager, 
			ArchiveManager pArchiveManager, XMLParsingService pXMLParsingService, 
			ReferenceManager pReferenceManager)
	{
		// Used only by the log call at the end of the constructor.
		final String method = "constructor()";
		
		_mMetamodel			= pMetamodel;
		_mMDOLocator		= pMDOLocator;
		_mObjectCacheManager	= pObjectCacheManager;
		_mArchiveManager	= pArchiveManager;
		_mXMLParsingService	= pXMLParsingService;
		// Taken from the PersistenceService for the given metamodel, so pMetamodel must be set
		// before this line runs.
		_mFilesystemService = 
				(PersistenceService.getInstance(_mMetamodel)).getFileSystemService();
		_mReferenceManager = pReferenceManager;
        
        // Same model name as the literal "Composition" passed to the cache manager and checked on
        // reference keys below; all of these must stay in step.
        _mName = "Composition";
		
		mModelXMLMarshaller				= new CompositionXMLMarshaller();
		
		if (sLocation.beInfo())
			sCategoryInitialization.infoT(sLocation, method, "created NotificationService: " + _mNotificationService);
	}//-- CompositionRootImpl() --- ends --------------------//


	//---------------------------------------------------------------------//
	// methods
	//---------------------------------------------------------------------//

	
	/**
	 * Return a type-safe enumeration of the MDO.
	 * 
	 * @param   pMDO  MDO type as string, as returned by a proxy's _getMDOType()
	 * @return  type-safe enumeration corresponding to given type, null if none was found
	 */
	public MDOEnum _getMDOEnum(String pMDO)
	{
		// The result may be null when the type string names no Composition MDO.
		return CompositionMDOEnum.valueOf(pMDO);
	}//-- _getMDOEnum() --- ends --------------------//
	
	
	/**
	 * Return a list of type-safe enumerations of all MDOs.
	 * 
	 * @return ArrayList containing type-safe enumerations of all MDOs
	 */
	public ArrayList _getMDOEnums()
	{
		return CompositionMDOEnum.getValues();
	}//-- _getMDOEnums() --- ends --------------------//
	
	
	/**
	 * Return a large-list of development object enumerations describing all objects 
	 * available in this model.
	 * 
	 * @return   CompositionDevelopmentObjectEnum[] containing a enumeration entry 
	 * 					for every object available in this model
	 */
	public DevelopmentObjectEnum[] getDevelopmentObjectEnums()
	{
		return (DevelopmentObjectEnum[]) CompositionDevelopmentObjectEnum.getValues().toArray(
				new DevelopmentObjectEnum[0]);
	}//-- getDevelopmentObjectEnums() --- ends --------------------//

	
	/**
	 *  Return a large-list of MDO enumerations describing all objects available in this model.
	 * 
	 * @return   CompositionMDOEnum[] containing a enumeration entry for every 
	 * 					typed MDO available in this model
	 */
	public MDOEnum[] getMDOEnums()
	{
		return (MDOEnum[]) CompositionMDOEnum.getValues().toArray(
				new MDOEnum[0]);
	}//-- getMDOEnums() --- ends --------------------//

	
	/**
	 *  Return a large-list of RootMDO enumerations describing all objects available in this model.
	 * 
	 * @return   CompositionRootMDOEnum[] containing a enumeration entry for every 
	 * 					typed RootMDO available in this model
	 */
	public RootMDOEnum[] getRootMDOEnums()
	{
		return (RootMDOEnum[]) CompositionRootMDOEnum.getValues().toArray(
				new RootMDOEnum[0]);
	}//-- getRootMDOEnums() --- ends --------------------//

	
	/**
	 * @return StateFactory object appropriate for the current model implementation
	 */
	public StateFactory getStateFactory()
	{
		return sStateFactory;
	}//-- getStateFactory() --- ends --------------------//
	
	
	/**
	 * Create a new Model object.
	 * 
     * Create a new Model with this MDO root. This will create 
     * a Model without persisted data. \n
     * Use Model.save() to write the MDO
     * 
     * @param pPackage package name
     * @param pName MDO name to use
	 * @return a new ModelProxy object for the newly created model
	 * @throws CreateException object with specified name already exists
	 */
	public Model createModel(String pPackage, String pName)
		throws CreateException
	{
		// A null SourcePathIdentifier leaves path computation to the filesystem service's default
		// rule.
		return createModel(pPackage, pName, (SourcePathIdentifier) null);
	}//-- createModel() --- ends --------------------//
	
	
	/**
	 * Create a new Model object.
	 * 
     * Create a new Model with this MDO root. This will create 
     * a Model without persisted data. \n
     * Use Model.save() to write the MDO\n
     * For MDO paths that are computed using the SourcePathIdentifier 
     * the SourcePathIdentifier must not be null.
     * 
     * @param pPackage package name
     * @param pName MDO name to use
     * @param pSourcePathIdentifier  identifier (category, target object id) for where model gets stored
	 * @return a new ModelProxy object for the newly created model
	 * @throws CreateException object with specified name already exists
	 */
	public Model createModel(String pPackage, String pName, SourcePathIdentifier pSourcePathIdentifier)
		throws CreateException
	{
		// Runs before the lock is taken, like the other public accessors.
		_prepareForAccess();
		
		final String method = "createModel()";
    
    	ModelProxy lProxy;
        
        // Everything from the name checks to adding the proxy runs under the metamodel lock, so
        // two callers cannot both pass the existence check and add the same Model.
        synchronized(_mMetamodel)
        {
	        try
			{
				// Rejects names that are empty or contain illegal characters before anything
				// touches the cache or the file system.
				sNamingService.checkMainDevelopmentObjectName(pName);
			} 
	        catch (IllegalNamingException ex)
			{
	        	String lMessage = "Model name \"" + pName 
	        	+ "\" is empty or contains illegal characters"; 
	        	
				if (sLocation.beError())
					sCategoryMisc.errorT(sLocation, method, lMessage);
				
				throw new CreateException(lMessage, ex);
			}
            
            try
            {
                sNamingService.checkMainDevelopmentObjectPackage(pPackage);
            } 
            catch (IllegalNamingException ex)
            {
            	String lMessage = "Model package \"" + pPackage 
            		+ "\" is not a valid MDO package"; 
               
                if (sLocation.beError())
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                
                throw new CreateException(lMessage, ex);
            }
        
			// hasModel() compares without regard to case, so "a.Foo" is refused when "a.foo"
			// already exists.
			if (hasModel(pPackage, pName))
			{
				String lMessage = "Model \"" + pPackage + "." + pName 
					+ "\" already exists (ignoring case)"; 
				
				if (sLocation.beError())
					sCategoryMisc.errorT(sLocation, method, lMessage);
				
				throw new CreateException(lMessage);
			}
		
			// Check if there is an instance of that MDO (with DataState = deleted) in the cache. 
			// If yes, tell the cache manager that it is being replaced.
			DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance(
		"Composition", pPackage, pName, CompositionMDOEnum.MODEL);
			
			// A cached instance that is not marked deleted is left alone here; the hasModel()
			// check above has already turned away live duplicates.
			if (lObject != null
					&& (lObject._getDataState() == DataState.DELETED))
			{
				_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
			}

			// Check for the availabilty of a valid path for the object.
			MDOPath lAbsolutePath 
				= _mFilesystemService.computeAbsolutePath(_mMDOLocator, pPackage, pName, 
						CompositionMDOEnum.MODEL, pSourcePathIdentifier);
			
			// A null path ends creation before any proxy is built or added, so a failed create
			// leaves mModels unchanged.
			if (lAbsolutePath == null)
			{
				String lMessage = "could not get a valid path for Model \"" + pPackage 
				+ "." + pName + "\" (path too long?)";
				
				if (sLocation.beError())
					sCategoryMisc.errorT(sLocation, method, lMessage);
				
				throw new CreateException(lMessage);
			}
			
	        // instantiate Model
	        lProxy = new ModelProxy(this, pPackage, pName);
	        
	    	// now add this to this's collection of Models 
	    	mModels.add(lProxy);
	    	
	    	// initialize the object's state
	    	lProxy._createState();
	    	// _createState() runs first so the new proxy has state, with no persisted data, before
	    	// its path and source path identifier are set.
	    	lProxy.setAbsolutePath(lAbsolutePath);
			lProxy.setSourcePathIdentifier(pSourcePathIdentifier);
			
			// if eventing is enabled for this model...
			if (isEventingEnabled())
			{
	    		// ...raise the corresponding event
	    		lProxy._notifyObjectCreated();
	    	}
        }
    	
    	// The proxy only exists in memory until the caller saves it.
    	return lProxy;
	}//-- createModel() --- ends --------------------//

	
	/**
	 * Get a specific Model from this MDO root by using the given name.
	 * 
	 * @param  pPackage  package to look in
	 * @param  pName  MDO name to search
	 * @return Model object if the name is found, else null 
	 * @throws LoadException  problem when trying to load the requested object
	 */
	public Model getModel(String pPackage, String pName)
		throws LoadException
	{
		ModelProxy lRet;
		
		synchronized(_mMetamodel)
		{
			// The null path makes _getModel look the path up itself.
			lRet = _getModel(pPackage, pName, null);
		}
		
		return lRet;
	}//-- getModel() --- ends --------------------//
	
	
	/**
	 * Get a specific model from this MDO root by using the given name and MDOPath.
	 * 
	 * @param  pPackage  package to look in
	 * @param  pName  MDO name to search
	 * @param  pPath  MDO path to use to get the MDO, "null" if not available
	 * @return Model object if the name is found, else null 
	 * @throws LoadException  problem when trying to load a model, device or
	 *                        language model.
	 */
	private ModelProxy _getModel(String pPackage, String pName, MDOPath pPath)
		throws LoadException
	{
		// prepare this root for access
		_prepareForAccess();
		
		final String method = "_getModel()";
		
		ModelProxy 			lProxy = null;
		
		// Order of lookup: the root's collection, then the object cache, then locator and archive
		// paths; the first hit wins.
		lProxy = (ModelProxy) mModels.get(pPackage, pName);

		if (lProxy == null)
		{
			// if object not present in collection, retrieve from cache manager
			lProxy = (ModelProxy) _mObjectCacheManager.getMDOInstance(
		"Composition", pPackage, pName, CompositionMDOEnum.MODEL);
			

			// forget about it if the object is marked deleted or cancelled
			if ((lProxy != null)
					&& ((lProxy._getDataState() == DataState.DELETED)
							|| (lProxy._getDataState() == DataState.CANCELLED)))
			{
					// A deleted or cancelled cached instance counts as absent; the file system is
					// not searched for a replacement.
					return null;
			}
			
			// if object  not present, we have to do further lookups
			if (lProxy == null)
			{
				// the path has not been provided, so we have to go look for it
				// we stop searching if we can be sure about the package and MDO name
				// being invalid, e.g. due to naming conventions error 						
				if ( (pPath == null) 
						&& sNamingService.isValidMainDevelopmentObjectPackage(pPackage) 
						&& sNamingService.isValidMainDevelopmentObjectName(pName))
				{
					// lookup in file system
					try
					{
						// Locator failures of any kind, Throwable included, are logged and treated
						// as not found so the archive manager still gets a chance.
						pPath =	_mMDOLocator.getMDOPath(pPackage, pName, 
						CompositionMDOEnum.MODEL);
					}
					catch (Throwable t)
					{
						sLoggingService.logException(
								t, 
								sLocation, 
								sCategoryMDOLocating, 
								method, "MDOLocator " + _mMDOLocator + " threw exception: ");
					}
						
					// couldn't safely get  path, so go try an archive
					if (pPath == null)
					{
						try
						{
							// Archives are searched only when the locator gave no path.
							pPath =	_mArchiveManager.getMDOPath(pPackage, pName, 
							CompositionMDOEnum.MODEL);
						} 
						catch (Throwable t)
						{
							sLoggingService.logException(
									t, 
									sLocation, 
									sCategoryMDOLocating, 
									method, "ArchiveManager threw exception: ");
						}
					}
				}

				// go instantiate, if we have an inSrc object for the path
				if (   (_mFilesystemService.fileExists(pPath) )) 
				{
					// instantiate object
					lProxy = new ModelProxy(this, pPackage, pName);
					
					// set absolute path
					lProxy.setAbsolutePath(pPath);
				}
			}
			
			// Proxies found in the cache or newly built from disk are added to mModels, so the
			// next call for the same key is served from the collection.
			if (lProxy != null)
			{
				// add object to collection
				mModels.add(lProxy);						
			}
		}
					
		return lProxy;
	}//-- _getModel() --- ends --------------------//


	/**
	 * Get all Models from this MDO root in the package given. This 
	 * is useful if the objects are organized in different packages.<br>
	 * 
	 * Once all models have been searched, only the models already 
	 * collected are returned, even if there are now new models available 
	 * (in this case, createModel() has to be used to manually add instances).
	 * 
	 * @param pPackage package name
	 * @return array of Model 
	 * @throws LoadException  problem when trying to load a model, device or
	 *                        language model.
	 */
	public Model[] getModels(String pPackage)
		throws LoadException
	{        
        _prepareForAccess();
        
        final String method = "getModels(String)";
    
        ArrayList		lModels 	= new ArrayList();
        Model[]			lRet;

        synchronized (_mMetamodel)
        {
			// After a full search, only Models already collected are returned; files added to disk
			// since then are not picked up.
			if (mModels_searched)
			{
				// search collection for objects with matching package
				
				Iterator i = mModels.iterator();
				while (i.hasNext())
				{
					ModelProxy lObject = (ModelProxy) i.next();
					
					// Packages are compared without regard to case, matching the case-insensitive
					// naming rule used in hasModel().
					if (lObject.getPackage().equalsIgnoreCase(pPackage))
						lModels.add(lObject);
				}
			}
			else if ( sNamingService.isValidMainDevelopmentObjectPackage(pPackage))
            {
				/*==============*/
				/* MDO LOCATING */
				/*==============*/
				
				// get all MDO paths from locator and archive manager implementations that the caller 
				// has set up for this engine instance
				// then, simply for all MDO paths, call _getModel() 
				// if the object is successfully returned, add it to the list of models.

				ArrayList lPaths = new ArrayList();

				try
				{
					// Each source's failure is logged and skipped, so paths from the other source
					// are still used.
					lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(pPackage, 
							CompositionRootMDOEnum.MODEL)));
				}
				catch (Throwable t) 
				{
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, 
							"MDOLocator " + _mMDOLocator + " threw exception: ");
				}
				
				// and now the same for the archive manager
				try
				{
					lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(
							pPackage, 
							CompositionRootMDOEnum.MODEL)));
				}
				catch (Throwable t) 
				{
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, 
							"ArchiveManager threw exception: ");
				}

				// and finally, add all objects that could be instantiated with those paths
				for (int i = 0; i < lPaths.size(); i++)
				{
					MDOPath lPath = (MDOPath) lPaths.get(i);
					
					// Each path is passed on so _getModel() skips its own lookup; contains() keeps
					// a Model found by both locator and archive from appearing twice.
					ModelProxy lObject = _getModel(
							pPackage, _mFilesystemService.getMDOName(lPath), lPath);
					
					if ((lObject != null)
							&& !lModels.contains(lObject))
					{
						lModels.add(lObject);
					}
				}
				
				if (lPaths.size() > 0) 
				{
					if (sLocation.beInfo()) 
						sCategoryMDOLocating.infoT(sLocation, method,
								"MDOLocator provided MDO paths for \"Model\" type root MDOs: " + lPaths);
				}
				
            	// remove all objects that are marked as deleted
            	for (Iterator i = lModels.iterator(); i.hasNext();)
				{
				    DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) i.next();
                    
                    // Only DELETED objects are dropped here; _getModel() already returns null for
                    // cached ones that are deleted or cancelled.
                    if (lObject._getDataState() == DataState.DELETED)
                    	i.remove();
				}

            	// add the objects that are already in the collection and match the search criteria
                Iterator i = mModels.iterator();
                
                while (i.hasNext())
                {
                    ModelProxy lObject = (ModelProxy) i.next();
                    
                    if (   (lObject.getPackage().equalsIgnoreCase(pPackage))
                    		&& (!lModels.contains(lObject)))
                    {
                        lModels.add(lObject);                            
                    }
                }
            }
     
            // return objects in an array
            lRet = (Model[])
					lModels.toArray(new Model[0]);
		}//-- synchronized ... !metamodel --- ends --------------------//

    	return lRet;
	}//-- getModels(String) --- ends --------------------//

	
	/**
	 * Get all Models from this MDO root. 
	 * 
	 * Note for performance-improvement: this function may be
	 * called multiple times while working with the model. To limit 
	 * the performance impact, the first call to this function (or
	 * a variant) to the model should be made when creating it.
	 * 
	 * @return Array of Model 
	 * @throws LoadException  problem when trying to load a model, device or
	 *                        language model.
	 */
	public Model[] getModels()
		throws LoadException
	{
		// prepare this root for access
		_prepareForAccess();
		
		final String method = "getModels()";

		Model[] lRet;
		
		synchronized (_mMetamodel)
		{
			// find all MDO instances in the embedded file system
			// load them if not yet done
			// add them to the internal collection
			if ( !mModels_searched)
			{
				ArrayList lList = new ArrayList();

				/*==============*/
				/* MDO LOCATING */
				/*==============*/
				
				// get all MDO locations from locator and archive manager implementations that the caller 
				// has set up for this engine instance
				// then, simply for all MDO location, call _getModel() 
				// if the object is successfully returned, add it to the list of models.

				try
				{
					lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(CompositionRootMDOEnum.MODEL)));
				}
				catch (Throwable t) 
				{
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, 
							"MDOLocator " + _mMDOLocator + " threw exception: ");
				}
				
				// and now the same for the archive manager
				try
				{
					lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(CompositionRootMDOEnum.MODEL)));
				}
				catch (Throwable t) 
				{
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, 
							"ArchiveManager threw exception: ");
				}
				
				// and finally, add all objects that could be instantiated with those locations
				for (int i = 0; i < lList.size(); i++)
				{
					MDOLocation lMDOLocation = (MDOLocation) (lList.get(i));
					
					// Each location is passed as the path, so _getModel() skips its own lookup. A
					// location whose file is missing yields null and is skipped.
					ModelProxy lObject = _getModel(
							lMDOLocation.getPackage(), 
							_mFilesystemService.getMDOName(lMDOLocation), 
							lMDOLocation);
					
					if (lObject != null)
						mModels.add(lObject);
				}
							
				if (lList.size() > 0)
				{
					if (sLocation.beInfo())
						sCategoryMDOLocating.infoT(sLocation, method,
								"MDOLocator provided MDO locations for \"Model\" type root MDOs: " + lList);
				}
				
				// register the fact that information about all models has been read
				mModels_searched = true;			
			}
			
			// return list of objects in an array.
			lRet = (Model[])
					(mModels.toArray(new Model[0]));
		}
		
		return lRet;
	}//-- getModels() --- ends --------------------//

	
	/**
	 * Return all child objects of this RootObjectImpl. May be overridden,
	 * but this may lead to issues when callers expect a different behaviour 
	 * (e.g. getAllChildren() in a holder class that delegates the search on to
	 * its children would never find grandchildren).
	 * 
	 * @return Vector with children
	 */
	public Vector _getAllChildren()
	{
		Vector lResult = new Vector();

		try
		{
			// Called for its side effect of filling mModels; a LoadException leaves whatever was
			// already collected.
			getModels();
			lResult.addAll(mModels);

		}
		catch (LoadException ex)
		{
			// nothing to do here
		}
		
		return lResult;
	}//-- getAllChildren() --- ends --------------------//
	
	
	/**
	 * Return a name to represent the aggregation through which
	 * a specific child is aggregated in the current object.
	 * 
	 * @param pChild  child object to examine for its aggregation
	 * @return  String containing the name of the aggregation, "" if not found
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy pChild)
	{
		// Returns the role "Model", not the collection name "Models" used for the aggregation.
		if (mModels.contains(pChild))
			return "Model";

		return "";
	}//-- _getAggregatedViaRole() --- ends --------------------//


	/**
	 * For internal use only; will make sure the object
	 * is removed from any of the collections.
	 * 
	 * @param pObject  object to remove
	 */
	void _removeModel(ModelProxy pObject)
	{
		mModels.remove(pObject);
	}//-- _removeModel() --- ends --------------------//

	
	/**
	 * Reload the whole model from the file system. This will clear
	 * all models collected and reload them if they had been searched before.
	 *
	 * @throws LoadException  problem during (re)loading the sub-models
	 */
	public void _reload()
		throws LoadException
	{
		// The collection is always cleared; it is filled again only when a full search had been
		// done before.
		mModels.clear();

		if (mModels_searched)
			reloadModels();
	}//-- _reload() --- ends --------------------//


	/**
	 * Re-initialize all internal collections, forget all information about 
	 * existing objects etc.
	 */
	public void _dropState()
	{
		mModels.clear();
		mModels_searched	= false;
	}//-- _dropState() --- ends --------------------//

	
	/**
	 * Reload all models, if they had been added previously.
	 */
	public void reloadModels()
 	   throws LoadException	
	{
		// prepare this root for access
		_prepareForAccess();
		
		synchronized (_mMetamodel)
		{
			// Resetting the flag under the lock makes getModels() rescan every source and not
			// return the cached set.
			mModels_searched 				= false;
			getModels();
		}
	}//-- reloadModels() --- ends --------------------//


	/**
	 * Checks if the model contains a model with given package and name.
	 * We ignore case here, because the names map to names in the file system,
	 * and most of the file sytems don't differentiate between cases anyway.
	 * 
	 * @param  pPackage  model package to compare name with
	 * @param  pName  model name to compare
	 * @return true if a model with this name and package currently exists, false otherwise
	 */
	public boolean hasModel(String pPackage, String pName)
	{
		// prepare this root for access
		_prepareForAccess();
		
		// true if the model exists
		boolean lRet 			= false;
		
		synchronized(_mMetamodel)
		{
			// check if the object is already in the list
			if (mModels.get(pPackage, pName) != null)
				lRet = true;
			else 
				// check if we know of an object of that name on disk
				lRet = _mMetamodel.objectExists(
						pPackage, pName, CompositionMDOEnum.MODEL);
		}
		
		return lRet;
	}//-- hasModel() --- ends --------------------//

	
	/**
	 * Returns the MetaClass for this proxy.
	 * 
	 * @return DevelopmentObject's MetaClass object.
	 */
	public MetaClass getMetaClass()
	{
		_prepareForAccess();
		
		return _getMetaClass();
	}//-- getMetaClass() --- ends --------------------//
	
	
	/**
	 * Returns the MetaClass for the DevelopmentObjectEnum given.
	 * 
	 * @param pClass  DevelopmentObjectEnum describing the object the meta class for which is requested
	 * @return  MetaClass of the DevelopmentObjectEnum
	 */
	public MetaClass getMetaClass(DevelopmentObjectEnum pClass)
	{
		MetaClass lReturn = null;
		
    	// Enums from other models return null, not a foreign meta class.
    	if (pClass.getModelName().equals("Composition"))
    		lReturn = CompositionMetaClass._getMetaClassForName(pClass.toString());

		return lReturn;
	}//-- getMetaClass() --- ends --------------------//
	
	
	/**
	 * Returns the MetaClass for the classname given.
	 * 
	 * @param pClass  class name of the object the meta class for which is requested
	 * @return  MetaClass of the object class
	 */
	public MetaClass getMetaClass(String pClass)
	{
		MetaClass lReturn = null;
		
		if (pClass != null)
			lReturn = CompositionMetaClass._getMetaClassForName(pClass);

		return lReturn;
	}//-- getMetaClass() --- ends --------------------//
	
	
	/**
	 * Returns the MetaClass of this class. This is a static method, so
	 * that it can be called when neither a proxy nor the model object is
	 * available.
	 * 
	 * @return DevelopmentObject's MetaClass object
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}//-- _getMetaClass() --- ends --------------------//

	
	/**
	 * Get a DevelopmentObject from one of its corresponding key object.
	 * 
	 * This is meant for fault-tolerant access to the DevelopmentObject. A DevelopmentObject is NOT created
	 * if it does not exist.
	 * 
	 * @param   pKey  key object to use as an lookup criterion
	 * @return  DevelopmentObject corresponding to the key object given
	 */
	public DevelopmentObject getObjectFromKey(ReferenceManager.Reference pKey)
	{
		// prepare this root for access
		_prepareForAccess();
		
		final String method = "getObjectFromKey()";

		DevelopmentObject lReturn = null;
		
    	// Keys that are null or belong to another model give null without touching the cache.
    	if ( (pKey != null)  
    			&&	((pKey.getModelName()).equals("Composition")))
		{
    		DevelopmentObjectProxy 	lResult = null;
    		
	        // The key cache is used only for keys below MDO level and only when key caching is
	        // enabled.
	        if (   !pKey.refersToMDO() 
	        		&& _mObjectCacheManager.getKeyCachingEnabled())
	        {
	            lResult = _mObjectCacheManager.getKeyedNonMDO(pKey);
	        }


			// if object wasn't found in cache, compute it   
			if (lResult == null) 
			{
				DevelopmentObjectProxy lMDO =
						_mObjectCacheManager.getMDOInstance(
								pKey.getModelName(), 
								pKey.getMDOPackage(), 
								pKey.getMDOName(), 
								pKey.getMDOType());
				
				// in case the MDO is not cached, try to load it at least for Model	
				if (   (lMDO == null)
						&& (pKey.getMDOType() == CompositionMDOEnum.MODEL))
				{
					MDOPath lPath = null;
					
					try
					{
						lPath = _mMDOLocator.getMDOPath(
								pKey.getMDOPackage(),
								pKey.getMDOName(), 
								pKey.getMDOType());
				
					}
					catch (Throwable t) 
					{					
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, 
								"MDOLocator " + _mMDOLocator + " threw exception: ");
					}
											
					if (lPath == null)
					{
						try
						{
							lPath = _mArchiveManager.getMDOPath(
									pKey.getMDOPackage(),
									pKey.getMDOName(), 
									pKey.getMDOType());
				
						}
						catch (Throwable t) 
						{					
							sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, 
									"ArchiveManager threw exception: ");
						}
					}
					
					// A proxy built here is not added to mModels, unlike in _getModel().
					if (_mFilesystemService.fileExists(lPath))
					{
						lMDO = new ModelProxy(this, 
								pKey.getMDOPackage(), pKey.getMDOName());
						((ModelProxy) lMDO)
							.setAbsolutePath(lPath);
					}
				}

				if (pKey.refersToMDO())
					// key does not refer to sub-mdo so just return MDO
					lResult = lMDO;
				else
				{
					// Any failure while resolving the sub-object path gives null, not an
					// exception.
					try
					{
						// use object path resolver to extract sub-mdo from path
						lResult 
							= sObjectPathResolver.getObjectFromPathNoWarning(
						lMDO, pKey.getPath());
					} 
					catch (Exception ex)
					{
						lResult = null;
					}
				}
			}  
			
			// Proxies that are not valid are never returned, even when found.
			if ((lResult != null) 
					&& lResult._isValid())
				lReturn = lResult;
			else
				lReturn = null;
		}
    	else
    		lReturn = null;
    	
    	return lReturn;
	}//-- getObjectFromKey() --- ends --------------------//
    
    
	/**
	 * For internal use: allows for serious re-factorings affecting 
	 * MDO roots' child collections to get the change noted in the collection's
	 * internal index structures.
	 * 
	 * @param   childObject  object that has changed
	 */
	@Override
	public void _childObjectRefactored(DevelopmentObjectProxy childObject)
	{
		// The exact class is compared, so subclasses of ModelProxy are not re-keyed.
		if (   (childObject.getClass() == ModelProxy.class) 
				&& mModels.contains(childObject))
		{
			// Re-indexes the entry so lookups by package and name find it after a rename.
			mModels.updateKey(childObject);
		}
	}//-- _childObjectRefactored() --- ends --------------------//
	
	
	/**
	 * This must return false if "paste" is not supported for an MDO root.
	 * This of course also covers the root that does not support children at all.
	 * 
	 * @return true if all class names given are supported, false otherwise
	 */
	public boolean _isPasteAllowed(HashSet pClassNames)
	{
		Iterator i = pClassNames.iterator();
		
		while (i.hasNext())
		{
			String lClassName = (String) i.next();
			
			// Only the exact class name "Model" is accepted; an empty set allows the paste.
			if (!lClassName.equals("Model"))
				return false;
		}

		return true;
	}//-- _isPasteAllowed() --- ends --------------------//

	
	/**
	 * Create new objects from the source objects given in the hash map, assuming their 
	 * types are supported for this MDO root. All set in the
	 * corresponding state objects is injected into the new objects. All corresponding source state 
	 * objects are removed from the hash map, object states of unsuportd types are kept in the
	 * source hash map.
	 * 
	 * This will be used when pasting clipboard contents. Callers should call _isPasteAllowed()
	 * (above) before invoking this method, but must be prepared for an exception to occcur if
	 * it was not checked first.
	 * 
	 * @param   pObjectStates  hash map containing target object states for object to be extracted
	 * @param   pNewLanguageStates 	hash map containing the state objects with language information
	 * @param 	pSourcePathIdentifier	SourcePathIdentifier to be used to compute object path or
	 * 										null for default path computation.
	 * @return  ArrayList containing all objects that have been created
	 * @throws CreateException  problem due to MDO attempting to overwrite existing 
	 * 						MDO or the MDO path being too long for the OS to support
	 */
	public ArrayList _clipboardPaste(HashMap pObjectStates, 
			HashMap pNewLanguageStates, 
			SourcePathIdentifier pSourcePathIdentifier)
		throws CreateException
	{
		final String method = "_clipboardPaste()";
		
		ArrayList lResult = new ArrayList();
		
		Iterator i = pObjectStates.values().iterator();
		
		while (i.hasNext())
		{
			DevelopmentObjectState 	lState = (DevelopmentObjectState) i.next();
			

			// Only states whose class is exactly ModelState are handled; all others stay in the
			// map for the caller.
			if (lState.getClass() == ModelState.class)
			{
				String lPackage = ((ModelState) lState).getPackage();
				String lName = lState.getName();
				// The first duplicate throws, and Models created earlier in this loop stay in
				// mModels.
				if (hasModel(lPackage, lName))
				{
					String lMessage = "Model \"" + lPackage + "." + lName 
						+ "\" already exists (ignoring case)"; 
					
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					
					throw new CreateException(lMessage);
				}
			
				// Check if there is an instance of that MDO (with DataState = deleted) in the cache. 
				// If yes, tell the cache manager that it is being replaced.
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance(
						"Composition", lPackage, lName, CompositionMDOEnum.MODEL);
				
				if (lObject != null
						&& (lObject._getDataState() == DataState.DELETED))
				{
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
				}

				// Check for the availabilty of a valid path for the object.
				MDOPath lAbsolutePath 
					= _mFilesystemService.computeAbsolutePath(
							_mMDOLocator, 
							lPackage, 
							lName, 
							CompositionMDOEnum.MODEL, 
							pSourcePathIdentifier);
				
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for Model \"" + lPackage 
							+ "." + lName + "\" (path too long?)";
					
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					
					throw new CreateException(lMessage);
				}

				ModelProxy lProxy 
								= new ModelProxy(
										this, 
										lPackage, 
										lName);
				
				// The proxy is added before its state is injected, so any child lookups during
				// injection see it as part of this root.
				mModels.add(lProxy);
				lProxy.setAbsolutePath(lAbsolutePath);

				lProxy._injectStateFromClipboard(
						lState, pObjectStates, 
						pNewLanguageStates, 
						pSourcePathIdentifier);
				
				// remove the copied state object from the hash map
				i.remove();
				
				if (isEventingEnabled())
					lProxy._notifyObjectCreated();
				
				lResult.add(lProxy);
			}
		}

		return lResult;
	}//-- _clipboardPaste() --- ends --------------------//

}//-- class CompositionRootImpl --- ends --------------------//
