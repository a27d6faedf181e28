package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.marshalling.StateFactory;
import com.sap.ide.metamodel.core.service.ArchiveManager;
import com.sap.ide.metamodel.core.service.ObjectCacheManager;
import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.XMLParsingService;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.WebDynproRootMDOEnum;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinitionSet;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;

/**
 * Implementation of the root node in the WebDynpro metamodel.
 */
public class WebDynproRootImpl extends RootImpl implements WebDynproRoot
{
  // the logging location and categories
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.WebDynproImpl");
  private static final Category sCategoryInitialization = Category.getCategory("/MetamodelCore/Initialization");
  private static final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");
  
  /**
   * Holder class for the MetaClass (lazy initialization idiom).
   */
  private static class MetaClassHolder {
    /**
     * This is assigned once in the static initializer, when MetaClassHolder is first used.
     */
    static WebDynproMetaClass metaClass = null;
    
    static {
      // initialize metaClass
      String[] []lTwoDimensionalEmptyStringArray = new String[0][];
      String[]  lOneDimensionalEmptyStringArray = new String[0];
      // Each row has eight entries: the aggregation name, the role, the cardinality, the target
      // type, a flag, the owner "Root", a kind and a trailing empty string. All eleven
      // aggregations are "multiple" and owned by the root. The first entry of each row matches the
      // name given to the corresponding AggregationCollectionImpl field.
      String[][] lOutgoingAggregations = {
        { "AllProjectProperties", "ProjectProperties", "multiple", "ProjectProperties", "false", "Root", "normal", "" },
        { "ApplicationPropertyDefinitionSets", "ApplicationPropertyDefinitionSet", "multiple", "ApplicationPropertyDefinitionSet", "false", "Root", "normal", "" },
        { "Applications", "Application", "multiple", "Application", "false", "Root", "normal", "" },
        { "ComponentConfigurations", "ComponentConfiguration", "multiple", "MainComponentConfig", "false", "Root", "normal", "" },
        { "ComponentInterfaceDefinitions", "ComponentInterfaceDefinition", "multiple", "ComponentInterfaceDefinition", "false", "Root", "normal", "" },
        { "Components", "Component", "multiple", "Component", "false", "Root", "normal", "" },
        { "ConfigurationObjects", "ConfigurationObject", "multiple", "MainConfigObject", "false", "Root", "normal", "" },
        { "ModelTypes", "ModelType", "multiple", "ModelType", "false", "Root", "normal", "" },
        { "Models", "Model", "multiple", "Model", "false", "Root", "normal", "" },
        { "UIElementLibraries", "UIElementLibrary", "multiple", "UIElementLibrary", "false", "Root", "normal", "" },
        { "ViewsetDefinitions", "ViewsetDefinition", "multiple", "ViewsetDefinition", "false", "Root", "normal", "" }
      };
      
      // Every other meta information slot is passed an empty array or an empty string, because the
      // root declares only outgoing aggregations.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.WebDynproRoot",  "",
        lOneDimensionalEmptyStringArray, false, false, lTwoDimensionalEmptyStringArray,
        lTwoDimensionalEmptyStringArray, lOutgoingAggregations, lTwoDimensionalEmptyStringArray,
        lTwoDimensionalEmptyStringArray, lTwoDimensionalEmptyStringArray, "", "");
    }
  }  
  
  /**
   * state factory for WebDynpro
   * 
   * @see StateFactory 
   */
  private static StateFactory sStateFactory = new WebDynproStateFactory();

  // outgoing aggregations, each with a flag telling whether it has been searched
  private AggregationCollectionImpl mAllProjectProperties = new AggregationCollectionImpl(this, "AllProjectProperties");
  /**
   * Each flag starts false and belongs to the aggregation declared just above it. There is one
   * flag per aggregation.
   */
  private boolean mAllProjectProperties_searched = false;
  private AggregationCollectionImpl mApplicationPropertyDefinitionSets = new AggregationCollectionImpl(this, "ApplicationPropertyDefinitionSets");
  private boolean mApplicationPropertyDefinitionSets_searched = false;
  private AggregationCollectionImpl mApplications = new AggregationCollectionImpl(this, "Applications");
  private boolean mApplications_searched = false;
  private AggregationCollectionImpl mComponentConfigurations = new AggregationCollectionImpl(this, "ComponentConfigurations");
  private boolean mComponentConfigurations_searched = false;
  private AggregationCollectionImpl mComponentInterfaceDefinitions = new AggregationCollectionImpl(this, "ComponentInterfaceDefinitions");
  private boolean mComponentInterfaceDefinitions_searched = false;
  private AggregationCollectionImpl mComponents = new AggregationCollectionImpl(this, "Components");
  private boolean mComponents_searched = false;
  private AggregationCollectionImpl mConfigurationObjects = new AggregationCollectionImpl(this, "ConfigurationObjects");
  private boolean mConfigurationObjects_searched = false;
  private AggregationCollectionImpl mModelTypes = new AggregationCollectionImpl(this, "ModelTypes");
  private boolean mModelTypes_searched = false;
  private AggregationCollectionImpl mModels = new AggregationCollectionImpl(this, "Models");
  private boolean mModels_searched = false;
  private AggregationCollectionImpl mUIElementLibraries = new AggregationCollectionImpl(this, "UIElementLibraries");
  private boolean mUIElementLibraries_searched = false;
  private AggregationCollectionImpl mViewsetDefinitions = new AggregationCollectionImpl(this, "ViewsetDefinitions");
  private boolean mViewsetDefinitions_searched = false;
  
  /**
   * standard constructor is private, we need the metamodel instance
   */
  private WebDynproRootImpl() 
  {
  }
  
  /**
   * All services are injected except the file system service, which is derived from the metamodel.
   */
  public WebDynproRootImpl(Metamodel pMetamodel, 
                             MDOLocator pMDOLocator, 
                             ObjectCacheManager pObjectCacheManager, 
                             ArchiveManager pArchiveManager,
                             XMLParsingService pXMLParsingService,
                             ReferenceManager pReferenceManager)
  { 
    String method = "constructor()";

    // The metamodel is stored first because later initialisation and every create method depend on
    // it. The create methods lock on it.
    _mMetamodel = pMetamodel;
    
    _mMDOLocator = pMDOLocator;
    _mObjectCacheManager = pObjectCacheManager;
    _mArchiveManager = pArchiveManager;
    _mXMLParsingService = pXMLParsingService;
    
    // The file system service is looked up through the metamodel, so _mMetamodel must be assigned
    // before this line.
    _mFilesystemService = PersistenceService.getInstance(_mMetamodel).getFileSystemService();
    
    _mReferenceManager = pReferenceManager;
    // This root name is also the first key passed to getMDOInstance in every create method.
    _mName = "WebDynpro";    
    
    // Each root instance gets its own XML marshaller.
    this.mModelXMLMarshaller = new WebDynproXMLMarshaller();
    
    // The level check avoids building the message string when info tracing is off.
    if(sLocation.beInfo())
      sCategoryInitialization.infoT(sLocation, method, "created NotificationService: " + _mNotificationService);
  }

  public MDOEnum _getMDOEnum(String pMDOType)
  {
    // The string is resolved through WebDynproMDOEnum only, so only WebDynpro MDO type names are
    // recognised here.
    return WebDynproMDOEnum.valueOf(pMDOType);
  }

  public ArrayList _getMDOEnums()
  {
    return WebDynproMDOEnum.getValues();
  }

  public DevelopmentObjectEnum[] getDevelopmentObjectEnums()
  {
    // Passing a zero-length typed array makes toArray allocate an array of the list's size with
    // the right element type, so the cast succeeds. An empty enum list yields an empty array.
    return (DevelopmentObjectEnum[]) WebDynproDevelopmentObjectEnum.getValues().toArray(new DevelopmentObjectEnum[0]);
  }

  public MDOEnum[] getMDOEnums()
  {
    // This works the same way as getDevelopmentObjectEnums, using the MDO enum values.
    return (MDOEnum[]) WebDynproMDOEnum.getValues().toArray(new MDOEnum[0]);
  }

  public RootMDOEnum[] getRootMDOEnums()
  {
    // This works the same way, using the root MDO enum values.
    return (RootMDOEnum[]) WebDynproRootMDOEnum.getValues().toArray(new RootMDOEnum[0]);
  }

  public StateFactory getStateFactory()
  {
    // A single static state factory is shared by all root instances.
    return sStateFactory;
  }

  public ProjectProperties createProjectProperties(String pProjectPropertiesPackage, String pProjectPropertiesName) throws CreateException
  {
    // This overload delegates with a null SourcePathIdentifier. The cast picks the three-argument
    // overload.
    return createProjectProperties(pProjectPropertiesPackage, pProjectPropertiesName, (SourcePathIdentifier) null);
  }
  public ProjectProperties createProjectProperties(String pProjectPropertiesPackage, String pProjectPropertiesName, SourcePathIdentifier pSourcePathIdentifier) throws CreateException
  {
    // _prepareForAccess runs before the metamodel lock is taken.
    _prepareForAccess();
    String method = "createProjectProperties()";
    ProjectPropertiesProxy lProxy;
    // The naming checks, the duplicate check and the insertion into the aggregation all run under
    // the metamodel lock. Two threads creating the same name therefore cannot both pass the
    // duplicate check and both add a proxy.
    synchronized (_mMetamodel)
    {
      try
      {
        // An empty name or a name with illegal characters surfaces as a CreateException that wraps
        // the IllegalNamingException.
        sNamingService.checkMainDevelopmentObjectName(pProjectPropertiesName);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "ProjectProperties name \"" + pProjectPropertiesName + "\" is empty or contains illegal characters";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      try
      {
        // The package is validated separately, after the name, so a bad name is reported first.
        sNamingService.checkMainDevelopmentObjectPackage(pProjectPropertiesPackage);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "ProjectProperties package \"" + pProjectPropertiesPackage + "\" is not a valid MDO package";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      // Duplicates are rejected ignoring case, as the message states. For example, "Foo" is
      // refused when "foo" already exists in the same package. This check runs before the cache
      // lookup below, so a live object with the same name never reaches the replacement step.
      if (hasProjectProperties(pProjectPropertiesPackage, pProjectPropertiesName) != false)
      {
        String lMessage = "ProjectProperties \"" + pProjectPropertiesPackage + "." + pProjectPropertiesName + "\" already exists (ignoring case)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      // The first argument "WebDynpro" is the same value assigned to _mName in the constructor.
      // The cache is keyed by that root name together with the package, the name and the MDO type.
      DevelopmentObjectProxy lObject = this._mObjectCacheManager.getMDOInstance("WebDynpro", pProjectPropertiesPackage, pProjectPropertiesName, WebDynproMDOEnum.PROJECTPROPERTIES);
      // A cached instance in the DELETED state is handed to existingMDOReplaced so that the new
      // object can take its name. A cached instance in any other state is left untouched.
      if ((lObject != null) && (lObject._getDataState() == DataState.DELETED))
        _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
      // A null pSourcePathIdentifier is passed through unchanged. The two-argument overload always
      // passes null.
      MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, pProjectPropertiesPackage, pProjectPropertiesName, WebDynproMDOEnum.PROJECTPROPERTIES, pSourcePathIdentifier);
      
      // A null path means no usable location could be computed. The message suggests an over-long
      // path as one cause. The exception is thrown before any proxy is built, so nothing has been
      // added to the aggregation yet.
      if (lAbsolutePath == null)
      {
        String lMessage = "could not get a valid path for ProjectProperties \"" + pProjectPropertiesPackage + "." + pProjectPropertiesName + "\" (path too long?)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      lProxy = new ProjectPropertiesProxy(this, pProjectPropertiesPackage, pProjectPropertiesName);
      // The proxy is added to the aggregation before its state is created. Its path and source
      // path identifier are set only after that.
      mAllProjectProperties.add(lProxy);
      lProxy._createState();
      // The path was already checked for null above, so the proxy never receives a null path.
      lProxy.setAbsolutePath(lAbsolutePath);
      lProxy.setSourcePathIdentifier(pSourcePathIdentifier);
      // The creation event is sent last, and only when eventing is enabled. By then the proxy has
      // its state, its absolute path and its source path identifier.
      if (isEventingEnabled()) {
        lProxy._notifyObjectCreated();
      }
    }
    return lProxy;
  }
  public ApplicationPropertyDefinitionSet createApplicationPropertyDefinitionSet(String pApplicationPropertyDefinitionSetPackage, String pApplicationPropertyDefinitionSetName) throws CreateException
  {
    // This delegates with a null SourcePathIdentifier, the same as the other two-argument create
    // methods.
    return createApplicationPropertyDefinitionSet(pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, (SourcePathIdentifier) null);
  }
  public ApplicationPropertyDefinitionSet createApplicationPropertyDefinitionSet(String pApplicationPropertyDefinitionSetPackage, String pApplicationPropertyDefinitionSetName, SourcePathIdentifier pSourcePathIdentifier) throws CreateException
  {
    _prepareForAccess();
    String method = "createApplicationPropertyDefinitionSet()";
    ApplicationPropertyDefinitionSetProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        sNamingService.checkMainDevelopmentObjectName(pApplicationPropertyDefinitionSetName);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "ApplicationPropertyDefinitionSet name \"" + pApplicationPropertyDefinitionSetName + "\" is empty or contains illegal characters";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      try
      {
        sNamingService.checkMainDevelopmentObjectPackage(pApplicationPropertyDefinitionSetPackage);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "ApplicationPropertyDefinitionSet package \"" + pApplicationPropertyDefinitionSetPackage + "\" is not a valid MDO package";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      // The same sequence applies here as in createProjectProperties. The checks and insertion run
      // under the lock, a case-insensitive duplicate is refused, a DELETED cache entry is
      // replaced, and a null path is refused before any proxy exists.
      if (hasApplicationPropertyDefinitionSet(pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName) != false)
      {
        String lMessage = "ApplicationPropertyDefinitionSet \"" + pApplicationPropertyDefinitionSetPackage + "." + pApplicationPropertyDefinitionSetName + "\" already exists (ignoring case)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      // This lookup uses the APPLICATIONPROPERTYDEFINITIONSET type, so it only matches a cached
      // object of that type.
      DevelopmentObjectProxy lObject = this._mObjectCacheManager.getMDOInstance("WebDynpro", pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET);
      if ((lObject != null) && (lObject._getDataState() == DataState.DELETED))
        _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
      MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET, pSourcePathIdentifier);
      
      if (lAbsolutePath == null)
      {
        String lMessage = "could not get a valid path for ApplicationPropertyDefinitionSet \"" + pApplicationPropertyDefinitionSetPackage + "." + pApplicationPropertyDefinitionSetName + "\" (path too long?)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      lProxy = new ApplicationPropertyDefinitionSetProxy(this, pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName);
      // The proxy joins mApplicationPropertyDefinitionSets before its state is created.
      mApplicationPropertyDefinitionSets.add(lProxy);
      lProxy._createState();
      lProxy.setAbsolutePath(lAbsolutePath);
      lProxy.setSourcePathIdentifier(pSourcePathIdentifier);
      // The event is sent only when eventing is enabled, and only after the state and paths are
      // set.
      if (isEventingEnabled()) {
        lProxy._notifyObjectCreated();
      }
    }
    return lProxy;
  }
  public Application createApplication(String pApplicationPackage, String pApplicationName) throws CreateException
  {
    // This delegates with a null SourcePathIdentifier.
    return createApplication(pApplicationPackage, pApplicationName, (SourcePathIdentifier) null);
  }
  public Application createApplication(String pApplicationPackage, String pApplicationName, SourcePathIdentifier pSourcePathIdentifier) throws CreateException
  {
    _prepareForAccess();
    String method = "createApplication()";
    ApplicationProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        sNamingService.checkMainDevelopmentObjectName(pApplicationName);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "Application name \"" + pApplicationName + "\" is empty or contains illegal characters";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      try
      {
        sNamingService.checkMainDevelopmentObjectPackage(pApplicationPackage);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "Application package \"" + pApplicationPackage + "\" is not a valid MDO package";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      // Application creation follows the same order: name, package, duplicate check ignoring case,
      // cache replacement, path, proxy, state, event.
      if (hasApplication(pApplicationPackage, pApplicationName) != false)
      {
        String lMessage = "Application \"" + pApplicationPackage + "." + pApplicationName + "\" already exists (ignoring case)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      // Only a cached Application in the DELETED state is passed to existingMDOReplaced.
      DevelopmentObjectProxy lObject = this._mObjectCacheManager.getMDOInstance("WebDynpro", pApplicationPackage, pApplicationName, WebDynproMDOEnum.APPLICATION);
      if ((lObject != null) && (lObject._getDataState() == DataState.DELETED))
        _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
      MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, pApplicationPackage, pApplicationName, WebDynproMDOEnum.APPLICATION, pSourcePathIdentifier);
      
      if (lAbsolutePath == null)
      {
        String lMessage = "could not get a valid path for Application \"" + pApplicationPackage + "." + pApplicationName + "\" (path too long?)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      lProxy = new ApplicationProxy(this, pApplicationPackage, pApplicationName);
      // The proxy joins mApplications before its state is created.
      mApplications.add(lProxy);
      lProxy._createState();
      lProxy.setAbsolutePath(lAbsolutePath);
      lProxy.setSourcePathIdentifier(pSourcePathIdentifier);
      // The event is sent only when eventing is enabled, and only after the state and paths are
      // set.
      if (isEventingEnabled()) {
        lProxy._notifyObjectCreated();
      }
    }
    return lProxy;
  }
  public MainComponentConfig createComponentConfiguration(String pMainComponentConfigPackage, String pMainComponentConfigName) throws CreateException
  {
    // This delegates with a null SourcePathIdentifier.
    return createComponentConfiguration(pMainComponentConfigPackage, pMainComponentConfigName, (SourcePathIdentifier) null);
  }
  public MainComponentConfig createComponentConfiguration(String pMainComponentConfigPackage, String pMainComponentConfigName, SourcePathIdentifier pSourcePathIdentifier) throws CreateException
  {
    _prepareForAccess();
    String method = "createComponentConfiguration()";
    MainComponentConfigProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        sNamingService.checkMainDevelopmentObjectName(pMainComponentConfigName);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "MainComponentConfig name \"" + pMainComponentConfigName + "\" is empty or contains illegal characters";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      try
      {
        sNamingService.checkMainDevelopmentObjectPackage(pMainComponentConfigPackage);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "MainComponentConfig package \"" + pMainComponentConfigPackage + "\" is not a valid MDO package";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      // The duplicate check uses hasComponentConfiguration. The created proxy is a
      // MainComponentConfigProxy, which is stored in mComponentConfigurations.
      if (hasComponentConfiguration(pMainComponentConfigPackage, pMainComponentConfigName) != false)
      {
        String lMessage = "MainComponentConfig \"" + pMainComponentConfigPackage + "." + pMainComponentConfigName + "\" already exists (ignoring case)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      // The cache key type here is MAINCOMPONENTCONFIG, which matches the type used in
      // computeAbsolutePath below.
      DevelopmentObjectProxy lObject = this._mObjectCacheManager.getMDOInstance("WebDynpro", pMainComponentConfigPackage, pMainComponentConfigName, WebDynproMDOEnum.MAINCOMPONENTCONFIG);
      if ((lObject != null) && (lObject._getDataState() == DataState.DELETED))
        _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
      MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, pMainComponentConfigPackage, pMainComponentConfigName, WebDynproMDOEnum.MAINCOMPONENTCONFIG, pSourcePathIdentifier);
      
      if (lAbsolutePath == null)
      {
        String lMessage = "could not get a valid path for MainComponentConfig \"" + pMainComponentConfigPackage + "." + pMainComponentConfigName + "\" (path too long?)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      lProxy = new MainComponentConfigProxy(this, pMainComponentConfigPackage, pMainComponentConfigName);
      // The proxy joins mComponentConfigurations before its state is created.
      mComponentConfigurations.add(lProxy);
      lProxy._createState();
      lProxy.setAbsolutePath(lAbsolutePath);
      lProxy.setSourcePathIdentifier(pSourcePathIdentifier);
      // The event is sent only when eventing is enabled, and only after the state and paths are
      // set.
      if (isEventingEnabled()) {
        lProxy._notifyObjectCreated();
      }
    }
    return lProxy;
  }
}
