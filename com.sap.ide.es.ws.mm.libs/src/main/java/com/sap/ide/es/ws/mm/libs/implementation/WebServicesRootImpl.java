package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesMDOEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.WebServicesRootMDOEnum;
import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.libs.configuration.project.ProjectConfiguration;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.metamodel.Metamodel;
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

public class WebServicesRootImpl extends RootImpl implements WebServicesRoot {
	    
    /**
     * Location whose beInfo and beError checks gate each log write in this class; the Category
     * passed with it decides which channel receives the entry.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.WebServicesImpl");

    /**
     * Category used only for the constructor's startup message; error and locating messages go to
     * categories the class inherits.
     */
    private static final Category sCategoryInitialization = Category.getCategory("/MetamodelCore/Initialization");
    private static final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");    
   
    /**
     * Private no-argument constructor, so code outside this class must use the injecting
     * constructor and a root always receives its collaborating services.
     */
    private WebServicesRootImpl() {
        super();
    }
    
    /**
     * Constructor for this class. Must be called with the
     * real collaborating services.
     * 
     * @param model The model handle to inject into the root.
     * @param mdoLocator The MDO locator to inject into the root.
     * @param objectCacheManager The object cache manager.
     * @param archiveManager The archive manager to inject into the root.
     * @param xmlParsingService The XML parsing service.
     * @param referenceManager The reference manager.
     */
    public WebServicesRootImpl(Metamodel model, MDOLocator mdoLocator, 
                               ObjectCacheManager objectCacheManager,
                               ArchiveManager archiveManager, 
                               XMLParsingService xmlParsingService,
                               ReferenceManager referenceManager) {
        // The no-argument super constructor runs first; every service field assigned below is
        // inherited from RootImpl and is read by the create, lookup and key methods of this class.
        super();
        final String method = "constructor()";
        
        // init injected services
        _mMetamodel = model;
        _mMDOLocator = mdoLocator;        
        _mObjectCacheManager = objectCacheManager;
        _mArchiveManager = archiveManager;
        _mXMLParsingService = xmlParsingService;
        // Unlike the other services, the file system service is not injected but looked up per
        // model through PersistenceService, so this must run after _mMetamodel is assigned above.
        // Every create and lookup method uses it to compute paths, check that files exist and
        // derive MDO names from paths.
        _mFilesystemService = PersistenceService.getInstance(_mMetamodel).getFileSystemService();
        _mReferenceManager = referenceManager;
                                                                      
        // The same literal is the model name in every object cache lookup, in
        // getMetaClass(DevelopmentObjectEnum) and in getObjectFromKey's key check; these strings
        // must stay in step with _mName.
        _mName = "WebServices";          
        
        // create M-XML marshaller
        mModelXMLMarshaller = new WebServicesXMLMarshaller();
                        
        // The message is concatenated inside the level check, so building the string costs nothing
        // when info logging is off for sLocation.
        if (sLocation.beInfo())
             sCategoryInitialization.infoT(sLocation, method, "created NotificationService: " + _mNotificationService);                      
                                              
    }

    /*
     *  (non-Javadoc)
     * @see com.sap.ide.metamodel.core.RootImpl#_getMDOEnum(String)
     */
    public MDOEnum _getMDOEnum(String mdoType) {        
        // Maps a type name to its WebServicesMDOEnum constant through the enum class's own valueOf
        // lookup; the root adds no check of its own before or after.
        return WebServicesMDOEnum.valueOf(mdoType);
    }

    /*
     *  (non-Javadoc)
     * @see com.sap.ide.metamodel.core.RootImpl#_getMDOEnums()
     */
    public ArrayList _getMDOEnums() {
    	// Returns the list from WebServicesMDOEnum.getValues() directly, unlike getMDOEnums, which
    	// copies the same values into a typed array.
    	return WebServicesMDOEnum.getValues();
	}
    
    /*
     *  (non-Javadoc)
     * @see com.sap.ide.metamodel.general.Root#getDevelopmentObjectEnums()
     */
    public DevelopmentObjectEnum[] getDevelopmentObjectEnums() {
        // Copies the enum list into a typed array; toArray with a zero-length array lets the list
        // allocate one of exactly the right size, and an element that is not a
        // DevelopmentObjectEnum would fail with ArrayStoreException.
        return (DevelopmentObjectEnum[]) WebServicesDevelopmentObjectEnum.getValues().toArray(new DevelopmentObjectEnum[0]);
    }

    /*
     *  (non-Javadoc)
     * @see com.sap.ide.metamodel.general.Root#getMDOEnums()
     */
    public MDOEnum[] getMDOEnums() {
        // Same conversion as getDevelopmentObjectEnums, for the main development object types that
        // the create, lookup and getObjectFromKey methods compare against.
        return (MDOEnum[]) WebServicesMDOEnum.getValues().toArray(new MDOEnum[0]);
    }

    /*
     *  (non-Javadoc)
     * @see com.sap.ide.metamodel.general.Root#getRootMDOEnums()
     */
    public RootMDOEnum[] getRootMDOEnums() {
        // These RootMDOEnum constants are what the list getters pass to the MDO locator and
        // archive manager, while single lookups and creations pass the WebServicesMDOEnum
        // constants instead.
        return (RootMDOEnum[]) WebServicesRootMDOEnum.getValues().toArray(new RootMDOEnum[0]);
    }
    
    // Note: stateFactory is static and shared between roots
    private static StateFactory sStateFactory = new WebServicesStateFactory();
    
    /**
     * Returns a StateFactory, that can create new states for development object
	 * proxies and other structures in this development object
	 * 
     * @return The state factory.
     */
	public StateFactory getStateFactory() {		
		// Every root instance returns this same static factory, so anything the factory keeps is
		// shared by all roots rather than held per root.
		return sStateFactory;
	}  

    /**
     * Each of the seven aggregation collections holds the proxies this root knows for one type,
     * looked up by package and name; the string passed is the role name that also starts the
     * matching row of outgoingAggregations in MetaClassHolder.
     */
    private AggregationCollectionImpl mConsumerCollections = new AggregationCollectionImpl(this, "ConsumerCollections");
    /**
     * True only after getConsumerCollections() has run its full discovery; until then the
     * collection may already hold entries from single lookups or creations, so its contents alone
     * are not the complete set of objects.
     */
    private boolean mConsumerCollections_searched= false;    
    
    private AggregationCollectionImpl mConsumerConfigurations = new AggregationCollectionImpl(this, "ConsumerConfigurations");
    /**
     * Same meaning for consumer configurations; set by getConsumerConfigurations(), cleared by
     * _dropState and by reloadConsumerConfigurations just before it rediscovers.
     */
    private boolean mConsumerConfigurations_searched= false;    
    
    private AggregationCollectionImpl mConsumers = new AggregationCollectionImpl(this, "Consumers");
    /**
     * Set once getConsumers() has queried both sources; getConsumers(String) then filters the
     * collection instead of querying again.
     */
    private boolean mConsumers_searched= false;    
    
    /**
     * The role name here is the singular ProjectConfiguration, unlike the plural names of the
     * other collections; it must equal the first column of its outgoingAggregations row.
     */
    private AggregationCollectionImpl mProjectConfiguration = new AggregationCollectionImpl(this, "ProjectConfiguration");
    /**
     * Guards the full discovery of project configurations in the same way the other flags guard
     * their types.
     */
    private boolean mProjectConfiguration_searched= false;    
    
    private AggregationCollectionImpl mServiceCollections = new AggregationCollectionImpl(this, "ServiceCollections");
    /**
     * Once true, getServiceCollections(String) answers from the collection alone, so objects that
     * appear in the sources later are only seen after a reload or _dropState.
     */
    private boolean mServiceCollections_searched= false;    
    
    private AggregationCollectionImpl mServices = new AggregationCollectionImpl(this, "Services");
    /**
     * Flag for the services collection; _reload uses it to decide whether services are
     * rediscovered at once or left to load lazily.
     */
    private boolean mServices_searched= false;    
    
    private AggregationCollectionImpl mWebServices = new AggregationCollectionImpl(this, "WebServices");
    /**
     * Flag for the web services collection, with the same lifecycle as the other six flags.
     */
    private boolean mWebServices_searched= false;    

            
    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createConsumerCollection(String, String)
     */
    public ConsumerCollection createConsumerCollection(String consumerCollectionPackage, String consumerCollectionName) throws CreateException {
        // Delegates with a null SourcePathIdentifier, which is handed to computeAbsolutePath and
        // stored on the new proxy unchanged.
        return createConsumerCollection(consumerCollectionPackage, consumerCollectionName, (SourcePathIdentifier)null);
    }

    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createConsumerCollection(String, String, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    public ConsumerCollection createConsumerCollection(String consumerCollectionPackage, String consumerCollectionName, SourcePathIdentifier sourcePathIdentifier) 
                                                      throws CreateException {
        // Creation flow shared by all seven create methods: validate name, then package, reject
        // duplicates, hand a DELETED cached instance with the same key to the cache manager,
        // compute the target path, and only then build and register the proxy. Each failing step
        // throws CreateException before the proxy is added, so a failed call leaves this root's
        // collection unchanged.
        _prepareForAccess();                
        final String method = "createConsumerCollection()";

        // The whole check-then-create sequence holds the metamodel monitor, so no other create
        // call on the same metamodel can slip in the same package and name between the duplicate
        // check and the add.
        synchronized (_mMetamodel) {
	            
            //check whether the passed name and package are valid
            try {
                // Name is checked before package; an IllegalNamingException is wrapped as the
                // cause of a CreateException, so callers only ever see CreateException from this
                // method.
                sNamingService.checkMainDevelopmentObjectName(consumerCollectionName);
            } catch (IllegalNamingException ex) {
                String lMessage = "ConsumerCollection name \"" + consumerCollectionName + "\" is empty or contains illegal characters";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            try {
                sNamingService.checkMainDevelopmentObjectPackage(consumerCollectionPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "ConsumerCollection package \"" + consumerCollectionPackage + "\" is not a valid MDO package";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            
            // check for duplicates
	        if (hasConsumerCollection(consumerCollectionPackage, consumerCollectionName)) {
	            String lMessage = "ConsumerCollection \"" + consumerCollectionPackage + "." + consumerCollectionName + "\" already exists (ignoring case)";
	            if (sLocation.beError())
	                 sCategoryMisc.errorT(sLocation, method, lMessage);
	            throw new CreateException(lMessage);
	        }
	        
	        // check if there exists an object in state "deleted" with same name and package in the same transaction 
	        // and if yes, unhook it
	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", consumerCollectionPackage, consumerCollectionName, WebServicesMDOEnum.CONSUMERCOLLECTION);
	        // Only a cached instance in state DELETED is passed to existingMDOReplaced before the
	        // new proxy is built; when there is none, or it is in any other state, nothing is done
	        // here.
	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
	        }
            
            // get real absolute path for the MDO
	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, consumerCollectionPackage, consumerCollectionName, WebServicesMDOEnum.CONSUMERCOLLECTION, sourcePathIdentifier);
			// A null path is turned into CreateException; by then a DELETED cached instance may
			// already have been handed to existingMDOReplaced, while no proxy has been created
			// yet.
			if (lAbsolutePath == null) {
				String lMessage = "could not get a valid path for ConsumerCollection \"" + consumerCollectionPackage + "." + consumerCollectionName + "\""
					  + " (path too long?)";
				if (sLocation.beError())
				     sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage);
			}
				
            // create and initialize a new ConsumerCollectionProxy instance
            ConsumerCollectionProxy lProxy = new ConsumerCollectionProxy(this, consumerCollectionPackage, consumerCollectionName);
            // The proxy goes into the collection before _createState, setAbsolutePath and
            // setSourcePathIdentifier run, so the collection already holds it while those calls
            // execute.
            mConsumerCollections.add(lProxy);
            lProxy._createState();
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);            
            
            // Listeners are told about the new object only when eventing is enabled; the proxy is
            // registered and returned either way.
            if (isEventingEnabled()) {
            	lProxy._notifyObjectCreated();
            }            

            return lProxy;         
        }                             
    }            
    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createConsumerConfiguration(String, String)
     */
    public ConsumerConfiguration createConsumerConfiguration(String consumerConfigurationPackage, String consumerConfigurationName) throws CreateException {
        // Delegates with a null SourcePathIdentifier; the three-argument overload does all
        // validation and registration.
        return createConsumerConfiguration(consumerConfigurationPackage, consumerConfigurationName, (SourcePathIdentifier)null);
    }

    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createConsumerConfiguration(String, String, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    public ConsumerConfiguration createConsumerConfiguration(String consumerConfigurationPackage, String consumerConfigurationName, SourcePathIdentifier sourcePathIdentifier) 
                                                      throws CreateException {
        // Same validation and registration sequence as createConsumerCollection, applied to the
        // consumer configurations collection and the CONSUMERCONFIGURATION type.
        _prepareForAccess();                
        final String method = "createConsumerConfiguration()";

        // The metamodel monitor is held from the naming checks through the add, so the duplicate
        // test and the registration cannot interleave with another create on the same metamodel.
        synchronized (_mMetamodel) {
	            
            //check whether the passed name and package are valid
            try {
                // An empty or illegal name is reported before the package is looked at, so a call
                // with both wrong only mentions the name.
                sNamingService.checkMainDevelopmentObjectName(consumerConfigurationName);
            } catch (IllegalNamingException ex) {
                String lMessage = "ConsumerConfiguration name \"" + consumerConfigurationName + "\" is empty or contains illegal characters";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            try {
                sNamingService.checkMainDevelopmentObjectPackage(consumerConfigurationPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "ConsumerConfiguration package \"" + consumerConfigurationPackage + "\" is not a valid MDO package";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            
            // check for duplicates
	        if (hasConsumerConfiguration(consumerConfigurationPackage, consumerConfigurationName)) {
	            String lMessage = "ConsumerConfiguration \"" + consumerConfigurationPackage + "." + consumerConfigurationName + "\" already exists (ignoring case)";
	            if (sLocation.beError())
	                 sCategoryMisc.errorT(sLocation, method, lMessage);
	            throw new CreateException(lMessage);
	        }
	        
	        // check if there exists an object in state "deleted" with same name and package in the same transaction 
	        // and if yes, unhook it
	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", consumerConfigurationPackage, consumerConfigurationName, WebServicesMDOEnum.CONSUMERCONFIGURATION);
	        // A DELETED instance with the same key in the object cache is passed to
	        // existingMDOReplaced; this happens before the path check, so it takes effect even if
	        // the path step then fails.
	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
	        }
            
            // get real absolute path for the MDO
	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, consumerConfigurationPackage, consumerConfigurationName, WebServicesMDOEnum.CONSUMERCONFIGURATION, sourcePathIdentifier);
			// computeAbsolutePath signals failure only by returning null, which this method
			// reports as CreateException.
			if (lAbsolutePath == null) {
				String lMessage = "could not get a valid path for ConsumerConfiguration \"" + consumerConfigurationPackage + "." + consumerConfigurationName + "\""
					  + " (path too long?)";
				if (sLocation.beError())
				     sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage);
			}
				
            // create and initialize a new ConsumerConfigurationProxy instance
            ConsumerConfigurationProxy lProxy = new ConsumerConfigurationProxy(this, consumerConfigurationPackage, consumerConfigurationName);
            // Registered in mConsumerConfigurations before its state is created and its path and
            // source path identifier are set.
            mConsumerConfigurations.add(lProxy);
            lProxy._createState();
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);            
            
            // Creation listeners fire last, after the proxy is fully set up.
            if (isEventingEnabled()) {
            	lProxy._notifyObjectCreated();
            }            

            return lProxy;         
        }                             
    }            
    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createConsumer(String, String)
     */
    public Consumer createConsumer(String consumerPackage, String consumerName) throws CreateException {
        // Delegates with a null SourcePathIdentifier.
        return createConsumer(consumerPackage, consumerName, (SourcePathIdentifier)null);
    }

    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createConsumer(String, String, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    public Consumer createConsumer(String consumerPackage, String consumerName, SourcePathIdentifier sourcePathIdentifier) 
                                                      throws CreateException {
        // Consumer variant of the shared create flow; the steps and their order are the same as
        // for consumer collections.
        _prepareForAccess();                
        final String method = "createConsumer()";

        synchronized (_mMetamodel) {
	            
            //check whether the passed name and package are valid
            try {
                // IllegalNamingException from either naming check is wrapped, keeping the original
                // as cause for diagnosis.
                sNamingService.checkMainDevelopmentObjectName(consumerName);
            } catch (IllegalNamingException ex) {
                String lMessage = "Consumer name \"" + consumerName + "\" is empty or contains illegal characters";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            try {
                sNamingService.checkMainDevelopmentObjectPackage(consumerPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "Consumer package \"" + consumerPackage + "\" is not a valid MDO package";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            
            // check for duplicates
	        if (hasConsumer(consumerPackage, consumerName)) {
	            String lMessage = "Consumer \"" + consumerPackage + "." + consumerName + "\" already exists (ignoring case)";
	            if (sLocation.beError())
	                 sCategoryMisc.errorT(sLocation, method, lMessage);
	            throw new CreateException(lMessage);
	        }
	        
	        // check if there exists an object in state "deleted" with same name and package in the same transaction 
	        // and if yes, unhook it
	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", consumerPackage, consumerName, WebServicesMDOEnum.CONSUMER);
	        // Only the DELETED state triggers existingMDOReplaced; a CANCELLED cached instance is
	        // left as it is.
	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
	        }
            
            // get real absolute path for the MDO
	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, consumerPackage, consumerName, WebServicesMDOEnum.CONSUMER, sourcePathIdentifier);
			// Null path means no valid location could be computed, and the create fails without
			// registering anything.
			if (lAbsolutePath == null) {
				String lMessage = "could not get a valid path for Consumer \"" + consumerPackage + "." + consumerName + "\""
					  + " (path too long?)";
				if (sLocation.beError())
				     sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage);
			}
				
            // create and initialize a new ConsumerProxy instance
            ConsumerProxy lProxy = new ConsumerProxy(this, consumerPackage, consumerName);
            // The new ConsumerProxy is added to mConsumers, so a getConsumer call with the same
            // package and name returns this same instance from the collection.
            mConsumers.add(lProxy);
            lProxy._createState();
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);            
            
            // Eventing check as in the other create methods.
            if (isEventingEnabled()) {
            	lProxy._notifyObjectCreated();
            }            

            return lProxy;         
        }                             
    }            
    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createProjectConfig(String, String)
     */
    public ProjectConfiguration createProjectConfig(String projectConfigurationPackage, String projectConfigurationName) throws CreateException {
        // Delegates with a null SourcePathIdentifier; note that this type's methods use the short
        // name ProjectConfig.
        return createProjectConfig(projectConfigurationPackage, projectConfigurationName, (SourcePathIdentifier)null);
    }

    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createProjectConfig(String, String, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    public ProjectConfiguration createProjectConfig(String projectConfigurationPackage, String projectConfigurationName, SourcePathIdentifier sourcePathIdentifier) 
                                                      throws CreateException {
        // Project configuration variant of the shared create flow, registering into
        // mProjectConfiguration.
        _prepareForAccess();                
        final String method = "createProjectConfig()";

        synchronized (_mMetamodel) {
	            
            //check whether the passed name and package are valid
            try {
                // Name first, then package; both failures end as CreateException.
                sNamingService.checkMainDevelopmentObjectName(projectConfigurationName);
            } catch (IllegalNamingException ex) {
                String lMessage = "ProjectConfiguration name \"" + projectConfigurationName + "\" is empty or contains illegal characters";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            try {
                sNamingService.checkMainDevelopmentObjectPackage(projectConfigurationPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "ProjectConfiguration package \"" + projectConfigurationPackage + "\" is not a valid MDO package";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            
            // check for duplicates
	        if (hasProjectConfig(projectConfigurationPackage, projectConfigurationName)) {
	            String lMessage = "ProjectConfiguration \"" + projectConfigurationPackage + "." + projectConfigurationName + "\" already exists (ignoring case)";
	            if (sLocation.beError())
	                 sCategoryMisc.errorT(sLocation, method, lMessage);
	            throw new CreateException(lMessage);
	        }
	        
	        // check if there exists an object in state "deleted" with same name and package in the same transaction 
	        // and if yes, unhook it
	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", projectConfigurationPackage, projectConfigurationName, WebServicesMDOEnum.PROJECTCONFIGURATION);
	        // A DELETED cached instance with the same key is handed to existingMDOReplaced before
	        // the path is computed.
	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
	        }
            
            // get real absolute path for the MDO
	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, projectConfigurationPackage, projectConfigurationName, WebServicesMDOEnum.PROJECTCONFIGURATION, sourcePathIdentifier);
			// A null path aborts the create with CreateException.
			if (lAbsolutePath == null) {
				String lMessage = "could not get a valid path for ProjectConfiguration \"" + projectConfigurationPackage + "." + projectConfigurationName + "\""
					  + " (path too long?)";
				if (sLocation.beError())
				     sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage);
			}
				
            // create and initialize a new ProjectConfigurationProxy instance
            ProjectConfigurationProxy lProxy = new ProjectConfigurationProxy(this, projectConfigurationPackage, projectConfigurationName);
            // Added to the collection before _createState; path and source path identifier are set
            // afterwards.
            mProjectConfiguration.add(lProxy);
            lProxy._createState();
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);            
            
            // Notification only when eventing is enabled.
            if (isEventingEnabled()) {
            	lProxy._notifyObjectCreated();
            }            

            return lProxy;         
        }                             
    }            
    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createServiceCollection(String, String)
     */
    public ServiceCollection createServiceCollection(String serviceCollectionPackage, String serviceCollectionName) throws CreateException {
        // Delegates with a null SourcePathIdentifier.
        return createServiceCollection(serviceCollectionPackage, serviceCollectionName, (SourcePathIdentifier)null);
    }

    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createServiceCollection(String, String, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    public ServiceCollection createServiceCollection(String serviceCollectionPackage, String serviceCollectionName, SourcePathIdentifier sourcePathIdentifier) 
                                                      throws CreateException {
        // Service collection variant of the shared create flow.
        _prepareForAccess();                
        final String method = "createServiceCollection()";

        synchronized (_mMetamodel) {
	            
            //check whether the passed name and package are valid
            try {
                // Both naming checks run under the metamodel lock, so they count as part of the
                // atomic create.
                sNamingService.checkMainDevelopmentObjectName(serviceCollectionName);
            } catch (IllegalNamingException ex) {
                String lMessage = "ServiceCollection name \"" + serviceCollectionName + "\" is empty or contains illegal characters";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            try {
                sNamingService.checkMainDevelopmentObjectPackage(serviceCollectionPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "ServiceCollection package \"" + serviceCollectionPackage + "\" is not a valid MDO package";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            
            // check for duplicates
	        if (hasServiceCollection(serviceCollectionPackage, serviceCollectionName)) {
	            String lMessage = "ServiceCollection \"" + serviceCollectionPackage + "." + serviceCollectionName + "\" already exists (ignoring case)";
	            if (sLocation.beError())
	                 sCategoryMisc.errorT(sLocation, method, lMessage);
	            throw new CreateException(lMessage);
	        }
	        
	        // check if there exists an object in state "deleted" with same name and package in the same transaction 
	        // and if yes, unhook it
	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", serviceCollectionPackage, serviceCollectionName, WebServicesMDOEnum.SERVICECOLLECTION);
	        // DELETED cached instance with the same key is handed to existingMDOReplaced.
	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
	        }
            
            // get real absolute path for the MDO
	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, serviceCollectionPackage, serviceCollectionName, WebServicesMDOEnum.SERVICECOLLECTION, sourcePathIdentifier);
			// A null path from computeAbsolutePath ends the create with CreateException.
			if (lAbsolutePath == null) {
				String lMessage = "could not get a valid path for ServiceCollection \"" + serviceCollectionPackage + "." + serviceCollectionName + "\""
					  + " (path too long?)";
				if (sLocation.beError())
				     sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage);
			}
				
            // create and initialize a new ServiceCollectionProxy instance
            ServiceCollectionProxy lProxy = new ServiceCollectionProxy(this, serviceCollectionPackage, serviceCollectionName);
            // Registration before state creation, as in the other create methods.
            mServiceCollections.add(lProxy);
            lProxy._createState();
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);            
            
            // Creation event only when eventing is enabled.
            if (isEventingEnabled()) {
            	lProxy._notifyObjectCreated();
            }            

            return lProxy;         
        }                             
    }            
    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createService(String, String)
     */
    public Service createService(String servicePackage, String serviceName) throws CreateException {
        // Delegates with a null SourcePathIdentifier.
        return createService(servicePackage, serviceName, (SourcePathIdentifier)null);
    }

    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createService(String, String, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    public Service createService(String servicePackage, String serviceName, SourcePathIdentifier sourcePathIdentifier) 
                                                      throws CreateException {
        // Service variant of the shared create flow, registering into mServices.
        _prepareForAccess();                
        final String method = "createService()";

        synchronized (_mMetamodel) {
	            
            //check whether the passed name and package are valid
            try {
                // A name rejected by the naming service never reaches the duplicate check.
                sNamingService.checkMainDevelopmentObjectName(serviceName);
            } catch (IllegalNamingException ex) {
                String lMessage = "Service name \"" + serviceName + "\" is empty or contains illegal characters";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            try {
                sNamingService.checkMainDevelopmentObjectPackage(servicePackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "Service package \"" + servicePackage + "\" is not a valid MDO package";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            
            // check for duplicates
	        if (hasService(servicePackage, serviceName)) {
	            String lMessage = "Service \"" + servicePackage + "." + serviceName + "\" already exists (ignoring case)";
	            if (sLocation.beError())
	                 sCategoryMisc.errorT(sLocation, method, lMessage);
	            throw new CreateException(lMessage);
	        }
	        
	        // check if there exists an object in state "deleted" with same name and package in the same transaction 
	        // and if yes, unhook it
	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", servicePackage, serviceName, WebServicesMDOEnum.SERVICE);
	        // DELETED cached instance with the same key is handed to existingMDOReplaced.
	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
	        }
            
            // get real absolute path for the MDO
	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, servicePackage, serviceName, WebServicesMDOEnum.SERVICE, sourcePathIdentifier);
			// Null path aborts with CreateException; the message text is the same pattern as for
			// the other types.
			if (lAbsolutePath == null) {
				String lMessage = "could not get a valid path for Service \"" + servicePackage + "." + serviceName + "\""
					  + " (path too long?)";
				if (sLocation.beError())
				     sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage);
			}
				
            // create and initialize a new ServiceProxy instance
            ServiceProxy lProxy = new ServiceProxy(this, servicePackage, serviceName);
            // The new ServiceProxy is registered before _createState runs.
            mServices.add(lProxy);
            lProxy._createState();
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);            
            
            // Notification only when eventing is enabled.
            if (isEventingEnabled()) {
            	lProxy._notifyObjectCreated();
            }            

            return lProxy;         
        }                             
    }            
    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createWebService(String, String)
     */
    public WebService createWebService(String webServicePackage, String webServiceName) throws CreateException {
        // Delegates with a null SourcePathIdentifier.
        return createWebService(webServicePackage, webServiceName, (SourcePathIdentifier)null);
    }

    /**
     *  (non-Javadoc)
     *  @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#createWebService(String, String, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    public WebService createWebService(String webServicePackage, String webServiceName, SourcePathIdentifier sourcePathIdentifier) 
                                                      throws CreateException {
        // Web service variant of the shared create flow, registering into mWebServices.
        _prepareForAccess();                
        final String method = "createWebService()";

        synchronized (_mMetamodel) {
	            
            //check whether the passed name and package are valid
            try {
                // Naming checks as in the other create methods, name before package.
                sNamingService.checkMainDevelopmentObjectName(webServiceName);
            } catch (IllegalNamingException ex) {
                String lMessage = "WebService name \"" + webServiceName + "\" is empty or contains illegal characters";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            try {
                sNamingService.checkMainDevelopmentObjectPackage(webServicePackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "WebService package \"" + webServicePackage + "\" is not a valid MDO package";
                if (sLocation.beError())
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                throw new CreateException(lMessage, ex);
            }
            
            // check for duplicates
	        if (hasWebService(webServicePackage, webServiceName)) {
	            String lMessage = "WebService \"" + webServicePackage + "." + webServiceName + "\" already exists (ignoring case)";
	            if (sLocation.beError())
	                 sCategoryMisc.errorT(sLocation, method, lMessage);
	            throw new CreateException(lMessage);
	        }
	        
	        // check if there exists an object in state "deleted" with same name and package in the same transaction 
	        // and if yes, unhook it
	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", webServicePackage, webServiceName, WebServicesMDOEnum.WEBSERVICE);
	        // DELETED cached instance with the same key is handed to existingMDOReplaced.
	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
	        }
            
            // get real absolute path for the MDO
	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, webServicePackage, webServiceName, WebServicesMDOEnum.WEBSERVICE, sourcePathIdentifier);
			// A null path ends the create with CreateException.
			if (lAbsolutePath == null) {
				String lMessage = "could not get a valid path for WebService \"" + webServicePackage + "." + webServiceName + "\""
					  + " (path too long?)";
				if (sLocation.beError())
				     sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage);
			}
				
            // create and initialize a new WebServiceProxy instance
            WebServiceProxy lProxy = new WebServiceProxy(this, webServicePackage, webServiceName);
            // Added to mWebServices before _createState, path and source path identifier.
            mWebServices.add(lProxy);
            lProxy._createState();
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);            
            
            // Creation event only when eventing is enabled; the proxy is returned either way.
            if (isEventingEnabled()) {
            	lProxy._notifyObjectCreated();
            }            

            return lProxy;         
        }                             
    }            
    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getConsumerCollection(String, String)
     */
    public ConsumerCollection getConsumerCollection(String consumerCollectionPackage, String consumerCollectionName) throws LoadException {
        synchronized (_mMetamodel) {
            // Starts the lookup with no path, so the locator and archive manager may be consulted;
            // the result is null when nothing is found or the cached object is DELETED or
            // CANCELLED.
            return _getConsumerCollection(consumerCollectionPackage, consumerCollectionName, null);
        }
    }    
    
    /**
     * Private method to get one ConsumerCollection instance by path. 
     * Instance is then added to the internal ConsumerCollections collection.
     */
    private ConsumerCollectionProxy _getConsumerCollection(String consumerCollectionPackage, String consumerCollectionName, MDOPath path) throws LoadException {
        // Lookup order: this root's collection, then the object cache manager, then a located
        // path. Example: for ("p.q", "Orders") with path null and no cached instance, the locator
        // is asked, the archive manager only if the locator gave null or threw, and a proxy is
        // built only if fileExists reports the path present; otherwise null is returned and
        // nothing is added.
        _prepareForAccess();        
        final String method = "_getConsumerCollection()";
        
        // A proxy already in the collection is returned at once, without checking its data state.
        ConsumerCollectionProxy lProxy = (ConsumerCollectionProxy)mConsumerCollections.get(consumerCollectionPackage, consumerCollectionName);
        if (lProxy == null) {                        
            lProxy = (ConsumerCollectionProxy)_mObjectCacheManager.getMDOInstance("WebServices", 
                    consumerCollectionPackage, consumerCollectionName, WebServicesMDOEnum.CONSUMERCOLLECTION);
            // A cached instance that is DELETED or CANCELLED hides the object: null is returned at
            // once and the collection is not touched, even if a file still exists at the path.
            if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED))
                return null;
            if (lProxy == null) {
                // The locators are consulted only when no path was passed in and both package and
                // name pass the naming service; a caller-supplied path, as from the discovery
                // loops, is used as is.
                if (path == null 
                     && sNamingService.isValidMainDevelopmentObjectPackage(consumerCollectionPackage)
                     && sNamingService.isValidMainDevelopmentObjectName(consumerCollectionName)) 
                {
                	try {
                		// Any Throwable from the locator is logged and swallowed, so the archive
                		// manager still gets its turn.
                		path = _mMDOLocator.getMDOPath(consumerCollectionPackage, consumerCollectionName, WebServicesMDOEnum.CONSUMERCOLLECTION);
                	}
                    catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                    }
                    // The archive manager is only a fallback; when the locator returned a path,
                    // that path is used even if an archive also holds the object.
                    if (path == null) {
                        try {
                            path = _mArchiveManager.getMDOPath(consumerCollectionPackage, consumerCollectionName, WebServicesMDOEnum.CONSUMERCOLLECTION);
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
                }
                // fileExists is the final gate: even a located path yields no proxy unless it
                // reports the file present. The proxy built here only receives its path, with no
                // _createState call as in the create methods.
                if (_mFilesystemService.fileExists(path)) {
                    lProxy = new ConsumerCollectionProxy(this, consumerCollectionPackage, consumerCollectionName);
                    lProxy.setAbsolutePath(path);
            	}
        	}
            // Both a cache hit and a newly built proxy are added, so the next call finds it in the
            // collection without touching the cache or the locators.
            if (lProxy != null) {
                mConsumerCollections.add(lProxy);
            }
        }
        return lProxy;
    }
    
    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getConsumerCollections(String)
     */
    public ConsumerCollection[] getConsumerCollections(String consumerCollectionPackage) throws LoadException {
        // Two modes. After a full discovery the collection is filtered by package ignoring case,
        // so "P.Q" matches proxies in "p.q". Otherwise paths for the package are gathered from
        // both sources and resolved one by one, and the flag is left false, so each later call
        // repeats the queries.
        _prepareForAccess();        
        final String method = "getConsumerCollections(String)";
        ArrayList lConsumerCollections = new ArrayList();
        
        synchronized (_mMetamodel) {
	        
	        // A null package yields an empty result in this mode, since equalsIgnoreCase(null) is
	        // false for every proxy.
	        if (mConsumerCollections_searched) {
	            // if mConsumerCollections_searched flag is true, all MDOs of this type are loaded
	            Iterator it = mConsumerCollections.iterator();
	            while (it.hasNext()) {
	            	ConsumerCollectionProxy lObject = (ConsumerCollectionProxy)it.next();
	                if (lObject.getPackage().equalsIgnoreCase(consumerCollectionPackage))
	                    lConsumerCollections.add(lObject);
	            }
	        }
	        else {
	            // MDO instances need to be created
	            if (sNamingService.isValidMainDevelopmentObjectPackage(consumerCollectionPackage)) {
		            // An invalid package name skips discovery entirely, and the method returns an
		            // empty array.
		            ArrayList lPaths = new ArrayList();
		            
		            // Both sources are queried independently; a failure in one is logged and the
		            // paths of the other are still used.
		            try {            
		                // query external MDOLocator object
		                lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(consumerCollectionPackage, WebServicesRootMDOEnum.CONSUMERCOLLECTION)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
		            try {            
		                // query external ArchiveManager object
		                lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(consumerCollectionPackage, WebServicesRootMDOEnum.CONSUMERCOLLECTION)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		            }  
		             	
		            // Each path goes through _getConsumerCollection with the name taken from the
		            // path; if both sources report the same object, the second call returns the
		            // proxy the first call added, and the contains check keeps the result free of
		            // duplicates. Example: paths A, B and A' naming two objects give two entries.
		            for (int i = 0; i < lPaths.size(); i++) {
		                MDOPath lPath = (MDOPath) lPaths.get(i);  
		                ConsumerCollectionProxy lObject = _getConsumerCollection(consumerCollectionPackage, _mFilesystemService.getMDOName(lPath), lPath);
		                if (lObject != null && !lConsumerCollections.contains(lObject))
		                    lConsumerCollections.add(lObject);
		            }
		            
		            // Logged only when at least one path was found and info level is on.
		            if (lPaths.size() > 0 && sLocation.beInfo())
		                sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ConsumerCollection\" type root MDOs: " + lPaths);

		            // Remove removed objects (state DELETED) from result list
		            Iterator it = lConsumerCollections.iterator();
		            // A proxy found in this root's collection is returned by
		            // _getConsumerCollection without a state check, so DELETED ones are dropped
		            // here.
		            while (it.hasNext()) {
		                DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
		                if (lObject._getDataState() == DataState.DELETED) {
		                    it.remove();
		                }
		            }
		            			        
			        // to get newly created ConsumerCollections add all non-filed ones from mConsumerCollections
		            Iterator it1 = mConsumerCollections.iterator();
			        // Adds proxies of this package that no source reported, such as newly created
			        // ones; the contains check prevents adding one that discovery already found.
			        while (it1.hasNext()) {
			        	ConsumerCollectionProxy lObject = (ConsumerCollectionProxy)it1.next();
			            if (lObject.getPackage().equalsIgnoreCase(consumerCollectionPackage) && !lConsumerCollections.contains(lObject))
			                lConsumerCollections.add(lObject); 
			        }		                        
		           
	            }
	        }
        
	        // The returned array is a fresh copy, so changing it does not affect the root's
	        // collection.
	        return (ConsumerCollection[])lConsumerCollections.toArray(new ConsumerCollection[0]);
        }
        
    }
        

    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getConsumerCollections()
     */
    public ConsumerCollection[] getConsumerCollections() throws LoadException {
        // Full discovery runs once: both sources are asked for every location of this type, each
        // is resolved through _getConsumerCollection, and then the flag is set; later calls return
        // the collection contents without any queries until a reload or _dropState clears the
        // flag.
        _prepareForAccess();        
        final String method = "getConsumerCollections()";
        
        synchronized (_mMetamodel) {
		                
	        if (!mConsumerCollections_searched) {
	            ArrayList lList = new ArrayList();
	            
		        try {            
		            // The locator gives MDOLocation entries across all packages, not paths for one
		            // package as in the package variant.
		            lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebServicesRootMDOEnum.CONSUMERCOLLECTION)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		        }
		        // Failures from either source are logged and swallowed, and the flag is still set
		        // afterwards, so objects from a failed source only appear after a reload.
		        try {            
		            lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebServicesRootMDOEnum.CONSUMERCOLLECTION)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		        }               
		        
		        for (int i = 0; i < lList.size(); i++) {
		            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);    
		            // Each MDOLocation is passed where an MDOPath is expected and supplies its own
		            // package, so objects from every package are loaded into the collection.
		            ConsumerCollectionProxy lObject = _getConsumerCollection(lMDOLocation.getPackage(), 
		                       _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
		            if (lObject != null)
		                mConsumerCollections.add(lObject);            
		        }    
		        
		        if (lList.size() > 0 && sLocation.beInfo())
		            sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"ConsumerCollection\" type root MDOs: " + lList);
	        
		        // Set even when both sources failed or returned nothing, so an empty result is
		        // then cached as the complete set.
		        mConsumerCollections_searched = true;
	        }    
	          
	        // Returns the collection as is, with no DELETED filter, so it includes proxies created
	        // in this session and ones added by single lookups.
	        return (ConsumerCollection[])mConsumerCollections.toArray(new ConsumerCollection[0]);
	    }

    }
            
    /**
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getConsumerConfiguration(String, String)
     */
    public ConsumerConfiguration getConsumerConfiguration(String consumerConfigurationPackage, String consumerConfigurationName) throws LoadException {
        synchronized (_mMetamodel) {
            // Null path means the locators may be consulted; may return null.
            return _getConsumerConfiguration(consumerConfigurationPackage, consumerConfigurationName, null);
        }
    }    
    
    /**
     * Private method to get one ConsumerConfiguration instance by path. 
     * Instance is then added to the internal ConsumerConfigurations collection.
     */
    private ConsumerConfigurationProxy _getConsumerConfiguration(String consumerConfigurationPackage, String consumerConfigurationName, MDOPath path) throws LoadException {
        // Same three-stage lookup as _getConsumerCollection: collection, object cache, then
        // located and existing file.
        _prepareForAccess();        
        final String method = "_getConsumerConfiguration()";
        
        // A hit in mConsumerConfigurations is returned whatever its data state.
        ConsumerConfigurationProxy lProxy = (ConsumerConfigurationProxy)mConsumerConfigurations.get(consumerConfigurationPackage, consumerConfigurationName);
        if (lProxy == null) {                        
            lProxy = (ConsumerConfigurationProxy)_mObjectCacheManager.getMDOInstance("WebServices", 
                    consumerConfigurationPackage, consumerConfigurationName, WebServicesMDOEnum.CONSUMERCONFIGURATION);
            // DELETED or CANCELLED cached instances make the object invisible here and are not
            // added to the collection.
            if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED))
                return null;
            if (lProxy == null) {
                // With a caller-supplied path the locators are skipped; with no path, both package
                // and name must pass the naming service before any locator is asked.
                if (path == null 
                     && sNamingService.isValidMainDevelopmentObjectPackage(consumerConfigurationPackage)
                     && sNamingService.isValidMainDevelopmentObjectName(consumerConfigurationName)) 
                {
                	try {
                		// Locator exceptions are logged, not thrown, and the archive manager is
                		// then tried.
                		path = _mMDOLocator.getMDOPath(consumerConfigurationPackage, consumerConfigurationName, WebServicesMDOEnum.CONSUMERCONFIGURATION);
                	}
                    catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                    }
                    if (path == null) {
                        try {
                            path = _mArchiveManager.getMDOPath(consumerConfigurationPackage, consumerConfigurationName, WebServicesMDOEnum.CONSUMERCONFIGURATION);
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
                }
                // Example: a locator path for ("p.q", "Cfg") whose file does not exist leaves
                // lProxy null, so null is returned and nothing is cached.
                if (_mFilesystemService.fileExists(path)) {
                    lProxy = new ConsumerConfigurationProxy(this, consumerConfigurationPackage, consumerConfigurationName);
                    lProxy.setAbsolutePath(path);
            	}
        	}
            // Cache hits and newly built proxies alike are added to mConsumerConfigurations.
            if (lProxy != null) {
                mConsumerConfigurations.add(lProxy);
            }
        }
        return lProxy;
    }
    
    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getConsumerConfigurations(String)
     */
    public ConsumerConfiguration[] getConsumerConfigurations(String consumerConfigurationPackage) throws LoadException {
        // Package-filtered listing of consumer configurations; answers from the collection after a
        // full discovery, otherwise queries both sources without setting the flag.
        _prepareForAccess();        
        final String method = "getConsumerConfigurations(String)";
        ArrayList lConsumerConfigurations = new ArrayList();
        
        synchronized (_mMetamodel) {
	        
	        // Filtering ignores case, so any spelling of the package matches in this mode.
	        if (mConsumerConfigurations_searched) {
	            // if mConsumerConfigurations_searched flag is true, all MDOs of this type are loaded
	            Iterator it = mConsumerConfigurations.iterator();
	            while (it.hasNext()) {
	            	ConsumerConfigurationProxy lObject = (ConsumerConfigurationProxy)it.next();
	                if (lObject.getPackage().equalsIgnoreCase(consumerConfigurationPackage))
	                    lConsumerConfigurations.add(lObject);
	            }
	        }
	        else {
	            // MDO instances need to be created
	            if (sNamingService.isValidMainDevelopmentObjectPackage(consumerConfigurationPackage)) {
		            ArrayList lPaths = new ArrayList();
		            
		            // Locator paths for the package are collected first, archive paths after them,
		            // in one list that may hold the same object twice.
		            try {            
		                // query external MDOLocator object
		                lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(consumerConfigurationPackage, WebServicesRootMDOEnum.CONSUMERCONFIGURATION)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
		            try {            
		                // query external ArchiveManager object
		                lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(consumerConfigurationPackage, WebServicesRootMDOEnum.CONSUMERCONFIGURATION)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		            }  
		             	
		            // Duplicates across both sources collapse because _getConsumerConfiguration
		            // returns the proxy already in the collection, and the contains check skips
		            // it.
		            for (int i = 0; i < lPaths.size(); i++) {
		                MDOPath lPath = (MDOPath) lPaths.get(i);  
		                ConsumerConfigurationProxy lObject = _getConsumerConfiguration(consumerConfigurationPackage, _mFilesystemService.getMDOName(lPath), lPath);
		                if (lObject != null && !lConsumerConfigurations.contains(lObject))
		                    lConsumerConfigurations.add(lObject);
		            }
		            
		            if (lPaths.size() > 0 && sLocation.beInfo())
		                sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ConsumerConfiguration\" type root MDOs: " + lPaths);

		            // Remove removed objects (state DELETED) from result list
		            Iterator it = lConsumerConfigurations.iterator();
		            // Removes DELETED proxies that came straight from the collection.
		            while (it.hasNext()) {
		                DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
		                if (lObject._getDataState() == DataState.DELETED) {
		                    it.remove();
		                }
		            }
		            			        
			        // to get newly created ConsumerConfigurations add all non-filed ones from mConsumerConfigurations
		            Iterator it1 = mConsumerConfigurations.iterator();
			        // Appends collection entries of this package that discovery did not return,
			        // such as newly created ones.
			        while (it1.hasNext()) {
			        	ConsumerConfigurationProxy lObject = (ConsumerConfigurationProxy)it1.next();
			            if (lObject.getPackage().equalsIgnoreCase(consumerConfigurationPackage) && !lConsumerConfigurations.contains(lObject))
			                lConsumerConfigurations.add(lObject); 
			        }		                        
		           
	            }
	        }
        
	        // Fresh array, independent of the collection.
	        return (ConsumerConfiguration[])lConsumerConfigurations.toArray(new ConsumerConfiguration[0]);
        }
        
    }
        

    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getConsumerConfigurations()
     */
    public ConsumerConfiguration[] getConsumerConfigurations() throws LoadException {
        // One-time full discovery of consumer configurations across all packages, guarded by the
        // flag.
        _prepareForAccess();        
        final String method = "getConsumerConfigurations()";
        
        synchronized (_mMetamodel) {
		                
	        if (!mConsumerConfigurations_searched) {
	            ArrayList lList = new ArrayList();
	            
		        try {            
		            // Both sources are asked for MDOLocation entries of this type; each may fail
		            // independently.
		            lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebServicesRootMDOEnum.CONSUMERCONFIGURATION)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		        }
		        try {            
		            lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebServicesRootMDOEnum.CONSUMERCONFIGURATION)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		        }               
		        
		        for (int i = 0; i < lList.size(); i++) {
		            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);    
		            // Each location's own package and the name derived from it drive the lookup.
		            ConsumerConfigurationProxy lObject = _getConsumerConfiguration(lMDOLocation.getPackage(), 
		                       _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
		            if (lObject != null)
		                mConsumerConfigurations.add(lObject);            
		        }    
		        
		        if (lList.size() > 0 && sLocation.beInfo())
		            sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"ConsumerConfiguration\" type root MDOs: " + lList);
	        
		        // The flag is set regardless of failures, so the result is treated as complete
		        // until a reload.
		        mConsumerConfigurations_searched = true;
	        }    
	          
	        // Includes everything in the collection, not only what this discovery found.
	        return (ConsumerConfiguration[])mConsumerConfigurations.toArray(new ConsumerConfiguration[0]);
	    }

    }
            
    /**
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getConsumer(String, String)
     */
    public Consumer getConsumer(String consumerPackage, String consumerName) throws LoadException {
        synchronized (_mMetamodel) {
            // Starts the consumer lookup with no path; returns null when not found or hidden by a
            // DELETED or CANCELLED cached instance.
            return _getConsumer(consumerPackage, consumerName, null);
        }
    }    
    
    /**
     * Private method to get one Consumer instance by path. 
     * Instance is then added to the internal Consumers collection.
     */
    private ConsumerProxy _getConsumer(String consumerPackage, String consumerName, MDOPath path) throws LoadException {
        // Consumer lookup: collection, then object cache, then a path from the locator or archive
        // manager that must exist on the file system.
        _prepareForAccess();        
        final String method = "_getConsumer()";
        
        // A proxy already in mConsumers wins over the cache and the locators.
        ConsumerProxy lProxy = (ConsumerProxy)mConsumers.get(consumerPackage, consumerName);
        if (lProxy == null) {                        
            lProxy = (ConsumerProxy)_mObjectCacheManager.getMDOInstance("WebServices", 
                    consumerPackage, consumerName, WebServicesMDOEnum.CONSUMER);
            // DELETED or CANCELLED in the object cache means null, with no fallback to the
            // locators.
            if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED))
                return null;
            if (lProxy == null) {
                // A supplied path bypasses the naming checks and the locators; with no path both
                // names must be valid before the locators are used.
                if (path == null 
                     && sNamingService.isValidMainDevelopmentObjectPackage(consumerPackage)
                     && sNamingService.isValidMainDevelopmentObjectName(consumerName)) 
                {
                	try {
                		// Locator failure is logged and the archive manager is tried next.
                		path = _mMDOLocator.getMDOPath(consumerPackage, consumerName, WebServicesMDOEnum.CONSUMER);
                	}
                    catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                    }
                    if (path == null) {
                        try {
                            path = _mArchiveManager.getMDOPath(consumerPackage, consumerName, WebServicesMDOEnum.CONSUMER);
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
                }
                // Only a path that fileExists confirms leads to a new ConsumerProxy, which gets
                // nothing but its path.
                if (_mFilesystemService.fileExists(path)) {
                    lProxy = new ConsumerProxy(this, consumerPackage, consumerName);
                    lProxy.setAbsolutePath(path);
            	}
        	}
            // The found or built proxy is kept in mConsumers for later calls.
            if (lProxy != null) {
                mConsumers.add(lProxy);
            }
        }
        return lProxy;
    }
    
    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getConsumers(String)
     */
    public Consumer[] getConsumers(String consumerPackage) throws LoadException {
        // Package listing for consumers, with the same two modes as the other package listings.
        _prepareForAccess();        
        final String method = "getConsumers(String)";
        ArrayList lConsumers = new ArrayList();
        
        synchronized (_mMetamodel) {
	        
	        // Example: after getConsumers() ran, getConsumers("P.Q") returns every proxy whose
	        // package equals "p.q" ignoring case, without querying any source.
	        if (mConsumers_searched) {
	            // if mConsumers_searched flag is true, all MDOs of this type are loaded
	            Iterator it = mConsumers.iterator();
	            while (it.hasNext()) {
	            	ConsumerProxy lObject = (ConsumerProxy)it.next();
	                if (lObject.getPackage().equalsIgnoreCase(consumerPackage))
	                    lConsumers.add(lObject);
	            }
	        }
	        else {
	            // MDO instances need to be created
	            if (sNamingService.isValidMainDevelopmentObjectPackage(consumerPackage)) {
		            ArrayList lPaths = new ArrayList();
		            
		            // Locator failure is logged, and the archive manager's paths are still added.
		            try {            
		                // query external MDOLocator object
		                lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(consumerPackage, WebServicesRootMDOEnum.CONSUMER)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
		            try {            
		                // query external ArchiveManager object
		                lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(consumerPackage, WebServicesRootMDOEnum.CONSUMER)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		            }  
		             	
		            for (int i = 0; i < lPaths.size(); i++) {
		                MDOPath lPath = (MDOPath) lPaths.get(i);  
		                // The name comes from the path through the file system service; the
		                // package argument is passed on unchanged.
		                ConsumerProxy lObject = _getConsumer(consumerPackage, _mFilesystemService.getMDOName(lPath), lPath);
		                if (lObject != null && !lConsumers.contains(lObject))
		                    lConsumers.add(lObject);
		            }
		            
		            if (lPaths.size() > 0 && sLocation.beInfo())
		                sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"Consumer\" type root MDOs: " + lPaths);

		            // Remove removed objects (state DELETED) from result list
		            Iterator it = lConsumers.iterator();
		            // DELETED proxies can come back from the collection and are removed here.
		            while (it.hasNext()) {
		                DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
		                if (lObject._getDataState() == DataState.DELETED) {
		                    it.remove();
		                }
		            }
		            			        
			        // to get newly created Consumers add all non-filed ones from mConsumers
		            Iterator it1 = mConsumers.iterator();
			        // Collection entries of this package missed by discovery are appended after
			        // the DELETED filter.
			        while (it1.hasNext()) {
			        	ConsumerProxy lObject = (ConsumerProxy)it1.next();
			            if (lObject.getPackage().equalsIgnoreCase(consumerPackage) && !lConsumers.contains(lObject))
			                lConsumers.add(lObject); 
			        }		                        
		           
	            }
	        }
        
	        // Returned as a fresh array.
	        return (Consumer[])lConsumers.toArray(new Consumer[0]);
        }
        
    }
        

    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getConsumers()
     */
    public Consumer[] getConsumers() throws LoadException {
        // Full consumer discovery across all packages, run once per flag reset.
        _prepareForAccess();        
        final String method = "getConsumers()";
        
        synchronized (_mMetamodel) {
		                
	        if (!mConsumers_searched) {
	            ArrayList lList = new ArrayList();
	            
		        try {            
		            // Locator and archive manager are queried for all consumer locations.
		            lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebServicesRootMDOEnum.CONSUMER)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		        }
		        try {            
		            lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebServicesRootMDOEnum.CONSUMER)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		        }               
		        
		        for (int i = 0; i < lList.size(); i++) {
		            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);    
		            // Each location is resolved with its own package, so consumers of all packages
		            // end up in mConsumers.
		            ConsumerProxy lObject = _getConsumer(lMDOLocation.getPackage(), 
		                       _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
		            if (lObject != null)
		                mConsumers.add(lObject);            
		        }    
		        
		        if (lList.size() > 0 && sLocation.beInfo())
		            sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"Consumer\" type root MDOs: " + lList);
	        
		        // Flag set even if a source failed, making the collection the cached complete set.
		        mConsumers_searched = true;
	        }    
	          
	        // The collection is returned without any state filter.
	        return (Consumer[])mConsumers.toArray(new Consumer[0]);
	    }

    }
            
    /**
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getProjectConfig(String, String)
     */
    public ProjectConfiguration getProjectConfig(String projectConfigurationPackage, String projectConfigurationName) throws LoadException {
        synchronized (_mMetamodel) {
            // Starts the project configuration lookup with no path; may return null.
            return _getProjectConfig(projectConfigurationPackage, projectConfigurationName, null);
        }
    }    
    
    /**
     * Private method to get one ProjectConfiguration instance by path. 
     * Instance is then added to the internal ProjectConfiguration collection.
     */
    private ProjectConfigurationProxy _getProjectConfig(String projectConfigurationPackage, String projectConfigurationName, MDOPath path) throws LoadException {
        // Project configuration lookup through collection, object cache and then a located
        // existing file.
        _prepareForAccess();        
        final String method = "_getProjectConfig()";
        
        // A hit in mProjectConfiguration is returned without a state check.
        ProjectConfigurationProxy lProxy = (ProjectConfigurationProxy)mProjectConfiguration.get(projectConfigurationPackage, projectConfigurationName);
        if (lProxy == null) {                        
            lProxy = (ProjectConfigurationProxy)_mObjectCacheManager.getMDOInstance("WebServices", 
                    projectConfigurationPackage, projectConfigurationName, WebServicesMDOEnum.PROJECTCONFIGURATION);
            // DELETED or CANCELLED cached instances yield null and are not cached in the
            // collection.
            if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED))
                return null;
            if (lProxy == null) {
                // Locators are used only with no path and a valid package and name.
                if (path == null 
                     && sNamingService.isValidMainDevelopmentObjectPackage(projectConfigurationPackage)
                     && sNamingService.isValidMainDevelopmentObjectName(projectConfigurationName)) 
                {
                	try {
                		// A Throwable from the locator is logged, and the archive manager is
                		// tried.
                		path = _mMDOLocator.getMDOPath(projectConfigurationPackage, projectConfigurationName, WebServicesMDOEnum.PROJECTCONFIGURATION);
                	}
                    catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                    }
                    if (path == null) {
                        try {
                            path = _mArchiveManager.getMDOPath(projectConfigurationPackage, projectConfigurationName, WebServicesMDOEnum.PROJECTCONFIGURATION);
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
                }
                // No proxy unless fileExists confirms the path; the new proxy gets only its path.
                if (_mFilesystemService.fileExists(path)) {
                    lProxy = new ProjectConfigurationProxy(this, projectConfigurationPackage, projectConfigurationName);
                    lProxy.setAbsolutePath(path);
            	}
        	}
            // The result is cached in mProjectConfiguration.
            if (lProxy != null) {
                mProjectConfiguration.add(lProxy);
            }
        }
        return lProxy;
    }
    
    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getProjectConfiguration(String)
     */
    public ProjectConfiguration[] getProjectConfiguration(String projectConfigurationPackage) throws LoadException {
        // Package listing of project configurations; after a full discovery it only filters the
        // collection.
        _prepareForAccess();        
        final String method = "getProjectConfiguration(String)";
        ArrayList lProjectConfiguration = new ArrayList();
        
        synchronized (_mMetamodel) {
	        
	        // Package comparison ignores case in this mode.
	        if (mProjectConfiguration_searched) {
	            // if mProjectConfiguration_searched flag is true, all MDOs of this type are loaded
	            Iterator it = mProjectConfiguration.iterator();
	            while (it.hasNext()) {
	            	ProjectConfigurationProxy lObject = (ProjectConfigurationProxy)it.next();
	                if (lObject.getPackage().equalsIgnoreCase(projectConfigurationPackage))
	                    lProjectConfiguration.add(lObject);
	            }
	        }
	        else {
	            // MDO instances need to be created
	            if (sNamingService.isValidMainDevelopmentObjectPackage(projectConfigurationPackage)) {
		            ArrayList lPaths = new ArrayList();
		            
		            // Paths from both sources are merged into one list.
		            try {            
		                // query external MDOLocator object
		                lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(projectConfigurationPackage, WebServicesRootMDOEnum.PROJECTCONFIGURATION)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
		            try {            
		                // query external ArchiveManager object
		                lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(projectConfigurationPackage, WebServicesRootMDOEnum.PROJECTCONFIGURATION)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		            }  
		             	
		            for (int i = 0; i < lPaths.size(); i++) {
		                MDOPath lPath = (MDOPath) lPaths.get(i);  
		                // Duplicate objects from both sources collapse to the proxy held in the
		                // collection.
		                ProjectConfigurationProxy lObject = _getProjectConfig(projectConfigurationPackage, _mFilesystemService.getMDOName(lPath), lPath);
		                if (lObject != null && !lProjectConfiguration.contains(lObject))
		                    lProjectConfiguration.add(lObject);
		            }
		            
		            if (lPaths.size() > 0 && sLocation.beInfo())
		                sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ProjectConfiguration\" type root MDOs: " + lPaths);

		            // Remove removed objects (state DELETED) from result list
		            Iterator it = lProjectConfiguration.iterator();
		            // DELETED proxies from the collection are dropped.
		            while (it.hasNext()) {
		                DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
		                if (lObject._getDataState() == DataState.DELETED) {
		                    it.remove();
		                }
		            }
		            			        
			        // to get newly created ProjectConfiguration add all non-filed ones from mProjectConfiguration
		            Iterator it1 = mProjectConfiguration.iterator();
			        // Adds collection entries of this package not found by discovery.
			        while (it1.hasNext()) {
			        	ProjectConfigurationProxy lObject = (ProjectConfigurationProxy)it1.next();
			            if (lObject.getPackage().equalsIgnoreCase(projectConfigurationPackage) && !lProjectConfiguration.contains(lObject))
			                lProjectConfiguration.add(lObject); 
			        }		                        
		           
	            }
	        }
        
	        // Fresh array.
	        return (ProjectConfiguration[])lProjectConfiguration.toArray(new ProjectConfiguration[0]);
        }
        
    }
        

    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getProjectConfiguration()
     */
    public ProjectConfiguration[] getProjectConfiguration() throws LoadException {
        // Full discovery of project configurations across all packages, run only while the flag is
        // false.
        _prepareForAccess();        
        final String method = "getProjectConfiguration()";
        
        synchronized (_mMetamodel) {
		                
	        if (!mProjectConfiguration_searched) {
	            ArrayList lList = new ArrayList();
	            
		        try {            
		            // Both sources queried for all project configuration locations.
		            lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebServicesRootMDOEnum.PROJECTCONFIGURATION)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		        }
		        try {            
		            lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebServicesRootMDOEnum.PROJECTCONFIGURATION)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		        }               
		        
		        for (int i = 0; i < lList.size(); i++) {
		            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);    
		            // Each location supplies its own package for the lookup.
		            ProjectConfigurationProxy lObject = _getProjectConfig(lMDOLocation.getPackage(), 
		                       _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
		            if (lObject != null)
		                mProjectConfiguration.add(lObject);            
		        }    
		        
		        if (lList.size() > 0 && sLocation.beInfo())
		            sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"ProjectConfiguration\" type root MDOs: " + lList);
	        
		        // Flag set regardless of source failures.
		        mProjectConfiguration_searched = true;
	        }    
	          
	        // Collection contents returned unfiltered.
	        return (ProjectConfiguration[])mProjectConfiguration.toArray(new ProjectConfiguration[0]);
	    }

    }
            
    /**
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getServiceCollection(String, String)
     */
    public ServiceCollection getServiceCollection(String serviceCollectionPackage, String serviceCollectionName) throws LoadException {
        synchronized (_mMetamodel) {
            // Starts the service collection lookup with no path; may return null.
            return _getServiceCollection(serviceCollectionPackage, serviceCollectionName, null);
        }
    }    
    
    /**
     * Private method to get one ServiceCollection instance by path. 
     * Instance is then added to the internal ServiceCollections collection.
     */
    private ServiceCollectionProxy _getServiceCollection(String serviceCollectionPackage, String serviceCollectionName, MDOPath path) throws LoadException {
        // Service collection lookup through collection, object cache and a located existing file.
        _prepareForAccess();        
        final String method = "_getServiceCollection()";
        
        // A hit in mServiceCollections is returned whatever its state.
        ServiceCollectionProxy lProxy = (ServiceCollectionProxy)mServiceCollections.get(serviceCollectionPackage, serviceCollectionName);
        if (lProxy == null) {                        
            lProxy = (ServiceCollectionProxy)_mObjectCacheManager.getMDOInstance("WebServices", 
                    serviceCollectionPackage, serviceCollectionName, WebServicesMDOEnum.SERVICECOLLECTION);
            // DELETED or CANCELLED cached instance: null, collection untouched.
            if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED))
                return null;
            if (lProxy == null) {
                // Locators only when no path was given and package and name are valid.
                if (path == null 
                     && sNamingService.isValidMainDevelopmentObjectPackage(serviceCollectionPackage)
                     && sNamingService.isValidMainDevelopmentObjectName(serviceCollectionName)) 
                {
                	try {
                		// Locator failure is logged; the archive manager is tried.
                		path = _mMDOLocator.getMDOPath(serviceCollectionPackage, serviceCollectionName, WebServicesMDOEnum.SERVICECOLLECTION);
                	}
                    catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                    }
                    if (path == null) {
                        try {
                            path = _mArchiveManager.getMDOPath(serviceCollectionPackage, serviceCollectionName, WebServicesMDOEnum.SERVICECOLLECTION);
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
                }
                // A new ServiceCollectionProxy is built only for an existing file and receives
                // just its path.
                if (_mFilesystemService.fileExists(path)) {
                    lProxy = new ServiceCollectionProxy(this, serviceCollectionPackage, serviceCollectionName);
                    lProxy.setAbsolutePath(path);
            	}
        	}
            // Cached in mServiceCollections for later lookups.
            if (lProxy != null) {
                mServiceCollections.add(lProxy);
            }
        }
        return lProxy;
    }
    
    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getServiceCollections(String)
     */
    public ServiceCollection[] getServiceCollections(String serviceCollectionPackage) throws LoadException {
        // Package listing of service collections, two modes as for the other types.
        _prepareForAccess();        
        final String method = "getServiceCollections(String)";
        ArrayList lServiceCollections = new ArrayList();
        
        synchronized (_mMetamodel) {
	        
	        // Case-insensitive package filter over the collection.
	        if (mServiceCollections_searched) {
	            // if mServiceCollections_searched flag is true, all MDOs of this type are loaded
	            Iterator it = mServiceCollections.iterator();
	            while (it.hasNext()) {
	            	ServiceCollectionProxy lObject = (ServiceCollectionProxy)it.next();
	                if (lObject.getPackage().equalsIgnoreCase(serviceCollectionPackage))
	                    lServiceCollections.add(lObject);
	            }
	        }
	        else {
	            // MDO instances need to be created
	            if (sNamingService.isValidMainDevelopmentObjectPackage(serviceCollectionPackage)) {
		            ArrayList lPaths = new ArrayList();
		            
		            // Locator and archive paths for the package are combined.
		            try {            
		                // query external MDOLocator object
		                lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(serviceCollectionPackage, WebServicesRootMDOEnum.SERVICECOLLECTION)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
		            try {            
		                // query external ArchiveManager object
		                lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(serviceCollectionPackage, WebServicesRootMDOEnum.SERVICECOLLECTION)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		            }  
		             	
		            for (int i = 0; i < lPaths.size(); i++) {
		                MDOPath lPath = (MDOPath) lPaths.get(i);  
		                // Each path resolves to at most one proxy; repeated objects are skipped by
		                // the contains check.
		                ServiceCollectionProxy lObject = _getServiceCollection(serviceCollectionPackage, _mFilesystemService.getMDOName(lPath), lPath);
		                if (lObject != null && !lServiceCollections.contains(lObject))
		                    lServiceCollections.add(lObject);
		            }
		            
		            if (lPaths.size() > 0 && sLocation.beInfo())
		                sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ServiceCollection\" type root MDOs: " + lPaths);

		            // Remove removed objects (state DELETED) from result list
		            Iterator it = lServiceCollections.iterator();
		            // DELETED proxies are removed from the result.
		            while (it.hasNext()) {
		                DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
		                if (lObject._getDataState() == DataState.DELETED) {
		                    it.remove();
		                }
		            }
		            			        
			        // to get newly created ServiceCollections add all non-filed ones from mServiceCollections
		            Iterator it1 = mServiceCollections.iterator();
			        // Newly created collection entries of this package are appended.
			        while (it1.hasNext()) {
			        	ServiceCollectionProxy lObject = (ServiceCollectionProxy)it1.next();
			            if (lObject.getPackage().equalsIgnoreCase(serviceCollectionPackage) && !lServiceCollections.contains(lObject))
			                lServiceCollections.add(lObject); 
			        }		                        
		           
	            }
	        }
        
	        // Fresh array.
	        return (ServiceCollection[])lServiceCollections.toArray(new ServiceCollection[0]);
        }
        
    }
        

    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getServiceCollections()
     */
    public ServiceCollection[] getServiceCollections() throws LoadException {
        // One-time full discovery of service collections across all packages.
        _prepareForAccess();        
        final String method = "getServiceCollections()";
        
        synchronized (_mMetamodel) {
		                
	        if (!mServiceCollections_searched) {
	            ArrayList lList = new ArrayList();
	            
		        try {            
		            // All service collection locations from both sources.
		            lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebServicesRootMDOEnum.SERVICECOLLECTION)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		        }
		        try {            
		            lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebServicesRootMDOEnum.SERVICECOLLECTION)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		        }               
		        
		        for (int i = 0; i < lList.size(); i++) {
		            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);    
		            // Each location resolves with its own package.
		            ServiceCollectionProxy lObject = _getServiceCollection(lMDOLocation.getPackage(), 
		                       _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
		            if (lObject != null)
		                mServiceCollections.add(lObject);            
		        }    
		        
		        if (lList.size() > 0 && sLocation.beInfo())
		            sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"ServiceCollection\" type root MDOs: " + lList);
	        
		        // Flag set even after source failures.
		        mServiceCollections_searched = true;
	        }    
	          
	        // Unfiltered collection contents.
	        return (ServiceCollection[])mServiceCollections.toArray(new ServiceCollection[0]);
	    }

    }
            
    /**
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getService(String, String)
     */
    public Service getService(String servicePackage, String serviceName) throws LoadException {
        synchronized (_mMetamodel) {
            // Starts the service lookup with no path; may return null.
            return _getService(servicePackage, serviceName, null);
        }
    }    
    
    /**
     * Private method to get one Service instance by path. 
     * Instance is then added to the internal Services collection.
     */
    private ServiceProxy _getService(String servicePackage, String serviceName, MDOPath path) throws LoadException {
        // Service lookup through collection, object cache and a located existing file.
        _prepareForAccess();        
        final String method = "_getService()";
        
        // A hit in mServices is returned at once.
        ServiceProxy lProxy = (ServiceProxy)mServices.get(servicePackage, serviceName);
        if (lProxy == null) {                        
            lProxy = (ServiceProxy)_mObjectCacheManager.getMDOInstance("WebServices", 
                    servicePackage, serviceName, WebServicesMDOEnum.SERVICE);
            // DELETED or CANCELLED cached instance hides the service.
            if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED))
                return null;
            if (lProxy == null) {
                // Locators only when no path was given and package and name are valid.
                if (path == null 
                     && sNamingService.isValidMainDevelopmentObjectPackage(servicePackage)
                     && sNamingService.isValidMainDevelopmentObjectName(serviceName)) 
                {
                	try {
                		// Locator failure is logged; the archive manager is tried.
                		path = _mMDOLocator.getMDOPath(servicePackage, serviceName, WebServicesMDOEnum.SERVICE);
                	}
                    catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                    }
                    if (path == null) {
                        try {
                            path = _mArchiveManager.getMDOPath(servicePackage, serviceName, WebServicesMDOEnum.SERVICE);
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
                }
                // ServiceProxy built only when the path exists.
                if (_mFilesystemService.fileExists(path)) {
                    lProxy = new ServiceProxy(this, servicePackage, serviceName);
                    lProxy.setAbsolutePath(path);
            	}
        	}
            // Result cached in mServices.
            if (lProxy != null) {
                mServices.add(lProxy);
            }
        }
        return lProxy;
    }
    
    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getServices(String)
     */
    public Service[] getServices(String servicePackage) throws LoadException {
        // Package listing of services.
        _prepareForAccess();        
        final String method = "getServices(String)";
        ArrayList lServices = new ArrayList();
        
        synchronized (_mMetamodel) {
	        
	        // Case-insensitive filter over the collection after a full discovery.
	        if (mServices_searched) {
	            // if mServices_searched flag is true, all MDOs of this type are loaded
	            Iterator it = mServices.iterator();
	            while (it.hasNext()) {
	            	ServiceProxy lObject = (ServiceProxy)it.next();
	                if (lObject.getPackage().equalsIgnoreCase(servicePackage))
	                    lServices.add(lObject);
	            }
	        }
	        else {
	            // MDO instances need to be created
	            if (sNamingService.isValidMainDevelopmentObjectPackage(servicePackage)) {
		            ArrayList lPaths = new ArrayList();
		            
		            // Paths from both sources merged.
		            try {            
		                // query external MDOLocator object
		                lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(servicePackage, WebServicesRootMDOEnum.SERVICE)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
		            try {            
		                // query external ArchiveManager object
		                lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(servicePackage, WebServicesRootMDOEnum.SERVICE)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		            }  
		             	
		            for (int i = 0; i < lPaths.size(); i++) {
		                MDOPath lPath = (MDOPath) lPaths.get(i);  
		                // Duplicates collapse through the collection lookup and the contains
		                // check.
		                ServiceProxy lObject = _getService(servicePackage, _mFilesystemService.getMDOName(lPath), lPath);
		                if (lObject != null && !lServices.contains(lObject))
		                    lServices.add(lObject);
		            }
		            
		            if (lPaths.size() > 0 && sLocation.beInfo())
		                sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"Service\" type root MDOs: " + lPaths);

		            // Remove removed objects (state DELETED) from result list
		            Iterator it = lServices.iterator();
		            // DELETED proxies dropped.
		            while (it.hasNext()) {
		                DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
		                if (lObject._getDataState() == DataState.DELETED) {
		                    it.remove();
		                }
		            }
		            			        
			        // to get newly created Services add all non-filed ones from mServices
		            Iterator it1 = mServices.iterator();
			        // Newly created services of this package appended.
			        while (it1.hasNext()) {
			        	ServiceProxy lObject = (ServiceProxy)it1.next();
			            if (lObject.getPackage().equalsIgnoreCase(servicePackage) && !lServices.contains(lObject))
			                lServices.add(lObject); 
			        }		                        
		           
	            }
	        }
        
	        // Fresh array.
	        return (Service[])lServices.toArray(new Service[0]);
        }
        
    }
        

    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getServices()
     */
    public Service[] getServices() throws LoadException {
        // One-time full discovery of services across all packages.
        _prepareForAccess();        
        final String method = "getServices()";
        
        synchronized (_mMetamodel) {
		                
	        if (!mServices_searched) {
	            ArrayList lList = new ArrayList();
	            
		        try {            
		            // All service locations from both sources.
		            lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebServicesRootMDOEnum.SERVICE)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		        }
		        try {            
		            lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebServicesRootMDOEnum.SERVICE)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		        }               
		        
		        for (int i = 0; i < lList.size(); i++) {
		            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);    
		            // Each location resolves with its own package.
		            ServiceProxy lObject = _getService(lMDOLocation.getPackage(), 
		                       _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
		            if (lObject != null)
		                mServices.add(lObject);            
		        }    
		        
		        if (lList.size() > 0 && sLocation.beInfo())
		            sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"Service\" type root MDOs: " + lList);
	        
		        // Flag set regardless of source failures.
		        mServices_searched = true;
	        }    
	          
	        // Unfiltered collection contents.
	        return (Service[])mServices.toArray(new Service[0]);
	    }

    }
            
    /**
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getWebService(String, String)
     */
    public WebService getWebService(String webServicePackage, String webServiceName) throws LoadException {
        synchronized (_mMetamodel) {
            // Starts the web service lookup with no path; may return null.
            return _getWebService(webServicePackage, webServiceName, null);
        }
    }    
    
    /**
     * Private method to get one WebService instance by path. 
     * Instance is then added to the internal WebServices collection.
     */
    private WebServiceProxy _getWebService(String webServicePackage, String webServiceName, MDOPath path) throws LoadException {
        // Web service lookup through collection, object cache and a located existing file.
        _prepareForAccess();        
        final String method = "_getWebService()";
        
        // A hit in mWebServices is returned at once.
        WebServiceProxy lProxy = (WebServiceProxy)mWebServices.get(webServicePackage, webServiceName);
        if (lProxy == null) {                        
            lProxy = (WebServiceProxy)_mObjectCacheManager.getMDOInstance("WebServices", 
                    webServicePackage, webServiceName, WebServicesMDOEnum.WEBSERVICE);
            // DELETED or CANCELLED cached instance hides the web service.
            if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED))
                return null;
            if (lProxy == null) {
                // Locators only when no path was given and package and name are valid.
                if (path == null 
                     && sNamingService.isValidMainDevelopmentObjectPackage(webServicePackage)
                     && sNamingService.isValidMainDevelopmentObjectName(webServiceName)) 
                {
                	try {
                		// Locator failure is logged; the archive manager is tried.
                		path = _mMDOLocator.getMDOPath(webServicePackage, webServiceName, WebServicesMDOEnum.WEBSERVICE);
                	}
                    catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                    }
                    if (path == null) {
                        try {
                            path = _mArchiveManager.getMDOPath(webServicePackage, webServiceName, WebServicesMDOEnum.WEBSERVICE);
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
                }
                // WebServiceProxy built only when the path exists.
                if (_mFilesystemService.fileExists(path)) {
                    lProxy = new WebServiceProxy(this, webServicePackage, webServiceName);
                    lProxy.setAbsolutePath(path);
            	}
        	}
            // Result cached in mWebServices.
            if (lProxy != null) {
                mWebServices.add(lProxy);
            }
        }
        return lProxy;
    }
    
    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getWebServices(String)
     */
    public WebService[] getWebServices(String webServicePackage) throws LoadException {
        // Package listing of web services.
        _prepareForAccess();        
        final String method = "getWebServices(String)";
        ArrayList lWebServices = new ArrayList();
        
        synchronized (_mMetamodel) {
	        
	        // Case-insensitive filter over the collection after a full discovery.
	        if (mWebServices_searched) {
	            // if mWebServices_searched flag is true, all MDOs of this type are loaded
	            Iterator it = mWebServices.iterator();
	            while (it.hasNext()) {
	            	WebServiceProxy lObject = (WebServiceProxy)it.next();
	                if (lObject.getPackage().equalsIgnoreCase(webServicePackage))
	                    lWebServices.add(lObject);
	            }
	        }
	        else {
	            // MDO instances need to be created
	            if (sNamingService.isValidMainDevelopmentObjectPackage(webServicePackage)) {
		            ArrayList lPaths = new ArrayList();
		            
		            // Paths from both sources merged.
		            try {            
		                // query external MDOLocator object
		                lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(webServicePackage, WebServicesRootMDOEnum.WEBSERVICE)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
		            try {            
		                // query external ArchiveManager object
		                lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(webServicePackage, WebServicesRootMDOEnum.WEBSERVICE)));
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		            }  
		             	
		            for (int i = 0; i < lPaths.size(); i++) {
		                MDOPath lPath = (MDOPath) lPaths.get(i);  
		                // Duplicates collapse through the collection lookup and the contains
		                // check.
		                WebServiceProxy lObject = _getWebService(webServicePackage, _mFilesystemService.getMDOName(lPath), lPath);
		                if (lObject != null && !lWebServices.contains(lObject))
		                    lWebServices.add(lObject);
		            }
		            
		            if (lPaths.size() > 0 && sLocation.beInfo())
		                sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"WebService\" type root MDOs: " + lPaths);

		            // Remove removed objects (state DELETED) from result list
		            Iterator it = lWebServices.iterator();
		            // DELETED proxies dropped.
		            while (it.hasNext()) {
		                DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
		                if (lObject._getDataState() == DataState.DELETED) {
		                    it.remove();
		                }
		            }
		            			        
			        // to get newly created WebServices add all non-filed ones from mWebServices
		            Iterator it1 = mWebServices.iterator();
			        // Newly created web services of this package appended.
			        while (it1.hasNext()) {
			        	WebServiceProxy lObject = (WebServiceProxy)it1.next();
			            if (lObject.getPackage().equalsIgnoreCase(webServicePackage) && !lWebServices.contains(lObject))
			                lWebServices.add(lObject); 
			        }		                        
		           
	            }
	        }
        
	        // Fresh array.
	        return (WebService[])lWebServices.toArray(new WebService[0]);
        }
        
    }
        

    /*
     *  (non-Javadoc)
     * @see com.sap.ide.es.ws.mm.libs.WebServicesRoot#getWebServices()
     */
    public WebService[] getWebServices() throws LoadException {
        // One-time full discovery of web services across all packages.
        _prepareForAccess();        
        final String method = "getWebServices()";
        
        synchronized (_mMetamodel) {
		                
	        if (!mWebServices_searched) {
	            ArrayList lList = new ArrayList();
	            
		        try {            
		            // All web service locations from both sources.
		            lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebServicesRootMDOEnum.WEBSERVICE)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		        }
		        try {            
		            lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebServicesRootMDOEnum.WEBSERVICE)));
		        } catch (Throwable t) {
		            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
		        }               
		        
		        for (int i = 0; i < lList.size(); i++) {
		            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);    
		            // Each location resolves with its own package.
		            WebServiceProxy lObject = _getWebService(lMDOLocation.getPackage(), 
		                       _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
		            if (lObject != null)
		                mWebServices.add(lObject);            
		        }    
		        
		        if (lList.size() > 0 && sLocation.beInfo())
		            sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"WebService\" type root MDOs: " + lList);
	        
		        // Flag set regardless of source failures.
		        mWebServices_searched = true;
	        }    
	          
	        // Unfiltered collection contents.
	        return (WebService[])mWebServices.toArray(new WebService[0]);
	    }

    }
                        
    /**
     * @see com.sap.ide.metamodel.general.Root#getMetaClass()
     */
    public MetaClass getMetaClass() {
        // Returns the single static meta class from the holder below; this instance method runs
        // _prepareForAccess first, while the static _getMetaClass does not.
        _prepareForAccess();
        return _getMetaClass();
    }

    /**
     * @see com.sap.ide.metamodel.general.Root#getMetaClass(DevelopmentObjectEnum)
     */
    public MetaClass getMetaClass(DevelopmentObjectEnum clazz) {
        // clazz must not be null, since its model name is read directly; an enum of another model
        // gives null instead of a lookup.
        if (clazz.getModelName().equals("WebServices"))
            return WebServicesMetaClass._getMetaClassForName(clazz.toString());
        else 
            return null;
    }

    /**
     * @see com.sap.ide.metamodel.general.Root#getMetaClass(String)
     */
    public MetaClass getMetaClass(String clazz) {
        // A null name gives null; any other name is looked up in WebServicesMetaClass without
        // checking which model it belongs to.
        if (clazz != null)
            return WebServicesMetaClass._getMetaClassForName(clazz);
        else
            return null;
    }        
    
    /**
     * Get meta class for WebServices metaclass. 
     *
     * @return The meta class for this metaclass.     
     */
    public static MetaClassImpl _getMetaClass() {        
        // Reading the holder's field triggers its static initializer on first use; the JVM runs
        // class initialization once and publishes the result to all threads, so no lock is needed
        // here.
        return MetaClassHolder.metaClass;
    }  

    /**
     * Holder class: its static block builds the meta class only when the holder is first
     * initialized, which happens at the first call to _getMetaClass.
     */
    private static class MetaClassHolder {
        /**
         * Assigned once in the static block and never changed afterwards in this class.
         */
        static WebServicesMetaClass metaClass = null;

        static {
            // Create metaclass:
            final String incomingRelationships[][] = new String[0][];
            final String attributes[][] = new String[0][];
            
            // Seven rows, one per aggregation: the first column is the role name given to the
            // matching AggregationCollectionImpl field, the second is the name
            // _getAggregatedViaRole returns for that child, and the fourth is the target type.
            // Example: the project configuration row pairs role ProjectConfiguration with
            // ProjectConfig.
            final String outgoingAggregations[][] = new String[][] {
                {"ConsumerCollections", "ConsumerCollection", "multiple", "ConsumerCollection", "false", "", "normal", ""},
                {"ConsumerConfigurations", "ConsumerConfiguration", "multiple", "ConsumerConfiguration", "false", "", "normal", ""},
                {"Consumers", "Consumer", "multiple", "Consumer", "false", "", "normal", ""},
                {"ProjectConfiguration", "ProjectConfig", "multiple", "ProjectConfiguration", "false", "", "normal", ""},
                {"ServiceCollections", "ServiceCollection", "multiple", "ServiceCollection", "false", "", "normal", ""},
                {"Services", "Service", "multiple", "Service", "false", "", "normal", ""},
                {"WebServices", "WebService", "multiple", "WebService", "false", "", "normal", ""},
            };
            
            final String outgoingCompositions[][] = new String[0][];
            final String immutableOutgoingAggregations[][] = new String[0][];
            final String immutableOutgoingCompositions[][] = new String[0][];                        
            final String roles[] = new String[0];                        
                       
            // We do not have constraints for the model
            final String customConstraint = "";
            
            // We do not have icons for the model
            final String icons = "";
           
            // Registered under the WebServicesRoot interface name, with empty roles, attributes,
            // relationships and compositions, so only the aggregation table carries content.
            metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.WebServicesRoot", "", 
                                     roles, false, false, 
                                     attributes, incomingRelationships, outgoingAggregations, 
                                     outgoingCompositions, immutableOutgoingAggregations, 
                                     immutableOutgoingCompositions, customConstraint, icons);           
        }
    }
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.general.Root#getObjectFromKey(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
     */
    public DevelopmentObject getObjectFromKey(ReferenceManager.Reference key) {
        // Resolves a reference in up to three steps: the keyed non-MDO cache, then the MDO itself
        // from the object cache or a newly located file, then a path walk inside that MDO for
        // non-MDO keys. A null at any step, or an invalid final object, gives null.
        _prepareForAccess();
        final String method = "getObjectFromKey()";
        
        // Null keys and keys of another model are rejected before any lookup; the literal must
        // match _mName.
        if (key == null || !key.getModelName().equals("WebServices"))
            return null;            
        
        DevelopmentObjectProxy lResult = null;
                       
        // search in key caching hash
        if (!key.refersToMDO() && _mObjectCacheManager.getKeyCachingEnabled()) {            
            lResult = _mObjectCacheManager.getKeyedNonMDO(key);
        }
        
        if (lResult == null) {
                
	        // load MDO instance from cache (call to ObjectCacheManager to find existing MDO instances)
	        DevelopmentObjectProxy lMDO = _mObjectCacheManager.getMDOInstance(key.getModelName(), key.getMDOPackage(), 
	                key.getMDOName(), key.getMDOType());
	        // The type chain covers the seven types; a key of any other type leaves lMDO null and
	        // so leads to a null result. Proxies built in this block are not added to this root's
	        // collections.
	        if (lMDO == null) {
			    // not in cache: create it now        
		        if (key.getMDOType() == WebServicesMDOEnum.CONSUMER) {
		            // Same locate order as the private getters: locator first, archive manager
		            // only if that gave null or threw, then fileExists decides.
		            MDOPath lPath = null;
		            try {            
		            	// query external MDOLocator object
		                lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
                    if (lPath == null) {
                        try { 
                        	// query external ArchiveManager object
                            lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
		            // A missing file leaves lMDO null; for an MDO key that means null is returned,
		            // for a path key the resolver starts from null.
		            if (_mFilesystemService.fileExists(lPath)) {
		                lMDO = new ConsumerProxy(this, key.getMDOPackage(), key.getMDOName());
		                ((ConsumerProxy)lMDO).setAbsolutePath(lPath);
		            }
		        }
		        else if (key.getMDOType() == WebServicesMDOEnum.CONSUMERCOLLECTION) {
		            // Consumer collection branch, with the same locator, archive and existence
		            // steps.
		            MDOPath lPath = null;
		            try {            
		            	// query external MDOLocator object
		                lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
                    if (lPath == null) {
                        try { 
                        	// query external ArchiveManager object
                            lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
		            // Only an existing file yields a ConsumerCollectionProxy, which gets just its
		            // path.
		            if (_mFilesystemService.fileExists(lPath)) {
		                lMDO = new ConsumerCollectionProxy(this, key.getMDOPackage(), key.getMDOName());
		                ((ConsumerCollectionProxy)lMDO).setAbsolutePath(lPath);
		            }
		        }
		        else if (key.getMDOType() == WebServicesMDOEnum.CONSUMERCONFIGURATION) {
		            // Consumer configuration branch, same steps.
		            MDOPath lPath = null;
		            try {            
		            	// query external MDOLocator object
		                lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
                    if (lPath == null) {
                        try { 
                        	// query external ArchiveManager object
                            lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
		            // Only an existing file yields a ConsumerConfigurationProxy.
		            if (_mFilesystemService.fileExists(lPath)) {
		                lMDO = new ConsumerConfigurationProxy(this, key.getMDOPackage(), key.getMDOName());
		                ((ConsumerConfigurationProxy)lMDO).setAbsolutePath(lPath);
		            }
		        }
		        else if (key.getMDOType() == WebServicesMDOEnum.PROJECTCONFIGURATION) {
		            // Project configuration branch, same steps.
		            MDOPath lPath = null;
		            try {            
		            	// query external MDOLocator object
		                lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
                    if (lPath == null) {
                        try { 
                        	// query external ArchiveManager object
                            lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
		            // Only an existing file yields a ProjectConfigurationProxy.
		            if (_mFilesystemService.fileExists(lPath)) {
		                lMDO = new ProjectConfigurationProxy(this, key.getMDOPackage(), key.getMDOName());
		                ((ProjectConfigurationProxy)lMDO).setAbsolutePath(lPath);
		            }
		        }
		        else if (key.getMDOType() == WebServicesMDOEnum.SERVICE) {
		            // Service branch, same steps.
		            MDOPath lPath = null;
		            try {            
		            	// query external MDOLocator object
		                lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
                    if (lPath == null) {
                        try { 
                        	// query external ArchiveManager object
                            lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
		            // Only an existing file yields a ServiceProxy.
		            if (_mFilesystemService.fileExists(lPath)) {
		                lMDO = new ServiceProxy(this, key.getMDOPackage(), key.getMDOName());
		                ((ServiceProxy)lMDO).setAbsolutePath(lPath);
		            }
		        }
		        else if (key.getMDOType() == WebServicesMDOEnum.SERVICECOLLECTION) {
		            // Service collection branch, same steps.
		            MDOPath lPath = null;
		            try {            
		            	// query external MDOLocator object
		                lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
                    if (lPath == null) {
                        try { 
                        	// query external ArchiveManager object
                            lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
		            // Only an existing file yields a ServiceCollectionProxy.
		            if (_mFilesystemService.fileExists(lPath)) {
		                lMDO = new ServiceCollectionProxy(this, key.getMDOPackage(), key.getMDOName());
		                ((ServiceCollectionProxy)lMDO).setAbsolutePath(lPath);
		            }
		        }
		        else if (key.getMDOType() == WebServicesMDOEnum.WEBSERVICE) {
		            // Web service branch, same steps.
		            MDOPath lPath = null;
		            try {            
		            	// query external MDOLocator object
		                lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
		            } catch (Throwable t) {
		                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
		            }
                    if (lPath == null) {
                        try { 
                        	// query external ArchiveManager object
                            lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                        }
                        catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
		            // Only an existing file yields a WebServiceProxy.
		            if (_mFilesystemService.fileExists(lPath)) {
		                lMDO = new WebServiceProxy(this, key.getMDOPackage(), key.getMDOName());
		                ((WebServiceProxy)lMDO).setAbsolutePath(lPath);
		            }
		        }
	        }
	        
	        // For MDO keys the located MDO is the answer; otherwise the path inside it is walked
	        // by the object path resolver, and any Exception there gives null instead of
	        // propagating.
	        if (key.refersToMDO()) {
	        	// if the reference refers to an MDO we already found it
	            lResult = lMDO;
	        }
	        else {
	            // let PathResolver navigate path
	            try {
	                lResult = sObjectPathResolver.getObjectFromPathNoWarning(lMDO, key.getPath());
	            } catch (Exception ex) {
	                lResult = null;
	            }
	        }
        }
        
        // An object found but failing _isValid is reported as null, like one not found at all.
        if (lResult != null && lResult._isValid()) {
            return lResult;
        }
        else
        	return null;
    }

	public boolean _isPasteAllowed(HashSet classNames) {
    	// Every class name in the set must be one of the seven main types; a single other name
    	// fails the whole check, and an empty set passes. The names are type names, e.g.
    	// ProjectConfiguration, not the ProjectConfig role name.
    	Iterator it = classNames.iterator();
    	while (it.hasNext()) {
    		String lClassName = (String) it.next();
    		if (!lClassName.equals("ConsumerCollection") && !lClassName.equals("ConsumerConfiguration") && !lClassName.equals("Consumer") && !lClassName.equals("ProjectConfiguration") && !lClassName.equals("ServiceCollection") && !lClassName.equals("Service") && !lClassName.equals("WebService"))
    			return false;    	
    	}
    	return true;
	}

    public ArrayList _clipboardPaste(HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        final String method = "_clipboardPaste()";
    	
    	// Creates a root object for each state in objectStates whose exact class is one of the
    	// seven state types; other states are skipped and stay in the map. Order follows HashMap
    	// iteration, and a duplicate throws CreateException after objects earlier in the loop were
    	// already created and registered.
    	ArrayList lResult = new ArrayList();
    	
    	Iterator it = objectStates.values().iterator();
    	while (it.hasNext()) {
    		DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
    		// getClass() == compares exact classes, so a subclass of ConsumerCollectionState would
    		// match no branch and be skipped.
    		if (lState.getClass() == ConsumerCollectionState.class) {
    		    String lPackage = ((ConsumerCollectionState)lState).getPackage();
    		    String lName = lState.getName();
    		    
    	        // The name and package are not passed through the naming service here; the
    	        // duplicate check, the DELETED replacement and the path check are the steps
    	        // applied before the proxy is built.
    	        if (hasConsumerCollection(lPackage, lName)) {
    	            String lMessage = "ConsumerCollection \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
    	            if (sLocation.beError())
    	                 sCategoryMisc.errorT(sLocation, method, lMessage);
    	            throw new CreateException(lMessage);
    	        }

                // check if there exists an object in state "deleted" with same name and package in the same transaction 
    	        // and if yes, unhook it
    	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", lPackage, lName, WebServicesMDOEnum.CONSUMERCOLLECTION);
    	        // As in the create methods, a DELETED cached instance with the same key is handed
    	        // to existingMDOReplaced.
    	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
    	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
    	        }

                // get real absolute path for the MDO
    	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, WebServicesMDOEnum.CONSUMERCOLLECTION, sourcePathIdentifier);
    			// A null path aborts the whole paste with CreateException, leaving this and all
    			// later states unprocessed.
    			if (lAbsolutePath == null) {
    				String lMessage = "could not get a valid path for ConsumerCollection \"" + lPackage + "." + lName + "\"" + " (path too long?)";
    				if (sLocation.beError())
    				     sCategoryMisc.errorT(sLocation, method, lMessage);
    				throw new CreateException(lMessage);
    			}
                
                // create and initialize a new ConsumerCollectionProxy instance
                ConsumerCollectionProxy lProxy = new ConsumerCollectionProxy(this, lPackage, lName);
                // The path is set before _injectStateFromClipboard, and no _createState call is
                // made; the clipboard state together with both maps is handed to the proxy
                // instead.
                mConsumerCollections.add(lProxy);
                lProxy.setAbsolutePath(lAbsolutePath);
                
                // inject data from clipboard
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                // Removing through the values iterator deletes the entry from objectStates itself;
                // calling objectStates.remove inside the loop would make the iterator throw
                // ConcurrentModificationException. Afterwards the caller's map holds only states
                // not pasted here.
                it.remove();

                // Creation events fire after the state is injected.
                if (isEventingEnabled()) {
                	lProxy._notifyObjectCreated();
                }

                // The result lists proxies in the order they were created.
                lResult.add(lProxy);
    		}
    		else if (lState.getClass() == ConsumerConfigurationState.class) {
    		    // Consumer configuration branch, same steps as for consumer collections.
    		    String lPackage = ((ConsumerConfigurationState)lState).getPackage();
    		    String lName = lState.getName();
    		    
    	        // Duplicate check through hasConsumerConfiguration.
    	        if (hasConsumerConfiguration(lPackage, lName)) {
    	            String lMessage = "ConsumerConfiguration \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
    	            if (sLocation.beError())
    	                 sCategoryMisc.errorT(sLocation, method, lMessage);
    	            throw new CreateException(lMessage);
    	        }

                // check if there exists an object in state "deleted" with same name and package in the same transaction 
    	        // and if yes, unhook it
    	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", lPackage, lName, WebServicesMDOEnum.CONSUMERCONFIGURATION);
    	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
    	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
    	        }

                // get real absolute path for the MDO
    	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, WebServicesMDOEnum.CONSUMERCONFIGURATION, sourcePathIdentifier);
    			if (lAbsolutePath == null) {
    				String lMessage = "could not get a valid path for ConsumerConfiguration \"" + lPackage + "." + lName + "\"" + " (path too long?)";
    				if (sLocation.beError())
    				     sCategoryMisc.errorT(sLocation, method, lMessage);
    				throw new CreateException(lMessage);
    			}
                
                // create and initialize a new ConsumerConfigurationProxy instance
                ConsumerConfigurationProxy lProxy = new ConsumerConfigurationProxy(this, lPackage, lName);
                // Registered, given its path, then filled from the clipboard state.
                mConsumerConfigurations.add(lProxy);
                lProxy.setAbsolutePath(lAbsolutePath);
                
                // inject data from clipboard
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                // Pasted state removed from objectStates.
                it.remove();

                if (isEventingEnabled()) {
                	lProxy._notifyObjectCreated();
                }

                lResult.add(lProxy);
    		}
    		else if (lState.getClass() == ConsumerState.class) {
    		    // Consumer branch, same steps.
    		    String lPackage = ((ConsumerState)lState).getPackage();
    		    String lName = lState.getName();
    		    
    	        // Duplicate check through hasConsumer.
    	        if (hasConsumer(lPackage, lName)) {
    	            String lMessage = "Consumer \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
    	            if (sLocation.beError())
    	                 sCategoryMisc.errorT(sLocation, method, lMessage);
    	            throw new CreateException(lMessage);
    	        }

                // check if there exists an object in state "deleted" with same name and package in the same transaction 
    	        // and if yes, unhook it
    	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", lPackage, lName, WebServicesMDOEnum.CONSUMER);
    	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
    	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
    	        }

                // get real absolute path for the MDO
    	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, WebServicesMDOEnum.CONSUMER, sourcePathIdentifier);
    			if (lAbsolutePath == null) {
    				String lMessage = "could not get a valid path for Consumer \"" + lPackage + "." + lName + "\"" + " (path too long?)";
    				if (sLocation.beError())
    				     sCategoryMisc.errorT(sLocation, method, lMessage);
    				throw new CreateException(lMessage);
    			}
                
                // create and initialize a new ConsumerProxy instance
                ConsumerProxy lProxy = new ConsumerProxy(this, lPackage, lName);
                // Registered in mConsumers before state injection.
                mConsumers.add(lProxy);
                lProxy.setAbsolutePath(lAbsolutePath);
                
                // inject data from clipboard
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                // Pasted state removed from objectStates.
                it.remove();

                if (isEventingEnabled()) {
                	lProxy._notifyObjectCreated();
                }

                lResult.add(lProxy);
    		}
    		else if (lState.getClass() == ProjectConfigurationState.class) {
    		    // Project configuration branch, same steps; the state class uses the long name
    		    // ProjectConfigurationState.
    		    String lPackage = ((ProjectConfigurationState)lState).getPackage();
    		    String lName = lState.getName();
    		    
    	        // Duplicate check through hasProjectConfig.
    	        if (hasProjectConfig(lPackage, lName)) {
    	            String lMessage = "ProjectConfiguration \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
    	            if (sLocation.beError())
    	                 sCategoryMisc.errorT(sLocation, method, lMessage);
    	            throw new CreateException(lMessage);
    	        }

                // check if there exists an object in state "deleted" with same name and package in the same transaction 
    	        // and if yes, unhook it
    	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", lPackage, lName, WebServicesMDOEnum.PROJECTCONFIGURATION);
    	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
    	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
    	        }

                // get real absolute path for the MDO
    	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, WebServicesMDOEnum.PROJECTCONFIGURATION, sourcePathIdentifier);
    			if (lAbsolutePath == null) {
    				String lMessage = "could not get a valid path for ProjectConfiguration \"" + lPackage + "." + lName + "\"" + " (path too long?)";
    				if (sLocation.beError())
    				     sCategoryMisc.errorT(sLocation, method, lMessage);
    				throw new CreateException(lMessage);
    			}
                
                // create and initialize a new ProjectConfigurationProxy instance
                ProjectConfigurationProxy lProxy = new ProjectConfigurationProxy(this, lPackage, lName);
                // Registered in mProjectConfiguration before state injection.
                mProjectConfiguration.add(lProxy);
                lProxy.setAbsolutePath(lAbsolutePath);
                
                // inject data from clipboard
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                // Pasted state removed from objectStates.
                it.remove();

                if (isEventingEnabled()) {
                	lProxy._notifyObjectCreated();
                }

                lResult.add(lProxy);
    		}
    		else if (lState.getClass() == ServiceCollectionState.class) {
    		    // Service collection branch, same steps.
    		    String lPackage = ((ServiceCollectionState)lState).getPackage();
    		    String lName = lState.getName();
    		    
    	        // Duplicate check through hasServiceCollection.
    	        if (hasServiceCollection(lPackage, lName)) {
    	            String lMessage = "ServiceCollection \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
    	            if (sLocation.beError())
    	                 sCategoryMisc.errorT(sLocation, method, lMessage);
    	            throw new CreateException(lMessage);
    	        }

                // check if there exists an object in state "deleted" with same name and package in the same transaction 
    	        // and if yes, unhook it
    	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", lPackage, lName, WebServicesMDOEnum.SERVICECOLLECTION);
    	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
    	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
    	        }

                // get real absolute path for the MDO
    	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, WebServicesMDOEnum.SERVICECOLLECTION, sourcePathIdentifier);
    			if (lAbsolutePath == null) {
    				String lMessage = "could not get a valid path for ServiceCollection \"" + lPackage + "." + lName + "\"" + " (path too long?)";
    				if (sLocation.beError())
    				     sCategoryMisc.errorT(sLocation, method, lMessage);
    				throw new CreateException(lMessage);
    			}
                
                // create and initialize a new ServiceCollectionProxy instance
                ServiceCollectionProxy lProxy = new ServiceCollectionProxy(this, lPackage, lName);
                // Registered in mServiceCollections before state injection.
                mServiceCollections.add(lProxy);
                lProxy.setAbsolutePath(lAbsolutePath);
                
                // inject data from clipboard
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                // Pasted state removed from objectStates.
                it.remove();

                if (isEventingEnabled()) {
                	lProxy._notifyObjectCreated();
                }

                lResult.add(lProxy);
    		}
    		else if (lState.getClass() == ServiceState.class) {
    		    // Service branch, same steps.
    		    String lPackage = ((ServiceState)lState).getPackage();
    		    String lName = lState.getName();
    		    
    	        // Duplicate check through hasService.
    	        if (hasService(lPackage, lName)) {
    	            String lMessage = "Service \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
    	            if (sLocation.beError())
    	                 sCategoryMisc.errorT(sLocation, method, lMessage);
    	            throw new CreateException(lMessage);
    	        }

                // check if there exists an object in state "deleted" with same name and package in the same transaction 
    	        // and if yes, unhook it
    	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", lPackage, lName, WebServicesMDOEnum.SERVICE);
    	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
    	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
    	        }

                // get real absolute path for the MDO
    	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, WebServicesMDOEnum.SERVICE, sourcePathIdentifier);
    			if (lAbsolutePath == null) {
    				String lMessage = "could not get a valid path for Service \"" + lPackage + "." + lName + "\"" + " (path too long?)";
    				if (sLocation.beError())
    				     sCategoryMisc.errorT(sLocation, method, lMessage);
    				throw new CreateException(lMessage);
    			}
                
                // create and initialize a new ServiceProxy instance
                ServiceProxy lProxy = new ServiceProxy(this, lPackage, lName);
                // Registered in mServices before state injection.
                mServices.add(lProxy);
                lProxy.setAbsolutePath(lAbsolutePath);
                
                // inject data from clipboard
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                // Pasted state removed from objectStates.
                it.remove();

                if (isEventingEnabled()) {
                	lProxy._notifyObjectCreated();
                }

                lResult.add(lProxy);
    		}
    		else if (lState.getClass() == WebServiceState.class) {
    		    // Web service branch, same steps.
    		    String lPackage = ((WebServiceState)lState).getPackage();
    		    String lName = lState.getName();
    		    
    	        // Duplicate check through hasWebService.
    	        if (hasWebService(lPackage, lName)) {
    	            String lMessage = "WebService \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
    	            if (sLocation.beError())
    	                 sCategoryMisc.errorT(sLocation, method, lMessage);
    	            throw new CreateException(lMessage);
    	        }

                // check if there exists an object in state "deleted" with same name and package in the same transaction 
    	        // and if yes, unhook it
    	        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebServices", lPackage, lName, WebServicesMDOEnum.WEBSERVICE);
    	        if (lObject != null && lObject._getDataState() == DataState.DELETED) {            
    	            _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
    	        }

                // get real absolute path for the MDO
    	        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, WebServicesMDOEnum.WEBSERVICE, sourcePathIdentifier);
    			if (lAbsolutePath == null) {
    				String lMessage = "could not get a valid path for WebService \"" + lPackage + "." + lName + "\"" + " (path too long?)";
    				if (sLocation.beError())
    				     sCategoryMisc.errorT(sLocation, method, lMessage);
    				throw new CreateException(lMessage);
    			}
                
                // create and initialize a new WebServiceProxy instance
                WebServiceProxy lProxy = new WebServiceProxy(this, lPackage, lName);
                // Registered in mWebServices before state injection.
                mWebServices.add(lProxy);
                lProxy.setAbsolutePath(lAbsolutePath);
                
                // inject data from clipboard
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                // Pasted state removed from objectStates.
                it.remove();

                if (isEventingEnabled()) {
                	lProxy._notifyObjectCreated();
                }

                lResult.add(lProxy);
    		}
    	}
    
    	// Empty when no state matched one of the seven types.
    	return lResult;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.RootImpl#_childObjectRefactored(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
     */
    @Override
    public void _childObjectRefactored(DevelopmentObjectProxy childObject) {
    	
		// Matches the exact proxy class and, only if this root's collection holds the object,
		// refreshes its key so lookups by the new package and name find it; objects of other
		// classes or not held here are ignored.
		if (childObject.getClass() == ConsumerCollectionProxy.class) {
			if (mConsumerCollections.contains(childObject))
				mConsumerCollections.updateKey(childObject);
		}
		else if (childObject.getClass() == ConsumerConfigurationProxy.class) {
			if (mConsumerConfigurations.contains(childObject))
				mConsumerConfigurations.updateKey(childObject);
		}
		else if (childObject.getClass() == ConsumerProxy.class) {
			if (mConsumers.contains(childObject))
				mConsumers.updateKey(childObject);
		}
		else if (childObject.getClass() == ProjectConfigurationProxy.class) {
			if (mProjectConfiguration.contains(childObject))
				mProjectConfiguration.updateKey(childObject);
		}
		else if (childObject.getClass() == ServiceCollectionProxy.class) {
			if (mServiceCollections.contains(childObject))
				mServiceCollections.updateKey(childObject);
		}
		else if (childObject.getClass() == ServiceProxy.class) {
			if (mServices.contains(childObject))
				mServices.updateKey(childObject);
		}
		else if (childObject.getClass() == WebServiceProxy.class) {
			if (mWebServices.contains(childObject))
				mWebServices.updateKey(childObject);
		}
	}

    /**
	 * Get a vector containing all child objects ((aggregated and composed) root
	 * childs the MDOs). The vector may get filled with not all child objects of
	 * this root instance, but has to contain all MDOs that are currently known
	 * in the cache.
	 * 
	 * @return Vector of cached root childs
     * 
     * @see DevelopmentObjectProxy#_getAllChildren()
	 */
	public Vector _getAllChildren() {
		// Runs each full-discovery getter first so every collection holds all located objects,
		// then copies it; a LoadException for one type is swallowed and that type is skipped,
		// while the others are still collected. Types appear in a fixed order, consumer
		// collections first and web services last.
		Vector lResult = new Vector();
		
		try {
			getConsumerCollections();
		    lResult.addAll(mConsumerCollections);
		} catch (LoadException ex) {}
		
		try {
			getConsumerConfigurations();
		    lResult.addAll(mConsumerConfigurations);
		} catch (LoadException ex) {}
		
		try {
			getConsumers();
		    lResult.addAll(mConsumers);
		} catch (LoadException ex) {}
		
		try {
			getProjectConfiguration();
		    lResult.addAll(mProjectConfiguration);
		} catch (LoadException ex) {}
		
		try {
			getServiceCollections();
		    lResult.addAll(mServiceCollections);
		} catch (LoadException ex) {}
		
		try {
			getServices();
		    lResult.addAll(mServices);
		} catch (LoadException ex) {}
		
		try {
			getWebServices();
		    lResult.addAll(mWebServices);
		} catch (LoadException ex) {}
		
		return lResult;
	}
    
	/**
	 * Gets the aggregation role, through which a composite child
	 * would be aggregated. 
	 * @param child An aggregated (or composed) child of the root.
	 * @return The aggregation role, e.g. "Attributes"
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Checks the collections in a fixed order and returns the second column of the matching
		// outgoingAggregations row; a child held by none of them gives an empty string, not null.
		if (mConsumerCollections.contains(child)) {
			return "ConsumerCollection"; 
		}
		else if (mConsumerConfigurations.contains(child)) {
			return "ConsumerConfiguration"; 
		}
		else if (mConsumers.contains(child)) {
			return "Consumer"; 
		}
		else if (mProjectConfiguration.contains(child)) {
			return "ProjectConfig"; 
		}
		else if (mServiceCollections.contains(child)) {
			return "ServiceCollection"; 
		}
		else if (mServices.contains(child)) {
			return "Service"; 
		}
		else if (mWebServices.contains(child)) {
			return "WebService"; 
		}
		else
			return "";
	}
	
	// removes a ConsumerCollection from the cache
	void _removeConsumerCollection(ConsumerCollectionProxy object) {
	    // Removes only from this root's collection and leaves the searched flag as it is, so after
	    // a full discovery the object is no longer listed by the getters until a reload rebuilds
	    // the collection.
	    mConsumerCollections.remove(object); 
	}	
	
	// removes a ConsumerConfiguration from the cache
	void _removeConsumerConfiguration(ConsumerConfigurationProxy object) {
	    // Collection-only removal for consumer configurations, same effect as for consumer
	    // collections.
	    mConsumerConfigurations.remove(object); 
	}	
	
	// removes a Consumer from the cache
	void _removeConsumer(ConsumerProxy object) {
	    // Collection-only removal for consumers.
	    mConsumers.remove(object); 
	}	
	
	// removes a ProjectConfig from the cache
	void _removeProjectConfig(ProjectConfigurationProxy object) {
	    // Collection-only removal for project configurations.
	    mProjectConfiguration.remove(object); 
	}	
	
	// removes a ServiceCollection from the cache
	void _removeServiceCollection(ServiceCollectionProxy object) {
	    // Collection-only removal for service collections.
	    mServiceCollections.remove(object); 
	}	
	
	// removes a Service from the cache
	void _removeService(ServiceProxy object) {
	    // Collection-only removal for services.
	    mServices.remove(object); 
	}	
	
	// removes a WebService from the cache
	void _removeWebService(WebServiceProxy object) {
	    // Collection-only removal for web services.
	    mWebServices.remove(object); 
	}	
            
    /**
     * Reloads all used objects in this instance by clearing all collections
     * of aggregated objects and reloading those that were already searched.
     */
    public void _reload() throws LoadException {
    	// Each collection is emptied first; only types whose full discovery already ran are
    	// rediscovered at once, while the others stay empty with their flag false and load lazily
    	// on the next getter call. A LoadException from one reload stops the remaining types.
    	mConsumerCollections.clear();
        if (mConsumerCollections_searched)
            reloadConsumerCollections();
    
    	mConsumerConfigurations.clear();
        if (mConsumerConfigurations_searched)
            reloadConsumerConfigurations();
    
    	mConsumers.clear();
        if (mConsumers_searched)
            reloadConsumers();
    
    	mProjectConfiguration.clear();
        if (mProjectConfiguration_searched)
            reloadProjectConfiguration();
    
    	mServiceCollections.clear();
        if (mServiceCollections_searched)
            reloadServiceCollections();
    
    	mServices.clear();
        if (mServices_searched)
            reloadServices();
    
    	mWebServices.clear();
        if (mWebServices_searched)
            reloadWebServices();
    
    }
            
    /**
     * Clears the cached state in this instance by clearing all collections
     * of aggregated objects and also the "searched" flags. 
     */
    public void _dropState() {        
	    	// Resets every collection and flag, so each getter afterwards starts again from the
	    	// cache and the locators; unlike _reload nothing is loaded here.
	    	mConsumerCollections.clear();
	    mConsumerCollections_searched = false;
    
	    	mConsumerConfigurations.clear();
	    mConsumerConfigurations_searched = false;
    
	    	mConsumers.clear();
	    mConsumers_searched = false;
    
	    	mProjectConfiguration.clear();
	    mProjectConfiguration_searched = false;
    
	    	mServiceCollections.clear();
	    mServiceCollections_searched = false;
    
	    	mServices.clear();
	    mServices_searched = false;
    
	    	mWebServices.clear();
	    mWebServices_searched = false;
    
    }        

    public void reloadConsumerCollections() throws LoadException {
        // Clearing the flag under the lock and calling the getter runs the full discovery again;
        // entries already in the collection are kept and found ones added, so nothing is removed
        // unless _reload cleared the collection first.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
            mConsumerCollections_searched = false;
            getConsumerCollections();
        }
    }    

    public void reloadConsumerConfigurations() throws LoadException {
        // Rediscovers consumer configurations the same way, keeping existing collection entries.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
            mConsumerConfigurations_searched = false;
            getConsumerConfigurations();
        }
    }    

    public void reloadConsumers() throws LoadException {
        // Rediscovers consumers the same way.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
            mConsumers_searched = false;
            getConsumers();
        }
    }    

    public void reloadProjectConfiguration() throws LoadException {
        // Rediscovers project configurations the same way.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
            mProjectConfiguration_searched = false;
            getProjectConfiguration();
        }
    }    

    public void reloadServiceCollections() throws LoadException {
        // Rediscovers service collections the same way.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
            mServiceCollections_searched = false;
            getServiceCollections();
        }
    }    

    public void reloadServices() throws LoadException {
        // Rediscovers services the same way.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
            mServices_searched = false;
            getServices();
        }
    }    

    public void reloadWebServices() throws LoadException {
        // Rediscovers web services the same way.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
            mWebServices_searched = false;
            getWebServices();
        }
    }    

    public boolean hasConsumerCollection(String ConsumerCollectionPackage, String ConsumerCollectionName) {
        // When the collection has no entry for the key, the metamodel's objectExists decides for
        // this type; the create methods and _clipboardPaste use this method as their duplicate
        // check.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
	        if (mConsumerCollections.get(ConsumerCollectionPackage, ConsumerCollectionName) != null) 
	            return true;
	        else
	            return _mMetamodel.objectExists(ConsumerCollectionPackage, ConsumerCollectionName, WebServicesMDOEnum.CONSUMERCOLLECTION);
    	}
    }
                
    public boolean hasConsumerConfiguration(String ConsumerConfigurationPackage, String ConsumerConfigurationName) {
        // Collection first, then objectExists for CONSUMERCONFIGURATION.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
	        if (mConsumerConfigurations.get(ConsumerConfigurationPackage, ConsumerConfigurationName) != null) 
	            return true;
	        else
	            return _mMetamodel.objectExists(ConsumerConfigurationPackage, ConsumerConfigurationName, WebServicesMDOEnum.CONSUMERCONFIGURATION);
    	}
    }
                
    public boolean hasConsumer(String ConsumerPackage, String ConsumerName) {
        // Collection first, then objectExists for CONSUMER.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
	        if (mConsumers.get(ConsumerPackage, ConsumerName) != null) 
	            return true;
	        else
	            return _mMetamodel.objectExists(ConsumerPackage, ConsumerName, WebServicesMDOEnum.CONSUMER);
    	}
    }
                
    public boolean hasProjectConfig(String ProjectConfigurationPackage, String ProjectConfigurationName) {
        // Collection first, then objectExists for PROJECTCONFIGURATION.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
	        if (mProjectConfiguration.get(ProjectConfigurationPackage, ProjectConfigurationName) != null) 
	            return true;
	        else
	            return _mMetamodel.objectExists(ProjectConfigurationPackage, ProjectConfigurationName, WebServicesMDOEnum.PROJECTCONFIGURATION);
    	}
    }
                
    public boolean hasServiceCollection(String ServiceCollectionPackage, String ServiceCollectionName) {
        // Collection first, then objectExists for SERVICECOLLECTION.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
	        if (mServiceCollections.get(ServiceCollectionPackage, ServiceCollectionName) != null) 
	            return true;
	        else
	            return _mMetamodel.objectExists(ServiceCollectionPackage, ServiceCollectionName, WebServicesMDOEnum.SERVICECOLLECTION);
    	}
    }
                
    public boolean hasService(String ServicePackage, String ServiceName) {
        // Collection first, then objectExists for SERVICE.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
	        if (mServices.get(ServicePackage, ServiceName) != null) 
	            return true;
	        else
	            return _mMetamodel.objectExists(ServicePackage, ServiceName, WebServicesMDOEnum.SERVICE);
    	}
    }
                
    public boolean hasWebService(String WebServicePackage, String WebServiceName) {
        // Collection first, then objectExists for WEBSERVICE.
        _prepareForAccess();        
        synchronized (_mMetamodel) {
	        if (mWebServices.get(WebServicePackage, WebServiceName) != null) 
	            return true;
	        else
	            return _mMetamodel.objectExists(WebServicePackage, WebServiceName, WebServicesMDOEnum.WEBSERVICE);
    	}
    }
                
}
